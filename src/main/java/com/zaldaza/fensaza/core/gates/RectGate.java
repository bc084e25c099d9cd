/*
 * Holds an axis-aligned rectangular gate as minimum and maximum scale values on a primary (x) and
 * secondary (y) parameter, where a NaN bound marks an open side, which is how quad gates are
 * represented. Bounds come from GatingML elements, from a dragged figure through locationFromFig,
 * from a quad corner point, or from histogram percentiles when the gate is percent-based;
 * goAbsolute recomputes percentile bounds before the base class runs. The same four fields are
 * written back to XML, to figure rectangles and to polygon or ellipse conversions, with rotated or
 * negated display axes swapped on the way in and out.
 */
package com.zaldaza.fensaza.core.gates;

import com.zaldaza.fensaza.application.graphwindow.actions.GateAction;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.histogram.SmoothedFunction;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigCurlyQuad;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.graphics.GeometryUtil;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

/**
 * Rectangular gate.
 */
public class RectGate extends Gate {
    /**
     * Lower x bound in scale units; NaN leaves the low side of x open, and the other three bounds
     * follow the same rule.
     */
    protected double fXMin;
    protected double fXMax;
    protected double fYMax;
    protected double fYMin;
    /**
     * Percentile bounds, meaningful only while percentX or percentY is set; evaluatePercentGate
     * turns them into the absolute bounds above.
     */
    protected double maxPercentX;
    protected double minPercentX;
    protected double maxPercentY;
    protected double minPercentY;
    static double NaN = Double.NaN;
    
    public RectGate(SElement e) {
        super(e);
    }
    
    public RectGate(PopNode fNode, String primaryParameterName, String secondaryParameterName) {
        super(fNode, primaryParameterName, secondaryParameterName);
    }

    /**
     * Builds a quad gate whose corner sits at frame point p; quad selects which two sides stay
     * open, as listed in quadFromPoint.
     */
    public RectGate(PopNode fNode, String xAxis, String yAxis, Point p, int quad, CoordinateTransformer transformer, int tintIndex) {
        this(fNode, xAxis, yAxis);
        quadFromPoint(p, quad, transformer);
        setTinted(GateAction.getDefaultGateTint(tintIndex));
    }

    @Override
    public Gate convert(String gateType) {
        // Any type name ending in "Poly" gives a polygon; every other name, including unknown
        // ones, gives an ellipse.
        if (gateType.endsWith("Poly"))
            return convertToPoly();
        return convertToEllipse();
    }

    @Override
    public String getGateElementName() {
        return GatingML.RectangleGate;
    }

    public String toString() {
        // Magnetic gates are prefixed with "**" so they stand out in the text form.
        String magnetic = getMagnetic() ? "**" : "";
        return magnetic + "RectGate " + getPrimaryParameterName() + ": " + format(fXMin) + " - " + format(fXMax) + ", " + getSecondaryParameterName() + ": " + format(fYMin) + " - " + format(fYMax);
    }

    /**
     * Copies by serializing to an element and parsing it back, so only the state that getElement
     * writes survives the clone.
     */
    public Object clone() {
        return new RectGate(getElement(true));
    }

    public void setXMin(double xMin) {
        fXMin = xMin;
    }

    public double getXMin() {
        return fXMin;
    }

    public void setXMax(double xMax) {
        fXMax = xMax;
    }

    public double getXMax() {
        return fXMax;
    }

    public void setYMax(double yMax) {
        fYMax = yMax;
    }

    public double getYMax() {
        return fYMax;
    }

    public void setYMin(double yMin) {
        fYMin = yMin;
    }

    public double getYMin() {
        return fYMin;
    }

    @Override
    public void goAbsolute(PopNode node) {
        // Percent bounds must be refreshed from the node's current histograms before the base
        // class makes the gate absolute.
        if (isPercentGate())
            evaluatePercentGate(node);
        super.goAbsolute(node);
    }

