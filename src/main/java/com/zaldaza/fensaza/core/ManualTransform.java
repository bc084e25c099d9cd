/*
 * Builds a lookup-table axis transform whose table comes either from a named TransformFunction
 * loaded at runtime or from numbers stored in an XML element. loadUserTransforms fills a static
 * registry keyed by class simple name, and both constructors look up their function there by name,
 * so loading has to happen first for makeCustomLookup to find a function. getElement writes the
 * table as text vectors that the element constructor parses back, and clone relies on that round
 * trip. A nested iterator places axis ticks at quarter points of the table.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.xml.SElement;

import java.io.StringWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class ManualTransform extends LookupTransform{

    private TransformFunction fTransformFunction;
    private String fName = "";
    private double fRange = 0;
    /**
     * Shared by every instance; filled only by loadUserTransforms and keyed by each loaded class's
     * simple name.
     */
    private static Map<String, TransformFunction> gUserTransforms = new HashMap<>();

    public ManualTransform(GParameter gp, String name) {
        super(TransformType.MANUAL);
        fName = name;
        // Null when no function of this name has been loaded.
        fTransformFunction = gUserTransforms.get(name);
        // Compensated parameters take their range from the uncompensated equivalent, so the
        // function is scaled to the raw value range.
        if (gp.isCompensated()) {
            fRange = gp.getUncompensatedEquivalent().getPnR();
        } else
            fRange = gp.getPnR();
    }

    public ManualTransform(SElement elem) {
        super(TransformType.MANUAL, elem);
        fName = elem.getString("name");
        fTransformFunction = gUserTransforms.get(fName);
        if (fTransformFunction == null)
            System.out.println("Warning, could not find transform function " + fName);
        // len caps how many numbers are read in total across all vector children, not per child.
        int len = elem.getInt("transforms:length");
        if (len <= 0)
            throw new IllegalArgumentException("Invalid transforms:length " + len + " for transform " + fName);
        List<Double> values = new ArrayList<>();

        int ix = 0;
        List<SElement> children = elem.getChildren();
        // Example: len 3 with vector1 "1 2" and vector2 "3 4" reads 1, 2 and 3 and stops before 4;
        // children whose names don't start with transforms:vector are skipped.
        for (SElement childElem : children) {
            if (ix == len)
                break;
            if (!childElem.getName().startsWith("transforms:vector"))
                continue;
            String txt = childElem.getString("transforms:value");
            // now parse out the numbers.
            StringTokenizer tok = new StringTokenizer(txt);
            while(tok.hasMoreTokens()){
                String number = tok.nextToken();
                if (ix == len)
                    break;
                // A non-numeric token makes parseDouble throw NumberFormatException out of the
                // constructor.
                values.add(Double.parseDouble(number));
                ix++;
            }
        }
        if (values.isEmpty())
            throw new IllegalArgumentException("No lookup values for transform " + fName);
        double[] lookupTable = new double[values.size()];
        for (int i = 0; i < lookupTable.length; i++)
            lookupTable[i] = values.get(i);
        // Min and max are taken from the first and last entries rather than by scanning the table.
        setMin(lookupTable[0]);
        setMax(lookupTable[lookupTable.length - 1]);

        setCustomLookup(lookupTable);
    }

    public Range getMinLimits() {
        return null;
    }

    public Range getMaxLimits() {
        return null;
    }
    @Override
    public double[] makeCustomLookup(int size) {
        // fRange lets the function scale its output to the parameter range; min and max are then
        // reset from the generated ends, and an empty array leaves them unchanged.
        double [] arr = fTransformFunction.makeFunction(size, fRange);
        if (arr.length > 0) {
            setMax(arr[arr.length-1]);
            setMin(arr[0]);
        }
        return arr;
    }


    public SElement getElement(String DT) {
        SElement trElem = new SElement("transforms:manual");
        double [] lookupTable = getCustomLookup();
        int len = lookupTable.length;
        trElem.setString("name", fName);
        trElem.setInt("transforms:length", len);
        trElem.addContent(makeDataTypeElement(DT));
        // A line is closed once ct exceeds COLS, that is after 65 values; 130 values give two
        // lines of 65 plus an empty trailing line, which parses back to no numbers.
        int COLS = 64;
        int ct = 0;
        StringWriter sw = new StringWriter();
        List<String> lines = new ArrayList<>();
        // Values are rounded to at most four decimal places, so a table read back from this
        // element can differ slightly from the source.
        DecimalFormat nf = new DecimalFormat("#.####");
        for (int x = 0; x < len; x++) {
            ct++;
            sw.append(nf.format(lookupTable[x])).append(" ");
            if (ct > COLS) {
                ct = 0;
                lines.add(sw.toString());
                sw = new StringWriter();
            }
        }
        lines.add(sw.toString());
        for (int ix = 0; ix < lines.size(); ix++) {
            // Vectors are numbered from 1 and carry the transforms:vector prefix that the parsing
            // constructor looks for.
            SElement vElem = new SElement("transforms:vector" + (ix+1));
            trElem.addContent(vElem);
            vElem.setString("transforms:value", lines.get(ix));
        }

        return trElem;
    }

    @Override
    public Transform clone() {
        // The copy gets the rounded table and looks its function up again by name; fIsObservation
        // is not written to the element, so it is copied by hand.
        Transform t = new ManualTransform(getElement(null));
        t.fIsObservation = this.fIsObservation;
        return t;
    }
    @Override
    public String toFCSDisplayString() {
        return fName;
    }

    public class ManualTickIterator extends AxisTickIterator {
        /**
         * Starts at 1 so the first tick falls a quarter into the table rather than at entry 0.
         */
        private int fTickCt = 1;
        public ManualTickIterator(ManualTransform t) {
            super(t);
        }
        /**
         * A 256-entry table gives step 64 and ticks at entries 64, 128 and 192; entry 256 ends the
         * iteration. A table of fewer than 4 entries gives no ticks.
         */
        public AxisTick getNextTick() {
            double len = 1D / 4D;
            double [] lut = ((ManualTransform) getTransform()).getCustomLookup();
            int lutlen = lut.length;
            int step = lutlen / 4;
            int ix = fTickCt * step;
            if (step == 0 || ix >= lutlen)
                return null;
            // The value is truncated to int and then rounded toward zero to a multiple of 5 by
            // integer division: 137.8 becomes 137, then 135; -7 becomes -5.
            double val = (int) lut[ix] / 5*5;
            fTickCt++;
            return new AxisTick(this, true, len, (int) val);
        }
    }

    @Override
    public AxisTickIterator getAxisTickIterator() {
        return new ManualTickIterator(this);
    }

    /**
     * Returns the HashMap's live key view, so it reflects classes loaded later.
     */
    public static Set<String> getUserTransformNames() {
        return gUserTransforms.keySet();
    }

    /**
     * Each Transform child with a javaClass is loaded and built through its no-argument
     * constructor; only TransformFunction instances are registered, a later class with the same
     * simple name replaces an earlier one, and any failure is printed and skipped so the remaining
     * entries still load.
     */
    public static void loadUserTransforms(SElement userFunctionsElem) {
        if (userFunctionsElem == null)
            return;
        // now look for additional transforms
        List<SElement> transElems = userFunctionsElem.getChildren("Transform");
        for (SElement te : transElems) {
            String xClass = te.getString("javaClass");
            if (xClass.isEmpty())
                continue;
            try {
                Class myClass = ManualTransform.class.getClassLoader().loadClass(xClass);
                Object obj = myClass.getConstructor().newInstance();
                if (obj instanceof TransformFunction) {
                    gUserTransforms.put(myClass.getSimpleName(), (TransformFunction) obj);
                }

            } catch (Throwable eat) {
                System.out.println("ManualTransform.loadUserTransforms javaClass not loaded: " + xClass + " msg:" + eat.getMessage());

            }
        }


    }

}
