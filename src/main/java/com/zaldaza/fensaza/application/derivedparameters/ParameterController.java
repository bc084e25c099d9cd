package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.application.engine.HistogramRequest;
import com.zaldaza.fensaza.application.graphwindow.Abstract1DPlatformController;
import com.zaldaza.fensaza.core.ArcsinhTransform;
import com.zaldaza.fensaza.core.BiexTransform;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.CustomParameter;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Graphable;
import com.zaldaza.fensaza.core.LookupTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.histogram.HistogramOwner;
import com.zaldaza.fensaza.core.histogram.HistogramQueryCallback;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigLine;
import com.zaldaza.layout.presentation.FigPoly;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.WindowFocusListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Controller class for a 1D graph that adds a histogram with transform editing.
 */
public abstract class ParameterController extends Abstract1DPlatformController implements HistogramOwner {
	private Histogram fFunction; // histogram representing the parameter
	private Graphable fLocalParameter;
	// transform history for this parameter
	private Map<Transform.TransformType, Transform> fTransformHistory = new HashMap<>();
	protected Sample fSample;

	public ParameterController(Sample sample) {
		super(sample.getSampleNode());
		fSample = sample;
		// The sample is switched to precise evaluation, not fast preview, before the graph spec is
		// built.
		fSample.setNoFastPreview(); // sample must be precise
		initializeGraphSpec();
	}

	private GraphSpec initializeGraphSpec() {
		// Use a copy of the sample's spec so the sample's own spec is untouched.
		fGraphSpec = new GraphSpec(fNode.getSampleNode().getGraphSpec(), fSample);
		// The spec has no Y axis, draws as a histogram and hides all axis labels.
		fGraphSpec.setYAxisName(""); // no Y axis in these dialogs
		fGraphSpec.setType(DisplayType.Histogram);
		fGraphSpec.hideAllAxisLabels(); // none of these dialogs displays axes
		return fGraphSpec;
	}

	/**
	 * Overrides to remove all WindowFocusListeners.
	 */
	public void init(Point loc) {
		super.init(loc);

		for (WindowFocusListener wfl : getFrame().getWindowFocusListeners())
			getFrame().removeWindowFocusListener(wfl);
	}

	/**
	 * Overrides to restore the node's original graph spec after exiting.
	 */
	public void exitAction() {
		// The spec is saved before super.exitAction and put back afterwards, so whatever exiting
		// sets on the node is discarded.
		GraphSpec oldSpec = fNode.getGraphSpec();
		super.exitAction();
		fNode.setGraphSpec(oldSpec);
	}

	public Transform getTransform() {
		return getParameter() == null ? null : getParameter().getTransform();
	}

	public void setTransform(Transform transform, boolean toAll) {
		Transform old = getTransform();
		// The outgoing transform is kept per type, so switching back to that type restores its
		// settings instead of building a new one.
		if (old != null)
			fTransformHistory.put(old.getType(), old);

		getParameter().setTransform(transform, toAll, false);
	}

	/**
	 * Get the transform of the given type either from the parameter, from the
	 * cached transform history for this parameter, or newly created. Its max
	 * is pinned to the current transform's max.
	 * @return the transform
	 */
	public Transform getTransformOfType(Transform.TransformType toEquals) {
		// Lookup order: the current transform if it already has the requested type, then the
		// history, then a new one built from a GParameter or DerivedObservation.
		Transform t = getTransform();
		if (t != null && toEquals == t.getType())
			return t;

		Transform retVal = fTransformHistory.get(toEquals);
		if (retVal == null && getParameter() instanceof GParameter)
			retVal = toEquals.create((GParameter) getParameter());
		if (retVal == null && getParameter() instanceof DerivedObservation)
			retVal = toEquals.create((DerivedObservation) getParameter());
		
		// The max is pinned into the new transform's allowed range, so switching type keeps the
		// current upper end where that type permits it.
		if (t != null && retVal != null) {
			Range limits = retVal.getMaxLimits();
			if (limits != null) {
				double max = limits.pin(t.getMax());
				retVal.setMax(max);			
			}
		}
		return retVal;
	}

	public Dimension getGraphSizePhysical() {
		// use the actual panel size
		return getGraphPanel().getSize();
	}

