/*
 * Side panel for the two-dimensional cell-cycle view, holding a check box tied to the controller's
 * MAKEPLOT action and a statistics table panel. The constructor only keeps the controller, and
 * makeContents builds the widgets. makeContents must run before resetContents, because
 * resetContents reads the table from the stats panel that makeContents creates.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.actions.CCCommand;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.view.CCPerspective;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JTable;
import javax.swing.event.ChangeListener;

public class CC2DSidebar extends FJPanel implements ActionListener, ChangeListener {

  private static final long serialVersionUID = 1L;
  private CCController controller;
  private CC2DStatsPanel fStatsPanel;
  private FJCheckBox fShowClusters;

  public CC2DStatsPanel getStatsPanel() {
    return fStatsPanel;
  }

  public CC2DSidebar(CCPerspective perspective, CCController controller) {
    this.controller = controller;
  }

  public void makeContents(CCPerspective outer) {
    add(Box.createRigidArea(BoxConstants.SPACE10));
    FJAction action = controller.getActionManager().get(CCCommand.MAKEPLOT);
    fShowClusters = new FJCheckBox(action);
    // The check box starts selected regardless of the action's state.
    fShowClusters.setSelected(true);
    add(new HBox(false, false, new Component[]{Box.createHorizontalGlue(), fShowClusters, Box.createRigidArea(BoxConstants.SPACE20)}));

    fStatsPanel = new CC2DStatsPanel(controller, this);
    add(fStatsPanel);
  }

  /**
   * Sizes the table and its parent to one row more than the row count. Example: 4 rows at the
   * stats panel's row height of 26 gives a height of 130.
   */
  public void resetContents(CCPerspective perspective) {
    JTable table = fStatsPanel.getStatsTable();
    Dimension dim = table.getSize();
    dim.height = (table.getRowCount() + 1) * table.getRowHeight();
    Component parent = (Component) table.getParent();
    parent.setSize(dim);
    table.setSize(dim);
  }

  public void actionPerformed(ActionEvent e) {

  }

}
