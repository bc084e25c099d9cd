/*
 * Ties an action to a workspace: it registers with that workspace's action manager on construction
 * and keeps the workspace for subclasses through a protected final field and getWorkspace.
 */
package com.zaldaza.lib.gui.actions;

import com.zaldaza.lib.application.workspace.SWorkspace;

public class WSAction extends FJAction
{
  private static final long serialVersionUID = 1L;
  protected final SWorkspace fWorkspace;

  /**
   * @return the workspace
   */
  public SWorkspace getWorkspace()
  {
    return fWorkspace;
  }

  public WSAction(ActionCommand command, SWorkspace wsp)
  {
    super(command, wsp.getActionManager());
    fWorkspace = wsp;
  }

  public WSAction(String actionType, SWorkspace wsp)
  {
    super(actionType, wsp.getActionManager());
    fWorkspace = wsp;
  }
}
