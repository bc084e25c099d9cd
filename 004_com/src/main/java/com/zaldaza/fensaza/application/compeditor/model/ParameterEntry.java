/*
 * Holds one compensation parameter's assignment: a positive population in a positive sample, and a
 * negative population that may come from another sample or be replaced by the autofluorescence
 * flag. Both populations are kept as NodeReference objects and resolved through the
 * CompensationNode's workspace. When told to fire, setters such as setSample, setPosPopulation and
 * setNegPopulation queue a CalcThread on the single-thread Updater and dispatch a
 * ParameterEntryEvent. A CalcThread can rebuild gates first: scatter off-scale range gates, a size
 * polygon, then positive and negative range gates found from histogram peaks. It then computes
 * medians, robust CVs and the separation index. After each histogram query the code reads the
 * result from fHistogram, the field that setHistogram assigns, and getElement and setElement move
 * the assignment and its statistics to and from an SElement.
 */
package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntry.ParameterEntryEvent.Type;
import com.zaldaza.fensaza.application.compeditor.view.ParameterEntryFigGroup;
import com.zaldaza.fensaza.application.engine.HistogramRequest;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.BiexTransform;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.PolyGate;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.gates.ScalePolygon;
import com.zaldaza.fensaza.core.histogram.CompensationHistogram;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.histogram.Histogram2DQueryCallback;
import com.zaldaza.fensaza.core.histogram.HistogramOwner;
import com.zaldaza.fensaza.core.histogram.HistogramQueryCallback;
import com.zaldaza.fensaza.core.histogram.PeakInfo;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.event.EventDelegate;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.parsing.StringMatchFinder;
import com.zaldaza.lib.util.FJWorker;
import com.zaldaza.lib.util.SingleThreadBackgroundUpdater;
import com.zaldaza.lib.xml.FJHTML;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Arrays;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Implements HistogramOwner so that histogram queries built with this entry as owner can hand
 * their result to setHistogram.
 */
public class ParameterEntry implements Comparable<Object>, HistogramOwner {	
	/**
	 * Warning added by evaluateSampleForParameter when the parameter's name is not found in the
	 * sample's presentation string.
	 */
	private static ErrorKey NONAMEREFS
			= new ErrorKey("plat.comp.assignment.row.samplename.noparamrefs");
	private String fParameterName;

	/**
	 * User-provided infix, saved as "userProvidedCompInfix"; starts empty rather than null.
	 */
	private String fParameterEditedName = "";
	/**
	 * Reference to the positive gate; getPosPopulation resolves it only while fPosSampleId is
	 * non-null.
	 */
	private NodeReference fPosPopulation;
	/**
	 * ID of the positive sample; getSample looks it up in the workspace's sample manager on every
	 * call instead of caching the Sample.
	 */
	private String fPosSampleId;
	/**
	 * Negative population reference; it may point into a different sample than the positive one
	 * (an external negative).
	 */
	private NodeReference fNegPopulation;
	/**
	 * While true no negative population is kept: setAutofluorescence drops the reference and
	 * setNegPopulation turns the flag off again.
	 */
	private boolean fAutofluorescence = false;

	/**
	 * Only written to and read from the XML element here.
	 */
	private boolean fIsDisplayed = true;

	/**
	 * Set by CalcThread after each calculation; stays null until the first calculation, and
	 * getStatusColor reads it.
	 */
	private SampleUsageEvaluation fSampleUsageEvaluation;
	private StateEvaluation fPopEvaluation = new StateEvaluation();

	/**
	 * Statistics written by CalcThread.calcPeakStats and by setElement; clearStats sets all of
	 * them to NaN.
	 */
	private double fSeparationIndex = 0;
	private double fNegMedian = 0;
	private double fPosMedian = 0;
	private double fNegCV = 0;
	private double fPosCV = 0;

	private CompensationNode fCompNode;

	// added to manage event listeners
	private EventDelegate<ParameterEntryEvent> fDelegate = new EventDelegate<ParameterEntryEvent>(true);
	/**
	 * Parameters whose percentiles refreshStatsForSSM computes; a TreeSet, so they are visited in
	 * sorted order.
	 */
	private Set<ParameterID> fParams = new TreeSet<ParameterID>();

	/**
	 * Percentile maps keyed by ParameterID.getName(), while the value is computed on
	 * getCompName().
	 */
	private HashMap<String, Double> fPos84thPercentiles = new HashMap<String, Double>();
	private HashMap<String, Double> fNeg84thPercentiles = new HashMap<String, Double>();
	private HashMap<String, Double> fPos50thPercentiles = new HashMap<String, Double>();
	private HashMap<String, Double> fNeg50thPercentiles = new HashMap<String, Double>();
	/**
	 * Edited flags are only ever set to true here, and are saved as "negativeEdited" and
	 * "positiveEdited".
	 */
	boolean fEditedNeg = false;
	boolean fEditedPos = false;
	/**
	 * Gates the debug output, following the developer setting read once when the entry is created.
	 */
	boolean verbose = ApplicationInfo.isDeveloper();
	/**
	 * Last histogram delivered through setHistogram; each new query overwrites it.
	 */
	private CompensationHistogram fHistogram;
	/**
	 * Values per control; getPosValue returns 0.0 for a control with no entry.
	 */
	private Map<ControlRec, Double> fPosValues;
	/**
	 * Keyed by the control's sample ID rather than by the ControlRec, so two controls on one
	 * sample share an angle.
	 */
	private final Map<String, Double> fVectorAngles = new HashMap<String, Double>();

	/**
	 * Channel count used by createRangeGate to convert peak bounds from channel to scale values.
	 */
	private static int HISTOSIZE = 4096;

	/**
	 * Minimum threshold passed to the 2D forward/side scatter histogram request in
	 * createSizeGatePolygonNode.
	 */
	private static final double gMinThreshold = 0.01;

	/**
	 * Runs at most one CalcThread at a time and merges queued requests through handleTransition.
	 */
	private Updater fUpdater = new Updater(); // provides thread management for
	// this ParameterEntry

	public ParameterEntry(String name, CompensationNode compNode) {
		// No positive sample until setSample, setPosPopulation or setElement sets one.
		fPosSampleId = null;
		fParameterName = name;
		fCompNode = compNode;
		fPosValues = new HashMap<ControlRec, Double>();
	}

	/**
	 * Takes the name from the "name" attribute first; setElement then overwrites it with
	 * "parameterName".
	 */
	public ParameterEntry(SElement xml, CompensationNode compNode) {
		this(xml.getString("name"), compNode);
		setElement(xml);
	}


	/**
	 * The key set is stored as given, so later changes to the caller's set show up here.
	 */
	public ParameterEntry(String name, CompensationNode compNode,
			Set<ParameterID> keys) {
		this(name, compNode);
		fParams = keys;

	}

