/*
 * Handles the Embed command. The constructor hides any plugin entry registered as "Embed" under
 * the external population algorithm interface. doAction, on the Swing event thread, builds a new
 * plugin entry for the Embed class and hands the event to the plugin action that WSDebug creates
 * for this workspace.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.embed.Embed;
import com.zaldaza.fensaza.application.workspace.WSDebug;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.core.ExternalPopulationAlgorithmInterface;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.util.PluginUtility;

import java.awt.event.ActionEvent;

public class WSEmbedAction extends WSAction {
  public WSEmbedAction(ActionCommand axn, Workspace jo) {
    super(axn, jo);
    PluginUtility.PluginEntry pe = getGeneralPluginEntry();
    if (pe != null) {
      pe.setHidden(true);
    }
  }

  /**
   * Narrows the return type so callers get a Workspace without casting.
   */
  @Override
  public Workspace getWorkspace() {
    return (Workspace) super.getWorkspace();
  }

  @Override
  public void doAction(ActionEvent e) {
    // The plugin action is created and run on the event dispatch thread, and the original event is
    // passed through to it.
    SwingUtil.invokeOnEDT(() -> {
      PluginUtility.PluginEntry pe = new PluginUtility.PluginEntry("Embed", Embed.class.getCanonicalName(), null);
      new WSDebug(getWorkspace()).createPluginAction(pe).doAction(e);
    });

  }

  private PluginUtility.PluginEntry getGeneralPluginEntry() {
    PluginUtility pu = PluginUtility.getInstance();
    String cellPoolName = "Embed";
    return pu.getPluginEntry(ExternalPopulationAlgorithmInterface.class.getName(), cellPoolName);
  }


}
