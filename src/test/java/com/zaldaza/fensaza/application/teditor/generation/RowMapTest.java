package com.zaldaza.fensaza.application.teditor.generation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;

import org.junit.Test;

public class RowMapTest {

    private static RowMap map(String... values) {
        LinkedHashMap<String, Object> samples = new LinkedHashMap<String, Object>();
        for (String v : values)
            samples.put(v, v);
        return new RowMap(samples);
    }

    private static RowMap sorted(final String... values) {
        RowMap map = map(values);
        map.sort(true, true, 1, null, new TableData() {
            @Override
            public String getValueAt(int row, int col) {
                return values[row];
            }
        });
        return map;
    }

    @Test
    public void aFreshMapCountsEveryRowVisible() {
        assertEquals(3, map("a", "b", "c").getNVisibleRows());
    }

    @Test
    public void sortOrdersValuesCloserThanAHundredThousandth() {
        assertArrayEquals(new int[] {1, 2, 0}, sorted("0.000003", "0.000001", "0.000002").getRowMap());
    }

    @Test
    public void deletingASortedRowLeavesEachOtherDataRowOnce() {
        RowMap map = sorted("10", "20", "5");
        assertArrayEquals(new int[] {2, 0, 1}, map.getRowMap());
        // data row 2 ("5") goes; data rows 0 and 1 keep their order and numbers
        map.deleteRowFromMap(0);
        assertArrayEquals(new int[] {0, 1, -1}, map.getRowMap());
    }
}
