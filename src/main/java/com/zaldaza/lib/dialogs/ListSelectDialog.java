/*
 * Wraps a ListSelectPanel in a dialog with select and close buttons and reports the chosen items
 * to a Listener. init places the panel and the footer, keeps select disabled until the panel's
 * table reports a selection, then registers the dialog as the panel's selection listener. Select
 * copies the table's selected items into fSelected, passes them to the listener and can then
 * dispose the dialog. Each dispose, including close, calls the listener's finished.
 */
package com.zaldaza.lib.dialogs;

import com.obberex.swing.DialogFooter;
import com.zaldaza.lib.dialogs.actions.ListSelectDialogAction;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ListSelectDialog<T> extends FJDialog implements ListSelectionListener {
    protected ListSelectPanel<T> fPanel;
    private FJButton fSelectButton;
    private FJButton fCloseButton;
    private boolean fCloseOnSelect = false;
    private Listener<T> fSelectionListener;
    private List<T> fSelected = new ArrayList<T>();

    protected ListSelectDialog(ListSelectPanel<T> panel, Component parent, DictKey title, DictKey selectKey, Listener<T> listener) {
        super(parent, title);
        init(panel, selectKey, listener);
        setLocationRelativeTo(parent);
    }

    public void setSelectButtonState(boolean enabled) {
        fSelectButton.setEnabled(enabled);
    }

    public void init(ListSelectPanel<T> panel, DictKey selectKey, Listener<T> listener) {
        setLayout(new BorderLayout());
        fPanel = panel;
        fSelectionListener = listener;
        add(fPanel, BorderLayout.CENTER);
        fCloseButton = new FJButton(new ListSelectDialogAction(ListSelectDialogAction.Command.CLOSE, this));
        fSelectButton = new FJButton(new ListSelectDialogAction(ListSelectDialogAction.Command.OK, this));
        fSelectButton.setText(selectKey);

        JComponent[] lComponents = new JComponent[0];
        JComponent[] lButtons = new JComponent[]{fSelectButton, fCloseButton};
        DialogFooter footer = new DialogFooter(lComponents, lButtons, false, fSelectButton, false);
        SwingUtil.setMaximumWidth(Short.MAX_VALUE, footer);
        add(footer, BorderLayout.SOUTH);
        // Starts disabled because nothing is selected yet; valueChanged enables it.
        fSelectButton.setEnabled(false);
        getRootPane().setDefaultButton(fSelectButton);

        setPreferredSize(new Dimension(260, 420));
        setMinimumSize(new Dimension(200, 200));
        pack();
        // Registered last, after the buttons exist, because valueChanged uses fSelectButton.
        fPanel.addSelectionListener(this);
    }

    public void setCloseOnSelection(boolean b) {
        fCloseOnSelect = b;
    }

    /**
     * Enables select only while the table has a selected item; a null item, such as after
     * clearing, disables it again.
     */
    public void valueChanged(ListSelectionEvent e) {
        Object selectedSample = fPanel.getTable().getSelectedItem();
        fSelectButton.setEnabled(selectedSample != null);
    }

    /**
     * Reuses one list that is cleared and refilled on each select, so the list given to
     * itemsSelected and returned by getSelectedItems changes on the next select.
     */
    public final void selectActionPerformed() {
        fSelected.clear();
        fSelected.addAll(fPanel.getTable().getSelectedItems());
        if (fSelectionListener != null)
            fSelectionListener.itemsSelected(fSelected);
        if (fCloseOnSelect)
            dispose();
    }

    public List<T> getSelectedItems() {
        return fSelected;
    }

    public final void closeActionPerformed() {
        dispose();
    }

    public FJButton getSelectButton() {
        return fSelectButton;
    }

    /**
     * finished runs before super.dispose on every dispose path, whether close button,
     * close-on-select or a direct call; a second dispose calls it again.
     */
    @Override
    public void dispose() {
        if (fSelectionListener != null)
            fSelectionListener.finished();
        super.dispose();
    }

    public static interface Listener<T> {
        public void itemsSelected(List<T> items);

        public void finished();
    }
}
