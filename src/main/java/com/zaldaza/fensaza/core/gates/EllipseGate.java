/*
 * Models an elliptical gate as two foci, a distance sum and four edge handle points, all held in a
 * fixed 256x256 frame space. Its state comes from XML (the ellipsoid form or an older form), from
 * a rectangle gate's bounds, from an edited figure, or by copying another ellipse. It leaves as
 * XML, as a FigGatingEllipse for display, as scale-unit coordinates, or as a polygon or rectangle
 * gate. When a view's parameter order differs from the gate's, points are transposed and mirrored
 * across the 256 frame going to and from figures. Serialized y values are flipped (256 - y) on
 * both read and write, so file y and stored frame y run opposite ways.
 */
package com.zaldaza.fensaza.core.gates;

import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigEllipse;
import com.zaldaza.layout.presentation.FigGatingEllipse;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.graphics.GeometryUtil;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Iterator;
import java.util.List;

public class EllipseGate extends Gate {
	private final ScalePoint[] fFoci = new ScalePoint[2]; // foci of ellipse in frame coords
	/**
	 * Sum of the distances from any outline point to the two foci; updateFromRect seeds it with
	 * the rect's width plus height in frame units.
	 */
	double fDistance = 0; // dist from a point to each foci is constant
	Point[] fEdgePoints = new Point[4]; // the 4 edge points of the ellipse handles in frame coords

	/**
	 * Returns the stored Point itself, not a copy, so mutating it changes the gate; i must be 0 to
	 * 3.
	 */
	public Point getEdgePoint(int i) {
		return fEdgePoints[i];
	}
	
	/**
	 * init runs first so every slot holds a zero point, because stateFromElement only replaces
	 * foci when it finds exactly 2 and edges when it finds exactly 4.
	 */
	public EllipseGate(SElement rgGate) {
		init();
		stateFromElement(rgGate);
	}

	/** make a new ellipsegate based on dimensions.
	 * @param preq
	 * @param dimX
	 * @param dimY
	 */
	public EllipseGate(PopNode preq, String dimX, String dimY) {
		// Starts as a degenerate ellipse with all points at the origin and distance 0 until
		// updateFromRect, locationFromFig or updateValues supplies a shape.
		super(preq, dimX, dimY);
		init();
	}

	/**
	 * Fills both arrays with fresh zero points and zeroes the annotation offset, so later code
	 * never meets a null focus or edge.
	 */
	protected void init() {
		fFoci[0] = new ScalePoint(0, 0);
		fFoci[1] = new ScalePoint(0, 0);
		for (int i = 0; i < 4; i++) {
			fEdgePoints[i] = new Point(0, 0);
		}
		fDistance = 0;
		setAnnoOffset(new Point(0, 0));
	}

