/*
 * Assembles the proliferation graph window: a statistics pane on the right, an x-axis combo box
 * centred beside a reset button, and a proliferation-specific graph enclosure. initComponents
 * creates the stats pane on demand and keeps it in a field. adjustButtons and doNodeChanged use
 * that field without a null check, so the pane must exist before they run. Both node changes and
 * the reset button end by refreshing the stats pane or re-evaluating through the controller.
 */
package com.zaldaza.fensaza.proliferation.ui.graph;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.GraphEnclosure;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.proliferation.model.ProliferationProfile;
import com.zaldaza.fensaza.proliferation.ui.ProliferationCommand;
import com.zaldaza.fensaza.proliferation.ui.ProliferationController;
import com.zaldaza.fensaza.proliferation.ui.ProliferationVerticalStatsPane;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ProliferationGraphContainer extends AbstractGraphContainer {
	private static final long serialVersionUID = -7829422661202440400L;

	private FJCommandButton reset;

	ProliferationVerticalStatsPane verticalStatPane;

	public ProliferationGraphContainer(ProliferationController controller) {
		super(controller);
	}

	@Override
	public void initComponents(GraphSpec spec) {
		super.initComponents(spec);
		// The pane is created only once; later calls reuse it and just refresh its rows.
		if (verticalStatPane == null)
			makeRightsideInfoPanel();
		verticalStatPane.adjust();
	}

	@Override
	public JPanel makeRightsideInfoPanel() {

		// Each call builds a new pane and overwrites the field, dropping any earlier pane and its
		// listener.
		verticalStatPane = new ProliferationVerticalStatsPane(null, true,
				getProliferationController().getWorkspace().getFormatter(), getProliferationController());
		// Any property change event the pane fires, whatever the property name, triggers a full
		// re-evaluation.
		verticalStatPane.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				getProliferationController().doEval();
			}
		});

		return verticalStatPane;
	}

	@Override
	public void adjustButtons() {
		verticalStatPane.adjust();
	}

	public ProliferationController getProliferationController() {
		return (ProliferationController) fController;
	}

	@Override
	public void graphResized() {
		super.graphResized();
		// Figures are updated for the new size, then the frame's current bounds are passed to the
		// graph environment as the window position.
		getProliferationController().updateFigs();
		JFrame frame = getController().getJFrame();
		getController().getGraphEnvironment().setWindowPosition(frame.getBounds(), true);
	}

	@Override
	public void makeXAxisComboBox() {
		xAxisCB = new ProliferationXAxisComboBox(this);
	}

	@Override
	protected Container makeXPanel() {
		// Reset clears the profile's range gate and announces the node update to the workspace. It
		// then resets the node against the current sample and marks it dirty before doEval, so
		// evaluation runs on the reset state.
		reset = GuiFactory.makeCommandButton(new FJAction(ProliferationCommand.RESET, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ProliferationController controller = (ProliferationController) getController();
				((ProliferationProfile) controller.getProfileRef().get()).getConstraints()
						.setProliferationRangeGate(null);
				getWorkspace().firePropertyChange(controller.getNode(), WSPropertyChange.APPNODE_UPDATED,
						null, null);
				controller.getNode().reset(controller.getSample());
				controller.getNode().setDirty();
				controller.doEval();
			}
		}));
		// The leading strut matches the reset button's width, which keeps the combo box centred
		// between the two glues.
		Box panX = SwingUtil.hbox(new Component[] { Box.createHorizontalStrut(reset.getPreferredSize().width),
				Box.createHorizontalGlue(), getXAxisCombo(), Box.createHorizontalGlue(), reset });
		SwingUtil.pad(panX, new double[] { 0, 8 });
		return panX;
	}

	@Override
	public synchronized void doNodeChanged() {
		// Synchronized so that overlapping node-change notifications run one at a time. The
		// enclosure may be absent, in which case only the selection and the stats pane are
		// refreshed.
		getController().resetCoordinateTransformer();
		getGraphEditor().getFigLayer().selectionChanged();
		if (getGraphEnclosure() != null) {
			getGraphEnclosure().enclosureChanged();
		}
		adjustButtons();
	}

	@Override
	protected GraphEnclosure createGraphEnclosure(AbstractGraphController graphController, GraphSpec spec,
			GParameter yParam) {
		// Supplies the proliferation enclosure in place of the base container's default.
		return new ProliferationGraphEnclosure(graphController, this, spec, yParam);
	}

}
