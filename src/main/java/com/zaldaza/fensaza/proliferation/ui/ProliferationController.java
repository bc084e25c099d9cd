/*
 * Drives a one-dimensional histogram window for a proliferation node. It queries the parent
 * population's histogram on the profile's parameter, draws it through the node's proliferation
 * transform, and overlays the fitted division Gaussians, their sum and an optional undivided range
 * gate. A NodeChangeHandler on the node's delegate turns node events into a re-evaluation or a
 * perspective refresh, and workspace property changes rebind or re-evaluate the window. Drawing,
 * moving or deleting a FigRange edits the profile's range gate constraint, marks the node dirty
 * and runs doEval. The shared yDisplayRange is refreshed as a side effect of 256-bucket histogram
 * queries.
 */
package com.zaldaza.fensaza.proliferation.ui;

import com.zaldaza.fensaza.application.engine.HistogramRequest;
import com.zaldaza.fensaza.application.graphwindow.Abstract1DPlatformController;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.GraphEnclosure;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.cellcycle.events.AnalysisChangeEvent;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.HistogramCoordinateTransformer;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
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
import com.zaldaza.fensaza.proliferation.ProliferationNode;
import com.zaldaza.fensaza.proliferation.engine.ProliferationModelAnalysis;
import com.zaldaza.fensaza.proliferation.gates.ProliferationRangeGate;
import com.zaldaza.fensaza.proliferation.model.ProliferationConstraints;
import com.zaldaza.fensaza.proliferation.model.ProliferationDivision;
import com.zaldaza.fensaza.proliferation.model.ProliferationProfile;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.layers.QuadLayer;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigFunction;
import com.zaldaza.layout.presentation.FigGaussian;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigRange;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.core.ID;
import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.event.FJChangeEvent;
import com.zaldaza.lib.event.FJChangeListener;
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
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Proliferation platform controller
 * controls instances of GraphWindow which contain a perspective for examining a
 * node of type ProliferationNode.
 *
 */

//##############################################################################
public class ProliferationController extends Abstract1DPlatformController
{
	/**
	 * Added to the node's delegate in finalizePerspective and setGraphNode, and removed in
	 * exitAction and when switching nodes, so it listens to one node at a time.
	 */
	private NodeChangeHandler nodeHandler = new NodeChangeHandler();
	/**
	 * Null until a histogram query runs with setYRange true; after that it spans 0 to that query's
	 * highest peak and feeds makeCoordinateTransformer and the graph enclosure.
	 */
	private Range yDisplayRange;
	/**
	 * Set from the most recently drawn FigRange in figCreated; it becomes the profile's constraint
	 * only if the popup menu item is chosen.
	 */
	private ProliferationRangeGate pRangeGate = null;
   
	public ProliferationController(ProliferationNode inNode) {
		super(inNode);
		// The node is linked back to this controller; setGraphNode clears this link on the old
		// node when rebinding.
		fNode = inNode;
		getNode().setController(this);
	}

	public ProliferationRangeGate getRangeGate() {
		return pRangeGate;
	}
	
	@Override
	public void createPerspective() {
		fGraphPerspective = new ProliferationPerspective(this);
		fGraphPerspective.init();
	}

	@Override
	public Dimension initialSize() {
		return new Dimension(680, 480);
	}

	@Override
	public void finalizePerspective() {
		getEditor().setToolBar(fGraphPerspective.getToolbar());
		getNode().getDelegate().add(nodeHandler);
	}

	@Override
	public ProliferationActionManager getActionManager() {
		return (ProliferationActionManager) super.getActionManager();
	}

	@Override
	public FJMenuBar makeMenuBar()
	{
		return new ProliferationMenuBar(this);
	}

	@Override
	protected Dimension getExpectedSize() {
		return new Dimension(400, 400);
	}

	@Override
	//Subclasses will want to make these with the proper types
	public void makeActionManager() {
		fActionManager = new ProliferationActionManager(fNode, this);
	}
	
