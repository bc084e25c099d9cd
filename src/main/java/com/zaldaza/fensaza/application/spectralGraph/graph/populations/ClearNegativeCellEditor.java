package com.zaldaza.fensaza.application.spectralGraph.graph.populations;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * The narrow clear column of the populations table. A row that has a negative population shows a
 * close cross; clicking it ends the edit, and the column's value proxy then clears that negative.
 * As header renderer it shows the cross while any row has a negative (the header value is null
 * then), and nothing when the header holds the "none" text.
 */
class ClearNegativeCellEditor extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

    private final JLabel label = new JLabel();
    private final JButton button = new JButton(new PopulationsTable.CloseIcon());

    ClearNegativeCellEditor() {
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setOpaque(true);
        button.setBorder(BorderFactory.createEmptyBorder());
        button.setContentAreaFilled(false);
        button.setFocusable(false);
        button.setToolTipText("Clear the negative");
        button.addActionListener(e -> stopCellEditing());
    }

    private static boolean hasNegative(Object value) {
        return value != null && !PopulationsTable.DEFAULT_NONE.equals(value);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        boolean header = row < 0;
        boolean showCross = header ? value == null : hasNegative(value);
        label.setIcon(showCross ? new PopulationsTable.CloseIcon() : null);
        if (header) {
            label.setBackground(UIManager.getColor("TableHeader.background"));
            label.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
            label.setToolTipText(showCross ? "Clear the negatives of the selected populations (all when none is selected)" : null);
        } else {
            label.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            label.setBorder(null);
            label.setToolTipText(showCross ? "Clear the negative" : null);
        }
        return label;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        button.setBackground(table.getSelectionBackground());
        return button;
    }

    /**
     * Only a row that has a negative can be cleared.
     */
    @Override
    public boolean isCellEditable(EventObject e) {
        if (e instanceof MouseEvent && e.getSource() instanceof JTable) {
            JTable table = (JTable) e.getSource();
            MouseEvent me = (MouseEvent) e;
            int row = table.rowAtPoint(me.getPoint());
            int column = table.columnAtPoint(me.getPoint());
            return row >= 0 && column >= 0 && hasNegative(table.getValueAt(row, column));
        }
        return false;
    }

    @Override
    public Object getCellEditorValue() {
        return PopulationsTable.DEFAULT_NONE;
    }
}
