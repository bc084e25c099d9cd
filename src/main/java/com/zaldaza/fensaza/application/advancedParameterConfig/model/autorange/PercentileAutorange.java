/*
 * Sets the range to two percentile values of the parameter's data, taken within the range the
 * ConcatenatedAutorange currently holds. The bounds are whole-number percentiles, 1 and 99 by
 * default, stored as lower/upper attributes, and each setter calls invalidate only on a real
 * change.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange;

import com.zaldaza.fensaza.application.advancedParameterConfig.view.autorange.PercentileAutorangeView;
import com.zaldaza.fensaza.application.advancedParameterConfig.view.autorange.Viewer;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.xml.SElement;

@Viewer(type = PercentileAutorangeView.class)
public class PercentileAutorange extends AbstractAutorange
{
	private int lowerPercentile = 1;

	private int upperPercentile = 99;

	public PercentileAutorange()
	{
		setDescription("Uses the minimum / maximum percentile values of the parameter to establish the range.");
	}

	public int getUpperPercentile()
	{
		return upperPercentile;
	}

	public int getLowerPercentile()
	{
		return lowerPercentile;
	}

	public void setUpperPercentile(int max)
	{
		if(upperPercentile != max) {
			upperPercentile = max;
			invalidate();
		}
	}

	public void setLowerPercentile(int min)
	{
		if(lowerPercentile != min) {
			lowerPercentile = min;
			invalidate();
		}
	}

	@Override
	public SElement getElement(SElement condition)
	{
		condition.setInt("lower", lowerPercentile);
		condition.setInt("upper", upperPercentile);
		return super.getElement(condition);
	}

	@Override
	public void setElement(SElement condition)
	{
		// Missing attributes fall back to 1 and 99, the same defaults as the fields.
		lowerPercentile = condition.getInt("lower", 1);
		upperPercentile = condition.getInt("upper", 99);
		super.setElement(condition);
	}

	@Override
	public ConcatenatedAutorange getTransform(ConcatenatedAutorange initial)
	{
		// Percentiles are requested within the current range, so earlier steps in the chain
		// restrict which values count; element 0 becomes the new minimum and element 1 the new
		// maximum.
		double[] percentiles = initial.getParameter().getPercentiles(initial.getRange(), new int[]{getLowerPercentile(), getUpperPercentile()});
		initial.setRange(new Range(percentiles[0], percentiles[1]));
		return initial;
	}

	@Override
	public String getPresentationString() {
		return "Percentile";
	}

	@Override public String getTooltip()
	{
		return "Percentile [ " + lowerPercentile + " - " + upperPercentile + " ]";
	}

	@Override
	public boolean equalsContent(IAutorange autorange) {
		if(super.equalsContent(autorange)){
			return lowerPercentile == ((PercentileAutorange)autorange).lowerPercentile
					&& upperPercentile == ((PercentileAutorange)autorange).upperPercentile;
		}
		return false;
	}
}
