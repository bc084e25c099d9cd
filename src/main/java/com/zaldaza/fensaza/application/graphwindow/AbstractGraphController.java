/*
 * Base controller for a graph window that turns figures drawn on the graph into gates and keeps
 * them in step with the population tree. It holds the window's GraphSpec, a GraphEditor bound to
 * this controller, a lazily built CoordinateTransformer and an error message. Axis data comes from
 * the node's Sample, as a GParameter in normal views or as a DerivedObservation in pivot views.
 * figCreated names a new figure, builds a Gate from it, and adds either a gene set (pivot views)
 * or a child PopNode. figChanged later copies edited figure geometry back into the gate and
 * re-evaluates. Subclasses supply the node, the panel, the physical graph size, reset and the
 * action manager.
 */
package com.zaldaza.fensaza.application.graphwindow;

import com.fensaza.lib.GeneSetUtil;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.FJAbstractController;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphEnvironment;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Graphable;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.GateFigFactory;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.dialogs.GateNamerDialog;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigStyledText;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.Log;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JFrame;

public abstract class AbstractGraphController extends FJAbstractController implements ActionListener {


    protected FJActionManager fActionManager;
    /**
     * Dictionary keys for gate names: SINGLETS is returned by getDefaultGateName for a singlet
     * view, and subsetSuffix ends the usual parameter-based name.
     */
    public static DictKey LYMPHS = new DictKey("string.lymphocytes");
    public static DictKey SINGLETS = new DictKey("string.singlecells");
    public static DictKey subsetSuffix = new DictKey("string.subsetsuffix");


    public FJActionManager getActionManager() {
        return fActionManager;
    }

    /**
     * fActionManager is never assigned in this class, so getActionManager returns null until a
     * subclass implementation of this method sets it.
     */
    public abstract void makeActionManager();

    protected GraphSpec fGraphSpec;

    public GraphSpec getGraphSpec() {
        return fGraphSpec;
    }

    public GraphEnvironment getGraphEnvironment() {
        return fGraphSpec.getEnvironment();
    }

    public void setGraphSpec(GraphSpec pInterval) {
        fGraphSpec = pInterval;
    }


    // ############ Convenience methods
    public boolean getDefaultRangeGate() {
        return false;
    }

    /**
     * Every convenience accessor below calls this with allowPivot true, so their results depend on
     * how the subclass resolves pivot views.
     */
    public abstract GraphNode getNode(boolean allowPivot);

    public AppNode getNode() {
        return getNode(true);
    }

    public GraphNode getGraphNode() {
        return getNode(true);
    }

    public Sample getSample() {

        // Returns null when the controller has no node; otherwise it returns that node's sample,
        // which may itself be null.
        return getNode(true) == null ? null : getNode(true).getSample();
    }

    /**
     * Builds a new GraphSpec from pSpec and the node's sample instead of storing pSpec, so a null
     * node gives a spec with a null sample. The editor is created against this controller and
     * marked active before the spec exists.
     */
    public AbstractGraphController(Workspace pWS, GraphNode node, GraphSpec pSpec) {
        super(pWS);
        fGraphEditor = new GraphEditor(pWS, this);
        fGraphEditor.setIsActive(true);
        Sample sample = node == null ? null : node.getSample();
        fGraphSpec = new GraphSpec(pSpec, sample);
    }

    // ########## Coordinate Transforms
    protected CoordinateTransformer fCoordTransformer = null;


    /**
     * Returns null here; selectGate, askFigName and the display path of figCreated dereference the
     * panel, so they need a subclass that supplies one.
     */
    public AbstractGraphContainer getGraphPanel() {
        return null;
    }

    public GParameter getXParm() {
        return getParm(true);
    }

    public GParameter getYParm() {
        return getParm(false);
    }

    public DerivedObservation getXObs() {
        return getObs(true);
    }

    public DerivedObservation getYObs() {
        return getObs(false);
    }

    // ********* Genes data
    protected GParameter getParm(boolean forX) {
        return getParm(getGraphSpec().getAxisName(forX));
    }

    /**
     * Yields an observation only in pivot views, while getParm(String) yields a parameter only
     * outside them, so for any axis at most one of the two is non-null.
     */
    protected DerivedObservation getObs(boolean forX) {
        if (getNode(true) == null)
            return null;
        if (!getGraphSpec().isPivot())
            return null;
        Sample anod = getSample();
        String valName = getGraphSpec().getAxisName(forX);
        return (anod == null ? null : anod.getDerivedObservation(valName));
    }

