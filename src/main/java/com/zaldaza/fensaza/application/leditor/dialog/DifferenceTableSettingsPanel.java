/*
 * Adapts the statistics table settings panel to difference tables by hiding the header toggle, row
 * list label, range combo and save button, and by adding a header row for picking a control
 * sample. The chosen sample is held in the controlSample field. It is seeded from the model at
 * construction and changed either through the header popup's callback or by dropping nodes onto
 * the popup. extract() then builds a new DifferenceTableModel from that field plus the current
 * contents of the row and column lists.
 */
package com.zaldaza.fensaza.application.leditor.dialog;

import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.workspace.NodeDropHandler;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.layout.presentation.models.DifferenceTableModel;
import com.zaldaza.layout.presentation.models.StatTableModel;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.collections.IdentitySet;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;

import java.awt.Component;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;

public class DifferenceTableSettingsPanel extends StatTableSettingsPanel {

	public static final DictKey CONTROL_SAMPLE_KEY = new DictKey(
			"le.fig.difftable.control.sample");
	private static final DictKey DRAG_SAMPLE_KEY = new DictKey(
			"le.fig.difftable.control.drag");

	/**
	 * Package-visible and shared by install, extract, the popup callback and the drop handler.
	 */
	Sample controlSample;

	private FJLabel controlSampleLabel;
	private FJComboPopup<Sample> controlSamplePopup;

	public DifferenceTableSettingsPanel(Workspace ws, DifferenceTableModel model,
			boolean modal) {
		super(ws, model, modal);

		// These inherited controls are only hidden, not removed, so the base panel can still
		// reference them.
		getShowHeadersCheck().setVisible(false);
		getRowListLabel().setVisible(false);
		getRangeCombo().setVisible(false);
		getSaveButton().setVisible(false);

		install(model);
	}

	protected void install(DifferenceTableModel model) {
		controlSample = model.getControlSample();
	}

	@Override
	public StatTableModel extract() {
		// The control markers and the row references are both read from the same row list model,
		// so they reflect one list state.
		IdentitySet aSelectedColumnControlMarkers = ((NodeRefListModel) getRowList()
				.getModel()).extractControls();
		List<NodeReference> options = ((NodeRefListModel) getRowList().getModel())
				.extract();
		List<TextPresentable> columns = ((SpecListModel) getColList().getModel())
				.extract();
		// A new model is built on each call rather than changing the one given to the constructor.
		DifferenceTableModel model = new DifferenceTableModel(controlSample,
				options, aSelectedColumnControlMarkers,

				columns);
		return model;
	}

	@Override
	public JComponent makeHeader() {
		controlSampleLabel = new FJLabel(CONTROL_SAMPLE_KEY);
		controlSamplePopup = new FJComboPopup<Sample>(new FJAction(LECommand.DIFF_TABLE_CONTROL_SAMPLE),
				BoxConstants.COMBO150);
		// DRAG_SAMPLE_KEY is set as the popup's no-selection entry.
		controlSamplePopup.setNoSelectionItem(DRAG_SAMPLE_KEY, false);
		// Dropping nodes onto the popup sets the control sample through ControlSampleDropHandler.
		controlSamplePopup.setTransferHandler(new ControlSampleDropHandler(getWorkspace()));
		//noinspection unchecked
		controlSamplePopup.setCallback(controlSamplePopup.new FJComboButtonCallback() {
			@Override
			public void updateModel(Sample sample) {
				controlSample = sample;
			}

			@Override
			public Sample getCurrentValue() {
				return controlSample;
			}

			@Override
			public List<Sample> getChoices() {
				return getWorkspace().getSampleMgr().getSamplesSorted();
			}
		});

		Box box = SwingUtil.hbox(controlSampleLabel, controlSamplePopup,
				Box.createHorizontalGlue());
		box.setBorder(Borders.blankSmall);
		return box;
	}

	@Override
	public void adjust() {
		super.adjust();
	}

	/**
	 * Takes the sample of the first dropped node as the control sample.
	 */
	protected class ControlSampleDropHandler extends NodeDropHandler {

		public ControlSampleDropHandler(Workspace ws) {
			super(ws);
		}

		@Override
		protected boolean importNodes(NodeList nodes) {
			// Only the first dropped node is used, and any further nodes are ignored; its sample
			// replaces the current control sample before the panel is adjusted and repainted.
			AppNode node = ArrayUtil.first(nodes);
			controlSample = node.getSample();
			adjust();
			repaint();
			// Returns true to report the drop as accepted.
			return true;
		}
	}
}
