/*
 * Holds one parameter's compensation control assignment: a positive sample kept by ID, a positive
 * population, and a negative population that may come from another sample, plus medians, robust
 * CVs and a separation index computed from them. Setters change the references and, when asked to
 * notify, queue a CalcThread through the Updater. That job may first rebuild gates (off-scale
 * scatter ranges, a size polygon, then positive and negative range gates placed on histogram
 * peaks) before it recomputes the statistics and the sample-name evaluation. Listeners hear of
 * changes through the event delegate, and getElement and setElement save and restore the state.
 */
package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.fensaza.application.compeditor.CompensationNode;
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
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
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

/**
 * As a HistogramOwner, this entry receives query results: each synchronous executeQuery built with
 * a HistogramQueryCallback on this is followed by a read of fHistogram, so that code relies on the
 * callback having stored its result through setHistogram.
 */
public class ParameterEntry implements Comparable<Object>, HistogramOwner {

	/**
	 * Added as a warning by evaluateSampleForParameter when the parameter's name does not occur
	 * anywhere in the sample's presentation string.
	 */
	private static ErrorKey NONAMEREFS = new ErrorKey("plat.comp.assignment.row.samplename.noparamrefs");

	/**
	 * The positive sample is held as an ID and resolved through the workspace's sample manager on
	 * every getSample call; null means no sample is assigned.
	 */
	private String fPosSampleId;

	/**
	 * Even when this reference is set, getPosPopulation returns null while fPosSampleId is null,
	 * so clearing the sample ID hides the positive population.
	 */
	private NodeReference fPosPopulation;

	private String fParameterName;
	/**
	 * Display-only edited name; fParameterName is what all sample lookups, gate names and
	 * statistics use, and getElement does not write this field.
	 */
	private String fParameterEditedName = "";

	/**
	 * May point into a different sample than the positive one (an external negative); the negative
	 * sample is always derived from this reference rather than stored separately.
	 */
	private NodeReference fNegPopulation;

	private CompensationNode fCompNode;

	/**
	 * getPosValue returns 0.0 for a ControlRec that has no entry here.
	 */
	private Map<ControlRec, Double> fPosValues;
	/**
	 * Keyed by the sample ID of the record's sample, so two ControlRecs on the same sample share
	 * one angle; a missing entry reads back as NaN.
	 */
	private final Map<String, Double> fVectorAngles = new HashMap<String, Double>();

	/**
	 * Overwritten by every histogram query this entry issues, including the scatter-cleanup
	 * queries, so its contents reflect whichever query ran last.
	 */
	private CompensationHistogram fHistogram;
	private boolean fIsDisplayed = true;
	/**
	 * Set at the end of each successful CalcThread run; while it is still null, getStatusColor
	 * simply skips it.
	 */
	private SampleUsageEvaluation fSampleUsageEvaluation;
	private StateEvaluation fPopEvaluation = new StateEvaluation();
	/**
	 * These statistics start at 0 but are set to NaN by clearStats and calcPeakStats, and restored
	 * from saved values by setElement.
	 */
	private double fSeparationIndex = 0.0;
	private double fNegMedian = 0.0;
	private double fPosMedian = 0.0;
	private double fNegCV = 0.0;
	private double fPosCV = 0.0;
	/**
	 * Edited flags are only ever set to true in this class; getElement writes them only when true,
	 * and setElement only sets them, never clears them.
	 */
	boolean fEditedNeg = false;
	boolean fEditedPos = false;
	private EventDelegate<ParameterEntryEvent> fDelegate = new EventDelegate<ParameterEntryEvent>(true);
	private static final double gMinThreshold = .01;

