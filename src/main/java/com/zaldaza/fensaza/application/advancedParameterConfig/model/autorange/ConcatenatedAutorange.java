package com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.Parameter;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.data.Range;

/**
 * Object to help to concatenate autorange calculations in a compound/wrapper autorange. 
 *
 */
public class ConcatenatedAutorange {

	/** current transform */
	private Transform transform;
	/** parameter that the autorange should apply for */
	private Parameter parameter;
	/** current range */
	private Range range = null;
	
	public ConcatenatedAutorange(Transform initial, Parameter parameter){
		this.transform = initial;
		this.parameter = parameter;
	}
	
	public ConcatenatedAutorange() {
	}

	/**
	 * Returns the found range for the calculations. Range could be set in case
	 * the final autorange is the calculation that should modify the current range.
	 * 
	 * @return current range in the autorange
	 */
    public Range getRange() {
    	// The range is lazily seeded from the parameter's own range until some autorange step sets
    	// one explicitly.
    	if(range==null)
    		range = parameter.getRange();
        return range;
    }
    
    /**
     * Returns the current parameter applied for the calculations.
     * 
     * @return
     */
	public Parameter getParameter() {
		return parameter;
	}
	
	/**
	 * Returns the current calculated transform.
	 * 
	 * @return
	 */
	public Transform getTransform() {
		return transform;
	}
	
	/**
	 * Sets the current transform.
	 * @param transform
	 */
	public void setTransform(Transform transform) {
		this.transform = transform;
	}
	
    public void setRange(Range range) {
		this.range = range; 
    }
}
