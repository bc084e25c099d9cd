/*
 * Runs a proliferation model on a workspace node's parent population and keeps the result,
 * statistics and division gates together. Changes to the profile mark the node (and its sample
 * node) dirty. A later update sends the profile to the query engine and stores either the parsed
 * analysis or the failure. Statistic columns, formatted values and FJML text are read from that
 * stored analysis. Division gates are range gates on the parent population, and their names are
 * kept in a map so that they are serialised with the node and removed when the node is.
 */
package com.zaldaza.fensaza.proliferation;

import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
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
import com.zaldaza.fensaza.proliferation.engine.ProliferationModelAnalysis;
import com.zaldaza.fensaza.proliferation.events.ProliferationAnalysisChangeEvent;
import com.zaldaza.fensaza.proliferation.gates.ProliferationPopNode;
import com.zaldaza.fensaza.proliferation.model.ProliferationDivision;
import com.zaldaza.fensaza.proliferation.model.ProliferationException;
import com.zaldaza.fensaza.proliferation.model.ProliferationProfile;
import com.zaldaza.fensaza.proliferation.model.ProliferationStatResultSet;
import com.zaldaza.fensaza.proliferation.ui.ProliferationController;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.event.ChangeDelegate;
import com.zaldaza.lib.event.FJChangeEvent;
import com.zaldaza.lib.event.FJChangeListener;
import com.zaldaza.lib.event.ListenableDelegate;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.iteration.SIteration;
import com.zaldaza.lib.misc.Result;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

/** A platform node that runs a proliferation model on the parent population,
  * exposes its statistics and can create range gates for the divisions. */
public class ProliferationNode extends PlatformNode
{
    public boolean isProliferation()
    {
        return true;
    }

    /**
     * Creates the controller lazily and caches it in fController, the same field that
     * setController replaces and makeGates uses for its coordinate transformer.
     */
    public ProliferationController getProliferationController()
    {
        if (fController == null)
            fController = new ProliferationController(this);
        return (ProliferationController) fController;
    }

    public void setController(ProliferationController fController)
    {
        this.fController = fController;
    }

    /**
     * Upper bound on histogram resolution; getChannelRange is capped by it, and makeGates converts
     * division channels to scale at this resolution.
     */
    public static final int HISTOGRAM_CHANNELS = 1024;
    /**
     * Name/DictKey plat.proliferation.node.name
     */
    public static final DictKey PROLIFERATION = new DictKey("plat.proliferation.node.name");

    protected ProliferationNode(Workspace workspace)
    {
        super(workspace);
        // Events whose source is the profile invalidate the stored analysis; events caused by an
        // analysis change are passed on to listeners of this node instead.
        delegate.add(new FJChangeListener()
        {
            @Override
            public void fjEvent(FJChangeEvent event)
            {
                if (event.hasSource(getProfile()))
                    markDirty();
                if (event.hasCauseOfType(ProliferationAnalysisChangeEvent.class))
                    fireUpdate();
            }
        });
    }

    /** Create a Proliferation Node for a workspace with a sample. */
    public ProliferationNode(Workspace workspace, Sample sample)
    {
        // Picks the parameter before setProfile so the profile is attached to this node's delegate
        // with its parameter already chosen, then initialises it from the workspace preferences.
        this(workspace);
        ProliferationProfile p = new ProliferationProfile(this);
        p.setParameter(findProliferationParameter(sample));
        setProfile(p);
        getProfile().init(getWorkspace().getPrefs());
    }

    public ProliferationNode(Workspace workspace, SElement element)
    {
        this(workspace);
        ProliferationProfile p = new ProliferationProfile(element, this);
        // A parameter is chosen only when a sample exists; otherwise the one read from the element
        // is kept.
        Sample s = getSample();
        if (s != null)
        {
            p.setParameter(findProliferationParameter(s));
        }
        setProfile(p);
        setGraphSpec(new GraphSpec(element.getChild("Graph")));
        setName("Proliferation");
        // Runs the calculation at once if the node is dirty and notifies listeners, so a loaded
        // node shows results without an explicit update.
        update(true);
    }


