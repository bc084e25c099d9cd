/*
 * Reads the value of the FcmlQuery/Graph/svg/max element in a histogram reply and keeps it for
 * getMax.
 */
package com.zaldaza.fensaza.core.nodes.callbacks;

import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.xml.SElement;

public class PopHistogramMaxCallback extends AbstractQueryCallback {

    /**
     * Stays 0 until a reply carries the max element; a max element without a value attribute also
     * gives 0.
     */
    double fMax = 0;
    public PopHistogramMaxCallback(Sample sample) {
        super(sample);
    }

    public void doCallback(SElement response) {
        SElement maxElem = response.getChildDeep(new String[]{"FcmlQuery", "Graph", "svg", "max"});
        if (maxElem != null){
            fMax = maxElem.getDouble("value",0);
        }
    }

    public double getMax() {
        return fMax;
    }

}