    public GParameter getParm(String pName) {
        AppNode pnod = getNode(true);
        if (pnod == null)
            return null;
        Sample anod = getSample();
        boolean isPivotView = getGraphSpec().isPivot();
        if (isPivotView)
            return null;
        return (anod == null ? null : anod.getParameter(pName));
    }

    /**
     * Prefers the axis parameter and falls back on the derived observation; because the two are
     * exclusive by view mode, this returns whichever the current mode supplies, or null when there
     * is no node or sample.
     */
    public Graphable getXGraphable() {
        return (getXParm() != null ? getXParm() : getXObs());
    }

    public Graphable getYGraphable() {
        return (getYParm() != null ? getYParm() : getYObs());
    }


    public GraphEditor fGraphEditor;

    public GraphEditor getGraphEditor() {
        return fGraphEditor;
    }

    /**
     * The layer's lookup result is cast to AnnotatedFig; a null result passes through, and figures
     * of any other type would fail the cast.
     */
    public AnnotatedFig findFig(String pNodeName) {
        return (AnnotatedFig) getGraphEditor().getFigLayer().findFigByNodeName(pNodeName);
    }

// ****************
    protected String errMsg;

    /**
     * Resets to the empty string, so hasErr turns false; the field starts out null until something
     * sets it.
     */
    public void clearErrMsg() {
        errMsg = "";
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean hasErr() {
        return !StringUtil.isEmpty(getErrMsg());
    }


    public void setErrMsg(ErrorKey errMsg) {
        setErrMsg(errMsg.toString());
    }


    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }


    /**
     * Only a PopNode node is returned; any other GraphNode type, or no node, gives null.
     */
    public PopNode getPopNode() {
        PopNode pnod = null;
        GraphNode nod = getNode(true);
        if (nod instanceof PopNode)
            pnod = (PopNode) nod;
        return pnod;
    }


    /**
     * Gates are matched to figures by the name of the gate's node, and the call does nothing when
     * no figure carries that name.
     */
    public void selectGate(Gate g) {
        AnnotatedFig fig = findFig(g.getNode().getName());
        if (fig == null)
            return;
        getGraphPanel().getGraphEditor().selectFig(fig);
    }

    public FigList getBackgroundFigs() {
        return null;
    }

    /**
     * figCreated falls back on this when the new figure has no node of its own; subclasses can
     * name another parent.
     */
    protected PopNode getPopNodeForGateCreation() {
        return getPopNode();
    }

    public boolean allowsMultipleSelection() {
        return true;
    }

     public boolean canClear() {
     	return true;
     }

    public void doDeleteAction() {
        // do nothing -- override
    }


    public abstract void openSelectedChildPopulation(MouseEvent e);

    public void figTranslated(FigStyledText figText, int dx, int dy) {
        // do nothing -- override
    }

    public void figDeleted(Fig pFig) {
        // do nothing -- override
    }

    public boolean isOverlay() {
        return false;
    }


    /**
     * The node is told it changed even when it has no gate. Only gated nodes have their gate
     * geometry rebuilt through the current coordinate transformer, and only those trigger eval.
     */
    public void figChanged(Fig pFig) {
        if (pFig == null)
            return;

        PopNode node = pFig.getPopNode();
        if (node == null)
            return;
        node.nodeChanged();
        Gate aGate = node.getGate();
        if (aGate == null)
            return;

        // Move the gate's location data out of Fig's coordinate system
        aGate.locationFromFig((AnnotatedFig) pFig, getCoordinateTransformer(), node);
        // Called only after the gate's location has been rewritten from the figure, so the node
        // sees the new geometry.
        node.gateModified();

        this.eval();
    }


    // ******* GATE UTILITY METHODS *****
    public boolean okToMove(Fig pFig) {
        // Used only for figs that have percent gates. Verifies that a move has been confirmed.
        Gate gate = pFig.getGate();
        // The short-circuit means the editor asks for confirmation only for percent gates; figures
        // without a gate or with other gates may always move.
        return (gate == null ||
                !(gate.isPercentGate()) ||
                fGraphEditor.confirmPercentChange());
    }


