/*
 * Drives a one-dimensional histogram editor for a single parameter's transform inside the derived
 * parameter dialog, then applies the edited transform to sample parameters or saves it to the
 * preferences. The constructor wraps the parameter in a CustomParameter through initialize. init
 * turns the graph spec into a histogram on that parameter, and finalizePerspective fills defaults
 * and runs the first eval. doEval redraws the histogram from a cloned spec carrying the edited
 * transform, and resetZero reshapes a biex transform when a figure is dragged. apply and
 * applyToParameters give each target parameter its own clone of the transform, notify the affected
 * samples and end the undo edit.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.graphwindow.view.GraphEnclosure;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.application.workspace.manager.WSSampleMgr;
import com.zaldaza.fensaza.core.BiexTransform;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.CustomParameter;
import com.zaldaza.fensaza.core.Cytometer;
import com.zaldaza.fensaza.core.CytometerList;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.fensaza.core.histogram.HistogramOwner;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.GraphNodeGraphGenerator;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.numeric.MathUtil;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

/**
 * Controller used to edit transforms defined for parameters from within the derived parameter dialog
 *
 */
public class ParameterTransformController extends ParameterController implements HistogramOwner {
	public static final FormatKey FRAME_TITLE = new FormatKey("dlog.param.title");
	/**
	 * Returned by getExpectedSize as the dialog's logical size.
	 */
	public static final Dimension LOGICAL_SIZE = new Dimension(600, 500);

	/**
	 * Constructor using preset parameter
	 */
	public ParameterTransformController(Sample s, GParameter p) {
		this(s);
		// Called after the protected constructor so the sample and the wrapped parameter are in
		// place before init or createPerspective read them.
		initialize(s, p);
	}

	/**
	 * Constructor for subclasses that set the parameter later
	 */
	protected ParameterTransformController(Sample s) {
		super(s);
	}

	public void init(Point p) {
		super.init(p);
		GraphSpec spec = getGraphSpec();
		spec.setXAxisName(getParameter().getName());
		spec.setType(DisplayType.Histogram);
		buildGUI(null);

		// With no default tool, clicks in the graph create no gates, which matches figCreated
		// always returning false.
		getEditor().getEdCon().setDefaultTool(Tool.NOTOOL);

		getPerspective().getOptionPanelSet().openFirst();
		getPerspective().getOptionPanelSet().openSecond();
	}

	/** Switch to the given sample and parameter, keeping the current transform */
	protected void initialize(Sample sample, GParameter parameter) {
		// The transform is captured before the parameter is replaced, so moving to another sample
		// keeps the edited transform; if getTransform gives null, the wrapped parameter keeps its
		// own transform.
		Transform originalTransformation = getTransform();
		setParameter(new CustomParameter(parameter, true));
		if (originalTransformation != null)
			getParameter().setTransform(originalTransformation);
		fSample = sample;
		// The perspective is null-checked because initialize can run before createPerspective has
		// built one.
		if (getPerspective() != null)
			getPerspective().notifySampleChanged();
	}

	protected Dimension getExpectedSize() {
		return LOGICAL_SIZE;
	}

	/** Guarantee no menu bar */
	public FJMenuBar makeMenuBar() {
		return null;
	}

	public void makeActionManager() {
		fActionManager = new ParameterTransformActionManager(this);
	}

	public ParameterTransformActionManager getActionManager() {
		// The cast holds because makeActionManager always stores a
		// ParameterTransformActionManager.
		return (ParameterTransformActionManager) fActionManager;
	}

	public ParameterTransformPerspective getPerspective() {
		// The cast holds because createPerspective stores a ParameterTransformPerspective.
		return (ParameterTransformPerspective) super.getPerspective();
	}

	/**
	 * Instantiate the perspective--assume we communicate FROM perspective by calling controller methods directly
	 */
	public void createPerspective() {
		// The perspective is built from fNode's sample, not from fSample.
		fGraphPerspective = new ParameterTransformPerspective(this, fNode.getSample());
		fGraphPerspective.init();
	}

	public void finalizePerspective() {
		// Defaults are filled first so eval renders with them, and the title is set last.
		getPerspective().fillDefaults(getXParm().getName());
		eval();
		setPathAndWindowTitle();
	}

	public void actionPerformed(ActionEvent e) {
		//none
	}

	/** Format the passed title into the frame title resource */
	public void setWindowTitle(String title) {
		title = FRAME_TITLE.format(title);
		if (getJFrame() != null)
			getJFrame().setTitle(title);
	}

	/**
	 * Figures are not created in this graph
	 */
	public boolean figCreated(Fig fig, MouseEvent e) {
		return false;
	}

