/*
 * A JTable whose rows are objects of type T held in a Model, with each cell's value read and
 * written through its column's ValueProxy rather than through the table model. getValueAt,
 * setValueAt and isCellEditable each take the row object from the model and consult the
 * FJTableColumn at that column index, so every column must be an FJTableColumn. Columns are set by
 * hand through FJColumnModel and header reordering is turned off, so view and column-model indices
 * stay equal. The table also maps selection to items, stops an open editor before the model
 * announces a change, limits edit triggers, and adds drag and drop.
 */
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
import java.awt.dnd.DnDConstants;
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
import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class FJTable<T> extends JTable {
	private static final long serialVersionUID = 1L;

	/**
	 * Chooses which events editCellAt lets start an edit; Easy and Normal both pass the event
	 * straight to JTable.
	 */
	public static enum EditInitiationMode {
	/** Edit can be initiated by any event. */
	Easy,

	/** No change. */
	Normal,

	/** Edit starts only on a double click, the Enter key or a call without an event. */
	Secure;
	}

	/**
	 * The grid-shaped methods here only log and return defaults, because FJTable answers them
	 * itself from its columns and the row objects.
	 */
	public static class Model<T> extends FJTableModel<T> {
		private static final long serialVersionUID = 1L;
		public Model() {
			super();
		}

		@Override
		public int getColumnCount() {
			misuse("getColumnCount");
			return 0;
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			misuse("getValueAt");
			return null;
		}

		@Override
		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
			misuse("setValueAt");
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			misuse("isCellEditable");
			return false;
		}

		protected void misuse(String method) {
			Log.debug("FJTable.Model method " + method + "() should never be called when used with FJTable.  Are you doing bad things? See JaneD");
		}

	}

	public static class FJTableCellRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			JLabel jlabel = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (value instanceof String)
				jlabel.setToolTipText((String)value);
			return jlabel;
		}
	}

	public static class FJTableColumn<T> extends TableColumn {
		private static final long serialVersionUID = 1L;

		private ValueProxy<? super T, ? extends Object> valueProxy;
		private boolean editable;

		public FJTableColumn() {
			super();
			setCellRenderer(new FJTableCellRenderer());
		}

		public FJTableColumn(ValueProxy<? super T, ? extends Object> ivp) {
			this();
			setValueProxy(ivp);
		}

		public void setValueProxy(ValueProxy<? super T, ? extends Object> iValueProxy) {
			valueProxy = iValueProxy;
		}

		public ValueProxy<? super T, ? extends Object> getValueProxy() {
			return valueProxy;
		}

		public boolean isEditable() {
			return editable;
		}

		public void setEditable(boolean iEditable) {
			editable = iEditable;
		}
	}

	public class FJColumnModel extends DefaultTableColumnModel {
		private static final long serialVersionUID = 1L;

		/**
		 * Fires a single removal event covering indices 0 to num-1, not one event per column.
		 */
		public void clear() {
			int num = tableColumns.size();
			tableColumns.clear();
			TableColumnModelEvent removeEvent = new TableColumnModelEvent(this, 0, num - 1);
			fireColumnRemoved(removeEvent);
		}

		public void setAll(FJTableColumn<? super T>... iCols) {
			setAll(Arrays.asList(iCols));
		}

		/**
		 * Clears first, so the model ends up holding exactly the given columns in order; addColumn
		 * fires one add event per column.
		 */
		public void setAll(Collection<FJTableColumn<? super T>> iCols) {
			clear();
			if (ArrayUtil.isEmpty(iCols))
				return;
			for (TableColumn col : iCols) {
				addColumn(col);
			}
		}

		/**
		 * Widths go to the columns in order; extra widths are ignored and columns beyond the list
		 * keep their width, e.g. 3 columns with widths 50, 80, 120, 200 drop the 200.
		 */
		public void setSizes(int... iWidths) {
			int index = 0;
			int numCols = getColumnCount();
			for (int width : iWidths) {
				if (index >= numCols)
					break;
				getColumn(index++).setPreferredWidth(width);
			}
		}
		public void setRenderer(TableCellRenderer iRenderer) {
			for (TableColumn col : tableColumns) {
				col.setCellRenderer(iRenderer);
			}
		}
	}

	/**
	 * Registered on the current model so that an open cell editor is stopped before the model's
	 * rows change.
	 */
	protected class ImpendingChangeHandler implements FJEventListener<FJTableModel.ImpendingTableChangeEvent>{
		@Override
		public void fjEvent(FJTableModel.ImpendingTableChangeEvent e) {
			TableCellEditor editor = getCellEditor();
			if (editor != null)
				editor.stopCellEditing();
		}
	}

	private Model<T> model;
	private EditInitiationMode editInitMode = EditInitiationMode.Normal;
	private int dragSourceActions = DnDConstants.ACTION_COPY_OR_MOVE;
	
	private final ImpendingChangeHandler impendingChangeHandler = new ImpendingChangeHandler();

	public FJTable() {
		this(null);
	}

	/**
	 * A null model is replaced with an empty Model; the column model is installed after the model
	 * so the FJColumnModel is what the table keeps.
	 */
	public FJTable(Model<T> iModel) {
		if (iModel == null)
			iModel = new Model<T>();
		setModel(iModel);
		setColumnModel(new FJColumnModel());
		setFillsViewportHeight(true);
		getTableHeader().setReorderingAllowed(false);
	}

	/**
	 * Moves the impending-change handler from the previous model to the new one, so only the
	 * current model's changes stop the editor.
	 */
	public void setModel(Model<T> iModel) {
		super.setModel(iModel);
		if (model != null)
			model.getImpendingChangeDelegate().remove(impendingChangeHandler);
		model = iModel;
		model.getImpendingChangeDelegate().add(impendingChangeHandler);
	}

	@Override
	public Model<T> getModel() {
		return model;
	}

	public FJColumnModel getFJColumnModel() {
		return (FJColumnModel)super.getColumnModel();
	}

	/**
	 * Keeps JTable from rebuilding columns from the Model, which reports zero columns.
	 */
	@Override
	public boolean getAutoCreateColumnsFromModel() {
		// Ok... we don't use the model to create
		// the columns.......
		return false;
	}

	/**
	 * Identity mapping: the column index is used as-is against the column model, which holds the
	 * FJTableColumns.
	 */
	@Override
	public int convertColumnIndexToModel(int viewColumnIndex) {
		return viewColumnIndex;
	}

	@Override
	public Object getValueAt(int row, int column) {
		// Row goes through JTable's row conversion; the value is the column proxy's extract
		// applied to that row's object, or null when the column has no proxy.
		row = convertRowIndexToModel(row);
		column = convertColumnIndexToModel(column);

		TableColumn col = getColumnModel().getColumn(column);
		if (col instanceof FJTableColumn) {
			ValueProxy proxy = ((FJTableColumn<T>) col).getValueProxy();
			if (proxy != null)
				return proxy.extract(getModel().get(row));
		} else {
			Log.debug("FJTable columns must by of type FJTableColumn.  Invalid column used: " + col);
		}

		return null;
	}

	/**
	 * Always throws, so JTable's row sorter cannot be switched on here.
	 */
	@Override
	public void setAutoCreateRowSorter(boolean autoCreateRowSorter) {
		throw new RuntimeException("FJTable does not support JTable's underlying sort/filtering framework.  Use FJSortableTable instead.");
	}

	@Override
	public void setValueAt(Object aValue, int iModelRow, int iModelColumn) {
		// Writes through the column's proxy into the row object, then fires a cell update so views
		// repaint; nothing happens when the proxy is null.
		iModelRow = convertRowIndexToModel(iModelRow);
		iModelColumn = convertColumnIndexToModel(iModelColumn);

		TableColumn col = getColumnModel().getColumn(iModelColumn);
		if (col instanceof FJTableColumn) {
			ValueProxy proxy = ((FJTableColumn<T>) col).getValueProxy();
			if (proxy != null) {
				proxy.install(getModel().get(iModelRow), aValue);
				getModel().fireTableCellUpdated(iModelRow, iModelColumn);
			}
		} else {
			Log.debug("FJTable columns must by of type FJTableColumn.  Invalid column used: " + col);
		}
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		row = convertRowIndexToModel(row);
		column = convertColumnIndexToModel(column);

		TableColumn col = getColumnModel().getColumn(column);
		if (col instanceof FJTableColumn) {
			return ((FJTableColumn<T>) col).isEditable();
		}
		Log.debug("FJTable columns must by of type FJTableColumn.  Invalid column used: " + col);
		return false;
	}

	/**
	 * Returns null when the point lies below the last row, where rowAtPoint gives -1.
	 */
	public T getItemAtPoint(Point p) {
		int row = rowAtPoint(p);
		if (row >= 0)
			return getModel().get(row);
		return null;
	}

	public T getSelectedItem() {
		return getModel().get(getSelectedRow());
	}

	public List<T> getSelectedItems() {
		int[] rows = getSelectedRows();
		return getModel().get(rows);
	}

	/**
	 * Returns the first index that setSelectedItems reports, or -1 when it reports none.
	 */
	public int setSelectedItem(T iItem) {
		ArrayList<T> list = new ArrayList<T>(1);
		list.add(iItem);
		int rows[] = setSelectedItems(list);
		if (rows.length == 0)
			return -1;
		return rows[0];
	}

	public int[] setSelectedItems(Collection<T> iItems) {
		// valueIsAdjusting is held across the clear and all additions and reset in finally, so
		// listeners can treat the whole update as one change.
		final ListSelectionModel selModel = getSelectionModel();
		selModel.setValueIsAdjusting(true);
		try {
			clearSelection();
			if (ArrayUtil.isEmpty(iItems)) {
				return new int[0];
			}
			List<Integer> indices = getModel().indicesOf(iItems);
			for (int index : indices) {
				getSelectionModel().addSelectionInterval(index, index);
			}
			return ArrayUtil.toIntArray(indices);
		} finally {
			selModel.setValueIsAdjusting(false);
		}
	}

	public void removeSelectedItems() {
		int[] rows = getSelectedRows();
		if (rows.length > 0)
			getModel().remove(rows);
	}

	public void setEditInitiationMode(EditInitiationMode iEditInitMode) {
		editInitMode = iEditInitMode != null ? iEditInitMode : EditInitiationMode.Normal;
	}
	
	/**
	 * Drops insert new rows between existing ones rather than replacing cells.
	 */
	public void enableDragAndDrop(boolean iDrag, boolean iDrop, Class<T> iTransferMimeType){
		setDragEnabled(iDrag);
		setTransferHandler(makeTransferHandler(iTransferMimeType, iDrop));
		setDropMode(DropMode.INSERT_ROWS);

	}
	
	public void enableDragAndDrop(Class<T> iTransferMimeType){
		enableDragAndDrop(true, true, iTransferMimeType);
	}
	

	public void setDragSourceActions(int iDragSourceActions) {
		dragSourceActions = iDragSourceActions;
	}

	public int getDragSourceActions() {
		return dragSourceActions;
	}
	
	@Override
	protected void processMouseEvent(MouseEvent e) {
		if (!getDragEnabled()) {
			super.processMouseEvent(e);
			return;
		}
		// The flag is true only for a left-button press without Shift or Control, and the finally
		// block resets it even if processing throws.
		fInMousePressHack = (e.getID() == MouseEvent.MOUSE_PRESSED && SwingUtilities.isLeftMouseButton(e) && !e.isShiftDown() && !SwingUtil.isControlDown(e));
		try {
			super.processMouseEvent(e);
		} finally {
			fInMousePressHack = false;
		}
	}

	protected FJTableTransferHandler<T> makeTransferHandler(Class<T> iTransferMimeType, boolean iDrop) {
		return new FJTableTransferHandler<T>(this, iTransferMimeType, iDrop);
	}

	/**
	 * Set while a plain left mouse press is processed with dragging enabled;
	 * makes isCellSelected report every cell as selected.
	 */
	protected boolean fInMousePressHack;

	/**
	 * While the press flag is set, every cell is reported as selected; if the queried cell was not
	 * selected, the selection is cleared first.
	 */
	@Override
	public boolean isCellSelected(int iRow, int iCol) {
		boolean selected = super.isCellSelected(iRow, iCol);
		if (fInMousePressHack && getDragEnabled()) {
			if (!selected)
				clearSelection();
			return true;
		}
		return selected;
	}

	/**
	 * Counted from the column model, since Model.getColumnCount only logs and returns 0.
	 */
	@Override
	public int getColumnCount() {
		return getColumnModel().getColumnCount();
	}
		
	@Override
	public boolean editCellAt(int row, int column, EventObject e) {
		switch (editInitMode) {
			case Normal:
			case Easy:
				return super.editCellAt(row, column, e);
			// Secure mode edits only on a call with no event, a click count above one, or the
			// Enter key; any other event returns false.
			case Secure:
				// Support keyboard edit initiation
				if (e == null) {
					return super.editCellAt(row, column, null);
				}
				if (e instanceof MouseEvent && ((MouseEvent)e).getClickCount() > 1)
					return super.editCellAt(row, column, e);
				if (e instanceof KeyEvent && ((KeyEvent)e).getKeyCode() == KeyEvent.VK_ENTER)
					return super.editCellAt(row, column, e);
				break;
		}
		return false;
	}

	/**
	 * The parent must be a JViewport. Centres the row: a row at y=400 in a 200-pixel-high viewport
	 * asks for the rectangle from y=300 to y=500.
	 */
	public void scrollToRow(int row) {
		JViewport vp = (JViewport) this.getParent();
		Rectangle rect = getCellRect(row, 0, true);
		Dimension vr = vp.getExtentSize();
		Point pt = new Point(0, rect.y - (vr.height / 2));
		scrollRectToVisible(new Rectangle(pt, vr));
	}

}