    @Override
    public void postAdd()
    {
        markDirty();
    }

    public int getChannelRange()
    {
        // Caps at HISTOGRAM_CHANNELS; for example, a transform whose range maximum is 262144 gives
        // 1024, while a maximum of 256 gives 256.
        return Math.min(HISTOGRAM_CHANNELS, (int) getProliferationTransform().getRange().getMax());
    }

    protected void markDirty()
    {
        // The sample node is marked dirty as well, so that it also refreshes.
        setDirty();
        SampleNode pn = getSampleNode();
        if (pn != null)
            pn.setDirty();
    }

    /**
     * Listens to the current profile and also serves as this node's own event source; outside code
     * gets only its listen-only view.
     */
    private final ChangeDelegate delegate = new ChangeDelegate(this);

    public ListenableDelegate<FJChangeEvent> getDelegate()
    {
        return delegate.getListenOnly();
    }

    /** Open this node for editing. */
    public AbstractController open(Workspace workspace)
    {
        // Reuses and brings forward an existing window for this node if one is found; only
        // otherwise is a new controller built, evaluated and shown.
        ProliferationController controller = (ProliferationController) getWorkspace().getWinListMgr().findAndShow(this, ProliferationController.class);
        if (controller != null)
            return controller;
        controller = new ProliferationController(this);
        controller.init(null);
        controller.buildGUI(WindowManager.getShoulderLocation(workspace.getJFrame()));
        controller.eval();
        controller.getFrame().setVisible(true);
        return controller;
    }

    public void reset(Sample sample)
    {

        boolean drawComps = true;
        boolean showNums = false;
        boolean drawSum = false;
        SElement ele = new SElement("constraint");
        // The number of peaks comes from the workspace preference for generation count; the other
        // options are reset to fixed defaults.
        ele.setInt("numPeaks", (Integer) getWorkspace().getPrefs().get(FJPrefsFJML.Proliferation.nGens));
        ele.setBool("drawComponents", drawComps);
        ele.setBool("showPeakNumbers", showNums);
        profile.setDrawSum(showNums);
        profile.setShowPeakNumbers(drawSum);
        profile.setDrawComponents(drawComps);
        profile.getConstraints().setElement(ele);
        profile.setParameter(findProliferationParameter(sample));
        // Because the profile instance is unchanged, this call returns at once without
        // re-registering the listener.
        setProfile(profile);
        update(true);
    }

    private ProliferationProfile profile;

    public synchronized ProliferationProfile getProfile()
    {
        return profile;
    }

    protected synchronized void setProfile(ProliferationProfile c)
    {
        // The identity check keeps the delegate from being registered twice on the same profile.
        if (profile == c)
            return;
        // The listener is moved from the old profile to the new one so that only the current
        // profile can mark this node dirty.
        if (profile != null)
            profile.getDelegate().remove(delegate);
        // A null profile is replaced by a new empty one, so getProfile returns null only before
        // the first call.
        if (c == null)
            c = new ProliferationProfile(this);
        profile = c;
        profile.getDelegate().add(delegate);
    }


    /**
     * Result of calculations, or an exception
     */
    private Result<ProliferationModelAnalysis> analysisResult;

    public ProliferationModelAnalysis getAnalysis()
    {
        // Returns null both before any calculation and when the stored result holds an error or an
        // empty analysis.
        return analysisResult == null ? null : analysisResult.get();
    }

    public Throwable getAnalysisError()
    {
        return analysisResult == null ? null : analysisResult.getError();
    }

    /**
     * Maps each gate's population name to its node name; createGate always stores the same string
     * as key and value, while setElement restores whatever pair was saved.
     */
    private Map<String, String> gateNames = new HashMap<>();
    private List<ProliferationPopNode> children = new ArrayList<>();

    public List<? extends AppNode> getChildren()
    {
        return Collections.unmodifiableList(children);
    }

