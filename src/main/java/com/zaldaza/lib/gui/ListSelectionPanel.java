package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.table.FJSortableTable;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.misc.StringValueProxy;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class ListSelectionPanel<T> extends FJPanel
{
	protected FJLabel mName;
	protected FJTable<T> mItems;
	protected FJTextField mSearchField;
	protected ArrayList<T> mInput;
	protected FJComboBox mOperationChooser;
	private DocumentListener mSearchListener;
	protected List<DocumentListener> mSearchActions;

	public ListSelectionPanel()
	{
		// Table for the no-argument constructor; it fills the viewport when narrower than it and
		// otherwise keeps its preferred width with horizontal scrolling.
		mItems = new FJTable<>()
		{
			private boolean inLayout;

			@Override
			public boolean getScrollableTracksViewportWidth()
			{
				//Goal: Fill the Viewport if the table's preferred size is smaller, otherwise use its preferred size.
				return getPreferredSize().width < getParent().getWidth();
			}

			@Override
			public void doLayout()
			{
				// Auto-resize is switched on only for this layout pass and turned off again
				// afterwards, so column widths stretch to fill without staying in fill mode.
				if (getPreferredSize().width < getParent().getWidth())
					autoResizeMode = AUTO_RESIZE_SUBSEQUENT_COLUMNS; //Change autoResizeMode to fill the viewport
				inLayout = true;
				super.doLayout();
				inLayout = false;
				autoResizeMode = AUTO_RESIZE_OFF;
			}

			@Override
			public void columnMarginChanged(ChangeEvent e)
			{
				if (isEditing())
					removeEditor();

				TableColumn resizingColumn = getTableHeader().getResizingColumn();

				// A manual drag outside layout becomes the column's new preferred width, so the
				// next layout keeps the width the user chose.
				if (autoResizeMode == AUTO_RESIZE_OFF && !inLayout)
					resizingColumn.setPreferredWidth(resizingColumn.getWidth());

				resizeAndRepaint();
			}
		};
		@SuppressWarnings({"unchecked", "rawtypes"})
		FJTable.FJTableColumn column = new FJTable.FJTableColumn(new StringValueProxy());
		mItems.addColumn(column);
		mInput = new ArrayList<>();
		mName = new FJLabel("");
		mSearchField = new FJTextField();
		mSearchActions = new ArrayList<>();
		createListeners();
		BuildGUI();
	}

	public ListSelectionPanel(String name, boolean multiSelect)
	{
		this(name, new ArrayList<T>(), multiSelect, null);
	}

	public ListSelectionPanel(String name, Collection<T> items, boolean multiSelect)
	{
		this(name, items, multiSelect, null);
	}

	public ListSelectionPanel(String name, Collection<T> items, boolean multiSelect, Collection<String> operations)
	{
		this(name, items, multiSelect, operations, true);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public ListSelectionPanel(String name, Collection<T> items, boolean multiSelect, Collection<String> operations, boolean drawSearchBox)
	{
		// The table must exist before createListeners and BuildGUI, which both use mItems.
		initializeTable(items);
		// mInput holds the full, unfiltered list; the table model holds only the items matching
		// the current search.
		mInput = new ArrayList<>(items);
		mName = new FJLabel(name);
		configureSearch(drawSearchBox);
		if (operations != null)
			mOperationChooser = new FJComboBox(operations.toArray());
		else
			mOperationChooser = null;
		createListeners();
		BuildGUI();
		if (!multiSelect)
			mItems.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	protected void initializeTable(Collection<T> items)
	{
		mItems = new FJSortableTable<>()
		{
			@Override
			public boolean getScrollableTracksViewportWidth()
			{
				return getPreferredSize().getWidth() < getParent().getWidth();
			}

			@Override
			public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex)
			{
				Component comp = super.prepareRenderer(renderer, rowIndex, vColIndex);
				int rendererWidth = comp.getPreferredSize().width;
				TableColumn tableColumn = getColumnModel().getColumn(vColIndex);
				// The column only grows to fit the widest rendered cell, never shrinks.
				tableColumn.setPreferredWidth(Math.max(rendererWidth + getIntercellSpacing().width, tableColumn.getPreferredWidth()));
				return comp;
			}
		};
		mItems.getModel().setItems(items);
		mItems.setTableHeader(null);
		@SuppressWarnings({"unchecked", "rawtypes"})
		FJTable.FJTableColumn column = new FJTable.FJTableColumn(new StringValueProxy());
		mItems.addColumn(column);
	}

	/**
	 * Configure the search box
	 *
	 * @param drawSearchBox Whether it should be seen or not
	 */
	protected void configureSearch(boolean drawSearchBox)
	{
		mSearchField = new FJTextField();
		mSearchField.setVisible(drawSearchBox);
		mSearchActions = new ArrayList<>();
	}

	public void createListeners()
	{
		mSearchListener = new DocumentListener()
		{
			@Override
			public void insertUpdate(DocumentEvent event)
			{
				// The built-in filter runs before extra listeners, so they see the filtered table.
				search();
				for (DocumentListener listener : mSearchActions)
				{
					listener.insertUpdate(event);
				}
			}

			@Override
			public void removeUpdate(DocumentEvent event)
			{
				search();
				for (DocumentListener listener : mSearchActions)
				{
					listener.removeUpdate(event);
				}
			}

			@Override
			public void changedUpdate(DocumentEvent event)
			{
				search();
				for (DocumentListener listener : mSearchActions)
				{
					listener.changedUpdate(event);
				}
			}
		};
		mSearchField.getDocument().addDocumentListener(mSearchListener);
	}

	public void search()
	{
		// Matching is a case-insensitive substring test; an empty query shows every item.
		String query = mSearchField.getText().toLowerCase();

		mItems.getModel().clear();

		for (T item : mInput)
		{
			if (item.toString().toLowerCase().contains(query))
				mItems.getModel().add(item);
		}
	}

	public void searchRegex()
	{
		String query = mSearchField.getText();
		Pattern regex;

		try
		{
			// The pattern is lower-cased along with the text, so escapes such as \S or \W change
			// meaning.
			regex = Pattern.compile(query.toLowerCase());

			mItems.getModel().clear();
			Matcher matcher = regex.matcher("");
			for (T item : mInput)
			{
				matcher.reset(item.toString().toLowerCase());
				if (matcher.find())
					mItems.getModel().add(item);
			}
		}
		catch (PatternSyntaxException e)
		{
			// block to keep from clearing out everything on an exception
		}
	}

	/**
	 * Add a listeners of events that change the selection
	 *
	 * @param list
	 */
	public void addSelectionListener(ListSelectionListener list)
	{
		mItems.getSelectionModel().addListSelectionListener(list);
	}

	public void removeSelectionListener(ListSelectionListener list)
	{
		mItems.getSelectionModel().removeListSelectionListener(list);
	}

	/**
	 * Only use if we need to add extra functionality not built into search
	 *
	 * @param listener
	 */
	public void addSearchDocumentListener(DocumentListener listener)
	{
		mSearchActions.add(listener);
	}

	/**
	 * Set a collection of displayed items to be selected
	 *
	 * @param keepSelected
	 */
	public void setSelectedItems(Collection<T> keepSelected)
	{
		mItems.setSelectedItems(keepSelected);
	}

	public void setSelectedItem(T selected)
	{
		mItems.setSelectedItem(selected);
	}

	public void deselectAll()
	{
		mItems.clearSelection();
	}

	/**
	 * Set the input list of the entire popout menu
	 *
	 * @param items
	 */
	public void setItems(Collection<T> items)
	{
		// Replaces both the full list and the shown rows, ignoring any current search text until
		// the next edit.
		removeItems();
		mItems.getModel().addAll(items);
		mInput.addAll(items);
	}

	/**
	 * Set the text in the search bar. Note that this additionally searches by it automatically
	 *
	 * @param text
	 */
	public void setSearchText(String text)
	{
		mSearchField.setText(text);
	}

	/**
	 * Return the text from the search bar
	 *
	 * @return
	 */
	public String getSearchText()
	{
		return mSearchField.getText();
	}

	/**
	 * Get the selected items as defined by the JTable
	 *
	 * @return
	 */
	public List<T> getSelectedItems()
	{
		return mItems.getSelectedItems();
	}

	/**
	 * Remove the items from the panel
	 */
	public void removeItems()
	{
		mInput.clear();
		mItems.getModel().clear();
	}

	/**
	 * Set the name of the label
	 *
	 * @param name
	 */
	public void setPanelName(String name)
	{
		mName.setText(name);
	}

	/**
	 * Get the items currently being displayed (important to note when searching)
	 *
	 * @return
	 */
	public List<T> getShownItems()
	{
		return mItems.getModel().getItems();
	}

	/**
	 * Get all the items in the popout menu
	 *
	 * @return
	 */
	public List<T> getAllItems()
	{
		// Returns the live internal list, so changes by the caller alter what later searches
		// filter.
		return mInput;
	}

	public String getOperationSelection()
	{
		String selection = "";
		// Without an operations list this returns an empty string rather than null.
		if (mOperationChooser != null)
		{
			selection = (String) mOperationChooser.getSelectedItem();
		}
		return selection;
	}

	public void setOperationSelection(String selection)
	{
		if (mOperationChooser != null)
		{
			mOperationChooser.setSelectedItem(selection);
		}
	}

	protected void BuildGUI()
	{
		JScrollPane scroll = new JScrollPane(mItems);
		mItems.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		SwingUtil.setAlignmentXLeft(mName, mSearchField, scroll); // recursively set all components of these to be alignment left instead of center
		// Caps the search field at one line height so the vertical box does not stretch it.
		SwingUtil.setMaximumHeight(mSearchField.getFontMetrics(getFont()).getHeight(), mSearchField); // set the maximum to be the line height so the box just looks like a field

		this.add(SwingUtil.vbox(mName, mSearchField, scroll));
	}
	
	/**
	 * For adding keyboard controls to the JTable showing the text entries.
	 * @param keyListener The function which will handle keyboard events
	 */
	public void addItemsKeyListener(KeyListener keyListener){
		mItems.addKeyListener(keyListener);
	}
	
	public int getSelectedRowCount(){
		return mItems.getSelectedRowCount();
	}
	
	public void setPanelLabelColor(Color c){
		mName.setForeground(c);
	}
}
