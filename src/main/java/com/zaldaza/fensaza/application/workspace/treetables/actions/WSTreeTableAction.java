/*
 * Routes tree-table commands from menus and buttons to the workspace's SampleTreeTable: collapse
 * or expand all or one level, column-width recalculation, sorting and column removal. Commands
 * starting with "ws.sort." open a keyword popup beside the pressed button instead.
 */
package com.zaldaza.fensaza.application.workspace.treetables.actions;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.treetables.STreeColumn;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.MenuScroller;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.event.TableModelEvent;

import org.pushingpixels.flamingo.api.common.JCommandButton;

public class WSTreeTableAction extends WSAction implements StringDefs
{
	private static final long serialVersionUID = 1L;
	private SampleTreeTable treeTable;

	public WSTreeTableAction(WSCommand cmd, Workspace ws)
	{
		super(cmd, ws);
	}
	
	public void doAction(ActionEvent e)
	{
		String cmd = e.getActionCommand();
		// A JCommandButton may fire with a null command, so its label text serves as the command.
		if (cmd == null && e.getSource() instanceof JCommandButton)
		{
			cmd = ((JCommandButton) e.getSource()).getText();
		}
		// Fetched on every action, so the current table of the workspace is always used.
		treeTable = ((Workspace) getWorkspace()).getSampleTreeTable();
		// collapseAll and collapseLevel take false to collapse and true to expand.
		if (WSCommand.TREECOLLAPSEALL.match(cmd))
			treeTable.collapseAll(false);
		else if (WSCommand.TREEEXPANDALL.match(cmd))
			treeTable.collapseAll(true);
		else if (WSCommand.TREECOLLAPSELEVEL.match(cmd))
			treeTable.collapseLevel(false);
		else if (WSCommand.TREEEXPANDLEVEL.match(cmd))
			treeTable.collapseLevel(true);
		else if (WSCommand.COLUMNWIDTH.match(cmd))
		{
			treeTable.clrResized();
			treeTable.autocalc();
		}
		else if (cmd.startsWith("ws.sort."))
			doSortBandSort(e);
		else if (WSCommand.TREESORTASCENDING.match(cmd))
			treeTable.rightClickSort(true);
		else if (WSCommand.TREESORTDESCENDING.match(cmd))
			treeTable.rightClickSort(false);
		else if (WSCommand.TREEREMOVECOLUMN.match(cmd))
		{
			STreeColumn col = treeTable.getActiveColumn();
			treeTable.removeColumn(col);
			// An event built from the model alone signals that all data changed, so the table
			// refreshes without the removed column.
			treeTable.tableChanged(new TableModelEvent(treeTable.getModel()));
		}
	}
	
    public void doSortBandSort(ActionEvent e)
    {
		String cmd = e.getActionCommand();
		List<String> v = ((Workspace) getWorkspace()).getKeywordMgr().getFilteredSortedKeywords(false);
		FJButton b;
		b = (FJButton) e.getSource();
		// Point (button width, 0) opens the popup flush with the button's right edge.
		Point p = new Point(b.getBounds().width, 0);
		FJPopupMenu menu = new FJPopupMenu();
		for (int ii = 0; ii < v.size(); ii++)
		{
			FJMenuItem item = new FJMenuItem(v.get(ii));
			item.addActionListener(this);
			item.setEnabled(true);
			// Joins sort command and keyword, e.g. ws.sort.a with Name gives
			// keywordPopup:ws.sort.a=Name; items report back to this action.
			item.setActionCommand("keywordPopup:" + cmd + "=" + v.get(ii));
			menu.add(item);
		}

		MenuScroller.setScrollerFor(menu, 20, 50, null);
		menu.show(b, p.x, p.y);
	}
}
