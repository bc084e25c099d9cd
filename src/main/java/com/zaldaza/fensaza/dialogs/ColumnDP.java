/*
 * Builds a column editor for the workspace sample tree. A left table lists every property that can
 * become a column, and a right table holds the chosen columns in display order. editColumns
 * creates the dialog, then setupContent fills both tables, then the main panel is shown in a
 * QDialog, then setWorkspaceColumns applies the result. The add, remove, remove-all and default
 * buttons, plus double-click and drag, change only the right table until that last step. The save
 * button writes the right table to the workspace preferences as soon as it is pressed.
 */
package com.zaldaza.fensaza.dialogs;

import com.obberex.swing.QDialog;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WorkspaceColumnInfoEdit;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyKey;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyProxy;
import com.zaldaza.fensaza.application.workspace.treetables.STreeColumn;
import com.zaldaza.fensaza.application.workspace.treetables.SampleColumnModel;
import com.zaldaza.fensaza.application.workspace.treetables.SampleKeywordProxy;
import com.zaldaza.lib.dialogs.IDialogPanel;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.FJTableModel;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.SeparatorCellRenderer;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.models.ValueProxyAdapter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.dnd.DnDConstants;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * User interface to control the column model of the workspace tree.
 */
public final class ColumnDP extends FJDialog implements ActionListener, ListSelectionListener, IDialogPanel
{
	private static final long serialVersionUID = 1L;
	private static final DictKey EditColumnNames = new DictKey("te.column.dp.edit");
	private static final DictKey Default = new DictKey("te.columns.default");
	private static final DictKey AllColumnValues = new DictKey("fj.string.allcolumnvalues");
	private static final DictKey ColumnsToDisplay = new DictKey("fj.string.columnstodisplay");

	public static final DictKey AddColumns = new DictKey("fj.action.addcolumns");
	public static final DictKey RemoveColumns = new DictKey("fj.action.removecolumns");
	public static final DictKey AddColumn = new DictKey("te.columns.add");
	public static final DictKey RemoveColumn = new DictKey("te.columns.remove");
	public static final DictKey RemoveAll = new DictKey("te.columns.removeall");

	private int DLOGWIDTH = 350;

	private boolean fShowAllKeywords = false;

	/**
	 * Each button gets this dialog as its listener, and actionPerformed picks the action by
	 * comparing the event source with these fields.
	 */
	private final FJButton addButton = GuiFactory.makeButton(AddColumn, this);
	private final FJButton removeButton = GuiFactory.makeButton(RemoveColumn, this);
	private final FJButton removeAllButton = GuiFactory.makeButton(RemoveAll, this);
	private final FJButton saveButton = GuiFactory.makeButton(StringDefs.Save, this);
	private final FJButton defaultButton = GuiFactory.makeButton(Default, this);
	Box fMainPanel = null;
	private FJTable<AppNodePropertyProxy> possibleList;
	private FJTable<AppNodePropertyProxy> actualList;
	private Workspace workspace;

	int SCROLLTHRESHOLD = 6;

	public ColumnDP(JFrame owner, Workspace val)
	{
		super(owner);
		Dimension dlgSize = owner.getSize();
		setWorkspace(val);
		setResizable(true);
		// The minimum and maximum sizes use the initial width of 350, because they are set before
		// DLOGWIDTH is reassigned from the owner's width below.
		setMinimumSize(new Dimension(DLOGWIDTH, 200));
		setMaximumSize(new Dimension(DLOGWIDTH, 2000));

		setModal(false);
		JComponent mainPanel = new JComponent()
		{
			private static final long serialVersionUID = 1L;
		};
		DLOGWIDTH = dlgSize.width - 40;
		mainPanel.setSize(dlgSize);

		setContentPane(makeMainPanel());
		setTitle(EditColumnNames.lookup());
	}

	private void setWorkspace(Workspace workspace)
	{
		this.workspace = workspace;
	}

	/**
	 * Returns the Box built by makeMainPanel; the constructor calls makeMainPanel, so this is
	 * non-null after construction.
	 */
	Box getMainPanel()
	{
		return fMainPanel;
	}

