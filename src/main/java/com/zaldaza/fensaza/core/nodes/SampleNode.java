/*
 * Serves as the root of one sample's analysis tree: a sample is linked to this node, and its
 * compensation and normalization child nodes are created once in init. Counts, names and most
 * table text come from the Sample. Requests for statistics and quadrants go to the query master.
 * Deleting the node goes through the workspace's sample manager. Children are checked by
 * canAcceptAsChild, and derived parameter nodes are replaced by identifier so that at most one per
 * identifier sits under the sample.
 */
package com.zaldaza.fensaza.core.nodes;

import com.fensaza.normalization.NormalizationModel;
import com.fensaza.normalization.NormalizationNode;
import com.zaldaza.fensaza.application.compeditor.CompMatrixNode;
import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterNode;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyKey;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

/**
 * Root node of a sample's analysis tree.
 */
public final class SampleNode extends PopNode {
	/**
	 * Assigned in init, which both constructors call; init also points the sample back at this
	 * node.
	 */
	private Sample fSample = null;
	private CompMatrixNode fCompMatrixNode;
	private NormalizationNode fNormalizationNode;
	// While FALSE, queries of this sample do not use fast preview; null leaves it to the sample.
	private Boolean fForceUseFastPreview = null;
	public static final Color sampleTint = new Color(240, 240, 255);

	protected SampleNode(Workspace fWorkspace, Sample sample) {
		super(fWorkspace, sample);
		init(sample, null, null);
	}

	/**
	 * init runs before setElement, so the compensation and normalization children exist before the
	 * stored element is applied.
	 */
	protected SampleNode(Sample sample, SElement selement, CompensationMatrix.MatrixID matrixId,
			NormalizationModel.ModelID modelId) {
		super(sample.getWorkspace(), sample);
		init(sample, matrixId, modelId);
		setElement(selement);
	}

	/**
	 * Either id may be null, as the first constructor passes; the id is handed unchanged to the
	 * child node that uses it.
	 */
	protected void init(Sample sample, CompensationMatrix.MatrixID matrixId, NormalizationModel.ModelID modelId) {
		fSample = sample;
		fSample.setSampleNode(this);
		// create compensation node
		fCompMatrixNode = new CompMatrixNode(getWorkspace(), matrixId);
		addAnalysisNode(fCompMatrixNode, null, false);

		// create normalization node
		fNormalizationNode = new NormalizationNode(getWorkspace(), modelId);
		addAnalysisNode(fNormalizationNode, null, false);
	}

	@Override
	public boolean isSampleNode() {
		return true;
	}

	@Override
	public Sample getSample() {
		return fSample;
	}

	@Override
	public boolean isInTree() {
		return true;
	}

	/**
	 * A sample node is its own root, so upward walks for the root end here.
	 */
	@Override
	public final AppNode getRootNode() {
		return this;
	}

	@Override
	public final String getElementName() {
		return "SampleNode";
	}

	@Override
	public void delete() {
		// Removal goes through the sample manager rather than detaching this node directly.
		fSample.getWorkspace().getSampleMgr().removeSample(fSample);
	}

	public Icon getRowIcon() {
		return WorkspaceIcons.sampleIcon;
	}

	public boolean isAllowedParentNode(ParentNode parent) {
		// A root node never takes a parent.
		return (false);
	}

	/*
	 * Remove all sample node children for a group.
	 */
	@SuppressWarnings("unchecked")
	public void deleteGroupChildren(Group group) {
		List children = getChildren();
		if (children == null)
			return;
		// Iterates over an array copy, so a child's delete that changes the child list does not
		// disturb the loop; groups are compared by identity.
		AppNode[] nodes = (AppNode[]) children.toArray(new AppNode[children.size()]);
		for (AppNode curNode : nodes) {
			if (curNode.getGroup() == group)
				curNode.delete();
		}
	}

	public final URI getFileURI() {
		Sample sample = getSample();
		return (sample == null) ? null : sample.getFileUri();
	}

	@Override
	public final String getName() {
		Sample sample = getSample();
		return (sample == null) ? null : sample.getName();
	}

	public String getDisplayName() {
		Sample sample = getSample();
		return sample != null ? sample.getDescriptor() : "bad sample";
	}

	public SampleNode getSampleNode() {
		return this;
	}

	@Override
	public final int getCount() {
		// The sample's total event count, or 0 when no sample is set.
		return (fSample != null) ? fSample.getTotal() : 0;
	}

	@Override
	public double getFrequency() {
		// A sample is always the whole of itself.
		return 1;
	}

