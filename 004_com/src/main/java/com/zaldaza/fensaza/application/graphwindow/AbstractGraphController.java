package com.zaldaza.fensaza.application.graphwindow;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.FJAbstractController;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphEnvironment;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.GateFigFactory;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.dialogs.GateNamerDialog;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigStyledText;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.Log;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.HashSet;

import javax.swing.JFrame;

/**
 * Base controller for graphs: holds the graph spec, the graph editor and the coordinate transformer, and creates
 * gates from figures.
 */
public abstract class AbstractGraphController extends FJAbstractController implements ActionListener {

	/**
	 * the action manager, created in makeActionManager
	 */
	protected FJActionManager fActionManager;

	/**
	 * get our action manager...
	 */
	@Override
	public FJActionManager getActionManager() {
		return fActionManager;
	}

	/**
	 * make our action manager
	 */
	public abstract void makeActionManager();

	/**
	 * describes the graph to display: axes, type and environment
	 */
	protected GraphSpec fGraphSpec;

	/**
	 * the graph editor holding the figures of this graph
	 */
	public GraphEditor fGraphEditor;

	/**
	 * the most recent error message we may have gotten...
	 */
	protected String errMsg;

	public GraphSpec getGraphSpec() {
		return fGraphSpec;
	}

	public GraphEnvironment getGraphEnvironment() {
		return fGraphSpec.getEnvironment();
	}

	public void setGraphSpec(GraphSpec gs) {
		fGraphSpec = gs;
	}

	/**
	 * boolean flag: Do we try to invoke RangeGate splits?
	 * 
	 * @return false by default
	 */
	public boolean getDefaultRangeGate() {
		return false;
	}

	/* ---- misc	---- */

	/**
	 * the data source
	 */
	@Override
	public AppNode getNode() {
		// Calls itself, so any call that reaches this method recurses until the stack overflows;
		// subclasses must override it.
		return getNode();
	}

	public static DictKey LYMPHS = new DictKey("string.lymphocytes");
	public static DictKey SINGLETS = new DictKey("string.singlecells");
	public static DictKey subsetSuffix = new DictKey("string.subsetsuffix");

	/**
	 * Constructor
	 * 
	 * @param node -
	 *            the associated GraphNode, may be null
	 */
	public AbstractGraphController(Workspace ws, GraphNode node, GraphSpec spec) {
		// The editor is created active, and the spec is copied with the node's sample, or with
		// null when no node is given.
		super(ws);
		fGraphEditor = new GraphEditor(ws, this);
		fGraphEditor.setIsActive(true);
		Sample sample = (node == null) ? null : node.getSample();
		fGraphSpec = new GraphSpec(spec, sample);
	}

	/**
	 * panel and its underlying stuff (perspective, editor)
	 */
	public AbstractGraphContainer getGraphPanel() {
		// Returns null here, so callers that dereference the panel need a subclass that supplies
		// one.
		return null;
	}

	/**
	 * 1 or 2 d histogram...
	 */
	public GraphNode getGraphNode() {
		return getNode(true);
	}

	/**
	 * 1 or 2 d histogram...
	 */
	public abstract GraphNode getNode(boolean bGetParent);

	public GParameter getXParm() {
		return getParm(true);
	}

	public GParameter getYParm() {
		return getParm(false);
	}

	protected GParameter getParm(boolean xAxis) {
		// Axis true picks the x axis name from the spec, false the y axis name.
		return getParm(getGraphSpec().getAxisName(xAxis));
	}

	public GParameter getParm(String axisName) {
		GraphNode ds = getNode(true);
		// Returns null when there is no graph node, no sample, or the sample has no such
		// parameter.
		if (ds == null) {
			return null;
		}
		Sample f = getSample();
		return (f == null) ? null : f.getParameter(axisName);
	}

	public Sample getSample() {
		return (getNode(true) == null) ? null : getNode(true).getSample();
	}

	/**
	 * reference to editor
	 */
	public GraphEditor getGraphEditor() {
		return fGraphEditor;
	}

	/**
	 * find a Fig with the given name
	 * 
	 * @param s -
	 *            the desired Fig name
	 * @return reference to the Fig with the desired name, or null if no such Fig
	 */
	public AnnotatedFig findFig(String s) {
		return (AnnotatedFig) getGraphEditor().getFigLayer().findFigByNodeName(s);
	}

