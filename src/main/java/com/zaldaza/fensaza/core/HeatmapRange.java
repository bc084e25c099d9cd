/*
 * Stores how a heat map's colour range is chosen, either AUTO or EXPECTED_RANGE with a range name,
 * and converts that choice to and from a HeatmapRange XML element.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.FCMLable;
import com.zaldaza.lib.xml.FJMLUtil;
import com.zaldaza.lib.xml.SElement;

/**
 * Represents the heat map range options: "Auto" or a named expected range.
 */

public class HeatmapRange implements TextPresentable {
    private Method fMethod;
    private String fRangeName;

    public HeatmapRange() {
        this(Method.AUTO, null);
    }

    public HeatmapRange(String expectedRangeName) {
        this(Method.EXPECTED_RANGE, expectedRangeName);
    }

    protected HeatmapRange(Method method, String rangeName) {
        fMethod = method;
        fRangeName = rangeName;
    }

    /**
     * Starts from the AUTO defaults, then replaces both fields with what the element holds.
     */
    public HeatmapRange(SElement e) {
        this();
        fMethod = FJMLUtil.find(e.getString("method"), Method.values());
        fRangeName = e.getAttribute("range");
    }

    public String getPresentationString() {
        // Shows the range name itself for EXPECTED_RANGE, otherwise the localized text of the
        // method's key.
        return fMethod == Method.EXPECTED_RANGE ? fRangeName : fMethod.getKey().getPresentationString();
    }

    public SElement getElement() {
        SElement e = new SElement("HeatmapRange");
        e.setString("method", fMethod.toFCML());
        // The range name is written only when non-empty, so an AUTO choice usually stores just the
        // method.
        if (!StringUtil.isEmpty(fRangeName)) {
            e.setString("range", fRangeName);
        }
        return e;
    }

    public Method getMethod() {
        return fMethod;
    }

    public String getExpectedRangeName() {
        return fRangeName;
    }

    public static enum Method implements FCMLable {
        AUTO("fj.heatmap.method.auto"),
        EXPECTED_RANGE("fj.heatmap.method.expectedrange");

        DictKey fKey;

        Method(String name) {
            fKey = new DictKey(name);
        }

        /**
         * The dictionary key string doubles as the value getElement stores for the method.
         */
        public String toFCML() {
            return fKey.getKeyString();
        }

        public DictKey getKey() {
            return fKey;
        }
    }
}
