/*
 * Builds a horizontal gate-window toolbar from three parts laid out left to right. The first is a
 * group of tool buttons made from the subclass's tool actions, then stretchable glue, then
 * navigation buttons bound to the controller's move-to-parent, child and previous and next sibling
 * actions. The constructor stores the controller before calling init, so every panel factory can
 * use it. adjustButtons keeps the down button's enabled state in step with whether the editor has
 * a selection.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.layout.editor.actions.FJSetToolAction;
import com.zaldaza.lib.gui.FJToolBar;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Component;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;

/**
 * The ToolBar for the GateWindow.
 */
public abstract class AbstractGraphWinToolbar extends FJToolBar {

	protected final AbstractGraphWinController controller;
	protected FJCommandButton upButton;
	protected FJCommandButton downButton;
	protected FJCommandButton leftButton;
	protected FJCommandButton rightButton;

	public AbstractGraphWinToolbar(final AbstractGraphWinController controller) {
		this.controller = controller;
		// init runs inside this constructor, so an overriding init or panel factory in a subclass
		// executes before that subclass's own field initializers have run.
		init();
	}

	protected void init() {
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

		add(createToolsPanel());
		add(createCenterPanel());
		add(createRightPanel());
	}

	public AbstractGraphWinController getController() {
		return controller;
	}

	protected Component createToolsPanel() {
		// fButtons is read only after makeToolGroup has received the tool actions.
		makeToolGroup(createToolActions());
		final Box p = SwingUtil.hbox();
		SwingUtil.addAll(p, fButtons);
		return p;
	}

	protected abstract List<FJSetToolAction> createToolActions();

	protected Component createCenterPanel() {
		return Box.createHorizontalGlue();
	}

	protected Component createRightPanel() {
		return createNavigationPanel();
	}

	/**
	 * Create the navigation panel with the up, down, left and right buttons.
	 * The up button is only created when the node is not the root node.
	 */
	public Component createNavigationPanel() {
		final FJAction upAction = controller.getMoveToParentAction();
		final FJAction downAction = controller.getMoveToChildAction();
		final FJAction leftAction = controller.getMoveToSiblingPreviousAction();
		final FJAction rightAction = controller.getMoveToSiblingNextAction();

		// At the root node no up button is made, so upButton stays null and is passed to hbox as
		// null.
		if (!controller.getNode().equals(controller.getNode().getRealRootNode())) {
			upButton = GuiFactory.makeIconButton(upAction, false);
		}
		downButton = GuiFactory.makeIconButton(downAction, false);
		leftButton = GuiFactory.makeIconButton(leftAction, false);
		rightButton = GuiFactory.makeIconButton(rightAction, false);

		return SwingUtil.hbox(upButton, downButton, leftButton, rightButton);

	}

	@Override
	public void adjustButtons() {
		// downButton is null until createNavigationPanel has run, for instance when a subclass
		// overrides createRightPanel.
		if (downButton != null) {
			final boolean sel = getController().getEditor().hasSelection();
			downButton.setEnabled(sel);
		}
	}

}
