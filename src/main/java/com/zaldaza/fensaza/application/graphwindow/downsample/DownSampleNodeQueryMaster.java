/*
 * Writes the Gating-ML query for one population node into a parent element. A node that is deeper
 * than one level, or is an and/or node, gets a nested structure: an inner BooleanGate/and that
 * collects its ancestors' gates, wrapped in an outer BooleanGate/and that adds the node's own
 * gate. Both wrappers are then tagged with gate ids for the given sample. Any other node writes
 * only its own gate, straight into the parent element.
 */
package com.zaldaza.fensaza.application.graphwindow.downsample;

import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.PopNodeQueryMaster;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

public class DownSampleNodeQueryMaster extends PopNodeQueryMaster {

    @Override
    public void writeGateQuery(SElement parent, boolean asgnstr, String sampleName) {
        PopNode node = this.getNode();
        // Depth 1 with no and/or logic needs no ancestor context, so only the nested form carries
        // the ancestors' restrictions.
        boolean createIntersectGroup = ( node.getDepth() > 1 || node.isAndOrNode() );
        if (createIntersectGroup)  {
            // <gating:BooleanGate>
            //	<gating:and>
            //  	<gating:BooleanGate>
            //  		<gating:and>
            //  			[ ancestor gates ]
            //  		</gating:and>
            //  	</gating:BooleanGate>
            //		[ node gate ]
            //	</gating:and>
            // </gating:BooleanGate>
            PopNode ancestor = null;
            SElement bm1 = new SElement(GatingML.BooleanGate);
            SElement bm2 = new SElement(GatingML.and);
            bm1.addContent(bm2);
            // Climbs from the direct parent towards the root and adds each ancestor's gate into
            // the inner and-element.
            for (ancestor = node.getParentPop(); ancestor != null; ancestor = ancestor.getParentPop()) {
                // The ancestor named like the sample contributes no gate. With a null sampleName,
                // equals returns false, so no ancestor is skipped.
                if (ancestor.getName().equals(sampleName))
                    continue;
                if (ancestor != node && ancestor.isAndOrNode())
                {
                    // An and/or ancestor writes its whole query through its own query master, and
                    // the climb stops there, so no gates above it are added here.
                    ancestor.getQueryMaster().writeGateQuery(bm2, false, null);
                    break;                    
                }
                if (ancestor.getGate() != null)
                    ancestor.getGate().writeQuery(bm2, false);
            }
            //Add in relevant data range:
            ancestor = null;
            SElement bm3 = new SElement(GatingML.BooleanGate);
            {
                SElement bm4 = new SElement(GatingML.and);
                bm3.addContent(bm4);
                bm4.addContent(bm1);
                // This branch uses the node's gate without a null check, so a node reaching here
                // must have a gate.
                node.getGate().writeQuery(bm4, false);
            }
            parent.addContent(bm3);
            String gateID = node.getGateId(sampleName);
            // The parent id is resolved per sample and gets a trailing colon if it lacks one, so
            // "P1" becomes "P1:".
            String parentID = node.getParentPop().getGateId(sampleName);
            // Need to point to parent, not to From of parent; different for each sample
            if (!parentID.endsWith(":"))
                parentID+=":";
            // The outer element carries the node's own id, and the inner ancestor group carries
            // the parent id.
            bm3.setString("gating:id", gateID);
            bm1.setString("gating:id", parentID);
        }
        else
        {
            // The simple path writes nothing when the node has no gate.
            if (node.getGate() != null)
                node.getGate().writeQuery(parent, false);
        }
    }

public DownSampleNodeQueryMaster(PopNode node) {
    super(node);
}

}
