/*
 * Adds multi-column sorting to FJTable by having a FilteredTableModel order its own rows, not by
 * remapping view rows. Toggle requests on the row sorter from getRowSorter go to
 * MultiColumnSorter.toggleSort. That method updates the list of sort columns and calls
 * refreshSort. refreshSort hands the sorter to the model and rebuilds the sort keys that the
 * header reads for its indicators. Because the model does the ordering, view and model row indices
 * stay identical.
 */
package com.zaldaza.lib.gui.table;

import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.BetterStrComparator;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.models.FilteredTableModel;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.models.ValueProxy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class FJSortableTable<T> extends FJTable<T> {
    /**
     * Stands in for a standard RowSorter: it reports sort keys and forwards toggles but never
     * reorders rows itself.
     */
    private FJRowSorterDelegate rowSorterDelegate = new FJRowSorterDelegate();
    private MultiColumnSorter sorter;

    public FJSortableTable() {
        this(new FilteredTableModel<>());
    }

    public FJSortableTable(FilteredTableModel<T> tableModel) {
        super(tableModel);
        // makeSorter is protected, so subclasses can supply a MultiColumnSorter with different
        // value comparison.
        sorter = makeSorter();
    }

    public MultiColumnSorter getSorter() {
        return sorter;
    }

    protected MultiColumnSorter makeSorter() {
        return new MultiColumnSorter();
    }

    @Override
    public RowSorter<? extends TableModel> getRowSorter() {
        return rowSorterDelegate;
    }

    /**
     * With no sort columns the model gets null rather than a sorter whose compare would return 0
     * for every pair.
     */
    protected void refreshSort() {
        Model model = getModel();
        if (model instanceof FilteredTableModel) {
            MultiColumnSorter sorter = getSorter();
            ((FilteredTableModel) model).setSorter(sorter.isValid() ? sorter : null);
            rowSorterDelegate.updateSortKeyList(sorter);
        } else {
            Log.debug("FJSortableTable requires model to be of type FilteredTableModel to support sorting");
        }
    }

    /**
     * Orders rows by up to maxSorts columns; index 0 holds the most recently chosen column and is
     * the primary key, and later entries only break ties.
     */
    public class MultiColumnSorter implements Comparator<T> {
        private List<ColumnSortInfo> sorts = new LinkedList<>();
        private int maxSorts = 3;

        public boolean isValid() {
            return !sorts.isEmpty();
        }

        public List<ColumnSortInfo> getSorts() {
            return sorts;
        }

        /**
         * Example: with [B asc, A asc], toggling B flips it to descending in place. Toggling A
         * moves A to the front as ascending, giving [A asc, B asc]. Toggling a new column C gives
         * [C asc, B asc, A asc].
         */
        public void toggleSort(FJTableColumn<T> column) {
            if (sorts.isEmpty()) {
                // no sorts yet; start with this column ascending
                ColumnSortInfo first = new ColumnSortInfo(column, true);
                sorts.add(first);
            } else {
                ColumnSortInfo mostRecent = sorts.get(0);
                // Columns are matched by identity, not equals.
                if (mostRecent.getColumn() != column) {
                    // remove column first
                    for (Iterator<ColumnSortInfo> it = sorts.iterator(); it.hasNext(); ) {
                        ColumnSortInfo st = it.next();
                        if (st.getColumn() == column) {
                            it.remove();
                            break;
                        }
                    }
                    // A newly chosen column, or an older one moved back to the front, always
                    // restarts ascending even if it was descending before; the list is then cut by
                    // ArrayUtil.truncate with maxSorts.
                    sorts.add(0, new ColumnSortInfo(column, true));
                    ArrayUtil.truncate(sorts, maxSorts);
                } else {
                    mostRecent.toggleOrder();
                }
            }
            refreshSort();
        }

        /**
         * Walks the sort columns in priority order and returns the first non-zero result, with its
         * sign flipped for descending columns; rows equal on every column compare as 0.
         */
        public int compare(T a, T b) {
            for (ColumnSortInfo sortInfo : sorts) {
                ValueProxy valueProxy = sortInfo.getColumn().getValueProxy();
                Object val1 = valueProxy.extract(a);
                Object val2 = valueProxy.extract(b);

                int result = compareColumnValues(val1, val2);
                if (result != 0) {
                    return result * (sortInfo.isAscending() ? 1 : -1);
                }
            }
            return 0;
        }

        /**
         * Nulls sort before non-null values. The type test looks only at val1, so the Number and
         * Date branches require val2 to be of the same kind, or the cast throws
         * ClassCastException. Example: Integer 2 against 10 goes through Double.compare and gives
         * -1, so 2 comes first when ascending. Values of any other type go to BetterStrComparator.
         */
        protected int compareColumnValues(Object val1, Object val2) {
            if (StringUtil.areEqual(val1, val2)) {
                return 0;
            }

            if (val1 == null && val2 != null) {
                return -1;
            }
            if (val1 != null && val2 == null) {
                return 1;
            }

            if (val1 instanceof Number) {
                return Double.compare(((Number) val1).doubleValue(), ((Number) val2).doubleValue());
            } else if (val1 instanceof Date) {
                return ((Date) val1).compareTo((Date) val2);
            }

            return new BetterStrComparator().compare(val1, val2);
        }

        /**
         * Mutable so toggleOrder can flip direction without changing the column's position in the
         * sort list.
         */
        public class ColumnSortInfo {
            private FJTableColumn<T> column;
            private boolean ascending;

            public ColumnSortInfo(FJTableColumn<T> column, boolean ascending) {
                this.column = column;
                this.ascending = ascending;
            }

            public FJTableColumn<T> getColumn() {
                return column;
            }

            public boolean isAscending() {
                return ascending;
            }

            public void toggleOrder() {
                ascending = !ascending;
            }
        }
    }

    /**
     * Meets the RowSorter contract that JTable and its header rely on without keeping a row
     * mapping. Indices pass through unchanged, sort keys mirror MultiColumnSorter, and model
     * change notifications need no work.
     */
    public class FJRowSorterDelegate extends RowSorter<TableModel> {
        private List<SortKey> sortKeyList = new ArrayList<>();

        /**
         * Each key uses the column's current view index, found by identity in the column model; a
         * sort column no longer in the model gets -1.
         */
        public void updateSortKeyList(MultiColumnSorter sorter) {
            sortKeyList.clear();
            for (MultiColumnSorter.ColumnSortInfo sortInfo : sorter.getSorts()) {
                int colIx = findColumnIndex(sortInfo.getColumn());
                SortOrder order = sortInfo.isAscending() ? SortOrder.ASCENDING : SortOrder.DESCENDING;
                sortKeyList.add(new SortKey(colIx, order));
            }
            // The header can be absent, so it is repainted only when present, which makes it
            // redraw its sort indicators.
            if (getTableHeader() != null) {
                getTableHeader().repaint();
            }
        }

        private int findColumnIndex(TableColumn sortCol) {
            TableColumnModel columnModel = getColumnModel();
            for (int i = 0; i < columnModel.getColumnCount(); i++) {
                TableColumn col = columnModel.getColumn(i);
                if (col == sortCol) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public void toggleSortOrder(int column) {
            // The index is resolved against the table's column model; columns that are not
            // FJTableColumn are only logged and never sorted.
            TableColumn col = getFJColumnModel().getColumn(column);
            if (col instanceof FJTableColumn) {
                getSorter().toggleSort((FJTableColumn) col);
            } else {
                Log.debug("Only columns of type FJTableColumn may be sorted on");
            }
        }

        @Override
        public TableModel getModel() {
            return FJSortableTable.this.getModel();
        }

        @Override
        public int convertRowIndexToModel(int index) {
            // No mapping is needed because the model already holds rows in sorted order.
            return index;
        }

        @Override
        public int convertRowIndexToView(int index) {
            return index;
        }

        /**
         * Keys set from outside are ignored; the order changes only through toggleSortOrder.
         */
        @Override
        public void setSortKeys(List<? extends SortKey> keys) {
        }

        @Override
        public List<? extends SortKey> getSortKeys() {
            return sortKeyList;
        }

        @Override
        public int getViewRowCount() {
            return getModelRowCount();
        }

        @Override
        public int getModelRowCount() {
            return getModel().getRowCount();
        }

        /**
         * Nothing to rebuild, since this delegate keeps no row mapping.
         */
        @Override
        public void modelStructureChanged() {
        }

        @Override
        public void allRowsChanged() {
        }

        @Override
        public void rowsInserted(int firstRow, int endRow) {
        }

        @Override
        public void rowsDeleted(int firstRow, int endRow) {
        }

        @Override
        public void rowsUpdated(int firstRow, int endRow) {
        }

        @Override
        public void rowsUpdated(int firstRow, int endRow, int column) {
        }

    }
}
