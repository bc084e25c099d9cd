/*
 * Drives the window where a user edits the display transform of one parameter or derived
 * observation. It previews the edit as a histogram and can push the transform back into samples or
 * into the cytometer preferences. The constructor's initialize wraps the chosen item in an
 * editable custom copy; init then builds the graph spec and GUI, so a parameter must already be
 * set. doEval redraws the histogram with a copy of the edited transform, and figChanged feeds
 * resetZero. propertyChange pulls in transform changes made to the sample elsewhere, while apply,
 * saveToPrefs and reset copy transforms between the editor and the sample or prefs.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.GraphEnclosure;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.application.workspace.manager.WSSampleMgr;
import com.zaldaza.fensaza.core.BiexTransform;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.CustomObservation;
import com.zaldaza.fensaza.core.CustomParameter;
import com.zaldaza.fensaza.core.Cytometer;
import com.zaldaza.fensaza.core.CytometerList;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Graphable;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.fensaza.core.histogram.HistogramOwner;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.GraphNodeGraphGenerator;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.numeric.MathUtil;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

public class ParameterTransformController extends ParameterController implements HistogramOwner {

    public static final FormatKey FRAME_TITLE = new FormatKey("dlog.param.title");
    public static final Dimension LOGICAL_SIZE = new Dimension(600, 500);

    /**
     * Calls initialize right after the protected constructor, so the parameter and sample exist
     * before init runs.
     */
    public ParameterTransformController(Sample fSample, Graphable fItem) {
        this(fSample);
        initialize(fSample, fItem);
    }

    protected ParameterTransformController(Sample fSample) {
        super(fSample);
    }

    public void init(Point location) {
        super.init(location);
        GraphSpec spec = getGraphSpec();
        // Pivot is on only for observations; init needs a parameter set by initialize, because the
        // next line reads its name without a null check.
        spec.setPivot(getParameter() != null && getParameter().isObservation());
        spec.setXAxisName(getParameter().getName());
        spec.setType(DisplayType.Histogram);
        buildGUI(null);
        // No default drawing tool, so clicks on the histogram do not start a new gate.
        getEditor().getEdCon().setDefaultTool(Tool.NOTOOL);
        getPerspective().getOptionPanelSet().openFirst();
        getPerspective().getOptionPanelSet().openSecond();
    }

    protected void initialize(Sample fSample, Graphable aItem) {
        // The current transform is read before the parameter is replaced, so an edit in progress
        // carries over to the new item, as when moving to a sibling.
        Transform curTrans = getTransform();
        if (aItem instanceof GParameter) {
            CustomParameter param = new CustomParameter((GParameter) aItem, true);
            setParameter(param);
        } else if (aItem instanceof DerivedObservation) {
            CustomObservation param = new CustomObservation((DerivedObservation) aItem, true);
            setParameter(param);
        }
        // Items that are neither GParameter nor DerivedObservation leave the previous parameter in
        // place; only the sample changes.
        if (curTrans != null) {
            getParameter().setTransform(curTrans);
        }
        this.fSample = fSample;
        if (getPerspective() != null) {
            getPerspective().notifySampleChanged();
        }
    }

    protected Dimension getExpectedSize() {
        return LOGICAL_SIZE;
    }

    public FJMenuBar makeMenuBar() {
        return null;
    }

    public void makeActionManager() {
        fActionManager = new ParameterTransformActionManager(this);
    }

    public ParameterTransformActionManager getActionManager() {
        return (ParameterTransformActionManager) fActionManager;
    }

    public ParameterTransformPerspective getPerspective() {
        return (ParameterTransformPerspective) super.getPerspective();
    }

    @Override
    public void createPerspective() {
        fGraphPerspective = new ParameterTransformPerspective(this, fNode.getSample());
        fGraphPerspective.init();
    }

    public void finalizePerspective() {
        // The perspective is filled from the x axis name before the first eval, so the graph and
        // title match the defaults it shows.
        getPerspective().fillDefaults(getXGraphable().getName());
        eval();
        setPathAndWindowTitle();
    }

    public void actionPerformed(ActionEvent e) {
    }

    public void setWindowTitle(String titleSuffix) {
        String fullTitle = FRAME_TITLE.format(titleSuffix);
        if (getJFrame() != null) {
            getJFrame().setTitle(fullTitle);
        }
    }

    public boolean figCreated(Fig aFig, MouseEvent event) {
        return false;
    }

    public void figChanged(Fig aFig) {
        // Turns the fig's pixel x into a fraction of the graph width; for example, x = 120 on a
        // 400-pixel graph gives 0.3.
        double zeroChannelFract = (double) aFig.getX() / fGraphEditor.getGraphPanel().getFensaZaGraph().getWidth();
        resetZero(zeroChannelFract);
    }

    /**
     * Change the transform width (and maybe neg. decades) so that the scale value at the
     * given channel moves toward zero
     *
     * @param zeroChannelFract position in graph (as fraction)
     */
    public void resetZero(double zeroChannelFract) {
        // Only biex transforms are adjusted; any other type is left as it is. The width basis and
        // negative decades are stepped and the scale is rechecked each time. The counter cnt is
        // shared by both loops, so together they run at most 30 steps.
        Transform trans = getTransform();
        if (trans instanceof BiexTransform) {
            BiexTransform biex = (BiexTransform) trans;
            // The first test uses the raw dragged channel. Later tests use desiredChannel, which
            // is pinned to 0.1–0.5; for example, 0.7 becomes 0.5 and 0.05 becomes 0.1.
            double zeroScale = trans.channelToScale(zeroChannelFract, 1);
            double desiredChannel = MathUtil.pin(zeroChannelFract, .1, .5);
            double width = biex.getWidthBasis();
            double decades = biex.getNegDecades();
            int cnt = 0;
            // While the scale there is positive, the width basis is doubled until it drops to
            // -1000 or below. After that, 0.2 negative decades are added until there is 1 decade.
            // For example, -10 reaches -1280 after 7 doublings.
            while (zeroScale > 0 && cnt++ < 30) {
                if (width > -1000) {
                    biex.setWidthBasis(width *= 2);
                    notifyTransformChanged();
                } else if (decades < 1) {
                    biex.setNegDecades(decades += .2);
                    notifyTransformChanged();
                } else {
                    break;
                }
                zeroScale = trans.channelToScale(desiredChannel, 1);
            }
            // While the scale is negative, negative decades are removed in steps of 0.2 first.
            // Then the width basis is divided by 1.5 while it is below -1. The loop stops when
            // neither can move.
            while (zeroScale < 0 && cnt++ < 30) {
                if (decades > 0) {
                    biex.setNegDecades(decades -= .2);
                    notifyTransformChanged();
                } else if (width < -1) {
                    biex.setWidthBasis(width /= 1.5);
                    notifyTransformChanged();
                } else {
                    break;
                }
                zeroScale = trans.channelToScale(desiredChannel, 1);
            }
        }
    }

    @Override
    public Dimension getGraphSizePhysical() {
        // The plot area is the enclosure bounds minus the y axis width and the x axis height.
        GraphEnclosure en = fGraphPerspective.getGraph().getGraphEnclosure();
        Rectangle rect = en.getBounds();
        return new Dimension(rect.width - en.getYAxisWidth(), rect.height - en.getXAxisHeight());
    }

    @Override
    public void doEval() {
        CoordinateTransformer trans = getCoordinateTransformer();
        // Works on clones of the spec and transform, so generating the graph never changes the
        // transform being edited or the window's own spec.
        GraphSpec gs = getGraphSpec().clone(getSample());
        // modify with our new x transformation
        Transform t = getTransform().clone();
        gs.getXAxis().setTransform(t);
        GraphNodeGraphGenerator gen = new GraphNodeGraphGenerator(fSample.getSampleNode(), gs, getEditor(), getCoordinateTransformer());
        gen.generateGraph(trans);
        // A generator error marks the data as bad and shows the message, and the old background
        // figs stay. Either way, the transform panel is rescaled and everything is repainted.
        if (gen.getErrorMessage() != null) {
            getGraphEditor().setBadData(true);
            setErrMsg(gen.getErrorMessage());
        } else {
            clearErrMsg();
            setBackgroundFigs(gen.getChartFigs());
            Range range = gen.getRange();
            getGraphPanel().getGraphEnclosure().setRange(range);
            makeForegroundFigList();
        }
        AbstractGraphContainer pan = getPerspective().getTransformGraphPanel();
        pan.scaleFigGraph();
        pan.getGraphEnclosure().enclosureChanged();
        getGraphPanel().repaint();
        getPerspective().inval();
    }

    public boolean annotationForFigChanged(Fig aFigObject) {
        return false;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        String name = evt.getPropertyName();
        Object source = evt.getSource();

        // Only transform changes on this window's own sample are handled. The sample's transform
        // replaces the edited one only when it is a different instance, but listeners are notified
        // in both cases.
        if (WSPropertyChange.SAMPLE_TRANSFORMATION_CHANGED.match(name)) {
            Sample sample = getSample();
            if (source == sample) {
                Graphable adapter = getParameter();
                if (adapter != null) {
                    GParameter param = sample.getParameter(adapter.getIdentifier());
                    if (param != null) {
                        Transform t2 = param.getTransform();
                        if (t2 != getTransform()) {
                            setTransform(t2, false);
                        }
                        notifyTransformChanged();
                    }
                }
            }
        }
        // Runs for every property event, not just transform changes, so the action states stay
        // current.
        getActionManager().adjust();
    }

    public void openSelectedChildPopulation(MouseEvent event) {
    }

    public void saveToPrefs() {
        Prefs prefs = fSample.getWorkspace().getPrefs();
        String kw = fSample.getCytometer().getCytKeyword();
        Transform trans = getPerspective().getTransform();
        // The targets are the selected parameters, or if none are selected, all parameters in the
        // selected sets.
        List<String> parameters = getPerspective().getSelectedParameters();
        if (parameters.size() == 0) {
            parameters = getPerspective().getParametersInSelectedSets();
        }

        boolean changed = false;
        CytometerList cytometers = prefs.get(FJPrefsFJML.InstrumentSettings.cytometerList);
        // Every cytometer whose keyword matches the sample's gets its own clone of the transform
        // for each target parameter.
        for (Cytometer cytometer : cytometers) {
            if (StringUtil.areEqual(cytometer.getCytKeyword(), kw)) {
                for (String parameter : parameters) {
                    if (cytometer.setCustomTransform(fSample.getWorkspace(), parameter, trans.clone(), true)) {
                        changed = true;
                    }
                }
            }
        }
        // Prefs are written and saved only if at least one setCustomTransform call returned true.
        if (changed) {
            prefs.set(FJPrefsFJML.InstrumentSettings.cytometerList, cytometers);
            prefs.savePrefs();
        }
    }

    public void doApplyToGroup() {

    }

    public void applyToAllSamples() {
        apply(true);
    }

    public void apply() {
        apply(false);
    }

    public void apply(boolean allSamples) {
        // Targets fall back in order: selected parameters, then parameters in the selected sets,
        // then the edited parameter's own name.
        List<String> parameters = getPerspective().getSelectedParameters();
        if (parameters.size() == 0) {
            parameters = getPerspective().getParametersInSelectedSets();
        }
        if (parameters.isEmpty()) {
            parameters.add(getParameter().getName());
        }
        applyToParameters(getSample(), parameters, allSamples);
        // Closes the undo edit only when undo is on; applyToParameters also closes one unless the
        // list was empty.
        if (getWorkspace().undoEnabled()) {
            getWorkspace().getUndoMgr().endCurrentEdit();
        }
    }

    public void reset() {
        Graphable adapter;
        // Plain parameters are found by identifier and observations by name. A clone of the stored
        // transform is loaded, so later edits leave the sample alone until apply.
        if (getParameter() instanceof GParameter) {
            adapter = fNode.getSample().getParameter(getParameter().getIdentifier());
        } else {
            adapter = fNode.getSample().getDerivedObservation(getParameter().getName());
        }
        if (adapter != null) {
            Transform trans = adapter.getTransform();
            setTransform(trans.clone(), false);
            notifyTransformChanged();
        }
    }

    /**
     * Parameters fall into three kinds: fluorescence, time that is not fluorescence, and all
     * others. For example, a scatter parameter selects every non-fluorescence, non-time parameter,
     * itself included.
     */
    public static List<ParameterID> getLikeParameters(Sample sample, GParameter aParameter) {
        List<ParameterID> selected = new ArrayList<ParameterID>();
        // collect the parameters of the same kind (fluorescence, time or other) as the given one
        boolean isFluorescenceParameter = aParameter.isFluorescenceParameter();
        boolean isTime = aParameter.isTime();
        for (GParameter p : sample) {
            GParameter param = p;
            if (isFluorescenceParameter) {
                if (param.isFluorescenceParameter()) {
                    selected.add(param.getIdentifier());
                }
            } else if (!param.isFluorescenceParameter()) {
                if (isTime) {
                    if (param.isTime()) {
                        selected.add(param.getIdentifier());
                    }
                } else if (!param.isTime()) {
                    selected.add(param.getIdentifier());
                }
            }
        }
        return selected;
    }

    protected void applyToParameters(Sample sample, List<String> whichParameters, boolean allSamples) {
        // An empty list returns at once, so no notification is sent and no undo edit is closed.
        if (whichParameters.isEmpty()) {
            return;
        }

        // apply the transform to the given parameters
        Workspace ws = getWorkspace();
        Transform trans = getTransform();

        boolean hasLocalParam = false;
        List<String> toChange = new ArrayList<String>(whichParameters.size());
        List<ParameterID> paramsToChange = new ArrayList<ParameterID>(whichParameters.size());
        List<ParameterID> localParams = new ArrayList<ParameterID>(whichParameters.size());
        for (String whichParameter : whichParameters) {
            // The third ParameterID argument is the inverse of the transform's observation flag,
            // so the lookup finds a parameter or an observation to match.
            ParameterID id = new ParameterID(whichParameter, "", !trans.isObservation());
            Graphable param = sample.getGraphable(id);
            // Each target gets its own clone. Only targets whose three-argument setTransform
            // returns true are counted as changed and notified.
            if (param != null && param.setTransform(trans.clone(), false, true)) {
                paramsToChange.add(id);
                toChange.add(param.getName());
                // Derived and time parameters are also collected for copying to every sample when
                // allSamples is set.
                if (param.isParameter() && (((GParameter) param).isDerived() || ((GParameter) param).isTime())) {
                    localParams.add(id);
                }
                // If any changed item is not transformation-local, all transformation-equivalent
                // samples are notified, not just this one.
                if (!param.isTransformationLocal()) {
                    hasLocalParam = true;
                }
            }
        }
        // Every managed sample gets a fresh clone for each collected parameter it has and is
        // notified with their names. Samples that lack one are skipped for it, but are still
        // notified, possibly with an empty list.
        if (allSamples && !localParams.isEmpty()) {
            WSSampleMgr mgr = ws.getSampleMgr();
            // we must also apply custom transform to other samples
            for (Sample s : mgr.getSamples()) {
                List<String> toChangeNames = new ArrayList<String>(localParams.size());
                for (ParameterID localParam : localParams) {
                    Graphable selector = s.getGraphable(localParam);
                    if (selector == null) {
                        continue;
                    }
                    toChangeNames.add(localParam.getName());
                    selector.setTransform(trans.clone());
                }
                s.notifyTransformationChanged(toChangeNames);
            }
        }

        // notify all transformation-equivalent samples if any changed transform is not sample-local,
        // otherwise only this sample
        if (hasLocalParam) {
            Iterator<?> eqSamps = ws.getSampleMgr().getTransformationEquivalentSamples(sample).iterator();
            while (eqSamps.hasNext()) {
                ((Sample) eqSamps.next()).notifyTransformationChanged(toChange);
            }
        } else {
            sample.notifyTransformationChanged(toChange);
        }
        ws.getUndoMgr().endCurrentEdit();
    }

    public void moveToSibling(int direction) {
        // find the sibling node that's the same name as this axis.
        if (getSample().getParameter(getParameter().getName()) == null) {
            return;
        }
        int count = getWorkspace().getSampleMgr().getSampleCount();
        // Only siblings whose samples are transformation-equivalent to the current one are valid
        // targets.
        Set<?> sampleIDs = new HashSet<>(getWorkspace().getSampleMgr().getTransformationEquivalentSamples(getSample()).getIDs());
        GraphNode sibling = fNode;
        GraphNode resultSibling= null;
        // find next sample that's in the equivalent list
        for (int i = 0; i < count; i++) {
            sibling = fNode.getWorkspace().getNodeMgr().getSibling(sibling, Arrays.asList(getParameter().getName()), direction);
            if (sibling == null || sibling == fNode) {    // stop when wrapped back to this node
                break;
            }
            Sample sample = sibling.getSample();
            if (sample != null) {
                if (sampleIDs.contains(sample.getSampleID())) {
                    resultSibling = sibling;
                    break;
                }
            }
        }
        if (resultSibling != null) {
            Sample ss = resultSibling.getSample();
            GParameter param = ss.getParameter(getParameter().getIdentifier());
            if (param == null) {
                return;
            }
            // initialize keeps the transform being edited, so the same transform is shown on the
            // sibling before the window moves to it.
            initialize(ss, param);
            moveToSibling(resultSibling);
        }
    }

    public void syncTransformTypeFromUI() {
        // Swaps in a transform of the type chosen in the scale panel and notifies listeners so the
        // graph redraws.
        setTransform(getTransformOfType(getPerspective().getScalePanel().getTransformType()), false);
        notifyTransformChanged();
    }

    @Override
    public Action getAction(Class<?> aClass) {
        return null;
    }
}
