/*
 * Abstract platform node whose constructors hand their arguments straight to PlatformNode and
 * which accepts any sample node as a parent.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;

/**
 * Platform node that can be attached under any sample node.
 */
public abstract class ColumnAddingNode extends PlatformNode
{
  protected ColumnAddingNode(GraphNode graphNode)
  {
    super(graphNode);
  }

  public ColumnAddingNode(Workspace workspace, Sample samp)
  {
    super(workspace, samp);
  }

  public ColumnAddingNode(Workspace workspace)
  {
    super(workspace);
  }
  /**
   * The argument is never read, so every parent, including null, is accepted.
   */
  @Override
  public boolean canAcceptParent(SampleNode parent)
  {
    return true;
  }
}
