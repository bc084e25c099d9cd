/*
 * Models a two-parameter quadrant gate whose corner is drawn with curved edges. Each parameter has
 * a min and a max bound, and a NaN bound marks the open side of that axis. Bounds are read from
 * and written to gating XML dimension children, and edited through a FigCurlyQuad whose position
 * locationFromFig writes back, swapping axes when the display holds the parameters in reverse
 * order. getScaledPolygon samples parabolic edges from the corner to the frame edges using the two
 * static curve builders, and writeQuery emits the gate as a PolyGate element tagged with this
 * gate's id.
 */
package com.zaldaza.fensaza.core.gates;

import com.zaldaza.fensaza.application.graphwindow.SpiderPoint;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.FigCurlyQuad;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

public class CurlyQuadGate extends RectGate {
    /**
     * Coefficient of the horizontal edge's parabola, with vInflection for the vertical edge;
     * neither is stored in the XML element, and multInflection doubles or halves them.
     */
    double hInflection = .001;
    double vInflection = .001;
    /**
     * Target number of samples per curve; each builder divides the distance to the frame edge by
     * this to get its step.
     */
    public static final int gNumPointsInFunction = 40;

    public CurlyQuadGate(SElement eg) {
        super(eg);
        // After the superclass constructor, this reads the dimension children into the bounds and
        // parameter names.
        stateFromElement(eg);
    }

    public CurlyQuadGate(PopNode parent, String firstParam, String secondParam, Point p, int width, CoordinateTransformer env, int id) {
        super(parent, firstParam, secondParam);

        quadFromPoint(p, width, env);
    }

    @Override
    public boolean isQuad() {
        return true;
    }


    public Object clone() {
        // Rebuilding from the saved element carries over bounds, names and attributes, but not the
        // inflection coefficients, hence the explicit copies below.
        CurlyQuadGate gate = new CurlyQuadGate(getElement(true));
        gate.hInflection = hInflection;
        gate.vInflection = vInflection;
        return gate;
    }

    public String getGateElementName() {
        return "gating:CurlyQuad";
    }

    public boolean isSameShape(Gate g) {
        return g instanceof CurlyQuadGate;
    }

    @Override
    public void locationFromFig(AnnotatedFig fig, CoordinateTransformer fullEnvironment, GraphNode transParams) {
        if (!(fig instanceof FigCurlyQuad) || fullEnvironment == null)
            return;
        // When the display's axes hold the gate parameters in the opposite order, the work below
        // is done in display orientation and swapped back at the end.
        boolean swapParams = !parametersMatch(fullEnvironment);

        // The dv flags test the bounds on the display's horizontal axis and the dh flags those on
        // its vertical axis; a NaN bound is an open side.
        boolean dvMin = Double.isNaN(swapParams ? fYMin : fXMin);
        boolean dhMin = Double.isNaN(swapParams ? fXMin : fYMin);
        boolean dvMax = Double.isNaN(swapParams ? fYMax : fXMax);
        boolean dhMax = Double.isNaN(swapParams ? fXMax : fYMax);

        double dLeft = fullEnvironment.frameToScaleX(fig.getX());
        double dBottom = fullEnvironment.frameToScaleY(fig.getY());

        // The gate moves only if each axis has an open side: the closed bound takes the figure
        // position and the open one stays NaN. For example, with XMin NaN, XMax becomes dLeft and
        // XMin remains NaN.
        if ((dhMin || dhMax) && (dvMin || dvMax)) {
            fXMin = dvMin ? Double.NaN : dLeft;
            fXMax = dvMin ? dLeft : Double.NaN;
            this.fYMin = dhMin ? Double.NaN : dBottom;
            this.fYMax = dhMin ? dBottom : Double.NaN;
        }


        setAnnoOffset(new Point(fig.getAnnoOffsetX(), fig.getAnnoOffsetY()));
        // Swap the bounds back to gate-parameter order and mirror the annotation offset by
        // exchanging and negating its components.
        if (swapParams) {
            double temp = fYMin;
            fYMin = fXMin;
            fXMin = temp;
            temp = fYMax;
            fYMax = fXMax;
            fXMax = temp;
            setAnnoOffset(new Point(-fig.getAnnoOffsetY(), -fig.getAnnoOffsetX()));
        }

    }

    public AnnotatedFig makeFig(CoordinateTransformer env, PopNode pop, Editor editor) {
        // Bounds are read in display orientation, so when the parameters are swapped the
        // horizontal pair comes from the Y bounds.
        boolean swapParams = env != null && !parametersMatch(env);
        double vg1 = swapParams ? getYMin() : getXMin();
        double vg2 = swapParams ? getYMax() : getXMax();
        double hg1 = swapParams ? getXMax() : getYMax();
        double hg2 = swapParams ? getXMin() : getYMin();

        // The figure anchor is the closed bound on each axis, with the min preferred; for example,
        // XMin NaN and XMax 50 give an x of 50.
        ScalePoint sp = new ScalePoint(Double.isNaN(vg1) ? vg2 : vg1, Double.isNaN(hg2) ? hg1 : hg2);
        Point p = env.scaleToFrame(sp);
        SpiderPoint spiderPoint = new SpiderPoint(p);

        FigCurlyQuad figQuad = new FigCurlyQuad(editor, spiderPoint, env, pop);
        return figQuad;
    }

