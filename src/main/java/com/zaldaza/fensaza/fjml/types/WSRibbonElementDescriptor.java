/*
 * Element descriptor for WSRibbonStructure. On read the structure is built from an element, on
 * write it supplies its own element, and a new empty structure is the type default.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonStructure;
import com.zaldaza.lib.fjml.types.ElementDescriptor;
import com.zaldaza.lib.xml.SElement;

public class WSRibbonElementDescriptor extends ElementDescriptor<WSRibbonStructure>
{
	public WSRibbonElementDescriptor(String theTag, String theDescription, WSRibbonStructure theDefault)
	{
		super(theTag, theDescription, theDefault);
	}

	@SuppressWarnings("unused")
	public WSRibbonElementDescriptor(String theTag, String theDescription)
	{
		super(theTag, theDescription);
    }

	@Override
	protected WSRibbonStructure getTypeDefault()
	{
		return new WSRibbonStructure();
	}

	@Override
	public WSRibbonStructure valueOf(SElement theElement)
	{
		try
		{
			// Any exception while building the structure is caught and reported as null, so
			// callers get null instead of the default for a malformed element.
			return new WSRibbonStructure(theElement);
        } catch (Exception theE)
        {
            return null;
        }
	}

	@Override
	protected SElement elementValue(WSRibbonStructure theValue)
	{
		return theValue.getElement();
	}
}
