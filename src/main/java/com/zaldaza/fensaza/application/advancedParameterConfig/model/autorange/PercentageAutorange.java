/*
 * Narrows a range by pulling each end inward by a percentage of the larger absolute end value. Two
 * limit objects pick the starting ends from the ConcatenatedAutorange given to getTransform, then
 * getRange shifts them, working in log10 space when the transform is not linear. The instance
 * calls invalidate when a percentage changes, when a limit is swapped, or when either limit
 * reports INVALIDATE. getElement and setElement store the two percentages as min/max attributes
 * and each limit in its own child element.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit.AbstractLimit;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit.LimitFactory;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit.MAX;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit.MIN;
import com.zaldaza.fensaza.application.advancedParameterConfig.view.autorange.PercentageAutorangeView;
import com.zaldaza.fensaza.application.advancedParameterConfig.view.autorange.Viewer;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.xml.SElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Objects;

@Viewer(type = PercentageAutorangeView.class)
public class PercentageAutorange extends AbstractAutorange implements PropertyChangeListener, IMaxMinLimitSetter
{
	//range max and min is always range - percent % of max
	//min should be 0 by default
	private double minPercent = 0.;

	/**
	 * Percent values are in percent units, not fractions: getRange divides by 100, so the default
	 * 1 means 1 %.
	 */
	private double maxPercent = 1.;

	private AbstractLimit lowerLimit;

	private AbstractLimit upperLimit;

	public PercentageAutorange()
	{
		setDescription("Uses a % of the maximum absolute value to remove the extreme values and set the new range.");
		//this one uses maximum values of the current parameter range to determine new range.
		setLowerLimit(new MIN());
		setUpperLimit(new MAX());
	}

	public double getMaxPercent()
	{
		return maxPercent;
	}

	public double getMinPercent()
	{
		return minPercent;
	}

	public AbstractLimit getLowerLimit() {
		return lowerLimit;
	}

	public AbstractLimit getUpperLimit() {
		return upperLimit;
	}

	@Override public void propertyChange(PropertyChangeEvent evt)
	{
		if(evt.getPropertyName().equals(AbstractLimit.INVALIDATE)){
			invalidate();
		}
	}

	public void setMaxPercent(double max)
	{
		// NaN is stored as 0, and invalidate fires only when the stored value really changes.
		max = Double.isNaN(max) ? 0. : max;
		if(maxPercent != max){
			maxPercent = max;
			invalidate();
		}
	}

	public void setMinPercent(double min)
	{
		min = Double.isNaN(min) ? 0. : min;
		if(minPercent != min) {
			minPercent = min;
			invalidate();
		}
	}

	public void setLowerLimit(AbstractLimit type){
		// Limits compare by class (and by value for custom limits), so setting an equal limit
		// keeps the old object and its listener. Otherwise this instance unhooks from the old
		// limit before hooking to the new one, so it only hears the current limits.
		if(!Objects.equals(lowerLimit, type)) {
			if (lowerLimit != null) {
				lowerLimit.removePropertyChangeListener(this);
			}
			lowerLimit = type;
			if (lowerLimit != null){
				lowerLimit.addPropertyChangeListener(this);
			}
			invalidate();
		}
	}

	public void setUpperLimit(AbstractLimit type){
		if(!Objects.equals(upperLimit, type)) {
			if (upperLimit != null) {
				upperLimit.removePropertyChangeListener(this);
			}
			upperLimit = type;
			if (upperLimit != null){
				upperLimit.addPropertyChangeListener(this);
			}
			invalidate();
		}
	}

	@Override
	public SElement getElement(SElement autorange)
	{
		autorange.setDouble("min", minPercent);
		autorange.setDouble("max", maxPercent);

		LimitFactory.getElement(autorange.getChildOrCreate("lowerLimit"), lowerLimit);
		LimitFactory.getElement(autorange.getChildOrCreate("upperLimit"), upperLimit);
		return super.getElement(autorange);
	}

	@Override
	public void setElement(SElement autorange)
	{
		minPercent = autorange.getDouble("min", 0.);
		maxPercent = autorange.getDouble("max", 1.);

		SElement lowerLimit = autorange.getChild("lowerLimit");
		SElement upperLimit = autorange.getChild("upperLimit");

		// Accepts both a nested limit child and the flat layout that getElement writes, where type
		// and value sit directly on lowerLimit or upperLimit.
		setLowerLimit(LimitFactory.setElement(lowerLimit.getChild("limit") != null ? lowerLimit.getChild("limit") : lowerLimit));
		setUpperLimit(LimitFactory.setElement(upperLimit.getChild("limit") != null ? upperLimit.getChild("limit") : upperLimit));

		super.setElement(autorange);
	}

	/**
	 * sets the new range, calculated from the lower and upper limits by moving each end point inwards
	 * by a percent of the maximum absolute value (in log10 space for non linear transforms)
	 */
	@Override public ConcatenatedAutorange getTransform(ConcatenatedAutorange initial)
	{
		Range range = new Range();
		range.setMax(upperLimit.getValue(initial));
		range.setMin(lowerLimit.getValue(initial));
		// Both ends are read before the range is changed, so MIN and MAX see the incoming range;
		// the shifted range is written back into the same object that is returned.
		Range candidate = getRange(initial, range.getMin(), range.getMax());
		initial.setRange(candidate);
		return initial;
	}

	public Range getRange(ConcatenatedAutorange initial, double min, double max)
	{
		// w is the larger absolute end. Linear example: min -50, max 200, minPercent 0, maxPercent
		// 1 gives w 200, max 198, min -50. Log example: min 10, max 1000, maxPercent 1 gives w 3,
		// max 10^2.97 (about 933), min stays 10.
		double w = Math.max(Math.abs(max), Math.abs(min));
		if(!initial.getTransform().isLinear()) {
			//LOG
			w = Math.log10(w);
			max = Math.log10(max);
			min = Math.log10(min);
			max = Math.pow(10., max - w * maxPercent / 100.);
			min = Math.pow(10., min + (w * minPercent / 100.));
		}
		else{
			//LIN
			max = max - w * maxPercent / 100.;
			min = min + w * minPercent / 100.;
		}
		Range candidate = new Range(min, max);
		return candidate;
	}

	@Override
	public String getPresentationString() {
		return "Percentage";
	}

	@Override
	public String getTooltip() {
		//Percentage [ (MIN + % max) - (MAX - % max) ]
		String min = "(" + lowerLimit.getTooltip() + " + " + minPercent+"% max)";
		String max = "(" + upperLimit.getTooltip() + " - " + maxPercent+"% max)";
		return "Percentage [ " + min + " - " + max + " ]";
	}

	@Override
	public boolean equalsContent(IAutorange autorange) {
		if(super.equalsContent(autorange)) {
			PercentageAutorange percentageAutorange = (PercentageAutorange) autorange;
			// Limits compare by type, and custom limits also by value; the percentages must then
			// match exactly.
			if(!Objects.equals(lowerLimit, percentageAutorange.lowerLimit)
			|| !Objects.equals(upperLimit, percentageAutorange.upperLimit)){
				return false;
			}
			return minPercent == percentageAutorange.minPercent && maxPercent == percentageAutorange.maxPercent;
		}
		else{
			return false;
		}
	}
}
