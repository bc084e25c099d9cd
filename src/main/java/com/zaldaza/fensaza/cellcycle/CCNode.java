/*
 * Runs a cell cycle model on a sample's DNA parameter and optionally turns the fitted phases into
 * range gates. A CCProfile holds the settings, and change events from it reach this node through
 * the shared delegate and mark it dirty. When dirty, shallowUpdate builds an engine request from
 * the profile and parent population, runs it and stores the analysis or its error in
 * analysisResult. With auto-gating on, it then creates or moves G1, G2 and S range gates under the
 * parent population, tracking their names in gateNames. The profile, analysis and gate names are
 * written to and restored from XML.
 */
package com.zaldaza.fensaza.cellcycle;

import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.cellcycle.engine.CCModelAnalysis;
import com.zaldaza.fensaza.cellcycle.events.AnalysisChangeEvent;
import com.zaldaza.fensaza.cellcycle.gates.CCPopNode;
import com.zaldaza.fensaza.cellcycle.model.CCException;
import com.zaldaza.fensaza.cellcycle.model.CCModelType;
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
import javax.swing.JFrame;

public class CCNode extends PlatformNode {

	/**
	 * Upper bound for getChannelRange, e.g. a transform maximum of 262144 gives 1024 and a maximum
	 * of 256 gives 256.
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
	 * Registered on the current profile's delegate in setProfile, so profile events come back
	 * through the listener added in the constructor.
	 */
	private final ChangeDelegate delegate = new ChangeDelegate(this);
	private CCProfile profile;
	private Result<CCModelAnalysis> analysisResult;
	/**
	 * Maps a population label ("G1", "G2" or "S") to the name of its gate node under the parent
	 * population; it is used to find gates to move, rename or remove and is saved as the "Gates"
	 * element.
	 */
	private Map<String, String> gateNames = new HashMap<String, String>();
	private List<CCPopNode> children = new ArrayList<CCPopNode>();

	@Override
	public boolean isCellCycle() {
		return true;
	}

	/**
	 * Creates the controller lazily and caches it in fController; the cast relies on fController
	 * holding a CCController.
	 */
	public CCController getCellCycleController() {
		if (fController == null)
			fController = new CCController(this);
		return (CCController) fController;
	}

	public void setController(CCController ctlr) {
		fController = ctlr;
	}

	protected CCNode(Workspace ws) {
		super(ws);
		// Profile events mark this node and its sample dirty, so the next shallowUpdate
		// recomputes; events caused by an AnalysisChangeEvent only notify listeners.
		delegate.add(new FJChangeListener() {
			@Override
			public void fjEvent(FJChangeEvent event) {
				if (event.hasSource(getProfile()))
					markDirty();
				if (event.hasCauseOfType(AnalysisChangeEvent.class))
					fireUpdate();
			}
		});
	}

	public CCNode(Workspace ws, Sample sample) {
		this(ws);
		// The DNA parameter may be null when no preferred name matches the sample.
		CCProfile profile = new CCProfile(this);
		profile.setParameter(findDNAParameter(sample));
		setProfile(profile);
		// init runs after setProfile, so any change events it raises pass through the delegate
		// registered there.
		getProfile().init(getWorkspace().getPrefs());
	}

	public CCNode(Workspace ws, SElement e) {
		this(ws);
		// If the element has no "profile" child, setElement leaves the profile unset.
		setElement(e);
	}

	@Override
	public void postAdd() {
		// A newly added node starts dirty so its first update runs the model.
		markDirty();
	}

	public int getChannelRange() {
		return Math.min(CCNode.HISTOGRAM_CHANNELS, (int) getDNATransform().getMax());
	}

	protected void markDirty() {
		setDirty();
		SampleNode sample = getSampleNode();
		// Dirtiness is passed up to the owning sample as well.
		if (sample != null)
			sample.setDirty();
	}

	public ListenableDelegate<FJChangeEvent> getDelegate() {
		// Callers may listen but cannot dispatch through the returned view.
		return delegate.getListenOnly();
	}

