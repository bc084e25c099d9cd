/*
 * Writes the GatingML query for a NOT population, which must reference exactly one node. A plain
 * gate at depth one is written once and then inverted in place. In every other case the referenced
 * gate or boolean node goes inside an outside-selecting BooleanGate. That BooleanGate is then
 * AND-ed with the gates of each ancestor population, skipping the one named by stopGate.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class NotNodeQueryMaster extends PopNodeQueryMaster {

	public NotNodeQueryMaster(NotGateNode node) {
		super(node);
	}

	@Override
	public void writeGateQuery(SElement top, boolean treeTraverse, String stopGate) {
		NotGateNode node = (NotGateNode) getNode();
		// Any other number of references marks the count as -1 and writes nothing.
		if (node.getReferenceNodeList().size() != 1) {
			node.setCount(-1);
			return;
		}
		PopNode refNode = (PopNode) node.getReferenceNodeList().get(0);

		// At depth one with a plain gate there are no ancestors to combine, so no wrapper is
		// built.
		if (node.getDepth() == 1 && !(refNode instanceof AndOrNode)) {
			if (refNode.getGate() == null)
				return;
			refNode.getGate().writeQuery(top, false);
			// invert the gate just written
			List children = top.getChildren();
			// This relies on writeQuery appending its element as the last child of top.
			SElement elem = (SElement) children.get(children.size() - 1);
			elem.setBool("eventsInside", !elem.getBool("eventsInside"));
			String aname = "~" + elem.getString(Gate.gateIdAttributeName);
			elem.setString(Gate.gateIdAttributeName, aname);
			return;
		}

		SElement theGate = new SElement(GatingML.BooleanGate);
		theGate.setString(Gate.gateIdAttributeName, node.getAndGateId());
		// With eventsInside false this wrapper stands for the complement of its AND content.
		theGate.setBool("eventsInside", false);

		SElement theAnd = new SElement(GatingML.and);
		theGate.addContent(theAnd);
		if (refNode instanceof AndOrNode)
			refNode.getQueryMaster().writeGateQuery(theAnd, false, null);
		else if (refNode.getGate() != null)
			refNode.getGate().writeQuery(theAnd, false);

		SElement elem = new SElement(GatingML.BooleanGate);
		top.addContent(elem);
		SElement ourAnd = new SElement(GatingML.and);
		elem.addContent(ourAnd);

		ourAnd.addContent(theGate);
		PopNode pn = node.getParentPop();
		// The walk starts at the parent, so this node's own wrapped gate is not repeated.
		while (pn != null) {
			if (!pn.getName().equals(stopGate)) {
				if (pn.isAndOrNode())
					pn.getQueryMaster().writeGateQuery(ourAnd, false, null);
				else if (pn.getGate() != null)
					pn.getGate().writeQuery(ourAnd, false);
			}
			pn = pn.getParentPop();

		}

		String aname = node.getGateId(stopGate);
		elem.setString(Gate.gateIdAttributeName, aname);

	}
}