	/**
	 * Always drops the positive population; the positive sample is kept unless clearSample is
	 * true.
	 */
	public void clear(boolean clearSample, boolean fire) {

		fPosPopulation = null;

		if (clearSample) {
			fPosSampleId = null;
		}

		// Without clearSample an external negative survives, so a gating rebuild keeps an
		// unstained control the user picked; a negative from the positive sample is dropped with
		// the positive gate.
		if (clearSample || !hasExternalNegative()) {
			fNegPopulation = null;
			fAutofluorescence = false;
		}

		if (fire) {
			fireChanged(Type.POP_CHANGE);
		}
	}

	public boolean isNegAssigned() {
		return getNegPop() != null;
	}

	public boolean isPosAssigned() {
		return getPosPop() != null;
	}

	public void setEditedNeg() {
		fEditedNeg = true;
	}

	public void setEditedPos() {
		fEditedPos = true;
	}

	public boolean isNegEdited() {
		return fEditedNeg;
	}

	public boolean isPosEdited() {
		return fEditedPos;
	}

	public boolean isAutofluorescence() {
		return fAutofluorescence;
	}

	/**
	 * Does nothing if the flag is unchanged; otherwise the negative reference is dropped in both
	 * directions, and with fire a stats-only recalculation runs before the POP_CHANGE event.
	 */
	public void setAutofluorescence(boolean autofluorescence, boolean fire) {
		if (fAutofluorescence == autofluorescence) {
			return;
		}
		fNegPopulation = null;
		fAutofluorescence = autofluorescence;
		if (fire) {
			recalculateInBackground(false, false);
		}
		if (fire) {
			fireChanged(Type.POP_CHANGE);
		}
	}

	// the negative sample, falling back to the positive sample
	public Sample getNegSample() {
		Sample negSample = getNegSampleOrNull();
		if (negSample != null) {
			return negSample;
		}
		return getSample();
	}

	// set the positive sample of this ParameterEntry
	public boolean setSample(Sample sample, boolean fire) {
		Sample oldPos = getSample();
		if (oldPos == sample) {
			return false; // same as old pos, nothing has changed
		}
		// A negative taken from the old positive sample is dropped, while an external negative
		// from another sample is kept.
		if (getNegSampleOrNull() == oldPos) {
			fNegPopulation = null;
		}
		fPosSampleId = sample == null ? null : sample.getSampleID();
		// The positive gate is kept only if it belongs to the new sample.
		if (fPosPopulation != null
				&& fPosPopulation.getSample() != sample) {
			fPosPopulation = null;
		}

		// Changes the transform of the sample's own GParameter object, so other code that reads
		// this parameter sees the biex transform.
		if (sample != null) { // log transforms are replaced by biex when the
			// cytometer uses biex transforms

			GParameter param = sample.getParameter(getParameterName());
			if (param != null) {
				Transform trans = param.getTransform();
				if (trans.isLog()
						&& sample.getCytometer().getTransformType().equals(Transform.TransformType.BIEX)) {
					param.setTransform(new BiexTransform(param));
				}
			}
		}

		if (fire) {
			if (sample != null) {
				recalculateInBackground(true, false);
			}
			fireChanged(Type.POP_CHANGE);
		}
		return true;
	}

	@Override
	public Sample getSample() {
		// Resolves the stored ID each time, so the result follows the workspace's current sample
		// list.
		return fPosSampleId == null ? null : fCompNode.getWorkspace()
				.getSampleMgr().findSampleForID(fPosSampleId);
	}

	public boolean isSampleAssigned() {
		return getSample() != null;
	}

	public Sample getNegSampleOrNull() {
		PopNode compPop = getNegPop();
		return compPop == null ? null : compPop.getSample();
	}

	/**
	 * True when either stored reference points at the node.
	 */
	public boolean referencesNode(AppNode node) {
		if (fPosPopulation != null && fPosPopulation.isReferencedNode(node)) {
			return true;
		}
		if (fNegPopulation != null && fNegPopulation.isReferencedNode(node)) {
			return true;
		}
		return false;
	}

	/**
	 * Compares the references' root node IDs with the sample's ID; a null sample gives false.
	 */
	public boolean referencesSample(Sample sample) {
		if (sample == null) {
			return false;
		}
		String id = sample.getSampleID();
		if (fPosPopulation != null
				&& StringUtil.areEqual(fPosPopulation.getRootNodeID(), id)) {
			return true;
		}
		if (fNegPopulation != null
				&& StringUtil.areEqual(fNegPopulation.getRootNodeID(), id)) {
			return true;
		}
		return false;
	}

	public String getParameterName() {
		return fParameterName;
	}

	public void setParameterName(String paramName) {
		fParameterName = paramName;
	}

	/**
	 * Same as getPosPopulation.
	 */
	public PopNode getPosPop() {
		return getPosPopulation();
	}

	public PopNode getNegPop() {
		return fNegPopulation == null ? null : fNegPopulation.getPopNode();
	}

	/**
	 * Same as getNegPop.
	 */
	public PopNode getNegPopulation() {
		return getNegPop();
	}

	// the cleanup pop is the parent of the positive population
	public PopNode getCleanupPop() {
		PopNode posPop = getPosPop();
		return posPop == null ? null : posPop.getParentPop();
	}

	/**
	 * Falls back step by step: the parent of the positive population, then a scatter or "Size"
	 * gate in the positive sample, then that sample's root node; returns null only when no
	 * positive sample exists.
	 */
	public PopNode getOrSearchForCleanupPop() {
		PopNode cleanupPop = getCleanupPop();
		if (cleanupPop == null) {
			Sample sample = getSample();
			if (sample != null) {
				SampleNode sampleNode = sample.getSampleNode();
				cleanupPop = findCleanupPop(sampleNode);
				if (cleanupPop == null) {
					cleanupPop = sampleNode;
				}
			}
		}
		return cleanupPop;
	}

	/**
	 * False when there is no positive population or when it sits directly under the sample root.
	 */
	public boolean hasCleanupPop() {
		PopNode pop = getCleanupPop();
		return pop != null && !(pop instanceof SampleNode);
	}

	/**
	 * Parent of the negative population, the negative-side counterpart of getCleanupPop.
	 */
	public PopNode getNegCleanupPop() {
		PopNode posPop = getNegPop();
		return posPop == null ? null : posPop.getParentPop();
	}

	public boolean hasNegCleanupPop() {
		PopNode pop = getNegCleanupPop();
		return pop != null && !(pop instanceof SampleNode);
	}

	// Set the entry with the current best guessed stats
	public void setSeparationIndex(double sepIx) {
		// a zero value leaves the current separation index unchanged
		if (sepIx != 0) {
			fSeparationIndex = sepIx;
		}
	}

	public double getSeparationIndex() {
		return fSeparationIndex;
	}

	public double getPosMedian() {
		return fPosMedian;
	}

	public double getPosCV() {
		return fPosCV;
	}

	public double getNegMedian() {
		return fNegMedian;
	}

	public double getNegCV() {
		return fNegCV;
	}

	public Set<ParameterID> getParams() {
		return fParams;
	}

	public void setParams(Set<ParameterID> params) {
		fParams = params;
	}

	public HashMap<String, Double> getPos84thPercentiles() {
		return fPos84thPercentiles;
	}

