package com.zaldaza.lib.gui.swing;

import static org.junit.Assert.assertEquals;

import com.zaldaza.lib.data.IntRange;

import java.util.List;

import javax.swing.JTable;

import org.junit.Test;

public class SwingUtilTest {

	@Test
	public void lastPageEndsAtLastRow() {
		JTable table = new JTable(3, 2);
		List<IntRange> pages = SwingUtil.getPageIndexRanges(table, 1000, 1.0, false);
		assertEquals(1, pages.size());
		assertEquals(2, pages.get(0).getMax());
	}
}
