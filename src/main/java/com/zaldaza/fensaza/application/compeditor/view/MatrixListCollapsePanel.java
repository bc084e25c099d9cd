/*
 * Places a MatrixListPanel, built from the perspective's controller, inside a collapsible option
 * panel with a centred title on the right, and exposes the inner panel and its table.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanel;
import com.zaldaza.lib.gui.FJXTaskPane;

import javax.swing.SwingConstants;

/**
 * Simple panel with collapsiblity
 */
public class MatrixListCollapsePanel extends AbstractOptionPanel {
  private MatrixListPanel fSubPanel;

  public MatrixListCollapsePanel(MatrixEditorPerspective mePersp) {
    super(null);

    fSubPanel = new MatrixListPanel(mePersp.getController());
    add(fSubPanel);

    // Drops the collapse pane's border so the inner panel sits flush.
    getCollapsePane().setBorder(null);
    setTitlePlacement(FJXTaskPane.TitlePlacement.RIGHT);
    setTitleLabelPosition(SwingConstants.CENTER);
    setTitle(MatrixListTable.WS_MATRICES.lookup());
  }

  public MatrixListTable getMatrixListTable() {
    return fSubPanel.getTable();
  }

  public MatrixListPanel getMatrixListPanel() {
    return fSubPanel;
  }

}
