/*
 * Element descriptor for PERibbonStructure. On read the structure is built from an element, on
 * write it supplies its own element, and a new empty structure is the type default.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonStructure;
import com.zaldaza.lib.fjml.types.ElementDescriptor;
import com.zaldaza.lib.xml.SElement;

public class PERibbonElementDescriptor extends ElementDescriptor<PERibbonStructure>
{
	public PERibbonElementDescriptor(String theTag, String theDescription, PERibbonStructure theDefault)
	{
		super(theTag, theDescription, theDefault);
	}

	@SuppressWarnings("unused")
	public PERibbonElementDescriptor(String theTag, String theDescription)
	{
		super(theTag, theDescription);
	}

	@Override
	protected PERibbonStructure getTypeDefault()
	{
		return new PERibbonStructure();
	}

	@Override
	public PERibbonStructure valueOf(SElement theElement)
	{
		try
		{
			// Any exception from the constructor is caught and turned into null, so a bad element
			// does not fall back to the default.
			return new PERibbonStructure(theElement);
		} catch (Exception theE)
		{
			return null;
		}
	}

	@Override
	protected SElement elementValue(PERibbonStructure theValue)
	{
		return theValue.getElement();
	}
}
