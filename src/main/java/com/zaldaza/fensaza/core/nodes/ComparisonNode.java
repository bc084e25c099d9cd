/*
 * Compares a parent population (the sample) against a list of control populations and caches the
 * resulting statistics for the workspace table, saved layouts and graphs. Controls are held as
 * node references and resolved to population nodes each time they are read. Adding, removing or
 * retargeting controls clears part or all of fStatMap and usually calls calculate, which builds
 * comparison requests, runs them as queries and parses each returned Comparison element back into
 * fStatMap through the update methods. setElement reads saved results through those same update
 * methods. Readers such as getStatValueForParameter and findStatNodeValue call calculateIfNeeded
 * first, so an emptied cache is refilled on demand; the cached values also feed thumbnail images,
 * chart overlays and a dropped layout figure.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.Prefs;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.engine.ComparisonRequest;
import com.zaldaza.fensaza.application.graphwindow.comparison.ComparisonController;
import com.zaldaza.fensaza.application.graphwindow.comparison.view.ComparisonStat;
import com.zaldaza.fensaza.application.graphwindow.comparison.view.ComparisonTableModel;
import com.zaldaza.fensaza.application.graphwindow.image.BufferedImageMaker;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.charting.dialogs.YAxisPanel;
import com.zaldaza.fensaza.charting.legend.FigLegend;
import com.zaldaza.fensaza.charting.legend.LegendModel;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphEnvironment;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigGridLayout;
import com.zaldaza.layout.presentation.FigGroup;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigPoly;
import com.zaldaza.layout.presentation.FigStyledText;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.TableUtil;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.undo.FJUndoManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.iteration.SIteration;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.WindowStateElement;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.Icon;

/**
 * The parent population is the sample side of every comparison; measure statistics additionally
 * require every control to come from the parent's own sample.
 */
public class ComparisonNode extends PlatformNode {

	/**
	 * Controls are stored as references (sample plus analysis path) rather than nodes, so they can
	 * be re-pointed at another sample by setControlPopsToSample and preAdd and written out by
	 * getElementShallow.
	 */
	private final List<NodeReference> fControlPops = new ArrayList<NodeReference>();
	/**
	 * Group-level populations: the source group expands into one sample population per group
	 * member in addComparisonElement, and the control group expands into one control per member in
	 * setControlGroupNode.
	 */
	private PopNode fSourceGroupNode;
	private PopNode fControlGroupNode;

	public static final DictKey COMPARISON = new DictKey("Comparison");
	
	@Override
	public String getElementName() {
		return "ComparisonNode";
	}

	@Override
	public Icon getRowIcon() {
		return WorkspaceIcons.popCompIcon;
	}

	/**
	 * Bin count sent with multivariate requests and saved with the multivariate results;
	 * setNumberOfMVBins only accepts values from 26 to 999.
	 */
	private int fDesiredNBins = 300;
	private boolean fShowHisto = true;
	private boolean fTintSample = false;
	private boolean fTintControls = false;
	private boolean fPlotDifference = false;
	private boolean fMergeMultipleControls = false;
	private boolean fIncludeSampleInMatchRatioControls = false;
	private boolean fIncludeMeasureStats = true;
	private boolean fKeepSameSample = true;
	
	/**
	 * Smoothing passed to every graph spec; setElement maps a saved value of 1 to this default,
	 * and readPreferences turns the boolean preference into 13 or 0.
	 */
	private int fSmooth = 13;

	/**
	 * Table rows, in order; rebuilt by resetParameterNames and pruned by removeParameter and
	 * removeParameters, and also extended by updateUnivariateStats for any parameter id found in
	 * returned or saved results.
	 */
	private final List<String> fParameterNames = new ArrayList<String>();
	private final List<String> fMultivariateParameterNames = new ArrayList<String>();	// a subset of the parameters
	/**
	 * Parameters that get a chart in makeFigForDrop; saved under the node's own Graphs child,
	 * which is separate from the Graphs child of the window-position element.
	 */
	private final List<String> fGraphedParameterNames = new ArrayList<String>();
	/**
	 * Result cache. Keys that are parameter names map to univariate values under keys such as "KS
	 * maxDiff", "OP ens" and "CS chiTValue"; the keys "Multivariate", "MatchRatio", "FMeasure",
	 * "Precision", "Recall" and "VMeasure" map either to multivariate values or to values keyed by
	 * a control population's analysis path. An empty map is what makes calculateIfNeeded
	 * recalculate.
	 */
	private final Map<String,Map<String,String>> fStatMap = new HashMap<String,Map<String,String>>();

	/**
	 * Lazily created by getWindowPosition; holds the divider location and a Graphs child with
	 * chart height and scale, and carries the table settings when saved.
	 */
	private WindowStateElement fWindowPositionElement;

	private TableUtil fTableUtil = new TableUtil();
	private Workspace fWorkspace;

	public TableUtil getTableUtil() {
		return fTableUtil;
	}


	/**
	 * fWorkspace is assigned before setElement because setElement builds NodeReferences from it
	 * and getPrefs reads it.
	 */
	public ComparisonNode(Workspace workspace, SElement child) {
		super(workspace);
		fWorkspace = workspace;
		initTableColumns();
		setElement(child);
	}

	/**
	 * Used when creating a new comparison from a graph; unlike the reload constructor it starts
	 * from the comparison preferences instead of a saved element.
	 */
	public ComparisonNode(GraphNode graphNode) {
		super(graphNode);
		fWorkspace = graphNode.getWorkspace();
		initTableColumns();
		readPreferences();
		
		if (graphNode.getSample() != null) {
			// disable the fast preview feature
			graphNode.getSample().setNoFastPreview();
		}
	}

	/**
	 * Rebuilds the table columns from the model's defaults, discarding any saved column layout, so
	 * resetStatisticColumns restores the default set of statistic columns.
	 */
	private void initTableColumns() {
		String[] columnNames = ComparisonTableModel.getDefaultColumnNames();
		int[] widths = ComparisonTableModel.getDefaultColumnWidths();
		fTableUtil.initialize(columnNames, widths, columnNames[2], true);
	}

	/**
	 * Falls back to the application-wide preferences only when no workspace is attached; both
	 * constructors set fWorkspace before anything reads preferences.
	 */
	@Override
	public FJPrefs getPrefs() {
		if (fWorkspace != null)
			return fWorkspace.getPrefs();
		else
			return FJPrefs.getPrefs();
	}

	public boolean showHistogram() {
		return fShowHisto;
	}

	public void setShowHistogram(boolean histo) {
		fShowHisto = histo;
	}

	public boolean plotDifference() {
		return fPlotDifference;
	}

	public void setPlotDifference(boolean difference) {
		fPlotDifference = difference;
	}

	public boolean tintSample() {
		return fTintSample;
	}

	public void setTintSample(boolean tint) {
		fTintSample = tint;
	}

	public boolean tintControl() {
		return fTintControls;
	}

	public void setTintControl(boolean tint) {
		fTintControls = tint;
	}
	
	public boolean includeSampleInMatchRatioControls() {
		return fIncludeSampleInMatchRatioControls;
	}

	public void setIncludeSampleInMatchRatioControls(boolean inc) {
		fIncludeSampleInMatchRatioControls = inc;
	}
	
	public boolean includeMeasureStats() {
		return fIncludeMeasureStats;
	}

	public void setIncludeMeasureStats(boolean inc) {
		fIncludeMeasureStats = inc;
	}

	public boolean mergeMultipleControls() {
		return fMergeMultipleControls;
	}

	public void setMergeMultipleControls(boolean fMergeMultipleControls) {
		this.fMergeMultipleControls = fMergeMultipleControls;
	}

	public int smooth() {
		return fSmooth;
	}

	public void setSmooth(int s) {
		fSmooth = s;
	}

	/**
	 * Stored in the Graphs child of the window-position element, which getGraphsElement creates on
	 * first use.
	 */
	public int getChartHeight() {
		return getGraphsElement().getInt("chartHeight");
	}

	public void setChartHeight(int h) {
		getGraphsElement().setInt("chartHeight", h);
	}

	/**
	 * Returns 300 when no divider location has been saved.
	 */
	public int getDividerLocation() {
		return getWindowPosition().getInt("dividerLocation", 300);
	}

	public void setDividerLocation(int h) {
		getWindowPosition().setInt("dividerLocation", h);
	}

	
	public float getGraphScale() {
		return getGraphsElement().getFloat("scale", 1);
	}
	
	public void setGraphScale(float n) {
		getGraphsElement().setFloat("scale", n);
	}
	
	/**
	 * The product is truncated to an int, so a height of 300 multiplied by 1.1 becomes 330 and
	 * repeated small factors can drift downward.
	 */
	public void multiplyChartHeight(double a) {
		int h = getChartHeight();
		setChartHeight((int) (a * h));
	}

	/**
	 * Each step changes the scale by 0.05, for example 1.0 to 1.05; there is no lower bound, so
	 * scaling down far enough gives a size that createImage treats as empty and returns null for.
	 */
	public void rescale(boolean up) {
		float s = getGraphScale();
		s += up ? .05f : -.05f;
		setGraphScale(s);
	}

	/**
	 * Values outside the open range 25..1000 are ignored silently: 25 and 1000 leave the current
	 * count unchanged, 26 and 999 are accepted.
	 */
	public void setNumberOfMVBins(int nb) {
		if (nb > 25 && nb < 1000)
			fDesiredNBins = nb;
	}

	public int getNumberOfMVBins() {
		return fDesiredNBins;
	}

	public PopNode getControlGroupNode() {
		return fControlGroupNode;
	}

	public PopNode getSourceGroupNode() {
		return fSourceGroupNode;
	}

	/**
	 * Created with default geometry the first time it is needed, so getters and setters of window
	 * state never see null.
	 */
	private SElement getWindowPosition() {
		if (fWindowPositionElement == null)
			fWindowPositionElement = new WindowStateElement(40, 40, 700, 700, true);

		return fWindowPositionElement;
	}

	public void updateWindowPosition(SElement windowPosition) {
		getWindowPosition().copyAttributes(windowPosition);
	}

	/**
	 * The Graphs child is created and attached on first access, so setChartHeight and
	 * setGraphScale always write into the saved window state.
	 */
	private SElement getGraphsElement() {
		SElement graphs = getWindowPosition().getChild("Graphs");
		if (graphs == null) {
			graphs = new SElement("Graphs");
			getWindowPosition().addContent(graphs);
		}
		return graphs;
	}

