/*
 * Serves as a row or column header on the plate grid, its label deciding the role: a leading
 * letter marks a row, digits a 1-based column, and empty text the whole plate. Clicks select that
 * row, column or everything, and a right press opens a popup of entries. Drag hovering uses the
 * inherited highlight hook to select the target on the plate. Dropped integer arrays or an
 * SElement go to the plate's dropInHeader, then the button blinks.
 */
package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

public class HeaderButton extends DropButton implements ActionListener {

    private static final long serialVersionUID = 1L;
    private final PlateEditor fPlateEditor;

    public HeaderButton(PlateEditor plateEditor, String s) {
        super(s);

        addActionListener(this);
        setMargin(new Insets(1, 1, 1, 1));
        fPlateEditor = plateEditor;
        setOpaque(true);
        setFocusable(false);
    }

    @Override
    public void paint(Graphics g) {
        int width = getWidth();

        String text = getText();
        // The label is blanked only for this paint and then restored, so getText still returns it
        // for the lookups.
        if (width < 16) {
            setText("");
        }

        super.paint(g);
        if (width < 16) {
            setText(text);
        }
    }

    public int getXFromText() {
        return ParseUtil.getInteger(getText(), -1);
    }

    /**
     * Maps 'A' to 'Z' to 0 to 25 and 'a' to 'f' to 26 to 31, so 'C' gives 2 and 'b' gives 27.
     * Empty text gives 0, and any other first character gives -1.
     */
    public int getYFromText() {
        String text = getText();
        if (text.length() == 0)
            return 0;
        char c1 = text.charAt(0);
        if (c1 >= 'A' && c1 <= 'f')
            return "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdef".indexOf(c1);
        return -1;
    }

    public void mousePressed(MouseEvent e) {

        // Only BUTTON3, value 3, is above 2 among MouseEvent's standard button codes.
        boolean rightMouseDown = e.getButton() > 2;

        if (rightMouseDown) {
            // make a popup menu
            FJPopupMenu popupMenu = new FJPopupMenu();

            char c1 = getText().charAt(0);
            Plate plate = fPlateEditor.getPlate();

            if (Character.isDigit(c1))
                plate.getColumnEntries(getXFromText(), popupMenu);
            else
                plate.getRowEntries(getYFromText(), popupMenu);

            popupMenu.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    @Override
    protected void setHilite(boolean fHilite) {
        String text = getText();
        Plate plate = fPlateEditor.getPlate();
        if (text.length() > 0) {
            char c1 = text.charAt(0);
            if (c1 >= 'A' && c1 <= 'z') {
                plate.selectRow(getYFromText(), fHilite);
            } else {
                plate.selectCol(getXFromText() - 1, fHilite);
            }
        } else {
            plate.getModel().selectAll(fHilite);
        }
    }

    @Override
    public void drop(DropTargetDropEvent dtde) {
        String text = getText();
        // Both stay -1 for the empty label; otherwise exactly one is set.
        int col = -1, row = -1;
        if (text.length() > 0) {
            char c1 = text.charAt(0);
            if (c1 >= 'A' && c1 <= 'z') {
                row = getYFromText();
            } else {
                col = getXFromText() - 1;
            }
        }
        Transferable tr = dtde.getTransferable();
        DataFlavor[] flavors = tr == null ? null : tr.getTransferDataFlavors();

        // this returns the first flavor that we understand
        // the code below will check the flavor and process
        // that data type alone.
        DataFlavor importFlavor = tr == null ? null : findCommonFlavor(flavors);

        Object[] data = null;
        SElement elem = null;
        try {
            if (importFlavor != null) {
                // Only an Object[] or SElement payload is kept; anything else leaves both null and
                // the drop is rejected below.
                Object stuff = tr.getTransferData(importFlavor);
                if (stuff instanceof Object[])
                    data = (Object[])tr.getTransferData(importFlavor);
                if (stuff instanceof SElement) {
                    elem = (SElement)tr.getTransferData(importFlavor);
                }
            }
        } catch (java.lang.Exception e) {
            // shouldn't happen
            Log.error("Exception caught in HeaderButton.drop");
        }

        Plate plate = fPlateEditor.getPlate();

        if (data != null) {
            dtde.acceptDrop(dtde.getDropAction());
            // Each array element must be an Integer; a move or link drop passes false.
            boolean copy = (dtde.getDropAction() == DnDConstants.ACTION_COPY);
            int n = data.length;
            for (int i = 0; i < n; i++)
                plate.dropInHeader(((Integer)data[i]).intValue(), col, row, copy);
            dtde.getDropTargetContext().dropComplete(true);
            plate.repaint();
            SoundUtil.click();
            blink();
        } else if (elem != null) {
            // An SElement drop is always accepted as a move, whatever action was chosen.
            dtde.acceptDrop(DnDConstants.ACTION_MOVE);

            plate.dropInHeader(elem, col, row);
            dtde.getDropTargetContext().dropComplete(true);
            plate.repaint();
            SoundUtil.click();
            blink();
        } else
            dtde.rejectDrop();

        plate.requestFocus();
        plate.repaint();
        // Clears the selection the drag highlight made, also after a rejected drop.
        setHilite(false);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Plate plate = fPlateEditor.getPlate();
        int m = e.getModifiers();
        // Shift, Meta or Alt keeps the existing selection and toggles this header's row or column
        // instead of selecting it alone.
        boolean additive = (m & (ActionEvent.SHIFT_MASK | ActionEvent.META_MASK | ActionEvent.ALT_MASK)) != 0;
        if (!additive)
            plate.selectNone();

        String text = getText();
        if (text.length() == 0)
            plate.selectAll();
        else {
            char c1 = text.charAt(0);
            if (c1 >= 'A' && c1 <= 'f') {
                int n = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdef".indexOf(c1);
                plate.selectRow(n, additive ? !plate.isRowSelected(n) : true);
            } else {
                // Label '12' gives index 11; a label that is neither in 'A' to 'f' nor numeric
                // makes parseInt throw NumberFormatException.
                int n = Integer.parseInt(text) - 1;
                plate.selectCol(n, additive ? !plate.isColSelected(n) : true);
            }
        }
        repaint();
    }
}
