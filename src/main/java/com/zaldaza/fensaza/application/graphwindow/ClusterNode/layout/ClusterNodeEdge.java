package com.zaldaza.fensaza.application.graphwindow.ClusterNode.layout;

import com.zaldaza.lib.xml.SElement;

/**
 * Representation of an Edge connecting two vertices(ClusterGraphVertex) in a graph;
 * captures both the source and target of the edge and the edge's "weight"
 */
public class ClusterNodeEdge {
    // SElement XML attributes; encompasses all information
    // required to build the object from scratch
    public static final String ClusterNodeEdge = "ClusterNodeEdge";
    /**
     * XML attribute names used by getElement.
     */
    public static final String source = "source";
    public static final String target = "target";
    public static final String weight = "weight";

    private String fSource;
    private String fTarget;
    /**
     * The weight is kept as text and parsed on each getWeight call, so malformed text throws
     * there.
     */
    private String fWeight;


    public ClusterNodeEdge(String src, String tgt, String weight) {
        fSource = src;
        fTarget = tgt;
        fWeight = weight;
    }

    public String getSource() {
        return fSource;
    }

    public String getTarget() {
        return fTarget;
    }

    public double getWeight() {
        return Double.parseDouble(fWeight);
    }

    // Transforms the context of this object into an SElement
    // ClusterNodeEdge = self closed element, of the form
    // <ClusterNodeEdge source="",target="", weight="", />
    public SElement getElement() {
        // Writes the strings unchanged, so the element can rebuild an identical edge.
        SElement el = new SElement(ClusterNodeEdge);
        el.setString(source, fSource);
        el.setString(target, fTarget);
        el.setString(weight, fWeight);

        return el;
    }

    public int getSourceNum() {
        int num = 0;
        try {
            num = Integer.parseInt(this.fSource);
        } catch(NumberFormatException e) {}
        return num;
    }

    public int getTargetNum() {
        int num = 0;
        try {
            num = Integer.parseInt(this.fTarget);
        } catch(NumberFormatException e) {}
        return num;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " src="+fSource+" tgt="+fTarget+ " wght="+fWeight;
    }
}
