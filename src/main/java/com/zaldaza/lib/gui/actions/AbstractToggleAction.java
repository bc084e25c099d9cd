package com.zaldaza.lib.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.Action;

// base class for a toggle action that acts as checkbuttonmenu
public abstract class AbstractToggleAction extends FJAction {

  private static final long serialVersionUID = 1L;

  @Deprecated
  /**
   * @deprecated use the other constructor
   * 
   * @param key
   * @param am
   */
  public AbstractToggleAction(String key, AbstractActionManager am) {
    super(key, am);
    // Starts unselected so isSelected has a Boolean to unbox from construction onward.
    setSelected(false);
  }

  public AbstractToggleAction(ActionCommand key, AbstractActionManager am) {
    super(key, am);
    setSelected(false);
  }

  @Override
  public void doAction(ActionEvent ae) {
    toggle();
  }

  public void setSelected(boolean b) {
    putValue(Action.SELECTED_KEY, b);
  }

  public boolean isSelected() {
    // Throws NullPointerException if SELECTED_KEY holds no value.
    return (Boolean) getValue(Action.SELECTED_KEY);
  }

  public void toggle() {
    setSelected(!isSelected());
  }

  @Override
  public boolean isToggleAction() {
    return true;
  }
}
