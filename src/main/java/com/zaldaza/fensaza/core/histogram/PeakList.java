/*
 * A list of peaks with helpers that cut it down to two peaks or pick the tallest peak whose mean
 * lies in a range.
 */
package com.zaldaza.fensaza.core.histogram;

import com.zaldaza.lib.data.IntRange;

import java.util.ArrayList;

public class PeakList extends ArrayList<PeakInfo> {

    public void makeBimodal() {
        // Repeatedly drops the lowest-count peak. Afterwards the first peak's min and the second
        // peak's max are set to NaN.
        while (size() > 2)
            remove(findMinPeak());

        if (size() > 0)
            get(0).setMin(Double.NaN);

        if (size() > 1)
            get(1).setMax(Double.NaN);
    }

    PeakInfo findMinPeak() {
        PeakInfo minInfo = null;
        int min = Integer.MAX_VALUE;
        for (PeakInfo info : this) {
            int count = info.getCount();
            // Strict less-than keeps the first of several equal counts.
            if (count < min) {
                min = count;
                minInfo = info;
            }
        }
        return minInfo;
    }

    public PeakInfo getHighest(IntRange range) {
        double high = 0;
        int hdx = 0;
        for (int i = 0; i < size(); i++) {
            PeakInfo pi = get(i);
            double val = pi.getPeakHeight();  // max value of curve
            if (range.engulfs((int) pi.getMean()) && val > high) {
                high = val;
                hdx = i;
            }
        }
        // When no peak matches, hdx stays 0 and the first peak is returned. An empty list returns
        // null.
        if (hdx < size()) return get(hdx);
        return null;
    }
}