	/**
	 * Derives the ellipse from a rectangle gate's bounds, using a 256x256 transformer so results
	 * land in the same frame space as the stored points. Does nothing when the rectangle has no
	 * node.
	 */
	protected void updateFromRect(RectGate rectGate) {
		PopNode pnode = rectGate.getNode();
		if(pnode == null) {
			return;
		}
		GParameter pParm = pnode.getSample().getParameter(rectGate
				.getPrimaryParameterName());
		GParameter sParm = pnode.getSample().getParameter(rectGate
				.getSecondaryParameterName());

		double xWidth = rectGate.getXMax() - rectGate.getXMin();
		double yWidth = rectGate.getYMax() - rectGate.getYMin();

		CoordinateTransformer ct = new CoordinateTransformer(new Dimension(
				256, 256), pParm,
				sParm);

		// Sum of the rectangle's frame width and height, e.g. frame x 50..150 and y 100..140 give
		// 100 + 40 = 140.
		fDistance = Math.abs(ct.scaleToFrameX(rectGate.getXMax()) - ct.scaleToFrameX(rectGate.getXMin()))
				+ Math.abs(ct.scaleToFrameY(rectGate.getYMax()) - ct.scaleToFrameY(rectGate.getYMin()));
		// Edge order is 0 = (xmin, ymin), 1 = (xmax, ymax), 2 = (xmax, ymin), 3 = (xmin, ymax);
		// isSameShape and the figure setters rely on this slot order.
		fEdgePoints[0] = new Point(
				ct.scaleToFrameX(rectGate.getXMin()), ct
						.scaleToFrameY(rectGate.getYMin()));
		fEdgePoints[3] = new Point(
				ct.scaleToFrameX(rectGate.getXMin()), ct
						.scaleToFrameY(rectGate.getYMax()));
		fEdgePoints[1] = new Point(
				ct.scaleToFrameX(rectGate.getXMax()), ct
						.scaleToFrameY(rectGate.getYMax()));
		fEdgePoints[2] = new Point(
				ct.scaleToFrameX(rectGate.getXMax()), ct
						.scaleToFrameY(rectGate.getYMin()));

		// Widths are compared in scale units, not frame units, and a tie puts the foci on the
		// vertical axis. Each midpoint is averaged in scale units before transforming, so on a
		// nonlinear axis it need not sit halfway between the frame edges.
		if (xWidth > yWidth) {
			double midpoint = (rectGate.getYMax() + rectGate.getYMin()) / 2.0;

			fFoci[0] = new ScalePoint(ct.scaleToFrameX(rectGate.getXMin()),
					ct
							.scaleToFrameY(midpoint));
			fFoci[1] = new ScalePoint(ct.scaleToFrameX(rectGate.getXMax()),
					ct
							.scaleToFrameY(midpoint));
		} else {
			double midpoint = (rectGate.getXMax() + rectGate.getXMin()) / 2.0;
			fFoci[0] = new ScalePoint(ct.scaleToFrameX(midpoint), ct
					.scaleToFrameY(rectGate.getYMin()));
			fFoci[1] = new ScalePoint(ct.scaleToFrameX(midpoint), ct
					.scaleToFrameY(rectGate.getYMax()));
		}
	}

	public String getGateElementName() {
		return GatingML.ellipsoidGate;
	}

	public double getDistance() {
		return fDistance;
	}

	public ScalePoint[] getFoci() {
		return fFoci;
	}

	/**
	 * Round-trips through the full XML form; the y flips on write and read cancel, and the copy
	 * shares no Point objects with this gate.
	 */
	public Object clone() {
		return new EllipseGate(getElement(true));
	}

	/**
	 * Any element not named as an ellipsoid gate goes to the older format reader. The foci and
	 * edge children are dereferenced directly, so a current-format element must contain both.
	 */
	public void stateFromElement(SElement rgNode) {
		if(!rgNode.getName().equals(GatingML.ellipsoidGate)) {
			stateFromElementOld(rgNode);
			return;
		}
		readGateAttributes(rgNode);

		//	set our distance as the distance from a point to each foci
		fDistance = rgNode.getDouble(GatingML.distance);

		getParametersFromDimension(rgNode);
		SElement foci = rgNode.getChild(GatingML.foci);
		List<SElement> focusElements = foci.getChildren(GatingML.vertex);
		//	pair of foci
		if (focusElements.size() == 2) {
			fFoci[0] = getPointFromVertex(focusElements.get(0));
			fFoci[1] = getPointFromVertex(focusElements.get(1));
		}
		
		SElement edgeElement = rgNode.getChild(GatingML.edge);
		List<SElement> edges = edgeElement.getChildren(GatingML.vertex);
		if (edges.size() == 4) {
			for(int i=0;i<4;i++) {
				ScalePoint sp = getPointFromVertex(edges.get(i));
				// The cast truncates, so a stored edge y of 12.7 after flipping becomes 12.
				fEdgePoints[i] = new Point((int) sp.getX(), (int) sp.getY());
			}
		}
	}

	/**
	 * Flips y on every vertex read, e.g. a file y of 56 becomes frame y 200.
	 */
	protected ScalePoint getPointFromVertex(SElement vertexElement) {
		ScalePoint retval = super.getPointFromVertex(vertexElement);
		retval.setY(256.0 - retval.getY());
		return retval;
	}

