/*
 * Binds a fixed command string to the editor, so a key press is forwarded to the editor's action
 * handling and the editor is then repainted.
 */
package com.zaldaza.layout.base;

import com.zaldaza.layout.editor.Editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that delegates its command back to the editor and repaints it.
 */
public class KeyAction extends AbstractAction {
    private static final long serialVersionUID = 1;
    private final String fCmd;
    private final Editor fEditor;

    public KeyAction(String cmd, Editor editor) {
        super(cmd);
        fCmd = cmd;
        fEditor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Editor editor = fEditor;
        // Rebuilds the event with the stored command, keeping its source, id and modifiers, so the
        // editor sees the bound command rather than the event's own.
        editor.handleAction(new ActionEvent(e.getSource(), e.getID(), fCmd, e.getModifiers()));
        editor.repaint();
    }
}
