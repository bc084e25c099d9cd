/*
 * Runs a cell cycle model on the DNA parameter of its parent population and can place G1, G2 and
 * S-phase range gates under that population. A CCProfile holds the settings, and the node's change
 * delegate listens to it. Events from the current profile mark this node and its sample node
 * dirty. shallowUpdate recalculates only while the node is dirty: it sends an engine query and
 * stores the model or its CCException in analysisResult. It then creates, moves or removes the
 * phase gates, depending on the profile's auto-gate flag. The profile, the last analysis and the
 * gate-name map are written to and restored from XML, and the statistics feed table columns and
 * text descriptions.
 */
package com.zaldaza.fensaza.cellcycle;

import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.cellcycle.engine.CCModelAnalysis;
import com.zaldaza.fensaza.cellcycle.events.AnalysisChangeEvent;
import com.zaldaza.fensaza.cellcycle.gates.CCPopNode;
import com.zaldaza.fensaza.cellcycle.model.CCException;
import com.zaldaza.fensaza.cellcycle.model.CCProfile;
import com.zaldaza.fensaza.cellcycle.model.CCStatResultSet;
import com.zaldaza.fensaza.cellcycle.ui.CCController;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.PlatformNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.event.ChangeDelegate;
import com.zaldaza.lib.event.FJChangeEvent;
import com.zaldaza.lib.event.FJChangeListener;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.event.ListenableDelegate;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.iteration.SIteration;
import com.zaldaza.lib.misc.Result;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

/**
 * The nexus of Cell Cycle analysis.
 */
public class CCNode extends PlatformNode {
    /**
     * Upper bound for getChannelRange, which returns the smaller of this value and the DNA
     * transform maximum.
     */
    public static final int HISTOGRAM_CHANNELS = 1024;
    public static final DictKey CELL_CYCLE = new DictKey("plat.cc.name");
    public static final DictKey WATSON_TIP = new DictKey("plat.cc.selectwatson.tooltip");
    public static final DictKey DJF_SYNCH_TIP = new DictKey("plat.cc.syncpeak.tooltip");
    public static final DictKey DJF_TIP = new DictKey("plat.cc.selectdjf.tooltip");
    public static final DictKey CC_GATES_TIP = new DictKey("plat.cc.creategates.tooltip");
    public static final DictKey DRAW_SUM_TIP = new DictKey("plat.cc.showmodel.tooltip");
    public static final DictKey DRAW_COMPS_TIP = new DictKey("plat.cc.drawcomponents.tooltip");
    public static final DictKey FILL_COMPS_TIP = new DictKey("plat.cc.fillcomponents.tooltip");
    public static final DictKey RESET_TIP = new DictKey("plat.cc.name");
    public static final DictKey G1_TIP = new DictKey("plat.cc.colorg1.tooltip");
    public static final DictKey G2_TIP = new DictKey("plat.cc.colorg2.tooltip");
    public static final DictKey S_TIP = new DictKey("plat.cc.colorsphase.tooltip");
    public static final DictKey SUM_TIP = new DictKey("plat.cc.colorsum.tooltip");
    /**
     * Keys of gateNames and the gateType values passed to createGate; createGate treats any value
     * other than the G1 and G2 keys as the S phase.
     */
    private static final String g1Population = "G1";
    private static final String g2Population = "G2";
    private static final String sPhasePopulation = "S";
    /**
     * Registered with the current profile's delegate in setProfile, so profile events reach the
     * listener added in the constructor; outside code only gets a listen-only view of it through
     * getDelegate.
     */
    private final ChangeDelegate delegate = new ChangeDelegate(this);
    private CCProfile profile;
    /**
     * Holds either the last computed model or the CCException that stopped it; stays null until
     * the first calculation or an XML restore.
     */
    private Result<CCModelAnalysis> analysisResult;
    /**
     * Maps the population key ("G1", "G2", "S") to the name of the gate node under the parent
     * population; removeGates and getElementShallow both read it.
     */
    private Map<String, String> gateNames = new HashMap<String, String>();
    private List<CCPopNode> children = new ArrayList<CCPopNode>();
    /**
     * Makes concurrent shallowUpdate calls take turns, so one calculation and gate update finishes
     * before the next starts.
     */
    private final Object fUpdateLock = new Object();

