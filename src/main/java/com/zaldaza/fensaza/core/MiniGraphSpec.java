/*
 * Holds the settings for one small graph: display type, smoothing, x and y axis specs, colors,
 * scales, a heat-map statistic and parameter, a pivot flag, and the parameter sets, events and
 * text locations used for heat maps and annotations. Axis names are resolved against a Sample
 * either as parameters or, in pivot mode, as derived observations. State goes out through
 * stateToElement, which builds a "Graph" element from addAttributes then addContent, and comes
 * back through stateFromElement, which must set the pivot flag before reading the Axis children
 * because each axis is read with it. diff lists attributes that differ from another spec, and
 * getPresentationString builds a label from the display type and axis text.
 */
package com.zaldaza.fensaza.core;

import com.fensaza.lib.GeneSetUtil;
import com.fensaza.lib.parameters.ParameterSet;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.ParameterSetUtil;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.icons.Iconable;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.Icon;

public class MiniGraphSpec implements Spec, TextPresentable, Iconable {
    /**
     * Smoothing level used when smoothing is toggled on, when a stored value of 1 is read back,
     * and whenever a contour plot is written out.
     */
    public static final int STANDARD_SMOOTHING = 13;
	private DisplayType fDisplayType = DisplayType.Pseudocolor;
    protected double hScale = 1.0;
    protected double vScale = 1.0;
    /**
     * Zero means smoothing is off; any positive value counts as on in getPresentationString.
     */
    protected int fSmoothing;
    /**
     * The x and y specs are built with true and false respectively; getAxis(isX) picks between
     * them by the same flag.
     */
    protected AxisSpec fX = new AxisSpec(true);
    protected AxisSpec fY = new AxisSpec(false);

	private Color fBackgroundColor = Color.white;
    private Color fForegroundColor = Color.blue;

    private String fHeatMapStatParameter;
    private String fHeatMapStatistic;

    /**
     * Parameter set whose names are encoded for a heat map when the spec is written with a
     * reference sample.
     */
    protected ParameterSetInterface fParamSet = null;
    /**
     * Parameter set, event list and per-name text positions for annotating the plot with
     * statistics; resetAnnotations clears these three together but leaves fParamSet alone.
     */
    protected ParameterSetInterface fParamSetToAnnotate = null;
    protected List<String> fEventsToAnnotate = null;
    protected Map<String, ScalePoint> fAnnotationLocations = new HashMap<String, ScalePoint>();

    /**
     * When true, axis names are looked up as derived observations instead of parameters; setPivot
     * also pushes the flag into both axis specs.
     */
    protected boolean fPivot = false;
    
    static final DictKey PLOT = new DictKey("Plot");
    static final DictKey VS = new DictKey("vs.");

    public AxisSpec getAxis(boolean isX) {
		return isX ? fX : fY;
	}
	public AxisSpec getXAxis(){
		return fX;
	}

	public AxisSpec getYAxis(){
		return fY;
	}
	
	/**
	 * Stores a new AxisSpec built from the argument rather than the argument itself.
	 */
	public void setXAxis(AxisSpec x){
		fX = new AxisSpec(x);
	}

	public void setYAxis(AxisSpec y){
		fY = new AxisSpec(y);
	}

	/**
	 * Smoothing stays at its default 0 and the heat-map statistic starts as the median statistic,
	 * unlike the other constructors, which leave it null.
	 */
	public MiniGraphSpec() {
		fDisplayType = DisplayType.Pseudocolor;
        fHeatMapStatistic = StatKey.Median.getStat();
	}

	public MiniGraphSpec(String x, String y, DisplayType style) {
		this.fX.setAxisName(x);
		this.fY.setAxisName(y);
		this.fDisplayType = style;
        // Pseudocolor plots start unsmoothed; every other style starts at STANDARD_SMOOTHING, so a
        // contour spec begins with 13.
        this.fSmoothing = fDisplayType.isPseudocolor()?0:STANDARD_SMOOTHING;
	}