	public HashMap<String, Double> getNeg84thPercentiles() {
		return fNeg84thPercentiles;
	}

	public HashMap<String, Double> getPos50thPercentiles() {
		return fPos50thPercentiles;
	}

	public HashMap<String, Double> getNeg50thPercentiles() {
		return fNeg50thPercentiles;
	}

	/**
	 * True only when both the positive and the negative population resolve.
	 */
	public boolean isFull() {
		return getPosPop() != null && getNegPop() != null;
	}

	public PopNode getPosPopulation() {
		// a null posSampleId means no pos population
		if (fPosSampleId == null) {
			return null;
		}
		return fPosPopulation != null ? fPosPopulation.getPopNode() : null;
	}

	/**
	 * Nothing happens, not even the edited mark, when the pop is already the positive one.
	 */
	public void setPosPopulation(PopNode pop, boolean fire) {
		if (getPosPop() == pop) {
			return;
		}
		if (pop != null) {
			// The positive sample follows the pop, so assigning a gate from another sample
			// switches fPosSampleId.
			updatePosSample(pop);
			fPosPopulation = new NodeReference(pop);
			// A pop cannot be both positive and negative, so the negative is dropped in that case.
			if (pop.equals(getNegPop())) {
				fNegPopulation = null;
			}
		}
		else {
			fPosPopulation = null;
		}
		// Marked edited even when the positive population is cleared to null.
		setEditedPos();
		if (fire) {
			recalculateInBackground(false, false);
			fireChanged(Type.POP_CHANGE);
		}
	}

	/**
	 * Runs when the flag is set even if the pop is unchanged, so assigning a negative always turns
	 * autofluorescence off.
	 */
	public void setNegPopulation(PopNode pop, boolean fire) {
		if (fAutofluorescence || getNegPop() != pop) {
			fAutofluorescence = false;
			fNegPopulation =
					pop == null ? null : new NodeReference(pop);
			// Only a non-null pop marks the negative as edited and starts a stats recalculation;
			// clearing it just fires POP_CHANGE.
			if (pop != null) {
				setEditedNeg();
				if (fire) {
					recalculateInBackground(false, false);
				}
			}
			if (fire) {
				fireChanged(Type.POP_CHANGE);
			}
		}
	}

	/**
	 * Marks the positive and/or negative population as edited if it is the
	 * given pop.
	 */
	public void adjustGatingHierarchy(PopNode cleanupPop) {
		// Comparison is by identity, so a pop that is both positive and negative marks both sides.
		boolean editPos = cleanupPop == getPosPop();
		boolean editNeg = cleanupPop == getNegPop();
		if (editPos) {
			setEditedPos();
		}
		if (editNeg) {
			setEditedNeg();
		}
	}

	/**
	 * Builds or reuses the cleanup pop under the positive sample, then creates positive and
	 * negative gates beneath it; when createNegNode is true and the negative is an external sample
	 * root, a scatter cleanup is also built in that sample.
	 */
	public void createGatingHierarchy(PopNode cleanupNode, boolean createNegNode) {
		if (verbose) {
			Debug.println("\n\ncreateGatingHierarchy of " + getParameterName());
		}
		Sample sample = getSample();
		if (sample == null) {
			return;
		}
		SampleNode root = sample.getSampleNode();
		// Locking the sample root keeps two entries from building gates on the same sample at the
		// same time.
		synchronized (root) {
			try {

				// With no cleanup pop given, an existing scatter or "Size" gate is reused before a
				// new one is built.
				if (cleanupNode == null) {
					cleanupNode = findCleanupPop(root);
				}

				// Create the size gate if does not already exist
				if (cleanupNode == null) {
					cleanupNode = makeScatterCleanupNode(root);
				}

				// Handle the autofluorescence sample
				if (getParameterName().equals("AutoFluorescence")) {
					setNegPopulation(null, true);
					setPosPopulation(cleanupNode, true);
					return;
				}

				createPosNegGates(cleanupNode);
			} catch (Exception e) {
				Debug.p("Stack while creating comp gates for "
						+ getParameterName(), e);
			}
		}
		// Only an external negative that is still a bare sample root is replaced by a cleanup pop
		// built in its own sample.
		if (createNegNode && hasExternalNegative()) {
			// finish the negative cleanup pop
			PopNode negRoot = getNegPop();
			if (negRoot instanceof SampleNode) {
				synchronized (negRoot) {
					PopNode negCleanupPop = makeScatterCleanupNode(negRoot);
					if (negCleanupPop != null) {
						setNegPopulation(negCleanupPop, false);
					}
				}
			}
		}
	}

	/**
	 * Does not fire events and leaves the current negative unchanged when no control sample is
	 * found.
	 */
	public void assignUnstainedNegSamples() {
		PopNode negCleanupPop = findDefaultUnstainedNegativePop();
		if (negCleanupPop != null) {
			setNegPopulation(negCleanupPop, false);
		}
	}

	// Searches for a scatter gate or a "Size" node among the sample's gates
	public PopNode findCleanupPop(SampleNode sample) {
		String sizeName = ParameterEntryList.getGatePrefix() + "Size";
		for (PopNode node : sample.getAllGates()) {
			if (isScatterGate(node) || sizeName.equals(node.getName())) {
				return node;
			}
		}
		return null;
	}

	/**
	 * A null pop or a node without a gate gives false; otherwise the result depends on whether the
	 * gate's primary parameter is a scatter parameter.
	 */
	protected static boolean isScatterGate(PopNode gate) {
		if (gate == null) {
			return false;
		}
		Sample hootSample = gate.getSample();
		Gate g = gate.getGate();
		if (g == null) {
			return false;
		}
		GParameter xParm = hootSample.getParameter(g.getPrimaryParameterName());
		GParameter yParm =
				hootSample.getParameter(g.getPrimaryParameterName());
		int matchcount = 0;
		if (xParm != null && xParm.isScatterParameter()) {
			matchcount += 1;
		}
		if (yParm != null && yParm.isScatterParameter()) {
			matchcount += 1;
		}

		return matchcount > 0;
	}

	// Searches for the default sample to use for the negative population
	private PopNode findDefaultUnstainedNegativePop() {
		if (verbose) {
			Debug.println("\tcreateNegControlSizeGate");
		}
		Sample negSample = null;
		if (fCompNode != null) {
			SampleList negSamples = fCompNode.getNegativeControls();
			if (negSamples.size() == 1) {
				negSample = negSamples.get(0);
			}
			else if (negSamples.size() > 1) {
				String myLetter =
						getSample().getName().substring(0, 1);
				for (Sample sample : negSamples) {
					if (sample.getName().substring(0, 1).equals(myLetter)) {
						negSample = negSamples.get(negSamples.indexOf(sample));
						break;
					}
				}
				if (negSample == null) {
					negSample = negSamples.get(0);
				}
			}
		}

		// Returns the control's cleanup pop, or its root if it has none; returns null when no
		// control is found or the control is the positive sample itself.
		if (negSample != null && negSample != getSample()) {
			SampleNode sampleNode = negSample.getSampleNode();
			PopNode cleanupNode = findCleanupPop(sampleNode);
			return cleanupNode == null ? sampleNode : cleanupNode;
		}
		return null;
	}

