/*
 * Draws and positions a text annotation for a gate figure, with an optional median cross and an
 * optional adjustment arrow. Painting goes through drawAnnotation. It measures the text with
 * getAnnotationSize and places it with getAnnotationRectangle, using either the anchor plus the
 * user offset or a quadrant corner for quad gates, then clamped inside the graph. Hit testing
 * reuses the same rectangle, so a click on the annotation maps to DRAG_ANNOTATION_HANDLE. The
 * offset fAnnoOffset is shared by placement, dragging through moveAnnoOffset, and XML persistence
 * through getElement and setElement. The gate, pop node and chart controller are all derived from
 * the graph node and parent controller set on the figure.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.graphics.Geometry;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.numeric.NumberMap;
import com.zaldaza.lib.xml.SElement;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.SwingConstants;

/**
 * Adds functionality to FigEditable so that gates may be annotated.
 */
public abstract class AnnotatedFig extends FigEditable {
    /**
     * Raw annotation text. Null or empty suppresses drawing, but only null also disables hit
     * testing on the annotation box.
     */
    protected String fjAnnotationRaw;

    /**
     * Dotted stroke used by drawXat for the single-axis median line.
     */
    private Stroke medianLineStroke;

    protected Point fAnnoOffset;      //offset of the annotation from its anchor point
    private boolean fShowAnnotation;
    private Font fFont;
    private TextTraits fTextTraits;

    /**
     * Backs getShowMedians and setShowMedians, and enables the median cross in drawAnnotation.
     */
    private boolean fShowRedCross;
    private boolean fShowAdjustment;
    private GraphNode fGraphNode;
    /**
     * An explicitly set controller overrides the editor's controller in getParentGraphController.
     */
    private AbstractGraphController fParentGraphController;    // the chart this gate is displayed on

    protected boolean fInside;

    /**
     * Anchor side read by getAnnoAnchor. init sets it from the preferences, which also zeroes the
     * offset.
     */
    private AnnotationPosition fAnnoAnchor;

    /**
     * Handle index that pointToHandleIndex reports when a point falls in the annotation box, so a
     * drag moves the annotation rather than the gate.
     */
    public static final int DRAG_ANNOTATION_HANDLE = 999;

    public AnnotatedFig(Editor parent_) {
        super(parent_);
        medianLineStroke = StrokeFactory.dottedStrokes[1];
        fAnnoOffset = new Point(0, 0);

        fShowAnnotation = true;
        fFont = null;
        fTextTraits = null;
        fShowRedCross = false;
        fShowAdjustment = false;
        fInside = true;
        fAnnoAnchor = AnnotationPosition.INSIDE;
        init();
    }

    /**
     * Runs the editor-only constructor first, so init resets the offset before setElement loads
     * the saved annoOffsetX and annoOffsetY. Reversing this order would discard the stored offset.
     */
    public AnnotatedFig(SElement element_, Editor parent_) {
        this(parent_);
        setElement(element_);
    }

    public AnnotatedFig(Rectangle bounds_, Editor parent_) {
        super(bounds_, parent_);
        medianLineStroke = StrokeFactory.dottedStrokes[1];
        fAnnoOffset = new Point(0, 0);

        fShowAnnotation = true;
        fFont = null;
        fTextTraits = null;
        fShowRedCross = false;
        fShowAdjustment = false;
        fInside = true;
        fAnnoAnchor = AnnotationPosition.INSIDE;
        init();
    }

    public AnnotatedFig(Rectangle bounds_, Color lineColor_, Color fillColor_, Editor parent_) {
        super(bounds_, lineColor_, fillColor_, parent_);
        medianLineStroke = StrokeFactory.dottedStrokes[1];
        fAnnoOffset = new Point(0, 0);

        fShowAnnotation = true;
        fFont = null;
        fTextTraits = null;
        fShowRedCross = false;
        fShowAdjustment = false;
        fInside = true;
        fAnnoAnchor = AnnotationPosition.INSIDE;
        init();
    }

