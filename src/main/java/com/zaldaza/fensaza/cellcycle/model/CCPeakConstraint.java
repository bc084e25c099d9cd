/*
 * A per-peak constraint holding an optional mean rule and an optional CV rule, read from and
 * written to a Peak element. The getters never return null and put a fresh unconstrained rule in
 * place of a missing one. The setters report to the shared delegate only when the value actually
 * changes.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.event.ChangeDelegate;
import com.zaldaza.lib.xml.SElement;

/**
 * Rules applied to use of peak in the Watson or Fox models
 */
public class CCPeakConstraint extends CCConstraint {
	private final int peakID;
	private MeanConstraint meanConstraint;
	private CVConstraint cvConstraint;

	public CCPeakConstraint(ChangeDelegate delegate, int peakID) {
		super(delegate);
		this.peakID = peakID;
	}

	public CCPeakConstraint(ChangeDelegate delegate, int peakID, MeanConstraint meanConstraint, CVConstraint cvConstraint) {
		this(delegate, peakID);
		this.meanConstraint = meanConstraint;
		this.cvConstraint = cvConstraint;
	}

    public  CCPeakConstraint(ChangeDelegate delegate, SElement e){
        super(delegate);     

        // A null element leaves peak ID 0 and no rules.
        if (e == null) {
			peakID = 0;
			return;
		}
        this.peakID = e.getInt("id");

        for (SElement child : e.getChildren()) {
			if ("Mean".equals(child.getName())) {
				meanConstraint = MeanConstraint.create(child);
			} else if ("Cv".equals(child.getName())) {
				cvConstraint = CVConstraint.create(child);
			}
		}
	}

    
    
    // get XML fragment for this peak constraint
	@Override
	public SElement getElement() {
		// Each rule's element is nested inside a Mean or Cv wrapper. The getters supply
		// unconstrained rules when none is set.
		SElement e = new SElement(
			"Peak",
			new SElement("Mean", getMeanConstraint().getElement()),
			new SElement("Cv", getCVConstraint().getElement()));

        e.setInt("id", getPeakID());
        return e;
	}

	public int getPeakID() {
		return peakID;
	}

	public MeanConstraint getMeanConstraint() {
		return meanConstraint == null ? new MeanConstraint.Unconstrained() : meanConstraint;
	}

	public void setMeanConstraint(MeanConstraint c) {
		// Skips notification when StringUtil.areEqual treats the old and new rule as equal.
		if (StringUtil.areEqual(meanConstraint, c)) {
			return;
		}
		meanConstraint = c;
		notifyChanged();
	}

	public CVConstraint getCVConstraint() {
		return cvConstraint == null ? new CVConstraint.Unconstrained() : cvConstraint;
	}

	public void setCVConstraint(CVConstraint c) {
		if (StringUtil.areEqual(cvConstraint, c)) {
			return;
		}
		cvConstraint = c;
		notifyChanged();
	}

	/**
	 * Human readable identifier.
	 */
	public String getPeakName() {
		return "G" + getPeakID();
	}

	public String toString() {
		return "PeakConstraint(" + getPeakName() + ")";
	}

	public int getDefaultDependentPeak() {
		// By default peak 1 depends on peak 2, and every other peak depends on peak 1.
		if (getPeakID() == 1) {
			return 2;
		}
		return 1;
	}

	public double getDefaultRatioOfPeak(int peakID) {
		// Multiplying by 1.0 avoids integer division. Peak 2 against peak 1 gives 2.0, and peak 1
		// against peak 2 gives 0.5 rather than 0.
		return 1.0 * getPeakID() / peakID;
	}

	public String describe() {
		String str = "";

		if (meanConstraint != null && !meanConstraint.isUnconstrained()) {
			str += " (Peak " + peakID + " " + meanConstraint.getPresentationString() + ") ";
		}
		if (cvConstraint != null && !cvConstraint.isUnconstrained()) {
			str += " (Peak " + peakID + " " + cvConstraint.getPresentationString() + ") ";
		}
		// Empty when both rules are absent or unconstrained. Otherwise the result looks like " -
		// (Peak 1 ...) ", with the dash prefix added once.
		if (!str.isEmpty()) {
			str = " -" + str;
		}

		return str;
	}
}
