package com.zaldaza.layout.presentation;

import static org.junit.Assert.assertEquals;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.fjml.types.ScalePoint;

import java.awt.Dimension;
import java.awt.Rectangle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class FigEllipseTest {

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

	@Test
	public void scaledCopyLeavesTheFigureFociAlone() {
		FigEllipse ellipse = new FigEllipse(new Rectangle(100, 100, 200, 100), null);
		ScalePoint focus = ellipse.getFocus(0);
		double x = focus.getX();
		double y = focus.getY();

		ellipse.scaledFigEllipseFromFrame(new Dimension(512, 512));

		assertEquals(x, ellipse.getFocus(0).getX(), 1e-9);
		assertEquals(y, ellipse.getFocus(0).getY(), 1e-9);
	}
}
