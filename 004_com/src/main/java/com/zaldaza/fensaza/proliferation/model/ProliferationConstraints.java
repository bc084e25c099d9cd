/*
 * Holds the settings for one proliferation fit: peak count, fixed ratio, CV and background with
 * their use flags, display flags, and an optional generation zero gate with its range. The
 * constructor seeds the peak count from preferences. getElement writes every setting as attributes
 * of one constraint child inside a Constraints element, and setElement reads them back and
 * rebuilds the gate when the drawn-gate flag is set. The change delegate belongs to the owner and
 * is shared with it.
 */
package com.zaldaza.fensaza.proliferation.model;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.proliferation.gates.ProliferationRangeGate;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.event.ChangeDelegate;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.xml.SElement;

public class ProliferationConstraints {
    private double fixRatio;
    private double rangeMin;
    private double rangeMax;
    private double fixCV;
    private int fixBackground, numPeaks;
    private boolean useFixBackground;

    private boolean isControl;
    private boolean createGates;
    private boolean useDrawnGateAsGenerationZero;
    private boolean drawModelSum, drawComponents, showPeakNumbers;
    private boolean useFixRatio, useFixCV;

    /**
     * The owner's delegate; notifyChanged only forwards to it, and neither setElement nor the gate
     * setters call it.
     */
    private final ChangeDelegate delegate;

    ProliferationRangeGate generationZeroConstraint;

    public ProliferationRangeGate getProliferationRangeGate() {
        return generationZeroConstraint;
    }

    /**
     * Clears only the gate. rangeMin, rangeMax and useDrawnGateAsGenerationZero keep their values,
     * so getElement still writes them, whereas passing null to setProliferationRangeGate resets
     * all three.
     */
    public void deleteRangeGate() {
        generationZeroConstraint = null;
    }

    /**
     * Keeps the range fields and the drawn-gate flag in step with the gate: null zeroes both
     * bounds and clears the flag, while a gate copies its min and max, e.g. bounds 100 and 250
     * give rangeMin 100.0 and rangeMax 250.0.
     */
    public void setProliferationRangeGate(ProliferationRangeGate gate) {
        if (gate == null) {
            this.generationZeroConstraint = null;
            this.rangeMin = 0.0;
            this.rangeMax = 0.0;
            this.useDrawnGateAsGenerationZero = false;
        } else
        {
            this.generationZeroConstraint = gate;
            rangeMin = gate.getMin();
            rangeMax = gate.getMax();
            useDrawnGateAsGenerationZero = true;
        }
    }

    public ProliferationConstraints(ChangeDelegate delegate) {
        this.delegate = delegate;
        // default constraints
        Prefs pr = Prefs.getPrefs();
        // The preference value is cast to Integer and unboxed, so it must hold an Integer; the
        // other numbers start at zero and all flags start false except drawComponents.
        numPeaks = (Integer) pr.get((BaseDescriptor) FJPrefsFJML.Proliferation.nGens);
        drawComponents = true;
    }

    public int getNumPeaks() {
        return numPeaks;
    }

    public double getFixRatio() {
        return fixRatio;
    }

    public double getFixCV() {
        return fixCV;
    }

    public int getBackground() {
        return fixBackground;
    }

    public boolean getUsePeakNums() {
        return showPeakNumbers;
    }

    public boolean getUseFixRatio() {
        return useFixRatio;
    }

    public boolean getUseFixCV() {
        return useFixCV;
    }

    public boolean getUseFixBackground() {
        return useFixBackground;
    }

    public boolean getDrawModelSum() {
        return drawModelSum;
    }

    public boolean getDrawComponents() {
        return drawComponents;
    }

