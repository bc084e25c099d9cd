/*
 * Progress indicator that also marks the layout editor controller as being in a batch for as long
 * as the progress runs.
 */
package com.zaldaza.layout.base;

import com.zaldaza.layout.editor.LayoutEditorController;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.util.FJProgress;

import java.awt.Component;

public class BatchProgress extends FJProgress {

	private LayoutEditorController fEditorCtrl = null;

	public BatchProgress(LayoutEditorController editorCtrl) {
		fEditorCtrl = editorCtrl;
	}

	public void startProgress(Component parent, DictKey message, int max) {
		// The batch flag is set after the base progress starts and cleared after it ends, so
		// unpaired calls leave the controller in batch mode.
		super.startProgress(parent, message, max);
		fEditorCtrl.setInBatch(true);
	}

	public void endProgress() {
		super.endProgress();
		fEditorCtrl.setInBatch(false);
	}

}
