package com.zaldaza.fensaza.core.gates;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.DerivedGraphable;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * The Gate class is the base class of gate and defines some basic behavor and
 * required functionality of all subclasses as well as methods that need to be
 * implemented in all subclasses.
 */
public abstract class Gate {
	PopNode fNode = null; // Node associated with this Gate.
	private boolean isotypeControl = false;
	private boolean percentGate = false;
	private boolean fUserDefined = true;
	protected boolean percentX, percentY;
	protected String primaryParameterName;
	protected String secondaryParameterName;
	private boolean fTinted, fNot;
	private Point fAnnoOffset = new Point();
	private Color fTint;
	private boolean fEraseUnderAnnotation = true;
	double percentMin = -1.0, percentMax = -1.0;

	public static String gateIdAttributeName = "gating:id";

	private boolean fValid = false;
	private LineWeight lineWeight = LineWeight.NORMAL;
	private StrokeFactory.LineStyle lineStyle = StrokeFactory.LineStyle.SOLID;
	public static boolean rememberPercentChangeAnswer = false;
	public static boolean percentChangeAnswer = false;
	String fAdjustment = null;
	Point fAdjOffset = null;
	private boolean fMagnetic;
	int quadId = -1;

	static private final double PRECISION = .0001;

	/**
	 * Constructor (required)
	 */
	public Gate() {
		primaryParameterName = null;
		secondaryParameterName = null;
	}

	/**
	 * Constructor that acceps element to initialize state from
	 */
	public Gate(SElement gateElement) {
		this();
		stateFromElement(gateElement);
	}

	/*
	 * Convention: Instantiating Gate with primary and secondary axis parameter
	 * names. Secondary may be null
	 */
	public Gate(final PopNode node, final String x, final String y) {
		this();

		primaryParameterName = x;
		secondaryParameterName = y;

		fNode = node;
		final FJPrefs prefs = getPrefs();

		setLineThickness(prefs.gateLineWeight());

		setTinted(false);
		// The tint preference is read only when there is a node, so tint stays null until set. The
		// line weight above falls back to the global preferences.
		if (fNode != null)
			setTint((Color) fNode.getWorkspace().getPrefs().get((BaseDescriptor) FJPrefsFJML.Gates.tint));
		setNot(false);
		setMagnetic(false);
	}

	/**
	 * Constructor with a gate used as a template
	 */
	public Gate(final Gate theGate) {
		this();
		primaryParameterName = theGate.getPrimaryParameterName();
		secondaryParameterName = theGate.getSecondaryParameterName();
		setTint(theGate.getTint());
		setTinted(theGate.getTinted());
		setNot(theGate.getNot());
		setMagnetic(theGate.getMagnetic());
	}

	abstract public Object clone();

	/**
	 * Reads current gate state from XML Element. Used only for gate editing (or
	 * during init).
	 */
	public abstract void stateFromElement(SElement element);

	/**
	 * Gets axes from fig and xform, sets those gate attribs
	 */
	public abstract void locationFromFig(AnnotatedFig fig, CoordinateTransformer xform, GraphNode graph);

	/**
	 * Create fig for this gate using scaler
	 */
	public abstract AnnotatedFig makeFig(CoordinateTransformer scaler, PopNode popNode, Editor editor);

	public void applyRescaleInfo(final RescaleInfo info) {
		// identity by default
	}

	/**
	 * @return the primary parameter name, followed by the secondary one if present
	 */
	public String getGateDescriptor() {
		final String secondary = getSecondaryParameterName();
		if (secondary == null)
			return getPrimaryParameterName();
		return getPrimaryParameterName() + " vs. " + secondary;
	}

	public void updateFig(final Fig fig, final CoordinateTransformer xform) {}

	/**
	 * Set up adjustment, colors and annotation offset of the fig; the offset is
	 * transposed when the transformer's parameters don't match this gate.
	 */
	public void initializeFig(final AnnotatedFig fig, final CoordinateTransformer xform) {
		// The transposed flag is computed first, from the transformer alone. A null transformer is
		// never treated as transposed.
		final boolean transposed = xform != null && !parametersMatch(xform);
		intializeFigAdjustment(fig, xform);
		fig.initializeColors(this);
		fig.setAnnoOffset(transposed ? getTransposedAnnoOffset() : getAnnoOffset());
		// This runs last, after the colours and annotation offset are set, so the fig is moved by
		// the adjustment only once it is fully set up.
		translateAdjustment(fig, xform);
	}

	/**
	 * @return name of dimension 1
	 */
	public final String getPrimaryParameterName() {
		return primaryParameterName;
	}

	/**
	 * @return name of dimension 2
	 */
	public final String getSecondaryParameterName() {
		return secondaryParameterName;
	}

