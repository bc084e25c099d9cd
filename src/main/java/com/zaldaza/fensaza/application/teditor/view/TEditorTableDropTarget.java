/*
 * Accepts drops on the column table in two ways. A node list from the workspace goes to the
 * editor's receiveDrop. Any other transfer is read as the row index text sent by TEditorTable, and
 * that column spec moves to the row under the drop point.
 */
package com.zaldaza.fensaza.application.teditor.view;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.lib.logging.Log;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.util.List;

public class TEditorTableDropTarget extends DropTargetAdapter
{
	private final TEditor editor;

	public TEditorTableDropTarget(TEditor editor)
	{
		this.editor = editor;
	}

	@Override
	public void drop(DropTargetDropEvent event)
	{
		boolean success = false;
		Transferable transferable = event.getTransferable();
		TEditorTable tbl = editor.getColumnTable();
		try
		{
			// A workspace node list is handed to the editor along with the drop location.
			if (transferable.isDataFlavorSupported(NodeTransfer.kListFlavor))
			{
				List list = (List) transferable.getTransferData(NodeTransfer.kListFlavor);
				editor.receiveDrop(event.getLocation(), list, event);
				success = true;
				editor.getScrollPane().revalidate();
			} else
			{
				// probably an attempt to rearrange the table
				int row = Integer.parseInt((String) transferable.getTransferData(DataFlavor.stringFlavor));
				Point createLoc = event.getLocation();
				// A drop below the last row gives -1, which is turned into the last index.
				int dropRow = tbl.rowAtPoint(createLoc);
				TableTemplate curTemplate = editor.getCurTemplate();
				List colSpecs = curTemplate.getColSpecs();
				curTemplate.clearColumns();
				if (dropRow == -1)
				{
					dropRow = colSpecs.size() - 1;
				}
				// The spec is removed first, then inserted at dropRow. For specs A, B, C with row
				// 0 dropped on row 2, the list becomes B, C, A.
				colSpecs.add(dropRow, (ColumnSpec) colSpecs.remove(row));
				editor.refreshTemplate();
				curTemplate.addColumnSpecs(colSpecs);
				// The moved row is selected at its new position.
				tbl.changeSelection(dropRow, 0, false, false);
			}
			tbl.revalidate();
		}
		catch (Exception e)
		{
			// Any exception, such as non-numeric text, is only logged, and the drop is still
			// reported complete below.
			Log.debug("Drop to table threw: " + e);
		}

		event.getDropTargetContext().dropComplete(success);
		editor.getActionManager().adjust();
	}
}