    /**
     * Rectangle gates based on percentages are computed from the node's histograms.
     */
    @Override
    public void evaluatePercentGate(PopNode node) {
        // Without a sample there are no parameter transforms, so the stored bounds are left as
        // they are.
        if (this.fNode.getSample() == null)
            return;
        if (percentX) {
            String parm = getPrimaryParameterName();
            Transform transform = getSample().getParameter(parm).getTransform();
            // X percentiles are taken from a 4096-bin histogram, while the Y branch below uses 256
            // bins.
            Histogram hist = node.getHistogram(parm, 4096, true);
            double xMin = transform.percentileToScale(minPercentX, hist);
            double xMax = transform.percentileToScale(maxPercentX, hist);
            setXMin(xMin);
            setXMax(xMax);
        }

        if (percentY) {
            String parm = getSecondaryParameterName();
            // A gate without a secondary parameter has no Y to evaluate; returning here skips only
            // the Y update, since X is already done.
            if (StringUtil.isEmpty(parm))
                return;
            Transform transform = getSample().getParameter(parm).getTransform();
            Histogram hist = node.getHistogram(parm, 256, true);
            double yMin = transform.percentileToScale(minPercentY, hist);
            double yMax = transform.percentileToScale(maxPercentY, hist);
            setYMin(yMin);
            setYMax(yMax);
        }
    }

    /**
     * Set the percentage values based on the current gate values and the percentages found
     * at different scaled values.
     */
    public void evaluateGatePercentages(PopNode node, double small, double large, double small2, double large2) {
        if (percentX) {
            String parm = getPrimaryParameterName();
            GParameter gParameter = getSample().getParameter(parm);
            SmoothedFunction hist = node.getHistogram(parm);
            Transform transform = gParameter.getTransform();
            // Ratio from a 0–4096 scale to the histogram's range; for example a range width of
            // 262144 gives conv 64, so small = 100 becomes 6400 before scaleToChannel and
            // percentileChannel turn it into a percentile.
            double conv = hist.getRange().width() / 4096.0;
            double xLow = transform.scaleToChannel(small * conv);
            double xHigh = transform.scaleToChannel(large * conv);
            double smallPc = hist.percentileChannel(xLow);
            double largePc = hist.percentileChannel(xHigh);
            setMinPercentX(smallPc);
            setMaxPercentX(largePc);
        }

        if (percentY) {
            String parm = getSecondaryParameterName();
            GParameter gParameter = getSample().getParameter(parm);
            SmoothedFunction hist = node.getHistogram(parm);
            Transform transform = gParameter.getTransform();
            double conv = hist.getRange().width() / 4096.0;
            double yLow = transform.scaleToChannel(small2 * conv);
            double yHigh = transform.scaleToChannel(large2 * conv);
            double smallPc = hist.percentileChannel(yLow);
            double largePc = hist.percentileChannel(yHigh);
            setMinPercentY(smallPc);
            setMaxPercentY(largePc);
        }
    }

    /**
     * Returns true only when no bound lies outside 0..4096; a NaN bound also passes, because both
     * comparisons with NaN are false, so an open quad side does not count against it.
     */
    public boolean appearsMisscaled() {
        if (fXMin < 0 || fXMin > 4096)
            return false;
        if (fXMax < 0 || fXMax > 4096)
            return false;
        if (fYMin < 0 || fYMin > 4096)
            return false;
        if (fYMax < 0 || fYMax > 4096)
            return false;
        return true;
    }

    public double getMaxPercentX() {
        return maxPercentX;
    }

    public void setMaxPercentX(double maxPercentX) {
        this.maxPercentX = maxPercentX;
    }

    public double getMinPercentX() {
        return minPercentX;
    }

    public void setMinPercentX(double minPercentX) {
        this.minPercentX = minPercentX;
    }

    public double getMaxPercentY() {
        return maxPercentY;
    }

    public void setMaxPercentY(double maxPercentY) {
        this.maxPercentY = maxPercentY;
    }

    public double getMinPercentY() {
        return minPercentY;
    }

    public void setMinPercentY(double minPercentY) {
        this.minPercentY = minPercentY;
    }

