/*
 * Undoable record of a checkbox action being checked or unchecked, tied to a window hash code and
 * flagged as a domain edit or not.
 */
package com.zaldaza.lib.gui.actions;

import com.zaldaza.lib.i18n.DictKey;

import javax.swing.undo.AbstractUndoableEdit;

public class CheckBoxEdit extends AbstractUndoableEdit implements FJEdit {

  private static final long serialVersionUID = 1L;
  AbstractCheckBoxAction action;
  boolean settingChecked;
  int windowHashCode;
  boolean isDomainEdit;

  public CheckBoxEdit(AbstractCheckBoxAction action, boolean checked, int windowHashCode,
      boolean domainEdit) {
    this.action = action;
    this.settingChecked = checked;
    this.windowHashCode = windowHashCode;
    isDomainEdit = domainEdit;
  }

  @Override
  public void undo() {

    // The super call throws if the edit cannot be undone, so the action is only changed when undo
    // is allowed.
    super.undo();
    // flip flop action state
    action.setSelected(!settingChecked);
    action.setChecked(!settingChecked);
  }

  @Override
  public void redo() {
    super.redo();
    // do what action was doing
    action.setSelected(settingChecked);
    action.setChecked(settingChecked);
  }

  @Override
  public String getPresentationName() {
    // The dictionary key ends in check or uncheck, and the action's name is appended after a
    // space.
    String label = "check";
    if (!settingChecked) {
      label = "uncheck";
    }

    return new DictKey("plat.cc.menubar.editmenu.undoredo.checkboxedit." + label).lookup()
        + " " + action.getName();
  }

  @Override
  public int getWindowHashCode() {
    return windowHashCode;
  }

  @Override
  public boolean isDomainModelEdit() {
    return isDomainEdit;
  }
}
