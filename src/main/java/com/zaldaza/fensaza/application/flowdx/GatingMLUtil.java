/*
 * Imports Gating-ML gate definitions, from a file or a parsed element, into the analysis tree
 * under one population node. doGatingML first sorts the root's children. Each BooleanGate is set
 * aside, each other element goes through makeGateEntry to get a Gate and a PopNode keyed by its
 * gating:id, and names of elements that yield no entry are recorded. makeGates then links each
 * entry under its parent entry or the root, and makeBooleanGates builds not, and and or nodes from
 * the entries by id, so it must run after the map is filled. Problems gathered along the way are
 * shown in one notification at the end.
 */
package com.zaldaza.fensaza.application.flowdx;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.GateFigFactory;
import com.zaldaza.fensaza.core.gates.PolyGate;
import com.zaldaza.fensaza.core.nodes.AndNode;
import com.zaldaza.fensaza.core.nodes.AndOrNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.NotGateNode;
import com.zaldaza.fensaza.core.nodes.OrNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GatingMLUtil {
	private Workspace fWorkspace;
	private Sample fSample;
	private PopNode fRootNode;
	private SElement fGatingMLElement;
	/**
	 * Counts accepted gate entries; GateEntry appends it to names taken from the file, so the
	 * first accepted gate of "panel.xml" can be named "panel1".
	 */
	private int fCounter = 0;
	private String fFilename = "";
	private List<SElement> fBooleanGates = new ArrayList<SElement>();
	/**
	 * Gate entries keyed by their gating:id, used to resolve parent ids and boolean gate
	 * references.
	 */
	private Map<String, GateEntry> fRefMap = new HashMap<String, GateEntry>();
	/**
	 * Collects messages for the final notification; the parameter mismatch message is written here
	 * at most once.
	 */
	private StringWriter fWriter = new StringWriter();
	private boolean fParameterMismatch = false;

	private List<String> fUnknownElements = new ArrayList<String>();

	public GatingMLUtil(PopNode nodeToAddGate) {
		// With a null node the fields stay null, and doGatingML then returns false.
		if (nodeToAddGate == null)
			return;
		fRootNode = nodeToAddGate;
		fSample = nodeToAddGate.getSample();
		fWorkspace = nodeToAddGate.getWorkspace();
	}

	public boolean doGatingML(File f) {
		XMLUtil xmlUtil = new XMLUtil();
		SElement elem = xmlUtil.fileToElement(f);
		if (elem == null)
			return false;
		// Kept for naming gates that carry no name of their own; the element overload alone leaves
		// it empty.
		fFilename = f.getName();
		return doGatingML(elem);
	}

	public boolean doGatingML(SElement gatingMLelem) {
		if (fRootNode == null)
			return false;
		if (fWorkspace == null || fSample == null)
			return false;
		if (gatingMLelem == null)
			return false;
		fGatingMLElement = gatingMLelem;
		// Only a root named by one of the two Gating-ML root constants is accepted.
		if (!(GatingML.gatingML.equals(fGatingMLElement.getName())) && !(GatingML.gatingML2.equals(fGatingMLElement.getName())))
			return false;
		boolean ok = false;

		for (SElement se : (List<SElement>) (List) fGatingMLElement.getChildren()) {
			// Boolean gates refer to other gates by id, so they are held back until the plain
			// gates have their entries.
			if (GatingML.BooleanGate.equals(se.getName())) {
				fBooleanGates.add(se);
				continue;
			}
			GateEntry ge = makeGateEntry(se);
			if (ge != null)
				fRefMap.put(ge.fGateId, ge);
			else if (!fUnknownElements.contains(se.getName())) {
				fUnknownElements.add(se.getName());
			}
		}

		// The result reports only whether some gate was attached by makeGates; boolean gates do
		// not change it.
		ok = makeGates();
		makeBooleanGates();
		fWorkspace.inval();
		String msg = "";
		for (String s : fUnknownElements) {
			msg += s + "\n";
		}
		if (!msg.isEmpty()) {
			msg = "Could not create Gating-ML elements:\n" + msg;
		}
		// Unknown element names come first, then the parameter mismatch text, if any.
		msg += fWriter.toString();
		if (!msg.isEmpty()) {
			SDialogs.notify(msg);
		}

		return ok;
	}

	/**
	 * Attaches each entry's node under the root when its parent id is empty, or under the node of
	 * the entry with that parent id. Every entry's node is built in its constructor, so the map's
	 * iteration order does not matter. Entries whose parent id matches no entry are dropped from
	 * the map, so later boolean gates cannot refer to them.
	 */
	private boolean makeGates() {
		boolean ok = false;
		List<GateEntry> refMapsToDelete = new ArrayList<GateEntry>();
		for (GateEntry ge : fRefMap.values()) {
			String parentId = ge.fParentId;
			if (parentId.isEmpty()) {
				fRootNode.addAnalysisNode(ge.fPopNode);
				ok = true;
				continue;
			}
			GateEntry parentEntry = fRefMap.get(parentId);
			if (parentEntry == null) {
				refMapsToDelete.add(ge);
				continue;
			}
			if (parentEntry.fPopNode != null) {
				parentEntry.fPopNode.addAnalysisNode(ge.fPopNode);
				ok = true;
			}
		}

		for (GateEntry ge : refMapsToDelete) {
			fRefMap.remove(ge.fGateId);
		}

		//make sure all the Pop Nodes are up to date
		for (GateEntry ge : fRefMap.values()) {
				ge.fPopNode.update();
		}

		return ok;
	}

	/**
	 * Builds nodes from each child of every held-back BooleanGate and adds them under the root. A
	 * not child makes a NotGateNode over its one referenced node, while and or or children combine
	 * all their referenced nodes. A reference to a missing gate, or an and/or with no references,
	 * stops work on the remaining children of that BooleanGate; children with other names are
	 * skipped.
	 */
	private void makeBooleanGates() {
		for (SElement serootElem : fBooleanGates) {
			for (SElement sechild : (List<SElement>) (List) serootElem.getChildren()) {
				if (!GatingML.and.equals(sechild.getName()) && !GatingML.or.equals(sechild.getName())) {
					if (GatingML.not.equals(sechild.getName())) {
						SElement elem = sechild.getChild(GatingML.gateReference);
						if (elem == null)
							break; //fail if the boolean gate isn't correct
						String refId = elem.getString(GatingML.gateRef);
						GateEntry ge = fRefMap.get(refId);
						if (ge == null || ge.fPopNode == null)
							break; //fail if the boolean gate isn't correct
						NotGateNode notGate = new NotGateNode(ge.fPopNode);
						notGate.setName("not " + ge.fPopNode.getName());
						fRootNode.addAnalysisNode(notGate);
						notGate.update();
					}
					continue;
				}

				String boolSymbol = GatingML.and.equals(sechild.getName()) ? " & " : " or ";
				NodeList members = new NodeList();
				String gateName="";
				boolean boolGateCorrect = true;
				for (SElement gaterefElem : (List<SElement>) (List) sechild.getChildren(GatingML.gateReference)) {
					String refId = gaterefElem.getString(GatingML.gateRef);
					GateEntry ge = fRefMap.get(refId);
					if (ge == null || ge.fPopNode == null) {
						boolGateCorrect = false;
						break;
					}
					members.add(ge.fPopNode);
					gateName += ge.fPopNode.getName() + boolSymbol;
				}

				if (!boolGateCorrect)
					break;

				if (members.isEmpty())
					break;

				// Trims the trailing separator: references A and B under and give "A & B & ",
				// which becomes "A & B".
				if (gateName.endsWith(boolSymbol)) {
					gateName = gateName.substring(0, gateName.length()-boolSymbol.length());
				}

				AndOrNode andOrNode = null;
				if (GatingML.and.equals(sechild.getName())) {
					andOrNode = new AndNode(fWorkspace, fSample, members);
				} else {
					andOrNode = new OrNode(fWorkspace, fSample, members);
				}
				andOrNode.setName(gateName);
				fRootNode.addAnalysisNode(andOrNode);
				andOrNode.update();
			}

		}
	}

	/**
	 * Uses the text of custom_info/FlowRepository/name when all three are present, otherwise the
	 * value read for gating:id.
	 */
	private String getFlowRepositoryGateName(SElement gateElem) {
		String id = gateElem.getString("gating:id", gateElem.getName());
		SElement customInfo = gateElem.getChild(GatingML.custom_info);
		if (customInfo == null)
			return id;
		SElement flowRep = customInfo.getChild("FlowRepository");
		SElement nameelem = flowRep == null ? null : flowRep.getChild("name");
		return nameelem == null ? id : nameelem.getText();
	}

	public List<SElement> convertGatingMLQuadrant(SElement quadRootElem) {
		List<SElement> divs = new ArrayList<SElement>();
		boolean maybeFirst = true;
		boolean failed = false;
		for (SElement se : (List<SElement>) (List) quadRootElem.getChildren("gating:divider")) {
			if (maybeFirst) {
				SElement elem = se.getChild("data-type:fcs-dimension");
				SElement valelem = se.getChild(GatingML.gatingValue);
				if (elem == null || valelem == null) {
					failed = true;
					break;
				}
				try {
					Double.parseDouble(valelem.getText());
				} catch (NumberFormatException nfe) {
					failed = true;
				}
				maybeFirst = false;
			} else {
				SElement elem = se.getChild("data-type:fcs-dimension");
				SElement valelem = se.getChild(GatingML.gatingValue);
				if (elem == null || valelem == null) {
					failed = true;
					break;
				}
				try {
					Double.parseDouble(valelem.getText());
				} catch (NumberFormatException nfe) {
					failed = true;
					break;
				}
				break;
			}
		}

		if (failed) {
			return divs;
		}

		return divs;
	}

	/**
	 * Returns null when the factory throws or yields no gate, when the sample lacks the primary
	 * parameter or a named secondary one, or when gating:id is empty. The caller then records the
	 * element's name as unknown. A gate with a null or empty secondary name passes on its primary
	 * parameter alone.
	 */
	private GateEntry makeGateEntry(SElement gateElem) {
		Gate gate = null;
		try {
			gate = GateFigFactory.makeGate(gateElem, fWorkspace);
		} catch (Throwable t) {
			//ignore...
		}
		if (gate == null)
			return null;

		//Check the gate parameters...
		String yParam = gate.getSecondaryParameterName();
		if (!fSample.hasParameter(gate.getPrimaryParameterName()) || (yParam != null && !yParam.isEmpty() && !fSample.hasParameter(yParam))) {
			if (!fParameterMismatch)
				fWriter.append("The target sample does not have some parameters referenced in the GatingML definition\n");
			fParameterMismatch = true;
			return null;
		}

		String gateId = gateElem.getString("gating:id");

		if (gateId.isEmpty())
			return null;

		// Incremented before the entry is built, so its constructor sees a count that includes
		// this gate.
		fCounter++;

		return new GateEntry(gateElem, gate, gateId);
	}


	/**
	 * Holds one imported gate with the PopNode built for it at construction; makeGates attaches
	 * the node to the tree later.
	 */
	protected class GateEntry {
		protected SElement fGateElem;
		protected Gate fGate;
		protected String fGateId;
		protected String fParentId;
		protected PopNode fPopNode;

		protected GateEntry(SElement gateElem, Gate gate, String gateId) {
			fGateElem = gateElem;
			fGate = gate;
			fGateId = gateId;
			fParentId = fGateElem.getString("gating:parent_id");
			// Each node gets its own copy of the root's graph spec, made for the target sample.
			GraphSpec spec = fRootNode.getGraphSpec().clone(fSample);
			if (gate instanceof PolyGate)
				((PolyGate) gate).setGateResolution(1024);
			String name = getFlowRepositoryGateName(fGateElem);
			if (name.isEmpty()) {
				// Drops the last four characters of the file name, e.g. "panel.xml" gives "panel".
				// The counter is added when the root has more than one child of any kind, boolean
				// gates and unknown elements included.
				name = fFilename.substring(0, fFilename.length() - 4);
				if (fGatingMLElement.getChildren().size() > 1) //add the counter if there's more than one gate in the file
					name += fCounter;
			}

			fPopNode = new PopNode(name, fGate, spec, fWorkspace, fSample);
		}

	}
}
