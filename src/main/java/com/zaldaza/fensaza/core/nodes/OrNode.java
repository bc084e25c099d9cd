/*
 * Supplies the "or" variant of AndOrNode: the GatingML operator, element name, row icon, the " or
 * " connector used in names, the "Or:" dimension id and the "-" and-gate prefix. Construction,
 * from a sample, an XML element or a copy, and all other behaviour come from AndOrNode.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import javax.swing.Icon;

public class OrNode extends AndOrNode {

	public static final String ELEMENT_NAME = "OrNode";

	public OrNode(Workspace ws, Sample sample, NodeList nl) {
		super(ws, sample, nl);
	}

	public OrNode(Workspace ws, SElement elem) {
		super(ws, elem);
	}

	public OrNode(OrNode src) {
		super(src);
	}

	public Icon getRowIcon() {
		return WorkspaceIcons.OrNodeImage;
	}

	public String getGateName() {
		return GatingML.or;
	}

	public String getElementName() {
		return ELEMENT_NAME;
	}

	public String getNameConnector() {
		return " or ";
	}

	public String getDimensionId() {
		return "Or:";
	}

	public String getAndGatePrefix() {
		return "-";
	}

}
