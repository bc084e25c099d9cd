/*
 * Parses each child of a results element into a division and keeps them in child order behind an
 * unmodifiable view. A null element yields an empty list.
 */
package com.zaldaza.fensaza.proliferation.model;

import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Read-only list of the proliferation divisions in a results element.
 */
public class ProliferationDivisionResultSet
{
	private final List<ProliferationDivision> divisions;

	public ProliferationDivisionResultSet(SElement e)
	{
		List<ProliferationDivision> divisions = new ArrayList<ProliferationDivision>();
		// The view is made first and wraps the same list, so divisions added below appear in it
		// while callers still cannot modify it.
		this.divisions = Collections.unmodifiableList(divisions);

		if (e == null)
			return;

		for (SElement phaseElem : e.getChildren())
		{
			ProliferationDivision division = ProliferationDivision.create(phaseElem);
			if (division != null)
				divisions.add(division);
		}
	}

	public List<ProliferationDivision> getList()
	{
		return divisions;
	}
}
