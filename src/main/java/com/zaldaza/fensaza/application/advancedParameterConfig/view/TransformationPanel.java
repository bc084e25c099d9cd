/*
 * Shows and edits the selected `Rule`'s transform in an embedded parameter-transform graph. It
 * works on one parameter at a time: the first of the parameters that `rules.get` matches for the
 * rule in the sample, with any preferred parameter moved to the front, or a "None" placeholder
 * when nothing matches. `setRule` and `setRules` swap listeners and rebuild the view, while
 * "revalidateRule" events go through a 200 ms one-shot timer. `refresh` takes the transform from a
 * per-parameter cache filled by `ParameterTransform.getTransforms` and installs it with
 * `adjusting` set. Graph edits return through `notifyTransformChanged`, which stores a clone of
 * the controller's transform into the rule and then reloads the transform for the parameter shown.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.view;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.ParameterTransform;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.Rule;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.Rules;
import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterGraphPanel;
import com.zaldaza.fensaza.application.derivedparameters.ParameterTransformController;
import com.zaldaza.fensaza.application.derivedparameters.ParameterTransformPerspective;
import com.zaldaza.fensaza.application.derivedparameters.ScalePanel;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.CustomParameter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Graphable;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

@SuppressWarnings("serial")
public class TransformationPanel extends JPanel implements PropertyChangeListener, IDisposable {
	private Rule rule;
	private Rules rules;
	private Sample sample;
	private CustomParameterTransformController parameterTransformController;
	private JLabel infoLabel;
	
	private GParameter preferredParameter;

	/**
	 * This is a Swing timer, so `refresh(true)` runs on the event thread and rebuilds the cache
	 * every time it fires.
	 */
	Timer refreshTimer = new Timer(200, e -> {
		refresh(true);
	});

	public TransformationPanel(Sample sample) {
		this.sample = sample;
		initialize();
		
		// One-shot: each `restart` resets the 200 ms delay, so a burst of "revalidateRule" events
		// less than 200 ms apart causes a single refresh after the last one.
		refreshTimer.setRepeats(false);
	}
	
	class CustomParameterTransformController extends ParameterTransformController {
		/**
		 * `adjusting` is true while the panel itself pushes a parameter or transform into the
		 * controller; during that time `notifyTransformChanged` does not write into the rule.
		 */
		public boolean adjusting = false;

		protected CustomParameterTransformController(Sample testSample) {
			super(testSample);
		}

		public CustomParameterTransformController(Sample sample, GParameter parameter) {
			super(sample, parameter);
		}

		@Override public void setWindowTitle(String title) {
		}

		@Override public void propertyChange(PropertyChangeEvent evt) {
			String propertyName = evt.getPropertyName();

			// Sample transformation-change events are dropped here and never reach the base
			// handler.
			if (WSPropertyChange.SAMPLE_TRANSFORMATION_CHANGED.match(propertyName)) {
				return;
			}
			super.propertyChange(evt);
		}

		@Override public void setParameter(Graphable p) {
			super.setParameter(p);

			// The graph's axis is pointed at the new parameter's identifier before any transform
			// is stored.
			getGraphSpec().getAxis(true).setAxisParameter(p.getIdentifier());
			// With no rule there is nowhere to store the transform, and `notifyTransformChanged`
			// reads the rule, so it is skipped.
			if (TransformationPanel.this.getRule() != null) {
				notifyTransformChanged();
			}
		}

		public ParameterTransform getParameterTransform() {
			return TransformationPanel.this.rule != null ? TransformationPanel.this.rule.getParameterTransform() : null;
		}
		@Override public void doEval() {
			// For the "None" placeholder no evaluation is done; only the graph and perspective are
			// redrawn.
			if (getXParm() instanceof GParameterNone) {
				getGraphPanel().repaint();
				getPerspective().inval();
				return;
			}
			super.doEval();
		}

		@Override public void initialize(Sample inSample, Graphable param) {
			super.initialize(inSample, param);
		}

		@Override public FJFrame getJFrame() {
			return (FJFrame) WindowManager.getWindow(getPerspective());
		}

		@Override protected void notifyTransformChanged() {
			// When `adjusting` is already set, either by `refresh` or by an outer call of this
			// method, nothing is stored and only the base notification runs.
			if (!adjusting) {
				try {
					adjusting = true;
					Rule rule = TransformationPanel.this.getRule();
					ParameterTransform parameterTransform = rule.getParameterTransform();
					// The rule receives a clone rather than the controller's own instance.
					parameterTransform.setTransform(getTransform().clone());

					// Passing true clears the cache, so the transform is recomputed from the rule
					// just updated, for the parameter now first in the preferred list.
					Transform transform = TransformationPanel.this.getTransform(true);
					setTransform(transform, false);
				} finally {
					adjusting = false;
				}
			}
			// The base notification runs on every call, whether or not the rule was updated.
			super.notifyTransformChanged();
		}

		@Override public void createPerspective() {
			// This perspective has no sidebar, header or footer. Its option panel set is a
			// `CustomParameterOptionPanelSet`, which `getScalePanel`, `inval` and `initState` cast
			// back to.
			fGraphPerspective = new ParameterTransformPerspective(this, fNode.getSample()) {
				@Override public void makeGraph() {
					fGraph = new DerivedParameterGraphPanel((ParameterTransformController) fController);
					fGraph.initComponents(getParameterController().getGraphSpec());
				}

				@Override protected boolean useSidebar() {
					return false;
				}

				@Override protected void makeHeader() {
				}

				@Override public void makeFooter() {
				}

				@Override public ScalePanel getScalePanel() {
					return ((CustomParameterOptionPanelSet) getOptionPanelSet()).getScalePanel();
				}

				@Override public void makeOptionPanel() {
					setOptionPanelSet(new CustomParameterOptionPanelSet(this, (CustomParameterTransformController) getParameterController()));
				}

				@Override public void inval() {
					// This relabels the axis for the current X parameter and reinstalls the
					// controller's transform into the option panel before adjusting and
					// repainting.
					GParameter parm = getController().getXParm();
					((DerivedParameterGraphPanel) getGraph()).getGraphSpec().setAxisName(parm.getName(), true);
					fAxisLabel.setText(parm.getPresentationString());
					((CustomParameterOptionPanelSet) getOptionPanelSet()).installTransform(getTransform(), false);
					adjust();
					repaint();
				}
			};
			fGraphPerspective.init();
		}
	}
	
	private void initialize() {
		// A placeholder parameter whose transform is a new `LinearTransform` on every call, so the
		// controller can build its perspective before any rule is set.
		GParameter param = new GParameter("Example") {
			@Override
			public Transform getTransform() {
				return new LinearTransform(this);
			}
		};
		param.setSample(sample);

		infoLabel = new JLabel();
		parameterTransformController = new CustomParameterTransformController(sample, param);
		parameterTransformController.makeActionManager();
		parameterTransformController.getActionManager().createActions();

		parameterTransformController.createPerspective();
		setLayout(new BorderLayout());
		// The info label sits above the graph and is hidden whenever a rule is shown.
		add(infoLabel, "North");
		add(parameterTransformController.getPerspective(), "Center");
	}
	
	public Rule getRule() {
		return rule;
	}
	
	public void setPreferredParameter(GParameter parameter) {
		if (preferredParameter != parameter) { 
			preferredParameter = parameter;
			// The view refreshes only when the new preference is among the rule's matched
			// parameters. `refresh(false)` keeps the cache, so switching among those parameters
			// reuses their transforms.
			if (preferredParameter != null && rule != null && rules != null) {
				if (rules.get(rule, sample.getParameters(true)).contains(preferredParameter)) {
					refresh(false);
				}
			}
		}
	}

	protected GParameter[] getPreferredParameters() {
		List<GParameter> tmp = new ArrayList<GParameter>();
		if (rule != null && rules != null) {
			tmp.addAll(rules.get(rule, sample.getParameters(true)));
			// The preferred parameter is moved to the front: matches [A, B, C] with preference C
			// become [C, A, B].
			if (preferredParameter != null && tmp.contains(preferredParameter)) {
				tmp.remove(preferredParameter);
				tmp.add(0, preferredParameter);
			}
		}
		// The array is never empty, so callers can always read element 0.
		if (tmp.size() == 0) {
			tmp.add(new GParameterNone(sample));
		}
		return tmp.toArray(new GParameter[0]);
	}

	public static class GParameterNone extends CustomParameter {
		public GParameterNone(Sample s) {
			super("None", true);

			setSample(s);
		}
	}

	public void setRule(Rule rule) {
		if (this.rule != rule) {
			if (this.rule != null) {
				this.rule.removePropertyChangeListener(this);
			}
			this.rule = rule;
			if (this.rule != null) {
				this.rule.addPropertyChangeListener(this);
			}
			// This refreshes even when the new rule is null, which swaps the graph for the "No
			// rule selected" label.
			refresh(true);
		}
	}

	public void setRules(Rules rules) {
		if (this.rules != rules) {
			if (this.rules != null) {
				this.rules.removePropertyChangeListener(this);
			}
			this.rules = rules;
			if (this.rules != null) {
				this.rules.addPropertyChangeListener(this);
			}
			refresh(true);
		}
	}
	
	/**
	 * Maps each parameter of the current preferred array to the transform `getTransforms` returned
	 * for it; a miss clears and refills the whole map.
	 */
	private Map<GParameter, Transform> cache = new HashMap<>();

	private Transform getTransform(boolean invalidate) {
		GParameter[] preferredParameters = getPreferredParameters();
		return getTransform(preferredParameters, invalidate);
	}
	private Transform getTransform(GParameter[] preferredParameters, boolean invalidate) {
		return getTransform(invalidate, preferredParameters[0], preferredParameters);
	}
	private Transform getTransform(boolean invalidate, GParameter g, GParameter[] preferredParameters) {
		// On a miss, or with `invalidate`, the cache is rebuilt for the whole array in one call
		// and then looked up again without invalidation.
		if (invalidate) {
			cache.clear();
		}
		if (cache.containsKey(g)) {
			return cache.get(g);
		} else {
			cache.clear();
			// The result is matched by position: `transforms[i]` belongs to
			// `preferredParameters[i]`, and null entries are not cached.
			Transform[] transforms = rule.getParameterTransform().getTransforms(0, preferredParameters);
			for (int i = 0; i < transforms.length; ++i) {
				if (transforms[i] != null) {
					cache.put(preferredParameters[i], transforms[i]);
				}
			}

			return getTransform(false, g, preferredParameters);
		}
	}
	private void refresh(boolean invalidate) {
		if (rule != null) {
			GParameter[] preferredParameters = getPreferredParameters();
			infoLabel.setVisible(false);
			parameterTransformController.getPerspective().setVisible(true);

			Transform transform = getTransform(preferredParameters, invalidate);
			
			// A `CustomParameter`, the "None" placeholder included, is used directly; any other
			// parameter is wrapped, so the transform is set on the wrapper.
			CustomParameter wrapper = preferredParameters[0] instanceof CustomParameter ?
					(CustomParameter) preferredParameters[0] : new CustomParameter(preferredParameters[0], true);

			wrapper.setTransform(transform, false, false);

			try {
				// With `adjusting` set, the `notifyTransformChanged` triggered by `setParameter`
				// does not copy the displayed transform back into the rule.
				parameterTransformController.adjusting = true;
				parameterTransformController.setParameter(wrapper);
			} finally {
				parameterTransformController.adjusting = false;
			}
		} else {
			infoLabel.setText("No rule selected");
			infoLabel.setVisible(true);
			parameterTransformController.getPerspective().setVisible(false);
		}
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		switch (evt.getPropertyName()) {
		// This panel listens to both the rule and the rules, but only "revalidateRule" is acted
		// on, whichever of them fires it.
		case "revalidateRule":
			refreshTimer.restart();
			break;
		}
	}

	@Override
	public void dispose() {
		if (rule != null) {
			rule.removePropertyChangeListener(this);
			rule = null;
		}
		if (rules != null) {
			rules.removePropertyChangeListener(this);
			rules = null;
		}
	}

	public void initState() {
		// This cast relies on `makeOptionPanel` having installed a
		// `CustomParameterOptionPanelSet`; the method then expands its scale panel and transform
		// slider box.
		CustomParameterOptionPanelSet customParameterOptionPanelSet = (CustomParameterOptionPanelSet)
				parameterTransformController.getPerspective().getOptionPanelSet();

		customParameterOptionPanelSet.getScalePanel().setCollapsed(false);
		customParameterOptionPanelSet.getTransformSliderBox().setCollapsed(false);
	}
}
