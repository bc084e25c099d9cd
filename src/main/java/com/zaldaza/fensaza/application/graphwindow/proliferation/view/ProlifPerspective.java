/*
 * Assembles the proliferation node's main view on the generic graph perspective. The overridden
 * make methods fill the inherited fields: a ProliferationPanel as the graph, the proliferation
 * option panel set and a navigation bar, while toolbar, header and footer are set to null. The nav
 * bar buttons take their actions from the controller's proliferation action manager, so those
 * commands must already exist there.
 */
package com.zaldaza.fensaza.application.graphwindow.proliferation.view;

import com.zaldaza.fensaza.application.graphwindow.proliferation.ProliferationController;
import com.zaldaza.fensaza.application.graphwindow.proliferation.actions.ProliferationActionManager;
import com.zaldaza.fensaza.application.graphwindow.proliferation.actions.ProliferationCommand;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCommandButton;

import javax.swing.Box;
import javax.swing.BoxLayout;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/** The main panel for a Proliferation node.
 */
public class ProlifPerspective extends FJGraphPerspective {

	public ProlifPerspective(ProliferationController controller) {
		super(controller);
	}

	/**
	 * The cast matches the controller type that the constructor accepts.
	 */
	@Override
	public ProliferationController getController() {
		return (ProliferationController) fController;
	}

	@Override
	protected void makeGraph() {
		fGraph = new ProliferationPanel(getController());
	}

	@Override
	public void makeToolbar() {
		// no toolbar for this panel
		fToolbar = null;
	}

	@Override
	protected void makeHeader() {
		//No header used for this panel
		fHeader = null;
	}

	@Override
	protected void makeFooter() {
		//No footer used for this panel
		fFooter = null;
	}

	@Override
	public void makeOptionPanel() {
		setOptionPanelSet(new ProliferationPanelSet(this, getController()));
	}

	/**
	 * Wraps a single label in a plain panel.
	 */
	FJPanel dummyPanel(String text) {
		FJPanel p = new FJPanel();
		p.add(new FJLabel(text));
		return p;
	}

	@Override
	public void makeNavBar() {
		ProliferationController controller = (ProliferationController) fController;
		ProliferationActionManager proliferationActionManager = controller
				.getActionManager();
		// Without a manager no button can be built, so the method returns and leaves fNavBar as it
		// was.
		if (proliferationActionManager == null)
			return;
		// These four buttons look up the actions that ProliferationActionManager.createActions
		// constructed for CALCULATE, RESET, CREATEGATES and SHOWOVERLAY.
		FJButton computeButton = new FJButton(
				proliferationActionManager
						.get(ProliferationCommand.CALCULATE));

		FJButton resetButton = new FJButton(proliferationActionManager.get(ProliferationCommand.RESET));

		FJButton createButton = new FJButton(proliferationActionManager.get(ProliferationCommand.CREATEGATES));

		FJButton showButton = new FJButton(proliferationActionManager.get(ProliferationCommand.SHOWOVERLAY));

		// The navigation buttons take their actions from the controller itself rather than from
		// the manager, and they use the small display state.
		FJCommandButton parentCommand = new FJCommandButton(
				controller.getMoveToParentAction(),
				CommandButtonDisplayState.SMALL);
		FJCommandButton prevSibCommand = new FJCommandButton(
				controller.getMoveToSiblingPreviousAction(),
				CommandButtonDisplayState.SMALL);
		FJCommandButton nextSibCommand = new FJCommandButton(
				controller.getMoveToSiblingNextAction(),
				CommandButtonDisplayState.SMALL);

		fNavBar = new FJPanel();
		fNavBar.setLayout(new BoxLayout(fNavBar, BoxLayout.LINE_AXIS));
		fNavBar.add(computeButton);
		fNavBar.add(resetButton);
		fNavBar.add(createButton);
		fNavBar.add(showButton);
		// The glue takes the spare width, so the four action buttons stay at the left and the
		// three navigation buttons sit at the right end.
		fNavBar.add(Box.createHorizontalGlue());
		fNavBar.add(parentCommand);
		fNavBar.add(prevSibCommand);
		fNavBar.add(nextSibCommand);

	}
}