	public CompensationHistogram getCompHistogram() {
		return fHistogram;
	}

	@Override
	public Histogram getHistogram() {
		return fHistogram;
	}

	@Override
	public void setHistogram(Histogram histogram) {
		// The cast requires every histogram handed to this owner to be a CompensationHistogram.
		fHistogram = (CompensationHistogram) histogram;
	}

	/**
	 * True only when a positive population is assigned and the negative population lies in the
	 * same sample.
	 */
	public boolean isHomosampular() {
		if (!isAssigned()) {
			return false;
		}
		Sample posSample = getSample();
		Sample negSample = getNegPop() == null
				? null : getNegPop().getSample();
		if (negSample == null) {
			return false;
		}
		return posSample != null ? posSample.equals(negSample) : false;
	}

	/**
	 * True when the negative resolves to a sample other than the positive one.
	 */
	public boolean hasExternalNegative() {
		Sample negRoot = getNegSampleOrNull();
		return negRoot != null && negRoot != getSample();
	}

	public boolean isAssigned() {
		if (!isPosAssigned()) {
			return false;
		}
		if (!isSampleAssigned()) {
			return false;
		}
		return true;
	}

	/**
	 * Takes the sample ID from the pop's own sample.
	 */
	protected void updatePosSample(PopNode pop) {
		if (pop != null) {
			fPosSampleId = pop.getSample().getSampleID();
		}
	}

	public void setPosValue(ControlRec control, double posVal) {
		if (control != null) {
			fPosValues.put(control, posVal);
		}
	}

	public double getPosValue(ControlRec control) {
		if (fPosValues.containsKey(control)) {
			return fPosValues.get(control);
		}
		else {
			return 0.0;
		}
	}

	public void setVectorAngle(ControlRec control, double vectorAngle) {
		if (control != null && control.getSample() != null) {
			fVectorAngles.put(control.getSample().getSampleID(), vectorAngle);
		}
	}

	/**
	 * NaN means no angle has been stored for the control's sample, or the control or its sample is
	 * null.
	 */
	public double getVectorAngle(ControlRec control) {
		if (fVectorAngles != null) {
			if (control != null && control.getSample() != null) {
				Double angle = fVectorAngles.get(control.getSample().getSampleID());
				return angle == null ? Double.NaN : angle;
			}
		}
		return Double.NaN;
	}

	/**
	 * Case-insensitive substring match against the localized words for unstained and negative, so
	 * any parameter name containing either word counts.
	 */
	public boolean isNegativeControl() {
		String s = fParameterName.toUpperCase();
		if (s.contains(new DictKey("plat.comp.unstained").lookup().toUpperCase())) {
			return true;
		}
		if (s.contains(new DictKey("plat.comp.negative").lookup().toUpperCase())) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("ParameterEntry ");
		sb.append(fParameterName);
		sb.append(" ");
		sb.append("ParameterCompensatedName ");
		sb.append(fParameterEditedName);
		if (getPosPop() != null) {
			sb.append(" pos:");
			sb.append(getPosPop());
			sb.append(" ");
		}
		if (getNegPop() != null) {
			sb.append(" neg:");
			sb.append(getNegPop());
			sb.append(" ");
		}
		return sb.toString();
	}

	/**
	 * Builds forward-scatter and then side-scatter off-scale gates, histograms the fluorescence
	 * parameter on the result, gates its bright size peak and fits a size polygon. Returns the
	 * polygon node if one is made, else the off-scale pop, or null when no histogram arrives.
	 */
	private PopNode makeScatterCleanupNode(PopNode root) {
		Sample sample = root.getSample();

		PopNode offForScatterPop = makeOffScalePopulation(root, sample.getForwardScatter());
		PopNode offscaleScatterPop = makeOffScalePopulation(offForScatterPop, sample.getSideScatter());

		// The autofluorescence row has no parameter of its own, so the first fluorescent parameter
		// is used.
		String name = getParameterName().equals("AutoFluorescence")
				? sample.getAllParameters().getFirstFluorescentParameter().getName()
				: getParameterName();

		if (name == null) {
			return offscaleScatterPop;
		}

		HistogramRequest histogramRequest = new HistogramRequest(offscaleScatterPop, name);

		Query query = new Query(histogramRequest,
				new HistogramQueryCallback(this, name));
		query.executeQuery();

		// this is the one we hope has a significant number of events
		PopNode goodPop = offscaleScatterPop;

		if (fHistogram == null) {
			Log.error("histogram == null in createGatingHierarchy");
			return null;
		}

		// A sanity check: If the histogram's count is less than 10% of the popNode count try again
		double count = fHistogram.getCount();
		int origCount = root.getCount();

		if (origCount > 0 && verbose) {
			Log.debug("Histogram area = " + count + " of " + origCount);
		}

		if (count < 0.1 * origCount) {
			histogramRequest = new HistogramRequest(offForScatterPop, name);
			query = new Query(histogramRequest, new HistogramQueryCallback(this, name));
			query.executeQuery();
			// a null histogram here is unexpected
			if (fHistogram == null) {
				if (verbose) {
					Log.error("histogram == null in createGatingHierarchy");
				}
				return null;
			}

			count = fHistogram.getCount();
			origCount = root.getCount();

			// The retry pop becomes the base for the bright-peak gate.
			goodPop = offForScatterPop;

			if (origCount > 0 && verbose) {
				Log.debug("Second Try:  Histogram area = " + count + " of " + origCount);
			}
		}

		PeakInfo obj = fHistogram.computeSizePeak();

		// This gate is only the base for the 2D size polygon; it is not attached to goodPop with
		// addAnalysisNode.
		PopNode brightPeakPop =
				createRangeGate(goodPop, getGatePrefix() + "brightPeak" + "_+" + name, obj, false);
		PopNode sizePopNode = null;
		if (brightPeakPop != null) {
			sizePopNode = createSizeGatePolygonNode(sample, brightPeakPop);
		}

		// Falls back to the off-scale pop when no bright peak or polygon could be made.
		return sizePopNode != null ? sizePopNode : goodPop;
	}

