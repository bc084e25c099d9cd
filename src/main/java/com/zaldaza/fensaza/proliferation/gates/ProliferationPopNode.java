/*
 * Wraps a sample as a population node that also remembers the proliferation profile it came from.
 */
package com.zaldaza.fensaza.proliferation.gates;

import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.proliferation.model.ProliferationProfile;

public class ProliferationPopNode extends PopNode {

    private ProliferationProfile origin;

    public ProliferationPopNode(Sample sample, ProliferationProfile pp) {
        // The workspace is taken from the sample, so callers pass only the sample and profile.
        super(sample.getWorkspace(), sample);
        origin = pp;
    }

    public ProliferationProfile getOrigin() {
        return origin;
    }
}