	public Ref<ProliferationProfile> getProfileRef() {
		// The returned Ref looks up the profile on each get instead of holding one, so after
		// setGraphNode it reads the new node's profile.
		return new Ref<ProliferationProfile>() {
			
			@Override
			public ProliferationProfile get() {
				return getNode().getProfile();
			}
		};
	}
	

	@Override
	public ProliferationNode getNode()
	{
		return (ProliferationNode) fNode;
	}


	@Override
	public void gotoNode(PopNode sib) {	
		sib.open(getWorkspace());
	}
	
	@Override
	public void setGraphNode(GraphNode node) {
		// The type is checked before anything is unbound, so a rejected node leaves the current
		// binding and listener intact.
		if (!(node instanceof ProliferationNode)) {
			throw new IllegalArgumentException("ProliferationController cannot be bound to node of type " + node.getClass());
		}

		// switch from old node to new node
		ProliferationNode oldNode = getNode();
		// Order matters: unlink and deregister from the old node, swap fNode, then link and
		// register on the new one; the GraphSpec change carries the old and new nodes as its old
		// and new values.
		oldNode.setController(null);
		getNode().getDelegate().remove(nodeHandler);
		this.fNode = node;
		getNode().setController(this);
		getNode().getDelegate().add(nodeHandler);
		fWorkspace.firePropertyChange(ID.GraphSpecStr.toString(), oldNode, node);
	}

	@Override
	public FJAction getMoveToChildAction() {
		return null;
	}


	@Override
	public GraphSpec getGraphSpec() {
		GraphSpec gs = GraphSpec.defaultGraphSpec(true, getWorkspace().getPrefs());
		gs.setType(DisplayType.Histogram);
		gs.setXAxisName(getNode().getProfile().getParameter());
		// Same smoothing value as the one passed to HistogramRequest in getHistogram.
		gs.setSmoothing(13);
		return gs;
	}
	
	@Override
	public void makeCoordinateTransformer(Dimension frameSize) {
		//Create a custom CoordinateTransformer
		ProliferationNode node = getNode();
		CoordinateTransformer coordTransformer = new CoordinateTransformer(frameSize);

		Transform xTransform = node.getProliferationTransform();
		// The x range comes from the proliferation transform only when one exists; the y range is
		// whatever yDisplayRange holds, which is null before any query with setYRange true.
		if (xTransform != null) {
			coordTransformer.setXRange(xTransform.getRange());
		}
		coordTransformer.setYRange(yDisplayRange);

		Sample sample = getSample();
		if (sample != null) {
			// Binds the sample parameter named by the profile as the x parameter; with no sample
			// it stays unset.
			GParameter parameter = sample.getParameter(node.getProfile().getParameter());
			coordTransformer.setXParameter(parameter);
		}
		fCoordTransformer = coordTransformer;
	}	

	
	//Make a histogram specific coordinate transformer for drawing the model, using the y histogram scaling
	public CoordinateTransformer makeHistogramCoordinateTransformer(Dimension frameSize) {
		//Create a custom CoordinateTransformer
		ProliferationNode node = getNode();
		GParameter parameter = null;
		Sample sample = getSample();
		if (sample != null) {
			parameter = sample.getParameter(node.getProfile().getParameter());
		}
		// filled in with the maximum peak of the histogram
		Range vertRange = new Range(0, 100);

		// vertRange is passed as outRange, so getHistogram overwrites it with 0 to the highest
		// peak of this channel-range histogram; the 256-bucket call after it only refreshes
		// yDisplayRange. The horizontal extent is the maximum of the smoothed function's range.
		SmoothedFunction function = (SmoothedFunction) getHistogram(node.getChannelRange(), false, vertRange);
		getHistogram(256, true, null);
		int horizRange = function.getRange().getMax();
		return new HistogramCoordinateTransformer(frameSize, parameter, vertRange, horizRange);
	} 

