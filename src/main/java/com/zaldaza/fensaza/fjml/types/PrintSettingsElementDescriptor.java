/*
 * Element descriptor for PrintLayout. Reading takes a fresh default layout and sets the element on
 * it, and writing returns the layout's element.
 */
package com.zaldaza.fensaza.fjml.types;

import com.obberex.print.PrintLayout;
import com.zaldaza.lib.fjml.types.ElementDescriptor;
import com.zaldaza.lib.xml.SElement;

public class PrintSettingsElementDescriptor extends ElementDescriptor<PrintLayout>
{
	public PrintSettingsElementDescriptor(String theTag, String theDescription, PrintLayout theDefault)
	{
		super(theTag, theDescription, theDefault);
	}

	public PrintSettingsElementDescriptor(String theTag, String theDescription)
	{
		super(theTag, theDescription);
	}

	@Override
	protected PrintLayout getTypeDefault()
	{
		return new PrintLayout();
	}

	@Override
	public PrintLayout valueOf(SElement theElement)
	{
		// Starting from getTypeDefault gives each read a new PrintLayout, which setElement then
		// loads.
		PrintLayout aVal = getTypeDefault();
		aVal.setElement(theElement);
		return aVal;
	}

	@Override
	protected SElement elementValue(PrintLayout theValue)
	{
		// A null layout is written as a null element instead of throwing.
		return theValue != null ? theValue.getElement() : null;
	}
}
