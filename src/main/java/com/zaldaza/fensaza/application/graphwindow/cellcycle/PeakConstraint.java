/*
 * Holds a mean and a CV PeakSpec for one peak, reads and writes them as XML, and sets them from a
 * fitted Gaussian.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class PeakConstraint {
    public PeakSpec fMean;
    public PeakSpec fCV;

    public PeakConstraint() {
        fMean = new PeakSpec();
        fCV = new PeakSpec();
    }

    /**
     * A CCPeakParameters child with id mean sets fMean, and any other id sets fCV; a later child
     * overwrites an earlier one. A spec missing from the element becomes a free default.
     */
    public PeakConstraint(SElement elem) {
        List<SElement> kids = (List<SElement>) (List) elem.getChildren();
        for (SElement peak : kids) {
            if ("CCPeakParameters".equals(peak.getName())) {
                if (peak.getAttributeValue("id").equals("mean")) {
                    fMean = new PeakSpec(peak);
                } else {
                    fCV = new PeakSpec(peak);
                }

            }
        }

        if (fMean == null) {
            fMean = new PeakSpec();
        }
        if (fCV == null) {
            fCV = new PeakSpec();
        }
    }

    /**
     * Only constrained specs are written, so a free spec is dropped and reads back as the default.
     */
    public SElement getElement(String peakId) {
        SElement elem = new SElement("PeakConstraint");
        elem.setAttribute("id", peakId);

        if (fMean.isConstrained()) {
            elem.addContent(fMean.stateToElement("mean"));
        }
        if (fCV.isConstrained()) {
            elem.addContent(fCV.stateToElement("cv"));
        }
        return elem;
    }

    /**
     * CV is a percentage of the mean: mean 200 and sd 10 give 10 × (100 / 200) = 5. Only the mean
     * gets fix type 3; the CV keeps its fix type. A zero mean gives an infinite or NaN CV.
     */
    public void updateFromGaussian(double mean, double sd) {

        double cv = sd * (100 / mean);
        fCV.setValue(cv);
        fMean.setValue(mean);
        fMean.setFixType(3);
        fMean.setValue(mean);

    }

    public boolean hasConstraints() {
        return fMean.isConstrained()
                || fCV.isConstrained();
    }

    public PeakSpec getMean() {
        return fMean;
    }

    public PeakSpec getCV() {
        return fCV;
    }


    /**
     * Both specs must match by PeakSpec.isSame: the same fix type and, when constrained, the same
     * value.
     */
    public boolean isSame(PeakConstraint specTwo) {
        if (!specTwo.getMean().isSame(this.getMean())) {
            return false;
        } else if (!specTwo.getCV().isSame(this.getCV())) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "MeanLock = " + fMean.getFixType();
    }

}