    /**
     * Builds a fresh element on each call, using ProliferationML keys so setElement reads the same
     * names back.
     */
    public SElement getElement() {
        SElement pmod = new SElement(ProliferationML.Constraints);
        SElement cchild = new SElement(ProliferationML.Constraint);
        cchild.setInt(ProliferationML.NumPeaksAttrib, numPeaks);
        cchild.setDouble(ProliferationML.FixRatioAttrib, fixRatio);
        cchild.setDouble(ProliferationML.RangeMinAttrib, rangeMin);
        cchild.setDouble(ProliferationML.RangeMaxAttrib, rangeMax);
        cchild.setBool(ProliferationML.UseFixRatioAttrib, useFixRatio);
        cchild.setDouble(ProliferationML.FixCVAttrib, fixCV);
        cchild.setInt(ProliferationML.FixBackgroundAttrib, fixBackground);
        cchild.setBool(ProliferationML.UseFixCVAttrib, useFixCV);
        cchild.setBool(ProliferationML.UseFixBackgroundAttrib, useFixBackground);
        cchild.setBool(ProliferationML.IsControlAttrib, isControl);
        cchild.setBool(ProliferationML.CreateGatesAttrib, createGates);
        cchild.setBool(ProliferationML.UseDrawnGateAtGenerationZeroAttrib, useDrawnGateAsGenerationZero);
        cchild.setBool(ProliferationML.UseDrawModelSumAttrib, drawModelSum);
        cchild.setBool(ProliferationML.UseDrawCompAttrib, drawComponents);
        cchild.setBool(ProliferationML.UseShowPeakNumsAttrib, showPeakNumbers);
        pmod.addContent(cchild);

        return pmod;
    }

    /**
     * Accepts either a profile element, from which it takes the parameter attribute and then
     * descends to Constraints and constraint, or an element whose attributes are read directly, in
     * which case the parameter stays null.
     */
    public void setElement(SElement pmod) {
        String param = null;
        if (pmod.getName().equals(ProliferationML.profile)) {
            param = pmod.getString(ProliferationML.parameter);
            pmod = pmod.getChild(ProliferationML.Constraints).getChild(ProliferationML.Constraint);
        }
        // Null here means the profile branch found no constraint child, and every setting is then
        // left as it was.
        if (pmod == null) {
            return;
        }
        numPeaks = pmod.getInt(ProliferationML.NumPeaksAttrib);
        fixRatio = pmod.getDouble(ProliferationML.FixRatioAttrib);
        useFixRatio = pmod.getBool(ProliferationML.UseFixRatioAttrib);
        fixCV = pmod.getDouble(ProliferationML.FixCVAttrib);
        useFixCV = pmod.getBool(ProliferationML.UseFixCVAttrib);
        fixBackground = pmod.getInt(ProliferationML.FixBackgroundAttrib);
        useFixBackground = pmod.getBool(ProliferationML.UseFixBackgroundAttrib);
        isControl = pmod.getBool(ProliferationML.IsControlAttrib);
        createGates = pmod.getBool(ProliferationML.CreateGatesAttrib);
        useDrawnGateAsGenerationZero = pmod.getBool(ProliferationML.UseDrawnGateAtGenerationZeroAttrib);
        rangeMin = pmod.getDouble(ProliferationML.RangeMinAttrib);
        rangeMax = pmod.getDouble(ProliferationML.RangeMaxAttrib);
        drawModelSum = pmod.getBool(ProliferationML.UseDrawModelSumAttrib);
        drawComponents = pmod.getBool(ProliferationML.UseDrawCompAttrib);
        showPeakNumbers = pmod.getBool(ProliferationML.UseShowPeakNumsAttrib);

        // setProliferationRangeGate sets the flag again and takes the bounds from the new gate,
        // which uses the parameter read from a profile element and 50 as its percentile.
        if (useDrawnGateAsGenerationZero) {
            // rebuild the generation zero gate from the stored range
            setProliferationRangeGate(new ProliferationRangeGate(param, new Range(rangeMin, rangeMax), 50));
        }

    }

    protected void notifyChanged() {
        delegate.notifyChanged();
    }

    public String describe() {

        return "";
    }
}
