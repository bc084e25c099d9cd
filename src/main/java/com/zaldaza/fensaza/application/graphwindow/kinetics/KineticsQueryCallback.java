/*
 * Turns a query reply element into kinetics plot data and passes it to the owning controller.
 * doCallback parses the element with parseTimeSeriesValues and forwards the result only when
 * parsing succeeded, then writes a dump of the element to debug output either way. Parsing walks
 * FcmlQuery, then Kinetics, then Plot1D. At the first missing element or empty required attribute
 * it shows a notification and returns null. On success it returns a four-slot array holding the
 * series, its nonzero minimum and maximum, and the range.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics;

import com.zaldaza.fensaza.core.histogram.TimeSeries;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.StringTokenizer;

public class KineticsQueryCallback extends AbstractQueryCallback {

	private final KineticsController owner;
	/**
	 * Dictionary keys for the notifications shown by parseTimeSeriesValues, one for each required
	 * element or attribute it checks.
	 */
	public static ErrorKey FCMLNULL = new ErrorKey("plat.kin.query.fcmlnull");
	public static ErrorKey KineticsNull = new ErrorKey(
			"plat.kin.query.kineticsnull");
	public static ErrorKey RangeNull = new ErrorKey(
			"plat.kin.query.rangenull");
	public static ErrorKey PlotNull = new ErrorKey("plat.kin.query.plotnull");
	public static ErrorKey ValuesNull = new ErrorKey(
			"plat.kin.query.valuesnull");

	public KineticsQueryCallback(KineticsController owner) {
		// The superclass is built with the controller's sample, so the controller must already
		// have one when this callback is created.
		super(owner.getSample());

		this.owner = owner;
	}

	@Override
	public void doCallback(SElement element) {
		Object[] tsdata = parseTimeSeriesValues(element);
		if (tsdata != null)
			owner.doCallback(tsdata);
		// The dump is written even when parsing failed and nothing was forwarded.
		Debug.p(element.dump(0));
	}

	public static Object[] parseTimeSeriesValues(SElement element) {
		// Slots are read by index, so reordering them changes what each consumer receives.
		Object[] data = new Object[4]; // TimeSeries, min, max, range
		SElement fcmlQueryElement = element.getChild("FcmlQuery");
		if (fcmlQueryElement == null) {
			SDialogs.notify(FCMLNULL);
			return null;
		}

		SElement kineticsElement = fcmlQueryElement.getChild("Kinetics");
		if (kineticsElement == null) {
			SDialogs.notify(KineticsNull);
			return null;
		}

		// The Kinetics range attribute is required even when a TimeUpdate element below would
		// replace it.
		String rangeStr = kineticsElement.getAttributeValue("range");
		if ((rangeStr == null) || rangeStr.length() == 0) {
			SDialogs.notify(RangeNull);
			return null;
		}
		
		// A TimeUpdate element with a non-empty range overrides the Kinetics range; an empty one
		// leaves the Kinetics value in place.
		SElement timeParamElement = fcmlQueryElement.getChild("TimeUpdate");
		if (timeParamElement != null) {
			if (!timeParamElement.getString("range").isEmpty())
				rangeStr = timeParamElement.getString("range");
		}

		SElement plotElement = kineticsElement.getChild("Plot1D");
		if (plotElement == null) {
			SDialogs.notify(PlotNull);
			return null;
		}

		// length sizes the output array; values is split on StringTokenizer's default whitespace
		// delimiters.
		int plotElementLength = plotElement.getInt("length");
		String valuesStr = plotElement.getAttributeValue("values");

		if ((valuesStr == null) || (valuesStr.length() == 0)) {
			SDialogs.notify(ValuesNull);
			return null;
		}

		double[] ts = new double[plotElementLength];
		// If every value is zero, neither bound is updated and these starting values are returned
		// as max and min.
		double max = Double.MIN_VALUE;
		double min = Double.MAX_VALUE;
		StringTokenizer tok = new StringTokenizer(valuesStr);
		int i = 0;
		while (tok.hasMoreTokens()) {
			double d = ParseUtil.getDouble(tok.nextToken());

			// zero values are not counted for min and max
			if (d != 0) {
				if (d > max)
					max = d;
				if (d < min)
					min = d;
			}
			// Zeros are still stored in the series; for example "0 3.5 0 1.2" gives a four-value
			// series with min 1.2 and max 3.5.
			ts[i] = d;
			i++;
		}
		
		TimeSeries timeSeries = new TimeSeries(ts);

		data[0] = timeSeries;
		data[1] = new Double(min);
		data[2] = new Double(max);
		// The range text is parsed by Float's String constructor, so non-numeric text throws
		// NumberFormatException.
		data[3] = new Float(rangeStr);

		return data;
	}
}