	// Keeps existing user-defined pos/neg gates and builds the missing ones
	// from the parameter's histogram peaks.
	protected void createPosNegGates(PopNode pop) {
		// The unstained control is assigned first, so a matching control sample takes the negative
		// side before any peaks are searched.
		assignUnstainedNegSamples();

		if (pop == null) {
			return;
		}

		String parmName = getParameterName();
		// A single user-defined child gated on this parameter is taken as the positive population.
		if (pop.getChildren().getChildrenByXParm(getParameterName()).size() == 1) {
			PopNode child = (PopNode) pop.getChildren().getChildrenByXParm(getParameterName()).get(0);
			Gate gate = child.getGate();
			if (gate != null && gate.getUserDefined()) {
				setPosPopulation(child, false);
			}
		}
		// With two user-defined children the higher median is positive; for example, medians of
		// 2500 and 300 make the first child positive and the second negative.
		if (pop.getChildren().getChildrenByXParm(getParameterName()).size() == 2) {
			PopNode posChild = (PopNode) pop.getChildren().getChildrenByXParm(getParameterName()).get(0);
			PopNode negChild = (PopNode) pop.getChildren().getChildrenByXParm(getParameterName()).get(1);
			if (posChild.isUserDefined() && negChild.isUserDefined()) {
				double posMedian =
						posChild.requestMedians(
								Arrays.asList(parmName), true).get(parmName);
				double negMedian =
						negChild.requestMedians(
								Arrays.asList(parmName), true).get(parmName);
				setPosPopulation((posMedian > negMedian) ? posChild : negChild, false);
				setNegPopulation((posMedian > negMedian) ? negChild : posChild, false);
			}
		}

		// Both sides are set, so no histogram peaks are needed.
		if (isPosAssigned() && isNegAssigned()) {
			return;
		}

		CompensationHistogram histo = getParmHistogram(pop);
		if (histo == null) {
			return; // the parameter does not exist in the sample
		}
		// Index 0 holds the positive peak and index 1 the negative peak.
		PeakInfo[] peaks = histo.getPosNegPeaks(getParameterName());

		if (peaks == null) {
			return;
		}

		if (peaks[0] == null) {
			return; // this is the pos peak
		}

		if (verbose) {
			Debug.println("Top Peak for " + getParameterName() + " = "
					+ peaks[0].getMean());
		}

		if (!isPosAssigned()) {
			makePosPopulation(pop, peaks[0], histo);
		}

		if (!isNegAssigned()) {
			// The positive peak's lower edge becomes the ceiling for the negative gate.
			makeNegPopulation(pop, peaks[1], histo, peaks[0].getMin());
		}
	}

	/**
	 * Returns null when there is no positive sample, the parameter is missing from it, or pop is
	 * null; otherwise it queries pop and returns the histogram stored by the callback.
	 */
	private CompensationHistogram getParmHistogram(PopNode pop) {
		String name = getParameterName();
		GParameter parm = getSample() == null ? null : getSample().getParameter(name);
		if (parm == null) {
			return null;
		}

		if (pop == null) {
			return null;
		}

		Query query =
				new Query(new HistogramRequest(pop, name), new HistogramQueryCallback(this,
						name));
		query.executeQuery();
		return getCompHistogram();
	}

	/**
	 * Creates a range gate named prefix + parameter + "+", attaches it to pop and assigns it as
	 * positive without firing.
	 */
	private void makePosPopulation(PopNode pop, PeakInfo peak,
								   CompensationHistogram histo) {
		String name = getParameterName();
		histo.calculatePeakStats(peak);
		PopNode posPop = createRangeGate(pop, getGatePrefix() + name + "+", peak, true);
		if (posPop != null) {
			pop.addAnalysisNode(posPop, null, false);
			setPosPopulation(posPop, false);
		}
	}

	/**
	 * The upper bound is the larger of the next valley past peakMax + 80 and peakMax + 100, capped
	 * at the positive threshold. For example, with peakMax 900, threshold 1800 and a valley found
	 * at 1100, max = min(1800, max(1100, 1000)) = 1100. The lower bound is the valley before peak
	 * min − 80.
	 */
	private void makeNegPopulation(PopNode pop, PeakInfo peak,
								   CompensationHistogram histo, double threshold) {
		PopNode posPop = null;
		if (posPop == null && peak != null) {
			PeakInfo peak2 = peak;
			histo.calculatePeakStats(peak);

			int peakMax = (int) peak2.getMax();
			int bottomSlop = 100;
			int topSlop = 80;
			int min = (int) threshold;
			int max = Math.max(histo.findNextValley(peakMax + topSlop), peakMax + bottomSlop);
			max = Math.min(min, max);

			peak2.setMax(max);
			peak2.setMin(histo.findPrevValley((int) peak2.getMin() - topSlop));

			posPop = createRangeGate(pop, getGatePrefix()
					+ getParameterName() + "-", peak2, true);
		}
		if (posPop != null) {
			pop.addAnalysisNode(posPop, null, false);
			setNegPopulation(posPop, false);
		}
	}

	/**
	 * Returns a single space when there is no negative; a negative from another sample is shown as
	 * HTML with that sample's descriptor in NEGATIVECOLOR before the path.
	 */
	public String getNegPopString() {
		PopNode negPop = getNegPop();
		if (negPop == null) {
			return " ";
		}
		String negPath = negPop.getAnalysisPathString();
		if (!isHomosampular()) {
			return FJHTML.html(FJHTML.font(getNegSample().getDescriptor(),
					ParameterEntryFigGroup.NEGATIVECOLOR)
					+ ":" + negPath);
		}
		return negPath;
	}

	/**
	 * Returns a single space when there is no positive population.
	 */
	public String getPosPopString() {
		String result = " ";

		PopNode posPop = getPosPopulation();
		if (posPop != null) {
			result = posPop.getAnalysisPathString();
		}

		return result;
	}

	public Sample findControlSample(String controlName) {
		return fCompNode.findControlSample(controlName);
	}

	/**
	 * Reads the preferences through the positive sample, so a positive sample must be assigned.
	 */
	private FJPrefs getPrefs() {
		return getSample().getWorkspace().getPrefs();
	}

	public String getGatePrefix() {
		return (String) getPrefs().get(
				(BaseDescriptor) FJPrefsFJML.Compensation.wizardGateNamePrefix);
	}

	/**
	 * Converts the peak's channel bounds (out of HISTOSIZE) to scale values, pins them to the
	 * transform's range and refuses an empty range. A child with the same name is updated and
	 * removed before a new range node is created.
	 */
	private synchronized PopNode createRangeGate(PopNode pop, String gatename, PeakInfo peak, boolean userDefined) {
		if (peak == null) {
			return null;
		}

		Sample hootSample = pop.getSample();
		String name = getParameterName().equals("AutoFluorescence")
				? hootSample.getAllParameters().getFirstFluorescentParameter().getName()
				: getParameterName();
		GParameter parm = hootSample.getParameter(name);
		// The same-named child is looked up before the new node is made, so repeated runs replace
		// the gate instead of stacking copies.
		AppNode node = pop.findChild(gatename);

		double min = peak.getMin();
		double max = peak.getMax();

		Transform baseTrans = parm.getTransform();
		// PeakInfo bounds are channel indices, so they go through the transform before becoming
		// gate coordinates.
		double minScale = baseTrans.channelToScale(min, HISTOSIZE);
		double maxScale = baseTrans.channelToScale(max, HISTOSIZE);

		// pin to the transform's range
		Range pinRange = parm.getTransform().getRange();
		minScale = pinRange.pin(minScale);
		maxScale = pinRange.pin(maxScale);

		// Don't create a gate that has zero size
		if (maxScale - minScale <= 0.0) {
			return null;
		}

		Range range = new Range(minScale, maxScale);
		// an existing gate of that name gets the new range and is removed
		if (node != null) {
			Gate gate = node.getGate();
			if (gate != null && gate.isRange()) {
				PopNode existingPop = (PopNode) node;
				RangeGate rangeGate = (RangeGate) gate;
				if (!rangeGate.getRange().equals(range)) {
					rangeGate.set(range);
					existingPop.update();
				}
			}
			pop.removeAnalysisNode(node, false);
		}
		return attachSubrangeNode(pop, getParameterName(), gatename, range);
	}

