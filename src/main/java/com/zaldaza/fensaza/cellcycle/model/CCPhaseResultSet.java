/*
 * A read-only list of the fitted phases parsed from a Phases element, skipping children that
 * CCPhase.create does not recognise. Lookups by kind and id each return the first match, or null.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// The phases of cellcycle that were generated through on modeling
// of a CCProfile
public class CCPhaseResultSet {

	private final List<CCPhase> phases;

	public CCPhaseResultSet(SElement e) {
		List<CCPhase> phases = new ArrayList<CCPhase>();
		// The unmodifiable view is taken before the list is filled, and it still shows the phases
		// added below. A null element gives an empty list.
		this.phases = Collections.unmodifiableList(phases);
		if (e == null) {
			return;
		}

		for (SElement phaseElem : e.getChildren()) {
			CCPhase phase = CCPhase.create(phaseElem);
			if (phase != null) {
				phases.add(phase);
			}
		}
	}

	// return all computed phases
	public List<CCPhase> getList() {
		return phases;
	}

	public GaussianTriple getGCurve(int id) {
		for (CCPhase phase : phases) {
			if (phase instanceof GPhase && phase.getID() == id) {
				return ((GPhase) phase).getCurve();
			}
		}
		return null;
	}

	public GPhase getGPhase(int id) {
		for (CCPhase phase : phases) {
			if (phase instanceof GPhase && phase.getID() == id) {
				return (GPhase) phase;
			}
		}
		return null;
	}

	public SPhase getSPhase() {
		for (CCPhase phase : phases) {
			if (phase instanceof SPhase) {
				return (SPhase) phase;
			}
		}
		return null;
	}
}
