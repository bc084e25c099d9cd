/*
 * Shows the workspace's compensation matrices in a scrolling table with three small command
 * buttons beneath it. Add opens a popup offering load-file and identity-matrix commands, while
 * duplicate and remove run MatrixActions bound to the controller. adjust enables the duplicate and
 * remove buttons only while a row is selected, so it needs calling when the selection changes.
 */
package com.zaldaza.fensaza.application.compeditor.view;

import com.zaldaza.fensaza.application.compeditor.MatrixController;
import com.zaldaza.fensaza.application.compeditor.actions.CompCommand;
import com.zaldaza.fensaza.application.compeditor.actions.MatrixAction;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/**
 * Panel for a MatrixListTable enhanced with an "Add" button and a popup menu with commands (Load File, etc)
 */
public class MatrixListPanel extends FJPanel {
  private MatrixListTable fTable;
  private FJCommandButton fAddBtn;
  private FJCommandButton fDuplicateBtn;
  private FJCommandButton fRemoveBtn;
  private MatrixController fController;

  public MatrixListPanel(MatrixController mController) {
    this.fController = mController;
    initUI();
  }

  protected void initUI() {
    fTable = new MatrixListTable();
    JScrollPane scrollPane = new JScrollPane(fTable);
    // Add carries a plain action; the popup is opened by AddButtonHandler, not by a matrix
    // command.
    fAddBtn = new FJCommandButton(new FJAction(CompCommand.NEWMATRIX));
    fAddBtn.addActionListener(new AddButtonHandler());

    fDuplicateBtn = new FJCommandButton(new MatrixAction(CompCommand.DUPMATRIX, fController));
    fRemoveBtn = new FJCommandButton(new MatrixAction(CompCommand.REMOVEMATRIX, fController));

    List<FJCommandButton> buttons = Arrays.asList(fAddBtn, fDuplicateBtn, fRemoveBtn);
    for (FJCommandButton b : buttons)
      b.setDisplayState(CommandButtonDisplayState.SMALL);

    setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    // Table on top, a 1-pixel gap, then the button row pushed left by the trailing glue.
    SwingUtil.addAll(this, new Component[]{
        scrollPane,
        Box.createVerticalStrut(1),
        GuiFactory.makeHBox(fAddBtn, fDuplicateBtn, fRemoveBtn, Box.createHorizontalGlue())}
    );
  }

  /**
   * Builds a new menu and new actions on every call, so each click gets items bound to the current
   * controller.
   */
  protected FJPopupMenu buildAddPopup() {
    FJPopupMenu menu = new FJPopupMenu();
    menu.add(new FJMenuItem(new MatrixAction(CompCommand.LOAD_FILE, fController)));
    menu.add(new FJMenuItem(new MatrixAction(CompCommand.IDENTITY_MATRIX, fController)));
    return menu;
  }

  /**
   * Add is never disabled here; only duplicate and remove depend on having a selected row.
   */
  public void adjust() {
    // See if can delete current
    boolean rowSelected = getTable().getSelectedRowCount() > 0;
    fDuplicateBtn.setEnabled(rowSelected);
    fRemoveBtn.setEnabled(rowSelected);

    fTable.repaint();
  }

  public MatrixListTable getTable() {
    return fTable;
  }

  protected class AddButtonHandler implements ActionListener {
    public void actionPerformed(ActionEvent actionEvent) {
      FJPopupMenu popup = buildAddPopup();
      // A y offset of the button's height opens the popup just below the Add button.
      popup.show(fAddBtn, 0, fAddBtn.getHeight());
    }
  }
}
