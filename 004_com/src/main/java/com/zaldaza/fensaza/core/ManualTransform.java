/*
 * Keeps a shared registry of user TransformFunction objects, keyed by simple class name and loaded
 * by reflection in loadUserTransforms, and builds MANUAL lookup transforms from them. A transform
 * gets its table either from the named function, sized by the parameter's PnR, or from XML that
 * stores the values as whitespace-separated text in transforms:vectorN children. getElement writes
 * that format and the XML constructor reads it back, and clone uses that round trip. The minimum
 * and maximum come from the first and last table entries. The registry must be loaded before a
 * transform is built, or the name finds no function.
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

/**
 * An advanced transformation that loads a user-supplied Java class implementing
 * TransformFunction and uses it to build the lookup table.
 */
public class ManualTransform extends LookupTransform {
    private String fName = "";
    private double fRange = 0;
    private TransformFunction fTransformFunction;
    /**
     * The map is static and shared by every instance. A later class with the same simple name
     * replaces the earlier entry.
     */
    private static Map<String, TransformFunction> gUserTransforms = new HashMap<String, TransformFunction>();

    public ManualTransform(GParameter param, String transformName) {
        super(TransformType.MANUAL);

        fName = transformName;
        // This is null when no function is registered under the name.
        fTransformFunction = gUserTransforms.get(transformName);
        // For a compensated parameter, the range comes from its uncompensated equivalent's PnR.
        fRange = param.isCompensated() ? param.getUncompensatedEquivalent().getPnR() : param.getPnR();
    }

    public ManualTransform(SElement elm) {
        super(TransformType.MANUAL, elm);
        fName = elm.getString("name");
        fTransformFunction = gUserTransforms.get(fName);
        if (fTransformFunction == null) {
            // TODO: how to handle this?  Maybe warn user ?
            System.out.println("Warning, could not find transform function " + fName);
        }
        // The stated length caps how many values are read. Vector children are read in document
        // order, and any tokens past the cap are ignored.
        int sz = elm.getInt("transforms:length");
        List<Double> values = new ArrayList<Double>();

        for (SElement vector : (List<SElement>) (List) elm.getChildren())
        {
            if (values.size() >= sz)
                break;

            String tagName = vector.getName();
            if (!tagName.startsWith("transforms:vector"))
                continue;

            String list = vector.getString("transforms:value");
            for (StringTokenizer st = new StringTokenizer(list); st.hasMoreTokens(); ) {
                String t = st.nextToken();
                if (values.size() >= sz)
                    break;

                // A token that is not a number throws NumberFormatException.
                double value = Double.parseDouble(t);
                values.add(value);
            }
        }

        double[] lookup = new double[values.size()];
        for (int i = 0; i < lookup.length; ++i)
            lookup[i] = values.get(i);

        // An empty table leaves the minimum and maximum unchanged.
        if (lookup.length > 0) {
            setMin(lookup[0]);
            setMax(lookup[lookup.length - 1]);
        }
        setCustomLookup(lookup);
    }

    @Override
    public Range getMinLimits() {
        // TODO:  calc limits - is it OK to break out of calling code and return lookup ?
        return null;
    }

    @Override
    public Range getMaxLimits() {
        // TODO:  calc limits - is it OK to break out of calling code and return lookup ?
        return null;
    }

    @Override
    public double[] makeCustomLookup(int size) {
        // This needs a registered fTransformFunction. With none it would throw
        // NullPointerException.
        double[] lookup = fTransformFunction.makeFunction(size, fRange);

        if (lookup.length > 0) {
            setMax(lookup[lookup.length - 1]);
            setMin(lookup[0]);
        }

        return lookup;
    }

    @Override
    public SElement getElement(String dataType) {
        SElement rg = new SElement("transforms:manual");
        double[] lookup = getCustomLookup();
        int sz = lookup.length;

        rg.setString("name", fName);
        rg.setInt("transforms:length", sz);

        rg.addContent(makeDataTypeElement(dataType));

        // split the values across several vector elements to keep each string short
        StringWriter sw = new StringWriter();

        List<String> vectors = new ArrayList<String>();
        int lineLen = 0;
        int maxLineLen = 64;
        DecimalFormat df = new DecimalFormat("#.####");
        for (int j = 0; j < sz; ++j) {
            double value = lookup[j];
            // The count goes up before the check, so each chunk holds 65 values. For example, 256
            // values split into chunks of 65, 65, 65 and 61.
            ++lineLen;

            sw.append(df.format(value)).append(" ");
            if (lineLen > maxLineLen) {
                vectors.add(sw.toString());

                sw = new StringWriter();
                lineLen = 0;
            }
        }

        // Flushes the last partial chunk. If the count is an exact multiple of 65, or zero, this
        // adds an empty vector.
        vectors.add(sw.toString());

        for (int i = 0; i < vectors.size(); ++i) {
            // Vector elements are numbered from 1.
            SElement vector = new SElement("transforms:vector" + (i + 1));
            rg.addContent(vector);

            String vt = vectors.get(i);
            vector.setString("transforms:value", vt);
        }

        return rg;
    }


    @Override
    public Transform clone() {
        // Copies through XML, so the copy gets the name and the stored table.
        SElement elm = getElement(null);
        return new ManualTransform(elm);
    }

    @Override
    public String toFCSDisplayString() {
        return fName;
    }

    public class ManualTickIterator extends AxisTickIterator {
        private int fTickCt = 1;

        public ManualTickIterator(ManualTransform xfrm) {
            super(xfrm);
        }

        public AxisTick getNextTick() {
            double size = .25;
            double val;

            ManualTransform xfrm = (ManualTransform) getTransform();
            double[] lookup = xfrm.getCustomLookup();
            int sz = lookup.length;
            // With fewer than 4 entries the interval is 0, so no ticks are produced;
            // otherwise ticks fall at 1/4, 2/4 and 3/4 of the table.
            int interval = sz / 4; // for now, put 4 major labels.

            // For example, 256 entries give an interval of 64 and ticks at entries 64, 128 and
            // 192. On the fourth call x is 256, which is not less than sz, so the iterator ends.
            int x = fTickCt * interval;
            if (interval == 0 || x >= sz)
                return null;

            double val0 = lookup[x];
            val0 = (int) val0;
            // round down to a multiple of 5
            val = (int) val0 / 5 * 5;

            fTickCt++;

            return new AxisTick(this, true, size, (int) val);
        }
    }

    @Override
    public AxisTickIterator getAxisTickIterator() {
        return new ManualTickIterator(this);
    }

    public static Set<String> getUserTransformNames() {
        // Returns the key set of the shared map itself, not a snapshot.
        return gUserTransforms.keySet();
    }

    public static void loadUserTransforms(SElement elm) {
        if (elm == null)
            return;
        for (SElement e : (List<SElement>) (List) elm.getChildren("Transform")) {
            String cls = e.getString("javaClass");
            if (cls.isEmpty())
                continue;

            try {
                // The class must have a public no-argument constructor. Objects that are not
                // TransformFunction are silently left out. Every Throwable is caught and printed,
                // so one bad entry does not stop the rest from loading.
                Class c = ManualTransform.class.getClassLoader().loadClass(cls);
                Object obj = c.getConstructor().newInstance();
                if (obj instanceof TransformFunction)
                    gUserTransforms.put(c.getSimpleName(), (TransformFunction) obj);
            } catch (Throwable th) {
                String msg = th.getMessage();
                System.out.println("ManualTransform.loadUserTransforms javaClass not loaded: " + cls + " msg:" + msg);
            }
        }

    }
}
