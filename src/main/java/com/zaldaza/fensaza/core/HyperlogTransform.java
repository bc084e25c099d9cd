/*
 * Describes a hyperlog display scale by its top data value, its negative decades A and its width
 * basis W, and turns them into a lookup table of data values spaced evenly in display units, using
 * the Stanford Hyperlog class. Settings come from the three-number constructor, from defaults or
 * from an XML element, and they go back out through getElement and an FCS display string. Each
 * setter that changes a setting calls clearCustomLookup, so the next lookup builds the table again
 * from the new values.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.core.transforms.AdvancedLogTransform;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import edu.stanford.facs.transform.Hyperlog;

import java.util.Locale;

public class HyperlogTransform extends CustomLookupTransform implements AdvancedLogTransform {
    public static final double DEFAULT_MAX = 20000;
    private double fNegDecades = 0.5;
    private double fWidthBasis = 0.5;

    public HyperlogTransform(double lower, double w, double posDecades) {
        // The range runs from 0 to 10^posDecades, so posDecades 4.5 gives a top of about 31623,
        // and getM and getPosDecades both return 4.5 from it.
        super(TransformType.HYPERLOG, new Range(0, Math.pow(10, posDecades)));
        fNegDecades = lower;
        fWidthBasis = w;
    }

    public double getM() {
        // M is log10 of the top value, so DEFAULT_MAX 20000 gives about 4.301. getPosDecades
        // returns this same number.
        return Math.log10(getMax());
    }

    public HyperlogTransform(GParameter p) {
        super(TransformType.HYPERLOG);
        // Only the top is set here. A and W keep their field values of 0.5.
        setMax(DEFAULT_MAX);
    }

    public HyperlogTransform(SElement e) {
        super(TransformType.HYPERLOG, e);
        // A transforms:transformation wrapper is unwrapped down to the first child of its
        // pre-defined element before any values are read.
        if (e.getName().equals("transforms:transformation") && e.getChild("transforms:pre-defined") != null) {
            e = e.getChild("transforms:pre-defined");

            if (e != null && e.getChildren().size() > 0)
                e = e.getChildren().get(0);
        }
        // If maxRange is missing, the top already read by the superclass is kept.
        setMax(e.getDouble("transforms:maxRange", getMax()));
        setNegDecades(e.getDouble("transforms:A"));
        setWidthBasis(e.getDouble("transforms:W"));
    }

    @Override
    public double[] makeCustomLookup(int length) {
        double[] table = new double[length];

        Hyperlog h = new Hyperlog(getMax(), getWidthBasis(), getM(), getNegDecades());


        // The table spans display units from the image of the top value down to the image of
        // -10^A, so A of 0.5 starts the scale near -3.16 in data units.
        double top = h.scale(getMax());
        double b = h.scale(-Math.pow(10, fNegDecades));

        double width = top - b;
        double step = width / length;

        int i = 0;
        // Each entry is the data value at an evenly spaced display point. For example, length 4, b
        // 0 and top 1 give a step of 0.25, so the points are 0, 0.25, 0.5 and 0.75, and top itself
        // is not sampled.
        for (double x = b; x < top && i < length; x += step) {
            double y = h.inverse(x);
            table[i++] = y;
        }
        return table;
    }

    @Override
    public Transform clone() {
        HyperlogTransform t = new HyperlogTransform(getNegDecades(), getWidthBasis(), getPosDecades());  // must regen range
        t.fIsObservation = fIsObservation;
        return t;
    }


    public double getPosDecades() {
        return Math.log10(getMax());
    }

    @Override
    public SElement getElement(String pDataType) {
        SElement e = new SElement("transforms:hyperlog");
        // The length is always written as 256, and T and maxRange both carry the same top value.
        e.setInt("transforms:length", 256);
        if (pDataType != null)
            e.addContent(makeDataTypeElement(pDataType));
        e.setDouble("transforms:maxRange", getMax());
        e.setDouble("transforms:T", getMax());
        e.setDouble("transforms:A", getNegDecades());
        e.setDouble("transforms:M", getM());
        e.setDouble("transforms:W", getWidthBasis());
        return e;
    }


    @Override
    public String toFCSDisplayString() {
        // Locale.ROOT keeps '.' as the decimal separator, whatever the user's locale.
        return String.format(Locale.ROOT, "HYPERLOG,%f,%f,%f", getMax(), getM(), getNegDecades());
    }

    @Override
    public void setNegDecades(double negDecades) {
        fNegDecades = negDecades;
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

    public void setPosDecades(double posDecades) {
        setMax(BiexTransform.maxRangeFromPosDecades(posDecades));
        clearCustomLookup();
    }

    @Override
    public void setWidthBasis(double fWidthBasis) {
        // A negative input is read as a value on the -1000..-1 range that getWidthBasisRange
        // reports, so -500 is stored as 0.5. Non-negative values are stored unchanged.
        if (fWidthBasis < 0)
            fWidthBasis = (0 - fWidthBasis) / 1000;
        this.fWidthBasis = fWidthBasis;
        clearCustomLookup();
    }

    @Override
    public double getWidthBasis() {
        return fWidthBasis;
    }

    @Override
    public Range getWidthBasisRange() {
        return new Range(-1000, -1);
    }

    @Override
    public DictKey getWidthBasisLabel() {
        return new DictKey("plat.derived.biex.width");
    }

    @Override
    public String toString() {
        return "Hyperlog Transform: " + getType().toString() + " [" + getMin() + " - " + getMax() + "]";
    }

    @Override
    public double getWidthBasisForSlider() {
        return fWidthBasis;
    }

    @Override
    public void setWidthBasisFromSlider(double loc) {
        setWidthBasis(loc);
    }
}
