/*
 * Holds the configuration and computed layout of a plate view: which sample group is shown, the
 * display mode, and the statistics mapped to visual targets such as heatmaps or Chernoff face
 * features. refresh rebuilds the well map from the group's samples, keyed by each sample's well
 * ID, derives the plate size from the largest row and column used, and gathers configuration
 * errors. It must therefore run before getSample, getPlateDimensions or getConfigurationErrors
 * reflect the current group. Setters that change what is shown dispatch a PlateDisplayEvent
 * through the delegate, marked structural for a group change and well-level otherwise.
 */
package com.zaldaza.layout.presentation.models;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.HeatmapRange;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.event.EventDelegate;
import com.zaldaza.lib.grids.Cell;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.misc.Filter;
import com.zaldaza.lib.xml.FCMLable;
import com.zaldaza.lib.xml.FJMLUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlateDisplayModel {
    /**
     * Error keys added by fillSampleWellMap, one for a repeated well and one for a sample with no
     * well ID.
     */
    private static final ErrorKey MULTIPLE_SAMPLES_SAME_WELLID = new ErrorKey("dlog.platedisplaymodel.multiple.error");
    private static final ErrorKey SAMPLES_WITHOUT_WELLID = new ErrorKey("dlog.platedisplaymodel.samples.error");

    private String fGroupName;
    private DisplayMode fDisplayMode;
    private boolean fShowSampleName = false;
    private Workspace fWorkspace;
    private List<PlateDisplayStatistic> fStatistics = new ArrayList<PlateDisplayStatistic>();
    /**
     * Plate size computed by refresh; null before any refresh, after clear, or when no sample has
     * a well.
     */
    private Dimension fCalculatedDimensions;
    /**
     * Errors from the last refresh; the list is emptied and refilled in place, so callers holding
     * the list returned by getConfigurationErrors see it change.
     */
    private List<ErrorKey> fConfigErrors = new ArrayList();

    /**
     * Maps each occupied well to its sample, holding at most one sample per well: the first one in
     * list order.
     */
    private Map<Cell, Sample> fWellMap = new HashMap<Cell, Sample>();
    private EventDelegate<PlateDisplayEvent> fDelegate = new EventDelegate<PlateDisplayEvent>();

    /**
     * Sample IDs of the group as of the last refresh; null before any refresh.
     */
    private List<String> currentGroupSamples = null;

    public PlateDisplayModel(Workspace ws) {
        fWorkspace = ws;
    }

    public PlateDisplayModel(SElement e, Workspace ws) {
        fWorkspace = ws;
        setElement(e);
    }

    public void setGroupName(String groupName) {
        // Assigns the name and fires a structural event on every call, even when the name is
        // unchanged; the well map is not rebuilt until refresh runs.
        fGroupName = groupName;
        fireEvent(PlateDisplayEvent.Influence.STRUCTURAL);
    }

    public String getGroupName() {
        return fGroupName;
    }

    public Group getGroup() {
        String groupName = getGroupName();
        // An empty or null group name yields no group without consulting the group manager.
        if (StringUtil.isEmpty(groupName))
            return null;
        return getWorkspace().getGroupMgr().findGroup(groupName);
    }

    public List<PlateDisplayStatistic> getStatistics() {
        return fStatistics;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        DisplayMode prevMode = fDisplayMode;
        fDisplayMode = displayMode;
        // A well event is fired only when the new mode differs from the previously stored value.
        if (!StringUtil.areEqual(prevMode, fDisplayMode)) {
            fireEvent(PlateDisplayEvent.Influence.WELLS);
        }
    }

    public DisplayMode getDisplayMode() {
        // An unset mode reads as HEATMAP, which is also what getElement writes in that case.
        return fDisplayMode == null ? DisplayMode.HEATMAP : fDisplayMode;
    }

    public void setShowSampleName(boolean showSampleName) {
        boolean prevShowSample = fShowSampleName;
        fShowSampleName = showSampleName;
        if (prevShowSample != fShowSampleName) {
            fireEvent(PlateDisplayEvent.Influence.WELLS);
        }
    }

    public boolean isShowSampleName() {
        return fShowSampleName;
    }

    public boolean isVisible(PlateDisplayStatistic.DisplayTarget target) {
        if (target == null)
            return false;
        // A target is visible only when the current mode is among the target's modes; a null
        // target is never visible.
        return ArrayUtil.contains(target.getRelaventModes(), getDisplayMode());
    }

    public void clearDisplayTarget(PlateDisplayStatistic.DisplayTarget target) {
        for (PlateDisplayStatistic stat : getStatistics()) {
            if (stat.getDisplayTarget() == target)
                stat.setDisplayTarget(null);
        }
    }

    public void setDisplayTarget(PlateDisplayStatistic stat, PlateDisplayStatistic.DisplayTarget target) {
        // Clearing first means that, through this method, a target is held by at most one
        // statistic: any other statistic using it loses it before this one takes it.
        clearDisplayTarget(target);
        stat.setDisplayTarget(target);
    }

    public PlateDisplayStatistic.DisplayTarget getUnusedDisplayTarget() {
        // Starts from all targets of the current mode and removes those held by any statistic. It
        // returns whichever remaining target the HashSet yields first, so declaration order does
        // not decide the pick, and it returns null when every target is taken.
        Set<PlateDisplayStatistic.DisplayTarget> available = new HashSet<PlateDisplayStatistic.DisplayTarget>(getDisplayMode().getDisplayTargets());
        for (PlateDisplayStatistic stat : getStatistics()) {
            available.remove(stat.getDisplayTarget());
        }
        Iterator<PlateDisplayStatistic.DisplayTarget> it = available.iterator();
        if (it.hasNext())
            return it.next();
        return null;
    }

    public void removeUnusedStatistics() {
        // Drops statistics whose target is null or belongs to another mode; for example, after
        // switching to CHERNOFF_FACE a statistic on HEATMAP1 is removed. No event is fired.
        ArrayUtil.remove(getStatistics(), new Filter<PlateDisplayStatistic>() {
            public boolean accept(PlateDisplayStatistic arg) {
                return !isVisible(arg.getDisplayTarget());
            }
        });
    }

    public Workspace getWorkspace() {
        return fWorkspace;
    }

    public EventDelegate<PlateDisplayEvent> getDelegate() {
        return fDelegate;
    }

    public void notifyStatisticsChanged() {
        fireEvent(PlateDisplayEvent.Influence.WELLS);
    }

    protected void fireEvent(PlateDisplayEvent.Influence i) {
        // All change notifications pass through here, with this model as the event source.
        fDelegate.dispatch(new PlateDisplayEvent(this, i));
    }

    public String getElementName() {
        return "PlateDisplayModel";
    }

    /**
     * Only the group name, mode and statistics are written; wells and dimensions are recomputed by
     * refresh.
     */
    public SElement getElement() {
        SElement result = new SElement(getElementName());
        result.setString("groupName", fGroupName);
        result.setString("displayMode", getDisplayMode().toFCML());
        SElement stats = new SElement("Statistics");
        for (PlateDisplayStatistic stat : fStatistics) {
            stats.addContent(stat.getElement());
        }
        result.addContent(stats);
        return result;
    }

    public void setElement(SElement e) {
        // Replaces the statistics, group and mode without firing events or refreshing, so the well
        // map stays as it was until refresh runs.
        fStatistics.clear();
        fGroupName = e.getString("groupName");
        fDisplayMode = FJMLUtil.find(e.getAttribute("displayMode"), DisplayMode.values());

        SElement sc = e.getChild("Statistics");
        if (sc != null) {
            for (SElement se : (List<SElement>) (List) sc.getChildren()) {
                fStatistics.add(new PlateDisplayStatistic(se));
            }
        }
    }

    public Dimension getPlateDimensions() {
        return fCalculatedDimensions;
    }

    /**
     * Synchronized with isGroupContentChanged so the remembered ID list is not read while it is
     * being replaced. Errors are gathered in a local list and appended only after clear has
     * emptied the stored list.
     */
    public synchronized void refresh() {
        clear();
        List<ErrorKey> configErrors = new ArrayList<ErrorKey>();

        SampleList samples = getSamples();
        currentGroupSamples = samples.getIDs(); //remembered so isGroupContentChanged can detect changes to the group
        // An empty group adds a No Samples error and leaves the well map empty, so the dimensions
        // become null.
        if (samples.isEmpty()) {
            configErrors.add(new ErrorKey("No Samples"));
        }

        configErrors.addAll(fillSampleWellMap(samples, fWellMap));

        fCalculatedDimensions = estimatePlateDimensions(fWellMap);

        fConfigErrors.addAll(configErrors);
    }

    public synchronized boolean isGroupContentChanged() {
        // Compares the IDs remembered at the last refresh with the group's current IDs, letting a
        // caller decide whether refresh is needed.
        return !ArrayUtil.areEqual(currentGroupSamples, getSamples().getIDs());
    }

    /**
     * Also resets each statistic's cached values and heatmap range, so colors have to be set again
     * after a refresh.
     */
    protected void clear() {
        fWellMap.clear();
        fConfigErrors.clear();
        for (PlateDisplayStatistic stat : getStatistics()) {
            stat.clear();
        }
        fCalculatedDimensions = null;
    }

    /**
     * Wells are zero-based, so each size is the largest index plus one: wells at row 0 column 0
     * and row 7 column 11 give 8 rows and 12 columns. The Dimension's width holds the row count
     * and its height the column count.
     */
    protected Dimension estimatePlateDimensions(Map<Cell, Sample> wellMap) {
        int rows = 0;
        int columns = 0;
        for (Cell w : wellMap.keySet()) {
            rows = Math.max(rows, w.getRow() + 1);
            columns = Math.max(columns, w.getColumn() + 1);
        }
        if (rows == 0 || columns == 0)
            return null;
        return new Dimension(rows, columns);
    }

    /**
     * Walks the samples in list order. A sample without a well ID adds an error and is skipped. A
     * sample whose well is already taken adds an error, and the earlier sample keeps the well.
     */
    protected List<ErrorKey> fillSampleWellMap(List<Sample> samples, Map<Cell, Sample> wellMap) {
        List<ErrorKey> configErrors = new ArrayList<ErrorKey>();
        for (final Sample sample : samples) {
            WellID w = sample.getWellID();
            if (w == null) {
                SAMPLES_WITHOUT_WELLID.addToList(configErrors);
                continue;
            }
            if (wellMap.containsKey(w)) {
                MULTIPLE_SAMPLES_SAME_WELLID.addToList(configErrors);
                continue;
            }
            wellMap.put(w, sample);
        }
        return configErrors;
    }

    public SampleList getSamples() {
        Group group = getGroup();
        // With no group an empty list is returned, so refresh and hasData treat the plate as
        // having no samples.
        if (group == null)
            return new SampleList();
        return group.getSampleList();
    }

    public boolean hasData() {
        return !getSamples().isEmpty();
    }

    public Sample getSample(Cell w) {
        return fWellMap.get(w);
    }

    public PlateDisplayStatistic findStat(StatisticNode node) {
        // Linear search by statistic node path; the first matching statistic wins.
        for (PlateDisplayStatistic stat : getStatistics()) {
            if (stat.matches(node))
                return stat;
        }
        return null;
    }

    public List<ErrorKey> getConfigurationErrors() {
        return fConfigErrors;
    }

    public boolean hasErrors() {
        return !fConfigErrors.isEmpty();
    }

    public void applyStatistics(List<StatisticNode> statList) {
        List<PlateDisplayStatistic> unusedStats = new ArrayList<PlateDisplayStatistic>();
        // Each node reuses the statistic with the same path, or gets a new one appended with a
        // default heatmap range. The collected list keeps node order, and a node repeated in
        // statList finds the statistic created for its first occurrence.
        for (final StatisticNode node : statList) {
            PlateDisplayStatistic probablyNullStat = findStat(node);
            if (probablyNullStat != null) {
                unusedStats.add(probablyNullStat);
            } else {
                PlateDisplayStatistic nonNullStat = new PlateDisplayStatistic(node, new HeatmapRange());
                unusedStats.add(nonNullStat);
                fStatistics.add(nonNullStat);
            }
        }
        int availibleDisplays = unusedStats.size();
        // Targets are assigned only when at least one node was given; an empty list changes
        // nothing and fires no event.
        if (availibleDisplays > 0) {
            DisplayMode mode = getDisplayMode();
            switch (mode) {
                // Heatmap mode uses just the first two statistics: with three nodes, the first
                // takes HEATMAP1, the second HEATMAP2, and the third keeps whatever target it had.
                case HEATMAP:
                    PlateDisplayStatistic stat = unusedStats.get(0);
                    setDisplayTarget(stat, PlateDisplayStatistic.DisplayTarget.HEATMAP1);

                    if (availibleDisplays > 1) {
                        PlateDisplayStatistic stat2 = unusedStats.get(1);
                        setDisplayTarget(stat2, PlateDisplayStatistic.DisplayTarget.HEATMAP2);
                    }
                    break;
                // Face mode gives each statistic in turn a target that no statistic holds yet,
                // stopping once all ten face targets are taken.
                case CHERNOFF_FACE:
                    for (PlateDisplayStatistic availableStat : unusedStats) {
                        PlateDisplayStatistic.DisplayTarget target = getUnusedDisplayTarget();
                        if (target == null)
                            break;
                        availableStat.setDisplayTarget(target);
                    }
                    break;
            }
            notifyStatisticsChanged();
        }
    }


    /**
     * Change notice sent to delegate listeners; its influence separates group changes from mode,
     * label and statistic changes.
     */
    public static class PlateDisplayEvent extends EventObject {
        private Influence fInf;

        public PlateDisplayEvent(PlateDisplayModel model, Influence inf) {
            super(model);
            fInf = inf;
        }

        public boolean isStructuralInfluence() {
            return fInf == Influence.STRUCTURAL;
        }

        public boolean isWellInfluence() {
            return fInf == Influence.WELLS;
        }

        enum Influence {
            STRUCTURAL,
            WELLS,

        }
    }

    /**
     * Display modes, persisted by their dictionary key string and shown by that key's looked-up
     * text.
     */
    public enum DisplayMode implements FCMLable, TextPresentable {
        HEATMAP("le.plate.display.mode.heatmap"),
        CHERNOFF_FACE("le.plate.display.mode.chernoffface");

        private final DictKey fKey;

        DisplayMode(String key) {
            fKey = new DictKey(key);
        }

        public String toFCML() {
            return fKey.getKeyString();
        }

        public String getPresentationString() {
            return fKey.lookup();
        }

        public List<PlateDisplayStatistic.DisplayTarget> getDisplayTargets() {
            // Derived from each target's declared modes, so HEATMAP yields HEATMAP1 and HEATMAP2,
            // and CHERNOFF_FACE yields the ten face targets.
            return ArrayUtil.filter(PlateDisplayStatistic.DisplayTarget.values(),
                    new Filter<PlateDisplayStatistic.DisplayTarget>() {
                        public boolean accept(PlateDisplayStatistic.DisplayTarget arg) {
                            return ArrayUtil.contains(arg.getRelaventModes(), DisplayMode.this);
                        }
                    });
        }

    }
}
