package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.histogram.DiscreteFunction;
import com.zaldaza.fensaza.core.histogram.Function;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * A FigGaussian is a Fig that draws a Gaussian curve into a viewer.  It is an annotation
 * that adjusts to the size of the parent viewer.
 *
 */
public class FigGaussian extends FigPoly {
    public static final int DEFAULT_TRANSLATE = 0;

    private static final int TOP_TRANSLATE = 1;
    private static final int LEFT_BASE_TRANSLATE = 2;
    private static final int RIGHT_BASE_TRANSLATE = 3;
    private static final int VERTICAL_LINE_TRANSLATE = 4;



    private boolean meanLock = false;
    private boolean stdevLock = false;
    private boolean ampLock = false;

    public void setMeanLock(boolean b) {
        meanLock = b;
    }

    public void setStdevLock(boolean b) {
        stdevLock = b;
    }

    public void setAmpLock(boolean b) {
        ampLock = b;
    }

    public boolean getAmpLock() {
        return ampLock;
    }

    public boolean getMeanLock() {
        return meanLock;
    }

    public boolean getStdevLock() {
        return stdevLock;
    }

    private GaussianTriple fGaussian;
    private int fResolution = 2;
    private boolean drawVerticalLine = true;

    private DiscreteFunction jumpToFunction;

    public void setTranslateMode(int translateMode) {
        fTranslateMode = translateMode;
    }

    /**
     * Falls back to the transformer given at construction when the editor has no graph controller
     * or its controller has none yet.
     */
    private CoordinateTransformer getCoordinateTransformer() {
        AbstractGraphController controller = getParentEditor().getGraphController();
        CoordinateTransformer ct = controller == null ? null : controller.getCoordinateTransformer();
        return ct == null ? fTransformer : ct;
    }

    private CoordinateTransformer fTransformer;

    public GaussianTriple getGaussian() {
        return fGaussian;
    }

    @Override
	public String getElementName() {
        return "Gaussian";
    }

    public FigGaussian(GaussianTriple theFunction, Editor editor) {
        super(editor);
        fGaussian = theFunction;
        setHistogram(true);
        setEnabled(false);
        invalidate();
        calculatePoly();
    }

    /**
     * When the curve is dragged by its vertical line, its amplitude snaps to the value of
     * jumpTo (usually the histogram it was fitted to) at the new mean, unless the amplitude is
     * locked.
     */
    public FigGaussian(GaussianTriple theFunction, DiscreteFunction jumpTo, Editor editor) {
        this(theFunction, editor);
        jumpToFunction = jumpTo;
    }

    /**
     * A component curve of a fitted model, labelled with its peak number (the generation for a
     * proliferation fit) and drawn through the given transformer when the editor has none.
     */
    public FigGaussian(GaussianTriple theFunction, Editor editor, CoordinateTransformer transformer, int peakID) {
        super(editor);
        fGaussian = theFunction;
        fTransformer = transformer;
        setAnnotation(String.valueOf(peakID));
        setHistogram(true);
        setEnabled(false);
        invalidate();
        calculatePoly();
    }

    /**
     * Rebuilds the outline polygon at every fResolution pixels; does nothing until a coordinate
     * transformer exists. The first and last points sit on the bottom edge so the curve closes
     * along the baseline. Example: width 400, resolution 2 gives 200 segments and 201 points.
     */
    private void calculatePoly() {
        CoordinateTransformer ct = getCoordinateTransformer();
        if (ct == null)
            return;

        Dimension size = ct.getFrameDimension();
        double e = 4096.0;
        double maxChannel = e;
        double scalePerPixel = maxChannel / ct.getXTransform().getWidth();

        int widthInSegments = (int) size.getWidth() / fResolution;
        createPointArray(widthInSegments + 1);
        setPoint(0, 0, (int) size.getHeight());
        for (int i = 0; i < widthInSegments; i++) {
            int mappedScreenX = i * fResolution;
            double mappedDataX = ct.frameToScaleX(mappedScreenX);
            double mappedY = fGaussian.getValue(mappedDataX);
            int mappedScreenY = ct.scaleToFrameY(mappedY);
            // Point i+1 for i = widthInSegments-1 is overwritten by the bottom-right corner below.
            setPoint(i + 1, mappedScreenX, mappedScreenY);
        }
        setPoint(widthInSegments, (int) size.getWidth(), (int) size.getHeight());
    }