	@Override
	public AbstractController open(Workspace ws) {
		// An already open window for this node is brought forward and reused instead of opening a
		// second one.
		CCController c = getWorkspace().getWinListMgr().findAndShow(this, CCController.class);
		if (c != null)
			return c;
		c = new CCController(this);
		// The new controller is initialised, built at the workspace frame's shoulder location and
		// evaluated before its frame is shown.
		c.init(null);
		c.buildGUI(WindowManager.getShoulderLocation(ws.getJFrame()));
		c.eval();
		JFrame frame = c.getFrame();
		frame.setVisible(true);
		return c;
	}

	public void reset(Sample sample) {
		// Drops all earlier profile settings and picks the DNA parameter again; the graph spec
		// comes from the controller, which is created if none exists yet.
		CCProfile profile = new CCProfile(this);
		profile.setParameter(findDNAParameter(sample));
		setProfile(profile);
		fGraphSpec = getCellCycleController().getGraphSpec();
	}

	public CCProfile getProfile() {
		return profile;
	}

	protected synchronized void setProfile(CCProfile profile) {
		// Setting the same profile again dispatches nothing.
		if (this.profile == profile)
			return;
		// Detaching from the old profile stops its events from marking this node dirty.
		if (this.profile != null)
			this.profile.getDelegate().remove(delegate);
		if (profile == null)
			profile = new CCProfile(this);
		this.profile = profile;
		this.profile.getDelegate().add(delegate);
		// Tells this node's listeners that the profile was replaced.
		delegate.dispatch(profile.new ProfileChangeEvent(null));
	}

	public CCModelAnalysis getAnalysis() {
		// analysisResult is null until the first update or restore; afterwards it holds either an
		// analysis or the error that stopped it.
		return analysisResult == null ? null : analysisResult.get();
	}

	public Throwable getAnalysisError() {
		return analysisResult == null ? null : analysisResult.getError();
	}

	// ###############################################
	// AppNode methods
	// ###############################################

	@Override
	public List<? extends AppNode> getChildren() {
		return Collections.unmodifiableList(children);
	}

	@Override
	public String getElementName() {
		return "CellCycle";
	}

	// ###############################################
	// create real engine request
	// ###############################################

	protected SElement createQueryElement() throws CCException {
		// Needs a model type and a parent population, throwing CCException without either; the
		// profile's element is wrapped in an engine request bound to the parent population.
		CCModelType model = getProfile().getModel();
		if (model == null)
			throw new CCException("No CellCycle model type selected");
		PopNode parent = getParentPop();
		if (parent == null)
			throw new CCException("Invalid parent node");
		SElement cellCycleQuery = profile.getElement(true);
		EngineRequestElement fcml = new EngineRequestElement(parent, cellCycleQuery);
		return fcml;
	}

	public CCModelAnalysis calculate() throws CCException {
		SimpleQueryCallback callback = new SimpleQueryCallback();
		// Fast preview is turned off on the sample before the query runs.
		getSample().setNoFastPreview();
		new Query(createQueryElement(), callback).executeQuery();
		SElement result = callback.getResultElement();
		if (result != null) {
			// Both a missing result and a result without a CellCycleResult under FcmlQuery end in
			// the CCException below.
			SElement ccResultElem = result.getChildDeep("FcmlQuery", "CellCycleResult");
			if (ccResultElem != null)
				return new CCModelAnalysis(ccResultElem);
		}
		throw new CCException("Unable to calculate model based on inputs");
	}

	// ###############################################
	// gates management
	// ###############################################

