/*
 * Holds a named list of color control points and turns it into colors. getColorAtLocation finds
 * the nearest point on each side of a location and blends the two with mix. The image, canvas and
 * Icon renderers sample that lookup once per pixel row or column. Points can be built in code,
 * edited by index, or loaded and saved through read and write as a "gradient" element with "point"
 * children. addPoint, sortPoints and invert keep the list ordered by location, while
 * setPointPosition, read and the constructors leave order to the caller; the color lookup scans
 * every point, so it does not depend on that order.
 */
package com.zaldaza.threeD;

import com.zaldaza.lib.gui.icons.Iconable;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.i18n.TextWrapper;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A gradient control point is color and value pair, which is a control
 * point of the line chart that describes the gradient's color. You
 * can interpolate the gradient by sampling the control point chart.
 */

public class ThreeDGradient implements TextPresentable, Iconable {
    public static String NODE_NAME = "gradient";

    /**
     * Index-based accessors such as getPoint and removePoint follow this list's order, which
     * matches location order only after a sort.
     */
    private ArrayList<ControlPoint> points;

    /**
     * Display name returned by getName and getPresentationString and saved by write; it stays null
     * until setName or a matching read sets it.
     */
    private TextPresentable name;

    public void setName(TextPresentable name) {
        this.name = name;
    }

    /**
     * Wraps the plain string so it can be stored as a TextPresentable.
     */
    public void setName(String name) {
        setName(new TextWrapper(name));
    }

    public ThreeDGradient(SElement element) {
        points = new ArrayList<ControlPoint>();
        read(element);
    }

    public ThreeDGradient() {
        points = new ArrayList<ControlPoint>();
    }

    /**
     * The varargs are copied into a new list through setPoints without sorting, so the points keep
     * the order given.
     */
    public ThreeDGradient(TextPresentable name, ControlPoint... points) {
        setName(name);
        setPoints(Arrays.asList(points));
    }

    public ThreeDGradient(ThreeDGradient toClone) {
        this(toClone.name, toClone.getPoints());
    }

    // shallow copy: the control points are shared
    @Override
    public ThreeDGradient clone() {
        return new ThreeDGradient(this);
    }

    public int getNPoints() {
        return points.size();
    }

    /**
     * Returns null for an index outside 0..size-1 instead of throwing, whereas removePoint and
     * setPointPosition get ArrayList's IndexOutOfBoundsException.
     */
    public ControlPoint getPoint(int i) {
        if (i < 0 || i >= getNPoints())
            return null;
        else
            return points.get(i);
    }

    /**
     * Returns a new array on each call, so changing the array does not change this gradient, but
     * its elements are the live ControlPoint objects.
     */
    public ControlPoint[] getPoints() {
        ControlPoint[] answer = new ControlPoint[points.size()];
        for (int i = 0; i < answer.length; i++) {
            answer[i] = points.get(i);
        }
        return answer;
    }

    /**
     * The collection is copied into a fresh ArrayList, so later changes to the caller's collection
     * are not seen; nothing is sorted here.
     */
    public void setPoints(Collection<ControlPoint> newPoints) {
        points = new ArrayList<ControlPoint>(newPoints);
    }

    /**
     * Re-sorting after every add keeps the list ordered by location; Collections.sort is stable,
     * so a new point with the same location as existing ones ends up after them.
     */
    public void addPoint(float loc, Color col) {
        points.add(new ControlPoint(loc, col));
        Collections.sort(points);
    }

    public void removePoint(int i) {
        points.remove(i);
    }

    /**
     * Moves a point in place without re-sorting; call sortPoints afterwards if index order must
     * follow location.
     */
    public void setPointPosition(int i, float pos) {
        ControlPoint point = points.get(i);
        point.location = pos;
    }

    public void sortPoints() {
        Collections.sort(points);
    }

    /// the heart of the gradient object is interpolating based on
    /// control points along the position value of each point
    public Color getColorAtLocation(double location) {
        // error condition
        if (points.size() == 0) {
            // With no points there is nothing to interpolate, so black is returned.
            return Color.black;
        }
        location = MathUtil.pin(location, 0, 1);
        // find adjacent points
        ControlPoint p1 = null;
        ControlPoint p2 = null;
        // One pass over all points. Points strictly right of the location compete for p2, and the
        // smallest location wins. Points at or left of it compete for p1, and the largest wins, so
        // a point exactly at the location becomes p1. Strict comparisons keep the first of several
        // equal candidates. With points at 0.0 and 1.0 and location 0.25, p1 is the 0.0 point and
        // p2 the 1.0 point.
        for (ControlPoint p : points) {
            if (p.getLocation() - location > 0) {
                if (p2 == null || p.getLocation() < p2.getLocation()) {
                    p2 = p;
                }
            } else {
                if (p1 == null || p.getLocation() > p1.getLocation()) {
                    p1 = p;
                }
            }
        }
        // No point at or left of the location, so the nearest right-hand color is used unchanged
        // and the gradient is flat before its first point.
        if (p1 == null)
            return p2.getColor();
        // No point right of the location, so the gradient is flat after its last point.
        if (p2 == null)
            return p1.getColor();
        // have pt to left and right
        float range = (float) (p2.getLocation() - p1.getLocation());
        float offset = (float) (location - p1.getLocation());
        return mix(p1.getColor(), p2.getColor(), offset / range);
    }

