package com.zaldaza.fensaza.application.teditor.generation;

import static org.junit.Assert.assertEquals;

import com.zaldaza.fensaza.core.ColumnSpec;

import java.lang.reflect.Constructor;
import java.util.List;

import org.junit.Test;

public class FJBoxAndWhiskerFrameTest {

    @Test
    public void emptyLastColumnStillGivesOneBoxPerColumn() throws Exception {
        final String[][] cells = { {"s1", "1", ""}, {"s2", "2", ""} };
        TableData table = new TableData() {
            @Override
            public int getWidth() {
                return 3;
            }

            @Override
            public int getLength() {
                return cells.length;
            }

            @Override
            public ColumnSpec getColSpecView(final int column) {
                return new ColumnSpec() {
                    @Override
                    public String getHeaderStr() {
                        return "C" + column;
                    }
                };
            }

            @Override
            public String getNormalizedValueAt(int row, int col, String notAvail) {
                return cells[row][col];
            }
        };
        Constructor<FJBoxAndWhiskerFrame> c = FJBoxAndWhiskerFrame.class.getDeclaredConstructor(
                TableData.class, List.class, String.class, java.io.File.class);
        c.setAccessible(true);
        FJBoxAndWhiskerFrame frame = c.newInstance(table, null, "box", null);
        try {
            assertEquals(2, frame.dataset.getColumnCount());
        } finally {
            frame.dispose();
        }
    }
}