	public void setPrimaryParameterName(final String x) {
		// Names set through these setters are normalized. The constructors and axisNameFromElement
		// store names as given.
		primaryParameterName = GParameter.normalizeName(x, false, null);
	}

	public void setSecondaryParameterName(final String y) {
		secondaryParameterName = GParameter.normalizeName(y, false, null);
	}

	public boolean parmMatch(final String param) {
		return param.equals(getPrimaryParameterName()) || param.equals(getSecondaryParameterName());
	}
	
	public boolean parmMatch(final String param1, final String param2) {
		return parmMatch(param1) && parmMatch(param2);
	}

	/**
	 * Returns true if this is really a BooleanGate
	 */
	public boolean isBooleanGate() {
		return false;
	}

	public boolean getTinted() {
		return fTinted;
	}

	/**
	 * Get list of parameter names associated with this gate
	 * 
	 * @return list of parameter names
	 */
	public List<String> getParameters() {
		final List<String> result = new ArrayList<>(2);
		result.add(getPrimaryParameterName());
		if (!StringUtil.isEmpty(getSecondaryParameterName()))
			result.add(getSecondaryParameterName());
		return result;
	}

	public void setTinted(final boolean x) {
		fTinted = x;
	}

	public Color getTint() {
		return fTint;
	}

	public void setTint(final Color x) {
		// A null tint falls back to magenta; getTint is null only while setTint was never called.
		if (x == null)
			fTint = Color.magenta; // default
		else
			fTint = x;
	}

	public Point getAnnoOffset() {
		return fAnnoOffset;
	}

	public Point getTransposedAnnoOffset() {
		// This swaps x and y and negates both, for drawing the gate on a graph with its axes
		// exchanged.
		return new Point(-fAnnoOffset.y, -fAnnoOffset.x);
	}

	public void setAnnoOffset(final Point x) {
		fAnnoOffset = x;
	}

	public boolean getEraseUnderAnnotation() {
		return fEraseUnderAnnotation;
	}

	public void setEraseUnderAnnotation(final boolean x) {
		fEraseUnderAnnotation = x;
	}

	public boolean getNot() {
		return fNot;
	}

	public String getNotString() {
		return ParseUtil.boolToString(fNot);
	}

	public void setNot(final boolean x) {
		fNot = x;
	}

	abstract public String getGateElementName();

	/**
	 * Return gate state info as an element.
	 */
	public SElement getElement(final boolean doSaveAnnotation) {
		final SElement gateElement = new SElement(getGateElementName());
		addGateAttributes(gateElement, doSaveAnnotation);
		return gateElement;
	}

	/**
	 * Fill element with bits of the info common to all gates that needs to be
	 * saved, provided doSaveAnnotation is true.
	 * 
	 * @param gateElement
	 *            gate information will be saved to.
	 * @param doSaveAnnotation
	 *            if true, save the gate information; otherwise save only the
	 *            information required
	 */
	public void addGateAttributes(final SElement gateElement, final boolean doSaveAnnotation) {
		// This is saved as the inverse of the not flag, and it is written even when annotation is
		// not saved.
		gateElement.setBool("eventsInside", !getNot());

		if (doSaveAnnotation) {
			if (fAnnoOffset != null) {
				gateElement.setInt("annoOffsetX", fAnnoOffset.x);
				gateElement.setInt("annoOffsetY", fAnnoOffset.y);
			}

			gateElement.setColor("tint", getTint());

			gateElement.setBool("isTinted", getTinted());
			gateElement.setAttribute("lineWeight", LineWeight.toString(lineWeight));
			gateElement.setBool("userDefined", fUserDefined);
		}

		// done if not magnetic. Otherwise continue
		if (getMagnetic()) {
			gateElement.setBool("magnetic", true);
			if (fNode != null && fNode.getParentPop() != null
					&& !fNode.getParentPop().getGateId(null).isEmpty()) {
				gateElement.setString("gating:parent_id", fNode.getParentPop().getGateId(null));
			}

			final Point adjustOffset = getAdjustmentOffset();
			// The adjustment offset is saved only when annotation is saved as well, even for
			// magnetic gates.
			if (adjustOffset != null && doSaveAnnotation) {
				gateElement.setInt("adjustX", adjustOffset.x);
				gateElement.setInt("adjustY", adjustOffset.y);
			}
		}

		if (isotypeControl)
			gateElement.setBool("isotypeControl", true);

		if (percentGate)
			gateElement.setBool("percentGate", true);

		if (isTethered())
			gateElement.setBool("tethered", true);
	}

	public boolean isEllipse() {
		return false;
	}

	public boolean isRange() {
		return false;
	}

	public boolean isTethered() {
		return false;
	}

	public void setUserDefined(final boolean x) {
		fUserDefined = x;
	}

