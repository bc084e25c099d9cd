/*
 * Attribute descriptor for IterationType values: strings convert through IterationType.fromString
 * and toString, and SAMPLE is the type default.
 */
package com.zaldaza.lib.xml;

import com.zaldaza.lib.fjml.types.AttributeDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.IterationType;

/**
 * An attribute descriptor for an <code>IterationType</code>.
 */
public class IterationTypeAttributeDescriptor extends AttributeDescriptor<IterationType>
{
	public IterationTypeAttributeDescriptor(String name, String xmlName)
	{
		super(name, xmlName);
	}
	
	public IterationTypeAttributeDescriptor(String name, String xmlName, IterationType defaultValue)
	{
		super(name, xmlName, defaultValue);
	}
	
	@Override
	protected IterationType getTypeDefault()
	{
		// Returned through this hook to the AttributeDescriptor base; the three-argument
		// constructor passes its own default separately.
		return IterationType.SAMPLE;
	}

	@Override
	protected IterationType valueOf(String value)
	{
		return IterationType.fromString(value);
	}

	@Override
	protected String stringValue(IterationType iterationType)
	{
		// iterationType must be non-null here, because toString is called on it directly.
		return iterationType.toString();
	}
}
