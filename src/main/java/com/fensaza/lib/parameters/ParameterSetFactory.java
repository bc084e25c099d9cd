/*
 * Picks the concrete parameter set class from an SElement's tag name and builds it with the
 * element's name attribute. A null element or an unknown tag gives null.
 */
package com.fensaza.lib.parameters;

import com.zaldaza.lib.xml.SElement;

/**
 * A class that generates the right ParameterSetInterface given a SElement
 */
public class ParameterSetFactory {

	public static ParameterSetInterface makeParameterSet(SElement pset) {
		if (pset == null) {
			return null;
		}

		String elemType = pset.getName();

		if ("ParameterSet".equals(elemType)) {
			return new ParameterSet(pset.getString("name"), pset);
		}

		if ("FileParameterSet".equals(elemType)) {
			return new FileParameterSet(pset.getString("name"), pset);
		}

		// The Gate child is detached from pset and passed on separately, so the caller's element
		// no longer contains it. g is null when there is no Gate child.
		if ("GateParameterSet".equals(elemType)) {
			SElement g = pset.getChild("Gate");
			if (g != null) {
				pset.remove(g);
			}
			GateParameterSet gate = new GateParameterSet(pset.getString("name"), pset, g);
			return gate;
		}

		if ("UnionParameterSet".equals(elemType)) {
			return new UnionParameterSet(pset.getString("name"), pset);
		}

		if ("IntersectionParameterSet".equals(elemType)) {
			return new IntersectionParameterSet(pset.getString("name"), pset);
		}

		if ("ComplementParameterSet".equals(elemType)) {
			return new ComplementParameterSet(pset.getString("name"), pset);
		}

		return null;
	}

}