    public boolean isCellCycle() {
        return true;
    }


    /**
     * Creates the controller on first use and caches it in the inherited field; reset depends on
     * this to obtain a graph spec.
     */
    public CCController getCellCycleController() {
        if (fController == null) {
            fController = new CCController(this);
        }
        return (CCController) fController;
    }

    public void setController(CCController cc) {
        fController = cc;
    }

    /**
     * The listener calls getProfile() each time an event arrives, so after setProfile swaps
     * profiles only events from the new profile mark the node dirty. Events caused by an
     * AnalysisChangeEvent fire an update to listeners instead.
     */
    protected CCNode(Workspace workspace) {
        super(workspace);
        delegate.add(new FJChangeListener() {
            public void fjEvent(FJChangeEvent fje) {
                if (fje.hasSource(getProfile())) {
                    markDirty();
                }
                if (fje.hasCauseOfType(AnalysisChangeEvent.class)) {
                    fireUpdate();
                }
            }
        });
    }

    /**
     * The profile's parameter is the first sample parameter that matches a DNA name from
     * preferences, or null if none matches; the profile is then initialised from the workspace
     * preferences.
     */
    public CCNode(Workspace workspace, Sample sample) {
        this(workspace);
        CCProfile p = new CCProfile(this);
        p.setParameter(findDNAParameter(sample));
        setProfile(p);
        getProfile().init(getWorkspace().getPrefs());
    }

    public CCNode(Workspace workspace, SElement e) {
        this(workspace);
        setElement(e);
    }

    @Override
    public void postAdd() {
        markDirty();
    }
    /**
     * For example, a transform maximum of 262144 yields 1024, while a maximum of 256 yields 256;
     * the maximum is truncated to an int before the comparison.
     */
    public int getChannelRange() {
        return Math.min(HISTOGRAM_CHANNELS, (int) getDNATransform().getMax());
    }

    /**
     * The owning sample node is flagged as well, so the change is seen at sample level; when there
     * is no sample node, only this node is flagged.
     */
    protected void markDirty() {
        setDirty();
        SampleNode p = getSampleNode();
        if (p != null) {
            p.setDirty();
        }
    }

    public ListenableDelegate<FJChangeEvent> getDelegate() {
        return delegate.getListenOnly();
    }

    @Override
    public AbstractController open(Workspace workspace) {
        CCController controller = getWorkspace().getWinListMgr().findAndShow(this, CCController.class);
        if (controller != null) {
            return controller;
        }
        controller = new CCController(this);
        controller.init(null);
        controller.buildGUI(WindowManager.getShoulderLocation(workspace.getJFrame()));
        controller.eval();
        controller.getFrame().setVisible(true);
        return controller;
    }

    /**
     * Unlike the sample constructor, this does not initialise the new profile from preferences. It
     * then takes the graph spec from the cached controller, creating that controller if needed.
     */
    public void reset(Sample sample) {
        CCProfile p = new CCProfile(this);
        p.setParameter(findDNAParameter(sample));
        setProfile(p);
        fGraphSpec = getCellCycleController().getGraphSpec();
    }

    public CCProfile getProfile() {
        return profile;
    }

    /**
     * Setting the same instance again does nothing. Otherwise the delegate is detached from the
     * old profile so its events stop marking this node dirty. A null argument becomes a blank
     * profile, so the field is non-null after any call. Listeners are told through a
     * ProfileChangeEvent.
     */
    synchronized protected void setProfile(CCProfile p) {
        if (profile == p) {
            return;
        }
        if (profile != null) {
            profile.getDelegate().remove((FJEventListener) delegate);
        }
        if (p == null) {
            p = new CCProfile(this);
        }
        profile = p;
        profile.getDelegate().add((FJEventListener) delegate);
        delegate.dispatch(profile.new ProfileChangeEvent(null));
    }

    /**
     * Null both before the first calculation and when the last calculation failed;
     * getAnalysisError tells those cases apart.
     */
    public CCModelAnalysis getAnalysis() {
        return (analysisResult == null) ? null : analysisResult.get();
    }

    public Throwable getAnalysisError() {
        return (analysisResult == null) ? null : analysisResult.getError();
    }


    public List<? extends AppNode> getChildren() {
        return Collections.unmodifiableList(children);
    }


