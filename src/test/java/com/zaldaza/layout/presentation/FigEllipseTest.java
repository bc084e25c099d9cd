package com.zaldaza.layout.presentation;

import static org.junit.Assert.assertEquals;

import com.zaldaza.fensaza.application.workspace.manager.PrefsOnlyApplication;
import com.zaldaza.lib.fjml.types.ScalePoint;

import java.awt.Dimension;
import java.awt.Rectangle;

import org.junit.ClassRule;
import org.junit.Test;

public class FigEllipseTest {

	@ClassRule
	public static final PrefsOnlyApplication application = new PrefsOnlyApplication();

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
