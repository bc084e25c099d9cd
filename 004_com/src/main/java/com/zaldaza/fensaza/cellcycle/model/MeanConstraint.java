/*
 * Models the constraint on a peak's mean in one of three forms: a fixed Range, a Ratio to another
 * peak's mean, or Unconstrained. Range and Ratio serialize to an SElement named "Range" or
 * "Ratio", and create rebuilds them from a parent element holding that child. isRange, isRatio and
 * isUnconstrained let callers choose a form without instanceof, and the Unconstrained element is
 * null.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

public abstract class MeanConstraint implements TextPresentable {
    public abstract SElement getElement();

    public boolean isRatio() {
        return false;
    }

    public boolean isRange() {
        return false;
    }

    /**
     * Only Range and Ratio come back from here; a parent without a child, or with any other tag,
     * gives null rather than Unconstrained.
     */
    public static MeanConstraint create(SElement element) {
        SElement inner = element.getChild();
        if (inner == null) {
            return null;
        }
        if ("Ratio".equals(inner.getName())) {
            // Expect a single child
            return new Ratio(inner);
        } else if ("Range".equals(inner.getName())) {
            return new Range(inner);
        }
        return null;
    }

    public abstract boolean equals(Object o);

    public boolean isUnconstrained() {
        return false;
    }

    public static class Range extends MeanConstraint {
        public static final DictKey KEY = new DictKey("cc.constraint.mean.range");
        private final double min;
        private final double max;

        /**
         * The bounds are stored as given, with no check that min is at most max.
         */
        public Range(double min, double max) {
            super();
            this.min = min;
            this.max = max;
        }

        public Range(SElement elt) {
            this.min = elt.getDouble("min");
            this.max = elt.getDouble("max");
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Range)) {
                return false;
            }
            Range r = (Range) o;
            // Both bounds must match exactly under double ==.
            return getMin() == r.getMin() && getMax() == r.getMax();
        }

        @Override
        public boolean isRange() {
            return true;
        }

        @Override
        public SElement getElement() {
            SElement elt = new SElement("Range");
            elt.setDouble("min", min);
            elt.setDouble("max", max);
            return elt;
        }

        public double getMin() {
            return min;
        }

        public double getMax() {
            return max;
        }

        @Override
        public String getPresentationString() {
            // The text is a fixed dictionary entry that does not show the bounds.
            return KEY.lookup();
        }
    }

    public static class Ratio extends MeanConstraint {
        public static final FormatKey KEY = new FormatKey("cc.constraint.mean.ratio");
        private final int targetPeakID;
        private final double coeff;

        public Ratio(int targetPeakID, double coeff) {
            super();
            this.targetPeakID = targetPeakID;
            this.coeff = coeff;
        }

        public Ratio(SElement elt) {
            this.targetPeakID = elt.getInt("peak");
            this.coeff = elt.getDouble("coefficient");
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Ratio)) {
                return false;
            }
            Ratio ratio = (Ratio) o;
            // Equal only when both the peak ID and the coefficient match exactly.
            return getTargetPeakID() == ratio.getTargetPeakID() && getCoeff() == ratio.getCoeff();
        }

        @Override
        public boolean isRatio() {
            return true;
        }

        @Override
        public SElement getElement() {
            SElement elt = new SElement("Ratio");
            elt.setInt("peak", getTargetPeakID());
            elt.setDouble("coefficient", getCoeff());
            return elt;
        }

        public int getTargetPeakID() {
            return targetPeakID;
        }

        public double getCoeff() {
            return coeff;
        }

        /**
         * Returns a new Ratio with the same peak, so Ratio(1, 2.0).withCoeff(1.9) gives Ratio(1,
         * 1.9) and leaves the original unchanged.
         */
        public Ratio withCoeff(double val) {
            return new Ratio(getTargetPeakID(), val);
        }

        @Override
        public String getPresentationString() {
            // Formats only the target peak ID, not the coefficient.
            return KEY.format(getTargetPeakID());
        }
    }


    public static class Unconstrained extends MeanConstraint {
        public static final DictKey KEY = new DictKey("cc.constraint.mean.unconstrained");

        @Override
        public SElement getElement() {
            // you should never use this without checking isUnconstrained first
            return null;
        }

        @Override
        public String getPresentationString() {
            return KEY.lookup();
        }

        @Override
        public boolean equals(Object o) {
            // Every Unconstrained instance equals every other.
            return o instanceof Unconstrained;
        }

        @Override
        public boolean isUnconstrained() {
            return true;
        }
    }
}
