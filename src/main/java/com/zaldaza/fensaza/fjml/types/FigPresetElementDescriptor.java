/*
 * Element descriptor for FigPreset. Reading hands the element to FigPresetFactory.make, writing
 * returns the preset's element, and the type default wraps a new empty FigPreset element.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.layout.content.FigPreset;
import com.zaldaza.layout.content.FigPresetFactory;
import com.zaldaza.lib.fjml.types.ElementDescriptor;
import com.zaldaza.lib.xml.SElement;

public class FigPresetElementDescriptor extends ElementDescriptor<FigPreset>
{
	public FigPresetElementDescriptor(String theTag, String theDescription, FigPreset theDefault)
	{
		super(theTag, theDescription, theDefault);
	}

	public FigPresetElementDescriptor(String theTag, String theDescription)
	{
		super(theTag, theDescription);
	}

	@Override
	protected FigPreset getTypeDefault()
	{
		// A new element and preset are built on each call, so callers never share a default.
		return new FigPreset(new SElement("FigPreset"));
	}

	@Override
	public FigPreset valueOf(SElement theElement)
	{
		return FigPresetFactory.make(theElement);
	}

	@Override
	protected SElement elementValue(FigPreset theValue)
	{
		return theValue.getElement();
	}
}
