/*
 * Lists the gradient algorithms offered for a run, each with a display name for the user
 * interface, while the engine name is the constant's own name.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.zaldaza.lib.i18n.TextPresentable;

public enum GradientAlgorithm implements TextPresentable {
    BARNES_HUT("Barnes-Hut"), FFT_INTERPOLATION("FFT Interpolation (FIt-SNE)");

    String fDisplayName;
    String fEngineName;

    GradientAlgorithm(String displayName) {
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
     * Both lookups search all constants linearly and return null when nothing matches; as instance
     * methods they are reached through any constant.
     */
    public GradientAlgorithm fromEngineName(String ev) {
        for (GradientAlgorithm v : values()) {
            if (v.getEngineName().equals(ev))
                return v;
        }
        return null;
    }

    public GradientAlgorithm fromDisplayString(String v) {
        for (GradientAlgorithm ev : GradientAlgorithm.values()) {
            if (ev.getDisplayName().equals(v))
                return ev;
        }
        return null;
    }
}
