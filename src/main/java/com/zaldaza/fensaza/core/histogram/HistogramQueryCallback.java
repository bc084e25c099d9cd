/*
 * Turns each Histogram element under the FcmlQuery children of a result into a histogram. It
 * stores the histogram on the owner, tags it with the parameter name and records its maxPeak
 * attribute.
 */
package com.zaldaza.fensaza.core.histogram;

import com.zaldaza.fensaza.application.compeditor.model.ParameterEntry;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class HistogramQueryCallback extends AbstractQueryCallback {
    HistogramOwner fOwner = null;

    boolean isComp = false;
    String fParmName;

    private long fMaxPeak = -1;

    public HistogramQueryCallback(HistogramOwner owner, String parmName) {
        super(owner.getSample());
        fOwner = owner;
        fParmName = parmName;
        // Owners that are ParameterEntry instances get CompensationHistogram objects instead of
        // plain Histogram ones.
        isComp = (fOwner instanceof ParameterEntry);
    }

    @Override
    public void doCallback(SElement e) {
        List<SElement> queries = e.getChildren("FcmlQuery");
        for (SElement query : queries) {
            List<SElement> children = query.getChildren();
            for (SElement c : children) {
                if ("Histogram".equals(c.getName())) {
                    Histogram h = null;
                    if (isComp) {
                        h = new CompensationHistogram(c);
                    } else {
                        h = new Histogram(c);
                    }
                    // With several Histogram elements, the owner and fMaxPeak end up holding the
                    // last one. A missing maxPeak attribute gives -1.
                    fMaxPeak = c.getLong("maxPeak", -1);
                    fOwner.setHistogram(h);
                    // The name is set after setHistogram, so the owner already holds the histogram
                    // before it is named.
                    h.setParameterName(fParmName);
                }
            }
        }
    }

    public long getMaxPeak() {
        return fMaxPeak;
    }
}
