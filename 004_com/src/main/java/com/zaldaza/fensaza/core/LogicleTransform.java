/*
 * Builds the lookup table for a biexponential axis by sampling the inverse of the Logicle
 * function, and reads and writes its T, W, M and A parameters as a transforms:logicle XML element.
 * Each constructor defers to BiexTransform and then sets the type to LOGICLE. Changing the width
 * basis or the minimum drops the cached table, so makeCustomLookup rebuilds it on next use. A
 * negative width basis is turned into a Logicle W on a 0 to M/3 scale before it is written out or
 * used.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.xml.SElement;

/**
 * A BiexTransform whose lookup table is built from the Logicle function.
 */

public class LogicleTransform extends BiexTransform {
    public static final double MAX_LOGICLE_WIDTH_BASIS = -10;

    public LogicleTransform(double T, double W, double M, double A) {
        super(T, W, M, A);
        fTransformType = TransformType.LOGICLE;
    }

    public LogicleTransform(double T, double W, double M) {
        super(T, W, M);
        fTransformType = TransformType.LOGICLE;
    }

    public LogicleTransform(GParameter param, Cytometer cytometer) {
        super(param, cytometer);
        fTransformType = TransformType.LOGICLE;
    }

    public LogicleTransform(GParameter param) {
        super(param);
        fTransformType = TransformType.LOGICLE;
        // The width basis is clamped into 0 to M/2, the same bounds that setWidthBasis pins to.
        this.fMin = param.getMin();
        // check that width basis is valid
        Range r = getWidthBasisRange();
        if (fWidthBasis > r.getMax())
            fWidthBasis = r.getMax();
        else if (fWidthBasis < r.getMin())
            fWidthBasis = r.getMin();
    }

    public LogicleTransform(GParameter param, Sample samp) {
        super(param, samp);
        fTransformType = TransformType.LOGICLE;
    }


    public LogicleTransform(SElement elm) {
        super(elm);
        fTransformType = TransformType.LOGICLE;
        // M is stored before setWidthBasis runs, because that setter pins W against
        // getPosDecades() / 2.
        fPosDecades = elm.getDouble("transforms:M");
        setMax(elm.getDouble("transforms:T"));
        setNegDecades(elm.getDouble("transforms:A"));
        setWidthBasis(elm.getDouble("transforms:W"));
    }

    @Override
    public SElement getElement(String dataType) {
        SElement rg = new SElement("transforms:logicle");
        rg.setInt("transforms:length", 256);
        if (dataType != null)
            rg.addContent(makeDataTypeElement(dataType));

        rg.setDouble("transforms:T", getMax());
        rg.setDouble("transforms:A", getNegDecades());

        double w = getWidthBasis();
        if (w < 0) {
            // Since log10(1000) is 3, this works out to log10(-w) * M / 9. For example, w = -100
            // and M = 4.5 give 2 * 4.5 / 9 = 1.0, which is under the M/3 cap of 1.5.
            w = Math.log10(-w) * (getPosDecades() / 3) / Math.log10(1000.0);
            if (w > (getPosDecades() / 3))
                w = (getPosDecades() / 3);
        }

        rg.setDouble("transforms:W", w);
        rg.setDouble("transforms:M", getPosDecades());

        return rg;
    }


    @Override
    public LogicleTransform clone() {
        LogicleTransform lt = new LogicleTransform(getNegDecades(), getWidthBasis(), getPosDecades(), getMax());
        // fMin is not a constructor argument, so it is copied separately.
        lt.fMin = this.fMin;
        return lt;
    }


    @Override
    protected double reverseLookup(double value) {
        // Maps a data value back to a channel by binary search over the table made by
        // makeCustomLookup.
        return CustomLookupTransform.binaryLookup(value, getCustomLookup(), getChannelRange());
    }

    @Override
    public String toFCSDisplayString() {
        String st = String.format("%s,%f,%f,%f,%f", "LOGICLE", getMax(), getPosDecades(), getNegDecades(), getWidthBasis());
        return st;
    }

    public String toString() {
        return "Logicle Transform: " + getType().toString() + " [" + getMin() + " - " + getMax() + "]";
    }

    @Override
    public double[] makeCustomLookup(int nSize) {
        double[] r = new double[nSize];

        double w = getWidthBasis();
        if (w < 0) {
            // This conversion uses log10 of the negated width, the same as getElement, so both
            // give the same W value.
            w = Math.log10(-w) * (getPosDecades() / 3) / Math.log10(1000.0);
            if (w > (getPosDecades() / 3))
                w = (getPosDecades() / 3);
        }

        edu.stanford.facs.transform.Logicle logicle = new edu.stanford.facs.transform.Logicle(getMax(), w, getPosDecades(), getNegDecades());

        // The top of the scale is where T lands on the Logicle axis. The scale positions from 0 to
        // that point are split into nSize equal steps, and each entry is the data value at one
        // step. For example, with nSize 256, entry i is inverse(i * max / 256).
        double max = logicle.scale(getMax());
        int i = 0;
        double add = (max - 0) / nSize;
        for (double a = 0; a < max && i < nSize; a += add) {
            double s = logicle.inverse(a);
            r[i++] = s;
        }

        return r;
    }

    @Override
    public double getWidthBasisForSlider() {
        return getWidthBasis();
    }

    @Override
    public void setWidthBasisFromSlider(double wb) {
        setWidthBasis(wb);
    }

    @Override
    public Range getWidthBasisRange() {
        // These are the same bounds that setWidthBasis pins to.
        return new Range(0, getPosDecades() / 2.);
    }

    @Override
    public void setWidthBasis(double width) {
        // Do some pinning here
        fWidthBasis = MathUtil.pin(width, 0, getPosDecades() / 2.);
        clearCustomLookup();
    }

    @Override
    public void setMin(double val) {
        clearCustomLookup();
        super.setMin(val);
    }
}
