/*
 * Element descriptor for Range. A Range is built from the element on read and serialised with
 * stateToElement on write, and a new empty Range is the type default.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.fjml.types.ElementDescriptor;
import com.zaldaza.lib.xml.SElement;

public class RangeElementDescriptor extends ElementDescriptor<Range>
{
	public RangeElementDescriptor(String theTag, String theDescription, Range theDefault)
	{
		super(theTag, theDescription, theDefault);
	}

	public RangeElementDescriptor(String theTag, String theDescription)
	{
		super(theTag, theDescription);
	}

	@Override
	protected Range getTypeDefault()
	{
		return new Range();
	}

	@Override
	public Range valueOf(SElement theElement)
	{
		try
		{
			// Construction errors are caught and yield null rather than the empty default Range.
			return new Range(theElement);
		} catch (Exception theE)
		{
			return null;
		}
	}

	@Override
	protected SElement elementValue(Range theValue)
	{
		return theValue.stateToElement();
	}
}
