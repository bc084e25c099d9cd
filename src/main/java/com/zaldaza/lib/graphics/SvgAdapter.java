/*
 * Converts an SVG-like element tree into layout figures and collects axis text and range values
 * seen along the way. svgElementToFigList walks the root's children and passes each one to
 * handleElement, which dispatches on the element name to a handler that builds a figure and styles
 * it through setAttributes and getStyleInfo. Some elements produce no figure but store max, min or
 * event counts in fields that callers read afterwards. Dot plots are pulled out of the result at
 * the end and painted into one shared buffered figure. An optional GraphSpec switches groups to
 * dot-plot parsing and sets the resolution behind every 256-based scale factor.
 */
package com.zaldaza.lib.graphics;

import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigBuffered;
import com.zaldaza.layout.presentation.FigCircle;
import com.zaldaza.layout.presentation.FigDotPlot;
import com.zaldaza.layout.presentation.FigGroup;
import com.zaldaza.layout.presentation.FigLine;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigPoly;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.layout.presentation.FigTextBox;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

// This class adapts SVG XML into Figures
public final class SvgAdapter
{
    private final boolean debug = false;
    static final boolean onAcid = false;
    private GraphSpec fGraphSpec;
    /**
     * These lists fill up as nested text elements of the matching type are handled, and they carry
     * over between calls because nothing in this class clears them.
     */
    private final List<FigTextBox> xAxisNumbers = new ArrayList(8);
    private final List<FigTextBox> yAxisNumbers = new ArrayList(8);
    private FigTextBox xAxisLabel;
    private FigTextBox yAxisLabel;
    public static final int defaultWidth = 50;
    /**
     * max and min come from "max" and "min" elements, and height comes from the root's "height"
     * attribute. None of them is used during conversion.
     */
    private int max = 0;
    private int min = 0;
    private int height = 0;
    private int fEventsOnXAxis = 0;
    private int fEventsOnYAxis = 0;
    private int fEventsOnXMax = 0;
    private int fEventsOnYMax = 0;
    private Editor fEditor;

    /**
     * Holds the groups still being built, one per level of nested "g" handling. handleGroup adds
     * an entry before it handles the children and removes it afterwards.
     */
    final Vector<FigGroup> groupVector = new Vector(4);

    // Properties
    public static final int FONT = 0;
    /**
     * FONT through STROKE_DASH_ARRAY are the slot indices of the array returned by getStyleInfo.
     */
    public static final int FONT_SIZE = 1;
    public static final int STROKE_WIDTH = 2;
    public static final int STROKE = 3;
    public static final int FILL = 4;
    public static final int STROKE_DASH_ARRAY = 5;

    public SvgAdapter(GraphSpec graphSpec)
    {
        fGraphSpec = graphSpec;
    }

    /**
     * With this constructor fGraphSpec stays null until setGraphSpec is called, so groups parse as
     * plain groups and the resolution defaults to 256.
     */
    public SvgAdapter()
    {
    }

    public final FigList svgElementToFigList(SElement root, Editor editor, Color color)
    {
        // The editor is stored first because every handler passes fEditor to the figure
        // constructors it calls.
        fEditor = editor;
        setHeight(root.getInt("height"));

        List children = root.getChildren();
        FigList result = new FigList();
        for (Iterator it = children.iterator(); it.hasNext();)
        {
            SElement elem = (SElement) it.next();
            String type = elem.getString("type");
            // Top-level axis text and tic paths are skipped here, so handleText and handlePath
            // only record or build these when they are nested inside a group.
            if (("tics".equals(type)) || ("xAxisNumber".equals(type)) || ("yAxisNumber".equals(type)) || ("xAxisLabel".equals(type)) || ("yAxisLabel".equals(type)))
            {
                continue;
            }
// an svg-elem is added to result, walk thru its attributes and children
            Fig fig = handleElement(elem);
            // A bare polyline takes the caller's color as its stroke and has no fill.
            if ((fig instanceof FigPoly))
            {
                fig.setLineColor(color);
                fig.setFillColor(null);
            }
            // A FigGroup holding a single FigPoly comes from handlePath with one subpath, because
            // handleGroup unwraps groups that have one child. Only when a GraphSpec is present
            // does that polyline get the spec's tint, weight and style and a fill in the caller's
            // color.
            if ((fig instanceof FigGroup))
            {
                FigGroup fg = (FigGroup) fig;
                FigList figs = fg.getFigs();
                if (figs.size() == 1)
                {
                    Fig f = figs.get(0);
                    if ((f instanceof FigPoly))
                    {
                        f.setLineColor(color);
                        if (fGraphSpec != null)
                        {
                            f.setTint(fGraphSpec.getFill());
                            f.setLineWeight(fGraphSpec.getLineWeight());
                            f.setLineStyle(fGraphSpec.getLineStyle());
                            f.setFillColor(color);
                        }
                    }
                }
            }

            // Null results are dropped. These come from unknown names, from max, min and
            // EventsOnAxis elements, and from handlers that throw.
            if (fig != null)
            {
                fig.setLocation(0, 0);
                result.addFig(fig);
            }
        }
        // Dot plots are collected into the shared buffer here rather than returned one by one.
        return mergeDotPlots(result);
    }