    public void stateFromElement(SElement eg) {
        readGateAttributes(eg);
        boolean first = true;
        // The first dimension child sets the X bounds and the primary parameter, and every later
        // child overwrites the Y bounds and the secondary parameter. A missing min or max becomes
        // NaN, an open side.
        for (SElement e : (List<SElement>) (List) eg.getChildren(GatingML.dimension)) {
            if (first) {
                setXMin(e.getDouble(GatingML.min, Double.NaN));
                setXMax(e.getDouble(GatingML.max, Double.NaN));
                setPrimaryParameterName(getDataTypeElementParameterName(e));
                first = false;
            } else {
                setYMin(e.getDouble(GatingML.min, Double.NaN));
                setYMax(e.getDouble(GatingML.max, Double.NaN));
                setSecondaryParameterName(getDataTypeElementParameterName(e));
            }
        }
    }

    public SElement getElement(boolean forSaving) {

        SElement e = new SElement(getGateElementName());
        addGateAttributes(e, forSaving);

        SElement g1 = null;
        SElement g2 = null;


        // The primary parameter is written first so that stateFromElement, which maps the first
        // dimension to X, reads it back in the same order.
        SElement vg = makeDimensionMinMaxElement(getPrimaryParameterName(), getXMin(), getXMax());
        SElement hg = makeDimensionMinMaxElement(getSecondaryParameterName(), getYMin(), getYMax());

        e.addContent(vg);
        e.addContent(hg);
        return e;
    }


    public void writeQuery(SElement e, boolean forEngine) {
        PolyGate pg = new PolyGate(this);
        SElement poly = pg.getElement(forEngine);    // Repackage our gate as a polygon gate.

        poly.setAttribute(gateIdAttributeName, getGateId());            // And tag it with the gate id.

        e.addContent(poly);
    }

    public void multInflection(boolean mult, boolean horizontal) {
        // Changes compound: two doubling calls take .001 to .004, and a halving afterwards gives
        // .002.
        double inc = (mult) ? 2.0 : 0.5;
        if (horizontal)
            hInflection *= inc;
        else
            vInflection *= inc;
    }


    public ScalePolygon getScaledPolygon(CoordinateTransformer env, PopNode popNode) {
        Dimension dimension = env.getFrameDimension();
        Rectangle frameBounds = env.getFrameBounds();
        // hLeft is set when XMin is open and hRight when YMin is open; together they choose which
        // curved edges the polygon gets.
        boolean hLeft = Double.isNaN(fXMin);
        boolean hRight = Double.isNaN(fYMin);
        // These are the scale values of the frame edges: vTop is the x of the left edge, vBtm the
        // x of the right edge, hTop the y at row 0 and hBtm the y at the bottom row.
        double vTop = env.frameToScaleX(0);
        double hBtm = env.frameToScaleY((int) dimension.getHeight());
        double vBtm = env.frameToScaleX((int) dimension.getWidth());
        double hTop = env.frameToScaleY(0);

        ScalePolygon returnPoly = new ScalePolygon();

        int increment = 1;
        int width = (int) dimension.getWidth();
        int height = (int) dimension.getHeight();

        // With both mins open there is no curve: a rectangle spans from the left frame edge to
        // XMax, and from YMax down to the bottom edge.
        if (hLeft && hRight) {
            returnPoly.addpoint(new ScalePoint(vTop, fYMax));
            returnPoly.addpoint(new ScalePoint(fXMax, fYMax));
            returnPoly.addpoint(new ScalePoint(fXMax, hBtm));
            returnPoly.addpoint(new ScalePoint(vTop, hBtm));
            return returnPoly;
        }
        // The curves start at the corner formed by the closed bound of each axis, with the min
        // preferred, converted to frame pixels.
        ScalePoint sp = new ScalePoint(Double.isNaN(fXMin) ? fXMax : fXMin,
                Double.isNaN(fYMin) ? fYMax : fYMin);
        Point corner = new Point(env.scaleToFrameX(sp.getX()), env.scaleToFrameY(sp.getY()));
        // The arrays are sized from the frame width and height, and each builder stops once either
        // array is full.
        int[] xpoints = new int[width];
        int[] ypoints = new int[height];
        int hCnt = getHorizontalCurlyFunction(xpoints, ypoints, corner, hInflection, frameBounds);
        int[] vxpoints = new int[width];
        int[] vypoints = new int[height];
        int vCnt = getVerticalCurlyFunction(vxpoints, vypoints, corner, vInflection, frameBounds);


        int i;
        // With XMin open, trace the vertical curve up to the top edge, then close through the
        // top-left frame corner back to the corner's height.
        if (hLeft) {    //vline
            for (i = 0; i < vCnt; i += increment) {
                double x = env.frameToScaleX(vxpoints[i]);
                double y = env.frameToScaleY(vypoints[i]);
                returnPoly.addpoint(new ScalePoint(x, y));
            }

            returnPoly.addpoint(new ScalePoint(vTop, hTop));
            returnPoly.addpoint(new ScalePoint(vTop, sp.getY()));

        } else if (hRight) {

            // With YMin open, trace the horizontal curve out to the right edge, then close through
            // the bottom-right frame corner back to the point below the corner.
            for (i = 0; i < hCnt; i += increment) {
                double x = env.frameToScaleX(xpoints[i]);
                double y = env.frameToScaleY(ypoints[i]);
                returnPoly.addpoint(new ScalePoint(x, y));
            }

            returnPoly.addpoint(new ScalePoint(vBtm, hBtm));
            returnPoly.addpoint(new ScalePoint(sp.getX(), hBtm));

        } else {
            // With both mins closed, go up the vertical curve, across to the top-right frame
            // corner, then walk the horizontal curve backwards so the outline ends back at the
            // corner.
            for (i = 0; i < vCnt; i += increment) {
                double x = env.frameToScaleX(vxpoints[i]);
                double y = env.frameToScaleY(vypoints[i]);
                returnPoly.addpoint(new ScalePoint(x, y));
            }
            returnPoly.addpoint(new ScalePoint(vBtm, hTop));

            for (i = hCnt - 1; i >= 0; i -= increment) {
                double x = env.frameToScaleX(xpoints[i]);
                double y = env.frameToScaleY(ypoints[i]);
                returnPoly.addpoint(new ScalePoint(x, y));
            }

        }

        return returnPoly;
    }

