/*
 * Reads and writes a CytometerList as an XML element for the FJML descriptor framework. An element
 * is parsed by the CytometerList constructor, and a value is written back through
 * getElement(false).
 */
package com.zaldaza.fensaza.fjml;

import com.zaldaza.fensaza.core.CytometerList;
import com.zaldaza.lib.fjml.types.ElementDescriptor;
import com.zaldaza.lib.xml.SElement;

public class CytometerListDescriptor extends ElementDescriptor<CytometerList> {
	public CytometerListDescriptor(String path, String name) {
		super(path, name);
	}

	public CytometerListDescriptor(String path, String name, CytometerList deflt) {
		super(path, name, deflt);
	}

	@Override
	public CytometerList valueOf(SElement element) {
		return new CytometerList(element);
	}

	@Override
	protected CytometerList getTypeDefault() {
		// Builds a new list on each call, so two defaults are never the same object.
		return new CytometerList();
	}

	@Override
	protected SElement elementValue(CytometerList value) {
		return value.getElement(false);
	}

}