	public boolean getUserDefined() {
		return fUserDefined;
	}

	public void readGateAttributes(final SElement element) {
		final int x = element.getInt("annoOffsetX");
		final int y = element.getInt("annoOffsetY");

		fAnnoOffset = new Point(x, y);

		// labels
		setTint(element.getColor("tint"));
		setTinted(element.getBool("isTinted"));
		// A missing userDefined attribute defaults to true, the same as the field's initial value.
		setUserDefined(element.getBool("userDefined", true));

		// lines
		setLineThickness(LineWeight.fromString(element.getString("lineWeight")));

		setMagnetic(element.getBool("magnetic"));
		if (getMagnetic())
			setAdjustment("stored", element.getInt("adjustX"), element.getInt("adjustY"));

		// A missing eventsInside attribute defaults to true, which means the gate is not negated.
		// It is the inverse of the value written by addGateAttributes.
		setNot(!element.getBool("eventsInside", true));

		// Additional
		isotypeControl = element.getBool("isotypeControl");
		percentMin = element.getDouble("minPercent", -1.0);
		percentMax = element.getDouble("maxPercent", -1.0);
		// The percent range counts only when the minimum is at least 0 and the maximum is strictly
		// above it. The default of -1 for both fails this test.
		percentGate = percentMin >= 0. && percentMax > percentMin;
		// The second flag is always false here, so only percentX can come from the element.
		// percentGate holds the range test, and isPercentGate reads only the two axis flags.
		setPercentGate(percentGate, false);
	}

	public boolean isPercentGate() {
		return percentX || percentY;
	}

	public void setPercentGate(final boolean percX, final boolean percY) {
		percentX = percX;
		percentY = percY;
	}

	/**
	 * reset the gate's names as per this element
	 * 
	 * @param axis
	 *            the element representing the axis
	 */
	final void axisNameFromElement(final SElement axis) {
		final String dim = axis.getAttributeValue("dimension");
		final String name = axis.getAttributeValue("name");

		if (dim.equals("x"))
			primaryParameterName = name;
		else if (dim.equals("y"))
			secondaryParameterName = name;
	}

	/**
	 * Writes state to FlowML element including gate coords and any additional
	 * info pertaining only to querySpec use.
	 */
	public SElement stateToElementWithGate() {
		final SElement gateElement = new SElement("Gate");
		gateElement.setAttribute("gating:id", getGateId());

		final PopNode node = getNode();
		final PopNode parent = node.getParentPop();
		if (parent != null) {
			final Gate parentGate = parent.getGate();
			if (parentGate != null)
				gateElement.setAttribute("gating:parent_id", parentGate.getGateId());
		}

		gateElement.addContent(getElement(true));
		return gateElement;
	}

	/**
	 * Write this gate out to the non-eliminated element
	 */
	public void writeQuery(final SElement queryElement, final boolean doSaveAnnotation) {
		final SElement gateElement = getElement(doSaveAnnotation);
		gateElement.setAttribute(gateIdAttributeName, getGateId());
		queryElement.addContent(gateElement);
	}

	/**
	 * Adds needed parameter(s) to a set
	 * 
	 * @param params
	 *            set to add gate info to
	 * @param sample
	 *            sample from which gate info shall be derived
	 */
	public void addParameters(final Set<GParameter> params, final Sample sample) {
		final GParameter p1 = getPrimaryParameter(sample);
		if (p1 != null)
			params.add(p1);
		final GParameter p2 = getSecondaryParameter(sample);
		if (p2 != null)
			params.add(p2);
	}

	private GParameter getPrimaryParameter(final Sample sample) {
		return sample.getParameter(getPrimaryParameterName());
	}

	private GParameter getSecondaryParameter(final Sample sample) {
		return sample.getParameter(getSecondaryParameterName());
	}