	/**
	 * Keeps events from the scale value of channel 0 up to the range width minus 2, so events
	 * piled at the top of the scale are excluded; the node is named prefix + "_offscale_" +
	 * parameter.
	 */
	public PopNode makeOffScalePopulation(PopNode pop, GParameter parm) {
		String name = parm.getName();
		String scatterName = getGatePrefix() + "_offscale" + "_" + name;
		double minScaleVal = parm.channelToScale(0.0);
		double maxScaleVal = parm.getRangeWidth() - 2;
		Range range = new Range(minScaleVal, maxScaleVal);

		return attachSubrangeNode(pop, name, scatterName, range);
	}

	/**
	 * Makes a non-user-defined range gate on one parameter, links the new node to pop with
	 * setParent and updates it before returning it.
	 */
	private PopNode attachSubrangeNode(PopNode pop, String paramName, String scatterName, Range range) {
		RangeGate gate = new RangeGate(paramName, range, 0.3);
		gate.setUserDefined(false);
		GraphSpec gspec = new GraphSpec(paramName);

		Workspace ww = pop.getWorkspace();
		PopNode result = new PopNode(scatterName, gate, gspec, ww, pop.getSample());
		result.setParent(pop);
		result.update(false);
		if (verbose) {
			Debug.println("adding " + result.getName() + " to " + pop.getName());
		}
		return result;
	}

	/**
	 * Histograms the bright-peak pop on forward versus side scatter in a 256×256 grid, fits a
	 * polygon with AutoGateMaker and converts it to scale values. The polygon is added under the
	 * sample root as prefix + "Size"; returns null when either scatter parameter is missing or no
	 * polygon is found.
	 */
	private PopNode createSizeGatePolygonNode(Sample sample, PopNode popNode) {
		int histogramSize = 256;
		GParameter forwardScatter = sample.getForwardScatter();
		GParameter sideScatter = sample.getSideScatter();

		if (forwardScatter == null || sideScatter == null) {
			return null;
		}

		HistogramRequest histogramRequest =
				new HistogramRequest(popNode, forwardScatter, sideScatter, 13,
						histogramSize, gMinThreshold);
		Histogram2DQueryCallback histogramCreatorCallback = new Histogram2DQueryCallback(sample);
		Query histogram2dQuery = new Query(histogramRequest, histogramCreatorCallback);
		histogram2dQuery.executeQuery();

		// the histogram from which we make our gate
		AutoGateMaker maker = new AutoGateMaker(histogramCreatorCallback
				.getHistogram2d(), histogramCreatorCallback.getNumEvents());
		// make the actual polygon gate
		ScalePolygon poly = maker.createPolygonForGate();
		if (poly == null) {
			return null;
		}
		poly.translate(3.0, 0.0); // shift it by 3 channels

		// convert it from channel values to scale values
		Dimension dims = new Dimension(histogramSize, histogramSize);

		CoordinateTransformer transformer =
				new CoordinateTransformer(dims, forwardScatter, sideScatter);
		for (ScalePoint hexPoint : poly.getPoints()) {
			// The polygon's Y is read as the forward-scatter channel and its X as the side-scatter
			// channel before conversion.
			int x = (int) hexPoint.getY();
			int y = (int) hexPoint.getX();
			hexPoint.set(transformer.channelToScaleX(x, histogramSize),
					transformer.channelToScaleY(y, histogramSize));
		}
		PolyGate gate =
				new PolyGate(sample.getSampleNode(), forwardScatter, sideScatter, poly);
		// offset the annotation
		gate.setAnnoOffset(new Point(20, -20));

		FJPrefs prefs = getPrefs();
		GraphSpec graph =
				new GraphSpec(forwardScatter.getName(), sideScatter.getName(), prefs
						.getDisplayType());

		PopNode result =
				new PopNode(ParameterEntryList.getGatePrefix() + "Size", gate,
						graph, sample.getWorkspace(), sample);
		// Adding it under the root rather than under popNode lets findCleanupPop find it by name
		// on later runs.
		sample.getSampleNode().addAnalysisNode(result, null, false);
		result.setDirty();
		result.update();
		gate.setUserDefined(false);
		return result;
	}

	public void validateNodes(boolean update) {

	}

	/**
	 * Red beats yellow, and yellow beats dark green. In traditional spillover mode, missing
	 * populations or population-evaluation errors give red. Otherwise only a missing sample
	 * evaluation or a missing positive reference gives red. Sample-usage warnings give yellow in
	 * both modes, and the autofluorescence row is never red.
	 */
	public Color getStatusColor() {
		boolean isError = false;
		boolean isWarning = false;
		boolean isBiex = !fCompNode.getController().getPerspective().isTraditionalSpilloverSelected();
		// neg and pos pops are only checked for traditional spillover
		if (!isFull() && !isBiex) {
			isError = true;
		}

		// if we have a sample usage evaluation:
		if (fSampleUsageEvaluation != null) {
			if (fSampleUsageEvaluation.hasErrors()) {
				isError = true;
			}
			if (fSampleUsageEvaluation.hasWarnings()) {
				isWarning = true;
			}
		}

		if (fPopEvaluation != null) {
			if (fPopEvaluation.hasErrors() && !isBiex) {
				isError = true;
			}
			if (fPopEvaluation.hasWarnings() && !isBiex) {
				isWarning = true;
			}
		}

		if (isBiex) {
			isError = fSampleUsageEvaluation != null && fPosPopulation != null ? false
					: true;
		}

		if (isError && !getParameterName().equals("AutoFluorescence")) {
			return Color.red;
		}

		if (isWarning) {
			return Color.yellow;
		}

		return Color.green.darker();
	}

	/**
	 * Returns null for a null sample. Occurrences of the parameter's long name (or plain name) in
	 * the presentation string are wrapped in POSITIVECOLOR. For example, "CD3 FITC" with a match
	 * at [4,8) becomes HTML "CD3 " plus the colored "FITC", and no match adds the NONAMEREFS
	 * warning.
	 */
	public SampleUsageEvaluation evaluateSampleForParameter(Sample sample) {
		if (sample == null) {
			return null;
		}

		SampleUsageEvaluation result = new SampleUsageEvaluation();

		// create HTML version of displayString, highlighting parameter usage
		String posString = sample.getPresentationString();

		StringMatchFinder m = fCompNode.getController().getParameterNameMatcher();

		String searchString = getParameterName();
		GParameter parm = sample.getParameter(searchString);
		if (parm != null) {
			searchString = parm.getLongName();
		}

		List<IntRange> search = m.findOccurrences(searchString, posString);
		int tableIndex = 0;
		StringBuilder sb = new StringBuilder();
		for (IntRange range : search) { // build a new version with our fontmaker

			// Copies the unmatched text between the previous match end and this match start.
			if (range.getMin() > tableIndex) { // add the intermediate material
				// first
				sb.append(posString.substring(tableIndex, range.getMin()));
			}
			sb.append(FJHTML.font(posString.substring(range.getMin(), range
							.getMax()),
					ParameterEntryFigGroup.POSITIVECOLOR));
			tableIndex = range.getMax();
		}

		// The tail after the last match is appended so no text is lost.
		sb.append(posString.substring(tableIndex));

		result.setSampleDisplayString(search.isEmpty() ? posString : FJHTML
				.html(sb.toString()));

		if (search.isEmpty()) {
			result.addWarning(NONAMEREFS);
		}

		return result;
	}