    /**
     * Needs a selected model and a parent population, and throws CCException without them. The
     * request wraps the parent population together with the full profile element,
     * getElement(true), unlike the element used for saving.
     */
    protected SElement createQueryElement() throws CCException {
        if (getProfile().getModel() == null) {
            throw new CCException("No CellCycle model type selected");
        }
        PopNode popNode = getParentPop();
        if (popNode == null) {
            throw new CCException("Invalid parent node");
        }

        SElement ect = profile.getElement(true);

        return new EngineRequestElement(popNode, ect);
    }

    /**
     * Calculates the model based on the profile and node settings.
     */
    public CCModelAnalysis calculate() throws CCException {
        // The result is read from the callback as soon as executeQuery returns, so the query must
        // have finished by then. A missing result, or one without a FcmlQuery/CellCycleResult
        // child, ends in the CCException below.
        SimpleQueryCallback cb = new SimpleQueryCallback();
        getSample().setNoFastPreview();
        new Query(createQueryElement(), cb).executeQuery();
        SElement result = cb.getResultElement();
        if (result != null) {
            result = result.getChildDeep("FcmlQuery", "CellCycleResult");
            if (result != null) {
                return new CCModelAnalysis(result);
            }
        }
        throw new CCException("Unable to calculate model based on inputs");
    }

    // returns the prefix of the population name , it is the same one for all
    private String getGateNamePrefix() {
        // For a model named "Model1" on parameter "FL2-A", this returns "Model1-FL2-A", and the G1
        // gate is named "Model1-FL2-A-G1".
        String name = "";
        String modelName = getProfile().getModel().getModelName();
        String param = getProfile().getParameter();

        name += modelName + "-" + param;
        return name;
    }

    private String getG1GateName() {
        return getGateNamePrefix() + "-G1";
    }

    private String getG2GateName() {
        return getGateNamePrefix() + "-G2";
    }

    private String getSPhaseGateName() {
        return getGateNamePrefix() + "-S";
    }

    /**
     * Looks up each stored gate name under the parent population and removes the nodes it finds.
     * The map is cleared even for names that no longer match a node. A parent population is
     * required.
     */
    private void removeGates() {
        PopNode pop = getParentPop();
        for (String gateName : gateNames.values()) {
            AppNode n = pop.findChild(gateName);
            if (n != null) {
                pop.removeAnalysisNode(n, false);
            }
        }
        gateNames.clear();
    }

    /**
     * Does nothing without an analysis. If no phase is selected for gating, it shows a notice and
     * creates no gates.
     */
    protected void updateGates() {
        if (getAnalysis() == null) {
            return;
        }

        CCProfile profile = getProfile();
        if (!profile.isGateG1() && !profile.isGateG2() && !profile.isGateS()) {
            String text = new DictKey("plat.cellcycle.noautogate").lookup();
            SDialogs.notify(text);
            return;
        }

        // getGateBoundaries returns G1 then G2, so the length checks only guard the indexing.
        Range[] g1g2 = getGateBoundaries();
        Range g1 = g1g2.length > 0 ? g1g2[0] : null;
        Range g2 = g1g2.length > 1 ? g1g2[1] : null;

        // default gate Y level
        double gateYLevel = 0.5;
        PopNode n = null;

        if (profile.isGateG1() && g1 != null) {
            Color color = (Color) getWorkspace().getPrefs().get((BaseDescriptor) FJPrefsFJML.CellCycle.G1);
            n = createGate(g1Population, g1, gateYLevel, color);
        }

        // G2 sits at y-level 0.6 and S at 0.55, against 0.5 for G1, so the three gates start at
        // different heights.
        if (profile.isGateG2() && g2 != null) {
            double yLevel = gateYLevel + 0.1;
            Color color = (Color) getWorkspace().getPrefs().get((BaseDescriptor) FJPrefsFJML.CellCycle.G2);
            n = createGate(g2Population, g2, yLevel, color);

        }

        // The S gate fills the gap between the G1 upper bound and the G2 lower bound. For example,
        // G1 [80, 120] and G2 [180, 220] give min 120 and max 180 - 120 = 60, so S spans 120 to
        // 180. If the G1 and G2 ranges overlap, Send comes out below Sstart.
        if (profile.isGateS() && g1 != null && g2 != null) {
            double min = g1.getMax();
            double max = g2.getMin() - g1.getMax();
            double Sstart = min;
            double Send = Sstart + max;
            double yLevel = gateYLevel + 0.05;
            Color color = (Color) getWorkspace().getPrefs().get((BaseDescriptor) FJPrefsFJML.CellCycle.S);
            n = createGate(sPhasePopulation, new Range(Sstart, Send), yLevel, color);
        }
    }


