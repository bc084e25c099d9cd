package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.PrintManager;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.xml.SElement;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;

public class FigEllipse extends FigPoly
{
	boolean debug = false;
	
	@Override
	public String getElementName()
	{
		return "Ellipse";
	}

	// all subtypes of FigPoly will need something like this
	public FigEllipse(Editor parent)
	{
		super(4, parent); // constructors don't get inherited
	}

	public FigEllipse(SElement e, Editor parent)
	{
		super(e, parent);
		updateShape();
	}

	public FigEllipse(Rectangle r, Editor parent)
	{
		super(4, parent); // constructors don't get inherited
		setBounds(r);
		init();
	}

	@Override
	protected void init()
	{
		fCenter = new ScalePoint();
		fFocus1 = new ScalePoint();
		fFocus2 = new ScalePoint();
		updateShape();
	}

	@Override
	public void doResize(MouseEvent e)
	{
		trackDrag(e);
	}

	@Override
	public void trackDrag(MouseEvent e)
	{
		Point pt = e.getPoint();

		// the end handles of the major axis move the points,
		// the other handles change the aspect ratio
		if (getMovingVertex() < 2)
		{
			setPoints(fParentEditor.getAnchor(), pt);
		} else
		{
			updateAspectRatioDrag(pt);
		}
		updateShape();
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
	}

	@Override
	public boolean ptInDragZone(Point pt)
	{
		// make sure we don't screw with the other handle points
		return pointToHandleIndex(pt) == 5;
	}

	@Override
	public void startResize(Point pt)
	{
		int i = pointToHandleIndex(pt);
		setMovingVertex(i);

		// Start with the aspect ratio.
		setUpAspectRatioDrag(pt);

		// The minor axis handles only change the aspect ratio; otherwise
		// use the far end of the major axis as the anchor.
		if(i == 2 || i == 3) return;
		// Dragging handle 0 anchors at point 1 and dragging handle 1 anchors at point 0, so the
		// opposite end stays fixed.
		Point anchor = getPointAt(1);
		if (i == 1) {
			anchor = getPointAt(0);
		}
		// An anchor at the origin is not passed to the editor.
		if (anchor.x != 0 || anchor.y != 0) {
			fParentEditor.setAnchor(anchor);
		}
	}

	@Override
	public int getDisplayQuadrantID()
	{
		return -1;
	}

	/* ------------------------- */
	/*
	 *  BEGIN ELLIPSE-SPECIFIC CODE
	 */
	/* ------------------------- */
	
	private double fMajorLen = 0;
	private double fMinorLen = 0;
	private double fAngle = 0;
	private ScalePoint fCenter;
	private ScalePoint fFocus1;
	private ScalePoint fFocus2;
	private Shape fShape = null;
	
	private double fDistanceToBothFoci = 0;
	
	public double getMajorLength()
	{
		return fMajorLen;
	}

	public double getMinorLength()
	{
		return fMinorLen;
	}

	public double getAngle()
	{
		return fAngle;
	}

	public ScalePoint getCenter()
	{
		return fCenter;
	}
	
	public void setLengths(double major, double minor)
	{
		fMajorLen=major;
		fMinorLen=minor;
	}

	protected void computeAxisValues()
	{
		// compute all the axis values from the pts2 set
		Point p1 = getPointAt(0);
		Point p2 = getPointAt(1);
		Point p3 = getPointAt(2);
		Point p4 = getPointAt(3);

		// compute the major and minor lengths
		fMajorLen = PointUtil.distance(p1, p2);
		fMinorLen = PointUtil.distance(p3, p4);

		// find the angle and center and foci
		fAngle = ScalePoint.relativeAngle(p1, p2);

		fCenter = ScalePoint.center(p1, p2);
		
		double cx = fCenter.getX();
		double cy = fCenter.getY();
		
		// Half the focal separation is sqrt(major^2 - minor^2) / 2; abs keeps the root defined
		// when minor exceeds major. Example: major 10, minor 6 gives dist 4.
		double dist = Math.sqrt(Math.abs(fMajorLen * fMajorLen - fMinorLen * fMinorLen)) / 2d;
		double lx = dist * Math.cos(fAngle);
		double ly = dist * Math.sin(fAngle);

		// computed based on major, minor and angle;
		// foci are positioned on a line that bisects
		// the two points (along fAngle) centered
		// with the ellipse
		fFocus1.set(cx - lx, cy - ly);
		fFocus2.set(cx + lx, cy + ly);
		
		ScalePoint perimeter = new ScalePoint(p3.x, p3.y);
		// The sum of distances to both foci is taken as twice the focus-to-minor-vertex distance,
		// since a minor-axis end is equidistant from both foci. Example: foci 4 from center, minor
		// half 3, sum 10.
		fDistanceToBothFoci = 2.0 * PointUtil.distance(fFocus1, perimeter);
	}

