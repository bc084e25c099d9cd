/*
 * Keeps a kinetics plot attached to a sample: a Y parameter plotted over time, a set of named time
 * slices with per-slice statistics, and smoothing, percentile and threshold settings. The node is
 * restored from and saved to an SElement, where scalar settings become attributes and each slice
 * becomes a "Timeslice" child. Heavy work such as time series and coordinate transformers goes
 * through a KineticsController, created lazily by getKineticsController or with a window by open.
 * Slice changes always pass through the sorted set and then notify the workspace, so tables and
 * group updates follow.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics;

import com.zaldaza.fensaza.application.engine.KineticsRequest;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.charting.dialogs.YAxisPanel;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.Timeslice;
import com.zaldaza.fensaza.core.histogram.TimeSeries;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PlatformNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.AttributeDescriptor;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.iteration.SIteration;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.table.TableModel;

public class KineticsNode extends PlatformNode
{

    public static DictKey ALL_EVENTS = new DictKey("plat.kin.allevents");
    /**
     * Sentinel meaning "not set" for threshold and thresholdPercentile; hasThreshold compares
     * against it to decide whether the active threshold mode has a value.
     */
    public static final double NO_VALUE = -999999;
    /**
     * Fixed palette handed out in order by getNextColor; the position is stored as colorIndex so
     * it survives save and reload.
     */
    private static final Color[] colorList = {Color.RED, Color.BLUE, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.ORANGE, Color.PINK, Color.YELLOW};

    /**
     * Ordered by TimesliceComparator (start time, then longer slice first), so tables and text
     * output list slices in time order, and contains or remove find a slice by its current start
     * and end.
     */
    private final SortedSet<Timeslice> timeslices = new TreeSet<>(new TimesliceComparator());
    private KineticsStatisticFormat statisticFormat;
    private String percentile; //percentile chosen for statistic
    private KineticsSmoothing smoothing; //smoothing algorithm
    private double threshold = NO_VALUE;
    private double thresholdPercentile = NO_VALUE;

    private double paddedYMin;
    private double paddedYMax;
    private boolean absoluteThreshold = true;
    private boolean yAuto = true;
    private int colorIndex = 0;  //next color to get from list.
    /**
     * Keyed by Y parameter name; slot 0 of each array holds the TimeSeries, and
     * setTimeSeriesValues fills only that slot.
     */
    private final Map<String, Object[]> timeSeriesMap = new HashMap<>();
    private String currentParameterName; //current parameter
    private String thresholdTimesliceName;
    /**
     * Time axis range in seconds, set to [0, collection duration] by the Sample constructor when
     * the duration is positive.
     */
    private Range fRange;

    /**
     * Restores a saved node; all settings and slices come from the element through setElement.
     */
    public KineticsNode(Workspace ws, SElement element)
    {
        super(ws);
        setElement(element);
    }

    /**
     * Builds a fresh node: default axes, time-series display, preference-driven settings, then a
     * time range from the sample's start and end clock times.
     */
    public KineticsNode(Workspace ws, Sample sample)
    {
        super(ws, sample);
        setDefaultXAxis(sample);
        setDefaultYAxis(sample);
        getGraphSpec().setType(DisplayType.TimeSeries);
        setName(KineticsStat.KINETICS.lookup());
        readPreferences();

        long collectionDuration = getCollectionDuration(sample);
        if (collectionDuration > 0)
            this.setTimeRange(new Range(0, collectionDuration));
    }


    /**
     * Parses start and end as "H:m:s" clock times and returns their difference in whole seconds,
     * e.g. "9:00:00" to "9:05:30" is 330000 ms, giving 330. Either time empty returns -1; a parse
     * failure leaves the value at 0; an end earlier than the start gives a negative result, which
     * the constructor ignores.
     */
    public static long getCollectionDuration(Sample s)
    {

        long collectionDuration = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("H:m:s");
        try {
            String startString = s.getStartTime();
            if (StringUtil.isEmpty(startString))
                return -1;
            String endString = s.getEndTime();
            if (StringUtil.isEmpty(endString))
                return -1;

            Date start = sdf.parse(startString);
            Date end = sdf.parse(endString);

            collectionDuration = end.getTime() - start.getTime();
            collectionDuration = collectionDuration / 1000;

        } catch (Exception e) {
        }

        Debug.println("getCollectionDuration = " + collectionDuration);
        return collectionDuration;
    }

    /**
     * Uses the sample's time-or-event parameter name, falling back to the literal "Time" when
     * there is no sample or no such parameter.
     */
    private String getDefaultXAxisName(Sample s)
    {
        String xParm = "Time";
        if (s != null && s.getTimeOrEventParameter() != null)
            xParm = s.getTimeOrEventParameter().getName();
        return xParm;
    }

    @Override
    public Icon getRowIcon()
    {
        return WorkspaceIcons.kineticsIcon;
    }

    /**
     * Make the default value for X axis.
     */
    public void setDefaultXAxis(Sample s)
    {
        String xParmName = getDefaultXAxisName(s);
        GraphSpec graphSpec = this.getGraphSpec();
        graphSpec.setXAxisName(xParmName);
        graphSpec.setXLabel(graphSpec.getXAxisName());
    }

    public void setDefaultYAxis(Sample s)
    {
        GraphSpec graphSpec = this.getGraphSpec();
        graphSpec.setYAxisName(getYRatioName(s));
        graphSpec.setYLabel(graphSpec.getYAxisName());
    }


    /**
     * Y range goes through setYMin/setYMax and auto-scaling through setYAuto, so the graph spec
     * stays in step with the fields.
     */
    private void readPreferences()
    {
        FJPrefs prefs = getWorkspace().getPrefs();
        setYAuto((Boolean) prefs.get((BaseDescriptor) FJPrefsFJML.Kinetics.useAuto));
        setPercentile(prefs.getString((AttributeDescriptor) FJPrefsFJML.Kinetics.percentile));
        setSmoothing(prefs.get(FJPrefsFJML.Kinetics.smoothing));
        setStatisticFormat(prefs.get(FJPrefsFJML.Kinetics.stat));
        setYMax((Double) prefs.get((BaseDescriptor) FJPrefsFJML.Kinetics.yMax));
        setYMin((Double) prefs.get((BaseDescriptor) FJPrefsFJML.Kinetics.yMin));
    }

    @Override
    public SElement getElementShallow()
    {
        // Base attributes first, then the kinetics settings, then one child per slice; setElement
        // reads them back in the same order.
        SElement elem = super.getElementShallow();
        writeAttributes(elem);
        writeTimeslices(elem);

        return elem;
    }

    @Override
    protected void setElement(SElement elem)
    {
        super.setElement(elem);
        readAttributes(elem);
        readTimeslices(elem);
    }

    private void readTimeslices(SElement elem)
    {
        // Saved slices named "allEventsTimeSlice" are dropped here rather than stored as ordinary
        // slices.
        List<SElement> timeslices = (List<SElement>) (List) elem.getChildren("Timeslice");
        for (SElement elemTS : timeslices) {
            if (!"allEventsTimeSlice".equals(elemTS.getString("name"))) { //if the timeslice has the default name, don't bother adding it.
                this.timeslices.add(new Timeslice(elemTS));
            }
        }
    }

    /**
     * Returns the first parameter whose name has a '/' after its first character or contains
     * "Ratio", "ratio" or "RATIO"; for example "FL4/FL5" matches but "/FL5" does not. Returns null
     * when none match, and callers fall back to other parameters.
     */
    public String getYRatioName(Sample sample)
    {

        String[] parmNames = sample.getParameterNames();
        for (String parmName : parmNames) {
            //Look for Y-parm names with "/" or "ratio" in them.
            if (parmName.indexOf('/') > 0 || parmName.indexOf("Ratio") >= 0 || parmName.indexOf("ratio") >= 0 || parmName.indexOf("RATIO") >= 0)
                return parmName;

        }
        return null;
    }

    public TimeSeries getCurrentTimeSeries()
    {
        Object[] timeSeriesAndRange = timeSeriesMap.get(currentParameterName);
        return timeSeriesAndRange == null ? null : (TimeSeries) timeSeriesAndRange[0];
    }

    /**
     * Called when want static image only.
     */
    @Override
    public FigList makeForegroundLayoutFigs(CoordinateTransformer trans, Editor editor, LEChartController chartController)
    {
        FigList list;
        // No figures are made without a transformer or when the chart model is more than one level
        // deep.
        if (trans == null || chartController.getModel().depth() > 1)
            list = null;
        else {
            list = getKineticsController().makeForegroundFigList(editor, trans.getFrameDimension());
        }
        return list;
    }

    @Override
    public List<ColumnSpec> getColumnSpecList(SIteration iteration)
    {
        //XXX Probably needs to take iteration into account.
        return getColumnSpecList();
    }

    public List<ColumnSpec> getColumnSpecList()
    {
        return makeTableColumnSpecs();
    }

    /**
     * Make new specs for use in table. We want a statistic column for each slice
     * and each kinetics statistic except range.
     */
    public List<ColumnSpec> makeTableColumnSpecs()
    {
        // For each slice in start order, one column per kinetics statistic except RANGE; the slice
        // name goes into the column's parameter name so findStatNodeValue can find the slice
        // again.
        ArrayList<ColumnSpec> specs = new ArrayList<>();

        for (Timeslice t : timeslices) {
            String sliceName = t.getName();
            for (Statistic stat : Statistic.KINETICS_STATISTICS) {
                if (stat == Statistic.RANGE)
                    continue;
                ColumnSpec spec = new ColumnSpec(this, stat, sliceName, "");
                spec.setParameterName(sliceName);
                specs.add(spec);
            }
        }
        return specs;
    }

    public SElement makeKElement()
    {
        // Builds the settings element for a kinetics request; percentile and threshold fields are
        // written only when the chosen statistic needs them.
        SElement elem = new SElement("Kinetics");
        elem.setString("yAxis", getCurrentParameterName());
        elem.setString("statistic", getStatisticFormat().getFJML());
        elem.setString("smoothing", getSmoothing().getFJML());
        if (statRequiresPercentile())
            elem.setString("percentile", getPercentile());
        if (statRequiresThreshold()) {
            // thresholdType "0" sends the absolute value; "1" sends a percentile over the window
            // of the slice named by thresholdTimesliceName, with start and end cut to whole
            // numbers (12.7 becomes 12).
            if (isAbsoluteThreshold()) {
                elem.setString("thresholdType", "0");
                elem.setDouble("threshold", getThreshold());
            } else {
                elem.setString("thresholdType", "1");
                elem.setInt("thresholdStart", getThresholdPercentileStartTime());
                elem.setInt("thresholdEnd", getThresholdPercentileEndTime());
                elem.setDouble("thresholdPercentile", getThresholdPercentile());
            }
        }

        return elem;
    }

    /**
     * Also renames the Y axis and its label, so the graph spec and the key into timeSeriesMap stay
     * the same name.
     */
    public void setCurrentParameterName(String currentParameterName)
    {
        this.currentParameterName = currentParameterName;
        getGraphSpec().setYAxisName(currentParameterName);
        getGraphSpec().setYLabel(currentParameterName);
    }

    public static Color[] getColorList()
    {
        return colorList;
    }

    public Color getNextColor()
    {
        // Post-increment returns the current color, then the index wraps to 0 after the eighth, so
        // colors repeat in a cycle of eight.
        Color retVal = colorList[colorIndex++];
        if (colorIndex >= colorList.length)
            colorIndex = 0;
        return retVal;
    }

    @Override
    public AbstractController open(Workspace ws)
    {
        // Reuses a controller whose window is already open instead of creating a second one.
        KineticsController c = getWorkspace().getWinListMgr().findAndShow(this, KineticsController.class);
        if (c != null)
            return c;
        ensureXAxisIsGood(getSample());
        c = new KineticsController(this);
        c.init(null);
        JFrame frame = c.getFrame();
        // If init produced no frame, nothing is installed or shown and null is returned.
        if (frame == null)
            return null;
        c.buildGUI(null);

        // The frame's initial size is stored into the graph spec's window state before the
        // controller is installed and shown.
        Dimension size = frame.getSize();
        c.getGraphSpec().getWindowState().setSize(size);
        installController(c);

        frame.setVisible(true);
        return c;
    }

    /**
     * When copying kinetics node (in addToWorkspace) we need to make sure
     * the x-axis parm is good, especially if the target sample does not have a "time"
     * parameter, or does not have the one that we were using.
     *
     * Also used when double-clicking to open node.
     */
    private void ensureXAxisIsGood(Sample s)
    {
        // Falls back to the sample's default X axis when the current X parameter is not found,
        // e.g. when the target sample lacks the old time parameter.
        if (getParm(true) == null)
            setDefaultXAxis(s);
    }

    @Override
    public String findStatNodeValue(ColumnSpec spec)
    {
        // Recomputes the transformer first so slice statistics are current before they are read.
        if (needsRecalculation())
            makeCoordinateTransformer();

        String sliceName = spec.getParameterName();
        String formattedStatName = spec.getAttribute("statistic");

        Timeslice t = getTimeslice(sliceName);
        if (t == null)
            return String.valueOf(Double.NaN);

        // A slice whose statistic value is "allEventsTimeSlice" is reported as "NaN", as is a
        // missing slice.
        if (t.getStatistic(formattedStatName).equals("allEventsTimeSlice")) {
            return String.valueOf(Double.NaN);
        }
        return t.getStatistic(formattedStatName);
    }

    public void addTimeslice(Timeslice t)
    {
        // The group update check and workspace notification let tables and grouped nodes see the
        // new slice.
        timeslices.add(t);
        checkForGroupUpdate();
        fWorkspace.nodeChanged(this);
    }

    public Set<Timeslice> getTimeslices()
    {
        return timeslices;
    }

    public Timeslice getTimeslice(String name)
    {
        for (Timeslice t : timeslices) {
            if (t.getName().equals(name))
                return t;
        }
        return null;
    }

    public void setTimeSeriesValues(TimeSeries timeSeries)
    {
        Object[] timeSeriesAndRange = new Object[2];
        timeSeriesAndRange[0] = timeSeries;
        timeSeriesMap.put(currentParameterName, timeSeriesAndRange);
    }

    public void updateTimeslice(Timeslice timeSlice, double startT, double endT, int y)
    {
        // The slice must leave the set before its times change, because the set orders and finds
        // slices by start and end; changing them in place would leave it at the wrong position
        // where remove could not find it. It is recalculated against the current time series and
        // re-added through addTimeslice, which also notifies the workspace.
        if (timeslices.contains(timeSlice)) {
            timeslices.remove(timeSlice);
            timeSlice.setStartTime(startT);
            timeSlice.setEndTime(endT);
            timeSlice.setY(y);
            timeSlice.calculateValues(true, getCurrentTimeSeries(), getKineticsController().getXParm());
            addTimeslice(timeSlice);
            this.checkForGroupUpdate();
        }
    }

    public void deleteTimeslice(Timeslice t)
    {
        timeslices.remove(t);
        this.checkForGroupUpdate();
        fWorkspace.nodeChanged(this);
    }

    public void deleteTimeslices(List<String> nameList)
    {
        // Names with no matching slice are skipped; the batch is removed in one step so the
        // workspace is notified once.
        List<Timeslice> timeslicesToDelete = new ArrayList<>();
        for (String sliceName : nameList) {
            Timeslice t = getTimeslice(sliceName);
            if (t != null)
                timeslicesToDelete.add(t);
        }
        timeslices.removeAll(timeslicesToDelete);
        this.checkForGroupUpdate();
        fWorkspace.nodeChanged(this);
    }

    public KineticsController getKineticsController()
    {
        // Creates a controller without a window when none exists, so statistics and transformers
        // work before the node is opened.
        if (fController == null)
            fController = new KineticsController(this);
        return (KineticsController) fController;
    }

    @Override
    public void setParent(ParentNode parent)
    {
        // Only when the current Y parameter is not in the new parent's sample is a new one picked:
        // a ratio-like parameter first, else the first fluorescent parameter, else forward
        // scatter.
        if (parent != null && parent.getSample() != null) {
            Sample sample = parent.getSample();
            String yRatioName = getYRatioName(sample);
            GParameter parm = sample.getParameter(currentParameterName);
            if (parm == null) {  //Only calculate ratio name if root parameter has changed.
                if (yRatioName != null) {
                    if (parm == null || this.currentParameterName == null)
                        setCurrentParameterName(yRatioName);
                } else {
                    List<GParameter> fluorescentParameters = sample.getFluorescentParameters();
                    if (!fluorescentParameters.isEmpty()) {
                        setCurrentParameterName((fluorescentParameters.get(0)).getUserName());
                    } else {
                        setCurrentParameterName((sample.getForwardScatter()).getUserName());
                    }
                }
            }
        }
        super.setParent(parent);
    }

    public String getPercentile()
    {
        // Missing values fall back to a percentile of "90" and no smoothing; these are also the
        // values written when saving.
        return percentile == null ? "90" : percentile;
    }

    public KineticsSmoothing getSmoothing()
    {
        return smoothing == null ? KineticsSmoothing.NONE : smoothing;
    }

    public KineticsStatisticFormat getStatisticFormat()
    {
        return statisticFormat;
    }

    @Override
    public String getElementName()
    {
        return "KineticsNode";
    }

    public SElement writeQuery(boolean childrenToo)
    {
        SElement request = new KineticsRequest(this);
        return request;
    }

    @Override
    public void writeDerivedParameterQuery(Set<String> alreadySent, SElement update)
    {
        // Adds the Y parameter's definition to the update only when it is derived and not yet in
        // alreadySent, so a parameter shared by several nodes is sent once.
        GraphSpec graphSpec = getGraphSpec();
        String parmName = graphSpec.getYAxisName();
        Sample dataSet = getSample();
        GParameter parm = dataSet.getParameter(parmName);
        if (parm == null || !parm.isDerived() || alreadySent.contains(parmName))
            return;
        SElement parmElem = ((DerivedParameter) parm).getElement();
        update.addContent(parmElem);
        alreadySent.add(parmName);
    }

    @Override
    public boolean isKinetics()
    {
        return true;
    }

    @Override
    public int getSortPriority()
    {
        return 25;
    }

    @Override
    public double getYMin()
    {
        return fYMin;
    }

    /**
     * Y limits are kept both in this node's fields and in the graph spec.
     */
    @Override
    public void setYMin(double ymin)
    {
        this.fYMin = ymin;
        getGraphSpec().setYMin(ymin);
    }

    @Override
    public double getYMax()
    {
        return fYMax;
    }

    @Override
    public void setYMax(double ymax)
    {
        this.fYMax = ymax;
        getGraphSpec().setYMax(ymax);
    }

    /**
     * Padded Y limits are stored separately from the Y range and are used as the Y range of new
     * charts in getGraphSpecForNewLEChart.
     */
    public double getPaddedYMin()
    {
        return paddedYMin;
    }

    public void setPaddedYMin(double paddedYMin)
    {
        this.paddedYMin = paddedYMin;
    }

    public double getPaddedYMax()
    {
        return paddedYMax;
    }

    public void setPaddedYMax(double paddedYMax)
    {
        this.paddedYMax = paddedYMax;
    }

    public Range getPaddedYRange()
    {
        return new Range(paddedYMin, paddedYMax);
    }

    public double getThreshold()
    {
        return threshold;
    }

    public void setThreshold(double threshold)
    {
        this.threshold = threshold;
    }

    public String getThresholdTimesliceName()
    {
        return thresholdTimesliceName;
    }

    public void setThresholdTimesliceName(String thresholdTimesliceName)
    {
        this.thresholdTimesliceName = thresholdTimesliceName;
    }

    public boolean isAbsoluteThreshold()
    {
        return absoluteThreshold;
    }

    public void setAbsoluteThreshold(boolean absoluteThreshold)
    {
        this.absoluteThreshold = absoluteThreshold;
    }

    public double getThresholdPercentile()
    {
        return thresholdPercentile;
    }

    public void setThresholdPercentile(double thresholdPercentile)
    {
        this.thresholdPercentile = thresholdPercentile;
    }

    public boolean statRequiresPercentile()
    {
        return statisticFormat.isPercentileRequired();
    }

    public boolean statRequiresThreshold()
    {
        return statisticFormat.isThresholdRequired();
    }

    public boolean hasYAuto()
    {
        return yAuto;
    }

    public void setYAuto(boolean auto)
    {
        this.yAuto = auto;
        this.getGraphSpec().getYAxis().setAutoScaling(auto ? YAxisPanel.YScaleType.MODAL : YAxisPanel.YScaleType.MANUAL);
    }

    public void setStatisticFormat(KineticsStatisticFormat s)
    {
        statisticFormat = s;
    }

    public void setSmoothing(KineticsSmoothing s)
    {
        smoothing = s;
    }

    public void setPercentile(String p)
    {
        percentile = p;
    }

    public String getCurrentParameterName()
    {
        return currentParameterName;
    }

    public Range getTimeRange()
    {
        return fRange;
    }

    public void setTimeRange(Range timeRange)
    {
        fRange = timeRange;
    }

    @Override
    public boolean canShowAncestry()
    {
        return true;
    }

    /**
     * Start and end of the threshold slice cut to whole numbers; 0 when no slice has that name.
     */
    public int getThresholdPercentileStartTime()
    {
        int retVal = 0;
        Timeslice t = getTimeslice(thresholdTimesliceName);
        if (t != null)
            retVal = (int) t.getStartTime();
        return retVal;
    }

    public int getThresholdPercentileEndTime()
    {
        int retVal = 0;
        Timeslice t = getTimeslice(thresholdTimesliceName);
        if (t != null)
            retVal = (int) t.getEndTime();
        return retVal;
    }

    /**
     * Only the value for the active mode counts: absolute mode needs threshold set, percentile
     * mode needs thresholdPercentile set, each compared with NO_VALUE.
     */
    public boolean hasThreshold()
    {
        if (absoluteThreshold && threshold == NO_VALUE)
            return false;
        if (!absoluteThreshold && thresholdPercentile == NO_VALUE)
            return false;
        return true;
    }

    @Override
    public void copyStatistics()
    {
        //write the table as tab-separated text to the clipboard
        StringBuffer sb = new StringBuffer();
        KineticsController kc = getKineticsController();
        // Reads the table shown in the open kinetics panel, so the output matches what the user
        // sees; only cell values are copied, not column names.
        TableModel model = kc.getKineticsPanel().getKineticsPanelSet().getKineticsTablePanel().getTable().getModel();
        int rowCount = model.getRowCount();
        int colCount = model.getColumnCount();
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < colCount; j++) {
                sb.append(model.getValueAt(i, j));
                if (j < colCount - 1)
                    sb.append("\t");
            }
            sb.append("\n");
        }
        StringSelection stsel = new StringSelection(sb.toString());
        // The controller is passed as clipboard owner.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(stsel, kc);
    }

    @Override
    public String getStatisticsStatic()
    {
        StringBuffer sb = new StringBuffer();
        for (Timeslice t : getTimeslices()) {
            // The all-events slice is skipped unless it is the only slice, so a node with no user
            // slices still prints one line.
            if (t.getName().equals("allEventsTimeSlice") && getTimeslices().size() != 1)
                continue;
            // Each line reads "name (start - end), <peak label>: (peak time, peak value)".
            sb.append(t.getName() + " (" + t.getStatistic(KineticsStat.START_T) + " - " + t.getStatistic(KineticsStat.END_T));
            sb.append("), " + Statistic.PEAK.getPresentation() + ": (" + t.getStatistic(KineticsStat.PEAK_T) + ", "
                    + t.getStatistic(KineticsStat.PEAK) + ")\n");
        }
        return sb.toString();
    }

    @Override
    public String getStatisticsFJML()
    {
        Sample s = getSample();
        StringBuffer sb = new StringBuffer();
        for (Timeslice t : getTimeslices()) {
            if (t.isAllEvents())
                continue;
            // For each user slice, each kinetics statistic's description is followed by a
            // Statistic element, appended as its string form and tied to the slice by the "id"
            // attribute.
            for (Statistic stat : Statistic.KINETICS_STATISTICS) {
                sb.append(stat.getDescription(s, true, true));
                sb.append(": ");
                sb.append(getStatisticElement(stat, t.getName()));
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    private SElement getStatisticElement(Statistic stat, String tName)
    {
        SElement elem = new SElement("Statistic");
        setDatasetAttributes(elem);
        elem.setString("name", stat.getStatKey().toString());
        elem.setString("id", tName);
        return elem;
    }

    @Override
    public String getStatValueForParameter(String fId, String statName)
    {
        StatKey stat = StatKey.find(statName);
        // Count comes from the parent's event count; other statistics come from the named slice,
        // and an unknown or all-events slice gives an empty string.
        if (stat == StatKey.Count) {
            return Integer.toString(getParent().getCount());
        }
        Timeslice t = getTimeslice(fId);
        if (t != null && !t.isAllEvents())
            return t.getStatistic(stat.getStat());
        return "";
    }

    private void readAttributes(SElement elem)
    {
        // Most settings go straight into fields; yAuto, yMin and yMax use their setters so the
        // graph spec axis settings are restored as well.
        currentParameterName = elem.getAttributeValue("yAxis");
        String inp = elem.getString("statistic");
        statisticFormat = KineticsStatisticFormat.fromFJML(inp);
        percentile = elem.getAttributeValue("percentile");
        smoothing = KineticsSmoothing.fromFJML(elem.getString("smoothing"));
        absoluteThreshold = elem.getBool("absoluteThreshold");
        threshold = elem.getDouble("threshold");
        thresholdPercentile = elem.getDouble("thresholdPercentile");
        thresholdTimesliceName = elem.getString("thresholdTimesliceName");
        setYAuto(elem.getBool("yAuto"));
        setYMin(elem.getDouble("yMin"));
        setYMax(elem.getDouble("yMax"));
        colorIndex = elem.getInt("colorIndex");
    }


    private void writeAttributes(SElement elem)
    {
        // Written attribute names match those read in readAttributes, so a save and reload keeps
        // every setting, including the color cycle position.
        elem.setStringIf("yAxis", currentParameterName);
        elem.setString("statistic", getStatisticFormat().getFJML());
        elem.setString("percentile", getPercentile());
        elem.setString("smoothing", getSmoothing().getFJML());
        elem.setBool("absoluteThreshold", absoluteThreshold);
        elem.setDouble("threshold", getThreshold());
        elem.setDouble("thresholdPercentile", getThresholdPercentile());
        elem.setString("thresholdTimesliceName", getThresholdTimesliceName());
        elem.setBool("yAuto", hasYAuto());
        elem.setDouble("yMin", getYMin());
        elem.setDouble("yMax", getYMax());
        elem.setInt("colorIndex", colorIndex);
    }

    private void writeTimeslices(SElement elem)
    {
        for (Timeslice t : timeslices) {
            elem.addContent(t.getElement());
        }
    }

    @Override
    public void update(boolean force)
    {
        // The time series is refreshed only when a controller already exists; this method never
        // creates one.
        if (getSample() != null) {  //Check if have a data set.;  Do not check if we have input any parameters yet.
            //Check if we have any controller opened yet.
            if (fController != null)
                getKineticsController().updateTimeSeries();
        }
    }

    @Override
    public CoordinateTransformer makeCoordinateTransformer(GraphSpec spec)
    {
        // The spec argument is not used; the transformer comes from the controller, which is
        // created if needed.
        return getKineticsController().getCoordinateTransformer();
    }

    @Override
    public void postAdd()
    {
        this.setDirty();
    }

    @Override
    public boolean canAcceptParent(SampleNode parent)
    {
        // A parent is accepted only if its sample has the current Y axis parameter.
        if (parent == null || fGraphSpec == null)
            return false;
        String parameterName = fGraphSpec.getYAxisName();
        return parent.getSample().hasParameter(parameterName);
    }

    /**
     * Override to set Y-axis limits.
     */
    @Override
    public GraphSpec getGraphSpecForNewLEChart()
    {
        // New charts use the padded Y range, not fYMin/fYMax, with the current parameter as axis
        // and label.
        GraphSpec spec = super.getGraphSpecForNewLEChart();
        spec.setYAxisName(currentParameterName);
        spec.setYMin(paddedYMin);
        spec.setYMax(paddedYMax);
        spec.setYLabel(currentParameterName);
        return spec;
    }

    protected class TimesliceComparator implements Comparator<Timeslice>
    {
        @Override
        public int compare(Timeslice o1, Timeslice o2)
        {
            // Equal slices compare as 0; otherwise the earlier start comes first, and with equal
            // starts the larger end comes first, e.g. [10,50] sorts before [10,30].
            if (o1.equals(o2))
                return 0;
            else if (o1.getStartTime() < o2.getStartTime() || o1.getStartTime() == o2.getStartTime() && o1.getEndTime() > o2.getEndTime())
                return -1;
            else
                return 1;
        }
    }

}