	public void figChanged(Fig fig) {
		// The figure's x position divided by the graph width gives a fractional channel, for
		// example 150 / 600 = 0.25.
		double maxChannel = fig.getX() / (double) fGraphEditor.getGraphPanel().getFensaZaGraph().getWidth();
		resetZero(maxChannel);
	}

	/** Use a biex transform to map the given channel value to zero */
	public void resetZero(double maxChannel) {
		Transform transform = getTransform();
		// Only biex transforms are reshaped; any other transform type leaves the call with no
		// effect.
		if (!(transform instanceof BiexTransform))
			return;
		BiexTransform biex = (BiexTransform) transform;
		// This first scale value is taken at the unpinned channel and only decides whether the
		// first loop runs at all.
		double oldZeroScale = transform.channelToScale(maxChannel, 1);
		// The target zero channel is clamped to 0.1..0.5, so 0.7 becomes 0.5 and 0.05 becomes 0.1.
		double zeroChannel = MathUtil.pin(maxChannel, .1d, .5d);
		double widthBasis = biex.getWidthBasis();
		double minusDecades = biex.getNegDecades();
		double newZeroScale = oldZeroScale;
		// One counter is shared by both loops, so together they make at most 30 adjustments.
		int count = 0;
		// While the target channel still maps above zero, the width basis is doubled as long as it
		// is above -1000 (for example -10, -20, -40). After that the negative decades rise by 0.2
		// up to 1, and then the loop stops. Every step notifies listeners.
		while (newZeroScale > 0 && count < 30) {
			count++;
			if (widthBasis > -1000) {
				widthBasis = widthBasis * 2;
				biex.setWidthBasis(widthBasis);
				notifyTransformChanged();
			} else if (minusDecades < 1) {
				minusDecades += .2;
				biex.setNegDecades(minusDecades);
				notifyTransformChanged();
			} else
				break;
			newZeroScale = biex.channelToScale(zeroChannel, 1);
		}
		// If the zero overshoots below the channel, the steps run in reverse. The negative decades
		// drop by 0.2 while above 0, then the width basis is divided by 1.5 while below -1 (for
		// example -90 becomes -60).
		while (newZeroScale < 0 && count < 30) {
			count++;
			if (minusDecades > 0) {
				minusDecades -= .2;
				biex.setNegDecades(minusDecades);
				notifyTransformChanged();
			} else if (widthBasis < -1) {
				widthBasis = widthBasis / 1.5;
				biex.setWidthBasis(widthBasis);
				notifyTransformChanged();
			} else
				break;
			newZeroScale = biex.channelToScale(zeroChannel, 1);
		}
	}

	/** Graph area without the axes */
	public Dimension getGraphSizePhysical() {
		GraphEnclosure enclosure = fGraphPerspective.getGraph().getGraphEnclosure();
		Rectangle r = enclosure.getBounds();
		// The enclosure bounds minus the y-axis width and the x-axis height leave only the
		// plotting area.
		return new Dimension(r.width - enclosure.getYAxisWidth(), r.height - enclosure.getXAxisHeight());
	}

	/** Regenerate the histogram with the current transform */
	public void doEval() {
		CoordinateTransformer transformer = getCoordinateTransformer();
		// The spec is cloned for the sample, so setting the edited transform on its x axis leaves
		// the stored spec untouched.
		GraphSpec spec = getGraphSpec().clone(getSample());
		spec.getXAxis().setTransform(getTransform());

		GraphNodeGraphGenerator gen = new GraphNodeGraphGenerator(fSample.getSampleNode(), spec, getEditor(), getCoordinateTransformer());
		gen.generateGraph(transformer);
		// On error, the bad-data flag and message are set, and the background figures and range
		// from the previous eval stay. The rescale and repaint below run in both cases.
		if (gen.getErrorMessage() != null) {
			getGraphEditor().setBadData(true);
			setErrMsg(gen.getErrorMessage());
		} else {
			clearErrMsg();
			setBackgroundFigs(gen.getChartFigs());
			Range actualRange = gen.getRange();

			getGraphPanel().getGraphEnclosure().setRange(actualRange);
			makeForegroundFigList();

		}
		DerivedParameterGraphPanel tgm = getPerspective().getTransformGraphPanel();
		tgm.scaleFigGraph();
		tgm.getGraphEnclosure().enclosureChanged();
		getGraphPanel().repaint();
		getPerspective().inval();
	}