    // Handles the Element and calls the appropriate method to handle the element.
    public final Fig handleElement(SElement e)
    {
        // Stays null for any name not listed below and for elements that only set state.
        Fig result = null;
        try
        {
            String name = e.getName();

            if (name.equals("g"))
            {
              // With the no-argument constructor and no setGraphSpec call, a "g" element is
              // handled as an ordinary group.
              if ((fGraphSpec == null) || ((!fGraphSpec.isDotPlot()) && (!fGraphSpec.isPseudoColor())))
              {
                result = handleGroup(e);
              }
              else 
              {
                result = handleDotPlotFromGroup(e);
              }
            }
            else if (name.equals("rect"))
            {
                result = handleRect(e);
            }
            else if (name.equals("FJDotPlot"))
            {
                result = handleDotPlot(e);
            }
            else if (name.equals("path"))
            {
                result = handlePath(e);
            }
            else if (name.equals("circle"))
            {
                result = handleCircle(e);
            }
            else if (name.equals("ellipse"))
            {
                result = handleEllipse(e);
            }
            else if (name.equals("text"))
            {
                result = handleText(e);
            }
            else if (name.equals("line"))
            {
                result = handleLine(e);
            }
            else if (name.equals("max"))
            {
                // A missing "value" attribute stores 0, and so does each missing attribute of
                // EventsOnAxis below.
                setMax(e.getInt("value", 0));
            }
            else if (name.equals("min"))
            {
                setMin(e.getInt("value", 0));
            }
            else if (name.equals("EventsOnAxis"))
            {
                setEventsOnXAxis(e.getInt("eventsOnXAxis", 0));
                setEventsOnYAxis(e.getInt("eventsOnYAxis", 0));
                setEventsOnXMax(e.getInt("eventsOnXMax", 0));
                setEventsOnYMax(e.getInt("eventsOnYMax", 0));
            }
        }
        catch (Exception ex)
        {
            // Any exception from a handler, for example a non-numeric font size in handleText, is
            // logged here and the method returns null, so one bad element does not stop the
            // enclosing loop.
            Debug.println("SvgAdapter.handleElement ex: " + ex, new Object[0]);
            ex.printStackTrace();
        }

        return result;
    }

    private FigList mergeDotPlots(FigList list)
    {
        FigList result = new FigList();
        // With resolution R, dot plots are scaled by 256/R. For example, R = 512 gives 0.5 and R =
        // 128 gives 2.0, which maps points into a 256-unit space.
        int ninevals = fGraphSpec == null ? 256 : fGraphSpec.getGraphResolution();
        FigBuffered buf = new FigBuffered(fEditor, ninevals, ninevals);
        double factor = 256.0D / ninevals;

        int dotPlotCount = 0;

        List dotPlots = new ArrayList();
        Graphics2D g = (Graphics2D) buf.getBufferedImage().getGraphics();
        Iterator it = list.iterator();
        while (it.hasNext())
        {
            Fig f = (Fig) it.next();
            // Dot plots are removed from the output list. Outliers are painted at once, and the
            // rest are held back so they are painted later, on top of the outliers.
            if (f.isDotPlot())
            {
                FigDotPlot dotPlot = (FigDotPlot) f;
                dotPlot.setScale(factor, factor);
                if (dotPlot.isOutlier())
                {
                   if (fGraphSpec != null && fGraphSpec.isContour()) 
                   {
                      // In contour mode an outlier drawn in exactly Color.black is redrawn in
                      // Color.black.brighter(). The loop below does the same for non-outliers in
                      // dot-plot mode.
                      if (dotPlot.getLineColor().equals(Color.black))
                         dotPlot.setLineColor(Color.black.brighter());
                   }
                   dotPlot.paint(g);
                } 
                else 
                {
                   dotPlots.add(dotPlot);
                }
                dotPlotCount++;
            }
            else
            {
                result.addFig(f);
            }
        }

        Iterator iter = dotPlots.iterator();
        while (iter.hasNext()) {
           FigDotPlot plot = (FigDotPlot) iter.next();
              
           if (fGraphSpec != null && fGraphSpec.isDotPlot()) 
           {
              if (plot.getLineColor().equals(Color.black)) 
                 plot.setLineColor(Color.black.brighter());
           } 
           plot.paint(g);
        }

        // The buffer is added only if at least one dot plot was painted. It is sized with calcSize
        // on the figures added so far, which come before the buffer in the list.
        if (dotPlotCount > 0)
        {
            buf.setLocation(0, 0);
            buf.setSize(result.calcSize());
            result.add(buf);
        }
        return result;
    }

