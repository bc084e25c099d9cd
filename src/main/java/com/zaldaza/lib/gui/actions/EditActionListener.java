package com.zaldaza.lib.gui.actions;

import com.zaldaza.lib.application.workspace.SWorkspace;

/**
 * Gives edit actions the workspace they act on.
 */
public interface EditActionListener {

  /**
   * Get the workspace
   * 
   * @return sw
   */
  public SWorkspace getWorkspace();
}
