package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.charting.dialogs.YAxisPanel;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.xml.SElement;

/**
 * Stores/serializes Axis and scaling information that <code>Plot</code>s must
 * maintain.
 */
public class AxisSpec {
	private String fDimension;
	private String fAxisName;
	private YAxisPanel.YScaleType fAutoScaling;
	private String fLabel;
	private Range fRange = new Range(0, 0);
	private Transform fTransform;

	public AxisSpec(boolean x) {
		fDimension = x ? "x" : "y";
	}

	public AxisSpec(AxisSpec clone) {
		fDimension = clone.getDimension();
		fAxisName = clone.getAxisName();
		fAutoScaling = clone.getAutoScaling();
		fLabel = clone.getLabel();
		fRange = new Range(clone.getMin(), clone.getMax());
	}

	public AxisSpec(SElement elem) {
		this(true);
		setElement(elem);
	}

	/**
	 * Restores attributes of this <code>AxisSpec</code> from a
	 * <code>SElement</code>.
	 */
	public void setElement(SElement elem) {
		// A missing min or max falls back to 0 or 100. These values only matter when scaling is
		// manual.
		setDimension(elem.getString("dimension"));
		setAxisName(elem.getString("name"));
		setLabel(elem.getString("label"));
		setRange(elem.getDouble("min", 0), elem.getDouble("max", 100));
		setAutoScaling(YAxisPanel.YScaleType.fromString(elem.getString("auto")));
	}

	/**
	 * Returns a <code>SElement</code> representation of this
	 * <code>AxisSpec</code>.
	 */
	public SElement getElement(Sample s) {
		SElement elem = new SElement("Axis");
		elem.setString("dimension", fDimension);
		elem.setString("name", fAxisName);
		elem.setString("label", fLabel);
		if (getAutoScaling() != null) {
			elem.setString("auto", getAutoScaling().getKey());
			// Min and max are written only for manual scaling, because auto ranges are recomputed.
			if (!isAuto()) {
				elem.setDouble("min", fRange.getMin());
				elem.setDouble("max", fRange.getMax());
			}
		}
		return elem;
	}

	/**
	 * @return {@link #fAxisName} or empty string<code>""</code> if
	 *         {@link #fAxisName} == null. Unchecked for parameter existence.
	 */
	public String getAxisName() {
		return fAxisName == null ? "" : fAxisName;
	}

	/**
	 * Unchecked for parameter existence. The name is normalized first; the
	 * label is cleared when the name changes.
	 */
	public void setAxisName(String name) {
		// The name is normalized before comparing, so a differently written form of the same name
		// does not clear the label.
		name = GParameter.normalizeName(name,false,null);
		if (StringUtil.areEqual(name, fAxisName)) {
			return;
		}

		fAxisName = name;
		// A label belongs to one parameter, so choosing a different axis parameter drops it.
		setLabel((String) null);
	}

	public ParameterID getAxisParameter() {
		return new ParameterID(fAxisName);
	}

	public void setAxisParameter(ParameterID id) {
		setAxisName(id.getName());
	}

	/**
	 * Returns the current range for the axis.
	 */
	public Range getRange() {
		return fRange;
	}

	/**
	 * Sets the range for the axis.
	 */
	public void setRange(double min, double max) {
		fRange = new Range(min, max);
	}

	/**
	 * Sets the range for the axis, given a Range.
	 */
	public void setRange(Range range) {
		setRange(range.getMin(), range.getMax());
	}

	/**
	 * Return the auto-scale setting.
	 */
	public YAxisPanel.YScaleType getAutoScaling() {
		// Never returns null: an unset value reads as AUTO, both in isAuto and in serialization.
		return fAutoScaling == null ? YAxisPanel.YScaleType.AUTO : fAutoScaling;
	}

	/**
	 * Convenience method. Returns false if auto-scaling is set to manual.
	 */
	public boolean isAuto() {
		// Every scale type other than MANUAL counts as automatic.
		return getAutoScaling() != YAxisPanel.YScaleType.MANUAL;
	}

	/**
	 * Sets the auto-scaling setting.
	 */
	public void setAutoScaling(YAxisPanel.YScaleType b) {
		fAutoScaling = b;
	}

	/**
	 * An alternative to {@link ParameterID#getName()} for labelling the axis.
	 */
	public String getLabel() {
		return fLabel;
	}

	/**
	 * An alternative to {@link ParameterID#getName()} for labelling the axis.
	 */
	public void setLabel(String label) {
		fLabel = label;
	}

	/**
	 * @return <code>x</code> or <code>y</code>
	 */
	public String getDimension() {
		return fDimension;
	}

	/**
	 * @see #getDimension()
	 */
	public void setDimension(String x) {
		fDimension = x;
	}

	public Transform getTransform() {
		return fTransform;
	}

	public void setTransform(Transform t) {
		fTransform = t;
	}

	public boolean equals(AxisSpec other) {
		if (!StringUtil.areEqual(fAxisName, other.getAxisName())) {
			return false;
		}
		if (!StringUtil.areEqual(getAutoScaling(), other.getAutoScaling())) {
			return false;
		}
		if (!StringUtil.areEqual(fDimension, other.getDimension())) {
			return false;
		}
		if (!StringUtil.areEqual(fLabel, other.getLabel())) {
			return false;
		}
		return true;
	}

	// Callbacks to the Range

	public double getMin() {
		return fRange.getMin();
	}

	public double getMax() {
		return fRange.getMax();
	}

	/**
	 * These change the current Range object in place. setRange replaces it with a new one.
	 */
	public void setMin(double min) {
		fRange.setMin(min);
	}

	public void setMax(double max) {
		fRange.setMax(max);
	}

	public void set(Range range) {
		fRange.set(range);
	}

	@Override
	public String toString() {
		String s = StringUtil.isEmpty(fAxisName) ? "" : fAxisName;
		if (!StringUtil.isEmpty(fLabel)) {
			s += "(" + fLabel + ")";
		}
		// The range is shown only when no axis name is set.
		if (StringUtil.isEmpty(fAxisName)) {
			s += "  " + fRange.toString();
		}
		return s;
	}
}
