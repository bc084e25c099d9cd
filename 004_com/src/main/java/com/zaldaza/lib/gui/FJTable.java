package com.zaldaza.lib.gui;

import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.gui.dnd.FJTableTransferHandler;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.models.ValueProxy;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EventObject;
import java.util.List;

import javax.swing.DropMode;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * An alternative to FJSortableTable, this provides additional
 * <b>mostly</b> uninspired additions to {@link javax.swing.JTable},
 * mostly around drag/drop.
 *
 */
public class FJTable<T> extends JTable {

   private static final long serialVersionUID = 1L;

   private Model<T> model;

   private EditInitiationMode editInitMode = EditInitiationMode.Normal;
   private int dragSourceActions = TransferHandler.MOVE | TransferHandler.COPY;
   private final ImpendingChangeHandler impendingChangeHandler = new ImpendingChangeHandler();

   public FJTable() {
      // Null selects a new empty Model in the other constructor.
      this(null);
   }

   public FJTable(Model<T> model) {
      if (model == null)
         model = new Model<T>();
      setModel(model);
      setColumnModel(new FJColumnModel());
      setFillsViewportHeight(true);
      getTableHeader().setReorderingAllowed(false);
   }

   /**
    * Moves the impending-change listener from the old model to the new one, so edits stop only for
    * the current model. Passing null throws a NullPointerException.
    */
   public void setModel(Model<T> model) {
      super.setModel(model);

      if (this.model != null)
         this.model.getImpendingChangeDelegate().remove(impendingChangeHandler);
      this.model = model;
      this.model.getImpendingChangeDelegate().add(impendingChangeHandler);
   }

   public Model<T> getModel() {
      return model;
   }

   public FJColumnModel getFJColumnModel() {
      // The cast holds only while the column model stays the FJColumnModel set in the constructor.
      return (FJColumnModel) super.getColumnModel();
   }

   // as we are decoupling our data from Swing's view, columns are never
   // created from the model
   public boolean getAutoCreateColumnsFromModel() {
      // Returning false keeps JTable from rebuilding columns from Model, whose getColumnCount
      // always reports 0.
      return false;
   }

   // tableColumn indices match model columns; column reordering is disabled.
   public int convertColumnIndexToModel(int columnIndex) {
      return columnIndex;
   }

   // as the way we call our model & its tableColumn's will vary from the default, they
   // must all flow back through here: this is important for FJTableColumns
   public Object getValueAt(int aViewRowIndex, int aViewColIndex) {

      //---- get model coordinates: since ours are most likely different from JTable's
      int modelRowIndex = convertRowIndexToModel(aViewRowIndex);
      // Column reordering is off and view indices equal model indices, so one index serves both
      // the column model and the model.
      int modelColIndex = convertColumnIndexToModel(aViewColIndex);

      // FJTable expects to only be used with FJTableColumns as the TableColumns in its model (enforced down here)
      javax.swing.table.TableColumn tableColumn = getColumnModel().getColumn(modelColIndex);
      if (tableColumn instanceof FJTableColumn) {

         FJTableColumn fjTableColumn = (FJTableColumn) tableColumn;
         ValueProxy valueProxy = fjTableColumn.getValueProxy();
         if (valueProxy != null) {
            // The row object is fetched from the model and the column's proxy pulls the cell value
            // from it. Without a proxy the cell is null.
            return valueProxy.extract(getModel().get(modelRowIndex));
         }

      } else
         Log.debug("FJTable columns must by of type FJTableColumn.  Invalid column used: " + tableColumn);

      return null;
   }

   public void setAutoCreateRowSorter(boolean autoCreateRowSorter) {
      // Sorting is refused, because it would make the view rows differ from the indices used by
      // getItemAtPoint and the selection helpers.
      throw new RuntimeException("FJTable does not support JTable's underlying sort/filtering framework.  Use FJSortableTable instead.");
   }

