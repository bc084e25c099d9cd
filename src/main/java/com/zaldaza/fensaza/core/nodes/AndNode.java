/*
 * Supplies the AND variant of a Boolean gate node. AndOrNode keeps the references, naming and
 * persistence, and takes from here the GatingML gate name, the element name, the ' & ' name
 * connector, the '+' gate id prefix, the 'And:' dimension id and sort priority 15. It is built
 * either from a node list, whose non-sample nodes become references, or from a saved element.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import javax.swing.Icon;

public class AndNode
        extends AndOrNode {

    public static final String ELEMENT_NAME = "AndNode";

    public AndNode(Workspace workspace, Sample sample, NodeList nodes) {

        super(workspace, sample, nodes);
    }

    public AndNode(Workspace workspace, SElement nodeElement) {
        super(workspace, nodeElement);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // AppNode
    ///////////////////////////////////////////////////////////////////////////////////////////////

    public Icon getRowIcon() {
        return WorkspaceIcons.AndNodeImage;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // AndOrNode
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public int getSortPriority() {
        return 15;
    }

    public String getElementName() {
        return ELEMENT_NAME;
    }

    protected String getGateName() {
        return GatingML.and;
    }

    /**
     * Used by generateName between reference names unless it is called with excludeConnector set.
     */
    protected String getNameConnector() {
        return " & ";
    }

    protected String getDimensionId() {
        return "And:";
    }

    public String getAndGatePrefix() {
        return "+";
    }


}
