/*
 * Attribute descriptor for GraphicsFileType. Strings are read through fromString with PNG passed
 * as the fallback, and values are written as the type's primary extension.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.lib.fjml.types.AttributeDescriptor;
import com.zaldaza.lib.graphics.GraphicsFileType;

public class GraphicsTypeAttributeDescriptor extends AttributeDescriptor<GraphicsFileType>
{

	public GraphicsTypeAttributeDescriptor(String theTag, String theDescription, GraphicsFileType theDefault)
	{
		super(theTag, theDescription, theDefault);
	}

	public GraphicsTypeAttributeDescriptor(String theTag, String theDescription)
	{
		super(theTag, theDescription);
	}

	@Override
	protected GraphicsFileType valueOf(String theValue)
	{
		// Passing getTypeDefault keeps the fallback the same as the type default, so changing one
		// changes both.
		return GraphicsFileType.fromString(theValue, getTypeDefault());
	}

	@Override
	protected GraphicsFileType getTypeDefault()
	{
		return GraphicsFileType.PNG;
	}

	@Override
	protected String stringValue(GraphicsFileType theState)
	{
		return theState.getPrimaryExtension();
	}
}
