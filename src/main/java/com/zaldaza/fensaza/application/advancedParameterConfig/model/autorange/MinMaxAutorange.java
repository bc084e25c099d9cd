/*
 * Autorange whose range runs from the value of a lower AbstractLimit to the value of an upper one;
 * MIN and MAX are the defaults. The setters move this object's listener from the old limit to the
 * new one, so a limit's "invalidateLimit" event becomes this autorange's delayed invalidation. In
 * XML each limit sits under a lowerLimit or upperLimit child and goes through LimitFactory.
 * getTransform replaces only the range of the ConcatenatedAutorange and leaves its transform as it
 * was.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit.AbstractLimit;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit.LimitFactory;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit.MAX;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit.MIN;
import com.zaldaza.fensaza.application.advancedParameterConfig.view.autorange.MinMaxView;
import com.zaldaza.fensaza.application.advancedParameterConfig.view.autorange.Viewer;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.xml.SElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Objects;

/**
 * Autorange that run a calculation given a min limit and a max limit.
 *
 */
@Viewer(type = MinMaxView.class)
public class MinMaxAutorange extends AbstractAutorange implements PropertyChangeListener, IMaxMinLimitSetter {

	/** lower limit used to calculate the range */
	private AbstractLimit lowerLimit;
	/** upper limit used to calculate the range */
	private AbstractLimit upperLimit;

	/**
	 * The defaults go through the setters so this object starts listening to both limits.
	 */
	public MinMaxAutorange(){
		setDescription("By default it uses the minimum / maximum values found in the parameter to set the range.");
		setLowerLimit(new MIN());
		setUpperLimit(new MAX());
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if(evt.getPropertyName().equals("invalidateLimit"))
			invalidate();
	}
	
	@Override
	public void setLowerLimit(AbstractLimit Limit) {
		
		// Objects.equals allows null. Setting the same limit again does nothing and sends no
		// event.
		if(!Objects.equals(lowerLimit, Limit)){
			
			if(lowerLimit!=null)
				lowerLimit.removePropertyChangeListener(this);
			
			lowerLimit = Limit;
			
			if(lowerLimit!=null)
				lowerLimit.addPropertyChangeListener(this);
			
			invalidate();
		}
	}

	@Override
	public void setUpperLimit(AbstractLimit Limit) {

		if(!Objects.equals(upperLimit, Limit)){
			
			if(upperLimit!=null)
				upperLimit.removePropertyChangeListener(this);
			
			upperLimit = Limit;
			
			if(upperLimit!=null)
				upperLimit.addPropertyChangeListener(this);
			
			invalidate();
		}
	}

	@Override
	public AbstractLimit getLowerLimit() {
		return lowerLimit;
	}

	@Override
	public AbstractLimit getUpperLimit() {
		return upperLimit;
	}

	@Override
	public SElement getElement(SElement autorange) {
		
		// getChildOrCreate reuses lowerLimit and upperLimit children that already exist on the
		// element.
		LimitFactory.getElement(autorange.getChildOrCreate("lowerLimit"),lowerLimit);
		LimitFactory.getElement(autorange.getChildOrCreate("upperLimit"),upperLimit);
		return super.getElement(autorange);
	}

	@Override
	public void setElement(SElement autorange) {
		
		SElement lowerLimit = autorange.getChild("lowerLimit");
		SElement upperLimit = autorange.getChild("upperLimit");
		// Both lowerLimit and upperLimit children must be present. The limit data may sit in a
		// nested "limit" element or directly in the child.
		setLowerLimit(LimitFactory.setElement((lowerLimit.getChild("limit")!=null) ? lowerLimit.getChild("limit") : lowerLimit));
		setUpperLimit(LimitFactory.setElement((upperLimit.getChild("limit")!=null) ? upperLimit.getChild("limit") : upperLimit));
		super.setElement(autorange);
	}

	@Override
    public ConcatenatedAutorange getTransform(ConcatenatedAutorange initial) {
		
		Range range = new Range();
		// Both limits are evaluated against the incoming state before the range is replaced.
		// Inside a compound, they see the range left by the previous child.
		range.setMax(upperLimit.getValue(initial));
		range.setMin(lowerLimit.getValue(initial));
		initial.setRange(range);
		return initial;
	}
	
	@Override
	public String getPresentationString() {
		return "Minimum - Maximum (Default)";
	}
	
	@Override
	public String getTooltip() {
		// For example "[" + lower tooltip + " - " + upper tooltip + "]".
		return "["+lowerLimit.getTooltip()+" - " +upperLimit.getTooltip()+"]";
	}
	
	@Override
	public boolean equalsContent(IAutorange autorange) {
	    if (super.equalsContent(autorange)) {
	        // Beyond the class check in super, both limits must match by Objects.equals.
	        MinMaxAutorange percentageAutorange = (MinMaxAutorange) autorange;
	        if (!Objects.equals(lowerLimit, percentageAutorange.lowerLimit))
                return false;
            if (!Objects.equals(upperLimit, percentageAutorange.upperLimit))
                return false;
            return true;
	    }
	    return false;
	}
}
