/*
 * Lays out a master-detail view: a collapsible list table on the west, a header row of controls on
 * the north and a detail pane in the center. Subclasses supply the detail pane and may override
 * the hooks for columns, list title, list panel and controls. initUI calls those hooks and must
 * run before the getters return anything but null. A selection listener passes each settled
 * selection from the table to the detail pane.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.Box;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Base class for user interfaces that have a table or list on the left side,
 * and a panel to show the selected item(s) to the right.
 *
 * @param <T> the type of the listed items
 */
public abstract class ListExplorerPane<T extends Nameable> extends FJPanel {

    /**
     * All four components stay null until initUI runs.
     */
    private FJTable<T> listTable;
    private FJPanel headerPanel;
    private ItemViewPane<T> viewPane;
    private ListCollapsePanel collapsePanel;

    /**
     * Created together with the pane, but attached to the table's selection model only in initUI.
     */
    private TableHandler tableHandler = new TableHandler();

    public void initUI(FJTable.Model<T> listModel) {
        setLayout(new BorderLayout());
        listTable = new FJTable<>(listModel);
        listTable.setEditInitiationMode(FJTable.EditInitiationMode.Secure);
        List<FJTable.FJTableColumn<? super T>> columns = makeColumns();
        // Replaces the table's columns with whatever makeColumns returns, which by default is a
        // single name column.
        listTable.getFJColumnModel().setAll(columns);
        listTable.getSelectionModel().addListSelectionListener(tableHandler);

        FJPanel listPanel = makeListPanel(listTable);
        collapsePanel = new ListCollapsePanel(listPanel);
        // getListPanelName returns null by default, in which case no title is set.
        DictKey listPanelName = getListPanelName();
        if (listPanelName != null) {
            collapsePanel.setTitle(listPanelName.lookup());
        }
        // The list panel is given a width of 160 through SwingUtil.setWidth, and BorderLayout
        // gives the remaining width to the view pane in the center.
        SwingUtil.setWidth(collapsePanel.getListPanel(), 160);

        headerPanel = new FJPanel();
        SwingUtil.addAll(headerPanel, getHeaderControls());
        // Created after the list and header hooks have run, just before the three regions are
        // added.
        viewPane = makeViewPane();
        add(collapsePanel, BorderLayout.WEST);
        add(headerPanel, BorderLayout.NORTH);
        add(viewPane, BorderLayout.CENTER);
    }

    public ItemViewPane<T> getViewPane() {
        return viewPane;
    }

    public void setListTitle(DictKey title) {
        collapsePanel.setTitle(title.lookup());
    }

    protected abstract ItemViewPane<T> makeViewPane();

    protected List<FJTable.FJTableColumn<? super T>> makeColumns() {
        List<FJTable.FJTableColumn<? super T>> columns = new ArrayList<>();
        columns.add(new NameColumn());
        return columns;
    }

    protected DictKey getListPanelName() {
        return null;
    }

    protected FJPanel makeListPanel(FJTable<T> table) {
        FJPanel listPanel = new FJPanel(new BorderLayout());
        Box flowBox = Box.createHorizontalBox();
        List<Component> panelControls = getListPanelControls();
        for (Component co : panelControls) {
            flowBox.add(co);
        }
        listPanel.add(new JScrollPane(table), BorderLayout.CENTER);
        listPanel.add(flowBox, BorderLayout.SOUTH);
        return listPanel;
    }

    protected boolean isMultiSelectionSupported() {
        return false;
    }

    protected List<Component> getListPanelControls() {
        return new ArrayList<>();
    }

    protected List<Component> getHeaderControls() {
        return new ArrayList<>();
    }

    public FJTable<T> getTable() {
        return listTable;
    }

    /**
     * The two defaults call each other: a collection is reduced to its first item, or to null when
     * it is empty, and a single item is wrapped in a one-element list. A subclass must override at
     * least one of them for the call to end.
     */
    public static abstract class ItemViewPane<T> extends FJPanel {

        public void setDisplayedItems(Collection<T> items) {
            setDisplayedItem(items.isEmpty() ? null : ArrayUtil.first(items));
        }

        public void setDisplayedItem(T item) {
            setDisplayedItems(Arrays.asList(item));
        }
    }

    /**
     * Wraps the list panel in a task pane that is built with a null title, with the title placed
     * on the right and its label centered.
     */
    public class ListCollapsePanel extends FJXTaskPane {

        private FJPanel listPanel;

        protected ListCollapsePanel(FJPanel listPanel) {
            super(null);
            this.listPanel = listPanel;
            add(listPanel);
            setTitlePlacement(TitlePlacement.RIGHT);
            setTitleLabelPosition(SwingConstants.CENTER);
        }

        public FJPanel getListPanel() {
            return listPanel;
        }
    }

    protected class TableHandler implements ListSelectionListener {
        @Override
        public void valueChanged(ListSelectionEvent e) {
            // Skips the events fired while a selection is still changing, so the view pane is
            // updated once for each settled selection.
            if (e.getValueIsAdjusting()) {
                return;
            }
            // The full selection is passed on; a view pane that keeps the default
            // setDisplayedItems shows only the first item, or null when nothing is selected.
            List<T> selected = listTable.getSelectedItems();
            viewPane.setDisplayedItems(selected);

        }
    }

}
