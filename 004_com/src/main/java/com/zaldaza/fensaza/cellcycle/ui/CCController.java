/*
 * Drives the graph window of a cell-cycle node. It queries a smoothed histogram of the node's
 * parent population on the profile's parameter and maps it through the node's DNA transform for
 * display. On top it layers figures for the fitted phase curves, the S-phase function, an optional
 * summed model and the G1/G2 mean-range constraints. Changing, deleting or creating a range figure
 * writes a constraint back into the profile, and workspace or node events trigger re-evaluation.
 * The field yDisplayRange is shared state: the 256-channel histogram query sets it, and the
 * coordinate transformers and the graph enclosure read it.
 */
package com.zaldaza.fensaza.cellcycle.ui;

import com.zaldaza.fensaza.application.engine.HistogramRequest;
import com.zaldaza.fensaza.application.graphwindow.Abstract1DPlatformController;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.GraphEnclosure;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.cellcycle.engine.CCModelAnalysis;
import com.zaldaza.fensaza.cellcycle.events.AnalysisChangeEvent;
import com.zaldaza.fensaza.cellcycle.model.CCProfile;
import com.zaldaza.fensaza.cellcycle.model.GPhase;
import com.zaldaza.fensaza.cellcycle.model.MeanConstraint;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.HistogramCoordinateTransformer;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.histogram.DiscreteFunction;
import com.zaldaza.fensaza.core.histogram.Function;
import com.zaldaza.fensaza.core.histogram.FunctionSum;
import com.zaldaza.fensaza.core.histogram.FunctionXTransform;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.histogram.HistogramQueryCallback;
import com.zaldaza.fensaza.core.histogram.SimpleHistogramContainer;
import com.zaldaza.fensaza.core.histogram.SmoothedFunction;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.layers.QuadLayer;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigFunction;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigRange;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.core.ID;
import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.event.FJChangeEvent;
import com.zaldaza.lib.event.FJChangeListener;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUpdater;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.misc.Ref;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

public class CCController extends Abstract1DPlatformController {
	/**
	 * One handler instance, so the object added to the node's delegate in finalizePerspective and
	 * setGraphNode is the same one removed in setGraphNode and exitAction.
	 */
	private NodeChangeHandler nodeHandler = new NodeChangeHandler();
	/**
	 * Null until a histogram query runs with setDisplayRange true; until then
	 * makeCoordinateTransformer passes null as the y range.
	 */
	private Range yDisplayRange;
	/**
	 * Looked up once per controller and used as the prefix of getErrMsg.
	 */
	private String ERROR = new DictKey("plat.cc.modelerror").lookup();

	public CCController(CCNode node) {
		super(node);
		// Back-link from node to controller; setGraphNode clears it on the node being replaced.
		node.setController(this);
	}

	public void createPerspective() {
		fGraphPerspective = new CCPerspective(this);
		fGraphPerspective.init();
	}

	public Dimension initialSize() {
		return new Dimension(680, 480);
	}

	public void finalizePerspective() {
		getEditor().setToolBar(fGraphPerspective.getToolbar());

		// Registration paired with the removals in exitAction and setGraphNode.
		getNode().getDelegate().add(nodeHandler);
	}

	@Override
	public CCActionManager getActionManager() {
		return (CCActionManager) super.getActionManager();
	}

	public FJMenuBar makeMenuBar() {
		return new CCMenuBar(this);
	}

	protected Dimension getExpectedSize() {
		return new Dimension(400, 400);
	}

	public void makeActionManager() {
		fActionManager = new CCActionManager(this);
	}

	/**
	 * The Ref resolves the profile on every get, so after setGraphNode swaps nodes, holders of
	 * this ref see the new node's profile.
	 */
	public Ref<CCProfile> getProfileRef() {
		return new Ref<CCProfile>() {
			public CCProfile get() {
				return getNode().getProfile();
			}
		};
	}

	public CCNode getNode() {
		return (CCNode) super.getNode();
	}

	public void gotoNode(PopNode node) {
		node.open(getWorkspace());
	}

	/**
	 * Rejects non-CCNode input before touching any state, then detaches the handler and back-link
	 * from the old node before attaching both to the new one, and fires GraphSpecStr with old and
	 * new nodes.
	 */
	public void setGraphNode(GraphNode fNode) {
		if (!(fNode instanceof CCNode)) {
			throw new IllegalArgumentException("CCController cannot be bound to node of type " + fNode.getClass());
		}
		CCNode oldNode = getNode();
		oldNode.setController(null); // disconnect
		oldNode.getDelegate().remove(nodeHandler);
		this.fNode = fNode;
		getNode().setController(this);
		getNode().getDelegate().add(nodeHandler);
		fWorkspace.firePropertyChange(ID.GraphSpecStr.toString(), oldNode, fNode);

	}