	public double getDistance()
	{
		return fDistanceToBothFoci;
	}
	
	public void setDistance(double distance)
	{
		fDistanceToBothFoci = distance;
	}

	public ScalePoint getFocus(int n)
	{
		if(n == 0) return fFocus1;
		return fFocus2;
	}

	public void setFocus1(ScalePoint pt)
	{
		fFocus1 = pt;
	}

	public void setFocus2(ScalePoint pt)
	{
		fFocus2 = pt;
	}

/* ------------
 * Advanced metrics
 * ------------*/

	static double kDefaultAspectRatio = 0.5;
	double fAspectRatio = kDefaultAspectRatio;
	double fDistanceToCenter;
	double fOriginalRatio;


/* --------------------------------
 * end Ellipse-specific code
 * --------------------------------*/
	
	boolean isPointInEllipse(Point p)
	{
		Shape s = getShape();
		if (s == null) return false;
		
		return s.contains(p);
		
	}

    boolean isPointInEllipse(int x, int y)
    {
            return isPointInEllipse(new Point(x, y));
    }

    /* handle index 5 for inside the ellipse */
	@Override
	public int pointToHandleIndex(Point pt)
	{

		if (!isEnabled())
		{
			return -1; // not enabled -> can't select
		}

		// The annotation box is tested before handles and the interior, so it takes priority where
		// they overlap.
		if (isPointInAnnotationBox(pt)) return 999;
		
		int h = findHandle(pt);
		if (h >= 0) {

			return h; // direct handle -> just go
		}

		// check if inside
		if (isPointInEllipse(pt))
		{

			// Index 5 means a hit inside the ellipse but not on a handle; ptInDragZone, getCursor
			// and shouldStartResize all depend on this value.
			return 5;
		} else {

			return -1;
		}
	}

	@Override
	public int getCursor(int handleIndex)
	{
		int c = super.getCursor(handleIndex);
		if (handleIndex == 5) c = Cursor.MOVE_CURSOR;
		return c;
	}

	@Override
	public double getAspectRatio()
	{
		return fAspectRatio;
	}
	
	@Override
	public void setAspectRatio(double aR)
	{
		fAspectRatio = aR;
	}

	public void setAngle(double ang)
	{
		fAngle = ang;
	}

	public void setCenter(ScalePoint center)
	{
		fCenter = center;
	}
	
/** Set up aspect ratio dragging. */
	public void setUpAspectRatioDrag(Point p)
	{
		fDistanceToCenter = PointUtil.distance(new ScalePoint(p), fCenter);
		fOriginalRatio = fAspectRatio;
	}

	/** Update during aspect ratio drag. */
	public void updateAspectRatioDrag(Point p)
	{
		
		double d0 = PointUtil.distance(new ScalePoint(p), fCenter);
		// Twice the cursor distance from center gives the minor length, so the ratio is minor over
		// major. Example: cursor 15 from center on a major of 60 gives 0.5.
		double aspect = 2 * d0 / fMajorLen;
		changeAspectRatio(aspect);
		
		}
	
	/** Change the aspect ratio of the ellipse based on the major lenght. */
	public void changeAspectRatio(double aspectRatio)
	{
		// Ratios outside 0.15..1.0 are ignored rather than clamped, so the ellipse stays at its
		// last valid shape while the drag overshoots.
		if(aspectRatio < 0.15) return;
		if(aspectRatio > 1.0) return;
		setAspectRatio(aspectRatio);
		
		Point p0 = getPointAt(0);
		Point p1 = getPointAt(1);
		// Re-running setPoints with the unchanged major-axis ends rebuilds handles 2 and 3 from
		// the new ratio.
		setPoints(p0,p1);
		}
	
	public void setPoints(Point p1, Point p2)
	{

		Point cp1 = new Point(p1);
		Point cp2 = new Point(p2);

		Point topPt = new Point();
		Point botPt = new Point();

		// compute the center of the major axis
		fCenter = ScalePoint.center(cp1, cp2);

		// use the greater of the two values (the major axis)
		// to compute the minor axis and pts2 along it
		double major = PointUtil.distance(cp1, cp2);
		double minor = major * getAspectRatio();

		// The minor axis runs perpendicular to the major axis. A vertical major axis divides by
		// zero; atan of the infinite result gives pi/2, so the sum stays finite.
		double angle = Math.atan((double) (cp2.y - cp1.y) / (cp2.x - cp1.x)) + (Math.PI / 2d);

		// set
		setPoint(0, cp1);
		setPoint(1, cp2);

		topPt.x = (int) Math.round(fCenter.getX() + Math.cos(angle) * minor / 2d);
		topPt.y = (int) Math.round(fCenter.getY() + Math.sin(angle) * minor / 2d);
		setPoint(2, topPt);

		// The bottom handle mirrors the rounded top handle through the center, keeping points 2
		// and 3 symmetric about it.
		botPt.x = (int) Math.round(fCenter.getX() - (topPt.x - fCenter.getX()));
		botPt.y = (int) Math.round(fCenter.getY() - (topPt.y - fCenter.getY()));
		setPoint(3, botPt);
	}

