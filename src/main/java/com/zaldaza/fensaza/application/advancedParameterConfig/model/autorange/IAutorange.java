package com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.Parameter;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

import java.beans.PropertyChangeListener;

/**
 * Interface that defines the contract for any autorange calculation implementation.
 * 
 *
 */
public interface IAutorange extends TextPresentable, Cloneable{

    /**
     * Property name used to tell listeners, such as a parent compound, that the computed range is
     * stale.
     */
    String INVALIDATE = "invalidateAutoRange";
	
	/**
	 * Method that calculates the transform for the axis given some part.
	 * The initial transform can be optionally used to preserve part of the transform calculation if needed.
	 * 
	 * @param initial
	 * @param parameter
	 * @return
	 */
    Transform getTransform(Transform initial, Parameter parameter);
    
    /**
     * Method that contributes to a transform calculation for a given parameter.
     * 
     * @param initial
     * @return
     */
    ConcatenatedAutorange getTransform(ConcatenatedAutorange initial);

	/**
	 * Return UI tooltip
	 * 
	 * @return
	 */
	String getTooltip() ;
	
	/**
	 * Add property change listener
	 * 
	 * @param listener
	 */
    void addPropertyChangeListener(PropertyChangeListener listener);
    
    /**
     * Remove property change listener
     * 
     * @param listener
     */
    void removePropertyChangeListener(PropertyChangeListener listener);
    
    /**
     * Return the element descriptor for this autorange
     * 
     * @param autorange
     * @return
     */
    SElement getElement(SElement autorange);
    
    /**
     * Set the autorange with the value in the given element.
     * 
     * @param autorange
     */
    void setElement(SElement autorange);
    
    /**
     * Return a cloned object
     * 
     * @return
     */
    IAutorange clone();

    /**
	 *  If true means the autorange could return more than 1 parameter calculated range.
     * @return
     */
	boolean isMultiple();
	
	/**
	 * Both objects not considered in any list. By default on same class.
	 * 
	 * @param adapter
	 * @return
	 */
	boolean equalsContent(IAutorange adapter);

	/**
	 * Return true if this type can be used in a compound autorange object.
	 * 
	 * @return
	 */
	default boolean useInCompound() {
		return true;
	}

	/**
	 * Returns true if the autorange could be selected in a combobox to be assigned to a parameter.
	 * @return
	 */
    default boolean isSelectable() {
        return true;
    }

	/**
	 * Set multiple property to the autorange object.
	 * @param multiple
	 */
	void setMultiple(boolean multiple);
	
}