    public void setGraphSpec(GraphSpec graphSpec)
    {
        fGraphSpec = graphSpec;
    }

    public List<FigTextBox> getXAxisNumbers()
    {
        return xAxisNumbers;
    }

    public List<FigTextBox> getYAxisNumbers()
    {
        return yAxisNumbers;
    }

    public FigTextBox getXAxisLabel()
    {
        return xAxisLabel;
    }

    public FigTextBox getYAxisLabel()
    {
        return yAxisLabel;
    }

    public void setMax(int m)
    {
        max = m;
    }

    public int getMax()
    {
        return max;
    }

    public void setMin(int m)
    {
        min = m;
    }

    public int getMin()
    {
        return min;
    }

    public void setHeight(int h)
    {
        height = h;
    }

    public int getHeight()
    {
        return height;
    }

    /**
     * Sets all four axis event counters back to 0. An EventsOnAxis element sets all four at once,
     * and each attribute it lacks becomes 0.
     */
    public void setEventsOnAxesAndMaxesZero()
    {
        fEventsOnYMax = 0;
        fEventsOnXMax = 0;
        fEventsOnYAxis = 0;
        fEventsOnXAxis = 0;
    }

    public void setEventsOnXAxis(int e)
    {
        fEventsOnXAxis = e;
    }

    public void setEventsOnYAxis(int e)
    {
        fEventsOnYAxis = e;
    }

    public void setEventsOnXMax(int e)
    {
        fEventsOnXMax = e;
    }

    public void setEventsOnYMax(int e)
    {
        fEventsOnYMax = e;
    }

    public int getEventsOnXAxis()
    {
        return fEventsOnXAxis;
    }

    public int getEventsOnYAxis()
    {
        return fEventsOnYAxis;
    }

    public int getEventsOnXMax()
    {
        return fEventsOnXMax;
    }

    public int getEventsOnYMax()
    {
        return fEventsOnYMax;
    }

    protected final FigCircle handleCircle(SElement e)
    {
        // The bounding box is (cx - r, cy - r) with side 2r. For example, cx=10, cy=20, r=5 gives
        // (5,15,10,10). A radius of 0 or less is clamped to a 1x1 box, and a missing r gives 50.
        int x = e.getInt("cx", 0);
        int y = e.getInt("cy", 0);
        int r = e.getInt("r", 50);
        int d = r * 2;
        if (d < 1)
        {
            d = 1;
        }
        Rectangle rect = new Rectangle(x - r, y - r, d, d);

        FigCircle fig = new FigCircle(rect, fEditor);
        setAttributes(fig, e);
        return fig;
    }

    protected final FigCircle handleEllipse(SElement e)
    {
        Rectangle rect = new Rectangle(0, 0, 50, 50);
        FigCircle fig = new FigCircle(rect, fEditor);
        // Attributes are applied before the geometry, so the center and radii below overwrite the
        // placeholder 50x50 box. rx and ry default to 50, so the default size is 100x100.
        setAttributes(fig, e);
        int x = e.getInt("cx");
        int y = e.getInt("cy");
        int w = e.getInt("rx", 50);
        int h = e.getInt("ry", 50);
        fig.setX(x - w);
        fig.setY(y - h);
        fig.setWidth(w * 2);
        fig.setHeight(h * 2);
        return fig;
    }

