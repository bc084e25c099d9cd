/*
 * Table model for the sample tree table: each row is an STree, and each column, found through the
 * column model, is an STreeColumn whose property proxy reads and writes the row node's value. The
 * name column returns the STree itself; the other columns return the proxy's extracted string.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.PopTreeTableModel;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STree;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.i18n.DictKey;

import java.util.ConcurrentModificationException;

public final class SampleTableModel
  extends PopTreeTableModel {

  private static final long serialVersionUID = 1L;

  @Override
  public final int getRowCount() {
    // A model with no row list reports zero rows.
    return (rows != null ? rows.size() : 0);
  }

  /**
   * Returns null when there is no tree at that row.
   */
  public AppNode rowToNode(int rowIndex) {
    STree stree = (STree) getRowAt(rowIndex);
    if (stree == null) {
      return null;
    }
    AppNode node = stree.getAppNode();
    return node;

  }

  public static DictKey NCELLS = new DictKey("ws.column.special.ncells");

  @Override
  public final Object getValueAt(int rowIndex, int columnIndex) {
    String val = "";
    try {
      STree stree = (STree) getRowAt(rowIndex);
      if (stree == null) {
        return "";
      }
      STreeColumn col = (STreeColumn) getTableColumnModel().getColumn(columnIndex);
      if (col.isNameColumn()) {
        return stree;
      } else if (columnIndex >= getTableColumnModel().getColumnCount()) {
        return "";
      }
      AppNodePropertyProxy property = col.getPropertyRef();
      AppNode node = stree.getAppNode();
      if (node == null) {
        // Rows without a node show the literal text "NULL".
        return "NULL";
      }
      val = property.extract(node);
      return val;
    } catch (ArrayIndexOutOfBoundsException ex) {
      Debug.p("Error in getValueAt()", ex);
    } catch (ConcurrentModificationException ex) {
      Debug.p("Error in getValueAt()", ex);
    }
    return val;
  }

  @Override
  public final void setValueAt(Object value, int rowIndex, int columnIndex) {
    // Column 0 is never written; other values are installed as their toString only when the proxy
    // allows editing for that node.
    if (columnIndex == 0) {
      return;
    }
    STree stree = (STree) getRowAt(rowIndex);
    AppNode appNode = stree.getAppNode();
    STreeColumn col = (STreeColumn) getTableColumnModel().getColumn(columnIndex);
    AppNodePropertyProxy prop = col.getPropertyRef();
    if (prop.isEditable(appNode)) {
      prop.install(appNode, value.toString());
    }
  }


}
