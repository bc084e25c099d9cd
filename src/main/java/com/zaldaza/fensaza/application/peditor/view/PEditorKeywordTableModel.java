package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.parsing.interpreter.CSVReader;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The keyword/value pairs offered by the plate editor's keyword table. Rows are dragged onto wells
 * by their model index, and the wells receive the very Keyword object of that row.
 */
public class PEditorKeywordTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    /** Tag of the element the pairs are saved under, read back by setElement. */
    public static final String ELEMENT_NAME = "KeywordList";

    public static final int ATTRIBUTE_COL = 0;
    public static final int VALUE_COL = 1;

    private static final DictKey[] COLUMN_NAMES = {
            new DictKey("plat.plate.keywordtable.col.keyword"),
            new DictKey("plat.plate.keywordtable.col.value")};

    private final PlateEditor fEditor;
    private final KeywordList fPairs = new KeywordList();

    public PEditorKeywordTableModel(PlateEditor editor) {
        fEditor = editor;
    }

    /**
     * Adds a pair at the end. A pair already in the table (same keyword and value) or one without a
     * keyword name is not added again.
     *
     * @return true if a row was added
     */
    public boolean addPair(String attribute, String value) {
        if (StringUtil.isEmpty(attribute)) {
            return false;
        }
        attribute = attribute.trim();
        value = value == null ? "" : value.trim();
        if (findPair(attribute, value) >= 0) {
            return false;
        }
        fPairs.add(new Keyword(attribute, value));
        int row = fPairs.size() - 1;
        fireTableRowsInserted(row, row);
        return true;
    }

    /**
     * Adds every pair of the list, skipping those the table holds already.
     */
    public void addPairs(List<Keyword> keywords) {
        for (Keyword k : keywords) {
            addPair(k.getAttribute(), k.getValue());
        }
    }

    private int findPair(String attribute, String value) {
        for (int i = 0; i < fPairs.size(); i++) {
            Keyword k = fPairs.get(i);
            if (StringUtil.areEqual(attribute, k.getAttribute()) && StringUtil.areEqual(value, k.getValue())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @return the pair of the given model row, or null if the row is outside the table
     */
    public Keyword getPair(int row) {
        if (row < 0 || row >= fPairs.size()) {
            return null;
        }
        return fPairs.get(row);
    }

    /**
     * @return the first pair with the given keyword name, or null
     */
    public Keyword getPair(String attribute) {
        return fPairs.getKeyword(attribute);
    }

    /**
     * Removes the given model rows; indices outside the table are ignored.
     */
    public void removeRows(int[] rows) {
        int[] sorted = rows.clone();
        Arrays.sort(sorted);
        // From the highest index down, so the indices still to remove keep pointing at their rows.
        for (int i = sorted.length - 1; i >= 0; i--) {
            int row = sorted[i];
            if (row >= 0 && row < fPairs.size() && (i == sorted.length - 1 || sorted[i + 1] != row)) {
                fPairs.remove(row);
            }
        }
        fireTableDataChanged();
    }

    public void clear() {
        fPairs.clear();
        fireTableDataChanged();
    }

    /**
     * Reads pairs from comma separated text: the first cell of a line is the keyword and each
     * following non-empty cell one of its values, so "Treatment,Control,Drug A" adds two pairs. A
     * line holding only a keyword adds nothing.
     *
     * @return the number of pairs added
     */
    public int importText(String text) throws IOException {
        int added = 0;
        CSVReader reader = new CSVReader(new StringReader(text));
        String[] line;
        while ((line = reader.readNext()) != null) {
            if (line.length < 2 || StringUtil.isEmpty(line[0])) {
                continue;
            }
            for (int i = 1; i < line.length; i++) {
                if (!StringUtil.isEmpty(line[i]) && addPair(line[0], line[i])) {
                    added++;
                }
            }
        }
        return added;
    }

    @Override
    public int getRowCount() {
        return fPairs.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMN_NAMES.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMN_NAMES[column].lookup();
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return String.class;
    }

    @Override
    public Object getValueAt(int row, int column) {
        Keyword pair = getPair(row);
        if (pair == null) {
            return null;
        }
        return column == ATTRIBUTE_COL ? pair.getAttribute() : pair.getValue();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return true;
    }

    /**
     * An empty keyword name is refused; the value may be empty.
     */
    @Override
    public void setValueAt(Object value, int row, int column) {
        Keyword pair = getPair(row);
        if (pair == null || !(value instanceof String)) {
            return;
        }
        String s = ((String) value).trim();
        if (column == ATTRIBUTE_COL) {
            if (StringUtil.isEmpty(s)) {
                return;
            }
            pair.setAttribute(s);
        } else {
            pair.setValue(s);
        }
        fireTableRowsUpdated(row, row);
        if (fEditor != null && fEditor.getPerspective() != null) {
            fEditor.setTitleDirty();
        }
    }

    /**
     * The pairs as a KeywordList element with one Keyword child each.
     */
    public SElement getElement() {
        SElement elem = new SElement(ELEMENT_NAME);
        for (Keyword pair : fPairs) {
            elem.addContent(pair.getElement());
        }
        return elem;
    }

    /**
     * Reads the Keyword children of the element; with clear the table is emptied first, otherwise
     * the pairs are merged into it.
     */
    public void setElement(SElement elem, boolean clear) {
        if (clear) {
            fPairs.clear();
        }
        if (elem != null) {
            for (SElement child : elem.getChildren(Keyword.ELEMENT_NAME)) {
                Keyword k = new Keyword(child);
                if (!StringUtil.isEmpty(k.getAttribute()) && findPair(k.getAttribute(), k.getValue()) < 0) {
                    fPairs.add(k);
                }
            }
        }
        fireTableDataChanged();
    }
}