    /**
     * Linearly interpolate between two colors
     *
     * @param c1    color 1
     * @param c2    color 2
     * @param alpha from 0f to 1f.
     */
    private Color mix(Color c1, Color c2, float alpha) {
        // Blends each channel, alpha included, as c1*(1-alpha)+c2*alpha on the 0..1 scale; opaque
        // red mixed with opaque blue at alpha 0.25 gives r 0.75, b 0.25, a 1. The float Color
        // constructor throws IllegalArgumentException for a channel outside 0..1, which these
        // weights avoid while alpha is within 0..1.
        float oneMinusAlpha = 1f - alpha;
        // each of these values should be between 0 and 1
        float r = getColorFloat(c1, 0) * oneMinusAlpha + getColorFloat(c2, 0) * alpha;
        float g = getColorFloat(c1, 1) * oneMinusAlpha + getColorFloat(c2, 1) * alpha;
        float b = getColorFloat(c1, 2) * oneMinusAlpha + getColorFloat(c2, 2) * alpha;
        float a = getColorFloat(c1, 3) * oneMinusAlpha + getColorFloat(c2, 3) * alpha;

        return new Color(r, g, b, a);
    }

    /**
     * Maps channel index 0..3 to red, green, blue and alpha, scaled from 0..255 to 0..1; any other
     * index gives 0.
     */
    private float getColorFloat(Color c, int whichValue) {
        switch (whichValue) {
            case 0:
                return c.getRed() / 255f;
            case 1:
                return c.getGreen() / 255f;
            case 2:
                return c.getBlue() / 255f;
            case 3:
                return c.getAlpha() / 255f;
            default:
                return 0f;
        }
    }

    /**
     * Samples the gradient once per pixel row (vertical) or column (horizontal) at i/height or
     * i/width. For a height of 4 the rows use locations 0, 0.25, 0.5 and 0.75, so location 1
     * itself is never drawn. The image is TYPE_INT_RGB, so the gradient's alpha is dropped.
     */
    public BufferedImage getImageRepresentationImage(boolean isVertical, int width, int height, int granularity) {
        BufferedImage myImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = myImage.createGraphics();

        if (isVertical) {
            if (granularity > height) {
                granularity = height;
            }

            getColorAtLocation(0);
            for (int i = 0; i < height; i++) {
                Color c2 = getColorAtLocation((float) i / (float) height);
                Stroke myStroke = new BasicStroke();
                g2d.setStroke(myStroke);
                g2d.setPaint(c2);
                // A vertical gradient paints one full-width horizontal line per row.
                g2d.drawLine(0, i, width, i);
            }
        } else { // horizontal gradient
            if (granularity > width) {
                granularity = width;
            }

            getColorAtLocation(0);
            for (int i = 0; i < width; i++) {
                Color c2 = getColorAtLocation((float) i / (float) width);
                Stroke myStroke = new BasicStroke();
                g2d.setStroke(myStroke);
                g2d.setPaint(c2);
                // A horizontal gradient paints one full-height vertical line per column.
                g2d.drawLine(i, 0, i, height);
            }
        }
        return myImage;
    }

