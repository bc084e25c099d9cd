/*
 * Acts as a button that is its own drop target and shows drag hovering in its look. Entering a
 * drag sets the highlight flag and repaints, leaving clears it, and paint turns the flag into dark
 * green text. The default drop rejects everything, so subclasses override drop and use
 * findCommonFlavor and blink. In headless mode no drop target is made, so the drag callbacks never
 * run.
 */
package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.fensaza.main.Main;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.color.ColorUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DropButton extends FJButton implements DropTargetListener, ActionListener {

    private static final long serialVersionUID = 1L;
    static Font bigFont = FontUtil.Serif16;
    static Font littleFont = FontUtil.Serif10;
    private boolean fHilite = false;

    public DropButton(String s) {
        super(s);

        if (!Main.isHeadless()) {
            new DropTarget(this, this);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {

    }

    @Override
    public void paint(Graphics g) {

        setForeground(fHilite ? ColorUtil.darkGreen : Color.black);
        // Width 30 picks bigFont; width 24 or less picks littleFont.
        boolean fatTraffic = this.getWidth() > 24;
        setFont(fatTraffic ? bigFont : littleFont);

        super.paint(g);
    }

    @Override
    public void dragOver(DropTargetDragEvent dtde) {

    }

    @Override
    public void dragEnter(DropTargetDragEvent dtde) {

        setHilite(true);
        repaint();
    }

    @Override
    public void dragExit(DropTargetEvent dte) {
        setHilite(false);
        repaint();
    }

    @Override
    public void drop(DropTargetDropEvent dtde) {
        dtde.rejectDrop();
    }

    @Override
    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    /**
     * Scans the flavors in order and returns the first one isCommonFlavor accepts, or null if none
     * does.
     */
    protected DataFlavor findCommonFlavor(DataFlavor[] flavorSet) {

        int ix = 0;
        while (ix < flavorSet.length) {
            if (isCommonFlavor(flavorSet[ix])) {
                return flavorSet[ix];
            }
            ix++;
        }
        return null;
    }

    private static boolean isCommonFlavor(DataFlavor df) {

        boolean flagIsOK = false;
        if (df != null) {
            boolean foundOA = df.getHumanPresentableName().equals("ObjectArray");
            foundOA = df.getMimeType().equals("application/x-java-serialized-object");
            flagIsOK = true;
        }
        return flagIsOK;
    }

    protected void setHilite(boolean hilite) {
        fHilite = hilite;
    }

    public boolean isHilited() {
        return fHilite;
    }

    protected void blink() {

        int i;
        Rectangle rect = getBounds();
        // getBounds is in parent coordinates; zeroing x and y gives the button's own area for
        // paintImmediately.
        rect.y = 0;
        rect.x = 0;

        try {
            // With four blinks the highlight goes on, off, on, off, sleeping 80 ms after each, so
            // it ends cleared after about 320 ms. paintImmediately is needed because the sleeping
            // thread cannot process queued repaints meanwhile.
            for (i = 0; i < kNBlinks; i++) {
                setHilite(i % 2 == 0);
                paintImmediately(rect);
                Thread.sleep(kDelay); // pause between blinks
            }
        } catch (InterruptedException e) {
        }
    }

    private static int kNBlinks = 4;
    private static int kDelay = 80;

}
