package com.zaldaza.layout.editor;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.layout.base.UndoInfo;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.iteration.IterationElement;

import java.awt.Component;

/**
 * EditorUndo defines the model of undoable action.
 *
 */
public class EditorUndo implements StringDefs {
	private String EDITOR = new DictKey("fj.editor").lookup();

	protected LayoutEditor fEditor;

	// Undo state
	static int undoOff = 0; // Undo capability off
	static int undoDone = 1; // Last activity could be undone
	static int undoUndone = 2; // Last activity resulted from an undo
								// (e.g., it can be redone)
	int fUndoState = undoOff;

	// Constructor ------------------------------------------------------------

	public EditorUndo(LayoutEditor editor) {
		fEditor = editor;
	}

	/**
	 * Whether an activity can be undone, as a matter of principle (regardless of where we are in the overall order of
	 * operations).
	 *
	 */
	public boolean canPrepareUndo(String command) {
		return true;
	}

	// Listening to Undo Events -----------------------------------------------

	/**
	 * Does nothing.
	 *
	 */
	public void addUndoableEditListener(Component view) {
	}

	/**
	 * Does nothing.
	 *
	 */
	public void removeUndoableEditListener(Component view) {
	}

	/**
	 * Obtain the name of the current template.
	 *
	 */
	public String getCurrentTemplateName() {
		// Uses the generic editor name when there is no layout editor or no current template.
		LEditor editor = fEditor.getLEditor();
		if (editor == null)
			return EDITOR;

		IterationElement templ = editor.getCurTemplate();
		if (templ == null)
			return EDITOR;
		return templ.getPresentationString();
	}

	/** set while an undo buffer is being prepared */
	protected static boolean fIsPreparingUndo = false;

	/**
	 * Whether an undo buffer is currently being prepared.
	 *
	 */
	public boolean isPreparingUndo() {
		return fIsPreparingUndo;
	}

	/**
	 * Save state so that it can be undone.
	 *
	 */
	public UndoInfo prepareUndoBuffer(String undoVerb) {
		// The flag is cleared in finally, so it never stays set if preparing throws.
		fIsPreparingUndo = true;
		try {
			return prepareUndoBuffer(undoVerb, 0);
		} finally {
			fIsPreparingUndo = false;
		}
	}

	protected UndoInfo prepareUndoBuffer(String undoVerb, int undoOp) {
		UndoInfo undoInfo = new UndoInfo(undoVerb);
		// Any prepared buffer, whatever its verb, marks the last action as undoable.
		fUndoState = undoDone;

		// Preserving all figures for the undo, we don't need any individual
		// figure states (we can just restore the whole set in one step).
		boolean undoFigs = false;
		boolean undoFig = false;
		boolean undoSettings = false;
		DictKey undoDictKeys[] = { Move, Delete, Resize, SetProps, Create };

		for (int i = 0; i < undoDictKeys.length; i++)
			if (undoVerb.equals(undoDictKeys[i].lookup()))
				undoFigs = true;
		if (undoVerb.equals(Create.lookup()))
			undoFig = true;
		if (undoVerb.equals("Rescale") && !undoVerb.equals(undoInfo.getUndoVerb()))
			undoSettings = true;

		// The whole-set and single-fig blocks each clear the other's fields. When both apply, the
		// single-fig block runs last and is what remains.
		if (undoFigs) {
			undoInfo.setUndoFigs(fEditor.getFigLayer().copyContents());
			undoInfo.setUndoFig(null);
			undoInfo.setUndoFigState(null);
		}

		if (undoFig) {
			undoInfo.setUndoFig(fEditor.getFirstSelectedFig());
			undoInfo.setUndoFigState(null);
			undoInfo.setUndoFigs(null);
		}

		// Need to save all other settings, because if we undo a ChangeSettings
		// action (maybe others) after changing any of the settings, we don't
		// know what to reset them to (nor can we assume they are still
		// selected).
		if (undoSettings)
			undoInfo.setUndoSettings(fEditor.getLayoutSettings());

		// Set the undo verbiage.
		undoInfo.setUndoVerb(undoVerb);

		return undoInfo;
	}

	/**
	 * Implement undo
	 *
	 */
	public void undo() {
	}
}
