/*
 * Models the constraint placed on a peak's CV in one of three forms: a fixed value (EqualsValue),
 * a multiple of another peak's CV (Ratio), or none (Unconstrained). EqualsValue and Ratio each
 * write themselves to an SElement named after their form, and create reads such an element back
 * once it is wrapped in a parent. Callers dispatch on isEquals, isRatio and isUnconstrained, and
 * must check isUnconstrained before asking for an element.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

public abstract class CVConstraint implements TextPresentable {
    public abstract SElement getElement();

    public boolean isRatio() {
        return false;
    }

    public boolean isEquals() {
        return false;
    }

    /**
     * Looks only at the child returned by getChild, and matches the tag case-sensitively ("Ratio"
     * but lowercase "equals"), just as getElement writes them. A parent with no child, or an
     * unknown tag, yields null rather than an Unconstrained instance.
     */
    public static CVConstraint create(SElement element) {
        SElement inner = element.getChild();
        if (inner == null) {
            return null;
        }
        if ("Ratio".equals(inner.getName())) {
            // Expect a single child
            return new Ratio(inner);
        } else if ("equals".equals(inner.getName())) {
            return new EqualsValue(inner);
        }
        return null;
    }

    /**
     * Declared abstract so that each subclass has to define its own equality.
     */
    public abstract boolean equals(Object o);

    public boolean isUnconstrained() {
        return false;
    }

    public static class EqualsValue extends CVConstraint {
        public static final DictKey KEY = new DictKey("cc.constraint.cv.equals.value");
        private final double value;

        public EqualsValue(double value) {
            super();
            this.value = value;
        }

        public EqualsValue(SElement elt) {
            this.value = elt.getDouble("value");
        }

        public double getValue() {
            return value;
        }

        @Override
        public SElement getElement() {
            SElement elt = new SElement("equals");
            elt.setDouble("value", getValue());
            return elt;
        }

        @Override
        public String getPresentationString() {
            // The presented text comes from the dictionary key alone and does not include the
            // value.
            return KEY.lookup();
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof EqualsValue)) {
                return false;
            }
            EqualsValue constraint = (EqualsValue) o;
            // Compares the doubles with ==, so 0.0 equals -0.0, but a NaN value never equals
            // itself.
            return getValue() == constraint.getValue();
        }

        @Override
        public boolean isEquals() {
            return true;
        }
    }

    public static class Ratio extends CVConstraint {
        public static final FormatKey KEY = new FormatKey("cc.constraint.cv.ratio");
        private final int targetPeakID;
        /**
         * Set only by the constructors; withValue builds a new Ratio rather than changing this
         * one.
         */
        private double coeff;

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
            return getTargetPeakID() == ratio.getTargetPeakID() && getCoeff() == ratio.getCoeff();
        }

        public double getCoeff() {
            return coeff;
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

        /**
         * Keeps the target peak and replaces the coefficient, so Ratio(3, 0.5).withValue(2.0)
         * gives Ratio(3, 2.0).
         */
        public Ratio withValue(double val) {
            return new Ratio(getTargetPeakID(), val);
        }

        @Override
        public String getPresentationString() {
            // Only the target peak ID is passed to the format, so two ratios to the same peak with
            // different coefficients read the same.
            return KEY.format(getTargetPeakID());
        }

        @Override
        public boolean isRatio() {
            return true;
        }
    }

    public static class Unconstrained extends CVConstraint {
        public static final DictKey KEY = new DictKey("cc.constraint.cv.unconstrained");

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
            // Every Unconstrained instance equals every other, because the class has no state.
            return o instanceof Unconstrained;
        }

        @Override
        public boolean isUnconstrained() {
            return true;
        }
    }
}
