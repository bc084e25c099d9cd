package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.xml.SElement;

/**
 * Fix type, bounds and pinned value for one peak parameter.
 */
public class PeakSpec {
    private int fFixType;
    private Range fBounds;
    private double fValue;

    public PeakSpec() {
        fFixType = 0;
        fValue = 0d;
        fBounds = new Range(0d, 0d);
    }

    /**
     * A parse failure is swallowed, leaving fields at their default or partial values; fBounds may
     * then be null, and stateToElement would throw.
     */
    public PeakSpec(SElement elem) {
        try {
            fFixType = elem.getInt("type");
            fValue = elem.getDouble("value");
            fBounds = new Range(elem.getChild("Range"));
        } catch (Exception ex) {
        }
    }

    // a fix type of 0 means the peak is free
    public boolean isConstrained() {
        return fFixType != 0;
    }

    /**
     * @return int fixType of the peak
     */
    public int getFixType() {
        return fFixType;
    }

    /**
     * @return Range peak bounds
     */
    public Range getRange() {
        return fBounds;
    }

    /**
     * @return double pinned value for peak
     */
    public double getValue() {
        return fValue;
    }

    /**
     * @param fixType describes the peak bound
     */
    public void setFixType(int fixType) {
        fFixType = fixType;
    }

    /**
     * @param bounds set the Range bounds for the peak
     */
    public void setRange(Range bounds) {
        fBounds = bounds;
    }

    /**
     * @param pinnedValue sets the value for pinned peaks.
     */
    public void setValue(double pinnedValue) {
        fValue = pinnedValue;
    }

    public SElement stateToElement(String id) {
        SElement elem = new SElement("CCPeakParameters");
        elem.setAttribute("id", id);
        elem.setAttribute("type", Integer.toString(fFixType));
        elem.setAttribute("value", Double.toString(fValue));
        elem.addContent(fBounds.stateToElement());
        return elem;
    }

    /**
     * Values are compared only when the spec is constrained, so two free specs are equal whatever
     * their values; the bounds are never compared.
     */
    public boolean isSame(PeakSpec specTwo) {
        if (specTwo.getFixType() != this.getFixType()) {
            return false;
        } else if (specTwo.getFixType() != 0 && specTwo.getValue() != this.getValue()) {
            return false;
        }
        return true;
    }
}