   public void setValueAt(Object aValue, int aViewRowIndex, int aViewColIndex) {

      //---- get model coordinates: since ours are most likely different from JTable's
      int modelRowIndex = convertRowIndexToModel(aViewRowIndex);
      int modelColIndex = convertColumnIndexToModel(aViewColIndex);

      // FJTable expects to only be used with FJTableColumns as the TableColumns in its model
      javax.swing.table.TableColumn tableColumn = getColumnModel().getColumn(modelColIndex);
      if (tableColumn instanceof FJTableColumn) {

         FJTableColumn fjTableColumn = (FJTableColumn) tableColumn;
         ValueProxy valueProxy = fjTableColumn.getValueProxy();
         if (valueProxy != null) {
            valueProxy.install(getModel().get(modelRowIndex), aValue);
            // The event is fired by hand, because the value is written through the proxy and not
            // through the model's setValueAt.
            getModel().fireTableCellUpdated(modelRowIndex, modelColIndex);
         }

      } else
         Log.debug("FJTable columns must by of type FJTableColumn.  Invalid column used: " + tableColumn);
   }

   public boolean isCellEditable(int aViewRowIndex, int aViewColIndex) {

      //---- get model coordinates: since ours are most likely different from JTable's
      convertRowIndexToModel(aViewRowIndex);
      int modelColIndex = convertColumnIndexToModel(aViewColIndex);

      // FJTable expects to only be used with FJTableColumns as the TableColumns in its model
      javax.swing.table.TableColumn tableColumn = getColumnModel().getColumn(modelColIndex);
      if (tableColumn instanceof FJTableColumn) {

         FJTableColumn fjTableColumn = (FJTableColumn) tableColumn;
         return fjTableColumn.isEditable();

      } else
         Log.debug("FJTable columns must by of type FJTableColumn.  Invalid column used: " + tableColumn);

      return false;
   }

   public T getItemAtPoint(Point point) {
      int row = rowAtPoint(point);
      // A row of -1 (no row at the point) yields null.
      if (row >= 0)
         return getModel().get(row);
      return null;
   }

   public T getSelectedItem() {
      // With no selection, getSelectedRow is -1 and that value is passed straight to the model.
      return getModel().get(getSelectedRow());
   }

   public List<T> getSelectedItems() {
      int[] rows = getSelectedRows();
      return getModel().get(rows);
   }

   /**
    *
    * @param item
    * @return
    * the index of the item in the model, or -1 if it was not found
    */
   public int setSelectedItem(T item) {
      List<T> items = new ArrayList<T>(1);
      items.add(item);
      int[] index = setSelectedItems(items);
      if (index.length == 0)
         return -1;
      else
         return index[0];
   }
   
   /**
    *
    * @param items
    * @return the indices of items that are both in <code>items</code> and found in the model
    */
   public int[] setSelectedItems(Collection<T> items) {
      
      
      ListSelectionModel selModel = getSelectionModel();
      // The adjusting flag groups the clear and the adds into one change for selection listeners.
      // The finally block resets it even on the early return.
      selModel.setValueIsAdjusting(true);
      try {
         clearSelection();
         if (ArrayUtil.isEmpty(items)) {
            return new int[0];
         }
         // Items not found in the model are skipped, so the result can be shorter than items.
         List<Integer> toSelect = getModel().indicesOf(items);
         for (int i : toSelect) {
            getSelectionModel().addSelectionInterval(i, i);
         }
         return ArrayUtil.toIntArray(toSelect);
      } finally {
         selModel.setValueIsAdjusting(false);
      } 

   }

   public void removeSelectedItems() {
      int[] indicesToRemove = getSelectedRows();
      if (indicesToRemove.length > 0)
         getModel().remove(indicesToRemove);
   }

   /**
    * Our own TableColumnModel, which allows some parameterization to be added.
    * <p>
    * <b>NOTE: do not call <code>getColumn*()</code> methods on this unless you know what you're doing!
    * These return based on <em>view</em> coordinates.</b> 
    * 
    */
   public class FJColumnModel extends DefaultTableColumnModel {

      private static final long serialVersionUID = 1L;

