package com.zaldaza.layout.editor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.graphics.FJClipboardUtil;
import com.zaldaza.lib.gui.actions.ActionCommand;

import java.awt.event.ActionEvent;

/**
 * Copies the focused figs, or all figs if none are focused, to the clipboard.
 */
public class LECopyAction extends LEEditAction {
    private static final long serialVersionUID = 1L;
    private static boolean fIsCopying = false;
    private boolean supportsTransparency;

    public LECopyAction(ActionCommand c, LEditor ed) {
        // Transparency is taken from the copyTransparent format preference.
        this(c, ed, (Boolean) FJPrefs.getPrefs().get((BaseDescriptor) FJPrefsFJML.Formats.copyTransparent));
    }

    public LECopyAction(ActionCommand c, LEditor ed, boolean transparent) {
        super(c, ed);
        supportsTransparency = transparent;
    }

    public static boolean isCopying() {
        return fIsCopying;
    }

    @Override
    public void doAction(ActionEvent e) {
        //if we have an edit in progress, then don't do anything
        //the edit has the responsibility of handling its own events
        Editor ed = getEditor();
        // A fig with key focus that handles the action itself, such as one in text editing, takes
        // the copy in place of the layout.
        if (ed.getKeyFocusFig() != null) {
            if (ed.getFocusFig().handleActionInternally(this))
                return;
        }

        //something changed, but there was no Fig that received focus
        //interpret this as meaning the user wants to copy
        e.getActionCommand();

        FigList sel = ed.getFigLayer().getFocusedFigs();
        // If nothing is focused, the whole layer is copied.
        if (sel.size() <= 0)
            sel = ed.getFigLayer().getContents();
        FJClipboardUtil.copy(sel, supportsTransparency);
        // Dependent figs are deselected after the copy.
        ed.getFigLayer().deselectDependentFigs();
    }
}
