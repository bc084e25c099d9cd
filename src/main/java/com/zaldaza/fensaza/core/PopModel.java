/*
 * Models one plotted layer of a chart. It holds the layer's legend style, a reference to the node
 * it was created from, a reference to the node bound for the current iteration, the node's
 * analysis path, a key-sample discriminator value and a cached panel modulo. The layer is built
 * either from saved XML through setElement or from a graph node. bind(Iteration) resolves the
 * current node by finding the same path under another sample. getNode reads that binding or, when
 * none exists, looks the node up through the iteration. getElement writes the saved form back out,
 * and makeRequest turns the resolved node into an engine request.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.compeditor.view.CEEditor;
import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsNode;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSGroupMgr;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.dots.DotShape;
import com.zaldaza.lib.gui.undo.FJUndoManager;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.mvc.AbstractModel;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;

import javax.swing.undo.UndoManager;

/**
 * An instance of this class represents a population in the chart -- an x-y
 * data-version of a plotting element in a graph.
 */
public class PopModel extends AbstractModel implements StringDefs {

	/**
	 * Node the layer was created or loaded for; bind starts from it, and getSignature and
	 * getElement take its root node ID.
	 */
	private NodeReference fOriginalNodeRef;

	/**
	 * Node bound for the current iteration by bind; it stays null until bind runs, or when bind
	 * resolves no node.
	 */
	private NodeReference fNodeRef;

	private LegendSpec fSpec;
	private CompensationMatrix fCustomComp;
	/**
	 * Per-layer overrides; this class only stores them and hands them back through the getters
	 * below.
	 */
	private GraphSpec fCustomGraphSpec;

	/**
	 * Analysis path of the node within its sample; bind and getNode use it to find the matching
	 * node under other samples.
	 */
	private String fPath = "";
	private String fDiscriminatorValue = ""; // used with key samples
	/**
	 * Zero means unknown; getPanelModulo computes the value on first use and caches it here.
	 */
	private int fPanelModulo = 0; // no modulo set

	private LEChartController fController;
	boolean verbose = true;

	public static String getElementName() {
		return "DataLayer";
	}

	/**
	 * The first layer (no chart model, or depth 0) takes the graph's foreground color and fill;
	 * later layers get a unique layer color. Dot size is the graph's large-dot size when large
	 * dots are drawn, otherwise 1.
	 */
	private PopModel(LEChartController c) {
		fController = c;
		Workspace ws = fController.getWorkspace();

		int layerCount = c.getModel() == null ? 0 : c.getModel().depth();
		if (layerCount == 0) {
			fSpec = new LegendSpec(c.getGraphSpec().getForeColor(), c.getGraphSpec().getSettings().getFill(), null, ws);
		} else {
			Color randomColor = c.getModel().getUniqueLayerColor();
			fSpec = new LegendSpec(randomColor, ws);
		}
		fSpec.setDotSize(c.getGraphSpec().getDrawLargeDots() ? c.getGraphSpec().getLargeDotSize() : 1, null);
		fSpec.setLineWeight(c.getGraphSpec().getLineWeight(), null);
	}

	public PopModel(LEChartController c, SElement mc) {
		this(c);
		// setElement reads the workspace and editor through fController, so the chained
		// constructor must set it first.
		setElement(mc); // uses fController
	}

	public PopModel(LEChartController graphSpecPane, GraphNode topNode) {
		// GraphNode (instead of PopNode) because kinetics nodes can be used as layers
		this(graphSpecPane);
		if (topNode == null)
			Log.error("null graphNode in PopModel constructor");
		else {
			if (topNode instanceof GraphNode)
				fOriginalNodeRef = new NodeReference(topNode);
			// Stored so bind can find the node at the same path under a different sample.
			fPath = topNode.getAnalysisPathString();
		}
	}