    /**
     * Serialises calculations in shallowUpdate so two updates cannot run queries for this node at
     * the same time.
     */
    private final Object fUpdateLock = new Object();

    protected SElement createQueryElement() throws ProliferationException
    {
        PopNode parent = getParentPop();
        if (parent == null)
            throw new ProliferationException("Invalid parent node");
        // The full profile element is sent, with the capped channel range added, and wrapped with
        // the parent population as the data to model.
        SElement ele = profile.getElement(true);
        ele.setInt("channelRange", getChannelRange());
        return new EngineRequestElement(parent, ele);
    }


    /**
     * The result is read from the callback right after executeQuery returns; null is returned when
     * there is no result or it has no FcmlQuery/ProliferationResult child.
     */
    public ProliferationModelAnalysis calculate() throws ProliferationException
    {
        SimpleQueryCallback callback = new SimpleQueryCallback();

        // Fast preview is turned off on the sample before the query is run.
        getSample().setNoFastPreview();
        new Query(createQueryElement(), callback).executeQuery();
        SElement result = callback.getResultElement();

        if (result != null)
        {
            SElement ele = result.getChildDeep(new String[]{"FcmlQuery", "ProliferationResult"});
            if (ele != null)
                return new ProliferationModelAnalysis(ele);
        }

        return null;
    }

    public static final DictKey SUM_TIP = new DictKey("tool tip!");


    private void removeGates()
    {
        PopNode parent = getParentPop();
        // Removes each recorded gate population still present under the parent, then forgets every
        // name, including those whose node was already gone.
        for (String popname : gateNames.values())
        {
            AppNode child = parent.findChild(popname);
            if (child != null)
                parent.removeAnalysisNode(child, false);
        }
        gateNames.clear();
    }

    protected void updateGates()
    {
    }

    public Transform getProliferationTransform()
    {
        Sample s = getSample();
        if (s == null)
            return null;
        // Returns null when there is no sample or the profile's parameter is not found in it.
        GParameter p = s.getParameter(profile.getParameter());
        if (p == null)
            return null;
        return p.getTransform();
    }

    @Override
    public SElement getElementShallow()
    {
        SElement ele = super.getElementShallow();
        // The profile is written under the name "profile", the name setElement looks for when
        // reading it back.
        SElement pe = getProfile().getElement(false);
        pe.setName("profile");
        ele.addContent(pe);
        ProliferationModelAnalysis result = getAnalysis();
        if (result != null)
            ele.addContent(result.getElement());
        if (!gateNames.isEmpty())
        {
            // Each recorded gate is saved as a Gate element with population and name attributes,
            // the same attributes setElement reads back into gateNames.
            SElement gates = new SElement("Gates");
            ele.addContent(gates);
            for (String s : gateNames.keySet())
            {
                gates.addContent(SElement.withAttrs("Gate", "population", s, "name", gateNames.get(s)));
            }
        }
        return ele;
    }

    @Override
    protected void setElement(SElement ele)
    {
        super.setElement(ele);
        SElement profileElement = ele.getChild("profile");
        if (profileElement != null)
            setProfile(new ProliferationProfile(profileElement, this));
        // A stored analysis is restored as a successful result, so statistics are available
        // without a new calculation.
        SElement resultElement = ele.getChild("ProliferationResult");
        if (resultElement != null)
        {
            ProliferationModelAnalysis analysis = new ProliferationModelAnalysis(resultElement);
            analysisResult = new Result<>(analysis);
        }

        SElement gates = ele.getChild("Gates");
        if (gates != null)
        {
            // Restored gates are added into the existing map, which keeps entries already present.
            for (SElement gate : (List<SElement>) (List) gates.getChildren())
            {
                gateNames.put(gate.getString("population"), gate.getString("name"));
            }
        }
    }

    public boolean isPlatformNode()
    {
        return true;
    }

    @Override
    public List<ColumnSpec> getColumnSpecList(SIteration iteration)
    {
        List<ColumnSpec> specList = new ArrayList<>();
        // One column is added for each proliferation statistic key, with this node as the source.
        for (StatKey key : StatKey.prolifSTATISTICS)
            specList.add(new ColumnSpec(this, new Statistic(key), "", ""));
        return specList;
    }