	/**
	 * The group node is recorded even when it has no group, but the control list is only rebuilt
	 * when a group exists.
	 */
	public void setControlGroupNode(final PopNode node) {
		fControlGroupNode = node;
		if (fControlGroupNode == null || node.getGroup() == null)
			return;

		// Existing controls are cleared up front, so after this call the controls are exactly the
		// group members that have a population at the group node's path.
		clearControlPops();

		// run in a background thread unless headless
		Runnable r = new Runnable() {
			public void run() {
				// Every open comparison window for this node shows a progress indicator during the
				// rebuild and is refreshed in the finally block, even if adding a control throws.
				List controllers = getWorkspace().getWinListMgr().findControllers(ComparisonNode.this, ComparisonController.class);
				try {
					for (Object o : controllers) {
						ComparisonController controller = (ComparisonController) o;
						controller.setProgressIndicatorVisible(true);
					}
					String pathString = fControlGroupNode.getAnalysisPathString();
					// For each sample in the group, the population at the same analysis path as
					// the control group node is looked up and added; samples without a population
					// node there are skipped. Each addControlPop call recalculates statistics.
					for (Sample sample : node.getGroup().getSampleList()) {
						AppNode an0 = sample.getSampleNode().findAnalysisNodeDeep(pathString);
						if (an0 != null && an0.isPopNode())
							addControlPop((PopNode) an0, false);
					}
				} finally {
					for (Object o : controllers) {
						ComparisonController controller = (ComparisonController) o;
						controller.setProgressIndicatorVisible(false);
						controller.refresh();
					}
				}
			}
		};
		// In headless mode the rebuild runs on the calling thread, so controls are in place when
		// this method returns; otherwise it is queued on the workspace task executor.
		if (FJApplication.getInstance().isHeadless())
			r.run();
		else
			WSTaskExecutor.execute(r);
	}

	public void setSourceGroupNode(PopNode node) {
		fSourceGroupNode = node;
	}

	/**
	 * Builds a new list on each call in stored order; changing the returned list does not change
	 * the controls.
	 */
	public List<PopNode> getControlPops() {
		List<PopNode> pops = new ArrayList<PopNode>();
		for (NodeReference nodeReference : fControlPops)
			pops.add(nodeReference.getPopNode());

		return pops;
	}

	/**
	 * Compares by identity against each resolved control node.
	 */
	public boolean isAControlPop(AppNode node) {
		for (NodeReference nodeReference : fControlPops) {
			if (nodeReference.getPopNode() == node)
				return true;
		}

		return false;
	}

	/**
	 * Is the sample one of the control samples with the given path?
	 */
	public boolean isAControlSampleWithPath(Sample sample, String path) {
		// Sample is compared by identity and path by string equality, so the same path on a
		// different sample does not match.
		for (NodeReference nodeReference : fControlPops) {
			if (nodeReference.getSample() == sample && path.equals(nodeReference.getPath())) {
				return true;
			}
		}

		return false;
	}

	/**
	 *  remove control references from participating in the comparison CompMx
	 */
	public boolean removeControlReferencesToSample(Sample sample) {

		// Matches by the reference's root node ID against the sample's ID; every matching control
		// is collected first and removed in one step.
		List<NodeReference> pts = new ArrayList<NodeReference>();
		for (NodeReference nodeReference : fControlPops) {
			if (nodeReference.getRootNodeID().equals(sample.getSampleID())) {
				pts.add(nodeReference);
			}
		}
		fControlPops.removeAll(pts);
		
		boolean removed = pts.size() > 0;
		// Removing a control invalidates every cached result, univariate ones included, before
		// parameter names are re-intersected and the statistics recalculated.
		if (removed) {
			fStatMap.clear();
			resetParameterNames(true);
			
			calculate();
			fWorkspace.nodeChanged(this);
		}
		determineIfKeepSameSample();
		return removed;
	}

	/**
	 * Pops that are already controls or are the parent itself are removed from the caller's list,
	 * so the list passed in is shortened in place.
	 */
	public void addControlPops(List<PopNode> pops, boolean replace) {
		// skip pops that are already controls or are the parent
		List<PopNode> pops2 = new ArrayList<PopNode>();
		for (PopNode pn : pops) {
			if (getControlPops().contains(pn) || pn == this.fParent)
				pops2.add(pn);
			
		}
		// Only the multivariate, match ratio and F-measure results are dropped here. The
		// univariate entries stay cached until calculate replaces them.
		pops.removeAll(pops2);
		fStatMap.remove("Multivariate");
		fStatMap.remove("MatchRatio");
		fStatMap.remove("FMeasure");
		fStatMap.remove("Precision");
		fStatMap.remove("Recall");

		// With replace set, the existing controls are dropped and only the remaining pops become
		// controls.
		if (replace)
			fControlPops.clear();

		// Each new control's sample has fast preview turned off, as the constructor does for the
		// parent's sample.
		for (PopNode pn : pops) {
			if (pn.getSample() != null)
				pn.getSample().setNoFastPreview();
			fControlPops.add(new NodeReference(pn));
		}
		
		// The keep-same-sample flag is updated before the parameter names are re-intersected with
		// the new controls and calculate runs.
		determineIfKeepSameSample();
		resetParameterNames(true);
		calculate();
		fWorkspace.nodeChanged(this);
	}


	/**
	 *  add a control population reference to participate in the comparison CompMx
	 */
	public void addControlPop(PopNode pn, boolean replace) {
		// skip a pop that is already a control or is the parent
		if (getControlPops().contains(pn) || pn == this.fParent) {
			return;
		}

		// A single-control version of addControlPops: the same cache entries are removed, and the
		// same recalculation sequence follows.
		if (pn.getSample() != null)
			pn.getSample().setNoFastPreview();
		fStatMap.remove("Multivariate");
		fStatMap.remove("MatchRatio");
		fStatMap.remove("FMeasure");
		fStatMap.remove("Precision");
		fStatMap.remove("Recall");

		if (replace)
			fControlPops.clear();
		fControlPops.add(new NodeReference(pn));
		
		determineIfKeepSameSample();
		resetParameterNames(true);
		calculate();
		fWorkspace.nodeChanged(this);
	}

	/**
	 * Matches on the sample ID and path; after the first match the loop returns at once, so the
	 * list is not iterated further after the removal.
	 */
	public void removeControlPop(Sample sample, String path) {
		for (NodeReference nodeReference : fControlPops) {
			if (nodeReference.getRootNodeID().equals(sample.getSampleID()) && nodeReference.getPath().equals(path)) {
				fControlPops.remove(nodeReference);
				
				fStatMap.clear();
				resetParameterNames(true);
				calculate();
				
				fWorkspace.nodeChanged(this);
				return;
			}
		}
		determineIfKeepSameSample();
	}

	public boolean hasControl() {
		return fControlPops.size() > 0;
	}

	/**
	 * Does not recalculate: with no controls, evalUnivariate, evalMultivariate and the measure
	 * evaluations all return without running a query.
	 */
	public void clearControlPops() {
		fControlPops.clear();
		determineIfKeepSameSample();
		fStatMap.clear();
		fWorkspace.nodeChanged(this);
	}

	public void clearStatMap() {
		fStatMap.clear();
	}

	/**
	 * Lookup order is the per-parameter map first, then multivariate values, then the measure
	 * maps; measure columns use a control's analysis path as their parameter name, which is how
	 * the path keys in those maps are found.
	 */
	@Override
	public String findStatNodeValue(ColumnSpec columnSpec) {
		String paramName = columnSpec.getParameterName();

		StatKey sk = StatKey.find(columnSpec.getStatisticName().lookup());

		calculateIfNeeded();

		// When paramName names a cached parameter, the answer always comes from
		// getStatValueForParameter, even for multivariate statistic names.
		if (fStatMap.get(paramName) != null)
			return getStatValueForParameter(paramName, sk.lookup());

		Map<String, String> mvMap = fStatMap.get("Multivariate");
		if (mvMap != null && "Multivariate T(X)".equals(sk.lookup())) {
			return mvMap.get("chiTValue");
		}
		if (mvMap != null && "Multivariate Max T".equals(sk.lookup())) {
			return mvMap.get("maxChiT");
		}
		if (mvMap != null && "Multivariate Num Bins".equals(sk.lookup())) {
			return mvMap.get("nBins");
		}
		// Matching is by substring of the statistic name, so any name containing "Match Ratio"
		// reads the match ratio map keyed by the column's population path.
		if (sk.lookup().contains("Match Ratio")) {
			Map<String, String> popMap = fStatMap.get("MatchRatio");
			if (popMap != null)
				return popMap.get(paramName);
		}
		if (sk.lookup().contains("FMeasure")) {
			Map<String, String> popMap = fStatMap.get("FMeasure");
			if (popMap != null)
				return popMap.get(paramName);
		}
		if (sk.lookup().contains("Precision")) {
			Map<String, String> popMap = fStatMap.get("Precision");
			if (popMap != null)
				return popMap.get(paramName);
		}
		if (sk.lookup().contains("Recall")) {
			Map<String, String> popMap = fStatMap.get("Recall");
			if (popMap != null)
				return popMap.get(paramName);
		}
		if (sk.lookup().contains("VMeasure")) {
			Map<String, String> popMap = fStatMap.get("VMeasure");
			if (popMap != null)
				return popMap.get(paramName);
		}

		// Reached when the statistic is unknown or its result is not cached, for example
		// multivariate values before the asynchronous query has finished.
		return Prefs.getNAString();
	}

	/**
	 * An already open comparison window for this node is brought forward and returned instead of
	 * creating a second one.
	 */
	@Override
	public AbstractController open(Workspace ph) {
		ComparisonController vwc = getWorkspace().getWinListMgr().findAndShow(this, ComparisonController.class);
		if (vwc != null) {
			return vwc;
		}

		vwc = new ComparisonController(this);
		// Statistics are only computed and shown when a user is present; otherwise the controller
		// is returned without a calculation.
		if (Main.isUserPresent()) {
			calculateIfNeeded();
			vwc.refresh();
		}

		return vwc;
	}

	/**
	 * Builds one Comparison element listing the sample populations, the control populations and
	 * the requested statistics, then adds it to parent.
	 */
	public void addComparisonElement(SElement parent, boolean univariate) throws Exception {
		SElement root = new SElement("Comparison");

		// With a source group, every group sample that has a population at the source node's path
		// is written as a separate sample population; samples without one are skipped.
		if (fSourceGroupNode != null) {
			String pathString = fSourceGroupNode.getAnalysisPathString();
			List<Sample> sampleList = fSourceGroupNode.getGroup().getSampleList();
			for (Sample sample : sampleList) {
				SElement popElement = new SElement("Population");
				AppNode an0 = sample.getSampleNode().findAnalysisNodeDeep(pathString);
				if (an0 != null && an0.isPopNode()) {
					popElement.setString("role", "sample");
					popElement.addContent(sample.getDataSetTag(getParentPop()));
					writeDerivedParameterDefinition(null, null, sample, popElement);
					((PopNode)an0).writeGateQuery(popElement, null);
					root.addContent(popElement);
				}
			}
		} else
			root.addContent(makePopulationElement(getParentPop(), false));

		// Each control is written with role "control" after the sample populations.
		for (NodeReference controlPop : fControlPops)
			root.addContent(makePopulationElement(controlPop.getPopNode(), true));

		// Univariate requests depend on the visible table columns; multivariate requests depend on
		// the multivariate parameter list.
		if (univariate)
			addUnivariateStatisticElements(root);
		else
			addMultiVariateStatisticElements(root);

		parent.addContent(root);
	}