	/**
	 * Older format: a "distance" attribute, Axis children, Point children filling the foci in
	 * document order, and an EdgePoints child that must hold exactly 4 points. A wrong count logs
	 * an error and stops reading any children after it.
	 */
	public void stateFromElementOld(SElement rgNode) {
		readGateAttributes(rgNode);
		fDistance = rgNode.getDouble("distance");
		int infocusindex = 0;

		// a child can be an axis, a focus point, or the edge points
		List children = rgNode.getChildren();
		for (Iterator it = children.iterator(); it.hasNext();) {
			SElement child = (SElement) it.next();
			if (child.getName().equals("Axis")) {
				axisNameFromElement(child);
			} else if (child.getName().equals("Point")) {
				ScalePoint foci = readScalePoint(child);
				fFoci[infocusindex++] = foci;
			}

			if (child.getName().equals("EdgePoints")) {
				// must be 4 points
				List inchildren = child.getChildren();
				if (inchildren.size() != 4) {
					Log.error("bad ellipse format");
					return;
				} else {
					int edgeindex = 0;
					for (Iterator it2 = inchildren.iterator(); it2.hasNext();) {
						ScalePoint scp = readScalePoint((SElement) it2.next());
						int x = (int) scp.getX();
						int y = (int) scp.getY();
						fEdgePoints[edgeindex++] = new Point(x, y);
					}
				}
			}
		}
	}

	/**
	 * Always writes the full form, including edge points.
	 */
	public SElement getElement(boolean netml) {
		return stateToElement(true, netml);
	}

	/**
	 * full controls whether the edge points are written; foci, distance and axes are always
	 * written.
	 */
	private SElement stateToElement(boolean full, boolean netml) {
		SElement rgNode = super.getElement(netml);
		rgNode.setAttribute(GatingML.distance, Double.toString(fDistance));
		// x/y param names/matches
		rgNode.addContent(getXAxisElement());
		rgNode.addContent(getYAxisElement());

		SElement focusElement = new SElement(GatingML.foci);
		rgNode.addContent(focusElement);

		for (int i = 0; i < 2; i++) {
			// Flips a copy, so the stored focus keeps its frame y.
			ScalePoint sp = new ScalePoint(fFoci[i]);
			sp.setY(256.0 - sp.getY());
			SElement focusChild = makePointElement(sp);
			focusElement.addContent(focusChild);
		}

		if (full) {
			SElement edgeElement = new SElement(GatingML.edge);
			rgNode.addContent(edgeElement);
			for (int i = 0; i < 4; i++) {
				ScalePoint sp = new ScalePoint(fEdgePoints[i].getX(), 256.0 - fEdgePoints[i].getY());
				SElement pchild = makePointElement(sp);
				edgeElement.addContent(pchild);
			}
		}
		return rgNode;
	}

	/**
	 * Rebuilds an existing ellipse figure from the stored points; other figure types only get the
	 * base update. Points are set in 256 space, the shape is rebuilt, then scaled by frame size /
	 * 256 (a 512-wide frame gives scalex 2), and only then is the adjustment translation applied.
	 */
	public void updateFig(Fig fig, CoordinateTransformer ct) {
		super.updateFig(fig, ct);

		// if its not the right kind of fig, no shape update should be done
		if (!(fig instanceof FigGatingEllipse))
			return;
		FigGatingEllipse fellipse = (FigGatingEllipse) fig;

		Dimension dim = ct.getFrameDimension();
		boolean pnc = parametersMatch(ct);
		double width = 256.0;
		double height = 256.0;

		// When the view's parameters are not in the gate's order, points are transposed and
		// mirrored against the 256 frame: (x,y) becomes (height - y, width - x).
		if (!pnc) {
			// Example with the parameters reversed: focus (30, 200) becomes (256 - 200, 256 - 30)
			// = (56, 226).
			fellipse.setFocus1(new ScalePoint(height - fFoci[0].getY(), width
					- fFoci[0].getX()));
			fellipse.setFocus2(new ScalePoint(height - fFoci[1].getY(), width
					- fFoci[1].getX()));
		} else {
			fellipse.setFocus1(new ScalePoint(fFoci[0]));
			fellipse.setFocus2(new ScalePoint(fFoci[1]));
		}
		fellipse.setDistance(fDistance);

		for (int i = 0; i < 4; i++) {
			if (!pnc) {
				Point p = fEdgePoints[i];
				Point ph = new Point((int) height - p.y, (int) width
						- p.x);
				fellipse.setPoint(i, ph);
			} else {
				fellipse.setPoint(i, fEdgePoints[i]);
			}
		}
		fellipse.updateShape();
		float scalex = dim.width / 256.0F;
		float scaley = dim.height / 256.0F;
		fellipse.scale(scalex, scaley);
		translateAdjustment(fellipse, ct);
	}