    protected final Fig handleGroup(SElement e)
    {
        FigGroup fig = new FigGroup(fEditor);

        groupVector.addElement(fig);

        // The group's own style goes onto the group before its children are handled. If the group
        // is unwrapped below, that style is not carried over to the child that is returned.
        setAttributes(fig, e);

        Fig first = null;
        int children = 0;

        for (SElement child : e.getChildren())
        {
            Fig f = handleElement(child);
            if (f != null)
            {
                if (first == null)
                {
                    first = f;
                }
                fig.addFigFast(f);
                children++;
            }
        }

        groupVector.removeElement(fig);

        // A group with exactly one non-null child returns that child directly. A group with no
        // non-null children is returned empty.
        if (children == 1)
        {
            return first;
        }

        return fig;
    }

    protected final Fig handleDotPlotFromGroup(SElement e)
    {
        List children = e.getChildren();

        // Each child stands for one point taken from its x and y attributes, so the child count
        // sets the capacity. Child names are not checked, and no GraphSpec is given to this dot
        // plot.
        FigDotPlot fig = new FigDotPlot(children.size(), fEditor, null);
        setAttributes(fig, e);

        for (SElement child : (List<SElement>) children)
        {
           int x = child.getInt("x");
           int y = child.getInt("y");
           fig.addPoint(x, y);
        }

        return fig;
    }

    protected final FigLine handleLine(SElement e)
    {
        FigLine line = new FigLine(0, 0, 100, 100, fEditor);
        setAttributes(line, e);

        // A missing end point defaults to the start point, so a line with only x1 and y1 becomes a
        // zero-length line there. The coordinates are set after setAttributes, so they replace the
        // 0,0 to 100,100 placeholder.
        int x1 = e.getInt("x1", 0);
        int y1 = e.getInt("y1", 0);
        int x2 = e.getInt("x2", x1);
        int y2 = e.getInt("y2", y1);

        line.setX1(x1);
        line.setY1(y1);
        line.setX2(x2);
        line.setY2(y2);
        return line;
    }

    protected final Fig handlePath(SElement e)
    {
        String type = e.getString("type");
        boolean tic = "tics".equals(type);

        String d = e.getString("d");

        FigPoly fig = null;
        FigLine line = null;
        // Integer.MIN_VALUE marks "no value yet", both for the pending x/y pair and for a tic
        // line's first end point.
        int undefined = Integer.MIN_VALUE;
        int x = undefined;
        int y = undefined;
        Object horizOrVert = null;

        FigList outliers = new FigList();

        FigGroup group = new FigGroup(fEditor);

        try
        {
            StringReader r = new StringReader(d);
            // StreamTokenizer returns words as -3 (TT_WORD), numbers as -2 (TT_NUMBER) and end of
            // input as -1 (TT_EOF). Other characters, such as commas, come back as their own codes
            // and are ignored. Command letters only count when the letter is a whole word token,
            // so "M" matches but other words do not.
            StreamTokenizer st = new StreamTokenizer(r);

            AnnotatedFig figFigAnnotated = null;
            for (int token = st.nextToken(); token != -1; token = st.nextToken())
            {
                if (token == -3)
                {
                    String val = st.sval;
                    if (val.equals("M"))
                    {
                        // For a tic path, each "M" starts a new line whose two end points come
                        // from the next two coordinate pairs. For any other path, each "M" starts
                        // a new open, unfilled polyline.
                        if (tic)
                        {
                            figFigAnnotated = line = new FigLine(undefined, undefined, undefined, undefined, fEditor);
                            line.setTic(true);
                        }
                        else
                        {
                            figFigAnnotated = fig = new FigPoly(fEditor);
                            fig.setClosed(false);
                            fig.setType(type);
                            fig.setFilled(false);
                            // isOutlier is checked after setType, so the path's type attribute
                            // decides whether the polyline joins the returned group. Outlier
                            // polylines are not added to the group.
                            if (fig.isOutlier())
                            {
                                outliers.add(fig);
                            }
                            else
                            {
                                group.addFigFast(fig);
                            }
                        }
                    }
                    else if (((val.equals("Z")) || (val.equals("z"))) && (!tic))
                    {
                        // Closing a polyline appends a copy of its first point, so the outline
                        // ends where it began.
                        fig.setClosed(true);
                        Point last = fig.getFirstPoint();
                        if (last != null)
                        {
                            fig.addPoint(last.x, last.y);
                        }
                    }
                }
                else if (token == -2)
                {
                    // Numbers are read in pairs: the first fills x, the second fills y, and then
                    // the point is used and both reset. Fractions are truncated by the int cast,
                    // so 10.7 becomes 10.
                    if (x == undefined)
                    {
                        x = (int) st.nval;
                    }
                    else
                    {
                        y = (int) st.nval;
                    }
                    if ((x != undefined) && (y != undefined))
                    {
                        if (tic)
                        {
                            // The first pair sets a tic's first end point. The second pair sets
                            // the other end point and adds the finished line to the group.
                            if (line.getX1() == undefined)
                            {
                                line.setXY1(x, y);
                            }
                            else
                            {
                                line.setXY2(x, y);
                                group.addFigFast(figFigAnnotated);
                            }
                        }
                        else
                        {
                            fig.addPoint(x, y);
                        }
                        x = undefined;
                        y = undefined;
                    }
                }
            }
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
        }

        // Style goes on the whole group, and its bounds are worked out before scaling so the same
        // 256/R factor as mergeDotPlots applies.
        setAttributes(group, e);
        group.calcBounds();
        // scale from the graph resolution to 256
        int ninevals = fGraphSpec == null ? 256 : fGraphSpec.getGraphResolution();
        double factor = 256.0D / ninevals;
        group.setScale(factor, factor);


       return group;
    }

