/*
 * Transparent, gridless table over a CCStatTableModel in which one renderer draws every cell, with
 * the header row and the label column in bold. refresh reloads the model and then sets the first
 * column's width again. The structure-changed event can rebuild the columns and drop that width.
 */
package com.zaldaza.fensaza.cellcycle.ui.statpanel;

import com.zaldaza.fensaza.cellcycle.model.CCModelType;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.misc.Ref;

import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Table showing the cell cycle model and its statistics
 */
public class CCStatsTable extends JTable {
	/**
	 * One renderer instance is returned for every cell.
	 */
	private CellRenderer renderer = new CellRenderer();
	
	public CCStatsTable(FJNumberFormatter formatter, Ref<List<Statistic>> src, Ref<CCModelType> modelRef) {
        super(new CCStatTableModel(formatter, src, modelRef));
        setOpaque(false);
        setShowGrid(false);
        getColumnModel().setColumnMargin(4);
        // The model has already refreshed in its own constructor; this call applies the column
        // width.
        refresh();
    }

    public CCStatTableModel getModel() {
	    return (CCStatTableModel) super.getModel();
    }
    
    public TableCellRenderer getCellRenderer(int row, int col) {
        return renderer;
    }
    
    public void refresh() {
        getModel().refresh();
        TableColumnModel m = getColumnModel();
        // Guards against a column model that has no columns yet.
        if (m.getColumnCount() > 0) {
        	m.getColumn(0).setPreferredWidth(150);
        }
    }

    protected class CellRenderer extends DefaultTableCellRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            JLabel l = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
            // The tooltip repeats the cell text so truncated values can still be read.
            l.setToolTipText(l.getText());
            l.setOpaque(false);
            l.setBorder(null);
            // Foreground comes from the table, so selected cells keep the normal text colour.
            l.setForeground(CCStatsTable.this.getForeground());
            // Style 0 is plain; only row 0 and column 0 turn bold.
            int style = 0;
            if (row == 0 || col == 0)
            	style = Font.BOLD;
            l.setFont(l.getFont().deriveFont(style));           

            return l;
        }
    }

}