	public SampleUsageEvaluation getSampleUsageEvaluation() {
		return fSampleUsageEvaluation;
	}

	public StateEvaluation getPopEvaluation() {
		return fPopEvaluation;
	}

	// convert a Parameter Entry into an XML node (used in saving a workspace)
	public SElement getElement() {
		SElement element = new SElement("Parameter");
		element.setString("parameterName", fParameterName);
		element.setString("userProvidedCompInfix", fParameterEditedName);
		// The negative sample ID is taken from the resolved negative pop, so it is omitted when
		// that pop no longer resolves even if fNegPopulation is set.
		if (getNegSampleOrNull() != null) {
			element.setString("negativeSample", getNegSampleOrNull()
					.getSampleID());
		}
		if (fNegPopulation != null) {
			element.setString("negativeGate", fNegPopulation.getPath());
		}
		if (fPosSampleId != null) {
			element.setString("positiveSample", fPosSampleId);
		}
		if (fPosPopulation != null) {
			element.setString("positiveGate", fPosPopulation.getPath());
		}

		if (isNegEdited()) {
			element.setBool("negativeEdited", true);
		}
		if (isPosEdited()) {
			element.setBool("positiveEdited", true);
		}

		if (isAutofluorescence()) {
			element.setBool("autofluorescence", true);
		}

		// The display flag and the statistics are always written, while the sample, gate and flag
		// entries are written only when present.
		element.setBool("displayed", fIsDisplayed);
		element.setDouble("positiveMedian", fPosMedian);
		element.setDouble("positiveCV", fPosCV);
		element.setDouble("negativeMedian", fNegMedian);
		element.setDouble("negativeCV", fNegCV);
		element.setDouble("separationIndex", fSeparationIndex);
		return element;
	}

	// convert an XML node into a Parameter Entry (used in restoring a saved
	// workspace)
	public void setElement(SElement element) {
		fParameterName = element.getString("parameterName");
		fParameterEditedName = element.getString("userProvidedCompInfix");
		String posSampleRef = element.getString("positiveSample");
		String negSampleRef = element.getString("negativeSample");
		Workspace ww = fCompNode.getWorkspace();
		// Calls isEmpty on each returned string, so the element is expected to give empty strings,
		// not null, for absent entries.
		if (!posSampleRef.isEmpty()) {
			fPosSampleId = posSampleRef;
			String posNodeRef = element.getString("positiveGate");
			if (!posNodeRef.isEmpty()) {
				fPosPopulation =
						new NodeReference(ww, posSampleRef, posNodeRef);
			}
		}

		// A missing negative sample falls back to the positive one, the case where the negative
		// gate lies in the positive sample.
		if (negSampleRef.isEmpty()) {
			negSampleRef = posSampleRef;
		}
		if (!negSampleRef.isEmpty()) {
			String negNodeRef = element.getString("negativeGate");
			if (!negNodeRef.isEmpty()) {
				fNegPopulation =
						new NodeReference(ww, negSampleRef, negNodeRef);
			}
		}

		if (element.getBool("negativeEdited")) {
			setEditedNeg();
		}
		if (element.getBool("positiveEdited")) {
			setEditedPos();
		}

		// Runs after the negative reference is restored, and turning the flag on clears that
		// reference again.
		if (element.getBool("autofluorescence")) {
			setAutofluorescence(true, false);
		}

		fIsDisplayed = element.getBool("displayed");
		fPosMedian = element.getDouble("positiveMedian");
		fPosCV = element.getDouble("positiveCV");
		fNegMedian = element.getDouble("negativeMedian");
		fNegCV = element.getDouble("negativeCV");
		fSeparationIndex = element.getDouble("separationIndex");
	}

	/**
	 * Every entry compares equal to anything, so sorting entries gives them no order of its own.
	 */
	@Override
	public int compareTo(Object o) {
		return 0;
	}

	// clear all statistics
	protected void clearStats() {
		fPosMedian = Double.NaN;
		fNegMedian = Double.NaN;
		fPosCV = Double.NaN;
		fNegCV = Double.NaN;
		fSeparationIndex = Double.NaN;
	}

	public EventDelegate<ParameterEntryEvent> getDelegate() {
		return fDelegate;
	}

	/**
	 * Events go through the delegate to registered listeners.
	 */
	public void fireChanged(Type type) {
		getDelegate().dispatch(new ParameterEntryEvent(this, type));
	}

	/**
	 * Queued on the Updater; a request made while another is pending is merged with it in
	 * handleTransition.
	 */
	public void recalculateInBackground(boolean calcGating, boolean onlyPosNegGates) {
		fUpdater.update(new CalcThread(calcGating, onlyPosNegGates));
	}

	public boolean isCalculating() {
		return fUpdater.isWorking();
	}

	/**
	 * Runs synchronously in the caller's thread. Each side's maps are cleared and refilled only
	 * when that population exists, so a missing side keeps its previous values.
	 */
	public void refreshStatsForSSM() {
		PopNode posPop = getPosPop();

		if (posPop != null) {
			fPos84thPercentiles.clear();
			fPos50thPercentiles.clear();

			for (ParameterID key : fParams) {
				String parameter = key.getName();
				String parmName = key.getCompName();

				double pos84thPercentile =
						calculatePercentile(parmName, 84.0, posPop);
				fPos84thPercentiles.put(parameter, pos84thPercentile);

				double pos50thPercentile =
						calculatePercentile(parmName, 50.0, posPop);
				fPos50thPercentiles.put(parameter, pos50thPercentile);
			}
		}

		PopNode negPop = getNegPop();

		if (negPop != null) {
			fNeg84thPercentiles.clear();
			fNeg50thPercentiles.clear();

			for (ParameterID key : fParams) {
				String parameter = key.getName();
				String parmName = key.getCompName();

				double neg84thPercentile =
						calculatePercentile(parmName, 84.0, negPop);
				fNeg84thPercentiles.put(parameter, neg84thPercentile);

				double neg50thPercentile =
						calculatePercentile(parmName, 50.0, negPop);
				fNeg50thPercentiles.put(parameter, neg50thPercentile);
			}
		}
	}

	/**
	 * Builds a percentile statistic node on pop, recalculates it and returns its value.
	 */
	protected double calculatePercentile(String field, double p, PopNode pop) {
		// The PopNode passed here needs to be the POP that has
		// whatever UserRoot regions we want to have applied.
		StatisticNode stat =
				NodeFactory.makeStatisticNode(
						StatKey.Percentile, field, p, "",
						pop.getWorkspace(), pop);
		stat.recalc();
		return stat.getValue();
	}

