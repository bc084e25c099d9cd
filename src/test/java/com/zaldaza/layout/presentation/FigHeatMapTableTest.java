package com.zaldaza.layout.presentation;

import static org.junit.Assert.assertTrue;

import com.zaldaza.fensaza.application.workspace.manager.PrefsOnlyApplication;

import org.junit.ClassRule;
import org.junit.Test;

public class FigHeatMapTableTest {

	@ClassRule
	public static final PrefsOnlyApplication application = new PrefsOnlyApplication();

	/** Copying a table keeps the copy's colours apart from the original's. */
	@Test
	public void copyOfTableHasItsOwnColours() {
		FigHeatMapTable table = new FigHeatMapTable(null);
		FigHeatMapTable copy = (FigHeatMapTable) table.clone();
		copy.getHeatMapSpec().setHeatMapColors("Grey");
		assertTrue(!"Grey".equals(table.getHeatMapSpec().getHeatMapColors()));
	}
}
