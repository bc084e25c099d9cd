/*
 * Gathers the results of one statistical function from a query response: for each child of every
 * FcmlQuery element whose name matches the configured function, ignoring case, it puts the
 * element's value into the caller's map under its shortened id.
 */
package com.zaldaza.fensaza.core.nodes.callbacks;

import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.numeric.NumberMap;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class PopStatisticalFunctionQueryCallback extends AbstractQueryCallback {
    PopNode fNode = null;
    NumberMap fMap;
    String fStatisticalFunction;

    /**
     * The map belongs to the caller and is filled in place, so the caller reads the results from
     * it after doCallback runs.
     */
    public PopStatisticalFunctionQueryCallback(PopNode node, String statisticalFunction, NumberMap map) {
        super(node.getSample());
        fNode = node;
        fMap = map;
        fStatisticalFunction = statisticalFunction;
    }

    @Override
    public void doCallback(SElement fcml) {
        List<SElement> fcmlChildren = fcml.getChildren("FcmlQuery");
        for (SElement fcmlQuery : fcmlChildren) {
            List<SElement> queryChildren = fcmlQuery.getChildren();
            for (SElement elem : queryChildren) {
                // Both sides are lowercased, so a function given as MEAN matches an element named
                // mean.
                if (fStatisticalFunction.toLowerCase().equals(elem.getString("name").toLowerCase())) {
                    String parm = elem.getString("id");
                    parm = StringUtil.truncateToColons(parm);
                    // NaN is passed to getDouble as the default value for this element.
                    double val = elem.getDouble("value", Double.NaN);
                    fMap.put(parm, val);
                }
            }
        }

    }

}