	/**
	 * clear any error message
	 */
	public void clearErrMsg() {
		errMsg = "";
	}

	/**
	 * get the most recent error message
	 * 
	 * @return the most recent error message
	 */
	public String getErrMsg() {
		return errMsg;
	}

	public boolean hasErr() {
		return !StringUtil.isEmpty(getErrMsg());
	}

	/**
	 * set the error message
	 * 
	 * @param errKey
	 *            key whose text becomes the error message
	 */
	public void setErrMsg(ErrorKey errKey) {
		setErrMsg(errKey.toString());
	}

	/**
	 * set the error message
	 */
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	/* ==== selection/creation of gating fig ==== */
	public PopNode getPopNode() {
		GraphNode gn = getNode(true);
		return (gn instanceof PopNode) ? (PopNode) gn : null;
	}

	// find and open the child population that the mouse hit
	public abstract void openSelectedChildPopulation(MouseEvent e);

	public void selectGate(Gate g) {
		// Figures are looked up by the gate node's name; a gate with no figure on this graph is
		// ignored.
		AnnotatedFig f = findFig(g.getNode().getName());
		if (f == null) {
			return;
		}
		getGraphPanel().getGraphEditor().selectFig(f);
	}

	public FigList getBackgroundFigs() {
		return null;
	}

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
	}

	public void figTranslated(FigStyledText fig, int dx, int dy) {
	}

	public void figDeleted(Fig fig) {
	}

	public boolean isOverlay() {
		return false;
	}

	public void figChanged(Fig fig) {
		if (fig == null) {
			return;
		}
		// Figure changes pass through only when the figure has a population with a gate; the gate
		// is then moved from the figure in data coordinates and the graph is evaluated again.
		PopNode pn = fig.getPopNode();
		if (pn == null) {
			return;
		}
		pn.nodeChanged();
		Gate g = pn.getGate();
		if (g == null) {
			return;
		}
		g.locationFromFig((AnnotatedFig) fig, getCoordinateTransformer(), pn);
		pn.gateModified();
		eval();
	}

	public boolean okToMove(Fig f) {
		Gate g = f.getGate();
		// Moving is allowed for figures without a gate or with a non-percent gate; percent gates
		// need the user to confirm in the editor.
		return g == null || !g.isPercentGate() || fGraphEditor.confirmPercentChange();
	}

	public String getDefaultGateName(GParameter xParm, GParameter yParm, Fig fig, int pathlength) {
		// Suggests the lymphocyte name only for a 2D scatter-versus-scatter view less than two
		// levels deep, when the parent already carries that name and no child with it exists yet.
		boolean isLymph = (yParm != null) && (pathlength < 2) && xParm.isScatterParameter() && yParm.isScatterParameter();
		if (isLymph) {
			AppNode node = getNode();
			if (node != null) {
				ParentNode parent = node.getParent();
				if (parent != null) {
					isLymph &= LYMPHS.equals(parent.getName());
				}
				isLymph &= null == node.findChild(LYMPHS.lookup());
			}
		}
		if (isLymph) {
			return LYMPHS.lookup();
		}
		// Next comes the singlet name, then a name built from the axis labels, such as "X, Y"
		// followed by the subset suffix.
		boolean singlets = (yParm != null) && xParm.isSingletView(yParm);
		if (singlets) {
			return SINGLETS.lookup();
		}
		String axisName = xParm.getParameterLabelForGateName();
		if (yParm != null) {
			axisName = axisName + ", " + yParm.getParameterLabelForGateName();
		}
		return axisName + " " + subsetSuffix.lookup();
	}

	/**
	 * return the default color for a new gate.
	 * 
	 * @return black
	 */
	protected Color getDefaultGateColor() {
		return Color.black;
	}

	public void figSelectionChanged(Fig fig) {
	}

	public boolean figCreated(Fig fig, MouseEvent e) {
		if (fig == null) {
			return false;
		}
		FJPrefs prefs = (FJPrefs) fWorkspace.getPrefs();
		// name the figure to make the name of the new population...
		// first decide the ask-name's default text
		PopNode fromNode = (PopNode) fig.getNode();
		// Assumes the node is a PopNode; any other node type makes this cast throw.
		int pathlength = ((PopNode) getNode()).getDepth();

		GraphSpec gs = getGraphSpec();
		if (fromNode == null) {
			fromNode = getPopNodeForGateCreation();
		}
		if (fromNode == null) {
			return false;
		}
		fromNode.setSelected(true);
		Sample sample = fromNode.getSample();
		String xPName = gs.getXAxisName();
		String yPName = gs.is1D() ? null : gs.getYAxisName();
		// The suggested name is made unique among the source node's children before the user sees
		// it.
		String defaultName = fromNode.uniqueChildName(getDefaultGateName(gs.getXParameter(sample), gs.getYParameter(sample), fig, pathlength));
		extract(false);
		GraphSpec spec = gs.clone(sample);
		if (prefs.getDisplayOtherParms()) {
			// Picks axes for the new population's graph that the gate hierarchy and this graph do
			// not use yet; y is null for 1D graphs.
			HashSet<String> forbiddenSet = fromNode.getGateHierarchyParams();
			forbiddenSet.add(xPName);
			forbiddenSet.add(yPName);
			spec.setToFirstUnusedParms(sample, forbiddenSet);
		}
		if (!prefs.useParentGraphType()) {
			spec.setType(prefs.getDisplayType());
		}
		GateNameInfo gni = askFigName(fig, defaultName, fromNode);
		// If the naming dialog is cancelled, the controller is reset and no population is created.
		if (gni == null) {
			reset();
			return false;
		}
		AnnotatedFig aFig = (AnnotatedFig) fig;
		Color fc = aFig.getLineColor();
		boolean bTint = prefs.showGateTinted();
		String xParm = getXParm().getName();
		String yParm = (getYParm() == null) ? null : getYParm().getName();
		aFig.setAlpha(0.3f);
		GraphEnvironment e2 = gs.getEnvironment();
		Gate g = GateFigFactory.makeGateFromFig(xParm, yParm, aFig, sample, fc, bTint, this);
		// add a node at this gate...
		boolean bShowFreq = e2.getShowGateFreqs();
		boolean b2 = e2.getShowGateNames();
		// make additional space for the annotation of the gate
		if (bShowFreq && b2 && fGraphEditor.is1D()) {
			int offset = fig.getFontSize() * 2;
			aFig.setAnnoOffset(aFig.getAnnoOffsetX(), aFig.getAnnoOffsetY() - offset);
		}
		PopNode newNode = new PopNode(gni.fName, g, spec, getWorkspace(), sample);
		// The figure is linked to the new node before that node joins the tree, and the workspace
		// is invalidated after the figure is fully set up.
		aFig.setGraphNode(newNode);
		fromNode.addAnalysisNode(newNode);
		aFig.setShowMedians(spec.getEnvironment().getShowMedians());
		aFig.setAnnotation(newNode.getGateAnnotation(bShowFreq, b2));
		aFig.setAnnoAnchor(prefs.getGateAnnotationPosition());
		getWorkspace().inval();
		// open the population we just made...
		if (gni.fDisplay) {
			WindowManager.findJFrame(getGraphPanel().getParent());
			JFrame fJFrame = newNode.open(getWorkspace(), true).getJFrame();
			if (fJFrame != null) {
				fJFrame.setLocation(WindowManager.getShoulderLocation(fJFrame));
			}
		}
		return true;
	}

	/* ==== naming gating fig ==== */
	protected GateNameInfo askFigName(Fig fig, String defaultName, PopNode forNode) {
		GateNameInfo gni = new GateNameInfo();
		boolean bChooseColor = true;
		Color defaultColor = fig.getLineColor();
		JFrame frame = WindowManager.findJFrame(getGraphPanel().getParent());
		if (frame == null)
			Log.error("no frame found before naming gate:  6486");
		GateNamerDialog namerDialog = new GateNamerDialog(defaultName, forNode, true, bChooseColor, defaultColor, true, frame);
		// A null name means the dialog was cancelled; when colour choosing is on, the chosen
		// colour is written back onto the figure.
		if (namerDialog.getName() == null) {
			return null;
		}
		gni.fName = namerDialog.getName();
		gni.fDisplay = namerDialog.getDisplayFlag();
		gni.fColor = bChooseColor ? namerDialog.getGateColor() : Color.black;
		if (bChooseColor) {
			fig.setLineColor(gni.fColor);
		}
		return gni;
	}

	/**
	 * Holds the result of the naming dialog: the name, the colour, and whether to open the new
	 * population.
	 */
	protected class GateNameInfo {
		public String fName;
		public Color fColor;
		public boolean fDisplay;

		public GateNameInfo() {
		}
	}

	/* ==== misc ==== */

	/**
	 * convenience method: get our Workspace
	 * 
	 * @return Workspace of parent Controller
	 */
	@Override
	public Workspace getWorkspace() {
		return (Workspace) fWorkspace;
	}

	public abstract void reset();

	/**
	 * The logical size starts at 256 by 256 until a setter replaces it.
	 */
	private Dimension fGraphSizeLogical = new Dimension(256, 256);

	public Dimension getGraphSizeLogical() {
		return fGraphSizeLogical;
	}

	public void setGraphSizeLogical(Dimension sz) {
		fGraphSizeLogical = sz;
	}

	public abstract Dimension getGraphSizePhysical();

	public void makeCoordinateTransformer() {
		makeCoordinateTransformer(getGraphSizePhysical());
	}

	public void makeCoordinateTransformer(Dimension sz) {
		// Cleared first, so it stays null when there is no graph node or the node cannot build a
		// transformer.
		fCoordTransformer = null;
		GraphNode ds = getNode(true);
		if (ds == null) {
			return;
		}
		fCoordTransformer = ds.makeCoordinateTransformer(getGraphSpec());
		if (fCoordTransformer != null) {
			fCoordTransformer.setFrameDimension(sz);
		}
	}

	public void mouseReleased(MouseEvent e) {
	}

	protected CoordinateTransformer fCoordTransformer = null;

	/**
	 * Built lazily on first use; resetCoordinateTransformer forces a rebuild on the next access.
	 */
	public CoordinateTransformer getCoordinateTransformer() {
		if (fCoordTransformer == null) {
			makeCoordinateTransformer();
		}
		return fCoordTransformer;
	}

	public void resetCoordinateTransformer() {
		fCoordTransformer = null;
	}

	public boolean canShowGate(Gate g) {
		if (g == null) {
			return false;
		}
		GraphSpec gs = getGraphSpec();
		String x = gs.getXAxisName();
		String y = gs.getYAxisName();
		String px = g.getPrimaryParameterName();
		if (gs.is1D()) {
			return StringUtil.areEqual(px, x);
		}
		String py = g.getSecondaryParameterName();
		if (StringUtil.areEqual(px, x)) {
			return StringUtil.areEqual(py, y);
		}
		// In 2D a gate matches with its two parameters in either order, so a gate on swapped axes
		// still fits.
		return StringUtil.areEqual(px, y) && StringUtil.areEqual(py, x);
	}

	public boolean refersTo(Sample f) {
		return getSample() == f;
	}

	public boolean refersTo(AppNode cp) {
		return getNode() == cp;
	}

	public boolean refersTo(GParameter gp) {
		return refersTo(gp.getSample()) && refersTo(gp.getName());
	}

	public boolean refersTo(String parmName) {
		// Throws on a null name; matches a name on either axis.
		return parmName.equals(fGraphSpec.getXAxisName()) || parmName.equals(fGraphSpec.getYAxisName());
	}

	/**
	 * Re-evaluates when a derived parameter this graph refers to is updated; all other events are passed on to the
	 * superclass.
	 * 
	 * @param pce -
	 *            a PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent pce) {
		String sEvent = pce.getPropertyName();
		// Evaluates again only when the changed derived parameter belongs to this sample and to
		// one of its axes.
		if (sEvent.equals(WSPropertyChange.SAMPLE_DERIVED_PARAMETER_UPDATED.toString())) {
			GParameter gp = (GParameter) pce.getNewValue();
			if (refersTo(gp)) {
				eval(true);
			}
		} else {
			super.propertyChange(pce);
		}
	}

} // AbstractGraphController
