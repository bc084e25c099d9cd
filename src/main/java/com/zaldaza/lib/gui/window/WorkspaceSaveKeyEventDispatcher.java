package com.zaldaza.lib.gui.window;

import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.AbstractActionManager;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.logging.Log;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

/**
 * Ctrl+S (Cmd+S on the Mac) in any window that belongs to a workspace saves that workspace,
 * through the workspace's own save action. Windows of no workspace let the key pass.
 */
public class WorkspaceSaveKeyEventDispatcher extends GlobalWindowKeyEventDispatcher {

    public WorkspaceSaveKeyEventDispatcher() {
        super(KeyEvent.VK_S);
    }

    @Override
    protected boolean doAction(Window windowWithFocus, Component componentWithFocus) {
        SWorkspace workspace = findWorkspace(windowWithFocus);
        if (workspace == null)
            return true;
        AbstractActionManager am = workspace.getActionManager();
        FJAction save = am == null ? null : am.get(FJCommand.SAVE);
        if (save == null || !save.isEnabled())
            return true;
        Log.info("WorkspaceSaveKeyEventDispatcher");
        save.actionPerformed(new ActionEvent(windowWithFocus, ActionEvent.ACTION_PERFORMED, FJCommand.SAVE.getActionCommand()));
        return shouldPropagate();
    }

    /**
     * The workspace of the window, or of the window that owns it (a dialog of a workspace window).
     */
    private static SWorkspace findWorkspace(Window w) {
        for (Window win = w; win != null; win = win.getOwner()) {
            if (win instanceof SWorkspaceOwner)
                return ((SWorkspaceOwner) win).getWorkspace();
        }
        return null;
    }
}