	@Override
	public void exitAction() {
		super.exitAction();
		getNode().getDelegate().remove(nodeHandler);
	}

	@Override
	public Histogram getHistogram() {
		return getHistogram(getNode().getChannelRange(), false, null);
	}
	
	//Get a histogram for this data, if setYRange is true, its maximum peak is used to set the display Range
	private Histogram getHistogram(int length, boolean setYRange, Range outRange) {
		// Base histogram on full range of parent
		PopNode parent = getNode().getParentPop();
		// A node without a parent population or a profile parameter yields null, which callers
		// treat as bad data.
		if (parent == null) {
			return null;
		}

		ProliferationProfile profile = getNode().getProfile();
		String parameter = profile.getParameter();
		if (parameter == null) {
			return null;
		}

		// Requests the parent population's histogram on the profile's parameter with smoothing 13
		// and length buckets; the container is filled through the callback and read once
		// executeQuery returns. For example, doEval with a logical graph width of 400 asks for 400
		// buckets.
		SElement r = new HistogramRequest(parent, parameter, 13, length);
		SimpleHistogramContainer container = new SimpleHistogramContainer();
		HistogramQueryCallback callback = new HistogramQueryCallback(container, parameter);
		new Query(r, callback).executeQuery();

		Histogram histo = container.getHistogram();
		// Both outputs become 0 to the callback's maximum peak; with setYRange the shared
		// yDisplayRange changes, and the next coordinate transformer and enclosure update pick it
		// up.
		if (setYRange)
			yDisplayRange = new Range(0, callback.getMaxPeak()); 
		if (outRange != null)
			outRange.set(0, callback.getMaxPeak());

		return histo;
	}

	 private String ERROR = new DictKey("plat.proliferation.modelerror").lookup();
	 @Override
		public String getErrMsg()
		{
		 // A Throwable is created only when the node has no analysis; it carries no message, so
		 // the result is the looked-up error text alone, and null when an analysis exists.
		 Throwable err = getNode().getAnalysis() == null ? new Throwable() : null;
		 return err != null ? (err.getLocalizedMessage() != null ? ERROR + err.getLocalizedMessage() : ERROR) : null;
		 
		}


	@Override
	public void doEval() {

		// The bucket count matches the graph's logical width; a null histogram flags the editor as
		// having bad data instead of redrawing.
		Histogram histo = getHistogram(getGraphSizeLogical().width, false, null);
		if (histo == null) {
			getGraphEditor().setBadData(true);
		} else {
			getNode().shallowUpdate();
			updateFigs(histo);
		}
		// Runs whether or not data was found, so the perspective and the actions are adjusted even
		// for bad data.
		nodeHandler.update();
		if (getActionManager() != null) {
			getActionManager().adjust();
		}
	}
	
	public void updateFigs() {
		// Same query as doEval but without the node's shallowUpdate, and it ends by firing a node
		// update.
		Histogram histo = getHistogram(getGraphSizeLogical().width, false, null);
		if (histo == null) {
			getGraphEditor().setBadData(true);
		} else {
			updateFigs(histo);
		}
		getNode().fireUpdate();
	}
	
	@Override
	public Dimension getGraphSizeLogical() {
		return super.getGraphSizeLogical();
	}
	