      public void clear() {
         int oldSize = tableColumns.size();
         tableColumns.clear();
         // With no columns the event range is 0 to -1.
         fireColumnRemoved(new TableColumnModelEvent(this, 0, oldSize-1));
      }

      public void setAll(FJTableColumn<? super T>... newCols) {
         setAll(Arrays.asList(newCols));
      }

      public void setAll(Collection<FJTableColumn<? super T>> newCols) {

         clear();
         if (ArrayUtil.isEmpty(newCols))
            return;

         for (TableColumn tc : newCols)
            addColumn(tc);
      }

      /**
       * Sizes beyond the column count are ignored. Columns without a size keep their width.
       */
      public void setSizes(int... sizes) {
         int col = 0;
         int maxCol = getColumnCount();
         for (int size : sizes) {
            if (col >= maxCol)
               break;
            getColumn(col++).setPreferredWidth(size);
         }
      }

      public void setRenderer(TableCellRenderer renderer) {
         for (TableColumn tc : this.tableColumns)
            tc.setCellRenderer(renderer);
      }
   }

   /**
    * Enable drag and drop out of the table to other supporting models
    * @param dragReorderEnabled
    */
   public void enableDragAndDrop(boolean enabled, boolean dragReorderEnabled, Class<T> type) {
      setDragEnabled(enabled);
      setTransferHandler(makeTransferHandler(type, dragReorderEnabled));
      setDropMode(DropMode.INSERT_ROWS);
   }

   public void enableDragAndDrop(Class<T> type) {
      enableDragAndDrop(true, true, type);
   }

   /**
    * @param dragSourceActions
    * one of <code>TransferHandler.COPY, MOVE, LINK, COPY_OR_MOVE, NONE</code>
    */
   public void setDragSourceActions(int dragSourceActions) {
      this.dragSourceActions = dragSourceActions;
   }

   /**
    * @return the current drag source actions allowed
    */
   public int getDragSourceActions() {
      return dragSourceActions;
   }

   /**
    * Interested in left-mouse down events, in order to reset the selection if we
    * are initiating a drag.
    */
   protected boolean fInMousePressHack;

   /**
    * For a plain left press (no shift or control) with drag enabled, isCellSelected reports true
    * while Swing handles the press. A press on an already selected row then starts a drag instead
    * of collapsing the multi-row selection.
    */
   protected void processMouseEvent(java.awt.event.MouseEvent e) {
      if (getDragEnabled()) {
         fInMousePressHack =
               e.getID() == MouseEvent.MOUSE_PRESSED &&
                     SwingUtilities.isLeftMouseButton(e) &&
                     !e.isShiftDown() &&
                     !SwingUtil.isControlDown(e);
         try {
            super.processMouseEvent(e);
         } finally {
            // Reset in finally so later isCellSelected calls report the real selection even if
            // handling throws.
            fInMousePressHack = false;
         }
      } else {
         super.processMouseEvent(e);
      }
   }

   public boolean isCellSelected(int row, int column) {
      boolean selected = super.isCellSelected(row, column);
      if (fInMousePressHack && getDragEnabled()) {
         // Pressing an unselected cell clears the old selection so the drag does not carry
         // previously selected rows.
         if (!selected)
            clearSelection();
         return true;
      } else {
         return selected;
      }
   }

   public int getColumnCount() {
      // Counted from the column model, because the table model reports 0 columns.
      return getColumnModel().getColumnCount();
   }

   public static class FJTableColumn<T> extends TableColumn {

      private static final long serialVersionUID = 1L;

      private ValueProxy<? super T, ? extends Object> valueProxy;

      private boolean editable;

      public FJTableColumn() {
         setCellRenderer(new FJTableCellRenderer());
      }

      public FJTableColumn(ValueProxy<? super T, ? extends Object> valueProxy) {
         this();
         setValueProxy(valueProxy);
      }

      public void setValueProxy(ValueProxy<? super T, ? extends Object> valueProxy) {
         this.valueProxy = valueProxy;
      }