	public Shape getShape()
	{
		return fShape;
	}

	public void updateShape()
	{
		// Axis values need all four handle points; any other count leaves the shape unchanged.
		if (getNPts() != 4) return;

		// recompute axis values
		computeAxisValues();

		Ellipse2D.Double e = new Ellipse2D.Double(-fMajorLen / 2, -fMinorLen / 2, fMajorLen, fMinorLen);
		AffineTransform at = AffineTransform.getTranslateInstance(fCenter.getX(), fCenter.getY());
		at.rotate(fAngle);
		this.fShape = at.createTransformedShape(e);
		
		// Cached bounds depend on fShape and must be dropped after it changes.
		this.clearCachedBounds();
	}

	@Override
	public Rectangle calculatePolyBounds()
	{
		if(fShape == null) return new Rectangle();
		return fShape.getBounds();
	}

	protected void frame(Graphics2D g)
	{

		Stroke oldStroke = g.getStroke();
		g.setStroke(lineWeightToStroke());
		g.setColor(getLineColor());
		if (getShape() != null) g.draw(getShape());
		g.setStroke(oldStroke);
		
	}

	protected void fill(Graphics2D g)
	{
		
		if (!isFilled())
		{
			return;
		}
		Color old = g.getColor();
		g.setColor(getFillColor());
		if (getGate() == null)
		{
			g.setPaint(this.getPaint());
		}
		// Any exception from filling is swallowed so the previous color is still restored.
		try {
			g.fill(getShape());
		}
		catch (Exception e) {
		}
		g.setColor(old);

	}

	@Override
	public void doPaint(Graphics2D g)
	{
		PopNode popNode = (PopNode)getNode();
		if (popNode != null) {
			Gate gate = popNode.getGate();

			if (gate != null) {
				setFilled(gate.getTinted());
				if (getFilled()) {
					setFillColor(gate.getTint());
				}
				setLineColor(gate.getTint());
				fInside = !gate.getNot();
			}
		}
		if (_lineWeight == null) _lineWeight = LineWeight.NORMAL;

		Composite oldComp = g.getComposite();

		if (getGate() != null)
		{
			// This ellipse may be a tight figure encapsulating a gate->outline or
			// it may represent a gate->those two reps will differ in the way they are filled:
			// fill means fill the interior, tint means derive a gradient(or, for now, use
			// the transparency
			if(isFilled())
			{
				g.setColor(this.getFillColor());
				// A figure attached to a node is always drawn at 0.3 alpha; otherwise the figure's
				// own alpha is used, and a near-opaque value keeps the current composite.
				float alpha = getNode() != null ? 0.3f : getAlpha();

				if (Math.abs(1 - alpha) > 1e-5) g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
				if(fInside)
					fill(g);
				else
				{
					// if this is the "Not" gate, then we should fill the area _outside_ the polygon
					Area a = new Area(new Rectangle(0, 0, 32767, 32767));
					a.subtract(new Area(getShape()));
					g.fill(a);
				}
			}
			else
				setLineColor(getLineColor());

			// now frame it
			g.setComposite(oldComp);

			if (isLineWidth())
			{
				g.setStroke(lineWeightToStroke());
				g.setColor(getLineColor());
				g.draw(getShape());
			}

            if (false)
			{
				g.drawLine((int) this.fFocus1.getX(), (int) this.fFocus1.getY(), (int) this.fFocus2.getX(), (int) this.fFocus2.getY());

				Point p0 = getPointAt(0);
				Point p1 = getPointAt(1);
				Point p2 = getPointAt(2);
				Point p3 = getPointAt(3);

				g.drawString("0", p0.x, p0.y);
				g.drawString("1", p1.x, p1.y);
				g.drawString("2", p2.x, p2.y);
				g.drawString("3", p3.x, p3.y);

				g.drawString("f1", (int) this.fFocus1.getX(), (int) this.fFocus1.getY());
				g.drawString("f2", (int) this.fFocus2.getX(), (int) this.fFocus2.getY());
			}
			drawAnnotation(g);
		} 
		else
		{
			fill(g);
			frame(g);
		}
	}