	/** Outside changes */
	public void propertyChange(PropertyChangeEvent pce) {
		String prop = pce.getPropertyName();
		Object src = pce.getSource();
		// Only transformation changes whose source is this controller's own sample are handled.
		// The parameter is looked up again by identifier in that sample.
		if (WSPropertyChange.SAMPLE_TRANSFORMATION_CHANGED.match(prop)) {
			Sample sample = getSample();
			if (src == sample) {
				GParameter parameter = getParameter();
				if (parameter != null) {
					parameter = sample.getParameter(parameter.getIdentifier());
					if (parameter != null) {
						Transform parmTrans = parameter.getTransform();
						// The edited transform is replaced only when it is a different object, but
						// listeners are notified either way.
						if (parmTrans != getTransform())
							setTransform(parmTrans, false);
						notifyTransformChanged();
					}
				}
			}
		}
	}

	/** comply with abstract wishes */
	public void openSelectedChildPopulation(MouseEvent in) {
	}

	public boolean annotationForFigChanged(Fig fig) {
		return false;
	}

	/** Save the transform as the cytometer's custom transform for the selected parameters */
	public void saveToPrefs() {
		Prefs prefs = fSample.getWorkspace().getPrefs();
		String cytName = fSample.getCytometer().getCytKeyword();
		// This saves the perspective's transform, which may differ from getTransform.
		Transform transform = getPerspective().getTransform();
		boolean changed = false;
		List<ParameterID> selected = getPerspective().getSelectedParameters();
		CytometerList cytometerList = (CytometerList) prefs.get(FJPrefsFJML.InstrumentSettings.cytometerList);
		// Every cytometer in the preference list whose keyword matches the sample's gets a clone
		// for each selected parameter. Prefs are written and saved only if some setCustomTransform
		// call returned true.
		for (Cytometer cm : cytometerList) {
			String nom = cm.getCytKeyword();
			if (StringUtil.areEqual(nom, cytName)) {
				for (ParameterID pid : selected) {
					if (cm.setCustomTransform(fSample, pid.getName(), transform.clone(), true))
						changed = true;
				}
			}
		}
		if (changed) {
			prefs.set(FJPrefsFJML.InstrumentSettings.cytometerList, cytometerList);
			prefs.savePrefs();
		}

	}

	public void doApplyToGroup() {

	}

	/** Apply, also to all samples for derived and time parameters */
	public void applyToAllSamples() {
		apply(true);
	}

	/** Apply the transform to the selected parameters of this sample */
	public void apply() {
		apply(false);
	}

	/** Common entry for buttons */
	public void apply(boolean allSamples) {
		List<ParameterID> selectedParameters = getPerspective().getSelectedParameters();
		// With nothing selected, the edited parameter itself is the target, and the perspective is
		// later told about that same list.
		if (selectedParameters.isEmpty())
			selectedParameters.add(getParameter().getIdentifier());
		applyToParameters(getSample(), selectedParameters, allSamples);
		// The undo edit is closed here only when undo is enabled, while applyToParameters ends the
		// current edit unconditionally.
		if (getWorkspace().undoEnabled())
			getWorkspace().getUndoMgr().endCurrentEdit();
		getPerspective().notifyAppliedToParameters(selectedParameters);
	}

	/** Revert to the sample's current transform for this parameter */
	public void reset() {
		// If the sample no longer has the parameter, nothing changes. Otherwise a clone is taken
		// so that later edits do not alter the sample's transform.
		Sample sample = fNode.getSample();
		GParameter param = sample.getParameter(getParameter().getIdentifier());
		if (param != null) {
			setTransform(param.getTransform().clone(), false);
			notifyTransformChanged();
		}
	}

	/** Return parameters that would logically be subject to the same rules as this parameter */
	public static List<ParameterID> getLikeParameters(Sample sample, GParameter param) {
		// Parameters fall into three groups: fluorescence, non-fluorescence time, and
		// non-fluorescence non-time. For a scatter parameter the result is every non-fluorescence
		// parameter that is not time.
		List<ParameterID> like = new ArrayList<ParameterID>();
		boolean fl = param.isFluorescenceParameter();
		boolean t = param.isTime();
		for (GParameter p : sample) {
			if (fl) {
				if (p.isFluorescenceParameter())
					like.add(p.getIdentifier());
			} else {
				if (!p.isFluorescenceParameter()) {
					if (t) {
						if (p.isTime())
							like.add(p.getIdentifier());
					} else {
						if (!p.isTime())
							like.add(p.getIdentifier());
					}
				}
			}
		}
		return like;
	}