    /**
     * Takes the anchor side from the preferences. setAnnoAnchor also zeroes fAnnoOffset, so
     * calling this after an offset has been loaded would lose that offset.
     */
    private void init() {
        AnnotationPosition pos = getPrefs().getGateAnnotationPosition();
        setAnnoAnchor(pos);
    }

    /**
     * This figure has no vertices of its own: the point count is zero, point queries return an
     * empty array or null, point insertion does nothing, and getEndPtIndex reports -1.
     */
    public int getNumPoints() {
        return 0;
    }

    public Point[] getPoints() {
        return new Point[0];
    }

    public Point getPoint(int i_) {
        return null;
    }

    public void insertPoint(int where_, int x_, int y_) {
    }

    /**
     * Snaps to the nearest point on the bounding rectangle, since there are no vertices to snap
     * to.
     */
    public Point getClosestPoint(Point p_) {
        return Geometry.ptClosestTo(getBounds(), p_);
    }

    public void addPoint(int x_, int y_) {
    }

    public int getEndPtIndex(Point p_) {
        return getEndPtIndex(p_.x, p_.y);
    }

    public int getEndPtIndex(int x_, int y_) {
        return -1;
    }

    public void setAnnotation(String annotation) {
        fjAnnotationRaw = annotation;
        if (verbose)
            System.out.println("Setting annotation to " + annotation);
    }

    public String getAnnotationString() {
        return fjAnnotationRaw;
    }

    public int getAnnoOffsetX() {
        return fAnnoOffset.x;
    }

    public int getAnnoOffsetY() {
        return fAnnoOffset.y;
    }

    public Point getAnnoOffset() {
        return fAnnoOffset;
    }

    public void setAnnoOffsetX(int x_) {
        setAnnoOffset(new Point(x_, fAnnoOffset.y));
    }

    public void setAnnoOffset(int x_, int y_) {
        setAnnoOffset(new Point(x_, y_));
    }

    /**
     * Moves the annotation offset by the given amount.
     */
    public void moveAnnoOffset(int dx_, int dy_) {
        // Mutates the stored Point in place, so any caller holding the object returned by
        // getAnnoOffset sees the change.
        fAnnoOffset.x += dx_;
        fAnnoOffset.y += dy_;
    }

    /**
     * Stores the caller's Point by reference, so later moveAnnoOffset calls modify that same
     * object.
     */
    public void setAnnoOffset(Point p_) {
        fAnnoOffset = p_;
    }

    public boolean getShowAnnotation() {
        return fShowAnnotation;
    }

    public void setShowAnnotation(boolean showAnnotation_) {
        fShowAnnotation = showAnnotation_;
    }

    public Font getFont() {
        // When no font was set, falls back to the font of the layoutGates stylesheet text traits
        // in the editor preferences. Hit testing measures the annotation with this font.
        return fFont == null ? ((TextTraits) getLEditor().getPrefs().get((BaseDescriptor) FJPrefsFJML.Stylesheet.layoutGates)).getFont()
                : fFont;
    }

    public void setFont(Font f_) {
        fFont = f_;        // if null, then use the default stored in the preferences
    }

    public TextTraits getTextTraits() {
        return fTextTraits;
    }

    public void setTextTraits(TextTraits traits_) {
        fTextTraits = traits_;
    }

    public boolean getShowMedians() {
        return fShowRedCross;
    }

    public void setShowMedians(boolean x_) {
        fShowRedCross = x_;
    }

    public boolean getShowAdjustment() {
        return fShowAdjustment;
    }

    public void setShowAdjustment(boolean x_) {
        fShowAdjustment = x_;
    }

    public void setShowAdjustment(Point p_) {
        fShowAdjustment = true;
    }

    public void setGraphNode(GraphNode node_) {
        fGraphNode = node_;
    }

    public GraphNode getGraphNode() {
        // Alias for getNode.
        return getNode();
    }