	/**
	 * Searches for derived parameters in this gate's parameters. For each
	 * derived parameter (if any) found, adds an element describing this
	 * parameter to the expressionList or to the list of parameters.
	 * 
	 * Then adds the element for this gate's parameter(s), if there are any
	 * 
	 * If there are any non-derived parameters upstream of this gate, adds their
	 * definitions (done as derived)
	 */
	public boolean writeDerivedParameterDefinition(final Sample sample, final SElement expressionList, final Set<String> writtenSoFar) {

		// return val indicates whether anything was written
		boolean result = false;

		// NOW, see if any parameters on which this gate is based are derived
		final String pName1 = getPrimaryParameterName();
		final String pName2 = getSecondaryParameterName();

		final LinkedList<DerivedGraphable> derivedParamsOrObs = new LinkedList<>(); // BFS

		// First, find all the derived params that need definition
		if (isPivotGate()) {
			DerivedObservation o1 = sample.getDerivedObservation(pName1);
			if (o1 != null)
				derivedParamsOrObs.add(o1);

			DerivedObservation o2 = sample.getDerivedObservation(pName2);
			if (o2 != null)
				derivedParamsOrObs.add(o2);
		} else {
			GParameter p1 = sample.getParameter(pName1);
			if (p1 != null && p1.isDerived())
				derivedParamsOrObs.add((DerivedGraphable) p1);

			GParameter p2 = sample.getParameter(pName2);
			// p1 and p2 may be the same (and by compare is faster)
			if (p2 != null && p2.isDerived() && p1 != p2)
				derivedParamsOrObs.add((DerivedGraphable) p2);
		}

		// Then, add all contributing params to the list (need to
		// write these definitions, too) with the deepest at the
		// head.
		final LinkedList<SElement> all = new LinkedList<>();
		while (derivedParamsOrObs.size() > 0) {
			// This is a breadth-first walk: each definition's own references are queued behind it.
			// A reference reached by more than one path is queued and built again, and the
			// duplicates are dropped by the writtenSoFar check below.
			final DerivedGraphable dg = derivedParamsOrObs.removeFirst();

			// Recurse in case one of these contributors is itself computed
			// via another derived parameter.
			derivedParamsOrObs.addAll(dg.getDerivedGraphableReferences(sample));

			// Add at the head so that references are written first.
			all.addFirst(dg.getElement());
		}
		// Write 'um
		for (SElement parOrObs : all) {
			final String name = parOrObs.getString("name");
			// A name already in writtenSoFar is skipped, so a shared set passed across gates
			// writes each definition only once. The set is updated as definitions are written.
			if (!writtenSoFar.contains(name)) {
				expressionList.addContent(parOrObs);
				writtenSoFar.add(name);
				result = true;

			}
		}
		return result;
	}

	/* *******************************************************************
	 * key methods added to all the classes that extend Gate to define
	 * equality
	 * *******************************************************************/

	/**
	 * This method will return true if this gate is completely identical to
	 * gate. The parameters must match, along with the coordinates, and all the
	 * other gate flags, magnetic, not, and tinted.
	 */
	@Override
	public boolean equals(final Object o) {
		if (!(o instanceof Gate))
			return false;
		final Gate thisG = this;
		final Gate thatG = (Gate) o;
		if (!areParametersSame(thatG))
			return false;
		if (!isSameShape(thatG)) // this has the class specific testing of
			// coordinate equality.
			return false;

		if (!(thisG.getMagnetic() == thatG.getMagnetic()))
			return false;
		if (!(thisG.getNot() == thatG.getNot()))
			return false;
		if (!(thisG.getTinted() == thatG.getTinted()))
			return false;
		// Tint may be null when setTint was never called, so two null tints count as equal.
		if (!Objects.equals(thisG.getTint(), thatG.getTint()))
			return false;
		return true;
	}

	abstract public String getGateCoordinates(final boolean round);

	abstract public boolean isSameShape(final Gate gate);

	public boolean areParametersSame(final Gate gate) {
		// A null name on this gate matches any name on the other gate, so this test is not
		// symmetric.
		if (primaryParameterName != null) {
			if (!primaryParameterName.equals(gate.getPrimaryParameterName()))
				return false;
		}
		if (secondaryParameterName != null) {
			if (!secondaryParameterName.equals(gate.getSecondaryParameterName()))
				return false;
		}
		return true;
	}

	public static boolean equivalentDoubles(final double one, final double two) {
		if (Double.isNaN(one))
			return Double.isNaN(two);
		// Values within 0.0001 count as equal. NaN equals only NaN, while a NaN second value with
		// a non-NaN first is never equal.
		return Math.abs(one - two) < PRECISION;
	}

	/*******************************************************************************
	 * Other methods and functions
	 ******************************************************************************/
	/**
	 * Used to find the parameter object with the given name.
	 */
	protected GParameter getParameter(final String name) {
		return fNode.getSample().getParameter(name);
	}

	/**
	 * @return preferences
	 */
	public FJPrefs getPrefs() {
		if (fNode != null && fNode.getWorkspace() != null)
			return fNode.getWorkspace().getPrefs();
		else
			return FJPrefs.getPrefs();
	}

	/**
	 * Get the x axis definition element.
	 */
	protected SElement getXAxisElement() {
		return getAxisElement(primaryParameterName, "x");
	}

	/**
	 * Get the y axis definition element.
	 */
	protected SElement getYAxisElement() {
		return getAxisElement(secondaryParameterName, "y");
	}