	/**
	 * Apply the transform to the given parameters and notify the affected samples.
	 * With allSamples, derived and time parameters are also changed in every sample.
	 */
	protected void applyToParameters(Sample sample, List<ParameterID> ids, boolean allSamples) {
		// An empty list sends no notifications and ends no undo edit.
		if (ids.isEmpty())
			return;
		Workspace workspace = getWorkspace();
		Transform transform = getTransform();
		boolean originalChanged = false;
		List<String> canceled = new ArrayList<String>();
		List<String> msgNames = new ArrayList<String>(ids.size());
		for (ParameterID pid : ids) {
			GParameter parm = sample.getParameter(pid);
			if (parm == null)
				continue;
			// Each parameter gets its own clone. Only parameters whose setTransform reports true
			// are named in the notifications.
			boolean result = parm.setTransform(transform.clone(), false, true);
			if (result) {
				msgNames.add(parm.getName());
				// Changed derived and time parameters are collected by name so that allSamples can
				// copy the transform to them in every sample.
				if (parm.isDerived() || parm.isTime()) //include 'Time'
					canceled.add(parm.getName());
				// A non-local transform sets originalChanged, so every transformation-equivalent
				// sample is notified instead of only this one.
				if (!parm.isTransformationLocal())
					originalChanged = true;
			}
		}
		if (allSamples && !canceled.isEmpty()) {
			for (Sample sa : workspace.getSampleMgr().getSamples()) {
				for (String parmName : canceled) {
					// Calling addEventParameter first lets the getParameter lookup below find
					// "Event #" in samples that lack it.
					if ("Event #".equals(parmName))
						sa.addEventParameter();
					GParameter parm = sa.getParameter(parmName);
					if (parm != null) {
						// Each sample gets its own clone of the transform.
						parm.setTransform(transform.clone());
						// A sample is notified once for each listed parameter it has, each time
						// with the whole list.
						sa.notifyTransformationChanged(canceled);
					}
				}
			}
		}
		if (originalChanged) {
			Iterator originalSamples = workspace.getSampleMgr().getTransformationEquivalentSamples(sample).iterator();
			while (originalSamples.hasNext())
				((Sample) originalSamples.next()).notifyTransformationChanged(msgNames);
		} else {
			sample.notifyTransformationChanged(msgNames);
		}
		// Ends the current undo edit whether or not anything changed.
		workspace.getUndoMgr().endCurrentEdit();
	}

	/**
	 * Move to the next or previous transformation-equivalent sibling node that has this parameter
	 */
	public void moveToSibling(int incr) {
		Sample s = getSample();
		GParameter p = s.getParameter(getParameter().getName());
		// The edited parameter must exist by name in the current sample, or there is nothing to
		// move between.
		if (p == null)
			return;
		WSSampleMgr sampleMgr = getWorkspace().getSampleMgr();
		int nSamples = sampleMgr.getSampleCount();
		GraphNode sib = null;
		// Only samples that are transformation-equivalent to the current one qualify as a
		// destination.
		Set<Object> sampleIDs = new HashSet<Object>(sampleMgr.getTransformationEquivalentSamples(getSample()).getIDs());

		GraphNode n = fNode;
		// The loop makes at most nSamples steps. Each step starts from the previous node, in the
		// direction given by incr, and is limited to nodes having this parameter name. Nodes
		// without a sample are skipped.
		for (int i = 0; i < nSamples; i++) {
			n = fNode.getWorkspace().getNodeMgr().getSibling(n, Arrays.asList(getParameter().getName()), incr);
			if (n == null || n == fNode)
				return; //walked all the way around to the original
			Sample s2 = n.getSample();
			if (s2 == null)
				continue;
			if (sampleIDs.contains(s2.getSampleID())) {
				sib = n;
				break;
			}
		}
		if (sib != null) {
			s = sib.getSample();
			p = s.getParameter(getParameter().getIdentifier());
			if (p == null)
				return;
			// initialize keeps the current transform, and then the overload that takes the node is
			// called.
			initialize(s, p);
			moveToSibling(sib);
		}
	}

	public void syncTransformTypeFromUI() {
		// The transform of the type chosen in the scale panel replaces the edited one.
		setTransform(getTransformOfType(getPerspective().getScalePanel().getTransformType()), false);
		notifyTransformChanged();
	}

	public Action getAction(Class c) {
		return null;
	}

	public void extract(boolean resolveUndoPossibility) {
		// The node's graph spec is saved before super.extract and restored afterwards, so extract
		// does not leave a changed spec on the node.
		GraphSpec spec = fNode.getGraphSpec();
		super.extract(resolveUndoPossibility);
		fNode.setGraphSpec(spec);
	}
}
