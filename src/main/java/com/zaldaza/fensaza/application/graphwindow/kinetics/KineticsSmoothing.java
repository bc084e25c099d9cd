/*
 * Lists the smoothing choices for the kinetics plot. Each choice pairs a dictionary key for
 * display text with a fixed string used to store the setting, and fromFJML maps that string back
 * to a constant.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics;

import com.zaldaza.lib.i18n.DictKey;

public enum KineticsSmoothing
{
    NONE("string.none", "None"),
    GAUSSIAN("plat.kin.optionpanel.smoothing.gaussian", "Gaussian"),
    MOVINGAVG("plat.kin.optionpanel.smoothing.movingavg", "Moving Average");

    private String key;
    private String fjml;
    private DictKey prezDictKey;

    private KineticsSmoothing(String key, String fjml) {
        this.key = key;
        this.fjml = fjml;
        // The DictKey is built once per constant, but its text is looked up on each
        // getPresentationString call.
        this.prezDictKey = new DictKey(this.key);
    }

    public String getKey() {
        return this.key;
    }

    public String getPresentationString() {
        return this.prezDictKey.lookup();
    }

    public String getFJML() {
        return this.fjml;
    }

    /**
     * Matching is exact and case-sensitive, and any unknown string yields NONE rather than null;
     * "Moving Average" gives MOVINGAVG, "moving average" gives NONE. A null argument throws
     * NullPointerException because s.equals is called.
     */
    public static KineticsSmoothing fromFJML(String s) {
        for (KineticsSmoothing val : KineticsSmoothing.values()) {
            if (s.equals(val.getFJML())) {
                return val;
            }
        }
        return NONE;
    }
}
