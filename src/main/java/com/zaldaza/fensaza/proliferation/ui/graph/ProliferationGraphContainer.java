/*
 * Lays out the proliferation graph window: the graph, an x-axis bar holding a parameter combo box
 * and a reset button, and a statistics pane on the right. The statistics pane is created lazily in
 * initComponents. It is rebuilt through adjust whenever components are initialised, buttons are
 * adjusted or the node changes, so initComponents must run before adjustButtons or doNodeChanged.
 * Both the reset button and property changes on the statistics pane lead to the controller's
 * doEval.
 */
package com.zaldaza.fensaza.proliferation.ui.graph;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.GraphEnclosure;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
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

	public ProliferationGraphContainer(ProliferationController c) {
		super(c);
	}

	@Override
	public void initComponents(final GraphSpec gs) {
		super.initComponents(gs);
		// Creates the pane only once; later calls reuse it and only refresh its rows.
		if (verticalStatPane == null) {
			makeRightsideInfoPanel();
		}
		verticalStatPane.adjust();
	}

	@Override
	public JPanel makeRightsideInfoPanel() {
		verticalStatPane = new ProliferationVerticalStatsPane(null, true, getProliferationController().getWorkspace().getFormatter(), getProliferationController());
		// Calls doEval for any property change fired by the pane, whatever the property name.
		verticalStatPane.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent arg0) {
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
		// Redraws the figures for the new size, then stores the frame bounds in the graph
		// environment.
		getProliferationController().updateFigs();
		//update window position
		JFrame frame = this.getController().getJFrame();
		this.getController().getGraphEnvironment().setWindowPosition(frame.getBounds(), true);
	}

	@Override
	public void makeXAxisComboBox() {
		xAxisCB = new ProliferationXAxisComboBox(this);
	}

	@Override
	protected Container makeXPanel() {

		// Reset clears the range gate, announces the node update, resets the node against the
		// current sample, marks it dirty and re-evaluates, in that order.
		reset = GuiFactory.makeCommandButton(new FJAction(ProliferationCommand.RESET, new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				ProliferationController controller = (ProliferationController) getController();

				//make sure to reset the range gate
				controller.getProfileRef().get().getConstraints().setProliferationRangeGate(null);

				getWorkspace().firePropertyChange(controller.getNode(), WSPropertyChange.APPNODE_UPDATED, null, null);
				controller.getNode().reset(controller.getSample());
				controller.getNode().setDirty();

				controller.doEval();
			}
		})
		);

		// The leading strut matches the reset button's width, so the combo box, placed between the
		// two glues, stays centred.
		Box panel = SwingUtil.hbox(new Component[]{
				Box.createHorizontalStrut(reset.getPreferredSize().width),
				Box.createHorizontalGlue(),
				getXAxisCombo(),
				Box.createHorizontalGlue(),
				reset});
		SwingUtil.pad(panel, new double[]{0, 8});
		return panel;
	}

	@Override
	public synchronized void doNodeChanged() {
		final AbstractGraphWinController c = getController();
		// Resets the coordinate transformer before the selection and enclosure refresh, and
		// rebuilds the statistics rows last.
		c.resetCoordinateTransformer();
		getGraphEditor().getFigLayer().selectionChanged();

		if (getGraphEnclosure() != null) {
			getGraphEnclosure().enclosureChanged();
		}

		adjustButtons();

	}

	@Override
	protected GraphEnclosure createGraphEnclosure(AbstractGraphController controller, GraphSpec gs, GParameter parm) {
		return new ProliferationGraphEnclosure(controller, this, gs, parm);
	}

}