    public void adjust(int translate) {
        fAnnoOffset.x += translate;
    }

    /**
     * This flag controls whether we flatten the gaussian down or not.
     */

    static final boolean flattenGaussianDown = false;

    /**
     * The annotation is drawn only when there is a graph controller and it is not a chart controller.
     */
    @Override
	public void drawAnnotation(Graphics g) {
        if (fParentEditor == null)
            return;
        AbstractGraphController controller = fParentEditor.getGraphController();
        if (controller == null)
            return;
        if (controller instanceof LEChartController)
            return;
        super.drawAnnotation(g);
    }

    public void setVerticalLine(boolean draw) {
        drawVerticalLine = draw;
    }

    /**
     * @return the context position of the Gaussian label
     */
    @Override
	protected Rectangle getAnnotationRectangle(FontMetrics fm, int i) {
        Rectangle rect = super.getAnnotationRectangle(fm, i);
        CoordinateTransformer ct = getCoordinateTransformer();
        if (ct == null)
            return rect;
        // Shifts the label to the mean's pixel position.
        double pixel = ct.channelToFrameX(fGaussian.getMean(), ct.getXTransform().getWidth());
        rect.translate((int) pixel, 0);
        return rect;
    }


    @Override
	public void doPaint(Graphics2D g) {
        // Recomputed on each paint so the curve follows frame size and parameter changes.
        calculatePoly();

        // Selected curves draw heavy, others hairline.
        setLineWeight(isSelected() ? LineWeight.HEAVY : LineWeight.HAIRLINE);
        super.doPaint(g);
        CoordinateTransformer ct = getCoordinateTransformer();
        if (ct == null)
            return;
        if (drawVerticalLine && isEnabled()) {
            int mean = ct.scaleToFrameX(fGaussian.getMean());
            int height = (int) ct.getFrameDimension().getHeight();

            g.setColor(getLineColor());
            LineWeight weight = LineWeight.HAIRLINE;
            StrokeFactory.LineStyle style = StrokeFactory.LineStyle.SOLID;
            g.setStroke(StrokeFactory.lineToStroke(weight, style));
            g.drawLine(mean, 0, mean, height);
        }
    }

    private Point getLeftBaseHandle() {
        return getBaseHandle(true);
    }

    private Point getRightBaseHandle() {
        return getBaseHandle(false);
    }


    /**
     * Handle on the curve where it meets the frame bottom on the requested side, raised 4 pixels;
     * null without a transformer or when no such point is found.
     */
    private Point getBaseHandle(boolean left) {
        CoordinateTransformer ct = getCoordinateTransformer();
        if (ct == null)
            return null;
        int h = (int) ct.getFrameDimension().getHeight();
        int idx = findIndexOfFirstLessYValue(h, left);
        if (idx >= 0) {
            Point pt = getPointAt(idx);
            if (pt != null) {
                // getPointAt may return a copy or the stored point; this adjustment would then
                // move the polygon itself.
                pt.y -= 4;
            }
            return pt;
        }
        return null;
    }

    private Point getTopHandle() {
        CoordinateTransformer ct = getCoordinateTransformer();
        if (ct == null)
            return null;
        return ct.scaleToFrame(new ScalePoint(fGaussian.getMean(), fGaussian.getAmp()));
    }


    /**
     * -1 when disabled or not on a handle and invalid; otherwise the findHandle result, which is
     * -2 for any handle.
     */
    @Override
	public int pointToHandleIndex(Point p) {
        if (!isEnabled()) {
            return -1;
        }
        int index = findHandle(p);
        if (index >= 0) {
            return index; //actually handle
        }

        if (isValid()) {
            return index;
        }
        return -1;
    }


