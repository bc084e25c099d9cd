/*
 * Phases parsed from a Phases element, with lookups for a Gaussian phase by id and for the
 * S-phase.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The <code>CCPhaseResultSet</code> class is immutable, containing
 * representations of the distinct distributions identified by the
 * cell-cycle-model, and an additional s-phase.
 */
public class CCPhaseResultSet {
    private final List<CCPhase> phases;

    @SuppressWarnings("unchecked")
    public CCPhaseResultSet(SElement phases) {
        List<CCPhase> build = new ArrayList<>();
        // The read-only view wraps build before it is filled, so it shows the phases added below;
        // a null element leaves it empty.
        this.phases = Collections.unmodifiableList(build);
        if (phases == null) return;
        for (SElement gx : (List<SElement>) (List) phases.getChildren()) {
            CCPhase phase = CCPhase.create(gx);
            if (phase != null) {
                build.add(phase);
            }
        }
    }

    public List<CCPhase> getList() {
        return phases;
    }

    /**
     * Returns null when no Gaussian phase has id i. The cast relies on Gaussian phases holding
     * GaussianTriple curves.
     */
    public GaussianTriple getGCurve(int i) {
        GPhase gphase = getGPhase(i);
        if (gphase == null)
            return null;
        return (GaussianTriple) gphase.getCurve();
    }


    /**
     * Linear scan that returns the first match, so a duplicated id shadows later phases.
     */
    public GPhase getGPhase(int i) {
        for (CCPhase phase : phases) {
            if (phase instanceof GPhase && phase.getID() == i) {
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
