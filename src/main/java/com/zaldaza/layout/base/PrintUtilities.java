package com.zaldaza.layout.base;

import com.zaldaza.lib.logging.Log;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.RepaintManager;

/**
 * Helps print a Swing component.
 */
public final class PrintUtilities implements Printable {

    private final Component componentToBePrinted;

    public PrintUtilities(Component componentToBePrinted) {
        this.componentToBePrinted = componentToBePrinted;
    }

    /**
     * Opens a PrinterJob dialog and prints this component.
     */
    public final void print() {
        PrinterJob printJob = PrinterJob.getPrinterJob();
        PageFormat pgFormat = printJob.defaultPage();
        // The page dialog's chosen format is used; cancelling the page dialog stops printing.
        PageFormat chosenFormat = printJob.pageDialog(pgFormat);
        if (chosenFormat == pgFormat) {
            return;
        }
        printJob.setPrintable(this, chosenFormat);

        boolean ok = printJob.printDialog();
        if (ok) {
            try {
                printJob.print();
            } catch (PrinterException ex) {
                Log.error("Error printing: " + ex.getMessage());
            }
        }
    }

    /**
     * Print the passed Component as the only component of a single-page document.
     */
    @Override
    public final int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
        // Only page 0 exists; every later index ends the job.
        if (pageIndex > 0) {
            return Printable.NO_SUCH_PAGE;
        } else {
            Graphics2D g2d = (Graphics2D) graphics;
            // Moves the origin into the printable area so the component isn't clipped by the page
            // margins.
            g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            // Double buffering is turned off while painting to the printer and turned back on
            // afterwards; this acts on the component's whole repaint manager, not just the
            // component.
            enableDoubleBuffering(componentToBePrinted, false);
            componentToBePrinted.paint(g2d);
            enableDoubleBuffering(componentToBePrinted, true);
            return Printable.PAGE_EXISTS;
        }
    }

    /**
     * Enable or disable double buffering on the specified component.
     */
    public static void enableDoubleBuffering(Component c, boolean enable) {
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(enable);
    }
}
