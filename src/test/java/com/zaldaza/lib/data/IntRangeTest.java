package com.zaldaza.lib.data;

import static org.junit.Assert.*;

import org.junit.Test;

public class IntRangeTest {

	@Test
	public void parsesGridRuleRangesWithOpenEnds() {
		assertEquals(new IntRange(2, 10, true), new IntRange("2:10"));
		assertEquals(new IntRange(4, -1, true), new IntRange(" 4: "));	// open upper end
		assertEquals(new IntRange(0, 6, true), new IntRange(":6"));
		assertEquals(new IntRange(5, 5, true), new IntRange("5"));
		try {
			new IntRange("a:3");
			fail("bad bound accepted");
		} catch (NumberFormatException expected) {
		}
	}

	@Test
	public void boundsAreOrderedUnlessKeptAsGiven() {
		IntRange r = new IntRange(7, 3);
		assertEquals(3, r.getMin());
		assertEquals(7, r.getMax());
		IntRange selection = new IntRange(7, 3, true);	// text selection dragged backwards
		assertEquals(7, selection.getMin());
	}

	@Test
	public void containmentOverlapIntersectionAndPinning() {
		IntRange r = new IntRange(10, 20);
		assertTrue(r.engulfs(10) && r.engulfs(20) && r.engulfs(15.5));
		assertFalse(r.engulfs(21) || r.engulfs(9.9));
		assertTrue(r.engulfs(new IntRange(12, 20)));
		assertFalse(r.engulfs(new IntRange(12, 21)));
		// match ranges that only touch do not overlap
		assertFalse(new IntRange(0, 3).overlap(new IntRange(3, 5)));
		assertTrue(new IntRange(0, 4).overlap(new IntRange(3, 5)));
		assertEquals(new IntRange(15, 20), IntRange.intersection(r, new IntRange(15, 30)));
		assertTrue(IntRange.intersection(r, new IntRange(30, 40)).isEmpty());
		IntRange p = new IntRange(-5, 50);
		p.pin(-1, 9);
		assertEquals(new IntRange(-1, 9), p);
	}
}