	/**
	 * Reverse of updateFig: reads foci, edges, distance and annotation offset back from an edited
	 * figure, undoing the transpose when the parameters are reversed. Throws
	 * IllegalArgumentException for anything that is not a FigEllipse.
	 */
	public void locationFromFig(AnnotatedFig fig, CoordinateTransformer ct, GraphNode npgn) {
		if (!(fig instanceof FigEllipse))
			throw (new IllegalArgumentException("!" + fig.getClass()));

		boolean pnc = parametersMatch(ct);
		Dimension dim = ct.getFrameDimension();
		// The figure is converted using the frame dimension before reading, so stored values are
		// in the same 256 space updateFig scales from.
		FigEllipse egate = ((FigEllipse) fig).scaledFigEllipseFromFrame(dim);

		if (!pnc) {
			for (int i = 0; i < 2; i++) {
				fFoci[i] = egate.getFocus(i).transpose256();
			}
			for(int i=0;i<4;i++) {
				fEdgePoints[i] = egate.getTranspose256PointAt(i);
			}
		} else {
			for (int i = 0; i < 2; i++) {
				fFoci[i] = egate.getFocus(i);
			}
			for(int i=0;i<4;i++) {
				fEdgePoints[i] = egate.getPointAt(i);
			}
		}
		if (!pnc) {
			// Transposing an offset swaps and negates its components, e.g. a figure offset (5, -3)
			// is stored as (3, -5); makeFig applies the same mapping to undo it.
			setAnnoOffset(new Point(-fig.getAnnoOffsetY(), -fig.getAnnoOffsetX()));
		} else {
			setAnnoOffset(new Point(fig.getAnnoOffsetX(), fig.getAnnoOffsetY()));
		}

		fDistance = egate.getDistance();
	}


	/**
	 * Builds a new display figure. A null transformer counts as matching parameters and skips
	 * frame scaling. Requires this gate to have a node (for preferences) and pgn to be non-null
	 * (for the annotation).
	 */
	public AnnotatedFig makeFig(CoordinateTransformer ct, PopNode pgn, Editor editor) {
		boolean pnc = ct == null ? true : parametersMatch(ct);
		FigGatingEllipse egate = new FigGatingEllipse(editor);
		intializeFigAdjustment(egate, ct);
		egate.setGraphNode(pgn);

		ScalePoint frameCopy1 = new ScalePoint(fFoci[0]);
		ScalePoint frameCopy2 = new ScalePoint(fFoci[1]);

		if (!pnc) {
			frameCopy1 = new ScalePoint(256.0
					- fFoci[0].getY(), 256.0
					- fFoci[0].getX());
			frameCopy2 = new ScalePoint(256.0
					- fFoci[1].getY(), 256.0
					- fFoci[1].getX());
		}

		egate.setFocus1(frameCopy1);
		egate.setFocus2(frameCopy2);
		egate.setDistance(fDistance);
		
		for (int i = 0; i < 4; i++) {
			//	there should always be 4 edge points
			Point p = fEdgePoints[i];
			if(!pnc) {
				// Same mirror as updateFig, e.g. edge (40, 100) becomes (156, 216).
				p = new Point(256-p.y, 256-p.x);
			}
			egate.setPoint(i, p);
		}
		FJPrefs prefs = getNode().getPrefs();
		boolean showPopulationFreq = prefs.showPopFreq();
		boolean showPopName = prefs.showPopName();
		boolean showMedians = prefs.showMedians();
		egate.setAnnotation(pgn.getGateAnnotation(showPopulationFreq, showPopName));
		egate.setShowMedians(showMedians);
		Point ooff = getAnnoOffset();
		if (!pnc) {
			// transpose
			egate.setAnnoOffset(-ooff.y, -ooff.x);
		} else {
			egate.setAnnoOffset(ooff.x, ooff.y);
		}
		egate.initializeColors(this);
		if (ct != null) {
			// Scaling happens after all points are set in 256 space, and updateShape runs after
			// scaling so the outline matches the frame.
			egate.scaleToFrame(ct.getFrameDimension());
		}
		egate.updateShape();
		translateAdjustment(egate, ct);
		return egate;
	}