	/**
	 * Lays out three parts side by side: the possible-columns table, a vertical button column, and
	 * the chosen-columns table, with a checkbox row below them. The result is stored in fMainPanel
	 * and also returned.
	 */
	Box makeMainPanel()
	{

		Box vBox = Box.createVerticalBox();

		vBox.add(new FJLabel(AllColumnValues));

		possibleList = new FJTable<AppNodePropertyProxy>();
		possibleList.setTableHeader(null);
		possibleList.enableDragAndDrop(true, false, AppNodePropertyProxy.class);
		// Drags out of the possible list copy rather than move, so an entry stays on offer after
		// it is dragged to the chosen list.
		possibleList.setDragSourceActions(DnDConstants.ACTION_COPY);
		possibleList.getSelectionModel().addListSelectionListener(this);
		possibleList.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				// A double-click runs the same add() as the add button, so duplicate and null
				// checks still apply.
				if (e.getClickCount() == 2)
					add();
			}
		});
		possibleList.addColumn(new ListColumn());

		JScrollPane possibleScroller = new JScrollPane(possibleList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		possibleScroller.setPreferredSize(new Dimension(150, 180));
		vBox.add(possibleScroller);
		possibleScroller.setBorder(BorderFactory.createEmptyBorder(0, 3, 3, 0));

		Box listPanel = Box.createVerticalBox();
		listPanel.add(new FJLabel(ColumnsToDisplay));

		actualList = new FJTable<AppNodePropertyProxy>();
		actualList.setTableHeader(null);
		actualList.getSelectionModel().addListSelectionListener(this);
		actualList.addColumn(new ListColumn());
		actualList.enableDragAndDrop(AppNodePropertyProxy.class);
		JScrollPane actualListScroller = new JScrollPane(actualList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		actualListScroller.setPreferredSize(new Dimension(280, 180));
		listPanel.add(actualListScroller);

		Box btnPanel = Box.createVerticalBox();
		btnPanel.add(addButton);
		btnPanel.add(removeButton);
		btnPanel.add(Box.createRigidArea(new Dimension(30, 60)));
		btnPanel.add(removeAllButton);
		btnPanel.add(saveButton);
		btnPanel.add(defaultButton);
		addButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		removeButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		removeAllButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		defaultButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		saveButton.setAlignmentX(Component.CENTER_ALIGNMENT);

		Box pickupTable = Box.createHorizontalBox();
		pickupTable.add(vBox);
		pickupTable.add(btnPanel);
		pickupTable.add(listPanel);
		Box topBox = Box.createVerticalBox();

		topBox.add(pickupTable);
		Box hBox = Box.createHorizontalBox();
		JCheckBox saveToggle = new JCheckBox("Use as workspace default");
		saveToggle.setSelected(true);
		hBox.add(saveToggle);
		hBox.add(Box.createHorizontalGlue());
		topBox.add(hBox);

		fMainPanel = topBox;
		return topBox;
	}

	/**
	 * A single-column renderer shows each proxy's presentation string, or a null value for a null
	 * row, wrapped in a SeparatorCellRenderer.
	 */
	class ListColumn extends FJTable.FJTableColumn<AppNodePropertyProxy>
	{

		public ListColumn()
		{
			super(new ValueProxyAdapter<AppNodePropertyProxy, Object>()
			{
				@Override
				public String extract(AppNodePropertyProxy nodePropertyProxy)
				{
					return nodePropertyProxy == null ? null : nodePropertyProxy.getPresentationString();
				}
			});
			setCellRenderer(new SeparatorCellRenderer(new DefaultTableCellRenderer()));
		}
	}

	/**
	 * Must run after construction, because both tables are created in makeMainPanel. It appends
	 * the current tree columns in model order, so calling it twice would list each column twice.
	 */
	private void setupContent()
	{
		SampleColumnModel columnModel = workspace.getView().getSampleColumnModel();
		int cols = columnModel.getColumnCount();
		for (int j = 0; j < cols; j++)
		{
			STreeColumn column = columnModel.getColumn(j);
			actualList.getModel().add(column.getPropertyRef());
		}
		if (possibleList != null)
		{
			// The choices are built with fShowAllKeywords, which stays false in this class.
			List<AppNodePropertyProxy> choices = columnModel.buildColumnChoiceArray(workspace, fShowAllKeywords);
			possibleList.getModel().setItems(choices);
		}
	}

	/**
	 * Compares the chosen list with the tree manager's current column info using List.equals,
	 * which is order-sensitive, so reordering alone counts as a change. Nothing happens when the
	 * lists are equal.
	 */
	public void setWorkspaceColumns()
	{
		List<AppNodePropertyProxy> oldCols = workspace.getView().getSTreeMgr().getColumnInfo();
		boolean isChanged = !actualList.getModel().getItems().equals(oldCols);
		List<AppNodePropertyProxy> keys = actualList.getModel().getItems();

		if (isChanged)
		{
			// Add undo here
			workspace.getUndoMgr().addEdit(new WorkspaceColumnInfoEdit(oldCols, keys, workspace));
			workspace.getView().getSTreeMgr().setColumnInfo(keys);

			workspace.getSampleTreeTable().autocalc();
		}
	}

	public final void actionPerformed(ActionEvent ae)
	{
		final Object obj = ae.getSource();
		if (obj == addButton)
			add();
		else if (obj == removeButton)
			remove();
		else if (obj == removeAllButton)
		{
			clear();
		} else if (obj == defaultButton)
			reset();
		else if (obj == saveButton)
		{
			saveStateToPrefs();
		}
	}

	/**
	 * Appends the selected possible entries to the end of the chosen list. Nulls and entries
	 * already present (by contains) are skipped, so a column never appears twice. Each added key's
	 * keyword name is cached in the workspace keyword manager.
	 */
	private void add()
	{
		List<AppNodePropertyProxy> list = possibleList.getSelectedItems();

		if (list.isEmpty())
			return;

		for (AppNodePropertyProxy key : list)
		{
			if (key == null)
				continue;
			if (actualList.getModel().contains(key))
				continue;

			actualList.getModel().add(key);
			workspace.getKeywordMgr().cacheKeyword(SampleKeywordProxy.getKeyName(key));
		}
	}

	// removes the selected items from the column model,
	// but preserves Name
	private void remove()
	{
		List<AppNodePropertyProxy> list = actualList.getSelectedItems();
		// Taking the Name proxy out of the selection keeps the Name column from being removed. If
		// Name was the only item selected, the list becomes empty and the method returns.
		list.remove(AppNodePropertyKey.Name.toProxy());
		if (list.isEmpty())
			return;
		actualList.getModel().remove(list);
	}

	// remove everything except name and stat
	private void clear()
	{
		((FJTableModel<AppNodePropertyProxy>) actualList.getModel()).setItems(new AppNodePropertyProxy[] { new AppNodePropertyKey.PropertyProxy(AppNodePropertyKey.Name), new AppNodePropertyKey.PropertyProxy(AppNodePropertyKey.Statistic) });
	}

	// return to the default model: Name, Stat, Cells
	private void reset()
	{
		// Like clear(), this only replaces the dialog's list; the workspace columns change only
		// when setWorkspaceColumns runs.
		actualList.getModel().setItems(new AppNodePropertyProxy[] { new AppNodePropertyKey.PropertyProxy(AppNodePropertyKey.Name), new AppNodePropertyKey.PropertyProxy(AppNodePropertyKey.Statistic), new AppNodePropertyKey.PropertyProxy(AppNodePropertyKey.Cells) });
	}

	private void saveStateToPrefs()
	{
		// Writes the chosen list as the preference default immediately, whether or not the
		// workspace columns are later changed.
		workspace.getPrefs().setDefaultColumns(actualList.getModel().getItems());
	}

	/**
	 * A count of 0 disables the button, 1 uses the singular label, and 2 or more uses the plural
	 * label. For example, 3 selected rows on the possible side give "> " + AddColumns + " >".
	 */
	public final void valueChanged(ListSelectionEvent ae)
	{
		Object src = ae.getSource();

		if (src == possibleList)
		{
			int cnt = possibleList.getSelectedItems().size(); // Num of PL rows selected
			boolean twoOrMore = (cnt > 1) ? true : false;
			DictKey btnText = twoOrMore ? AddColumns : AddColumn;

			addButton.setText("> " + btnText.lookup() + " >");
			addButton.setEnabled(cnt > 0);
			addButton.repaint();
		} else if (src == actualList)
		{
			int cnt = actualList.getSelectedItems().size(); // Num of selected rows
			boolean twoOrMore = cnt > 1;

			removeButton.setText(twoOrMore ? RemoveColumns.lookup() : RemoveColumn.lookup());
			removeButton.setEnabled(cnt > 0);
			removeButton.repaint();
		}
	}

	/*******************************************************************
	 * IDialogPanel implementation...
	 *******************************************************************/
	public final boolean exitAction()
	{
		// Always returns true, so exiting is never blocked.
		return true;
	}

	public final void activateDialogPanel(final JDialog dlog)
	{
	}

	public final String getExitCommand()
	{
		return "";
	}

	/**
	 * Builds the dialog, fills it, and shows only its main panel inside a QDialog with an OK
	 * option. When showDialog returns, the workspace columns are applied unconditionally, because
	 * the result of showDialog is not checked.
	 */
	public static void editColumns(final Workspace workspace)
	{
		ColumnDP editColumnsDP = new ColumnDP(workspace.getJFrame(), workspace);

		editColumnsDP.setupContent();
		QDialog.showDialog(workspace.getJFrame(), EditColumnNames.lookup(), 0, null, "", editColumnsDP.getMainPanel(), null, null, QDialog.OK_OPTION, QDialog.OK_OPTION, null, null);

		editColumnsDP.setWorkspaceColumns();

	}
}
