/*
 * Implements a hyperlog axis transform through a lookup table: the range maximum fixes the
 * positive decades as log10 of the maximum, and the negative decades and width basis are stored
 * beside it. Parameters come from the constructors, from an XML element, or from setters. Each
 * setter clears the cached table, so makeCustomLookup rebuilds it with the Hyperlog class the next
 * time it is needed. getElement and toFCSDisplayString write the same values: max as T, negative
 * decades as A, log10 of max as M, and width as W.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.core.transforms.AdvancedLogTransform;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import edu.stanford.facs.transform.Hyperlog;

/**
 * An alternative to biex based on the Hyperlog transform.
 */
public class HyperlogTransform extends CustomLookupTransform implements AdvancedLogTransform {
    public static final double DEFAULT_MAX = 20000;
    
    private double fNegDecades = 0.5;
    private double fWidthBasis = 0.5;
    
    /**
     * For example, a max of 20000 gives M of about 4.30, the same value getPosDecades returns.
     */
    public double getM() {
        return Math.log10(getMax());
    }
    
    public HyperlogTransform(double negDecades, double widthBasis, double posDecades) {
        // The range upper bound is 10^posDecades, e.g. 4.5 gives about 31623. The width is only
        // floored at 0.01 here; negative values are not rescaled as in setWidthBasis.
        super(TransformType.HYPERLOG, new Range(0,Math.pow(10,posDecades)));
        
        fNegDecades = negDecades;
        fWidthBasis = widthBasis;
        if (fWidthBasis <= 0.01)
            fWidthBasis = 0.01;
    }
        
    public HyperlogTransform(GParameter param) {
        super(TransformType.HYPERLOG);

        // This constructor keeps the default negative decades and width of 0.5.
        setMax (DEFAULT_MAX);
    }
    
    public HyperlogTransform(SElement element) {
        super(TransformType.HYPERLOG,element);
        //FCML
        if (element.getName().equals("transforms:transformation")) {
            element = (SElement)element.getChild("transforms:pre-defined");
            if (element != null && element.getChildren().size()>0)
                element = (SElement) element.getChildren().get(0);
        }
        // maxRange falls back to the current max; A and W are read without a fallback.
        setMax(element.getDouble("transforms:maxRange", getMax()));
        setNegDecades(element.getDouble("transforms:A"));
        setWidthBasis(element.getDouble("transforms:W"));
    }
    
    /**
     * Make a lookup table of inverse hyperlog values, evenly spaced on the
     * scaled axis from the negative extent up to the max.
     */
    @Override
    public double[] makeCustomLookup(int len) {
        double[] table = new double[len];

        Hyperlog hl = new Hyperlog(getMax(), getWidthBasis(), getM(), getNegDecades());
        
        // The table runs in len equal steps on the scaled axis from -10^negDecades up to the
        // scaled max; with negDecades 0.5 the lower end is about -3.16 in data units.
        double maxVal = hl.scale(getMax());
        double minVal = hl.scale(-Math.pow(10, fNegDecades));

        double step = (maxVal-minVal)/len;
        int index = 0;
        double scaled;
        // The index test caps the table at len entries even if rounding in the repeated additions
        // would allow one more step.
        for (double val = minVal; val < maxVal && index<len; val += step) {
            scaled = hl.inverse(val);
            table[index++] = scaled;
        }
        
        // The first entry is the inverse of the lower scaled bound, so getMin reports the negative
        // extent.
        fMin = table[0];

        return table;
    }
    
    @Override
    public Transform clone() {
        /*
         * Preserve the parameters but reset the cache.
         */
      return new HyperlogTransform(getNegDecades(), this.getWidthBasis(), this.getPosDecades());
    }

	@Override
	public double getPosDecades() {
		return Math.log10(getMax());
	}
    
    @Override
    public SElement getElement(String name) {
        SElement element = new SElement("transforms:hyperlog");
        // Length is always written as 256, whatever table length makeCustomLookup was given.
        element.setInt("transforms:length", 256);
        if (name != null)
            element.addContent(makeDataTypeElement(name));
        element.setDouble("transforms:maxRange", getMax()); 
        element.setDouble("transforms:T", getMax()); //Max
        element.setDouble("transforms:A", getNegDecades()); //NegDecades
        element.setDouble("transforms:M", getM()); // PosDecades
        element.setDouble("transforms:W", getWidthBasis());
        return element;
    }
    
    @Override
    public String toFCSDisplayString() {
        return String.format ("HYPERLOG,%f,%f,%f,%f", getMax(), getM(), getNegDecades(),getWidthBasis());
    }
    
    @Override
    public void setNegDecades(double decades) {
        fNegDecades = decades;
        clearCustomLookup();
    }
    
    @Override
    public double getNegDecades() {
        return fNegDecades;
    }
    
    @Override
    public Range getNegDecadesRange() {
        return new Range(0,3);
    }
    @Override
    public DictKey getNegDecadesLabel() {
        return BiexTransform.NEG_DECADES_LABEL;
    }

    @Override
    public void setPosDecades(double decades) {
        // The max comes from the positive decades through the BiexTransform helper, and the old
        // table is dropped because it was built for the previous max.
        setMax(BiexTransform.maxRangeFromPosDecades(decades));
        clearCustomLookup();
    }
    
    @Override
    public Range getPosDecadesRange() {
        return new Range(2,7);
    }
    @Override
    public DictKey getPosDecadesLabel() {
        return BiexTransform.POS_DECADES_LABEL;
    }

    @Override
    public void setWidthBasis(double val) {
        // Negative input uses the scale from getWidthBasisRange: -500 becomes 0.5, and -1 becomes
        // 0.001, which the floor then raises to 0.01.
        if (val < 0)
            val = (0 - val)/1000;
        fWidthBasis = val;
        if (fWidthBasis <= 0.01) {
            fWidthBasis = 0.01;
        }
        
        clearCustomLookup();
    }
    
    @Override
    public double getWidthBasis() {
        return fWidthBasis;
    }
    
    @Override
    public Range getWidthBasisRange() {
        // Negative bounds match the conversion in setWidthBasis, so -1000 to -1 maps to a width of
        // 1 down to the 0.01 floor.
        return new Range(-1000,-1);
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
	public void setWidthBasisFromSlider(double val) {
		setWidthBasis(val);
	}
}
