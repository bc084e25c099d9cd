/*
 * Holds one PrintLayout for a workspace and drives print previews and printed books from it.
 * Changes to that layout are re-sent to the event delegate's listeners as PrintManagerEvent
 * objects. The doPrint overloads wrap a component or table into a paintable factory. They then
 * open a print layout dialog whose tiles are rebuilt whenever its settings change. makeBook pairs
 * a PageManager with the layout's page format, and configureHeaderAndFooter pushes header and
 * footer HTML into the layout beforehand.
 */
package com.zaldaza.lib;

import com.obberex.awt.Paintable;
import com.obberex.print.PrintLayout;
import com.obberex.print.swing.PrintLayoutDialog;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.event.EventDelegate;
import com.zaldaza.lib.gui.table.TableTileManager;
import com.zaldaza.lib.iteration.IterationElement;
import com.zaldaza.lib.models.fj.layout.PageSection;
import com.zaldaza.lib.parsing.interpreter.ParseUtil;
import com.zaldaza.lib.print.ComponentPaintable;
import com.zaldaza.lib.print.PaintableTileManager;
import com.zaldaza.lib.print.PrinterPaintableFactory;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.EventObject;

import javax.swing.JTable;

/**
 * Manages printing for a workspace. Presently meant only for images that can be rendered into
 * a java.awt.Component.
 */
public class PrintManager {

    private PrintLayout fPrintLayout;
    private EventDelegate<PrintManagerEvent> delegate = new EventDelegate<PrintManagerEvent>();

    private Workspace fWorkspace;
    private final Component fParent;
    /**
     * Last print dialog bounds, shared by all managers, so the next dialog opens where the
     * previous one was left.
     */
    static Rectangle lastPPBounds = null;

    static final int kMargin = 0;
    private final Editor fEditor;
    /**
     * Process-wide flag, true only while a print dialog is being built or shown.
     */
    private static boolean isPrinting = false;

