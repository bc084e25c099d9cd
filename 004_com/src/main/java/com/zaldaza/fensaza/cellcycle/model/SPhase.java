/*
 * Reads an S phase whose parameters depend on the element's "id": "Watson" fills kg1 and kg2, and
 * "DeanJettFox" fills the polynomial coefficients a, b and c plus an optional Gaussian child.
 * Missing attributes of the chosen model default to -1. Fields that belong to the other model, or
 * to any other id, stay at Java's default of 0.0, and sGaussian stays null unless a DeanJettFox
 * element has a Gaussian child.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.xml.SElement;

public class SPhase extends CCPhase {
    private double kg1;
    private double kg2;
    private double a;
    private double b;
    private double c;
    private GaussianTriple sGaussian;

    public SPhase(SElement parentElt) {
        super(parentElt);
        final String s_id = parentElt.getString("id");
        if ("Watson".equals(s_id)) {
            this.kg1 = parentElt.getDouble("kg1", -1);
            this.kg2 = parentElt.getDouble("kg2", -1);
        } else if ("DeanJettFox".equals(s_id)) {
            a = parentElt.getDouble("a", -1);
            b = parentElt.getDouble("b", -1);
            c = parentElt.getDouble("c", -1);
            // The Gaussian child is optional, and DeanJettFox.getSG returns 0 when it is missing.
            SElement eltG = parentElt.getChild("Gaussian");
            if (eltG != null) {
                sGaussian = new GaussianTriple(eltG);
            }
        }
    }

    @Override
    public String getName() {
        // An ID of 1 gives plain "S", while 2 gives "S2".
        if (getID() == 1) {
            return "S";
        } else {
            return "S" + getID();
        }
    }

    public double getA() {
        return a;
    }

    public double getB() {
        return b;
    }

    public double getC() {
        return c;
    }

    public double getKG1() {
        return kg1;
    }

    public double getKG2() {
        return kg2;
    }

    public GaussianTriple getSGaussian() {
        return sGaussian;
    }
}
