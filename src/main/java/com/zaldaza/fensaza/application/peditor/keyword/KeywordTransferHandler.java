package com.zaldaza.fensaza.application.peditor.keyword;

import com.zaldaza.lib.fjml.types.Keyword;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * The KeywordTransfer handler will get a chance to import data
 * from any instances of classes implementing the KeywordExporter
 * interface.
 * <p/>
 * The source of the drag provides the data and may show some
 * kind of visual feedback.
 * The target of the drop will accept the data based upon the
 * data flavor of what is being dragged and will also get to
 * provide some visual feedback.
 */
public class KeywordTransferHandler extends TransferHandler {

    private static final long serialVersionUID = 1L;
    /**
     * One shared instance for every component that uses it, so the remembered highlighted importer
     * is shared across drags.
     */
    private static KeywordTransferHandler fInstance = new KeywordTransferHandler();
    private String fLocalKeywordType =
            DataFlavor.javaJVMLocalObjectMimeType +
                    ";class=com.zaldaza.fensaza.application.plateeditor.keyword.Keyword";
    private DataFlavor fKeywordFlavor = new DataFlavor(Keyword.class,
            "Keyword");
    /**
     * Set by canImport when it highlights a target. Cleared in exportDone.
     */
    private KeywordImporter fImporter;

    public static KeywordTransferHandler getInstance() {
        return fInstance;
    }

    private KeywordTransferHandler() {
    }

    /**
     * Hand the dropped keywords to the target component.
     */
    @Override
    public boolean importData(JComponent c, Transferable t) {
        // This also reruns canImport's highlighting for this component.
        if (!canImport(c, t.getTransferDataFlavors()) || !(c instanceof KeywordImporter)) {
            return false;
        }
        Object data = null;

        KeywordImporter importer = (KeywordImporter) c;
        Collection<Keyword> keywords;
        // Any failure fetching the data reports the drop as not imported instead of throwing.
        try {
            if (!hasKeywordFlavor(t.getTransferDataFlavors())) {
                return false;
            }
            keywords = (Collection<Keyword>) t.getTransferData(fKeywordFlavor);
        } catch (Exception e) {
            return false;
        }
        importer.acceptDroppedKeywords(keywords);
        return true;
    }

    /**
     * Uses DataFlavor.equals, which compares MIME type and representation class.
     */
    private boolean hasKeywordFlavor(DataFlavor[] flavors) {
        if (fKeywordFlavor == null) {
            return false;
        }
        for (DataFlavor flavor : flavors) {
            if (fKeywordFlavor.equals(flavor)) {
                return true;
            }
        }
        return false;
    }

    // Can we import this?
    @Override
    public boolean canImport(JComponent c, DataFlavor[] flavors) {
        // Clears the previous target's highlight first, so only one component is highlighted at a
        // time.
        if (fImporter != null)
            fImporter.unhighlightDropTarget();

        boolean hasFlavor = hasKeywordFlavor(flavors);
        // A component that is not an importer still gets true when the flavor matches, but it is
        // not highlighted.
        if (c instanceof KeywordImporter && hasFlavor) {
            fImporter = (KeywordImporter) c;
            fImporter.highlightDropTarget();
        }
        return hasFlavor;

    }

    @Override
    protected void exportDone(JComponent c, Transferable t, int exportDone) {
        // Removes any highlight left on a drop target once the drag ends, whether or not the drop
        // succeeded.
        if (fImporter != null)
            fImporter.unhighlightDropTarget();
        fImporter = null;
        super.exportDone(c, t, exportDone);
    }

    // What do we export?
    @Override
    protected Transferable createTransferable(JComponent c) {
        KeywordTransferable kt = null;

        // A null result means no drag starts from this component.
        if (c instanceof KeywordExporter) {
            KeywordExporter exporter = (KeywordExporter) c;
            kt = new KeywordTransferable(exporter.getKeywordsToExport());
        }
        return kt;
    }

    // COPY/MOVE/LINK
    @Override
    public int getSourceActions(JComponent c) {
        // Keywords are only copied, so the drag source keeps them.
        return COPY;
    }

    /**
     * Offers a single flavor and returns the collection it was constructed with.
     */
    public class KeywordTransferable implements Transferable {

        private Collection<Keyword> fKeywords;

        public KeywordTransferable(Collection<Keyword> keywords) {
            fKeywords = keywords;
        }

        @Override
        public Object getTransferData(DataFlavor flavor)
                throws UnsupportedFlavorException, IOException {

            if (!isDataFlavorSupported(flavor)) {
                throw new UnsupportedFlavorException(flavor);
            }
            return fKeywords;
        }

        @Override
        public DataFlavor[] getTransferDataFlavors() {
            return (new DataFlavor[]{fKeywordFlavor});
        }

        @Override
        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return fKeywordFlavor.equals(flavor);
        }
    }
}