	/**
	 * Resets only the two scale factors to 1.0; no constructor here calls it.
	 */
	protected void init() {
		hScale = 1.0;
		vScale = 1.0;
	}

	/**
	 * A null source leaves every field at its declared default. Only axis names, type, smoothing
	 * and the two colors are copied; scales, pivot, heat-map settings, parameter sets and
	 * annotations keep their defaults, and a null source color leaves the default color in place
	 * because the setters ignore null.
	 */
	public MiniGraphSpec(MiniGraphSpec a) {
		if (a == null)
			return;
        fX.setAxisName(a.getAxisName(true));
		fY.setAxisName(a.getAxisName(false));
		fDisplayType = a.getType();
		fSmoothing = a.getSmoothing();
		setColor(a.getForeColor());
		setBackColor(a.getBackColor());
	}

	/**
	 * Returns the graph type.
	 * @return DisplayType
	 */
	public final DisplayType getType() {
		return fDisplayType;
	}

    /**
     * Sets the graph type. If <code>style</code> is <code>null</code> the
     * graph type defaults to {@link DisplayType#Pseudocolor}.
     * @param style The graph style for this spec.
     */
    public void setType(DisplayType style) {
        fDisplayType = (style == null) ? DisplayType.Pseudocolor : style;
    }

    /**
     * Sets the smoothing value for this spec.
     * @param smoothing The smoothing value.
     */
    public final void setSmoothing(int smoothing) {
        fSmoothing = smoothing;
    }

	/**
	 * Returns the smoothing value for this spec.
	 * @return The smoothing value for this spec.
	 */
	public final int getSmoothing() {
		return fSmoothing;
	}

	/**
	 * Toggles the smoothing value for this spec.
	 */
	public final void toggleSmoothing() {
        // Any nonzero value, for example 5, becomes 0; 0 becomes STANDARD_SMOOTHING (13).
        setSmoothing((getSmoothing() == 0) ? STANDARD_SMOOTHING : 0);
	}

	public void setScale(double hScale, double vScale) {
		this.hScale = hScale;
		this.vScale = vScale;
	}

	public double getHScale() {
		return hScale;
	}

	public double getVScale() {
		return vScale;
	}

	/**
	 * Determines whether this spec should be drawn in one dimension.
	 * @return <code>true</code> if this spec should be drawn in one dimension,
	 *         <code>false</code> otherwise.
	 */
	public final boolean is1D() {
		return fDisplayType.is1D();
	}

	/**
	 * Determines whether this spec should be drawn in two dimensions.
	 * @return <code>true</code> if this spec should be drawn in two dimensions,
	 *         <code>false</code> otherwise.
	 */
	public final boolean is2D() {
		return fDisplayType.is2D();
	}

	/**
	 * Determines whether this spec should be drawn as a dot plot.
	 * @return <code>true</code> if this spec should be drawn as a dot plot,
	 *         <code>false</code> otherwise.
	 */
	public final boolean isDotPlot() {
		return fDisplayType.isDotPlot();
	}

	/**
	 * Determines whether this spec should be drawn as a contour plot.
	 * @return <code>true</code> if this spec should be drawn as a contour plot,
	 *         <code>false</code> otherwise.
	 */
	public final boolean isContour() {
		return fDisplayType.isContour();
	}

    /**
     * Determines whether this spec should be drawn as a pseudocolor plot.
     * @return <code>true</code> if this spec should be drawn as a pseudocolor plot,
     *         <code>false</code> otherwise.
     */
    public final boolean isPseudoColor() {
        return fDisplayType.isPseudocolor();
    }

    /**
     * Determines whether this spec should be drawn as a colormap plot.
     * @return <code>true</code> if this spec should be drawn as a colormap plot,
     *         <code>false</code> otherwise.
     */
    public final boolean isColormap() {
        return fDisplayType.isColormap();
    }

