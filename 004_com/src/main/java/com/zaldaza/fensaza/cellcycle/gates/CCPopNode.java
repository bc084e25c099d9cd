package com.zaldaza.fensaza.cellcycle.gates;

import com.zaldaza.fensaza.cellcycle.model.CCPhase;
import com.zaldaza.fensaza.cellcycle.model.CCProfile;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;

/**
 * A node used to represent a population subset of a cell-cycle analysis.
 * <p>
 * Each of these PopNodes is tied to the profile it originates from and
 * to the phase it represents.
 */
public class CCPopNode extends PopNode {
    private CCProfile origin;
    private CCPhase reprasentativePhase;

    /**
     * The workspace comes from the sample, so the sample must not be null. Profile and phase are
     * stored as given.
     */
    public CCPopNode(Sample node, CCProfile com, CCPhase representativeDistribution) {
        super(node.getWorkspace(), node);
        origin = com;
        reprasentativePhase = representativeDistribution;
    }

    public CCPhase getReprasentativePhase() {
        return reprasentativePhase;
    }

    /**
     * Only the phase can be replaced later; the origin profile stays fixed after construction.
     */
    public void setReprasentativePhase(CCPhase reprasentativePhase) {
        this.reprasentativePhase = reprasentativePhase;
    }

    public CCProfile getOrigin() {
        return origin;
    }
}