    /**
     * Returns the linear transform of the DNA parameter.
     */
    public LinearTransform getDNATransform() {
        // Returns null when there is no sample or the profile's parameter is not in it. A
        // non-linear transform is replaced by a linear one over the same range, so channel
        // calculations stay linear.
        Sample sample = getSample();
        if (sample == null) {
            return null;
        }

        GParameter gparam = sample.getParameter(profile.getParameter());
        if (gparam == null) {
            return null;
        }

        Transform t = gparam.getTransform();
        if (t instanceof LinearTransform) {
            return (LinearTransform) t;
        } else {
            return new LinearTransform(t.getRange());
        }
    }

    public String getElementName() {
        return "CellCycle";
    }

    /**
     * Adds the profile as a "profile" child, the analysis element if there is one, and a "Gates"
     * list of population/name pairs; setElement reads back exactly these children.
     */
    public SElement getElementShallow() {
        SElement e = super.getElementShallow();
        SElement profileElement = getProfile().getElement(false);
        profileElement.setName("profile");
        e.addContent(profileElement);

        CCModelAnalysis a = getAnalysis();
        if (a != null) {
            e.addContent(a.getElement());
        }

        if (!gateNames.isEmpty()) {
            SElement gs = new SElement("Gates");
            e.addContent(gs);
            for (String s : gateNames.keySet()) {
                SElement aGate = SElement.withAttrs("Gate", "population", s, "name", gateNames.get(s));
                gs.addContent(aGate);
            }
        }
        return e;
    }

    /**
     * The profile goes through setProfile, so listeners hear of the change. A stored analysis is
     * restored as a successful result without recalculation. Gate names are added to the existing
     * map rather than replacing it.
     */
    protected void setElement(SElement e) {
        super.setElement(e);
        SElement p = e.getChild("profile");
        if (p != null) {
            setProfile(new CCProfile(p, this));
        }

        SElement a = e.getChild("CellCycleResult");
        if (a != null) {
            CCModelAnalysis ccma = new CCModelAnalysis(a);
            analysisResult = new Result<CCModelAnalysis>(ccma);
        }

        SElement gates = e.getChild("Gates");
        if (gates != null) {
            for (SElement g : (List<SElement>) (List) gates.getChildren()) {
                gateNames.put(g.getString("population"), g.getString("name"));
            }
        }
    }


    @Override
    public Icon getRowIcon() {
        return WorkspaceIcons.cellcycleIcon;
    }

    public boolean isPlatformNode() {
        return true;
    }

    /**
     * Use StatKey.ccSTATISTICS to build the column names for the table.
     * If this node's profile isSyncPeak - then return all columns. If not we remove the 2 entries that involve
     * peak synchronization (SYNC_MEAN and SYNC_PERCENT) from the list.
     */
    @Override
    public List<ColumnSpec> getColumnSpecList(SIteration i) {
        // With sync-peak off, SYNC_MEAN and SYNC_PERCENT are skipped. A list holding those two
        // plus G1_MEAN would then produce a single column.
        List<ColumnSpec> retList = new ArrayList<ColumnSpec>(StatKey.ccSTATISTICS.length);
        boolean isPeakSync = this.getProfile().isSyncPeak();
        for (StatKey sn : StatKey.ccSTATISTICS) {
            if (isPeakSync || (StatKey.SYNC_MEAN != sn && StatKey.SYNC_PERCENT != sn)) {
                ColumnSpec c = new ColumnSpec(this, new Statistic(sn), "", "");
                retList.add(c);
            }
        }
        return retList;
    }