	/**
	 * Used to create the Gating:dimension element with the min and max and the
	 * name. Works for the x and the y axis.
	 */
	protected SElement makeDimensionMinMaxElement(final String name, final double min, final double max) {
		final SElement dim = new SElement(GatingML.dimension);
		// A NaN bound is left out of the element instead of being written.
		if (!Double.isNaN(min))
			dim.setString(GatingML.min, String.valueOf(min));
		if (!Double.isNaN(max))
			dim.setString(GatingML.max, String.valueOf(max));
		dim.addContent(makeDataTypeElement(name));
		return dim;
	}

	/**
	 * Used to get the param name out of a data type element.
	 */
	protected String getDataTypeElementParameterName(final SElement dataTypeElement) {
		// Be backward compatible.
		SElement parDataTypeElement = dataTypeElement.getChild("data-type:parameter");
		// Older element names are tried in turn, so files written with any of the three forms
		// still load.
		if (parDataTypeElement == null)
			parDataTypeElement = dataTypeElement.getChild("data-type:observation");
		if (parDataTypeElement == null)
			parDataTypeElement = dataTypeElement.getChild("data-type:fcs-dimension");

		if (parDataTypeElement != null)
			return parDataTypeElement.getString("data-type:name", null);
		return null;
	}

	/**
	 * Used to create the dataType element for the x and the y axis of a gate
	 * definition.
	 */
	protected SElement makeDataTypeElement(final String parameterName) {
		final SElement dataType = new SElement("data-type:fcs-dimension");
		dataType.setAttribute("data-type:name", parameterName);
		return dataType;
	}

	/**
	 * Used to create the gating vertex element.
	 */
	protected SElement makePointElement(final ScalePoint point) {
		final SElement vertex = new SElement(GatingML.vertex);
		SElement coord = new SElement(GatingML.coordinate);
		vertex.addContent(coord);
		coord.setDouble(GatingML.value, point.getX());

		coord = new SElement(GatingML.coordinate);
		vertex.addContent(coord);
		coord.setDouble(GatingML.value, point.getY());
		return vertex;
	}

	@SuppressWarnings("unchecked")
	protected void getParametersFromDimension(final SElement element) {
		boolean isPrimary = true;
		// The first dimension child names the primary parameter; any later ones each overwrite the
		// secondary, so the last one wins.
		for (final SElement dimension : (List<SElement>) (List) element.getChildren(GatingML.dimension)) {
			if (isPrimary) {
				setPrimaryParameterName(getDataTypeElementParameterName(dimension));
				isPrimary = false;
			} else {
				setSecondaryParameterName(getDataTypeElementParameterName(dimension));
			}
		}
	}

	@SuppressWarnings("unchecked")
	protected ScalePoint getPointFromVertex(final SElement element) {
		final List<SElement> coordinates = (List<SElement>) (List) element
				.getChildren(GatingML.coordinate);
		// Anything other than exactly two coordinates gives null instead of a point.
		if (coordinates.size() != 2)
			return null;
		final double x = coordinates.get(0).getDouble(GatingML.value);
		final double y = coordinates.get(1).getDouble(GatingML.value);
		return new ScalePoint(x, y);
	}

	protected SElement getAxisElement(final String paramName, final String dim) {
		final SElement element = new SElement(GatingML.dimension);

		element.addContent(makeDataTypeElement(paramName));

		return element;
	}

	/**
	 * The default implementation of getInfoForRescale, just saves enough
	 * information about the parameter in question so that a rescale calculation
	 * can be done later.
	 */
	public RescaleInfo getInfoForRescale(final GParameter param) {
		// just save the range info and the parameter name only.
		return new RescaleInfo(this, param, new Double(param.getRangeWidth()));
	}

	/**
	 * Return whether this gate can/should be rescaled.
	 * 
	 * @return true if the gate can be rescaled; false if not.
	 */
	public boolean canBeRescaled() {
		return true;
	}

	/**
	 * Determines whether the gate parameter information matches the transformer
	 * (to allow decision whether or not to transpose while rendering)
	 * 
	 * @return True if they match; false otherwise
	 */
	public boolean parametersMatch(final CoordinateTransformer xform) {
		// Pivot gates can deal with it.
		if (isPivotGate())
			return true;

		// If the passed-in transformer has a null x parameter, it cannot match.
		if (xform == null || xform.getXParameter() == null)
			return false;
		final String primary = getPrimaryParameterName();
		final String secondary = getSecondaryParameterName();

		// Validate primary name
		final boolean primaryOK = primary != null && xform.nameMatchesParameter(true, primary);
		if (!primaryOK)
			return false;

		// If the transform Y is null, we are okay
		if (xform.getYParameter() == null)
			return true;

		// Otherwise validate secondary name
		return secondary != null && xform.nameMatchesParameter(false, secondary);
	}

