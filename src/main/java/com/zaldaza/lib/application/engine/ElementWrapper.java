/*
 * Supplies an XML element; HttpUtil reads its Server child for client-wide settings.
 */
package com.zaldaza.lib.application.engine;

import com.zaldaza.lib.xml.SElement;

public interface ElementWrapper {
	public abstract SElement getElement();
}
