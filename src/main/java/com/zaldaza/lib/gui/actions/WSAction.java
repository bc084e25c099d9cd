package com.zaldaza.lib.gui.actions;

import com.zaldaza.lib.application.workspace.SWorkspace;

public class WSAction extends FJAction
{

  private static final long serialVersionUID = 1L;

  /**
   * Set once at construction; the workspace is needed both here and for the action manager
   * registration.
   */
  protected final SWorkspace	fWorkspace;
  /**
   * @return the workspace
   */
  public SWorkspace getWorkspace() {
    return fWorkspace;
  }

  public WSAction(ActionCommand action, SWorkspace workspace)
  {
    // The workspace must not be null, since its action manager is read before the field is stored
    // and the action registers with that manager.
    super(action, workspace.getActionManager());
    this.fWorkspace	= workspace;
  }

  public WSAction(String action, SWorkspace workspace)
  {
    super(action, workspace.getActionManager());
    this.fWorkspace	= workspace;

  }

  /**
   * Construct an WSAction. This will be added to SWorkspace.getActionManager().
   *
   * @param action the string name for the action
   * @param workspace the SWorkspace managing this action
   * @param isSimpleInit true for simple initialization otherwise load with properties
   */
  public WSAction(String action, SWorkspace workspace, boolean isSimpleInit)
  {
    super(action, workspace.getActionManager(), isSimpleInit);
    this.fWorkspace	= workspace;
  }

}
