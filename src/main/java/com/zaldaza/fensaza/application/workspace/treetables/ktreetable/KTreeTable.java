/*
 * JTable over a TreeTableModel whose rows are STree objects wrapping AppNodes; it maps selected
 * rows back to nodes and forwards events to the workspace. Mouse presses report group selection,
 * Delete and Backspace delete the selection through the workspace's tree managers, and each
 * selection change calls the view manager's adjust. pasteFromSystemClipboard writes tab- or
 * comma-separated clipboard text into editable cells inside one compound edit.
 */
package com.zaldaza.fensaza.application.workspace.treetables.ktreetable;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.treetables.ParameterSetTreeTable;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTableCellEditor;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.actions.FJCompoundEdit;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellEditor;

public class KTreeTable extends JTable implements KeyListener
{
	private static final long serialVersionUID = 1L;
	private final Workspace fWorkspace;
	boolean fIncludeTreeLines = false;

	public KTreeTable(TreeTableModel treeTableModel, DefaultTableColumnModel columnModel, Workspace ws)
	{
		super(treeTableModel, columnModel);
		fWorkspace = ws;
		addKeyListener(this);
	}

	public final Workspace getWorkspace()
	{
		return fWorkspace;
	}

	public final TreeTableModel getTreeTableModel()
	{
		return (TreeTableModel) getModel();
	}

	public final void setIncludeTreeLines(boolean val)
	{
		this.fIncludeTreeLines = val;
	}

	public final int getEditingRow()
	{
		// Editing in column 0 reports row -1, so paste falls back to the selected row.
		return (editingColumn == 0) ? -1 : editingRow;
	}

	public final int getEditingColumn()
	{
		return editingColumn;
	}

	public void setAutoscrolls(boolean autoscrolls)
	{
	}
	
	public final synchronized void treeTableChanged()
	{
		// Returns while a cell is being edited, so a rebuild cannot remove the editor under the
		// user.
		if (isEditing())
		{
			return;
		}

		TreeTableModel treeTableModel = getTreeTableModel();
		if (null == treeTableModel)
		{
			return;
		}

		removeEditor();
		// Invalidating first makes the getRowList call below rebuild rows before resizeAndRepaint
		// measures them.
		treeTableModel.invalidateRowList();
		// rebuild the row list right away
		treeTableModel.getRowList();
		resizeAndRepaint();
	}

	public void selectNode(AppNode node)
	{
		TreeTableModel model = getTreeTableModel();
		for (int ii = 0; ii < model.getRowCount(); ii++)
		{
			STree row = (STree) model.getRowAt(ii);
			// Nodes match by identity; each matching row is added without clearing the current
			// selection.
			if (row != null && row.getAppNode() == node)
			{
				addRowSelectionInterval(ii, ii);
			}
		}
	}

	public void selectNone()
	{
		clearSelection();
	}

	public void doubleClickAction(MouseEvent e) 
	{
		
	}
	
