/*
 * Lets a JList act as a drag source, a drop target or both, chosen by the kDrag and kDrop bits
 * given to the constructor. A drag gesture packs the selected values into an ArrayTransfer and
 * starts a drag with the move cursor. While a drag passes over the list, the hovered row is
 * selected and kept as the insertion point. On drop, the transferred array is inserted into the
 * list's DefaultListModel at the drop row or appended. When the event's source is this list's own
 * drop target, each item's old copy is then removed.
 */
package com.zaldaza.fensaza.application.workspace.treetables.actions;

import com.zaldaza.fensaza.application.workspace.treetables.ArrayTransfer;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.DefaultListModel;
import javax.swing.JList;

public class JListDragAction implements DropTargetListener, DragSourceListener, DragGestureListener
{
    /**
     * Bit flags for the constructor's dragDrop argument; they combine, so kDrag | kDrop (3)
     * enables both roles.
     */
    public static final int kDrag = 1;
    public static final int kDrop = 2;

    private final JList fJlist;
    private DragSource fDragSource = null;
    private DropTarget fDropTarget = null;
    /**
     * Row last handled by dragOver, used to skip repeat work while the pointer stays in one row;
     * -1 before any row.
     */
    private int lastRow = -1;
    /**
     * Insertion point returned by getInsertionPoint: -1 after dragEnter, otherwise the last
     * hovered row.
     */
    private int fInsertAt = -1;

    public JListDragAction(int dragDrop, JList jlist)
    {
        fJlist = jlist;
        init(dragDrop);
    }

    public void dragOver(DragSourceDragEvent dsde)
    {

    }

    private void init(int dragDrop)
    {
        if ((dragDrop & kDrag) != 0)
        {
            fDragSource = DragSource.getDefaultDragSource();
            fDragSource.createDefaultDragGestureRecognizer(fJlist, DnDConstants.ACTION_COPY_OR_MOVE, this);
        }
        if ((dragDrop & kDrop) != 0)
        {
            fDropTarget = new DropTarget(fJlist, this);
        }
    }

    public final void dragGestureRecognized(DragGestureEvent dge)
    {
        // When the user starts dragging
        Object[] selections = fJlist.getSelectedValues();
        if (selections != null && selections.length > 0)
        {
            Transferable transferable = new ArrayTransfer(selections);
            fDragSource.startDrag(dge, DragSource.DefaultMoveDrop, transferable, this);
        }
    }

    public boolean insertOK(Object transferObj, int insertionPt)
    {
        int insertAt = insertionPt;
        // transferObj is not consulted; only the row number decides.
        return insertAt >= -1;
    }

    public final void dragDropEnd(DragSourceDropEvent dsde)
    {
        // when the drop is complete
    }

    public final void dragEnter(DragSourceDragEvent dsde)
    {
    }

    public final void dragExit(DragSourceEvent dse)
    {

    }

    public final void dropActionChanged(DragSourceDragEvent dsde)
    {
    }

    public final void dragEnter(DropTargetDragEvent dtde)
    {
        clearInsertionPoint();
        dtde.acceptDrag(DnDConstants.ACTION_MOVE);
    }

    public final void dragExit(DropTargetEvent dte)
    {
    }

    public final void dragOver(DropTargetDragEvent dtde)
    {
        Point dragPoint = dtde.getLocation();
        int row = fJlist.locationToIndex(dragPoint);
        // Motion inside one row returns here, so selection and insertion point change only when
        // the pointer enters another row.
        if (row == lastRow) return;
        lastRow = row;
        setInsertionPoint(row);
        fJlist.getSelectionModel().setSelectionInterval(row, row);
        dtde.acceptDrag(DnDConstants.ACTION_MOVE);
    }


    private void clearInsertionPoint()
    {
        fInsertAt = -1;
    }

    private void setInsertionPoint(int atLocation)
    {
        fInsertAt = atLocation;
    }

    public int getInsertionPoint()
    {
        return fInsertAt;
    }

    public final void dropActionChanged(DropTargetDragEvent dtde)
    {
    }

    public final void drop(DropTargetDropEvent dtde)
    {
        try
        {
            Transferable tr = dtde.getTransferable();
            if (!tr.isDataFlavorSupported(ArrayTransfer.arrayFlavor))
            {
                dtde.rejectDrop();
                return;
            }
            dtde.acceptDrop(DnDConstants.ACTION_MOVE);
            Object[] draggedItems = (Object[]) tr.getTransferData(ArrayTransfer.arrayFlavor);
            // The cast requires a DefaultListModel; any other model throws and the drop completes
            // as failed.
            DefaultListModel jListModel = (DefaultListModel) fJlist.getModel();
            int draggedItemQty = draggedItems.length;
            int[] selection = null;
            // A drop from this same list is a move, so the current index of each item is recorded
            // just before that item is inserted.
            if (dtde.getSource() == fDropTarget)
            {
                selection = new int[draggedItemQty];
                for (int index = 0; index < selection.length; index++)
                {
                    selection[index] = jListModel.indexOf(draggedItems[index]);
                }
            }

            Point loc = dtde.getLocation();
            // Get End Point's Coordinate
            int row = fJlist.locationToIndex(loc);
            Rectangle r = fJlist.getCellBounds(row, row);
            // Off The List? Append To End Put it at end of list
            boolean append = r == null || r.contains(loc) == false;
            int listSize = jListModel.getSize();

            for (int i = 0; i < draggedItems.length; i++)
            {
                // insertOK accepts any row, including -1 for a drop outside any row.
                if (insertOK(draggedItems[i], row) == false)
                    continue;
                if (dtde.getSource() == fDropTarget)
                    selection[i] = jListModel.indexOf(draggedItems[i]);
                // Insert An End Of List
                if (row < 0 || (row == listSize - 1 && append))
                {
                    jListModel.addElement(draggedItems[i]);
                }
                // Insert Before Drop Location
                else
                {
                    jListModel.insertElementAt(draggedItems[i], row);
                }

                // If Drop on the same JList
                if (dtde.getSource() == fDropTarget)
                {
                    int removeIdx = selection[i];
                    if (removeIdx >= 0)
                    {
                        // Inserting above the old copy pushes it down one place. Example: in
                        // [A,B,C,D], dragging D to row 1 gives [A,D,B,C,D]; old index 3 becomes 4,
                        // and removing 4 leaves [A,D,B,C]. Dropped below, as A to row 2, old index
                        // 0 stays valid.
                        if (row >= 0 && row < removeIdx) removeIdx += 1;
                        jListModel.removeElementAt(removeIdx);
                    }
                }
            }
            dtde.dropComplete(true);
        } catch (Exception ex)
        {
            // Any failure, such as a bad cast or an unreadable flavor, is printed and reported
            // through dropComplete(false).
            ex.printStackTrace();
            dtde.dropComplete(false);
        }
    }
}
