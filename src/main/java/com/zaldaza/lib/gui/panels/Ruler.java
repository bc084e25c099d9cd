/*
 * Draws a horizontal or vertical ruler strip beside the layout editor canvas and lets the user
 * pull new guides out of it. paintComponent repeats the tick pattern once per page, taking the
 * page size from the editor's page-break layer, page scale and zoom, and labels whole-number marks
 * in inches or centimeters. The mouse handlers share state: a press sets isClickHeld, leaving the
 * ruler while held creates newGuide through the guide layer, drags then move it, release clears
 * the flags, and re-entering removes any guide handed in through setGuideDragged.
 * RulerTickIterator spaces ticks from the page's on-screen length.
 */
package com.zaldaza.lib.gui.panels;

import com.zaldaza.fensaza.application.graphwindow.axes.AxisNotation;
import com.zaldaza.fensaza.application.leditor.drags.Guide2;
import com.zaldaza.fensaza.core.AxisTick;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.layout.base.FJCanvasPanel;
import com.zaldaza.layout.editor.LayerGuides;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.graphics.GeometryUtil;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.numeric.MathUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;

/**
 * Ruler for the layout editor
 */
public class Ruler extends JComponent implements MouseListener, MouseMotionListener {
    private static final long serialVersionUID = 1L;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int DEFAULT_SIZE = 18;
    public static final int DEFAULT_TICK_LENGTH = 6;
    public static final int MIN_TICK_SPACING = 8;
    public static final int RULER_PAGE_END_SPACE = 30;

    /**
     * HORIZONTAL or VERTICAL; chooses which axis paintComponent and the guide offset code measure
     * along.
     */
    public int orientation;
    public boolean isMetric;
    /**
     * Thickness of the strip in pixels across the ruler; ticks are drawn inward from the edge at
     * size - 1.
     */
    private int size = DEFAULT_SIZE;
    private int maxTickLength = DEFAULT_TICK_LENGTH;
    private int increment;
    private LayoutEditor fEditor;
    /**
     * Guide registered by setGuideDragged; mouseEntered deletes it from the guide layer and clears
     * it.
     */
    private Guide2 dragGuide;
    /**
     * Scroll offset in unzoomed canvas units, refreshed by getOffset before each use.
     */
    private Point offset;
    /**
     * Guide created in mouseExited and then moved by mouseDragged.
     */
    private Guide2 newGuide;
    private boolean isClickHeld = false;
    /**
     * True once a held press has left the ruler; mouseDragged only moves newGuide while it is set.
     */
    private boolean isExited = false;

    public Ruler(int orientation, boolean isMetric, LayoutEditor fEditor) {
        this.orientation = orientation;
        this.isMetric = isMetric;
        this.fEditor = fEditor;
        dragGuide = null;
        addMouseListener(this);
        addMouseMotionListener(this);
    }

    /**
     * Divides the canvas scroll offset by the editor scale, so a scroll of 200 pixels at scale 2
     * gives 100.
     */
    public void getOffset() {
        offset = fEditor.getCanvasPanel().getScrollOffset();
        offset = PointUtil.scale(offset, 1.0 / fEditor.getScale());
    }

    public void setIsMetric(boolean isMetric) {
        this.isMetric = isMetric;
        repaint();
    }

    public void setEditor(LayoutEditor fEditor) {
        this.fEditor = fEditor;
    }

    public boolean isMetric() {
        return isMetric;
    }

    public int getIncrement() { return increment; }

    public void setPreferredHeight(int ph) {
        setPreferredSize(new Dimension(size, ph));
    }

    public void setPreferredWidth(int pw) {
        setPreferredSize(new Dimension(pw, size));
    }

    public int getDepth() {
        return size;
    }

    public int getLongTick() {
        return maxTickLength;
    }

    /**
     * With the default long tick of 6, the medium tick is (int) 4.2 = 4 and the short tick is
     * (int) 2.4 = 2.
     */
    public int getMediumTick() {
        return (int) (maxTickLength * 0.7);
    }

    public int getShortTick() {
        return (int) (maxTickLength * 0.4);
    }

