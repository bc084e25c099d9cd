/*
 * Wraps one analysis result element and parses its Phases and Statistics children into result sets
 * once, when it is built. Later edits to the element do not reach those sets, and a null child
 * gives an empty set.
 */
package com.zaldaza.fensaza.cellcycle.engine;

import com.zaldaza.fensaza.cellcycle.model.CCPhaseResultSet;
import com.zaldaza.fensaza.cellcycle.model.CCStatResultSet;
import com.zaldaza.lib.xml.SElement;

/**
 * Stores XML for analysis results (ie curves fit to the histogram)
 */
public class CCModelAnalysis {

	private SElement results;
	private final CCPhaseResultSet phases;
	private final CCStatResultSet stats;

	public CCModelAnalysis(SElement e) {
		results = e;
		this.phases = new CCPhaseResultSet(e.getChild("Phases"));
		this.stats = new CCStatResultSet(e.getChild("Statistics"));
	}

	public SElement getElement() {
		return results;
	}

	public CCPhaseResultSet getPhases() {
		return phases;
	}

	public CCStatResultSet getStatistics() {
		return stats;
	}
}
