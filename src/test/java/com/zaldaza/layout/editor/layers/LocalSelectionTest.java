package com.zaldaza.layout.editor.layers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LocalSelectionTest {

    @Test
    public void aListIsOfferedUnderTheLocalListFlavorThePasteAsksFor() throws Exception {
        List<String> figs = new ArrayList<>();
        figs.add("fig");
        LocalSelection selection = new LocalSelection(figs);
        // The flavor FigList.getClipboardFigs builds to read the local clipboard.
        DataFlavor listFlavor = new DataFlavor("application/x-java-jvm-local-objectref;class=java.util.List");
        assertTrue(selection.isDataFlavorSupported(listFlavor));
        assertSame(figs, selection.getTransferData(listFlavor));
        assertFalse(new LocalSelection("text").isDataFlavorSupported(listFlavor));
    }
}