	public void makeHistogram() {
		String name = getParameter().getName();

		SampleNode snode = fSample.getSampleNode();
		HistogramRequest request = new HistogramRequest(snode, getParameter());

		// A request built with new can never be null here.
		if (request != null) {
			Query q = new Query(request, new HistogramQueryCallback(this, name));
			q.executeQuery();
		}

		// smooth the histogram if there is one
		if (fFunction != null)
			fFunction.smooth();
	}

	/**
	 * Called by the query callback.
	 */
	public void setHistogram(Histogram fun) {
		fFunction = fun;
	}

	public Histogram getHistogram() {
		return fFunction;
	}

	protected void setParameter(Graphable parm) {
		fLocalParameter = parm;
	}

	public Graphable getParameter() {
		return fLocalParameter;
	}

	public GParameter getXParm() {
		return fLocalParameter instanceof GParameter ? (GParameter) fLocalParameter : null;
	}

	public GParameter getYParm() {
		return null; // no Y parm in this dialog
	}

	public DerivedObservation getXObs() {
		return fLocalParameter instanceof DerivedObservation ? (DerivedObservation) fLocalParameter : null;
	}

	public DerivedObservation getYObs() {
		return null; // no Y obs in this dialog
	}

	public Graphable getXGraphable() {
		return getParameter();
	}

	public Graphable getYGraphable() {
		return null; // no Y axis in this dialog
	}

	public Sample getSample() {
		return fSample;
	}

	ParameterPerspective getParmPerspective() {
		return (ParameterPerspective) super.getGraphPerspective();
	}

	static double SQRT10 = Math.sqrt(10);

	public CoordinateTransformer getCoordinateTransformer() {
		Graphable xGraphable = getXGraphable();
		Dimension graphSize = getGraphPanel().getSize();

		// default vertical range when there is no histogram
		Range vrange = new Range(0, 100);
		if (fFunction != null)
			vrange = fFunction.getVerticalRangeSkipEdges();
		// Adds 5% headroom above the tallest bin, e.g. a peak of 200 gives a vertical max of 210.
		double offset = 0.05;
		vrange.setMax(vrange.getMax() * (1 + offset));

		return new CoordinateTransformer(graphSize, xGraphable, vrange);
	}

	public void addHistogram() {
		CoordinateTransformer ctrans = getCoordinateTransformer();
		fBackgroundFigs.clear();
		fBackgroundFigs.addFig(FigFactory.makeFigPoly(ctrans, fFunction, getEditor()));
	}

	public GraphNode getNode(boolean readOnly) {
		// only need to read this graph so don't bother to edit
		return fSample.getSampleNode();
	}

	private boolean fShowTransformVector = false;

	public void setShowTransformVector(boolean show) {
		fShowTransformVector = show;
	}

	public boolean getShowTransformVector() {
		return fShowTransformVector;
	}

	/**
	 * Controls whether the transform vector is displayed with the histogram.
	 * Only used with the lookup transform.
	 */
	public void showTransform(FJCheckBox box) {
		// set the state of the variable and redo the graph
		setShowTransformVector(box.isSelected());
		getEditor().getFigLayer().clear(); // clear the figures before redrawing
		eval();
	}