    /**
     * Determines whether this spec should be drawn as a zebra plot.
     * @return <code>true</code> if this spec should be drawn as a zebra plot,
     *         <code>false</code> otherwise.
     */
    public final boolean isZebra() {
        return fDisplayType.isZebra();
    }

    /**
     * Determines whether this spec should be drawn as a density plot.
     * @return <code>true</code> if this spec should be drawn as a density plot,
     *         <code>false</code> otherwise.
     */
    public final boolean isDensity() {
        return fDisplayType.isDensity();
    }

	/**
	 * Determines whether this spec should be drawn as a histogram.
	 * @return <code>true</code> if this spec should be drawn as a histogram,
	 *         <code>false</code> otherwise.
	 */
	public final boolean isHistogram() {
		return fDisplayType.isHistogram();
	}

	/**
	 * Determines whether this spec should be drawn as a Time Series.
	 * @return <code>true</code> if this spec should be drawn as a Time Series,
	 *         <code>false</code> otherwise.
	 */
	public final boolean isTimeSeries() {
		return fDisplayType.isTimeSeries();
	}

	/**
	 * Determines whether this spec should be drawn as a cumulative distribution function.
	 * @return <code>true</code> if this spec should be drawn as a cumulative distribution function,
	 *         <code>false</code> otherwise.
	 */
	public final boolean isCDF() {
		return fDisplayType.isCDF();
	}

	/**
	 * Returns the plot type as a String.
	 * @return The plot type as a String.
	 */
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

    public void setAxisName(String name, boolean isX) {
        if (isX) {
            setXAxisName(name);
        } else {
            setYAxisName(name);
        }
    }
	
    /**
     * Only the parameter's name is stored; getAxisParameter reads the axis spec's own parameter
     * back.
     */
    public void setAxisParameter(ParameterID p, boolean isX){
		setAxisName(p.getName(), isX);
	}
	
	public ParameterID getAxisParameter(boolean isX){
		return isX ? fX.getAxisParameter() : fY.getAxisParameter();
	}
	
	public String getAxisName(boolean isX) {
		return getAxisParameter(isX).getName();
	}

    /**
     * Returns the stored name when there is no sample or the sample has a parameter of that name.
     * Otherwise a forward- or side-scatter name missing from the sample is replaced by the name of
     * the sample's own forward- or side-scatter parameter; if that lookup yields nothing, the
     * stored name is returned unchanged.
     */
    public String getAxisName(Sample sample, boolean isX) {
        String name = getAxisName(isX);
        if (sample == null) {
            return name;
        } else if (sample.getParameter(name) != null) {
            return name;
        }
        GParameter param = null;
        if (ParameterUtil.isForwardScatter(name)) {
            param = sample.getForwardScatter();
        } else if (ParameterUtil.isSideScatter(name)) {
            param = sample.getSideScatter();
        }
        return param != null ? param.getName() : name;
    }

	public void setAxisNames(String x, String y) {
        setXAxisName(x);
        setYAxisName(y);
	}

	public void setXAxisName(String name) {
        // Names are interned so equal axis names share one string instance; null is passed through
        // as is.
        fX.setAxisName((name != null) ? name.intern() : null);
	}

	public void setYAxisName(String name) {
        fY.setAxisName((name != null) ? name.intern() : null);
	}

    /**
     * Returns null in pivot mode, where getXObservation applies instead; the assert documents that
     * a non-pivot spec is expected to have an x axis name.
     */
    public GParameter getXParameter(Sample sample) {
        if (sample == null || isPivot()) {
            return null;
        }
        String name = getXAxisName();
        assert name != null;
        return sample.getParameter(name);
    }

    public GParameter getYParameter(Sample sample) {
        // The y axis is also absent for one-dimensional display types, so 1D specs always get null
        // here.
        if (sample == null || is1D() || isPivot()) {
            return null;
        }
        String name = getYAxisName();
        assert name != null;
        return sample.getParameter(name);
    }

