/*
 * Draws the cursor guide over a graph editor as curly-quad curves, spider-quad lines, spider-drag
 * lines or a plain crosshair. setCrossHairEvent reads the editor's drag mode to set the curly and
 * spider flags and moves the cross point, except during spider drags. paintContents then chooses a
 * drawing path from those flags and the crosshair type. Disabling the layer or calling complete
 * returns the point to (-100, -100) and drops the spider point.
 */
package com.zaldaza.layout.editor.layers;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.SpiderPoint;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.drags.CurlyQuadDrag;
import com.zaldaza.layout.editor.drags.DragMode;
import com.zaldaza.layout.editor.drags.SpiderCenterDrag;
import com.zaldaza.layout.editor.drags.SpiderEdgeDrag;
import com.zaldaza.layout.presentation.FigCurlyQuad;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class LayerCrosshair extends Layer {
	boolean enabled = false;
	private Tool crosshairType = Tool.QUAD;

	/**
	 * (-100, -100) is the value the point returns to when it is cleared.
	 */
	Point fCrossPt = new Point(-100, -100);
	SpiderPoint fSpiderPt = null;
	private boolean isCurlyDrag = false;
	private boolean isSpiderDrag;

	public static final int initialSpiderEdgeOffset = 10;

	private double vInflect = 0.001;
	private double hInflect = 0.001;

	/**
	 * Creates a {@link LayerCrosshair}.
	 * 
	 * @param ed
	 *            {@link Editor} that this {@link Layer} is part of.
	 */
	public LayerCrosshair(Editor ed) {
		super(ed);
	}

	public void setEnabled(boolean enable) {
		this.enabled = enable;
		if (!this.enabled) {
			fSpiderPt = null;
			fCrossPt = new Point(-100, -100);
		}
	}
	
	public boolean enabled() {
		return this.enabled;
	}

	public void setCrosshairType(Tool crosshairType) {
		this.crosshairType = crosshairType;
	}

	public Point getCrossPt() {
		return fCrossPt;
	}

	public void setCrossPt(Point newPt) {
		if (newPt == null) {
			newPt = new Point(-100, -100);
		}
		// Copies the coordinates into the existing point, so any reference earlier returned by
		// getCrossPt sees the change. A null argument becomes (-100, -100).
		this.fCrossPt.setLocation(newPt);
	}

	public SpiderPoint getSpiderPt() {
		return fSpiderPt;
	}

	public void setSpiderPt(SpiderPoint newPt) {
		this.fSpiderPt = newPt;
	}

	public void transpose() {
		if (fSpiderPt != null)
			fSpiderPt.transpose();
	}

	public void setIsCurlyDrag(boolean isCurlyDrag) {
		this.isCurlyDrag = isCurlyDrag;
	}

	private boolean getIsCurlyDrag() {
		return isCurlyDrag;
	}

	public void setIsSpiderDrag(boolean isSpiderDrag) {
		this.isSpiderDrag = isSpiderDrag;
	}

	private boolean getIsSpiderDrag() {
		return isSpiderDrag;
	}

	private static void draw(Graphics g, Point p1, Point p2) {
		g.drawLine(p1.x, p1.y, p2.x, p2.y);
	}

	@Override
	public void paintContents(Graphics g) {
		if (!enabled())
				return;
		Rectangle visRect = g.getClipBounds();
		Point crossPt = getCrossPt();
		g.setColor(Color.blue);
		if (!visRect.contains(crossPt)) {
		}

		// A curly drag or the curly tool is checked first. The curves center on the spider point's
		// center when one is set, otherwise on the cross point.
		if (getIsCurlyDrag() || crosshairType == Tool.CURLYQUAD) {
			Point pt = getSpiderPt() == null ? crossPt : getSpiderPt().getCenterPoint();
			drawVerticalCurly(g, pt);
			drawHorizontalCurly(g, pt);
			return;
		}

		// The spider-quad tool builds a fresh spider point from the cross point on every paint and
		// draws four lines from it.
		if (crosshairType == Tool.SPIDERQUAD) {
			draw(g, crossPt, getInitialSpiderPointForSpiderQuad(crossPt), visRect);
			return;
		}

		if (this.getIsSpiderDrag()) {
			draw(g, crossPt, getSpiderPt(), visRect);
			return;
		}

		// vertical line
		g.drawLine(crossPt.x, visRect.y, crossPt.x, visRect.y + visRect.height);
		// One-dimensional graphs get only the vertical line.
		if (!getGraphEditor().isOneDimensional())
			// horizontal line
			g.drawLine(visRect.x, crossPt.y, visRect.x + visRect.width, crossPt.y);
	}
	
	GraphEditor getGraphEditor() {
		return (GraphEditor) getEditor();
	}
	
	public void setCrossHairEvent(Point tempPtToDraw, boolean isDragging, boolean isPopulatedPlane) {
		// When no drag is in progress the point becomes (-1, -1).
		Point newPt = isDragging ? tempPtToDraw : new Point(-1, -1);
		DragMode currentDragHdlr = ((GraphEditor) getEditor()).getDragMode();
		this.setIsCurlyDrag((currentDragHdlr instanceof CurlyQuadDrag));
		boolean isSpiderDrag = (currentDragHdlr instanceof SpiderEdgeDrag || currentDragHdlr instanceof SpiderCenterDrag);
		this.setIsSpiderDrag(isSpiderDrag);

		// During spider edge or center drags the cross point is left unchanged, and paint draws
		// from the spider point instead.
		if (!isSpiderDrag)
			this.setCrossPt(newPt);
	}

	public SpiderPoint getInitialSpiderPointForSpiderQuad(Point centerPoint) {
		SpiderPoint result = new SpiderPoint(centerPoint);
		// Top and bottom hold x positions and left and right hold y positions, each offset by
		// initialSpiderEdgeOffset. For example, center (50, 80) gives top and bottom 60, and left
		// and right 90.
		result.setEdge(SpiderPoint.top, centerPoint.x + initialSpiderEdgeOffset);
		result.setEdge(SpiderPoint.bottom, centerPoint.x + initialSpiderEdgeOffset);
		result.setEdge(SpiderPoint.left, centerPoint.y + initialSpiderEdgeOffset);
		result.setEdge(SpiderPoint.right, centerPoint.y + initialSpiderEdgeOffset);
		return result;
	}

	private void draw(Graphics g, Point center, SpiderPoint sp, Rectangle visRect) {
		// Each line runs from the center to the clip border. Top and bottom edges give an x on the
		// upper and lower border, and left and right edges give a y on the side borders.
		draw(g, center, new Point(sp.getEdge(SpiderPoint.top), visRect.y));
		draw(g, center, new Point(sp.getEdge(SpiderPoint.bottom), visRect.y + visRect.height));
		draw(g, center, new Point(visRect.x, sp.getEdge(SpiderPoint.left)));
		draw(g, center, new Point(visRect.x + visRect.width, sp.getEdge(SpiderPoint.right)));
	}

	public SpiderPoint getInitialEdgePointsForCurlyQuad(Point centerPoint) {
		SpiderPoint result = new SpiderPoint(centerPoint);
		return result;
	}

	FigCurlyQuad vCurly;

	private void drawVerticalCurly(Graphics g, Point centerPoint) {
		CoordinateTransformer transformer = ((GraphEditor) getEditor()).getCoordinateTransformer();
		// Each curly fig is created on first paint with the editor's coordinate transformer and
		// reused after that.
		if (vCurly == null)
			vCurly = new FigCurlyQuad(getEditor(), "v", transformer);
		vCurly.drawVerticalCurly(g, vInflect, centerPoint);
	}

	FigCurlyQuad hCurly;

	private void drawHorizontalCurly(Graphics g, Point centerPoint) {
		if (hCurly == null)
			hCurly = new FigCurlyQuad(getEditor(), "h", ((GraphEditor) getEditor()).getCoordinateTransformer());
		hCurly.drawHorizontalCurly(g, hInflect, centerPoint);
	}

	/**
	 * Clears the drag state after an interaction, returning the cross point to (-100, -100).
	 */
	public void complete() {
		setIsSpiderDrag(false);
		setCrossPt(null);
		setSpiderPt(null);
	}

}
