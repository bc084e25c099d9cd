/*
 * Wraps a results element and splits it once, at construction, into the per-generation division
 * results from its Generations child and the statistics from its Statistics child. The element
 * must be non-null. If getChild returns null for Generations, the division set is empty, and
 * getElement hands back the same element passed in.
 */
package com.zaldaza.fensaza.proliferation.engine;

import com.zaldaza.fensaza.proliferation.model.ProliferationDivisionResultSet;
import com.zaldaza.fensaza.proliferation.model.ProliferationML;
import com.zaldaza.fensaza.proliferation.model.ProliferationStatResultSet;
import com.zaldaza.lib.xml.SElement;

public class ProliferationModelAnalysis {
    private SElement results;

    private final ProliferationDivisionResultSet generations;
    private final ProliferationStatResultSet stats;

    public ProliferationModelAnalysis(SElement results) {
        this.results = results;

        this.generations = new ProliferationDivisionResultSet(results.getChild(ProliferationML.Generations));
        this.stats = new ProliferationStatResultSet(results.getChild("Statistics"));
    }

    public SElement getElement() {
        return results;
    }

    public ProliferationDivisionResultSet getDivisions() {
        return generations;
    }

    public ProliferationStatResultSet getStatistics() {
        return stats;
    }
}