    /**
     * Mirror of getXParameter: only pivot specs resolve their axes to derived observations, so
     * this returns null whenever pivot is off.
     */
    public DerivedObservation getXObservation(Sample sample) {
        if (sample == null || !isPivot()) {
            return null;
        }
        String name = getXAxisName();
        assert name != null;
        return sample.getDerivedObservation(name);
    }

    public DerivedObservation getYObservation(Sample sample) {
        if (sample == null || is1D() || !isPivot()) {
            return null;
        }
        String name = getYAxisName();
        assert name != null;
        return sample.getDerivedObservation(name);
    }

    /**
     * Combines the parameter and observation lookups, choosing by the pivot flag, so callers get
     * whichever kind the spec currently uses.
     */
    public Graphable getXGraphable(Sample sample) {
        if (sample == null) {
            return null;
        }
        String name = getXAxisName();
        assert name != null;
		return isPivot() ? sample.getDerivedObservation(name) : sample.getParameter(name);
    }

    public Graphable getYGraphable(Sample sample) {
        if (sample == null || is1D()) {
            return null;
        }
        String name = getYAxisName();
        assert name != null;
		return isPivot() ? sample.getDerivedObservation(name) : sample.getParameter(name);
    }

	// AWT Color Methods ------------------------------------------------------

	/**
	 * Sets the background color for this spec.
	 * @param colorString The background color for this spec.
	 */
	public final void setBackColor(String colorString) {
		// The string is converted by ColorUtil; if the conversion yields null, the current
		// background color is kept.
		setBackColor(ColorUtil.colorFromString(colorString));
	}

	/**
	 * Null is ignored, so the background color is never null unless assigned directly as in
	 * setState.
	 */
	public final void setBackColor(Color color) {
		if (color != null) {
			fBackgroundColor = color;
		}
	}

	/**
	 * Returns the background color for this spec.
	 * @return The background color for this spec.
	 */
	public final Color getBackColor() {
		return fBackgroundColor;
	}

	/**
	 * Sets the foreground color for this spec.
	 * @param colorString The foreground color for this spec.
	 */
	public final void setForeColor(String colorString) {
		setForeColor(ColorUtil.colorFromString(colorString));
	}

	public final void setForeColor(Color color) {
		if (color != null) {
			fForegroundColor = color;
		}
	}

	/**
	 * Returns the foreground color for this spec.
	 * @return The foreground color for this spec.
	 */
	public final Color getForeColor() {
		return fForegroundColor;
	}

    @Override
    public Color getColor() {
        return fForegroundColor;
    }

    @Override
    public void setColor(Color color) {
        setForeColor(color);
    }

    public void setColor(Color color, boolean foreground) {
        if (foreground) {
            setForeColor(color);
        } else {
            setBackColor(color);
        }
    }

    public String getHeatMapStatParameter() {
        return fHeatMapStatParameter;
    }

	/**
	 * The stain part of the name is stripped before storing; stateFromElement and
	 * extractHeatMapParameterAndStat assign the field directly and skip this step.
	 */
	public void setHeatMapStatParameter(String parameter) {
        fHeatMapStatParameter = ParameterUtil.stripStainName(parameter);
	}

    public String getHeatMapStatistic() {
        return fHeatMapStatistic;
    }

	public void setHeatMapStatistic(String heatMapStatistic) {
		this.fHeatMapStatistic = heatMapStatistic;
	}

    public void setParameterSet(ParameterSetInterface paramSet) {
        fParamSet = paramSet;
    }

    public ParameterSetInterface getParameterSet() {
        return fParamSet;
    }

    public void setParameterSetToAnnotate(ParameterSetInterface paramSet) {
        fParamSetToAnnotate = paramSet;
    }

    public ParameterSetInterface getParameterSetToAnnotate() {
        return fParamSetToAnnotate;
    }

    /**
     * The list is stored as given, so later changes by the caller show through here.
     */
    public void setEventsToAnnotate(List<String> events) {
        fEventsToAnnotate = events;
    }

    public List<String> getEventsToAnnotate() {
        return fEventsToAnnotate;
    }

