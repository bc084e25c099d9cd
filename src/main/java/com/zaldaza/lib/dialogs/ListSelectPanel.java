package com.zaldaza.lib.dialogs;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.misc.StringValueProxy;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionListener;

/**
 * A panel that contains a list of items from which
 * a selection can be made. The table is headerless and
 * contains a single set of items that can be selected.
 * <p/>
 * <p> This panel can be converted into a convenient dialog mode
 * with asDialog() method.
 */
public class ListSelectPanel<T> extends JPanel {
    private static final long serialVersionUID = 1L;
    private FJTable<T> fTable;
    private FJLabel fIntroLabel;

    /**
     * Make a new instance with the given set of items.
     */
    public ListSelectPanel(Collection<T> items) {
        init(items);
    }

    /**
     * Builds the layout once: intro label on top, a headerless single-column table filling the
     * center, with no horizontal scrolling so long item text is cut rather than widening the
     * panel.
     */
    private void init(Collection<T> items) {
        setLayout(new BorderLayout());

        fTable = new FJTable<>();
        fTable.getModel().setItems(items);
        fTable.setFont(FontManager.getRelativeFont(0));
        // Starts with empty text so the label exists before any intro is set; setIntroText fills
        // it later.
        fIntroLabel = GuiFactory.makeLabel("");
       fIntroLabel.setOpaque(false);
       fIntroLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        add(fIntroLabel, BorderLayout.NORTH);

        FJTable.FJTableColumn<T> col = new FJTable.FJTableColumn<>(new StringValueProxy());
        fTable.addColumn(col);
        // Removing the header leaves the table looking like a plain list; the one column renders
        // each item through StringValueProxy.
        fTable.setTableHeader(null);

        add(new JScrollPane(fTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER),
                BorderLayout.CENTER);

    }

    /**
     * Listeners go on the table's selection model, so they fire on every selection change,
     * including intermediate adjusting events.
     */
    public void addSelectionListener(ListSelectionListener listener) {
        getTable().getSelectionModel().addListSelectionListener(listener);
    }

    public void removeSelectionListener(ListSelectionListener listener) {
        getTable().getSelectionModel().removeListSelectionListener(listener);
    }

    /**
     * Set the text of the intro label.
     */
    public void setIntroText(DictKey key) {
        fIntroLabel.setText(key);
        // Pins the minimum to the new preferred size so the layout cannot squeeze the intro text
        // smaller than it needs.
        fIntroLabel.setMinimumSize(fIntroLabel.getPreferredSize());
    }

    /**
     * Get the intro label that is on the top row of the panel.
     */
    public FJLabel getIntroLabel() {
        return fIntroLabel;
    }

    /**
     * Get the table that contains the list of items to pick from.
     */
    public FJTable<T> getTable() {
        return fTable;
    }

    /**
     * @return a list of the user's selected items.
     */
    public List<T> getSelectedItems() {
        return fTable.getSelectedItems();
    }

    /**
     * @return a set of the user's selected items.
     */
    public Set<T> getSelectedItemsAsSet() {
        // Duplicates among the selected items collapse to one entry, and order is not kept.
        List<T> selItems = getSelectedItems();
        Set<T> set = new HashSet<>();
        for (T t : selItems) {
            set.add(t);
        }
        return set;
    }

    /**
     * Display a list with these selected items if there are any.
     */
    public void setSelectedItems(Collection<T> items) {
        fTable.setSelectedItems(items);
    }

    @Override
    public void setEnabled(boolean flag) {
        super.setEnabled(flag);
        fTable.setEnabled(flag);
    }

    public ListSelectDialog<T> asDialog(Component parent, DictKey title, boolean modal, boolean closeOnSelection,
                                        ListSelectDialog.Listener<T> listener) {
        // Uses StringDefs.OK as the button label.
        return asDialog(parent, title, StringDefs.OK, modal, closeOnSelection, listener);
    }

    public ListSelectDialog<T> asDialog(Component parent, DictKey title, DictKey okKey, boolean modal,
                                        boolean closeOnSelection, ListSelectDialog.Listener<T> listener) {
        // Modality and close-on-selection are applied after construction, so they are in force
        // before the caller shows the dialog.
        ListSelectDialog<T> dialog = new ListSelectDialog<>(this, parent, title, okKey, listener);
        dialog.setModal(modal);
        dialog.setCloseOnSelection(closeOnSelection);
        return dialog;
    }
}