	/**
	 * If the parameter uses a lookup transform, draw the transform vector over the histogram.
	 */
	public void makeForegroundFigList() {
		if (!fShowTransformVector)
			return;

		Graphable prm = getXGraphable();
		if (prm == null)
			return;

		// first clear whatever is in the editor.
		fGraphEditor.getFigLayer().clear();

		Transform t = prm.getTransform();
		if (!(t instanceof LookupTransform))
			return;
		LookupTransform xfrm = (LookupTransform) t;
		double[] lookup = xfrm.getCustomLookup();
		if (lookup == null)
			return;

		fGraphEditor.getFigLayer().clear();
		FigPoly fig = new FigPoly(false, fGraphEditor);
		fig.setClosed(false);
		fig.setFilled(false);
		fig.setEnabled(false);
		fig.setLineWeight(LineWeight.HAIRLINE);
		fig.setLineColor(Color.green);
		int xOffset = 0;
		double lowX = prm.getMin(); 
		Dimension logicalSize = getGraphSizeLogical();
		Dimension physicalSize = getGraphSizePhysical();
		// xnudge maps lookup indices to pixels, e.g. a 512-pixel panel over a 256-wide logical
		// size gives 2 pixels per index.
		double xnudge = ((double) physicalSize.width) / logicalSize.width;
		double yscale = ((double) physicalSize.width) / getGraphPanel().getGraphEnclosure().getRange()
				.width(); // assume square
		int vOffset = 0;

		double cminus1 = xfrm.getChannelRange();
		// add the zero line
		double zero = xfrm.scaleToChannel(0);
		// A channel range of 0 puts the zero line at the left edge instead of dividing by zero.
		int ix = cminus1 == 0 ? 0 : (int) (zero * physicalSize.width / cminus1);
		vOffset = 35;
		FigLine line = new FigLine(ix, 0, ix, physicalSize.height, Color.green, fGraphEditor);
		fGraphEditor.addFig(line);
		line.setLineWeight(LineWeight.HEAVY);
		line.setLineStyle(StrokeFactory.LineStyle.DASHED);
		fGraphEditor.deselectAll();

		int ox = -1, oy = -1;
		// The last lookup entry is never plotted.
		for (int i = 0; i < lookup.length - 1; i++) {
			// stretch the i's to occupy the whole graph area.
			int x = (int) (i * xnudge) + xOffset;
			double y = lookup[i];
			int iy = physicalSize.height - (int) ((y - lowX) * yscale) - vOffset;
			// A point is added only when both x and y differ from the previous point and y is on
			// or below the top edge.
			if (ox != x && oy != iy && iy >= 0) {
				fig.addPoint(x, iy);
			}
			ox = x;
			oy = iy;
		}
		fGraphEditor.addFig(fig);
	}

	ParameterTransformPerspective getTPerspective() {
		return (ParameterTransformPerspective) getParmPerspective();
	}

	////////////////////////////////////////////////////////////////////////////
	// These methods support horizontal drag of vertical dividing lines
	
	public void decMin() { // controls xmin
		decMin(true);
	}
	
	protected void decMin(boolean autoNeg) { // controls xmin
		Transform t = getTransform();
		// For negated transforms the axis is flipped, so lowering the min is done by raising the
		// max; autoNeg is false on the redirected call to stop it bouncing back.
		if (autoNeg && t.isNegated()) {
			incMax(false);
			return;
		}
		double oldMin = t.getMin();
		double newMin = oldMin;
		if (t.isLinear()) {
			// Linear step example: min 0 and max 1000 give (0 - 100) / 0.9 = about -111.1.
			newMin = oldMin - 0.10 * t.getMax();
			newMin /= 0.9;
		} else {
			// On non-linear scales the min moves by half a decade away from zero; a min of exactly
			// 0 stays 0.
			if (newMin < 0)
				newMin *= SQRT10;
			if (newMin > 0)
				newMin /= SQRT10;
		}
		double pinnedMin = t.getMinLimits().pin(newMin);
		t.setMin(pinnedMin);
		
		notifyTransformChanged();
	}
	
	public void incMin() { // controls xmin
		incMin(true);
	}
	
	protected void incMin(boolean autoNeg) { // controls xmin
		Transform t = getTransform();
		if (autoNeg && t.isNegated()) {
			decMax(false);
			return;
		}
		double oldMin = t.getMin();
		double newMin = oldMin;
		if (t.isLinear()) {
			// Linear step: the min rises by 10% of the width, e.g. width 1000 moves it up by 100.
			newMin += 0.10 * t.getWidth();
		} else {
			// Half a decade toward positive values: negatives shrink toward zero and positives
			// grow, e.g. 10 becomes about 31.6.
			if (newMin < 0)
				newMin /= SQRT10;
			if (newMin > 0)
				newMin *= SQRT10;
		}
		double pinnedMin = t.getMinLimits().pin(newMin);
		t.setMin(pinnedMin);
		
		notifyTransformChanged();
	}
	
	public void decMax() { // controls xmax
		decMax(true);
	}
	
	protected void decMax(boolean autoNeg) { // controls xmax
		Transform t = getTransform();
		if (autoNeg && t.isNegated()) {
			incMin(false);
			return;
		}
		double oldMax = t.getMax();
		double newMax;
		if (t.isLinear()) {
			// decrease the highest possible range by this weird factor
			newMax = oldMax + 0.10 * t.getMin();
			newMax /= 1.1;			
		} else {
			// Non-linear: half a decade down, e.g. 1000 becomes about 316.2.
			newMax = oldMax / SQRT10;
		}
		double pinnedMax = t.getMaxLimits().pin(newMax);
		t.setMax(pinnedMax);

		notifyTransformChanged();
	}
	