    public void setAnnotationLocation(String paramName, double value0, double value1) {
        fAnnotationLocations.put(paramName, new ScalePoint(value0, value1));
    }

    public ScalePoint getAnnotationLocation(String paramName) {
        return fAnnotationLocations.get(paramName);
    }

    /**
     * Returns the live map, so changes made by callers alter what addContent writes.
     */
    public Map<String, ScalePoint> getAnnotationLocations() {
        return fAnnotationLocations;
    }

    public void resetAnnotations() {
        fParamSetToAnnotate = null;
        fEventsToAnnotate = null;
        fAnnotationLocations.clear();
    }

    public boolean isPivot() {
        return fPivot;
    }

    public void setPivot(boolean pivot) {
        fPivot = pivot;
        // The axes are updated too, so an AxisSpec replaced through setXAxis or setYAxis keeps its
        // own pivot flag until this is called again.
        if (fX != null) {
            fX.setPivot(pivot);
        }
        if (fY != null) {
            fY.setPivot(pivot);
        }
    }

    public String getXParameterOrSetName() {
        return fX.getParameterOrSetName();
    }

    public void setXParameterOrSetName(String name) {
        fX.setParameterOrSetName(name);
    }

    public String getYParameterOrSetName() {
        return fY.getParameterOrSetName();
    }

    public void setYParameterOrSetName(String name) {
        fY.setParameterOrSetName(name);
    }

    public String getXParameterSetStatistic() {
        return fX.getParameterSetStatistic();
    }

    public void setXParameterSetStatistic(String stat) {
        fX.setParameterSetStatistic(stat);
    }

    public String getYParameterSetStatistic() {
        return fY.getParameterSetStatistic();
    }

    public void setYParameterSetStatistic(String stat) {
        fY.setParameterSetStatistic(stat);
    }

    public String getXPopulationPath() {
        return fX.getPopulationPath();
    }

    public void setXPopulationPath(String xPopPath) {
        fX.setPopulationPath(xPopPath);
    }

    public String getYPopulationPath() {
        return fY.getPopulationPath();
    }

    public void setYPopulationPath(String yPopPath) {
        fY.setPopulationPath(yPopPath);
    }

	// Clone Methods ----------------------------------------------------------

	@Override
	public final Object clone() {
		Log.error("GraphSpec.clone called in error");
		return null;
	}

	// Read/Write Methods -----------------------------------------------------
	@Override
	public void setElement(final SElement element) {
        stateFromElement(element);
    }

	@Override
	public SElement getElement() {
		// Writes without a reference sample, so addContent skips the parameter sets, events and
		// annotation locations.
		return getElement(null, false);
	}
	
	@Override
	public SElement getElement(Sample refSample, boolean includeDerived) {
		return stateToElement(refSample, includeDerived);
	}

    protected SElement stateToElement(Sample refSample, boolean includeDerived) {
		final SElement e = new SElement("Graph");
		addAttributes(e, includeDerived);
		addContent(e, refSample, includeDerived);
		return e;
	}

