/*
 * Attribute descriptor for Tool values. Strings are read with Tool.fromString and written with
 * toFCML, and ARROW is the type default.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.lib.fjml.types.AttributeDescriptor;

public class GateToolAttributeDescriptor extends AttributeDescriptor<Tool>
{

	public GateToolAttributeDescriptor(String theTag, String theDescription, Tool theDefault)
	{
		super(theTag, theDescription, theDefault);
	}

	public GateToolAttributeDescriptor(String theTag, String theDescription)
	{
		super(theTag, theDescription);
	}

	@Override
	protected Tool getTypeDefault()
	{
		return Tool.ARROW;
	}

	@Override
	protected Tool valueOf(String theValue)
	{
		return Tool.fromString(theValue);
	}

	@Override
	protected String stringValue(Tool theState)
	{
		// theState is dereferenced directly, so a null value throws here.
		return theState.toFCML();
	}
}