    public void stateFromElement(SElement e) {
        // Elements not named gating:RectangleGate are read in the legacy RangeGate layout.
        if (!e.getName().equals("gating:RectangleGate")) {
            stateFromElementOld(e);
            return;
        }
        readGateAttributes(e);
        boolean xAxis = true;
        // The first dimension child becomes x and every later one overwrites y, matching the order
        // getElement writes them; a missing min or max becomes NaN, an open side.
        for (SElement dimensionE : e.getChildren(GatingML.dimension)) {
            if (xAxis) {
                setXMin(dimensionE.getDouble(GatingML.min, NaN));
                setXMax(dimensionE.getDouble(GatingML.max, NaN));
                setPrimaryParameterName(getDataTypeElementParameterName(dimensionE));
                xAxis = false;
            } else {
                setYMin(dimensionE.getDouble(GatingML.min, NaN));
                setYMax(dimensionE.getDouble(GatingML.max, NaN));
                setSecondaryParameterName(getDataTypeElementParameterName(dimensionE));
            }
        }
    }

    public void readGateAttributes(SElement e) {
        super.readGateAttributes(e);
        // The percent flags are always read, but the percentile values only under their flag, so
        // an unflagged axis keeps whatever percentiles it had.
        percentX = e.getBool("percentX");
        percentY = e.getBool("percentY");

        if (percentX) {
            minPercentX = e.getDouble("minPercentX");
            maxPercentX = e.getDouble("maxPercentX");
        }
        if (percentY) {
            minPercentY = e.getDouble("minPercentY");
            maxPercentY = e.getDouble("maxPercentY");
        }
    }

    public void addGateAttributes(SElement e, boolean active) {
        super.addGateAttributes(e, active);
        // Mirrors readGateAttributes: both flags are always written, the percentile values only
        // for flagged axes.
        e.setBool("percentX", percentX);
        e.setBool("percentY", percentY);
        if (percentX) {
            e.setDouble("minPercentX", minPercentX);
            e.setDouble("maxPercentX", maxPercentX);
        }
        if (percentY) {
            e.setDouble("minPercentY",minPercentY);
            e.setDouble("maxPercentY",maxPercentY);
        }
    }

    public void stateFromElementOld(SElement e) {
        readGateAttributes(e);
        // quadId defaults to -1, which keeps both bounds on each axis; quads 0–3 blank the sides
        // getQuadID treats as open, for example quad 1 drops xMax and yMin.
        int quad = e.getInt("quadId", -1);
        for (SElement rangeE : e.getChildren("RangeGate")) {
            SElement axisE = rangeE.getChild("Axis");
            // Range children without an Axis child are skipped.
            if (axisE == null)
                continue;
            if (axisE.getAttributeValue("dimension").equals("x")) {
                setXMin((quad == 0 || quad == 2) ? NaN : rangeE.getDouble("min"));
                setXMax((quad == 1 || quad == 3) ? NaN : rangeE.getDouble("max"));
                setPrimaryParameterName(axisE.getAttributeValue("name"));
            } else {
                setYMin((quad == 0 || quad == 1) ? NaN : rangeE.getDouble("min"));
                setYMax((quad == 2 || quad == 3) ? NaN : rangeE.getDouble("max"));
                setSecondaryParameterName(axisE.getAttributeValue("name"));
            }
        }
    }

    public SElement getElement(boolean active) {
        SElement e = super.getElement(active);
        SElement dimX = null;
        SElement dimY = null;
        // X is written before Y because stateFromElement takes the first dimension as x.
        dimX = makeDimensionMinMaxElement(getPrimaryParameterName(), getXMin(), getXMax());
        dimY = makeDimensionMinMaxElement(getSecondaryParameterName(), getYMin(), getYMax());
        e.addContent(dimX);
        e.addContent(dimY);
        return e;
    }