    public PrintManager(Workspace w, Editor e, Component parent) {
        fWorkspace = w;
        fEditor = e;
        fParent = parent;

        fPrintLayout = new PrintLayout();
        // Each property change of the manager's layout is forwarded, with the original event, to
        // listeners on the delegate.
        fPrintLayout.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                delegate.dispatch(new PrintManagerEvent(PrintManager.this, evt));
            }
        });
    }

    public Component getParent() {
        return fParent;
    }

    public EventDelegate<PrintManagerEvent> getEventDelegate() {
        return delegate;
    }

    /**
     * Components go through ComponentPaintable in a PaintableTileManager, and tables through
     * TableTileManager; both end in the factory overload.
     */
    public void doPrint(Component comp, final PropertyChangeListener listener, final PrintLayout.ScalingMode... scalingModes) {
        ComponentPaintable reportPtr = new ComponentPaintable(comp);
        PrintManager.this.doPrint(new PaintableTileManager(reportPtr), listener, scalingModes);
    }

    public void doPrint(final javax.swing.JTable jtable, final PropertyChangeListener listener, final PrintLayout.ScalingMode... scalingModes) {
        TableTileManager reportPtr = new TableTileManager(jtable);
        PrintManager.this.doPrint(reportPtr, listener, scalingModes);
    }

    /*
     * Shows the print layout dialog for the paintables produced by the given factory.
     */
    public void doPrint(final PrinterPaintableFactory report, final PropertyChangeListener listener, final PrintLayout.ScalingMode... scalingModes) {
        // The caller's listener follows layout changes while the dialog is open and is removed
        // after the dialog returns.
        final PrintLayout layout = getPrintLayout();
        if (listener != null) {
            layout.addPropertyChangeListener(listener);
        }
        final Paintable[] tiles = report.getPaintables(layout);
        setPrinting(true);
        try {
            final PrintLayoutDialog dlg = new PrintLayoutDialog(getParent(),
                    StringDefs.Print.lookup(),
                    layout,
                    tiles,
                    null,
                    Arrays.asList(scalingModes));
            //when print settings change, recreate tiles
            dlg.getPrintLayout().addPropertyChangeListener(new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    // Copies the dialog's settings into the manager's layout first, so the factory
                    // builds the new tiles against the updated settings.
                    layout.setLayout(dlg.getPrintLayout());
                    dlg.setTiles(report.getPaintables(layout));
                }
            });

            dlg.setLocationRelativeTo(getParent());
            dlg.setResizable(true);
            if (lastPPBounds != null)
                dlg.setBounds(lastPPBounds);
            dlg.setVisible(true);
            // Bounds are read back after setVisible returns and kept for the next dialog.
            lastPPBounds = dlg.getBounds();
            if (listener != null) {
                layout.removePropertyChangeListener(listener);
            }
        } finally {
            // The printing flag is cleared even if building or showing the dialog throws.
            setPrinting(false);
        }
    }

    /**
     * Inspects the iteration's header and footer settings and populates the print layout in preparation
     * for printing.
     *
     * @param el indicates an Iterationelement containing header and footer settings.
     */
    public void configureHeaderAndFooter(IterationElement el) {
        assert el != null;
        // With assertions off, a null element returns without changing the layout.
        if (el == null)
            return;

        PageSection header = el.getHeader();
        // A missing section is treated as empty text before unescaping and HTML conversion.
        String headerText = ParseUtil.unescapeXmlText(header == null ? "" : header.getContent());
        PageSection footer = el.getFooter();
        String footerText = ParseUtil.unescapeXmlText(footer == null ? "" : footer.getContent());
        boolean showHeader = el.showHeader();
        boolean showFooter = el.showFooter();
        String headerHtml = PageSection.getHtml(headerText, fWorkspace);
        String footerHtml = PageSection.getHtml(footerText, fWorkspace);

        configureHeader(showHeader, headerHtml);
        configureFooter(showFooter, footerHtml);
    }

    public void configureHeader(boolean show, String html) {
        PrintLayout layout = getPrintLayout();
        // Enabled only when requested and the HTML is non-empty, so a requested but empty header
        // is switched off.
        layout.setHeader(html, show && !StringUtil.isEmpty(html));
    }

    public void configureFooter(boolean show, String html) {
        PrintLayout layout = getPrintLayout();
        layout.setFooter(html, show && !StringUtil.isEmpty(html));
    }

    public PrintLayout getPrintLayout() {
        return fPrintLayout;
    }

    public int getHeaderMargin() {
        return kMargin;
    }

    public Dimension getUserSize() {
        return getPrintLayout().getUserImageableSize();
    }

    public Editor getEditor() {
        return fEditor;
    }

    public static void setPrinting(boolean printing) {
        isPrinting = printing;
    }

    public static boolean isPrinting() {
        return isPrinting;
    }

    public Book makeBook(Component comp, PageManager pageManager) {
        Book book = new Book();
        PageFormat pf = getPrintLayout().createPageFormat();
        // Batch jobs count tiles times grid pages. The count call also sets the grid that
        // PageManager's print methods read, so it must come before printing.
        int numPages = pageManager.getBatch() == null ? pageManager.getPageCount() : pageManager.getBatchPageCount();

        // At least one page is appended, so an empty image still yields a book.
        if (numPages < 1) {
            numPages = 1;
        }
        book.append(pageManager, pf, numPages);
        return book;
    }

    /**
     * Event carrying the layout's property change, with the manager as source.
     */
    public static class PrintManagerEvent extends EventObject {
        private PropertyChangeEvent changeEvt;

        public PrintManagerEvent(PrintManager source, PropertyChangeEvent changeEvt) {
            super(source);
            this.changeEvt = changeEvt;
        }

        public PrintManager getPrintManager() {
            return (PrintManager) getSource();
        }

        public PropertyChangeEvent getPropertyChangeEvent() {
            return changeEvt;
        }
    }
}
