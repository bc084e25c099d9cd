/*
 * Keeps an editable polygon figure as parallel x and y integer arrays, of which only the first
 * _npoints entries count, and serializes it to and from a "Points" element. Mouse handling finds
 * vertex handles with findHandle, picks the moving vertex in startResize, and moves or appends
 * vertices in trackDrag. Freehand strokes add points as the mouse travels far enough or bends.
 * doPaint renders the points as a straight or smoothed path, filled and outlined, with gate
 * settings overriding fill state. Every method that changes coordinates through the usual paths
 * clears the cached bounding rectangle, which is rebuilt lazily from the polygon.
 */
package com.zaldaza.layout.presentation;

import com.pietjonas.wmfwriter2d.WMFGraphics2D;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.histogram.DiscreteFunction;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.graphics.Geometry;
import com.zaldaza.lib.graphics.GeometryUtil;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class FigPoly extends AnnotatedFig {

    /**
     * Number of vertices in use; the arrays may be longer than this after growTo, so loops must
     * stop at _npoints rather than at the array length.
     */
    protected int _npoints = 0;
    protected int allocatedPoints = 0;
    /**
     * Set to null by invalidate, which isValid reports and getPolygon repairs.
     */
    protected int[] _xpoints = new int[0];
    protected int[] _ypoints = new int[0];
    protected boolean _smooth = false;
    /**
     * When true, moveVertex leaves coordinates untouched and removePoint realigns interior
     * vertices instead of deleting them.
     */
    protected boolean _rectilinear = false;
    private boolean _closed = true;
    /**
     * When true and a clip is already set, doPaint narrows the clip to this figure's bounds while
     * painting.
     */
    protected boolean fRestrictClip = false;
    private static final String TYPE_NONE = "none";
    private static final String TYPE_FREEHAND = "gw.tool.pencil";
    private static final String TYPE_HISTOGRAM = DisplayType.Histogram.toString();
    private static final String TYPE_DOT = "dot";
    private static final String TYPE_OUTLIER = "outlier";
    private static final String[] ALL_TYPES = new String[]{TYPE_FREEHAND, TYPE_HISTOGRAM, TYPE_DOT, TYPE_OUTLIER, TYPE_NONE};
    /**
     * Always one of ALL_TYPES, because setType ignores any other name.
     */
    private String polyType = TYPE_NONE;
    /**
     * Lazily computed bounding box; null means it must be recomputed from the polygon.
     */
    private Rectangle bounds = null;
    public static final int MAX = 256;
    /**
     * nearStartPt treats a point as near the first vertex when both axis offsets are strictly
     * below this, so up to 5 pixels.
     */
    static final int nearPtThreshold = 6;
    /**
     * findHandle tolerance: a click hits a vertex when both axis offsets are at most 4 pixels.
     */
    static final int slop = 4;
    static double kBendThreshold = 1.04;
    static double kLenThreshold = 12.;
    static int kFreehandDistThreshold = 12;
    private static final int MIN_NUM_POLY_POINTS = 20;
    protected static final double FUDGEFACTOR = .11;
    /**
     * Stays 0 until setMovingVertex is called; startResize stores -1 when no handle is under the
     * mouse.
     */
    private int fMovingVertex;     // index of vertex being moved, -1 if none
    /**
     * Cleared by every base constructor and set again only by the two point-taking constructors,
     * so only figures begun from a mouse point start in the creating state.
     */
    private boolean fCreating = true;  // true while being created, still drawing first point

    public FigPoly(Editor editor) {
        super(editor);
        fCreating = false;
        init();
    }

    public FigPoly(SElement element, Editor editor) {
        super(element, editor);
        fCreating = false;
        // Points must be read before init so a subclass init sees the loaded vertices.
        setElementSelf(element);
        init();
    }

    public FigPoly(int count, Editor editor) {
        super(editor);
        fCreating = false;
        setNPts(count);
        init();
    }

    public FigPoly(boolean fFilled, Editor editor) {
        this(editor);
        setFilled(fFilled);
    }

    @Override
    public void setFilled(boolean fFilled) {  // set fill but don't automatically set color like Fig does
        _filled = fFilled;
    }

    public FigPoly(int x, int y, Editor editor) {
        this(false, editor);
        addPoint(x, y);
        // Set after the delegated constructor, because that constructor clears the flag.
        fCreating = true;
    }

    public FigPoly(int x, int y, boolean fFreehand, Editor editor) {
        this(true, editor);
        // This constructor only supports freehand drawing; the flag carries no other meaning.
        assert fFreehand;
        polyType = TYPE_FREEHAND;
        fCreating = true;
        addPoint(x, y);
    }

    protected void init() {
    }

    @Override
    public boolean handleOngoingEdits(MouseEvent e) {
        return true;
    }

    @Override
    public boolean isRectangular() {
        return false;
    }

    @Override
    public void completeResize(MouseEvent e) {
    }

    @Override
    public boolean isEditable() {
        // Quad-style figures and open outlines are excluded from editing.
        return isClosed() && !isQuad();
    }

    @Override
    public String getElementName() {
        return "Polygon";
    }

    public boolean isFreehand() {
        return TYPE_FREEHAND.equals(polyType);
    }

    public void setSmooth(boolean fSmooth) {
        _smooth = fSmooth;
    }

    public boolean isSmooth() {
        return _smooth;
    }

    public void setClosed(boolean fClosed) {
        _closed = fClosed;
    }

    public boolean isClosed() {
        return _closed;
    }

    public Fig clone() {
        // The coordinate arrays are copied so that moving a vertex of the clone does not move the
        // original.
        FigPoly fig = (FigPoly) super.clone();
        fig._xpoints = _xpoints == null ? null : _xpoints.clone();
        fig._ypoints = _ypoints == null ? null : _ypoints.clone();
        return fig;
    }

    @Override
    public SElement getElement() {
        SElement result = super.getElement();

        // Written as a count attribute followed by one Point child per used vertex; setElementSelf
        // reads them back in the same order.
        SElement points = new SElement("Points");
        points.setInt("count", _npoints);
        for (int i = 0; i < _npoints; i++) {
            SElement point = new SElement("Point");
            point.setPoint(new Point(_xpoints[i], _ypoints[i]));
            points.addContent(point);
        }

        result.addContent(points);
        return result;
    }

    private void setElementSelf(SElement element) {

        SElement points = element.getChild("Points");
        // Sizing the arrays to the stored count first lets the loop assign each child by index.
        setNPts(points.getInt("count"));
        int i = 0;
        for (SElement point : points.getChildren()) {
            setPoint(i++, point.getPoint());
        }
        clearCachedBounds();
    }

    public void setType(String type) {
        // The legacy name is mapped to the current histogram type before the membership check.
        if ("histogram".equals(type)) { // old type name
            type = TYPE_HISTOGRAM;
        }
        if (Arrays.asList(ALL_TYPES).contains(type)) {
            polyType = type;
        }
    }

    public int getCursor(int num) {
        // -2 (drag inside the figure) gives the move cursor, any vertex index gives a crosshair,
        // and everything else gives 0, the default cursor constant.
        int nDefault = 0;
        if (num == -2) {
            nDefault = Cursor.MOVE_CURSOR;
        }
        if (num >= 0) {
            nDefault = Cursor.CROSSHAIR_CURSOR;
        }
        return nDefault;
    }

    public void invalidate() {
        // Only the x array is dropped; isValid and getPolygon test it to detect this state.
        _xpoints = null;
    }

    public boolean isValid() {
        return _xpoints != null;
    }

    public boolean isFigPoly() {
        return true;
    }

    public boolean isHistogram() {
        return TYPE_HISTOGRAM.equals(polyType);
    }

    public boolean isOutlier() {
        return TYPE_OUTLIER.equals(polyType);
    }

    public void setHistogram(boolean f) {
        polyType = f ? TYPE_HISTOGRAM : TYPE_NONE;
    }

    public void restrictClip(boolean f) {
        fRestrictClip = f;
    }

    // make a new histogram from this poly
    public Histogram makeHistogram(int count) {
        Histogram hist = new Histogram(count);
        for (int i = 0; i < count; i++) {
            // Heights are measured down from y = 256, so a point at y = 200 gives the value 56.
            // Reads the first count vertices, so count must not exceed the point count.
            hist.setValue(i, 256 - _ypoints[i]);
        }
        return hist;
    }

    public final boolean OK() {
        // A valid polygon needs at least three vertices and both arrays present.
        return super.OK() && _npoints > 2 && _xpoints != null && _ypoints != null;
    }

    public final Polygon getPolygon() {
        if (_xpoints == null || _ypoints == null) {
            Log.error("Warning: FigPoly.getPolygon() called when points are null");
            // With null arrays setNPts only resets the count, so the result is an empty polygon
            // backed by fresh arrays.
            setNPts(0);
            _xpoints = new int[4];
            _ypoints = new int[4];
        }
        return new Polygon(_xpoints, _ypoints, _npoints);
    }

    // paste given polygon into this polygon's point arrays
    public final void setPolygon(Polygon p) {
        // createPointArray replaces the arrays with fresh ones before the copy, so any old vertex
        // data is dropped.
        createPointArray(p.npoints);
        System.arraycopy(p.xpoints, 0, _xpoints, 0, _npoints);
        System.arraycopy(p.ypoints, 0, _ypoints, 0, _npoints);
        clearCachedBounds();
    }

    public final void createPointArray(int numPoints) {
        setNPts(numPoints);
        // One extra slot is allocated beyond the requested count.
        _xpoints = new int[_npoints + 1];
        _ypoints = new int[_npoints + 1];
    }

    // fill our point arrays with stuff from DiscreteFunction at given scale
    public final void setFunction(DiscreteFunction diskViewData, CoordinateTransformer trans) {
        // The arrays are sized from the range maximum, and indices 0 to width-1 are filled from
        // the function mapped to frame coordinates.
        createPointArray(diskViewData.getRange().getMax());
        double value;
        int xscale = diskViewData.getRange().width();
        for (int i = 0; i < xscale; i++) {
            value = diskViewData.getValue(i);
            setPoint(i, trans.channelToFrameX(i, xscale), trans.scaleToFrameY(value));
        }
    }

    public final int getNumPoints() {
       return _npoints;
    }

    public final boolean getRectilinear() {
        return _rectilinear;
    }

    public void setRectilinear(boolean rectilienear) {
        _rectilinear = rectilienear;
    }

    public void setLocation(int xOff, int yOff) {
        // offsets needed to move all points to the new location
        int x = xOff - getX();
        int y = yOff - getY();
        for (int i = 0; i < _npoints; i++) {
            _xpoints[i] += x;
            _ypoints[i] += y;
        }
        clearCachedBounds();
    }

    public Point getLocation() {
        return getCachedBounds().getLocation();
    }

    public Dimension getSize() {
        return getCachedBounds().getSize();
    }

    public final void addPoint(Point p) {
        addPoint(p.x, p.y);
    }

    public void addPoint(int x, int y) {
        // growIfNeeded keeps the arrays at least five slots beyond the current count before the
        // new vertex is written at index _npoints.
        growIfNeeded();
        _xpoints[_npoints] = x;
        _ypoints[_npoints] = y;
        _npoints++;
        clearCachedBounds();
    }

    public Point getPointAt(int n) {
        // Out-of-range indices and invalidated figures yield null instead of throwing; callers
        // such as getDisplayQuadrantID rely on this.
        if (isValid() && n >= 0 && n < _npoints) {
            return new Point(_xpoints[n], _ypoints[n]);
        }
        return null;
    }

    /**
     * For a four-point quad layout, vertices 0 and 2 are the edge ends, vertex 1 is the corner and
     * vertex 3 is the inside point.
     */
    public List<Point> getSpiderEdgePoints() {
        List<Point> points = new ArrayList<Point>();
        points.add(getPointAt(0));
        points.add(getPointAt(2));
        return points;
    }

    public Point getCornerPoint() {
        return getPointAt(1);
    }

    /**
     * Returns a quadrant number or -1 when the figure is not a closed four-point quad whose corner
     * lies on the graph border. The number is 0 to 3, with 2 added when the corner's y is above
     * the inside point's y and 1 added when the corner's x is right of the inside point's x.
     */
    public int getDisplayQuadrantID() {
        if (!isClosed()) {
            return -1;
        }
        if (getNPts() != 4) {
            return -1;
        }
        Point corner = getCornerPoint();
        Point insidePoint = getInsidePoint();
        if (corner == null || insidePoint == null) {
            return -1;
        }
        List<Point> edgePoints = getSpiderEdgePoints();
        boolean mainStreet = false;
        boolean crossStreet = false;
        for (Point point : edgePoints) {
            // Each edge point must share the corner's x or y, so the two edges run along the
            // corner's axes.
            mainStreet |= point.x == corner.x;
            crossStreet |= point.y == corner.y;
        }
        if (!mainStreet || !crossStreet) {
            return -1;
        }
        Dimension dimension = getParentEditor().getGraphPhysicalDimension();
        // Rejects the corner if either coordinate lies strictly inside the band from 1 to the
        // dimension minus 10, so both must sit at or near a border.
        if (corner.x > 1 && corner.x < dimension.width - 10
                || corner.y > 1 && corner.y < dimension.height - 10) {
            return -1;
        }
        boolean xLeft;
        if (corner.x == insidePoint.x) {
            // When the corner and inside point share x, the side is decided by whether the corner
            // is at or left of zero.
            xLeft = corner.x <= 0;
        } else {
            xLeft = corner.x < insidePoint.x;
        }
        boolean yTop;
        if (corner.y == insidePoint.y) {
            // Likewise for shared y: only a corner exactly at y = 0 counts as top. Example: corner
            // (0,0) and inside (50,50) give yTop and xLeft, so the result is 2.
            yTop = corner.y == 0;
        } else {
            yTop = corner.y < insidePoint.y;
        }
        return (yTop ? 2 : 0) + (xLeft ? 0 : 1);
    }

    public Point getTranspose256PointAt(int n) {
        // Mirrors the point across the diagonal of a 256-pixel square: (10, 200) becomes (56,
        // 246).
        return new Point(256 - _ypoints[n], 256 - _xpoints[n]);
    }

    public void setPoint(int n, Point p) {
        setPoint(n, p.x, p.y);
    }

    public void setPoint(int n, ScalePoint p) {
        setPoint(n, (int) p.getX(), (int) p.getY());
    }

    /**
     * No bounds check and no cache clearing; callers that change the shape must call
     * clearCachedBounds themselves.
     */
    public void setPoint(int n, int x, int y) {
        _xpoints[n] = x;
        _ypoints[n] = y;
    }

    protected final boolean canMoveVertex(int vertex) {
        return vertex >= 0 && vertex < _npoints;
    }

    public void moveVertex(int vertex, Point p) {
        moveVertex(vertex, p.x, p.y);
    }

    /**
     * Rectilinear figures keep their coordinates, but the bounds cache is still cleared.
     */
    public void moveVertex(int vertex, int x, int y) {
        if (!_rectilinear) {
            _xpoints[vertex] = x;
            _ypoints[vertex] = y;
        }
        clearCachedBounds();
    }

    public void removePoint(int n) {
        // Polygons with fewer than three points are never reduced.
        if (_npoints < 3) return;
        int[] temparray = new int[_npoints];

        // End vertices, and any vertex of a non-rectilinear figure, are removed by shifting the
        // tail down one slot through a temporary array.
        if (!_rectilinear || n == 0 || n == _npoints - 1) {
            System.arraycopy(_xpoints, n + 1, temparray, 0, _npoints - n - 1);
            System.arraycopy(temparray, 0, _xpoints, n, _npoints - n - 1);
            System.arraycopy(_ypoints, n + 1, temparray, 0, _npoints - n - 1);
            System.arraycopy(temparray, 0, _ypoints, n, _npoints - n - 1);
            --_npoints;
        } else {
            // For an interior vertex of a rectilinear figure the count stays the same; the vertex
            // instead takes coordinates from its neighbours so the adjoining edges stay
            // axis-aligned.
            if (n % 2 == 0) {
                // n is an even vertex (changes x, not y, will check prev y)
                _xpoints[n] = _xpoints[n + 1];
                _ypoints[n] = _ypoints[n - 1];
            } else {
                // n is an odd vertex (changes y, not x, will check prev x)
                _xpoints[n] = _xpoints[n - 1];  // this is selected vertex
                _ypoints[n] = _ypoints[n + 1];
            }
        }
        clearCachedBounds();
    }

    /**
     * The new vertex goes after index n; with n = -1, as when findHandle finds nothing, it becomes
     * vertex 0.
     */
    public void insertPoint(int n, int x, int y) {
        // setNPts resizes the arrays to exactly the new count, so the last slot is free before the
        // shift.
        setNPts(_npoints + 1);
        // Shifts from the end back to n+2 so each element moves before its old slot is
        // overwritten.
        for (int i = _npoints - 1; i > n + 1; i--) {
            _xpoints[i] = _xpoints[i - 1];
            _ypoints[i] = _ypoints[i - 1];
        }
        _xpoints[n + 1] = x;
        _ypoints[n + 1] = y;
        clearCachedBounds();
    }

    protected void growIfNeeded() {
        growTo(_npoints + 4);
    }

    protected void growTo(int minimumPoints) {
        int[] temparray;

        // Reallocates when fewer than two slots would remain beyond minimumPoints. Example: from
        // empty arrays with no points, growTo(4) allocates 16 slots.
        if (minimumPoints + 1 >= _xpoints.length) {
            temparray = new int[2 * minimumPoints + 8];
            // Only the _npoints used entries are copied.
            System.arraycopy(_xpoints, 0, temparray, 0, _npoints);
            _xpoints = temparray;

            temparray = new int[2 * minimumPoints + 8];
            System.arraycopy(_ypoints, 0, temparray, 0, _npoints);
            _ypoints = temparray;
        }
    }

    // return a vector of all the points in this poly
    public final Vector<Point> getPointsVector() {
        Vector<Point> vec = new Vector<Point>();
        for (int i = 0; i < _npoints; i++) {
            vec.addElement(new Point(_xpoints[i], _ypoints[i]));
        }
        return vec;
    }

    public final Point getFirstPoint() {
        return getPointAt(0);
    }

    public final Point getLastPoint() {
        return getPointAt(_npoints - 1);
    }

    public void finalizeCreate() {
        super.finalizeCreate();
        fCreating = false;
    }

    public final Point getClosestPoint(Point loc) {
        // Only the used vertices are searched.
        return Geometry.ptClosestTo(_xpoints, _ypoints, _npoints, loc);
    }

    public void doPaint(Graphics2D graphics2D) {
        if (graphics2D == null || getNumPoints() == 0) {
            return;
        }

        // The previous antialiasing hint is saved so it can be restored at the end of painting.
        Object oldHint = graphics2D.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        Gate gate = getGate();
        // A gate overrides the figure's own fill flag, tint colour and inside/outside mode on
        // every paint.
        if (gate != null) {
            _filled = gate.getTinted();
            if (_filled) {
                setFillColor(gate.getTint());
            }
            fInside = !gate.getNot();
        }

        // Null when no clip is set; the clip is narrowed and later restored only when one exists.
        Rectangle oldClip = graphics2D.getClip() == null ? null : graphics2D.getClipBounds();
        if (fRestrictClip && oldClip != null) {
            Rectangle rect = getBounds().intersection(oldClip);
            graphics2D.setClip(rect.x, rect.y, rect.width, rect.height);
        }

        // filled version...
        Color fillColor = getFillColor();
        boolean fFilled = _filled;

        GeneralPath path;
        // Smooth figures use a curved path through the vertices, and others use straight segments.
        if (isSmooth()) {
            path = GeometryUtil.getSmoothPath(_xpoints, _ypoints, _npoints);
        } else {
            path = GeometryUtil.getPath(_xpoints, _ypoints, _npoints);
        }


        boolean glassBall = false;
        // Fill is skipped when painting to the WMF graphics context.
        if (fFilled && !(graphics2D instanceof WMFGraphics2D)) {
            graphics2D.setColor(fillColor);
            Composite oldComposite = graphics2D.getComposite();
            if (_filled || _closed || glassBall) {
                // Gated figures are filled at fixed 30% opacity; an alpha of effectively 1 keeps
                // the current composite.
                float alpha = gate != null ? .3f : getAlpha();
                if (Math.abs(1 - alpha) > .00001) {
                    graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
                }
                if (fInside) {
                    graphics2D.fill(path);
                } else {  // darken outside
                    // For an inverted gate, everything outside the path within a large rectangle
                    // from the origin is filled, darkening the outside.
                    final Area rect = new Area(new Rectangle(0, 0, Short.MAX_VALUE, Short.MAX_VALUE));
                    Area clip = new Area(path);
                    rect.subtract(clip);
                    graphics2D.fill(rect);
                }
            }
            graphics2D.setComposite(oldComposite);
        }
        Composite oldComposite = graphics2D.getComposite();
        // The outline is always drawn fully opaque, whatever alpha the fill used.
        graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
        if (isLineWidth()) {
            graphics2D.setColor(getLineColor());
            graphics2D.setStroke(lineWeightToStroke());
            graphics2D.draw(path);
            // The path ends at the last vertex, so the closing edge is drawn separately unless
            // tracking, a histogram, or an open outline.
            if (!getTracking() && !isHistogram() && isClosed()) {   // close the outline
                graphics2D.drawLine(_xpoints[_npoints - 1], _ypoints[_npoints - 1], _xpoints[0], _ypoints[0]);
            }
        }
        graphics2D.setComposite(oldComposite);

        drawAnnotation(graphics2D);

        // Vertex handles are drawn only for quad figures shown in a graph editor.
        if (isQuad() && getParentEditor().isGraphEditor()) {
            drawHandles(graphics2D);
        }

        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);

        if (fRestrictClip && graphics2D != null && oldClip != null) {
            graphics2D.setClip(oldClip.x, oldClip.y, oldClip.width, oldClip.height);
        }
    }

    public final boolean nearStartPt(int x, int y) {
        Point p = getFirstPoint();
        return p != null && Math.abs(p.x - x) < nearPtThreshold
                && Math.abs(p.y - y) < nearPtThreshold;
    }

    public void drawHandles(Graphics2D graphics2D) {
        if (!isEnabled()) {
            return;
        }
        graphics2D.setColor(Color.darkGray);
        // draw square handles at all vertices
        for (int i = 0; i < _npoints; i++) {
            // Each handle is a square offset up and left of its vertex by the border size.
            graphics2D.fillRect(_xpoints[i] - getBorderX(graphics2D), _ypoints[i] - getBorderY(graphics2D),
                    getHandX(graphics2D), getHandY(graphics2D));
        }
    }

    @Override
    public Point getInsidePoint() {
        return getPointAt(3);
    }

    protected boolean near(Point p1, Point p2, int limit) {
        if (p1 == null || p2 == null) {
            return false;
        }
        // Inclusive on both axes, so a limit of 4 accepts offsets from -4 to 4.
        return Math.abs(p1.x - p2.x) <= limit && Math.abs(p1.y - p2.y) <= limit;
    }

    public int findHandle(Point p) {
        // overridden because the Rectangle one relies on Rectangles
        int[] ax = _xpoints;
        int[] ay = _ypoints;
        // The lowest-indexed vertex within slop wins when handles overlap.
        for (int nCount = 0; nCount < _npoints; nCount++) {
            Point p2 = new Point(ax[nCount], ay[nCount]);
            if (near(p, p2, slop)) {
                return nCount;
            }
        }
        return -1;
    }

    // Return the handle index the given point is on, -1 if none, -2 if inside the figure
    public int pointToHandleIndex(Point p) {
        if (!isEnabled()) {
            return -1;
        }
        int n;
        if ((n = findHandle(p)) >= 0) {
            return n;
        }

        // check target selector
        if (isPointInAnnotationBox(p)) {
            // Annotation hits return a value at or above zero, so hitFig treats them as hits.
            return 999;  // pick _any_ non-bogus return value for superclass to handle
        }

        // check inside poly, -2 is drag
        return isValid() && Geometry.ptInRect(p, getBounds())
                && new Polygon(_xpoints, _ypoints, _npoints).contains(p) ? -2 : -1;
    }

    public void setMovingVertex(int vertex) {
        fMovingVertex = vertex;
    }

    public int getMovingVertex() {
        return fMovingVertex;
    }

    public void doResize(MouseEvent e) {
        trackDrag(e);
    }

    public void trackDrag(MouseEvent e) {
        // During creation vertex 0 is the anchor rather than a vertex being moved, so the drag
        // falls through to moving the last, tracking vertex.
        boolean fMovingExisting = getMovingVertex() >= 0 && !(fCreating && getMovingVertex() == 0);
        int pointCount = getNumPoints();
        // The vertex index is taken before the freehand step may append a point, so it still names
        // the previous last vertex.
        int vertex = fMovingExisting ? getMovingVertex() : pointCount - 1;

        Point p = e.getPoint();
        Point prev = getPointAt(pointCount - 2);

        if (isFreehand()) {
            processFreehandDrag(e, fMovingExisting);
        } else if (isQuad()) {
            boolean tic = true;
            // Quad drags pin y to 248 and let only x follow the mouse.
            int yonly = 248;
            if (tic) {
                p = new Point(p.x, yonly);
            }
        } else if (Editor.isConstrainedDrag(e) && !fMovingExisting) {
            Point rawPt = e.getPoint();
            if (prev != null) {
                p = snap45(prev.x, prev.y, rawPt);
            }
        }
        // Freehand drags also reach here, moving the tracking vertex to the mouse after any point
        // was appended.
        moveVertex(vertex, p);
        }

    private void processFreehandDrag(MouseEvent e, boolean fMovingExisting) {
         int pointCount = getNumPoints();
         // The previous fixed point sits one before the last vertex, which follows the mouse.
         Point lastPt = getPointAt(pointCount - 2);
         int x = e.getX();
         int y = e.getY();
         Point currPt = e.getPoint();
         // With fewer than two vertices there is no previous point, so one is appended right away.
         if (lastPt == null) {
             addPoint(x, y);
         } else {
            double dist = lastPt == null ? 0 : PointUtil.distance(lastPt, currPt);

            // distance limit so tiny mouse moves don't generate lots of extra points
            if (dist > kFreehandDistThreshold || lastPt == null) {
                boolean doAddHistory = true;
                if (pointCount >= 2 && lastPt != null) {
                    Point ptDouble = getPointAt(pointCount - 3);
                    if (ptDouble == null) {
                        doAddHistory = true;
                    } else {
                        double dstFromDouble = PointUtil.distance(currPt, ptDouble);
                        double dstFromLast = PointUtil.distance(lastPt, ptDouble);
                        double bendDist = dstFromLast + dist;
                        // Compares the two-step path through the previous point with the direct
                        // distance. Example: (0,0), (20,0), (20,20) gives 40/28.3 ≈ 1.41, above
                        // 1.04, so the corner is kept.
                        double ratio = bendDist / dstFromDouble;
                        if (ratio > kBendThreshold) {
                            doAddHistory = true;
                        } else if (dist / ratio > kLenThreshold) {
                            doAddHistory = true;
                        } else {
                            doAddHistory = false;
                        }
                    }
                }
                // Dragging an existing vertex of a freehand figure repaints but never adds points.
                if (doAddHistory && !fMovingExisting) {
                    addPoint(x, y);
                }
                getParentEditor().repaint();
            }
        }
    }

    public static Point snap45(int ptPrevX, int ptPrevY, Point pt) {
        final int centroidx = ptPrevX;
        final int centroidy = ptPrevY;
        int movingx = (int) pt.getX();
        int movingy = (int) pt.getY();
        Point deltaPoint = new Point();

        final int xdelta = movingx - centroidx;
        final int ydelta = movingy - centroidy;

        // Nearly horizontal moves keep the previous y, and nearly vertical ones the previous x.
        // Otherwise x is set so the step is diagonal: from (0,0), (30,10) becomes (30,0) and
        // (30,20) becomes (20,20).
        if (Math.abs(xdelta) > 2.41 * Math.abs(ydelta)) {
            deltaPoint.setLocation(movingx, centroidy);
        } else if (Math.abs(ydelta) > 2.41 * Math.abs(xdelta)) {
            deltaPoint.setLocation(centroidx, movingy);
        } else {
            int possx = centroidx + Math.abs(ydelta) * (xdelta < 0 ? -1 : 1);
            movingx = possx;
            deltaPoint.setLocation(movingx, movingy);
        }
        return deltaPoint;
    }

    public void mouseReleased(MouseEvent e) {
        if (!isFreehand()) {
            // Non-freehand releases are consumed so later listeners do not act on them.
            e.consume();   // only permit event duplication on mouse DOWN (or while drawing free hand)
        }
    }

    public void startResize(Point p) {
        int n = findHandle(p);
        // Stores -1 when no vertex is under the point, which makes trackDrag move the last vertex.
        setMovingVertex(n);
    }

    public boolean handleModifiedResize(MouseEvent e) {
        boolean altKey = e.isAltDown();
        boolean ctrlKey = SwingUtil.isControlDown(e);

        // Alt with control inserts a vertex after the one under the click and returns false; Alt
        // alone deletes the clicked vertex when more than three remain.
        if (altKey) {    // delete/insert node
            Point p = e.getPoint();
            int vertex = findHandle(p);          // get index of node under click
            if (ctrlKey) {
                insertPoint(vertex, p.x, p.y);
                SoundUtil.playSound("click");
                return false;
            }
            if (vertex >= 0 && _npoints > 3) {
                removePoint(vertex);
                getParentEditor().repaint();
                SoundUtil.playSound("click");
            }
        }
        return altKey;
    }

    public int getNPts() {
        return _npoints;
    }

    public void setNPts(int n) {
        // An unchanged count returns early, so the arrays keep any spare slots.
        if (n == _npoints) {
            return;
        }
        if (_xpoints != null) {
            // Arrays.copyOf truncates or zero-pads to exactly n, dropping spare capacity.
            _xpoints = Arrays.copyOf(_xpoints, n);
        }
        if (_ypoints != null) {
            _ypoints = Arrays.copyOf(_ypoints, n);
        }
        _npoints = n;
    }

    public boolean shouldStartResize(int handle) {
        return handle == 5 || super.shouldStartResize(handle);
    }

    public boolean isReshapable() {
        return true;
    }

    public Fig hitFig(Point p, boolean resizable) {
        if (!isEnabled()) {
            return null;
        }
        int n = pointToHandleIndex(p);
        // Hits on a vertex, the annotation box (999) or the polygon interior all select this
        // figure.
        if (n == -2 || n >= 0) {
            return this;
        }
        return null;
    }

    public void setSize(double width, double height) {
        Rectangle bounds = getBounds();
        // Zero or negative target sizes, or a degenerate current box, leave the figure unchanged.
        if (!(width > 0 && height > 0 && bounds.width > 0 && bounds.height > 0)) {
            return;
        }
        for (int i = 0; i < _npoints; i++) {
            // Each vertex is scaled about the box's top-left. Example: box x = 10, width 20, new
            // width 40 moves x = 30 to 10 + 20*40/20 = 50.
            _xpoints[i] = (int) (bounds.x + ((double) (_xpoints[i] - bounds.x) * width / bounds.width));
            _ypoints[i] = (int) (bounds.y + ((double) (_ypoints[i] - bounds.y) * height / bounds.height));
        }
        clearCachedBounds();
    }

    public void setBoundsUnrestricted(int x, int y, int w, int h) {
        // Changes the cached rectangle in place; it holds until the next clearCachedBounds, when
        // it is recomputed from the points.
        getCachedBounds().setBounds(x, y, w, h);
    }

   // compute the sum of this polygon's straight line coords perimeter
    public final int getPerimeterLength() {
        int perimeterLength = 0;
        for (int i = 0; i < _npoints - 1; i++) {
            int xDelta = _xpoints[i + 1] - _xpoints[i] ;
            int yDelta = _ypoints[i + 1] - _ypoints[i] ;
            // Each segment length is truncated to an integer before summing, so the total can fall
            // short of the true perimeter.
            int segmentLength = (int) Math.sqrt(xDelta * xDelta + yDelta * yDelta) ;
            perimeterLength += segmentLength;
        }
        // add the last connecting line
        int xDelta = _xpoints[_npoints - 1] - _xpoints[0] ;
        int yDelta = _ypoints[_npoints - 1] - _ypoints[0] ;
        int segmentLength = (int) Math.sqrt(xDelta * xDelta + yDelta * yDelta) ;
        perimeterLength += segmentLength;

        return perimeterLength;
    }

    public boolean hit(Rectangle rectangle) {
        if (!isEnabled()) {
            return false;
        }
        return getPolygon().intersects(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    protected void clearCachedBounds() {
        bounds = null;
    }

    protected Rectangle getCachedBounds() {
        if (bounds == null) {
            bounds = calculatePolyBounds();
        }
        return bounds;
    }

    protected Rectangle calculatePolyBounds() {
        return getPolygon().getBounds();
    }

    protected int findIndexOfFirstLessYValue(int y, boolean forward) {
        // Scans forward from the first vertex or backward from the last, returning the first index
        // whose y is above the given y, or -1.
        int start = forward ? 0 : getNPts() - 1;
        int inc = forward ? 1 : -1;
        int end = forward ? getNPts() : -1;
        for (int i = start; i != end; i += inc) {
            if (_ypoints[i] < y) {
                return i;
            }
        }
        return -1;
    }

    public int getSumPointY() {
        int sumY = 0;
        for (int i = 0; i < _npoints; i++) {
            // Each vertex contributes its height above y = 254; vertices below that line give
            // negative amounts.
            sumY += 256 - (_ypoints[i] + 2);
        }
        return sumY;
    }

    public boolean ptInDragZone(Point p) {
        return pointToHandleIndex(p) == -2;
    }

    public boolean shouldAbortAtOrigin(boolean resizeOnly) {
        if (isFreehand()) {
            // Freehand strokes with fewer than four points are dropped.
            return getNPts() < 4;
        }
        return false;
    }

    public void scale(double xScale, double yScale) {
        for (int i = 0; i < _npoints; i++) {
            // Scales about the origin with rounding, and does not clear the bounds cache.
            _xpoints[i] = (int) Math.round(_xpoints[i] * xScale);
            _ypoints[i] = (int) Math.round(_ypoints[i] * yScale);
        }
    }

    public Point getCenterPoint() {
        // The centre is the middle of the min/max box, not the average of the vertices.
        int leftVal = Integer.MAX_VALUE;
        int topVal = Integer.MAX_VALUE;
        int rightVal = Integer.MIN_VALUE;
        int bottomVal = Integer.MIN_VALUE;
        for (int i = 0; i < _npoints; i++) {
            if (_xpoints[i] < leftVal) {
                leftVal = _xpoints[i];
            }
            if (_xpoints[i] > rightVal) {
                rightVal = _xpoints[i];
            }

            if (_ypoints[i] < topVal) {
                topVal = _ypoints[i];
            }
            if (_ypoints[i] > bottomVal) {
                bottomVal = _ypoints[i];
            }
        }
        return new Point((int) Math.round(((double) leftVal + rightVal) / 2.0), (int) Math.round(((double) topVal + bottomVal) / 2.0));
    }

    public void normalizeForHistogram(double targetSum) {
        int pointSum = getSumPointY();
        for (int i = 0; i < _npoints; i++) {
            // Heights are rescaled in proportion so they total targetSum. Example: heights 10 and
            // 30 with target 80 become 20 and 60, that is y 234 and 194. Vertices with no positive
            // height are left unchanged.
            int topDist = 256 - (_ypoints[i] + 2);    // _ypoints and topDist are INVERTED below
            if (topDist > 0) {
                double pct = (double) topDist / pointSum;
                double distTarget = targetSum * pct;
                int finalDist = (int) Math.round(distTarget);
                _ypoints[i] = 256 - finalDist - 2;
            }
        }
    }

    // scale to pct of current (scale factor in pts)
    public void scaleDrag(Point p, Point mousePt) {
        Point center = getCenterPoint();
        long refDistSquared = PointUtil.distanceSquared(p, center);
        long mouseDistSquared = PointUtil.distanceSquared(mousePt, center);
        // Squared distances under 100 mean the reference point or the mouse is within 10 pixels of
        // the centre, where the ratio would be unstable.
        if (mouseDistSquared < 100 || refDistSquared < 100) { //dist wouldn't make a big difference anyway
            return;
        }
        // The factor is the ratio of squared distances. Example: reference 20 pixels from the
        // centre and mouse 30 pixels away gives 900/400 = 2.25.
        double pct = (double) mouseDistSquared / (double) refDistSquared;
        // Shifting the centre to the origin makes scale, which works about the origin, grow the
        // shape about its own centre.
        translate(-center.x, -center.y);
        scale(pct, pct);
        translate(center.x, center.y);
    }

    public void reduce() {
        double percent = getPrefs().getDouble("private_autoGatingNumPolyPointsPercent",
                .1d);
        // The target count is a fraction of the current count, read from preferences with a
        // default of 10%, and raised to at least 20.
        int numPoly = (int) (_npoints * percent);

        if (numPoly == 0) return;
        if (numPoly < MIN_NUM_POLY_POINTS) {
            numPoly = MIN_NUM_POLY_POINTS;
        }
        if (_npoints <= numPoly) {
            return;
        }
        // Every period-th vertex is kept in place. Example: 150 points give a target of 15, raised
        // to 20, so the period is 7 and 22 points remain; 500 points keep 50.
        int period = _npoints / numPoly;

        if (period == 0) {
            return;
        }

        int n = 0;
        for (int i = 0; i < _npoints; i += period) {
            // In-place copying works because the write index n never passes the read index i.
            setPoint(n, _xpoints[i], _ypoints[i]);
            n++;
        }
        setNPts(n);
    }


    public boolean isSameLocation(FigPoly poly) {
        // Equal only when both figures have the same count and identical vertices in the same
        // order.
        if (poly.getNPts() != getNPts()) {
            return false;
        }
        for (int i = 0; i < getNPts(); i++) {
            if (!poly.getPointAt(i).equals(getPointAt(i))) {
                return false;
            }
        }
        return true;
    }
}
