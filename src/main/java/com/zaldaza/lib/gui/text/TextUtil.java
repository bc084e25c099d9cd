/*
 * Static helpers for Swing text attributes: one looks up an element's attribute by name without
 * regard to case, the other builds an attribute set from alternating key and value arguments.
 */
package com.zaldaza.lib.gui.text;

import java.util.Enumeration;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;

public class TextUtil {

	public static String getAttributeByName(Element e, String key) {
		if (key == null)
			return null;
		AttributeSet attr = e.getAttributes();
		for (Enumeration names = attr.getAttributeNames(); names
				.hasMoreElements();) {
			Object name = names.nextElement();
			String skey = name.toString();
			// Names are compared by their toString form, ignoring case, so the first match the
			// enumeration yields wins.
			if (key.equalsIgnoreCase(skey)) {
				Object val = attr.getAttribute(name);
				return String.valueOf(val);
			}
		}
		return null;
	}

	public static AttributeSet attributeSet(Object... obs) {
		SimpleAttributeSet set = new SimpleAttributeSet();

		// Starting at 1 and stepping by 2 pairs each key with the value after it; a trailing odd
		// argument is dropped, so (a, 1, b) yields only a=1.
		for (int i = 1; i < obs.length; i += 2) {
			Object key = obs[i - 1];
			Object value = obs[i];

			set.addAttribute(key, value);
		}
		return set;
	}
}
