/*
 * Reads a tree of analysis nodes from a binary workspace stream and turns it back into XML.
 * ReadChildren reads a child count and asks MakeNewNode to read each child's type code and build
 * the matching subclass. It then recurses into that child before moving to the next sibling, so
 * the stream must hold the nodes in depth-first pre-order. getXML takes the base element and nests
 * each child's XML under a Subpopulations element.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;
import java.util.ArrayList;

public class FAnalysisNode extends TwistListNode {

    /**
     * Filled only by ReadChildren, in stream order, and stays empty for a node whose count is
     * zero.
     */
    private final ArrayList<FAnalysisNode> children;

    public FAnalysisNode(BinReader br, TwistListNode inParent, MacWorkspace inWS) throws IOException {
        super(br, inParent, inWS);
        children = new ArrayList<FAnalysisNode>();
    }

    public void ReadChildren(BinReader br) throws IOException {
        int nKids = br.readInt("nKids");
        for (int i = 0; i < nKids; i++) {
            FAnalysisNode newChild = MakeNewNode(br, mw);
            // A type code of 0 yields null, so that slot still counts toward nKids but adds no
            // child and reads no subtree.
            if (newChild != null) {
                children.add(newChild);
                // The recursion runs before the next sibling is read, which is what makes the
                // stream read as depth-first pre-order.
                newChild.ReadChildren(br);
            }
        }
    }

    public FAnalysisNode MakeNewNode(BinReader br, MacWorkspace mw) throws IOException {
        int type = br.readInt("type");
        FAnalysisNode newNode = null;

        switch (type) {

            case 0:
                return null;

            case 3: // population node
                // The same type code builds a different class depending on whether the workspace
                // is processing samples.
                if (mw.processingSamples) {
                    newNode = new FPopulationNode(br, this, mw);
                } else {
                    newNode = new FGroupPopulationNode(br, this, mw);
                }
                break;

            case 4: // graph node
                newNode = new FGraphNode(br, this, mw);
                break;

            case 5: // stat node
                newNode = new FStatNode(br, this, mw);
                break;

            case 10: // CC node
                newNode = new FCCNode(br, this, mw);
                break;

            case 11: // comparison node
                newNode = new FComparisonNode(br, this, mw);
                break;
            case 12: // proliferation node
                newNode = new FProliferationNode(br, this, mw);
                break;
            case 13: // overlay node
                newNode = new FOverlayNode(br, this, mw);
                break;

            case 9: // kinetics node
                newNode = new FKineticsNode(br, this, mw);
                break;

            // Any code not listed throws, which ends the whole read.
            default:
                throw new IOException("See FAnalysisNode.MakeNode() to see what needs to be updated (type: " + type + ")");
        }

        return newNode;
    }

    public SElement getXML() {
        SElement elem = super.getXML();
        SElement eSubPopulations = new SElement("Subpopulations");
        // With no children the Subpopulations element is built but never attached, so leaf nodes
        // carry no empty wrapper.
        if (!children.isEmpty()) {
            ArrayList<SElement> childList = new ArrayList<SElement>();
            for (int i = 0; i < children.size(); i++) {
                childList.add(children.get(i).getXML());
            }
            eSubPopulations.addContent(childList);
            elem.addContent(eSubPopulations);
        }
        return elem;
    }
}
