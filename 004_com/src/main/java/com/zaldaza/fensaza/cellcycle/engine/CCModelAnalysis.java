package com.zaldaza.fensaza.cellcycle.engine;

import com.zaldaza.fensaza.cellcycle.model.CCPhaseResultSet;
import com.zaldaza.fensaza.cellcycle.model.CCStatResultSet;
import com.zaldaza.lib.xml.SElement;

/**
 * The <code>CCModelAnalysis</code> class is immutable, wrapping an
 * xml-based representation of the results of a cell-cycle-model
 * fit.
 */
public class CCModelAnalysis {
    private final CCPhaseResultSet phases;
    private final CCStatResultSet stats;
    private SElement results;

    /**
     * Construct a <code>CCModelAnalysis</code> object.
     *
     * @param results The xml-based <code>CellCycleResult</code> tree.
     */
    public CCModelAnalysis(SElement results) {
        // The tree is kept as given and returned by getElement; only the phase and statistic
        // wrappers are built from it here.
        this.results = results;
        // Both children are looked up by literal name; a missing child passes null, which each
        // result set treats as an empty list.
        phases = new CCPhaseResultSet(results.getChild("Phases"));
        stats = new CCStatResultSet(results.getChild("Statistics"));
    }

    /**
     * Returns the xml-based <code>CellCycleResult</code> tree.
     *
     * @return The result tree.
     */
    public SElement getElement() {
        return results;
    }

    /**
     * Returns a wrapper for the collection of phases
     * contributed to the composite function by the model.
     *
     * @return The set of phases.
     */
    public CCPhaseResultSet getPhases() {
        return phases;
    }

    /**
     * Returns a wrapper for the collection of statistics
     * about the model's performance in fitting the original
     * distribution.
     *
     * @return The statistics.
     */
    public CCStatResultSet getStatistics() {
        return stats;
    }
}