	/**
	 * The parent population is the reference ("correct") and the single given control is the
	 * candidate; bF chooses between an FMeasure and a VMeasure statistic.
	 */
	public void addF_or_VMeasureComparisonElement(SElement parent, NodeReference reference, boolean bF) throws Exception {
		SElement root = new SElement("Comparison");

		// Correct (sample) population is the parent node
		SElement correctPopElement = makePopulationElement(getParentPop(), false);
		correctPopElement.setString("role", "correct");
		root.addContent(correctPopElement);

		// Add the population reference as a candidate
		SElement candidatePopElement = makePopulationElement(reference.getPopNode(), true);
		candidatePopElement.setString("role", "candidate");
		root.addContent(candidatePopElement);

		// add an F-Measure or V-Measure statistic element
		addStatisticElement(root, bF ? "FMeasure" : "VMeasure");

		parent.addContent(root);
	}

	/**
	 * Same shape as the F-measure request, but the parent takes the role "consensus" and the
	 * statistic is MatchRatio.
	 */
	public void addMatchRatioComparisonElement(SElement parent, NodeReference reference) throws Exception {
		SElement root = new SElement("Comparison");

		// Consensus population is the parent node for a match ratio
		SElement consensusPopElement = makePopulationElement(getParentPop(), false);
		consensusPopElement.setString("role", "consensus");
		root.addContent(consensusPopElement);

		// Add the population reference as a candidate
		SElement candidatePopElement = makePopulationElement(reference.getPopNode(), true);
		candidatePopElement.setString("role", "candidate");
		root.addContent(candidatePopElement);

		addStatisticElement(root, "MatchRatio");
		parent.addContent(root);
	}

	/**
	 * Writes the data set tag, the derived parameter definitions and the gate query for the node;
	 * the role is "control" or "sample" depending on controlNode.
	 */
	private SElement makePopulationElement(PopNode node, boolean controlNode) throws Exception {

		Sample srcSample = node.getSample();
		SElement populationElement = new SElement("Population");
		populationElement.setString("role", controlNode ? "control" : "sample");
		SElement popTagElement = srcSample.getDataSetTag(node);
		populationElement.addContent(popTagElement);
		writeDerivedParameterDefinition(null, null, srcSample, popTagElement);
		node.writeGateQuery(populationElement, null);

		return populationElement;
	}

	/**
	 * One Statistic child per cached control path; an empty MatchRatio element is written when
	 * nothing is cached, so the saved structure is the same either way.
	 */
	private SElement makeMatchRatioElement() {
		SElement root = new SElement("MatchRatio");
		Map<String, String> map = fStatMap.get("MatchRatio");
		if (map != null) {
			Set<String> keys = map.keySet();
			for (String key : keys) {
				SElement statElement = new SElement("Statistic");
				root.addContent(statElement);
				statElement.setString("name", "MatchRatio");
				statElement.setString("population", key);
				statElement.setString("value", map.get(key));
			}
		}
		return root;
	}

	private SElement makeFMeasureElement() {
		SElement root = new SElement("FMeasure");
		Map<String, String> map = fStatMap.get("FMeasure");
		if (map != null) {
			Set<String> keys = map.keySet();
			for (String key : keys) {
				SElement statElement = new SElement("Statistic");
				root.addContent(statElement);
				statElement.setString("name", "FMeasure");
				statElement.setString("population", key);
				statElement.setString("value", map.get(key));
			}
		}
		return root;
	}
	
	private SElement makeVMeasureElement() {
		SElement root = new SElement("VMeasure");
		Map<String, String> map = fStatMap.get("VMeasure");
		if (map != null) {
			Set<String> keys = map.keySet();
			for (String key : keys) {
				SElement statElement = new SElement("Statistic");
				root.addContent(statElement);
				statElement.setString("name", "VMeasure");
				statElement.setString("population", key);
				statElement.setString("value", map.get(key));
			}
		}
		return root;
	}

	// one statistic element for each parameter and statistic type;
	// all stats are written out for all parameters, whether or not they are in the table.

	private SElement makeUnivariateElement() {
		SElement root = new SElement("Univariate");

		Map<String, String> map;

		for (String paramName : fParameterNames) {

			map = fStatMap.get(paramName);
			{
				SElement statElement = new SElement("Statistic");
				statElement.setString("id", paramName);
				statElement.setString("name", "KolmogorovSmirnov");
				root.addContent(statElement);

				// With no cached map the attribute is written as an empty string; with a map that
				// lacks the key the attribute is left out.
				String strVal = (map == null) ? "" : map.get("KS maxDiff");
				if (strVal != null)
					statElement.setString("maxDiff", strVal);

				strVal = (map == null) ? "" : map.get("KS scale");
				if (strVal != null)
					statElement.setString("scale", strVal);

				strVal = (map == null) ? "" : map.get("KS intervalString");
				if (strVal != null)
					statElement.setString("intervalString", strVal);
			}

			{
				SElement overtonElement = new SElement("Statistic");
				overtonElement.setString("id", paramName);
				overtonElement.setString("name", "OvertonPositive");
				root.addContent(overtonElement);

				String strVal = (map == null) ? "" : map.get("OP ens");
				if (strVal != null)
					overtonElement.setString("ens", strVal);

				strVal = (map == null) ? "" : map.get("OP overtonPositive");
				if (strVal != null)
					overtonElement.setString("overtonPositive", strVal);
			}

			{

				SElement chiSquaredElement = new SElement("Statistic");
				chiSquaredElement.setString("id", paramName);
				chiSquaredElement.setString("name", "ChiSquared");
				root.addContent(chiSquaredElement);

				String strVal = (map == null) ? "" : map.get("CS chiTValue");
				if (strVal != null)
					chiSquaredElement.setString("chiTValue", strVal);

				strVal = (map == null) ? "" : map.get("CS maxChiT");
				if (strVal != null)
					chiSquaredElement.setString("maxChiT", strVal);
			}
		}

		return root;
	}
	
	/**
	 * Keeps the table's column order and matches names after trimming; a column whose name matches
	 * no statistic contributes nothing.
	 */
	private List<ComparisonStat> getDisplayedStats() {
		List<ComparisonStat> statList = new ArrayList<ComparisonStat>();
		for (SElement column : fTableUtil.getElement().getChildren("Column")) {
			String name = column.getString("name").trim();
			for (ComparisonStat stat : ComparisonStat.stats) {
				if (stat.getPresentationName().trim().equals(name)) {
					statList.add(stat);
				}
			}
		}
		return statList;
	}

	/**
	 * Only statistic families with at least one visible table column are requested, for example a
	 * lone "KS max diff" column requests only KolmogorovSmirnov.
	 */
	private void addUnivariateStatisticElements(SElement root) {

		boolean shouldAddKS = false;
		boolean shouldCompareOvBase = false;
		boolean shouldAddChiSq = false;

		// iterate over the table columns
		for (SElement column : fTableUtil.getElement().getChildren("Column")) {
			String name = column.getString("name").trim();
			for (StatKey key : StatKey.compareSTATISTICS) {
				if (key.lookup().equals(name)) {
					// Each flag is accumulated with |= so any one matching column of a family
					// turns that family on.
					shouldAddKS |= key == StatKey.KsChiSq || key == StatKey.KsMaxDiff || key == StatKey.KsPercent;
					shouldCompareOvBase |= key == StatKey.SedPos || key == StatKey.SubtPos;
					shouldAddChiSq |= key == StatKey.ChiSqTx || key == StatKey.ChiSqMaxT;
					break;
				}
			}
		}

		// Requests are written for every table parameter, one element per enabled family, in
		// fParameterNames order.
		for (String paramName : fParameterNames) {

			if (shouldAddKS)
				root.addContent(makeStatisticElement("KolmogorovSmirnov", paramName));

			if (shouldCompareOvBase)
				root.addContent(makeStatisticElement("OvertonPositive", paramName));

			if (shouldAddChiSq) {
				root.addContent(makeStatisticElement("ChiSquared", paramName));
			}

		}
	}

	/**
	 * Parameter ids are written in sorted order, so the request does not depend on the order in
	 * which parameters were added.
	 */
	private void addMultiVariateStatisticElements(SElement root) {
		SElement mvElement = new SElement("Statistic");
		mvElement.setString("name", "Multivariate");
		mvElement.setInt("numBins", fDesiredNBins);
		root.addContent(mvElement);
		SortedSet<String> sorted = new TreeSet<String>();
		sorted.addAll(fMultivariateParameterNames);
		for (String parameterName : sorted) {
			SElement parameterElement = new SElement("Parameter");
			parameterElement.setString("id", parameterName);
			mvElement.addContent(parameterElement);
		}
	}

	private void addStatisticElement(SElement root, String statName) {
		SElement statElement = new SElement("Statistic");
		statElement.setString("name", statName);
		root.addContent(statElement);
	}

	private SElement makeStatisticElement(String statName, String paramName) {
		SElement statisticElement = new SElement("Statistic");
		statisticElement.setString("name", statName);
		statisticElement.setString("id", paramName);
		return statisticElement;
	}

	/**
	 * Saved form of the multivariate results: values are written only when cached, while the bin
	 * count and sorted parameter names are always written so setElement can restore them.
	 */
	private SElement makeMultivariateElement() {
		Map<String, String> map;
		SElement root = new SElement("Multivariate");
		root.setInt("numBins", fDesiredNBins);

		map = fStatMap.get("Multivariate");
		if (map != null) {
			SElement s = new SElement("Statistic");
			root.addContent(s);
			s.setString("name", "Multivariate");

			String nb = map.get("chiTValue");
			if (nb != null)
				s.setString("chiTValue", nb);

			nb = map.get("maxChiT");
			if (nb != null)
				s.setString("maxChiT", nb);

			nb = map.get("nBins");
			if (nb != null)
				s.setString("nBins", nb);

		}

		SortedSet<String> sorted = new TreeSet<String>();
		sorted.addAll(fMultivariateParameterNames);

		for (String name : sorted) {
			SElement param = new SElement("Parameter");
			root.addContent(param);
			param.setString("name", name);
		}
		return root;
	}

	/**
	 * Parses Statistic children (from a query result or a saved Univariate element) into the
	 * per-parameter maps, creating a map on first sight of a parameter.
	 */
	private void updateUnivariateStats(SElement param) {
		List<SElement> statElements = param.getChildren("Statistic");

		for (SElement statSElement : statElements) {
			String paramName = statSElement.getString("id");

			// A parameter id found in the results is appended to the table rows if it is not
			// already there.
			if (!fParameterNames.contains(paramName))
				fParameterNames.add(paramName);

			Map<String, String> map = fStatMap.get(paramName);
			if (map == null) {
				map = new HashMap<String, String>();
				fStatMap.put(paramName, map);
			}

			String statName = statSElement.getString("name");
			if ("KolmogorovSmirnov".equals(statName)) {
				map.put("KS maxDiff", statSElement.getString("maxDiff"));
				map.put("KS scale", statSElement.getString("scale"));
				// Interval text is shortened for display, so "less than 5%" is stored as "< 5%".
				map.put("KS intervalString", statSElement.getString("intervalString").replace("less than", "<")
						.replace("greater than", ">"));
			} else if ("OvertonPositive".equals(statName)) {
				map.put("OP ens", statSElement.getString("ens"));
				map.put("OP overtonPositive", statSElement.getString("overtonPositive"));
			} else if ("ChiSquared".equals(statName)) {
				map.put("CS chiTValue", statSElement.getString("chiTValue"));
				map.put("CS maxChiT", statSElement.getString("maxChiT"));
			}
		}
	}

