/*
 * Fixed-value limit for the lower end; it differs from CUSTOM_MAX only in reporting isLowerLimit
 * true and in its label.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit;

public class CUSTOM_MIN extends CUSTOM
{
	public CUSTOM_MIN(){}

	public CUSTOM_MIN(double value){
		super(value);
	}

	@Override public boolean isLowerLimit()
	{
		return true;
	}

	@Override public String getPresentationString()
	{
		return "Customized Minimum";
	}
}
