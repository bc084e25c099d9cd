/*
 * Horizontal axis with a 256 by 50 preferred size. When its controller is a scatter-plot or QC
 * controller whose plot model's first data set is a time series, it labels itself in elapsed time
 * units. Otherwise it falls back to the standard numeric labelling, but only for a non-empty
 * range.
 */
package com.zaldaza.fensaza.application.graphwindow.axes;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.qc.QCController;
import com.zaldaza.fensaza.application.graphwindow.qc.ScatterPlotController;
import com.zaldaza.fensaza.scatterplot.DataSet;
import com.zaldaza.fensaza.scatterplot.ScalePointModel;
import com.zaldaza.fensaza.scatterplot.TimeSeries;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.mvc.AbstractController;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

public class SimpleXAxis extends XAxis {
	private static final long serialVersionUID= 1L;
	/**
	 * This field hides the base class's controller with a broader type and can be replaced through
	 * setController; getModel reads this one.
	 */
	private AbstractController fController= null;

	private static int XAXISHEIGHT= 50;

	public SimpleXAxis(double min, double max, String label, AbstractGraphController controller) {
		super(controller, min, max, label);

		Dimension prefDim= new Dimension(256, XAXISHEIGHT);
		GuiFactory.setSizes(this, prefDim);

		fController= controller;

	}

	public void setController(AbstractController controller) {
		fController= controller;
	}

	public void labelAxis(Graphics g, Rectangle bounds) {
		// An empty or inverted range draws nothing.
		if (getMax() <= getMin()) {
			return;
		}

		// bounds passed in represents physical properties of this axis: height and length
		int arraySpan= getAxisLength(bounds);

		ScalePointModel model= getModel();
		DataSet ds= null;
		if (model != null) {
			ds= getModel().get(0);
		}

		// Time series use the full bounds width as the span and force both ticks and numbers on.
		if (ds != null && ds.isTimeSeries()) {
			labelTimeAxis(g, bounds, bounds.width, true, true, (TimeSeries) ds);
		} else if (mParm == null && fController != null && ds != null && ds.isTimeSeries()) { // else we are time
			labelTimeAxis(g, bounds, arraySpan, false, showNumbers, (TimeSeries) ds);

			String unitLabel= labelTimeAxis(g, bounds, arraySpan, showTicks, false, (TimeSeries) ds);
			String str= getLabel();
			// Text from the first '(' onward is dropped (unless the '(' is the first character)
			// and the unit is appended, so "Time (s)" becomes "Time (min)" for a unit "min".
			int parenidx= str.indexOf('(');
			if (parenidx > 0) {
				str= str.substring(0, parenidx);
			}
			if (unitLabel != null && unitLabel.length() > 0) {
				str+= ("(" + unitLabel + ")");
			}

			setLabel(str);
		} else {
			if (getMax() > getMin()) {
				super.labelAxis(g, bounds);
			}
		}
	}

	/**
	 * Only the two plot controller types yield a model; any other controller gives null, which
	 * leads to plain numeric labelling.
	 */
	private ScalePointModel getModel() {
		if (fController instanceof ScatterPlotController) {
			return ((ScatterPlotController) fController).getPlot().getModel();
		} else if (fController instanceof QCController) {
			return ((QCController) fController).getPlot().getModel();
		} else {
			return null;
		}
	}
}