	private String getGateNamePrefix() {
		String name = "";
		String modelName = getProfile().getModel().getModelName();
		String pName = getProfile().getParameter();
		// Model name "M" and parameter "P" give "M-P", so the G1 gate is named "M-P-G1"; string
		// concatenation writes a null parameter as "null".
		name = name + modelName + "-" + pName;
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

	private void removeGates() {
		PopNode parentNode = getParentPop();
		// Gates the user has already deleted are not found and are skipped; the map is cleared
		// either way.
		for (String gateName : gateNames.values()) {
			AppNode existingNode = parentNode.findChild(gateName);
			if (existingNode != null)
				parentNode.removeAnalysisNode(existingNode, false);
		}
		gateNames.clear();
	}

	protected void updateGates() {
		CCModelAnalysis analysis = getAnalysis();
		if (analysis == null)
			return;
		CCProfile profile = getProfile();
		// With no gate kind selected the user is notified and no gates change.
		if (!profile.isGateG1() && !profile.isGateG2() && !profile.isGateS()) {
			SDialogs.notify(new DictKey("plat.cellcycle.noautogate").lookup());
			return;
		}

		Range[] ranges = getGateBoundaries();
		Range g1Range = ranges.length > 0 ? ranges[0] : null;
		Range g2Range = ranges.length > 1 ? ranges[1] : null;
		double y = 0.5;
		Color color = null;
		if (profile.isGateG1() && g1Range != null) {
			color = getWorkspace().getPrefs().get(FJPrefsFJML.CellCycle.G1);
			createGate("G1", g1Range, y, color);
		}
		if (profile.isGateG2() && g2Range != null) {
			color = getWorkspace().getPrefs().get(FJPrefsFJML.CellCycle.G2);
			createGate("G2", g2Range, y + 0.1, color);
		}
		if (profile.isGateS() && g1Range != null && g2Range != null) {
			double lo, range;
			lo = g1Range.getMax();
			// The S gate spans from the top of the G1 range to the bottom of the G2 range, e.g. G1
			// 80..120 and G2 170..230 give S 120..170.
			range = g2Range.getMin() - g1Range.getMax();
			color = getWorkspace().getPrefs().get(FJPrefsFJML.CellCycle.S);
			// Y levels 0.5, 0.6 and 0.55 place the three gate bars at different heights.
			createGate("S", new Range(lo, lo + range), y + 0.05, color);
		}
	}

	public LinearTransform getDNATransform() {
		Sample sample = getSample();
		if (sample == null)
			return null;
		// Returns null when there is no sample or the sample lacks the profile's parameter.
		GParameter parameter = sample.getParameter(profile.getParameter());
		if (parameter == null)
			return null;
		Transform transform = parameter.getTransform();
		if (transform instanceof LinearTransform)
			return (LinearTransform) transform;
		// A non-linear transform is replaced by a linear one over the same range.
		return new LinearTransform(transform.getRange());
	}

	// ###############################################
	// load/save to xml
	// ###############################################

	@Override
	public SElement getElementShallow() {
		SElement e = super.getElementShallow();
		SElement profileElem = getProfile().getElement(false);
		// Renamed to "profile" so that setElement can find it.
		profileElem.setName("profile");
		e.addContent(profileElem);
		CCModelAnalysis analysis = getAnalysis();
		if (analysis != null)
			e.addContent(analysis.getElement());
		if (!gateNames.isEmpty()) {
			SElement gates = new SElement("Gates");
			e.addContent(gates);
			for (String pop : gateNames.keySet())
				gates.addContent(SElement.withAttrs("Gate", //
						"population", pop, //
						"name", gateNames.get(pop)));
		}
		return e;
	}

	@Override
	protected void setElement(SElement e) {
		// Only a successful analysis is stored on restore, so after loading analysisResult never
		// holds an error.
		super.setElement(e);
		SElement profileElem = e.getChild("profile");
		if (profileElem != null)
			setProfile(new CCProfile(profileElem, this));
		SElement resultElem = e.getChild("CellCycleResult");
		if (resultElem != null) {
			CCModelAnalysis analysis = new CCModelAnalysis(resultElem);
			analysisResult = new Result<CCModelAnalysis>(analysis);
		}
		SElement gates = e.getChild("Gates");
		if (gates != null)
			for (SElement gate : gates.getChildren())
				gateNames.put(gate.getString("population"), gate.getString("name"));
	}

	// ###############################################
	// icon
	// ###############################################

	@Override
	public Icon getRowIcon() {
		return WorkspaceIcons.cellcycleIcon;
	}

	// ###############################################
	// columns
	// ###############################################

	@Override
	public boolean isPlatformNode() {
		return true;
	}

	@Override
	public List<ColumnSpec> getColumnSpecList(SIteration i) {
		List<ColumnSpec> specs = new ArrayList<ColumnSpec>(StatKey.ccSTATISTICS.length);
		boolean isSync = getProfile().isSyncPeak();
		// describe enabled columns
		for (StatKey key : StatKey.ccSTATISTICS)
			if (isSync || (StatKey.SYNC_MEAN != key && StatKey.SYNC_PERCENT != key))
				specs.add(new ColumnSpec(this, new Statistic(key), "", ""));
		return specs;
	}

	@Override
	public String findStatNodeValue(ColumnSpec spec) {
		StatKey key = spec.getStatisticName();
		// A missing key or a NaN value shows the N/A string, while no analysis yet shows the
		// no-value string.
		if (key == null)
			return FJPrefs.getNAString();

		CCModelAnalysis analysis = this.getAnalysis();
		if (analysis == null)
			return FJPrefs.getNoValueString();

		double value = analysis.getStatistics().getValue(key);

		if (Double.isNaN(value))
			return FJPrefs.getNAString();

		return getWorkspace().getFormatter().formattedDouble(value);
	}

	// ###########################################
	// updates
	// ###########################################

	@Override
	public void update(boolean fireUpdate) {
		shallowUpdate();
		if (fireUpdate)
			fireUpdate();
	}

	/**
	 * Keeps two updates from running the model and changing gates at the same time.
	 */
	private final Object fUpdateLock = new Object();

	private static final String g1Population = "G1";
	private static final String g2Population = "G2";
	private static final String sPhasePopulation = "S";

	@Override
	public boolean shallowUpdate() {
		// Clean nodes return false at once without querying the engine.
		if (!isDirty())
			return false;

		try {
			synchronized (fUpdateLock) {
				analysisResult = new Result<CCModelAnalysis>(calculate());
				// With auto-gating off, gates made by an earlier run are removed.
				if (getProfile().isAutoGate()) {
					updateGates();
					getWorkspace().inval();
				} else
					removeGates();
			}
		} catch (CCException e) {
			// The error is kept so getAnalysisError can report it; getAnalysis then returns
			// whatever the error result yields.
			analysisResult = new Result<CCModelAnalysis>(e);
			return false;
		} finally {
			// Runs on success and failure alike, so a failed model is not retried until the node
			// is marked dirty again.
			setClean();
		}
		return true;
	}

	protected String findDNAParameter(Sample sample) {
		for (String name : getPrefs().getDNANames()) {
			name = name.trim();
			// Names shorter than three characters are skipped, e.g. "PI" is ignored while "DAPI"
			// is tried; the first sample parameter containing a tried name wins.
			if (name.length() < 3)
				continue;
			GParameter param = sample.findParameterContaining(name);
			if (param != null)
				return param.getName();
		}
		return null;
	}

	@Override
	public FigList makeForegroundLayoutFigs(CoordinateTransformer ct, Editor ed, LEChartController controller) {
		return null;
	}

	@Override
	public String getStatisticsStatic() {
		return "";
	}

	@Override
	public String getStatisticsFJML() {
		// Writes one line per statistic as its description, ": " and a Statistic element, and
		// returns an empty string when there is no analysis.
		Sample sample = getSample();
		StringBuffer buffer = new StringBuffer();
		if (getAnalysis() == null)
			return "";
		CCStatResultSet results = getAnalysis().getStatistics();
		for (Statistic stat : results.getList()) {
			String statStr = stat.getDescription(sample, true, true);
			// Handle special statistics
			if (stat.getStatKey() == StatKey.SUB_G1_PERCENT)
				statStr = statStr.replace("% <", "% less");
			if (stat.getStatKey() == StatKey.SUPER_G2_PERCENT)
				statStr = statStr.replace("% >", "% greater");
			buffer.append(statStr);
			buffer.append(": ");
			buffer.append(getStatisticElement(stat).toString().trim());
			buffer.append("\n");
		}
		return buffer.toString();
	}

	private SElement getStatisticElement(Statistic stat) {
		SElement e = new SElement("Statistic");
		// The element carries the dataset attributes plus the statistic's key as "name".
		setDatasetAttributes(e);
		StatKey name = stat.getStatKey();
		e.setString("name", name.toString());
		return e;
	}

	@Override
	public String getStatValueForParameter(String paramName, String statType) {
		FJNumberFormatter formatter = getWorkspace().getFormatter();
		StatKey key = StatKey.find(statType);

		// Count comes from the parent population, not from the model.
		if (key == StatKey.Count)
			return Integer.toString(getParent().getCount());
		CCStatResultSet results = getAnalysis() == null ? null : getAnalysis().getStatistics();

		// Without an analysis every other statistic is an empty string.
		return results == null ? "" : formatter.formattedDouble(Double.valueOf(results.getValue(key)));
	}

	// color==null means do not change color
	private PopNode createGate(String population, Range range, double y, Color color) {
		Sample sample = getSample();
		if (sample == null)
			return null;
		// gateName is the name recorded earlier, while newGateName follows the current model and
		// parameter, so a changed profile renames an existing gate instead of adding a second one.
		String gateName = gateNames.get(population);
		int annoOffsetX = 0;
		int annoOffsetY = -25;

		String newGateName;
		if ("G1".equals(population))
			newGateName = getG1GateName();
		else if ("G2".equals(population)) {
			newGateName = getG2GateName();
			// Annotation offsets differ per population: G1 (0, -25), G2 (10, -10) and S (0, 60).
			annoOffsetX = 10;
			annoOffsetY = -10;
		} else {
			newGateName = getSPhaseGateName();
			annoOffsetY = 60;
		}
		if (gateName == null) {
			gateName = newGateName;
			gateNames.put(population, gateName);
		}
		PopNode parentNode = getParentPop();
		AppNode existingNode = parentNode.findChild(gateName);
		// A child with the recorded name that is not a population node is ignored and a new gate
		// is created.
		PopNode existingGateNode = (existingNode != null && existingNode.isPopNode()) ? (PopNode) existingNode
				: null;
		PopNode gateNode = null;

		if (existingGateNode != null) {
			gateNode = existingGateNode;
			Gate gate = gateNode.getGate();
			RangeGate rangeGate = gate.isRange() ? (RangeGate) gate : null;
			// An existing gate keeps its tint, y level and annotation offset; only its range and
			// name change.
			if (rangeGate != null)
				rangeGate.set(range);
			gateNode.setName(newGateName);
			gateNames.put(population, newGateName);
		} else {
			RangeGate rangeGate = new RangeGate(parentNode, getProfile().getParameter());
			rangeGate.set(range);
			rangeGate.setYLevelRatio(y);
			if (color != null) {
				rangeGate.setTint(color);
				rangeGate.setTinted(true);
			}
			rangeGate.setAnnoOffset(new Point(annoOffsetX, annoOffsetY));

			GraphSpec spec = getGraphSpec();
			// No graph spec means no gate is created, though the population's name has already
			// been recorded above.
			if (spec == null)
				return null;
			GraphSpec newSpec = spec.clone(sample);
			gateNode = NodeFactory.makePopNode(gateName, rangeGate, newSpec, fWorkspace, sample);
			parentNode.addAnalysisNode(gateNode);
		}
		gateNode.update();
		return gateNode;
	}

	private Range[] getGateBoundaries() {
		CCStatResultSet results = getAnalysis().getStatistics();
		StatKey key;
		key = StatKey.find(StatKey.G1_MEAN.lookup());
		double g1 = results.getValue(key);
		key = StatKey.find(StatKey.G2_MEAN.lookup());
		double g2 = results.getValue(key);
		key = StatKey.find(StatKey.G1_CV.lookup());
		double g1CV = results.getValue(key);
		// The standard deviation comes from the CV percent, e.g. G1 mean 100 and CV 10 give SD 10
		// and a G1 range of 80..120.
		double g1SD = (g1CV * g1) / 100;
		if (new Double(g1SD).isNaN())
			g1SD = 1.0;
		key = StatKey.find(StatKey.G2_CV.lookup());
		double g2CV = results.getValue(key);
		double g2SD = (g2CV * g2) / 100;
		if (new Double(g2SD).isNaN())
			g2SD = 1.0;
		// use range of +/- 2 standard deviations
		Range g1Range = new Range(g1 - (2 * g1SD), g1 + (2 * g1SD));
		Range g2Range = new Range(g2 - (2 * g2SD), g2 + (2 * g2SD));
		Range[] result = { g1Range, g2Range };

		return result;
	}

	@Override
	public void updateFromGroup(SElement elem) {
		// The group's settings replace this node's, and the model is recomputed if they made it
		// dirty.
		setElement(elem);
		update();
	}

	@Override
	public void preRemove() {
		// Removes the gates created for this node so they do not remain under the parent
		// population after it is removed.
		removeGates();
	}

	@Override
	public boolean canAcceptLayoutEditorDrop() {
		return true;
	}
}
