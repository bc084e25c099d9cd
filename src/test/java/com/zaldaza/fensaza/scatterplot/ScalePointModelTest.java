package com.zaldaza.fensaza.scatterplot;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldaza.fensaza.application.teditor.generation.TableData;

import org.junit.Test;

public class ScalePointModelTest {

	/** A table whose value rows are "1", "2", ... in every column; the last two rows are totals. */
	private static TableData table(final int rows, final int cols) {
		return new TableData() {
			@Override
			public int getRowCount() {
				return rows;
			}

			@Override
			public int getColumnCount() {
				return cols;
			}

			@Override
			public String getValueAt(int row, int col) {
				return String.valueOf(row + 1);
			}
		};
	}

	@Test
	public void tableWithTooFewColumnsAfterDataIsNotAnimated() {
		ScalePointModel model = new ScalePointModel(false);
		model.set(table(4, 3));
		// the scatter plot's next table has only a name and an x column
		model.set(table(4, 2));
		model.sort();
		assertFalse(model.isAnimatable());
		assertTrue(model.getAveragedData().isEmpty());
	}
}
