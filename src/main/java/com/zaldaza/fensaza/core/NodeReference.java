/*
 * Holds a serializable pointer to a node as a root ID (a sample ID, or a group name when the group
 * flag is set) plus a path string, and turns it back into a live node on demand through the
 * workspace's sample or group manager. References are built from a live node, from raw IDs or from
 * an SElement. getElement writes rootID, an optional isGroup flag and path, which the SElement
 * constructor reads back; that constructor also accepts sampleID or groupName keys. Equality
 * compares workspace, root ID and path, and can skip the root ID so one path can match across
 * samples.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.icons.Iconable;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

/**
 * A string reference to any node in any sample or group.
 */
public class NodeReference implements Iconable, TextPresentable {
	private final Workspace fWorkspace;
	/**
	 * Sample ID for sample roots, group name for group roots; empty when a node had no resolvable
	 * root.
	 */
	protected String fRootNodeID;
	private String fPath;
	/**
	 * Chooses which manager resolves fRootNodeID; only the SElement and AppNode constructors set
	 * it, so references built from an ID and path are always sample references.
	 */
	private boolean isGroup;

	public NodeReference(Workspace workspace, SElement el) {
		this(workspace, "", el.getString(ROW_PATH));
		// The empty root ID given to the delegate is replaced here by the fallback lookup.
		fRootNodeID = resolveRootNodeID(el);
		isGroup = el.getBool("isGroup");
	}

	public NodeReference(Workspace workspace, Sample sample, String path) {
		// A null sample gives a null root ID, not an empty one.
		this(workspace, sample == null ? null : sample.getSampleID(), path);
	}

	public NodeReference(Workspace workspace, String rootNodeID, String path) {
		fWorkspace = workspace;
		fRootNodeID = rootNodeID;
		fPath = path;
	}

	/**
	 * Remember the sampleid and path of the sample or group containing the given node. For analysis nodes, use the
	 * analysis path string, for statistics use the full path string.
	 */
	public NodeReference(AppNode analNode) {
		this(analNode.getWorkspace(), "", "");
		AppNode realRoot = analNode.getRealRootNode();
		// isGroup must be set before resolveRootID runs, because that method branches on it to
		// pick the group name or the sample ID.
		isGroup = realRoot instanceof GroupNode;
		// Stays empty when getRealRootNode returns null.
		fRootNodeID = "";
		if (realRoot != null) {
			fRootNodeID = resolveRootID(realRoot);
		}
		if (analNode instanceof StatisticNode) {
			fPath = StringUtil.pathToString(analNode.getFullPath());
		} else {
			fPath = analNode.getAnalysisPathString();
		}
	}

	protected String resolveRootID(AppNode rootNode) {
		if (isGroup) {
			// The cast holds because isGroup came from an instanceof test on this same root; a
			// sample root with no Sample gives an empty ID.
			return ((GroupNode) rootNode).getGroupName();
		} else {
			Sample sample = rootNode.getSample();
			return sample != null ? sample.getSampleID() : "";
		}
	}

	public static List<NodeReference> fromNodes(List<? extends AppNode> nodes) {
		List<NodeReference> results = new ArrayList<NodeReference>();
		for (AppNode n : nodes) {
			// Null entries are skipped, so the result can be shorter than the input; the rest keep
			// their order.
			if (n != null) {
				results.add(new NodeReference(n));
			}
		}
		return results;
	}

	public static List<PopNode> getPopNodes(List<NodeReference> nodeRefs) {
		List<PopNode> popNodes = new ArrayList<PopNode>();
		for (NodeReference ref : nodeRefs) {
			// References whose node is gone or is not a population are dropped.
			PopNode pn = ref.getPopNode();
			if (pn != null) {
				popNodes.add(pn);
			}
		}
		return popNodes;
	}

	// Read the root ID from an element, falling back to sampleID, then groupName.
	private String resolveRootNodeID(SElement el) {
		String rootNodeID = "";
		rootNodeID = el.getString("rootID");
		if (rootNodeID == null || rootNodeID.isEmpty()) {
			rootNodeID = el.getString("sampleID");
		}
		if (rootNodeID == null || rootNodeID.isEmpty()) {
			rootNodeID = el.getString("groupName");
		}
		return rootNodeID;
	}

	public Workspace getWorkspace() {
		return fWorkspace;
	}

	// Convenience method.
	public Sample getSample() {
		return isGroup ? null : fWorkspace.getSampleMgr().findSampleForID(fRootNodeID);
	}

	public String getRootNodeID() {
		return fRootNodeID;
	}

	public String getPath() {
		return fPath;
	}

	public boolean hasPath() {
		return fPath != null && !fPath.isEmpty();
	}

	/**
	 * Find the node if possible,
	 */
	public AppNode getNode() {
		if (isGroup) {
			// The root is looked up through the managers on every call, so the result follows the
			// current tree and is null once the sample or group is gone.
			GroupNode groupRoot = fWorkspace.getGroupMgr().findGroupNode(fRootNodeID);
			if (groupRoot == null) {
				return null;
			}
			return groupRoot.findAnalysisNodeDeep(fPath);
		} else {
			Sample sample = fWorkspace.getSampleMgr().findSampleForID(fRootNodeID);
			if (sample == null) {
				return null;
			}
			return sample.getSampleNode().findAnalysisNodeDeep(fPath);
		}
	}