	// Reset any coordinate-bound figures (line, paintdot, rectangle)
	// notify the enclosure to re-draw...
	// scaleFigGraph().
	private synchronized void updateFigs(Histogram histo) {
		// Resets the coordinate transformer before any figure is built with
		// getCoordinateTransformer.
		resetCoordinateTransformer();
		
		Transform t = getNode().getProliferationTransform();
		if (t != null) {
			// Histogram buckets are mapped through the node's proliferation transform, keeping the
			// bucket count; without a transform no figures are built, and only the enclosure range
			// and the scaling are refreshed.
			Function scaledHisto = new FunctionXTransform(histo, t, histo.getNBuckets());

			GraphSpec gs = getGraphSpec();
			// Called only to set yDisplayRange from a 256-bucket histogram; the returned histogram
			// is discarded.
			getHistogram(256, true, null);
			Fig histoFig = new FigFunction(getGraphEditor(), scaledHisto, getCoordinateTransformer());
			histoFig.setLineWeight(LineWeight.HEAVY);

			histoFig.setLineColor(gs.getForeColor());
			histoFig.setFillColor(ColorUtil.lighten(Color.LIGHT_GRAY));
			setBackgroundFigs(new FigList(histoFig));

			GraphEditor ed = getGraphEditor(); 
			QuadLayer figLayer = ed.getFigLayer();
			// The model figures use a separate histogram-scaled transformer built for the physical
			// graph size, while the histogram figure uses the controller's transformer. The fig
			// layer is cleared first so old component, sum and gate figures are replaced, not
			// stacked.
			CoordinateTransformer transformer = makeHistogramCoordinateTransformer(getGraphSizePhysical());
			FigList figList = makeBackgroundFigList((SmoothedFunction) getHistogram(), ed, transformer);
			figLayer.clear();
			figLayer.add(figList);

		}

		GraphEnclosure graphEnclosure = getGraphEnclosure();
		if (graphEnclosure != null) {
			graphEnclosure.setRange(yDisplayRange);
		}
		AbstractGraphContainer graph = getGraphPanel();
		// Rescales the figures and notifies the enclosure only when the panel and its enclosure
		// both exist.
		if (graph != null && graph.getGraphEnclosure() != null) {
			graph.scaleFigGraph();
			graph.getGraphEnclosure().enclosureChanged();
		}
		
	}
	
	public FigList makeBackgroundFigList(Editor ed, CoordinateTransformer transformer) {
		// Returns an empty list when the node has no proliferation transform; otherwise it builds
		// the model figures from the channel-range histogram.
		Histogram histo = getHistogram();
		Transform t = getNode().getProliferationTransform();
		if (t != null) {
			return makeBackgroundFigList((SmoothedFunction)histo, ed, transformer);
		}
		return new FigList();
		
	}
	
	//We pass in the CoordinateTransformer to avoid shared state
	// Builds the figs for the model components, their sum and the undivided range gate.
	//Params: the histogram we base curves on
	private synchronized FigList makeBackgroundFigList(SmoothedFunction histo, Editor ed, CoordinateTransformer transformer) {
		ProliferationNode pNode = getNode();		
		FigList result = new FigList();
		
		// Without an analysis only the range gate figure can be produced.
		ProliferationModelAnalysis analysis = pNode.getAnalysis();

		// Nothing to do for null objects.
		if (transformer == null)
			return result;
		if (ed == null)
			return result;

		// Make sure the graph is set to draw the entire range of the buckets.
		if (transformer.getXRange() == null) {
			Transform xTransform = pNode.getProliferationTransform();
			if (xTransform != null) {
				transformer.setXRange(new Range(xTransform.getRange()));
			}
		}
		
		ProliferationProfile profile = pNode.getProfile();
		List<Function> functions2 = new ArrayList<Function>();

		if (analysis != null) {
			float multSD = 1f;
			// Only ProliferationDivision entries are drawn. Each Gaussian is rebuilt with its SD
			// times multSD, which is 1, so widths are unchanged, and it is collected for the sum
			// even when components are hidden.
			for (ProliferationDivision division : ArrayUtil.findAll(analysis.getDivisions().getList(), ProliferationDivision.class)) {
				GaussianTriple f = division.getChannelGaussian();
				f = new GaussianTriple(f.getAmp(), f.getMean(), f.getSD() * multSD);
				Color c = Color.green;
				functions2.add(f);

				int peakIndex = -1; 
				// The peak label is the division ID, or -1 when peak numbering is off.
				if (profile.isShowPeakNumbers()) peakIndex = division.getID();			

				Fig tempFig = createComponentFig(ed, f, c, transformer, peakIndex);
				// createComponentFig returns null when components are off, and this check keeps
				// that null out of the list.
				if (profile.isDrawComponents())
					result.add(tempFig);
			}

			if (profile.isDrawSum()) {
				FunctionSum sumFunc = new FunctionSum(functions2);
				// The sum of all collected Gaussians is sampled over the integer range 0 to 1024
				// into a discrete function and drawn as an unfilled red line at 0.7 alpha.
				IntRange intRange = new IntRange(0, 1024);
				DiscreteFunction func = new DiscreteFunction(sumFunc, intRange);
				Fig sumFig = FigFactory.makeFunctionFig(transformer, func, ed);
				sumFig.setFilled(false);
				sumFig.setLineColor(Color.red);
				sumFig.setFillColor(null);
				sumFig.setLineWeight(LineWeight.NORMAL);
				sumFig.setAlpha(0.7f);
				result.add(sumFig);
			}
			
		}
		
		// The undivided gate is drawn whenever the profile has a range gate constraint, whether or
		// not an analysis exists.
		boolean drawConstraintGate = getProfileRef().get().getConstraints().getProliferationRangeGate() != null;
		if (drawConstraintGate)
			result.add(makeRangeConstraintFig(0, ed, transformer)); 
		
		return result;
	}
	
