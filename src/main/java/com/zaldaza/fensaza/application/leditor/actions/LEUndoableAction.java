/*
 * Base for layout editor actions whose changes can be undone. Each subclass makes its change in
 * doAction and exposes that change as an UndoableEdit through getEdit.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.lib.gui.actions.ActionCommand;

import java.awt.event.ActionEvent;

import javax.swing.undo.UndoableEdit;

/**
 * Abstract class for editing actions which can be undone.
 */
public abstract class LEUndoableAction extends LEAction {
  private static final long serialVersionUID = 1L;

  public LEUndoableAction(ActionCommand command, LEditor le) {
    super(command, le);
  }

  public abstract void doAction(ActionEvent e);

  public abstract UndoableEdit getEdit();
}
