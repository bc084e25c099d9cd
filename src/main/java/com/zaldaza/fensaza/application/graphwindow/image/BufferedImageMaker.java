package com.zaldaza.fensaza.application.graphwindow.image;

import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.engine.EngineUtil;
import com.zaldaza.fensaza.application.graphwindow.axes.XAxis;
import com.zaldaza.fensaza.application.graphwindow.axes.YAxis;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphEnvironment;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.GraphNodeGraphGenerator;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.graphics.StrokeFactory.LineStyle;
import com.zaldaza.lib.graphics.SvgAdapter;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Renders one or more graph nodes into a BufferedImage: engine SVG output is drawn over axes,
 * labels, gate figs and a border.
 */
public class BufferedImageMaker {
    /**
     * Platform nodes get the subclass, which drops the fill color and draws kinetics figs and
     * axes.
     */
    public static BufferedImageMaker getImageMaker(GraphNode graphNode, GraphSpec gs, int imageType, int graphWidth, int graphHeight) {
        if (graphNode.isPlatformNode())
            return new PlatformBufferedImageMaker(graphNode, gs, imageType, graphWidth, graphHeight);
        else
            return new BufferedImageMaker(graphNode, gs, imageType, graphWidth, graphHeight);
    }

    // uses the query engine to add lines to the image
    protected Graphics2D basicGraph() {
        // One callback is reused for every node, so getResultElement() only reflects the query
        // just executed.
        SimpleQueryCallback record = new SimpleQueryCallback();
        boolean firstTime = true;
        Graphics2D g = null;
        for (int j = 0; j < fNodes.size(); j++) {
            GraphNode gn = fNodes.get(j);

            EngineRequestElement request = new EngineRequestElement(gn, "A", fGraphSpec, true);
            if (request != null) {
                new Query(request, record).executeQuery();

                // extract the graph spec from the result
                SElement re = record.getResultElement();

                Iterator<?> iter = re.getChildren("FcmlQuery").iterator();
                while (iter.hasNext()) {
                    SElement fq = (SElement) iter.next();
                    @SuppressWarnings("unchecked")
                    List<SElement> children = fq.getChildren();
                    Iterator<?> iter2 = children.iterator();
                    while (iter2.hasNext()) {
                        SElement e = (SElement) iter2.next();
                        if ("Graph".equals(e.getName())) {
                            // A cached image is taken only while none exists yet; initializeImage
                            // below replaces it with a fresh buffer when svg data is found.
                            if (fBufferedImage == null)
                                fBufferedImage = EngineUtil.checkForCachedImage(e);
                            // pluck out the svg element
                            SElement svg = e.getChild("svg");
                            if (svg != null) {
                                // Only the first svg found sets the resolution, axis bounds
                                // and image size; later nodes draw into the same Graphics2D.
                                if (g == null) {
                                    // get the axis bounds
                                    double min = svg.getChild("min") == null ? 0 : svg.getChild("min").getDouble("value");
                                    double max = svg.getChild("max") == null ? 0 : svg.getChild("max").getDouble("value");
                                    // get the width
                                    fResolution = svg.getInt("width", 256);
                                    // create the initial image and graphics
                                    g = initializeImage(min, max);
                                }
                                // The node index j picks the matching LineAttributes entry, so
                                // overlays added in order get their own colors.
                                svgElementToBufferedImage(svg, g, j);
                            }
                        }
                    }
                }
            }
            // we need to clear first time since we only want to do it once
            if (firstTime)
                firstTime = false;
        }
        // Null when no node returned an svg element; createBufferedImage then returns null.
        return g;
    }

