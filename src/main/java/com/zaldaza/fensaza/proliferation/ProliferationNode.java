/*
 * Fits a proliferation model to one parameter of the parent population's sample, keeps the model
 * settings (the profile) and the last analysis result, and can turn the fitted generations into
 * range gates on the parent population. The constructors pick a parameter and install a profile,
 * whose change events reach this node through the shared delegate and mark the node and its sample
 * dirty. update runs shallowUpdate, which, only when dirty, builds an engine request from the
 * profile and stores either the analysis or the error. getElementShallow and setElement save and
 * restore the profile, the analysis and the gate names, and preRemove deletes the gates that
 * makeGates and createGate recorded.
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
import javax.swing.JFrame;

public class ProliferationNode extends PlatformNode {
	/**
	 * Same value as the channel cap written literally in getChannelRange and as the channel count
	 * passed to channelToScaleX in makeGates.
	 */
	public static final int HISTOGRAM_CHANNELS = 1024;
	public static final DictKey PROLIFERATION = new DictKey("plat.proliferation.node.name");
	/**
	 * Owned by this node and used in two roles: setProfile registers it as a listener on the
	 * profile's delegate, and outside listeners subscribe to it through getDelegate.
	 */
	private final ChangeDelegate delegate = new ChangeDelegate(this);
	private ProliferationProfile profile;
	/**
	 * Null until the first calculation or load; afterwards holds either the analysis or the
	 * ProliferationException caught in shallowUpdate.
	 */
	private Result<ProliferationModelAnalysis> analysisResult;
	/**
	 * Maps population name to gate node name; createGate stores the same string as key and value,
	 * while setElement may load differing pairs from a saved Gates element.
	 */
	private Map<String, String> gateNames = new HashMap<String, String>();
	private List<ProliferationPopNode> children = new ArrayList<ProliferationPopNode>();

	public boolean isProliferation() {
		return true;
	}

	public ProliferationController getProliferationController() {
		// Created lazily in the inherited fController field; the cast below relies on that field
		// holding a ProliferationController.
		if (fController == null)
			fController = new ProliferationController(this);
		return (ProliferationController) fController;
	}

	public void setController(ProliferationController ctlr) {
		fController = ctlr;
	}

	protected ProliferationNode(Workspace ws) {
		super(ws);
		// getProfile() is read when each event arrives, so after a profile swap only events from
		// the current profile mark the node dirty, and analysis change causes are passed on to
		// this node's own listeners.
		delegate.add(new FJChangeListener() {
			public void fjEvent(FJChangeEvent event) {
				if (event.hasSource(getProfile())) {
					markDirty();
				}
				if (event.hasCauseOfType(ProliferationAnalysisChangeEvent.class)) {
					fireUpdate();
				}
			}

		});
	}

	public ProliferationNode(Workspace ws, Sample sample) {
		this(ws);
		// The parameter is chosen before setProfile so the profile is fully set up by the time the
		// delegate starts listening to it.
		ProliferationProfile profile = new ProliferationProfile(this);
		profile.setParameter(findProliferationParameter(sample));
		setProfile(profile);
		getProfile().init(getWorkspace().getPrefs()); // standard application of prefs to channel profile interface
	}

	public ProliferationNode(Workspace ws, SElement e) {
		this(ws);
		ProliferationProfile profile = new ProliferationProfile(e, this);
		// The sample may still be null while loading; the profile then keeps whatever parameter
		// its element held.
		Sample s = getSample();
		if (s != null) {
			profile.setParameter(findProliferationParameter(s));
		}
		setProfile(profile);
		GraphSpec g = new GraphSpec(e.getChild("Graph"));
		setGraphSpec(g);
		setName("Proliferation");
		// Recalculates only if the node is already dirty, because shallowUpdate returns early on a
		// clean node.
		update(true);
	}

	public void postAdd() {
		markDirty();
	}

	public int getChannelRange() {
		// Caps the range at 1024 channels: a transform maximum of 262144 gives 1024, one of 256
		// gives 256, and fractional maxima are truncated by the int cast.
		return Math.min(1024, (int) getProliferationTransform().getRange().getMax());
	}

	protected void markDirty() {
		// The sample node is marked too, so work at the sample level also sees the change.
		setDirty();
		SampleNode sample = getSampleNode();
		if (sample != null)
			sample.setDirty();
	}

	public ListenableDelegate<FJChangeEvent> getDelegate() {
		// Listen-only view: callers can add listeners but cannot fire events through this node's
		// delegate.
		return delegate.getListenOnly();
	}

	@Override
	public AbstractController open(Workspace ws) {
		// An already open window for this node is brought forward and reused instead of opening a
		// second one.
		ProliferationController c = getWorkspace().getWinListMgr().findAndShow(this, ProliferationController.class);
		if (c != null)
			return c;
		c = new ProliferationController(this);
		// The controller is initialised, placed at the workspace frame's shoulder and evaluated
		// before the frame is shown.
		c.init(null);
		c.buildGUI(WindowManager.getShoulderLocation(ws.getJFrame()));
		c.eval();
		JFrame frame = c.getFrame();
		frame.setVisible(true);
		return c;
	}

	public void reset(Sample sample) {
		// show is true and dontShow false; the constraint element and the profile setters get the
		// same flags: components drawn, sum and peak numbers hidden.
		boolean show = true;
		boolean dontShow = false;
		SElement prolifConstraintElement = new SElement("constraint");
		// The number of peaks comes from the workspace's nGens preference, not from the previous
		// profile.
		int peaksFromPrefs = getWorkspace().getPrefs().get(FJPrefsFJML.Proliferation.nGens);
		prolifConstraintElement.setInt("numPeaks", peaksFromPrefs);
		prolifConstraintElement.setBool("drawComponents", show);
		prolifConstraintElement.setBool("showPeakNumbers", dontShow);
		profile.setDrawSum(dontShow);
		profile.setShowPeakNumbers(dontShow);
		profile.setDrawComponents(show);
		profile.getConstraints().setElement(prolifConstraintElement);
		profile.setParameter(findProliferationParameter(sample));
		// The profile is the same instance, so setProfile returns at once; the call keeps the
		// delegate registration unchanged.
		setProfile(profile);
		update(true);

	}

	public synchronized ProliferationProfile getProfile() {
		return profile;
	}

	protected synchronized void setProfile(ProliferationProfile profile) {
		// Returning early on the same instance avoids adding the delegate a second time.
		if (this.profile == profile)
			return;

		if (this.profile != null)
			this.profile.getDelegate().remove(delegate);

		// A null argument is replaced by a fresh profile, so after this call the field is never
		// null.
		if (profile == null)
			profile = new ProliferationProfile(this);

		this.profile = profile;
		this.profile.getDelegate().add(delegate);
	}

	public ProliferationModelAnalysis getAnalysis() {
		// Null before any calculation or load; otherwise whatever value the stored Result holds.
		return analysisResult == null ? null : analysisResult.get();
	}

	public Throwable getAnalysisError() {
		return analysisResult == null ? null : analysisResult.getError();
	}

	@Override
	public List<? extends AppNode> getChildren() {
		return Collections.unmodifiableList(children);
	}

	protected SElement createQueryElement() throws ProliferationException {
		// The model runs on the parent population, so a node without one cannot build a request.
		PopNode parent = getParentPop();
		if (parent == null)
			throw new ProliferationException("Invalid parent node");
		SElement proliferationQuery = profile.getElement(true);
		// channelRange is added on top of the profile element so the engine knows how many
		// histogram channels (at most 1024) to model.
		proliferationQuery.setInt("channelRange", getChannelRange());
		EngineRequestElement fcml = new EngineRequestElement(parent, proliferationQuery);
		return fcml;
	}

	/**
	 * Runs the proliferation model query for the parent population.
	 * 
	 * @return the analysis, or null if the engine returned no proliferation result
	 * @throws ProliferationException if there is no parent population
	 */
	public ProliferationModelAnalysis calculate() throws ProliferationException {
		SimpleQueryCallback callback = new SimpleQueryCallback();
		// Make sure sample is fully loaded.
		getSample().setNoFastPreview();
		// The callback is read right after executeQuery returns, so the result element is taken as
		// available at that point.
		new Query(createQueryElement(), callback).executeQuery();
		SElement result = callback.getResultElement();
		if (result != null) {
			// The analysis sits nested under an FcmlQuery element in the engine reply; a reply
			// without it yields null.
			SElement pResultElem = result.getChildDeep("FcmlQuery", "ProliferationResult");
			if (pResultElem != null) {
				return new ProliferationModelAnalysis(pResultElem);
			}

		}
		return null;
	}

	private void removeGates() {
		PopNode parentNode = getParentPop();
		// Each recorded gate is looked up by name; names whose node is already gone are skipped,
		// and the map is cleared either way.
		for (String gateName : gateNames.values()) {
			AppNode existingNode = parentNode.findChild(gateName);
			if (existingNode != null) {
				parentNode.removeAnalysisNode(existingNode, false);
			}
		}
		gateNames.clear();
	}

	protected void updateGates() {
	}

	/**
	 * Returns null when there is no sample or the profile's parameter is not in it.
	 */
	public Transform getProliferationTransform() {
		Sample sample = getSample();
		if (sample == null)
			return null;
		GParameter parameter = sample.getParameter(profile.getParameter());
		if (parameter == null) {
			return null;
		}
		Transform transform = parameter.getTransform();
		return transform;
	}

	@Override
	public SElement getElementShallow() {
		SElement e = super.getElementShallow();
		// Written under the name "profile" because setElement reads the profile back from a child
		// of that name.
		SElement profileElem = getProfile().getElement(false);
		profileElem.setName("profile");
		e.addContent(profileElem);
		ProliferationModelAnalysis analysis = getAnalysis();
		if (analysis != null)
			e.addContent(analysis.getElement());
		// Save gate info
		if (!gateNames.isEmpty()) {
			// Each Gate child stores a population and name pair, read back into gateNames by
			// setElement.
			SElement gates = new SElement("Gates");
			e.addContent(gates);
			for (String pop : gateNames.keySet())
				gates.addContent(
						SElement.withAttrs("Gate", new String[] { "population", pop, "name", gateNames.get(pop) }));
		}
		return e;
	}

	@Override
	protected void setElement(SElement e) {
		// Missing children leave the current state alone: no profile element keeps the old
		// profile, and no result keeps the previous analysisResult.
		super.setElement(e);
		SElement profileElem = e.getChild("profile");
		if (profileElem != null)
			setProfile(new ProliferationProfile(profileElem, this));
		SElement resultElem = e.getChild("ProliferationResult");
		if (resultElem != null) {
			ProliferationModelAnalysis analysis = new ProliferationModelAnalysis(resultElem);
			analysisResult = new Result<ProliferationModelAnalysis>(analysis);
		}
		SElement gates = e.getChild("Gates");
		if (gates != null) {
			// Loaded pairs are added with put, so names already in the map stay unless overwritten
			// by the same population.
			for (SElement gate : gates.getChildren()) {
				gateNames.put(gate.getString("population"), gate.getString("name"));
			}
		}
	}

	public boolean isPlatformNode() {
		return true;
	}

	public List<ColumnSpec> getColumnSpecList(SIteration i) {
		List<ColumnSpec> specs = new ArrayList<ColumnSpec>();
		// One column per statistic in StatKey.prolifSTATISTICS, each bound to this node.
		for (StatKey key : StatKey.prolifSTATISTICS) {
			specs.add(new ColumnSpec(this, new Statistic(key), "", ""));
		}
		return specs;
	}

	public String findStatNodeValue(ColumnSpec spec) {
		StatKey key = spec.getStatisticName();
		// No statistic key or a NaN value gives the N/A string, while a missing analysis gives the
		// no-value string instead.
		if (key == null)
			return FJPrefs.getNAString();
		ProliferationModelAnalysis analysis = getAnalysis();
		if (analysis == null) {
			return FJPrefs.getNoValueString();
		}
		double value = analysis.getStatistics().getValue(key);
		if (Double.isNaN(value))
			return FJPrefs.getNAString();
		return getWorkspace().getFormatter().formattedDouble(value);
	}

	public void update(boolean fireUpdate) {
		shallowUpdate();
		if (fireUpdate)
			fireUpdate();
	}

	private final Object fUpdateLock = new Object();

	public boolean shallowUpdate() {
		// A clean node keeps its stored result and reports false.
		if (!isDirty())
			return false;

		try {
			synchronized (fUpdateLock) {
				// Both the calculation and the assignment run under fUpdateLock, so two updates
				// cannot calculate at once.
				analysisResult = new Result<>(calculate());
			}
		} catch (ProliferationException e) {
			// The error is stored so getAnalysisError can report it, and false tells the caller no
			// new analysis was made.
			analysisResult = new Result<>(e);
			return false;
		} finally {
			// Runs on success and failure alike, so a failed calculation is not retried until
			// something marks the node dirty again.
			setClean();
		}
		return true;
	}

	protected String findProliferationParameter(Sample sample) {
		// Preference names are trimmed and those shorter than 3 characters skipped: " Dye1 " is
		// tried as "Dye1", while "ab" is ignored.
		for (String name : getPrefs().getProliferationNames()) {
			name = name.trim();
			if (name.length() < 3)
				continue;
			GParameter param = sample.findParameterContaining(name);
			if (param != null)
				return param.getName();
		}
		// Fallback order: first parameter that is neither scatter nor time, then parameter 0, and
		// null only if all of these fail.
		for (GParameter prm : sample) {
			if (prm != null && !prm.isScatterParameter() && !prm.isTime())
				return prm.getName();
		}

		if (sample.getParameter(0) != null)
			return sample.getParameter(0).getName();

		Debug.println("ProliferationNode.findProliferationParameter did not find any parameter, this really shouldn't happen.");

		return null;
	}

	public FigList makeForegroundLayoutFigs(CoordinateTransformer ct, Editor ed, LEChartController controller) {
		return null;
	}

	@Override
	public String getStatisticsFJML() {
		getSample();
		// Each statistic becomes one line: its presentation text, a colon, then the Statistic
		// element as text.
		StringBuffer buffer = new StringBuffer();
		if (getAnalysis() == null)
			return ""; // there isn't a plot to generate stats from, so return empty string.

		ProliferationStatResultSet results = getAnalysis().getStatistics();
		for (Statistic stat : results.getList()) {
			String statStr = stat.getPresentation();
			buffer.append(statStr);
			buffer.append(": ");
			buffer.append(getStatisticElement(stat).toString().trim());
			buffer.append("\n");
		}
		return buffer.toString();
	}

	private SElement getStatisticElement(Statistic stat) {
		// The element carries the dataset attributes set by setDatasetAttributes plus the
		// statistic key as its name.
		SElement e = new SElement("Statistic");
		setDatasetAttributes(e);
		StatKey name = stat.getStatKey();
		e.setString("name", name.toString());
		return e;

	}

	public String getStatValueForParameter(String paramName, String statType) {
		FJNumberFormatter formatter = getWorkspace().getFormatter();
		StatKey key = StatKey.find(statType);
		// Count comes from the parent population's count whether or not an analysis exists; other
		// keys give an empty string when there is no analysis.
		if (key == StatKey.Count)
			return Integer.toString(getParent().getCount());
		ProliferationStatResultSet results = getAnalysis() == null ? null : getAnalysis().getStatistics();
		return results == null ? "" : formatter.formattedDouble(Double.valueOf(results.getValue(key)));
	}

	public static final DictKey SUM_TIP = new DictKey("tool tip!");

	/**
	 * Creates one range gate per generation. Assumes the generations are in order.
	 * 
	 * @param divs the generations found by the model
	 */
	// Cutoffs always located between center point of generation.
	public void makeGates(List<ProliferationDivision> divs) {

		// Needs at least two generations, since the second one is read before the loop.
		double peakChan = divs.get(0).getChannelMean();
		double nextPeakChan = divs.get(1).getChannelMean();
		double chanDiffHalf = (peakChan - nextPeakChan) / 2;
		double upperChannel = peakChan + chanDiffHalf;
		double lowerChannel;
		// Worked case with channel means 200, 150, 100: the first half-gap is 25, so the gates
		// span 175 to 225, 125 to 175 and 75 to 125, each lower edge becoming the next gate's
		// upper edge.
		for (int i = 0; i < divs.size(); i++) {
			if (i == divs.size() - 1) {
				// The last generation has no successor, so it reuses the half-gap to the one
				// before it.
				lowerChannel = peakChan - chanDiffHalf;
			} else {
				nextPeakChan = divs.get(i + 1).getChannelMean();
				chanDiffHalf = (peakChan - nextPeakChan) / 2;
				lowerChannel = peakChan - chanDiffHalf;
				peakChan = nextPeakChan; // account for lowerChannel value of previous peak when creating next gate
			}
			// Channel edges are converted to scale values for 1024 channels; with descending
			// means, min lies below max.
			double min = fController.getCoordinateTransformer().channelToScaleX(lowerChannel, 1024L);
			double max = fController.getCoordinateTransformer().channelToScaleX(upperChannel, 1024L);
			upperChannel = lowerChannel; // account for upper channel value of previous peak when creating next gate

			// The gate name joins the division's name and ID, so createGate can find and update it
			// on a later call.
			String name = divs.get(i).getName() + divs.get(i).getID();
			Range r = new Range(min, max);
			createGate(name, r, 25, Color.black);
		}

		// The workspace is invalidated once, after all gates exist.
		fController.getWorkspace().inval();
	}

	public PopNode createGate(String population, Range range, final double y, final Color color) {
		Sample sample = getSample();
		if (sample == null)
			return null;
		final PopNode parentNode = getParentPop();
		// A child with this name that is a population node is reused; any other child with the
		// name leads to a new gate node.
		AppNode existingNode = parentNode.findChild(population);
		PopNode existingGateNode = existingNode != null && existingNode.isPopNode() ? (PopNode) existingNode : null;
		PopNode gateNode = null;

		if (existingGateNode != null) {
			gateNode = existingGateNode;
			Gate gate = gateNode.getGate();
			// Only the range is changed on an existing gate, and only if it is a range gate; the y
			// level and color arguments apply to new gates only.
			RangeGate rangeGate = gate.isRange() ? (RangeGate) gate : null;
			if (rangeGate != null) {
				rangeGate.set(range);
			}
			gateNode.setName(population);
			gateNames.put(population, population);
		} else {
			RangeGate rangeGate = new RangeGate(parentNode, getProfile().getParameter());
			rangeGate.set(range);
			rangeGate.setYLevelRatio(y);
			if (color != null) {
				rangeGate.setTint(color);
				rangeGate.setTinted(true);
			}

			GraphSpec spec = getGraphSpec(); // Determine axis to use for plot of gate.
			// Without a graph spec no gate node is made and null is returned, before anything is
			// recorded in gateNames.
			if (spec == null)
				return null;
			// The gate node gets its own copy of this node's graph spec, bound to the sample, for
			// its axes.
			GraphSpec newSpec = spec.clone(sample);

			gateNode = NodeFactory.makePopNode(population, rangeGate, newSpec, fWorkspace, sample);
			parentNode.addAnalysisNode(gateNode);
			gateNames.put(population, population);
		}

		// Update gate immediately so it exists before returning value and allowing more gates to be created.
		gateNode.update();
		return gateNode;
	}

	@Override
	public void updateFromGroup(SElement elem) {
		// The group's element replaces this node's saved state before the update.
		setElement(elem);
		update();
	}

	@Override
	public void preRemove() {
		// Gates created on the parent population are removed along with this node.
		removeGates();
	}

	public Icon getRowIcon() {
		return WorkspaceIcons.proliferationIcon;
	}

	public String getElementName() {
		return "ProliferationNode";
	}

	@Override
	public boolean canAcceptLayoutEditorDrop() {
		return true;
	}
}