	@Override
	public FJAction getMoveToChildAction() {
		return null;
	}

	public GraphSpec getGraphSpec() {
		// Builds a fresh spec per call; smoothing 13 matches the SMOOTHING constant used for
		// histogram queries.
		GraphSpec spec = GraphSpec.defaultGraphSpec(true, getWorkspace().getPrefs());
		spec.setType(DisplayType.Histogram);
		spec.setXAxisName(getNode().getProfile().getParameter());
		spec.setSmoothing(13);
		return spec;
	}

	/**
	 * The x range comes from the DNA transform when present and the y range from yDisplayRange;
	 * the x parameter is set only when a sample is available.
	 */
	public void makeCoordinateTransformer(Dimension logicalSize) {
		CCNode cc = getNode();
		CoordinateTransformer coordTrans = new CoordinateTransformer(logicalSize);

		// Set ranges from the DNA transform and the sample's parameter.
		LinearTransform dnaTransform = cc.getDNATransform();
		if (dnaTransform != null) {
			coordTrans.setXRange(dnaTransform.getRange());
		}
		coordTrans.setYRange(yDisplayRange);
		Sample s = getSample();
		if (s != null) {
			GParameter par = s.getParameter(cc.getProfile().getParameter());
			coordTrans.setXParameter(par);
		}
		fCoordTransformer = coordTrans;
	}

	/**
	 * Returns a transformer scaled to the node's full channel range. yRange is an out-parameter:
	 * getHistogram overwrites its initial 0..100 with 0..max peak of that query, and yMax is taken
	 * from the returned function's range. The second, 256-channel query runs only to refresh
	 * yDisplayRange.
	 */
	public CoordinateTransformer makeHistogramCoordinateTransformer(Dimension logicalSize) {
		CCNode cc = getNode();
		GParameter par = null;
		Sample s = getSample();
		if (s != null) {
			par = s.getParameter(cc.getProfile().getParameter());
		}
		Range yRange = new Range(0, 100); // only x is important
		SmoothedFunction ysf = getHistogram(cc.getChannelRange(), false, yRange);
		getHistogram(256, true, null); // will update the yDisplayRange

		int yMax = ysf.getRange().getMax();
		CoordinateTransformer coordTrans = new HistogramCoordinateTransformer(logicalSize, par, yRange, yMax);
		return coordTrans;
	}

	public void exitAction() {
		super.exitAction();
		getNode().getDelegate().remove(nodeHandler);
	}

	public Histogram getHistogram() {
		return getHistogram(getNode().getChannelRange(), false, null);
	}

	/**
	 * Returns null when the node has no parent population or the profile has no parameter yet.
	 * Otherwise runs a query with smoothing 13 and reads the container as soon as executeQuery
	 * returns. With setDisplayRange, the field becomes 0..max peak; a non-null yDataRange receives
	 * the same bounds.
	 */
	private Histogram getHistogram(int channels, boolean setDisplayRange, Range yDataRange) {
		PopNode pop = getNode().getParentPop();
		if (pop == null) {
			return null;
		}

		String param = getNode().getProfile().getParameter();
		if (param == null) { // not set-up yet
			return null;
		}
		final int SMOOTHING = 13;
		HistogramRequest hreq = new HistogramRequest(pop, param, SMOOTHING, channels);
		SimpleHistogramContainer hc = new SimpleHistogramContainer();
		HistogramQueryCallback hqc = new HistogramQueryCallback(hc, param);
		Query q = new Query(hreq, hqc);
		q.executeQuery();

		Histogram hist = hc.getHistogram();

		if (setDisplayRange) { // if desired, set the yDisplayRange
			yDisplayRange = new Range(0, hqc.getMaxPeak());
		}

		if (yDataRange != null) {
			yDataRange.set(0, hqc.getMaxPeak());
		}

		return hist;
	}

	/**
	 * Null when the node holds no analysis error; otherwise the looked-up prefix, a space and the
	 * error's localized message.
	 */
	public String getErrMsg() {
		Throwable t = getNode().getAnalysisError();
		if (t != null) {
			return ERROR + " " + t.getLocalizedMessage();
		}
		return null;
	}

	/**
	 * The channel count is the logical graph width, so a 400-wide graph requests 400 channels. A
	 * null histogram only marks bad data, but the handler update and the action manager adjust run
	 * in every case.
	 */
	public void doEval() {
		Histogram hist = getHistogram(getGraphSizeLogical().width, false, null);
		if (hist == null) {
			getGraphEditor().setBadData(true);
		} else {
			getNode().shallowUpdate();
			updateFigs(hist);
		}

		// Now, force adjust via node handler
		nodeHandler.update();

		if (getActionManager() != null) {
			getActionManager().adjust();
		}
	}

