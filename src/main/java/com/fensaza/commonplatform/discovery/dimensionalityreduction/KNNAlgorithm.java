/*
 * Lists the nearest-neighbour search options offered for a run, each with a display string; the
 * engine name is the constant's own name, so renaming a constant changes what getEngineName
 * returns.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.zaldaza.lib.i18n.TextPresentable;

public enum KNNAlgorithm implements TextPresentable {
    VPTREE("Exact (vantage point tree)"), ANNOY(
            "Approximate (random projection forest - ANNOY)"), INPLACE(
            "Exact - Low Memory (in-place vantage point tree)"), DESCENT(
            "Approximate (KNN descent)");

    String fDisplayName;
    String fEngineName;

    KNNAlgorithm(String displayName) {
        fDisplayName = displayName;
    }

    public String getDisplayName() {
        return fDisplayName;
    }

    public String getEngineName() {
        return this.name();
    }

    @Override
    public String getPresentationString() {
        return fDisplayName;
    }

    /**
     * Matching is exact and returns null when nothing matches, e.g. fromEngineName("ANNOY") gives
     * ANNOY but "annoy" gives null.
     */
    public KNNAlgorithm fromEngineName(String ev) {
        for (KNNAlgorithm v : values()) {
            if (v.getEngineName().equals(ev))
                return v;
        }
        return null;
    }

    public KNNAlgorithm fromDisplayString(String v) {
        for (KNNAlgorithm ev : KNNAlgorithm.values()) {
            if (ev.getDisplayName().equals(v))
                return ev;
        }
        return null;
    }
}
