/*
 * Base for autorange strategies. It holds the "multiple" flag and its XML attribute, sends delayed
 * invalidation events, and turns a computed range into a transform. The final
 * getTransform(Transform, Parameter) wraps its inputs in a ConcatenatedAutorange, lets the
 * subclass adjust it through getTransform(ConcatenatedAutorange), then rounds the range and pins
 * it to the transform's limits. clone round-trips through AutorangeFactory XML, so a subclass
 * keeps only the state its getElement and setElement write and read.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.Parameter;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.xml.SElement;

/**
 * Abstract class for any autorange implementation.
 *
 */
abstract class AbstractAutorange extends AbstractModelDelayed implements IAutorange {
	
	public static final String AUTORANGE_XML = "Autorange";

	/** description of the autorange that could be shown in any visualization; not persisted */
	private transient String description;
	
	/** parameter to enable multiple */
	private boolean multiple;
	
	public AbstractAutorange() {
		super();
	}

	/**
	 * If true means the autorange could return more than 1 parameter range.
	 * 
	 * @return
	 */
	@Override
	public boolean isMultiple() {
		return multiple;
	}
	
	/**
	 * Set multiple value.
	 * 
	 * @param multiple
	 */
	@Override
	public void setMultiple(boolean multiple) {
		// Only a real change fires an invalidation.
		if(this.multiple!=multiple) {
			this.multiple = multiple;
			invalidate();
		}
	}
	
	@Override
	public void setElement(SElement autorange) {
	    // When the attribute is absent, this reads false, which matches getElement leaving the
	    // attribute out when the flag is false.
	    multiple = autorange.getBool("multiple", false);
	}
	
	@Override
	public SElement getElement(SElement autorange) {
	    if (multiple) {
	        autorange.setBool("multiple", multiple);
	    }
	    return autorange;
	}

	@Override
    public final Transform getTransform(Transform initial, Parameter parameter) {
		
		ConcatenatedAutorange concatenatedAutorange = new ConcatenatedAutorange(initial, parameter);
		concatenatedAutorange = getTransform(concatenatedAutorange);
		checkFinalRange(concatenatedAutorange);
		return concatenatedAutorange.getTransform();
	}

	/**
	 * @param initial
	 * @return
	 */
	private ConcatenatedAutorange checkFinalRange(ConcatenatedAutorange initial) {
		
		Range candidate = initial.getRange();
		
		Transform transform = initial.getTransform();
        // On non-linear axes the max is rounded up to a half decade: 300 gives log10 ≈ 2.477,
        // 2.477 / 0.5 = 4.954, ceiling 5, times 0.5 = 2.5, and 10^2.5 ≈ 316.2.
        if (!transform.isLinear()) {
        	
        	//get a proper max for the axis
        	double decade = Math.log10(candidate.getMax());
    		double tmp = Math.ceil(decade / .5) * .5;
        	candidate.setMax(Math.pow(10, tmp));
        }
        
        Range minLimits = transform.getMinLimits();
        if (minLimits != null) {
        	// pin keeps the candidate inside the allowed limits before it is written into the
        	// transform.
        	transform.setMin(minLimits.pin(candidate.getMin()));
		}
		
        Range maxLimits = transform.getMaxLimits();
		if (maxLimits != null) {
			transform.setMax(maxLimits.pin(candidate.getMax()));
		}
		// The range is rebuilt from the transform. Where a limit is null, the transform's existing
		// bound is kept, and the candidate value for that side is dropped.
		initial.setRange(new Range(transform.getMin(), transform.getMax()));
		
		return initial;
	}

	protected void invalidate() {
		// Sent delayed, so several invalidations within the 500 ms timer window of
		// AbstractModelDelayed reach listeners as one event.
		firePropertyChange(INVALIDATE, true, Boolean.valueOf(false), Boolean.valueOf(true));
	}

	/**
     * Get description
     * 
     * @return
     */
    public String getDescription() {
        return description;
    }

    /**
     * Set description
     * 
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }
	
	@Override
	public String getPresentationString() {
		return getTooltip();
	}
	
	@Override
	public final String toString(){
		return getPresentationString();
	}
	
	@Override
	public int hashCode() {
		// Hashes by class only, in line with equalsContent, which here checks only the class.
		return getClass().hashCode();
	}
	
	@Override
	public final IAutorange clone() {
		// The element is wrapped because AutorangeFactory.setElement looks for an Autorange child
		// when the given element has another name. The transient description is not in the XML.
		SElement cloneElement = new SElement("clone");
		cloneElement.addContent(AutorangeFactory.getElement(this));
		return AutorangeFactory.setElement(cloneElement);
	}
	
	@Override
	public boolean equalsContent(IAutorange obj) {
	    if (this == obj)
	        return true;
	    if (obj == null || getClass() != obj.getClass())
	        return false;
		return true;
	}
}