      public ValueProxy<? super T, ? extends Object> getValueProxy() {
         return valueProxy;
      }

      public boolean isEditable() {
         return editable;
      }

      public void setEditable(boolean editable) {
         this.editable = editable;
      }
   }

   protected FJTableTransferHandler<T> makeTransferHandler(Class<T> type, boolean dragReorderEnabled) {
      return new FJTableTransferHandler(this, type, dragReorderEnabled);
   }

   public static class Model<T> extends FJTableModel<T> {

      private static final long serialVersionUID = 1L;

      // always kill off any methods which would be based on our columns
      // since they wouldn't know how to query FJTableColumns

      //---- overrides to kill off
      public int getColumnCount() {
         misuse("getColumnCount");
         return 0;
      }

      public Object getValueAt(int row, int col) {
         misuse("getValueAt");
         return null;
      }

      public void setValueAt(Object value, int row, int col) {
         misuse("setValueAt");
      }

      public boolean isCellEditable(int row, int col) {
         misuse("isCellEditable");
         return false;
      }

      protected void misuse(String method) {
         Log.debug("FJTable.Model method " + method + "() should never be called when used with FJTable.  Are you doing bad things? See JohnS");
      }
   }

   // stops any running cell edit before the model changes
   protected class ImpendingChangeHandler implements FJEventListener<FJTableModel.ImpendingTableChangeEvent> {

      public void fjEvent(FJTableModel.ImpendingTableChangeEvent evt) {
         // Stopping the edit first commits the pending value to the row before the model changes
         // underneath it.
         TableCellEditor cellEditor = getCellEditor();
         if (cellEditor != null)
            cellEditor.stopCellEditing();
      }
   }

   /**
    * CUSTOM TableCellRenderer supporting the expected tooltip behavior of FJTable.
    */
   public static class FJTableCellRenderer extends DefaultTableCellRenderer {

      private static final long serialVersionUID = 1L;

      public Component getTableCellRendererComponent(JTable table, Object value,
                                                     boolean isSelected, boolean hasFocus, int row, int column) {
         JLabel label = (JLabel)super.getTableCellRendererComponent(table, value,
               isSelected, hasFocus, row, column);
         if (value instanceof String) {
            label.setToolTipText((String)value);
         }
         return label;
      }
   }

   //---- some customization options 
   public static enum EditInitiationMode {
      Easy, Normal, Secure
   }

   public void setEditInitiationMode(EditInitiationMode editInitMode) {
      this.editInitMode = editInitMode != null ? editInitMode : EditInitiationMode.Normal;
   }

   public boolean editCellAt(int row, int column, EventObject e) {

      switch (editInitMode) {
         case Easy:
            // pass through, edit on everything
         case Normal:
            return super.editCellAt(row, column, e);

         case Secure:
            // A null event means a programmatic edit request, which is always allowed.
            if (e == null)
               return super.editCellAt(row, column, (EventObject) null);
            if (e instanceof MouseEvent) {
               // Secure mode needs a double click or Enter to start an edit. Other events,
               // including typing, start no edit.
               if (((MouseEvent) e).getClickCount() > 1)
                  return super.editCellAt(row, column, e);
               return false;
            }
            if (e instanceof KeyEvent) {
               if (((KeyEvent) e).getKeyCode() == KeyEvent.VK_ENTER)
                  return super.editCellAt(row, column, e);
               // todo allow other?
            }
            break;
      }
      return false;
   }

   public void scrollToRow(int row) {
      // This assumes the table sits directly in a JViewport; otherwise the cast fails.
      JViewport viewport = (JViewport) getParent();
      Rectangle rect = getCellRect(row, 0, true);
      Dimension viewSize = viewport.getExtentSize();
      // The target rectangle is centered on the row. For example, with row y=500 and a view 200
      // high, it starts at y=400, so the row ends up in the middle.
      scrollRectToVisible(new Rectangle(0, rect.y - viewSize.height / 2, viewSize.width, viewSize.height));
   }

}