    /**
     * There are three outcomes: the singlet name, a gene-set name for pivot views with no
     * parameters, or the parameter labels plus the subset suffix. pFig and pDepth do not affect
     * the result.
     */
    public String getDefaultGateName(GParameter pParmX, GParameter pParmY, Fig pFig, int pDepth) {
        if (pParmX != null && pParmY != null && pParmX.isSingletView(pParmY))
            return SINGLETS.lookup();

        String prfx = pParmX == null ? "" : pParmX.getParameterLabelForGateName();
        if (pParmY != null)
            prfx += ", " + pParmY.getParameterLabelForGateName();

        String defaultGateName;

        GraphSpec graphSpec = getGraphSpec();

        // The gene-set branch needs both parameters null; a pivot view that somehow had one
        // parameter would take the parameter-label branch.
        if (pParmX == null && pParmY == null && graphSpec.isPivot()) {
            Set<String> paramSetNames
                    = getWorkspace().getParameterSetMgr().getAllParameterSetNames();

            String xParamHierarchyOp = graphSpec.getXPopulationPath();
            // Only a separator after the first character trims the path, so "root/CD4" becomes
            // "CD4" while "/CD4" is kept whole.
            int lastPopPathSep = xParamHierarchyOp == null ? -1 : xParamHierarchyOp.lastIndexOf('/');
            if (lastPopPathSep > 0)
                xParamHierarchyOp = xParamHierarchyOp.substring(lastPopPathSep + 1);


            String yParamHierarchyOp = graphSpec.getYPopulationPath();
            lastPopPathSep = yParamHierarchyOp == null ? -1 : yParamHierarchyOp.lastIndexOf('/');
            if (lastPopPathSep > 0)
                yParamHierarchyOp = yParamHierarchyOp.substring(lastPopPathSep + 1);
            String prefix = "GeneSet";
            if (xParamHierarchyOp != null && ! xParamHierarchyOp.isEmpty())
               prefix += "_" + xParamHierarchyOp;
            if (yParamHierarchyOp != null && ! yParamHierarchyOp.isEmpty())
                prefix += "_v_" + yParamHierarchyOp;

            defaultGateName = prefix;
            int xx = 1;
            // Numbering starts at 1 and keeps the unnumbered prefix: if "GeneSet_CD4" and
            // "GeneSet_CD4_1" already exist, the loop settles on "GeneSet_CD4_2".
            while (paramSetNames.contains(defaultGateName)) {
                defaultGateName = prefix + "_" + xx++;
            }
        } else {
            // With X labelled "CD4" and Y labelled "CD8", this gives "CD4, CD8" plus a space and
            // the suffix; with only Y set, the name starts with ", ".
            defaultGateName =
                        prfx + " " + subsetSuffix.lookup();

        }

        return defaultGateName;
    }


    protected Color getDefaultGateColor() {
        return Color.black;
    }

    // **********************

    public void figSelectionChanged(Fig pFig) {

    }