	/**
	 * Only the first Statistic child is read, and nothing is stored unless its name is
	 * Multivariate.
	 */
	private void updateMultivariateStats(SElement param) {
		Map<String, String> multivariateMap = null;

		SElement mvElement = param.getChild("Statistic");
		if (mvElement == null)
			return;

		if (!"Multivariate".equals(mvElement.getString("name"))) {
			return;
		}

		multivariateMap = fStatMap.get("Multivariate");
		if (multivariateMap == null) {
			multivariateMap = new HashMap<String, String>();
			fStatMap.put("Multivariate", multivariateMap);
		}

		multivariateMap.put("nBins", mvElement.getString("nBins"));
		multivariateMap.put("chiTValue", mvElement.getString("chiTValue"));
		multivariateMap.put("maxChiT", mvElement.getString("maxChiT"));
	}

	/**
	 * One FMeasure Statistic fills three maps, FMeasure, Precision and Recall, all keyed by the
	 * population attribute.
	 */
	private void updateFMeasureStats(SElement param) {

		List<SElement> statElements = param.getChildren("Statistic");
		for (SElement statSElement : statElements) {

			String statName = statSElement.getString("name");
			if ("FMeasure".equals(statName)) {
				Map<String, String> score = fStatMap.get("FMeasure");
				if (score == null) {
					// TreeMaps keep control paths sorted, which orders the measure columns and the
					// match ratio text.
					score = new TreeMap<String, String>();
					fStatMap.put("FMeasure", score);
				}
				score.put(statSElement.getString("population"), statSElement.getString("value"));

				Map<String, String> precision = fStatMap.get("Precision");
				if (precision == null) {
					precision = new TreeMap<String, String>();
					fStatMap.put("Precision", precision);
				}
				precision.put(statSElement.getString("population"), statSElement.getString("precision"));

				Map<String, String> recall = fStatMap.get("Recall");
				if (recall == null) {
					recall = new TreeMap<String, String>();
					fStatMap.put("Recall", recall);
				}
				recall.put(statSElement.getString("population"), statSElement.getString("recall"));
			}
		}
	}

	/**
	 * Values are keyed by the population attribute, which evalMeasureStat's callback sets to the
	 * candidate control's analysis path.
	 */
	private void updateMatchRatioStats(SElement param) {

		List<SElement> statElements = param.getChildren("Statistic");
		for (SElement statSElement : statElements) {

			String statName = statSElement.getString("name");
			if ("MatchRatio".equals(statName)) {
				Map<String, String> matchRatio = fStatMap.get("MatchRatio");
				if (matchRatio == null) {
					matchRatio = new TreeMap<String, String>();
					fStatMap.put("MatchRatio", matchRatio);
				}
				matchRatio.put(statSElement.getString("population"), statSElement.getString("value"));
			}
		}
	}
	
	/**
	 * Populated only from elements that carry VMeasure results.
	 */
	private void updateVMeasureStats(SElement param) {

		List<SElement> statElements = param.getChildren("Statistic");
		for (SElement statSElement : statElements) {

			String statName = statSElement.getString("name");
			if ("VMeasure".equals(statName)) {
				Map<String, String> vMeasure = fStatMap.get("VMeasure");
				if (vMeasure == null) {
					vMeasure = new TreeMap<String, String>();
					fStatMap.put("VMeasure", vMeasure);
				}
				vMeasure.put(statSElement.getString("population"), statSElement.getString("value"));
			}
		}
	}

	/**
	 * Builds a self-closing Statistic tag naming this node's sample and path, for example
	 * <Statistic DataSet="id" originalDataset="id" path="p" name="s"  id="CD4"  />; the id
	 * attribute is left out when paramName is null.
	 */
	private String getStatFJMLForParameter(String paramName, String statName) {

		String guid = getSample().getSampleID();
		String path = getAnalysisPathString();

		StringWriter strWriter = new StringWriter();
		strWriter.append("<Statistic DataSet=\"").append(guid).append("\" originalDataset=\"").append(guid).append("\" ");
		strWriter.append("path=\"").append(path).append("\" name=\"").append(statName).append("\" ");
		if (paramName != null)
			strWriter.append(" id=\"").append(paramName).append("\" ");
		strWriter.append(" />");

		return strWriter.toString();
	}
	
	/**
	 * A statistic matches when its presentation name starts with statName or its key's string form
	 * equals statName, so both column titles and key names are accepted.
	 */
	private boolean statNameMatches(ComparisonStat stat, String statName) {
		return stat.getPresentationName().startsWith(statName) || stat.getStatKey().toString().equals(statName);
	}

	/**
	 * Recalculates first if the cache is empty; the parameter column returns the name itself, and
	 * any other name is resolved against the parameter's cached map, falling through to the
	 * multivariate values.
	 */
	@Override
	public String getStatValueForParameter(String paramName, String statName) {

		calculateIfNeeded();
		
		if (StringDefs.Parameter.lookup().equals(statName))
			return paramName;

		FJNumberFormatter formatter = getWorkspace().getFormatter();

		Map<String, String> ksStatMap = null;

		ksStatMap = fStatMap.get(paramName);
		if (ksStatMap != null) {
			// KS statistics
			String ksStr = ksStatMap.get("KS maxDiff");
			// KS maxDiff is cached as a fraction and shown as a percentage: "0.125" becomes 12.5
			// before formatting; a missing or empty value shows as 0.
			float kst = 0f;
			if (ksStr != null && !ksStr.isEmpty())
				kst = 100 * Float.parseFloat(ksStr);
			if (statNameMatches(ComparisonStat.KS_CHI_SQ_COL, statName))
				return ksStatMap.get("KS scale");
			else if (statNameMatches(ComparisonStat.KS_MAX_DIF_COL, statName))
				return formatter.formattedDouble((double) kst);
			else if (statNameMatches(ComparisonStat.KS_PERCENT_COL, statName))
				return ksStatMap.get("KS intervalString");

			// Overton statistics
			else if (statNameMatches(ComparisonStat.OP_SED_POS_COL, statName))
				return ksStatMap.get("OP ens");
			else if (statNameMatches(ComparisonStat.OP_SUB_COL, statName))
				return ksStatMap.get("OP overtonPositive");

			// Chi statistics
			else if (statNameMatches(ComparisonStat.CS_TX_COL, statName))
				return ksStatMap.get("CS chiTValue");
			else if (statNameMatches(ComparisonStat.CS_MAX_T_COL, statName))
				return ksStatMap.get("CS maxChiT");

			// fall through to multivariate statistics
		}

		// multivariate statistics
		Map<String, String> mvStatMap = fStatMap.get("Multivariate");
		// Without multivariate results every unmatched statistic reports the N/A string.
		if (mvStatMap == null)
			return Prefs.getNAString();
		else if (statNameMatches(ComparisonStat.MV_TX, statName)) {
			return mvStatMap.get("chiTValue");
		} else if (statNameMatches(ComparisonStat.MV_MAX_T, statName)) {
			return mvStatMap.get("maxChiT");
		} else if (statNameMatches(ComparisonStat.MV_NUM_BINS, statName)) {
			return mvStatMap.get("nBins");
		}

		return Prefs.getNAString();
	}


	/**
	 * HTML label for the multivariate result; brTag puts each part on its own line when graphs are
	 * shown in the table. Returns an empty string when no result is cached.
	 */
	public String getMultiDimStatString() {
		String brTag = ComparisonTableModel.gIncludeGraphInTable ? "<p>" : "";

		// multivariate statistics
		Map<String, String> mvStatMap = fStatMap.get("Multivariate");
		if (mvStatMap == null)
			return "";

		String nb = mvStatMap.get("nBins");
		String txStr = mvStatMap.get("chiTValue");
		String tmaxStr = mvStatMap.get("maxChiT");

		StringBuilder strBldr = new StringBuilder();
		strBldr.append("<html><font size=-1><b>Chi-squared Test:</b>").append(brTag).append(" T(X) = ");
		strBldr.append(txStr).append("");
		strBldr.append(brTag).append("(Max T Value = ").append(tmaxStr).append(", #Bins = ").append(nb).append(")");
		strBldr.append("</font></html>");
		return strBldr.toString();

	}
	
	/**
	 * Lists each control path and its ratio in the map's key order; returns an empty string when
	 * no match ratio is cached.
	 */
	public String getMatchRatioStatString() {

		Map<String, String> matchRatioMap = fStatMap.get("MatchRatio");
		if (matchRatioMap == null)
			return "";

		String brTag = ComparisonTableModel.gIncludeGraphInTable ? "<p>" : "";

		
		StringWriter strWriter = new StringWriter();
		strWriter.append("<html><font size=-1><b>Match Ratio:</b>");

		Set<Map.Entry<String, String>> entries = matchRatioMap.entrySet();
		for (Map.Entry<String, String> entry : entries) {
			strWriter.append(brTag).append(entry.getKey()).append(" : ").append(entry.getValue());
		}
		
		strWriter.append("</font></html>");
		return strWriter.toString();
	}



	/**
	 * A comparison under a group node only updates its base state; statistics are calculated only
	 * for a comparison under a single population.
	 */
	@Override
	public void update(boolean fullUpdate) {
		super.update(fullUpdate);

		// don't calculate when attached to a group node
		if (!fParent.isGroupNode())
			calculate();
	}

	public void initializeParameterNames() {
		resetParameterNames(false);
	}

	/**
	 * Restores the default statistic columns and notifies the workspace so views rebuild.
	 */
	public void resetStatisticColumns() {
		initTableColumns();
		fWorkspace.nodeChanged(this);
	}

	/**
	 *  Set list of parameters selected to participate in the comparison CompMx. Only GParameters for which the samples have equivalent parameters can be added.
	 */
	public void resetParameterNames(boolean tryToKeepValid) {
		// Nothing is done until the node has a parent, since the sample's parameters are unknown
		// before then.
		if (getParent() == null)		// very early on
			return;

		List<String> tempParamNames;
		// Without tryToKeepValid the table list itself is cleared and refilled; with it, a
		// separate list is built and only used to remove table names that no longer qualify, so no
		// names are added.
		if (tryToKeepValid) {
			tempParamNames = new ArrayList<String>();
		} else {
			tempParamNames = fParameterNames;
			fParameterNames.clear();
		}
		
		
		// change the participating parameters to those of the sample.  (but use a nice parameter order)
		if (getSample() != null)
			tempParamNames.addAll(getSample().getParameterNameList());

		// for each control sample, compute the intersection of parameters in the samples.
		if (hasControl()) {
			// Names are removed when they appear on only one side: sample {FSC, CD3, CD4} with a
			// control {FSC, CD4, CD8} leaves {FSC, CD4}.
			List<String> paramsToRemoveFromCommon = new ArrayList<String>();
			for (PopNode controlPop : getControlPops()) {
				if (controlPop == null)
					continue;

				List<String> popParamNames = controlPop.getSample().getParameterNameList();

				// check if the control pop has any parms we don't already have
				for (String pname : popParamNames) {
					if (tempParamNames.contains(pname))
						continue;
					else
						paramsToRemoveFromCommon.add(pname);
				}

				// check if we have any params the control doesn't
				for (String pname : tempParamNames) {
					if (popParamNames.contains(pname))
						continue;
					else
						paramsToRemoveFromCommon.add(pname);
				}
			}
			tempParamNames.removeAll(paramsToRemoveFromCommon);
		}

		if (tryToKeepValid) {
			List<String> paramsToRemove = new ArrayList<String>();
			for (String pname : fParameterNames) {
				if (tempParamNames.contains(pname))
					continue;
				else
				paramsToRemove.add(pname);
			}
			fParameterNames.removeAll(paramsToRemove);
		}
		fWorkspace.nodeChanged(this);
	}

