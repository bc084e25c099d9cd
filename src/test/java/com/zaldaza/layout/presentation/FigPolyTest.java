package com.zaldaza.layout.presentation;

import static org.junit.Assert.assertEquals;

import com.zaldaza.fensaza.application.workspace.manager.PrefsOnlyApplication;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import org.junit.ClassRule;
import org.junit.Test;

public class FigPolyTest {

	@ClassRule
	public static final PrefsOnlyApplication application = new PrefsOnlyApplication();

	private static FigPoly square() {
		FigPoly poly = new FigPoly(4, null);
		poly.setPoint(0, new Point(50, 50));
		poly.setPoint(1, new Point(150, 50));
		poly.setPoint(2, new Point(150, 150));
		poly.setPoint(3, new Point(50, 150));
		return poly;
	}

	@Test
	public void loadedPolyDragsTheVertexThatWasGrabbed() {
		FigPoly poly = new FigPoly(square().getElement(), null);
		poly.setMovingVertex(0);
		poly.trackDrag(new MouseEvent(new JPanel(), MouseEvent.MOUSE_DRAGGED, 0L, 0, 40, 30, 1, false));
		assertEquals(new Point(40, 30), poly.getPointAt(0));
		assertEquals(new Point(50, 150), poly.getPointAt(3));
	}

	@Test
	public void scaleDragFromTheCentreLeavesThePointsAlone() {
		FigPoly poly = square();
		poly.scaleDrag(new Point(100, 100), new Point(200, 100));
		assertEquals(new Point(50, 50), poly.getPointAt(0));
		assertEquals(new Point(150, 150), poly.getPointAt(2));
	}
}
