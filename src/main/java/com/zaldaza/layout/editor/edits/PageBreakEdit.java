/*
 * Records the page size before and after a page-setup scaling of the editor's page break layer,
 * and reapplies one or the other. Undo rescales the layer to the earlier width and height, and
 * redo to the later ones, each followed by a repaint. The stored sizes stay fixed, so nothing is
 * swapped between calls.
 */
package com.zaldaza.layout.editor.edits;

import com.zaldaza.StringDefs;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.lib.gui.actions.FJEdit;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Dimension;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * FJ Undoable edit, allows page break layer scaling ops. to be undone/redone.
 * 
 */
public class PageBreakEdit extends AbstractUndoableEdit implements FJEdit, StringDefs {
	private static final long serialVersionUID = 1L;

	private final Dimension preSize;
	private final Dimension postSize;
	private final LayoutEditor fEditor;

	private final int windowHashCode;
	
	/**
	 * Localized key that serves as the presentation name shown for this edit.
	 */
	public static final DictKey PageSetup = new DictKey("string.pagesetup");

	public PageBreakEdit(Dimension pre, Dimension post, LayoutEditor editor, int windowHash) {
		preSize = pre;
		postSize = post;
		fEditor = editor;
		
		windowHashCode = windowHash;
	}

	public void undo() {
		super.undo();
		// Only the width and height of the stored size are used, passed straight to the layer's
		// scaling.
		fEditor.getPageBreakLayer().scalePageSize(preSize.width, preSize.height);
		fEditor.repaint();
	}

	public void redo() {
		super.redo();
		fEditor.getPageBreakLayer().scalePageSize(postSize.width, postSize.height);
		fEditor.repaint();
	}

	public String getPresentationName() {
		return PageSetup.lookup();
	}

	/**
	 * @see FJEdit#getWindowHashCode()
	 */
	public int getWindowHashCode() {
		return windowHashCode;
	}

	/**
	 * MANDATORY IMPLEMENTATION OF FJEDIT INTERFACE
	 */
	public boolean isDomainModelEdit() {
		return false;
	}
	
	public String toString() {
		return "PageBreakEdit: " + preSize.toString() + " --> " + postSize.toString();
	}
}
