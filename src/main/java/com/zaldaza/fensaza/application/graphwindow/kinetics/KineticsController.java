/*
 * Controller for a kinetics graph window that plots one value over time for a node's sample and
 * lets the user mark time intervals (timeslices) on the plot. updateTimeSeries builds a
 * KineticsRequest and runs a Query with a KineticsQueryCallback bound to this controller.
 * doCallback stores the answer's series, y limits and time range on the node, then the y range is
 * padded, the axes refreshed and every timeslice's statistics recomputed. doEval does that work on
 * the calling thread and queues updateGui on the event dispatch thread, which rebuilds all figures
 * and restores the selection by timeslice name. Figures the user draws, moves or deletes are
 * converted between frame pixels and time and written back to the node's timeslices.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.engine.KineticsRequest;
import com.zaldaza.fensaza.application.graphwindow.Abstract1DPlatformController;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.axes.Axis;
import com.zaldaza.fensaza.application.graphwindow.axes.XAxis;
import com.zaldaza.fensaza.application.graphwindow.kinetics.actions.KinActionManager;
import com.zaldaza.fensaza.application.graphwindow.kinetics.dialog.KineticsThresholdDlog;
import com.zaldaza.fensaza.application.graphwindow.kinetics.dialog.MultiTimesliceDlog;
import com.zaldaza.fensaza.application.graphwindow.kinetics.view.KinPerspective;
import com.zaldaza.fensaza.application.graphwindow.kinetics.view.KineticsMenuBar;
import com.zaldaza.fensaza.application.graphwindow.kinetics.view.KineticsOptionPanel;
import com.zaldaza.fensaza.application.graphwindow.kinetics.view.KineticsPanel;
import com.zaldaza.fensaza.application.graphwindow.kinetics.view.KineticsPanelSet;
import com.zaldaza.fensaza.application.graphwindow.view.GraphEnclosure;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.TimeParameter;
import com.zaldaza.fensaza.core.TimeTransform;
import com.zaldaza.fensaza.core.Timeslice;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.fensaza.core.histogram.TimeSeries;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.dialogs.StatDialog;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.layers.LayerDiagram;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigTimeslice;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.GraphicsFileType;
import com.zaldaza.lib.gui.FJToolBar;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.Action;

public final class KineticsController extends Abstract1DPlatformController
		implements StringDefs {

	/**
	 * Time units per bucket: the node's time range width divided by the bucket count, e.g. a
	 * 0..600 range over 300 buckets gives 2.0; used to turn bucket indices into times.
	 */
	public double getTimeScale(TimeSeries kts) {
		KineticsNode kinNode = getKineticsNode();
		Range time = kinNode.getTimeRange();
		return time.width() / kts.getNBuckets();
	}

	/**
	 * Incremented once per doCallback.
	 */
	private int hitcount = 0;

	/**
	 * Used both as the logical graph size and the frame size in init, and returned from
	 * getExpectedSize.
	 */
	public static final Dimension LOGICAL_SIZE = new Dimension(812, 456);

	@Override
	protected Dimension getExpectedSize() {
		return LOGICAL_SIZE;
	}

	public static final int CHANNEL_HEIGHT = 256;

	/**
	 * A 3% margin applied to the y limits in updateTimeSeries so the curve does not touch the plot
	 * edges.
	 */
	public static final double GRAPH_PADDING = 3. / 100;

	/**
	 * Names made by autoGenerateTimeslices start with this text, and deleteAutoTimeslices removes
	 * every timeslice whose name starts with it.
	 */
	private static final DictKey AUTO_SLICE_PREFIX = new DictKey(
			"plat.kin.autosliceprefix"); // timeslice name
	public static final DictKey DEFAULT_SLICE_PREFIX = new DictKey(
			"plat.kin.defaultsliceprefix"); // timeslice name
	private static final DictKey NAME_TIMESLICE = new DictKey(
			"plat.kin.timeslicenamer.prompt");

	/**
	 * Toggled by doAutoTimeslices; true while automatic timeslices are meant to be shown.
	 */
	private boolean autoTimeslices = false;
	/**
	 * Hold the most recently opened dialogs for the getters; null until the matching dialog is
	 * first opened.
	 */
	private KineticsThresholdDlog threshDialog;
	private MultiTimesliceDlog multitimesliceDialog;

	public KineticsController(KineticsNode node) {
		super(node);
	}

	@Override
	public void init(Point initialLocation) {
		super.init(initialLocation);

		// Runs after super.init so the frame and editor exist; the logical graph size and the
		// frame size are set to the same dimension.
		setGraphSizeLogical(LOGICAL_SIZE);
		getFrame().setSize(LOGICAL_SIZE);

		Tool tool = Tool.RANGE;
		getEditor().getController().setDefaultTool(tool);
	}

	@Override
	public void setGraphNode(GraphNode node) {
		// The y axis is adjusted only once a panel exists; before the perspective is built there
		// is nothing to adjust.
		super.setGraphNode(node);
		if (getKineticsPanel() != null)
			getKineticsPanel().adjustYAxisForNode();
	}

	@Override
	public void createPerspective() {
		fGraphPerspective = new KinPerspective(this);
		fGraphPerspective.init();
	}

	@Override
	public void finalizePerspective() {
		// Returns before any perspective exists. Otherwise the order is: panel components, panel
		// set, toolbar, window title.
		if ((KinPerspective) getPerspective() == null)
			return;

		KineticsPanel panel = (KineticsPanel) getGraphPerspective().getGraph();
		if (panel != null)
			panel.initComponents(getGraphSpec());

		KineticsPanelSet panelSet = getKineticsPanel().getKineticsPanelSet();
		if (panelSet != null)
			panelSet.install();

		FJToolBar tb = getGraphPerspective().getToolbar();

		// attach tool bar through the editor window
		getEditor().setToolBar(tb);

		setPathAndWindowTitle();
	}

	@Override
	public void makeActionManager() {
		fActionManager = new KinActionManager(getKineticsNode(), this);
	}

	@Override
	public KinActionManager getActionManager() {
		return (KinActionManager) fActionManager;
	}

	public KineticsNode getKineticsNode() {
		return (KineticsNode) getNode();
	}

	@Override
	public FJMenuBar makeMenuBar() {
		return new KineticsMenuBar(this);
	}

	public KineticsThresholdDlog getKineticsThresholdDlog() {
		return threshDialog;
	}

	public MultiTimesliceDlog getKineticsMultiTimesliceDlog() {
		return multitimesliceDialog;
	}

	/**
	 * Computed lazily: if the node has no padded range yet, updateTimeSeries fills it, but only
	 * when both a series and a time range came back, so the result can still be null.
	 */
	private Range getPaddedYRange() {
		KineticsNode node = getKineticsNode();
		Range rng = node.getPaddedYRange();
		if (rng == null) {
			updateTimeSeries();

			rng = node.getPaddedYRange();
		}
		return rng;
	}

	@Override
	public void adjustButtons() {
		if (getKineticsPanel() != null)
			getKineticsPanel().adjustButtons();
	}

	public void textTraitsChanged(SElement changeSElt) {
		// text changes are not handled here
	}

	/**
	 * setThreshold opens the dialog and always returns true, so the body runs whenever it is
	 * reached. It then extracts inputs, re-evaluates, marks the node dirty, drops its group
	 * membership and tells the workspace the node changed.
	 */
	public void inputValueChanged() {
		KineticsOptionPanel tempPanel = getKineticsPanel().getKineticsPanelSet()
				.getKineticsOptionPanel();
		KineticsNode node = getKineticsNode();

		if ((!tempPanel.statRequiresThreshold()) || node.hasThreshold()
				|| setThreshold()) {
			extract(false);

			eval();
			fNode.setDirty();
			if (fNode.getGroup() != null)
				fNode.setGroup(null);
			getWorkspace().nodeChanged(fNode);

		}
	}

	private KineticsOptionPanel getKineticsOptionPanel() {
		return getKineticsPanel().getKineticsPanelSet()
				.getKineticsOptionPanel();
	}

	/**
	 * Each call builds a new dialog and replaces the stored one; the result is always true.
	 */
	public boolean setThreshold() {
		threshDialog = new KineticsThresholdDlog(getJFrame(), this);
		WindowManager.centerOnFrame(threshDialog, getJFrame());
		threshDialog.setVisible(true);

		return true;
	}

	@Override
	public boolean figCreated(Fig fig, MouseEvent evt) {
		makeNewTimeslice(fig);
		return false;
	}

	@Override
	public void figDeleted(Fig fig) {
		deleteTimeslice(fig);
	}

	@Override
	public void figChanged(Fig fig) {
		// Only timeslice figures matter. The moved figure's pixels become the timeslice's new
		// times, then the statistics table and workspace listeners are refreshed. A synchronized
		// group takes the new gate from this node; an unsynchronized one is cleared from the node.
		if (!(fig instanceof FigTimeslice))
			return;
		fig.touch();
		updateTimeslice((FigTimeslice) fig);

		getKineticsPanel().updateStatisticsTable();

		getWorkspace().firePropertyChange(fNode,
				WSPropertyChange.APPNODE_UPDATED, null, null);

		Group group = getKineticsNode().getGroup();
		if (group != null) {
			if (group.getSynch()) {
				group.updateGate(getKineticsNode());
			} else
				getKineticsNode().clearGroup();
		}
	}

	/**
	 * Tiles the all-events interval with back-to-back slices of the given width, stopping when the
	 * next slice would pass the end. For example, 0..100 with width 30 gives [0,30], [30,60] and
	 * [60,90], named prefix1..prefix3 with heights 50, 75, 55. An existing name gets a single "-1"
	 * suffix and is not checked again. Nothing happens if the count is below 1, the width is not
	 * positive, or there is no all-events slice.
	 */
	public void createMultipleTimeslices(String namePrefix,
			int numberOfTimeslices, double width) {
		if ((numberOfTimeslices < 1) || (width <= 0))
			return;
		KineticsNode node = getKineticsNode();

		Timeslice allEvents = node.getTimeslice("allEventsTimeSlice");
		if (allEvents == null)
			return;
		double min = allEvents.getStartTime();
		double max = allEvents.getEndTime();

		double x1 = min;
		double x2 = x1 + width;
		int count = 1;

		int height = 50;
		while (x2 <= max) {
			String name = namePrefix + count;
			Timeslice timeslice = new Timeslice(name, x1, x2,
					node.getNextColor(), height);
			if (node.getTimeslice(timeslice.getName()) != null)
				timeslice.setName(timeslice.getName() + "-1");
			node.addTimeslice(timeslice);
			x1 += width;
			x2 = x1 + width;
			count++;
			if (count % 2 == 0)
				height += 25;
			else
				height -= 20;
		}
	}

	/**
	 * The dialog's starting value is the full time range width, or 100 when no time range is known
	 * yet.
	 */
	public void promptForMultiTimeslices() {

		KineticsNode node = getKineticsNode();

		double min = 100;
		if (node.getTimeRange() != null)
			min = node.getTimeRange().width();

		multitimesliceDialog = new MultiTimesliceDlog(getJFrame(), this, min);
		WindowManager.centerWindow(multitimesliceDialog);
		multitimesliceDialog.setVisible(true);

	}

	/**
	 * The flag becomes true if it was false, or if the node holds only one timeslice. For example,
	 * flag true with 3 slices gives false and deletes the automatic slices; flag true with 1 slice
	 * stays true and generates them again.
	 */
	public void doAutoTimeslices() {
		autoTimeslices = (!autoTimeslices)
				|| (getKineticsNode().getTimeslices().size() == 1);
		if (autoTimeslices)
			autoGenerateTimeslices();
		else
			deleteAutoTimeslices();
	}

	public boolean isAutoTimeslices() {
		// Returns the internal flag.
		return autoTimeslices;
	}

	/**
	 * Finds the longest run of exact zeros in a series as a half-open index range. For [5,0,0,3,0]
	 * the gap is [1,3). A later run of equal length does not replace an earlier one because the
	 * test is strictly greater. With no zeros at all, the gap defaults to [n/3, n).
	 */
	private class GapInfo {
		private int gapStart; // the gap is [gapStart, gapEnd)
		private int gapEnd; // the gap is [gapStart, gapEnd)

		protected GapInfo(double[] data) {
			findGapBorders(data);
		}

		private void findGapBorders(double[] data) {
			int maxgap = 0;
			int n = data.length;
			for (int i = 0; i < n; i++) {
				if (data[i] == 0.) {
					int j = i + 1;
					int gapLen = 1;
					for (; j < n && data[j] == 0.; j++, gapLen++)
						;
					if (gapLen > maxgap) {
						maxgap = gapLen;
						gapStart = i;
						gapEnd = j; // exclusive
					}
				}
			}
			if (gapStart == gapEnd) { // no gap
				gapStart = n / 3;
				gapEnd = n;
			}
		}
	}

	/**
	 * Index of the first maximum; ties keep the earlier index, and an empty array gives 0.
	 */
	private int findPeakIndex(double[] data) {
		int maxIx = 0;
		int n = data.length;
		for (int i = 0; i < n; i++)
			maxIx = (data[i]) > (data[maxIx]) ? i : maxIx;
		return maxIx;
	}

	/**
	 * Figures that are not timeslices are ignored.
	 */
	public void deleteTimeslice(Fig fig) {
		if (fig instanceof FigTimeslice)
			getKineticsNode().deleteTimeslice(
					((FigTimeslice) fig).getTimeslice());
	}

	/**
	 * Deletes every selected timeslice, then re-evaluates so the plot and statistics reflect it.
	 */
	@Override
	public void doDeleteAction() {
		deleteActiveGate();
		eval();
	}

	public void addStatNode() {
		if (fWorkspace != null) {
			StatDialog.openStatDialog(getJFrame(), getWorkspace(), getKineticsNode());
		} else
			Debug.println("no workspace defined");
	}

	/** Re-requests the timeseries and updates the axes */
	public Range updateTimeSeries() {
		// Default axes are set on the node before the request, so it never goes out without x or y
		// parameters.
		KineticsNode node = getKineticsNode();

		if (getXParm() == null) {
			node.setDefaultXAxis(getSample());
		}
		if (getYParm() == null) {
			node.setDefaultYAxis(getSample());
		}
		requestTimeSeries();

		TimeSeries kts = node.getCurrentTimeSeries();
		Range timeRange = node.getTimeRange();

		// Padding pushes the minimum away from zero by sign and scales the maximum up, e.g. min
		// -10 becomes -10.3, min 20 becomes 19.4, max 100 becomes 103. The returned time range may
		// be null when the query produced none.
		if ((kts != null) && (timeRange != null)) {
			double min = node.getYMin();
			node.setPaddedYMin(min * ((min < 0) ? (1 + GRAPH_PADDING)
					: (1 - GRAPH_PADDING)));
			node.setPaddedYMax(node.getYMax() * (1 + GRAPH_PADDING));

			updateAxes();
			calculateTimeslices();
		}
		return timeRange;
	}

	/**
	 * Does nothing until the panel and its enclosure exist and a time range is known; the y range
	 * may trigger a fresh series request through getPaddedYRange.
	 */
	private void updatePanelAxes() {
		KineticsPanel panel = (KineticsPanel) getGraphPanel();

		if ((panel == null) || (panel.getGraphEnclosure() == null))
			return;

		Axis xaxis = panel.getGraphEnclosure().getXAxis();
		Range timerange = getKineticsNode().getTimeRange();
		if (timerange == null)
			return;
		xaxis.setRange(timerange);

		Range yrange = getPaddedYRange();
		panel.getGraphEnclosure().getYAxis().setRange(yrange);
	}

	// hackish way of updating axes
	private void updateAxes() {
		// Without an enclosure a new XAxis is built from the time range; in either case the axis
		// gets the x parameter, or the sample's event parameter when none is set.
		DictKey seconds = new DictKey("plat.kin.timeseconds");

		GraphEnclosure encl = (getGraphPanel() == null) ? null
				: getGraphPanel().getGraphEnclosure();

		Axis xaxis = (encl == null) ? new XAxis(this,
				getKineticsNode().getTimeRange(), seconds.lookup())
				: encl.getXAxis();

		GParameter parm = getXParm();
		if (parm == null)
			parm = getNode().getSample()
					.getEventParameter();
		xaxis.setGParameter(parm);
	}

	/**
	 * Figure edges in frame pixels become time values through the transformer. The start is
	 * clamped at 0 and the end is not; the figure's raw y is stored as the slice height.
	 */
	public void updateTimeslice(FigTimeslice fig) {

		Timeslice slice = fig.getTimeslice();
		if (slice == null)
			return;
		CoordinateTransformer tranf = getCoordinateTransformer();
		double min = tranf.frameToScaleX(fig.getX1());
		min = min < 0 ? 0 : min;
		double max = tranf.frameToScaleX(fig.getX2());

		KineticsNode node = getKineticsNode();
		node.updateTimeslice(slice, min, max, fig.getY());

		getWorkspace().nodeChanged(node);
	}

	/**
	 * The selection is copied before iterating, so deletions do not walk the live selection.
	 */
	public void deleteActiveGate() {
		Vector<?> figs = new Vector<Object>(getGraphEditor()
				.getFigLayer().getSelection());
		for (Iterator iter = figs.iterator(); iter.hasNext();) {
			Fig fig = (Fig) iter.next();
			deleteTimeslice(fig);
		}
	}

	/**
	 * Builds one heavy, full-height figure per timeslice except the all-events slice. Pixel x is
	 * time * frame width / range width, e.g. start 150 with a 600 range on an 812-pixel frame
	 * gives 203. The range width comes from the time-or-event parameter when its long name
	 * contains the looked-up EventNum text, otherwise from the x parameter.
	 */
	public FigList makeForegroundFigList(Editor editor, Dimension dim) {
		FigList list = new FigList();
		if (getNode() == null)
			return list;

		if (dim == null)
			dim = getGraphPanel().getFensaZaGraph().getSize();

		Set slices = getKineticsNode().getTimeslices();
		Timeslice allEvents = getKineticsNode().getTimeslice(
				"allEventsTimeSlice");

		GParameter timeOrEventParm = getNode().getSample()
				.getTimeOrEventParameter();
		double width;
		if (timeOrEventParm.getLongName().contains(EventNum.lookup()))
			width = timeOrEventParm.getRangeWidth();
		else
			width = getXParm().getRangeWidth();

		for (Iterator iter = slices.iterator(); iter.hasNext();) {
			Timeslice slice = (Timeslice) iter.next();
			if (slice == allEvents)
				continue; // not this one
			int y = slice.getY();

			FigTimeslice fig = FigFactory.makeFigTimeslice(
					(int) (slice.getStartTime() * dim.width / width),
					(int) (slice.getEndTime() * dim.width / width), y, slice,
					editor);

			fig.setLineWeight(LineWeight.HEAVY);
			fig.setHeight((int) dim.getHeight());

			list.add(fig);
		}
		return list;
	}

	/**
	 * The value returned by silent() is handed back to restore once the panel set is installed and
	 * the buttons are adjusted.
	 */
	public void install() {
		boolean silent = fWorkspace.silent();
		getKineticsPanel().getKineticsPanelSet().install();
		getGraphPanel().adjustButtons();

		fWorkspace.restore(silent);
	}

	/**
	 * After the base extract, the option panel extracts its own values, but only when the whole
	 * panel chain exists.
	 */
	@Override
	public void extract(boolean boolBy2) {
		super.extract(boolBy2);
		KineticsPanel gp = getKineticsPanel();
		if (gp != null) {
			KineticsPanelSet kPanelSet = gp.getKineticsPanelSet();

			if (kPanelSet != null) {
				KineticsOptionPanel kOptionsPanel = kPanelSet
						.getKineticsOptionPanel();
				if (kOptionsPanel != null)
					kOptionsPanel.extract();
			}
		}
	}

	public KineticsPanel getKineticsPanel() {
		return (KineticsPanel) getGraphPanel();
	}

	@Override
	public void makeCoordinateTransformer(Dimension dim) {
		// The x parameter is resolved by the graph spec's x axis name on the current sample.
		fCoordTransformer = new CoordinateTransformer(dim);
		fCoordTransformer.setXParameter(getSample()
				.getParameter(getGraphSpec().getXAxisName()));
	}

	@Override
	public CoordinateTransformer getCoordinateTransformer() {
		// Each call refreshes the shared transformer: x from the time range (running a series
		// request when it is missing), y from the padded range, which may be null, and the frame
		// size from the graph. Calling it can therefore start a query.
		CoordinateTransformer transf = super.getCoordinateTransformer();
		KineticsNode node = getKineticsNode();
		if (node != null) {
			Range time = getKineticsNode().getTimeRange();
			if (time == null)
				time = updateTimeSeries();
			if (time != null)
				transf.setXRange(time);
			transf.setYRange(node.getPaddedYRange());
		}
		if (getGraphPanel() != null)
			transf.setFrameDimension(getGraphPanel().getFensaZaGraph().getSize());
		return transf;
	}

	/**
	 * Makes sure the all-events slice exists, then recomputes every slice against the current
	 * series; the set is copied to an array before the loop.
	 */
	public void calculateTimeslices() {
		KineticsNode node = getKineticsNode();

		initializeTimesliceForAllEvents();

		TimeSeries kts = getKineticsNode().getCurrentTimeSeries();

		Set slices = node.getTimeslices();

		Timeslice[] sliceArray = (Timeslice[]) slices
				.toArray(new Timeslice[slices.size()]);

		for (int i = 0; i < sliceArray.length; i++) {
			sliceArray[i].calculateValues(true, kts, node.getXParm());
		}
	}

	/**
	 * Built only once there is a series and no slice of that name. Its span is the series index
	 * range times the time scale, e.g. indices 0..299 at scale 2 give 0..598. It is added straight
	 * to the node's set with colour black and y 0.
	 */
	private void initializeTimesliceForAllEvents() {

		KineticsNode node = getKineticsNode();
		if ((node.getTimeslice("allEventsTimeSlice") == null)
				&& (node.getCurrentTimeSeries() != null)) {
			TimeSeries kts = node.getCurrentTimeSeries();
			double scale = getTimeScale(kts);
			IntRange indices = kts.getRange();
			double min = indices.getMin() * scale;
			double max = indices.getMax() * scale;

			Timeslice allEvents = new Timeslice("allEventsTimeSlice", min, max,
					Color.black, 0);
			node.getTimeslices().add(allEvents);
			allEvents.calculateValues(true, kts, node.getXParm());
		}
	}

	/**
	 * Answer layout: [0] TimeSeries, [1] Double y min, [2] Double y max, [3] Float maximum x. The
	 * series is filtered in place before it is stored.
	 */
	public void doCallback(Object[] answer) {
		KineticsNode node = getKineticsNode();

		TimeSeries kts = (TimeSeries) answer[0];
		kts.filter();

		// Query limits overwrite y only in auto mode or while y min still holds the -999999
		// sentinel; otherwise the user's limits are kept.
		if (node.hasYAuto() || (node.getYMin() == -999999)) {

			node.setYMin(((Double) answer[1]).doubleValue());
			node.setYMax(((Double) answer[2]).doubleValue());
		}

		float xmax = ((Float) answer[3]).floatValue();

		// use the collection duration; fall back to the reported maximum when it is unknown
		long duration = KineticsNode.getCollectionDuration(node.getSample());
		// A duration of zero or less falls back to the truncated maximum, e.g. 512.7 gives a time
		// range of 0..512.
		if (duration <= 0)
			duration = (long) xmax;

		node.setTimeRange(new Range(0, duration));

		hitcount++;

		node.getSample().getTimeOrEventParameter().getTransform();
		node.setTimeSeriesValues(kts);
	}

	/**
	 * Filters a copy of the values so the node's own series is left unfiltered; returns null when
	 * there is no series.
	 */
	public FigList makeBackgroundFigList(CoordinateTransformer transformer,
			TimeSeries kts, Editor editor, Color color) {
		if (kts == null)
			return null;

		double[] values = kts.getValues().clone();
		TimeSeries ts = new TimeSeries(values);
		ts.filter();

		return FigFactory.makeGappedFunctionFigs(transformer, ts, editor,
				color, getTimeScale(kts));
	}

	/**
	 * The suggested name starts at the current slice count and increases until it is free, e.g.
	 * with 3 slices and prefix3 taken the suggestion is prefix4. The user may edit it or cancel
	 * (null).
	 */
	public boolean makeNewTimeslice(Fig fig) {
		int count = getKineticsNode().getTimeslices().size();
		String name = DEFAULT_SLICE_PREFIX.lookup() + count;

		KineticsNode node = getKineticsNode();
		while (node.getTimeslice(name) != null)
			name = DEFAULT_SLICE_PREFIX.lookup() + (++count);

		String name2 = nameTimeslice(DEFAULT_SLICE_PREFIX.lookup() + count,
				getKineticsNode());
		if (name2 != null) {
			name2 = getUniqueName(name2);

			// Pixels become time as x * range width / frame width, e.g. x 203 on an 812-pixel
			// frame over a 600 range gives 150; the start is clamped at 0.
			double xWidth = getXParm().getRangeWidth();
			double frameWidth = getGraphPanel().getFensaZaGraph().getWidth();
			double x1 = fig.getX() * xWidth / frameWidth;
			double x2 = x1 + (fig.getWidth() * xWidth / frameWidth);
			Color color = node.getNextColor();
			if (x1 < 0)
				x1 = 0;
			Timeslice slice = new Timeslice(name2, x1, x2, color, fig.getY());
			getKineticsNode().addTimeslice(slice);
		}

		// Re-evaluation runs even when naming was cancelled; the return value reports whether a
		// slice was added.
		eval();

		return name2 != null; // success?
	}

	/**
	 * Appends -1, -2 and so on until the name is free, e.g. with A and A-1 taken it returns A-2.
	 */
	private String getUniqueName(String oldName) {
		int count = 1;
		String name = oldName;
		KineticsNode node = getKineticsNode();
		while (node.getTimeslice(name) != null)
			name = oldName + "-" + (count++);
		return name;
	}

	public String nameTimeslice(String name, KineticsNode node) {
		return SDialogs
				.ask(NAME_TIMESLICE, name, getKineticsPanel());
	}

	@Override
	public void doExportGraphic(GraphNode node, boolean forAllSamples,
			GraphicsFileType type) {
		// The y axis name is taken from this controller's node's current parameter, not from the
		// node passed in, before the base export runs.
		if (node instanceof KineticsNode) {
			KineticsNode kn = getKineticsNode();
			kn.getGraphSpec().setYAxisName(kn.getCurrentParameterName());
		}
		super.doExportGraphic(node, forAllSamples, type);
	}

	@Override
	public void doEval() {
		// Without a sample nothing is computed. The series is refreshed on the calling thread, and
		// the GUI rebuild is queued on the event dispatch thread only when a panel exists.
		if (fNode.getSample() == null)
			return;
		updateTimeSeries();
		KineticsPanel panel = (KineticsPanel) getGraphPanel();
		if (panel != null) {
			SwingUtil.invokeLaterOnEDT(new Runnable() {
				public void run() {
					updateGui();
				}
			});
		}
	}

	/**
	 * The transformer, axes and statistics table are refreshed first, so the figures rebuilt below
	 * use current ranges.
	 */
	public void updateGui() {
		KineticsPanel panel = (KineticsPanel) getGraphPanel();
		CoordinateTransformer transformer = getCoordinateTransformer();
		updatePanelAxes();
		panel.updateStatisticsTable();
		KineticsNode node = (KineticsNode) getNode();

		GraphEditor editor = panel.getGraphEditor();

		// Retain any previously selected timeslices
		Set prevSelectedTimeslices = new HashSet();

		// Figures are rebuilt from scratch, so the selection is remembered by timeslice name
		// rather than by figure.
		for (Fig fig : getGraphEditor().getFigLayer().getContents()) {
			if (fig.isSelected() && fig instanceof FigTimeslice) {
				Timeslice slice = ((FigTimeslice) fig).getTimeslice();
				if (slice != null) {
					prevSelectedTimeslices.add(slice.getName());
				}
			}
		}

		// set foregrounds and backgrounds
		setBackgroundFigs(makeBackgroundFigList(transformer, node
				.getCurrentTimeSeries(), editor, Color.BLACK));
		FigList foregrounds = makeForegroundFigList(editor, null);
		// The layer is cleared and refilled with the new foreground figures.
		LayerDiagram graphLayer = panel.getGraphEditor().getFigLayer();
		graphLayer.clear();
		graphLayer.add(foregrounds);

		// Reselect any previously selected timeslices
		if (!prevSelectedTimeslices.isEmpty()) {
			graphLayer.selectionChanged();
		}

		// New figures whose timeslice names were selected before are selected again.
		for (Fig fig : foregrounds) {
			if (fig instanceof FigTimeslice) {
				Timeslice slice = ((FigTimeslice) fig).getTimeslice();
				if ((slice != null)
						&& prevSelectedTimeslices.contains(slice.getName())) {
					graphLayer.selectFig(fig);
				}
			}
		}

		// Panel set install, button state and repaint come last, once the figures are in place.
		install();
		panel.adjustButtons();
		panel.repaint();
	}

	public void requestTimeSeries() {
		com.zaldaza.fensaza.engine.Query query;

		// The request is built from this node and run as a query whose callback is bound to this
		// controller.
		KineticsRequest r = new KineticsRequest(
				(KineticsNode) getNode());
		if (r != null) {
			query = new Query(r, new KineticsQueryCallback(this));
			query.executeQuery();
		}
	}

	@Override
	public void yRangeChanged() {
		// A y range change goes through the same threshold check and re-evaluation as any other
		// input change.
		inputValueChanged();
	}

	/**
	 * Splits the series around its longest zero gap: first a slice from 0 to the gap start. If the
	 * peak index is at or past the gap end and below t3 - 1, there are two more slices: gap end to
	 * one bucket past the peak, then on to t3. Otherwise there is one slice from the gap end to
	 * t3. Example: gap [100,150), peak 200, scale 2, last index 299 give slices 0–200, 300–402 and
	 * 402–598. Names are numbered from the current slice count.
	 */
	private void autoGenerateTimeslices() {
		String name;
		KineticsNode node = getKineticsNode();
		int numSlices = node.getTimeslices().size();

		node.getTimeslice("allEventsTimeSlice");
		TimeSeries ts = node.getCurrentTimeSeries();
		double[] tsData = ts.getValues();
		GapInfo gap = new GapInfo(tsData);

		// (0, GapStart)
		double t0 = 0;
		double scale = getTimeScale(ts);
		double gapMin = ((double) gap.gapStart) * scale;
		name = AUTO_SLICE_PREFIX.lookup() + (numSlices++);
		node.addTimeslice(new Timeslice(name, t0, gapMin, node.getNextColor(),
				50));

		// check for peak right of the gap
		int peak = findPeakIndex(tsData);
		double t3 = ts.getRange().getMax() * scale;
		if ((peak < t3 - 1.0) && (peak >= gap.gapEnd))
		{
			double t2 = ((double) gap.gapEnd) * scale;
			double t1 = ((double) peak + 1) * scale;

			name = AUTO_SLICE_PREFIX.lookup() + (numSlices++);
			node
					.addTimeslice(new Timeslice(name, t2, t1,
							node.getNextColor(), 30));
			name = AUTO_SLICE_PREFIX.lookup() + (numSlices++);
			node
					.addTimeslice(new Timeslice(name, t1, t3,
							node.getNextColor(), 50));

		} else {
			double t2 = ((double) gap.gapEnd) * scale;
			name = AUTO_SLICE_PREFIX.lookup() + (numSlices++);
			node
					.addTimeslice(new Timeslice(name, t2, t3,
							node.getNextColor(), 30));
		}

		eval();
	}

	/**
	 * Matching names are collected first and removed in one call; the plot is then re-evaluated.
	 */
	private void deleteAutoTimeslices() {
		KineticsNode node = getKineticsNode();
		ArrayList nameList = new ArrayList();
		Iterator iter = node.getTimeslices().iterator();
		while (iter.hasNext()) {
			String name = ((Timeslice) iter.next()).getName(); // NB:
																// concurrent
																// modification
																// workaround
			if (name.startsWith(KineticsController.AUTO_SLICE_PREFIX.lookup())) {
				nameList.add(name);
			}
		}
		node.deleteTimeslices(nameList);

		eval();

	}

	@Override
	public Action getAction(Class<?> key) {
		// Returns null for every key.
		return null;
	}

	@Override
	public void propertyChange(PropertyChangeEvent ev) {
		String name = ev.getPropertyName();
		// When the sample transformation changes, the existing time range is reset in place to the
		// time parameter's transform limits and the node is re-evaluated. Without a time parameter
		// the event is ignored; every other event goes to the base class.
		if (WSPropertyChange.SAMPLE_TRANSFORMATION_CHANGED.match(name)) {
			TimeParameter parm = getSample().getTimeParameter();
			if (parm == null)
				return;
			// reset time range from transform
			Range time = getKineticsNode().getTimeRange();
			TimeTransform t = parm.getTransform();
			time.setMin(t.getMin());
			time.setMax(t.getMax());
			eval();
		} else
			super.propertyChange(ev);
	}

}
