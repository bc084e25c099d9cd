/*
 * Builds a lookup table whose first quarter rises linearly from -1 and whose remaining entries
 * follow a power-of-ten curve toward the stored maximum. The maximum is the only state: it comes
 * from an XML element, a number or a parameter's cytometer, and getElement and clone carry just
 * that value, so the table is always rebuilt from it.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.xml.SElement;

import java.util.Locale;

public class MiltenyiTransform extends CustomLookupTransform {

    public MiltenyiTransform(SElement elem) {
        super(TransformType.MILTENYI, elem);
        // A transforms:transformation wrapper holds the settings in the first child of
        // transforms:pre-defined; without maxRange the max already set by the superclass is kept.
        if (elem.getName().equals("transforms:transformation")) {
            // nested transformation element; dig through to get the range.
            SElement tr = elem.getChild("transforms:pre-defined");
            if (tr!= null && tr.getChildren().size() > 0)
                tr = tr.getChildren().get(0);
            if (tr != null)
                elem = tr;
        }
        double mr = elem.getDouble("transforms:maxRange", getMax());
        setMax(mr);

    }

    public MiltenyiTransform(double maxr) {
        super(TransformType.MILTENYI);
        setMax(maxr);
    }

    public MiltenyiTransform(GParameter gp) {
        super(TransformType.MILTENYI);
        setMax(gp.getMax());
        Cytometer cyt = gp.getSample().getCytometer();
        if (cyt != null) {
            // A cytometer's log maximum overrides the parameter maximum when one is present.
            setMax(cyt.getLogMax());
        }
    }
    @Override
    public double[] makeCustomLookup(int size) {
        double [] lookupTable = new double[size];
        int linlen = size / 4;
        // Example: max 10000 and size 256 give rMax 100000 and log 5; entry 64 becomes
        // 10^1.25*0.1, about 1.78, and entry 255 about 9560, nearing but not reaching the max.
        double rMax = getMax() * 10;
        double log = Math.log10(rMax);
        for (int x = linlen; x < size; x++) {
            // this is an inverse log transform; so convert range 0 to (Max-1) to 0 to size,
            // val is in log domain, scaled to Max-1.
            double v = ((double) x) * log / (double) size;
            // convert v to linear domain.
            double sv = Math.pow(10, v) * 0.1;
            lookupTable[x] = sv;
        }
        // With size 256, linlen is 64 and the step is 0.03125, so entries 0 to 63 run from -1 up
        // to 0.96875.
        double mix = 2D / (double) linlen;
        double rx = -1;
        for (int ix = 0; ix < linlen; ix++) {
            lookupTable[ix] = rx;
            rx += mix;
        }
        return lookupTable;
    }


    @Override
    public Transform clone() {
        Transform t = new MiltenyiTransform(getMax());
        t.fIsObservation = this.fIsObservation;
        return t;
    }

    @Override
    public SElement getElement(String DT) {
        SElement tel = new SElement("transforms:miltenyi");
        if (DT != null)
            tel.addContent(makeDataTypeElement(DT));
        tel.setDouble("transforms:maxRange", getMax());
        return tel;
    }

    @Override
    public String toFCSDisplayString() {
        // Locale.ROOT keeps a period as the decimal separator whatever the default locale is.
        return String.format(Locale.ROOT, "MILTENYI,%f", getMax());
    }
}
