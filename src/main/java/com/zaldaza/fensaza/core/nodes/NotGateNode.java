/*
 * Models the negation of one population as an And/Or node. Built from a child, it records the
 * child's path as its only reference and names itself after the child plus the
 * CombinationGatesDlog.superMinus suffix. Overrides supply its icon, sort priority, element name,
 * name connector, gate and dimension labels, the "~" prefix, and a NotNodeQueryMaster for queries.
 * getGateId gives a top-level Not over one plain gated node that node's gate id with "~" in front.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.application.workspace.dialog.CombinationGatesDlog;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

import javax.swing.Icon;

public class NotGateNode extends AndOrNode {
    public static final String ELEMENT_NAME = "NotNode";
    private String ANDNOT = new DictKey("plat.boolean.notgate.connector").lookup();
    private String NOT = new DictKey("plat.boolean.notgate.not").lookup();

    public NotGateNode(PopNode child) {
        super(child, false);
        getReferencePaths().add(getPathForNode(child));
        String name = child.getName() + CombinationGatesDlog.superMinus;
        setGroupName(null);
        setName(name);
    }

    public NotGateNode(Workspace wspace, SElement group) {
        super(wspace, group);
    }
    public NotGateNode(NotGateNode copy){
        super(copy);
    }

    @Override
    public Icon getRowIcon() {
        return WorkspaceIcons.NotNodeImage;
    }

    /**
     * NodeList.NodeComparator puts lower priorities first, so Not nodes follow nodes whose
     * priority is below 13 among the same siblings.
     */
    @Override
    public int getSortPriority() {
        return 13;
    }

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public boolean isNotGateNode() {
        return true;
    }

    @Override
    protected String getNameConnector() {
        return " " + ANDNOT + " ";
    }

    @Override
    protected String getGateName() {
        return GatingML.not;
    }

    @Override
    protected String getDimensionId() {
        return NOT;
    }

    @Override
    public String getAndGatePrefix() {
        return "~"; // operator for "Not"
    }

    /**
     * Override so we can use the special Not query
     */
    @Override
    public PopNodeQueryMaster makeQueryMaster() {
        return new NotNodeQueryMaster(this);
    }

    /**
     * For a top-level Not node over a single gate that is not And/Or, the id is that gate's id with the Not prefix.
     */
    @Override
    public String getGateId(String prefix) {
        if ((getDepth() == 1) && (getGate() != null)) {
            List<?> children = getReferenceNodeList();
            if (!children.isEmpty()) {
                PopNode child = (PopNode) children.get(0);
                if (!child.isAndOrNode() && child.getGate() != null) {
                    SElement gate = new SElement("Gate");
                    child.getGate().writeQuery(gate, false);
                    SElement child1 = gate.getChild();
                    child1.setBool("eventsInside", false);
                    return "~" + child1.getString(Gate.gateIdAttributeName);
                }
            }
        }

        return super.getGateId(prefix);
    }

}
