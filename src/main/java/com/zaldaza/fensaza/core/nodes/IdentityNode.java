/*
 * An OrNode whose node list holds a single population, given the population's workspace and
 * sample. It is named after that population with "=" appended, and has its own icon and element
 * name.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.lib.xml.SElement;

import javax.swing.Icon;

public class IdentityNode extends OrNode {
    public static final String ELEMENT_NAME = "IdentityNode";

    public IdentityNode(PopNode pn) {
        super(pn.getWorkspace(), pn.getSample(), new NodeList(pn));
        // For example, a population named "CD4" gives "CD4=".
        setName(pn.getName() + "=");
    }

    public IdentityNode(Workspace ws, SElement e) {
        super(ws, e);
    }

    @Override
    public Icon getRowIcon() {
        return WorkspaceIcons.IdentityNodeImage;
    }

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

}