	public void incMax() { // controls xmax
		incMax(true);
	}
	
	protected void incMax(boolean autoNeg) { // controls xmax
		Transform t = getTransform();
		if (autoNeg && t.isNegated()) {
			decMin(false);
			return;
		}
		double oldMax = t.getMax();
		double newMax;
		if (t.isLinear()) {
			// increase the highest possible range by this weird factor
			newMax = oldMax + 0.10 * t.getWidth();
		} else {
			// Non-linear: half a decade up, e.g. 1000 becomes about 3162.3; the result is then
			// pinned to the max limits.
			newMax = oldMax * SQRT10;
		}
		double pinnedMax = t.getMaxLimits().pin(newMax);
		t.setMax(pinnedMax);

		notifyTransformChanged();
	}
	
	/**
	 * The value argument is not used; each call raises the max by half a decade.
	 */
	public void moveZero(double value) { // controls zero
		Transform t = getTransform();
		double max = t.getMax();
		t.setMax(max * SQRT10);

		notifyTransformChanged();
	}
	
	/**
	 * Automatically compute the transform width. For biex transforms the
	 * width is requested through the Query subsystem.
	 */
	public void autoWidth() {
		Graphable p = getParameter();
		GParameter xParm = p instanceof GParameter ? (GParameter) p : null;
		if (xParm == null)
			return;

		Transform xfrm = getTransform();
		if (xfrm instanceof ArcsinhTransform) {
			((ArcsinhTransform) xfrm).autoM();
		} else if (xfrm instanceof BiexTransform) {
			AutoWidthCallback cb =  new AutoWidthCallback(xParm.getIdentifier());
			// must create a custom parameter to ensure the GParameter's transform 
			// is not changed while the request is being handled.
			CustomParameter pClone = new CustomParameter(xParm, true);
			pClone.setParameterIndex(xParm.getParameterIndex());
			pClone.setTransform(makeAutoWithTransform(pClone), false, false);
			Sample sClone = new Sample(xParm.getSample(), pClone);
			String rkey = "$P" + xParm.getParameterIndex() + "R";
			// The clone sample gets the original's range keyword for this parameter, e.g. "$P3R"
			// for parameter index 3.
			sClone.addKeyword(rkey, xParm.getSample().get(rkey));
			// a histogram query with an added Autowidth element
			HistogramRequest histReq = new HistogramRequest(sClone.getSampleNode(), xParm.getName());
			SElement hFcmlQuery = histReq.getChild("FcmlQuery");
			if (hFcmlQuery != null)
				hFcmlQuery.addContent(new SElement("Autowidth"));
			Query query = new Query(histReq, cb);
			// The width is read from the callback right after executeQuery; when no width came
			// back the width basis is left as it was.
			query.executeQuery();
			if (!Double.isNaN(cb.getWidth()))
				((BiexTransform) xfrm).setWidthBasis(cb.getWidth());
		}
		notifyTransformChanged();
	}

	private class AutoWidthCallback implements QueryCallback {
		private ParameterID fParamID;
		private double fWidth = Double.NaN;

		public AutoWidthCallback(ParameterID id) {
			fParamID = id;
		}

		public double getWidth() {
			return fWidth;
		}

		@Override
		public void callback(SElement inputNode) {
			for (SElement fs : (List<SElement>) (List) inputNode.getChildren("FcmlQuery")) {
				SElement tr = fs.getChild("Transformations");
				if (tr == null) continue;

				for (SElement t : (List<SElement>) (List) tr.getChildren("Transform")) {
					String name = t.getAttributeValue("parameterName");
					if (fParamID.equals(name)) {
						// Integer.MAX_VALUE marks a missing autoWidth attribute; the first
						// matching Transform that has one ends the search.
						double aw = t.getDouble("autoWidth", Integer.MAX_VALUE);
						if (aw != Integer.MAX_VALUE) {
							fWidth = aw;
							return;
						}
					}
				}
			}
		}
	}

	public BiexTransform makeAutoWithTransform(GParameter p) {
		BiexTransform t = new BiexTransform(p);
		t.setNegDecades(3);
		// A width basis of -10 tells the engine to calculate the width.
		t.setWidthBasis(-10); // indicate not defined
		t.setAutoCalculateWidth(true);
		return t;
	}
	
	protected void notifyTransformChanged() { // just eval for now
		eval();
	}
}
