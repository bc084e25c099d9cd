/*
 * Renders an engine graph response into an ARGB BufferedImage. doCallback walks FcmlQuery, Graph
 * and svg, sizes the image from the svg rect, fills it with the node's graph background color and
 * outlines it in black. It then visits each svg child in order: a child's style attribute may
 * change the current line color, and FJDotPlot children are drawn as small filled squares. Path
 * children are accepted but produce no drawing. The image is read back through getImage, which
 * returns null until a response with an svg rect has been handled.
 */
package com.zaldaza.fensaza.core.nodes.callbacks;

import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.graphics.SvgAdapter;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.List;
import java.util.StringTokenizer;

public class BufferedImageQueryCallback extends AbstractQueryCallback {

    private BufferedImage fImage;

    private Graphics fGraphics;

    /**
     * Replaced by the rect width and height of each handled response.
     */
    private int fWidth = 256;

    private int fHeight = 256;

    private GraphNode fNode;

    FJPrefs p = fNode == null ? FJPrefs.getPrefs() : fNode.getWorkspace().getPrefs();

    /**
     * Current drawing color; a stroke in one child's style persists for later children that carry
     * no stroke.
     */
    private Color _lineColor = p.getLineColor();

    public BufferedImageQueryCallback(GraphNode node) {
        super(node.getSample());

        fNode = node;

    }

    private SElement getSvgElement(SElement response) {
        SElement elem = response.getChild("FcmlQuery");

        // Returns null if any of the three levels is missing, and doCallback then leaves the image
        // unchanged.
        if (elem == null)
            return null;

        elem = elem.getChild("Graph");

        if (elem == null)
            return null;

        return elem.getChild("svg");
    }

    /**
     * Construct a FensaZa image from the engine response.
     */
    public void doCallback(SElement response) {

        // get the svg element
        SElement svg = getSvgElement(response);

        if (svg == null)
            return;

        // read the rect
        SElement rect = svg.getChild("rect");

        if (rect == null)
            return;

        fWidth = rect.getInt("width");
        fHeight = rect.getInt("height");

        // A new image is created per response, replacing any earlier one.
        fImage = new BufferedImage(fWidth, fHeight, BufferedImage.TYPE_INT_ARGB);

        fGraphics = fImage.getGraphics();

        fGraphics.setColor(fNode.getGraphSpec().getBackColor());
        fGraphics.fillRect(0, 0, fWidth, fHeight);

        fGraphics.setColor(Color.black);
        fGraphics.drawRect(0, 0, fWidth, fHeight);

        // now proceed to parse the plot item elements, all children of the svg element
        for (SElement c : (List<SElement>) (List) svg.getChildren()) {
            // Style is read before the element type is checked, so even children that draw nothing
            // can change the line color for later ones.
            getStyle(c.getString("style"));

            if ("FJDotPlot".equals(c.getName())) {
                parseAndPaintDotPlot(c);
            } else if ("path".equals(c.getName())) {
                parseAndPaintPath(c);
            }

        }
    }

    private void parseAndPaintPath(SElement path) {
        // TODO: also implement this
    }

    private void parseAndPaintDotPlot(SElement dotplot) {

        String dotplotPoints = dotplot.getText();

        // The point count is half the whitespace-separated tokens; for example, "10 20 30 40"
        // gives 2 points, (10,20) and (30,40), and an odd trailing value has no partner.
        int numPoints = new StringTokenizer(dotplotPoints).countTokens() / 2;

        int[] xArray = new int[numPoints];
        int[] yArray = new int[numPoints];

        StringReader in = new StringReader(dotplotPoints);
        int type;
        int index = 0;

        // state is 0 while expecting an x value and 1 while expecting a y value; after a y the
        // pair is stored, and state returns to 0 through -1 and the increment.
        int state = 0;
        int x = 0;
        int y = 0;

        StreamTokenizer tok = new StreamTokenizer(in);

        try {
            while ((type = tok.nextToken()) != StreamTokenizer.TT_EOF) {
                // Coordinates are truncated to int, so 10.7 becomes 10.
                if (type == StreamTokenizer.TT_NUMBER) {
                    if (state == 0)
                        x = (int) tok.nval;
                    else if (state == 1)
                        y = (int) tok.nval;

                    if (state == 1) {
                        xArray[index] = x;
                        yArray[index] = y;
                        state = -1;
                        index++;
                    }
                    state++;

                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        paintBuffer(xArray, yArray);
    }

    private void setFillColor(Color c) {
        // TODO: implement for paths
    }

    private void setLineColor(Color c) {
        if (c != null)
            _lineColor = c;

    }

    private void getStyle(String style) {

        if (style != null) {

            // get the line color
            String parts[] = SvgAdapter.getStyleInfo(style);

            // The code takes index 3 of the style info as the stroke and index 4 as the fill;
            // colors that cannot be parsed fall back to blue.
            String stroke = parts[3];
            if (stroke != null && !stroke.equals("")) {
                setLineColor(ColorUtil.parseColor(stroke, Color.BLUE));
            }

            String fill = parts[4];
            if (fill != null && !fill.equals("")) {
                if ("none".equals(fill)) {
                    setFillColor(ColorUtil.kColorOfNoFill);
                } else {
                    setFillColor(ColorUtil.parseColor(fill, Color.BLUE));
                }
            }
        }
    }

    /**
     * Paints a buffer of ints shared functionality between fast and normal.
     */
    private void paintBuffer(int[] x, int[] y) {
        // Nothing is drawn before doCallback has created the image.
        if (fImage == null)
            return;

        float size = .5f;
        int boxsize = 1;

        // By default each point is a 1x1 pixel square; with large dots it is a 3x3 square whose
        // top-left corner sits at the point.
        if (fNode.getGraphSpec().getDrawLargeDots()) {
            size = 2.5f;
            boxsize = 3;
        }

        int nPoints = x.length;

        fGraphics.setColor(_lineColor);
        if (fGraphics instanceof Graphics2D) {
            ((Graphics2D) fGraphics).setStroke(new BasicStroke(size));
        }

        // now do the paint loop
        for (int i = 0; i < nPoints; i++) {
            fGraphics.fillRect(x[i], y[i], boxsize, boxsize);
        }

    }

    public Image getImage() {
        return fImage;
    }

}