    protected final Fig handleDotPlot(SElement e)
    {
        // The element text is a list of numbers separated by whitespace. Half the token count,
        // rounded down, sets the capacity, so "1 2 3 4 5" reserves 2 points.
        String d = e.getText();

        StringTokenizer tok = new StringTokenizer(d);
        int noOfPoints = tok.countTokens() / 2;

        FigDotPlot fig = new FigDotPlot(noOfPoints, fEditor, fGraphSpec);

        int x = 0;
        int y = 0;

        setAttributes(fig, e);
        int val = 0;
        int point = 0;
        try
        {
            StringReader r = new StringReader(d);
            StreamTokenizer st = new StreamTokenizer(r);
            for (int token = st.nextToken(); token != -1; token = st.nextToken())
            {
                if (token == -2)
                {
                    // val counts position within the current pair: 0 means the next number is x
                    // and 1 means it is y. A point is handled only once its y is read, so a
                    // trailing odd number is ignored.
                    if (val == 0)
                    {
                        x = (int) st.nval;
                    }
                    else if (val == 1)
                    {
                        y = (int) st.nval;
                    }
                    if (val == 1)
                    {
                        // Coordinates equal to the resolution are kept; only values above it are
                        // rejected.
                        if ((fGraphSpec != null) && ((x > fGraphSpec.getGraphResolution()) || (y > fGraphSpec.getGraphResolution())))
                        {
                            // point counts every pair, rejected ones included, so the logged index
                            // is the pair's position in the text. With resolution 256, (256,10) is
                            // added and (257,10) is logged and skipped.
                            Log.error("at " + point + " pt = (" + x + "," + y + ")");
                        }
                        else
                        {
                            fig.addPoint(x, y);
                        }
                        val = 0;
                        point++;
                    }
                    else
                    {
                        val++;
                    }
                }
            }
        }
        catch (IOException error)
        {
            error.printStackTrace();
        }
        return fig;
    }

    protected final Fig handleRect(SElement e)
    {
        Rectangle rect = e.getRect();

        FigRect x = new FigRect(rect, fEditor);
        // Style is applied only to rectangles wider than 1, so those of width 1 or less keep the
        // FigRect defaults.
        if (rect.width > 1)
        {
            setAttributes(x, e);
        }

        return x;
    }

    protected final FigTextBox handleText(SElement e)
    {
        // The 500x25 placeholder size is what setAttributes uses for the anchor shift, which is
        // made before the text's font is set. An "end"-anchored text at x=100 therefore moves left
        // by 499.
        Rectangle rect = new Rectangle(0, 0, 500, 25);

        FigTextBox fig = new FigTextBox(rect, fEditor);
        fig.setFilled(false);

        String text = e.getText();
        fig.setText(text);

        setAttributes(fig, e);

        String style = e.getString("style");
        if (style != null)
        {
            String[] val = getStyleInfo(style);
            String font = val[0];
            if (font != null)
            {
                fig.setFontFamily(font);
            }
            String fontSize = val[1];
            if (fontSize != null)
            {
                // A size that is not a plain integer, such as "12px", makes parseInt throw.
                // handleElement catches this and no figure is produced for the element.
                fig.setFontSize(Integer.parseInt(fontSize));
            }
        }
        // Typed text is also recorded for the axis getters. Each axis number is added to its list,
        // and a later axis label replaces an earlier one.
        String vtype = e.getAttributeValue("type");
        if (vtype != null)
        {
            if ("xAxisNumber".equals(vtype))
            {
                xAxisNumbers.add(fig);
            }
            else if ("yAxisNumber".equals(vtype))
            {
                yAxisNumbers.add(fig);
            }
            else if ("xAxisLabel".equals(vtype))
            {
                xAxisLabel = fig;
            }
            else if ("yAxisLabel".equals(vtype))
            {
                yAxisLabel = fig;
            }
        }
        return fig;
    }

