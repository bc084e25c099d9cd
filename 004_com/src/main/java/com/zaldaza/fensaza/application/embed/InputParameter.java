/*
 * Input parameter descriptor whose constructors defer to Parameter, either from an XML element or
 * from a name with an optional filter, which is null in the one-argument form.
 */
package com.zaldaza.fensaza.application.embed;

import com.zaldaza.lib.xml.SElement;

/** Descriptor for an input parameter
 */
public class InputParameter extends Parameter
{
	public InputParameter(SElement xmlSession)
	{
		setElement(xmlSession);
	}

	public InputParameter()
	{
	}

	public InputParameter(String aName, String filter)
	{
		super(aName, filter);
	}
	
	public InputParameter(String aName)
	{
		super(aName, null);
	}
}