	/**
	 * Identifies a layer by root node ID and path; hashCode and equals agree, so it can serve as a
	 * hash key. A root of "S1" and path "Lymph" print as "S1:Lymph".
	 */
	public static class PopModelSignature {
		String path, rootNodeId;

		public PopModelSignature(String path, String nodeid) {
			this.path = path;
			this.rootNodeId = nodeid;
		}

		@Override
		public String toString() {
			return rootNodeId + ":" + path;
		}

		@Override
		public int hashCode() {
			return rootNodeId.hashCode() * 31 + path.hashCode();
		}

		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof PopModelSignature))
				return false;
			PopModelSignature other = (PopModelSignature) obj;
			return (rootNodeId == null && other.rootNodeId == null || rootNodeId.equals(other.rootNodeId)) &&
					(path == null && other.path == null || path.equals(other.path));
		}
	}

	public PopModelSignature getSignature() {
		// A layer without an original node uses an empty root ID.
		return new PopModelSignature(fPath, fOriginalNodeRef == null ? "" : fOriginalNodeRef.fRootNodeID);
	}

	public void setControl(boolean isControl) {
		fSpec.setControl(isControl);
	}

	public void setControl() {
		// Flips the current control flag.
		setControl(!isControl());
	}

	public boolean isControl() {
		return fSpec.isControl();
	}

	public String getPath() {
		return fPath;
	}

	public String getDiscriminatorValue() {
		return fDiscriminatorValue;
	}

	public boolean isEmpty() {
		// True only when neither the current nor the original reference resolves to a node.
		return fNodeRef == null && getOriginalNode() == null;
	}

	public LegendSpec getLegendSpec() {
		return fSpec;
	}

	public void setColor(Color c, UndoManager undo) {
		fSpec.setColor(c, undo);
	}

	public Color getColor() {
		return fSpec.getColor();
	}

	public void setDotShape(DotShape dotShape, FJUndoManager undo) {
		fSpec.setDotShape(dotShape, undo);
	}

	public DotShape getDotShape() {
		return fSpec.getDotShape();
	}

	public Integer getDotSize() {
		return fSpec.getDotSize();
	}

	public void setDotSize(Integer dotSize, FJUndoManager undo) {
		fSpec.setDotSize(dotSize, undo);
	}

	public LineWeight getLineWeight() {
		return fSpec.getLineWeight();
	}

	public void setLineWeight(LineWeight lineWeight, FJUndoManager undo) {
		fSpec.setLineWeight(lineWeight, undo);
	}

	public CompensationMatrix getCompensationOverride() {
		return fCustomComp;
	}

	public void setCompensationOverride(CompensationMatrix comp) {
		fCustomComp = comp;
	}

	public GraphSpec getGraphSpecOverride() {
		return fCustomGraphSpec;
	}

	public void setGraphSpecOverride(GraphSpec spec) {
		fCustomGraphSpec = spec;
	}

	public void setController(LEChartController pane) {
		fController = pane;
	}

	public LEChartController getController() {
		return fController;
	}

	public Workspace getWorkspace() {
		return fController.getWorkspace();
	}

	/**
	 * @return the Group for the current iteration value, null if no current iteration.
	 */
	public Group getIterationGroup() {
		Iteration it = getController().getMainChart().getCurrentIteration();
		String iterationGroupName = it == null ? null : it.getGroupName();
		// No iteration, or an empty group name, yields null; the group lookup itself can also
		// return null.
		if (!StringUtil.isEmpty(iterationGroupName)) {
			WSGroupMgr gm = getWorkspace().getGroupMgr();
			return gm.findGroup(iterationGroupName);
		}
		return null;
	}

	public void setElement(SElement elem) {
		// Cleared first, so a missing sampleID leaves the layer with no original node.
		fOriginalNodeRef = null;
		fPath = elem.getString("path");
		fDiscriminatorValue = elem.getString("discriminatorValue");
		fPanelModulo = elem.getInt("panelValue");
		String sampleID = elem.getString("sampleID");

		// try to find the samples in the same group as the layer's iteration.
		// if we don't know an iteration just point to the all samples group.
		Workspace ws = getWorkspace();
		// The saved sample is looked up in the group of the current layout's iteration, or in the
		// all-samples group when that has none.
		Group compareGroup = fController.getEditor().getLEditor().getCurLayout().getIteration().getGroup();
		if (compareGroup == null)
			compareGroup = ws.getGroupMgr().getAllSamplesGroup();

		// When the sample is found, its ID replaces the saved one; otherwise the saved ID is used
		// as is.
		Sample s = compareGroup.findSampleByID(sampleID);
		if (s != null)
			sampleID = s.getSampleID();

		if (!StringUtil.isEmpty(sampleID))
			fOriginalNodeRef = new NodeReference(getWorkspace(), sampleID, fPath);

		// Replaces the default legend spec built by the constructor with the saved one.
		fSpec = new LegendSpec(elem.getChild("LegendSpec"));
	}

	public SElement getElement() {
		SElement elem = new SElement(getElementName());
		elem.setString("path", fPath);
		// getPanelModulo may compute and cache the modulo while the element is being written.
		elem.setInt("panelValue", getPanelModulo());
		elem.setString("discriminatorValue", getDiscriminatorValue());
		NodeReference nodeRef = getOriginalNodeRef();
		if (nodeRef != null) {
			// sampleGMID, the sample's index within the iteration group, is written only when an
			// iteration group exists.
			Group iterationGroup = getIterationGroup();
			if (iterationGroup != null) {
				int groupID = iterationGroup.getIndexOfSample(nodeRef.getRootNodeID());
				elem.setInt("sampleGMID", groupID);
			}
			elem.setString("sampleID", nodeRef.getRootNodeID());
		}
		elem.addContent(fSpec.getElement());
		return elem;
	}

	/**
	 * @return the modulo for binding this layer to a sample
	 */
	public int getPanelModulo() {
		// A positive cached value is returned directly.
		if (fPanelModulo > 0)
			return fPanelModulo;
		NodeReference nodeRef = getOriginalNodeRef();
		if (nodeRef != null) {
			Sample s = nodeRef.getSample();
			Iteration it = fController.getMainChart().getCurrentIteration();
			int panelSize = it == null ? 0 : it.getPanelSize();
			// With no current iteration, 0 is returned and nothing is cached.
			if (it == null)
				return 0;
			// A panel size below 1 is treated as 1.
			if (panelSize < 1)
				panelSize = 1; // Unknown panel modulo
			Group g = it.getGroup();
			if (g == null)
				return 0;
			// The modulo is cached only when the iteration group contains the sample; otherwise
			// fPanelModulo stays 0 and the result is max(1, 0) = 1.
			if (g.containsSample(s))
				fPanelModulo = g.getSampleModulo(s, panelSize);
		}
		return Math.max(1, fPanelModulo);
	}

	/**
	 * This layer's panel has been removed from the iteration
	 */
	public void clearModulo() {
		fPanelModulo = 0;
	}

	public void setNode(GraphNode n) {
		fOriginalNodeRef = new NodeReference(n);
	}

	/**
	 * Each reference is compared by identity and repointed on its own. A layer whose original and
	 * current node are the same node therefore has both updated.
	 */
	public void nodeReplaced(PopNode origNode, PopNode newNode) {
		if (getOriginalNode() == origNode)
			fOriginalNodeRef = new NodeReference(newNode);
		if (getCurrentNode() == origNode)
			fNodeRef = new NodeReference(newNode);
	}

	public GraphNode getNode() {
		return getNode(true);
	}

	/**
	 * Returns the node for the current iteration, looking it up in the iteration's group
	 * if no current node is bound.
	 *
	 * @param reallyUseCurrent if false, fall back to the original node when no current node is bound
	 * @return GraphNode
	 */
	public GraphNode getNode(boolean reallyUseCurrent) {
		if (!reallyUseCurrent && verbose) System.out.println("NOT STRICT");
		// In the compensation editor, the original node is always used and the iteration binding
		// is ignored.
		if (fController.getEditor() instanceof CEEditor)
			return getOriginalNode();
		// With reallyUseCurrent false and no current binding, the original node is used; otherwise
		// the current node is used, and it may be null.
		GraphNode n = fNodeRef == null && !reallyUseCurrent ? getOriginalNode() : getCurrentNode();
		// When no node resolved and the editor is not batching, the node is found through the
		// current iteration instead.
		if (n == null && !fController.getLEditor().isBatching()) {
			Iteration it = fController.getMainChart().getCurrentIteration();
			if (it == null || it.isIterationOff())
				return getOriginalNode();
			String groupName = it.getGroupName();
			Group g = fController.getWorkspace().getGroupMgr().findGroup(groupName);
			if (g != null) {
				SampleList sList = g.getSampleList();
				// bind updates fNodeRef as a side effect. The node returned here comes from the
				// sample found by discriminator value and panel modulo, not from fNodeRef.
				bind(it);
				Sample s = it.findSample(sList, fDiscriminatorValue, getPanelModulo());
				if (s != null || s != null) {
					// The node at this layer's path under the found sample is returned only if it
					// is a GraphNode.
					AppNode node = s.getSampleNode().findDescendant(getPath());
					if (node != null && node instanceof GraphNode)
						return (GraphNode) node;
				}
			}
		}
		return n;
	}

	public Sample getSample() {
		return getNode(true) == null ? null : getNode(true).getSample();
	}

	public Sample getOriginalSample() {
		GraphNode n = getOriginalNode();
		return n == null ? null : n.getSample();
	}

	public GraphNode getOriginalNode() {
		NodeReference nodeRef = getOriginalNodeRef();
		return nodeRef == null ? null : (GraphNode) nodeRef.getNode();
	}

	public GraphNode getCurrentNode() {
		return fNodeRef == null ? null : (GraphNode) fNodeRef.getNode();
	}

	/**
	 * Node has been explicitly or automatically changed by iteration
	 */
	public void changeNode(GraphNode node) {
	}

	public NodeReference getOriginalNodeRef() {
		return fOriginalNodeRef;
	}

	/**
	 * With bindAlways set, the newly bound node also becomes the original, so later binds start
	 * from it.
	 */
	public void bind(Iteration it, boolean bindAlways) {
		bind(it);
		if (bindAlways)
			fOriginalNodeRef = fNodeRef;
	}

	public void bind(Iteration it) { // bind this layer to the correct sample.
		// With no iteration, the current node is simply the original one.
		if (it == null) {
			fNodeRef = getOriginalNodeRef();
			return;
		}
		String groupname = it.getGroupName();

		WSGroupMgr gm = getWorkspace().getGroupMgr();

		Group newParentGroup;
		// The group name "workspaceSelection" stands for the workspace's current group.
		if (groupname.equals("workspaceSelection"))
			newParentGroup = gm.getCurrentGroup();
		else
			newParentGroup = gm.findGroup(it.getGroupName());
		if (newParentGroup == null)
			newParentGroup = gm.getAllSamplesGroup(); // defense

		GraphNode origLocation = getOriginalNode();
		// Control layers stay on their original node whatever the iteration.
		if (origLocation != null && isControl()) {
			fNodeRef = new NodeReference(origLocation);
			return;
		}

		// With no original node, a starting node is chosen instead. Key iterations search by the
		// stored discriminator value, first with the full iteration criteria and then by
		// discriminator alone. Panel and sample iterations take the group's first sample.
		if (origLocation == null) { //  Rebind based on (old) key sample discriminator value
			if (it.isKeyIteration()) {
				String discVal = getDiscriminatorValue(); // if this layer was based on an older iteration the discriminator will still be set
				if (discVal != null && discVal.length() > 0) {
					Sample s = newParentGroup.findSample(it.getIterationType(), it.getIterationValue(), it.getIterationKeyword(), it.getDiscriminator(), discVal);
					if (s == null)
						s = newParentGroup.findSample(it.getDiscriminator(), fDiscriminatorValue);
					if (s != null)
						origLocation = s.getSampleNode();
				}
			} else if (it.isPanelIteration() || it.isSampleIteration()) {
				if (newParentGroup.getSampleCount() > 0)
					origLocation = newParentGroup.getFirstSample().getSampleNode();
			}
		}

		GraphNode n = null;

		// A control layer keeps the starting node. A sample iteration asks the iteration with
		// modulo 0, and a panel iteration asks with the layer's panel modulo. A keyword key
		// iteration first refreshes the discriminator value from the starting sample and then asks
		// with modulo 1. Any other case keeps the starting node.
		if (isControl())
			n = origLocation;
		else if (it.isSampleIteration())
			n = it.getCurrentNode(origLocation, fPath, null, 0);
		else if (it.isPanelIteration())
			n = it.getCurrentNode(origLocation, fPath, null, getPanelModulo());
		else if (it.isKeyIteration() && it.getIterationKeyword() != null && !it.getIterationKeyword().isEmpty()) {
			if (origLocation != null)
				fDiscriminatorValue = origLocation.getSample().get(it.getDiscriminator());

			n = it.getCurrentNode(origLocation, fPath, fDiscriminatorValue, 1);
		} else if (origLocation != null)
			n = origLocation;

		// If no node resolved, the current binding is cleared.
		fNodeRef = n != null ? new NodeReference(n) : null;
	}

	/**
	 * Returns null when no node resolves, and kinetics nodes write their own query. Otherwise an
	 * "A" engine request is built for the node's sample, using the compensation request string.
	 */
	public SElement makeRequest(GraphSpec graphSpec, String compRequest) {
		GraphNode graphNode = getNode();
		if (graphNode == null)
			return null;

		if (graphNode instanceof KineticsNode)
			return ((KineticsNode) graphNode).writeQuery(false);

		return new EngineRequestElement(graphNode, "A", graphSpec, graphNode.getSample(), true, compRequest, null);
	}

	/**
	 * Same resolution as the overload above, but builds a "CompRequest" request carrying the given
	 * compensation matrix.
	 */
	public SElement makeRequest(GraphSpec graphSpec, CompensationMatrix comp) {
		GraphNode graphNode = getNode();
		if (graphNode == null)
			return null;

		if (graphNode instanceof KineticsNode)
			return ((KineticsNode) graphNode).writeQuery(false);

		return new EngineRequestElement(graphNode, "CompRequest", graphSpec, comp);
	}

	public String describe(int pad) {
		// Two spaces per pad level, so a pad of 2 indents by four spaces.
		StringBuilder ind = new StringBuilder();
		for (int i = 0; i < pad; i++)
			ind.append("  ");

		StringBuilder rtn = new StringBuilder();
		rtn.append(ind).append(this.getClass().getSimpleName()).append("=").append(this.hashCode()).append("\t[");
		GraphNode graphPop = this.getNode();
		// Node, path and sample details are appended only when a node resolves.
		if (graphPop != null) {
			rtn.append(ind).append(" node=").append(graphPop.getAnalysisPathString()).append('\t');
			rtn.append(ind).append(" path=").append(graphPop.getPath()).append('\t');
			rtn.append(ind).append(" sample=").append(graphPop.getSample().getShortFilename());
		}
		rtn.append("]\n");
		return rtn.toString();
	}

	public String toString() {
		// getNode may bind the layer to the current iteration while the string is being built.
		GraphNode node = this.getNode();
		return "[PopModel: " + (node == null ? "null" : node.getName()) + " - " +
				(fSpec == null ? "noSpec" : ColorUtil.colorToString(fSpec.getColor())) + "]";
	}
}