    public static String[] getStyleInfo(String style)
    {
        // Each ';'-separated entry is split at its first colon, character code 58, into name and
        // value. Names must match exactly with no trimming, entries without a colon are ignored,
        // and a repeated name keeps its last value. For example, "font:Arial;font-size:12" gives
        // {"Arial","12",null,null,null,null}.
        String[] result = new String[6];

        StringTokenizer tok = new StringTokenizer(style, ";");
        while (tok.hasMoreTokens())
        {
            String s = tok.nextToken();
            int colon = s.indexOf(58);
            String type = null;
            String value = null;
            if (colon >= 0)
            {
                type = s.substring(0, colon);
                value = s.substring(colon + 1);
            }
            if ("font".equals(type))
            {
                result[0] = value;
            }
            else if ("font-size".equals(type))
            {
                result[1] = value;
            }
            else if ("stroke-width".equals(type))
            {
                result[2] = value;
            }
            else if ("stroke".equals(type))
            {
                result[3] = value;
            }
            else if ("fill".equals(type))
            {
                result[4] = value;
            }
            else if ("stroke-dash-array".equals(type))
            {
                result[5] = value;
            }
        }

        return result;
    }

    protected final void setAttributes(Fig fig, SElement e)
    {
        if ((fig instanceof FigTextBox))
        {
            fig.setLineWeight(LineWeight.NOLINE);

            FigTextBox t = (FigTextBox) fig;

            // Text is placed at (x, y) and then moved up by h - 6. With the default height of 25,
            // ty = 4 - 25 + 2 = -19. The anchor decides the horizontal shift: "end" shifts by 1 -
            // w, "middle" by 1 - w/2, and anything else by 0.
            int x = e.getInt("x", 0);
            int y = e.getInt("y", 0);
            fig.setX(x);
            fig.setY(y);

            int w = fig.getWidth();
            int h = fig.getHeight();

            int ty = 4 - h + 2;

            String anchor = e.getAttributeValue("text-anchor");
            if ("end".equals(anchor))
            {
                t.applyTextCommand(256);
                fig.translate(1 - w, ty);
            }
            else if ("middle".equals(anchor))
            {
                t.applyTextCommand(512);
                fig.translate(1 - w / 2, ty);
            }
            else
            {
                t.applyTextCommand(128);
                fig.translate(0, ty);
            }
        }

        String style = e.getString("style");
        if (style != null)
        {
            String[] val = getStyleInfo(style);
            String strokeWidth = val[2];
            if ((strokeWidth != null) && (!strokeWidth.equals("")))
            {
                ParseUtil.getDouble(strokeWidth);
            }

            String stroke = val[3];
            if ((stroke != null) && (!stroke.equals("")))
            {
                // Unparseable colors fall back to green for the stroke and blue for the fill. The
                // fill value must be exactly "None" to clear the fill.
                Color color = ColorUtil.parseColor(stroke, Color.green);
                fig.setLineColor(color);
            }

            String fill = val[4];
            if ((fill != null) && (!fill.equals("")))
            {
                if ("None".equals(fill))
                {
                  fig.setFillColor(null);
                }
                else 
                {
                  Color color = ColorUtil.parseColor(fill, Color.blue);
                  fig.setFillColor(color);
                }
            }

            String dash = val[5];
            // Any dash value other than empty or "1" makes the line dashed. The value itself is
            // not used to build the pattern.
            if ((dash != null) && (!dash.equals("")) && (!dash.equals("1")))
            {
                fig.setLineStyle(StrokeFactory.LineStyle.DASHED);
            }

        }

        // Dot plots take their type from the element's "type" attribute, and mergeDotPlots later
        // uses it when it checks isOutlier.
        if (fig.isDotPlot())
        {
            ((FigDotPlot) fig).setType(e.getAttributeValue("type"));
        }
    }
}