    // this method creates a simple Canvas element that has a gradient in it
    public Canvas getImageRepresentation(boolean isVertical, int width, int height, int granularity) {
        // Draws the same per-row or per-column image as getImageRepresentationImage, then hands it
        // to a DrawCanvas.
        BufferedImage myImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = myImage.createGraphics();

        if (isVertical) {
            if (granularity > height) {
                granularity = height;
            }

            getColorAtLocation(0);
            for (int i = 0; i < height; i++) {
                Color c2 = getColorAtLocation((float) i / (float) height);
                Stroke myStroke = new BasicStroke();
                g2d.setStroke(myStroke);
                g2d.setPaint(c2);
                g2d.drawLine(0, i, width, i);
            }
        } else { // horizontal gradient
            if (granularity > width) {
                granularity = width;
            }

            getColorAtLocation(0);
            for (int i = 0; i < width; i++) {
                Color c2 = getColorAtLocation((float) i / (float) width);
                Stroke myStroke = new BasicStroke();
                g2d.setStroke(myStroke);
                g2d.setPaint(c2);
                g2d.drawLine(i, 0, i, height);
            }
        }

        // now that fully built, draw it on a canvas
        DrawCanvas toReturn = new DrawCanvas();
        // The canvas keeps the finished image, and paint is then called with the image's own
        // Graphics2D before the canvas is returned.
        toReturn.setImage(myImage);
        toReturn.paint(g2d);
        return toReturn;
    }

    /**
     * reads from the SElement parameter to populate this gradient
     */
    public void read(SElement element) {
        // An element with any other name is ignored and leaves this gradient unchanged.
        if (!NODE_NAME.equals(element.getName()))
            return;

        setName(element.getString("name"));

        // Points are appended to any existing points in document order and are not sorted.
        List children = element.getChildren("point");
        if (children.size() > 0) {
            for (int i = 0; i < children.size(); i++) {
                float loc = ((SElement) children.get(i)).getFloat("location");
                Color c = ((SElement) children.get(i)).getColor("color");
                // An entry whose location is NaN or whose color is null is skipped, and the rest
                // are still read.
                if (Float.isNaN(loc) || c == null) {
                    continue;
                }

                ControlPoint myPt = new ControlPoint(loc, c);
                points.add(myPt);
            }
        }
    }

    /**
     * Adds one "gradient" child to the given element, holding the name and one "point" child per
     * control point in list order; the name must be set first because its presentation string is
     * read.
     */
    public void write(SElement element) {
        SElement grad = new SElement(NODE_NAME);
        grad.setString("name", name.getPresentationString());

        for (ControlPoint gradPt : points) {
            SElement gradpt_elem = new SElement("point");

            gradpt_elem.setColor("color", gradPt.getColor());
            gradpt_elem.setDouble("location", gradPt.getLocation());

            grad.addContent(gradpt_elem);
        }

        element.addContent(grad);
    }

    public String getName() {
        return name.getPresentationString();
    }

    /**
     * Mirrors every location around 0.5 (0.2 becomes 0.8), which reverses their order, so the list
     * is re-sorted at the end.
     */
    public void invert() {
        for (int i = 0; i < points.size(); i++) {
            double loc = points.get(i).location;
            loc = 1.0 - loc;
            points.get(i).location = loc;
        }

        sortPoints();
    }

    /**
     * @return an Icon that represents the gradient itself
     */
    @Override
    public Icon getIcon() {
        // Each icon keeps a reference to this gradient, so later point edits show on its next
        // paint.
        return new Icon(this);
    }

    /**
     * icon that paints the gradient based on its current points
     */
    public static class Icon implements ResizableIcon {
        /**
         * Default icon size of 40 by 20 until setDimension replaces it.
         */
        private int width = 40;
        private int height = 20;
        private ThreeDGradient grad;

        public Icon(ThreeDGradient grd) {
            grad = grd;
        }

        public int getIconHeight() {
            return height;
        }

        public int getIconWidth() {
            return width;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            // Renders a fresh horizontal image at the current size on every paint, sampling one
            // column per pixel.
            g.drawImage(grad.getImageRepresentationImage(false, getIconWidth(), getIconHeight(), getIconWidth()), x, y, null);
        }

        @Override
        public void setDimension(Dimension dimension) {
            width = dimension.width;
            height = dimension.height;
        }

    }

    /**
     * Location and color pair; compareTo orders by location alone, so points with equal locations
     * compare as 0 whatever their colors.
     */
    public static class ControlPoint implements Comparable<ControlPoint> {
        private double location;
        private Color color;

        public ControlPoint(double loc, Color col) {
            location = loc;
            color = col;
        }

        /**
         * rgb is a packed int; with alpha false the top byte is ignored and the color is opaque.
         */
        public ControlPoint(double loc, int rgb, boolean alpha) {
            this(loc, new Color(rgb, alpha));
        }

        public ControlPoint(double loc, int rgb) {
            this(loc, rgb, false);
        }

        public double getLocation() {
            return location;
        }

        public Color getColor() {
            return color;
        }

        public void setColor(Color c) {
            color = c;
        }

        @Override
        public int compareTo(ControlPoint that) {
            if (this.location > that.getLocation()) {
                return 1;
            } else if (this.location < that.getLocation()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public String getPresentationString() {
        return getName();
    }
}
