/*
 * A real-valued function of one variable, evaluated through getValue.
 */
package com.zaldaza.fensaza.core.histogram;

public interface Function {

    double getValue(double x);

}
