/*
 * Shows Keyword objects in a two-column read-only table, with each keyword's attribute on the left
 * and its value on the right. Each column reads and writes its cells through its own value proxy,
 * and the constructor installs both columns into the column model.
 */
package com.zaldaza.lib.gui.tables;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.models.ValueProxy;

@SuppressWarnings("serial")
public class KeywordTable extends FJTable<Keyword> {
    private final DictKey KEYWORD_HEADER = new DictKey("keyword.selectiontable.keyword");
    private final DictKey VALUE_HEADER = new DictKey("keyword.selectiontable.value");

    /**
     * Built at field initialisation, so it already exists when the constructor sets its header and
     * editability.
     */
    private FJTableColumn<Keyword> keyColumn = new FJTableColumn<>(new KeyColumnProxy());
    private FJTableColumn<Keyword> valueColumn;


    public KeywordTable() {
        // Key
        keyColumn.setHeaderValue(KEYWORD_HEADER);
        keyColumn.setEditable(false);

        // Value
        valueColumn = new FJTableColumn<>(new ValueColumnProxy());
        valueColumn.setHeaderValue(VALUE_HEADER);
        valueColumn.setEditable(false);

        // The array order fixes the column order: key first, value second.
        getFJColumnModel().setAll(new FJTableColumn[] {keyColumn, valueColumn});

    }

    protected class KeyColumnProxy implements ValueProxy<Keyword, Object> {

        @Override
        public String extract(Keyword row) {
            // Shows the attribute trimmed of surrounding whitespace, so padded attributes display
            // the same as unpadded ones.
            return StringUtil.notNull(row.getAttribute()).trim();
        }

        @Override
        public void install(Keyword row, Object value) {
            // The check is false only for a null row, so a null row is skipped. The cast requires
            // the value to be a String or null; any other type throws ClassCastException.
            if (row instanceof Keyword) {
                row.setAttribute((String) value);
            }
        }


    }

    protected class ValueColumnProxy implements ValueProxy<Keyword, Object> {


        @Override
        public String extract(Keyword row) {
            // Trimmed the same way as the key column, so padded values display without their
            // padding.
            return StringUtil.notNull(row.getValue()).trim();
        }


        @Override
        public void install(Keyword row, Object value) {
            if (row instanceof Keyword) {
                row.setValue((String) value);
            }
        }

    }

}