	private FigRange makeRangeConstraintFig(int peakId, Editor ed, CoordinateTransformer transformer) {
		ProliferationProfile profile = getNode().getProfile();
		ProliferationConstraints constraint = profile.getConstraints();
		// The gate limits are converted from scale values to frame x positions with the supplied
		// transformer, so the bar lines up with the model curves drawn by it.
		int x1 = transformer.scaleToFrameX(constraint.getProliferationRangeGate().getRange().getMin());
		int x2 = transformer.scaleToFrameX(constraint.getProliferationRangeGate().getRange().getMax());
		FigRange figRange = new FigRange(x1, x2, 50, ed);
		figRange.setLineColor(Color.black);
		figRange.setLineWeight(2d);
		figRange.setAnnotation("Undivided");
		return figRange;
	}

	protected Fig createComponentFig(Editor ed, GaussianTriple f, Color c, CoordinateTransformer transformer, int peakID) 
	{
		ProliferationProfile profile = getNode().getProfile();
		// Returns null when components are off. Filled components get a 0.3 alpha fill and a
		// hairline edge, unfilled ones a normal line, and every component figure is disabled.
		if (!profile.isDrawComponents())
			return null;

		Fig fig = new FigGaussian(f, ed, transformer, peakID);
		Color 	fill = null;
			if (profile.isFillComponents()) fill = ColorUtil.withAlpha(c, 0.3f);
		fig.setFillColor(fill);
		fig.setLineColor(ColorUtil.withAlpha(c, 1.0f));
		fig.setLineWeight(profile.isFillComponents() ? LineWeight.HAIRLINE : LineWeight.NORMAL);
		fig.setFilled(profile.isFillComponents());
		fig.setEnabled(false);
		return fig;
	}
	
	// A moved FigRange replaces the range gate constraint of the model
	@Override
	public void figChanged(Fig inFig) {
		if (!(inFig instanceof FigRange))
			return;

		FigRange figRange = (FigRange) inFig;
		CoordinateTransformer ct = getCoordinateTransformer();
		// The figure's frame x limits are converted back to scale values with the controller's
		// transformer, and a new gate on the x axis name replaces the constraint instead of
		// editing the old one.
		double min = ct.frameToScaleX(figRange.getMinX());
		double max = ct.frameToScaleX(figRange.getMaxX());
		Range r = new Range(min, max);
		ProliferationRangeGate c = new ProliferationRangeGate(getGraphSpec().getAxisName(true), r, 50);
		getProfileRef().get().getConstraints().setProliferationRangeGate(c);
		// Listeners are told the node changed and group members are checked; the node is then
		// marked dirty before doEval re-queries and redraws with the new gate.
		getWorkspace().firePropertyChange(fNode, WSPropertyChange.APPNODE_UPDATED, null, null);
		checkForGroupUpdate();
		
		getNode().setDirty();
		doEval();
	}