    protected void stateFromElement(final SElement e) {
		if (e == null) {
			return;
        }
        // setType turns a null type into Pseudocolor, so a missing or unrecognised type string
        // falls back to that style.
        final DisplayType type = DisplayType.fromString(e.getString("type"));
		setType(type);
		final int smoothing = e.getInt("smoothing");
        // a stored value of 1 means smoothing on
        setSmoothing((smoothing == 1) ? STANDARD_SMOOTHING : smoothing);
        // The color setters ignore null, so a null color read here keeps the current color.
        setForeColor(e.getColor("foreColor"));
        setBackColor(e.getColor("backColor"));
        // Heat-map values are assigned directly, bypassing the stain-name stripping in
        // setHeatMapStatParameter.
        fHeatMapStatistic = e.getString("heatMapStatistic");
        fHeatMapStatParameter = e.getString("heatMapStatParameter");
        // Pivot must be set before the Axis loop, because each axis is read with the current
        // fPivot value.
        setPivot(e.getBool("pivot"));
        // Children whose dimension is neither "x" nor "y" are ignored; a second child for the same
        // dimension is read into the same axis after the first.
        for (final SElement child : (List<SElement>) (List) e.getChildren("Axis")) {
            final String dimension = child.getString("dimension");
            if ("x".equals(dimension)) {
                fX.setElement(child, fPivot);
            } else if ("y".equals(dimension)) {
                fY.setElement(child, fPivot);
            }
		}

        // Each group needs a non-empty name and at least one non-empty parameter name; role
        // "annotation" fills the annotation set and any other role fills the heat-map set, and a
        // later group of the same kind replaces an earlier one.
        for (final SElement child : (List<SElement>) (List) e.getChildren("Parameters")) {
            List<String> listOfParams = new ArrayList<String>();
            String name = child.getString("name", null);
            String desc = child.getString("description", null);
            String role = child.getString("role", null);
            for (final SElement param : (List<SElement>) (List) child.getChildren("Parameter")) {
                String paramName = param.getString("name", null);
                if (paramName != null && !paramName.isEmpty()) {
                    listOfParams.add(paramName);
                }
            }
            if (name != null && !name.isEmpty() && !listOfParams.isEmpty()) {
                if ("annotation".equals(role)) {
                    fParamSetToAnnotate = new ParameterSet(name, listOfParams);
                    if (desc != null && !desc.isEmpty()) {
                        fParamSetToAnnotate.setDescription(desc);
                    }
                } else {
                    fParamSet = new ParameterSet(name, listOfParams);
                    if (desc != null && !desc.isEmpty()) {
                        fParamSet.setDescription(desc);
                    }
                }
            }
        }
        
        // Get Events (instead of Parameters) to annotate.
        for (final SElement child : (List<SElement>) (List) e.getChildren("Events")) {
            List<String> listOfEvents = new ArrayList<String>();
            String role = child.getString("role", null);
            for (final SElement eventElem : (List<SElement>) (List) child.getChildren("Event")) {
                String eventName = eventElem.getString("name", null);
                if (eventName != null && !eventName.isEmpty()) {
                    listOfEvents.add(eventName);
                }
            }
            // An event list is kept only when its role is "annotation" and it has at least one
            // name; the last such group wins.
            if (!listOfEvents.isEmpty() && "annotation".equals(role)) {
                fEventsToAnnotate = listOfEvents;
            }
        }
        
        
        // Get Annotated Text locations for Parameters (or Events)
        for (final SElement child : (List<SElement>) (List) e.getChildren("Locations")) {
            for (final SElement locationElem : (List<SElement>) (List) child.getChildren("Location")) {
                String paramName = locationElem.getString("name");
                double x = locationElem.getDouble("x");
                double y = locationElem.getDouble("y");
                fAnnotationLocations.put(paramName, new ScalePoint(x, y));
            }
        }
    }

    /**
     * Copies type, axis names, smoothing and colors from a GraphSpec; the colors are assigned
     * directly, so a null color is stored here, unlike through the setters.
     */
    public void setState(GraphSpec gs) {
        setType(gs.getType());
        this.fX.setAxisName(gs.getXAxisName());
        this.fY.setAxisName(gs.getYAxisName());
        setSmoothing(gs.getSmoothing());
        fForegroundColor = gs.getForeColor();
        fBackgroundColor = gs.getBackColor();
    }

    protected void addAttributes(SElement g, boolean includeDerived) {
        g.setString("type", fDisplayType.toString());
        // Contour plots always record STANDARD_SMOOTHING whatever the current setting; other types
        // record their own value.
        int smoothing = fDisplayType.isContour() ? STANDARD_SMOOTHING : getSmoothing();
		g.setInt("smoothing", smoothing);
        g.setColor("backColor", getBackColor());
        g.setColor("foreColor", getForeColor());
        // Empty or null heat-map values and a false pivot flag are left out of the element
        // entirely.
        if (fHeatMapStatistic != null && !fHeatMapStatistic.isEmpty()) {
            g.setString("heatMapStatistic", fHeatMapStatistic);
        }
        if (fHeatMapStatParameter != null && !fHeatMapStatParameter.isEmpty()) {
            g.setString("heatMapStatParameter", fHeatMapStatParameter);
        }
        if (fPivot) {
            g.setBool("pivot", fPivot);
        }
	}

