/*
 * Routes a single-statistic engine reply to the node that asked for it. A Count with a value
 * updates a PopNode's count, and a statistic aimed at a StatisticNode sets that node's numeric
 * value.
 */
package com.zaldaza.fensaza.core.nodes.callbacks;

import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class StatQueryCallback extends AbstractQueryCallback {
    private AppNode fNode = null;

    public StatQueryCallback(AppNode node) {
        // A null node is accepted here; the superclass then gets a null sample.
        super(node == null ? null : node.getSample());
        fNode = node;
    }

    public void doCallback(SElement response) {
        List<SElement> resultElems = (List<SElement>) (List) response.getChildren("FcmlQuery");
        for (SElement fcmlQuery : resultElems) {
            SElement statistic = fcmlQuery.getChild("Statistic");
            if (statistic != null) {
                String name = statistic.getAttributeValue("name");
                String value = statistic.getAttributeValue("value");
                String error = statistic.getAttributeValue("error");
                if (name.equals("Count") && value != null && fNode instanceof PopNode) {
                    PopNode popNode = (PopNode)fNode;
                    popNode.setCountFromElement(statistic);
                } else if (fNode instanceof StatisticNode) {
                    StatisticNode statisticsNode = (StatisticNode)fNode;
                    // The NaN default covers an unparsable value, and an error attribute with no
                    // value also forces NaN, so the node gets no number; for example, a value of
                    // "12.5" gives 12.5.
                    double statValue = ParseUtil.getDouble(value, Double.NaN);
                    if (value == null && error != null) {
                        statValue = Double.NaN;
                    }
                    statisticsNode.setValue(statValue);
                }
            }
        }
    }
}