    public String findStatNodeValue(ColumnSpec spec)
    {
        StatKey statKey = spec.getStatisticName();
        // Missing key or NaN value gives the N/A string, while a missing analysis gives the
        // no-value string, so the two cases can be told apart in tables.
        if (statKey == null)
            return FJPrefs.getNAString();
        ProliferationModelAnalysis analysis = getAnalysis();
        if (analysis == null)
        {
            return FJPrefs.getNoValueString();
        }
        double value = ((ProliferationModelAnalysis) analysis).getStatistics().getValue(statKey);
        if (Double.isNaN(value))
            return FJPrefs.getNAString();
        return getWorkspace().getFormatter().formattedDouble(value);
    }


    @Override
    public void update(boolean fire)
    {
        shallowUpdate();
        if (fire)
            fireUpdate();
    }

    // @return false if the node was not dirty or the calculation failed
    @Override
    public boolean shallowUpdate()
    {
        // A node that is not dirty returns false without recalculating, so repeated updates are
        // cheap.
        if (!isDirty())
            return false;

        try
        {
            synchronized (fUpdateLock)
            {
                analysisResult = new Result<>(calculate());
            }
        }
        catch (ProliferationException e)
        {
            // The exception is kept as the result, so getAnalysisError can report it and
            // getAnalysis returns null.
            analysisResult = new Result<>(e);
            return false;
        }
        finally
        {
            // Runs on success and on failure, so a failed calculation is not retried until
            // something marks the node dirty again.
            setClean();
        }

        return true;
    }


    protected String findProliferationParameter(Sample sample)
    {
        String[] names = getPrefs().getProliferationNames();
        for (String name : names)
        {
            // Preference names are trimmed, and names shorter than three characters are skipped to
            // avoid matching many parameters by a short substring.
            name = name.trim();
            if (name.length() >= 3)
            {
                GParameter p = sample.findParameterContaining(name);
                if (p != null)
                    return p.getName();
            }
        }

        // Fallback order: first parameter containing a preferred name, then the first parameter
        // that is neither scatter nor time, then parameter 0, else null.
        for (GParameter p : sample)
        {
            if (p != null && !p.isScatterParameter() && !p.isTime())
                return p.getName();
        }
        if (sample.getParameter(0) != null)
            return sample.getParameter(0).getName();
        Debug.println("ProliferationNode.findProliferationParameter did not find any parameter, this really shouldn't happen.");
        return null;
    }

    public FigList makeForegroundLayoutFigs(CoordinateTransformer ct, Editor editor, LEChartController chartCtl)
    {
        return null;
    }

    public String getStatisticsFJML()
    {
        getSample();
        StringBuffer sb = new StringBuffer();


        // Gives an empty string when there is no analysis; otherwise one line per statistic, in
        // the form "presentation: element".
        if (getAnalysis() == null)
            return "";

        for (Statistic stat : getAnalysis().getStatistics().getList())
        {
            // Use presentation name
            sb.append(stat.getPresentation());
            sb.append(": ");

            // Get the element
            SElement statEle = getStatisticElement(stat);
            String str = statEle.toString();
            sb.append(str.trim());
            sb.append("\n");
        }

        return sb.toString();
    }

    private SElement getStatisticElement(Statistic stat)
    {
        SElement e = new SElement("Statistic");
        // The element carries this node's dataset attributes plus the statistic's key name.
        setDatasetAttributes(e);
        e.setString("name", stat.getStatKey().toString());
        return e;
    }

    public String getStatValueForParameter(String param, String statname)
    {
        FJNumberFormatter formatter = getWorkspace().getFormatter();
        StatKey key = StatKey.find(statname);
        // Count is taken from the parent's event count and is available even with no analysis;
        // other statistics give an empty string until an analysis exists.
        if (key == StatKey.Count)
            return Integer.toString(getParent().getCount());

        ProliferationStatResultSet res = (getAnalysis() == null) ? null : getAnalysis().getStatistics();

        return res == null ? "" : formatter.formattedDouble(Double.valueOf(res.getValue(key)));
    }