    // Build a function of the form  x=inflection*(y-yorigin)^2+xorigin, walking up from the origin to the top of the frame.

    public static int getVerticalCurlyFunction(int[] xpoints, int[] ypoints, Point origin, double inflection, Rectangle frameBounds) {
        int pointCount = 0;
        int y = origin.y;
        int x = origin.x;

        // The origin is stored first and the loop starts at the same y, so the first two points
        // coincide.
        xpoints[pointCount] = x;
        ypoints[pointCount++] = y;

        // The step gives about 40 samples from the origin up to row 0; an origin y of 200 gives a
        // step of 5, and an origin y below 40 gives a step of 1.
        int increment = Math.max(1, y / gNumPointsInFunction);
        double slope = inflection;
        Dimension dimension = frameBounds.getSize();

        for (; y >= 0 && pointCount < xpoints.length && pointCount < ypoints.length; pointCount++, y -= increment) {
            int dy = y - origin.y;
            // For example, with origin (100, 200) and inflection .001, y 100 gives dy -100 and x
            // 100 + 10 = 110, and y 0 gives x 140.
            x = (int) (origin.x + (slope * dy * dy));
            xpoints[pointCount] = x;
            ypoints[pointCount] = y;
            // The point past the right edge is stored before stopping, so the curve reaches that
            // edge.
            if (x > dimension.getWidth())
                break;
        }

        // If sampling stopped short of row 0, a point straight up at row 0 makes the edge meet the
        // top of the frame; pointCount is at least 1 here because the origin was stored.
        if (pointCount < ypoints.length && ypoints[pointCount - 1] != 0) {
            xpoints[pointCount] = xpoints[pointCount - 1];
            ypoints[pointCount++] = 0;
        }

        return pointCount;
    }


    public static int getHorizontalCurlyFunction(int[] xpoints, int[] ypoints, Point origin, double inflection, Rectangle frameBounds) {        // Build a function of the form  y=yorigin-inflection*(x-xorigin)^2, walking right from the origin to the frame edge.
        int pointCount = 0;
        int y = origin.y;
        int x = origin.x;

        xpoints[pointCount] = x;
        ypoints[pointCount++] = y;

        int origy = y;

        Dimension dimension = frameBounds.getSize();
        // The step gives about 40 samples between the origin and the right edge; for example,
        // origin x 100 in a 500-wide frame gives 10.
        int increment = Math.max(1, (dimension.width - origin.x) / gNumPointsInFunction);
        double slope = inflection; // The inflection coefficient
        int i = origin.x + 1, width = dimension.width, height = dimension.height;
        for (; i < dimension.width && pointCount < xpoints.length && pointCount < ypoints.length; pointCount++, i += increment) {
            int dx = i - origin.x;
            // Only the offset is rounded. With origin (100, 300) and inflection .001, the last
            // sample i 491 has dx 391, and the offset 152.881 rounds to 153, so y is 147.
            y = (origin.y) - (int) Math.round(slope * dx * dx);
            xpoints[pointCount] = i;
            ypoints[pointCount] = y;
            if (y > height)
                break;
        }

        // The loop stops before x reaches the width, so a final point on the right edge keeps the
        // last y; in the example above, (500, 147) is added.
        if (pointCount < xpoints.length && xpoints[pointCount - 1] != width) {
            xpoints[pointCount] = width;
            ypoints[pointCount] = ypoints[pointCount - 1];
            pointCount++;
        }
        return pointCount;
    }

}
