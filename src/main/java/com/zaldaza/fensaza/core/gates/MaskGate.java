/*
 * Gate defined by a per-event membership array rather than by a shape: it makes no figure, reads
 * nothing from a figure and never matches another gate's shape. When saved, the base gate element
 * gets the event count plus a mask child. That child holds the array as comma-separated text split
 * into numbered chunks. makeFigList instead draws the parent population as a dot plot.
 */
package com.zaldaza.fensaza.core.gates;

import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.GraphNodeGraphGenerator;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;

public class MaskGate extends Gate {
    private int[] mask; //each will be 1 or 0 for inside/outside gate;
    protected int nEvents;

    public MaskGate(PopNode parent, int[] mask) {
        super(parent, "", "");
        this.mask = mask;
        // The event count is taken from the parent's sample total when the mask is supplied.
        this.nEvents = parent.getSample().getTotal();
    }

    /**
     * This form leaves mask null and nEvents 0.
     */
    public MaskGate() {
    }

    @Override
    public boolean isMaskGate() {
        return true;
    }

    @Override
    public AnnotatedFig makeFig(CoordinateTransformer xform, PopNode node, Editor editor) {
        return null;
    }

    @Override
    public void stateFromElement(SElement hierarchy) {
        //TODO implement this
    }

    @Override
    public SElement getElement(boolean verifyPolygon) {
        SElement e = super.getElement(verifyPolygon);
        e.setInt("nEvents", this.nEvents);
        e.addContent(makeMaskElement());
        return e;
    }

    /**
     * Each maskString holds up to 100 comma-terminated values. Each inner pass moves endIndex past
     * one comma. When indexOf finds none it returns -1, so endIndex becomes 0, which ends the
     * split and takes the rest of the string. For 250 values the chunks hold 100, 100 and 50, and
     * numStrings is 3. For exactly 100 values an empty final chunk follows, and an empty mask
     * gives one empty chunk.
     */
    protected SElement makeMaskElement() {
        SElement maskElement = new SElement("mask");
        String longMaskString = makeMaskString();
        final int numBreakCharsPerString = 100;
        boolean doneBreakingString = false;
        int maskIndex = 0;
        int startIndex = 0;
        for (int endIndex = startIndex; !doneBreakingString; startIndex = endIndex) {

            int charsSeen;
            for (charsSeen = 0; charsSeen < numBreakCharsPerString && !doneBreakingString; charsSeen++) {
                endIndex = longMaskString.indexOf(",", endIndex);
                endIndex++;
                if (endIndex == 0) {
                    doneBreakingString = true;
                    endIndex = longMaskString.length();
                }
            }

            String maskStringPart = longMaskString.substring(startIndex, endIndex);
            SElement maskStringElement = new SElement("maskString");
            maskStringElement.setAttribute("maskVal", maskStringPart);
            // Chunks are numbered from 0 in string order.
            maskStringElement.setInt("index", maskIndex++);
            maskElement.addContent(maskStringElement);
        }

        maskElement.setInt("numStrings", maskIndex);
        return maskElement;
    }

    private String makeMaskString() {
        String maskStr = "";

        // Every value, the last included, is followed by a comma, which the splitter counts to
        // size the chunks.
        for (int val : this.mask) {
            maskStr = maskStr + val + ",";
        }

        return maskStr;
    }

    @Override
    public void locationFromFig(AnnotatedFig fig, CoordinateTransformer xform, GraphNode popNode) {
    }

    @Override
    public String getGateElementName() {
        return "MaskGate";
    }

    @Override
    public String getGateCoordinates(boolean normalized) {
        return "MaskGate";
    }

    @Override
    public boolean isSameShape(Gate gate) {
        return false;
    }

    @Override
    public Object clone() {
        return null;
    }

    /**
     * The spec's type is set to DotPlot and left that way. The fore color is set to its own value
     * and put back after the graph is generated.
     */
    public FigList makeFigList(CoordinateTransformer xform, PopNode parent, GraphSpec spec, Editor editor) {
        Color foreColor = spec.getForeColor();
        Color graphColor = foreColor;
        spec.setType(DisplayType.DotPlot);
        spec.setForeColor(graphColor); // leave it like this for now
        GraphNodeGraphGenerator g = new GraphNodeGraphGenerator(parent, spec, editor, xform);
        g.generateGraph(false, xform, false);
        spec.setForeColor(foreColor);
        return g.getChartFigs();
    }
}
