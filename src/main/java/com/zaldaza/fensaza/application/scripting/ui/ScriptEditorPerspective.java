/*
 * Builds the script-list side of the script editor and supplies a ScriptView as the pane that
 * shows the selected script. The list panel gets icon buttons for new, duplicate, delete and load,
 * plus a save-options button. A click on the save-options button opens a popup with save and
 * save-all-to-directory entries. Every button and menu entry wraps a ScriptListAction bound to the
 * controller passed to the constructor, which ScriptView also reaches through getController.
 */
package com.zaldaza.fensaza.application.scripting.ui;

import com.zaldaza.fensaza.application.scripting.FJScript;
import com.zaldaza.fensaza.application.scripting.ScriptEditorController;
import com.zaldaza.fensaza.application.scripting.ui.actions.ScriptEditorCommand;
import com.zaldaza.fensaza.application.scripting.ui.actions.ScriptListAction;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.ListExplorerPane;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;

/**
 * A ListExplorerPane subclass that registers the save/load/new/duplicate/delete "scripts" commands. It also has a
 * SaveOptionsHandler that provides access to a popup with some additional save options.
 */
public class ScriptEditorPerspective extends ListExplorerPane<FJScript> {
	/**
	 * Shared by every action built here and by ScriptView, which reads it through getController
	 * rather than keeping its own copy.
	 */
	private ScriptEditorController controller;
	/**
	 * Reassigned each time getListPanelControls runs; the popup is anchored to the event source,
	 * not to this field.
	 */
	private FJCommandButton saveOptionsBtn;

	public ScriptEditorPerspective(ScriptEditorController controller) {
		this.controller = controller;
	}

	// Creates the ScriptView that shows the selected script
	@Override
	protected ItemViewPane<FJScript> makeViewPane() {
		// ScriptView needs this perspective to reach the controller, and initUI must run before
		// returning because it creates the editor that setDisplayedItem writes to.
		ScriptView interactiveScriptView = new ScriptView(this);
		interactiveScriptView.setPreferredSize(new Dimension(650, 500));
		interactiveScriptView.initUI();
		return interactiveScriptView;
	}

	public ScriptEditorController getController() {
		return controller;
	}

	public ScriptView getScriptView() {
		// The cast relies on the view pane being the one made by makeViewPane, which is a
		// ScriptView.
		return (ScriptView) getViewPane();
	}

	@Override
	protected List<Component> getListPanelControls() {
		// Appends to the base controls; the glue separates new, duplicate and delete from load and
		// save options.
		List<Component> compList = super.getListPanelControls();
		ScriptEditorController controller = getController();
		compList.add(GuiFactory.makeIconButton(new ScriptListAction(ScriptEditorCommand.NEW_SCRIPT, controller)));
		compList.add(GuiFactory.makeIconButton(new ScriptListAction(ScriptEditorCommand.DUP_SCRIPT, controller)));
		compList.add(GuiFactory.makeIconButton(new ScriptListAction(ScriptEditorCommand.DELETE_SCRIPT, controller)));
		compList.add(Box.createHorizontalGlue());
		compList.add(GuiFactory.makeIconButton(new ScriptListAction(ScriptEditorCommand.LOAD_SCRIPT, controller)));
		saveOptionsBtn = GuiFactory.makeIconButton(new ScriptListAction(ScriptEditorCommand.SAVE_OPTIONS, controller));
		// This extra listener opens the save popup on each click, besides whatever the
		// SAVE_OPTIONS action itself does.
		saveOptionsBtn.addActionListener(new SaveOptionsHandler());
		compList.add(saveOptionsBtn);
		return compList;
	}

	@Override
	protected List<Component> getHeaderControls() {
		return super.getHeaderControls();
	}

	@Override
	protected DictKey getListPanelName() {
		return new DictKey("plat.scripteditor.flowjoscripts");
	}

	protected FJPopupMenu buildAddPopup() {
		// Built afresh on every click by SaveOptionsHandler, so no popup instance is kept between
		// clicks.
		FJPopupMenu popup = new FJPopupMenu();
		popup.add(new FJMenuItem(new ScriptListAction(ScriptEditorCommand.SAVE, controller)));
		popup.add(new FJMenuItem(new ScriptListAction(ScriptEditorCommand.SAVE_ALL_TO_DIR, controller)));
		return popup;
	}

	protected class SaveOptionsHandler implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			FJPopupMenu popup = buildAddPopup();
			// The 0,0 offset is in the clicked component's coordinates, so the popup opens at its
			// top-left corner; the cast assumes the source is a JComponent.
			popup.show((JComponent) e.getSource(), 0, 0);
		}
	}
}