    public void locationFromFig(AnnotatedFig annotatedFig, CoordinateTransformer transformer, GraphNode fNode) {
        if (annotatedFig == null || transformer == null)  // Treat null figs as cancel
            return;
        // Only plain rectangles and curly quad figures can describe this gate's shape.
        if (!(annotatedFig instanceof FigRect) && !(annotatedFig instanceof FigCurlyQuad))
            throw new IllegalArgumentException("!" + annotatedFig.getClass());
        // figL, figT define the upper left corner
        // we are not guaranteed that figR, figB define the lower right corner!
        Fig fig = (Fig) annotatedFig;
        int figL = fig.getX();
        int figT = fig.getY();
        int figR = figL + fig.getWidth();
        int figB = figT + fig.getHeight();
        boolean isQuad = annotatedFig instanceof FigCurlyQuad;

        boolean rotated = !parametersMatch(transformer);
        // A negated axis maps the frame's left or top edge to the other end of the scale, so the
        // edges are swapped to keep figL giving xMin and figT giving yMax.
        if (transformer.getXTransform().isNegated()) {
            int tr = figL;
            figL = figR;
            figR = tr;
        }
        if (transformer.getYTransform().isNegated()) {
            int tr = figT;
            figT = figB;
            figB = tr;
        }

        // When the display shows the gate's parameters swapped, the open-side flags are read from
        // the opposite fields so they describe the displayed axes; the values are swapped back at
        // the end.
        boolean infinityLowX = rotated ? Double.isNaN(fYMin) :Double.isNaN(fXMin);
        boolean infinityLowY = rotated ? Double.isNaN(fXMin) :Double.isNaN(fYMin);
        boolean infinityHighX = rotated ? Double.isNaN(fYMax) :Double.isNaN(fXMax);
        boolean infinityHighY = rotated ? Double.isNaN(fXMax) :Double.isNaN(fYMax);
        // open on both axes: only the corner point is moved
        if ((infinityLowY || infinityHighY) && (infinityLowX || infinityHighX))  {
            // A quad figure's bounded x always comes from figL, while a plain rectangle open on
            // the low x side takes its right edge; for y, an open low side takes the top edge,
            // which becomes the upper bound.
            double infXLow = transformer.frameToScaleX(infinityLowX && !isQuad ? figR : figL);
            double infYLow = transformer.frameToScaleY(infinityLowY ? figT : figB);
            fXMin = infinityLowX ? NaN : infXLow;
            fXMax = infinityLowX ? infXLow : NaN;
            fYMin = infinityLowY ? NaN : infYLow;
            fYMax = infinityLowY ? infYLow : NaN;
        } else {
            // Fully bounded case: the bottom edge becomes yMin and the top edge yMax.
            fXMin = transformer.frameToScaleX(figL);
            fXMax = transformer.frameToScaleX(figR);
            fYMin = transformer.frameToScaleY(figB);
            fYMax = transformer.frameToScaleY(figT);
        }
        setAnnoOffset(new Point(annotatedFig.getAnnoOffset()));

        if (rotated) {
            double yyMin = fYMin;
            double yyMax = fYMax;
            fYMin = fXMin;
            fYMax = fXMax;
            fXMin = yyMin;
            fXMax = yyMax;
            // The annotation offset is transposed and negated so it matches the swapped axes.
            setAnnoOffset(new Point(-annotatedFig.getAnnoOffsetY(), -annotatedFig.getAnnoOffsetX()));
        }
    }


    /**
     * Make a quad gate from a point that should be the intersection of the four quads
     */
    public void quadFromPoint(Point p, int quadId, CoordinateTransformer transformer) {
        quadFromPoint(p.x, p.y, quadId, transformer);
    }

    /**
     * As quadFromPoint with frame coordinates, for a point already given in scale values.
     */
    public void quadFromPoint(double fX, double fY, int quad) {
        // The point supplies the two bounded values: quad 0 keeps xMax and yMax, 1 keeps xMin and
        // yMax, 2 keeps xMax and yMin, 3 keeps xMin and yMin; any other id leaves the gate
        // unchanged.
        switch (quad) {
            case 0: setSides(NaN, NaN, fX, fY);break;
            case 1: setSides(fX, NaN, NaN, fY);break;
            case 2: setSides(NaN, fY, fX, NaN);break;
            case 3: setSides(fX, fY, NaN, NaN);break;
        }
    }

    public void quadFromPoint(int px, int py, int quad, CoordinateTransformer transformer) {
        // Converts the frame point to scale values, then applies the same quad table as the
        // scale-value overload.
        double fX = transformer.frameToScaleX(px);
        double fY = transformer.frameToScaleY(py);
        switch (quad) {
            case 0: setSides(NaN, NaN, fX, fY);break;
            case 1: setSides(fX, NaN, NaN, fY);break;
            case 2: setSides(NaN, fY, fX, NaN);break;
            case 3: setSides(fX, fY, NaN, NaN);break;
        }
    }

