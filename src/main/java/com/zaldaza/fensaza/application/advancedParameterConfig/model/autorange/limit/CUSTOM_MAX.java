/*
 * Fixed-value limit for the upper end; it keeps the default isLowerLimit of false.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit;

public class CUSTOM_MAX extends CUSTOM
{
	public CUSTOM_MAX(){}

	public CUSTOM_MAX(double value){
		super(value);
	}

	@Override public String getPresentationString()
	{
		return "Customized Maximum";
	}
}
