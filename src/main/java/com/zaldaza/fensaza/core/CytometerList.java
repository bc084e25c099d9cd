/*
 * Holds a list of cytometers that is read from and written to a "Cytometers" element, and can be
 * searched by keyword or by type. setElement appends one Cytometer for each "Cytometer" child, and
 * getElement writes each entry back in list order. The nested descriptor plugs the list into
 * element-based attribute handling: its default is empty, it parses through the element
 * constructor, and it writes with forSerialize true.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.ElementDescriptor;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CytometerList extends ArrayList<Cytometer> {

	public CytometerList() {
	}

	public CytometerList(Collection<Cytometer> c) {
		super(c);
	}

	public CytometerList(SElement e) {
		setElement(e);
	}

	/**
	 * Returns the first cytometer whose keyword matches s via StringUtil.areEqual, or null if none
	 * matches.
	 */
	public Cytometer get(String s) {
		for (Cytometer cyt : this) {
			if (StringUtil.areEqual(cyt.getCytKeyword(), s)) {
				return cyt;
			}
		}
		return null;
	}

	public void setElement(SElement e) {
		// A null element leaves the list unchanged; existing entries are kept, not cleared, so a
		// second call appends.
		if (e == null)
			return;
		// The cast through the raw List retypes the children as SElement without a copy; it is
		// unchecked.
		List<SElement> cyts = (List<SElement>) (List) e.getChildren("Cytometer");
		for (SElement cyte : cyts) {
			add(new Cytometer(cyte));
		}
	}

	public SElement getElement() {
		return getElement(true);
	}

	public SElement getElement(boolean forSerialize) {
		SElement e = new SElement("Cytometers");
		for (Cytometer cyto : this) {
			e.addContent(cyto.getElement(forSerialize));
		}
		return e;
	}

	public boolean contains(Cytometer.CytometerType t) {
		for (Cytometer c : this) {
			if (c.getCytometerType() == t) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Matches are gathered first and removed afterwards, so the list is not modified while it is
	 * being iterated. Returns true if at least one cytometer of that type was removed.
	 */
	public boolean remove(Cytometer.CytometerType t) {
		List<Cytometer> toAdd = new ArrayList<Cytometer>();
		for (Cytometer c : this) {
			if (c.getCytometerType() == t) {
				toAdd.add(c);
			}
		}
		removeAll(toAdd);
		return !toAdd.isEmpty();
	}

	public static class ED extends ElementDescriptor<CytometerList> {

		public ED(String namespace, String attrBame) {
			super(namespace, attrBame);
		}

		@Override
		protected CytometerList getTypeDefault() {
			return new CytometerList();
		}

		@Override
		public CytometerList valueOf(SElement child) {
			return new CytometerList(child);
		}

		@Override
		protected SElement elementValue(CytometerList objectValue) {
			return objectValue.getElement();
		}
	}

}