	@Override
	public void drawHandles(Graphics2D g)
	{
		if (PrintManager.isPrinting()) return;
		g.setColor(Color.darkGray);
		if (isPositionLocked())
		{
			g.setColor(Color.gray);
		}
		int halfWidth = getBorderX(g);
		int halfHeight = getBorderY(g);
		int width = getHandX(g);
		int height = getHandY(g);

		for (int i = 0; i < 4; ++i)
		 {
			Point pt = getPointAt(i);
			if (pt == null) continue;
			// Minor-axis handles, and all handles when size is locked, are drawn hollow; unlocked
			// major-axis ends are drawn filled.
			if (isSizeLocked() || i > 1)
			{
				g.drawRect(pt.x - halfWidth, pt.y - halfHeight, width, height);
			}
			else
			{
				g.fillRect(pt.x - halfWidth, pt.y - halfHeight, width, height);
			}
		}
	}

	public void translateSelection(MouseEvent e, int dx, int dy)
	{
		this.translate(dx, dy);
	}

	public void setParams(ScalePoint fCenter2, double fMajorLen2, double fMinorLen2, double fAngle2) {
		this.fCenter = fCenter2;
		this.fMajorLen = fMajorLen2;
		this.fMinorLen = fMinorLen2;
		this.fAngle = fAngle2;
		
		// Major-axis ends lie half the major length either side of the center along fAngle, and
		// minor ends lie perpendicular to it.
		ScalePoint p0 = fCenter.translated2(fAngle, fMajorLen / 2.0);
		ScalePoint p1 = fCenter.translated2(fAngle, -fMajorLen / 2.0);
		ScalePoint p2 = fCenter.translated2(fAngle + Math.PI/2.0, fMinorLen / 2.0);
		ScalePoint p3 = fCenter.translated2(fAngle + Math.PI/2.0, -fMinorLen / 2.0);
		
		setPoint(0, p0);
		setPoint(1, p1);
		setPoint(2, p2);
		setPoint(3, p3);
		
		this.updateShape();

	}
	
	@Override
	public void setLocation(int x, int y) {
		super.setLocation(x, y);
		// Moving the figure shifts its points, so the cached shape must be rebuilt.
		this.updateShape();
	}

	@Override
	public boolean hit(Rectangle r)
	{
		if (getShape() == null) return false;
		
		return this.getShape().intersects(r.x, r.y, r.width, r.height);
	}

	@Override
	public Fig clone() {
		FigEllipse ans = (FigEllipse)super.clone();
		// The clone gets its own foci so changes to it leave this figure's foci alone.
		if (fFocus1 != null) {
			ans.fFocus1 = new ScalePoint();
			ans.fFocus1.set(fFocus1.getX(), fFocus1.getY());
		}
		if (fFocus2 != null) {
			ans.fFocus2 = new ScalePoint();
			ans.fFocus2.set(fFocus2.getX(), fFocus2.getY());
		}
		// The clone's shape is rebuilt from its own points.
		ans.updateShape();
		
		return ans;
	}

	/** Scale figure from the frame's size.
	 * @param dim size of frame.
	 */
	public void scaleFromFrame(Dimension dim) {
		// Figures are scaled between frame size and a 256-unit space; scaleToFrame is the inverse.
		scale(256.f/dim.width,256.f/dim.height);
	}
	/** Scale figure to the frame's size.
	 * @param dim size of frame.
	 */
	public void scaleToFrame(Dimension dim) {
		scale(dim.width/256.f,dim.height/256.f);
	}
	
	public FigEllipse scaledFigEllipseFromFrame(Dimension dim) {
		float scX = 256.0f/dim.width;
		float scY = 256.0f/dim.height;
		FigEllipse ellipse = (FigEllipse) this.clone();
		ellipse.scale(scX, scY);
		return ellipse;
	}

	public void scale(float scX, float scY) {
		// A unit scale returns early without touching points or shape.
		if(scX==1 && scY==1) return;
		// The foci are scaled in place and are then recomputed by updateShape from the scaled
		// points.
		ScalePoint scPt = getFocus(0);
		scPt.set(scPt.getX()*scX, scPt.getY()*scY);
		scPt = getFocus(1);
		scPt.set(scPt.getX()*scX, scPt.getY()*scY);
		// Points are rounded to integer pixels, so repeated scaling can drift.
		for(int i=0;i<4;i++) setPoint(i,Math.round(_xpoints[i]*scX),Math.round(_ypoints[i]*scY));
		updateShape();
	}

	@Override
	public boolean shouldStartResize(int i) {
		if(isSizeLocked()) return false;
		
		// Negative indices and the interior index 5 never start a resize; an interior hit is a
		// move.
		return (i!=-1 && i!=-2 && i!=5);
	}
}
