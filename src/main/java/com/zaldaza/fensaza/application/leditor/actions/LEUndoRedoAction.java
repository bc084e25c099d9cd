/*
 * Undoes or redoes one edit in the current layout's UndoManager, depending on the event's command
 * string, then repaints the editor.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.ActionCommand;

import java.awt.event.ActionEvent;

import javax.swing.undo.UndoManager;

public class LEUndoRedoAction extends LEAction {
  private static final long serialVersionUID = 1L;

  public LEUndoRedoAction(ActionCommand command, LEditor le) {
    super(command, le);
    // Starts disabled; nothing in this class enables it.
    setEnabled(false);
  }

  public void doAction(ActionEvent e) {
    String actionCommand = e.getActionCommand();
    UndoManager undoMgr = fLEditor.getCurLayout().getUndoMgr();
    // An unmatched command, or an empty undo or redo history, changes nothing, but the repaint
    // still happens.
    if (FJCommand.UNDO.match(actionCommand) && undoMgr.canUndo()) {
      undoMgr.undo();
    } else if (FJCommand.REDO.match(actionCommand) && undoMgr.canRedo()) {
      undoMgr.redo();
    }
    fLEditor.repaint();
  }
}