    /**
     * Returns true when a gene set or child population was added, and false when the figure is
     * null, no parent is found, the spread-zeros check fails, the dialog is cancelled (after reset
     * removes the figure), or the gene set cannot be made.
     */
    public boolean figCreated(Fig pFig, MouseEvent pEvt) {
        if (pFig == null)
            return false;

        FJPrefs prefs = (FJPrefs) fWorkspace.getPrefs();

        // The figure's node must be a PopNode or null; null sends the search for a parent through
        // getPopNodeForGateCreation.
        PopNode parentNode = (PopNode) pFig.getNode();
        PopNode popNode = ((PopNode) getNode());
        // The controller's own node is cast to PopNode and read before the null check on the
        // parent, so this method needs a non-null PopNode node; its depth is handed to the naming
        // code.
        int depth = popNode.getDepth();

        GraphSpec spec = getGraphSpec();
        if (parentNode == null && (parentNode = getPopNodeForGateCreation()) == null) {
            return false;
        }
        parentNode.setSelected(true);
        // The parent's sample must be a CSVSample, since linear spread and the parameter lookups
        // below rely on it.
        CSVSample sample = (CSVSample) parentNode.getSample();

        String xName = spec.getXAxisName();
        String yName = spec.is1D() ? null : spec.getYAxisName();
        // Pivot views get no GParameters, which sends getDefaultGateName into its gene-set branch.
        GParameter parmX = spec.isPivot() ? null : spec.getXParameter(sample);
        GParameter parmY = spec.isPivot() ? null : spec.getYParameter(sample);
        // With linear spread on, a non-pivot figure that the transformer rejects is refused before
        // any name is asked for or any state changes.
        if (sample.isLinearSpread() && !spec.isPivot() && !getCoordinateTransformer().isValidSpreadZerosGate(pFig)) {
            SDialogs.notify("Invalid gate when spread zeroes is enabled.\nMax gate boundaries must be greater than zero.");
            return false;
        }
        // The default name is passed through the parent's uniqueChildName before the dialog offers
        // it.
        String name = parentNode.uniqueChildName(getDefaultGateName(parmX, parmY, pFig, depth));
        extract(false);
        // The new population uses gateSpec, derived from spec by clone(sample) and adjusted below;
        // the window's own spec is left as it is.
        GraphSpec gateSpec = spec.clone(sample);

        // For 1D views yName is null here, and the HashSet stores that null as an ordinary element
        // alongside the X name.
        if (prefs.getDisplayOtherParms()) {
            HashSet<String> usedParams = parentNode.getGateHierarchyParams();
            usedParams.add(xName);
            usedParams.add(yName);
            gateSpec.setToFirstUnusedParms(sample, usedParams);
        }
        if (!prefs.useParentGraphType())
            gateSpec.setType(prefs.getDisplayType());

        // The dialog also applies a chosen colour to the figure's line colour outside pivot views,
        // so figColor below reflects the user's choice.
        GateNameInfo nameInfo = askFigName(pFig, name, parentNode);
        if (nameInfo == null) {
            reset();  // remove fig
            return false;
        }

        AnnotatedFig annoFig = (AnnotatedFig) pFig;
        Color figColor = annoFig.getLineColor();
        boolean showTinted = prefs.showGateTinted() || false;

        // re-pick X, Y names from the current graphables
        Graphable graphableX = getXGraphable();
        // Axis names are refreshed from the current graphables, so a parameter or observation name
        // wins over the raw axis names from the spec.
        if (graphableX != null)
            xName = graphableX.getName();
        Graphable graphableY = getYGraphable();
        // yName is replaced when it is empty or a Y graphable exists: 2D with graphable "CD8"
        // gives "CD8"; yName "FSC" with no graphable keeps "FSC"; an empty yName with no graphable
        // becomes null.
        if (yName == null || yName.isEmpty() || null != graphableY)
            yName = graphableY == null ? null : graphableY.getName();

        annoFig.setAlpha(0.3F);
        GraphEnvironment environment = spec.getEnvironment();
        Gate gate = GateFigFactory.makeGateFromFig(xName, yName, annoFig, sample, figColor, showTinted, this);

        // Pivot gates become gene sets instead of child populations; a name already used by any
        // parameter set is refused before anything is created.
        if (gate.isPivotGate()) {
            Workspace workspace = getWorkspace();
            Set<String> paramSetNames
                    = workspace.getParameterSetMgr().getAllParameterSetNames();
            if (paramSetNames.contains(nameInfo.fName)) {
                SDialogs.notify("Cannot create Gene Set.\n" +
                        "There is already a Gene Set with the name " + nameInfo.fName);
                return false;
            }
            ParameterSetInterface gso = GeneSetUtil.createGeneSetFromGate(gate,
                    spec, getCoordinateTransformer(), parentNode,
                    nameInfo.fName, sample);

            // The gene set is registered, the workspace is notified and the parameter view
            // invalidated only when creation succeeded; the return value reports that same
            // outcome.
            if (gso != null) {
                annoFig.initializeColors(gate);
                annoFig.setAnnotation(gso.getName());
                workspace.getParameterSetMgr().addParameterSet(gso);
                workspace.parameterSetChanged(gso);
                workspace.getParameterView().inval();
            }
            return gso != null;
        } else {
            boolean showGateFreqs = environment.getShowGateFreqs();
            boolean showGateNames = environment.getShowGateNames();

            // In 1D graphs showing both frequencies and names, the annotation is raised by two
            // font heights, so a 12-point font moves it up 24 units.
            if (showGateFreqs && showGateNames && this.fGraphEditor.is1D()) {
                int fontSize = pFig.getFontSize();
                int shift = fontSize * 2;
                annoFig.setAnnoOffset(annoFig.getAnnoOffsetX(), annoFig.getAnnoOffsetY() - shift);
            }

            // The child population is built with gateSpec, linked to the figure, attached to the
            // parent, and the parent is expanded so the new child is visible.
            PopNode pNode = new PopNode(nameInfo.fName, gate, gateSpec, getWorkspace(), sample);
            annoFig.setGraphNode(pNode);
            parentNode.addAnalysisNode(pNode);
            parentNode.setExpanded(true);
            annoFig.setShowMedians(gateSpec.getEnvironment().getShowMedians());
            annoFig.setAnnotation(pNode.getGateAnnotation(showGateFreqs, showGateNames));
            annoFig.setAnnoAnchor(prefs.getGateAnnotationPosition());

            getWorkspace().inval();

            // The window is opened only when the dialog's display flag was set, and it is placed
            // at the shoulder location relative to its own frame.
            if (nameInfo.fDisplay) {
                WindowManager.findJFrame(getGraphPanel().getParent());
                JFrame pdFrame = pNode.open(getWorkspace(), true).getJFrame();
                if (pdFrame != null) {
                    pdFrame.setLocation(WindowManager.getShoulderLocation(pdFrame));
                }
            }

        }
        return true;
    }

