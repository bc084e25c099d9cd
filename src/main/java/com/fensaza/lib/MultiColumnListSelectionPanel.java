/*
 * Shows items in a selectable table instead of a single list, with one column for each given
 * column name. Each cell takes its text from the item's getColumns array at that column's index.
 * The constructor adds the columns to mItems, the table that initializeTable creates, then
 * optionally drops the header and only then loads the items. Columns widen as their cells are
 * rendered. BuildGUI turns off auto-resize so those widths hold and the table scrolls sideways.
 */
package com.fensaza.lib;

import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.ListSelectionPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.models.ValueProxy;

import java.awt.Component;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.util.Collection;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class MultiColumnListSelectionPanel<T extends MultiColumnListItemInterface> extends ListSelectionPanel<T> {
	
	private static final long serialVersionUID = -7082252535559759433L;

	private String[] mColumnNames;

	//todo: build column model from array of Columns. This will allow sorting, etc
	//todo: wire up search to search all the columns
	public MultiColumnListSelectionPanel(String prompt, Collection<T> items, boolean isMultipleSelection, Collection<String> defaultSelected, boolean showSearch, String[] columnNames, boolean showHeader) {
		super(prompt, items, isMultipleSelection, defaultSelected, showSearch);
		
		mColumnNames = columnNames;
		if ( mColumnNames != null ) {
			for (int i=0;i<mColumnNames.length;i++) {
				String columnName = mColumnNames[i];
				// The loop index is copied into a final local so each anonymous proxy keeps its
				// own column number.
				final int column = i;
				FJTable.FJTableColumn<T> col = new FJTable.FJTableColumn<T>(new ValueProxy<T, String>() {
					@Override
					public String extract(T target) {
						String[] columns = target.getColumns();
						// Items with fewer values than there are column names show an empty cell:
						// with three names and an item returning two values, the third column
						// shows "".
						if ( column < columns.length )
							return String.valueOf(columns[column]);
						else
							return "";
					}

					// Writing a value back to an item has no effect.
					@Override
					public void install(T target, String value) {
					}
					
				});
				col.setHeaderValue(columnName);
				mItems.addColumn(col);
			}
		}
		if ( !showHeader ) {
			// Without a header the table has none at all, which is why addMouseListener checks for
			// null before using it.
			mItems.setTableHeader(null);
		}
		// Items are loaded only after every column exists, so each row is shown with all its
		// cells.
		populate(items);
	}
	
	@Override
	protected void initializeTable(Collection<T> items2) {

		mItems = new FJTable<T>() {

			private static final long serialVersionUID = 8036643865527007505L;
			@Override
			 public boolean getScrollableTracksViewportWidth()
			{
				// The table fills the viewport while its preferred width is narrower than its
				// parent, and otherwise keeps its own width and scrolls.
				return getPreferredSize().getWidth() < getParent().getWidth();
			}
			
			// widen the column to fit the rendered cell
			@Override
			public Component prepareRenderer(TableCellRenderer renderer,
					int rowIndex, int vColIndex) {
				Component c = super.prepareRenderer(renderer,rowIndex,vColIndex);
					int width = c.getPreferredSize().width;
					TableColumn column = getColumnModel().getColumn(vColIndex);
					// Widths only grow: a cell 80 pixels wide with 1 pixel of spacing raises a
					// 60-pixel column to 81 but leaves a 100-pixel column alone.
					column.setPreferredWidth(Math.max(width + getIntercellSpacing().width, column.getPreferredWidth()));
				return c;
			}
		};
	}	

	protected void populate(Collection<T> items) {
		// Clearing first makes this a full replacement rather than an append.
		mItems.getModel().clear();
		mItems.getModel().addAll(items);
	}

	public FJTable<T> getTable() {
		return mItems;
	}

	public int[] getSelectedRows() {
		return mItems.getSelectedRows();
	}

	@Override
	public int getSelectedRowCount() {
		return mItems.getSelectedRowCount();
	}

	public String getValueAt(int row, int column) {
		// The cast relies on cell values being strings, which is what the columns built in the
		// constructor return.
		return (String) mItems.getValueAt(row, column);
	}

	public void setModel(TableModel model) {
		mItems.setModel(model);
	}

	public TableModel getModel() {
		return mItems.getModel();
	}

	@Override
	protected void BuildGUI() {
		JScrollPane pane = new JScrollPane(mItems);
		// Auto-resize is off so that the column widths set while rendering are kept.
		mItems.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		SwingUtil.setAlignmentXLeft(mName,mSearchField,pane);
		// The search field is held to the height of one line of text in the panel's font.
		SwingUtil.setMaximumHeight(mSearchField.getFontMetrics(getFont()).getHeight(), mSearchField);
		add(SwingUtil.vbox(mName,mSearchField,pane));
	}


    
    @Override
    public void addItemsKeyListener(KeyListener listener) {
        mItems.addKeyListener(listener);
    }
    
    
    @Override
    public void addSelectionListener(ListSelectionListener listener) {
        mItems.getSelectionModel().addListSelectionListener(listener);
    }

	public void setRowSelectionInterval(int i, int j) {
		mItems.setRowSelectionInterval(i, j);
	}
	
	public void addMouseListener(MouseAdapter l) {
		mItems.addMouseListener(l);
		// The same listener also hears clicks on the column header when there is one.
		if ( mItems.getTableHeader() != null)
			mItems.getTableHeader().addMouseListener(l);
	}
}