	public String getParameterEditedName() {
		return fParameterEditedName;
	}

	public void setParameterEditedName(String editedName) {
		fParameterEditedName = editedName;
	}

	/**
	 * Serializes calculations for this entry and merges flags so a queued request never does less
	 * than the one it follows.
	 */
	public class Updater extends
			SingleThreadBackgroundUpdater<CalcThread> {
		@Override
		public void handleTransition(CalcThread current, CalcThread next) {
			if (current.isCalcGating()) {
				next.fCalcGating = true;
			}
			if (!current.isOnlyPosNegGates()) {
				next.fOnlyPosNegGates = false;
			}
		}

		@Override
		public void handleStart(CalcThread w, boolean noEffect) {
			// CALC_START is skipped when the updater reports the start has no effect.
			if (!noEffect) {
				fireChanged(Type.CALC_START);
			}
		}

		@Override
		public void handleFinish(CalcThread w) {
			// STAT_CHANGE fires after each finished calculation, in addition to the POP_CHANGE
			// from done.
			fireChanged(Type.STAT_CHANGE);
		}
	}

	/**
	 * Worker running one calculation pass: optional gating, then statistics, then the sample usage
	 * evaluation.
	 */
	public class CalcThread extends FJWorker {
		private boolean fCalcGating;
		private boolean fOnlyPosNegGates;

		/**
		 * Create a Calculation thread
		 *
		 * @param calcGating
		 *            Set to true to trigger recalculation of all gates.
		 * @param onlyPosNegGates
		 *            Should be ignored if calcGating is false. If true, only
		 *            the pos/neg gates are recalculated under the current
		 *            cleanup pop. If false, the gating is rebuilt starting
		 *            from the scatter gates.
		 */
		public CalcThread(boolean calcGating, boolean onlyPosNegGates) {
			// bypass for raindance
			if (FJPrefs.isRaindance()) {
				// A preference check can force gating off, so only statistics are recomputed.
				calcGating = false;
			}
			fCalcGating = calcGating;
			fOnlyPosNegGates = onlyPosNegGates;
		}

		@Override
		protected Object doInBackground() throws Exception {
			try {
				validateNodes(false);

				clearStats();

				if (fCalcGating) {
					if (!fOnlyPosNegGates) {
						// A full rebuild drops the positive gate (and any negative from the same
						// sample) before new gates are searched.
						clear(false, false);
					}
					if (!calcGating()) {
						return null;
					}
				}
				calcPeakStats();

				// sample usage eval
				fSampleUsageEvaluation =
						evaluateSampleForParameter(getSample());
			} catch(Throwable t) {
				Log.error("Error doing parameter entry calculations: " + Log.stackTrace(t));
			}

			return null;
		}

		/**
		 * Fires POP_CHANGE unless the worker was cancelled.
		 */
		public void done() {
			if (!isCancelled()) {
				fireChanged(Type.POP_CHANGE);
			}
		}

		public boolean isCalcGating() {
			return fCalcGating;
		}

		public boolean isOnlyPosNegGates() {
			return fOnlyPosNegGates;
		}

		public boolean calcGating() {
			// The cleanup pop is the parent of the positive pop, so it is read before the clear.
			PopNode cleanupPop = getCleanupPop();
			clear(false, false);

			if (!isSampleAssigned()) { // we are missing a pos sample
				return false;
			}

			// A pos/neg-only run keeps the existing cleanup pop. A full run searches for or builds
			// one, and builds an external negative cleanup only when no negative was assigned
			// before the rebuild.
			if (fOnlyPosNegGates) {
				createGatingHierarchy(cleanupPop, false);
			}
			else {
				createGatingHierarchy(null, !isNegAssigned());
			}
			// A cancelled run drops the partial assignment and skips the statistics.
			if (isCancelled()) {
				clear(false, false);
				return false;
			}
			return true;
		}

		/**
		 * The separation index is (pos median − neg median) / neg CV; for example, 5000, 200 and
		 * 120 give 40. It stays NaN when any of the four values is not a number or the negative CV
		 * is zero.
		 */
		private boolean calcPeakStats() {
			PopNode posPop = getPosPop();
			fPosMedian = fPosCV = fNegMedian = fNegCV = fSeparationIndex = Double.NaN;

			if (posPop != null) {
				fPosMedian =
						calculateCompStat(StatKey.Median,
								fParameterName, posPop);
				fPosCV = calculateCompStat(StatKey.RobustCV, fParameterName,
						posPop);
			}

			PopNode negPop = getNegPop();
			if (negPop != null) {
				fNegMedian =
						calculateCompStat(StatKey.Median,
								fParameterName, negPop);
				fNegCV = calculateCompStat(StatKey.RobustCV, fParameterName,
						negPop);
			}

			double[] medians = {fPosMedian, fPosCV, fNegMedian, fNegCV};
			if (MathUtil.anyNonNumbers(medians)) {
				return false;
			}
			fSeparationIndex = fNegCV != 0 ? (fPosMedian - fNegMedian) / fNegCV
					: Double.NaN;
			return true;
		}

		/**
		 * Builds a statistic node of the given kind on pop, recalculates it and returns its value.
		 */
		protected double calculateCompStat(StatKey type, String field,
										   PopNode pop) {
			// The PopNode passed here needs to be the POP that has
			// whatever UserRoot regions we want to have applied.
			StatisticNode stat =
					NodeFactory.makeStatisticNode(type,
							fParameterName, 0.0, "", pop
									.getWorkspace(), pop);
			stat.recalc();
			return stat.getValue();
		}

		/**
		 * Builds a percentile statistic node on pop inside the worker, recalculates it and returns
		 * its value.
		 */
		protected double calculatePercentile(String field, double p, PopNode pop) {
			// The PopNode passed here needs to be the POP that has
			// whatever UserRoot regions we want to have applied.
			StatisticNode stat =
					NodeFactory.makeStatisticNode(
							StatKey.Percentile, field, p, "",
							pop.getWorkspace(), pop);
			stat.recalc();
			return stat.getValue();
		}
	}

	/**
	 * Event sent to listeners of the entry's delegate, carrying the entry as source and the kind
	 * of change.
	 */
	public static class ParameterEntryEvent extends EventObject {
		/**
		 * This class fires POP_CHANGE, STAT_CHANGE and CALC_START itself; ADDED and REMOVED are
		 * not fired within it.
		 */
		public static enum Type {
			POP_CHANGE,
			STAT_CHANGE,
			CALC_START,
			ADDED,
			REMOVED
		}

		private Type fType;

		public ParameterEntryEvent(ParameterEntry source, Type type) {
			super(source);
			fType = type;
		}

		public Type getType() {
			return fType;
		}

		/**
		 * The source is always the ParameterEntry given to the constructor, so the cast holds.
		 */
		public ParameterEntry getEntry() {
			return (ParameterEntry) getSource();
		}
	}


}
