/*
 * Builds the figures drawn over a cell-cycle histogram for one CCNode and returns them together in
 * a FigList. The figures are a Gaussian for the G1 (2N) peak, a Gaussian for the G2 (4N) peak, a
 * filled S-phase polygon, statistic text boxes and a constraint-range marker. The constructor
 * loads the display options and colors from workspace prefs, and readAttributes and
 * writeGraphEnvAttributes carry them to and from XML. makeFigs places the text boxes and the peak
 * annotations from left to right, shifting them so they do not overlap. makeForegroundLayoutFigs
 * picks what each layout panel shows.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.view.ConstraintRange;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.histogram.DiscreteFunction;
import com.zaldaza.fensaza.core.nodes.GraphNodeGraphGenerator;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigCCWithinRangeConstraintLine;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigGaussian;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigPoly;
import com.zaldaza.layout.presentation.FigRange;
import com.zaldaza.layout.presentation.FigTextBox;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class CCFigFactory {
    // This class does the work to create FigGaussian
    private Color[] actualColors = new Color[5];

    public static Color HYPO_COLOR = Color.yellow;
    public static Color HYPER_COLOR = Color.orange;


    private boolean fDrawSum = false;
    private boolean fDrawComponents = true;
    private boolean fDrawFill = true;
    private final CCNode fCCNode; // back pointer to CCNode
    private CCParamConstraints options;

    /**
     * The constructor overwrites this default from prefs. It is not part of the XML attributes.
     */
    private String modelName = "CC1D";
    private boolean fEditModelCurves = false;
    /**
     * Starts at -1. Each corner and center text-box builder overwrites it with frame width minus
     * box width, and it is saved in the XML attributes.
     */
    private int statisticTextX = -1;
    private int statisticTextY = 0;

    public static char alpha = '\u03b1';
    public static char sigma = '\u03c3';
    public static char mu = '\u03bc';
    public static char NL = '\n';

    /**
     * Reads prefs through the node's workspace, so node must be non-null and must have a
     * workspace.
     */
    public CCFigFactory(CCNode node) {
        fCCNode = node;
        getStateFromPrefs(fCCNode.getWorkspace());
    }

    public void setColor(Color cc, int index) {
        actualColors[index] = cc;
    }

    public CCController getController() {
        return (CCController) fCCNode.getController();
    }

    public String getModelName() {
        return modelName;
    }

    public CCParamConstraints getConstraints() {
        return options;
    }

    /**
     * Takes a CCFigFactory rather than an Object, so it overloads Object.equals and does not
     * override it, and collections will not call it. Only color slots 0 to 3 are compared, and a
     * null color in this slot of f throws NullPointerException.
     */
    public boolean equals(CCFigFactory f) {
        if (f.getDrawComponents() != this.getDrawComponents()) return false;
        if (f.getDrawFill() != this.getDrawFill()) return false;
        if (f.getDrawSum() != this.getDrawSum()) return false;
        for (int i = 0; i < 4; i++) {
            if (!f.getColor(i).equals(this.getColor(i))) return false;
        }
        return true;
    }

    public FigList makeFigs(CoordinateTransformer t, Editor editor) {
        return makeFigs(t, editor, true);
    }

    // convenience method for making figs from the GraphNode sample
    private FigList makeFigs(CoordinateTransformer t, Editor editor,
                             boolean addText) {
        // Create a FigList containing the g1, g2 and sPhase figs
        FigList retVal = new FigList();
        // The pixel gap kept between neighbouring text boxes and peak annotations.
        int MARGIN = 20;
        // The Graphics is used only to get font metrics. When it is null, makeFigs returns before
        // any text box is added.
        Graphics g = getController().getFrame().getGraphics();
        if (fDrawComponents) {
            FigGaussian g1 = makeG1G2Fig(editor, true);
            // When either peak fig cannot be built, the method returns at once, which also skips
            // the S-phase fig and the constraint range.
            if (g1 == null) return retVal;
            retVal.addFig(g1);
            FigGaussian g2 = makeG1G2Fig(editor, false);
            if (g2 == null) return retVal;
            retVal.addFig(g2);

            // Add in the S Phase Fig
            FigPoly spf = makeSPhaseFig(t, editor,
                    fCCNode.getModel().getUnivariate());
            if (spf != null) retVal.addFig(spf);

            if (addText) {
                if (g == null) return retVal;
                // These metrics size each annotation rectangle, so the overlap checks below depend
                // on the dlog10 font.
                FontMetrics fm = g.getFontMetrics(FontUtil.dlog10);
    
                // Add in the statistical text
                FigTextBox topFTB = makeRightCornerInfoTextBox(t, editor);
	            // The right-corner box is null when the frame is narrower than 340 pixels.
	            retVal.add(topFTB);
                FigTextBox lFTB = makeLeftCornerInfoTextBox(t, editor);
                // prevRight is the x that the next item must not start before. Example: the left
                // box sits at x=-75 and is 150 wide, so prevRight = 20 + 75 = 95.
                int prevRight = MARGIN;
                int g1DXr = MARGIN;
                if (lFTB != null) {
                    retVal.add(lFTB);
                    prevRight += (lFTB.getX() + lFTB.getWidth());
                }

                Rectangle g1Rect = null;
                Rectangle g2Rect = null;
                if (g1 != null) {
                    g1Rect = g1.getAnnotationRectangle(fm);
                    // G1's annotation is pushed right only when it would overlap the left box.
                    if (prevRight > g1Rect.x) {
                        g1.adjust(prevRight - g1Rect.x);
                        g1Rect = g1.getAnnotationRectangle(fm);
                    }
                    // g1DXr is the right edge of the G1 annotation plus MARGIN.
                    g1DXr += (g1Rect.x + g1Rect.width);
                }
                int g2DXr = MARGIN;
                if (g2 != null) {
                    g2Rect = g2.getAnnotationRectangle(fm);
                    // G2's annotation must start at least MARGIN past g1DXr, which is 2*MARGIN
                    // past G1's right edge. Example: G1 ends at 200, g1DXr is 220, so G2 must
                    // start at 240 or later.
                    if ((g1DXr + MARGIN) > g2Rect.x) {
                        g2.adjust(g1DXr + MARGIN - g2Rect.x);
                        g2Rect = g2.getAnnotationRectangle(fm);
                    }
                    g2DXr += (g2Rect.x + g2Rect.width);
                }
                FigTextBox centerFTB = makeCenterInfoTextBox(t, editor);
                if (centerFTB != null) {
                    // The center box is pushed right so that it starts MARGIN after the G2
                    // annotation.
                    if (centerFTB.getX() < (g2DXr + MARGIN)) {
                        centerFTB.setX(g2DXr + MARGIN);
                    }
                    retVal.add(centerFTB);
                }
                // prevRight now marks where the right-corner box must begin so that it clears the
                // center box.
                prevRight = centerFTB.getRight() + MARGIN;
                // fit g1.getAnnotationRectangle
                if (topFTB != null) {
                    // A positive delta means the center box runs into the right-corner box. The
                    // center box slides left by delta, and if it then overlaps G2's annotation,
                    // that annotation is moved left by the overlap.
                    int delta = prevRight - topFTB.getX();
                    if (delta > 0) {
                        centerFTB.translate(-delta, 0);
                        if (g2DXr + MARGIN > centerFTB.getX()) {
                            // move annotation offset
                            g2.moveAnnoOffset(centerFTB.getX() -
                                    (g2DXr + MARGIN), 0);
                        }
                        // g2DXr is reused to hold G1's annotation right edge. If G2's x lies
                        // within MARGIN of it, G1's annotation is moved left by ddx.
                        g2DXr = g1Rect.x + g1Rect.width;
                        int ddx = g2DXr + MARGIN - g2.getX();
                        if (ddx > 0) {
                            // move annotation offset
                            g1.moveAnnoOffset(g2.getX() -
                                    (g2DXr + MARGIN), 0);
                        }
                    }
                }
            }
        }
        // This step runs whether or not components are drawn, so the constraint range appears even
        // with fDrawComponents off.
        ConstraintRange ccr = fCCNode.getModel().getUnivariate().getConstraintRange();
        if (ccr != null) {
            retVal.addFig(makeConstraintRange(ccr, t, editor));
        }
        return retVal;
    }


    public Color getColor(int index) {
        return actualColors[index];
    }

    public Color[] getColors() {
        return actualColors;
    }

    public boolean getDrawFill() {
        return fDrawFill;
    }

    public void setDrawFill(boolean b) {
        fDrawFill = b;
    }

    private int getStatX() {
        return statisticTextX;
    }

    private void setStatX(int i) {
        statisticTextX = i;
    }

    private int getStatY() {
        return statisticTextY;
    }

    private void setStatY(int i) {
        statisticTextY = i;
    }

    public boolean getDrawComponents() {
        return fDrawComponents;
    }

    public void setDrawComponents(boolean b) {
        fDrawComponents = b;
    }

    public boolean getDrawSum() {
        return fDrawSum;
    }

    public void setDrawSum(boolean b) {
        fDrawSum = b;
    }

    public int getStatisticTextX() {
        return statisticTextX;
    }

    public int getStatisticTextY() {
        return statisticTextY;
    }

    public void setStatisticTextX(int statisticTextX) {
        this.statisticTextX = statisticTextX;
    }

    public void setStatisticTextY(int statisticTextY) {
        this.statisticTextY = statisticTextY;
    }


    // convenience method for making g1 and g2 figs
    private FigGaussian makeG1G2Fig(Editor graphEditor, boolean doG1) {

        // Returns null when there is no univariate model, histogram, fitted peak or parent node.
        UnivariateCCModel univariate = fCCNode.getModel().getUnivariate();
        if (univariate == null) {
            return null;
        }
        CCHistogram hist = fCCNode.getCCHistogram();
        if (hist == null) {
            return null;
        }
        // Refits the G1/G2 peaks inside the constraint range on the DNA parameter before reading
        // them. makeFigs calls this method twice, so the fit runs once for each peak.
        hist.findG1G2Mean(univariate.getConstraintRange(), univariate.getCCNode().getDNAParameter());
        GaussianTriple gt = doG1 ? hist.getG1() : hist.getG2();
        if (gt == null) {
            return null;
        }
        GaussianTriple rv = new GaussianTriple(gt);

        if (fCCNode != null && fCCNode.getParent() != null) {
            // The peak's area as a fraction of the node's event count. Example: area 3000 and
            // count 10000 give 0.3.
            double parentPct = rv.getActualArea() / fCCNode.getCount();
            // These names are the ones getColorByName matches first.
            rv.setName(doG1 ? "2N" : "4N");
            FigGaussian g = FigFactory.makeGaussianFig(rv, hist, parentPct,
                    getController().getXParm(), getColor(doG1 ? 0 : 1),
                    getDrawFill(), graphEditor);

            if (doG1) {
                // Moves the G1 label 20 pixels left, leaving room before the G2 label.
                g.setAnnoOffsetX(g.getAnnoOffsetX() - 20);
            }
            g.setGraphNode(fCCNode);
            if (fEditModelCurves) {
                g.setEnabled(true);
            }
            return g;
        } else {
            return null;
        }
    }

    /**
     * Returns null for overlay editors and for a negative panel index. Panel 0 gets the histogram
     * figs plus one combined statistics box, and panels 1 and up get gate figs.
     */
    public FigList makeForegroundLayoutFigs(CoordinateTransformer transformer, LEChartController layoutEditor, double ratio) {
        if (layoutEditor.isOverlay()) {
            return null;
        }
        FigList retVal = null;
        CCHistogram hist = fCCNode.getCCHistogram();
        // A sample mismatch is only logged, and the figs are still built from the histogram.
        if (!hist.getSample().equals(fCCNode.getSample())) {
            Log.debug("mismatch state");
        }

        // Recalculates the model when it is not already calculated, so the statistics in the text
        // match the current data.
        if (!fCCNode.modelCalculated) {
            fCCNode.recalcModel();
        }
        int panelIndex = layoutEditor.getPanelIndex();
        if (panelIndex < 0) {
            return null;
        }
        GraphEditor fp = layoutEditor.getGraphEditor();
        if (panelIndex == 0) {
            // need to know the highest count
            double threshCount = hist.modeValue(hist.getRange());

            Range range = transformer.getYRange();
            if (range != null) range.setMax(threshCount * ratio);
            // Called with text off, because the layout shows all statistics in the single box
            // built next.
            retVal = makeFigs(transformer, fp, false);
            CCFigTextBox statFTB = makeLayoutInfoTextBox(transformer, fp);
            statFTB.setLocation(65, 2);
            retVal.add(statFTB);
        }
        if (panelIndex >= 1) {
            GraphNodeGraphGenerator gngg = new GraphNodeGraphGenerator(fCCNode, layoutEditor.getGraphSpec(), fp, transformer);
            gngg.setPanelIndex(panelIndex);
            // Panel 2 passes true, and panel 1 passes false.
            retVal = gngg.createForegroundGateFigs(panelIndex == 2);
        }
        return retVal;
    }

    public String toString() {
        return fCCNode == null ? "null" : fCCNode.toString();
    }

    /**
     * Converts the constraint maximum from scale to channel, then to frame x. The channel range
     * used is the parameter's PnR capped at 4096. Draws a yellow marker from y=20 to the frame
     * bottom, starting at that x and running 50 pixels to the right.
     */
    public Fig makeRangeConstraintFig(CoordinateTransformer transformer, Editor g, ConstraintRange constraintRangeScale) {
        double ccx = transformer.scaleToChannelX(constraintRangeScale.getMax());
        int top = 20;
        int bottom = transformer.getFrameDimension().height;
        double max = Math.min(4096.0, transformer.getXParameter().getPnR());
        int frameX = (int) (double) transformer.channelToFrameX(ccx, max);
        Fig f = new FigCCWithinRangeConstraintLine(frameX, top, frameX + 50, bottom, Color.yellow, g);
        return f;
    }

    /**
     * Returns null when any argument, the histogram or the S-phase function is missing.
     */
    private FigPoly makeSPhaseFig(CoordinateTransformer t, Editor editor, UnivariateCCModel univariate) {
        // Get the CCHistogram
        if (t == null || univariate == null || editor == null) {
            return null;
        }
        CCHistogram hist = fCCNode.getCCHistogram();
        if (hist == null) {
            return null;
        }

        DiscreteFunction sphaseFnxn = hist.getSPhaseFunction();
        if (sphaseFnxn == null) {
            return null;
        }

        // Create a FigPoly from the sphaseFnxn
        FigPoly spkf = FigFactory.makeFunctionFig(t, sphaseFnxn, editor);

        spkf.setHistogram(true);
        spkf.setSmooth(true);
        spkf.setLineColor(getColor(2));
        spkf.setLineWeight(LineWeight.HAIRLINE);
        spkf.setFilled(true);
        spkf.setFillColor(getColor(2));
        // The model's transparency constant becomes the fill alpha, so the peaks show through the
        // S-phase fill.
        double tol = UnivariateCCModel.getTransparencyConstant();
        spkf.setAlpha((float) tol);

        // Add the end points
        int frameheight = (int) t.getFrameDimension().getHeight();

        // The first and last points are pinned to the bottom corners of the frame, so the fill
        // closes along the baseline.
        spkf.setPoint(0, 0, frameheight);
        int npts = spkf.getNPts();
        spkf.setPoint(npts - 1, (int) t.getFrameDimension().getWidth(),
                frameheight);
        return spkf;
    }


    /**
     * An inner class so it can reach the outer fCCNode. Each box is fixed in place, has no border
     * or fill, and is disabled, so it displays text without taking edits.
     */
    class CCFigTextBox extends FigTextBox {
        CCFigTextBox(Rectangle r, Editor fp) {
            super(r, fp);

            // the fig must be owned by someone until fCCNode is changed
            // use the Node
            setGraphNode(fCCNode);


            setFontSize(12);
            lockPosition(true);
            setLineWeight(LineWeight.NOLINE);
            setLineColor(Color.white);
            setFilled(false);
            setEnabled(false);
        }
    }

    private FigTextBox makeRightCornerInfoTextBox(CoordinateTransformer transformer, Editor fP2) {
        if (fP2 == null || transformer == null) {
            return null;
        }
        FigTextBox retVal = null;
        Dimension dim = transformer.getFrameDimension();
        // Frames narrower than 340 pixels get no right box.
        if (dim.width < 340) return null;
        Rectangle rect = new Rectangle(200, 0, 150, 120);

        FJNumberFormatter nf = fP2.getWorkspace().getFormatter();

        retVal = new CCFigTextBox(rect, fP2);
        retVal.setText(getRightText(nf));


        // Example: a frame 500 wide puts the box at x=350, flush with the right edge, and records
        // that x.
        setStatX(dim.width - rect.width);

        setStatY(rect.y);

        retVal.setLocation(getStatX(),
                getStatY());
        retVal.justifyRight();

        return retVal;
    }

    private FigTextBox makeCenterInfoTextBox(CoordinateTransformer t, Editor graphEditor) {
        if (graphEditor == null || t == null) {
            return null;
        }
        FigTextBox retVal = null;
        Dimension dim = t.getFrameDimension();
        // Example: a frame 600 wide gives offset1=300, so the box is placed at x=390. statX is
        // still set to width-230 but does not decide the box's location.
        int offset1 = (int) (t.getFrameDimension().getWidth() / 2);
        int offset2 = 0;
        Rectangle rect = new Rectangle(0, 0, 230, 140);

        FJNumberFormatter nf = graphEditor.getWorkspace().getFormatter();

        retVal = new CCFigTextBox(rect, graphEditor);

        retVal.setText(getCenterText(nf));

        setStatX(dim.width - rect.width);

        setStatY(rect.y);

        retVal.setLocation(offset1 + 90,
                offset2);

        return retVal;
    }

    /**
     * The box is 230 by 160 and uses the dlog10 font. Its location is left to the caller.
     */
    private CCFigTextBox makeLayoutInfoTextBox(CoordinateTransformer t, Editor graphEditor) {
        if (graphEditor == null || t == null) {
            return null;
        }
        CCFigTextBox retVal = null;
        Rectangle rect = new Rectangle(0, 0, 230, 160);

        FJNumberFormatter nf = graphEditor.getWorkspace().getFormatter();

        retVal = new CCFigTextBox(rect, graphEditor);
        retVal.setFont(FontUtil.dlog10);

        String centerText = getCombinedText(nf);
        retVal.setText(centerText);

        return retVal;
    }

    // text methods
    private String getCenterText(FJNumberFormatter nf) {

        UnivariateCCModel univariate = fCCNode.getModel().getUnivariate();
        // Get the CCHistogram
        CCHistogram hist = fCCNode.getCCHistogram();

        GaussianTriple g1 = hist.getG1();
        GaussianTriple g2 = hist.getG2();
        GParameter dnaMarker =
                getController().getSample().getDNAMarker();

        StringBuffer buf = new StringBuffer();
        double pctTot = univariate.getStatisticValue(CCStatistic.G1_PERCENT);
        double g1Mean = univariate.getStatisticValue(CCStatistic.G1_MEAN_X);
        double g1CV = univariate.getStatisticValue(CCStatistic.G1_CV);
        String g1Str = g1.asString(pctTot, nf, dnaMarker,
                g1.getAmp(), g1Mean, g1CV);
        buf.append(g1Str);

        double sPhasePct = univariate.getStatisticValue(CCStatistic.S_PERCENT);
        buf.append("S: " + nf.formattedPercentDouble(sPhasePct)).append('%').append(NL);

        pctTot = univariate.getStatisticValue(CCStatistic.G2_PERCENT);
        double g2Mean = univariate.getStatisticValue(CCStatistic.G2_MEAN_X);
        double g2CV = univariate.getStatisticValue(CCStatistic.G2_CV);
        String g2Str = g2.asString(pctTot, nf, dnaMarker,
                g2.getAmp(), g2Mean, g2CV);
        // Get the G2 String
        buf.append(g2Str);

        double ratio = g2Mean / g1Mean;
        buf.append("Ratio: ").append(nf.formattedDouble(ratio));
        return buf.toString();
    }

    private FigTextBox makeLeftCornerInfoTextBox(CoordinateTransformer transformer, Editor fP2) {
        if (fP2 == null || transformer == null) {
            return null;
        }
        FigTextBox retVal = null;
        Dimension dim = transformer.getFrameDimension();
        // Placed at x=-75 and right-justified, so the box's right edge sits at x=75, which
        // makeFigs uses as the left limit for G1.
        int offset1 = -75;
        int offset2 = 0;
        Rectangle rect = new Rectangle(5, 0, 150, 120);

        FJNumberFormatter nf = fP2.getWorkspace().getFormatter();

        retVal = new CCFigTextBox(rect, fP2);

        String fll = getLeftText(nf);

        retVal.setText(fll);


        setStatX(dim.width - rect.width);

        setStatY(rect.y);

        retVal.setLocation(offset1,
                offset2);
        retVal.justifyRight();

        return retVal;
    }

    /**
     * The percentage of events below the 2N peak, as one line.
     */
    private String getLeftText(FJNumberFormatter nf) {
        StringBuffer buf = new StringBuffer();
        UnivariateCCModel univariate = fCCNode.getModel().getUnivariate();
        double pct = univariate.getStatisticValue(CCStatistic.SUB_G1_PERCENT);
        buf.append("<2N: " + nf.formattedPercentDouble(pct)).append('%').append(NL);
        return buf.toString();
    }

    /**
     * The percentage above the 4N peak. Returns an empty string when there is no univariate model.
     */
    private String getRightText(FJNumberFormatter nf) {
        StringBuffer buf = new StringBuffer();
        UnivariateCCModel univariate = fCCNode.getModel().getUnivariate();
        if (univariate != null) {

            double pct = univariate.getStatisticValue(CCStatistic.SUPER_G2_PERCENT);
            buf.append(">4N: " + nf.formattedPercentDouble(pct)).append('%').append(NL);
        }

        return buf.toString();
    }

    private String getCombinedText(FJNumberFormatter nf) {
        StringBuffer sb = new StringBuffer();
        sb.append(getLeftText(nf));
        // The center text ends without a newline after the ratio, so one is added before the right
        // text.
        sb.append(getCenterText(nf)).append(NL);
        sb.append(getRightText(nf));
        return sb.toString();
    }

    /**
     * Uses the same keys that writeGraphEnvAttributes writes. modelName is not restored, so it
     * keeps its prefs value.
     */
    public void readAttributes(SElement node) {
        fDrawSum = node.getBool("drawSum");
        this.fDrawComponents = node.getBool("drawComponents");
        this.fDrawFill = node.getBool("drawFill");
        this.statisticTextX = node.getInt("statisticTextX");
        this.statisticTextY = node.getInt("statisticTextY");
        for (int i = 0; i < 5; ++i) {
            actualColors[i] = node.getColor("color" + i);
        }
    }

    public SElement writeGraphEnvAttributes(SElement node) {

        node.setBool("drawSum", fDrawSum);
        node.setBool("drawComponents", fDrawComponents);
        node.setBool("drawFill", fDrawFill);
        node.setInt("statisticTextX", statisticTextX);
        node.setInt("statisticTextY", statisticTextY);
        for (int i = 0; i < 5; ++i) {
            node.setColor("color" + i, actualColors[i]);
        }
        return node;
    }

    public void getStateFromPrefs(Workspace w) {
        FJPrefs prefs = w.getPrefs();
        // The prefs values are cast to Boolean and String, so a pref of a different type throws
        // ClassCastException.
        this.fDrawComponents =
                (Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.CellCycle.drawComponents);
        this.fDrawFill = (Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.CellCycle.drawFill);
        this.fDrawSum = (Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.CellCycle.drawSum);
        this.modelName = (String) prefs.get((BaseDescriptor) FJPrefsFJML.CellCycle.model);
        actualColors = prefs.getCellCycleColors();
    }


    public Color getColorByName(String name) {
        // The order of the checks matters. 2N/4N and G1/G2 are tested before the case-sensitive
        // "S", so "G1 S" gets color 0. A name that matches none of these gets black.
        if (name.contains("2N"))
            return actualColors[0];
        else if (name.contains("4N"))
            return actualColors[1];
        else if (name.contains("G1"))
            return actualColors[0];
        else if (name.contains("G2"))
            return actualColors[1];
        else if (name.contains("S"))
            return actualColors[2];
        return Color.black;
    }


    public FigRange makeConstraintRange(ConstraintRange cr,
                                        CoordinateTransformer transformer, Editor edit) {
        // Converts the constraint range to frame x pixels, and labels the black FigRange with the
        // range's name.
        IntRange cc = transformer.scaleToFrameXRange(cr);
        FigRange fig = new FigRange(cc, 100, Color.black, edit);
        fig.setAnnotation(cr.getName());
        return fig;
    }

}
