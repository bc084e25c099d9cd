/*
 * Element whose text content is "true" or "false" for the given flag.
 */
package com.zaldaza.fensaza.application.peditor;

import com.zaldaza.lib.xml.SElement;

class BooleanElement extends SElement{
	public BooleanElement(String pName, boolean val) {		
		super(pName);
		addContent(val ? "true" : "false");
	}
}
