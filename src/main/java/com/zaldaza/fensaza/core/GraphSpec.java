/*
 * Describes how one graph is drawn: its axis parameters, display type and smoothing, plus a
 * GraphSettings object for rendering options and a GraphEnvironment for window, grid and text
 * state. stateFromElement reads attributes and then dispatches children through readChild, while
 * addAttributes and addContent write them back, so clone and the copying constructors round-trip
 * through an SElement. UI commands from actionPerformed, displayChanged and resetAttribute all end
 * in the same setters. addParm copies the definitions of derived parameters used by the axes into
 * an output element, dependencies first, and defaultGraphSpec builds a starting spec from
 * preferences.
 */
package com.zaldaza.fensaza.core;

import com.fensaza.lib.GeneSetUtil;
import com.fensaza.lib.PopulationUtil;
import com.fensaza.lib.SampleParameterSetMgr;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.ParameterSetUtil;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterNode;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.dialogs.YAxisPanel;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.TextTraitsElementDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.ContourLevel;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.dots.DotShape;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.WindowState;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class GraphSpec extends MiniGraphSpec implements ActionListener {

    /**
     * Command keys compared against the command string in displayChanged. GraphType, Smooth, the
     * four Y-scale keys, XAxis, YAxis, YMin, YMax, ShowOutliers, LargeDots and NumDots are matched
     * there, while the grid toggle is matched through LECommand.SHOWGRID rather than ShowGrid.
     */
    private static final DictKey YMin = new DictKey("fj.graph.ymin");
    private static final DictKey YMax = new DictKey("fj.graph.ymax");
    public static final DictKey Smooth = new DictKey("fj.graph.smooth");
    public static final DictKey ShowOutliers = new DictKey("fj.graph.showoutliers");
    public static final DictKey LargeDots = new DictKey("fj.graph.largedots");
    public static final DictKey ShowGrid = new DictKey("fj.graph.showgrid");
    public static final DictKey NumDots = new DictKey("fj.graph.numdots");
    public static final DictKey PercentOfMax = new DictKey("fj.graph.percentofmax");
    public static final DictKey Manual = new DictKey("fj.graph.manual");
    public static final DictKey YAuto = new DictKey("auto");
    public static final DictKey UnitArea = new DictKey("fj.graph.unitarea");
    public static final DictKey XAxis = new DictKey("fj.graph.xaxis");
    public static final DictKey YAxis = new DictKey("fj.graph.yaxis");
    public static final DictKey GraphType = new DictKey("gw.graph.type");
    public static final DictKey ContourLevels = new DictKey("fj.graph.contourlevels");
    public static final DictKey Foreground = new DictKey("gw.gs.foreground");
    public static final DictKey Background = new DictKey("gw.gs.background");

    /**
     * Sample this spec is bound to; only the (base, sample) constructor and clone assign it, and
     * the Rank/Quantile path of changeAxisVal dereferences it, so that path needs a bound sample.
     */
    private Sample fSample;

    /**
     * Java runs the field initializers for fEnvironment and fSettings after super() and before
     * init, so init can reset both from preferences.
     */
    public GraphSpec() {
        super();
        init();
    }

    /**
     * this() runs init while fSample is still null, so the defaults come from FJPrefs.getPrefs()
     * and not the sample's workspace prefs; the base is then serialized with its environment and
     * copied before being read back. A null base leaves the init defaults, since stateFromElement
     * ignores null.
     */
    public GraphSpec(GraphSpec base, Sample sample) {
        this();
        fSample = sample;
        stateFromElement(base == null ? null : new SElement(base.getElement(sample, false)));
    }

    /**
     * Unlike the constructor above, base must be non-null because it is dereferenced, fSample
     * stays unset, and removeEnvironment is passed to getElement so the copy can be built without
     * the base's environment.
     */
    public GraphSpec(GraphSpec base, Sample sample, boolean removeEnvironment) {
        this();
        stateFromElement(base.getElement(sample, removeEnvironment));
    }

    /**
     * Copies shared state through the superclass; the environment here is the one made by the
     * field initializer, and its axis labels are all hidden.
     */
    public GraphSpec(MiniGraphSpec element) {
        super(element);
        fEnvironment.hideAllAxisLabels();
    }

    public GraphSpec(String xparm, String yparm, DisplayType type) {
        this();
        setXAxisName(xparm);
        setYAxisName(yparm);
        setType(type);
    }

    public GraphSpec(String parm) { // 1D constructor
        this();
        setType(DisplayType.Histogram);
        setXAxisName(parm);
    }

    public GraphSpec(SElement element) { // init from the SElement of this class
        this();
        stateFromElement(element);
    }

    /**
     * Round-trips this spec through getElement with the environment kept, then binds the copy to
     * the given sample.
     */
    public GraphSpec clone(Sample sample) {
        GraphSpec gs = new GraphSpec(getElement(sample, false));
        gs.fSample = sample;
        return gs;
    }

    /**
     * Window, grid, text-trait, gate-label and last-Y-axis state; addContent writes it only when
     * it is not told to omit the environment.
     */
    GraphEnvironment fEnvironment = new GraphEnvironment();

    public GraphEnvironment getEnvironment() {
        return fEnvironment;
    }

    /**
     * Rendering options such as dots, outliers, contours, fill and line style; unlike the
     * environment, addContent always writes it.
     */
    GraphSettings fSettings = new GraphSettings();

    public GraphSettings getSettings() {
        return fSettings;
    }

    @Override
    protected void init() {
        super.init();
        // In every constructor that starts with this(), fSample is still null at this point, so
        // the global preferences supply the defaults.
        FJPrefs prefs = fSample == null ? FJPrefs.getPrefs() : fSample.getWorkspace().getPrefs();
        setType(prefs.getDisplayType());
        setBackColor(Color.white);
        setForeColor(Color.BLACK);
        // Smoothing is 13 when the type is smoothed by default and 0 otherwise; restoreLast2DType
        // and changeDisplayType apply the same rule.
        setSmoothing(getType().isSmoothedByDefault() ? 13 : 0);
        fSettings.init(prefs);
        fEnvironment.init();
    }

    /**
     * Swaps the X and Y parameters; 1D types return early because they have no Y. temp keeps the X
     * parameter before changeAxisVal overwrites it. Each changeAxisVal call also clears annotation
     * locations and that axis's label, and a null workspace is fine because ParameterID values
     * never reach the parameter-set lookup.
     */
    public void transpose() {
        if (!getDisplayType().is2D())
            return;
        ParameterID temp = getAxisParameter(true);
        changeAxisVal(getAxisParameter(false), true, null);
        changeAxisVal(temp, false, null);
    }

    /**
     * Keeps axis names the sample knows and replaces unknown ones. X falls back to the
     * forward-scatter name and Y, for 2D only, to the side-scatter name, or to "" when the sample
     * has no such parameter.
     */
    public void resetToSample(Sample sample) {
        if (sample.getParameter(getXAxisName()) == null) {
            String name = "";
            if (sample.getForwardScatter() != null)
                name = sample.getForwardScatter().getName();
            setXAxisName(name);
        }
        if (!is1D() && sample.getParameter(getYAxisName()) == null) {
            String name = "";
            if (sample.getSideScatter() != null)
                name = sample.getSideScatter().getName();
            setYAxisName(name);
        }
    }

    @Override
    public String toString() {
        return getPresentationString() + ": " + fEnvironment.toString();
    }

    //------------------------------------------------------- XML Load and Save ---------------------------------------

    @Override
    public void stateFromElement(SElement element) {
        // A null element leaves the current state untouched, and the (base, sample) constructor
        // relies on this when base is null.
        if (element == null)
            return;
        super.stateFromElement(element);

        // A 1D type read from the element wipes any Y name and label the element carried.
        if (is1D()) {
            setYAxisName(null);
            setYLabel(null);
        }

        // Read the Y Range
        fY.setMax(element.getDouble("yMax"));
        // yMax and yMin come from top-level attributes; a Y axis child read below can set the Y
        // axis again, because readAxisElement hands it to fY.
        fY.setMin(element.getDouble("yMin"));

        // Read children last, after the rest of the attributes.
        for (Object o : element.getChildren()) {
            // Each child is cast to SElement, so the list must hold only SElements; each one goes
            // through the overridable readChild.
            SElement child = (SElement) o;
            readChild(child);
        }
    }

    /**
     * Settings and environment children go to their own objects; any other child name, axes
     * included, is left to the superclass.
     */
    @Override
    protected void readChild(SElement child) {
        String name = child.getName();
        if (name.equals("GraphSettings"))
            fSettings.setElement(child);
        else if (name.equals("GraphEnvironment")) {
            fEnvironment.readEnvironment(child);
        } else
            super.readChild(child);
    }

    /**
     * The superclass reads first, then the dimension attribute routes the element: "x" goes to fX,
     * and anything else, including a missing attribute, goes to fY, with fPivot passed along.
     */
    @Override
    protected void readAxisElement(SElement child) {
        super.readAxisElement(child);
        String dimension = child.getString("dimension");
        ("x".equals(dimension) ? fX : fY).setElement(child, fPivot);
    }

    /**
     * Pairs from the superclass come first, then smoothing, settings and environment; the
     * smoothing pair carries this spec's value, not other's. resetAttribute understands
     * "smoothing", so a list like this can be replayed onto a spec through resetAttributes.
     */
    public List<AttributeValuePair> diff(GraphSpec other) {
        List<AttributeValuePair> ff = super.diff(other);
        if (getSmoothing() != other.getSmoothing())
            ff.add(new AttributeValuePair("smoothing", String.valueOf(getSmoothing())));

        List<AttributeValuePair> ffSettings = fSettings.diff(other.getSettings());
        if (ffSettings.size() > 0)
            ff.addAll(ffSettings);
        List<AttributeValuePair> ffEnv = fEnvironment.diff(other.getEnvironment());
        if (ffEnv.size() > 0)
            ff.addAll(ffEnv);
        return ff;
    }

    public final void clearAxisLabels() {
        setXLabel(null);
        setYLabel(null);
    }

    /**
     * Settings are always written and replace any existing settings child. The environment is
     * skipped when ommitEnvironment is true, which is how callers get an element without window
     * state.
     */
    @Override
    protected void addContent(SElement parent, Sample sample, boolean ommitEnvironment) {
        super.addContent(parent, sample, ommitEnvironment);
        parent.addOrReplace(fSettings.getElement(parent, ommitEnvironment));
        if (!ommitEnvironment)
            fEnvironment.writeEnvironment(parent);
    }

    /**
     * "fast" comes from the static fUseFast, so every instance writes the same value.
     */
    @Override
    protected void addAttributes(SElement parent, boolean ommitEnvironment) {
        super.addAttributes(parent, ommitEnvironment);
        parent.setString("type", getDisplayType().toString());
        parent.setBool("fast", fUseFast);
    }

    //------------------------------------------------------- Members and Basic Access --------------------------------


    // the equality doesn't have to be exact: only the axes and the type are compared
    public boolean equals(GraphSpec other) {

        // Overloads rather than overrides Object.equals, so it is chosen only when the argument's
        // static type is GraphSpec.
        if (!getXAxis().equals(other.getXAxis()))
            return false;
        if (!getYAxis().equals(other.getYAxis()))
            return false;
        if (!getType().equals(other.getType()))
            return false;
        return true;
    }

    /**
     * Static, so all instances share it; nothing in this class assigns it after initialization.
     */
    private static boolean fUseFast = true;

    /**
     * While is1D() is false, the current type and smoothing are stored in the environment before
     * the switch, so restoreLast2DType can return to them. Example: Pseudocolor with smoothing 0
     * switched to Histogram stores Pseudocolor and 0, while a switch from one 1D type to another
     * stores nothing.
     */
    @Override
    public void setType(DisplayType newType) {
        if (!is1D())
            fEnvironment.saveLast2DType(getType(), getSmoothing());
        super.setType(newType);
    }

    /**
     * Brings back the type that setType stored. Smoothing is recomputed from that type's default
     * rather than taken from the stored value, and the setType call first records the current type
     * if it is 2D.
     */
    public void restoreLast2DType() {
        DisplayType last = fEnvironment.getLast2DDisplayType();
        setType(last);
        setSmoothing(last.isSmoothedByDefault() ? 13 : 0);
    }

    /**
     * Delegates to the type; writeDerivedParameterDefinition writes the Y parameter only when this
     * is above 1.
     */
    public final int getDimensions() {
        return getType().getDimensions();
    }

    //------------------------------------------------------- Axis and related Gets and Sets ---------------------------

    public double getYMin() {
        return fY.getRange().getMin();
    }

    public void setYMin(double y) {
        fY.getRange().setMin(y);
    }

    public double getYMax() {
        return fY.getMax();
    }

    public void setYMax(double y) {
        fY.setMax(y);
    }

    public void setYRange(Range y) {
        fY.set(y);
    }

    /**
     * Returns a new Range built from the Y axis range rather than the axis's own instance.
     */
    public Range getRange() {
        return new Range(fY.getRange());
    }

    /**
     * Only AUTO counts as auto; MODAL and UNITAREA, set by the percent-of-max and unit-area
     * commands, read as false here.
     */
    public boolean getYAuto() {
        return YAxisPanel.YScaleType.AUTO == fY.getAutoScaling();
    }

    /**
     * false always selects MANUAL, so it also replaces MODAL or UNITAREA.
     */
    public void setYAuto(boolean val) {
        fY.setAutoScaling(val ? YAxisPanel.YScaleType.AUTO : YAxisPanel.YScaleType.MANUAL);
    }

    //---- specialized access ----//

    public double getMin(boolean x) {
        // x true selects the X axis and false the Y axis, here and in the setters below.
        return getAxis(x).getMin();
    }

    public void setMin(boolean x, double min) {
        getAxis(x).setMin(min);
    }

    public double getMax(boolean x) {
        return getAxis(x).getMax();
    }

    public void setMax(boolean x, double max) {
        getAxis(x).setMax(max);
    }

    private boolean fNotFlag;

    public final boolean getNotFlag() {
        return fNotFlag;
    }

    public final void setNotFlag(boolean notFlag) {
        fNotFlag = notFlag;
    }

    /**
     * Depends on both the type and whether smoothing is above 0, so toggling smoothing can change
     * the answer.
     */
    public boolean canShowOutliers() { // display type and smoothing state dependent
        return getType().canShowOutliers(getSmoothing() > 0);
    }

    public boolean canSmooth() {
        return getType().canSmooth();
    }

    /**
     * True for 1D types, for types that can show outliers at the current smoothing, and for dot
     * plots.
     */
    public boolean canSetForegroundColor() {
        return is1D() || canShowOutliers() || isDotPlot();
    }

    /**
     * Picks the first parameters of the sample, in its order, that are not excluded: the first
     * becomes X and, for 2D types, the second becomes Y. A parameter counts as excluded when its
     * name matches exactly or when its suffix-trimmed name equals the trimmed form of any excluded
     * entry. Axes not reached keep their old names, and exclude must not be null.
     */
    public final void setToFirstUnusedParms(Sample sample, Set<String> exclude) {
        if (sample == null)
            return; // should this be stripping composite paramter references?
        // The showUncomped preference chooses which parameter list the sample returns.
        List<GParameter> orderedParms = sample.getParameters(
                sample.getWorkspace().getPrefs().get(FJPrefsFJML.Graph.showUncomped));
        boolean setX = true;
        for (GParameter parm : orderedParms) {
            boolean found = false;
            String trimmed;
            String name = parm.getName();
            if (exclude.contains(name))
                continue;
            trimmed = GParameter.trimParameterNameSuffix(name);
            for (String ex : exclude) {
                if (GParameter.trimParameterNameSuffix(ex).equals(trimmed)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                if (setX) {
                    setXAxisName(parm.getName());
                    setX = false;
                    // A 1D spec needs only X, so it stops after the first match.
                    if (is1D())
                        return;
                } else {
                    setYAxisName(parm.getName());
                    return;
                }
            }
        }
    }

    //------------------------------------------------------- Axis and related Gets and Sets With Sample ---------------------------

    public GParameter getParm(Sample sample, boolean x) {
        // A null sample gives null; otherwise the name from getAxisName(sample, x) is looked up in
        // that sample.
        return sample == null ? null : sample.getParameter(getAxisName(sample, x));
    }


    //------------------------------------------------------- Axis and related Gets and Sets With Boolean ---------------------------

    public String getAxisLabelOrName(boolean x) {
        // A null label and an empty label both fall back to the axis name, so either clears a
        // custom label on screen.
        String label = getLabel(x);
        if (label == null || label.length() == 0)
            label = getAxisName(x);
        return label;
    }

    /**
     * x true means X and false means Y, matching setLabel.
     */
    public String getLabel(boolean x) {
        return x ? getXLabel() : getYLabel();
    }

    public void setLabel(String label, boolean x) {
        if (x)
            setXLabel(label);
        else
            setYLabel(label);
    }

    public final void setXLabel(String xLabel) {
        fX.setLabel(xLabel);
    }

    public final String getXLabel() {
        return fX.getLabel();
    }

    public final void setYLabel(String YLabel) {
        fY.setLabel(YLabel);
    }

    public final String getYLabel() {
        return fY.getLabel();
    }

    /**
     * Paired with restoreLastYAxisName; changeDisplayType writes the same environment slot when a
     * graph turns 1D.
     */
    public final void saveLastYAxisName() {
        fEnvironment.setLastYAxisName(getYAxisName());
    }

    public final void restoreLastYAxisName() {
        setYAxisName(fEnvironment.getLastYAxisName());
    }

    /**
     * The superclass copies the shared state first, then Y max is taken from state's Y axis. Where
     * state has no label, this spec's label is set to its own axis name, so the name is shown as
     * an explicit label.
     */
    @Override
    public void setState(GraphSpec state) {
        super.setState(state);
        setYMax(state.getMax(false));
        String xLabel = state.getXLabel();
        if (xLabel == null || xLabel.length() == 0)
            fX.setLabel(getXAxisName());
        String yLabel = state.getYLabel();
        if (yLabel == null || yLabel.length() == 0)
            fY.setLabel(getYAxisName());
        // Settings are read from state's serialized element, then writeEnvironment is given
        // state's environment.
        fSettings.setElement(state.getElement());
        fEnvironment.writeEnvironment(state.getEnvironment());
    }

    /**
     * Follows a gate's parameters: X gets the primary name and Y the secondary, with both labels
     * cleared. Gates without a sample are ignored.
     */
    public void setToGate(Gate gate) {    // Modify the gw to match a gate by setting the params and type
        if (gate == null)
            return;
        if (gate.getSample() == null)
            return;
        setXAxisName(gate.getPrimaryParameterName());
        setXLabel(null);
        setYAxisName(gate.getSecondaryParameterName());
        setYLabel(null);

        // A 2D type with a one-parameter gate becomes a Histogram with smoothing 13, and a 1D type
        // with a two-parameter gate becomes Pseudocolor with smoothing 0; otherwise the type is
        // kept. Smoothing is set after setType, so setType stores the old smoothing with the last
        // 2D type. Example: a Contour plot given a gate with no secondary parameter ends with Y
        // name null and type Histogram.
        DisplayType type = getType();
        if (!type.is1D() && gate.getSecondaryParameterName() == null) {
            setType(DisplayType.Histogram);
            setSmoothing(13);
        } else if (type.is1D() && gate.getSecondaryParameterName() != null) {
            setType(DisplayType.Pseudocolor);
            setSmoothing(0);
        } else
            setType(type);
    }

    /**
     * If either x or y parm is defined, add said parm(s) to fcs and return true.
     */
    public boolean writeDerivedParameterDefinition(Sample sample, SElement fcs, Set<String> parmSet) {
        // The axis calls use |= rather than ||, so the Y call still runs after the X call returns
        // true. parmSet is shared across calls, so each definition is written once per set even
        // when several specs reference it.
        boolean parametersAdded = false;
        parametersAdded |= addParm(sample, fcs, parmSet, true);
        if (getDimensions() > 1)
            parametersAdded |= addParm(sample, fcs, parmSet, false);

        // if we are cm, then check the parm of the _STAT parameters
        // Note that the _STAT follows the parameter in the list above, but it will be derived from the HeatMap param
        if (getDisplayType().isColormap() && !getHeatMapStatParameter().isEmpty()) {
            // For colormaps, only a DerivedParameter found by checkForSyntheticParameter is
            // written, and only when parmSet does not yet hold the stat parameter's name.
            SampleParameterSetMgr mgr = new SampleParameterSetMgr(sample);
            GParameter parm = mgr.checkForSyntheticParameter(getHeatMapStatParameter());
            if (parm != null && parm instanceof DerivedParameter) {
                if (!parmSet.contains(getHeatMapStatParameter())) {
                    fcs.addContent(((DerivedParameter) parm).getElement());
                    parmSet.add(getHeatMapStatParameter());
                    parametersAdded = true;
                }
            }
        }

        return parametersAdded;
    }

    /**
     * Resolves the parameter behind one axis and writes the definitions it depends on into fcs.
     * Returns true when the parameter is derived or was not resolved, and false for an ordinary
     * sample parameter.
     */
    private boolean addParm(Sample sample, SElement fcs, Set<String> parmSet, boolean xAxis) {
        String name = getAxisName(xAxis);
        Graphable parm = null;

        // The engine name of the axis statistic is a suffix that is stripped, when present, to get
        // the parameter-set name. Example: with engine suffix S, an axis name made of "Set1"
        // followed by S gives setName "Set1"; without the suffix, setName is the whole axis name.
        String stat = xAxis ? getXParameterSetStatistic() : getYParameterSetStatistic();
        String _STAT = ParameterSetUtil.getEngineStatName(stat);
        String setName = name;
        if (name.endsWith(_STAT))
            setName = name.substring(0, name.length() - _STAT.length());

        ParameterSetInterface parmSetInterface = null;
        // A blank set name selects the sample's "All" set; any other name is looked up in the
        // workspace, and when no set is found the branches below fall back to pivot or plain
        // parameter lookups.
        if (setName.trim().length() == 0)
            parmSetInterface = new SampleParameterSetMgr(sample).getParameterSet("All");
        else
            parmSetInterface = sample.getWorkspace().getParameterSetMgr().getParameterSet(setName);

        // A set with a non-empty statistic resolves to a synthetic parameter: one already on the
        // sample, found by searching from the end of its list, is reused, or GeneSetUtil builds
        // one. name then follows the resolved parameter.
        if (parmSetInterface != null && stat != null && !stat.isEmpty()) {
            // Check for something like "compensated All _GEO_REPRESENTATIVE" or "Compensated Gene_Set _SDEV"
            String syntheticName = ParameterSetUtil.getSyntheticParameterName(parmSetInterface.getName(), xAxis ? getXParameterSetStatistic() : getYParameterSetStatistic());
            parm = sample.getParameterFromEnd(syntheticName);
            if (parm != null) {
                name = syntheticName;
            } else { // construct a synthetic parameter
                parm = GeneSetUtil.createDerivedParameter(sample, parmSetInterface, stat);
                if (parm != null) {
                    name = parm.getName();
                }
            }
        } else if (isPivot()) {
            // Pivot axes name derived observations, created as expression observations when the
            // sample has none yet.
            parm = sample.getDerivedObservation(name);

            if (parm == null) {
                parm = PopulationUtil.createExpressionObservation(sample, name);
            }
        } else
            parm = sample.getParameter(name);

        // Nothing resolved: an event-number name adds the event parameter to the sample, and in
        // pivot mode a population node with that name can bring its gate's derived parameters
        // along. This branch ends at the final return true whatever it wrote.
        if (parm == null) {
            if (StringDefs.EventNum.match(name))
                sample.addEventParameter();
            else if (fPivot) {
                // may need to pull in a gate from a pivot
                AppNode nd = sample.getSampleNode().findAnalysisNodeDeep(name);
                if (nd != null && nd.isPopNode()) {
                    Gate gate = ((PopNode) nd).getGate();
                    if (gate != null) {
                        // Breadth-first walk over the gate's derived parameters and everything
                        // they reference. Each element is pushed to the front of writeOrder, so a
                        // referenced parameter, found later, is written before the one that refers
                        // to it. Example: A references B gives writeOrder [B, A].
                        LinkedList<DerivedGraphable> queue = new LinkedList<>();
                        GParameter gateParm = sample.getParameter(gate.getPrimaryParameterName());
                        if (gateParm instanceof DerivedGraphable)
                            queue.add((DerivedGraphable) gateParm);
                        gateParm = sample.getParameter(gate.getSecondaryParameterName());
                        if (gateParm instanceof DerivedGraphable)
                            queue.add((DerivedGraphable) gateParm);
                        LinkedList<SElement> writeOrder = new LinkedList<>();
                        while (queue.size() > 0) {
                            DerivedGraphable dg = queue.removeFirst();
                            queue.addAll(dg.getDerivedGraphableReferences(sample));
                            writeOrder.addFirst(dg.getElement());
                        }
                        for (SElement se : writeOrder) {
                            String name2 = se.getString("name");
                            // parmSet stops a name being written twice, both within this walk when
                            // two roots share a reference and across calls.
                            if (!parmSet.contains(name2)) {
                                fcs.addContent(se);
                                parmSet.add(name2);
                            }
                        }
                    }
                }
            }
        } else if (parm.isDerived()) {
            // Same dependency walk, starting from the axis parameter itself. This branch assumes a
            // derived parameter is a DerivedGraphable, and it returns true even when every name
            // was already in parmSet.
            LinkedList<DerivedGraphable> queue = new LinkedList<>();
            queue.add((DerivedGraphable) parm);
            LinkedList<SElement> writeOrder = new LinkedList<>();
            while (queue.size() > 0) {
                DerivedGraphable dg = queue.removeFirst();
                queue.addAll(dg.getDerivedGraphableReferences(sample));
                writeOrder.addFirst(dg.getElement());
            }
            for (SElement se : writeOrder) {
                String name2 = se.getString("name");
                if (!parmSet.contains(name2)) {
                    fcs.addContent(se);
                    parmSet.add(name2);
                }
            }
            return true;
        } else
            return false;
        return true;
    }

    // ****** Pub/Sub

    @Override
    public void actionPerformed(ActionEvent e) {
        // The value is always "", so this path suits commands such as the toggles and Y-scale
        // modes that ignore it.
        displayChanged(e.getActionCommand(), "");
    }

    /**
     * Pairs are applied in list order, so a later pair for the same attribute wins.
     */
    public void resetAttributes(List<AttributeValuePair> vec) {
        for (AttributeValuePair nvp : vec)
            resetAttribute(nvp);
    }

    /**
     * Spec-level attributes are handled here; a non-numeric smoothing value makes Integer.valueOf
     * throw NumberFormatException.
     */
    public void resetAttribute(AttributeValuePair pair) {
        String attr = pair.getAttribute();
        String value = pair.getValue();
        if ("type".equals(attr))
            setType(DisplayType.fromString(value));
        else if ("xname".equals(attr))
            setAxisName(value, true);
        else if ("yname".equals(attr))
            setAxisName(value, false);
        else if ("foreColor".equals(attr))
            setForeColor(value);
        else if ("backColor".equals(attr))
            setBackColor(value);
        else if ("smoothing".equals(attr))
            setSmoothing(Integer.valueOf(value));
        else if ("level".equals(attr))
            setContourLevel(ContourLevel.fromString(value));
        else if ("heatMapStatistic".equals(attr))
            setHeatMapStatistic(value);
        else if ("heatMapStatParameter".equals(attr))
            setHeatMapStatParameter(value);
        else {
            // Any other attribute goes to both settings and environment, settings first.
            fSettings.resetAttribute(pair);
            fEnvironment.resetAttribute(pair);
        }
    }

    /**
     * Maps a command key plus an optional value string onto a setter; commands that match no key
     * are ignored. The Y-scale keys choose AUTO, MODAL for percent of max, UNITAREA or MANUAL.
     * XAxis and YAxis pass a null workspace to changeAxisVal, so the value is taken as a plain
     * parameter name and never resolved as a parameter set.
     */
    public void displayChanged(String command, String value) {
        if (false)
            System.out.println("GraphSpecController performAction: " + command);

        // Local actions using Keys created within
        if (GraphType.equals(command))
            setType(DisplayType.fromString(value));
        else if (Smooth.equals(command))
            toggleSmoothing();
        else if (YAuto.equals(command))
            fY.setAutoScaling(YAxisPanel.YScaleType.AUTO);
        else if (PercentOfMax.equals(command))
            fY.setAutoScaling(YAxisPanel.YScaleType.MODAL);
        else if (UnitArea.equals(command))
            fY.setAutoScaling(YAxisPanel.YScaleType.UNITAREA);
        else if (Manual.equals(command))
            fY.setAutoScaling(YAxisPanel.YScaleType.MANUAL);
        else if (XAxis.equals(command))
            changeAxisVal(value, true, null);
        else if (YAxis.equals(command))
            changeAxisVal(value, false, null);
        else if (YMin.equals(command))
            setYMin(ParseUtil.getDouble(value));
        else if (YMax.equals(command))
            setYMax(ParseUtil.getDouble(value));
        else if (ShowOutliers.equals(command))
            fSettings.toggleShowOutliers();
        else if (LargeDots.equals(command))
            fSettings.toggleLargeDots();
        else if (NumDots.equals(command))
            fSettings.setNumberOfDots(ParseUtil.getInteger(value));
        else if (LECommand.SHOWGRID.match(command))
            fEnvironment.toggleShowGrid();
    }

    /**
     * Annotation positions depend on the axes, so they are dropped on every call, even when parm
     * leaves the axis name unchanged.
     */
    public void changeAxisVal(Object parm, boolean x, Workspace ws) {
        fAnnotationLocations.clear(); // axis has changed, must reset annotations

        // Choosing Rank or Quantile for X outside pivot mode replaces X with a derived parameter
        // over the current Y parameter, or over X itself on a 1D graph; afterwards Y names the
        // source parameter and X the derived one.
        if (x && !isPivot())
            if (parm instanceof DisplayType) { // rank/quantile should also create a derived parameter
                DisplayType type = (DisplayType) parm;
                if (DisplayType.Rank == parm || DisplayType.Quantile == parm) {
                    String yParm = getYAxisName();
                    if (is1D())
                        yParm = getXAxisName();
                    // Check sample
                    String newParm = type.getName() + " of " + yParm;
                    // Example: Rank chosen on a 2D graph with Y "FL1-A" looks up type.getName() +
                    // " of FL1-A" and builds that parameter only when the sample lacks it.
                    GParameter dp = fSample.getParameter(newParm);
                    if (dp == null) {
                        // construct synthetic derived parm
                        SElement de = new SElement("DerivedParameter");
                        // The synthetic definition lists every collected parameter of the sample
                        // and is marked transient; Rank is ordered descending and Quantile
                        // ascending.
                        de.setString("name", newParm);
                        de.setString("type", "synthetic");
                        de.setString("formula", "Rank(Par(" + yParm + ")," + (DisplayType.Rank == parm ? "descending" : "ascending") + ")");

                        SElement params = new SElement("Parameters");
                        de.addContent(params);
                        List<String> al = new ArrayList<>(fSample.getAllParameters().size());
                        for (GParameter p : fSample.getAllParameters()) {
                            if (p.isCollected()) {
                                al.add(p.getName());
                                SElement ee = new SElement("Parameter");
                                ee.setString("name", p.getName());
                                params.addContent(ee);
                            }
                        }
                        de.setBool("transient", true);
                        dp = new SyntheticParameter(newParm, de, al);
                        // The new parameter is registered on the sample and as a node under the
                        // sample node, then its range is computed through GeneSetUtil.
                        fSample.addDerivedParameter((DerivedParameter) dp, null);
                        // add a derivedParameterNode
                        DerivedParameterNode dpn = new DerivedParameterNode(ws, ((DerivedParameter) dp).getElement());
                        dpn.setParameter((DerivedParameter) dp);
                        fSample.getSampleNode().addOrReplaceDerivedParameterNode(dpn);
                        GeneSetUtil.getDerivedParameterRange(fSample, dpn);
                    }

                    setYAxisName(yParm);
                    setXAxisName(dp.getName());
                }
            }

        // For Y, a DisplayType switches the display type; any other value on a 1D graph first
        // restores the last 2D type, because choosing a Y parameter needs a 2D graph.
        if (!x) {
            if (parm instanceof DisplayType)
                changeDisplayType((DisplayType) parm);
            else if (is1D())
                restoreLast2DType();
        }
        // The label is cleared before the name is set, and the branches below may set it to "" or
        // to a set name. DisplayType and null values leave the axis name as it was, so the
        // Rank/Quantile name set above stays.
        setLabel(null, x);

        if (parm instanceof ParameterID)
            setAxisParameter((ParameterID) parm, x);
        else if (parm instanceof String) {     // Parameter Set comes along with the name as string
            // With a workspace, a string naming a parameter set becomes the synthetic name for
            // that set and the axis statistic, labelled with the set name; otherwise the string is
            // used as the parameter name and the label is "".
            ParameterSetInterface set = ws == null ? null : ws.getParameterSetMgr().getParameterSet((String) parm);
            if (set != null) {
                String stat = x ? getXParameterSetStatistic() : getYParameterSetStatistic();
                setAxisName(ParameterSetUtil.getSyntheticParameterName(set.getName(), stat), x);
                setLabel(set.getName(), x);
            } else {
                setAxisName((String) parm, x);
                setLabel("", x);
            }
        } else if (parm instanceof DerivedObservation) {
            // The axis takes the name of the DerivedObservation.
            setAxisName(((DerivedObservation) parm).getName(), x);
            setLabel("", x);
        }
    }

    /**
     * Null or unchanged types are ignored. Example: Pseudocolor with Y "SSC-A" changed to
     * Histogram stores "SSC-A" as the last Y name and sets the Y name and label to ""; a later
     * change to a 2D type restores "SSC-A" as both name and label.
     */
    public void changeDisplayType(DisplayType displayType) {
        if (displayType == null)
            return;
        if (displayType.equals(getType()))
            return;

        boolean was1D = is1D();
        boolean isNow1D = displayType.is1D();

        String yaxis = "";
        // On a 1D to 2D change, the last Y axis is saved or restored. A 2D to 2D change keeps the Y
        // name and label; in every other case they are set to "".
        if (was1D != isNow1D) {
            if (isNow1D) {// if newtype is 1D
                String axisName = getYAxisName();
                if (axisName != null)
                    fEnvironment.setLastYAxisName(axisName);
            } else if (!StringUtil.isEmpty(fEnvironment.getLastYAxisName()))
                yaxis = fEnvironment.getLastYAxisName();
        }
        if (was1D || isNow1D) {
            setYAxisName(yaxis); // sets the graph spec name
            setYLabel(yaxis);    // sets the graph spec label
        }

        // setType runs after the Y change, so it still records the old type as the last 2D type
        // when that type was 2D; smoothing then follows the new type's default.
        setType(displayType);
        setSmoothing(displayType.isSmoothedByDefault() ? 13 : 0);
    }

    // ****** Prefs, defaults

    public GraphSpec updateSpecFromPrefs(GraphNode gn, boolean intialLoad) {
        // gn must not be null. Smoothing and colours always follow preferences, but type and
        // contour level do so only on the initial load. A Contour type also takes the preferred
        // contour level on every call, and settings and environment then refresh themselves from
        // the same preferences.
        FJPrefs prefs = gn.getWorkspace().getPrefs();
        if (prefs != null) {
            setSmoothing((prefs.get(FJPrefsFJML.Graph.smoothing)) ? 13 : 0);
            setForeColor(prefs.get(FJPrefsFJML.Graph.foreColor));
            setBackColor(prefs.get(FJPrefsFJML.Graph.backColor));
            if (intialLoad) {
                DisplayType type = prefs.get(FJPrefsFJML.Graph.type);
                setType(type);
                if (type.isContour())
                    setContourLevel(prefs.get(FJPrefsFJML.Graph.level));
            }
        }
        if (DisplayType.Contour == getDisplayType())
            setContourLevel(prefs.get(FJPrefsFJML.Graph.level));

        // Now all the pieces
        fSettings.updateSpecFromPrefs(prefs);
        fEnvironment.updateSpecFromPrefs(gn, intialLoad);
        return this;
    }

    // Get the defaults from the preferences.
    public static GraphSpec defaultGraphSpec(boolean forceNew, FJPrefs prefs) {
        // forceNew, or the absence of a stored graph element, gives a spec with init defaults;
        // otherwise the spec is rebuilt from that element. Gate display flags, layer fill and line
        // options, and the Y scale from the histogram overlay preference are applied on top in
        // every case.
        SElement se = prefs.getElement(FJPrefsFJML.Graph.class);
        GraphSpec gs;
        if (se != null && !forceNew)
            gs = new GraphSpec(se);
        else if (!forceNew)
            gs = new GraphSpec();
        else // even if forceNew is true, adhere to user prefs defaults
            gs = new GraphSpec();

        gs.setShowGateFreqs(prefs.get(FJPrefsFJML.Gates.showFreqOnPlots));
        gs.setShowGateNames(prefs.get(FJPrefsFJML.Gates.showGateNameOnPlots));
        gs.setShowMedians(prefs.get(FJPrefsFJML.Gates.showMedians));

        GraphSettings gSettings = gs.getSettings();
        gSettings.setFill(ChartFill.find(prefs.get(FJPrefsFJML.Graph.layerFill)));
        gSettings.setLineWeight(prefs.get(FJPrefsFJML.Graph.layerLineWeight));
        gSettings.setLineStyle(prefs.get(FJPrefsFJML.Graph.layerLineStyle));

        gs.getYAxis().setAutoScaling(YAxisPanel.YScaleType.fromString(prefs.get(FJPrefsFJML.Graph.histoOverlayScale)));
        return gs;
    }

    public static GraphSpec defaultGraphSpec(Sample sample, boolean showLive) {
        FJPrefs prefs = sample == null ? FJPrefs.getPrefs() : sample.getWorkspace().getPrefs();
        // showLive is passed as forceNew, so showLive true ignores the stored graph element.
        GraphSpec gs = defaultGraphSpec(showLive, prefs);
        // Without a sample, no parameters are chosen and the axes keep what defaultGraphSpec
        // produced.
        if (sample != null)
            initDefaultParameters(gs, sample, prefs);
        return gs;
    }

    /**
     * CSV samples choose their own axes. Otherwise both forward and side scatter must exist, and
     * the forwardX preference decides which one goes on X.
     */
    public static void initDefaultParameters(GraphSpec gs, Sample sample, FJPrefs prefs) {
        if (sample.isCSVSample()) {
            ((CSVSample) sample).initializeGraphSpec(gs);
            return;
        }

        ParameterID[] parms = sample.getParameterArray(gs);
        GParameter fscParam = sample.getForwardScatter();
        GParameter sscParam = sample.getSideScatter();

        if (fscParam != null && sscParam != null) {
            boolean fscIsXAxis = prefs.get(FJPrefsFJML.Graph.forwardX);
            String xAxisParm = fscIsXAxis ? fscParam.getName() : sscParam.getName();
            String yAxisParm = fscIsXAxis ? sscParam.getName() : fscParam.getName();

            // Nothing is set when the sample reports no parameters. Names are cut at colons by
            // truncateToColons, and labels are cleared so getAxisLabelOrName shows the names. Y
            // gets the other scatter name only if the sample has at least two parameters and the
            // spec is 2D; otherwise the Y name and label become "".
            if (parms.length > 0) {
                // Dont use labels unless we set them
                xAxisParm = StringUtil.truncateToColons(xAxisParm);
                gs.setXLabel(null);
                gs.setXAxisName(xAxisParm);
                if (parms.length > 1 && !gs.is1D()) {
                    yAxisParm = StringUtil.truncateToColons(yAxisParm);
                    gs.setYLabel(null);
                    gs.setYAxisName(yAxisParm);
                } else {
                    gs.setYLabel("");
                    gs.setYAxisName("");
                }
            }
        }
    }

    // ****** Wrappers

    public final TextTraits getTextTraits(TextTraitsElementDescriptor element) {
        // Text traits for each element are held in the environment, so they are saved only along
        // with it.
        return fEnvironment.getTextTraits(element);
    }

    public final void setTextTraits(TextTraitsElementDescriptor element, TextTraits TT) {
        fEnvironment.setTextTraits(element, TT);
    }

    public WindowState getWindowState() {
        return fEnvironment.getWindowState();
    }

    //------------------------------------------------------- Environment Accessors --------------------------------

    /**
     * Return the XML persisted window position/size.
     */
    public Rectangle getWindowPosition() {
        return fEnvironment.getWindowPosition();
    }

    public void setWindowPosition(Rectangle rect, boolean maximized) {
        fEnvironment.setWindowPosition(rect, maximized);
    }

    public void setWindowState(WindowState state) {
        fEnvironment.setWindowState(state);
    }

    /**
     * These accessors only forward to the environment; their values reach the saved element only
     * when addContent writes the environment.
     */
    public boolean getShowGates() {
        return fEnvironment.getShowGates();
    }

    public boolean getShowGrid() {
        return fEnvironment.getShowGrid();
    }

    public boolean getShowGateFreqs() {
        return fEnvironment.getShowGateFreqs();
    }

    public boolean getShowGateNames() {
        return fEnvironment.getShowGateNames();
    }

    public boolean getShowMedians() {
        return fEnvironment.getShowMedians();
    }

    public boolean getShowUncomped() {
        return fEnvironment.getShowUncomped();
    }

    public boolean getEventParam() {
        return fEnvironment.getEventParam();
    }

    public String getShowAxes() {
        return fEnvironment.getShowAxes();
    }

    public void setShowGates(boolean value) {
        fEnvironment.setShowGates(value);
    }

    public void setShowGrid(boolean value) {
        fEnvironment.setShowGrid(value);
    }

    public void setShowGateFreqs(boolean value) {
        fEnvironment.setShowGateFreqs(value);
    }

    public void setShowGateNames(boolean value) {
        fEnvironment.setShowGateNames(value);
    }

    public void setShowMedians(boolean value) {
        fEnvironment.setShowMedians(value);
    }

    public void setShowUncomped(boolean value) {
        fEnvironment.setShowUncomped(value);
    }

    public void setEventParam(boolean value) {
        fEnvironment.setEventParam(value);
    }

    public void setShowAxes(String value) {
        fEnvironment.setShowAxes(value);
    }

    public void hideAllAxisLabels() {
        fEnvironment.hideAllAxisLabels();
    }

    //------------------------------------------------------- Settings Accessors --------------------------------

    public boolean isSmoothingHighResolution() {
        // Settings accessors forward to fSettings, which addContent always writes.
        return fSettings.isSmoothingHighResolution();
    }

    public void setSmoothingHighResolution(boolean val) {
        fSettings.setSmoothingHighResolution(val);
    }

    public int getHistogramSmoothingCount() {
        return fSettings.getHistogramSmoothingCount();
    }

    public void setHistogramSmoothingCount(int count) {
        fSettings.setHistogramSmoothingCount(count);
    }

    /**
     * True for dot plots and for density, contour, zebra and pseudocolor types.
     */
    public boolean canDrawLargeDots() {
        return isDotPlot() || isDensity() || isContour() || isZebra() || isPseudoColor();
    }

    public boolean canSetNumberOfDots() {
        return isDotPlot();
    }

    public boolean getDrawLargeDots() {
        return fSettings.getDrawLargeDots();
    }

    public void setDrawLargeDots(boolean value) {
        fSettings.setDrawLargeDots(value);
    }

    public int getLargeDotSize() {
        return fSettings.getLargeDotSize();
    }

    public void setLargeDotSize(int value) {
        fSettings.setLargeDotSize(value);
    }

    /**
     * Set the dot size and set DrawLargeDots
     */
    public void setDotSize(int value) {
        // Also turns large dots on, unlike setLargeDotSize.
        setLargeDotSize(value);
        setDrawLargeDots(true);
    }

    public DotShape getDotShape() {
        return fSettings.getDotShape();
    }

    public void setDotShape(DotShape shape) {
        fSettings.setDotShape(shape);
    }

    public boolean getShowOutliers() {
        return fSettings.getShowOutliers();
    }

    public void setShowOutliers(boolean value) {
        fSettings.setShowOutliers(value);
    }

    public int getGraphResolution() {
        return fSettings.getGraphResolution();
    }

    public void setGraphResolution(int value) {
        fSettings.setGraphResolution(value);
    }

    public ContourLevel getContourLevel() {
        return fSettings.getContourLevel();
    }

    public void setContourLevel(ContourLevel contourLevel) {
        fSettings.setContourLevel(contourLevel);
    }

    public boolean isContourHighResolution() {
        return fSettings.isContourHighResolution();
    }

    public void setContourHighResolution(boolean b) {
        fSettings.setContourHighResolution(b);
    }

    public int getNumberOfDots() {
        return fSettings.getNumberOfDots();
    }

    public void setNumberOfDots(int value) {
        fSettings.setNumberOfDots(value);
    }

    /**
     * 2D types always report no fill, whatever the stored setting.
     */
    public ChartFill getFill() {
        return is1D() ? fSettings.getFill() : ChartFill.NONE;
    }

    /**
     * Not filtered by dimension, unlike fill and line style.
     */
    public LineWeight getLineWeight() {

        return fSettings.getLineWeight();
    }

    public void setLineWeight(LineWeight weight) {
        fSettings.setLineWeight(weight);
    }

    /**
     * 2D types always report solid lines, whatever the stored style.
     */
    public StrokeFactory.LineStyle getLineStyle() {
        return is1D() ? fSettings.getLineStyle() : StrokeFactory.LineStyle.SOLID;
    }

    /**
     * An exact comparison against the two axis names; unlike setToFirstUnusedParms, suffixes are
     * not trimmed. A null name returns false.
     */
    public boolean containsParm(String ParmName) {
        if (ParmName == null)
            return false;
        return ParmName.equals(getXAxisName()) || ParmName.equals(getYAxisName());
    }

    public boolean getSpreadZeroes() {
        return fSettings.getSpreadZeroes();
    }

    public void setSpreadZeroes(boolean spreadZeroes) {
        fSettings.setSpreadZeroes(spreadZeroes);
    }

    public void setCacheBinEvents(boolean cacheBinEvents) {
        fSettings.setCacheBinEvents(cacheBinEvents);
    }

    /**
     * Null unless the spec came from the (base, sample) constructor or from clone.
     */
    public Sample getSample() {
        return fSample;
    }
}
