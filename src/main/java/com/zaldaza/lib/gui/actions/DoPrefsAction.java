/*
 * Action bound to the prefs command that opens the workspace's preferences dialog; with no
 * workspace it does nothing.
 */
package com.zaldaza.lib.gui.actions;

import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;

import java.awt.event.ActionEvent;

public class DoPrefsAction extends FJAction {

  private static final long serialVersionUID = 1L;

  SWorkspace fWorkspace;

  public DoPrefsAction(SWorkspace sw) {
    super(FJCommand.PREFS);
    fWorkspace = sw;
  }

  @Override
  public void doAction(ActionEvent ae) {
    doDlog();
  }

  private void doDlog() {
    if (fWorkspace != null) {
      fWorkspace.doPrefsDlog();
    }
  }

}
