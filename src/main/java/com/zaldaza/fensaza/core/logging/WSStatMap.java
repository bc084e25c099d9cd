package com.zaldaza.fensaza.core.logging;

import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Holds the highest count seen for each workspace statistic; keys sort in enum declaration order.
 */
public class WSStatMap extends ConcurrentSkipListMap<WSStatMap.WSStatType,Integer> {

    private static final long serialVersionUID = 1L;

    public WSStatMap() {

    }


    public enum WSStatType {
        WS_MAX_SAMPLES,
        WS_MAX_GROUPS,
        WS_MAX_NODES,
        WS_MAX_LAYOUTS,
        WS_MAX_TABLES
    };

    @Override
    public Integer put(WSStatType key, Integer value) {
        // Example: with 5 stored, putting 3 keeps 5 and returns null, and putting 8 stores 8 and
        // returns 5; an equal value is also refused.
        Integer curValue = get(key);
        if(curValue == null || value > curValue)
            return super.put(key, value);
        else
            return null;
    }
}
