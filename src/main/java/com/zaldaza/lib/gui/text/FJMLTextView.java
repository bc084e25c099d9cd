/*
 * Displays an inline view whose text is the result of evaluating an FJML string against a fig's
 * current iteration, instead of the element's own characters. The constructor parses and evaluates
 * once, keeps the output in a Segment, and serves that segment to the inherited label painting.
 * The view never splits. Caret mapping treats it as one unit that resolves to either its start or
 * end offset. When the parse reports a highlight colour, that colour drives the foreground, and a
 * contrasting colour drives the background. The highlight flag adds a dotted rounded border and
 * suppresses the custom foreground.
 */
package com.zaldaza.lib.gui.text;

import com.zaldaza.fensaza.application.teditor.generation.view.CalculatedTable;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.fjml.LETextFJMLEvaluator;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.fjml.FJMLParser;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.LabelView;
import javax.swing.text.Position;
import javax.swing.text.Segment;
import javax.swing.text.View;

public class FJMLTextView extends LabelView {
    private String output = "";
    private Segment segment = new Segment();
    private FJMLParser parser;
    private boolean highlight = false;
    /**
     * Border colour used in highlight mode; setBgHlColor replaces it.
     */
    private java.awt.Color highlightBorderColor = new java.awt.Color(0xCC11);
    private Stroke highlightBorderStroke = StrokeFactory.lineToStroke(LineWeight.NORMAL, StrokeFactory.LineStyle.DOTTED);
    /**
     * One rectangle reused by every paint call rather than allocated per paint.
     */
    private RoundRectangle2D.Double borderRenderRect = new RoundRectangle2D.Double();
    /**
     * Stays null unless the parse metadata reports a highlight. While null, both colour getters
     * defer to the superclass.
     */
    private Color textColor = null;

    public FJMLTextView(Element elem, String fjmlStr, Fig fig, boolean highlight) {
        super(elem);

        // The iteration is read once here, so the shown output reflects the fig's iteration at
        // construction until the view is rebuilt.
        Iteration iter = fig.getCurrentIteration();
        LETextFJMLEvaluator eval = new LETextFJMLEvaluator(fig.getWorkspace(), iter, fig);
        parser = new FJMLParser(fjmlStr, eval);
        // parse must run before getMetaData so that the metadata describes this string.
        output = parser.parse();

        FJMLParser.MetaData meta = parser.getMetaData();
        if (meta.isHighlighted()) {
            textColor = meta.getHighlightColor();
        }

        char[] chars = output.toCharArray();
        segment = new Segment(chars, 0, chars.length);

        this.highlight = highlight;
    }

    public LETextFJMLEvaluator.FJMLMetaData getParseMetaData() {
        return (LETextFJMLEvaluator.FJMLMetaData) parser.getMetaData();
    }

    /**
     * The full evaluated output is returned whatever range is asked for. This makes the glyph
     * painter measure and draw the computed text rather than the document's characters.
     */
    @Override
    public Segment getText(int p0, int p1) {
        return segment;
    }

    @Override
    public int getBreakWeight(int axis, float pos, float len) {
        // Horizontally, this reports a good break if at least one position fits in len from the
        // start, and a bad break otherwise. checkPainter ensures the glyph painter exists before
        // it is used.
        if (axis == View.X_AXIS) {
            checkPainter();
            int p0 = getStartOffset();
            int p1 = getGlyphPainter().getBoundedPosition(this, p0, pos, len);
            if (p1 == p0) {
                return View.BadBreakWeight;

            } else {
                return View.GoodBreakWeight;
            }
        }
        return super.getBreakWeight(axis, pos, len);
    }

    @Override
    public View breakView(int axis, int p0, float pos, float len) {
        // Returning this view means it is never split, so the whole output stays in one piece on a
        // line.
        return this;
    }

    @Override
    public int viewToModel(float x, float y, Shape a, Position.Bias[] bias) {
        // Needs a non-empty bias array. Example: bounds x=10, width=40 give a centre of 30. At
        // x=25 the result is the start offset; at x=35 with Backward bias it is the end offset; at
        // x=35 with Forward bias it is the start offset.
        if (x < a.getBounds2D().getCenterX() || bias[0] == Position.Bias.Forward) {
            // positioned in first half or forward candidate
            return getStartOffset();
        }
        return getEndOffset(); // positioned in 2nd half
    }

    @Override
    public Shape modelToView(int pos, Shape a, Position.Bias b) throws BadLocationException {
        Rectangle rect = a.getBounds();
        // Returns a zero-size caret rectangle: at the right edge for Backward bias, otherwise at
        // the left edge, whatever pos is.
        if (b == Position.Bias.Backward) {
            return new Rectangle(rect.x + rect.width, rect.y, 0, 0);
        }
        return new Rectangle(rect.x, rect.y, 0, 0);
    }

    @Override
    public Color getBackground() {
        return (textColor != null) ? CalculatedTable.getContrastingHeatmapColor(textColor) : super.getBackground();
    }

    @Override
    public Color getForeground() {
        // While the highlight border is on, the parsed colour is not used for text, but
        // getBackground still uses it.
        return (textColor != null && !highlight) ? textColor : super.getForeground();
    }

    public void setHighlight(boolean b) {
        highlight = b;
    }

    public void setBgHlColor(java.awt.Color c) {
        highlightBorderColor = c;
    }

    @Override
    public void paint(Graphics g, Shape a) {

        // Text is painted first so the border is drawn over it.
        super.paint(g, a);

        if (highlight) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setColor(highlightBorderColor);
            g2.setStroke(highlightBorderStroke);
            Rectangle2D box = a.getBounds2D();
            // Widens the box 3 px on each side and insets it 1 px top and bottom, with corner arcs
            // of 4. Example: box (10,20,40,16) gives a border of (7,21,46,14).
            borderRenderRect.setRoundRect(box.getX() - 3, box.getY() + 1, box.getWidth() + 6, box.getHeight() - 2, 4, 4);
            g2.draw(borderRenderRect);
        }
    }

}