	public boolean parametersMatch(final GraphSpec graphSpec) {
		// If the passed-in graph spec or its x name is null, it cannot match.
		if (graphSpec == null || graphSpec.getXAxisName() == null)
			return false;
		final String primary = getPrimaryParameterName();
		final String secondary = getSecondaryParameterName();

		final boolean primaryOK = primary != null && primary.equals(graphSpec.getXAxisName());
		if (!primaryOK)
			return false;

		// The y names must both be null or equal, so a one-axis gate matches only a one-axis graph
		// spec.
		return StringUtil.areEqual(secondary, graphSpec.getYAxisName());
	}

	public boolean parametersMatch(final Gate other) {
		// If the passed-in gate or its x name is null, it cannot match.
		if (other == null || other.getPrimaryParameterName() == null)
			return false;
		final String primary = getPrimaryParameterName();
		final String secondary = getSecondaryParameterName();

		final boolean primaryOK = primary != null && primary.equals(other.getPrimaryParameterName());
		if (!primaryOK)
			return false;

		// Unlike the other overloads, a gate with no secondary name never matches here.
		return secondary != null && secondary.equals(other.getSecondaryParameterName());
	}

	public String toString() {
		return getPrimaryParameterName() + " x " + getSecondaryParameterName();
	}

	public String describeInHtml() {
		return toString();
	}

	public String getGateId() {
		// The id is built from hashCode, so it follows any subclass override of hashCode and is
		// not guaranteed to be unique.
		return ("ID" + Integer.toString(this.hashCode()));
	}

	/**
	 * The default here is to just return the String built by formattedDouble.
	 * This method can be over-ridden to set a rule for a given subclass.
	 * 
	 * @param x
	 *            A double parameter value to be formatted for gating
	 */
	protected String format(final double x) {
		return getNode().getWorkspace().getFormatter().formattedDouble(x);
	}

	public boolean isValid() {
		return fValid;
	}

	public void setValid(boolean b) {
		fValid = b;
	}

	// / IsotypeControl
	public boolean isIsotypeControl() {
		return isotypeControl;
	}

	public void setIsotypeControl(final boolean isCtrl) {
		isotypeControl = isCtrl;
	}

	public void goAbsolute(final PopNode node) {
		setIsotypeControl(false);
		setPercentGate(false, false);
	}

	public LineWeight getLineWeight() {
		return lineWeight;
	}

	public void setLineThickness(LineWeight t) {
		lineWeight = t;
	}

	public StrokeFactory.LineStyle getLineStyle() {
		return lineStyle;
	}

	public PopNode getNode() {
		return fNode;
	}

	public Sample getSample() {
		return (fNode == null) ? null : fNode.getSample();
	}

	public void setColor(final PopNode node, final Color aColor,
			final boolean tint, final LineWeight lweight) {
		setTint(aColor);
		// Quadrant gates keep their tinted flag, and only their colour and line weight change.
		if (!isQuad())
			setTinted(tint);
		setLineThickness(lweight);
		fNode.getWorkspace().firePropertyChange(node,
				WSPropertyChange.APPNODE_UPDATED, null, null);
	}
	
	public String getAnnotation(PopNode node, boolean showFreq, boolean showName) {
		if (showName == false && showFreq == false)
			return null;
		
		String s = null;
		if (showFreq)
			s = getFrequencyFormatted(node);
		
		if (showName) {
			String n = node.getName();
			final int id = getQuadID();
			final int p=n.indexOf(':'), end=n.length();
			// For a quadrant gate, the name is cut at the first colon when that colon is not at
			// the start, the name has at least three characters, and its second character is a
			// digit.
			if (id>=0 && end>=3 && p>0 && Character.isDigit(n.charAt(1))) {
				// strip the part after the colon
				n = n.substring(0, p);
			}

			// With both the name and the frequency shown, the name comes first and the frequency
			// goes on a new line.
			s = n + ((s==null)? "" :  ('\n' + s));
		}
		
		return s;
	}


	public String getFrequencyFormatted(PopNode node) {
		if (node == null)
			return "";
		final double freq = node.getRawFrequency();		
		// The formatter comes from this gate's own node, not from the node passed in, so fNode
		// must be set.
		String s = fNode.getWorkspace().getFormatter().formattedPercentDouble(freq);
		
		// estimated node?
		if (node.isEstimate()) {
			// An estimated frequency gets an asterisk, placed before the percent sign when there
			// is one. For example, "12.5%" becomes "12.5*%".
			if (s.endsWith("%"))
				s = s.substring(0, s.length() - 1) + "*%";
			else
				s += "*";
		}
		return s;
	}
	
	/** optionall adjusts gate to circle nearest cell cluster */
	public boolean getMagnetic() {
		return fMagnetic;
	}