	public List<String> getGraphedParameterNames() {
		return fGraphedParameterNames;
	}

	public boolean removeGraphedParameter(String paramName) {
		return fGraphedParameterNames.remove(paramName);
	}

	public void addGraphedParameter(String paramName) {
		if (!fGraphedParameterNames.contains(paramName)) {
			fGraphedParameterNames.add(paramName);
		}
		fWorkspace.nodeChanged(this);
	}

	public List<String> getParameterNames() {
		return fParameterNames;
	}

	public List<String> getMultivariateParameterNames() {
		return fMultivariateParameterNames;
	}
	
	/** 
	 * remove the parameter named <paramName> from the set of parameters for which this comparison model can calculate. 
	 */
	public void removeParameter(String paramName) {
		// Graphed and table lists lose the name unconditionally; multivariate results are only
		// discarded when the name was part of the multivariate set.
		fParameterNames.remove(paramName);
		fGraphedParameterNames.remove(paramName);

		if (fMultivariateParameterNames.contains(paramName)) {
			fStatMap.remove("Multivariate");		// kill the last set of multivariate results
			fMultivariateParameterNames.remove(paramName);
			// The multivariate statistic is recalculated only if a control exists and at least two
			// multivariate parameters remain.
			if (canCalculateMultivariate())
				evalMultivariate();
		}

		fWorkspace.nodeChanged(this);
	}

	/**
	 * Grafting the analysis tree is treated the same as adding the node.
	 */
	@Override
	public void postGraftAnalysisTree() {
		postAdd();
	}

	@Override
	public void postAdd() {
		super.postAdd();

		Sample pop = getSample();
		// Cached results are cleared on a new sample or group parent so statistics are
		// recalculated for the new location.
		if (pop != null || getParentGroupNode() != null)
			fStatMap.clear();
			
		// The chart's x axis defaults to the sample's first parameter, for example FSC-A when that
		// is first.
		if (pop != null && pop.getParameterNameList().size() > 0) {
			fGraphSpec.setXAxisName(pop.getParameterNameList().get(0));
			fGraphSpec.setType(fShowHisto ? DisplayType.Histogram : DisplayType.CDF);
		}

		// Table rows are built only when none exist, so saved rows survive being re-added.
		if (fParameterNames.isEmpty())
			resetParameterNames(false);
		
		// When the controls were all on the old sample, they are re-pointed at the same paths on
		// the new sample.
		if (fKeepSameSample)
			setControlPopsToSample(pop);
		
		
	}


	/**
	 * Needs at least one control and at least two multivariate parameters; one parameter alone
	 * returns false.
	 */
	public boolean canCalculateMultivariate() {

		if (!hasControl())
			return false;

		if (fMultivariateParameterNames.size() <= 1)
			return false;
		
		return true;
	}

	/**
	 * Requires a parent and at least one control, and every control must resolve to the parent's
	 * own sample, since these measures compare populations within one sample.
	 */
	public boolean canCalculateMeasures() {

		if (fControlPops.isEmpty())
			return false;

		if (fParent == null)
			return false;
		
		Sample parentSample = fParent.getSample();
		for (PopNode controlPop : getControlPops()) {
			if (controlPop == null || controlPop.getSample() != parentSample) {
				return false;
			}
		}
		
		return true;
	}


	/**
	 * Reads display flags, window state, control references and every cached result family from a
	 * saved element.
	 */
	@Override
	protected void setElement(SElement element) {
		super.setElement(element);

		fShowHisto = element.getBool("showHistogram", true);
		fPlotDifference = element.getBool("plotDifference", false);
		// Defaults here differ from the field defaults, for example tintSample and mergeControls
		// default to true when reading a saved element.
		fTintSample = element.getBool("tintSample", true);
		fTintControls = element.getBool("tintControls", false);

		int value = element.getInt("smooth", 13);
		fSmooth = value == 1 ? 13 : value;		// an old value of "1" is replaced by the default smoothing
		fMergeMultipleControls = element.getBool("mergeControls", true);
		fIncludeSampleInMatchRatioControls = element.getBool("includeSampleInMatchRatioControls", false);
		
		// Table settings are only restored when the saved window position is present, and they
		// live inside it.
		SElement graphWindowState = element.getChild("Graph");
		if (graphWindowState != null) {
			if (graphWindowState.getChild("WindowPosition") != null) {
				fWindowPositionElement = new WindowStateElement(graphWindowState.getChild("WindowPosition"));
				SElement tableSettings = fWindowPositionElement.getChild("Table");
				if (tableSettings != null)
					fTableUtil.initialize(tableSettings);
			}
		}

		// Saved references are appended to any existing controls and resolved through fWorkspace.
		SElement controlPopElement = element.getChild("ControlPopulations");
		if (controlPopElement != null) {
			List<SElement> children = controlPopElement.getChildren("NodeReference");
			for (SElement child : children) {
				NodeReference nodeReference = new NodeReference(fWorkspace, child);
				fControlPops.add(nodeReference);
			}
		}
		// Read without an explicit default.
		fKeepSameSample = element.getBool("keepSameSample");

		SElement root = element.getChild("Univariate");
		if (root != null) {
			updateUnivariateStats(root);
		}

		// Multivariate parameter names and the bin count are restored together with the cached
		// multivariate values.
		root = element.getChild("Multivariate");
		if (root != null) {
			updateMultivariateStats(root);
			List<SElement> parameterElements = root.getChildren("Parameter");
			for (SElement parameterElement : parameterElements) {
				fMultivariateParameterNames.add(parameterElement.getString("name"));
			}
			fDesiredNBins = root.getInt("numBins", fDesiredNBins);
		}

		root = element.getChild("FMeasure");
		if (root != null) {
			updateFMeasureStats(root);
		}
	
		root = element.getChild("MatchRatio");
		if (root != null) {
			updateMatchRatioStats(root);
		}
	
		root = element.getChild("VMeasure");
		if (root != null) {
			updateVMeasureStats(root);
		}
	
		root = element.getChild("Graphs");
		if (root != null) {
			List<SElement> parameterElements = root.getChildren("Parameter");
			for (SElement parameterElement : parameterElements) {
				fGraphedParameterNames.add(parameterElement.getString("name"));
			}
		}
		
	}

	/**
	 * Marking the node dirty empties the cache, so the next reader through calculateIfNeeded
	 * triggers a full recalculation.
	 */
	@Override
	public void setDirty(boolean d) {
		if (d)
			fStatMap.clear();
		super.setDirty(d);
	}

	/**
	 * Writes back everything setElement reads, so a save followed by a load keeps the controls,
	 * table layout, graphed parameters and cached results.
	 */
	@Override
	public SElement getElementShallow() {
		SElement nodeElement = super.getElementShallow();

		nodeElement.setBool("showHistogram", fShowHisto);
		nodeElement.setBool("plotDifference", fPlotDifference);
		nodeElement.setBool("tintSample", fTintSample);
		nodeElement.setBool("tintControls", fTintControls);
		nodeElement.setInt("smooth", fSmooth);
		nodeElement.setBool("mergeControls", fMergeMultipleControls);
		nodeElement.setBool("includeSampleInMatchRatioControls", fIncludeSampleInMatchRatioControls);
		// Window state and table settings are attached only when the base element already has a
		// Graph child; the old WindowPosition is replaced rather than duplicated.
		SElement graphWindowState = nodeElement.getChild("Graph");
		if (graphWindowState != null) {
			graphWindowState.removeChild("WindowPosition");
			SElement windowPosition = new SElement(getWindowPosition());
			SElement tableSettings = fTableUtil.getElement();
			windowPosition.addOrReplace(tableSettings);
			graphWindowState.addContent(windowPosition);
		}
		
		SElement controlPopsElement = new SElement("ControlPopulations");
		nodeElement.addContent(controlPopsElement);

		for (NodeReference nodeReference : fControlPops)
			controlPopsElement.addContent(nodeReference.getElement());

		nodeElement.setBool("keepSameSample", fKeepSameSample);
		
		// Every result family is written even when empty, so setElement always finds the same set
		// of children.
		SElement elodies = makeUnivariateElement();
		nodeElement.addContent(elodies);

		elodies = makeMultivariateElement();
		nodeElement.addContent(elodies);

		elodies = makeFMeasureElement();
		nodeElement.addContent(elodies);
		
		elodies = makeMatchRatioElement();
		nodeElement.addContent(elodies);
		
		elodies = makeVMeasureElement();
		nodeElement.addContent(elodies);
		
		elodies = new SElement("Graphs");
		nodeElement.addContent(elodies);
		for (String paramName : fGraphedParameterNames) {
			SElement parameterElement = new SElement("Parameter");
			elodies.addContent(parameterElement);
			parameterElement.setString("name", paramName);
		}

		return nodeElement;
	}

	/**
	 * One column per cached control path, with the path used as the column's parameter name.
	 */
	private void addMeasureColumns(String statName, ComparisonStat stat, ArrayList<ColumnSpec> columns) {
		Map<String, String> popMap = fStatMap.get(statName);
		if (popMap != null) {
			for (String popPath : popMap.keySet())
				columns.add(makeColumnSpec(stat, popPath));
		}
	}

	/**
	 * Columns are parameter-by-statistic for the visible table statistics, then measure columns,
	 * then three multivariate columns when multivariate parameters exist.
	 */
	@Override
	public List<ColumnSpec> getColumnSpecList(SIteration iteration) {
		ArrayList<ColumnSpec> columns = new ArrayList<ColumnSpec>();
		for (String paramName : fParameterNames) {
			for (ComparisonStat stat : getDisplayedStats())
				columns.add(makeColumnSpec(stat, paramName));
		}

		// Measure columns appear only while all controls share the parent's sample.
		if (canCalculateMeasures()) {
			addMeasureColumns("MatchRatio", ComparisonStat.MATCH_RATIO, columns);
			addMeasureColumns("FMeasure", ComparisonStat.FMEASURE, columns);
		}

		if (fMultivariateParameterNames.isEmpty())
			return columns;

		// multivariate columns are keyed by the space-separated parameter names
		StringWriter strWriter = new StringWriter();
		for (String paramName : fMultivariateParameterNames)
			strWriter.append(paramName).append(" ");
		// With multivariate parameters CD3 and CD4 the shared key is "CD3 CD4 ", including the
		// trailing space.
		columns.add(makeColumnSpec("Multivariate T(X)", strWriter.toString()));
		columns.add(makeColumnSpec("Multivariate Max T", strWriter.toString()));
		columns.add(makeColumnSpec("Multivariate Num Bins", strWriter.toString()));
		return columns;
	}