    /**
     * Each axis expects one NaN bound: if neither x bound is NaN the method returns without
     * touching anything, and if both are NaN both fields become NaN; on y, neither NaN leaves the
     * y fields untouched.
     */
    private void setSides(double xMin, double yMin, double xMax, double yMax) {
        if (Double.isNaN(xMin)) {
            fXMax = xMax;
            fXMin = NaN;
        } else if (Double.isNaN(xMax)) {
            fXMin = xMin;
            fXMax = NaN;
        } else
            return;
        if (Double.isNaN(yMax)) {
            fYMin = yMin;
            fYMax = NaN;
        } else if (Double.isNaN(yMin)) {
            fYMin = NaN;
            fYMax = yMax;
        }
    }

    @Override
    public void updateFig(Fig fig, CoordinateTransformer transformer) {
        super.updateFig(fig, transformer);
        Rectangle r = getFigDimensions(transformer);
        fig.setBounds(r);
        translateAdjustment(fig, transformer);
    }

    private Rectangle getFigDimensions(CoordinateTransformer transformer) {
        // Rotated means the transformer's axes show the gate's parameters swapped; a null
        // transformer counts as unrotated.
        boolean rotated = transformer != null && !parametersMatch(transformer);
        double fXMin = rotated ? getYMin() : getXMin();
        double fXMax = rotated ? getYMax() : getXMax();
        double fYMax = rotated ? getXMax() : getYMax();
        double fYMin = rotated ? getXMin() : getYMin();
        // Negated axes swap min and max so scaleToFrameRect receives the values in display order.
        if (transformer != null && transformer.getXTransform() != null && transformer.getXTransform().isNegated()) {
            if (rotated) {
                double tr = fXMin;
                fXMin = fXMax;
                fXMax = tr;
            } else {
                double tr = fXMin;
                fXMin = fXMax;
                fXMax = tr;
            }
        }
        if (transformer != null && transformer.getYTransform() != null && transformer.getYTransform().isNegated()) {
            if (rotated) {
                double tr = fYMin;
                fYMin = fYMax;
                fYMax = tr;
            } else {
                double tr = fYMin;
                fYMin = fYMax;
                fYMax = tr;
            }
        }
        if (transformer != null)
            return transformer.scaleToFrameRect(fXMin, fXMax, fYMin, fYMax);
        // Without a transformer the rectangle uses 256 frame units per scale unit with its top at
        // 256·yMax; for example x from 1 to 3 gives left 256 and width 512.
        return new Rectangle((int)(256.0 * fXMin),(int)(256.0 * fYMax),
                (int)(256.0 * (fXMax - fXMin)),
                (int)(256.0 * (fYMin - fYMax)));
    }

    public int getQuadID() {
        // Example: open xMin and yMax give highX false and highY true, so the ID is 2 + 0 = 2.
        boolean lowX = Double.isNaN(fXMin);
        boolean highX = Double.isNaN(fXMax);
        boolean highY = Double.isNaN(fYMax);
        boolean lowY = Double.isNaN(fYMin);
        if (lowX == highX)
            return -1;    // a quad is open on exactly one side of each axis
        if (highY == lowY)
            return -1;
        // The IDs follow quadFromPoint: 0 has open X min and Y min, 1 open X max and Y min, 2 open
        // X min and Y max, 3 open X max and Y max.
        return (highY ? 2 : 0) + (highX ? 1 : 0);
    }

    public boolean isQuad() {
        return getQuadID() >= 0;
    }

    public AnnotatedFig makeFig(CoordinateTransformer transformer, PopNode node, Editor edit) {
        Color color = getTint();
        Rectangle r = getFigDimensions(transformer);
        FigRect figRect = GateFigFactory.makeFigRect(r, color, edit);
        // The figure is sized from the same rectangle updateFig uses, so creation and later
        // updates agree.
        initializeFig(figRect, transformer);
		figRect.setGraphNode(node);
        return figRect;
    }

