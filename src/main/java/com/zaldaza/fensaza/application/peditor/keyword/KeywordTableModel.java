package com.zaldaza.fensaza.application.peditor.keyword;

import com.zaldaza.lib.fjml.types.Keyword;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * A table model which holds and manages a list of keywords as rows. Each
 * keyword is made up of an attribute name and a value.
 */
public class KeywordTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;
    // The individual Keyword objects that make up the table
    private List<Keyword> fKeywords = new ArrayList<>();
    private KeywordSource fKeywordSource;

    private static final String COLUMN_NAMES[] = {"Keyword"};

    public KeywordTableModel(KeywordSource source) {
        fKeywordSource = source;
        // The source must not be null. Its keywords become the initial rows, in sorted order.
        setKeywords(fKeywordSource.getKeywords());
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMN_NAMES[column];
    }

    @Override
    public int getRowCount() {
        return fKeywords.size();
    }

    @Override
    public Object getValueAt(int row, int column) {
        Keyword keyword = getKeyword(row);
        // Column 0 gives the attribute; any other index gives the value.
        if (column == 0)
            return keyword.getAttribute();
        else
            return keyword.getValue();
    }

    /**
     * Replaces all rows with a sorted copy of the given keywords, and null clears the table.
     * Listeners are notified so views refresh.
     */
    public void setKeywords(Collection<Keyword> keywords) {
        fKeywords.clear();
        if (keywords != null)
            fKeywords.addAll(keywords);
        Collections.sort(fKeywords, new Keyword.AlphabeticComparator());
        this.fireTableDataChanged();
    }

    /**
     * @param row is the row index of the keyword in the table
     * @return the keyword at the given row
     */
    public Keyword getKeyword(int row) {
        return fKeywords.get(row);
    }

    /**
     * removeRow, insertRow and addRow fire no table event and do not re-sort, so views update only
     * after a later change event.
     */
    public void removeRow(int row) {
        fKeywords.remove(row);
    }

    public void insertRow(int row, Keyword element) {
        fKeywords.add(row, element);
    }

    public void addRow(Keyword keyword) {
        fKeywords.add(keyword);
    }

    /**
     * Rows are model indices and must lie within 0..getRowCount()-1. The keywords in those rows go
     * to the source for display.
     */
    public void showKeywords(int[] rows) {
        Collection<Keyword> keywords = new ArrayList<>();
        for (int row : rows) {
            keywords.add(getKeyword(row));
        }
        fKeywordSource.indicateKeywords(keywords);
    }

}