    /**
     * Treats len as 1/72-inch units: 612 becomes 8.5 inches, or 21.59 centimeters when metric.
     */
    public double convertLengthToUnits(double len) {
        len /= 72.0;
        if (isMetric)
            len *= 2.54;
        return len;
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Nothing, not even the background, is drawn while the layout hides rulers.
        if (!fEditor.getLayout().isShowRulers())
            return;
        Rectangle clip = g.getClipBounds();
        Graphics2D g2 = (Graphics2D) g;
        boolean horiz = orientation == HORIZONTAL;
        // The gradient end point lies only on the ruler's long axis, so the shade changes along
        // its length and not across it.
        int w = horiz ? getWidth() : 0;
        int h = horiz ? 0 : getHeight();
        Dimension pageSize = fEditor.getPageBreakLayer().getPageSize();
        double pageScale = fEditor.getPageBreakLayer().getPageScale();
        double zoom = fEditor.getScale();
        double max = horiz ? clip.getMaxX() : clip.getMaxY();
        double min = horiz ? clip.getMinX() : clip.getMinY();
        // Page length in screen pixels; dividing the clip's far edge by it gives how many pages
        // reach into view, e.g. width 612, page scale 1, zoom 1 and clip max 1500 give 2.45, so
        // pages 0, 1 and 2 are drawn.
        double screenPageMax = (horiz ? pageSize.width : pageSize.height) * pageScale * zoom; // scaled size of page... in screen coords
        double pageMax = max / screenPageMax; // zoom scale is built-in
        // Pages under one pixel long are not drawn; this return also comes before the background
        // fill.
        if (screenPageMax < 1.0)
            return; // too small
        // The transform spans 0 to the page length in inches or centimeters, so tick scale values
        // are in those units.
        LinearTransform ruler = new LinearTransform(0.0, convertLengthToUnits(horiz ? pageSize.width : pageSize.height));
        GradientPaint gradient = new GradientPaint(0, 0, Color.LIGHT_GRAY, w, h, new Color(235, 235, 247));
        g2.setPaint(gradient);
        g.fillRect(clip.x, clip.y, clip.width, clip.height);
        g2.setPaint(null);
        g2.setColor(Color.black);

        final Rectangle view;
        if (orientation == HORIZONTAL) {
            g.drawLine(0, size - 1, w, size - 1);
            g.drawLine(0, 0, w, 0);
            // Labels are pushed back inside this rectangle, which runs from the origin to the
            // clip's far edge along the ruler.
            view = new Rectangle(0, 0, (int) max, size);
        } else {
            g.drawLine(size - 1, 0, size - 1, h);
            view = new Rectangle(0, 0, size, (int) max);
        }

        g.setFont(FontUtil.SansSerif10);
        g.setColor(Color.black);

        // draw ruler ticks -- do for every page.
        for (int p = 0; p < pageMax; p++) {
            double pageOffset = p * screenPageMax;
            // Each page gets a fresh iterator over the same transform; getPixelValue maps a tick
            // into 0..screenPageMax and pageOffset shifts it onto page p.
            for (AxisTick t : new RulerTickIterator(ruler, (int) screenPageMax)) {
                int tc = (int) (pageOffset + t.getPixelValue(screenPageMax));
                // Ticks come in increasing order, so the first one past the clip ends this page,
                // while ticks before the clip start are skipped.
                if (tc > max)
                    break;
                if (tc < min)
                    continue;
                int len = t.getLength(maxTickLength);
                double scaleValue = t.getScaleValue();
                String labelText = null;
                // Only label ticks with a whole-number value get text, e.g. 3.0 is shown as "3"
                // while 0.5 gets none.
                if (t.isLabel() && MathUtil.isInteger(scaleValue))
                    labelText = String.valueOf((int) scaleValue);
                Dimension labelSize = labelText == null ? null : FontUtil.getTextSize(g2, labelText);

                if (orientation == HORIZONTAL) {
                    g.drawLine(tc, size - 1, tc, size - len - 1);
                    // The label sits 2 pixels right of the tick and above it; labels starting
                    // within RULER_PAGE_END_SPACE (30) pixels of the page's end are dropped, so a
                    // 612-pixel first page shows labels only for x below 582.
                    if (labelText != null) {
                        // make sure label is not too far into invisible area
                        Point loc = new Point(tc + 2, size - len - labelSize.height);
                        // since ruler is split between page, sometimes there's too much
                        // extra space to the right
                        if (loc.x < pageOffset + screenPageMax - RULER_PAGE_END_SPACE) {
                            Rectangle labelBounds = new Rectangle(loc, labelSize);
                            GeometryUtil.pushIntoBounds(view, labelBounds); // don't go out of window
                            // drawString takes the baseline, so top plus height minus 1 puts the
                            // text's bottom on the box's lower edge.
                            g.drawString(labelText, labelBounds.x, labelBounds.y + labelSize.height - 1);
                        }
                    }
                } else {
                    g.drawLine(size - 1, tc, size - len - 1, tc);
                    if (labelText != null) {
                        // The label is right-aligned against the tick's inner end and raised by a
                        // sixth of its height.
                        Point loc = new Point(size - len - 1 - labelSize.width, tc - labelSize.height / 6);
                        // Same 30-pixel end-of-page cutoff as the horizontal case, measured along
                        // y.
                        if (loc.y < pageOffset + screenPageMax - RULER_PAGE_END_SPACE) {
                            Rectangle labelBounds = new Rectangle(loc, labelSize);
                            GeometryUtil.pushIntoBounds(view, labelBounds);
                            g.drawString(labelText, labelBounds.x + 1, labelBounds.y + labelSize.height);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the guide that the next mouseEntered will remove.
     */
    public void setGuideDragged(Guide2 guide) {
        dragGuide = guide;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent arg0) {
        if (dragGuide != null) {
            fEditor.getGuideLayer().removeGuide(dragGuide);
            dragGuide = null;
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        getOffset();
        LayerGuides guideLayer = fEditor.getGuideLayer();
        FJCanvasPanel canvasPan = fEditor.getCanvasPanel();
        Component cmp = e.getComponent();
        // A guide is made only with a held press, a guide layer, canvas panel and source component
        // present, and guides visible; otherwise isExited stays unset.
        if (!isClickHeld || guideLayer == null || canvasPan == null || cmp == null || !fEditor.getGuideLayer().isVisible())
            return;
        isExited = true;
        // Ruler thickness in unzoomed units, e.g. 18 pixels at scale 2 is 9, so the new guide
        // starts at offset - 9 + 1.
        int off = (int) ((orientation == HORIZONTAL ? getHeight() : getWidth()) / fEditor.getScale());
        // The source is compared with the canvas panel's two rulers to pick the guide direction;
        // if it matches neither, newGuide keeps its previous value.
        if (cmp.equals(canvasPan.getVRule()))
            newGuide = guideLayer.newHGuide(offset.x - off + 1);
        else if (cmp.equals(canvasPan.getHRule()))
            newGuide = guideLayer.newVGuide(offset.y - off + 1);
        fEditor.repaint();
    }

    @Override
    public void mousePressed(MouseEvent arg0) {
        // Only arms creation; the guide itself appears in mouseExited.
        isClickHeld = true;
    }

    @Override
    public void mouseReleased(MouseEvent arg0) {
        isClickHeld = false;
        if (isExited)
            isExited = false;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        // Movement needs a held press, a guide created after the pointer left, and a visible guide
        // layer.
        if (!isClickHeld || newGuide == null || !isExited || !fEditor.getGuideLayer().isVisible())
            return;
        getOffset();
        int off = (int) ((orientation == HORIZONTAL ? getHeight() : getWidth()) / fEditor.getScale());
        // Mouse coordinates are relative to the ruler, so the position is mouse/scale plus scroll
        // offset minus ruler thickness, e.g. x 100 at scale 2 with offset 30 and thickness 9 gives
        // 50 + 30 - 9 = 71.
        int existing = newGuide.isHorizontal() ? offset.x : offset.y;
        int awt = (int) ((newGuide.isHorizontal() ? e.getX() : e.getY()) / fEditor.getScale());
        newGuide.setPosition(awt + existing - off);
        fEditor.repaint();
    }

    @Override
    public void mouseMoved(MouseEvent e) {
    }

    /**
     * Tick iterator for one page; length is the page's screen length in pixels, used only to space
     * the ticks.
     */
    public static class RulerTickIterator extends LinearTransform.LinearTickIterator {
        private int length;

        /**
         * scaling is irrelevant, all that matters are the pixel values
         *
         * @param linearTransform axis transform (use the length for a scale).
         */
        public RulerTickIterator(LinearTransform linearTransform, int length) {
            super(linearTransform);
            this.length = length;
        }

        @Override
        public AxisNotation makeAxisNotation() {
            // The notation runs from the transform minimum to the display maximum, with the pixel
            // length passed through.
            return new RulerAxisNotation(getTransform().getMin(), getDisplayMax(), length);
        }

        public class RulerAxisNotation extends AxisNotation {

            public RulerAxisNotation(double minDataVal, double maxDataVal, double w) {
                super(minDataVal, maxDataVal);
                Transform transform = RulerTickIterator.this.getTransform();
                mnMinor = MIN_TICK_SPACING;
                // Eight minor steps per major tick and one major tick per about 64 (8 × 8) pixels:
                // a 612-pixel page gives units 9.5625, the page width in units divided by that is
                // rounded by roundToCommonFactorOf2 to give the major step, and the minor step is
                // an eighth of it.
                double units = w / (mnMinor * MIN_TICK_SPACING);
                mDeltaTic = MathUtil.roundToCommonFactorOf2(transform.getWidth() / units);
                mDeltaMinor = mDeltaTic / mnMinor;
            }
        }
    }
}
