/*
 * A graphable that writes itself to an element and reports the derived graphables it references
 * for a sample.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.xml.SElement;

import java.util.Collection;

public interface DerivedGraphable extends Graphable {
	public SElement getElement();

	public Collection<DerivedGraphable> getDerivedGraphableReferences(Sample sample);
}
