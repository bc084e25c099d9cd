/*
 * Toggle action that flips whether the current layout shows guides and repaints the editor. The
 * base toggle class receives the editor's action manager, and the editor is kept so that toggle
 * can reach the current layout.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.lib.gui.actions.AbstractToggleAction;

public class ShowGuidesAction extends AbstractToggleAction {
    private static final long serialVersionUID = 1L;

    private final LEditor fLEditor;

    public ShowGuidesAction(LECommand command, LEditor ledit) {
        super(command, ledit.getActionManager());
        fLEditor = ledit;
    }

    public void toggle() {
        boolean b = fLEditor.getCurLayout().isShowGuides();
        fLEditor.getCurLayout().setShowGuides(!b);
        fLEditor.getEditor().repaint();
    }
}