    /**
     * Hit test: a vertical band around the peak, the base handles, then a region under the peak
     * bounded by y/a < x/b, where x is the depth below the peak and y the horizontal distance from
     * centre.
     */
    @Override
	public Fig hitFig(Point pt, boolean fastTest) {
        if (!isEnabled())
            return null;

        // if far left or far right or anywhere within the ellipse
        final int kBuffer = 4; // how wide the hit area is around the X axis


        Point top = getTopHandle();
        if (top == null)
            return null;

        // make this a heavy V
        if (Math.abs(top.x - pt.x) < kBuffer) {
            return this;
        }


        Point bl = getLeftBaseHandle();
        Point br = getRightBaseHandle();
        if (bl == null || br == null)
            return null;
        if (PointUtil.ptsClose(bl, pt) || PointUtil.ptsClose(br, pt)) {
            return this;
        }
        int centerX = (bl.x + br.x) / 2;
        // 0.6 narrows the hit region to less than the full base width.
        double a = 0.6 * Math.abs(br.x - centerX);
        double b = bl.y - top.y;

        // calculate offset from top of gaussian
        int x = pt.y - top.y;
        int y = Math.abs(pt.x - centerX);

        if (bl == null || br == null) {
            return null;
        }
        // if far left or far right or anywhere within the ellipse (compare
        // y/b = 1 - (x/a)^2)
        if (pt.x >= (bl.x - kBuffer) && pt.x <= (br.x + kBuffer) && pt.y >= (top.y - kBuffer)) {
            if (y / a < x / b) {
                return this;
            }
        }
        return null;
    }


    // a point is in the drag zone when it is not on a handle
    @Override
	public boolean ptInDragZone(Point pt) {
        return pointToHandleIndex(pt) < 0;
    }


    /**
     * All three handles report -2 so callers only learn "on a handle"; base handles use a 20 pixel
     * radius, the top 10.
     */
    @Override
	public final int findHandle(Point pt) {
        if (near(pt, getLeftBaseHandle(), 20))
            return -2;
        if (near(pt, getRightBaseHandle(), 20))
            return -2;
        if (near(pt, getTopHandle(), 10))
            return -2;
        return -1;
    }


    /**
     * Filled dot when unlocked, circle for mean lock, square for stdev lock; both locks draw both
     * outlines.
     */
    public void drawHandle(Graphics g, Point pt) {
        if (pt != null) {
            int r = 8;
            int x = pt.x - r / 2;
            int y = pt.y - r / 2;
            if (!meanLock && !stdevLock) {
                g.fillOval(x, y, r, r);
            }
            if (meanLock) {
                g.drawOval(x, y, r, r);
            }
            if (stdevLock) {
                g.drawRect(x, y, r, r);
            }
        }
    }

    /**
     * Draw the three major mouse handles for manipulating the Gaussian.
     */
    @Override
	public void drawHandles(Graphics2D g) {
        g.setColor(Color.darkGray);
        drawHandle(g, getTopHandle());
        drawHandle(g, getLeftBaseHandle());
        drawHandle(g, getRightBaseHandle());
    }


    /**
     * Non-Gaussian functions are ignored.
     */
    public void setFunction(Function function) {
        // This is a Gaussian function, so use this function only if it is a Gaussian function.
        if (function instanceof GaussianTriple) {
            fGaussian = (GaussianTriple) function;
            invalidate();
        }
    }


    @Override
	public Rectangle getAnnotationRectangle(FontMetrics fm) {
        Point pt = getTopHandle();
        if (pt == null) {
            return null;
        }
        Dimension dim = getAnnotationSize(fm);
        pt.x -= ((int) dim.getWidth() / 2);
        // Label is pinned 4 pixels from the top, centred over the peak, then moved by the user
        // offset.
        pt.y = 4;
        pt = PointUtil.addPts(pt, fAnnoOffset);
        Rectangle result = new Rectangle(pt, dim);
        return result;
    }