    protected SElement makeAxisElement(Sample refSample, boolean isX, boolean includeDerived) {
        return (isX ? fX : fY).getElement(refSample, includeDerived);
	}

    /**
     * Appends the x and y axis elements first, then the heat-map set, then annotation parameters,
     * events and locations; the annotation parts need a reference sample and are skipped when
     * includeDerived is true.
     */
    protected void addContent(SElement parentEpsement, Sample refSample, boolean includeDerived) {
        SElement axElement = makeAxisElement(refSample, true, includeDerived);
		parentEpsement.addContent(axElement);
        SElement ayElement = makeAxisElement(refSample, false, includeDerived);
		parentEpsement.addContent(ayElement);

        // Add the set of Parameters for creating a heat map.
        if (refSample != null && fParamSet != null) {
            GeneSetUtil.encodeParameterList(refSample, fParamSet.getParameterNames(), parentEpsement, includeDerived, fParamSet.getName(), fParamSet.getDescription());
        }

        // Add the set of Parameters for annotating the plot with statistics.
        if (refSample != null && !includeDerived && fParamSetToAnnotate != null) {
            GeneSetUtil.encodeParameterList(refSample, fParamSetToAnnotate.getParameterNames(), parentEpsement, includeDerived, fParamSetToAnnotate.getName(), fParamSetToAnnotate.getDescription(), "annotation");
        }

        // Add the set of Events (instead of Parameters) for annotating the
        // plot with statistics.
        if (refSample != null && !includeDerived && fEventsToAnnotate != null && fEventsToAnnotate.size() > 0) {
            SElement paramsElem = new SElement("Events");
            paramsElem.setString("role", "annotation");
            
            for (String event : fEventsToAnnotate) {
                SElement paramElem = new SElement("Event");
                paramElem.setString("name", event);
                paramsElem.addContent(paramElem);
            }
            parentEpsement.addContent(paramsElem);
        }

        // Add the locations of all the annotations.
        if (refSample != null && !includeDerived && fAnnotationLocations != null && fAnnotationLocations.size() > 0) {
            SElement locationsElem = new SElement("Locations");
            Iterator<Map.Entry<String, ScalePoint>> iter = fAnnotationLocations.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, ScalePoint> entry = iter.next();
                SElement locationElem = new SElement("Location");
                locationElem.setString("name", entry.getKey());
                locationElem.setDouble("x", entry.getValue().getX());
                locationElem.setDouble("y", entry.getValue().getY());
                locationsElem.addContent(locationElem);
            }
            parentEpsement.addContent(locationsElem);
        }

