/*
 * Holds the settings of one small graph: its display type, two axis specs, colors, scale factors,
 * smoothing, heat-map statistic choices and an optional pivot mode with its parameter set. Most
 * queries delegate either to the DisplayType (what kind of plot) or to the X and Y AxisSpec
 * objects (names, population paths, parameter-set fields). Pivot mode changes how axis names are
 * resolved against a Sample: as derived observations instead of parameters. The state round-trips
 * through an SElement named "Graph", with settings as attributes and the axes and any parameter
 * list as child elements.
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
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.icons.Iconable;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.Icon;

public class MiniGraphSpec implements Spec, TextPresentable, Iconable
{

	/**
	 * Pseudocolor is the fallback type throughout, including when setType receives null.
	 */
	private DisplayType fDisplayType = DisplayType.Pseudocolor;
	protected double hScale = 1.0;
	protected double vScale = 1.0;
	protected boolean fSmoothing = false;
	/**
	 * Both axes always exist and are written to XML even for 1D types; the Y-side lookups return
	 * null for 1D graphs.
	 */
	protected AxisSpec fX = new AxisSpec(true), fY = new AxisSpec(false); // 1D uses fX only

	private Color fBackgroundColor = Color.white;
	private Color fForegroundColor = Color.blue;
	private String fHeatMapStatParameter;
	private String fHeatMapStatistic;
	protected ParameterSetInterface fParamSet = null;
	protected boolean fPivot = false;
	/**
	 * Default normalization statistic; addContent restores this same value when the field is empty
	 * at save time.
	 */
	protected String fPivotNormalizationStatistic = "Normal Mean";

	public AxisSpec getAxis(boolean x)
	{
		return x ? fX : fY;
	}

	public AxisSpec getXAxis()
	{
		return fX;
	}

	public AxisSpec getYAxis()
	{
		return fY;
	}

	public void setXAxis(AxisSpec a)
	{
		// Stores a copy so later edits to the caller's AxisSpec do not leak into this spec.
		fX = new AxisSpec(a);
	}

	public void setYAxis(AxisSpec a)
	{
		fY = new AxisSpec(a);
	}

	public MiniGraphSpec()
	{
		this.fDisplayType = DisplayType.Pseudocolor;
		// Only this constructor sets a default heat-map statistic; the other two leave it null.
		this.fHeatMapStatistic = StatKey.Median.getStat();
	}

	/**
	 * Typical constructor for creating default graph.
	 */
	public MiniGraphSpec(String xAxisName, String yAxisName, DisplayType type)
	{
		// Axis names are set directly on the axes here, so unlike setXAxisName they are not
		// interned.
		this.fX.setAxisName(xAxisName);
		this.fY.setAxisName(yAxisName);
		this.fDisplayType = type;
		// Every type other than pseudocolor starts with smoothing on; for example a contour graph
		// begins smoothed.
		fSmoothing = !fDisplayType.isPseudocolor();
	}

	protected void init()
	{
		hScale = 1.0;
		vScale = 1.0;
	}

	/**
	 * Copies axis names, type, smoothing and both colors; scales, heat-map settings, pivot state
	 * and the parameter set keep their defaults. A null argument leaves a default spec.
	 */
	public MiniGraphSpec(MiniGraphSpec other)
	{
		if (other == null)
			return;
		fX.setAxisName(other.getAxisName(true));
		fY.setAxisName(other.getAxisName(false));
		fDisplayType = other.getType();
		fSmoothing = other.getSmoothing();
		setColor(other.getForeColor());
		setBackColor(other.getBackColor());
	}

	public final DisplayType getType()
	{
		return fDisplayType;
	}

	public void setType(DisplayType t)
	{

		this.fDisplayType = t != null ? t : DisplayType.Pseudocolor;
	}

	public final void setSmoothing(boolean val)
	{
		fSmoothing = val;
	}

	public final boolean getSmoothing()
	{
		return fSmoothing;
	}

	public final void toggleSmoothing()
	{
		setSmoothing(!getSmoothing());
	}

	public void setScale(double hScale, double vScale)
	{
		this.hScale = hScale;
		this.vScale = vScale;
	}

	public double getHScale()
	{
		return hScale;
	}

	public double getVScale()
	{
		return vScale;
	}

	public final boolean is1D()
	{
		return fDisplayType.is1D();
	}

	public final boolean is2D()
	{
		return fDisplayType.is2D();
	}

	public final boolean isDotPlot()
	{
		return fDisplayType.isDotPlot();
	}

	public final boolean isContour()
	{
		return fDisplayType.isContour();
	}

	public final boolean isPseudoColor()
	{
		return fDisplayType.isPseudocolor();
	}

	public final boolean isZebra()
	{
		return fDisplayType.isZebra();
	}

	public final boolean isDensity()
	{
		return fDisplayType.isDensity();
	}

	public final boolean isHistogram()
	{
		return fDisplayType.isHistogram();
	}

	public final boolean isTimeSeries()
	{
		return fDisplayType.isTimeSeries();
	}

	public final boolean isCDF()
	{
		return fDisplayType.isCDF();
	}

	public final String getDisplayName()
	{
		return fDisplayType.getPresentationString();
	}

	public final DisplayType getDisplayType()
	{
		return fDisplayType;
	}

	public String getXAxisName()
	{
		return fX.getAxisName();
	}

	public String getYAxisName()
	{
		return fY.getAxisName();
	}

	public void setAxisName(String name, boolean xAxis)
	{
		if (xAxis)
			setXAxisName(name);
		else
			setYAxisName(name);
	}

	public void setAxisParameter(ParameterID param, boolean isX)
	{
		setAxisName(param.getName(), isX);
	}

	public ParameterID getAxisParameter(boolean forX)
	{
		return forX ? fX.getAxisParameter() : fY.getAxisParameter();
	}

	public String getAxisName(boolean forX)
	{
		return getAxisParameter(forX).getName();
	}

	/**
	 * Resolves an axis name against a sample: a name the sample already has is returned unchanged.
	 * Otherwise a name that ParameterUtil classifies as forward or side scatter is replaced by the
	 * sample's own scatter parameter name. If that lookup also fails, the stored name is returned.
	 */
	public String getAxisName(Sample s, boolean forX)
	{
		String name = getAxisName(forX);
		if (s == null)
			return name;
		GParameter param = s.getParameter(name);
		if (param != null)
			return name;
		GParameter computed = null;
		if (ParameterUtil.isForwardScatter(name))
			computed = s.getForwardScatter();
		else if (ParameterUtil.isSideScatter(name))
			computed = s.getSideScatter();
		return computed != null ? computed.getName() : name;
	}

	public void setAxisNames(String xAxisName, String yAxisName)
	{
		this.setXAxisName(xAxisName);
		this.setYAxisName(yAxisName);
	}

	public void setXAxisName(String xAxisName)
	{
		// Null is passed through rather than interned, which clears the axis name.
		fX.setAxisName(xAxisName != null ? xAxisName.intern() : null);
	}

	public void setYAxisName(String yAxisName)
	{
		fY.setAxisName(yAxisName != null ? yAxisName.intern() : null);
	}

	/**
	 * Returns a parameter only for non-pivot graphs; getXObservation covers the pivot case, so at
	 * most one of the two is non-null for a given sample.
	 */
	public GParameter getXParameter(Sample s)
	{
		if (s == null || isPivot())
			return null;
		String paramName = getXAxisName();
		assert (paramName != null);
		return s.getParameter(paramName);
	}

	public GParameter getYParameter(Sample s)
	{
		// 1D graphs have no Y parameter even though the Y axis object still exists.
		if (s == null || is1D() || isPivot()) {
			return null;
		}
		String paramName = getYAxisName();
		assert (paramName != null);
		return s.getParameter(paramName);
	}

	public DerivedObservation getXObservation(Sample s)
	{
		if (s == null || !isPivot())
			return null;
		String observationName = getXAxisName();
		assert (observationName != null);
		return s.getDerivedObservation(observationName);
	}

	public DerivedObservation getYObservation(Sample s)
	{
		if (s == null || is1D() || !isPivot()) {
			return null;
		}
		String observationName = getYAxisName();
		assert (observationName != null);
		return s.getDerivedObservation(observationName);
	}

	/**
	 * Combines the parameter and observation lookups: pivot graphs resolve the name as a derived
	 * observation, others as a parameter.
	 */
	public Graphable getXGraphable(Sample sample)
	{
		if (sample == null)
			return null;
		String name = getXAxisName();
		assert (name != null);
		return isPivot() ? sample.getDerivedObservation(name) : sample.getParameter(name);
	}

	public Graphable getYGraphable(Sample sample)
	{
		if (sample == null || is1D()) {
			return null;
		}
		String name = getYAxisName();
		assert (name != null);
		return isPivot() ? sample.getDerivedObservation(name) : sample.getParameter(name);
	}

	public final void setBackColor(String c)
	{
		// A string the color parser turns into null leaves the current background unchanged,
		// because the Color overload ignores null.
		setBackColor(ColorUtil.colorFromString(c));
	}

	public final void setBackColor(Color c)
	{
		if (c != null)
			fBackgroundColor = c;
	}

	public final Color getBackColor()
	{
		return fBackgroundColor;
	}

	public final void setForeColor(String c)
	{
		setForeColor(ColorUtil.colorFromString(c));
	}

	public final void setForeColor(Color c)
	{
		if (c != null)
			fForegroundColor = c;
	}

	public final Color getForeColor()
	{
		return fForegroundColor;
	}

	// ----------- Color Interface-----------------
	public Color getColor()
	{
		return fForegroundColor;
	}

	public void setColor(Color c)
	{
		setForeColor(c);
	}

	public void setColor(Color c, boolean foreColor)
	{
		if (foreColor)
			setForeColor(c);
		else
			setBackColor(c);
	}

	public String getHeatMapStatParameter()
	{
		return fHeatMapStatParameter;
	}

	/**
	 * Stain names are stripped before storing, so the stored value can differ from the argument.
	 */
	public void setHeatMapStatParameter(String s)
	{
		fHeatMapStatParameter = ParameterUtil.stripStainName(s);
	}

	public String getHeatMapStatistic()
	{
		return fHeatMapStatistic;
	}

	public void setHeatMapStatistic(String s)
	{
		fHeatMapStatistic = s;
	}

	public void setParameterSet(ParameterSetInterface paramSet)
	{
		fParamSet = paramSet;
	}

	public ParameterSetInterface getParameterSet()
	{
		return fParamSet;
	}

	/**
	 * @return true if this graph uses the "pivot"
	 */
	public boolean isPivot()
	{
		return fPivot;
	}

	/**
	 * The axes keep their own pivot flag, so it has to be pushed to both here; stateFromElement
	 * relies on this running before the axes are read.
	 */
	public void setPivot(boolean v)
	{
		fPivot = v;
		if (fX != null)
			fX.setPivot(v);
		if (fY != null)
			fY.setPivot(v);
	}

	public String getPivotNormalizationStatistic()
	{
		return fPivotNormalizationStatistic;
	}

	public void setPivotNormalizationStatistic(String s)
	{
		fPivotNormalizationStatistic = s;
	}

	public String getXParameterSetName()
	{
		return fX.getParameterSetName();
	}

	public void setXParameterSetName(String n)
	{
		fX.setParameterSetName(n);
	}

	public String getYParameterSetName()
	{
		return fY.getParameterSetName();
	}

	public void setYParameterSetName(String n)
	{
		fY.setParameterSetName(n);
	}

	public String getXParameterSetStatistic()
	{
		return fX.getParameterSetStatistic();
	}

	public void setXParameterSetStatistic(String s)
	{
		fX.setParameterSetStatistic(s);
	}

	public String getYParameterSetStatistic()
	{
		return fY.getParameterSetStatistic();
	}

	public void setYParameterSetStatistic(String s)
	{
		fY.setParameterSetStatistic(s);
	}

	public String getXPopulationPath()
	{
		return fX.getPopulationPath();
	}

	public void setXPopulationPath(String s)
	{
		fX.setPopulationPath(s);
	}

	public String getYPopulationPath()
	{
		return fY.getPopulationPath();
	}

	public void setYPopulationPath(String s)
	{
		fY.setPopulationPath(s);
	}

	/*
	 * ----------------------------------------------------------------------
	 * Spec interface XML i/o
	 */
	static final DictKey PLOT = new DictKey("Plot"), VS = new DictKey("vs.");

	public final Object clone()
	{
		// Cloning is not supported; callers get null and an error is logged. The copy constructor
		// is the way to duplicate a spec.
		Log.error("GraphSpec.clone called in error");
		return null;
	}

	public void setElement(SElement element)
	{
		stateFromElement(element);
	}

	public SElement getElement()
	{
		return getElement(null, false);
	}

	public SElement getElement(Sample sample, boolean named)
	{
		return stateToElement(sample, named);
	}

	protected SElement stateToElement(Sample sample, boolean named)
	{
		SElement g = new SElement("Graph");
		addAttributes(g, named);
		addContent(g, sample, named);
		return g;
	}

	/**
	 * Restores state in a fixed order: scalar attributes first, then pivot, then axes, then the
	 * parameter list. Moving the axis loop before setPivot would make the axes read their elements
	 * with the old pivot flag.
	 */
	protected void stateFromElement(SElement e)
	{
		if (e == null)
			return;

		setType(DisplayType.fromString(e.getString("type")));
		setSmoothing(e.getBool("smoothing"));
		setForeColor(e.getColor("foreColor"));
		setBackColor(e.getColor("backColor"));
		// Assigned directly, so unlike setHeatMapStatParameter the stain name is not stripped on
		// load.
		fHeatMapStatistic = e.getString("heatMapStatistic");
		fHeatMapStatParameter = e.getString("heatMapStatParameter");
		setPivot(e.getBool("pivot"));
		fPivotNormalizationStatistic = e.getString("pivotStatistic");

		// Axis children whose dimension is neither "x" nor "y" are ignored.
		List<SElement> axisElements = (List<SElement>) (List) e.getChildren("Axis");
		for (SElement m : axisElements) {
			if ("x".equals(m.getString("dimension"))) {
				fX.setElement(m, fPivot);
			} else if ("y".equals(m.getString("dimension"))) {
				fY.setElement(m, fPivot);
			}
		}
		String setName = null;
		String setDescription = null;
		List<String> paramNames = new ArrayList<String>();

		// Merges all "Parameters" children: the first non-empty name and description win, while
		// parameter names from every child are concatenated. For example, two children listing A,B
		// and C give one set A,B,C under the first name.
		List<SElement> paramElemList = (List<SElement>) (List) e.getChildren("Parameters");
		for (SElement pe : paramElemList) {
			if ((setName == null) || setName.isEmpty()) {
				setName = pe.getString("name", null);
			}
			if ((setDescription == null) || setDescription.isEmpty()) {
				setDescription = pe.getString("description", null);
			}
			for (SElement pp : (List<SElement>) (List) pe.getChildren("Parameter")) {
				String param = pp.getString("name", null);
				if ((param != null) && !param.isEmpty()) {
					paramNames.add(param);
				}
			}
		}
		// A set is built only with both a name and at least one parameter; otherwise any earlier
		// fParamSet is kept.
		if ((setName != null) && !setName.isEmpty() && !paramNames.isEmpty()) {
			fParamSet = new ParameterSet(setName, paramNames);
			if ((setDescription != null) && !setDescription.isEmpty()) {
				fParamSet.setDescription(setDescription);
			}
		}
	}

	public void setState(GraphSpec other)
	{
		this.setType(other.getType());
		fX.setAxisName(other.getXAxisName());
		fY.setAxisName(other.getYAxisName());
		setSmoothing(other.getSmoothing());
		fForegroundColor = other.getForeColor();
		fBackgroundColor = other.getBackColor();
	}

	/*------------------------------------------------------------------------
	  SPEC INTERFACE methods for xml i/o
	 */
	protected void addAttributes(SElement e, boolean named)
	{
		e.setString("type", getType().toString());
		// Contour graphs are always saved as smoothed, whatever the flag holds.
		e.setBool("smoothing", fDisplayType.isContour() ? true : getSmoothing());
		e.setColor("backColor", getBackColor());
		e.setColor("foreColor", getForeColor());

		if (fHeatMapStatistic != null && !fHeatMapStatistic.isEmpty()) {
			e.setString("heatMapStatistic", fHeatMapStatistic);
		}
		if (fHeatMapStatParameter != null && !fHeatMapStatParameter.isEmpty()) {
			e.setString("heatMapStatParameter", fHeatMapStatParameter);
		}
		// pivot settings are only stored for pivot graphs
		if (fPivot) {
			e.setBool("pivot", fPivot);
			if (fPivotNormalizationStatistic != null && !fPivotNormalizationStatistic.isEmpty()) {
				e.setString("pivotStatistic", fPivotNormalizationStatistic);
			}
		}
	}

	protected SElement makeAxisElement(Sample s, boolean xAxis, boolean named)
	{
		AxisSpec axis = xAxis ? fX : fY;
		return axis.getElement(s, named);
	}

	/**
	 * Writes both axis elements, then an encoded parameter list, but only when there is a sample,
	 * the graph is a pivot and a parameter set exists.
	 */
	protected void addContent(SElement g, Sample sample, boolean named)
	{
		SElement xAxis = makeAxisElement(sample, true, named);
		g.addContent(xAxis);

		SElement yAxis = makeAxisElement(sample, false, named);
		g.addContent(yAxis);

		ParameterSetInterface paramSet = getParameterSet();
		if (sample != null && isPivot() && paramSet != null) {
			GeneSetUtil.encodeParameterList(sample, paramSet.getParameterNames(), g, named, paramSet.getName(),
					paramSet.getDescription());
		}

		// The named path dereferences the sample, so named output needs a non-null sample.
		if (named) {
			// if the x axis param doesn't exist in this sample or is a pivot it has to be a
			// synthetic derived observation
			boolean isXDerived = sample.getParameter(fX.getAxisName()) == null;
			if (isXDerived || isPivot()) {
				// Saving can change the spec itself: an empty statistic is replaced by "Normal
				// Mean" before being written.
				if (fPivotNormalizationStatistic == null || fPivotNormalizationStatistic.isEmpty()) {
					fPivotNormalizationStatistic = "Normal Mean"; // present something legal...
				}
				g.setString("pivotStatistic", fPivotNormalizationStatistic);

				String name = fX.getAxisName();
				DerivedObservation d = sample.getDerivedObservation(name);
				// if necessary it gets stored as a attribute
				if (d != null)
					xAxis.setString("name", name);
			}
			if (!is1D()) {
				boolean isYDerived = sample.getParameter(fY.getAxisName()) == null;
				if (isYDerived || isPivot()) {
					String name = fY.getAxisName();
					DerivedObservation d = sample.getDerivedObservation(name);
					// if necessary it gets stored as a attribute
					if (d != null)
						yAxis.setString("name", name);
				}
			}
		}
	}

	/**
	 * Only "Axis" children are handled; other child names are skipped.
	 */
	protected void readChild(SElement e)
	{
		String name = e.getName();
		if (name.equals("Axis")) {
			readAxisElement(e);
			return;
		}
	}

	/**
	 * Lists, with this spec's values, each attribute that differs from other: type, colors, scales
	 * and heat-map settings. Axes, smoothing and pivot are not compared. Scales use exact double
	 * comparison, so 1.0 against 1.0000001 counts as a change.
	 */
	protected List<AttributeValuePair> diff(MiniGraphSpec other)
	{
		List<AttributeValuePair> col = new ArrayList<AttributeValuePair>();

		if (!this.fDisplayType.equals(other.getType()))
			col.add(new AttributeValuePair("type", getType().toString()));

		if (!this.getForeColor().equals(other.getForeColor())) {
			String s = ColorUtil.colorToString(getForeColor());
			col.add(new AttributeValuePair("foreColor", s));
		}
		if (!this.getBackColor().equals(other.getBackColor())) {
			String s = ColorUtil.colorToString(getBackColor());
			col.add(new AttributeValuePair("backColor", s));
		}
		if (this.getHScale() != other.getHScale())
			col.add(new AttributeValuePair("hScale", "" + getHScale()));
		if (this.getVScale() != other.getVScale())
			col.add(new AttributeValuePair("vScale", "" + getVScale()));
		if (!Objects.equals(this.getHeatMapStatistic(), other.getHeatMapStatistic())) {
			col.add(new AttributeValuePair("heatMapStatistic", getHeatMapStatistic()));
		}
		if (!Objects.equals(this.getHeatMapStatParameter(), other.getHeatMapStatParameter())) {
			col.add(new AttributeValuePair("heatMapStatParameter", getHeatMapStatParameter()));
		}
		return col;
	}

	protected void readAxisElement(SElement m)
	{
		// Any dimension other than "x", including a missing one, is applied to the Y axis.
		boolean xAxis = "x".equals(m.getAttributeValue("dimension"));
		AxisSpec axis = getAxis(xAxis);
		axis.setElement(m, fPivot);
	}

	/**
	 * Joins the axis names for display: X "CD3" and Y "CD4" give "CD3, CD4". Equal names give
	 * "CD3", and a null or empty Y gives just the X name.
	 */
	public String getAxisPair()
	{
		String x = this.getXAxisName();
		String y = this.getYAxisName();
		if (y != null && y.length() > 0)
			return x + (x.equals(y) ? "" : ", " + y);
		return x;
	}

	public String getPresentationString()
	{
		// Builds text such as the type's presentation string, then "*" when smoothing is on, then
		// " of " and the axes text.
		String s = getDisplayType().getPresentationString();
		if (getSmoothing()) {
			s += "*";
		}
		return s + " of " + getAxesString();
	}

	public String getAxesString()
	{
		String s = "";
		// Time-series graphs show only the Y axis; other 1D graphs show only X, and 2D graphs show
		// X, the looked-up "vs." text and Y.
		if (this.isTimeSeries())
			return getYAxis().toString();
		s = getXAxis().toString();
		if (!is1D())
			s += " " + VS.lookup() + " " + getYAxis().toString();
		return s;
	}

	public String toString()
	{
		return getPresentationString();
	}

	public Icon getIcon()
	{
		return WorkspaceIcons.PopImage;
	}

	/**
	 * Splits the combined string into a parameter-set name and a statistic. When a statistic is
	 * present, its engine name is appended directly to the set name; otherwise only the set name
	 * is stored. The result bypasses the stain-name stripping in setHeatMapStatParameter.
	 */
	public void extractHeatMapParameterAndStat(String s)
	{
		String pname = ParameterSetUtil.extractParameterSetName(s);
		String stat = ParameterSetUtil.extractStatistic(s);
		if (stat != null) {
			stat = ParameterSetUtil.getEngineStatName(stat);
			pname = pname + stat;
		}
		fHeatMapStatParameter = pname;
	}

}