	// update the node model accordingly
	@Override
	public void figDeleted(Fig fig) {
		if (!(fig instanceof FigRange))
			return;

		// Deleting a range figure clears the gate constraint; unlike figChanged, no workspace
		// property change is fired here.
		getProfileRef().get().getConstraints().setProliferationRangeGate(null);
		checkForGroupUpdate();

		getNode().setDirty();
		doEval();
	}

	// Create a range gate from the drawn range and
	// present menu option of gate as zero generation
	@Override
	public boolean figCreated(Fig fig, MouseEvent e) {
		if (!(fig instanceof FigRange))
			return false;
		// A figure created without a mouse event gets no gate and no menu.
		if (e == null)
			return false;
		CoordinateTransformer ct = getCoordinateTransformer();
		FigRange frange = (FigRange) fig;
		double min = ct.frameToScaleX(frange.getMinX());
		double max = ct.frameToScaleX(frange.getMaxX());
		// The gate is only held in pRangeGate here; the profile's constraint changes only if the
		// popup item is chosen, and a range drawn later overwrites the pending gate.
		pRangeGate = new ProliferationRangeGate(getGraphSpec().getAxisName(true), new Range(min, max), 50);

		FJPopupMenu menu = new FJPopupMenu();
		menu.add(new FJMenuItem(new FJAction(ProliferationCommand.GATE_AS_ZERO_GENERATION, new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				getProfileRef().get().getConstraints().setProliferationRangeGate(pRangeGate);

				getNode().setDirty();
				doEval();
			}
		})));
		// The menu opens at the mouse position on the event's source, which must be a Component
		// for the cast to succeed; the method returns false in every case.
		menu.show((Component) e.getSource(), e.getX(), e.getY());
		return false;
	}
	
	//handles fires from ProliferationNode
	protected class NodeChangeHandler extends SwingUpdater implements FJChangeListener {

		@Override
		public void fjEvent(FJChangeEvent event) {
			// Events caused by an analysis change trigger a full eval; anything else goes through
			// update, and performUpdate here adjusts the perspective if it exists.
			if (event.hasCauseOfType(AnalysisChangeEvent.class)) {
				// something changed via the analysis result
				eval();
			} else {
				update();
			}
		}

		protected void performUpdate() {
			if (fGraphPerspective != null) {
				fGraphPerspective.adjust();
			}
		}
	}

	
	public void checkForGroupUpdate() {
		getNode().checkForGroupUpdate();
	}
	
// Respond when contents of graph changed outside of graph window
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		String propertyName = evt.getPropertyName();
		// A replaced child rebinds this window only when the replaced node is the one shown.
		if (WSPropertyChange.APPNODE_CHILD_REPLACED.match(propertyName)) {
			AppNode oldNode = (AppNode) evt.getOldValue();
			AppNode newNode = (AppNode) evt.getNewValue();
			if (oldNode == getNode()) {
				setGraphNode((GraphNode) newNode);
			}
		}
		else if (WSPropertyChange.APPNODE_UPDATED.match(propertyName)) {
			// Updates to this node or to its parent both re-evaluate with eval(false), and buttons
			// are adjusted for any APPNODE_UPDATED event.
			if (evt.getSource() == fNode) {
				eval(false);
			}
			if (fNode != null && evt.getSource() == fNode.getParent())
				eval(false);
			adjustButtons();
		}
		else
		{
			super.propertyChange(evt);
		}
	}

	// non-null for 2D controllers
	public ProliferationConstraints getModel() { 
		return null; 
	}

}
//##############################################################################
