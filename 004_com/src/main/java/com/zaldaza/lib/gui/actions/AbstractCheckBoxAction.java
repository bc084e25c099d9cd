/*
 * Checkbox action whose state changes can be undone: each time it is performed, it records a
 * CheckBoxEdit and passes the current selected state to the subclass through setChecked.
 */
package com.zaldaza.lib.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.undo.UndoManager;

public abstract class AbstractCheckBoxAction extends AbstractToggleAction {

  private static final long serialVersionUID = 1L;

  UndoManager undoManager;
  int windowHashCode;
  boolean isDomainEdit;

  public AbstractCheckBoxAction(String key, UndoManager undoManager, AbstractActionManager am,
      int windowHashCode) {
    super(key, am);
    this.undoManager = undoManager;
    this.windowHashCode = windowHashCode;
    isDomainEdit = false;
  }

  @Override
  public void doAction(ActionEvent ae) {
    // if undoManager is not null, add to it
    if (undoManager != null) {
      // The edit stores the state being applied now, so redo restores that state and undo applies
      // its opposite.
      undoManager.addEdit(new CheckBoxEdit(this, isSelected(), windowHashCode,
          isDomainEdit));
    }
    // Does not toggle; it applies the selected state as it stands.
    boolean state = isSelected();
    setChecked(state);
    setSelected(state);
  }

  public abstract void setChecked(boolean check);

}
