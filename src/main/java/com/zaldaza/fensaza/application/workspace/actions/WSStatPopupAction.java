/*
 * Workspace action built from a WSCommand and given top priority in the ribbon, so the ribbon
 * ranks it highest when it decides how to lay out its elements.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class WSStatPopupAction extends WSAction {
  private static final long serialVersionUID = 1L;

  public WSStatPopupAction(WSCommand cmd,
      Workspace workspace) {
    super(cmd, workspace);
    setPriority(RibbonElementPriority.TOP);
  }

  public void doAction(ActionEvent e) {
  }

}
