/*
 * Collects each parameter's minimum and maximum from an engine reply into a name-keyed map, which
 * callers read through getRangeByName after the callback has run.
 */
package com.zaldaza.fensaza.core.nodes.callbacks;

import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.HashMap;
import java.util.List;

public class ParameterRequestRangeCallback extends AbstractQueryCallback {

    /**
     * Filled only by doCallback; a name that appears twice keeps the later range.
     */
    private final HashMap<String, Range> parameterRanges = new HashMap<>();

    public ParameterRequestRangeCallback(Sample sample) {
        super(sample);
    }

    @Override
    public void doCallback(SElement response) {
        final SElement fcmlQueryResult = response.getChild("FcmlQuery");
        if(fcmlQueryResult == null){
            return;
        }

        final SElement parameterRanges = fcmlQueryResult.getChild("ParameterRanges");
        if (parameterRanges == null) {
            return;
        }
        List<SElement> rangeList = (List<SElement>) (List) parameterRanges.getChildren("Parameter");
        for (SElement range : rangeList) {
            String paramName = range.getAttribute("name");
            Double minValue = ParseUtil.getDouble(range.getAttribute("minValue"));
            Double maxValue = ParseUtil.getDouble(range.getAttribute("maxValue"));

            // Entries with an empty name or a NaN bound are skipped, so getRangeByName returns
            // null for them, just as for names never seen.
            if(StringUtil.isEmpty(paramName) || minValue.isNaN() || maxValue.isNaN()) continue;
            Range rangeObj = new Range(minValue, maxValue);
            this.parameterRanges.put( paramName, rangeObj);
        }

    }

    /**
     * Names are matched exactly; unknown names give null.
     */
    public Range getRangeByName(String name){
        return parameterRanges.get(name);
    }
}