	public ParentNode getRootNode() {
		if (isGroup) {
			return fWorkspace.getGroupMgr().findGroupNode(fRootNodeID);
		} else {
			Sample sample = fWorkspace.getSampleMgr().findSampleForID(fRootNodeID);
			return sample == null ? null : sample.getSampleNode();
		}
	}

	// The parent node, if possible
	public ParentNode getParent() {
		AppNode parent = null;
		ParentNode root = getRootNode();
		if (root != null) {
			// For path "A/B/C" lastSep is 3 and the lookup uses "A/B"; for "A" lastSep is -1,
			// Math.max clamps it to 0, and the lookup uses the empty path.
			int lastSep = fPath.lastIndexOf('/');
			parent = root.findAnalysisNodeDeep(fPath.substring(0, Math.max(lastSep, 0)));
		}
		// Null both when nothing is found and when the found node is not a ParentNode.
		return (parent instanceof ParentNode) ? (ParentNode) parent : null;
	}

	// Convert sampleID and path to a node, rebased on a new sample.
	public AppNode getNodeRelativeToSample(Sample sample) {
		if (sample == null) {
			return null;
		}
		// Uses only fPath and ignores fRootNodeID and isGroup, so a path recorded on one sample
		// can be looked up in another.
		return sample.getSampleNode().findAnalysisNodeDeep(fPath);
	}

	public PopNode getPopNode() {
		AppNode analysisNode = getNode();
		if (analysisNode != null && analysisNode.isPopNode()) {
			return (PopNode) analysisNode;
		} else {
			return null;
		}
	}

	public StatisticNode getStatisticNode() {
		AppNode analysisNode = getNode();
		if (analysisNode != null && analysisNode.isStatisticNode()) {
			return (StatisticNode) analysisNode;
		} else {
			return null;
		}
	}

	private static final String ROW_PATH = "path";

	public SElement getElement() {
		SElement el = new SElement("NodeReference");
		el.setString("rootID", fRootNodeID);
		// The flag is written only when true, so sample references carry no isGroup attribute.
		if (isGroup) {
			el.setBool("isGroup", true);
		}
		el.setString(ROW_PATH, fPath);
		return el;
	}

	public void addToElement(SElement e) {
		// Writes the root ID under both dataset keys and leaves out the group flag.
		e.setString("dataset", fRootNodeID);
		e.setString("originalDataset", fRootNodeID);
		e.setString(ROW_PATH, fPath);
	}

	public SElement getRowElement() {
		// Reusing getElement keeps the rootID, isGroup and path keys that the SElement constructor
		// reads.
		SElement el = getElement();
		el.setName("Row");
		return el;
	}

	@Override
	public String toString() {
		return getElement().toString();
	}

	public boolean isReferencedNode(AppNode node) {
		return isReferencedNode(node, false);
	}

	public boolean isReferencedNode(AppNode node, boolean ignoreRootID) {
		if (node == null) {
			return false;
		}
		// Without ignoreRootID a node outside the tree never matches; with it, such nodes are
		// compared by workspace and path only.
		if (!node.isInTree() && !ignoreRootID) {
			return false;
		}
		NodeReference ref = new NodeReference(node);
		return this.equals(ref, ignoreRootID);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof NodeReference)) {
			return false;
		}
		return this.equals((NodeReference) obj, false);
	}

	public boolean equals(NodeReference ref, boolean ignoreRootID) {
		// ignoreRootID drops only the root ID test; workspace and path must still match.
		return StringUtil.areEqual(this.getWorkspace(), ref.getWorkspace())
				&& (ignoreRootID || StringUtil.areEqual(this.getRootNodeID(), ref.getRootNodeID()))
				&& StringUtil.areEqual(this.getPath(), ref.getPath());
	}

	@Override
	public int hashCode() {
		// Builds a key such as "<workspace hash>:sample:S1:A/B" and returns the hash of that
		// string.
		final StringBuilder hash = new StringBuilder();
		hash.append(this.getWorkspace().hashCode());
		hash.append(":");
		hash.append(isGroup ? "group:" : "sample:");
		hash.append(this.getRootNodeID());
		hash.append(":");
		hash.append(this.getPath());
		return hash.toString().hashCode();
	}

	@Override
	public String getPresentationString() {
		// getSample is null for group references or removed samples, so the root ID is shown then.
		Sample sample = getSample();
		String rootName = sample == null ? fRootNodeID : sample.getName();
		// An empty path shows only the root name, e.g. "Tube1"; otherwise "Tube1/Lymphocytes".
		return rootName + (hasPath()? "/" + getPath() : "");
	}

	@Override
	public Icon getIcon() {
		AppNode node = getNode();
		return node ==null? null : node.getRowIcon();
	}
}
