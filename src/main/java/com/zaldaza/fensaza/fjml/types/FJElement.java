/*
 * SElement subclass that adds nothing beyond two constructors passing straight through to
 * SElement.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.lib.xml.SElement;

public class FJElement extends SElement
{
	public FJElement(String name)
	{
		super(name);
	}

	public FJElement(SElement theSElement)
	{
		super(theSElement);
	}
}