    /**
     * When our position is set we need to adjust our internal parameters.
     */
    @Override
	public void setLocation(int x, int y) {
        if (fGaussian == null)
            return;
        CoordinateTransformer ct = getCoordinateTransformer();
        if (ct == null)
            return;
        int dx = x - getX();
        int dy = y - getY();
        double sd;
        double amp;
        switch (fTranslateMode) {
            case TOP_TRANSLATE:
                Point orig = getParentEditor().getPrevPoint();
                if (orig == null)
                    orig = getTopHandle();
                if (!meanLock) {
                    fGaussian.setMean(ct.frameToScaleX(orig.x + dx));
                }
                if (!ampLock) {
                    fGaussian.setAmp(ct.frameToScaleY(orig.y + dy));
                }
                break;

            case LEFT_BASE_TRANSLATE:
                sd = fGaussian.getSD();
                // Base handles change SD by the dragged distance in scale units divided by
                // pixelToSDcorrection; a result not above 0 is ignored.
                sd -= (ct.frameToScaleX(dx) / pixelToSDcorrection);
                if (sd > 0 && !stdevLock) {
                    fGaussian.setSD(sd);
                }
                break;

            case RIGHT_BASE_TRANSLATE:
                sd = fGaussian.getSD();
                sd += (ct.frameToScaleX(dx) / pixelToSDcorrection);
                if (sd > 0 && !stdevLock) {
                    fGaussian.setSD(sd);
                }
                break;

            case VERTICAL_LINE_TRANSLATE: // Combination of top handle and Right base handle
                double mean = fGaussian.getMean() + dx;

                orig = getParentEditor().getPrevPoint();
                if (orig == null) {
                    // Without a previous point the drag starts from the top handle, so the
                    // vertical delta is flipped.
                    dy = -dy;
                    orig = getTopHandle();
                }
                if (orig != null)
                    mean = ct.frameToScaleX(orig.x + dx);

                if (!meanLock) {
                    fGaussian.setMean(mean);
                }

                // snap the amplitude to the jump-to function when it has at least 1 count there
                amp = ct.frameToScaleY(orig.y - dy);
                if (jumpToFunction != null) {
                    double x2 = ct.scaleToChannelX(fGaussian.getMean());
                    double amp2 = jumpToFunction.getValue((int) x2);
                    if (amp2 >= 1) {
                        amp = amp2;
                    }
                }
                // Amplitude is kept when ampLock is on, as in the top-handle mode.
                if (!ampLock) {
                    fGaussian.setAmp(amp);
                }

                // Here SD changes by raw pixel dy, not scale units.
                sd = fGaussian.getSD() - dy;
                if (sd > 0 && !stdevLock) {
                    fGaussian.setSD(sd);
                }
                break;
            default:
                calculatePoly();
                super.setLocation(x, y);
                return;
        }
        // if at edge of graph, bound it.
        int newX = ct.scaleToFrameX(fGaussian.getMean());
        if (newX > ct.getFrameDimension().width - 10) {
            fGaussian.setMean(ct.frameToScaleX(ct.getFrameDimension().width - 10));
        } else if (newX < 10) {
            fGaussian.setMean(ct.frameToScaleX(10));
        }
        invalidate();
        calculatePoly();
    }

    static double pixelToSDcorrection = 4;
    int fTranslateMode = VERTICAL_LINE_TRANSLATE;

    /**
     * Picks the drag mode from where the press lands: base handles within 20 pixels first, then
     * the top handle within 10, otherwise dragging the vertical line.
     */
    @Override
	public void aboutToSelect(MouseEvent e) {
        final int buffer = 20;
        final int handleSize = 10;
        Point pt = new Point(e.getX(), e.getY());
        Point bl = getLeftBaseHandle();
        if (bl != null) {
            if (Math.abs(pt.x - bl.x) < buffer && Math.abs(pt.y - bl.y) < buffer) {
                fTranslateMode = LEFT_BASE_TRANSLATE;
                super.aboutToSelect(e);
                return;
            }
        }
        Point br = getRightBaseHandle();
        if (br != null) {
            if (Math.abs(pt.x - br.x) < buffer && Math.abs(pt.y - br.y) < buffer) {
                fTranslateMode = RIGHT_BASE_TRANSLATE;
                super.aboutToSelect(e);
                return;
            }
        }
        Point top = getTopHandle();
        boolean topTranslate = top != null && Math.abs(pt.x - top.x) < handleSize && Math.abs(pt.y - top.y) < handleSize;

        fTranslateMode = topTranslate ? TOP_TRANSLATE : VERTICAL_LINE_TRANSLATE;
        super.aboutToSelect(e);
    }
}
