/*
 * Lists the ways a spectrum can be normalized, each with a flag and display text. NONE is the only
 * mode whose flag is false. The description string is what the presentation interface returns.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model;

import com.zaldaza.lib.i18n.TextPresentable;

public enum Normalization implements TextPresentable {
    NONE(false, "None"),
    ONLY_POSITIVE(true, "Only Positive Values"),
    POSITIVE_AND_NEGATIVE_VALUES(true, "Positive/Negative Values");

    boolean normalized;
    String description;

    Normalization(boolean normalized, String description) {
        this.normalized = normalized;
        this.description = description;
    }

    public boolean isNormalized() {
        return normalized;
    }

    @Override
    public String getPresentationString() {
        return description;
    }
}