    public boolean isSameShape(Gate gate) {
        if (!(gate instanceof RectGate))
            return false;
        RectGate rg = (RectGate) gate;
        // The percent flags must agree first; percent axes are then compared by percentile and
        // others by absolute bounds, so two percent gates with different current bounds can still
        // match.
        if (percentX != rg.percentX || percentY != rg.percentY)
            return false;
        if (percentX) {
            if (!equivalentDoubles(getMinPercentX(), rg.getMinPercentX()) || !equivalentDoubles(getMaxPercentX(), rg.getMaxPercentX()))
                return false;
        } else {
            if (!equivalentDoubles(getXMin(), rg.getXMin()) || !equivalentDoubles(getXMax(), rg.getXMax()))
                return false;
        }
        if (percentY) {
            if (!equivalentDoubles(getMinPercentY(), rg.getMinPercentY()) || !equivalentDoubles(getMaxPercentY(), rg.getMaxPercentY()))
                return false;
        } else {
            if (!equivalentDoubles(getYMin(), rg.getYMin()) || !equivalentDoubles(getYMax(), rg.getYMax()))
                return false;
        }
        return true;

    }

    @Override
    public String getGateCoordinates(boolean trueValue) {
        Double xMin = getXMin();
        Double xMax = getXMax();
        Double yMax = getYMax();
        Double yMin = getYMin();
        Point adjustmentOffset = getAdjustmentOffset();
        // A missing or zero offset makes trueValue meaningless, so it is cleared and a null offset
        // is never dereferenced.
        if (adjustmentOffset == null || (adjustmentOffset.x == 0 && adjustmentOffset.y == 0))
            trueValue = false;
        // With trueValue the display adjustment offset is removed to report the underlying values.
        if (trueValue) {
            xMin -= adjustmentOffset.x;
            xMax -= adjustmentOffset.x;
            yMax -= adjustmentOffset.y;
            yMin -= adjustmentOffset.y;
        }
        FJNumberFormatter formatter = getNode().getWorkspace().getFormatter();
        // Output is the upper-left corner (xMin, yMax), a space, then the lower-right corner
        // (xMax, yMin).
        return GeometryUtil.point2String(xMin, yMax, formatter)
                + " " + GeometryUtil.point2String(xMax, yMin, formatter);
    }

    @Override
    public void rescale(double xScale, double yScale) {
        // Open sides stay open, since NaN times any factor is still NaN.
        fXMin *= xScale;
        fXMax *= xScale;
        fYMin *= yScale;
        fYMax *= yScale;
    }

    @Override
    public boolean updateValues(Gate gate) {
        if (!(gate instanceof RectGate))
            return false;
        super.updateValues(gate);
        RectGate rectGate = (RectGate) gate;
        this.fXMin = rectGate.getXMin();
        this.fXMax = rectGate.getXMax();
        this.fYMin = rectGate.getYMin();
        this.fYMax = rectGate.getYMax();
        // Percentiles are copied only when this gate is percent-based; otherwise its own
        // percentile values are kept.
        if (isPercentGate()) {
            maxPercentX = rectGate.getMaxPercentX();
            minPercentX = rectGate.getMinPercentX();
            maxPercentY = rectGate.getMaxPercentY();
            minPercentY = rectGate.getMinPercentY();
        }
        return true;
    }

    public PolyGate convertToPoly() {
        PolyGate poly = new PolyGate(this.fNode, getPrimaryParameterName(), getSecondaryParameterName());
        ScalePolygon po = new ScalePolygon();
        poly.setPolygon(po);
        // Corners go in the order (xMin, yMin), (xMin, yMax), (xMax, yMax), (xMax, yMin); NaN open
        // sides are carried into the points unchanged.
        po.addpoint(new ScalePoint(this.fXMin, this.fYMin));
        po.addpoint(new ScalePoint(this.fXMin, this.fYMax));
        po.addpoint(new ScalePoint(this.fXMax, this.fYMax));
        po.addpoint(new ScalePoint(this.fXMax, this.fYMin));
        poly.convert(this);
        return poly;
    }

    public EllipseGate convertToEllipse() {
        EllipseGate ellipse = new EllipseGate(this.fNode, getPrimaryParameterName(), getSecondaryParameterName());
        ellipse.updateFromRect(this);
        ellipse.convert(this);
        return ellipse;
    }
}