	/**
	 * The positive population is always dropped. The sample is dropped only when sampleChanged is
	 * true. The negative is dropped if the sample changed or if it lives in the positive sample,
	 * so an external negative control survives a re-gating of the same sample.
	 */
	public void clear(boolean sampleChanged, boolean notify) {
		fPosPopulation = null;
		if (sampleChanged) {
			fPosSampleId = null;
		}

		if (sampleChanged || !hasExternalNegative()) {
			fNegPopulation = null;
		}

		if (notify) {
			fireChanged(ParameterEntryEvent.Type.POP_CHANGE);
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

	// returns the neg sample (which can differ from pos sample)
	public Sample getNegSample() {
		// Falls back to the positive sample when no negative population is set; the result is null
		// if neither exists.
		Sample neg = getNegSampleOrNull();
		if (neg != null)
			return neg;

		return getSample();
	}

	// ===============================================================================//
	/**
	 * The sample used in conjunction with this parameter
	 */
	public boolean setSample(Sample sample, boolean notify) {
		// Returns false and changes nothing when the same sample instance is passed again.
		Sample oldSample = getSample();
		if (oldSample == sample)
			return false;
		// A negative taken from the old positive sample cannot stay valid once the sample changes,
		// so it is dropped; an external negative is kept. With no old sample and no negative, both
		// sides are null and the assignment is harmless.
		if (getNegSampleOrNull() == oldSample) {
			fNegPopulation = null;
		}
		fPosSampleId = sample == null ? null : sample.getSampleID();
		// The positive population is kept only if it belongs to the new sample.
		if (fPosPopulation != null) {
			if (fPosPopulation.getSample() != sample) {
				fPosPopulation = null;
			}
		}

		// When the cytometer's transform type is BIEX, a log transform on this parameter is
		// replaced by a BiexTransform; this changes the sample's own GParameter, not a copy held
		// here.
		if (sample != null) {
			GParameter gp = sample.getParameter(getParameterName());
			if (gp != null && gp.getTransform().isLog() && sample.getCytometer().getTransformType().equals(Transform.TransformType.BIEX)) {
				gp.setTransform(new BiexTransform(gp));
			}

		}

		// With notify and a non-null sample, a full recalculation including gating is queued
		// before the POP_CHANGE event; assigning null only fires the event.
		if (notify) {
			if (sample != null)
				recalculateInBackground(true, false);
			fireChanged(ParameterEntryEvent.Type.POP_CHANGE);
		}

		return true;
	}

	// ===============================================================================//
	/**
	 * The sample used in conjunction with this parameter
	 */
	public Sample getSample() {
		// Resolves the ID through the compensation node's workspace on every call, so fCompNode
		// must be set before any sample lookup.
		return fPosSampleId == null ? null : fCompNode.getWorkspace().getSampleMgr().findSampleForID(fPosSampleId);
	}

	public boolean isSampleAssigned() {
		return getSample() != null;
	}

	public Sample getNegSampleOrNull() {
		PopNode pop = getNegPop();
		return pop == null ? null : pop.getSample();
	}

	// ===============================================================================//
	// ===============================================================================//
	public boolean referencesNode(AppNode node) {
		// Delegates to each NodeReference's own match test; either side matching is enough.
		if (fPosPopulation != null && fPosPopulation.isReferencedNode(node)) {
			return true;
		}
		if (fNegPopulation != null && fNegPopulation.isReferencedNode(node)) {
			return true;
		}
		return false;
	}

	// ===============================================================================//
	public boolean referencesSample(Sample sample) {
		if (sample == null)
			return false;
		// Compares each reference's root node ID with the sample ID as strings through
		// StringUtil.areEqual, without resolving the populations.
		String sampleId = sample.getSampleID();
		if (fPosPopulation != null && StringUtil.areEqual(fPosPopulation.getRootNodeID(), sampleId)) {
			return true;
		}
		if (fNegPopulation != null && StringUtil.areEqual(fNegPopulation.getRootNodeID(), sampleId)) {
			return true;
		}
		return false;
	}

	// ===============================================================================//
	// ===============================================================================//
	public ParameterEntry(String parameter, CompensationNode fCompNode) {
		// A new entry starts with no sample, no populations and no histogram; populations are
		// filled later by setters, setElement or the gating code.
		fPosSampleId = null;
		fParameterName = parameter;
		this.fCompNode = fCompNode;
		fPosValues = new HashMap<ControlRec, Double>();
	}

	/**
	 * Reads the "name" attribute first, then setElement assigns fParameterName from the
	 * "parameterName" attribute, so the latter value is the one kept.
	 */
	public ParameterEntry(SElement e, CompensationNode p) {
		this(e.getString("name"), p);
		setElement(e);
	}

	// ===============================================================================//
	// ===============================================================================//
	public String getParameterName() {
		return fParameterName;
	}

	public String getParameterEditedName() {
		return fParameterEditedName;
	}

	public void setParameterEditedName(String editedName) {
		fParameterEditedName = editedName;
	}

	public void setParameterName(String parameterName) {
		fParameterName = parameterName;
	}

	public PopNode getPosPop() {
		return getPosPopulation();
	}

	public PopNode getNegPop() {
		return fNegPopulation == null ? null : fNegPopulation.getPopNode();
	}

	public PopNode getNegPopulation() {
		return getNegPop();
	}

	/**
	 * The cleanup population is the parent of the positive population, that is, the gate under
	 * which the positive and negative range gates are created.
	 */
	public PopNode getCleanupPop() {
		PopNode pop = getPosPop();
		return pop == null ? null : pop.getParentPop();
	}

	/**
	 * If there is no positive population yet, searches the positive sample for an existing scatter
	 * or size gate and falls back to the sample node itself. The result is null only when there is
	 * neither a positive population nor a sample.
	 */
	public PopNode getOrSearchForCleanupPop() {
		PopNode pop = getCleanupPop();
		if (pop == null) {
			Sample sample = getSample();
			if (sample != null) {
				SampleNode sampleNode = sample.getSampleNode();
				pop = findCleanupPop(sampleNode);
				if (pop == null)
					pop = sampleNode;
			}
		}
		return pop;
	}

	/**
	 * True only when the parent is a real gate, not the sample's root node.
	 */
	public boolean hasCleanupPop() {
		PopNode pop = getCleanupPop();
		return pop != null && !(pop instanceof SampleNode);
	}

	public PopNode getNegCleanupPop() {
		PopNode pop = getNegPop();
		return pop == null ? null : pop.getParentPop();
	}

	public boolean hasNegCleanupPop() {
		PopNode pop = getNegCleanupPop();
		return pop != null && !(pop instanceof SampleNode);
	}

	/**
	 * A zero value is ignored and keeps the previous index; NaN is accepted.
	 */
	public void setSeparationIndex(double si) {
		if (si != 0)
			fSeparationIndex = si;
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

	// true if both pops have been defined
	public boolean isFull() {
		return getPosPop() != null && getNegPop() != null;
	}

	/**
	 * Returns null whenever no positive sample ID is set, even if a population reference exists.
	 */
	public PopNode getPosPopulation() {
		if (fPosSampleId == null)
			return null;
		return fPosPopulation != null ? fPosPopulation.getPopNode() : null;
	}

	/**
	 * No-op when the same node instance is passed again. A non-null pop also moves the positive
	 * sample ID to that pop's sample, and if the pop was the current negative, the negative is
	 * dropped so that one node is never both. The positive side is marked edited even when pop is
	 * null. With notify, only statistics are recalculated, not gating.
	 */
	public void setPosPopulation(PopNode pop, boolean notify) {
		if (getPosPop() == pop)
			return;

		if (pop != null) {
			updatePosSample(pop);
			fPosPopulation = new NodeReference(pop);

			if (pop.equals(getNegPop()))
				fNegPopulation = null;
		} else
			fPosPopulation = null;

		setEditedPos();

		if (notify) {
			recalculateInBackground(false, false);
			fireChanged(ParameterEntryEvent.Type.POP_CHANGE);
		}
	}

	/**
	 * No-op for the same node. The edited flag and the statistics recalculation happen only for a
	 * non-null pop, while clearing still fires POP_CHANGE when notify is set. The positive sample
	 * is not touched.
	 */
	public void setNegPopulation(PopNode pop, boolean notify) {
		if (getNegPop() == pop)
			return;
		fNegPopulation = pop == null ? null : new NodeReference(pop);

		if (pop != null) {
			setEditedNeg();

			if (notify)
				recalculateInBackground(false, false);
		}

		if (notify) {
			fireChanged(ParameterEntryEvent.Type.POP_CHANGE);
		}
	}

	/**
	 * Marks the positive or negative side as edited when pop is, by identity, the currently
	 * assigned node on that side.
	 */
	public void adjustGatingHierarchy(PopNode pop) {
		boolean posEdited = (pop == getPosPop());
		boolean negEdited = (pop == getNegPop());
		if (posEdited) {
			this.setEditedPos();
		}
		if (negEdited) {
			this.setEditedNeg();
		}
	}

	/**
	 * Find, change or create gates in given node, presumably for this parameter
	 * 
	 * @param assignNegFromSample If true, also create a scatter cleanup gate on an external negative sample
	 */
	public void createGatingHierarchy(PopNode scatterNode, boolean assignNegFromSample) {

		// The steps run in this order: find or build the scatter cleanup node in the positive
		// sample, place positive and negative gates under it, then optionally gate an external
		// negative sample.
		if (verbose)
			Debug.println("\n\ncreateGatingHierarchy of " + getParameterName());

		// Without a positive sample, nothing can be gated and the method returns.
		Sample dataSample = getSample();
		if (dataSample == null)
			return;
		SampleNode sampleNode = dataSample.getSampleNode();
		// Locks the sample node so that gate creation on this sample's tree is serialised with
		// other code that locks the same node.
		synchronized (sampleNode) {
			try {
				// A caller-supplied scatter node is used as is; otherwise an existing scatter or
				// size gate is searched for, and only if none is found is a new one built.
				if (scatterNode == null) {
					scatterNode = findCleanupPop(sampleNode);
				}

				if (scatterNode == null) {
					scatterNode = makeScatterCleanupNode(sampleNode);
				}

				createPosNegGates(scatterNode);

			} catch (Exception e) {
				Debug.p("Stack while creating comp gates for " + getParameterName(), e);

			}
		}

		// assign a negative sample population
		if (assignNegFromSample && this.hasExternalNegative()) {
			// Only when the negative is a whole external sample node, which
			// findDefaultUnstainedNegativePop returns when that sample has no cleanup gate, is a
			// scatter cleanup built there and made the negative. If makeScatterCleanupNode returns
			// null, the sample node stays as the negative.
			PopNode neg = getNegPop();
			if (neg instanceof SampleNode) {
				synchronized (neg) {
					PopNode scatter = makeScatterCleanupNode(neg);
					if (scatter != null) {
						setNegPopulation(scatter, false);
					}
				}
			}
		}
	}

	public void assignUnstainedNegSamples() {
		// A null result, such as when there is no negative control, leaves the current negative
		// unchanged.
		PopNode pop = findDefaultUnstainedNegativePop();
		if (pop != null) {
			setNegPopulation(pop, false);
		}
	}

	public PopNode findCleanupPop(SampleNode sampleNode) {
		// This name is the one createSizeGatePolygonNode gives its polygon node, so that node is
		// found again here on later runs.
		String gateName = ParameterEntryList.getGatePrefix() + "Size";
		// Returns the first gate, in getAllGates order, that is on a scatter parameter or carries
		// the size-gate name; returns null if no gate matches.
		for (PopNode pop : sampleNode.getAllGates()) {
			if (isScatterGate(pop) || gateName.equals(pop.getName()))
				return pop;
		}

		return null;
	}

	/**
	 * Returns true if the gate of the given pop is on a scatter parameter.
	 */
	protected static boolean isScatterGate(PopNode pop) {
		// A null pop or a pop without a gate counts as not a scatter gate.
		if (pop == null)
			return false;

		Sample sample = pop.getSample();
		Gate gate = pop.getGate();
		if (gate == null)
			return false;

		GParameter param1 = sample.getParameter(gate.getPrimaryParameterName());
		GParameter param2 = sample.getParameter(gate.getPrimaryParameterName());
		int scatterCount = 0;
		if (param1 != null && param1.isScatterParameter()) {
			scatterCount++;
		}
		if (param2 != null && param2.isScatterParameter()) {
			scatterCount++;
		}
		return scatterCount > 0;
	}

	// ===============================================================================//
	// Use the first negative control of the compensation node: its cleanup pop, or its sample node if it has none.
	// Returns null if there is no negative control or it is the positive sample.
	private PopNode findDefaultUnstainedNegativePop() {

		// The first negative control of the compensation node is used, whether it has one or many.
		if (verbose)
			Debug.println("\tcreateNegControlSizeGate");

		Sample negSample = null;
		if (fCompNode != null) {
			SampleList negSamples = fCompNode.getNegativeControls();
			if (negSamples.size() == 1)
				negSample = negSamples.get(0);
			else if (negSamples.size() > 1) {
				negSample = negSamples.get(0); // make first of multiple
			}
		}

		// A negative control equal to the positive sample is not treated as an external negative.
		if (negSample == null || negSample == getSample()) {
			return null;
		}

		// Prefers the negative sample's scatter or size cleanup gate, otherwise its whole sample
		// node.
		SampleNode sampleNode = negSample.getSampleNode();
		PopNode pop = findCleanupPop(sampleNode);
		return pop == null ? sampleNode : pop;
	}

	public CompensationHistogram getCompHistogram() {
		return fHistogram;
	}

	// ===============================================================================//
	// ===============================================================================//
	public Histogram getHistogram() {
		return fHistogram;
	}

	// ===============================================================================//
	// ===============================================================================//
	public void setHistogram(Histogram histogram) {
		// The cast means that any histogram other than a CompensationHistogram throws
		// ClassCastException here.
		fHistogram = (CompensationHistogram) histogram;
	}

	// ===============================================================================//
	// ===============================================================================//
	public boolean isHomosampular() {
		// True only when the positive side is assigned and the negative's sample equals the
		// positive sample; no negative gives false.
		if (!isAssigned())
			return false;
		Sample sampleY = getSample();
		Sample sampleX = this.getNegPop() == null ? null : this.getNegPop().getSample();
		if (sampleX == null) {
			return false;
		} else {
			return sampleY != null ? sampleY.equals(sampleX) : false;
		}
	}

	// returns true if the pos and neg samples are not the same (would indicate the neg pop has been assigned an external
	// sample)
	public boolean hasExternalNegative() {
		Sample neg = getNegSampleOrNull();
		return neg != null && neg != getSample();
	}

	// ===============================================================================//
	// ===============================================================================//
	public boolean isAssigned() {
		// isPosAssigned already requires a sample ID; isSampleAssigned also requires that the ID
		// resolves to a sample.
		if (!isPosAssigned())
			return false;
		if (!isSampleAssigned()) {
			return false;
		}
		return true;
	}

	// ===============================================================================//
	// ===============================================================================//

	/**
	 * Makes the sample of the given node the positive sample.
	 */
	protected void updatePosSample(PopNode node) {
		// The node's sample is used without a null check, so the node must belong to a sample.
		if (node != null) {
			fPosSampleId = node.getSample().getSampleID();
		}
	}

	// ===============================================================================//
	// ===============================================================================//
	/*
	 * Store & retrieve positive value for this parameter, under this control recommendation
	 */
	public void setPosValue(ControlRec key, double value) {
		// A null key is ignored rather than stored.
		if (key != null)
			fPosValues.put(key, value);
	}

	public double getPosValue(ControlRec key) {
		if (fPosValues.containsKey(key)) {
			return fPosValues.get(key).doubleValue();
		}
		return 0.0;
	}

	/**
	 * Ignored when the record or its sample is null.
	 */
	public void setVectorAngle(ControlRec rec, double angle) {
		if (rec != null && rec.getSample() != null)
			fVectorAngles.put(rec.getSample().getSampleID(), angle);
	}

	public double getVectorAngle(ControlRec rec) {
		if (fVectorAngles != null && rec != null && rec.getSample() != null) {
			Double dbl = fVectorAngles.get(rec.getSample().getSampleID());
			return dbl == null ? Double.NaN : dbl.doubleValue();
		}
		return Double.NaN;
	}

	/**
	 * A case-insensitive substring test of the parameter name against localised dictionary words,
	 * so the result depends on the active UI language.
	 */
	public boolean isNegativeControl() {
		String upper = fParameterName.toUpperCase();
		if (upper.contains(new DictKey("plat.comp.unstained").lookup().toUpperCase()))
			return true;
		if (upper.contains(new DictKey("plat.comp.negative").lookup().toUpperCase()))
			return true;

		return false;
	}

	// ===============================================================================//
	// ===============================================================================//
	public String toString() {
		// Lists the parameter name and only those populations that currently resolve.
		StringBuffer sb = new StringBuffer();
		sb.append("ParameterEntry ").append(fParameterName);
		if (getPosPop() != null) {
			sb.append(" pos:").append(getPosPop()).append(" ");
		}
		if (getNegPop() != null) {
			sb.append(" neg:").append(getNegPop()).append(" ");
		}
		return sb.toString();
	}

	// ===============================================================================//
	// ===============================================================================//
	/*
	 * Attempt to auto-generate a useful scatter gate.
	 */

	private PopNode makeScatterCleanupNode(PopNode pop) {
		// Chains two off-scale range gates: forward scatter under pop, then side scatter under
		// that forward-scatter node.
		Sample sample = pop.getSample();

		PopNode forwardScatterNode = makeOffScalePopulation(pop, sample.getForwardScatter());
		PopNode scatterNode = makeOffScalePopulation(forwardScatterNode, sample.getSideScatter());

		// Without a parameter name, no size gating can be done, and the side-scatter node is
		// returned as the cleanup node.
		String parmName = getParameterName();
		if (parmName == null)
			return scatterNode;

		HistogramRequest req = new HistogramRequest(scatterNode, parmName);

		// We need to do this synchronously because our background compensation peak finding may now require this gate before it
		// can continue
		new Query(req, new HistogramQueryCallback(this, parmName)).executeQuery();

		// Starts with the side-scatter node; the code below may switch to the forward-scatter node
		// or to the size polygon.
		PopNode bestChoice = scatterNode;

		// A missing histogram makes the whole cleanup fail with null; callers then keep their
		// previous choice.
		if (fHistogram == null) {
			Log.error("histogram == null in createGatingHierarchy");
			return null;
		}
		double value = fHistogram.getCount();
		int popCount = pop.getCount();
		if (popCount > 0 && verbose)
			Log.debug("Histogram area = " + value + " of " + popCount);

		// If fewer than a tenth of the pop's events reach this parameter's histogram, the
		// side-scatter gate is judged too tight. For example, 3,000 of 50,000 events is below
		// 5,000, so the query is repeated on the forward-scatter node alone.
		if (value < .1 * popCount) {

			// too few events left; retry on the forward scatter gate only
			req = new HistogramRequest(forwardScatterNode, parmName);
			// We need to do this synchronously because our background compensation peak finding may
			// now require this gate before it
			// can continue
			new Query(req, new HistogramQueryCallback(this, parmName)).executeQuery();
			if (fHistogram == null) {
				if (verbose)
					Log.error("histogram == null in createGatingHierarchy");
				return null;
			}
			value = fHistogram.getCount();
			popCount = pop.getCount();
			if (popCount > 0 && verbose)
				Log.debug("Second Try:  Histogram area = " + value + " of " + popCount);
			bestChoice = forwardScatterNode;
		}
		// The size peak is taken from whichever histogram the last query loaded.
		PeakInfo info = fHistogram.computeSizePeak();

		// A range gate around that peak is the input for the size polygon. If either the range
		// gate or the polygon cannot be made, the off-scale node chosen above is returned.
		PopNode node = createRangeGate(bestChoice, getGatePrefix() + "brightPeak_+" + parmName, info, false);

		if (node != null) {
			PopNode polyNode = createSizeGatePolygonNode(sample, node);
			if (polyNode != null) {
				bestChoice = polyNode;
			}
		}
		return bestChoice;
	}

	protected void createPosNegGates(PopNode pop) {
		// The default negative is assigned first, even when pop is null, so later steps see it
		// through isNegAssigned.
		assignUnstainedNegSamples();

		if (pop == null)
			return;

		// Candidate gates are the children of pop whose X parameter is this parameter.
		NodeList gates = pop.getChildren().getChildrenByXParm(getParameterName());
		String parmName = getParameterName();

		// A single existing gate on this parameter becomes the positive only if it is user
		// defined; auto-made range gates are marked not user defined and are skipped.
		if (gates.size() == 1) {
			// exactly one existing gate on this parameter; use it as positive if user defined
			PopNode posPop = (PopNode) gates.get(0);
			Gate posGate = posPop.getGate();
			if (posGate != null && posGate.getUserDefined()) {
				setPosPopulation(posPop, false);
			}
		}
		// With exactly two user-defined gates, the one with the higher median in this parameter
		// becomes the positive. For example, medians of 5,000 and 200 make the first gate positive
		// and the second negative.
		if (gates.size() == 2) {
			// exactly two user gates, assume one is pos and the other is neg
			PopNode pop1 = (PopNode) gates.get(0);
			PopNode pop2 = (PopNode) gates.get(1);
			if (pop1.isUserDefined() && pop2.isUserDefined()) {
				boolean firstIsPos = pop1.requestMedians(Arrays.asList(parmName), true).get(parmName) > pop2.requestMedians(
						Arrays.asList(parmName), true).get(parmName);
				setPosPopulation(firstIsPos ? pop1 : pop2, false);
				setNegPopulation(firstIsPos ? pop2 : pop1, false);
			}
		}

		// The histogram is only fetched when a side is still missing, because the &&
		// short-circuits before getParmHistogram.
		CompensationHistogram histogram = null;
		// assign the missing populations from the peaks of the parameter histogram
		if ((!isPosAssigned() || !isNegAssigned()) && (null != (histogram = getParmHistogram(pop)))) {
			// Get the peaks only if there's data
			PeakInfo[] myPeakInfos = histogram.getPosNegPeaks(getParameterName());
			// Index 0 is taken as the positive peak and index 1 as the negative peak; the negative
			// gate's upper bound is capped at the positive peak's minimum.
			if (myPeakInfos != null && myPeakInfos[0] != null) {
				if (verbose)
					Debug.println("Top Peak for " + getParameterName() + " = " + myPeakInfos[0].getMean());

				if (!isPosAssigned()) {
					makePosPopulation(pop, myPeakInfos[0], histogram);
				}

				if (!isNegAssigned()) {
					makeNegPopulation(pop, myPeakInfos[1], histogram, myPeakInfos[0].getMin());
				}
			}
		}
	}

	/**
	 * Returns null when there is no positive sample, the parameter is absent from it, or pop is
	 * null. Otherwise it runs a synchronous query and returns whatever histogram is stored
	 * afterwards.
	 */
	private CompensationHistogram getParmHistogram(PopNode pop) {
		String parmName = getParameterName();
		Sample sample = getSample();
		GParameter parm = sample == null ? null : sample.getParameter(parmName);
		if (parm == null)
			return null;
		if (pop == null) {
			return null;
		}

		HistogramRequest req = new HistogramRequest(pop, parmName);

		new Query(req, new HistogramQueryCallback(this, parmName)).executeQuery();
		return getCompHistogram();
	}

	/**
	 * Peak statistics are computed before the peak bounds are read by createRangeGate.
	 */
	private void makePosPopulation(PopNode pop, PeakInfo info, CompensationHistogram histogram) {
		String parmName = getParameterName();
		histogram.calculatePeakStats(info);
		// The range gate is named with the gate prefix, the parameter name and "+", then added
		// under pop and set as the positive without notification.
		PopNode bestCandidate = createRangeGate(pop, getGatePrefix() + parmName + "+", info, true);
		if (bestCandidate != null) {
			pop.addAnalysisNode(bestCandidate, null, false);
			setPosPopulation(bestCandidate, false);
		}

	}

	/**
	 * info may be null when no negative peak was found, and then no negative gate is made.
	 */
	private void makeNegPopulation(PopNode pop, PeakInfo info, CompensationHistogram histogram, double minPosBound) {
		PopNode node = null;

		// Now do the negative gate itself
		if (node == null && info != null) {
			// offsetInfo is the same object as info, so the widening below changes the caller's
			// peak too.
			PeakInfo offsetInfo = info;
			histogram.calculatePeakStats(info);

			// widen the gate to the neighbouring valleys, but keep it below the positive peak
			int topChannelPos = (int) offsetInfo.getMax();
			// Widens the upper bound to the next valley searched from 80 channels above the peak,
			// but at least 100 channels above it, and never past the positive peak's minimum. For
			// example, with max 1200 and the valley found at 1290, max(1290, 1300) gives 1300; a
			// minPosBound of 1250 then caps it at 1250.
			offsetInfo.setMax(Math.min((int) minPosBound, Math.max(histogram.findNextValley(topChannelPos + 80), topChannelPos + 100)));
			// The lower bound moves to the valley found from 80 channels below the current
			// minimum.
			offsetInfo.setMin(histogram.findPrevValley((int) offsetInfo.getMin() - 80));

			// Named with the gate prefix, the parameter name and "-", matching the "+" naming of
			// the positive gate.
			node = createRangeGate(pop, getGatePrefix() + getParameterName() + "-", offsetInfo, true);
		}

		if (node != null) {
			pop.addAnalysisNode(node, null, false);
			setNegPopulation(node, false);
		}
	}

	/**
	 * Returns a single space when there is no negative.
	 */
	public String getNegPopString() {
		PopNode neg = getNegPop();
		if (neg == null) {
			return " ";
		}
		String path = neg.getAnalysisPathString();
		// When the negative is not from the positive sample, including when the positive side is
		// unassigned, the text is HTML with the negative sample's descriptor in NEGATIVECOLOR
		// before the path.
		if (!isHomosampular()) {
			return FJHTML.html(FJHTML.font(getNegSample().getDescriptor(), ParameterEntryFigGroup.NEGATIVECOLOR) + ":" + path);
		}
		return path;
	}

	/**
	 * A single space stands for an empty cell when there is no positive population.
	 */
	public String getPosPopString() {
		String pop = " ";
		PopNode pos = getPosPopulation();
		if (pos != null) {
			pop = pos.getAnalysisPathString();
		}
		return pop;
	}

	// ===============================================================================//
	// ===============================================================================//
	public Sample findControlSample(String id) {
		return fCompNode.findControlSample(id);
	}

	// ===============================================================================//
	// ===============================================================================//
	private FJPrefs getPrefs() {
		// Preferences come from the positive sample's workspace, so getGatePrefix and the
		// size-polygon code need a positive sample assigned.
		return getSample().getWorkspace().getPrefs();
	}

	/**
	 * Every gate name this class generates through the instance method starts with this preference
	 * string.
	 */
	public String getGatePrefix() {
		return (String) getPrefs().get((BaseDescriptor) FJPrefsFJML.Compensation.wizardGateNamePrefix);
	}

	// ===============================================================================//
	// === N A R R O W - G A T E S ===================================================//
	// ===============================================================================//
	/**
	 * Make a range gate on this parameter covering the given peak
	 */
	private synchronized PopNode createRangeGate(PopNode cleanupPop, String gateName, PeakInfo gap, boolean wholeGraphParent) {
		// A null peak gives no gate.
		if (gap == null)
			return null;

		// Uses the cleanup pop's sample for the parameter, so that sample must contain this
		// parameter.
		GParameter gp = cleanupPop.getSample().getParameter(getParameterName());
		AppNode node = cleanupPop.findChild(gateName);

		// Peak bounds are channel positions; they are converted to scale values through the
		// parameter's transform at HISTOSIZE channels.
		double val1 = gap.getMin();
		double val2 = gap.getMax();

		Transform tx = gp.getTransform();
		val1 = tx.channelToScale(val1, HISTOSIZE);
		val2 = tx.channelToScale(val2, HISTOSIZE);

		// Keep the answer within the range of the parameter
		Range parmRange = gp.getTransform().getRange();
		// Pinning keeps both ends inside the transform's range; a peak lying wholly outside that
		// range collapses to a single point and is rejected below.
		val1 = parmRange.pin(val1);
		val2 = parmRange.pin(val2);

		// An empty or inverted range, where val2 is at or below val1, yields null instead of a
		// gate.
		if (val2 - val1 <= 0) {
			return null;
		}

		Range newRange = new Range(val1, val2);
		PopNode pop = null;
		// An existing child with this name is updated if it is a range gate and then removed from
		// cleanupPop in every case, so the node returned is always the fresh one from
		// attachSubrangeNode.
		if (node != null) {
			Gate gate = node.getGate();

			if (gate != null && gate.isRange()) {
				pop = (PopNode) node;

				RangeGate append = (RangeGate) gate;
				if (!append.getRange().equals(newRange)) {
					append.set(newRange);
					pop.update();
				}
			}
			cleanupPop.removeAnalysisNode(node, false);
		}

		pop = attachSubrangeNode(cleanupPop, getParameterName(), gateName, newRange);
		return pop;
	}

	// ===============================================================================//
	public PopNode makeOffScalePopulation(PopNode pop, GParameter scatter) {
		// The gate covers the scatter parameter from the scale value of channel 0 up to the range
		// width less 2, and is named with the gate prefix, "_offscale_" and the parameter name.
		String parmName = scatter.getName();
		String name = getGatePrefix() + "_offscale_" + parmName;

		double min = scatter.channelToScale(0.0);
		double max = scatter.getRangeWidth() - 2;

		return attachSubrangeNode(pop, parmName, name, new Range(min, max));
	}

	private PopNode attachSubrangeNode(PopNode pop, String gateParmName, String name, Range r) {
		// Not being user defined also keeps this gate out of the single- and two-gate reuse in
		// createPosNegGates, which only picks user-defined gates.
		RangeGate gate = new RangeGate(gateParmName, r, .3);
		gate.setUserDefined(false); // so we don't automatically use

		GraphSpec spec = new GraphSpec(gateParmName);

		Workspace ws = pop.getWorkspace();
		// The node is given its parent and updated here but not added with addAnalysisNode;
		// callers such as makePosPopulation and makeNegPopulation do that.
		PopNode n = new PopNode(name, gate, spec, ws, pop.getSample());
		n.setParent(pop);
		n.update(false);
		if (verbose)
			Debug.println("adding " + n.getName() + " to " + pop.getName());
		return n;
	}

	// ===============================================================================//
	// === M A K E ===================================================================//
	// === S I Z E - G A T E - =======================================================//
	// ===============================================================================//
	private PopNode createSizeGatePolygonNode(Sample sample, PopNode superPop) {
		// A 256 by 256 forward- and side-scatter histogram of superPop feeds AutoGateMaker; the
		// method returns null when either scatter parameter is missing or no polygon results.
		int resolution = 256;
		GParameter forwardScatter = sample.getForwardScatter();
		GParameter sideScatter = sample.getSideScatter();
		if (forwardScatter == null || sideScatter == null)
			return null;

		HistogramRequest req = new HistogramRequest(superPop, forwardScatter, sideScatter, resolution, true, .01);
		Histogram2DQueryCallback cb = new Histogram2DQueryCallback(sample);
		Query q = new Query(req, cb);
		q.executeQuery();

		// need to have a polygon gate assigned
		ScalePolygon poly = (new AutoGateMaker(cb.getHistogram2d(), cb.getNumEvents())).createPolygonForGate();
		if (poly == null)
			return null;

		// Each polygon point is then converted from channels, with its axes swapped, into scale
		// values using the same resolution as the histogram.
		poly.translate(3, 0);
		Dimension size = new Dimension(resolution, resolution);
		CoordinateTransformer tx = new CoordinateTransformer(size, forwardScatter, sideScatter);
		for (ScalePoint point : poly.getPoints()) {
			int x = (int) point.getY(); // above histo function "swaps coordinates"
			int y = (int) point.getX();// channel value
			double px = tx.channelToScaleX(x, resolution);
			double py = tx.channelToScaleY(y, resolution);
			point.set(px, py);
		}

		// The polygon gate hangs directly under the sample's root node, not under superPop, and
		// takes the size-gate name that findCleanupPop looks for.
		PolyGate polyGate = new PolyGate(sample.getSampleNode(), forwardScatter, sideScatter, poly);
		polyGate.setAnnoOffset(new Point(20, -20));
		FJPrefs prefs = getPrefs();
		GraphSpec graphSpec = new GraphSpec(forwardScatter.getName(), sideScatter.getName(), prefs.getDisplayType());

		PopNode node = new PopNode(ParameterEntryList.getGatePrefix() + "Size", polyGate, graphSpec, sample.getWorkspace(), sample);
		sample.getSampleNode().addAnalysisNode(node, null, false);
		// Marked dirty before update so that its events are computed for the new gate.
		node.setDirty();
		node.update();

		polyGate.setUserDefined(false); // so it can never be considered for master gate
		return node;
	}

	// ===============================================================================//
	// === V A L I D A T I O N =======================================================//
	// ===============================================================================//

	public void validateNodes(boolean force) {
	}

	// ===============================================================================//
	// ===============================================================================//
	public Color getStatusColor() {
		// Red when either population is missing or any evaluation reports errors, yellow when
		// there are only warnings, otherwise dark green; null evaluations are skipped.
		boolean hasError = false;
		boolean hasWarning = false;

		if (!isFull()) {
			hasError = true;
		}

		if (fSampleUsageEvaluation != null) {
			if (fSampleUsageEvaluation.hasErrors())
				hasError = true;
			if (fSampleUsageEvaluation.hasWarnings())
				hasWarning = true;
		}

		if (fPopEvaluation != null) {
			if (fPopEvaluation.hasErrors())
				hasError = true;
			if (fPopEvaluation.hasWarnings())
				hasWarning = true;
		}

		if (hasError)
			return Color.RED;

		if (hasWarning)
			return Color.YELLOW;

		return Color.GREEN.darker();
	}

	// ===============================================================================//
	// ===============================================================================//
	public SampleUsageEvaluation evaluateSampleForParameter(Sample sample) {
		// Returns null for a null sample.
		if (sample == null) {
			return null;
		}

		SampleUsageEvaluation eval = new SampleUsageEvaluation();

		String sampleName = sample.getPresentationString();
		StringMatchFinder matchFinder = fCompNode.getController().getParameterNameMatcher();

		// The parameter's long name from the sample is preferred over the short name when the
		// sample defines the parameter.
		String parmName = getParameterName();
		GParameter gp = sample.getParameter(parmName);
		if (gp != null) {
			parmName = gp.getLongName();
		}
		// Each match is wrapped in POSITIVECOLOR and the text between matches is copied as is;
		// matches are expected in increasing order, with max as the exclusive end. For example,
		// "Tube CD4 FITC" with a match from 5 to 8 becomes "Tube " plus a coloured "CD4" plus "
		// FITC".
		List<IntRange> offsets = matchFinder.findOccurrences(parmName, sampleName);
		int lastoffset = 0;
		StringBuilder sb = new StringBuilder();
		for (IntRange offset : offsets) {
			if (offset.getMin() > lastoffset) {
				sb.append(sampleName.substring(lastoffset, offset.getMin()));
			}
			sb.append(FJHTML.font(sampleName.substring(offset.getMin(), offset.getMax()), ParameterEntryFigGroup.POSITIVECOLOR));
			lastoffset = offset.getMax();
		}
		sb.append(sampleName.substring(lastoffset));
		// Without matches the plain name is shown and a warning is recorded.
		eval.setSampleDisplayString(offsets.isEmpty() ? sampleName : FJHTML.html(sb.toString()));

		if (offsets.isEmpty()) {
			eval.addWarning(NONAMEREFS);
		}
		return eval;
	}

	// ===============================================================================//
	// ===============================================================================//
	public SampleUsageEvaluation getSampleUsageEvaluation() {
		return fSampleUsageEvaluation;
	}

	public StateEvaluation getPopEvaluation() {
		return fPopEvaluation;
	}

	// ===============================================================================//
	// ===============================================================================//
	public SElement getElement() {
		// Gates are saved as paths inside their samples. The negative sample ID is written only
		// when the negative resolves, while the statistics are always written.
		SElement e = new SElement("Parameter");
		e.setString("parameterName", fParameterName);
		if (getNegSampleOrNull() != null) {
			e.setString("negativeSample", getNegSampleOrNull().getSampleID());
		}
		if (fNegPopulation != null) {
			e.setString("negativeGate", fNegPopulation.getPath());
		}
		if (fPosSampleId != null) {
			e.setString("positiveSample", fPosSampleId);
		}
		if (fPosPopulation != null) {
			e.setString("positiveGate", fPosPopulation.getPath());
		}

		if (isNegEdited()) {
			e.setBool("negativeEdited", true);
		}
		if (isPosEdited()) {
			e.setBool("positiveEdited", true);
		}

		e.setBool("displayed", fIsDisplayed);
		e.setDouble("positiveMedian", fPosMedian);
		e.setDouble("positiveCV", fPosCV);
		e.setDouble("negativeMedian", fNegMedian);
		e.setDouble("negativeCV", fNegCV);
		e.setDouble("separationIndex", fSeparationIndex);

		return e;
	}

	// ===============================================================================//
	// ===============================================================================//
	public void setElement(SElement e) {
		// Missing attributes are expected to read as empty strings, since isEmpty is called
		// without a null check. Samples and populations only get assigned here, so entries absent
		// from the element keep their current values.
		fParameterName = e.getString("parameterName");
		String positiveSampleId = e.getString("positiveSample");
		String negativeSampleId = e.getString("negativeSample");
		// Needs fCompNode, which both constructors set before this runs.
		Workspace ws = fCompNode.getWorkspace();
		if (!positiveSampleId.isEmpty()) {
			fPosSampleId = positiveSampleId;
			String path = e.getString("positiveGate");
			if (!path.isEmpty()) {
				fPosPopulation = new NodeReference(ws, positiveSampleId, path);
			}
		}

		// without a stored negative sample, the negative gate is in the positive sample
		if (negativeSampleId.isEmpty()) {
			negativeSampleId = positiveSampleId;
		}

		// The negative reference is built from the negative sample ID, or from the positive one
		// when none was stored.
		if (!negativeSampleId.isEmpty()) {
			String path = e.getString("negativeGate");
			if (!path.isEmpty()) {
				fNegPopulation = new NodeReference(ws, negativeSampleId, path);
			}
		}

		if (e.getBool("negativeEdited")) {
			this.setEditedNeg();
		}

		if (e.getBool("positiveEdited")) {
			this.setEditedPos();
		}

		fIsDisplayed = e.getBool("displayed");
		fPosMedian = e.getDouble("positiveMedian");
		fPosCV = e.getDouble("positiveCV");
		fNegMedian = e.getDouble("negativeMedian");
		fNegCV = e.getDouble("negativeCV");
		fSeparationIndex = e.getDouble("separationIndex");

	}

	// ===============================================================================//

	// ===============================================================================//
	@Override
	public int compareTo(Object o) {
		// Every pair compares as equal.
		return 0;
	}

	/**
	 * NaN marks the statistics as not yet computed until calcPeakStats sets them again.
	 */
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

	// ===============================================================================//
	public void fireChanged(ParameterEntryEvent.Type type) {
		// Each event carries this entry as its source, which getEntry returns.
		getDelegate().dispatch(new ParameterEntryEvent(this, type));
	}

	// ===============================================================================//
	private static int HISTOSIZE = 4096;

	// ===============================================================================//
	// INNER CLASSES
	// ===============================================================================//
	public class CalcThread extends FJWorker {

		/**
		 * These flags may be changed by Updater.handleTransition after construction, so they are
		 * not final.
		 */
		private boolean fCalcGating;
		private boolean fOnlyPosNegGates;

		public CalcThread(boolean calcGating, boolean onlyPosNegGates) {
			// Gating is turned off whenever FJPrefs.isRaindance() is true, regardless of the
			// request.
			fCalcGating = FJPrefs.isRaindance() ? false : calcGating;
			fOnlyPosNegGates = onlyPosNegGates;

		}

		/**
		 * Runs in this order: clear the statistics, optionally rebuild gates, compute peak
		 * statistics, then evaluate the sample name.
		 */
		protected Object doInBackground() throws Exception {
			try {
				validateNodes(false);

				// Statistics read NaN while the job runs.
				clearStats();

				if (fCalcGating) {
					// A full recalculation drops the positive population and any internal negative
					// before gating; calcGating then clears again.
					if (!fOnlyPosNegGates)
						clear(false, false);
					// When gating cannot run or is cancelled, both the statistics and the sample
					// evaluation are skipped, so fSampleUsageEvaluation keeps its previous value.
					if (!calcGating()) {
						return null;
					}
				}

				calcPeakStats();

				fSampleUsageEvaluation = evaluateSampleForParameter(getSample());
			} catch (Throwable th) {
				// Any throwable is logged and swallowed, so done still runs and fires POP_CHANGE.
				Log.error("Error doing parameter entry calculations: " + Log.stackTrace(th));
			}
			return null;
		}

		// ===============================================================================//
		public void done() {
			// A cancelled job fires no POP_CHANGE.
			if (!isCancelled()) {
				fireChanged(ParameterEntryEvent.Type.POP_CHANGE);
			}
		}

		public boolean isCalcGating() {
			return fCalcGating;
		}

		public boolean isOnlyPosNegGates() {
			return fOnlyPosNegGates;
		}

		// ===============================================================================//
		// ===============================================================================//
		public boolean calcGating() {
			// The cleanup pop is the parent of the positive pop, so it is read before the clear.
			PopNode pop = getCleanupPop();
			// getCleanupPop reads the parent of the positive population, so it must be read before
			// this clear drops that population.
			clear(false, false);
			if (!isSampleAssigned()) {
				return false;
			}

			// Only-pos/neg mode reuses the existing cleanup pop and leaves the external negative
			// alone. The full mode searches for or builds a cleanup node and also gates an
			// external negative sample, but only when no negative survived the clear.
			if (fOnlyPosNegGates) {
				createGatingHierarchy(pop, false);
			} else {
				createGatingHierarchy(null, !isNegAssigned());
			}
			// A cancelled job clears the populations it may just have set.
			if (isCancelled()) {
				clear(false, false);
				return false;
			}

			return true;
		}

		// ===============================================================================//
		// ===============================================================================//
		private boolean calcPeakStats() {

			PopNode pos = getPosPop();

			// All five statistics start as NaN, so a missing side leaves its values NaN.
			fPosMedian = fPosCV = fNegMedian = fNegCV = fSeparationIndex = Double.NaN;

			if (pos != null) {
				fPosMedian = calculateCompStat(StatKey.Median, fParameterName, pos);
				fPosCV = calculateCompStat(StatKey.RobustCV, fParameterName, pos);
			}

			PopNode neg = getNegPop();
			if (neg != null) {
				fNegMedian = calculateCompStat(StatKey.Median, fParameterName, neg);
				fNegCV = calculateCompStat(StatKey.RobustCV, fParameterName, neg);
			}

			// If any of the four inputs is not a number, the separation index stays NaN.
			if (MathUtil.anyNonNumbers(new double[] { fPosMedian, fPosCV, fNegMedian, fNegCV })) {
				return false;
			}

			// The index is the distance between the medians in units of the negative CV. For
			// example, medians of 5000 and 200 with a negative CV of 40 give (5000 - 200) / 40 =
			// 120.
			fSeparationIndex = (fNegCV != 0) ? (fPosMedian - fNegMedian) / fNegCV : Double.NaN;
			return true;
		}

		/**
		 * Builds a statistic node on pop for this entry's parameter, recalculates it and returns
		 * its value.
		 */
		protected double calculateCompStat(StatKey code, String str, PopNode pop) {
			StatisticNode node = NodeFactory.makeStatisticNode(code, fParameterName, 0.0, "", pop.getWorkspace(), pop);
			node.recalc();
			return node.getValue();
		}
	}

	/**
	 * Event passed to listeners of the entry's delegate; getEntry returns the entry that fired it.
	 */
	public static class ParameterEntryEvent extends EventObject {

		private Type fType;

		public ParameterEntryEvent(ParameterEntry p, Type t) {
			super(p);
			fType = t;
		}

		public Type getType() {
			return fType;
		}

		public ParameterEntry getEntry() {
			return (ParameterEntry) getSource();
		}

		public enum Type {
			POP_CHANGE, STAT_CHANGE, CALC_START, ADDED, REMOVED;

		}
	}

	/**
	 * Runs CalcThread jobs for this entry and turns their start and finish into CALC_START and
	 * STAT_CHANGE events.
	 */
	public class Updater extends SingleThreadBackgroundUpdater<CalcThread> {
		/**
		 * Merges oldJob's flags into newJob: gating is on if either job asked for it, and
		 * only-pos/neg stays true only if both jobs had it. For example, a full job (true, false)
		 * followed by a stats job (false, true) becomes (true, false).
		 */
		@Override
		public void handleTransition(CalcThread oldJob, CalcThread newJob) {
			if (oldJob.isCalcGating()) {
				newJob.fCalcGating = true; // this makes sure that both "fullcalc" and "just neg peaks" will trigger a RECALC
			}
			if (!oldJob.isOnlyPosNegGates())
				newJob.fOnlyPosNegGates = false; // a pending full recalc is not reduced to pos/neg gates only
		}

		@Override
		public void handleStart(CalcThread job, boolean resumed) {
			// CALC_START is fired only for a fresh start, not for a resumed one.
			if (!resumed) {
				fireChanged(ParameterEntryEvent.Type.CALC_START);
			}
		}

		@Override
		public void handleFinish(CalcThread job) {
			fireChanged(ParameterEntryEvent.Type.STAT_CHANGE);
		}
	}

	private Updater fUpdater = new Updater();

	/**
	 * The second argument becomes the job's only-pos/neg-gates flag.
	 */
	public void recalculateInBackground(boolean calcGatingHierarchy, boolean calcNegPeaksOnly) {
		fUpdater.update(new CalcThread(calcGatingHierarchy, calcNegPeaksOnly));
	}

	/**
	 * True while the updater reports a job in progress.
	 */
	public boolean isCalculating() {
		return fUpdater.isWorking();
	}

	// ===============================================================================//
	// ===============================================================================//
	// DEBUGGING SUPPORT

	boolean verbose = ApplicationInfo.isDeveloper();

}
