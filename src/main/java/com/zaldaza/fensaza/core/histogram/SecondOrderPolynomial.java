/*
 * Stores c0, c1 and c2 at indexes 0 to 2 of the coefficient array.
 */
package com.zaldaza.fensaza.core.histogram;

public class SecondOrderPolynomial extends Polynomial {

    public SecondOrderPolynomial(double c0, double c1, double c2) {
        super(2);
        fCoefficients[0] = c0;
        fCoefficients[1] = c1;
        fCoefficients[2] = c2;
    }

}
