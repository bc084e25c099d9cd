/*
 * Element descriptor for TERibbonStructure. On read the structure is built from an element, on
 * write it supplies its own element, and a new empty structure is the type default.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonStructure;
import com.zaldaza.lib.fjml.types.ElementDescriptor;
import com.zaldaza.lib.xml.SElement;

public class TERibbonElementDescriptor extends ElementDescriptor<TERibbonStructure>
{
	public TERibbonElementDescriptor(String theTag, String theDescription, TERibbonStructure theDefault)
	{
		super(theTag, theDescription, theDefault);
	}

	public TERibbonElementDescriptor(String theTag, String theDescription)
	{
		super(theTag, theDescription);
	}

	@Override
	protected TERibbonStructure getTypeDefault()
	{
		return new TERibbonStructure();
	}

	@Override
	public TERibbonStructure valueOf(SElement theElement)
	{
		try
		{
			// A constructor failure is caught and returned as null, so a malformed element does
			// not become the default structure.
			return new TERibbonStructure(theElement);
		} catch (Exception theE)
		{
			return null;
		}
	}

	@Override
	protected SElement elementValue(TERibbonStructure theValue)
	{
		return theValue.getElement();
	}
}
