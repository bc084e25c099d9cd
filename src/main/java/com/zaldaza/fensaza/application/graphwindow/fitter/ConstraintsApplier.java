/*
 * Declares two methods: one takes an int array and a count, the other a double array and a count.
 */
package com.zaldaza.fensaza.application.graphwindow.fitter;

public interface ConstraintsApplier
{

	public int applyConstraints(int[] freedParams, int mFit);

	public void setCrossReferencedParameters(double a[], int mA);
}
