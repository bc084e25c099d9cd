/*
 * Phases read from result xml, each with an integer id and a curve chosen by element name and, for
 * S-phases, by the id string.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.fensaza.core.histogram.Function;
import com.zaldaza.fensaza.core.histogram.Polynomial;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.xml.SElement;

/**
 * An immutable representation of a detected phase in an analysis.
 */

public abstract class CCPhase {
    private final int id;
    private final Function curve;

    /**
     * Returns null for any element name other than Gaussian or SPhase.
     */
    public static CCPhase create(SElement gx) {
        if (CCML.Gaussian.equals(gx.getName())) {
            return new GPhase(gx);
        }
        if (CCML.SPhase.equals(gx.getName())) {
            return new SPhase(gx);
        }
        return null;
    }

    /**
     * readFunction runs here, before subclass constructors finish, so overrides may use only the
     * element passed in.
     */
    public CCPhase(SElement gphase) {
        this.id = gphase.getInt(CCML.id);
        this.curve = readFunction(gphase);
    }

    /**
     * Any other element, or an SPhase whose id is not DeanJettFox, leaves the curve null.
     */
    protected Function readFunction(SElement elt) {
        if (elt != null) {
            if (CCML.Gaussian.equals(elt.getName())) {
                return new GaussianTriple(elt);
            } else if (CCML.SPhase.equals(elt.getName())) {
                String id = elt.getString(CCML.id);
                if (CCML.DeanJettFox.equals(id)) {
                    return new Polynomial(elt, 10);
                }
            }
        }
        return null;
    }

    public abstract String getName();

    public Function getCurve() {
        return curve;
    }

    public int getID() {
        return id;
    }
}