    // mouse presses are handled here; other mouse events go to the superclass
    public void processMouseEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_PRESSED) 
        {
        	// A press with a click count above 1 goes to doubleClickAction instead of the
        	// superclass, so it does not change selection.
        	if (!e.isConsumed() && e.getClickCount() > 1)
        	{
        		doubleClickAction(e);
        	}
        	else
            	super.processMouseEvent(e);
            requestFocus();		/* so that keypresses do correct thing */
            getWorkspace().setGroupSelect(isGroupTree());
        }
        else
        	super.processMouseEvent(e);
    }
    
    protected boolean isGroupTree()
    {
    	return false;
    }

	public final void keyTyped(KeyEvent e)
	{

	}

	public final void keyReleased(KeyEvent e)
	{

	}

	public final void keyPressed(KeyEvent e)
	{
		if (e.isActionKey())
		{
			if (e.getKeyCode() == KeyEvent.VK_F1)
			{
			}
		}

		int kc = e.getKeyCode();
		if (kc != KeyEvent.VK_DELETE && kc != KeyEvent.VK_BACK_SPACE)
			return;

		if (this instanceof ParameterSetTreeTable)
		{
			// A ParameterSetTreeTable deletes its parameter selection first, then the STree
			// manager deletion runs for every table.
			fWorkspace.getParameterView().getParameterTreeMgr().deleteSelection();
		}
		fWorkspace.getView().getSTreeMgr().deleteSelection(!isGroupTree());
	}

	public void copySelectionToNodes()
	{
		// handled in GroupTreeTable and SampleTreeTable
	}

	protected boolean addPastedHeaderKeywords(String[] keywords)
	{
		// only when no cell is editable, add a list of keywords
		for (int rr = 0; rr < getRowCount(); rr++)
			for (int cc = 0; cc < getColumnCount(); cc++)
			{
				if (isCellEditable(rr, cc))
					return false;
			}
		boolean ret = false;
		for (String keyword : keywords)
		{
			// Stops at the first keyword addKeyword rejects; true if any was added. Example: A, B,
			// C with B rejected adds only A and returns true.
			if (!getWorkspace().getKeywordMgr().addKeyword(keyword))
				break;
			ret = true;
		}
		return ret;
	}

	public void pasteFromSystemClipboard()
	{
		FJCompoundEdit edit = null;
		try
		{
			edit = new FJCompoundEdit(0, true);
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			Clipboard clipboard = toolkit.getSystemClipboard();
			// Non-text clipboard content makes this throw, which lands in the catch and only ends
			// the edit.
			String s = (String) clipboard.getData(DataFlavor.stringFlavor);

			String[][] lines = StringUtil.parseTabOrCsvString(s);
			if (lines.length < 1)
				return; // nothing to paste
			// Read before stopCellEditing, which ends editing and would clear these positions.
			int ec = getEditingRow();
			int cc = getEditingColumn();
			if (isEditing())
			{
				getCellEditor().stopCellEditing();
			}

			// A first line taken as keywords is dropped, and pasting restarts at row 0 with the
			// column searched below.
			if (addPastedHeaderKeywords(lines[0]))
			{
				String[][] subLines = new String[lines.length - 1][];
				System.arraycopy(lines, 1, subLines, 0, subLines.length);
				lines = subLines;
				ec = 0;
				cc = -1;
			}

			if (ec < 0)
				ec = getSelectedRow() < 0 ? 0 : getSelectedRow();
			if (cc < 0)
			{
				cc = 0;
				// The break leaves only the inner loop, so cc ends as the first editable column of
				// the last row, from ec on, that has one; 0 when none.
				for (int rr = ec; rr < getRowCount(); rr++)
				{
					for (int cc0 = 0; cc0 < getColumnCount(); cc0++)
					{
						if (isCellEditable(rr, cc0))
						{
							cc = cc0;
							break;
						}
					}
				}
			}

			if (lines.length > 1)
			{
				// Width comes from the first line and the block is clipped to the table: 2 lines
				// of 3 fields at row 4, column 1 fill rows 4–5, columns 1–3, skipping cells that
				// are not editable.
				int width = lines[0].length;
				int height = lines.length;
				for (int rr0 = 0, rr = ec; rr0 < height && rr < getRowCount(); rr0++, rr++)
					for (int cc0 = 0, col = cc; cc0 < width && col < getColumnCount(); cc0++, col++)
					{
						if (isCellEditable(rr, col))
						{
							String value = lines[rr0][cc0];
							// Acts only on the cell at editingRow and editingColumn, giving its
							// SampleTableCellEditor the value as selected item.
							applyCellEditorHack(value, rr, col);
							setValueAt(value, rr, col);
						}
					}
			}
			else
			{ // single line - apply to selected rows
				// A single line spreads its first field to column cc of each selected row.
				String val = lines[0][0];
				int[] selectedRows = getSelectedRows();

				for (int i = 0; i < selectedRows.length; i++)
				{
					setValueAt(val, selectedRows[i], cc);
				}
			}
			edit.end();
			repaint();
		} catch (Exception e)
		{
			if (edit != null)
				edit.end();
		}
	}

	private void applyCellEditorHack(String value, int rr, int cc)
	{
		if (!(rr == editingRow && cc == editingColumn))
			return;
		TableCellEditor cellEditor = getCellEditor(rr, cc);
		if (cellEditor == null)
			return;
		if (cellEditor instanceof SampleTableCellEditor)
		{
			((SampleTableCellEditor) cellEditor).setSelectedItem(value);
		}
	}

	// reports out of range indexes instead of throwing
	public Object getValueAt(int row, int col)
	{
		Object val = null;
		try
		{
			val = super.getValueAt(row, col);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			// Out-of-range indexes print this message and yield null.
			System.out.println("out of bounds");
		}
		return val;

	}

	public AppNode getAnchorNode()
	{
		// The anchor can be -1 with no selection; null is returned whenever the row yields no
		// STree.
		int row = getSelectionModel().getAnchorSelectionIndex();
		STree stree = (STree) getTreeTableModel().getRowAt(row);
		if (stree != null)
			return stree.getAppNode();
		return null;
	}

	public NodeList getSelectedNodes()
	{
		NodeList selected = new NodeList();
		TreeTableModel model = getTreeTableModel();
		int[] sels = getSelectedRows();
		for (int ii = 0; ii < sels.length; ii++)
		{
			STree stree = (STree) model.getRowAt(sels[ii]);
			if (stree != null)
				selected.add(stree.getAppNode());
		}
		return selected;
	}

	public void valueChanged(ListSelectionEvent e)
	{
		super.valueChanged(e);

		fWorkspace.getViewMgr().adjust();
	}

	/**
	 * Get the viewport window for this table
	 *
	 * @return the viewport window
	 */
	protected JViewport getViewport()
	{
		if (getParent() instanceof JViewport)
		{
			// the table is directly inside a viewport
			return (JViewport) getParent();
		}
		// something else
		return null;
	}

	/**
	 * The table viewport's top row index.
	 *
	 * @return row index
	 */
	protected int getTopVisibleRow()
	{

		JViewport vp = getViewport();
		if (vp == null)
		{
			return -1;
		}
		else
		{
			Point pt = vp.getViewPosition();
			// rowAtPoint at the view's top-left gives the first visible row, or -1 if no row lies
			// there.
			return rowAtPoint(pt);
		}
	}

	/**
	 * The table viewport's bottom row index.
	 *
	 * @return row index, or the table's last row index if the rows at the bottom of the table are visible within the viewport.  If the table is not in a viewport, -1 is returned.
	 */
	protected int getBottomVisibleRow()
	{
		JViewport vp = getViewport();
		if (vp == null)
		{
			return -1;
		}
		else
		{
			Point pt = vp.getViewPosition();
			// Probes the viewport's bottom edge: view y 200 with extent 300 probes y 500, and if
			// no row is there the last row is returned.
			pt.y = (int) (pt.y + vp.getExtentSize().getHeight());
			int row = rowAtPoint(pt);
			return row > -1 ? row : getRowCount() - 1;
		}
	}

}
