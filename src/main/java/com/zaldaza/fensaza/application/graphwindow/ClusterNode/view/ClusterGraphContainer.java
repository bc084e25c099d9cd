/*
 * Adapts the shared graph container to cluster-node graphs by switching off its extra chrome. The
 * factory hooks for the right-side info panel, warning label and x panel return null, the axis
 * combo and button hooks do nothing, and both enclosure hooks build a ConnectedGraphEnclosure.
 */
package com.zaldaza.fensaza.application.graphwindow.ClusterNode.view;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.ClusterNode.ClusterNodeController;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.GraphEnclosure;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.lib.gui.panels.FJLabel;

import java.awt.Container;

import javax.swing.JPanel;

/**
 * The GraphContainer for cluster node graphs
 *
 */
public class ClusterGraphContainer extends AbstractGraphContainer {

  public ClusterGraphContainer(ClusterNodeController theController) {
	super(theController);
    // Drops the border so the graph fills the container edge to edge.
    this.setBorder(null);

  }

  @Override
  protected JPanel makeRightsideInfoPanel() {
    return null;
  }

  @Override
  protected FJLabel makeWarningLabel() {
    return null;
  }

  @Override
  public void makeXAxisComboBox() {
  }

  @Override
  public void makeYAxisComboBox() {
  }

  @Override
  public void adjustButtons() {
    // no Buttons
  }

  @Override
  protected GraphEnclosure createGraphEnclosure(AbstractGraphController controller,
      GraphSpec gs, GParameter p) {
	// Enclosure for a graph keyed by a plain parameter; it receives this container as its parent.
	return new ConnectedGraphEnclosure(controller, this, gs, p);
  }

  @Override
  protected GraphEnclosure createGraphEnclosure(AbstractGraphController controller,
      GraphSpec gs, DerivedObservation p) {
	// Same enclosure type for a derived observation, so both overloads render identically.
	return new ConnectedGraphEnclosure(controller, this, gs, p);
  }

  @Override
  protected Container makeXPanel() {
    return null;
  }

}
