/*
 * Element descriptor for NamedRange values. Reading builds a NamedRange from an XML element,
 * writing hands back the range's own element, and an empty NamedRange is the type default.
 */
package com.zaldaza.fensaza.fjml;

import com.zaldaza.lib.fjml.types.ElementDescriptor;
import com.zaldaza.lib.fjml.types.NamedRange;
import com.zaldaza.lib.xml.SElement;

public class RuleElementDescriptor extends ElementDescriptor<NamedRange>
{
	public RuleElementDescriptor(String theTag, String theDescription, NamedRange theDefault)
	{
		super(theTag, theDescription, theDefault);
	}

	public RuleElementDescriptor(String theTag, String theDescription)
	{
		super(theTag, theDescription);
    }

	@Override
	protected NamedRange getTypeDefault()
	{
		// A new instance is built on each call, so callers never share one default object.
		return new NamedRange();
	}

	@Override
	public NamedRange valueOf(SElement theElement)
	{
		return new NamedRange(theElement);
	}

	@Override
	protected SElement elementValue(NamedRange theValue)
	{
		return theValue.getElement();
	}
}