	/**
	 * Unlike doEval, clears the bad-data flag when a histogram exists, and always ends by firing a
	 * node update.
	 */
	public void updateFigs() {
		Histogram hist = getHistogram(getGraphSizeLogical().width, false, null);
		getGraphEditor().setBadData(hist == null);
		if (hist != null) {
			updateFigs(hist);
		}

		getNode().fireUpdate();
	}

	/**
	 * Without a DNA transform, no histogram figures are built, but the enclosure still gets
	 * yDisplayRange and the panel is still rescaled. With one, the histogram is drawn through the
	 * transform as the background figure. The model figures go on the fig layer, built against a
	 * histogram transformer sized to the physical graph.
	 */
	private synchronized void updateFigs(Histogram hist) {
		resetCoordinateTransformer();
		LinearTransform cellTrans = getNode().getDNATransform(); // can be null
		if (cellTrans != null) {
			Function fx = new FunctionXTransform(hist, cellTrans, hist.getNBuckets());
			GraphSpec gs = getGraphSpec();

			// Queried only for its side effect on yDisplayRange, which setRange on the enclosure
			// applies below.
			getHistogram(256, true, null); // will update the yDisplayRange

			Fig fig = new FigFunction(getGraphEditor(), fx, getCoordinateTransformer());
			fig.setLineWeight(LineWeight.HEAVY);
			fig.setLineColor(gs.getForeColor());
			fig.setFillColor(ColorUtil.lighten(Color.LIGHT_GRAY));

			setBackgroundFigs(new FigList(new Fig[]{fig}));

			GraphEditor ge = getGraphEditor();
			QuadLayer qLayer = ge.getFigLayer();
			CoordinateTransformer histCT = makeHistogramCoordinateTransformer(getGraphSizePhysical());
			FigList fl = makeBackgroundFigList(getHistogram(), ge, histCT);
			// Cleared first so model figures from the previous pass do not pile up on the layer.
			qLayer.clear();
			qLayer.add(fl);
		}

		GraphEnclosure ge = getGraphEnclosure();
		if (ge != null) {
			ge.setRange(yDisplayRange);
		}

		AbstractGraphContainer graphPanel = getGraphPanel();
		if (graphPanel != null) {
			if (graphPanel.getGraphEnclosure() != null) {
				AbstractGraphContainer sp = graphPanel;
				sp.scaleFigGraph();
				sp.getGraphEnclosure().enclosureChanged();
			}
		}
	}

	/**
	 * Yields an empty list when the node has no DNA transform, so callers always get a non-null
	 * list.
	 */
	public FigList makeBackgroundFigList(Editor ed, CoordinateTransformer ct) {
		Histogram hist = getHistogram();
		if (getNode().getDNATransform() != null) {
			return makeBackgroundFigList(hist, ed, ct);
		}
		return new FigList();
	}

