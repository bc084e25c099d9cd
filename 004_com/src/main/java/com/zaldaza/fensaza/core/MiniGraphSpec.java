/*
 * Holds the display settings of one small graph: its display type, smoothing level, scales, an X
 * and a Y axis, fore and back colors, and an optional heat-map statistic with its parameter.
 * Callers mostly read and set these fields directly, but axis names can also be resolved against a
 * Sample, falling back to the sample's forward- or side-scatter parameter when the stored name is
 * absent. The settings are written as a "Graph" SElement carrying attributes plus one child
 * element per axis. They are read back from the attributes by stateFromElement, and from Axis
 * children through readChild. The same state also produces display text of the form "<type>[*] of
 * X vs. Y" and an attribute-level diff against another spec.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.icons.Iconable;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.Icon;

public class MiniGraphSpec
        implements com.zaldaza.fensaza.core.Spec, TextPresentable, Iconable {
    /**
     * Nonzero smoothing level used whenever smoothing is switched on: by the three-argument
     * constructor for non-pseudocolor types, by toggleSmoothing, when a stored value of 1 is
     * loaded, and as the value contour graphs always write.
     */
    public static final int STANDARD_SMOOTHING = 13;

    /**
     * setType maps a null argument back to this default, so the field is never set to null through
     * that setter.
     */
    private DisplayType fDisplayType = DisplayType.Pseudocolor;

    /**
     * Both scales start at 1, are changed only through setScale or init, and are compared in diff
     * but never written by addAttributes.
     */
    protected double hScale = 1;
    protected double vScale = 1;

    protected int fSmoothing;
    /**
     * fX is built with true and fY with false; throughout this class a boolean axis flag of true
     * means the X (horizontal) axis.
     */
    protected AxisSpec fX = new AxisSpec(true);
    protected AxisSpec fY = new AxisSpec(false);
    private Color fBackgroundColor = Color.white;
    private Color fForegroundColor = Color.blue;
    private String fHeatMapStatParameter; // Name (not long name) of parameter used for heatmap statistic
    private String fHeatMapStatistic; // Name of the statistic used to color the histogram (if any)

    public AxisSpec getAxis(boolean b) {
        return b ? fX : fY;
    }

    public AxisSpec getXAxis() {
        return fX;
    }

    public AxisSpec getYAxis() {
        return fY;
    }

    /**
     * The field receives a new AxisSpec built from the argument, so the caller's object is not
     * stored as this spec's axis.
     */
    public void setXAxis(AxisSpec axisSpec) {
        fX = new AxisSpec(axisSpec);
    }

    public void setYAxis(AxisSpec axisSpec) {
        fY = new AxisSpec(axisSpec);
    }

    public MiniGraphSpec() {
        fDisplayType = DisplayType.Pseudocolor;
    }

    /**
     * Axis names go straight onto the AxisSpecs, so unlike setXAxisName they are not cut at colons
     * or interned. A pseudocolor type starts with smoothing 0; any other type starts at 13.
     */
    public MiniGraphSpec(String xChannelName, String yChannelName, DisplayType graphType) {
        fX.setAxisName(xChannelName);
        fY.setAxisName(yChannelName);

        fDisplayType = graphType;

        fSmoothing = fDisplayType.isPseudocolor() ? 0 : STANDARD_SMOOTHING;
    }

    protected void init() {
        hScale = 1;
        vScale = 1;
    }

    /**
     * A null source leaves every default in place. Otherwise only axis names, type, smoothing and
     * colors are taken; scales stay 1 and the heat-map fields stay null. Because setColor and
     * setBackColor ignore null, a null color on the source keeps this spec's default.
     */
    public MiniGraphSpec(MiniGraphSpec graphSpec) {
        if (graphSpec == null) return;

        fX.setAxisName(graphSpec.getAxisName(true));
        fY.setAxisName(graphSpec.getAxisName(false));

        fDisplayType = graphSpec.getType();
        fSmoothing = graphSpec.getSmoothing();

        setColor(graphSpec.getForeColor());
        setBackColor(graphSpec.getBackColor());
    }

    public final DisplayType getType() {
        return fDisplayType;
    }

    public void setType(DisplayType graphType) {
        fDisplayType = graphType != null ? graphType : DisplayType.Pseudocolor;
    }

    public final void setSmoothing(int n) {
        fSmoothing = n;
    }

    public final int getSmoothing() {
        return fSmoothing;
    }

    /**
     * 0 becomes 13, and any nonzero level (for example 5) becomes 0, so toggling twice from 5 ends
     * at 13, not 5.
     */
    public final void toggleSmoothing() {
        setSmoothing(getSmoothing() == 0 ? STANDARD_SMOOTHING : 0);
    }

    public void setScale(double h, double v) {
        this.hScale = h;
        this.vScale = v;
    }

    public double getHScale() {
        return hScale;
    }

    public double getVScale() {
        return vScale;
    }

    public final boolean is1D() {
        return fDisplayType.is1D();
    }

    public final boolean is2D() {
        return fDisplayType.is2D();
    }

    public final boolean isDotPlot() {
        return fDisplayType.isDotPlot();
    }

    public final boolean isContour() {
        return fDisplayType.isContour();
    }

    public final boolean isPseudoColor() {
        return fDisplayType.isPseudocolor();
    }

    public final boolean isZebra() {
        return fDisplayType.isZebra();
    }

    public final boolean isDensity() {
        return fDisplayType.isDensity();
    }

    public final boolean isHistogram() {
        return fDisplayType.isHistogram();
    }

    public final boolean isTimeSeries() {
        return fDisplayType.isTimeSeries();
    }

    public final boolean isCDF() {
        return fDisplayType.isCDF();
    }

    public final String getDisplayName() {
        return fDisplayType.getPresentationString();
    }

    public final DisplayType getDisplayType() {
        return fDisplayType;
    }

    public String getXAxisName() {
        return fX.getAxisName();
    }

    public String getYAxisName() {
        return fY.getAxisName();
    }

    public void setAxisName(String name, boolean horizontal) {
        if (horizontal) setXAxisName(name);
        else setYAxisName(name);
    }

    public void setAxisParameter(ParameterID paramID, boolean xAxis) {
        setAxisName(paramID.getName(), xAxis);
    }

    public ParameterID getAxisParameter(boolean xAxis) {
        return xAxis ? fX.getAxisParameter() : fY.getAxisParameter();
    }

    /**
     * Reads the name from the axis's ParameterID rather than through getXAxisName or getYAxisName.
     */
    public String getAxisName(boolean which) {
        return getAxisParameter(which).getName();
    }

    /**
     * Same as getAxisName, except some attempts are made to return the correct parameter
     * in the case of replaced or missing parameters.
     *
     * @param sample The sample for which we want the axis name
     * @return the parameter name corrected for missing parameters, or either axis
     */
    public String getAxisName(Sample sample, boolean which) {
        // Example: the spec stores a forward-scatter name that the sample lacks. ParameterUtil
        // recognises it as forward scatter, so the sample's own forward-scatter parameter name is
        // returned. If the sample has no such parameter, or the name is neither scatter kind, the
        // stored name comes back unchanged.
        String specAxisName = getAxisName(which);
        if (sample == null) return specAxisName;

        // Check if this name is available, as a parameter name or shortname
        // If not, see if the axis is an area (or width or height) and get the actually available parameter name instead
        GParameter sampleParameter = sample.getParameter(specAxisName);
        if (sampleParameter != null) return specAxisName;

        // It is strange to do comparisons here. We should not be using special logic for specific cases
        // but somehow we should be able to determine that we have a forward scatter axis and it was replaced by height
        // or width or area.
        //
        GParameter replacementAxisParameter = null;
        if (ParameterUtil.isForwardScatter(specAxisName)) {
            replacementAxisParameter = sample.getForwardScatter();
        } else if (ParameterUtil.isSideScatter(specAxisName)) {
            replacementAxisParameter = sample.getSideScatter();
        }

        if (replacementAxisParameter != null) {
            // We used replacement scatter parameter
            return replacementAxisParameter.getName();
        }
        return specAxisName;
    }

    public void setAxisNames(String xName, String yName) {
        setXAxisName(xName);
        setYAxisName(yName);
    }

    /**
     * Set the X axis of the GraphSpec directly w/o performing any
     * validation on the passed-in axis name.
     *
     * @param xName
     */
    public void setXAxisName(String xName) {
        // The name is cut by StringUtil.truncateToColons and then interned, so equal names share
        // one String instance; a null result is stored as null.
        String name = StringUtil.truncateToColons(xName);
        fX.setAxisName(name != null ? name.intern() : name);
    }

    /**
     * Set the Y axis of the GraphSpec directly w/o performing any
     * validation on the passed-in axis name.
     *
     * @param yName
     */
    public void setYAxisName(String yName) {
        String name = StringUtil.truncateToColons(yName);
        fY.setAxisName(name != null ? name.intern() : name);
    }

    public GParameter getXParameter(Sample owner) {
        if (owner == null) return null;
        String paramName = getXAxisName();
        // The assert only runs with assertions enabled; otherwise a null name is passed on to
        // Sample.getParameter.
        assert paramName != null;
        return owner.getParameter(paramName);
    }

    public GParameter getYParameter(Sample owner) {
        // A 1D graph yields null here even when a Y axis name is stored.
        if ((owner == null) || is1D()) return null;
        String paramName = getYAxisName();
        assert paramName != null;
        return owner.getParameter(paramName);
    }

    public final void setBackColor(String colorString) {
        // If ColorUtil cannot produce a color and returns null, the current background color is
        // kept, because the Color overload ignores null.
        setBackColor(ColorUtil.colorFromString(colorString));
    }

    public final void setBackColor(Color backColor) {
        if (backColor != null) {
            fBackgroundColor = backColor;
        }
    }

    public final Color getBackColor() {
        return fBackgroundColor;
    }

    public final void setForeColor(String colorString) {
        setForeColor(ColorUtil.colorFromString(colorString));
    }

    public final void setForeColor(Color fColor) {
        if (fColor != null) {
            fForegroundColor = fColor;
        }
    }

    public final Color getForeColor() {
        return fForegroundColor;
    }

    @Override
    public Color getColor() {
        return getForeColor();
    }

    @Override
    public void setColor(Color color) {
        setForeColor(color);
    }

    /**
     * true routes to the foreground color, false to the background; either way a null color leaves
     * the old value in place.
     */
    public void setColor(Color color, boolean foreground) {
        if (foreground)
            setForeColor(color);
        else
            setBackColor(color);
    }

    public String getHeatMapStatParameter() {
        return fHeatMapStatParameter;
    }

    public void setHeatMapStatParameter(String heatMapStatParameter) {
        // Strip any stain name
        this.fHeatMapStatParameter = ParameterUtil.stripStainName(heatMapStatParameter);
    }

    /**
     * Unlike setHeatMapStatParameter, no stain name is stripped; stateFromElement also assigns the
     * field without stripping.
     */
    public void setHeatMapStatParameterLongName(String heatMapStatParameter) {
        // If this is called when loading this spec, the name is already correct and we
        // shouldn't strip it.
        this.fHeatMapStatParameter = heatMapStatParameter;
    }

    public String getHeatMapStatistic() {
        return fHeatMapStatistic;
    }

    public void setHeatMapStatistic(String heatMapStatistic) {
        this.fHeatMapStatistic = heatMapStatistic;
    }

    //-------------------------------------------------------------------------
    //  Serialization
    //-------------------------------------------------------------------------

    @Override
    public final Object clone() {
        // No copy is made: an error is logged and null returned, so copies come from the
        // MiniGraphSpec(MiniGraphSpec) constructor instead.
        Log.error("GraphSpec.clone called in error");
        return null;
    }

    @Override
    public void setElement(SElement element) {
        stateFromElement(element);
    }

    @Override
    public SElement getElement() {
        // Writes with no owning sample and long parameter names.
        return getElement(null, false);
    }

    @Override
    public SElement getElement(Sample owner, boolean useShortNames) {
        return stateToElement(owner, useShortNames);
    }

    //
    //  >>> Serialization  >>>
    //
    protected SElement stateToElement(Sample owner, boolean useShortNames) {
        // Attributes are added first, then the X axis element, then the Y axis element.
        SElement sElem = new SElement("Graph");
        addAttributes(sElem, useShortNames);
        addContent(sElem, owner, useShortNames);
        return sElem;
    }

    protected void stateFromElement(SElement sElem) {
        // Only attributes are read here; Axis child elements are handled one at a time by
        // readChild.
        if (sElem == null) return;

        setType(DisplayType.fromString(sElem.getString("type")));

        // a stored smoothing of 1 means standard smoothing
        int smoothing = sElem.getInt("smoothing");
        setSmoothing(smoothing == 1 ? STANDARD_SMOOTHING : smoothing);

        setForeColor(sElem.getColor("foreColor"));
        setBackColor(sElem.getColor("backColor"));

        // Both heat-map values are assigned as stored, bypassing the stain stripping done by
        // setHeatMapStatParameter.
        fHeatMapStatistic = sElem.getString("heatMapStatistic");
        fHeatMapStatParameter = sElem.getString("heatMapStatParameter");
    }

    public void setState(GraphSpec state) {
        // TODO: incorporate other state as well: ie graph scales
        setType(state.getType());

        fX.setAxisName(state.getXAxisName());
        fY.setAxisName(state.getYAxisName());

        setSmoothing(state.getSmoothing());
        // Colors are copied directly into the fields, so unlike setForeColor a null color from
        // state is stored as null. Axis names above are also set without colon truncation or
        // interning.
        fForegroundColor = state.getForeColor();
        fBackgroundColor = state.getBackColor();
    }

    protected void addAttributes(SElement sElem, boolean useShortNames) {
        sElem.setString("type", fDisplayType.toString());
        // Contour graphs always write 13 whatever their current smoothing; heat-map attributes are
        // written only when non-null and non-empty, so absent values leave no attribute at all.
        sElem.setInt("smoothing", fDisplayType.isContour() ? STANDARD_SMOOTHING : getSmoothing());
        sElem.setColor("backColor", getBackColor());
        sElem.setColor("foreColor", getForeColor());
        if ((fHeatMapStatistic != null) && !fHeatMapStatistic.isEmpty()) {
            sElem.setString("heatMapStatistic", fHeatMapStatistic);
        }
        if ((fHeatMapStatParameter != null) && !fHeatMapStatParameter.isEmpty()) {
            sElem.setString("heatMapStatParameter", fHeatMapStatParameter);
        }
    }

    protected SElement makeAxisElement(Sample owner, boolean xAxis) {
        // Each AxisSpec builds its own element, given the owning sample.
        return (xAxis ? fX : fY).getElement(owner);
    }

    protected void addContent(SElement sElem, Sample owner, boolean useShortNames) {
        sElem.addContent(makeAxisElement(owner, true));
        sElem.addContent(makeAxisElement(owner, false));
    }

    protected void readChild(SElement sElem) {
        // Children with any other element name are ignored.
        if (sElem.getName().equals("Axis")) {
            readAxisElement(sElem);
        }
    }

    /**
     * Lists each attribute where this spec differs from that, carrying this spec's value. Axis
     * names and smoothing are not compared. Example: this foreground blue, that red, everything
     * else equal gives one pair, foreColor with blue's string form. Scales are compared exactly
     * and written by string concatenation, so 1.5 becomes "1.5".
     */
    protected List<AttributeValuePair> diff(MiniGraphSpec that) {
        List<AttributeValuePair> diff = new ArrayList<>();
        if (!fDisplayType.equals(that.getType()))
            diff.add(new AttributeValuePair("type", this.getType().toString()));
        if (!this.getForeColor().equals(that.getForeColor()))
            diff.add(new AttributeValuePair("foreColor", ColorUtil.colorToString(this.getForeColor())));
        if (!this.getBackColor().equals(that.getBackColor()))
            diff.add(new AttributeValuePair("backColor", ColorUtil.colorToString(this.getBackColor())));
        if (this.getHScale() != that.getHScale())
            diff.add(new AttributeValuePair("hScale", this.getHScale() + ""));
        if (this.getVScale() != that.getVScale())
            diff.add(new AttributeValuePair("vScale", this.getVScale() + ""));
        if (!Objects.equals(this.getHeatMapStatistic(), that.getHeatMapStatistic())) {
            diff.add(new AttributeValuePair("heatMapStatistic", this.getHeatMapStatistic()));
        }
        if (!Objects.equals(this.getHeatMapStatParameter(), that.getHeatMapStatParameter())) {
            diff.add(new AttributeValuePair("heatMapStatParameter", this.getHeatMapStatParameter()));
        }
        return diff;
    }

    protected void readAxisElement(SElement sElem) {
        // Only a dimension of exactly "x" selects the X axis; any other value, or a missing
        // attribute, loads the Y axis.
        boolean xAxis = "x".equals(sElem.getAttributeValue("dimension"));
        getAxis(xAxis).setElement(sElem);
    }
    //
    //  <<< Serialization  <<<
    //

    public String getAxisPair() {
        String xValue = getXAxisName();
        String yValue = getYAxisName();

        // Example: X "FSC" and Y "SSC" give "FSC, SSC"; equal names give just "FSC"; a null or
        // empty Y gives X alone.
        if (yValue != null && 0 < yValue.length()) {
            xValue += (xValue.equals(yValue) ? "" : ", " + yValue);
        }
        return xValue;
    }

    static final DictKey PLOT = new DictKey("Plot");
    /**
     * Looked up on each use in getAxesString, so the word follows the current dictionary.
     */
    static final DictKey VS = new DictKey("vs.");

    @Override
    public String getPresentationString() {
        String presString = getDisplayType().getPresentationString();
        // A trailing star marks any smoothing above 0.
        if (getSmoothing() > 0) {
            presString += "*";
        }
        presString += " of " + getAxesString();
        return presString;
    }

    public String getAxesString() {
        StringBuilder sBuff = new StringBuilder();

        // Time-series graphs show only the Y axis; 1D graphs show only X; everything else shows "X
        // vs. Y", using each AxisSpec's toString.
        if (isTimeSeries()) {
            return getYAxis().toString();
        }

        sBuff.append(getXAxis().toString());

        if (!is1D()) {
            sBuff.append(" ").append(VS.lookup()).append(" ").append(getYAxis().toString());
        }

        return sBuff.toString();
    }

    @Override
    public String toString() {
        return getPresentationString();
    }

    @Override
    public Icon getIcon() {
        // Every spec returns the same icon regardless of its display type.
        return WorkspaceIcons.PopImage;
    }
}
