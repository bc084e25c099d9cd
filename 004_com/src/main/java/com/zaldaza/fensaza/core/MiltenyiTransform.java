/*
 * Builds a lookup table that is linear in its lowest quarter and exponential above it, ending near
 * the maximum. Only that maximum is saved, so restoring or cloning rebuilds the same table from
 * max alone.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.xml.SElement;

/**
 * MiltenyiTransform extends CustomLookupTransform. Uses specific math to
 * define a function that is then converted to a custom lookup table.
 */

public class MiltenyiTransform extends CustomLookupTransform {
    public MiltenyiTransform(SElement elm) {

        super(TransformType.MILTENYI, elm);
        // A wrapping transformation element is unwrapped to the first child of its pre-defined
        // element before maxRange is read; the current max is kept when maxRange is absent.
        if (elm.getName().equals("transforms:transformation")) {
            elm = elm.getChild("transforms:pre-defined");
            if (elm != null && elm.getChildren().size() > 0)
                elm = (SElement) elm.getChildren().get(0);
        }
        if (elm != null)
            setMax(elm.getDouble("transforms:maxRange", getMax()));
    }

    public MiltenyiTransform(double max) {
        super(TransformType.MILTENYI);
        setMax(max);
    }

    public MiltenyiTransform(GParameter param) {
        super(TransformType.MILTENYI);
        setMax(param.getMax());
        Cytometer cm = param.getSample().getCytometer();
        // The cytometer's log max overrides the parameter max when a cytometer exists.
        if (cm != null)
            setMax(cm.getLogMax());
    }

    @Override
    public double[] makeCustomLookup(int nSize) {

        double[] r = new double[nSize];

        int indexA = nSize / 4;
        // m is chosen so that 10^(i·m/nSize)·0.1 reaches max at i = nSize: with max 10000, m is 5,
        // and entry 64 of 256 is about 1.78.
        double m = Math.log10(getMax() * 10.0);

        for (int i = indexA; i < nSize; i++)
            r[i] = Math.pow(10.0, i * m / nSize) * 0.1;

        // the lowest quarter is linear, starting at -1
        double add = 2.0 / indexA;

        // The lowest quarter rises from -1 by 2/indexA: 256 entries give -1 through 0.96875 in
        // steps of 0.03125, and min becomes -1.
        double y = -1;
        for (int j = 0; j < indexA; j++) {
            r[j] = y;
            y += add;
        }
        fMin = r[0];

        return r;
    }

    @Override
    public Transform clone() {
        return new MiltenyiTransform(getMax());
    }

    @Override
    public SElement getElement(String dataType) {
        SElement rg = new SElement("transforms:miltenyi");
        if (dataType != null)
            rg.addContent(makeDataTypeElement(dataType));

        rg.setDouble("transforms:maxRange", getMax());
        return rg;
    }

    @Override
    public String toFCSDisplayString() {
        String st = String.format("%s,%f", "MILTENYI", getMax());
        return st;
    }

}
