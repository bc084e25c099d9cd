/*
 * Base for observations derived from a sample, as opposed to parameters. It holds an identifier, a
 * transform always marked as an observation, group name and description, a normalized-data flag
 * and an optional column count. Instances come from an element, by copying another observation, or
 * through elementToState, which picks the subclass from the "type" attribute and then applies any
 * stored transform. getElement writes the shared attributes, then the subclass's, then a Transform
 * child.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.util.Collection;
import java.util.Collections;

public abstract class DerivedObservation implements DerivedGraphable {
	Sample sample;
	ParameterID fId;
	Transform fTransform;
	SElement fLegend;
	String fOGroup, fOGroupDescription;
	boolean fUseNormalizedData = true;
	Integer fNParams;

	public DerivedObservation(String name, SElement element) {
		fId = new ParameterID(name);
		fId.setIsParameter(false);
		double min = element.getDouble("minValue");
		// The range gets 30% headroom: a maxValue of 1000 becomes a linear maximum of 1300.
		double max = element.getDouble("maxValue") * 1.3;
		fTransform = new LinearTransform(min, max);
		fTransform.setObservation(true);
		fOGroup = element.getString("ogroup");
		fOGroupDescription = element.getString("ogroupdescription");
		fUseNormalizedData = element.getBool("useNormalizedData", true);
		// Without numCols, fNParams stays null and getNParams falls back to the sample's collected
		// parameter count.
		if (element.hasAttribute("numCols")) {
			fNParams = element.getInt("numCols");
		} else {
			fNParams = null;
		}
	}

	/**
	 * Creates a fresh transform of the same type with the base's min and max. The sample is not
	 * copied and stays null until setSample is called.
	 */
	public DerivedObservation(DerivedObservation base, String newName) {
		fId = new ParameterID(newName, null, false);
		fTransform = base.getTransform().getType().create(base);
		fTransform.setMin(base.getTransform().getMin());
		fTransform.setMax(base.getTransform().getMax());
		fTransform.setObservation(true);
		fOGroup = base.fOGroup;
		fOGroupDescription = base.fOGroupDescription;
		fUseNormalizedData = base.fUseNormalizedData;
		fNParams = base.fNParams;
	}

	public String toString() {
		return fId.getName();
	}

	public boolean isParameter() {
		return false;
	}

	public boolean isObservation() {
		return true;
	}

	public boolean isDerived() {
		return true;
	}

	public Workspace getWorkspace() {
		return sample == null ? null : (sample.getWorkspace());
	}

	public Sample getSample() {
		return sample;
	}

	public void setSample(Sample s) {
		sample = s;
	}

	public String getName() {
		return fId.getName();
	}

	public ParameterID getIdentifier() {
		return fId;
	}

	public String getOGroup() {
		return fOGroup;
	}

	public void setOGroup(String group) {
		fOGroup = group;
	}

	public String getOGroupDescription() {
		return fOGroupDescription;
	}

	public void setOGroupDescription(String desc) {
		fOGroupDescription = desc;
	}

	public int getNParams() {
		// The null fallback dereferences the sample, so it needs setSample first.
		return fNParams == null ? sample.getNCollectedParams() : fNParams;
	}

	protected void setParameterLegend(SElement el) {
		fLegend = el;
	}

	public SElement getParameterLegend() {
		return fLegend;
	}

	public Transform getTransform() {
		if (fTransform == null)
			return null;
		// Reading changes state. A linear transform with min -50 and showNeg off is reset to min 0
		// and then gets showNeg on; after that, a nonzero min is kept. A min of exactly 0 leaves
		// showNeg untouched.
		if (fTransform.isLinear() && fTransform.getMin() != 0) {
			// a linear transform with a nonzero minimum starts at 0 unless it
			// already shows negative values; afterwards it shows them
			if (!((LinearTransform) fTransform).isShowNeg()) {
				fTransform.setMin(0);
			}
			((LinearTransform) fTransform).setShowNeg(true);
		}
		return fTransform;
	}

	public boolean setTransform(Transform t) {
		return setTransform(t, true, false);
	}

	public boolean setTransform(Transform t, boolean notify, boolean undo) {
		// Ignores notify and undo and always returns true; subclasses add the notification and
		// undo handling.
		fTransform = t;
		fTransform.setObservation(true);
		return true;
	}

	public boolean isTransformationLocal() {
		return false;
	}

	public double getMax() {
		// Goes through getTransform, so the linear minimum adjustment applies here as well.
		return getTransform().getMax();
	}

	public double getMin() {
		return getTransform().getMin();
	}

	public double getRangeWidth() {
		return getTransform().getWidth();
	}

	public String getPresentationString() {
		return getName();
	}

	public SElement getElement() {
		return getElement(true);
	}

	public SElement getElement(boolean forSerialize) {
		SElement el = new SElement("DerivedObservation");
		el.setAttribute("name", getName());
		el.setAttribute("ogroup", fOGroup);
		el.setAttribute("ogroupdescription", fOGroupDescription);
		el.setBool("useNormalizedData", fUseNormalizedData);
		if (fNParams != null) {
			el.setInt("numCols", fNParams);
		}
		// Subclass attributes are written after the shared ones, and the Transform child is
		// appended last.
		setAttributes(el, forSerialize);
		addTransform(el);
		return el;
	}

	@Override
	public Collection<DerivedGraphable> getDerivedGraphableReferences(Sample sample) {
		return Collections.emptyList();
	}

	abstract void setAttributes(SElement el, boolean forSerialize);

	protected void addTransform(SElement el) {
		SElement transformEl = new SElement("Transform");
		el.addContent(transformEl);
		transformEl.addContent(getTransform().getElement(getName()));
	}

	public static DerivedObservation elementToState(SElement element) {
		if (element == null) {
			return null;
		}
		String name = element.getString("name");
		// The name always comes from the outer element; when a DerivedObservation child exists,
		// the type, formula and transform are read from that child.
		SElement child = element.getChild("DerivedObservation");
		if (child != null) {
			element = child;
		}
		SElement statsNode = child == null ? element : child;

		// backward compatibility: any other type with a formula is read as algebraic
		String type = element.getAttributeValue("type");
		String formula = statsNode.getString("formula");
		// Any type other than synthetic, analytic or txvector, including a missing one, becomes
		// algebraic when the formula is longer than two characters. For example, no type with
		// formula "a+b" gives algebraic.
		if (!"synthetic".equals(type) && !"analytic".equals(type) && !"txvector".equals(type) && formula.length() > 2) {
			type = "algebraic";
		}

		Transform t = null;
		SElement transformParent = statsNode.getChild("Transform");
		if (transformParent != null) {
			t = Transform.createTransform(transformParent.getChild());
		}
		DerivedObservation state = null;
		if ("algebraic".equals(type)) {
			state = new AlgebraicObservation(name, element);
		} else if ("analytic".equals(type)) {
			state = new AnalyticObservation(name, element);
		} else if ("synthetic".equals(type)) {
			state = new SyntheticObservation(name, element);
		} else if ("txvector".equals(type)) {
			state = new TranslationVector(name, element);
		} else {
			// An unknown type is logged and null is returned.
			Log.error("Unknown derived observation type: " + type);
		}
		if (state != null && t != null) {
			// The stored transform replaces the one that the subclass constructor built from
			// minValue and maxValue.
			state.setTransform(t, false, false);
		}
		return state;
	}

	public boolean isAlgebraic() {
		return false;
	}

	public boolean isAnalytic() {
		return false;
	}

	public boolean isSynthetic() {
		return false;
	}

	public boolean isTransient() {
		return false;
	}

	public boolean isTranslationVector() {
		return false;
	}

	public abstract String asFormula();

	/**
	 * These checks rely only on substrings of the name.
	 */
	public boolean isFoldChange() {
		return getName().contains("fold_change");
	}

	public boolean isPValue() {
		return getName().contains("p-value") || getName().contains("q-value");
	}

	public boolean isExpression() {
		// Calls asFormula, so this throws for subclasses that refuse it, such as
		// CustomObservation.
		return "Mean(Pop(0))".equals(asFormula());
	}
}