	/**
	 * Returns an empty list when there is no transformer or editor, and fills a missing x range
	 * from the DNA transform. Phase and model figures appear only when an analysis exists. Every
	 * phase Gaussian and the S-phase function feed the summed curve even when components are not
	 * drawn.
	 */
	private synchronized FigList makeBackgroundFigList(SmoothedFunction hist, Editor e, CoordinateTransformer ct) {
		CCNode cc = getNode();
		FigList list = new FigList();

		CCModelAnalysis ana = cc.getAnalysis();
		if (ct == null) {
			return list;
		}
		if (e == null) {
			return list;
		}

		if (ct.getXRange() == null) {
			LinearTransform cellTrans = cc.getDNATransform();
			if (cellTrans != null) {
				ct.setXRange(new Range(cellTrans.getRange()));
			}
		}

		CCProfile profile = cc.getProfile();
		List<Function> funcs = new ArrayList<Function>();

		FJPrefs prefs = getWorkspace().getPrefs();

		if (ana != null) {
			// findAll keeps only GPhase entries, so any other kind of entry in the phase list is
			// skipped.
			List<?> phases = ArrayUtil.findAll(ana.getPhases().getList(), GPhase.class);
			for (GPhase gp : (List<GPhase>) phases) {
				GaussianTriple curve = gp.getCurve();
				int phid = gp.getID();
				Color color = Color.white;

				// Phase id 1 takes the G1 colour preference and id 2 the G2 one; any other id
				// stays white.
				if (phid == 1) {
					color = (Color) prefs.get((BaseDescriptor) FJPrefsFJML.CellCycle.G1);
				} else if (phid == 2) {
					color = (Color) prefs.get((BaseDescriptor) FJPrefsFJML.CellCycle.G2);
				}

				funcs.add(gp.getChannelGaussian());
				Fig fig = createComponentFig(e, curve, color, ct);
				list.add(fig);
			}

			DiscreteFunction sf = profile.getModel().getSPhaseFunction(cc, hist);
			Fig sfig = profile.getModel().getSPhaseFig(cc, sf, e, ct);
			funcs.add(sf);

			if (profile.isDrawComponents()) {
				list.add(sfig);
			}

			if (profile.isDrawSum()) {
				FunctionSum fs = new FunctionSum(funcs);
				// Clips the sum to channels 0..channel range, e.g. 0..1024 for a 1024-channel
				// node.
				IntRange clip = new IntRange(0, cc.getChannelRange());
				DiscreteFunction df = new DiscreteFunction(fs, clip);
				Fig sum = FigFactory.makeFunctionFig(ct, df, e);
				sum.setFilled(false);
				sum.setLineColor((Color) prefs.get((BaseDescriptor) FJPrefsFJML.CellCycle.SUM));
				sum.setFillColor(null);
				sum.setLineWeight(LineWeight.NORMAL);
				sum.setAlpha(0.7f);
				list.add(sum);
			}
		}

		// Constraint figures are added whether or not an analysis exists.
		FigRange constrg1fig = makeRangeConstraintFig(1, e, ct);
		if (constrg1fig != null) {
			list.add(constrg1fig);
		}

		FigRange constrg2fig = makeRangeConstraintFig(2, e, ct);
		if (constrg2fig != null) {
			list.add(constrg2fig);
		}
		return list;
	}

	/**
	 * Yields a figure only for Range mean constraints, and null for any other kind. The min and
	 * max are mapped to frame x, and the figure sits at half the frame height, e.g. y = 150 for a
	 * 300-pixel frame. The "G" + peakId annotation is what getPeakIdFromFig later reads back.
	 */
	private FigRange makeRangeConstraintFig(int peakId, Editor e, CoordinateTransformer ct) {
		CCProfile prof = getNode().getProfile();
		MeanConstraint meanConstraint = prof.getConstraints().getPeakConstraint(peakId).getMeanConstraint();
		if (meanConstraint.isRange()) {
			MeanConstraint.Range r = (MeanConstraint.Range) meanConstraint;
			int x1 = ct.scaleToFrameX(r.getMin());
			int x2 = ct.scaleToFrameX(r.getMax());
			int y = ct.getFrameDimension().height / 2;
			FigRange fig = new FigRange(x1, x2, y, e);
			fig.setAnnotation("G" + peakId);
			return fig;
		}
		return null;
	}

	/**
	 * Returns null when components are hidden. Filled components get a 0.3-alpha fill and a
	 * hairline; unfilled ones get a normal line and no fill. The line colour always has full
	 * alpha.
	 */
	protected Fig createComponentFig(Editor gEd, Function func, Color color, CoordinateTransformer coordTrans) {
		CCProfile prof = getNode().getProfile();
		if (!prof.isDrawComponents()) {
			return null;
		}

		Fig fig = new FigFunction(gEd, func, coordTrans);
		Color fillColor = null;
		if (prof.isFillComponents()) {
			fillColor = ColorUtil.withAlpha(color, 0.3f);
		}
		fig.setFillColor(fillColor);
		fig.setLineColor(ColorUtil.withAlpha(color, 1f));
		fig.setLineWeight(prof.isFillComponents() ? LineWeight.HAIRLINE : LineWeight.NORMAL);
		fig.setFilled(prof.isFillComponents());
		fig.setEnabled(false);
		return fig;
	}

	/**
	 * Inverse of the annotation set in makeRangeConstraintFig; any other text gives -1.
	 */
	private int getPeakIdFromFig(FigRange r) {
		String ann = r.getAnnotationString();
		if ("G1".equals(ann)) {
			return 1;
		} else if ("G2".equals(ann)) {
			return 2;
		}
		return -1; // unrecognized
	}

