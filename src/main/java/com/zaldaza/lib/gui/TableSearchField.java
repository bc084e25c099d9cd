package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.gui.text.TextChangeAdapter;
import com.zaldaza.lib.gui.text.TextChangeListener;
import com.zaldaza.lib.misc.TextFilter;

import java.awt.event.KeyEvent;

/**
 * Used to accept user input for the purpose of restricting the items presented in an FJTable.
 */
public class TableSearchField extends FJTextField {
    private FJTable<?> table;
    private TextFilter<?> filter;

    public TableSearchField(FJTable<?> table, TextFilter<?> filter) {
        this.table = table;
        this.filter = filter;

        TextChangeAdapter.add(this, new TextChangeListener() {
            @Override
            public void textChanged(Object source) {
                // Every edit pushes the full field text into the filter and then lets subclasses
                // reposition.
                TableSearchField.this.filter.setText(getText());
                resetPosition();
            }
        });
    }

    public void setFilter(TextFilter<?> filter) {
        this.filter = filter;
    }

    public void resetPosition() {
        // hook for subclasses, called after the filter text changes
    }

    @Override
    public void processKeyEvent(KeyEvent e) {
        int key = e.getKeyCode();

        // Up, Down and Enter are forwarded to the table so the selection can be moved while focus
        // stays in the field. The field itself never handles these keys.
        if (key == KeyEvent.VK_UP || key == KeyEvent.VK_DOWN || key == KeyEvent.VK_ENTER) {
            table.dispatchEvent(e);
            return;
        }

        super.processKeyEvent(e);
    }
}
