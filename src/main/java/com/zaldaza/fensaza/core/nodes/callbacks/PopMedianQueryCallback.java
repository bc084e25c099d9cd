/*
 * Copies Median statistics from an engine reply into a caller-supplied NumberMap, keyed by each
 * statistic's id after StringUtil.truncateToColons.
 */
package com.zaldaza.fensaza.core.nodes.callbacks;

import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.numeric.NumberMap;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class PopMedianQueryCallback extends AbstractQueryCallback {

    PopNode fNode = null;
    /**
     * Owned by the caller; entries are added or overwritten here, never removed.
     */
    NumberMap fMap;

    public PopMedianQueryCallback(PopNode pNode, NumberMap map) {
        super(pNode.getSample());
        fNode = pNode;
        fMap = map;
    }

    public void doCallback(SElement response) {
        List<SElement> resultElems = (List<SElement>) (List) response.getChildren("FcmlQuery");
        for (SElement resultElem : resultElems) {
            List<SElement> kids = (List<SElement>) (List) resultElem.getChildren();
            for (SElement kid : kids) {
                if ("Median".equals(kid.getString("name"))) {
                    String id = kid.getString("id");
                    id = StringUtil.truncateToColons(id);
                    // A Median without a value is stored as NaN rather than skipped, so its id
                    // still appears in the map.
                    double value = kid.getDouble("value", Double.NaN);
                    fMap.put(id, value);
                }
            }
        }
    }
}