    // prefer to use this method for consistency
    public BufferedImage createBufferedImage() {
        // An empty node list yields no image rather than an index error on fNodes.get(0) below.
        if (fNodes.isEmpty())
            return null;

        // On return the graphics origin is at the top left of the plot area, below the top margin.
        Graphics2D g = basicGraph();
        if (g == null) {
            return null;
        }

        // now translate to starting point of graph plot
        translateRightToGraph(g);

        // now paint the fig contents
        FigList l = getFigsForNode(fNodes.get(0));
        for (Fig fig : l) {
            fig.paint(g);
        }

        // add the border
        paintBorderRect(g);

        // The graphics is disposed here, so basicGraph's context must not be reused after this
        // call.
        g.dispose();
        return fBufferedImage;
    }

    /**
     * Builds gate figs sized to the target graph rather than the engine resolution, so no scaling
     * applies to them.
     */
    protected FigList getFigsForNode(GraphNode graphNode) {

        // needs to construct the figs at the size of the graph
        Dimension dim = new Dimension(fGraphWidth, fGraphHeight);
        GParameter on = graphNode.getSample().getParameter(fGraphSpec.getXAxisName());

        // A 1D graph has no y parameter, so a count range from 0 to the y maximum serves as the
        // vertical scale.
        Object np;
        if (fGraphSpec.is1D())
            np = new Range(0, fGraphSpec.getYMax());
        else
            np = graphNode.getSample().getParameter(fGraphSpec.getYAxisName());
        CoordinateTransformer transformer = new CoordinateTransformer(dim, on, np);
        // create a fake editor that has the correct scale size
        Editor canvas = new Editor(graphNode.getWorkspace()) {
            @Override
            public Dimension getGraphPhysicalDimension() {
                return new Dimension(fGraphWidth, fGraphHeight);
            }
        };
        return new GraphNodeGraphGenerator(graphNode, fGraphSpec, canvas, transformer).createForegroundGateFigs(false);

    }

    private void paintBorderRect(Graphics2D g) {
        g.setStroke(StrokeFactory.lineToStroke(LineWeight.HAIRLINE, LineStyle.SOLID));
        g.setColor(Color.black);
        // One pixel in from the far edges keeps the hairline inside a 256 wide plot: x from 0 to
        // 255.
        g.drawRect(0, 0, fGraphWidth - 1, fGraphHeight - 1);
    }

    private void translateRightToGraph(Graphics2D g) {
        // The translations must match the axis widths used in initializeImage, or figs shift
        // against the plot.
        if (fGraphSpec == null || g == null)
            return;
        GraphEnvironment env = fGraphSpec.getEnvironment();
        if (env.getYShowNumbers())
            g.translate(gYAxisWidth, 0);
        if (env.getYShowLabel())
            g.translate(gYLabelWidth, 0);

    }

    // this uses the querying engine to repull the data from the current node
    public Histogram extractGraphHistogram(GraphNode graphNode, GraphSpec gs) {
        Histogram hst = null;
        // build the request
        EngineRequestElement request = new EngineRequestElement(graphNode, "A", gs, true);
        if (request != null) {
            // query engine
            SimpleQueryCallback record = new SimpleQueryCallback();
            // execute the query
            new Query(request, record).executeQuery();
            // extract the graph spec from the result
            SElement resultElement = record.getResultElement();
            // this should be the svg data
            SElement fcml = resultElement.getChild("FcmlQuery");
            if (fcml == null)
                return null;
            SElement graph = fcml.getChild("Graph");
            if (graph == null)
                return null;
            // pluck out the svg element
            SElement svg = graph.getChild("svg");
            if (svg == null)
                return null;

            // get the path data - assumes 1D flow jo graph
            //<path type="path" d="M 0.0 255.0 L 0.0 255.0 C 0.0 255.0 0.0 255.0 0.0 255.0 C 0.0 254.997 0.33 254.994 0.99 254.991 C 1.65 254.988 2.31 254.983 2.97 254.975 C 3.63 254.967 4.29 254.956 4.95 254.943 C 5.61 254.929 6.27 254.911 6.93 254.89 C 7.59 254.868 8.25 254.841 8.91 254.809 C 9.57 254.776 10.23 254.738 10.89 254.694 C  ...  C 4.8 254.421 4.47 254.291 4.14 254.153 C 3.81 254.016 3.48 253.87 3.15 253.716 C 2.82 253.561 2.49 253.398 2.16 253.227 C 1.83 253.056 1.5 252.877 1.17 252.689 C 0.84 252.501 0.51 252.303 0.18 252.097" />
            SElement path = svg.getChild("path");
            if (path == null)
                return null;
            // now pluck out the points describing the path object
            List<?> pl = handlePath(path);
            // Histogram bin i takes the i-th path point in order, not its x coordinate.
            hst = new Histogram();
            for (int i = 0; i < pl.size(); i++) {
                Point pt = (Point) pl.get(i);
                // remember these need to be inverted
                hst.setValue(i, fResolution - pt.y);
            }
        }
        return hst;
    }

