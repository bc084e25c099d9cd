/*
 * Builds a new layout in the workspace's layout editor and fills it with the validation figures
 * that the compensation controller makes. doAction delegates to createFigsInLayout. That method
 * first calls getLayout, which opens the editor if it is hidden and prepares a fresh named
 * template. It then fills that template with figures and updates evaluation and drawing size.
 */
package com.zaldaza.fensaza.application.compeditor.actions;

import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class AddToLayoutAction extends FJAction {
	private static final long serialVersionUID = 1L;
	private final CompController fCompController;

	public AddToLayoutAction(CompCommand cmd, CompController compController) {
		super(cmd.getActionCommand(), compController.getActionManager());
		fCompController = compController;
	}

	@Override
	public void doAction(ActionEvent evt) {
		createFigsInLayout();
	}

	public void createFigsInLayout() {
		Layout layout = getLayout();
		Editor layoutEditor = layout.getEditor();
		// The figures must be placed before the refresh below, so that the evaluator works on the
		// new content and the drawing size is measured from it.
		layout.set(fCompController.makeCompValidationFigs());

		// trigger parameter evaluation on the new layout
		layoutEditor.getBackgroundEvaluator().refresh();
		layoutEditor.updateDrawingSize();
	}

	private Workspace getWorkspace() {
		return fCompController.getWorkspace();
	}

	/**
	 * Calls doNewTemplate on every invocation and returns whichever layout is current after
	 * changeDisplayedTemplate, with iteration turned off and the page break layer hidden.
	 */
	private Layout getLayout() {
		LEditor editor = getWorkspace().getLayoutEditor();
		LayoutEditor layoutEditor = editor.getEditor();
		if (!editor.getExplorerFrame().isShowing()) {
			editor.show();
		}
		Group group = getWorkspace().getGroupMgr().getCurrentGroup();
		// With no current group the layout is named "Compensation". Otherwise the workspace's
		// compensation prefix is put before the group name, so a group named "Tcells" yields that
		// prefix followed by "Tcells".
		String name = group == null ? "Compensation" : Compensation.getPrefix(getWorkspace()) + group.getName();
		editor.doNewTemplate();
		editor.getCurLayout().getIteration().turnIterationOff();
		layoutEditor.getPageBreakLayer().setVisible(false);
		editor.getCurLayout().setName(name);
		editor.changeDisplayedTemplate();
		return editor.getCurLayout();
	}

}