	/**
	 * Converts the figure's frame x bounds back to scale values with the current transformer and
	 * replaces that peak's mean constraint. The APPNODE_UPDATED event it fires comes back through
	 * propertyChange as eval(false) for this node.
	 */
	@Override
	public void figChanged(Fig f) {
		if (!(f instanceof FigRange)) return;
		FigRange r = (FigRange) f;
		int peakId = getPeakIdFromFig(r);
		CoordinateTransformer ct = getCoordinateTransformer();
		double x1 = ct.frameToScaleX(r.getMinX());
		double x2 = ct.frameToScaleX(r.getMaxX());
		MeanConstraint constraint = new MeanConstraint.Range(x1, x2);
		CCProfile prof = getProfileRef().get();

		prof.getConstraints().getPeakConstraint(peakId).setMeanConstraint(constraint);

		getWorkspace().firePropertyChange(fNode, WSPropertyChange.APPNODE_UPDATED, null, null);
		checkForGroupUpdate();
	}

	/**
	 * Deleting a range figure resets that peak's mean constraint to Unconstrained and fires the
	 * same update as a change.
	 */
	@Override
	public void figDeleted(Fig f) {
		if (!(f instanceof FigRange)) return;
		FigRange r = (FigRange) f;
		int peakId = getPeakIdFromFig(r);
		MeanConstraint mc = new MeanConstraint.Unconstrained();
		CCProfile prof = getProfileRef().get();
		prof.getConstraints().getPeakConstraint(peakId).setMeanConstraint(mc);

		getWorkspace().firePropertyChange(fNode, WSPropertyChange.APPNODE_UPDATED, null, null);
		checkForGroupUpdate();
	}

	/**
	 * Returns false in every case. With a mouse event, it converts the new range to scale values
	 * and offers a popup at the click point to apply it to G1 or G2. Each menu action only sets
	 * the constraint and calls checkForGroupUpdate. The event source must be a Component for the
	 * cast.
	 */
	@Override
	public boolean figCreated(Fig f, MouseEvent evt) {
		if (!(f instanceof FigRange)) {
			return false;
		}
		if (evt != null) {
			CoordinateTransformer ct = getCoordinateTransformer();
			FigRange r = (FigRange) f;
			double x1 = ct.frameToScaleX(r.getMinX());
			double x2 = ct.frameToScaleX(r.getMaxX());

			// Captured at creation time, so later menu choices apply these bounds even if the
			// figure has moved since.
			final MeanConstraint constraint = new MeanConstraint.Range(x1, x2);

			FJPopupMenu menu = new FJPopupMenu();
			FJMenuItem mi1 = new FJMenuItem(new FJAction(CCCommand.CONSTRAIN_G1_RANGE, new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					CCProfile prof = getProfileRef().get();
					prof.getConstraints().getPeakConstraint(1).setMeanConstraint(constraint);
					checkForGroupUpdate();
				}
			}));
			menu.add(mi1);

			FJMenuItem mi2 = new FJMenuItem(new FJAction(CCCommand.CONSTRAIN_G2_RANGE, new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					CCProfile prof = getProfileRef().get();
					prof.getConstraints().getPeakConstraint(2).setMeanConstraint(constraint);
					checkForGroupUpdate();
				}
			}));
			menu.add(mi2);

			menu.show((Component) evt.getSource(), evt.getX(), evt.getY());
		}

		return false;
	}

	/**
	 * Delegates to the node.
	 */
	public void checkForGroupUpdate() {
		getNode().checkForGroupUpdate();
	}

	/**
	 * A child replacement rebinds the controller only when the replaced node is the one shown. An
	 * update re-evaluates when its source is this node or its parent, and adjusts buttons either
	 * way. All other properties go to the superclass.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();
		if (WSPropertyChange.APPNODE_CHILD_REPLACED.match(prop)) {

			AppNode old = (AppNode) evt.getOldValue();
			AppNode anev = (AppNode) evt.getNewValue();
			if (old == getNode()) {
				setGraphNode((GraphNode) anev);
			}
		} else if (WSPropertyChange.APPNODE_UPDATED.match(prop)) {
			if (evt.getSource() == fNode) {
				eval(false);
			}
			if (fNode != null) {
				if (evt.getSource() == fNode.getParent()) {
					eval(false);
				}
			}
			adjustButtons();
		} else {
			super.propertyChange(evt);
		}
	}

	/**
	 * Events caused by an analysis change trigger a full eval; all others go through update() of
	 * the SwingUpdater base.
	 */
	protected class NodeChangeHandler extends SwingUpdater implements FJChangeListener {

		@Override
		public void fjEvent(FJChangeEvent evt) {
			if (evt.hasCauseOfType(AnalysisChangeEvent.class)) {
				eval();
			} else {
				update();
			}
		}

		/**
		 * Adjusts the perspective only once one exists, since the handler can receive events
		 * before createPerspective has run.
		 */
		protected void performUpdate() {
			if (fGraphPerspective != null) {
				fGraphPerspective.adjust();
			}
		}
	}
}