	/**
	 * Also sets the name attribute to the statistic's display text; the string overload below
	 * leaves it unset.
	 */
	private ColumnSpec makeColumnSpec(Statistic stat, String paramName) {
		ColumnSpec columnSpec = new ColumnSpec(this);
		columnSpec.setStatisticName(stat.getStatKey());
		columnSpec.setParameterName(paramName);
		columnSpec.setString("name", stat.getStatKey().lookup());
		return columnSpec;
	}

	private ColumnSpec makeColumnSpec(String statName, String paramName) {
		ColumnSpec columnSpec = new ColumnSpec(this);
		columnSpec.setStatisticName(StatKey.find(statName));
		columnSpec.setParameterName(paramName);
		return columnSpec;
	}

	/**
	 * Plain-text dump: each parameter name followed by one line per known statistic name with its
	 * current value.
	 */
	@Override
	public String getStatisticsStatic() {
		String[] statNames = ComparisonStat.getStatNames();
		StringWriter strWriter = new StringWriter();
		strWriter.append('\n');
		for (String paramName : fParameterNames) {
			strWriter.append(paramName).append('\n');
			for (int i = 0; i < statNames.length; ++i) {
				strWriter.append(statNames[i]).append(": ").append(getStatValueForParameter(paramName, statNames[i])).append('\n');
			}
		}
		return strWriter.toString();
	}
	
	@Override
	public String getStatisticsFJML() {
		return "";
	}

	/**
	 * Builds a dropped layout made of a statistics grid (header row plus one row per parameter),
	 * an optional multivariate line and one chart per graphed parameter, arranged left to right
	 * and wrapped into rows.
	 */
	@Override
	public Fig makeFigForDrop(Point where, Editor editor) {
		FigGroup fig =new FigGroup(editor);
		
		SElement tableSettings = fTableUtil.getElement();
		
		boolean mv = canCalculateMultivariate();
		List columns = tableSettings.getChildren("Column");
		
		// insert a row for the stat names
		int gridRows = fParameterNames.size() + 1;
		FigGridLayout grid = new FigGridLayout(new Rectangle(500,500), editor, gridRows, columns.size() - 1);		
		grid.lockContent(true);
		int gridCol = 0;
		int gridRow = 0;

		SElement rowSizesElement = new SElement("RowSizes");
		SElement colSizesElement = new SElement("ColSizes");
		// The header row uses each named column title; columns with an empty name are skipped so
		// the grid width is one less than the column count.
		for (int i = 0; i < columns.size(); ++i) {
			SElement col = (SElement)columns.get(i);
			String colName = col.getString("name");
			if (colName.isEmpty())
				continue;				// drop the stat-name column
			
			Fig cell = grid.makeStatFig(colName, gridRow, gridCol);
			grid.setCell(cell, gridRow, gridCol);
			
			int width = col.getInt("width");
			SElement sizeCol = new SElement("Column");
			sizeCol.setInt("index", gridCol);
			sizeCol.setDouble("size", width);
			colSizesElement.addContent(sizeCol);

			++gridCol;
		}
		gridRow++;
		gridCol = 0;

		// Rows follow the table's sort column when one is set.
		List<String> parameters = getSortedParameterNames(tableSettings);
		
		for (String param : parameters) {
			for (Object object : columns) {
				SElement col = (SElement)object;
				String colName = col.getString("name");
				if (colName.isEmpty())
					continue;				// drop the stat-name column
				UriUtil.encode(colName);

				Fig cell = null;
				// Cells hold statistic tag text rather than values, so the layout evaluates them
				// itself; known statistics are referred to by key, unknown ones by column title.
				ComparisonStat stat = ComparisonStat.lookup(colName);
				if (stat == null)
					cell = grid.makeStatFig(getStatFJMLForParameter(param, colName), gridRow, gridCol);
				else
					cell = grid.makeStatFig(getStatFJMLForParameter(param, stat.getStatKey().toString()), gridRow, gridCol);
				grid.setCell(cell, gridRow, gridCol);
				++gridCol;
			}


			gridCol = 0;
			gridRow++;
		}

		for (int i = 0; i < gridRows; ++i) {
			SElement rowElement = new SElement("Row");
			rowElement.setInt("index", i);
			rowElement.setDouble("size", 30);
			rowSizesElement.addContent(rowElement);
		}

		grid.setCellPadding(0);
		grid.getGrid().fitToContents();
		fig.addFig(grid);
		
		int y = grid.getHeight();

		// The multivariate line is added only when canCalculateMultivariate holds, and sits
		// directly below the grid.
		if (mv) {
			String mvStat = ComparisonStat.MV_TX.getPresentationName() + " = " + getStatFJMLForParameter("", ComparisonStat.MV_TX.getPresentationName()) + "     " 
				+ ComparisonStat.MV_MAX_T.getPresentationName() + " = " + getStatFJMLForParameter("", ComparisonStat.MV_MAX_T.getPresentationName()) + "     " 
				+ ComparisonStat.MV_NUM_BINS.getPresentationName() + " = " + getStatFJMLForParameter("", ComparisonStat.MV_NUM_BINS.getPresentationName());

			FigStyledText mvSts = new FigStyledText(new Rectangle(grid.getWidth(), 25), editor);
			mvSts.insertFJML(0, mvStat);
			mvSts.setLocation(0, y);
			y += mvSts.getHeight();

			fig.addFig(mvSts);
		}
		
		int width, colSpace = 10, col = 0;
		width = grid.getWidth();
		FigLightweightChartBox chart;
		y += colSpace;
		// A chart is made from this node's graph spec for each graphed parameter; a null chart is
		// skipped without advancing the layout position.
		for (String param : fGraphedParameterNames) {
			chart = FigFactory.makeFigChartBox(null, null, this, editor, getGraphSpec(), true, true);
			if (chart == null)
				continue;
			
			LEChartController controller = chart.getController();

			controller.getGraphSpec().getYAxis().setAutoScaling(YAxisPanel.YScaleType.MODAL);


			FJUndoManager u = controller.getLEditor().getUndoMgr();
			LegendSpec spec = controller.getLegendSpec(0);
			// Legend entry 0 is the sample before controls are added; it is tinted or left
			// unfilled depending on fTintSample.
			if (fTintSample) {
				spec.setChartFill(ChartFill.TINTED_40, u);
				spec.setHistoFill(ChartFill.TINTED_40);
			}
			else {
				spec.setChartFill(ChartFill.NONE, u);
				spec.setHistoFill(ChartFill.NONE);
			}

			// remove the second legend column
			LegendModel model = (LegendModel)controller.getLEChart().getLegend().getModel();
			model.getColumnDefs().remove(1);
		
			GraphSpec graphSpec = controller.getGraphSpec();
			graphSpec.setXAxisName(param);
			graphSpec.setShowAxes("tnl");
			graphSpec.setType(fShowHisto ? DisplayType.Histogram : DisplayType.CDF);
			graphSpec.setSmoothing(fSmooth);

			graphSpec.getSettings().setFill(fTintSample ? ChartFill.DEFAULT_TINT : ChartFill.NONE);

			int sampleIndex = 0;
			// Controls are drawn separately unless merging is on and there is more than one
			// control; a single control is always drawn on its own.
			if (!fMergeMultipleControls || fControlPops.size() == 1) {
				// assemble control pops into node list
				NodeList controls = new NodeList();
				for (NodeReference controlPopRef : fControlPops)
					controls.add(controlPopRef.getPopNode());
				controller.getModel().addNodes(controls);
				
				for (int i = 0; i < controls.size(); i++) {
					spec = controller.getLegendSpec(i);
					if (fTintControls) {
						spec.setChartFill(ChartFill.TINTED_40, u);
						spec.setHistoFill(ChartFill.TINTED_40);
					}
					else {
						spec.setChartFill(ChartFill.NONE, u);
						spec.setHistoFill(ChartFill.NONE);
					}
				}

				// Legend specs are assigned in reverse control order, so spec 0 gets the last
				// control, and each gets its control color from getColorForControlPop.
				for (int i = 0; i < fControlPops.size(); i++) {
					int i2 = fControlPops.size() - i - 1;
					PopNode controlPop = fControlPops.get(i2).getPopNode();
					spec = controller.getLegendSpec(i);
					spec.setControl(true);
					Color color = getColorForControlPop(controlPop);
					spec.setColor(color);
					if (fTintControls) {
						spec.setChartFill(ChartFill.TINTED_40, u);
						spec.setHistoFill(ChartFill.TINTED_40);
					}
					else {
						spec.setChartFill(ChartFill.NONE, u);
						spec.setHistoFill(ChartFill.NONE);
					}
				}

				// After the controls, the sample's legend entry sits at index fControlPops.size(),
				// which the tint step below uses.
				if (fTintSample)
					sampleIndex = fControlPops.size();
			}

			if (fTintSample) {
				spec = controller.getLegendSpec(sampleIndex);
				spec.setColor(Color.black);
				spec.setChartFill(ChartFill.TINTED_40, u);
			}
			
			// A chart goes at the current column; if another chart of the same width would
			// overflow the grid width, the next chart starts a new row 60 pixels lower. With width
			// 500 and charts 200 wide: x=0 passes, x=210 triggers the wrap.
			int x = col * (chart.getWidth() + colSpace);
			chart.setLocation(x, y);
			if (x + chart.getWidth() * 2 > width) {
				col = 0;
				y += chart.getHeight() + 60;				
			}
			else
				col++;
			
			fig.addFig(chart);
			fig.addFig(chart.getLEChart().getXAxis());
			fig.addFig(chart.getLEChart().getLegend());
			chart.eval(null);
			
			FigLegend legend = chart.getLEChart().getLegend();
			Collections.reverse(controller.getModel().getPopModels());	// so the legend displays control pops above the sample
			chart.getLEChart().showLegend();
			legend.translate(new Point(0, chart.getY()));
		}
		
		return fig;
	}

	/**
	 * Pairs a parameter name with its statistic value so the grid rows can be sorted by that
	 * value.
	 */
	private class StatPair implements Comparable<StatPair> {

		private String fParamName;
		private String fStatValue;
		
		StatPair(String paramName, String statValue) {
			fParamName = paramName;
			fStatValue = statValue;
		}
		/**
		 * Compares numerically when both values parse, so "2.5" sorts before "10"; if either fails
		 * to parse, it falls back to string order.
		 */
		public int compareTo(StatPair o) {
			try {
				Double d1 = Double.parseDouble(fStatValue);
				Double d2 = Double.parseDouble(o.fStatValue);
				return d1 < d2 ? -1 : d1 > d2 ? 1 : 0;
			} catch (NumberFormatException nfe) {
				return fStatValue.compareTo(o.fStatValue);
			}
		}
		
	}
	
	/**
	 * With no sort column the live fParameterNames list is returned; otherwise a new list is
	 * returned, ordered ascending by the sort column's value.
	 */
	private List<String> getSortedParameterNames(SElement tableSettings) {
		List<String> paramNames = fParameterNames;
		
		String sortColName = tableSettings.getString("sortColumn");
		if (!sortColName.isEmpty()) {
			StatPair sp[] = new StatPair[fParameterNames.size()];
			for (int i = 0; i < sp.length; ++i)
				sp[i] = new StatPair(fParameterNames.get(i), getStatValueForParameter(fParameterNames.get(i), sortColName));
			Arrays.sort(sp);
			paramNames = new ArrayList<String>();
			for (StatPair statPair : sp) {
				paramNames.add(statPair.fParamName);
			}
		}
		return paramNames;
	}
	