    /**
     * Holds the naming dialog's results; fColor is black whenever the view is a pivot view,
     * because colour selection is then switched off.
     */
    protected class GateNameInfo {
        public String fName;
        public Color fColor;
        public boolean fDisplay;

        // public, so platform controllers in other packages can fill one in
        public GateNameInfo() {
        }
    }

    ;


    /**
     * Returns null when the dialog's name is null, which figCreated treats as a cancel. Colour
     * choice is offered only outside pivot views, and only then is the figure's line colour
     * changed.
     */
    protected GateNameInfo askFigName(Fig pFig, String name, PopNode node) {

        GateNameInfo gateNameInfo = new GateNameInfo();
        Color color = pFig.getLineColor();
        JFrame fgp = WindowManager.findJFrame(getGraphPanel().getParent());
        if (fgp == null) Log.error("no frame found before naming gate:  6486");
        boolean withColorSel = !getGraphSpec().isPivot();
        // The dialog is given fgp as its frame even when no frame was found, and its results are
        // read right after it is constructed.
        GateNamerDialog dlg = new GateNamerDialog(name, node, withColorSel, withColorSel, color, true, fgp);

        if (dlg.getName() == null) // dialog cancelled
            return null;
        gateNameInfo.fName = dlg.getName();
        gateNameInfo.fDisplay = dlg.getDisplayFlag();
        gateNameInfo.fColor = withColorSel ? dlg.getGateColor() : Color.black;
        if (withColorSel)
            pFig.setLineColor(gateNameInfo.fColor);
        return gateNameInfo;
    }

    // ******************
    public Workspace getWorkspace() {
        return (Workspace) fWorkspace;
    }

    public abstract void reset();

    /**
     * the graph's size reported in user coordinates
     */
    private Dimension fGraphSizeLogical = new Dimension(256, 256);

    /**
     * Returns the stored Dimension object itself, so callers and the setter share the same
     * instance; it starts at 256 by 256.
     */
    public Dimension getGraphSizeLogical() {
        return fGraphSizeLogical;
    }

    public void setGraphSizeLogical(Dimension fGraphSize) {
        this.fGraphSizeLogical = fGraphSize;
    }

    /**
     * The graph size in frame coordinates
     */
    public abstract Dimension getGraphSizePhysical();


    /**
     * Sizes the transformer to the subclass's physical graph size, which getCoordinateTransformer
     * relies on when it builds one lazily.
     */
    public void makeCoordinateTransformer() {
        makeCoordinateTransformer(getGraphSizePhysical());
    }

    /**
     * The field is cleared first, so a missing node or a failed build leaves null instead of a
     * transformer for an older spec or size.
     */
    public void makeCoordinateTransformer(Dimension pGraphSize) {
        fCoordTransformer = null;    // just in case we return

        GraphNode nod = getNode(true);
        if (nod == null) return;

        fCoordTransformer = nod.makeCoordinateTransformer(getGraphSpec());
        if (fCoordTransformer != null)
            fCoordTransformer.setFrameDimension(pGraphSize);
    }

    public void mouseReleased(MouseEvent e) {
    }

    /**
     * Builds on demand and can still return null when the controller has no node; each call with a
     * null field tries again.
     */
    public CoordinateTransformer getCoordinateTransformer() {
        if (fCoordTransformer == null)
            makeCoordinateTransformer();
        return fCoordTransformer;
    }

    /**
     * The next getCoordinateTransformer call then rebuilds from the current node, spec and
     * physical size.
     */
    public void resetCoordinateTransformer() {
        fCoordTransformer = null;
    }

    /**
     * A 1D view matches only the primary parameter to X; a 2D view accepts either orientation, so
     * a gate on primary CD4 and secondary CD8 shows with X CD4 and Y CD8 or with X CD8 and Y CD4.
     */
    public boolean canShowGate(Gate gate) {
        if (gate == null) return false;
        GraphSpec spec = getGraphSpec();
        String xName = spec.getXAxisName();
        String yName = spec.getYAxisName();
        String primaryParameter = gate.getPrimaryParameterName();
        if (spec.is1D())
            return StringUtil.areEqual(primaryParameter, xName);
        String secondaryParameter = gate.getSecondaryParameterName();
        if (StringUtil.areEqual(primaryParameter, xName))
            return StringUtil.areEqual(secondaryParameter, yName);

        return StringUtil.areEqual(primaryParameter, yName) && StringUtil.areEqual(secondaryParameter, xName);
    }


}