	/**
	 * Older-format point reader; flips y like getPointFromVertex.
	 */
	public ScalePoint readScalePoint(SElement node) {
		ScalePoint retval = ScalePoint.fromElement(node);
		retval.setY(256.0 - retval.getY());
		return retval;
	}

	/** only matches another EllipseGate with the same edge points */
	public boolean isSameShape(Gate gate2) {
		// Compares edge points slot by slot; foci and distance are ignored.
		if (gate2 instanceof EllipseGate) {
			EllipseGate eg = (EllipseGate) gate2;
			for(int i=0;i<fEdgePoints.length;i++) {
				if(!getEdgePoint(i).equals(eg.getEdgePoint(i))) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/** return a new poly if poly, a new rect otherwise
	 */
	public Gate convert(String shape) {
		// Only a suffix of "Poly" gives a polygon; any other string, including an unknown one,
		// gives a rectangle.
		if (shape.endsWith("Poly"))
			return convertToPoly();
		else
			return convertToRect();
	}

	/**
	 * Returns the four edge points in scale units, each followed by a space, or "" when there is
	 * no node or sample. Coordinates are truncated to int before formatting.
	 */
	public String getGateCoordinates(boolean withAdjustment) {
		PopNode node = getNode();
		if(node == null || node.getSample()==null) return "";

		FJNumberFormatter df = node.getWorkspace().getFormatter();
		
		GParameter pParm = node.getSample().getParameter(getPrimaryParameterName());
		GParameter sParm = node.getSample().getParameter(getSecondaryParameterName());
		
		CoordinateTransformer ct = new CoordinateTransformer(new Dimension(256, 256), pParm,
				sParm);

		StringBuffer sb = new StringBuffer();
		Point adjOffset = getAdjustmentOffset();
		// A missing or zero offset turns adjustment off even when the caller asked for it.
		if(adjOffset == null || (adjOffset.x==0 && adjOffset.y==0)) {
			withAdjustment = false;
		}
		for(int i=0;i<4;i++) {
			// copy so the stored edge point is not moved
			Point pt = new Point(fEdgePoints[i]);
			if(withAdjustment) {
				pt.translate(adjOffset.x, adjOffset.y);
			}
			sb.append(GeometryUtil.stringValue(new Point((int)ct.frameToScaleX(pt.x), (int)ct.frameToScaleY(pt.y)), df)).append(" ");
		}
		return sb.toString();
	}

	public boolean isEllipse() {
		return true;
	}

	/**
	 * Queries write the ellipse as a polygon. Magnetism is switched off and the adjustment cleared
	 * while the polygon is built, so it comes from the unadjusted shape; the finally block
	 * restores both even if construction throws. synchronized, so two writeQuery calls on this
	 * gate cannot interleave that temporary state.
	 */
	public synchronized void writeQuery(SElement parent, boolean full) {
		// handle the case where the gate is magnetic
		boolean wasMagnetic = getMagnetic();
		PolyGate toWrite = null;
		Point adjustment = getAdjustmentOffset();
		try {
			setMagnetic(false);
			clearAdjustment();
			toWrite = new PolyGate(this);
			toWrite.setMagnetic(wasMagnetic);
		} finally {
			setMagnetic(wasMagnetic);
			if(adjustment!=null) {
				// The saved offset is reapplied under the "magnetic" kind, whatever kind it had
				// before.
				setAdjustment("magnetic", adjustment.x, adjustment.y);
			}
		}
		SElement query = toWrite.getElement(full);
		// write the elements of a gate
		query.setAttribute(gateIdAttributeName, getGateId());
		parent.addContent(query);
	}

	/** update the node with the values of the other. only operates on EllipseGate.
	 * @return true if successful
	 */
	public boolean updateValues(Gate gate) {
		// Non-ellipse gates are rejected before any state changes, including the base class's
		// values.
		if(!(gate instanceof EllipseGate)) {
			return false;
		}
		super.updateValues(gate);
		EllipseGate eg2 = (EllipseGate) gate;
		fDistance =eg2.getDistance();
		for(int i=0;i<fEdgePoints.length;i++) {
			// Points are cloned so the two gates never share mutable Points.
			fEdgePoints[i] = (Point) eg2.getEdgePoint(i).clone();
		}
		for(int i=0;i<fFoci.length;i++) {
			fFoci[i] = new ScalePoint(eg2.getFoci()[i]);
		}

		return true;
	}
	
	/** the x values of the ellipse outline in scale units */
	public double[] calculateXPoints(CoordinateTransformer coordinateTransformer,PopNode pgn){
			// Builds a throwaway figure with no editor and converts its outline x values from
			// frame to scale units; same node and pgn requirements as makeFig.
			FigGatingEllipse egate = (FigGatingEllipse)makeFig(coordinateTransformer, pgn, null);
			int[] intPoints = egate.getXEdgeArray();
			double[] retval = new double[intPoints.length];
			for (int i = 0; i < intPoints.length; i++) {
				retval[i] = coordinateTransformer.frameToScaleX(intPoints[i]);
			}
			return retval;
	}
	/** the y values of the ellipse outline in scale units */
	public double[] calculateYPoints(CoordinateTransformer coordinateTransformer,PopNode pgn){
		
		// Same as calculateXPoints, for the y values of the outline.
		FigGatingEllipse egate = (FigGatingEllipse)makeFig(coordinateTransformer, pgn, null);
		int[] intPoints = egate.getYEdgeArray();
		double[] retval = new double[intPoints.length];
		for (int i = 0; i < intPoints.length; i++) {
			retval[i] = coordinateTransformer.frameToScaleY(intPoints[i]);
		}
		return retval;
	}

	/**
	 * Builds a four-point polygon from the edge points, converted to scale units with a
	 * transformer sized to Editor.GRAPH_PHYSICAL_DIMENSION, and lets PolyGate produce the
	 * rectangle. Needs a sample holding both parameters.
	 */
	public RectGate convertToRect() {
		Sample pf = getSample();
		GParameter pParm = pf.getParameter(getPrimaryParameterName());
		GParameter sParm = pf.getParameter(getSecondaryParameterName());
		PolyGate pg = new PolyGate(getNode(), getPrimaryParameterName(), getSecondaryParameterName());
		ScalePolygon poly = new ScalePolygon();
        CoordinateTransformer ct = new CoordinateTransformer(Editor.GRAPH_PHYSICAL_DIMENSION, pParm, sParm);
        for(int i=0;i<fEdgePoints.length;i++) {
			double x = ct.frameToScaleX(fEdgePoints[i].x);
			double y = ct.frameToScaleY(fEdgePoints[i].y);
        	poly.addpoint(new ScalePoint(x, y));
        }
        pg.setPolygon(poly);
        RectGate rg = pg.convertToRect();
        rg.convert(this);
		return rg;
	}

	/**
	 * Convert to a polygon gate whose polygon is reduced to at most 20 points.
	 */
	public PolyGate convertToPoly() {
		// The polygon is built from this ellipse and then capped at 20 points before convert(this)
		// is applied.
		PolyGate pg = new PolyGate(this);
		pg.getPolygon().reducePoints(20);
		pg.convert(this);
		return pg;
	}
	
}
