/*
 * Turns a tree of STree rows into the flat list of visible rows that a JTable reads. The root
 * itself is not listed; each expanded node adds its shown children, recursively, in child order.
 * setRoot and invalidateRowList only mark the list stale through the updater. getRowList asks the
 * updater to update before returning, and the update regenerates the list, so row counts and
 * lookups see the rebuilt rows. Columns come from an attached TableColumnModel; cells hold no
 * values and cannot be edited.
 */
package com.zaldaza.fensaza.application.workspace.treetables.ktreetable;

import com.zaldaza.lib.util.SimpleForegroundUpdater;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public abstract class TreeTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    private final TreeTableModelUpdater updater = new TreeTableModelUpdater();
    private TableColumnModel tableColumnModel;
            
    private TreeRow root;

    /**
     * regenRowList replaces this list as a whole rather than editing it.
     */
    protected ArrayList<STree> rows = new ArrayList<STree>();

    public void setTableColumnModel(TableColumnModel tcm) {
        tableColumnModel = tcm;
    }

    public TableColumnModel getTableColumnModel() {
        return tableColumnModel;
    }

    /**
     * Reports no columns until a column model is attached.
     */
    public int getColumnCount() {
        return (tableColumnModel == null)
                ? 0
                : tableColumnModel.getColumnCount();
    }

    public int getRowCount() {
        return (getRowList() == null)
                ? 0
                : getRowList().size();
    }

    public boolean isCellEditable(int rowIndex, int mColIndex) {
        return false;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        return null;
    }

    public void setValueAt(Object value, int row, int col) {
    }

    protected TreeRow getRoot() {
        return root;
    }

    public synchronized void setRoot(TreeRow tr) {
        root = tr;
        updater.notifyUpdateRequired();
    }

    public final String getColumnName(int index) {
        // An out-of-range index gives "", and a column without a header value gives its index as
        // text; for example, 2 gives "2".
        if (index < 0 || index >= tableColumnModel.getColumnCount())
            return "";
        TableColumn col = tableColumnModel.getColumn(index);
        return (col == null || col.getHeaderValue() == null)
                ? (index + "")
                : col.getHeaderValue().toString();
    }

    public String[] getColumnNames() {
        int cnt = tableColumnModel.getColumnCount();
        String[] list = new String[cnt];
        for (int c = 0; c < cnt; c++)
        {
            TableColumn col = tableColumnModel.getColumn( c );
            Object o = col.getHeaderValue();
            // Missing header values become "" in this array.
            list[c] = ( o == null ) ? "" : o.toString();
        }

        return list;
    }

    /**
     * Returns the index of aRow relative to the receiver.
     *
     * @return the index of aRow relative to the receiver
     */
    public final int indexOfRow(TreeRow aRow) {
        return (getRowList().indexOf(aRow));
    }

    public TreeRow getRowAt(int aRowIndex) {
        // A negative index, or one past the end of the rebuilt list, gives null.
        if (aRowIndex < 0)
            return null;
        else if (aRowIndex < getRowList().size())
            return (TreeRow) getRowList().get(aRowIndex);
        return null;
    }

    public final void invalidateRowList() {
        updater.notifyUpdateRequired();
    }

    public List<STree> getRowList() {
        updater.updateIfRequired();
        return rows;
    }


    protected void regenRowList() {
        ArrayList<STree> list = new ArrayList<STree>();
        TreeRow node = getRoot();
        if (node != null && (node instanceof STree))
            addRows(list, (STree) node, true);
        rows = list;
    }

    protected final void addRows(ArrayList<STree> aList, STree aTree, boolean ignoreShowSelf) {
        if (aTree == null)
            return;
        if (!ignoreShowSelf)
            try {
                aList.add(aTree);
            }
            catch (Exception err) {
            }

        // A collapsed node hides its whole subtree, and a child rejected by shouldShowRow hides
        // its own subtree. For example, an expanded A with child A1 and a collapsed B with child
        // B1 give [A, A1, B].
        if (aTree.isExpanded())
        {
            List<TreeRow> childList = aTree.getChildren();
            for (int i = 0; i < childList.size(); i++) {
                try {
                    STree cNode = (STree) childList.get(i);
                    if( cNode != null && shouldShowRow( cNode ))
                        addRows(aList, cNode, false);
                }
                catch (IndexOutOfBoundsException err) {
                }
            }
        }
    }

    /**
     * Hook for subclasses that filter rows; the default shows every child.
     */
    protected boolean shouldShowRow(TreeRow node)
    {
        return true; 
    }

    protected class TreeTableModelUpdater extends SimpleForegroundUpdater {

        /**
         * Called by the updater whenever an update is due; it rebuilds the visible row list.
         */
        @Override
        protected void performUpdate() {
            regenRowList();
        }
    }
}
