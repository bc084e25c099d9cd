/*
 * Base for the values that PercentageAutorange uses as range ends: each subclass computes a double
 * from a ConcatenatedAutorange. Changes are announced as an INVALIDATE property change, which
 * PercentageAutorange listens for.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.AbstractModelDelayed;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.ConcatenatedAutorange;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

public abstract class AbstractLimit extends AbstractModelDelayed implements TextPresentable {

	public static final String INVALIDATE = "invalidateLimit";

	/**
	 * Package-private, so only classes in this package can extend it.
	 */
	AbstractLimit(){
	}

	protected void invalidate(){
		firePropertyChange(INVALIDATE, true, false, true);
	}

	public boolean isLowerLimit(){
		return false;
	}

	public abstract double getValue(ConcatenatedAutorange t);

	@Override
	public final String toString(){
		return getPresentationString();
	}

	public String getTooltip(){
		return getPresentationString();
	}

	public boolean isCustom(){
		return false;
	}

	public final String getType(){
		return getClass().getSimpleName();
	}

	public SElement getElement(SElement autorange){
		return autorange;
	}

	public void setElement(SElement autorange){
	}

	@Override
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(obj instanceof AbstractLimit){
			if(getType().equals(((AbstractLimit) obj).getType())){
				return true;
			}
		}
		return false;
	}
}
