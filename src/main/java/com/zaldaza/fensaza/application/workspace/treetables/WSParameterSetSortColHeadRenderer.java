package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.IconUtil;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Column header of the parameter set table: the column's name, with the up or down arrow on the
 * column the table is sorted by.
 */
public class WSParameterSetSortColHeadRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;

    private final Workspace fWorkspace;

    public WSParameterSetSortColHeadRenderer(Workspace ws) {
        super();
        fWorkspace = ws;
        // Centered text with the icon on its right, so the sort arrow follows the column title.
        setHorizontalAlignment(JLabel.CENTER);
        setHorizontalTextPosition(JLabel.LEFT);
    }

    @Override
    public Component getTableCellRendererComponent(JTable jtable, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        TableColumn tc = (jtable == null || column < 0) ? null : jtable.getColumnModel().getColumn(column);
        // These columns carry no header value; their field name is the title.
        if (value == null && tc instanceof ParameterSetTreeColumn) {
            value = ((ParameterSetTreeColumn) tc).getName();
        }
        JLabel label = (JLabel) super.getTableCellRendererComponent(jtable, value, false, false, row, column);
        label.setBorder(Borders.stdTableHeader);
        label.setFont(FontUtil.withStyle(fWorkspace.getFont(), Font.PLAIN));

        label.setIcon(null);
        if (tc instanceof ParameterSetTreeColumn && ((ParameterSetTreeColumn) tc).isCurrentSortColumn()) {
            boolean ascending = jtable instanceof ParameterSetTreeTable && ((ParameterSetTreeTable) jtable).getSortAscending();
            label.setIcon(ascending ? IconUtil.adjustUpIcon : IconUtil.adjustDownIcon);
        }
        return label;
    }
}
