/*
 * Top-priority ribbon action that, for the CHECKSAMPLEQUALITY command, sets the quality check flag
 * on every sample in the current group; other commands are ignored.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class WSSampleQualityAction extends WSAction {
  private static final long serialVersionUID = 1L;

  public WSSampleQualityAction(WSCommand cmd,
      Workspace workspace) {
    super(cmd, workspace);
    setPriority(RibbonElementPriority.TOP);
  }

  public void doAction(ActionEvent e) {
    String nextKey = e.getActionCommand();
    if (WSCommand.CHECKSAMPLEQUALITY.match(nextKey)) {
      // tag all samples of the current group with the Quality Check Flag
      for (Sample sample : ((Workspace) getWorkspace()).getGroupMgr().getCurrentGroup().getSampleList()) {
        sample.setCheckQuality(true);
      }
    }
  }

}