    public static final float gCompositeValue = 0.2F;
    protected List<GraphNode> fNodes; // can be node or compensation node or more than one
    protected List<LineAttributes> fLineAttributes = new ArrayList<LineAttributes>();
    protected GraphSpec fGraphSpec;
    protected BufferedImage fBufferedImage;

    protected int fImageType = BufferedImage.TYPE_INT_ARGB;
    /**
     * Side length of the engine's square plot, taken from the svg width attribute (default 256).
     */
    protected int fResolution = 256; // pull from the actual graph

    protected int fGraphWidth = 256; // set a standard graph size
    protected int fGraphHeight = 256; // set a standard graph size

    protected XAxis fXAxis;
    protected YAxis fYAxis;
    protected static final int gXAxisHeight = 30;
    protected static final int gYAxisWidth = 50;
    protected static final int gYLabelWidth = 30;
    public static final int gMargin = 10;

    protected BufferedImageMaker(GraphNode graphNode, GraphSpec gs, int imageType, int graphWidth, int graphHeight) {
        List<GraphNode> l = new ArrayList<GraphNode>();
        l.add(graphNode);
        init(l, gs, imageType, graphWidth, graphHeight);
    }

    // hopefully will just support 1d since that's the only graph with multiple attributes
    public BufferedImageMaker(List<GraphNode> nodes, GraphSpec gs, int imageType, int graphWidth, int graphHeight) {
        init(nodes, gs, imageType, graphWidth, graphHeight);
    }

    private void init(List<GraphNode> nodes, GraphSpec gs, int imageType, int graphWidth, int graphHeight) {
        fNodes = nodes;
        fGraphSpec = gs;
        fImageType = imageType;
        fGraphWidth = graphWidth;
        fGraphHeight = graphHeight;

        // 1D graphs get a filled translucent outline; contours only a line; other types get no
        // entry and draw paths in black.
        if (gs.is1D()) {
            // add for the fill color
            addLineAttributes(LineStyle.SOLID, LineWeight.HAIRLINE, gs.getForeColor(), gs.getForeColor().brighter(), 0.5f);
        } else if (gs.isContour()) {
            addLineAttributes(LineStyle.SOLID, LineWeight.HAIRLINE, gs.getForeColor(), null, 0.5f);
        }
    }

