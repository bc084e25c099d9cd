/*
 * Base for one fitted phase read from XML, keeping its id attribute and a curve. create picks the
 * subclass by element name and returns null for any other name.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.fensaza.core.histogram.Function;
import com.zaldaza.fensaza.core.histogram.Polynomial;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.xml.SElement;

/**
 * Stores a phase of the cell cycle for a particular profile.
 */
public abstract class CCPhase {
	private final int id;
	private final Function curve;

	public static CCPhase create(SElement e) {
		if ("Gaussian".equals(e.getName())) {
			return new GPhase(e);
		}
		if ("SPhase".equals(e.getName())) {
			return new SPhase(e);
		}
		return null;
	}

	public CCPhase(SElement e) {
		id = e.getInt("id");
		// readFunction is called from this constructor, so a subclass override runs before that
		// subclass's own fields are set.
		curve = readFunction(e);
	}

	protected Function readFunction(SElement e) {
		if (e != null) {
			if ("Gaussian".equals(e.getName())) {
				return new GaussianTriple(e);
			}
			// An SPhase gets a curve only when its id string is DeanJettFox; otherwise the curve
			// stays null.
			if ("SPhase".equals(e.getName()) &&
					"DeanJettFox".equals(e.getString("id"))) {
				return new Polynomial(e, 10);
			}
		}
		return null;
	}

	abstract public String getName();

	public Function getCurve() {
		return curve;
	}

	public int getID() {
		return id;
	}

}
