package com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit.AbstractLimit;

/**
 * Interface to set limits to the autorange.
 *
 */
public interface IMaxMinLimitSetter {

	/**
	 * Set the lower absolute limite for the parameter
	 * 
	 * @param selectedItem
	 */
	void setLowerLimit(AbstractLimit selectedItem);
	
	/**
	 * Set the higher absolute limite for the parameter
	 * 
	 * @param selectedItem
	 */
	void setUpperLimit(AbstractLimit selectedItem);
	
	/**
	 * Return the lower absolute limite for the parameter
	 * 
	 * @return
	 */
	AbstractLimit getLowerLimit();
	
	/**
	 * Return the higher absolute limite for the parameter
	 * 
	 * @return
	 */
	AbstractLimit getUpperLimit();
}
