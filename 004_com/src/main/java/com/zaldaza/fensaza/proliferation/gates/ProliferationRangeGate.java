/*
 * A RangeGate subtype with no added behavior, which ProliferationConstraints builds to hold the
 * generation zero range.
 */
package com.zaldaza.fensaza.proliferation.gates;

import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.lib.data.Range;

public class ProliferationRangeGate extends RangeGate {

    public ProliferationRangeGate(String paramName, Range range, double percentile) {
        super(paramName, range, percentile);
    }
}
