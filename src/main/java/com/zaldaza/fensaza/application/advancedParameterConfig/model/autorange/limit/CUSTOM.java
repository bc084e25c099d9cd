/*
 * Limit that returns a fixed number whatever ConcatenatedAutorange is passed; the number is saved
 * as a value attribute and read back with 0 as default.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.ConcatenatedAutorange;
import com.zaldaza.lib.xml.SElement;

public abstract class CUSTOM extends AbstractLimit {

	double value = 0.;

	public CUSTOM(){

	}

	public CUSTOM(double value){
		super();
		this.value = value;
	}

	public void setValue(double value){
		// invalidate fires only on a real change, which reaches PercentageAutorange through its
		// listener.
		if(this.value != value) {
			this.value = value;
			invalidate();
		}
	}

	public double getValue(ConcatenatedAutorange t){
		return value;
	}

	public double getValue(){
		return value;
	}

	@Override
	public SElement getElement(SElement autorange)
	{
		SElement element = super.getElement(autorange);
		element.setDouble("value", value);
		return element;
	}

	@Override
	public void setElement(SElement autorange)
	{
		super.setElement(autorange);
		value = autorange.getDouble("value", 0.);
	}

	@Override
	public boolean isCustom(){
		return true;
	}

	@Override
	public String getTooltip() {
		return "" + value;
	}

	@Override
	public boolean equals(Object obj) {
		// After the class names match, the stored numbers must match too, so custom minimums of 5
		// and 6 are not equal.
		if(super.equals(obj)){
			return value == ((CUSTOM)obj).value;
		}
		return false;
	}
}
