/*
 * Renders group table cells: column 0 shows the group icon, left-aligned, in the foreground color
 * of the group named by the cell text; other columns are right-aligned without an icon.
 */
package com.zaldaza.fensaza.application.workspace.treetables.ktreetable;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.nodes.GroupNode;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class GroupListCellRenderer extends DefaultTableCellRenderer
{
    private static final long serialVersionUID = 1L;
    private Workspace fWorkspace;
    public GroupListCellRenderer(Workspace ws)
    {
        fWorkspace = ws;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        JLabel renderedCell = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // group name column gets the group icon and color, other columns are right justified
        if (column == 0)
        {
            renderedCell.setIcon(GroupNode.getGroupIcon());
            renderedCell.setHorizontalAlignment(SwingConstants.LEADING);
            String name = value == null ? "" : value.toString();
            Group group = fWorkspace.getGroupMgr().findGroup(name);
            if (group != null)
                setForeground(group.getForeground());
        }
        else
        {
        	// One renderer component is shared by all cells, so the icon set for column 0 must be
        	// cleared here.
        	renderedCell.setIcon(null);
        	renderedCell.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return this;
    }
}
