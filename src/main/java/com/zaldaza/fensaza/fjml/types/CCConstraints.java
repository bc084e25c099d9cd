/*
 * Enumerates the choices for constraining a parameter, each tied to a key string that is both its
 * serialized form and the text it is looked up by. fromString maps text back to a constant. The
 * four static helpers each give an option list of Unconstrained, one middle constant and Exactly:
 * G1 mean gets G2x, G1 CV gets G2CVx, G2 mean gets G1x and G2 CV gets G1CVx.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.lib.xml.FCMLable;

public enum CCConstraints implements FCMLable {
    Unconstrained("constraints.unconstrained"),
    G2x("prefs.gates.childgate.default"),
    G2CVx("prefs.cellcycle.g2cvx"),
    G1x("prefs.cellcycle.g1x"),
    G1CVx("prefs.cellcycle.g1cvx"),
    Exactly("constraints.exactly");

    private String fKey = null;
    private CCConstraints(String key){
        fKey = key;
    }

    public final String getKey() {
        return fKey;
    }
    /**
     * Compares keys case-insensitively in declaration order. A null or unmatched value yields
     * Unconstrained, so callers cannot tell unknown text from a real Unconstrained key.
     */
    public static CCConstraints fromString(String value) {
        for (CCConstraints con : CCConstraints.values()) {
            if (con.getKey().equalsIgnoreCase(value)) {
                return con;
            }
        }

        return CCConstraints.Unconstrained ;
    }

    public String toFCML() {
        return fKey;
    }


    /**
     * Each helper builds a new array per call, so a caller can change its copy without affecting
     * other callers.
     */
    public static CCConstraints[] G1MeanValues() {
        return new CCConstraints[] {
                Unconstrained,
                G2x,
                Exactly
        };
    }

    public static CCConstraints[] G1CVValues() {
        return new CCConstraints[]{
                Unconstrained,
                G2CVx,
                Exactly
        };
    }

    public static CCConstraints[] G2MeanValues() {
        return new CCConstraints[]{
                Unconstrained,
                G1x,
                Exactly
        };
    }

    public static CCConstraints[] G2CVValues() {
        return new CCConstraints[]{
                Unconstrained,
                G1CVx,
                Exactly
        };
    }
}
