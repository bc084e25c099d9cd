/*
 * Handles the compensation editor's zoom commands. Fit is computed here from heights, and any
 * other command the editor's zoom helper recognises is handed to that helper.
 */
package com.zaldaza.fensaza.application.compeditor.actions;

import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.application.compeditor.view.CEEditor;
import com.zaldaza.layout.editor.EditorZoom;

import java.awt.event.ActionEvent;

public class CompSetScaleAction extends CompensationAction {

	public CompSetScaleAction(CompCommand getName, CompController controller) {
		super(getName, controller);
	}

	@Override
	public void doAction(ActionEvent evt) {
		String cmd = evt.getActionCommand();
		if (cmd == null)
			cmd = getName();
		CEEditor editor = (CEEditor) getActionManager().getEditor();
		EditorZoom scaler = editor.getController().getEditorZoom();
		if (CompCommand.ZOOMFIT.match(cmd)) {
			double figsHeight = editor.getFigLayer().enclosingRect().getHeight();
			double canvasHeight = editor.getCanvasPanel().getHeight();
			// The scale is canvas height over figure height. For example, a 600-pixel canvas and
			// figures 300 units tall give 2.0, and width is ignored.
			double fit = canvasHeight / figsHeight;
			editor.setScale(fit);
			editor.repaint();
			return;
		}
		if (scaler.isZoomCmd(cmd)) {
			scaler.handleAction(cmd);
		}

	}

}
