/*
 * Wraps a results element and, when constructed, parses its Generations child into a division set
 * and its Statistics child into a statistic set. Callers read the parsed results through the
 * getters, and the raw element stays available. The element must be non-null, because the
 * constructor calls getChild on it.
 */
package com.zaldaza.fensaza.proliferation.engine;

import com.zaldaza.fensaza.proliferation.model.ProliferationDivisionResultSet;
import com.zaldaza.fensaza.proliferation.model.ProliferationStatResultSet;
import com.zaldaza.lib.xml.SElement;

/**
 * The proliferation divisions and statistics read from a results element.
 */
public class ProliferationModelAnalysis
{
	private SElement results;

	private final ProliferationDivisionResultSet generations;
	private final ProliferationStatResultSet stats;

	public ProliferationModelAnalysis(SElement e)
	{
		results = e;
		// When getChild yields null, the result set handles it and stays empty.
		generations = new ProliferationDivisionResultSet(e.getChild("Generations"));
		stats = new ProliferationStatResultSet(e.getChild("Statistics"));
	}

	public SElement getElement()
	{
		return results;
	}

	public ProliferationDivisionResultSet getDivisions()
	{
		return generations;
	}

	public ProliferationStatResultSet getStatistics()
	{
		return stats;
	}
}
