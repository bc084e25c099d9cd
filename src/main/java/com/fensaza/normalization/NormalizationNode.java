/*
 * Attaches one normalization model to a sample as a tree node, keeping only the model's ID and
 * resolving it through the workspace's normalization-model table whenever the model is needed.
 * setModel is the single path that changes the ID: it can validate the new model against this
 * node's sample, drops the old model from the table once no other sample refers to it, then
 * notifies the sample. The sample is also notified when the node is added and when it is detached,
 * and the row badge is filled from the current model.
 */
package com.fensaza.normalization;

import com.fensaza.normalization.NormalizationModel.ModelID;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

import javax.swing.Icon;

public class NormalizationNode extends AppNode implements NormBadgeRenderInfo.Configurer {
	private static final DictKey EMPTY_NORM_NODE = new DictKey("plat.comp.normnode.empty");

	private NormalizationModel.ModelID fModel;

	/**
	 * Row icon bound to this node, so it can ask the node for its own state when painted.
	 */
	NormalizationIcon fMyIcon = new NormalizationIcon(this);

	public NormalizationNode(Workspace acq, ModelID model) {
		super(acq);
		setModel(model, false);
	}

	public NormalizationNode(Workspace acq, SElement e) {
		super(acq);
		setElement(e);
	}

	@Override
	public boolean isCompMatrixNode() {
		return true;
	}

	@Override
	public String getName() {
		NormalizationModel m = getModel();
		return m != null ? m.getName() : EMPTY_NORM_NODE.lookup();
	}

	public String getModelName() {
		NormalizationModel m = getModel();
		return m != null ? m.getName() : null;
	}

	/**
	 * Convenience overload: a null model becomes a null ID, which clears the node without
	 * validation.
	 */
	public void setModel(NormalizationModel model, boolean validate) {
		setModel(model == null ? null : model.getID(), validate);
	}

	public synchronized void setModel(final ModelID modID, boolean validate) {
		// if no difference
		if (StringUtil.areEqual(modID, fModel))
			return;

		// validate the model
		if (validate && modID != null) {
			// With validate set, an ID missing from the table or invalid for this node's sample is
			// refused and the old model stays. A null ID skips this block, so clearing always goes
			// through.
			NormalizationModel model = getWorkspace().getNormalizationModels().get(modID);
			if (model == null || !model.valid(getSample()))
				return;
		}

		// remove old reference if unused
		if (fModel != null) {
			// Before switching, the old model is removed from the workspace table if no other
			// sample still uses it. The comparison is by value, so an equal ID held as a
			// different object counts as used.
			boolean used = false;
			for (Sample s : getWorkspace().getSampleMgr().getSamples())
				used |= s != getSample() && s.getNormalizationModel() != null
						&& StringUtil.areEqual(s.getNormalizationModel().getID(), fModel);
			// delete if not
			if (!used)
				getWorkspace().getNormalizationModels().remove(fModel);
		}

		// The field changes only after the cleanup above, so the entry that may be removed is
		// always the old ID, never the new one.
		fModel = modID;
		notifyNormalizationChanged();
	}

	/**
	 * Synchronized like setModel, so a reader never sees the ID while a switch is halfway done.
	 */
	synchronized public ModelID getModelID() {
		if (fModel != null)
			return fModel;
		return null;
	}

	public NormalizationModel getModel() {
		// Looked up on every call rather than cached, so name, badge and usage colour follow the
		// current table entry for the ID.
		return getWorkspace().getNormalizationModels().get(getModelID());
	}

	@Override
	public void postAdd() {
		notifyNormalizationChanged();
	}

	@Override
	public void setParent(ParentNode parent) {
		// On detach the sample is notified before super.setParent runs, so the notification goes
		// out before the parent link changes.
		if (parent == null)
			notifyNormalizationChanged();
		super.setParent(parent);
	}

	protected void notifyNormalizationChanged() {
		Sample sample = getSample();
		if (sample != null)
			sample.notifyNormalizationChanged();
	}

	public void restoreToAquisition() {
		// Clears the model without validation; through setModel this also removes the old model
		// from the table when no other sample uses it.
		setModel((ModelID) null, false);
	}

	@Override
	public void collectDirtyNodes(List<AppNode> dirtyNodes, int category) {
	}

	@Override
	public String findStatNodeValue(ColumnSpec specification) {
		// TODO: not implemented
		return "TBD: NormalizationNodeStatValue";
	}

	@Override
	public String getElementName() {
		return "Normalization";
	}

	@Override
	public void setElement(SElement e) {
		super.setElement(e);
	}

	@Override
	public SElement getElement() {
		return null;
	}

	@Override
	public Icon getRowIcon() {
		return fMyIcon;
	}

	@Override
	public void configureNormBadge(NormBadgeRenderInfo riInfo) {
		// reset to the defaults
		riInfo.reset();

		// get this model
		NormalizationModel model = getModel();
		if (model != null) {
			model.configureBadge(riInfo);
			Sample sample = this.getSample();
			// The usage colour needs a sample; without one the badge keeps the model's own
			// settings on the reset background.
			if (sample != null)
				riInfo.setBackColor(sample.evaluateNormalizationModelUsage(model));
		}
		else {
			// A node with no resolvable model shows no badge at all.
			riInfo.setVisible(false);
		}
	}
}