        // With includeDerived the reference sample is dereferenced here, so that call needs a
        // non-null sample. An axis whose name is not a sample parameter, or any axis in pivot
        // mode, gets its name written onto the axis element when the sample has a derived
        // observation of that name.
        if (includeDerived) {
            if (refSample.getParameter(fX.getAxisName()) == null || isPivot()) {
                String name = fX.getAxisName();
                if (refSample.getDerivedObservation(name) != null) {
                    axElement.setString("name", name);
                }
            }
            // One-dimensional specs have no meaningful y axis, so only the x element can be
            // renamed.
            if (!this.is1D()) {
                if (refSample.getParameter(fY.getAxisName()) == null || isPivot()) {
                    String name = fY.getAxisName();
                    if (refSample.getDerivedObservation(name) != null) {
                        ayElement.setString("name", name);
                    }
                }
            }
        }
	}

	/**
	 * Only children named "Axis" are handled; any other child is ignored.
	 */
	protected void readChild(SElement e) {
		if (e.getName().equals("Axis")) {
			readAxisElement(e);
		}
	}

    /**
     * Lists this spec's own value for each attribute that differs from gs: type, colors, scales
     * and heat-map settings. Smoothing, axes, pivot, parameter sets and annotations are not
     * compared. Scales use exact double comparison, and a heat-map value may be added as null when
     * this side is null.
     */
    protected List<AttributeValuePair> diff(MiniGraphSpec gs) {
		List<AttributeValuePair> alist = new ArrayList<AttributeValuePair>();
        if (!fDisplayType.equals(gs.getType())) {
            alist.add(new AttributeValuePair("type", getType().toString()));
        }
        if (!getForeColor().equals(gs.getForeColor())) {
            String color = ColorUtil.colorToString(getForeColor());
            alist.add(new AttributeValuePair("foreColor", color));
        }
        if (!getBackColor().equals(gs.getBackColor())) {
            String color = ColorUtil.colorToString(getBackColor());
            alist.add(new AttributeValuePair("backColor", color));
        }
        if (getHScale() != gs.getHScale()) {
            alist.add(new AttributeValuePair("hScale", "" + getHScale()));
        }
        if (getVScale() != gs.getVScale()) {
            alist.add(new AttributeValuePair("vScale", "" + getVScale()));
        }
        if (!Objects.equals(getHeatMapStatistic(), gs.getHeatMapStatistic())) {
            alist.add(new AttributeValuePair("heatMapStatistic", getHeatMapStatistic()));
        }
        if (!Objects.equals(getHeatMapStatParameter(), gs.getHeatMapStatParameter())) {
            alist.add(new AttributeValuePair("heatMapStatParameter", getHeatMapStatParameter()));
        }
        return alist;
	}

    protected void readAxisElement(SElement e) {
        // Only an exact "x" dimension selects the x axis; any other value, including a missing
        // one, goes to the y axis.
        getAxis("x".equals(e.getAttributeValue("dimension"))).setElement(e, fPivot);
	}

	/**
	 * With x "A" and y "B" this gives "A, B"; with both "A" it gives "A"; a null or empty y gives
	 * x alone. x must be non-null when y is non-empty, since equals is called on it.
	 */
	public String getAxisPair() {
		String x = getXAxisName();
		String y = getYAxisName();
		if (y != null && y.length() > 0) {
			x = x + (x.equals(y) ? "" : ", " + y);
		}
		return x;
    }

    @Override
    public String getPresentationString() {
        String dispType = getDisplayType().getPresentationString();
        // A trailing star marks smoothing, so a smoothed spec reads as the type name plus "*",
        // then " of ", then the axes text.
        if (getSmoothing() > 0) {
            dispType += "*";
        }
        return dispType + " of " + getAxesString();
	}

	public String getAxesString() {
		String graphStr = "";
        // Time-series plots show only the y axis; 1D plots show only x; other plots join x and y
        // with the localized "vs." text.
        if (this.isTimeSeries()) {
			graphStr = this.getYAxis().toString();
		} else {
			graphStr = this.getXAxis().toString();
			if (!is1D()) {
				graphStr += " " + VS.lookup() + " " + this.getYAxis().toString();
			}
		}
		return graphStr;
	}

	@Override
	public String toString() {
        return getPresentationString();
	}

	@Override
	public Icon getIcon() {
        return WorkspaceIcons.PopImage;
    }

    /**
     * Splits the combined value into a parameter-set name and a statistic; when a statistic is
     * found, its engine name is appended to the set name, and the result is stored without
     * stain-name stripping.
     */
    public void extractHeatMapParameterAndStat(String heatMapParam) {
        String param = ParameterSetUtil.extractParameterSetName(heatMapParam);
        String stat = ParameterSetUtil.extractStatistic(heatMapParam);
        if (stat != null) {
            param += ParameterSetUtil.getEngineStatName(stat);
        }
        fHeatMapStatParameter = param;
    }
}
