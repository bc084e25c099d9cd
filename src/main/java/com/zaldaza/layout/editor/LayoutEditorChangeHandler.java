/*
 * Turns workspace property-change events into calls on one LayoutEditor. Sample, node and
 * population changes become sampleChanged, nodeChanged and childReplaced notifications, and
 * membership or removal events end with a full reset. The event name is tested against the checks
 * in a fixed order, and only the first match is handled. Page-size changes rescale the page-break
 * layer, and parameter-set updates are forwarded.
 */
package com.zaldaza.layout.editor;

import com.obberex.print.PrintLayout;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.application.workspace.manager.WSSampleMgr;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.layout.editor.layers.LayerDiagram;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

public class LayoutEditorChangeHandler implements PropertyChangeListener {

	/**
	 * When true, each event's property name is printed to standard output.
	 */
	static boolean dumpPropChanges = false;

	private LayoutEditor fEditor;

	public LayoutEditorChangeHandler(LayoutEditor editor) {
		fEditor = editor;
	}

	public LayoutEditor getEditor() {
		return fEditor;
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		LayoutEditor editor = getEditor();
		Workspace wksp = editor.getWorkspace();

		// Null when the source is not an AppNode; several branches below handle that null.
		AppNode src = (e.getSource() instanceof AppNode ? (AppNode) e.getSource() : null);
		String what = e.getPropertyName();
		if (dumpPropChanges) {
			System.out.println("propertyChange: " + what);
		}

		if (WSPropertyChange.SAMPLES_ADDED_TO_GROUP.match(what)) {
			// The new value is a list of sample IDs. Each one is looked up and reported
			// individually, followed by one reset for the whole batch.
			List<String> sampleIDs = (List<String>) e.getNewValue();
			WSSampleMgr sampMgr = wksp.getSampleMgr();
			for (String id : sampleIDs) {
				Sample s = sampMgr.findSampleForID(id);
				editor.sampleChanged(s);
			}
			editor.reset(true);
		} 
		else if (WSPropertyChange.SAMPLE_REMOVED_FROM_WORKSPACE.match(what)) {
			LayerDiagram figlayer = getEditor().getFigLayer();
			if(e.getOldValue()!=null && e.getOldValue() instanceof Sample)
				figlayer.removeSampleRefs((Sample)e.getOldValue());
			editor.reset(true);
		} else if (WSPropertyChange.APPNODE_UPDATED.match(what)) {
			editor.nodeChanged(src);
		} else if (WSPropertyChange.APPNODE_CHILD_REMOVED.match(what)) {
			// Removing a statistic node causes no refresh. Any other removal reports its sample,
			// propagates a removed population and resets the editor.
			StatisticNode statNode = (e.getOldValue() instanceof StatisticNode ? (StatisticNode) e.getOldValue() : null);
			if (statNode == null) {
				editor.sampleChanged(src == null ? null : src.getSample());
				if (e.getOldValue() instanceof PopNode) {
					editor.childReplaced((PopNode) e.getOldValue(), null);
				}
				editor.reset(true);
			}
		} else if (WSPropertyChange.APPNODE_CHILD_ADDED.match(what)) {
			editor.sampleChanged(src == null ? null : src.getSample());
		} else if (WSPropertyChange.APPNODE_CHILD_REPLACED.match(what)) {
			if (e.getOldValue() instanceof PopNode) {
				handleChildReplaced((PopNode) e.getOldValue(), (PopNode) e.getNewValue());
			}
		} else if (WSPropertyChange.SAMPLE_TRANSFORMATION_CHANGED.match(what)) {
			editor.sampleChanged((Sample) e.getSource());
		} else if (WSPropertyChange.isCompensationEvent(what)) {
			editor.sampleChanged((Sample) e.getSource());
		} else if (WSPropertyChange.isNormalizationEvent(what)) {
			editor.sampleChanged((Sample) e.getSource());
		} else if (WSPropertyChange.CURRENT_GROUP_CHANGED.match(what) || "opening".equals(what)) {
			Iteration iteration = editor.getLayout().getIteration();
			// Resets only for a non-null, empty group name, meaning the iteration follows the
			// current group.
			if (iteration.getGroupName() != null && iteration.getGroupName().length() <= 0)
				editor.reset(true);
		} else if (WSPropertyChange.PLATFORM_MODEL_CALCULATED.match(what) && src.isPlatformNode()) {
			editor.sampleChanged(src.getSample());
		} else if(PrintLayout.affectsUserImageableBounds(what)) {
			// Rescales the page-break layer to the print layout's current user imageable size.
			Dimension pageDim = editor.getController().getPrintLayout().getUserImageableSize();
			getEditor().getPageBreakLayer().scalePageSize(pageDim.width, pageDim.height);
		} else if(WSPropertyChange.PARAMETERSET_UPDATED.match(what)) {
			Object src2 = (e.getSource() instanceof ParameterSetInterface ? (ParameterSetInterface) e.getSource() : null);
			editor.parameterSetChanged((ParameterSetInterface) src2);
		}
	}

	protected void handleChildReplaced(PopNode origChild, PopNode replacement) {
		LayoutEditor editor = getEditor();
		// Replacements are ignored while the layout is batching.
		if (editor.getLayout().isBatching())
			return;
		getEditor().childReplaced(origChild, replacement);
		// A null replacement means removal. Each direct population child of the removed node is
		// then also reported as replaced by null.
		if (replacement == null) {
			// the child populations of a removed node are removed as well
			for (AppNode c : (Iterable<AppNode>) origChild.getActualChildren()) {
				if (c instanceof PopNode) {
					editor.childReplaced((PopNode) c, null);
				}
			}
		}
	}

}
