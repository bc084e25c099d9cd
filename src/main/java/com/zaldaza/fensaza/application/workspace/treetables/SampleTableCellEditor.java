/*
 * An editable combo box that acts as the cell editor for one sample property column. When editing
 * starts, getTableCellEditorComponent records the table, fills the list from remembered keyword
 * values plus values already used in the current group, and selects the cell's value. Enter and
 * Tab pressed in the text field ask the table to move editing to the next row or column. Stopping
 * an edit stores a new non-blank value in keyword memory, notifies the registered listeners, and
 * asks the group manager to recheck groups for the column's key. fTable is set only in
 * getTableCellEditorComponent, so the stop and prefs methods depend on that call having run first.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.prefs.KeywordMemoryPrefs;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.swing.FJComboBox;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.EventObject;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

/**
 * Class to edit sample properties. Keeps a list of previously used values.
 *
 */
public class SampleTableCellEditor extends FJComboBox implements TableCellEditor {
    private static final long serialVersionUID = 1L;

    /**
     * Table currently being edited; it stays null until the first getTableCellEditorComponent
     * call, and the key listener ignores keys while it is null.
     */
    private SampleTreeTable fTable = null;
    private AppNodePropertyProxy fColumnProperty = null;
    /**
     * Registered listeners; addCellEditorListener skips a listener that is already present, so
     * each is notified once.
     */
    private final Vector<CellEditorListener> fListeners = new Vector<>();

    public SampleTableCellEditor(AppNodePropertyProxy columnProp) {
        super();
        fColumnProperty = columnProp;
        init();

        // Removes the border from each child component, and border painting from button children,
        // so the combo box fits inside the cell outline.
        for (int i = 0; i < getComponentCount(); i++) {
            if (getComponent(i) instanceof JComponent) {
                ((JComponent) getComponent(i)).setBorder(new EmptyBorder(
                        0, 0, 0, 0));
            }

            if (getComponent(i) instanceof AbstractButton) {
                ((AbstractButton) getComponent(i)).setBorderPainted(false);
            }
        }
    }

    private void init() {
        setEditable(true);
        // The listener goes on the editor component because typed keys reach that field rather
        // than the combo box itself.
        getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (fTable == null)
                    return;
                if (!fTable.isEditing())
                    return;
                // The current editing position is passed on so the table can work out the next
                // cell to edit from it.
                int row = fTable.getEditingRow();
                int col = fTable.getEditingColumn();

                if (KeyEvent.VK_ENTER == e.getKeyCode()) {
                    fTable.editNextRow(SampleTableCellEditor.this, row, col);
                } else if (KeyEvent.VK_TAB == e.getKeyCode()) {
                    fTable.editNextCol(SampleTableCellEditor.this, row, col);
                }
            }
        });
    }

    public void setupFont(Workspace ws) {
        setFont(FontUtil.scale(ws.getFont(), 1.0));
    }


    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int col) {
        fTable = (SampleTreeTable) table;

        // Clears the previous cell's items; a blank value is not listed, so "  " trims to empty
        // and adds nothing.
        removeAllItems();
        String str = (value != null) ? value.toString().trim() : "";
        if (str.length() > 0)
            addItem(value);

        // Replaces the model with remembered and group values; if there is no current group the
        // method returns early, leaving only the cell's own value from above.
        getKeywordMemoryPrefs(fColumnProperty.getPresentationString());
        // Selection comes after the model is replaced, so the editor starts with the cell's
        // current value.
        setSelectedItem(value);
        return this;
    }

    public Object getCellEditorValue() {
        // Returns the editor's text as a String rather than the selected list item, so typed text
        // that is not in the list still counts; returns null when the editor or its item is
        // missing.
        return (getEditor() != null && getEditor().getItem() != null) ? getEditor().getItem().toString()
                : null;
    }

    public boolean isCellEditable(EventObject ev) {
        return true;
    }

    public boolean shouldSelectCell(EventObject ev) {
        return true;
    }

    public boolean stopCellEditing() {
        int row = fTable.getEditingRow();
        int col = fTable.getEditingColumn();

        boolean done = stopCellEditing(row, col);
        return done;
    }

    public boolean stopCellEditing(int row, int col) {
        // The typed value is saved to keyword memory before any listener is told that editing
        // stopped.
        saveKeywordMemoryPrefs(fColumnProperty.getPresentationString());
        clearCellEditing();
        // Notifies in list order, skipping null entries.
        for (int i = 0; i < fListeners.size(); i++) {
            CellEditorListener listener = fListeners.get(i);
            if (listener == null) {
                continue;
            }
            listener.editingStopped(new ChangeEvent(this));
        }
        // The recheck runs only when the column yields a non-empty key name.
        String key = SampleKeywordProxy.getKeyName(fColumnProperty);
        if (!StringUtil.isEmpty(key)) {
            fTable.getWorkspace().getGroupMgr().recheckGroups(key);
        }

        return true;
    }

    public void cancelCellEditing() {
        clearCellEditing();
        // Iterates over a copy, so a listener that removes itself during notification does not
        // disturb the loop.
        for (CellEditorListener listener : new Vector<>(fListeners)) {
            listener.editingCanceled(new ChangeEvent(this));
        }
    }

    public void clearCellEditing() {
    }

    /**
     * Builds the list with remembered values first, in stored order, then each non-empty group
     * value not yet present, in TreeSet order; memory [a, b] with group values {"", b, c} gives
     * [a, b, c].
     */
    public void getKeywordMemoryPrefs(String keyword) {
        Vector<Object> vals = new Vector<Object>();
        vals.addAll(KeywordMemoryPrefs.getKeywordValues(keyword, fTable.getWorkspace()));

        // add values that occur in the current group's samples
        // that might be ones that have not been explicitly added by users
        Group curGroup = fTable.getWorkspace().getGroupMgr().getCurrentGroup();
        if (curGroup == null)
            return;
        TreeSet<String> keyvals = curGroup.getKeyValSet(keyword);
        for (String groupKeyVal : keyvals) {
            if (!groupKeyVal.equals("") && !vals.contains(groupKeyVal)) {
                vals.add(groupKeyVal);
            }
        }

        DefaultComboBoxModel model = new DefaultComboBoxModel(vals);
        setModel(model);
    }

    public void saveKeywordMemoryPrefs(String keyword) {
        // The value is trimmed and saved only if it is non-blank and the keyword/value pair is not
        // stored yet, so " x " is stored once as "x".
        String value = getCellEditorValue().toString().trim();
        if (!KeywordMemoryPrefs.keywordValuePairExists(keyword, value, fTable.getWorkspace())
                && value.length() > 0) {
            KeywordMemoryPrefs.saveKeywordValue(keyword, value, fTable.getWorkspace());
        }
    }

    public void addCellEditorListener(CellEditorListener listener) {
        if (fListeners.indexOf(listener) < 0)
            fListeners.add(listener);
    }

    public void removeCellEditorListener(CellEditorListener listener) {
        if (fListeners.indexOf(listener) >= 0)
            fListeners.remove(listener);
    }

}