    public GraphNode getNode() {
        return fGraphNode;
    }

    public PopNode getPopNode() {
        return getNode() instanceof PopNode ? (PopNode) getNode() : null;
    }

    public Gate getGate() {
        // Null unless the node is a PopNode that yields a gate.
        return getPopNode() == null ? null : getPopNode().getGate();
    }

    public SElement getElement() {
        // Adds the annotation offset as annoOffsetX and annoOffsetY attributes to the element
        // built by the superclass. setElementSelf reads the same names back.
        SElement element = super.getElement();
        element.setInt("annoOffsetX", fAnnoOffset.x);
        element.setInt("annoOffsetY", fAnnoOffset.y);
        return element;
    }

    public void setElement(SElement element_) {
        super.setElement(element_);

        setElementSelf(element_);
    }

    private void setElementSelf(SElement element_) {
        // A null element leaves the current offset untouched.
        if (element_ == null) {
            return;
        } else {
            setAnnoOffset(element_.getInt("annoOffsetX"), element_.getInt("annoOffsetY"));
        }
    }

    protected boolean hasMultiLineAnnotation() {
        return StringUtil.isMultiline(fjAnnotationRaw);
    }

    protected int numberOfAnnotationLines() {
        return StringUtil.lineCount(fjAnnotationRaw);
    }

    public void setParentGraphController(AbstractGraphController parent_) {
        fParentGraphController = parent_;
    }

    /**
     * Prefers a controller set explicitly, for example by doPaint from a chart box, and otherwise
     * asks the parent editor. Returns null when neither exists, which disables medians and
     * quadrant placement.
     */
    public AbstractGraphController getParentGraphController() {
        if (fParentGraphController != null)
            return fParentGraphController;
        else {
            if (getParentEditor() == null)
                return null;
            else
                return getParentEditor().getGraphController();
        }
    }

    public boolean hasParentGraph() {
        return getParentGraphController() != null;
    }

    public void doPaint(Graphics2D g, FigChartBox mgr_) {
        // Recording the chart's controller before painting lets getDisplayQuadrantID and the
        // median drawing use that chart's graph spec and transformer.
        if (mgr_ != null)
            setParentGraphController(mgr_.getController());

        doPaint(g);
    }

    public void drawAnnotation(Graphics g) {
        if (g == null)
            return;

        // Casts unconditionally, so the graphics passed in must be a Graphics2D.
        Graphics2D g2 = ((Graphics2D) g);

        // save color
        Color col = g.getColor();

        PopNode pn = getPopNode();
        Gate gate = getGate();

        String str = fjAnnotationRaw;
        int fontOffset = 0;
        Rectangle annoRect = null;

        if (str != null && str.length() > 0 && fShowAnnotation) {
            // Text traits are fetched lazily from the graph stylesheet and cached in the field, so
            // getTextTraits returns them after the first paint.
            if (fTextTraits == null)
                fTextTraits = (TextTraits) getLEditor().getPrefs().get((BaseDescriptor) FJPrefsFJML.Stylesheet.graph);
            if (fTextTraits != null) {
                g.setFont(fTextTraits.getFont());
                g.setColor(fTextTraits.getColor());
            }

            FontMetrics fasc = g.getFontMetrics();
            int alignment = 0;//quad anno gets alignment depending on quad position
            // Quad gates use SwingConstants values: quadrants 1 and 3 get RIGHT (4), and 0 and 2
            // get LEFT (2). Other gates keep CENTER (0). RIGHT right-aligns each multi-line row
            // and shifts the box left by half its width.
            int qid = getDisplayQuadrantID();
            if (qid >= 0) {
                if (qid == 3 || qid == 1)
                    alignment = 4;
                else
                    alignment = 2;
            }
            annoRect = getAnnotationRectangle(fasc, alignment);
            fontOffset = fasc.getHeight();

            Color fillColor = null;
            // The background is filled only when the gate asks to erase under its annotation, the
            // pop node has a parent, and transparent annotations are turned off in the
            // preferences.
            if (gate != null && gate.getEraseUnderAnnotation() && pn != null && pn.getParent() != null) { // fill gate fillColor if there is a filled background for this gate
            	if(!getPrefs().getTransparentAnnotation())	{//check if we're transparent
                fillColor = pn.getParent().getGraphSpec().getBackColor();

                // On an LEChartController, the main chart's fill color replaces the graph spec's
                // back color.
                if (getParentGraphController() instanceof LEChartController)
                    fillColor = ((LEChartController) getParentGraphController()).getMainChart().getFillColor();
                fillAnnotationBg(g2, annoRect, fillColor);
            	}
            }

            // Forces an opaque source-over composite so the text is drawn at full opacity whatever
            // composite the caller left set. It is not restored afterwards.
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f));

