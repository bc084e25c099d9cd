package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

/**
 * Writes a Boolean gate's query as the query of each reference, nested inside the gate element.
 */
public class AndOrNodeQueryMaster
        extends PopNodeQueryMaster {
    AndOrNodeQueryMaster(AndOrNode node) {
        super(node);
    }
    ///////////////////////////////////////////////////////////////////////////
    //	iQueryMaster
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Generate the GateML based on the references, wrapped in a "BooleanGate" element.
     */
    public void writeGateQuery(SElement parentEl, boolean inverse, String prefId) {
        AndOrNode node = (AndOrNode) getNode();
        // Missing references give count -1 and write no query at all, so the parent gets no
        // element for this gate.
        if (!node.refCheck(node.getSample())) {
            node.setCount(-1);  // Make it show up as bad to the editor.
            return;
        }

        String v9Spec = null;

        // The element name is the subclass's gate name, such as GatingML.and for an AND node.
        SElement boolGateEl = new SElement(node.getGateName());

        // All And/Or gates are wrapped in a "BooleanGate"
        SElement boolDocEl = new SElement(GatingML.BooleanGate);
        // And set the normalized id.
        boolDocEl.setString(Gate.gateIdAttributeName, node.getAndGateId());
        boolDocEl.addContent(boolGateEl);
        parentEl.addContent(boolDocEl);

        List<AppNode> referenceNodes = node.getReferenceNodeList();
        for (AppNode ref : referenceNodes) {
            // Each reference is cast to PopNode, so every reference path must resolve to a
            // population node.
            PopNodeQueryMaster qm = ((PopNode) ref).getQueryMaster();
            qm.writeGateQuery(boolGateEl, false, null);
        }
    }
}