    // consumes a path element and produces the List of points
    private List<Point> handlePath(SElement path) {
        // Only M and Z/z commands are acted on; L and C are skipped and their numbers read as
        // plain x,y pairs, so curve control points become points too.
        String datas = path.getString("d");
        List<Point> pts = null;
        // MIN_VALUE marks an empty slot, since any real coordinate can be zero or negative.
        final int not_set = Integer.MIN_VALUE;
        int x = not_set;
        int y = not_set;
        try {
            StreamTokenizer tokens = new StreamTokenizer(new StringReader(datas));
            int tokenType;
            while ((tokenType = tokens.nextToken()) != StreamTokenizer.TT_EOF) {
                if (tokenType == StreamTokenizer.TT_WORD) {
                    String tokenstr = tokens.sval;
                    if (tokenstr.equals("M")) {
                        // new dataset
                        pts = new ArrayList<Point>();
                    } else if (tokenstr.equals("Z") || tokenstr.equals("z")) {
                        // close the loop
                        if (pts != null && !pts.isEmpty())
                            pts.add(pts.get(0));
                    }

                } else if (tokenType == StreamTokenizer.TT_NUMBER) {
                    if (x == not_set)
                        x = (int) tokens.nval;
                    else
                        y = (int) tokens.nval;
                    // Numbers are cast to int, so fractions are truncated: 254.991 becomes 254.
                    if (x != not_set && y != not_set) {
                        // record the point
                        if (pts != null)
                            pts.add(new Point(x, y));
                        // reset - always expect x,y pairs
                        x = y = not_set;
                    }
                }
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        // Null when the data has no M command; callers do not check before use.
        return pts;
    }

    private DotPlot handleDotPlot(SElement dp) {
        // Dot text is a flat list of numbers taken in x,y pairs; an odd trailing number is
        // dropped.
        DotPlot dotPlot = new DotPlot(dp.getAttributeValue("type"));      // tokenize the data
        dotPlot.setAttributes(dp, fGraphSpec);
        boolean expectingX = true;
        int x = 0;
        try {
            StreamTokenizer tokens = new StreamTokenizer(new StringReader(dp.getText()));
            int tokenType;
            while ((tokenType = tokens.nextToken()) != StreamTokenizer.TT_EOF) {
                if (tokenType == StreamTokenizer.TT_NUMBER) {
                    if (expectingX)
                        x = (int) tokens.nval;
                    else
                        dotPlot.addPoint(x, (int) tokens.nval);
                    expectingX = !expectingX;
                }
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return dotPlot;
    }

    private void svgElementToBufferedImage(SElement svg, Graphics2D g, int index) {
        List<DotPlot> dp = new ArrayList<DotPlot>();
        List<List<Point>> paths = new ArrayList<List<Point>>();

        @SuppressWarnings("unchecked")
        List<SElement> e = svg.getChildren();
        Iterator<?> iter = e.iterator();
        while (iter.hasNext()) {
            SElement shape = (SElement) iter.next();
            if (shape.getName().equals("FJDotPlot")) {
                dp.add(handleDotPlot(shape));
            } else if (shape.getName().equals("path") && !"outlier".equals(shape.getString("type"))) {
                paths.add(handlePath(shape));
            }
        }

        GraphEnvironment env = fGraphSpec.getEnvironment();
        boolean showYLabel = env.getYShowLabel();
        boolean showYNumbers = env.getYShowNumbers();

        // Shifts past the y label and numbers so points land in the plot area; each shift is
        // undone below to leave g unchanged for the next node.
        if (showYLabel)
            g.translate(gYLabelWidth, 0);
        if (showYNumbers)
            g.translate(gYAxisWidth, 0);

        // Engine coordinates span 0 to fResolution; scaling maps them to the graph size, e.g. 256
        // to 512 doubles them.
        boolean resize = !(fResolution == fGraphWidth && fResolution == fGraphHeight);
        if (resize)
            g.scale(fGraphWidth / (double) fResolution, fGraphHeight / (double) fResolution);

        if (!dp.isEmpty()) {
            dotsOnImage(g, dp, index);
        }
        if (!paths.isEmpty()) {
            pathsOnImage(g, paths, index);
        }
        // remember to return the graphics to as it was so the next object will also be scaled
        if (resize)
            g.scale(fResolution / (double) fGraphWidth, fResolution / (double) fGraphHeight);

        if (showYNumbers)
            g.translate(-gYAxisWidth, 0); // this is the width of the axis

        if (showYLabel)
            g.translate(-gYLabelWidth, 0); // this is the width of the label
    }

    // initialize image with the correct size and set up the Graphics2D
    protected Graphics2D initializeImage(double min, double max) {

        GraphEnvironment env = fGraphSpec.getEnvironment();
        boolean showXLabel = env.getXShowLabel();
        boolean showXNumbers = env.getXShowNumbers();
        boolean showYLabel = env.getYShowLabel();
        boolean showYNumbers = env.getYShowNumbers();

        int xZeroOriginLine = 1;
        // The extra pixel on the right leaves room for the line at x zero.
        int imgWidth = fGraphWidth + (showYNumbers ? gYAxisWidth : 0) + (showYLabel ? gYLabelWidth : 0) + xZeroOriginLine;
        int imgHeight = fGraphHeight + (showXNumbers ? gXAxisHeight : 0);  // skip zero origin y since no yPhysicalOffset

        // now add the label height
        int axisYOffset = showXLabel ? gYLabelWidth : 0;

        // The extra pixel keeps the bottom row of the x label inside the buffer.
        int bufferHeight = imgHeight + axisYOffset + 1;

        // add margins (to prevent right axis value numbers from getting cut off)
        fBufferedImage = new BufferedImage(imgWidth + gMargin, bufferHeight + gMargin,
                fImageType);
        Graphics2D g = fBufferedImage.createGraphics();
        g.setClip(new Rectangle(0, 0, fBufferedImage.getWidth(), fBufferedImage.getHeight()));
        // Indexed images are painted white first; the oversized rectangle covers the whole clip
        // whatever the transform.
        if (fBufferedImage.getType() == BufferedImage.TYPE_BYTE_INDEXED) {
            g.setColor(Color.white);
            g.fill(new Rectangle(-Short.MAX_VALUE, -Short.MAX_VALUE, Short.MAX_VALUE * 2, Short.MAX_VALUE * 2));
        }
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // move down to account for the rendering margin and then back up at the end
        g.translate(0, gMargin);

        g.setColor(Color.black);

        // draws y axis and label if both are needed
        if (showYLabel) {
            String name = fGraphSpec.getYAxisName();
            if (fGraphSpec.getYLabel() != null && !fGraphSpec.getYLabel().isEmpty())
                name = fGraphSpec.getYLabel();
            Rectangle2D bounds = g.getFontMetrics().getStringBounds(name, g);
            // rotate counterclockwise 90 degrees - 1.570 too small for full +PI/2 shift
            g.rotate(-1.5707963267948966);
            // In the rotated frame negative x runs down the page, so this centers the label on the
            // plot height.
            g.drawString(name, -fGraphHeight / 2 - (int) (bounds.getWidth() / 2), gYLabelWidth);
            g.rotate(1.5707963267948966);
            // now since we've used the translate add it in here (this is the width of the label)
            g.translate(gYLabelWidth, 0);
        }

        // draws only the y axis
        if (showYNumbers) {
            // have to do this on the fly since it needs the data bounds
            makeYAxis(min, max);
            fYAxis.setSize(gYAxisWidth, fGraphHeight);
            fYAxis.paint(g);
            // now since we've used the translate add it in here
            g.translate(gYAxisWidth, 0); // this is the width of the axis
        }

        // Background fill is exactly the plot area, drawn after the axis translations so its
        // origin is the plot's top left.
        g.setColor(fGraphSpec.getBackColor());
        g.fillRect(0, 0, fGraphWidth, fGraphHeight);

        g.translate(0, fGraphHeight);
        g.setColor(Color.black);


        int xShift = 0;
        // draws only x axis
        if (showXNumbers) {
            makeXAxis();
            // 30 is the same value as gXAxisHeight.
            fXAxis.setSize(fGraphWidth, 30);
            fXAxis.paint(g);
            // Five extra pixels leave a gap between the axis numbers and the x label.
            xShift = gXAxisHeight + 5;  // moves down by the axis height
            g.translate(0, xShift);
        }
        // draws only x axis label
        if (showXLabel) {
            String name = fGraphSpec.getXAxisName();
            if (fGraphSpec.getXLabel() != null && !fGraphSpec.getXLabel().isEmpty())
                name = fGraphSpec.getXLabel();
            Rectangle2D bounds = g.getFontMetrics().getStringBounds(name, g);
            g.drawString(name, fGraphWidth / 2 - (int) (bounds.getWidth() / 2), (int) bounds.getHeight());
        }

        // now restore all the axis values for loading the next image
        int yShift = -(xShift + fGraphHeight);
        // translate to context of document before adding graph values
        if (showYLabel)
            g.translate(-gYLabelWidth, 0); // this is the width of the label
        g.translate(showYNumbers ? -gYAxisWidth : 0, yShift); // this is the height of the axis plus xShift
        return g;
    }

    protected void makeXAxis() {
        GraphNode graphNode = fNodes.get(0);
        fXAxis = new XAxis(null, graphNode.getSample().getParameter(fGraphSpec.getXAxisName()));
    }

    protected void makeYAxis(double min, double max) {
        GraphNode graphNode = fNodes.get(0);
        fYAxis = new YAxis(null, graphNode.getSample().getParameter(fGraphSpec.getYAxisName()));
        if (fGraphSpec.is1D())
            fYAxis.set(min, max);
    }

    public void clearLineAttributes() {
        fLineAttributes.clear();
    }

    private void pathsOnImage(Graphics2D g, List<List<Point>> paths, int graphIndex) {
        Color lineColor = Color.black;
        boolean fill = false;
        // Nodes without their own LineAttributes entry draw in black with whatever stroke is
        // current.
        if (fLineAttributes.size() > graphIndex) {
            lineColor = fLineAttributes.get(graphIndex).fLineColor;
            g.setStroke(StrokeFactory.lineToStroke(fLineAttributes.get(graphIndex).fLineWeight, fLineAttributes.get(graphIndex).fLineStyle));
            fill = fLineAttributes.get(graphIndex).fFillColor != null;
        }
        g.setColor(lineColor);
        // we've extracted the sparse points so now we need to create a path
        for (List<Point> ml : paths) {
            int xp[] = new int[ml.size()];
            int yp[] = new int[ml.size()];
            for (int i = 0; i < ml.size(); i++) {
                Point pt = ml.get(i);
                xp[i] = pt.x;
                yp[i] = pt.y;
            }

            // The alpha composite is applied before the outline too, so filled paths have a
            // translucent outline as well as fill.
            if (fill)
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, fLineAttributes.get(graphIndex).fComposite));

            g.drawPolyline(xp, yp, ml.size());
            if (fill) {
                // now fill with the translucent composite
                g.fillPolygon(xp, yp, ml.size());
            }
        }

        // reset
        g.setStroke(StrokeFactory.lineToStroke(LineWeight.HAIRLINE, LineStyle.SOLID));
        // Stroke and composite are reset so later nodes and gate figs draw opaque with a hairline.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
    }

    private void dotsOnImage(Graphics2D g, List<DotPlot> dotPlots, int index) {
        // Only overlays of several dot plots recolor per node; otherwise each plot keeps its
        // parsed stroke color.
        boolean colorByIndex = fNodes.size() > 1 && fGraphSpec.isDotPlot();
        Color color = fGraphSpec.getColor();
        if (fLineAttributes.size() > index)
            color = fLineAttributes.get(index).fLineColor;
        List<DotPlot> sorted = new ArrayList<DotPlot>();
        for (DotPlot dotPlot : dotPlots) {
            if (colorByIndex) {
                dotPlot.fLineColor = color;
            }
            // paint the outliers first, the rest afterwards
            if (dotPlot.isOutlier())
                dotPlot.paint(g);
            else
                sorted.add(dotPlot);
        }
        for (DotPlot dotPlot : sorted) {
            dotPlot.paint(g);
        }
    }

    private class GraphAttributes {
        //color specifies the fill and stroke
        //<path style="color:#00ed00;fill:none;stroke:#00ed00;stroke-width:1;stroke-linecap:round;stroke-linejoin:round;stroke-dasharray:none"/>
        protected Color fLineColor = Color.black;
        /**
         * Fill defaults to white; setAttributes sets the no-fill color only for the exact value
         * "None".
         */
        protected Color fFillColor = Color.white;
        protected float fComposite = gCompositeValue;

        private void setAttributes(SElement p, GraphSpec gs) {
            String s = p.getString("style");
            if (s != null) {
                // parse this string for the color
                String[] v = SvgAdapter.getStyleInfo(s);
                // The color entry is read but never assigned; only stroke and fill change the
                // colors.
                String color = v[2];
                if (color != null && !color.equals(""))
                    ;
                String stroke = v[3];
                if (stroke != null && !stroke.equals(""))
                    fLineColor = ColorUtil.parseColor(stroke, Color.blue);
                String fill = v[4];
                if (fill != null && !fill.equals(""))
                    fFillColor = "None".equals(fill) ? ColorUtil.kColorOfNoFill : ColorUtil.parseColor(fill, Color.blue);
            }
        }
    }

    protected class LineAttributes extends GraphAttributes {
        private LineStyle fLineStyle = LineStyle.SOLID;
        private LineWeight fLineWeight = LineWeight.HAIRLINE;

        private LineAttributes() {
        }

        private LineAttributes(LineStyle lineStyle, LineWeight lineWeight, Color lineColor, Color fillColor, float composite) {
            if (lineStyle != null)
                fLineStyle = lineStyle;
            if (lineWeight != null)
                fLineWeight = lineWeight;
            if (lineColor != null)
                fLineColor = lineColor;
            fFillColor = fillColor;
            fComposite = composite;
        }

        private LineAttributes(LineStyle lineStyle, LineWeight lineWeight, Color lineColor, Color fillColor) {
            this(lineStyle, lineWeight, lineColor, fillColor, gCompositeValue);
        }
    }


    public void addLineAttributes(LineStyle lineStyle, LineWeight lineWeight, Color lineColor, Color fillColor) {
        fLineAttributes.add(new LineAttributes(lineStyle, lineWeight, lineColor, fillColor));
    }

    public void addLineAttributes(LineStyle lineStyle, LineWeight lineWeight, Color lineColor, Color fillColor, float composite) {
        fLineAttributes.add(new LineAttributes(lineStyle, lineWeight, lineColor, fillColor, composite));
    }

    private class DotPlot extends GraphAttributes {
        /**
         * Stroke width only; the dots are filled squares of side size2, 1 pixel by default.
         */
        private static final float SIZE = 5;
        private List<Point> fPoints = new ArrayList<Point>();
        private String fType;
        private boolean fUseLargeDots = false;

        private DotPlot(String type) {
            fType = type;
        }

        private void paint(Graphics2D g) {
            float size1 = SIZE;
            int size2 = 1;
            if (fUseLargeDots) {  // dots in contour should be large dot size
                size1 = SIZE * 3.1f;
                // Large dots are 5 × 3.1 = 15.5 wide; the cast gives 15, plus one makes 16 pixel
                // squares.
                size2 = (int) size1 + 1; // one above 3.1 ratio
            }
            g.setColor(fLineColor);
            g.setStroke(new BasicStroke(size1));

            for (Point pt : fPoints) {
                g.fillRect(pt.x, pt.y, size2, size2);
            }
        }

        private void setAttributes(SElement e, GraphSpec gs) {
            super.setAttributes(e, gs);
            // check for drawing large dots in contour graph
            if (gs != null && gs.getDrawLargeDots() && gs.canDrawLargeDots())
                fUseLargeDots = true;
        }

        private boolean isOutlier() {
            return "outlier".equals(fType);
        }

        private void addPoint(int x, int y) {
            fPoints.add(new Point(x, y));

        }
    }
}
