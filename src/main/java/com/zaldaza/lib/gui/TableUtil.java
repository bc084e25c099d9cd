/*
 * Keeps a JTable's column order, widths and sort column in step with saved settings. initialize
 * reads names, widths and sort state from an SElement or from arrays, setTable installs a
 * numbers-first sorter and listens to the column model, initializeColumns rebuilds the columns
 * from that state, and getElement writes it back. Column model events overwrite the stored names
 * and widths with the table's current ones. Add, move and remove events are ignored while inActive
 * is in effect, which initializeColumns uses around its rebuild.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.DefaultRowSorter;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class TableUtil implements TableColumnModelListener {

  private JTable fTable;
  private int[] fColumnWidths;
  private String[] fColumnNamesInOrder;
  private String fSortColumn;
  private boolean fSortAscending;
  /**
   * Gates only add, move and remove events; margin changes are recorded whatever its value.
   */
  private boolean fActive = true;

  public void setTable(JTable table) {

    fTable = table;
    fTable.getTableHeader().setReorderingAllowed(true);

    // Compares as numbers when both strings parse as doubles, so "9" sorts before "10". If either
    // fails to parse, it falls back to plain string order, so "9" against "abc" compares by
    // characters.
    Comparator<String> comparator = new Comparator<String>() {

      @Override
      public int compare(String strA, String strB) {

        try {
          // try number compare
          Double dA = Double.parseDouble(strA);
          Double dB = Double.parseDouble(strB);

          if (dA < dB) {
            return -1;
          } else if (dA > dB) {
            return 1;
          } else {
            return 0;
          }

        } catch (NumberFormatException nfe) {
          // string compare
          return strA.compareTo(strB);
        }
      }

    };

    fTable.getColumnModel().addColumnModelListener(this);

    TableRowSorter<TableModel> sort = new TableRowSorter<TableModel>(fTable.getModel()) {
      @Override
      public void toggleSortOrder(int column) {

        // column is a model index; it is converted to a view index because the column model is
        // indexed by view position.
        TableColumn tableColumn = fTable.getColumnModel().getColumn(
            fTable.convertColumnIndexToView(column));
        fSortColumn = (String) tableColumn.getIdentifier();
        super.toggleSortOrder(column);
        // Read back from the sorter so the stored direction matches the one it applied.
        List<? extends RowSorter.SortKey> keys = getSortKeys();
        if (!keys.isEmpty()) {
          fSortAscending = keys.get(0).getSortOrder() == SortOrder.ASCENDING;
        }
      }

      @Override
      public Comparator<?> getComparator(int column) {
        return comparator;
      }
    };

    fTable.setRowSorter(sort);

  }

  public void initializeColumns() {

    if (fTable == null || fColumnNamesInOrder == null) {
      return;
    }

    inActive();

    TableColumnModel tableColumnModel = fTable.getColumnModel();
    // Removes from the last index down so the lower indexes stay valid while the model shrinks.
    for (int i = tableColumnModel.getColumnCount() - 1; i >= 0; i--) {
      TableColumn column = tableColumnModel.getColumn(i);

      tableColumnModel.removeColumn(column);

    }

    int sortColumn = -1;
    for (int i = 0; i < fColumnNamesInOrder.length; i++) {
      // Each saved column gets model index i, its position in the saved order, so fColumnWidths
      // must be at least as long as the names.
      TableColumn tableColumn = makeTableColumn(i, fColumnNamesInOrder[i]);
      tableColumn.setPreferredWidth(fColumnWidths[i]);
      tableColumnModel.addColumn(tableColumn);
      if (fColumnNamesInOrder[i].equals(fSortColumn)) {
        sortColumn = i;
      }
    }
    // The sort key can use i directly because it equals the model index just assigned; with no
    // matching name the sorter's keys are left as they are.
    if (sortColumn >= 0) {
      List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
      sortKeys.add(new RowSorter.SortKey(sortColumn, fSortAscending ? SortOrder.ASCENDING
          : SortOrder.DESCENDING));
      fTable.getRowSorter().setSortKeys(sortKeys);
    }

    active();

  }

  public void unsetTable() {
    if (fTable != null) {
      fTable.getColumnModel().removeColumnModelListener(this);
    }
    fTable = null;
  }

  @Override
  public void columnAdded(TableColumnModelEvent e) {
    extractColumnOrder(e);

  }

  @Override
  public void columnMarginChanged(ChangeEvent e) {
    extractColumnOrder();

  }

  @Override
  public void columnMoved(TableColumnModelEvent e) {
    extractColumnOrder(e);

  }

  @Override
  public void columnRemoved(TableColumnModelEvent e) {
    extractColumnOrder(e);

  }

  @Override
  public void columnSelectionChanged(ListSelectionEvent arg0) {
  }

  /**
   * Replaces both arrays with new ones read in view order, taking each column's current width, so
   * arrays passed to initialize are never written into.
   */
  private void extractColumnOrder() {

    TableColumnModel tableColumnModel = fTable.getColumnModel();
    int numColumns = tableColumnModel.getColumnCount();
    fColumnNamesInOrder = new String[numColumns];
    fColumnWidths = new int[numColumns];

    for (int i = 0; i < numColumns; i++) {

      TableColumn tableColumn = tableColumnModel.getColumn(i);
      fColumnNamesInOrder[i] = (String) tableColumn.getIdentifier();
      fColumnWidths[i] = tableColumn.getWidth();
    }
  }

  private void extractColumnOrder(TableColumnModelEvent e) {

    if (!fActive) {
      return;
    }

    // A move whose from and to index match changes no order, so nothing is recorded.
    if (e.getFromIndex() == e.getToIndex()) {
      return;
    }

    extractColumnOrder();
  }

  private TableColumn makeTableColumn(int column, String columnName) {

    TableColumn tableColumn = new TableColumn(column);
    // The header shows the localized text for the name, while the raw name stays as the identifier
    // used for saving and for sort matching.
    tableColumn.setHeaderValue(Intl.getInstance().lookup(new DictKey(columnName)));
    tableColumn.setIdentifier(columnName);
    return tableColumn;
  }

  public void active() {
    fActive = true;
  }

  public void inActive() {
    fActive = false;
  }

  /**
   * Expects sortColumn and sortAscending attributes and one Column child per column with a name
   * and a width, in display order.
   */
  public void initialize(SElement ele) {
    fSortColumn = ele.getString("sortColumn");
    fSortAscending = ele.getBool("sortAscending");

    List<SElement> children = ele.getChildren("Column");
    fColumnNamesInOrder = new String[children.size()];
    fColumnWidths = new int[children.size()];
    for (int i = 0; i < fColumnNamesInOrder.length; i++) {
      fColumnNamesInOrder[i] = children.get(i).getString("name");
      fColumnWidths[i] = children.get(i).getInt("width");
    }
  }

  public void initialize(String[] names, int[] widths, String sortcolumn, boolean ascending) {
    this.fColumnNamesInOrder = names;
    this.fColumnWidths = widths;
    this.fSortColumn = sortcolumn;
    this.fSortAscending = ascending;
  }

  public SElement getElement() {
    SElement ele = new SElement("Table");

    ele.setString("sortColumn", fSortColumn);
    ele.setBool("sortAscending", fSortAscending);

    if (fColumnNamesInOrder == null) {
      return ele;
    }

    for (int i = 0; i < fColumnNamesInOrder.length; i++) {
      SElement child = new SElement("Column");
      ele.addContent(child);
      // The concatenation writes a null name as the text null.
      child.setString("name", "" + fColumnNamesInOrder[i]);
      child.setInt("width", fColumnWidths[i]);
    }
    return ele;
  }

  public void sort() {

    if (fTable == null) {
      return;
    }

    // The cast relies on the sorter installed by setTable, a TableRowSorter, which is a
    // DefaultRowSorter.
    DefaultRowSorter<?, ?> rowSorter = (DefaultRowSorter<?, ?>) fTable.getRowSorter();
    rowSorter.sort();
  }

  public int convertRowIndexToView(int modelIndex) {
    // Without a table the model index is returned unchanged.
    return fTable == null ? modelIndex : fTable.convertRowIndexToView(modelIndex);
  }

}