    @Override
    public String findStatNodeValue(ColumnSpec columnSpec) {
        // A column without a statistic name, or a NaN value, shows the N/A string. A node with no
        // analysis yet, including one whose calculation failed, shows the no-value string.
        StatKey statName = columnSpec.getStatisticName();
        if (statName == null) {
            return FJPrefs.getNAString();
        }

        CCModelAnalysis analysis = getAnalysis();
        if (analysis == null) {
            return FJPrefs.getNoValueString();
        }

        double value = analysis.getStatistics().getValue(statName);
        if (Double.isNaN(value)) {
            return FJPrefs.getNAString();
        }

        return getWorkspace().getFormatter().formattedDouble(value);
    }

    @Override
    public void update(boolean force) {
        shallowUpdate();
        if (force) {
            fireUpdate();
        }
    }

    /**
     * Returns true only when a new analysis was computed. A CCException is stored as the result,
     * and the method returns false. The finally block marks the node clean in every case, so a
     * failing model is not retried until something marks it dirty again. With auto-gate on, gates
     * are updated and the workspace redrawn; with it off, earlier gates are removed.
     */
    public boolean shallowUpdate() {
        if (!isDirty()) {
            return false;
        }

        try {
            synchronized (fUpdateLock) {
                analysisResult = new Result<CCModelAnalysis>(calculate());
                if (getProfile().isAutoGate()) {
                    updateGates();
                    getWorkspace().inval();
                } else {
                    removeGates();
                }
            }
        } catch (CCException e) {
            analysisResult = new Result<CCModelAnalysis>(e);
            return false;
        } finally {
            setClean();
        }
        return true;
    }

    /**
     * Names are tried in preference order and trimmed; names shorter than three characters are
     * skipped. The first sample parameter whose name contains a candidate wins, and null means
     * nothing matched.
     */
    protected String findDNAParameter(Sample sample) {
        String dnaSearchStrings[] = getPrefs().getDNANames();
        for (String name : dnaSearchStrings) {
            String trimName = name.trim();
            if (trimName.length() >= 3) {
                GParameter gparam = sample.findParameterContaining(trimName);
                if (gparam != null) {
                    return gparam.getName();
                }
            }
        }
        return null;
    }


    public FigList makeForegroundLayoutFigs(CoordinateTransformer ct, Editor editor, LEChartController descr) {
        // No static figures below sample node
        return null;
    }


    public String getStatisticsStatic() {
        return "";
    }

    /**
     * Builds one line per statistic in the form "description: <Statistic element>". The "% <" and
     * "% >" in the sub-G1 and super-G2 descriptions become "% less" and "% greater". Returns an
     * empty string without an analysis.
     */
    public String getStatisticsFJML() {
        Sample sample = getSample();
        StringBuffer statDesc = new StringBuffer();

        if (getAnalysis() == null) {
            return "";
        }

        for (Statistic s : getAnalysis().getStatistics().getList()) {
            String sDesc = s.getDescription(sample, true, true);
            if (s.getStatKey() == StatKey.SUB_G1_PERCENT) {
                sDesc = sDesc.replace("% <", "% less");
            }
            if (s.getStatKey() == StatKey.SUPER_G2_PERCENT) {
                sDesc = sDesc.replace("% >", "% greater");
            }
            statDesc.append(sDesc).append(": ").append(getStatisticElement(s).toString().trim()).append("\n");
        }

        return statDesc.toString();
    }

    /**
     * The element carries this node's dataset attributes plus the statistic key name.
     */
    private SElement getStatisticElement(Statistic s) {
        SElement statistic = new SElement("Statistic");
        setDatasetAttributes(statistic);
        statistic.setString("name", s.getStatKey().toString());
        return statistic;
    }

    @Override
    public String getStatValueForParameter(String paramName, String statName) {
        FJNumberFormatter formatter = getWorkspace().getFormatter();
        StatKey statKey = StatKey.find(statName);
        if (statKey == StatKey.Count) {
            return Integer.toString(getParent().getCount());
        }
        CCStatResultSet set = getAnalysis() == null ? null : getAnalysis().getStatistics();
        return set == null ? "" : formatter.formattedDouble(set.getValue(statKey));
    }

