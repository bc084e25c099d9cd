package com.zaldaza.lib.logging;

import com.zaldaza.lib.xml.SElement;

/**
 * XML representation of a session entry.
 * 
 */

public class SessionEntryElement extends SElement {
    private static final long serialVersionUID = 1l;

    /**
     * @param name the name of the session entry
     * @param text the text to add to the element
     */
    public SessionEntryElement(String name, String text) {
      	// The element name is the session key, for example "jvm", and the text is its value.
      	super(name);
        setText(text);
    }
}