	/**
	 * A null parameter gives an empty axis label; model view hides every axis label for the small
	 * table thumbnails.
	 */
	private GraphSpec createGraphSpecForParameter(GParameter pDim, boolean bModelView) {
		final String xLabel = pDim == null ? "" : pDim.getLongName();
		String title = "";
		GraphSpec gSpec = new GraphSpec(xLabel, title, showHistogram() ? DisplayType.Histogram : DisplayType.CDF);
		GraphEnvironment genv = gSpec.getEnvironment();
		genv.setShowAxes("tnl");
		if (bModelView)
			genv.hideAllAxisLabels();
		gSpec.setSmoothing(fSmooth);
		gSpec.getXAxis().setLabel(xLabel);
		
		return gSpec;
	}
	
	/**
	 * Line attributes are added in the same order as the data sources: each control (when not
	 * merged) in its control color, then this node in black; tint flags decide whether each also
	 * gets a fill color.
	 */
	private BufferedImageMaker createBufferedImageMaker(GraphSpec gSpec) {
		List dslst = new ArrayList();
		BufferedImageMaker bufImgMaker = new BufferedImageMaker(dslst, gSpec, 2, 256, 256);
		bufImgMaker.clearLineAttributes();

		LineWeight weight = LineWeight.NORMAL;
		if (!fMergeMultipleControls) {
			for (NodeReference controlPopRef : fControlPops) {
				PopNode controlPop = controlPopRef.getPopNode();
				if (controlPop != null) {
					dslst.add(controlPop);
					Color color = getColorForControlPop(controlPop);
					bufImgMaker.addLineAttributes(StrokeFactory.LineStyle.SOLID, weight, color, fTintControls ? color : null);
				}
			}
		}

		dslst.add(this);
		bufImgMaker.addLineAttributes(StrokeFactory.LineStyle.SOLID, weight, Color.black, fTintSample ? Color.black : null);
		return bufImgMaker;
	}
	
	/**
	 * Each bucket becomes the midpoint plus half the control-minus-sample difference: with 256
	 * buckets, control 40 and sample 100 give 128 + (40 - 100) / 2 = 98. The sample histogram sets
	 * the bucket count.
	 */
	private Histogram makeDifferenceHistogram(Histogram sampleHist, Histogram controlHist) {
		int nb = sampleHist.getNBuckets();
		
		Histogram diffHist = new Histogram(nb);
		int yo = nb / 2;
		for (int i = 0; i < nb; ++i)
			diffHist.setValue(i, yo + (controlHist.getValue(i) - sampleHist.getValue(i)) / 2.);
		
		return diffHist;
	}

