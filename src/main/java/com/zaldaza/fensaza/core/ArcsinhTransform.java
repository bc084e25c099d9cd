/*
 * Implements an arcsinh display transform set by three values: top of scale T (max), negative
 * decades A and width M. The lower bound is not stored but read from the first entry of the custom
 * lookup. Every setter that changes T, A or M therefore clears that lookup. Width can also be
 * given as a width basis W, kept in step with M through M = log10|W|. The same conversion backs
 * the slider methods.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.core.transforms.AdvancedLogTransform;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import edu.stanford.facs.transform.Arcsinh;

import java.util.Locale;

public class ArcsinhTransform extends CustomLookupTransform implements AdvancedLogTransform {
    public static final double MIN_M = 0.1;
    public static final double DEFAULT_MAX = 20000;
    public static final double MIN_WIDTH_BASIS = -1e7;
    public static final double MAX_WIDTH_BASIS = -1;

    private double fNegDecades = .5;
    /**
     * NaN means automatic width: getM then derives M from the max instead of this field.
     */
    private double m = Double.NaN;

    public ArcsinhTransform(double max, double m, double negDecades) {
        super(TransformType.ARCSINH);
        setMax(max);
        setNegDecades(negDecades);
        setM(m);
    }

    public ArcsinhTransform(GParameter param) {
        super(TransformType.ARCSINH);
        setMax(DEFAULT_MAX);
        Cytometer cyto = param.getSample().getCytometer();
        if (cyto != null) {
            double min = cyto.getLogMin();
            // The negative range is only widened beyond the 0.5 default when the cytometer minimum
            // is below -1: a log minimum of -100 gives log10(100) = 2 negative decades.
            if (min < -1) setNegDecades(Math.log10(-min));
            setMax(cyto.getLogMax());
        }
    }

    public ArcsinhTransform(SElement elem) {
        super(TransformType.ARCSINH, elem);
        // A transforms:transformation wrapper is unwrapped to the first child of its
        // transforms:pre-defined element, or to that element itself if it has no children, before
        // T, A and W are read.
        if (elem.getName().equals("transforms:transformation")) {
            SElement pre = elem.getChild("transforms:pre-defined");
            if (pre != null) elem = pre.getChildren().size() > 0 ? pre.getChildren().get(0) : pre;
        }
        // Missing T or A attributes keep the current max and negative decades, so defaults from
        // the super constructor survive.
        setMax(elem.getDouble("transforms:T", getMax()));
        setNegDecades(elem.getDouble("transforms:A", getNegDecades()));
        setWidthBasis(elem.getDouble("transforms:W"));
    }

    public double getM() {
        // With m automatic and a max of 20000, M is log10(20000) ≈ 4.301. An explicit m below
        // MIN_M is raised to 0.1.
        return Double.isNaN(m) || Double.isInfinite(m) ? Math.log10(getMax()) : Math.max(MIN_M, m);
    }

    public void autoM() {
        m = Double.NaN;
        clearCustomLookup();
    }

    public void setM(double m) {
        this.m = m;
        clearCustomLookup();
    }

    @Override
    public void setMin(double min) {
        // dummy over-ride -- min will be computed
    }

    @Override
    public double getMin() {
        // The first lookup entry is the inverse of the scaled value of -10^negDecades, so the
        // minimum follows A, M and T rather than being set directly.
        return getCustomLookup()[0];
    }

    @Override
    public void setMax(double newMax) {
        super.setMax(newMax);
        clearCustomLookup();
    }

    @Override
    public void setNegDecades(double i) {
        fNegDecades = i;
        clearCustomLookup();
    }

    @Override
    public double getNegDecades() {
        return fNegDecades;
    }

    @Override
    public Range getNegDecadesRange() {
        return new Range(0, 3);
    }

    @Override
    public DictKey getNegDecadesLabel() {
        return BiexTransform.NEG_DECADES_LABEL;
    }

    @Override
    public void setWidthBasis(double w) {
        // Only the magnitude of W matters: W = -1000 gives M = 3, and getWidthBasis returns -10^3
        // = -1000 again.
        setM(Math.log10(Math.abs(w)));
        clearCustomLookup();
    }

    @Override
    public double getWidthBasis() {
        return -Math.pow(10, getM());
    }

    @Override
    public Range getWidthBasisRange() {
        // The range -1e7 to -1 corresponds to M values of 7 down to 0.
        return new Range(MIN_WIDTH_BASIS, MAX_WIDTH_BASIS);
    }

    @Override
    public DictKey getWidthBasisLabel() {
        return BiexTransform.WIDTH_BASIS_LABEL;
    }

    @Override
    public Range getMinLimits() {
        return null;
    }

    @Override
    public Range getMaxLimits() {
        return new Range(10, 1e13);
    }

    @Override
    public SElement getElement(String parmName) {
        SElement elem = new SElement("transforms:fasinh");
        elem.setInt("transforms:length", 256);
        if (parmName != null) elem.addContent(makeDataTypeElement(parmName));

        elem.setDouble("transforms:maxRange", getMax());
        elem.setDouble("transforms:T", getMax());
        elem.setDouble("transforms:A", getNegDecades());
        elem.setDouble("transforms:M", getM());
        elem.setDouble("transforms:W", getWidthBasis());

        return elem;
    }

    @Override
    public double[] makeCustomLookup(int len) {
        double[] cl = new double[len];

        Arcsinh arc = new Arcsinh(getMax(), getM(), getNegDecades());

        // The table spans the scaled interval from -10^negDecades up to the max, divided into len
        // equal steps. Entry i holds the inverse of min + i·delta, mapping evenly spaced display
        // positions back to data values.
        double max = arc.scale(getMax());
        double min = arc.scale(-Math.pow(10, fNegDecades));
        double delta = (max - min) / len;

        int i;
        double currX;
        for (i = 0, currX = min; currX < max && i < len; i++, currX += delta) {
            double val = arc.inverse(currX);
            cl[i] = val;
        }

        return cl;
    }

    @Override
    public String toFCSDisplayString() {
        // Locale.ROOT keeps '.' as the decimal separator whatever the default locale, e.g.
        // "ARCSINH,20000.000000,4.301030,0.500000".
        return String.format(Locale.ROOT, "ARCSINH,%f,%f,%f", getMax(), getM(), getNegDecades());
    }

    @Override
    public String toString() {
        return "Arcsinh Transform: " + getType().toString() + " [" + getMin() + " - " + getMax() + "]";
    }

    @Override
    public ArcsinhTransform clone() {
        // The raw m field is passed rather than getM(), so a clone of an automatic-width transform
        // stays automatic instead of freezing the derived value.
        ArcsinhTransform newT = new ArcsinhTransform(getMax(), m, getNegDecades());
        newT.fIsObservation = fIsObservation;
        return newT;
    }

    @Override
    public double getWidthBasisForSlider() {
        return getM();
    }

    @Override
    public void setWidthBasisFromSlider(double newSliderValue) {
        // The slider works in M units: a slider value of 2 sets W to -100, which sets M back to 2.
        setWidthBasis(-Math.pow(10, newSliderValue));
    }
}
