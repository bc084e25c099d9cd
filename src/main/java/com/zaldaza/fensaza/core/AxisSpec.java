/*
 * Describes one chart axis. It holds the dimension, parameter name, label, numeric range, scaling
 * mode and an optional transform. For population statistics it also holds a parameter-set name,
 * statistic and population path. It round-trips through an Axis XML element: setElement reads what
 * getElement writes, except that the set-info attributes can be omitted on write. The pivot flag
 * changes how axis names are normalized, so it must be set before setAxisName is called.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.engine.EngineUtil;
import com.zaldaza.fensaza.charting.dialogs.YAxisPanel;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.xml.SElement;


public class AxisSpec {
    private String fDimension; // "x" or "y"
    private String fAxisName;
    private Range fRange = new Range(0, 0);
    private YAxisPanel.YScaleType fAutoScaling; // null = auto; "manual" or "auto"
    private String fLabel;
    private Transform fTransform;
    /**
     * When true, setAxisName treats the name as a population path rather than a parameter name.
     */
    protected boolean fPivot = false;

    // for population stats
    private String fParameterOrSetName = "";
    private String fParameterSetStatistic = "";
    private String fPopulationPath = "";

    public boolean isPivot() {
        return fPivot;
    }

    public void setPivot(boolean pivot) {
        fPivot = pivot;
    }

    public String getParameterOrSetName() {
        return fParameterOrSetName;
    }

    public void setParameterOrSetName(String parameterOrSetName) {
        fParameterOrSetName = parameterOrSetName;
    }

    public String getParameterSetStatistic() {
        return fParameterSetStatistic;
    }

    public void setParameterSetStatistic(String parameterSetStatistic) {
        fParameterSetStatistic = parameterSetStatistic;
    }

    public String getPopulationPath() {
        return fPopulationPath;
    }

    public void setPopulationPath(String populationPath) {
        fPopulationPath = populationPath;
    }

    public AxisSpec(boolean isX) {
        fDimension = isX ? "x" : "y";
    }

    public AxisSpec(AxisSpec fromAxis) {
        fDimension = fromAxis.getDimension();
        fAxisName = fromAxis.getAxisName();
        fAutoScaling = fromAxis.getAutoScaling();
        fLabel = fromAxis.getLabel();
        // The range is copied into a new Range, so later setMin/setMax on either spec do not
        // affect the other. The transform reference, by contrast, is shared.
        fRange = new Range(fromAxis.getMin(), fromAxis.getMax());
        fPivot = fromAxis.isPivot();
        fTransform = fromAxis.getTransform();
        fLabel = fromAxis.getLabel();
        fParameterOrSetName = fromAxis.getParameterOrSetName();
        fParameterSetStatistic = fromAxis.getParameterSetStatistic();
        fPopulationPath = fromAxis.getPopulationPath();
    }

    public AxisSpec(SElement el, boolean isX) {
        // Dimension is provisionally "x" here and then replaced by the dimension attribute read in
        // setElement.
        this(true);

        setElement(el, isX);
    }

    @SuppressWarnings("unchecked")
    public void setElement(SElement el, boolean isX) {
        setDimension(el.getString("dimension"));
        // setAxisName runs before setLabel because a changed name clears the label. The reverse
        // order would lose the label just read.
        setAxisName(el.getString("name"));
        setLabel(el.getString("label"));
        // Absent bounds default to 0 and 100.
        setRange(el.getDouble("min", 0), el.getDouble("max", 100));
        setAutoScaling(YAxisPanel.YScaleType.fromString(el.getString("auto")));
        // The population-stat attributes keep their current values when missing from the element.
        fParameterOrSetName = el.getString("parameterSet", fParameterOrSetName);
        fParameterSetStatistic = el.getString("parmStatistic", fParameterSetStatistic);
        fPopulationPath = el.getString("populationPath", fPopulationPath);

        // Only the first child whose name starts with "transforms:" becomes the transform. Without
        // such a child, fTransform is left unchanged.
        for (SElement child : el.getChildren()) {
            if (child.getName().startsWith("transforms:")) {
                fTransform = Transform.createTransform(child);
                break;
            }
        }
    }

    public SElement getElement(Sample objSample, boolean omitSetInfo) {
        SElement el = new SElement("Axis");

        el.setString("dimension", fDimension);
        el.setString("name", fAxisName);
        el.setString("label", fLabel);
        if (!omitSetInfo) {
            el.setString("parameterSet", fParameterOrSetName);
            el.setString("parmStatistic", fParameterSetStatistic);
            el.setString("populationPath", fPopulationPath);
        }
        // getAutoScaling maps null to AUTO, so the auto key is written even when no scaling was
        // set. Min and max are only written for manual scaling, since auto axes recompute their
        // range.
        if (getAutoScaling() != null) {
            el.setString("auto", getAutoScaling().getKey());

            if (!isAuto()) {
                el.setDouble("min", fRange.getMin());
                el.setDouble("max", fRange.getMax());
            }
        }

        if (fTransform != null) {
            el.addContent(fTransform.getElement(fAxisName));
        }

        return el;
    }

    public String getAxisName() {
        return fAxisName == null ? "" : fAxisName;
    }

    public void setAxisName(String axisName) {
        // names may come in with some formatting characters
        String normName = axisName;
        // In pivot mode the trimmed, XML-friendly name doubles as the population path. Otherwise
        // the name goes through the parameter-name normalization.
        if (fPivot) {
            normName = EngineUtil.makeXMLFriendly(normName != null ? normName.trim() : null, true);
            fPopulationPath = normName;
        } else {
            normName = GParameter.normalizeName(axisName, false, null);
        }

        // Setting the same normalized name again returns early and keeps the current label. A
        // different name clears the label so a stale one is not shown.
        if (StringUtil.areEqual(normName, fAxisName)) return;

        fAxisName = normName;
        setLabel(null);
    }

    public ParameterID getAxisParameter() {
        return new ParameterID(fAxisName);
    }

    public void setAxisParameter(ParameterID param) {
        setAxisName(param.getName());
    }

    /**
     * Returns the live Range object, so callers that mutate it change this spec's bounds.
     */
    public Range getRange() {
        return fRange;
    }

    public void setRange(double min, double max) {
        fRange = new Range(min, max);
    }

    public void setRange(Range range) {
        setRange(range.getMin(), range.getMax());
    }

    public YAxisPanel.YScaleType getAutoScaling() {
        return fAutoScaling == null ? YAxisPanel.YScaleType.AUTO : fAutoScaling;
    }

    public boolean isAuto() {
        // a null scaling counts as auto
        return getAutoScaling() != YAxisPanel.YScaleType.MANUAL;
    }

    public void setAutoScaling(YAxisPanel.YScaleType autoScaling) {
        fAutoScaling = autoScaling;
    }

    public String getLabel() {
        return fLabel;
    }

    public void setLabel(String label) {
        fLabel = label;
    }

    public String getDimension() {
        return fDimension;
    }

    public void setDimension(String dimension) {
        fDimension = dimension;
    }

    public Transform getTransform() {
        return fTransform;
    }

    public void setTransform(Transform transform) {
        fTransform = transform;
    }

    /**
     * Range, transform, pivot flag and population-stat fields are not compared, so two specs
     * differing only in bounds count as equal.
     */
    public boolean equals(AxisSpec spec) {
        if (!StringUtil.areEqual(fAxisName, spec.getAxisName())) return false;
        if (!StringUtil.areEqual(getAutoScaling(), spec.getAutoScaling())) return false;
        if (!StringUtil.areEqual(fDimension, spec.getDimension())) return false;
        if (!StringUtil.areEqual(fLabel, spec.getLabel())) return false;

        return true;
    }

    public double getMin() {
        return fRange.getMin();
    }

    public double getMax() {
        return fRange.getMax();
    }

    /**
     * Unlike setRange, which installs a new Range, this and setMax modify the existing Range
     * object in place.
     */
    public void setMin(double min) {
        fRange.setMin(min);
    }

    public void setMax(double max) {
        fRange.setMax(max);
    }

    public void set(Range other) {
        fRange.set(other);
    }

    @Override
    public String toString() {
        // A name "FSC-A" with label "Forward" gives "FSC-A(Forward)". When the name is empty, the
        // range text follows after two spaces.
        String val = StringUtil.isEmpty(fAxisName) ? "" : fAxisName;
        if (!StringUtil.isEmpty(fLabel)) {
            val += "(" + fLabel + ")";
        }
        if (StringUtil.isEmpty(fAxisName)) {
            val += "  " + fRange.toString();
        }
        return val;
    }
}
