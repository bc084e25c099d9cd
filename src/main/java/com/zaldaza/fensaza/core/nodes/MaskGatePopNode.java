/*
 * A population node whose preAdd result is a stored flag. Nodes built from a name, gate and sample
 * always set it to true. Nodes read from an element set it only when findAnyChildWithName finds a
 * MaskGate element.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.lib.xml.SElement;

public class MaskGatePopNode extends PopNode {

    private boolean addable = false;

    public MaskGatePopNode(String name, Gate gate, GraphSpec spec, Sample sample) {
        super(name, gate, spec, sample.getWorkspace(), sample);
        addable = true;
    }

    public MaskGatePopNode(Workspace ws, SElement e) {
        super(ws);
        setElement(e);

    }

    @Override
    public void setElement(SElement e) {
        super.setElement(e);
        // Recomputed on every setElement call, so loading an element without a MaskGate makes the
        // node not addable.
        addable = (e.findAnyChildWithName("MaskGate") != null);
    }

    @Override
    public boolean preAdd(ParentNode parent) {
        return addable;
    }

}
