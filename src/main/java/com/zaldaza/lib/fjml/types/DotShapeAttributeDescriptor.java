/*
 * Adapts AttributeDescriptor to DotShape values, defaulting to FILLED_SQUARE and converting to and
 * from text through DotShape.fromString and DotShape.toString.
 */
package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.gui.dots.DotShape;

public class DotShapeAttributeDescriptor extends AttributeDescriptor<DotShape>
	{
	public DotShapeAttributeDescriptor(String attribute, String keyName)
		{
		super(attribute, keyName);
		}

	public DotShapeAttributeDescriptor(String attribute, String keyName, DotShape defaultVal)
		{
		super(attribute, keyName, defaultVal);
		}

	@Override
	protected DotShape getTypeDefault()
		{
		return DotShape.FILLED_SQUARE;
		}

	@Override
	protected DotShape valueOf(String s)
		{
		try
			{
			// Any exception from parsing becomes null instead of propagating to the caller.
			return DotShape.fromString(s);
			}
		catch (Exception e)
			{
			return null; // bad data is ignored
			}
		}

	@Override
	protected String stringValue(DotShape value)
		{
		return DotShape.toString(value);
		}
	}
