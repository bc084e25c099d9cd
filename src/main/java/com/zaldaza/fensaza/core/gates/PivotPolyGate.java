/*
 * Polygon gate for pivot graphs. Its polygon comes either from a saved element's vertices or from
 * a drawn FigPivotPoly, whose frame points are turned into scale values. The static
 * createRotatedFigPoly methods turn a drawn rectangle or polygon by 45 degrees for the
 * rotate-pivot display. When the gate holds a GateParameterSet, changes to tint or annotation
 * offset are written back into that set's gate element.
 */
package com.zaldaza.fensaza.core.gates;

import com.fensaza.lib.parameters.GateParameterSet;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.FigPivotPoly;
import com.zaldaza.layout.presentation.FigPoly;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Polygon;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class PivotPolyGate extends PolyGate implements PivotGateInterface {

	/**
	 * Null for gates built from a node and parameter names, and the setters below then skip the
	 * write-back.
	 */
	private GateParameterSet fParameterSet;

	// All for rotation.
	private static final double g45DegreesInRadians = Math.PI / 4;
	/**
	 * Both values are about 0.7071 and are used by the private rotation.
	 */
	private static final double gCos45 = Math.cos(g45DegreesInRadians);
	private static final double gSin45 = Math.sin(g45DegreesInRadians);

	/**
	 * The x and y attributes of the outer element name the parameters, while the polygon lives in
	 * its child. Vertices read from that child replace whatever PolyGate built. With no child,
	 * construction stops after the names and set are stored.
	 */
	public PivotPolyGate(SElement e, GateParameterSet gateParamSet) {
		super(e.getChild());
		this.primaryParameterName = e.getString("x");
		this.secondaryParameterName = e.getString("y");
		this.fParameterSet = gateParamSet;
		SElement polyContainer = e.getChild();
		if (polyContainer == null)
			return;
		mPolygon = new ScalePolygon();
		List vertices = polyContainer.getChildren(GatingML.vertex);
		for (Iterator iv = vertices.iterator(); iv.hasNext(); ) {
			SElement v = (SElement) iv.next();
			mPolygon.addpoint(getPointFromVertex(v));
		}
	}

	public PivotPolyGate(PopNode node, String primaryParameterName,
			String secondaryParameterName) {
		super(node, primaryParameterName, secondaryParameterName);
	}

	@Override
	public GateParameterSet getGateParameterSet() {
		return fParameterSet;
	}

	@Override
	public boolean isPivotGate() {
		return true;
	}

	@Override
	public String getGateElementName() {
		return GatingML.PivotPolygonGate;
	}

	@Override
	public void locationFromFig(AnnotatedFig fig, CoordinateTransformer xform,
			GraphNode popNode) {
		if (fig == null || !(fig instanceof FigPivotPoly))
			return; // shouldn't happen
		FigPivotPoly figPoly = (FigPivotPoly) fig;
		// Points the figure back at this gate.
		figPoly.setGate(this);
		Dimension frameDimensions = xform.getFrameDimension();
		ScalePolygon mPolygon = new ScalePolygon();
		Polygon rgn = ((FigPoly) fig).getPolygon();
		int nPoints = rgn.npoints;
		boolean hasXObservation = xform.getXObservation() != null;
		boolean hasYObservation = xform.getYObservation() != null;
		// Each axis uses the transformer's scale mapping when it has an observation, and otherwise
		// a fraction of the frame. The fraction for y is flipped so 0 is the bottom, e.g. frame
		// height 200 and y 50 give 0.75.
		for (int p = 0; p < nPoints; p++) {
			ScalePoint sp = new ScalePoint(
					hasXObservation ? xform.frameToScaleX(rgn.xpoints[p])
							: ((double) rgn.xpoints[p] / frameDimensions.width),
                    hasYObservation ? xform.frameToScaleY(rgn.ypoints[p])
                            : 1.0 - ((double) rgn.ypoints[p] / (double) frameDimensions.height)
			);

			mPolygon.addpoint(sp);
		}
		setPolygon(mPolygon);
		setAnnoOffset(new Point(fig.getAnnoOffset()));
    }

	@Override
	public void writeQuery(SElement query, boolean verbose) {
		// Nothing is written unless both parameters are derived observations of the node's sample.
		DerivedObservation dXParm = fNode.getSample().getDerivedObservation(
				primaryParameterName);
		DerivedObservation dYParm = fNode.getSample().getDerivedObservation(
				secondaryParameterName);
		if (dXParm == null || dYParm == null) {
			return;
		}


        SElement gateElement = getElement(verbose);
		gateElement.setAttribute(Gate.gateIdAttributeName, getGateId());
		query.addContent(gateElement);
	}

	/**
	 * Converts the rectangle to y-up coordinates, top edge first. With height 400, y 100 and h 50,
	 * the top is 300 and the bottom 250. Corners are ordered TL, TR, BR, BL before rotation.
	 */
	public static FigPoly createRotatedFigPoly(FigRect rect, GraphEditor editor) {
		Dimension dims = editor.getGraphPhysicalDimension();
		double x = rect.getX();
		double y = rect.getY();
		double w = rect.getWidth();
		double h = rect.getHeight();
		double convertedY = dims.height - y - h;
		convertedY += h; // top of box is highest now, so rotate first
		double convertedEndY = dims.height - y - h;
		ScalePoint TL = new ScalePoint(x, convertedY);
		ScalePoint TR = new ScalePoint(x + w, convertedY);
		ScalePoint BR = new ScalePoint(x + w, convertedEndY);
		ScalePoint BL = new ScalePoint(x, convertedEndY);
		ScalePoint[] scalePoints = { TL, TR, BR, BL };
		return createRotatedFigPoly(scalePoints, editor);
	}

	/**
	 * Flips each vertex to y-up (height minus y) and keeps the vertex order.
	 */
	public static FigPoly createRotatedFigPoly(FigPoly poly, GraphEditor editor) {
		Dimension dims = editor.getGraphPhysicalDimension();
		Vector<Point> polyPoints = poly.getPointsVector();
		ScalePoint[] scalePoints = new ScalePoint[polyPoints.size()];
		for (int i = 0; i < polyPoints.size(); i++) {
			Point point = polyPoints.get(i);
			double x = point.getX();
			double y = point.getY();
			double convertedY = dims.height - y;
			ScalePoint convertedScalePoint = new ScalePoint(x, convertedY);
			scalePoints[i] = convertedScalePoint;
		}
		return createRotatedFigPoly(scalePoints, editor);
	}

	/**
	 * Rotates the points by 45 degrees about (0, half the graph height) and
	 * flips them back into screen coordinates.
	 */
	private static FigPoly createRotatedFigPoly(ScalePoint[] scalePoints,
			GraphEditor editor) {
		Dimension dims = editor.getGraphPhysicalDimension();
		// Integer division, so height 401 gives 200.
		int halfHeight = dims.height / 2;
		FigPoly convertedPoly = new FigPoly(editor);
		for (ScalePoint scalePoint : scalePoints) {
			double x = scalePoint.getX();
			double y = scalePoint.getY();
			// With height 400, point (100, 300) shifts to y 100, rotates to (0, about 141.4),
			// flips to 258.6 and rounds to (0, 259).
			y = y - halfHeight;
			double convertedX = x * gCos45 - y * gSin45;
			double convertedY = x * gSin45 + y * gCos45;
			convertedY = dims.height - convertedY;
			Point convertedPoint = new Point(Math.round((float) convertedX),
					Math.round((float) convertedY));
			convertedPoly.addPoint(convertedPoint);
		}
		return convertedPoly;
	}

	@Override
	public void stateFromElement(SElement gateElement) {
		// Only the gate attributes are read here, since the element constructor reads the
		// vertices.
		readGateAttributes(gateElement);
	}

	@Override
	public void setAnnoOffset(Point location) {
		// After the base update, the attributes are rewritten into the child of the parameter
		// set's gate element, so the stored element keeps the new offset.
		super.setAnnoOffset(location);
		if (fParameterSet != null && fParameterSet.getGateElement() != null) {
			addGateAttributes(fParameterSet.getGateElement().getChild(),
					true);
		}
	}

	@Override
	public void setTinted(boolean tinted) {
		// Same write-back as setAnnoOffset, here for the tinted flag.
		super.setTinted(tinted);
		if (fParameterSet != null) {
			addGateAttributes(fParameterSet.getGateElement().getChild(), true);
		}
	}

	@Override
	public void setTint(Color tint) {
		// Same write-back, here for the tint color.
		super.setTint(tint);
		if (fParameterSet != null) {
			addGateAttributes(fParameterSet.getGateElement().getChild(), true);
		}
	}

}
