/*
 * A read-only list of fit statistics parsed from a Statistics element, with lookup of a value by
 * statistic key.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CCStatResultSet {

	private List<Statistic> stats;

	public CCStatResultSet(SElement e) {
		ArrayList<Statistic> stats = new ArrayList<Statistic>();
		this.stats = Collections.unmodifiableList(stats);
		if (e == null) {
			return;
		}

		for (SElement childElem : e.getChildren()) {
			SElement child = childElem;
			// map the plain RMSD name onto its statistic key
			if (child.getString("name").equals("RMSD")) {
				// The new name is set on a new SElement built from the child, not on the child
				// itself, so the element passed in keeps the name RMSD.
				child = new SElement(childElem);
				child.setString("name", "cc.stats.rmsd");
			}
			stats.add(new Statistic(child));
		}
	}

	// Return all stats
	public List<Statistic> getList() {
		return stats;
	}

	// Return one particular stat
	public double getValue(StatKey key) {
		for (Statistic stat : stats) {
			if (StringUtil.areEqual(stat.getStatKey(), key)) {
				return stat.getValue();
			}
		}
		// Returns the value of the first matching statistic, or NaN when none matches.
		return Double.NaN;
	}
}
