/*
 * Displays a single line of FJML source text: fjml holds the source, and each evaluation parses it
 * into the evaluated string, keeping the parse metadata for sample references and highlighting.
 * Font, style, colour and justification live in traits, which text commands change in place.
 * Measured bounds are cached in textBounds, rebuilt lazily from the evaluated text, and dropped
 * whenever a reparse or a style change could alter them. During evaluation the text is reparsed
 * before size constraints are enforced, so the constraints measure the new text.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.application.teditor.generation.view.CalculatedTable;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.fjml.LETextFJMLEvaluator;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.fjml.FJMLException;
import com.zaldaza.lib.fjml.FJMLParser;
import com.zaldaza.lib.gui.text.StyledTextCommand;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class FigLightweightText extends FigBaseText {
    public static final String ELEMENT_NAME = "SimpleFJML";
    public static final int DEFAULT_PADDING = 5;

    /**
     * getTextTraits hands out a clone, so outside changes go through applyTextTraits or text
     * commands.
     */
    private TextTraits traits = new TextTraits();

    private String fjml;
    private String evaluated;
    private LETextFJMLEvaluator.FJMLMetaData parseMeta;
    private boolean fjmlHightlighted;

    /**
     * Null means stale; calcBounds refills it on the next size or paint request.
     */
    private Rectangle2D textBounds;

    public FigLightweightText(SElement element, Editor tx) {
        super(new Rectangle(), tx);
        setElement(element);
    }

    public FigLightweightText(Rectangle bounds, Editor tx) {
        super(bounds, tx);
    }

    protected FigLightweightText(Rectangle bounds, Editor tx, String text) {
        super(bounds, tx, text);
    }

    protected void init(Editor tx) {
        super.init(tx);
    }

    public void setElement(SElement se) {
        super.setElement(se);
        setElementSelf(se);
    }

    private void setElementSelf(SElement element) {
        if (element == null)
            return;

        TextTraits tp = new TextTraits(element.getChild("TextTraits"));
        applyTextTraits(tp);
    }

    public String getElementName() {
        return ELEMENT_NAME;
    }

    public SElement getElement() {
        SElement element = super.getElement();

        element.addContent(getTextTraits().getAsElement());

        return element;
    }

    public TextTraits getTextTraits() {
        return traits.clone();
    }

    public Fig clone() {
        // The copy is built from the serialized element, so it gets the source text and traits as
        // they would be saved.
        return (new FigLightweightText(getElement(), getParentEditor())).notifyCloned();
    }

    /**
     * returns the un-evaluated text, i.e. includes fjml
     */
    public String getText() {
        return fjml;
    }

    public void doSetText(String text) {
        // The raw source is stored first; the evaluation that follows regenerates the displayed
        // string.
        fjml = text;

        //cause an evaluation
        eval(null);
    }

    public String getEvaluatedText() {
        // Before any parse this gives "", so measuring and drawing still work.
        return evaluated == null ? "" : evaluated;
    }

    protected void reparse() {
        if (fjml == null)
            return;

        Workspace workspace = getParentEditor().getWorkspace();
        // The evaluator is bound to the current iteration, so sample references resolve against
        // it.
        LETextFJMLEvaluator evaluator = new LETextFJMLEvaluator(workspace, getCurrentIteration());

        FJMLParser parser = new FJMLParser(fjml, evaluator);
        evaluated = parser.parse();

        // Parse errors are only logged; the partly evaluated text is still used.
        List<FJMLException> errors = (List<FJMLException>) (List) parser.getMetaData().getErrors();
        for (FJMLException err : errors) {
            Debug.p("Parse Error: " + err.getLocalizedMessage());
        }

        parseMeta = (LETextFJMLEvaluator.FJMLMetaData) parser.getMetaData();

        // color the whole Fig with the highlight color from the parse
        if (parseMeta.isHighlighted()) {
        	// The font colour is chosen to contrast with the highlight fill; without a highlight
        	// the earlier colours stay.
        	Color nextFillColor = parseMeta.getHighlightColor();
        	setFillColor(nextFillColor);
        	setFontColor(CalculatedTable.getContrastingHeatmapColor(nextFillColor));
        }
        fjmlHightlighted = parseMeta.isHighlighted();
        clearCachedBounds();
    }

    public boolean isFjmlHighlighted() {
		return fjmlHightlighted;
	}

	public void rebindSampleRefs(Iteration iter) {
        if (!isIterationEnabled())
            return;

        Workspace workspace = getParentEditor().getWorkspace();
        LETextFJMLEvaluator evaluator = new LETextFJMLEvaluator(workspace, iter);

        // Only the source is rewritten; the displayed text changes at the next reparse.
        fjml = evaluator.rebindOriginalDataSets(fjml);
    }

    public HashSet<Sample> getSampleRefs() {
        if (parseMeta != null)
            return parseMeta.getSampleRefs();

        return new HashSet<Sample>(0);
    }

    protected synchronized void doApplyTextCommand(StyledTextCommand ttc) {
        int cmd = ttc.getType();
        Font f = ttc.getFont();

        Font prev = traits.getFont();
        int sty = traits.getStyle();
        // Bits 4 and 2 flip italic and bold by XOR, so a BOLD style hit by command 2 becomes
        // PLAIN, and repeating it restores bold.
        if ((cmd & 4) != 0) {
            sty ^= Font.ITALIC;
        }
        if ((cmd & 2) != 0) {
            sty ^= Font.BOLD;
        }

        if ((cmd & 0x2000) != 0)
            traits.setSize(f.getSize());

        // Later size checks override earlier ones: with bits 0x2000 and 0x800 both set, the size
        // ends at the previous size plus one.
        if ((cmd & 0x800) != 0)
            traits.setSize(prev.getSize() + 1);

        if ((cmd & 0x1000) != 0)
            traits.setSize(prev.getSize() - 1);

        if ((cmd & 0x4000) != 0)
            traits.setFontName(f.getFamily());

        if ((cmd & 0x10000) != 0) {
            traits.setColor(ttc.getFontColor());
        }

        if ((cmd & 0x8000) != 0) {
            // This bit can only add bold or italic from the command font, never remove them.
            if (f.isBold())
                sty |= Font.BOLD;
            if (f.isItalic())
                sty |= Font.ITALIC;
        }

        traits.setStyle(sty);

        // justification: 0 = left, 1 = centered, 2 = right
        if ((cmd & 0x80) != 0)
            traits.setJustification(0);
        // If several justification bits are set, the last one checked wins, so 0x100 gives right
        // alignment.
        if ((cmd & 0x200) != 0)
            traits.setJustification(1);
        if ((cmd & 0x100) != 0)
            traits.setJustification(2);

        clearCachedBounds();
    }

    protected void clearCachedBounds() {
        textBounds = null;
    }

    protected synchronized void calcBounds() {
        FontRenderContext frc = getParentEditor().getFontRenderContext();

        Font f = traits.getFont();
        // measure a placeholder character when the text is empty
        String text = getEvaluatedText();
        // Measuring "A" gives empty text a real height, so the figure does not collapse.
        if (text.isEmpty())
            text = "A";
        textBounds = f.getStringBounds(text, frc);
    }

    public void evalInternal(CountDownLatch latch) {
        // Reparsing first means the size constraints see bounds for the new text.
        reparse();
        enforceSizeConstraints();
        super.evalInternal(latch);
    }

    public void bind(Iteration iter, boolean isReload) {
        super.bind(iter, isReload);

        // On reload the source's sample references are rewritten for the new iteration.
        if (isReload)
            rebindSampleRefs(iter);
    }

    public synchronized Dimension getContentSize() {
        if (textBounds == null)
            calcBounds();

        // getBounds rounds the fractional text bounds out to whole pixels.
        Rectangle r = textBounds.getBounds();
        return r.getSize();
    }

    public void paintContent(Graphics2D g2d, Rectangle contentBounds) {
        if (textBounds == null)
            calcBounds();

        String txt = getEvaluatedText();

        // The text bounds have a negative y (the ascent), e.g. height 20 and y -16 around a centre
        // of 50 give a baseline at 50 + 10 - 3.2 = 56.8.
        double x = contentBounds.x;
        // approximate the baseline from the vertical center of the content
        double y = contentBounds.getCenterY() + (textBounds.getHeight() / 2) + (textBounds.getY()/5.);

        switch (traits.getJustification()) {
            case 0:
                // Removing the bounds' x offset puts the glyphs' left edge on the content's left
                // edge.
                x -= textBounds.getX();
                break;
            case 1:
                // Content width 100 and text width 40 move x 30 pixels right.
                x += contentBounds.width / 2 - (textBounds.getWidth() / 2);
                break;
            case 2:
                // The text's right edge meets the content's right edge; text wider than the
                // content starts left of it.
                x += contentBounds.width - textBounds.getWidth();
                break;
        }

        g2d.setFont(traits.getFont());
        Color fontColor = traits.getColor();
        g2d.setColor(fontColor);

        g2d.drawString(txt, (float) x, (float) y);
    }
}