    //todo untangle this and make it clearer, and re-use normal paths
    //- creates a finite range gate in given population with tinted color etc.
    // Create children (subpopulation gates) of the selected CC individual parent node
    private PopNode createGate(String gateType, Range g1g2Range, double gateYLevel, Color color) {

        Sample samp = getSample();
        if (samp == null) {
            return null;
        }

        // Label offsets differ by phase: G1 (0, -25), G2 (10, -10) and S (0, 60).
        int annoOffsetX = 0;
        int annoOffsetY = -25;
        String gateName = gateNames.get(gateType);
        String name = null;
        if (g1Population.equals(gateType)) {
            name = getG1GateName();
        } else if (g2Population.equals(gateType)) {
            name = getG2GateName();
            annoOffsetX = 10;
            annoOffsetY = -10;
        } else {
            name = getSPhaseGateName();
            annoOffsetY = -25 + 85;
        }

        // The first gate of a type takes the current prefix-based name; later calls look up the
        // name stored earlier.
        if (gateName == null) {
            gateName = name;
            gateNames.put(gateType, gateName);
        }

        PopNode parentPop = getParentPop();
        AppNode node = parentPop.findChild(gateName);
        PopNode pop = (node != null && node.isPopNode()) ? (PopNode) node : null;

        RangeGate g = null;
        // An existing gate node gets the new range and the current name. Storing that name means a
        // model or parameter change renames the gate instead of creating a second one.
        if (pop != null) {
            Gate gate = pop.getGate();
            RangeGate rangeGate = gate.isRange() ? (RangeGate) gate : null;
            if (rangeGate != null) {
                rangeGate.set(g1g2Range);
            }
            pop.setName(name);
            gateNames.put(gateType, name);

        } else {

            // Create the gate
            g = new RangeGate(parentPop, getProfile().getParameter());

            g.set(g1g2Range);

            // Give a useful default display so that the gate shows up nicely initially.
            g.setYLevelRatio(gateYLevel);
            if (color != null) {
                g.setTint(color);
                g.setTinted(true);
            }
            g.setAnnoOffset(new Point(annoOffsetX, annoOffsetY));

            // Create a node referencing the new gate
            GraphSpec graphSpec = getGraphSpec();
            if (graphSpec == null) {
                return null;
            }

            pop = NodeFactory.makePopNode(gateName, g, graphSpec.clone(samp), fWorkspace, samp);

            // Add this new gate node to the workspace
            parentPop.addAnalysisNode(pop);
        }

        pop.update(); // need this to update the pnl to be tinted

        return pop;
    }


    /**
     * Returns gate ranges to use for child gates.
     */
    private Range[] getGateBoundaries() {
        // Each SD is the CV percentage times the mean over 100. A G1 mean of 200 with a CV of 5
        // gives an SD of 10, so the range is 200 ± 2·10 = [180, 220]. A NaN SD falls back to 1,
        // but a NaN mean still yields a NaN range. The array always holds two entries.
        CCStatResultSet set = getAnalysis().getStatistics();
        StatKey g1Stat = StatKey.find(StatKey.G1_MEAN.lookup());
        StatKey g2Stat = StatKey.find(StatKey.G2_MEAN.lookup());
        StatKey g1CvStat = StatKey.find(StatKey.G1_CV.lookup());
        StatKey g2CvStat = StatKey.find(StatKey.G2_CV.lookup());

        double meanG1 = set.getValue(g1Stat);
        double meanG2 = set.getValue(g2Stat);
        double sdG1 = set.getValue(g1CvStat) * meanG1 / 100.0;
        if (new Double(sdG1).isNaN()) {
            sdG1 = 1;
        }
        double sdG2 = set.getValue(g2CvStat) * meanG2 / 100.0;
        if (new Double(sdG2).isNaN()) {
            sdG2 = 1;
        }

        double widths = 2.0; //two standard deviations on each side of the mean
        Range gate1Range = new Range(meanG1 - widths * sdG1, meanG1 + widths * sdG1);
        Range gate2Range = new Range(meanG2 - widths * sdG2, meanG2 + widths * sdG2);
        Range[] ranges = new Range[]{gate1Range, gate2Range};
        return ranges;
    }


    /**
     * Updates this node from a group element.
     */
    @Override
    public void updateFromGroup(SElement e) {
        // Reapplies the saved profile, analysis and gate names before updating.
        setElement(e);
        update();
    }

    @Override
    public void preRemove() {
        removeGates();
    }


    /**
     * This kind of node can accept layout editor drops.
     */
    @Override
    public boolean canAcceptLayoutEditorDrop() {
        return true;
    }
}
