package com.zaldaza.fensaza.application.peditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldaza.lib.data.IntRange;

import org.junit.Test;

public class PlateSelectionTest {

	@Test
	public void lastRowOfA32RowPlateReadsAsSelected() {
		PlateSelection selection = new PlateSelection(48, 32);
		selection.select(0, 31);
		assertTrue(selection.isSelected(0, 31));
	}

	@Test
	public void selectionRangeEndsAtTheFirstUnbrokenRun() {
		PlateSelection selection = new PlateSelection(12, 8);
		// rows A-B and D of column 1, columns 1-2 and 4 of row A
		selection.select(0, 0);
		selection.select(0, 1);
		selection.select(0, 3);
		selection.select(1, 0);
		selection.select(3, 0);

		IntRange vert = selection.vertSelectionRange(0);
		assertEquals(0, vert.getMin());
		assertEquals(1, vert.getMax());
		IntRange horiz = selection.horizSelectionRange(0);
		assertEquals(0, horiz.getMin());
		assertEquals(1, horiz.getMax());
	}
}
