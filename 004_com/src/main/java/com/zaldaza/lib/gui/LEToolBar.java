/*
 * Builds the editor's toolbar in the constructor. It adds the editor's tool actions as a group, a
 * spacer, a separator and another spacer, then small undo and redo buttons. Components appear in
 * the order they are added.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.lib.gui.swing.FJCommandButton;

import javax.swing.Box;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class LEToolBar extends FJToolBar {

    public LEToolBar(LEditor editor) {
        makeToolGroup(editor.getActionManager().getToolActions());
        add(Box.createRigidArea(BoxConstants.SPACE10));

        addSeparator();
        add(Box.createRigidArea(BoxConstants.SPACE10));

        FJCommandButton undoBtn = new FJCommandButton(editor.getActionManager().getUndo(), CommandButtonDisplayState.SMALL);
        FJCommandButton redoBtn = new FJCommandButton(editor.getActionManager().getRedo(), CommandButtonDisplayState.SMALL);
        // Both buttons get fresh icons and non-flat drawing before being added.
        FJIconUtil.reinstantiateCommandButtonIcon(undoBtn);
        FJIconUtil.reinstantiateCommandButtonIcon(redoBtn);
        undoBtn.setFlat(false);
        redoBtn.setFlat(false);
        add(undoBtn);
        add(redoBtn);
    }
}
