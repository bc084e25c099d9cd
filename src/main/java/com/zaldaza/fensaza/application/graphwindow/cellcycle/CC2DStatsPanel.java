/*
 * Shows the bivariate model's statistics matrix in a JTable. Column 0 is a color swatch, followed
 * by component, membership and variance columns and then one column per model parameter. Every
 * cell uses one shared renderer, and setTableChanged tells the table to reread its model after the
 * statistics change.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar.CC2DStatisticsMatrix;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.color.ColorMenuButton;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class CC2DStatsPanel extends FJPanel {

  public static DictKey componentMembership = new DictKey("plat.cc2d.stat.percentofevents");
  public static DictKey componentVarianceMeasure = new DictKey("plat.cc2d.stat.meancovariancematrix");
  public static DictKey centroids = new DictKey("plat.cc2d.stat.centroids");

  static DictKey COMPONENT = new DictKey("plat.cc2d.stat.component.name");
  static DictKey MEMBERSHIP = new DictKey("plat.cc2d.stat.component.membership");
  static DictKey VARIANCE = new DictKey("plat.cc2d.stat.component.variance");

  private static final long serialVersionUID = 1L;
  private static final int ROWHEIGHT = 26;
  private CCController fController;
  private BivariateCCModel fBivar;
  static DictKey undefined = new DictKey("[undefined]");
  private CC2DTableRenderer fRenderer;
  private JTable fTable = null;

  /**
   * The bivariate model is captured once here, so the table keeps showing that model's statistics
   * matrix.
   */
  public CC2DStatsPanel(CCController controller, FJPanel sidebar) {
    fController = controller;
    fBivar = fController.getModel().getBivariate();
    initGUI();
  }

  public JTable getStatsTable() {
    return fTable;
  }

  private void initGUI() {
    // In headless mode no table is built, and getStatsTable then returns null.
    if (fController.getWorkspace().isHeadless())
      return;
    add(Box.createRigidArea(BoxConstants.SPACE10));

    if (fTable == null)
      createTable();
    add(new JScrollPane(fTable));
  }

  /**
   * Column 0 gets a blank header, and headers after it are assigned by a running index i. A column
   * is appended whenever i passes the model's column count. Example: a 5-column model with two
   * parameters labels columns 1 to 3 with the keys and column 4 with the first parameter, then
   * appends column 5 for the second.
   */
  private void createTable() {
    fRenderer = new CC2DTableRenderer();
    CC2DStatisticsMatrix model = fBivar.getStats();
    fTable = new JTable(model) {
      private static final long serialVersionUID = 1L;

      public TableCellRenderer getCellRenderer(int row, int column) {
        return fRenderer;
      }
    };
    fTable.setRowHeight(ROWHEIGHT);
    fTable.setShowGrid(true);
    fTable.getTableHeader().setReorderingAllowed(false);
    if (fTable.getColumnCount() > 0) {
      TableColumnModel columns = fTable.getColumnModel();
      TableColumn colorCol = columns.getColumn(0);
      if (colorCol != null) {
        // Capping the width at the row height keeps the color swatch roughly square.
        colorCol.setMaxWidth(ROWHEIGHT);
      }

      DictKey[] keys = {COMPONENT, MEMBERSHIP, VARIANCE};
      int i = 1;
      columns.getColumn(0).setHeaderValue("");
      for (DictKey key : keys) {
        if (i >= columns.getColumnCount()) {
          TableColumn newColumn = new TableColumn();
          newColumn.setHeaderValue(key);
          columns.addColumn(newColumn);
        } else
          columns.getColumn(i).setHeaderValue(key.lookup());
        i++;
      }

      for (GParameter parm : fBivar.getParameters()) {
        if (i >= columns.getColumnCount()) {
          TableColumn newColumn = new TableColumn();
          newColumn.setHeaderValue(parm.getStainThenName(false));
          columns.addColumn(newColumn);
        } else
          columns.getColumn(i).setHeaderValue(parm.getStainThenName(false));
        i++;
      }
    }
  }

  /**
   * Fires a whole-table change event so every row and column is read again from the model.
   */
  public void setTableChanged() {
    TableModelEvent tableEvent = new TableModelEvent(fTable.getModel());
    fTable.tableChanged(tableEvent);
  }

  class CC2DTableRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;
    FJLabel label;
    ColorMenuButton colorbox;

    /**
     * The field is still null while the superclass constructor runs, so this falls back to the
     * inherited font if it is called then.
     */
    public Font getFont() {
      return label == null ? super.getFont() : label.getFont();
    }

    private CC2DTableRenderer() {
      Font font = FontUtil.Serif11;
      label = new FJLabel(font);
      label.setHorizontalAlignment(SwingConstants.RIGHT);
      colorbox = new ColorMenuButton(true);
    }

    /**
     * Column 0 values must be Colors and are shown in the color button. Any other value is turned
     * into right-aligned text, with a null value becoming the text null. Both components are
     * reused for every cell.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
                                                   int column) {
      String text = "";
      if (column == 0) {
        Color color = (Color) fTable.getModel().getValueAt(row, column);
        colorbox.setColor(color);
        return colorbox;
      }
      Object objVal = fTable.getModel().getValueAt(row, column);
      text += objVal;
      label.setText(text);
      return label;
    }
  }
}