	public void setMagnetic(boolean b) {
		fMagnetic = b;
	}

	public void setAdjustment(final String adjust, final int a, final int b) {
		fAdjustment = adjust;
		fAdjOffset = new Point(a, b);
	}

	public void clearAdjustment() {
		fAdjustment = null;
		fAdjOffset = null;
	}

	protected void intializeFigAdjustment(final AnnotatedFig fig, final CoordinateTransformer xform) {
		// The adjustment is shown only for magnetic gates that also have a stored offset.
		if (getMagnetic() && fAdjOffset != null)
			fig.setShowAdjustment(getAdjustmentPoint(xform));
	}

	protected void translateAdjustment(final Fig fig, final CoordinateTransformer xform) {
		// This needs only a stored offset, not the magnetic flag, so a non-magnetic gate that
		// still has an offset is translated. A null point from getAdjustmentPoint reaches
		// fig.translate unchanged.
		if (fAdjOffset != null)
			fig.translate(getAdjustmentPoint(xform));
	}

	public Point getAdjustmentPoint(final CoordinateTransformer xform) {
		final Point offset = getAdjustmentOffset();
		if (offset == null || xform == null)
			return null;
		final Dimension d = xform.getFrameDimension();
		
		// It is possible that the parameters do not match
		int a = offset.x, b = offset.y;
		final GParameter p = xform.getXParameter();
		// A transformer without an x parameter gives no adjustment point at all, so callers that
		// use the result must accept null.
		if (p == null)
			return null;
		// When the transformer's x parameter is not this gate's primary one, the graph is
		// transposed, so the offset is swapped and negated, matching getTransposedAnnoOffset.
		if (!p.getName().equals(getPrimaryParameterName())) {
			a = - offset.y;
			b = - offset.x;
		}
		// The offset is stored in 1/256ths of the frame, so it is scaled by the frame size here;
		// for example, an offset x of 64 in a frame 400 pixels wide moves the fig 100 pixels.
		// Integer truncation drops any fraction.
		return new Point((int) ((a * d.width) / 256f), (int) ((b * d.height) / 256f));
	}

	public Point getAdjustmentOffset() {
		return fAdjOffset;
	}

	public void setNode(final PopNode node) {
		fNode = node;
	}

	public boolean appearsMisscaled() {
		return false;
	}

	public void applyTemplateBackwardCompatibility(final Sample sample) {
		if (appearsMisscaled()) {
			final GParameter primaryParam = sample.getParameter(getPrimaryParameterName());
			if (primaryParam == null)
				return;
			final GParameter secondaryParam = sample.getParameter(getSecondaryParameterName());

			// On a linear axis the gate is scaled by the transform maximum over 4096; for example,
			// a maximum of 262144 gives 64. Log axes keep a scale of 1, as does a missing
			// secondary parameter.
			double scaleX = primaryParam.getAxisLog() ? 1. : primaryParam.getTransform().getMax() / 4096.;
			double scaleY = 1.;
			if (secondaryParam != null)
				scaleY = secondaryParam.getAxisLog() ? 1. : secondaryParam.getTransform().getMax() / 4096.;
			rescale(scaleX, scaleY);
		}
	}

	/*
	 * Do actual work of rescale.
	 */
	public void rescale(final double scaleX, final double scaleY) {}

	public boolean isMaskGate() {
		return false;
	}

	public boolean isQuad() {
		// A quad id of -1 means this is not a quadrant gate. Any other value, including 0, marks a
		// quadrant.
		return quadId != -1;
	}

	public int getQuadID() {
		return quadId;
	}

	public void setQuadID(final int idNum) {
		quadId = idNum;
	}

	/**
	 * Validate current gate, which is particularly useful when creating new
	 * gates. Test for other conditions either here or in method redefinitions
	 * in derived classes Override
	 */
	public void validate() {}

	/*
	 * Conditional copy of gate attributes related to gate membership,
	 * magnetism, but not anno offset
	 */
	public boolean updateValues(final Gate gate) {
		primaryParameterName = gate.getPrimaryParameterName();
		secondaryParameterName = gate.getSecondaryParameterName();
		setMagnetic(gate.getMagnetic());
		setTinted(gate.getTinted());
		setTint(gate.getTint());
		setNot(gate.getNot());
		return true;
	}

	/*
	 * conditional copy of attributes when converting from one gate type to
	 * another
	 * 
	 * @param targetType type to convert to
	 * 
	 * @return new gate type to use in its place
	 */
	public Gate convert(final String targetType) {
		return null;
	}

	/*
	 * replaces annoying conversion code
	 * 
	 * @param gate target gate to apply attributes from
	 */
	protected void convert(final Gate gate) {
		setTint(gate.getTint());
		setTinted(gate.getTinted());
		setNot(gate.getNot());
		setLineThickness(gate.getLineWeight());
		setMagnetic(gate.getMagnetic());
		// This needs a node, since the node's group name is cleared.
		getNode().setGroupName(null);
	}