	@Override
	public final String getTextValue(AppNodePropertyKey key) {
		// The Statistic column is blank for a sample row; most other keys read straight from the
		// sample.
		switch (key) {
		case Statistic:
			return "";
		case FileName:
			return fSample.getShortFilename();
		case Name:
			return fSample.getName();
		case FileUri:
			return fSample.getFileUriString();
		case CollectionTime:
			return fSample.getCollectionTime();
		case WellID:
			return fSample.getWellID() == null ? "" : fSample.getWellID().getDisplayString();
		case CompensationMatrix:
			return fSample.getCompensationMatrixName();
		case Transformation:
			return fSample.getTransformationsElement(this, true).toString();
		case Annotation: {
			// An own annotation wins; if it is empty and the preference is on, the $COM keyword is
			// tried, then $Comment, and null becomes "".
			String annotation = super.getTextValue(key);
			// fall back to the sample's comment keywords when the preference is set
			if (StringUtil.isEmpty(annotation) && (Boolean) getPrefs()
					.get((BaseDescriptor) FJPrefsFJML.Workspace.sampleCommentAsAnnotation)) {
				annotation = getSample().getKey("$COM");
				if (StringUtil.isEmpty(annotation)) {
					annotation = getSample().getKey("$Comment");
				}
			}
			return annotation == null ? "" : annotation;
		}
		case GraphSpec:
		case Cells:
			return super.getTextValue(key);
		default:
			return "";
		}
	}

	/*
	 * Removes references to the given group. Does nothing for a sample node.
	 */
	public void removeReference(Group group) {
	}

	public SElement getElementShallow() {
		SElement element = super.getElementShallow();
		// Adds the sample's ID to the element built by the superclass.
		element.setAttribute("sampleID", getSample().getSampleID());

		return element;
	}

	public boolean canAcceptAsChild(AppNode newChild) {
		// CompensationNode is rejected first; a population is accepted if ungated or if its gate
		// applies to this sample; a platform node decides by its own canAcceptParent; anything
		// else is accepted.
		if (newChild instanceof CompensationNode) {
			return false;
		} else if (newChild instanceof PopNode) {
			Gate gate = ((PopNode) newChild).getGate();
			if (gate == null)
				return true;
			return gate.canApplyToNode(this);
		}
		if (newChild.isPlatformNode()) {
			return (((PlatformNode) newChild).canAcceptParent(this));
		}
		return true;
	}

	public void updateTraversal() {
		// Skips the traversal once the workspace is no longer among the application's open
		// workspaces.
		if (!FJApplicationInfo.getApplication().getWorkspaces().contains(fWorkspace)) {
			return;
		}
		super.updateTraversal();
	}

	public void collectAllPopulationPaths(List<String> resultList) {
		for (AppNode popNode : (Iterable<AppNode>) getChildren()) {
			popNode.collectAllPopulationPaths(resultList);
		}
	}

	/**
	 * Adds the analysis path of every gated population under this sample to paths.
	 */
	public void getAllGatePaths(List<String> paths) {
		// Gathers every population below the sample, then keeps only those with a gate.
		List<PopNode> pops = new ArrayList<PopNode>();
		collectPopNodesRecursive(pops);
		for (PopNode pop : pops) {
			if (pop.getGate() != null)
				paths.add(pop.getAnalysisPathString());
		}
	}

	public Boolean getForceUseFastPreview() {
		return fForceUseFastPreview;
	}

	public void setForceUseFastPreview(Boolean force) {
		fForceUseFastPreview = force;
	}

	public void validate() {
		super.validate();
	}

	/**
	 * Two sample nodes are equal when their samples match by ID; this overloads equals(AppNode)
	 * rather than equals(Object).
	 */
	public boolean equals(AppNode node) {
		if (!(node instanceof SampleNode)) {
			return (false);
		}
		return (getSample().equalsByID(((SampleNode) node).getSample()));
	}

	public boolean isEstimate() {
		return fSample.isEstimate();
	}

	public CompMatrixNode getCompNodeChild() {
		return fCompMatrixNode;
	}

	public NormalizationNode getNormalizationNode() {
		return fNormalizationNode;
	}

	public void doStatsQuery() {
		getQueryMaster().doStatsQuery();
	}

	public void makeQuadRequest(NodeList includedQuads, GraphSpec graphSpec) {
		getQueryMaster().makeQuadRequests(graphSpec);
	}

	public void addOrReplaceDerivedParameterNode(DerivedParameterNode dpn) {
		// At the first child that is a derived parameter node with the same identifier, the old
		// node is swapped for dpn, which is parented here; the loop returns at once after changing
		// the list. With no match, dpn is added as a new analysis node.
		String dpid = dpn.getIdentifier();
		NodeList nl = getActualChildren();
		for (AppNode child : (Iterable<AppNode>) nl) {
			if (child.isDPNode() && dpid.equals(child.getIdentifier())) {
				nl.remove(child);
				nl.add(dpn);
				dpn.setParent(this);
				return;
			}
		}
		addAnalysisNode(dpn);
	}

}
