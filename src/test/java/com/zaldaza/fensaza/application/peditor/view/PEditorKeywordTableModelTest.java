package com.zaldaza.fensaza.application.peditor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.zaldaza.lib.xml.SElement;

import org.junit.Test;

public class PEditorKeywordTableModelTest {

    @Test
    public void importedLinesGiveOnePairPerValueAndPairsAreKeptOnce() throws Exception {
        PEditorKeywordTableModel model = new PEditorKeywordTableModel(null);
        assertEquals(3, model.importText("Treatment,Control,Drug A\nDose,10\nLonely\n,orphan\n"));
        // The same pair again, and a pair without keyword name, add nothing.
        assertEquals(0, model.importText("Treatment, Control \n"));
        assertEquals(false, model.addPair("", "x"));
        assertEquals(3, model.getRowCount());
        assertEquals("Treatment", model.getValueAt(0, PEditorKeywordTableModel.ATTRIBUTE_COL));
        assertEquals("Drug A", model.getValueAt(1, PEditorKeywordTableModel.VALUE_COL));
        // Rows handed to wells are the table's own pairs, looked up by model row or keyword name.
        assertSame(model.getPair(2), model.getPair("Dose"));
        assertNull(model.getPair(3));
    }

    @Test
    public void removedRowsAndTheSavedElementFollowTheModelRows() {
        PEditorKeywordTableModel model = new PEditorKeywordTableModel(null);
        model.addPair("A", "1");
        model.addPair("B", "2");
        model.addPair("C", "3");
        model.removeRows(new int[]{2, 0, 0, 7});
        assertEquals(1, model.getRowCount());
        assertEquals("B", model.getPair(0).getAttribute());

        SElement saved = model.getElement();
        PEditorKeywordTableModel restored = new PEditorKeywordTableModel(null);
        restored.addPair("Z", "9");
        restored.setElement(saved, false);
        assertEquals(2, restored.getRowCount());
        restored.setElement(saved, true);
        assertEquals(1, restored.getRowCount());
        assertEquals("2", restored.getPair("B").getValue());
    }
}
