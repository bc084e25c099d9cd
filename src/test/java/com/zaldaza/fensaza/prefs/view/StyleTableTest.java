package com.zaldaza.fensaza.prefs.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class StyleTableTest {

	/** Each style row is painted with its own bold flag, whatever row was painted before. */
	@Test
	public void styleCellShowsItsOwnRowsStyle() throws Exception {
		boolean[] bold = new boolean[2];
		SwingUtilities.invokeAndWait(() -> {
			StyleTable table = new StyleTable();
			table.getStyleModel().getStyle(0).setBold(true);
			table.getStyleModel().getStyle(1).setBold(false);
			bold[1] = boldShown(table, 1);
			bold[0] = boldShown(table, 0);
		});
		assertFalse(bold[1]);
		assertTrue(bold[0]);
	}

	private static boolean boldShown(StyleTable table, int row) {
		StyleTable.StylePanel panel = (StyleTable.StylePanel) table.getCellRenderer(row, 1)
				.getTableCellRendererComponent(table, table.getValueAt(row, 1), false, false, row, 1);
		return panel.boldButton.getActionModel().isSelected();
	}
}
