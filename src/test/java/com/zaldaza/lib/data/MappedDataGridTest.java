/*
 * Checks that a MappedDataGrid refuses writes until auto expand is on, then sizes itself from the
 * cells written, and that cell ranges and IntRange text resolve their open ends.
 */
package com.zaldaza.lib.data;

import static org.junit.Assert.*;

import com.zaldaza.lib.grids.Cell;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MappedDataGridTest {

	@Test
	public void raggedRowsGrowTheGridAndOpenRangesReachItsEdge() {
		MappedDataGrid<Object> grid = new MappedDataGrid<Object>();
		try {
			// A new grid has no rows or columns, so a put at 0,0 throws until auto expand is set.
			grid.put(new Cell(0, 0), "x");
			fail("grid grew without auto expand");
		} catch (IndexOutOfBoundsException expected) {
		}
		grid.setAutoExpand(true);
		grid.put(new Cell(0, 0), "a");
		grid.put(new Cell(0, 1), "b");
		grid.put(new Cell(2, 0), "c");	// row 1 left empty, row 2 shorter
		// The row count is the highest row index written plus one, so row 2 gives 3. The column
		// count follows the widest row: row 0 has 2, even though row 2 holds one cell.
		assertEquals(3, grid.getRowCount());
		assertEquals(2, grid.getColumnCount());
		assertEquals("b", grid.get(new Cell(0, 1)));
		assertNull(grid.get(new Cell(1, 1)));

		// a grid rule with no columns attribute spans all columns: 1:-1 over every row
		List<Cell> cells = new ArrayList<Cell>();
		// An end of -1,-1 means the last row and column. Iteration runs row by row and yields 2,1,
		// an unwritten cell, because it follows the grid's column count, not the row's length.
		for (Cell c : new Cell.Range(grid, new Cell(1, 0), new Cell(-1, -1)))
			cells.add(c);
		assertEquals(List.of(new Cell(1, 0), new Cell(1, 1), new Cell(2, 0), new Cell(2, 1)), cells);
	}

	@Test
	public void gridRuleRangesParseWithOpenEnds() {
		// "1:" and "0" are the validator job's own ranges
		assertEquals(new IntRange(2, 10, true), new IntRange("2:10"));
		// A missing lower bound reads as 0.
		assertEquals(new IntRange(0, 6, true), new IntRange(":6"));
		try {
			new IntRange("a:3");
			fail("bad bound accepted");
		} catch (NumberFormatException expected) {
		}
	}
}
