/*
 * Connects an FJTable holding items of one class to Swing drag-and-drop and clipboard transfer.
 * Exports wrap the selected items and their row indices in an FJListTransferable whose list flavor
 * yields a ListTransferInfo. Imports accept only such data whose item type is exactly the table's
 * class, and only when drops are enabled. importData inserts the items at the drop row, or at the
 * end when there is none; when the source is this same table it first removes the source rows and
 * flags the info. exportDone then removes the source rows after a move unless that flag is set, so
 * a move within one table does not delete rows twice.
 */
package com.zaldaza.lib.gui.dnd;

import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.gui.FJListTransferable;
import com.zaldaza.lib.gui.FJTable;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

public class FJTableTransferHandler<T> extends TransferHandler
{
    private FJTable<T> fTable;
    private Class<T> fItemType;
    private boolean fEnableDrop;

    public FJTableTransferHandler(FJTable<T> table, Class<T> c, boolean enableDrop)
    {
        fTable = table;
        fItemType = c;
        fEnableDrop = enableDrop;
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.TransferHandler#createTransferable(javax.swing.JComponent)
	 */

    @Override
    protected FJListTransferable createTransferable(JComponent c)
    {
        List<T> items = fTable.getSelectedItems();
        // The row indices travel with the items so that the source rows can later be removed by
        // index.
        int[] rows = fTable.getSelectedRows();
        // is there anything to transfer?
        if (!(items.isEmpty()))
        {
            // create a Transferable to encapsulate the items
            return createTransferable(items, rows);
        }

        // With nothing selected, no transferable is created and no transfer starts.
        return null;
    }

    protected FJListTransferable createTransferable(List<T> items, int[] rows)
    {
        return new FJListTransferable(fTable, items, fItemType, rows);

    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.TransferHandler#getSourceActions(javax.swing.JComponent)
	 */

    @Override
    public int getSourceActions(JComponent c)
    {
        return fTable.getDragSourceActions();
    }

    public boolean canImport(TransferSupport support)
    {
        if (!fEnableDrop)
            return false;

        Transferable t = support.getTransferable();

        // Accepting depends only on the data: it must offer the list flavor and carry the exact
        // item class.
        return (extractListTransferInfo(t) != null);
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.TransferHandler#importData(javax.swing.TransferHandler. TransferSupport)
	 */

    @Override
    public boolean importData(TransferSupport support)
    {
        if (!fEnableDrop)
            return false;

        // if we can't handle the import, say so
        Transferable transferable = support.getTransferable();

        ListTransferInfo myTransferInfo = extractListTransferInfo(transferable);

        if (myTransferInfo != null)
        {
            // fetch the data from the transferable 
            List<T> myData = myTransferInfo.getList();

            // fetch the drop location
            int row = extractDropRow(support);

            if (myTransferInfo.getSource() == fTable)
            {
                int[] sourceRows = myTransferInfo.getIndices();
                // For a move within the same table, the source rows go first and the value the
                // model returns replaces the insertion row used below.
                row = fTable.getModel().remove(ArrayUtil.toList(sourceRows), row);
                // exportDone checks this flag and skips its own removal, which would otherwise
                // delete the source rows a second time.
                myTransferInfo.setDroppedOnSelf();
            }

            // perform the actual import into the model
            fTable.getModel().add(row, myData);
            return true;

        }

        return false;
    }

    public int extractDropRow(TransferSupport support)
    {
        // A paste is not a drop and yields -1, as does a drop location without a row; both then
        // map to the row count, e.g. 5 rows gives insertion at row 5, the end.
        int row = support.isDrop() ? ((JTable.DropLocation) support.getDropLocation()).getRow() : -1;
        if (row == -1)
            row = fTable.getRowCount(); // no drop row: insert at the end
        return row;
    }

    public ListTransferInfo extractListTransferInfo(Transferable transferable)
    {
        if (transferable.isDataFlavorSupported(FJListTransferable.listObjectFlavor))
        {
            // fetch the data from the transferable
            ListTransferInfo myTransferInfo;
            try
            {
                myTransferInfo = (ListTransferInfo) transferable
                        .getTransferData(FJListTransferable.listObjectFlavor);
            }
            catch (UnsupportedFlavorException e)
            {
                e.printStackTrace();
                return null;
            }
            catch (IOException e)
            {
                e.printStackTrace();
                return null;
            }

            // The Class objects are compared by identity, so lists of a subclass or superclass of
            // the table's item type are rejected.
            if (myTransferInfo.getListItemType() == fItemType)
                return myTransferInfo;
        }
        return null;
    }

	/* (non-Javadoc)
	 * @see javax.swing.TransferHandler#exportDone(javax.swing.JComponent, java.awt.datatransfer.Transferable, int)
	 */

    @Override
    protected void exportDone(JComponent source, Transferable transferable, int action)
    {
        super.exportDone(source, transferable, action);
        // With no transferable there is nothing to remove.
        if (transferable == null)
            return;

        ListTransferInfo myTransferInfo;
        try
        {
            myTransferInfo = (ListTransferInfo) transferable
                    .getTransferData(FJListTransferable.listObjectFlavor);
        }
        catch (UnsupportedFlavorException e)
        {
            // not list data; nothing to remove
            return;
        }
        catch (IOException e)
        {
            // data unavailable; nothing to remove
            return;
        }

        // Only a move to another component removes the source rows here; copies leave them in
        // place.
        if (action == TransferHandler.MOVE && !(myTransferInfo
                .isDroppedOnSelf()))
        {
            fTable.getModel().remove(myTransferInfo.getIndices());
        }
    }

}