	public String getIconName() {
		// derived classes can override
		if (isBooleanGate())
			return "BooleanGate";
		if (getNot())
			return "notPop";
		if (isPercentGate())
			return "percentPop";
		if (isIsotypeControl())
			return "controlPop";
		if (getMagnetic())
			return "magneticPop";
		return "PopNode";
	}

	/*
	 * cleans up JOFile stuff for gates describing rectangular scaled areas
	 */
	public void joFileAdjust() {}

	/*
	 * Does nothing unless PercentGate redefinitions make calculations if
	 * necessary
	 */
	public void evaluatePercentGate(final PopNode fNode) {}

	/**
	 * If the passed-in nodes are a set of four spider gates, stretch their
	 * polygon points to the min or max of each given parameter's transform.
	 * 
	 * @param nodes
	 *            The Populations to transform.
	 * @param params
	 *            The parameters on which the gates are based.
	 */
	public static void transformSpiderGates(final List<PopNode> nodes, final Collection<String> params) {
		// Need 4 gates.
		if (nodes.size() != 4)
			return;
		// Need a sample.
		final Sample sample = nodes.get(0).getSample();
		if (sample == null)
			return;

		for (final String parameterName : params) {
			final GParameter parameter = sample.getParameter(parameterName);
			if (parameter == null)
				continue;
			final Transform xform = parameter.getTransform();
			if (xform == null)
				continue;
			for (final PopNode node : nodes) {
				final Gate gate = node.getGate();
				if (gate != null && gate instanceof PolyGate) {
					// This must be tested per gate, since each of the four gates may use the
					// parameter on either axis.
					final boolean foundOnX = gate.getPrimaryParameterName().equals(parameterName);
					final PolyGate poly = (PolyGate) gate;
					// Each gate must be a polygon with at least four points. Only points 0 and 1
					// are moved on x, and only points 1 and 2 on y.
					final ScalePoint pt0 = poly.getPolygon().getPoints().get(0);
					final ScalePoint pt1 = poly.getPolygon().getPoints().get(1);
					final ScalePoint pt2 = poly.getPolygon().getPoints().get(2);
					final ScalePoint pt3 = poly.getPolygon().getPoints().get(3);
					// Quadrants 0 and 2 move the x points to the transform minimum and quadrants 1
					// and 3 to the maximum. Quadrants 0 and 1 move the y points to the minimum and
					// quadrants 2 and 3 to the maximum. Any other quad id is left as it is.
					switch (poly.getQuadID()) {
					case 0:
						if (foundOnX) {
							pt0.setX(xform.getMin());
							pt1.setX(xform.getMin());
						} else {
							pt1.setY(xform.getMin());
							pt2.setY(xform.getMin());
						}
						break;
					case 1:
						if (foundOnX) {
							pt0.setX(xform.getMax());
							pt1.setX(xform.getMax());
						} else {
							pt1.setY(xform.getMin());
							pt2.setY(xform.getMin());
						}
						break;
					case 2:
						if (foundOnX) {
							pt0.setX(xform.getMin());
							pt1.setX(xform.getMin());
						} else {
							pt1.setY(xform.getMax());
							pt2.setY(xform.getMax());
						}
						break;
					case 3:
						if (foundOnX) {
							pt0.setX(xform.getMax());
							pt1.setX(xform.getMax());
						} else {
							pt1.setY(xform.getMax());
							pt2.setY(xform.getMax());
						}
						break;
					default:
						break;
					}
				}
			}
		}
	}

	/**
	 * Determine whether this gate can apply to the passed-in Node.
	 * 
	 * @param node
	 *            The node in question. If null, gate will apply: we don't know.
	 */
	public boolean canApplyToNode(final PopNode node) {
		if (node != null) {
			final Sample samp = node.getSample();
			// All gates must apply to at least one parameter in the sample (in case one
			// was deleted).
			boolean found = StringDefs.EventNum.match(getPrimaryParameterName())
					|| samp.getParameter(ParameterUtil.simplifyParameterName(getPrimaryParameterName())) != null;
			if (!found)
				return false;
			// An empty or null secondary name means there is only one axis, so only the primary is
			// checked.
			if (getSecondaryParameterName() != null && getSecondaryParameterName().length() > 0
					&& !StringDefs.EventNum.match(getSecondaryParameterName())) {
				if (samp.getParameter(ParameterUtil.simplifyParameterName(getSecondaryParameterName())) == null)
					return false;
			}
		}
		return true;
	}

	public boolean isPivotGate() {
		return false;
	}

}