            Point start = annoRect.getLocation();
            int wrapWidth = (int) annoRect.getWidth();
            if (hasMultiLineAnnotation()) {
                drawMultiLineAnnotation(g2, start, fontOffset, wrapWidth, alignment, fasc);
            } else {
                // drawString takes the baseline, so one font height is added to the box's top to
                // place the first line inside the box.
                g2.drawString(str, start.x, start.y + fontOffset);
            }
        }

        //paint the median schmo
        g2.setColor(col);
        AbstractGraphController mgr = getParentGraphController();
        // Medians are drawn only for populations with a sample and more than ten events, and only
        // when the controller supplies a coordinate transformer.
        if (getShowMedians() && mgr != null && pn != null && pn.getSample() != null && pn.getCount() > 10) {
            CoordinateTransformer ct = mgr.getCoordinateTransformer();
            if (ct != null) {


                GraphSpec gspec = mgr.getGraphSpec();
                String xname = gspec.getXAxisName();
                String yname = gspec.getYAxisName();
                // Only non-empty axis names are requested, so a one-axis graph asks for a single
                // median.
                List cols = new ArrayList();
                if (xname != null && !xname.isEmpty()) {
                    cols.add(xname);
                }
                if (yname != null && !yname.isEmpty()) {
                    cols.add(yname);
                }

                NumberMap medians = pn.requestMedians(cols, true);
                // drawXat draws a cross for two medians, and a vertical dotted line when the y
                // value is NaN.
                drawXat(g2, medians.get(xname), medians.get(yname), ct);
            }
        }

        // show the adjusment offset, if desired
        if (getShowAdjustment() && gate != null) {
            Color pen = Color.black;

            // get the adjusment target
            if (gate.getAdjustmentOffset() != null) {
                boolean range = gate.isRange();

                Point offset = gate.getAdjustmentOffset();
                Rectangle bnds = getBounds();
            
                /* the line starts from the left or right if offset.x is
                negative. It either starts at the top if offset.y is negative
                or at the bottom of the gate, if offset.y is positive, plus a 
                tad more if we are looking at middle of a range */

                int x0 = offset.x < 0 ? getRight() : getX();
                int y0 = (offset.y < 0 ? getBottom() : getY()) + (range ? 10 : 0);

                g.setColor(pen);

                int x1 = (int) bnds.getCenterX();
                int y1 = (int) bnds.getCenterY();


                // The arrow runs from the gate centre back by the adjustment offset. For example,
                // centre (140,70) and offset (20,-10) give an end point of (120,80), and range
                // gates add 10 to y.
                int x2 = x1 + -offset.x;
                int y2 = y1 + -offset.y + (range ? 10 : 0);

                Stroke prev_stroke = g2.getStroke();
                g2.setStroke(StrokeFactory.strokes[2]);
                // draw a line from the origin to the tip of the arrow
                if (isRangeGate())
                    y1 = y2;

                // For range gates, y1 was set to y2 just above, so the line is horizontal.
                g2.drawLine(x1, y1, x2, y2);
                // and draw the arrow there
                FigLine.paintArrowhead(g, new Point(x2, y2), new Point(x1, y1), 6, 6, pen);

                g2.setStroke(prev_stroke);
            }
        }
    }

    /**
     * Removes a leading prefix when the text starts with "2D:", then draws each newline-separated
     * line one font height apart. Lines are right-aligned within wrapWidth for alignment 4,
     * centred for 0 and left-aligned otherwise. Example: with wrapWidth 100, a 60-pixel line
     * starts at x+40 for 4 and at x+20 for 0. StringTokenizer drops blank lines, so they take no
     * vertical space.
     */
    private void drawMultiLineAnnotation(Graphics2D g, Point start, int fontOffset, int wrapWidth, int alignment, FontMetrics fasc) {
        String str = fjAnnotationRaw;
        if (str.startsWith("2D:")) {
            str = str.substring(4);
        }
        StringTokenizer s = new StringTokenizer(str, "\n");
        String line;
        int d = start.y + fontOffset;
        while (s.hasMoreTokens()) {
            line = s.nextToken();
            int left = start.x;
            int lineWidth = fasc.stringWidth(line);
            if (alignment == 4)
                left += wrapWidth - lineWidth;
            else if (alignment == 0)
                left += (wrapWidth - lineWidth) / 2;
            g.drawString(line, left, d);
            d += fontOffset;
        }
    }

    private boolean isRangeGate() {
        return getGate() != null && getGate().isRange();
    }

    /**
     * Simpler left-aligned variant with no prefix handling; it also drops blank lines.
     */
    protected void drawMultiLineAnnotation(Graphics2D g, Point start, int fontOffset) {
        StringTokenizer s = new StringTokenizer(fjAnnotationRaw, "\n");
        String line;
        int d = start.y + fontOffset;
        while (s.hasMoreTokens()) {
            line = s.nextToken();
            g.drawString(line, start.x, d);
            d += fontOffset;
        }
    }

    /**
     * Width is the widest line but at least 32 for multi-line text, or the exact width of a single
     * line. Height is the line count times the font height, plus half a line. Example: two lines
     * at height 12 give 12*2+6 = 30. With no metrics or no text, lines stays 0, which gives 32 by
     * 8.
     */
    public Dimension getAnnotationSize(FontMetrics f_) {
        int h = 16;
        int width = 32;
        int lines = 0;
        if (f_ != null && fjAnnotationRaw != null) {
            h = f_.getHeight();
            if (hasMultiLineAnnotation()) {
                StringTokenizer s = new StringTokenizer(fjAnnotationRaw, "\n");
                String line;
                while (s.hasMoreTokens()) {
                    lines++;
                    line = s.nextToken();

                    width = Math.max(width, f_.stringWidth(line));
                }
            } else {
                lines = 1;
                width = f_.stringWidth(fjAnnotationRaw);
            }
        }
        h = h * lines + h / 2;

        return new Dimension(width, h);
    }

    public void drawXat(Graphics2D g_, double x_, double y_, CoordinateTransformer ct_) {
        g_.setColor(Color.black);
        int px = ct_.scaleToFrameX(x_); //scale the plot value to coordinates
        int py;
        // Half-length of each arm of the 20-pixel median cross.
        int armlen = 20 / 2;

        if (Double.isNaN(y_)) {
            g_.setColor(getLineColor());
            g_.setStroke(medianLineStroke);
            // The vertical line spans the full physical graph height at the x median.
            g_.drawLine(px, 0, px, getParentGraphController().getGraphSizePhysical().height);
        } else {
            py = ct_.scaleToFrameY(y_);
            g_.drawLine(px - armlen, py, px + armlen, py);
            g_.drawLine(px, py - armlen, px, py + armlen);
        }
    }

    public void drawBorder(Graphics2D g_) {
        int hw = getBorderX(g_);
        int hh = getBorderY(g_);
        // Grows the gate bounds by the border sizes on every side before painting the shadow.
        Rectangle r = new Rectangle(getX() - hw, getY() - hh, getWidth() + 2 * hw, getHeight() + 2 * hh);
        ColorUtil.paintBorderShadow(g_, r, 8);
    }

    public Fig hitFig(Point p_, boolean includeFigLabel_) {
        // The annotation box is tested before the gate itself, so the annotation wins where the
        // two overlap.
        return isPointInAnnotationBox(p_) ? this : super.hitFig(p_, includeFigLabel_);
    }

    public int pointToHandleIndex(Point p_) {
        if (isPointInAnnotationBox(p_))
            return DRAG_ANNOTATION_HANDLE;
        return super.pointToHandleIndex(p_);
    }

    /**
     * sets gate annotation position.
     */
    public void setAnnoAnchor(AnnotationPosition pos_) {
        fAnnoAnchor = pos_;
        // Changing the anchor discards any dragged offset, because that offset was relative to the
        // old anchor.
        fAnnoOffset = new Point(0, 0);
    }

    /**
     * Places the annotation's top-left corner, centred on the gate for INSIDE or outside the named
     * side with a 7-pixel gap (14 below). Example: a gate at (100,50) with half sizes 40 and 20
     * and a 60x30 annotation gives (110,55) inside, and y = 50-30-7 = 13 above.
     */
    protected Point getAnnoAnchor(AnnotationPosition anchor_, FontMetrics fasc_) {
        int gap = 7;
        Dimension d = getAnnotationSize(fasc_);
        int cx = getX() + getHalfWidth();
        int cy = getY() + getHalfHeight();
        int x = cx - d.width / 2;
        int y = cy - d.height / 2;
        if (AnnotationPosition.ABOVE == anchor_) {
            y = getY() - d.height - gap;
        }
        if (AnnotationPosition.BELOW == anchor_) {
            y = getBottom() + gap + gap;
        }
        if (AnnotationPosition.TO_LEFT == anchor_) {
            x = getX() - d.width - gap;
        }
        if (AnnotationPosition.TO_RIGHT == anchor_) {
            x = getRight() + gap;
        }

        return new Point(x, y);
    }

    /**
     * Returns null without a parent editor. Otherwise the rectangle takes its size from
     * getAnnotationSize, and its corner is kept inside the graph's physical size less the margin.
     */
    public Rectangle getAnnotationRectangle(FontMetrics fasc_) {
        if (getParentEditor() == null)
            return null;

        Dimension d = getAnnotationSize(fasc_);
        // start with a position relative to the upper left corner of the gate

        int qid = getDisplayQuadrantID();
        boolean ignoreOffset = qid >= 0;

        int x, y;

        // Each case puts the box far past one corner, so the clamping below pulls it into that
        // corner: 0 is bottom-left, 1 bottom-right, 2 top-left and 3 top-right, since screen y
        // grows downward.
        if (ignoreOffset) {            // quad gate: push the annotation into the corner of its quadrant
            x = fAnnoOffset.x;
            y = fAnnoOffset.y;

            switch (qid % 4) {
                case 0:
                    x = -32767;
                    y = 32767;
                    break;
                case 1:
                    y = 32767;
                    x = 32767;
                    break;
                case 2:
                    y = -32767;
                    x = -32767;
                    break;
                case 3:
                    x = 32767;
                    y = -32767;
                    break;
            }
            x += getX();
            y += getY();
        } else {
            // Non-quad gates use the anchor position plus the user's drag offset.
            Point p = PointUtil.addPts(getAnnoAnchor(fAnnoAnchor, fasc_), getAnnoOffset());
            x = p.x;
            y = p.y;
        }

        // keep the annotation rectangle inside the graph
        Dimension phy = getParentEditor().getGraphPhysicalDimension();
        int maxX = phy.width;
        int maxY = phy.height;
        // For example, with graph width 400 and box width 60, any x beyond 340-margin becomes
        // 340-margin. This is how the quadrant values above land in a corner.
        if (x < margin)
            x = margin;
        else if (x > maxX - d.width - margin)
            x = maxX - d.width - margin;

        if (y < margin)
            y = margin;
        else if (y > maxY - d.height - margin)
            y = maxY - d.height - margin;

        return new Rectangle(x, y, d.width, d.height);
    }

    /**
     * Builds font metrics from the editor's component using getFont(). If the component has no
     * Graphics yet, the gate bounds stand in as the annotation box.
     */
    private Rectangle getAnnotationRectangle(int align_) {
        Component comp = getParentEditor().getAwtComponent();
        Graphics g = comp.getGraphics();
        if (g == null) {
            return getBounds();
        }
        FontMetrics fasc = g.getFontMetrics(getFont());

        return getAnnotationRectangle(fasc, align_);
    }

    /**
     * A missing rectangle becomes a 10x10 box at the origin. Any alignment other than LEFT or
     * CENTER shifts the box left by half its width; for example, RIGHT on a 60-wide box moves x
     * back by 30.
     */
    protected Rectangle getAnnotationRectangle(FontMetrics fasc, int align) {
        Rectangle annoRect = getAnnotationRectangle(fasc);
        if (annoRect == null) {
            annoRect = new Rectangle(0, 0, 10, 10);
        }
        int xOffset = align != SwingConstants.LEFT && align != SwingConstants.CENTER ? annoRect.width / 2 : 0;
        annoRect.x -= xOffset;
        return annoRect;
    }

    /**
     * Paints the box at 80% opacity, in white when no color is given, then restores the caller's
     * color and composite.
     */
    protected void fillAnnotationBg(Graphics2D g2_, Rectangle rect_, Color fillColor) {
        if (rect_ == null || g2_ == null)
            return;
        Composite comp = g2_.getComposite();
        Color col = g2_.getColor();
        g2_.setColor(fillColor == null ? Color.white : fillColor);
        g2_.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .8f));
        g2_.fillRect(rect_.x, rect_.y, rect_.width, rect_.height);
        g2_.setColor(col);
        g2_.setComposite(comp);
    }

    protected boolean isPointInAnnotationBox(Point pt_) {
        if (fjAnnotationRaw == null)
            return false;
        // Measured with CENTER alignment, so no horizontal shift is applied.
        Rectangle r = getAnnotationRectangle(0);
        return r.contains(pt_);
    }

    public String toString() {
        return super.toString() + (getNode() != null ? " for node " + getNode().toString() : "");
    }

    /**
     * An object that is not an AnnotatedFig passes once the superclass agrees. Otherwise the
     * annotation strings must be equal, with two nulls counting as equal.
     */
    public boolean isSame(Object obj) {
        if (!super.isSame(obj))
            return false;
        if (!(obj instanceof AnnotatedFig))
            return true;
        // compare the annotations too
        AnnotatedFig f = (AnnotatedFig) obj;
        if (fjAnnotationRaw != null)
            return fjAnnotationRaw.equals(f.getAnnotationString());
        if (f.getAnnotationString() != null)
            return f.getAnnotationString().equals(fjAnnotationRaw);
        // both annotations are null
        return true;
    }

    /**
     * Quad gates are not editable.
     */
    public boolean isEditable() {
        return !isQuad();
    }

    public boolean isQuad() {
        return getGate() != null && getGate().isQuad();
    }

    /**
     * Returns the gate's quadrant id for quad gates on a known controller, and -1 otherwise. When
     * the gate's parameters do not match the controller's graph spec, ids 1 and 2 are swapped
     * before use.
     */
    public int getDisplayQuadrantID() {
        Gate g = getGate();
        AbstractGraphController mgr = getParentGraphController();
        if (g != null && mgr != null && g.isQuad()) {
            int id = g.getQuadID();
            if (!g.parametersMatch(mgr.getGraphSpec())) {
                if (id == 2)
                    id = 1;
                else if (id == 1)
                    id = 2;
            }
            return id;
        }
        return -1;
    }
}
