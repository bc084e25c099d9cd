package com.zaldaza.fensaza.application.peditor;

import com.zaldaza.lib.xml.SElement;

/**
 * A new SElement but just with the content set, no need for children.
 */
class StringElement extends SElement 
{
	/**
	 * The content string becomes the element's only content, with no child elements.
	 */
	public StringElement(String label, String content)
	{
		super(label);
		this.addContent(content);
	}
}