    public void makeGates(List<ProliferationDivision> divisions)
    {
        // Needs at least two divisions, ordered from high to low channel mean. The first gate's
        // right edge lies half the gap to the second division above the first mean.
        double meanChannel = divisions.get(0).getChannelMean();
        double bandwidth = divisions.get(1).getChannelMean();
        bandwidth = (meanChannel - bandwidth) / 2.0;

        double rChan = meanChannel + bandwidth;

        for (int i = 0; i < divisions.size(); i++)
        {
            double lChan;

            if (i == divisions.size() - 1)
            {
                lChan = meanChannel - bandwidth;
            }
            else
            {
                // Each left edge is half-way between this division and the next. For example,
                // means 800, 600 and 400 give right edge 900, then gates 700–900, 500–700 and, for
                // the last division, 300–500, reusing the previous half-gap of 100.
                meanChannel = divisions.get(i + 1).getChannelMean();
                bandwidth = (divisions.get(i).getChannelMean() - meanChannel) / 2.0;
                lChan = divisions.get(i).getChannelMean() - bandwidth;
            }

            double lX = fController.getCoordinateTransformer().channelToScaleX(lChan, HISTOGRAM_CHANNELS);
            double rX = fController.getCoordinateTransformer().channelToScaleX(rChan, HISTOGRAM_CHANNELS);

            // The next gate's right edge is this gate's left edge, so adjacent gates share a
            // border and do not overlap.
            rChan = lChan;

            // The gate name is the division name followed by its ID; the gates use y level 25 and
            // a black tint.
            createGate(divisions.get(i).getName() + divisions.get(i).getID(), new Range(lX, rX), 25, Color.black);
        }
        fController.getWorkspace().inval();
    }

    public PopNode createGate(String name, Range xRange, double yLevelRatio, Color tint)
    {
        Sample sample = getSample();
        if (sample == null)
            return null;
        PopNode parent = getParentPop();
        AppNode n = parent.findChild(name);
        // A child with this name that is not a population node is treated as absent, so a new gate
        // is created.
        PopNode child = n != null && n.isPopNode() ? (PopNode) n : null;
        Gate oldGate = null;

        if (child == null)
        {
            // We can make a new child node.
            RangeGate g = new RangeGate(parent, getProfile().getParameter());

            g.set(xRange);
            g.setYLevelRatio(yLevelRatio);
            if (tint != null)
            {
                g.setTint(tint);
                g.setTinted(true);
            }
            GraphSpec spec = getGraphSpec();
            // With no graph spec no node is made; the RangeGate just built is dropped and null is
            // returned.
            if (spec == null)
                return null;
            child = NodeFactory.makePopNode(name, g, spec.clone(sample), fWorkspace, sample);
            parent.addAnalysisNode(child);
            gateNames.put(name, name);
        }
        else
        {
            oldGate = child.getGate();

            // An existing child keeps its gate object; only a range gate gets the new range, and
            // other gate types are left as they are.
            RangeGate rGate = oldGate.isRange() ? (RangeGate) oldGate : null;
            if (rGate != null)
                rGate.set(xRange);

            child.setName(name);
            gateNames.put(name, name);
        }
        child.update();
        return child;
    }

    public void updateFromGroup(SElement element)
    {
        // Applies the element's profile, analysis and gates, then runs an update.
        setElement(element);
        update();
    }

    public void preRemove()
    {
        // Division gates live under the parent population, not under this node, so they are
        // removed explicitly before this node goes.
        removeGates();
    }

    public Icon getRowIcon()
    {
        return WorkspaceIcons.proliferationIcon;
    }

    public String getElementName()
    {
        return "ProliferationNode";
    }

    public boolean canAcceptLayoutEditorDrop()
    {
        return true;
    }

}
