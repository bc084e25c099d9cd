/*
 * Model callback used by NonLinearFitter: returns y at x and fills dYdA with the partial
 * derivative for each parameter.
 */
package com.zaldaza.fensaza.application.graphwindow.fitter;

public interface Fittable
{

	double derivFunction(double x, double a[], int mA, double dYdA[]);
}
