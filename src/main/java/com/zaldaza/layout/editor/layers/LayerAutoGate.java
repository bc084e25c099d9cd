/*
 * Builds contour outlines of the current sample and offers them as candidate gates.
 * getAutoGateFigs clones the graph spec as a smoothed 256-resolution contour plot, runs a query
 * whose callback collects outline figs, and restyles the polygons among them. setEnabled loads
 * these figs into the layer or clears it. setCurrentPoint hides every poly except the one nearest
 * a point. paintContents scales the contour space up to the graph frame while drawing.
 */
package com.zaldaza.layout.editor.layers;

import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigPoly;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.enumerations.ContourLevel;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

public class LayerAutoGate extends LayerDiagram {

	/**
	 * Static, so every instance shares one level, which getAutoGatingContourPercent sets to two
	 * percent on first use.
	 */
	private static ContourLevel autoGatingContourLevel = null;
	private boolean enabled = false;

	public LayerAutoGate(Editor editor) {
		super(editor);
	}

	private ContourLevel getAutoGatingContourPercent() {
		if (autoGatingContourLevel == null)
			autoGatingContourLevel = ContourLevel.TwoPercent;
		return autoGatingContourLevel;
	}

	public void reset() {
		super.clear();
	}
	
	public void setEnabled(boolean enable) {
		this.enabled = enable;
		// Each enable adds freshly queried figs; disabling clears the contents and repaints so the
		// outlines vanish at once.
		if (this.enabled) super.add(getAutoGateFigs());
		else {
			super.clear();
			this.getEditor().repaint();
		}
	}

	public boolean enabled() {
		return this.enabled;
	}
	
	public FigList getAutoGateFigs() {
		FigList result = new FigList();
		
		Sample sample = getEditor().getGraphController().getSample();
		
		GraphSpec spec = getEditor().getGraphController().getGraphSpec().clone(sample);
	
		// A one-dimensional spec yields no contours, so null is returned instead of a list.
		if (spec.is1D()) 
			return null;
		
		spec.setType(DisplayType.Contour);
		spec.setContourLevel(getAutoGatingContourPercent());
		spec.setSmoothing(13);
		// The resolution of 256 matches the divisor in getScaleX and getScaleY, which map contour
		// coordinates onto the frame.
		spec.setGraphResolution(256);
		spec.hideAllAxisLabels();
		
		EngineRequestElement er = new EngineRequestElement(getEditor().getGraphController().getPopNode(), "A", spec, true);
		if (er != null) {
			ContourFigsQueryCallback contourCallback = new ContourFigsQueryCallback(sample);
			Query q = new Query(er, contourCallback);
			q.executeQuery();
			
			Color autogateColor = sample.getPrefs().autogateColor();
			
			for (Fig f : contourCallback.getContourFigs()) {
				if (f instanceof FigPoly) {
					// Polys start hidden, and setCurrentPoint decides which one is displayed.
					f.setDisplayed(false);
					result.addFig(f);
					f.setLineColor(autogateColor);
					f.setLineWeight(LineWeight.NORMAL);
					f.setAlpha(0.8f);
				}
			}
		}
		return result;
		
	}
	
	private List<Point> getClosestPoints(Point p) {
		List<Point> result = new ArrayList<Point>();
		for (Fig f : getContents()) {
			if (f instanceof FigPoly) {
				FigPoly fp = (FigPoly) f;
				Point pInside = fp.getClosestPoint(p);
				result.add(pInside);
			}
		}
		return result;
	}
	
	public FigPoly getClosestPoly(Point p) {
		List<Point> pList = getClosestPoints(p);
		double shortestDistance = Double.MAX_VALUE;
		int shortestDistanceIndex = -1;
		for (int i=0; i < pList.size(); i++) {
			double thisDistance = pList.get(i).distance(p);
			if (thisDistance < shortestDistance) {
				shortestDistance = thisDistance;
				shortestDistanceIndex = i;
			}

		}
		// The index stays -1 when no points were gathered, as with an empty layer, so null is
		// returned.
		if (shortestDistanceIndex < 0) 
		   return null;
		else
		   return (FigPoly) getContents().get(shortestDistanceIndex);
	}

	
	private Point getScaledPoint(Point p) {
		// Converts frame coordinates into the 256-unit contour space: with a 512-wide frame,
		// scaleX is 2.0 and x = 300 becomes 150.
		return new Point((int)(p.x / getScaleX()), (int) (p.y / getScaleY()));
	}
	
	public void setCurrentPoint(Point currentPoint) {
		// Every poly is hidden first, so at most one is shown when the method returns. A
		// coordinate of -1 marks an unset point and leaves all of them hidden.
		for (Fig f : getContents()) {
			f.setDisplayed(false);
		}
		
		// not set
		if (currentPoint.x == -1 || currentPoint.y == -1) {
			return;
		}

		// set the poly nearest the point to be displayed
		FigPoly closestPoly = getClosestPoly(getScaledPoint(currentPoint));
		if (closestPoly != null) 
			closestPoly.setDisplayed(true);
	}
	
	public double getScaleX() {
		return getEditor().getGraphController().getCoordinateTransformer()
					.getFrameDimension().width / 256.0;
	}

	public double getScaleY() {
		return getEditor().getGraphController().getCoordinateTransformer()
					.getFrameDimension().height / 256.0;
	}

	
	@Override
	public void paintContents(Graphics g) {
		if (!this.enabled) return;
		Graphics2D g2d = (Graphics2D) g;
		double sx = getScaleX();
		double sy = getScaleY();
		AffineTransform initialTransform = null; 
        // The transform is saved only when scaling is applied and is restored afterwards, so later
        // painting is not scaled.
        if (sx != 1.0 || sy != 1.0) {
        	initialTransform = g2d.getTransform();
        	g2d.scale(sx, sy);
        }
		super.paintContents(g);
        if (initialTransform != null) {
    		g2d.setTransform(initialTransform);
        }
	}
}
