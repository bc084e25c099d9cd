/*
 * Mean and CV limits for one fitted peak, keyed by its integer id. Unset limits read as fresh
 * Unconstrained objects, setters notify through the shared delegate only on a real change, and
 * describe summarises the limits that are active.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.event.ChangeDelegate;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

/**
 * Represents the optional constraints applied to a peak.
 * Note that these may be restrictions pertaining either to the Mean
 * or the CV.
 *
 */
public class CCPeakConstraint extends CCConstraint {

    private final int peakID;
    private MeanConstraint meanCons;
    private CVConstraint cvCons;

    public CCPeakConstraint(ChangeDelegate delegate, int peakID) {
        super(delegate);
        this.peakID = peakID;
    }

    public CCPeakConstraint(ChangeDelegate delegate, int peakID, MeanConstraint meanCons, CVConstraint cvCons) {
        this(delegate, peakID);
        this.meanCons = meanCons;
        this.cvCons = cvCons;
    }


    /**
     * A null element yields peak 0 with no limits. Otherwise unrelated children are ignored, and a
     * repeated Mean or Cv keeps the last one.
     */
    @SuppressWarnings("unchecked")
    public CCPeakConstraint(ChangeDelegate delegate, SElement constraints) {
        super(delegate);
        if (constraints == null) {
            peakID = 0;
            return;
        }
        peakID = constraints.getInt(CCML.id);
        for (SElement kid : (List<SElement>) (List) constraints.getChildren()) {
            if (CCML.Mean.equals(kid.getName())) {
                meanCons = MeanConstraint.create(kid);
            } else if (CCML.Cv.equals(kid.getName())) {
                cvCons = CVConstraint.create(kid);
            }
        }
    }

    /**
     * Writes both children even when unset, using Unconstrained placeholders, so a reloaded
     * constraint holds them as non-null fields.
     */
    @Override
    public SElement getElement() {
        SElement cons = new SElement(CCML.Peak, new SElement[]{
                new SElement(CCML.Mean, new SElement[]{getMeanConstraint().getElement()}),
                new SElement(CCML.Cv, new SElement[]{getCVConstraint().getElement()})
        });
        cons.setInt(CCML.id, getPeakID());
        return cons;
    }

    public int getPeakID() {
        return peakID;
    }

    /**
     * Returns a new Unconstrained on each call without storing it, so a limit only persists once
     * passed to setMeanConstraint.
     */
    public MeanConstraint getMeanConstraint() {
        if (meanCons == null) {
            return new MeanConstraint.Unconstrained();
        }
        return meanCons;
    }

    public void setMeanConstraint(MeanConstraint cons) {
        if (StringUtil.areEqual(meanCons, cons))
            return;
        this.meanCons = cons;
        notifyChanged();
    }

    public CVConstraint getCVConstraint() {
        if (cvCons == null) {
            return new CVConstraint.Unconstrained();
        }
        return cvCons;
    }

    public void setCVConstraint(CVConstraint cons) {
        if (StringUtil.areEqual(cvCons, cons))
            return;
        this.cvCons = cons;
        notifyChanged();
    }

    /**
     * For example, peak 2 is named G2.
     */
    public String getPeakName() {
        return "G" + getPeakID();
    }

    public String toString() {
        return "PeakConstraint(" + getPeakName() + ")";
    }

    /**
     * Peak 1 defaults to depending on peak 2; every other peak defaults to peak 1.
     */
    public int getDefaultDependentPeak() {
        if (getPeakID() == 1)
            return 2;
        return 1;
    }

    /**
     * Ratio of this id to p; for example, peak 2 against peak 1 gives 2.0. A p of 0 gives
     * infinity, or NaN for peak 0.
     */
    public double getDefaultRatioOfPeak(int p) {
        return 1.0 * getPeakID() / p;
    }

    /**
     * Empty when neither limit is set or both are Unconstrained. Otherwise returns " -" followed
     * by one bracketed part per active limit, e.g. " - (Peak 1 <mean text>) ".
     */
    public String describe() {
        String cc = "";
        if (meanCons != null && !meanCons.isUnconstrained()) {
            cc += " (Peak " + peakID + " " + meanCons.getPresentationString() + ") ";
        }
        if (cvCons != null && !cvCons.isUnconstrained()) {
            cc += " (Peak " + peakID + " " + cvCons.getPresentationString() + ") ";
        }
        String and = (cc.length() > 0) ? " -" : "";
        return and + cc;
    }
}