	/**
	 * Renders a thumbnail: the maker draws the sample and any unmerged controls, then the merged
	 * control curve and the difference curve are drawn on top, and the result is scaled by the
	 * graph scale.
	 */
	public BufferedImage createImage(GParameter pDim, boolean bModelView) {
		GraphSpec gSpec = createGraphSpecForParameter(pDim, bModelView);

		LineWeight weight = LineWeight.NORMAL;
		BufferedImageMaker bufImgMaker = createBufferedImageMaker(gSpec);
		
		BufferedImage bufImg = bufImgMaker.createBufferedImage();
		
		// Tint control
		Histogram controlHist = null;
		Histogram parentHist;
		
		final int nb = gSpec.getGraphResolution();
	
		Graphics2D g = null;
		
		// Merged controls are drawn here as a single averaged red curve instead of separate lines.
		if (fMergeMultipleControls) {
			controlHist = makeControlHistogram(pDim.getName(), bufImgMaker, gSpec);
			
			int[] xPoints = new int[nb];
			int[] yPoints = new int[nb];

			double[] ptArray = controlHist.getValues();
			for (int i = 0; i < ptArray.length; ++i) {
				xPoints[i] = i;
				// Image y grows downward, so heights are flipped against the resolution; the
				// difference curve below is drawn without this flip.
				yPoints[i] = nb - (int)ptArray[i];
			}

			g = bufImg.createGraphics();
			// The merged curve is drawn 10 pixels lower, and the shift is undone before the
			// difference curve is drawn.
			g.translate(0, 10);

			g.setStroke(StrokeFactory.lineToStroke(weight, StrokeFactory.LineStyle.SOLID));
			g.setColor(Color.red);
			g.drawPolyline(xPoints, yPoints, nb);

			if (fTintControls) {
				g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_ATOP, .2f));
				g.fillPolygon(xPoints, yPoints, nb);
				g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_ATOP, 1));
			}
			g.translate(0, -10);
		}
		
		// The averaged control histogram from the merged step is reused when present.
		if (fPlotDifference) {
			parentHist = bufImgMaker.extractGraphHistogram(getParentPop(), gSpec);
			if (controlHist == null)
				controlHist = makeControlHistogram(pDim.getName(), bufImgMaker, gSpec);
			
			int[] xPoints = new int[nb];
			int[] yPoints = new int[nb];
			
			Histogram diffHist = makeDifferenceHistogram(parentHist, controlHist);

			double[] ptArray = diffHist.getValues();
			for (int i = 0; i < ptArray.length; ++i) {
				xPoints[i] = i;
				yPoints[i] = (int)ptArray[i];
			}

			if (g == null) {
				g = bufImg.createGraphics();
				g.setStroke(StrokeFactory.lineToStroke(weight, StrokeFactory.LineStyle.SOLID));
			}

			g.setColor(Color.green);
			g.drawPolyline(xPoints, yPoints, nb);
		}

		if (g != null)
			g.dispose();

		// At scale 1.05 a 256-pixel image becomes 268 pixels; at scale 1 the original image is
		// returned without copying.
		int w = (int) (bufImg.getWidth() * getGraphScale()), h = (int) (bufImg.getHeight() * getGraphScale());

		// possible for the rescale to result in a null (missing) sized image
		if (w <= 0 || h <= 0)
			return null;
		if (w == bufImg.getWidth() && h == bufImg.getHeight())
			return bufImg;

		BufferedImage resizedImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = resizedImage.createGraphics();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.drawImage(bufImg, 0, 0, w, h, null);
		g2d.dispose();

		return resizedImage;
	}


	/**
	 * The incoming row is mapped through the table's view order before it indexes fParameterNames.
	 */
	public Object createTableModelCellObject(int row, String permId) {

		row = fTableUtil.convertRowIndexToView(row);
		
		GParameter pDim = getSample().getParameter(fParameterNames.get(row));

		if (pDim != null && ComparisonTableModel.Parameter.match(permId)) {
			// Parameter cells show the name plus stain when one exists, for example "B1 : CD4", or
			// just "B1".
			return pDim.getName() + ((pDim.getStain() == null || pDim.getStain().isEmpty()) ? "" : " : " + pDim.getStain());
		}

		if (ComparisonStat.DISTRIBUTION.match(permId)) {
			return createImage(pDim, true);
		}

		String stat = getStatValueForParameter(fParameterNames.get(row), permId);

		// Only KS max difference values get a percent sign appended.
		if (ComparisonStat.KS_MAX_DIF_COL.getPresentationName().equals(permId)) {
			stat += "%";
		}

		return stat;
	}

	
	/**
	 * Control histograms are summed and then averaged: two controls with 30 and 50 in a bucket
	 * give 40. A single control is returned unchanged, and its last bucket is not zeroed.
	 */
	private Histogram makeControlHistogram(String paramName, BufferedImageMaker bufImgMaker, GraphSpec gSpec) {
		int nb = gSpec.getGraphResolution();

		Histogram controlHist = new Histogram(nb);
		Histogram siteHist;

		// sum the control histograms
		int num=0;
		for (PopNode controlPop : getControlPops()) {
			++num;
			siteHist = bufImgMaker.extractGraphHistogram(controlPop, gSpec);
			controlHist.add(siteHist);
		}

		if (num == 1)
			return controlHist;

		for (int i = 0; i < nb; ++i) {
			controlHist.setValue(i, controlHist.getValue(i) / num);
		}

		if (fTintControls) {
			// zero the last bucket
			controlHist.setValue(nb - 1, 0);
		}

		return controlHist;
	}
	
	/**
	 * With invert set, each value is flipped against the bucket count, as in createImage, so the
	 * curve is drawn in chart orientation.
	 */
	private FigPoly figFromHistogram(Histogram controlHist, Editor editor, boolean invert) {
		FigPoly poly = new FigPoly(false, editor);
		poly.setClosed(false);
			
		double[] ptArray = controlHist.getValues();
		int nb = controlHist.getNBuckets();
		for (int i = 0; i < ptArray.length; ++i) {
			poly.addPoint(i, invert ? nb - (int)ptArray[i] : (int)ptArray[i]);
		}
		poly.setLineWeight(LineWeight.NORMAL);
		return poly;
	}
	
	/**
	 * Clears the chart's gate layer, then adds a green difference curve and, when several controls
	 * are merged, a red averaged control curve as foreground figures.
	 */
	@Override
	public FigList makeForegroundLayoutFigs(CoordinateTransformer coords, Editor editor, LEChartController controller) {
		FigList coolList = new FigList();
		
		GraphSpec gSpec = null;
		BufferedImageMaker bufImgMaker = null;
		Histogram controlHist = null;

		controller.getMainChart().getGateLayer().clearFigs();

		if (fPlotDifference) {
			gSpec = createGraphSpecForParameter(coords.getXParameter(), false);
			bufImgMaker = createBufferedImageMaker(gSpec);
			Histogram parentHist = bufImgMaker.extractGraphHistogram(getParentPop(), gSpec);
			controlHist = makeControlHistogram(coords.getXParameter().getName(), bufImgMaker, gSpec);
			FigPoly poly = figFromHistogram(makeDifferenceHistogram(parentHist, controlHist), editor, false);
			poly.setLineColor(Color.green);
			coolList.add(poly);
		}
		
		// The image maker and averaged control histogram from the difference step are reused when
		// present.
		if (fMergeMultipleControls && fControlPops.size() > 1) {
			if (gSpec == null)
				gSpec = createGraphSpecForParameter(coords.getXParameter(), false);
			if (bufImgMaker == null)
				bufImgMaker = createBufferedImageMaker(gSpec);
			FigPoly poly = figFromHistogram(controlHist == null ? makeControlHistogram(coords.getXParameter().getName(), bufImgMaker, gSpec) : controlHist, editor, true);
			poly.setLineColor(Color.red);
			poly.setFilled(fTintControls);
			if (fTintControls) {
				poly.setFillColor(Color.red);
				poly.setFill(ChartFill.TINTED_40);
			} else
				poly.setFill(ChartFill.NONE);
			
			coolList.add(poly);
		}
		
		return coolList;
	}

	/**
	 * Needs a sample as well as an empty cache.
	 */
	public void calculateIfNeeded() {
		// recalculates only when no statistics are cached
		if (fStatMap.isEmpty() && getSample() != null) 
			calculate();
	}

	/**
	 * Univariate and measure queries block until their callbacks finish, but the public
	 * evalMultivariate hands its query to the workspace task executor, so multivariate results can
	 * arrive after this returns.
	 */
	public void calculate() {
		evalUnivariate();
		evalMultivariate();
		evalMeasureStat("FMeasure");
		evalMeasureStat("MatchRatio");
	}

	/** 
	 *  evaluate a query loosely similar to the kind the FJML Processor handles
	 */
	private void evalUnivariate() {
		// Without controls there is nothing to compare and no query is made.
		if (!hasControl())
			return;

		ComparisonRequest queryRequest = new ComparisonRequest(this, true);
		if (queryRequest != null) {
			AbstractQueryCallback callback = new AbstractQueryCallback(getSample()) {

				@Override
				public void doCallback(SElement result) {

					SElement root = result.getChild("FcmlQuery");
					if (root != null) {
						SElement comparisonElement = root.getChild("Comparison");
						if (comparisonElement != null) {
							updateUnivariateStats(comparisonElement);
						}
					}
				}
			};

			if (queryRequest != null) {
				Query qp = new Query(queryRequest, callback);
				qp.executeQuery(); // block till the callback is complete
			}
		}
	}

	/**
	 * Callers of this overload get the executor-based run, which fires PLATFORM_MODEL_CALCULATED
	 * when the result arrives.
	 */
	public void evalMultivariate() {
		evalMultivariate(true);
	}
	
	private void evalMultivariate(boolean bShow) {
		if (!canCalculateMultivariate())
			return;

		final ComparisonNode thisNode = this;
		ComparisonRequest queryRequest = new ComparisonRequest(this, false);
		if (queryRequest != null) {
			AbstractQueryCallback callback = new AbstractQueryCallback(getSample()) {

				@Override
				public void doCallback(SElement result) {

					SElement root = result.getChild("FcmlQuery");
					if (root != null) {
						SElement comparisonElement = root.getChild("Comparison");
						if (comparisonElement != null) {
							updateMultivariateStats(comparisonElement);
							fWorkspace.firePropertyChange(thisNode, WSPropertyChange.PLATFORM_MODEL_CALCULATED, null, null);
						}
					}
				}
			};

			if (queryRequest != null) {
				Query qp = new Query(queryRequest, callback);
				if (bShow)
					WSTaskExecutor.getInstance().executeQuery(qp, EngineManager.getInstance().getEngine());
				else
					qp.executeQuery(); // block till the callback is complete
			}
		}
	}

	/**
	 * The public overload runs measure queries on the calling thread, one per control.
	 */
	public void evalMeasureStat(String bMVStat) {
		evalMeasureStat(false, bMVStat);
	}

	private void evalMeasureStat(boolean bShow, String bMVStat) {
		if (!canCalculateMeasures())
			return;

		for (PopNode pop : getControlPops()) {
			evalMeasureStat(bShow, pop, bMVStat);				
		}		
	}

	private void evalMeasureStat(boolean bShow, final PopNode candidateNode, String bMVStat) {
		if (!canCalculateMeasures())
			return;

		final ComparisonNode thisNode = this;

		// A control from a different sample is skipped, since measures need both populations from
		// one sample.
		if (thisNode.getSample() != candidateNode.getSample())
			return;

		ComparisonRequest queryRequest = new ComparisonRequest(this, candidateNode, bMVStat);
		if (queryRequest != null) {
			AbstractQueryCallback callback = new AbstractQueryCallback(getSample()) {

				@Override
				public void doCallback(SElement result) {

					SElement root = result.getChild("FcmlQuery");
					if (root != null) {
						SElement comparisonStatElement = root.getChild("Comparison");
						if (comparisonStatElement != null) {
							SElement statElement = comparisonStatElement.getChild("Statistic");
							if (statElement != null) {
								// The returned statistic is tagged with the candidate's path so
								// every update method stores it under that control.
								statElement.setString("population", candidateNode.getAnalysisPathString());
							}
							updateFMeasureStats(comparisonStatElement);
							updateMatchRatioStats(comparisonStatElement);
							updateVMeasureStats(comparisonStatElement);
							fWorkspace.firePropertyChange(thisNode, WSPropertyChange.PLATFORM_MODEL_CALCULATED, null, null);
						}
					}
				}
			};

			if (queryRequest != null) {
				Query qp = new Query(queryRequest, callback);
				if (bShow)
					WSTaskExecutor.getInstance().executeQuery(qp, EngineManager.getInstance().getEngine());
				else
					qp.executeQuery(); // block till the callback is complete
			}
		}
	}

	/**
	 * True only when there is at least one control and every control resolves to the parent's
	 * sample.
	 */
	public boolean canCalculateMatchRatio() {
		if (fControlPops.isEmpty())
			return false;

		Sample sample = fParent.getSample();
		for (PopNode controlPop : getControlPops()) {
			if (controlPop.getSample() != sample) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Colors cycle through the palette by control index: index 6 maps to 6 mod 5 = 1, magenta; a
	 * node that is not a control has index -1, which floorMod maps to 4, green.
	 */
	public Color getColorForControlPop(PopNode controlPop) {
		int i = getControlPops().indexOf(controlPop);
		if (i < 0 || i >= gControlColors.length)
			i = Math.floorMod(i, gControlColors.length);
		return gControlColors[i];
	}
	

	/**
	 * Reads a measure map by the control's analysis path; returns null when that measure is not
	 * cached.
	 */
	public String getStatValueForControlPop(PopNode controlPop, String statDim) {
		Map<String, String> popMap = fStatMap.get(statDim);
		if (popMap != null)
			return popMap.get(controlPop.getAnalysisPathString());

		return null;
	}



	/**
	 * Parameters are removed from the table, multivariate and graphed lists together; parameters
	 * the sample does not know are kept.
	 */
	public void removeParameters(boolean scatter, boolean uncompensated, boolean nonFluorescence) {
		Sample sample = getSample();
		if (sample == null)
			return;

		List<String> prunes = new ArrayList<String>();
		for (String paramName : fParameterNames) {
			GParameter p = sample.getParameter(paramName);
			if (p == null)
				continue;

			// The checks are exclusive, so each parameter is pruned by the first rule that fits.
			if (scatter && ParameterUtil.isScatterParameter(paramName)) {
				prunes.add(paramName);
			} else if (uncompensated && p.isFluorescenceParameter() && !p.isCompensated()) {
				prunes.add(paramName);
			} else if (nonFluorescence && !p.isFluorescenceParameter()) {
				prunes.add(paramName);
			}

		}

		fParameterNames.removeAll(prunes);
		fMultivariateParameterNames.removeAll(prunes);
		fGraphedParameterNames.removeAll(prunes);

		fWorkspace.nodeChanged(this);
	}
	
	/**
	 * show all of the graphed parameters
	 */
	public void showGraphedParameters() {
		// Table rows become exactly the graphed parameters, in graphed order.
		fParameterNames.clear();
		fParameterNames.addAll(fGraphedParameterNames);
	}

	/**
	 * finds the index at which the parameter with the given name exists.
	 *
	 * @param parameterId name of the parameter in question
	 * @return index of the parameter, or -1 if the parameter isn't found
	 */
	public int indexOfParameter(String parameterId) {
		for (int i = 0; i < fParameterNames.size(); ++i) {
			if (parameterId.equals(fParameterNames.get(i)))
				return i;
		}
		return -1;
	}

	/**
	 * remove the given parameter from the multivariate stats. The multivariate statistic will not be recalculated until it is needed.
	 *
	 * @see #evalMultivariate()
	 * @return true if the parameter was removed multivariate stats
	 */
	public boolean removeMultivariateParameter(String paramName) {
		boolean b = fMultivariateParameterNames.remove(paramName);
		fWorkspace.nodeChanged(this);
		return b;
	}

	public void addMultivariateParameter(String paramName) {
		if (!fMultivariateParameterNames.contains(paramName)) {
			fMultivariateParameterNames.add(paramName);
		}
		fWorkspace.nodeChanged(this);
	}


	/**
	 * Applies the comparison preferences to a new node; smoothing is a boolean preference mapped
	 * to 13 or 0.
	 */
	private void readPreferences() {
		SElement prefsElement = getPrefs().getComparisonPrefs();

		setShowHistogram(prefsElement.getBool("showHistogram", true));
		setPlotDifference(prefsElement.getBool("plotDifference"));
		setTintSample(prefsElement.getBool("tintSample"));
		setTintControl(prefsElement.getBool("tintControls"));
		setSmooth(prefsElement.getBool("smooth", true) ? 13 : 0);
		setMergeMultipleControls(prefsElement.getBool("mergeControls"));
		setIncludeSampleInMatchRatioControls(prefsElement.getBool("includeSampleInMatchRatioControls"));
		setIncludeMeasureStats(prefsElement.getBool("includeFMeasure", true));
		SElement ws = prefsElement.getChild("WindowPosition");
		if (ws != null)
			fWindowPositionElement = new WindowStateElement(ws);
		
		SElement tableSettings = prefsElement.getChild("Table");
		if (tableSettings != null)
			fTableUtil.initialize(tableSettings);
	}


	/**
	 * Each control not already on the given sample is replaced, at the same list position, by a
	 * reference to the same path on that sample.
	 */
	private void setControlPopsToSample(Sample sample) {
		
		if (sample == null)
			return;

		Workspace ws = sample.getWorkspace();
		if (ws == null)
			return;
		
		NodeReference nodeRef;
		for (int i = 0; i < fControlPops.size(); ++i) {
			nodeRef = fControlPops.get(i);
			if (nodeRef.getSample() == sample)
				continue;
			
			nodeRef = new NodeReference(ws, sample, nodeRef.getPath());
			fControlPops.set(i, nodeRef);
		}
		fKeepSameSample = true;
	}

	/**
	 * True when every control is on the current sample, and also when there are no controls.
	 */
	private void determineIfKeepSameSample() {
		fKeepSameSample = true;
		
		Sample sample = getSample();
		
		for (NodeReference nodeRef : fControlPops)
			fKeepSameSample &= nodeRef.getSample() == sample;
	}

	/**
	 * Before a move, drops controls whose path cannot be resolved in the target sample (or in
	 * their own sample when not kept on the same sample); the move itself is always allowed.
	 */
	@Override
	public boolean preAdd(ParentNode newParent) {
		Sample newSample = newParent.getSample();
		if (newSample == null)
			return true;
		
		Workspace ws = newSample.getWorkspace();
		List<NodeReference> deletionList = new ArrayList<NodeReference>();
		
		for (int i = 0; i < fControlPops.size(); ++i) {
			NodeReference nodeRef = fControlPops.get(i);
			
			// models which keep the same sample across comparisons
			Sample desiredControlSample = fKeepSameSample ? newSample : nodeRef.getSample();
			NodeReference newRef = new NodeReference(ws, desiredControlSample, nodeRef.getPath());
			if (newRef.getNode() == null)
				deletionList.add(nodeRef);
		}

		fControlPops.removeAll(deletionList);

		return true;
	}

	/**
	 * Palette cycled by getColorForControlPop; five entries, so the sixth control repeats the
	 * first color.
	 */
	private static Color gControlColors[] = {Color.blue, Color.magenta, Color.red, Color.cyan, Color.green};
	public static final boolean gIncludeVMeasure = false;

}
