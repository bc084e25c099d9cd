package com.zaldaza.layout.presentation;

import static org.junit.Assert.assertTrue;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.workspace.SWorkspace;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class FigHeatMapTableTest {

	private static SApplication<? extends SWorkspace> previous;

	/** Figures read their default colours from the preferences; no engine, licence or windows. */
	@BeforeClass
	public static void setUpApplication() {
		previous = ApplicationInfo.getApplication();
		final FJPrefs prefs = new FJPrefs();
		ApplicationInfo.setApplication(new FJApplication(new String[0]) {
			public FJPrefs getPrefs() { return prefs; }
		});
	}

	@AfterClass
	public static void restoreApplication() {
		ApplicationInfo.setApplication(previous);
	}

	/** Copying a table keeps the copy's colours apart from the original's. */
	@Test
	public void copyOfTableHasItsOwnColours() {
		FigHeatMapTable table = new FigHeatMapTable(null);
		FigHeatMapTable copy = (FigHeatMapTable) table.clone();
		copy.getHeatMapSpec().setHeatMapColors("Grey");
		assertTrue(!"Grey".equals(table.getHeatMapSpec().getHeatMapColors()));
	}
}
