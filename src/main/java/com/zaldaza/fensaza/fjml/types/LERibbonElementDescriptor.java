/*
 * Element descriptor for LERibbonStructure. On read the structure is built from an element, on
 * write it supplies its own element, and a new empty structure is the type default.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonStructure;
import com.zaldaza.lib.fjml.types.ElementDescriptor;
import com.zaldaza.lib.xml.SElement;

public class LERibbonElementDescriptor extends ElementDescriptor<LERibbonStructure>
{
	public LERibbonElementDescriptor(String theTag, String theDescription, LERibbonStructure theDefault)
	{
		super(theTag, theDescription, theDefault);
	}

	@SuppressWarnings("unused")
	public LERibbonElementDescriptor(String theTag, String theDescription)
	{
		super(theTag, theDescription);
    }

	@Override
	protected LERibbonStructure getTypeDefault()
	{
		return new LERibbonStructure();
	}

	@Override
	public LERibbonStructure valueOf(SElement theElement)
	{
		try
		{
			// A constructor failure becomes null, so a malformed element gives null instead of the
			// default structure.
			return new LERibbonStructure(theElement);
        } catch (Exception theE)
        {
            return null;
        }
	}

	@Override
	protected SElement elementValue(LERibbonStructure theValue)
	{
		return theValue.getElement();
	}
}
