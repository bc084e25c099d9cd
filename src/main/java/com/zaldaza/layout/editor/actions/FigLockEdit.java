/*
 * Undoable edit that overrides only getPresentationName, returning the localized lock string,
 * which is looked up once when the class initializes.
 */
package com.zaldaza.layout.editor.actions;

import com.zaldaza.lib.i18n.DictKey;

import javax.swing.undo.AbstractUndoableEdit;

// ToDO this class is a stub
public class FigLockEdit extends AbstractUndoableEdit {
    private static final long serialVersionUID = 1L;
    private static final String Lock = new DictKey("fj.string.lock").lookup();

    public String getPresentationName() {
        return Lock;
    }
}
