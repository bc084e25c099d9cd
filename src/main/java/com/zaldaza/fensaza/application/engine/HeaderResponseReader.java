/*
 * Reads keyword and sample quality results out of an engine header response element.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.lib.xml.SElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeaderResponseReader {
    private SElement response;

    public HeaderResponseReader(SElement el) {
        response = el;
    }

    /**
     * Returns null when the response has no Header child; otherwise maps each Keyword's attribute
     * to its value, with a later duplicate attribute overwriting an earlier one.
     */
    public Map<String, String> getKeywords() {
        Map<String, String> keywords = new HashMap<String, String>();
        SElement headerElement = response.getChild("Header");
        if (headerElement == null) {
            return null;
        }
        List<SElement> kwElems = (List<SElement>) (List) headerElement.getChildren("Keyword");
        for (SElement kw : kwElems) {
            keywords.put(kw.getString("attribute"), kw.getString("value"));
        }

        return keywords;
    }

    /**
     * Falls back to a SampleValidity child, and returns null when neither is present.
     */
    public SElement getSampleQuality() {
        SElement el = response.getChild("SampleQuality");
        if (el != null) {
            return el;
        }
        return response.getChild("SampleValidity");
    }
}
