/*
 * Applies a population statistics reply to a PopNode and its chain of parent pops. It first clears
 * the adjustment on each node in the chain whose gate is not magnetic. It then walks the reply:
 * each magnetic Adjustment sets x and y on every node in the chain whose gate id matches. Each
 * Statistic is resolved on the starting node, and a Count also updates that node's count.
 */
package com.zaldaza.fensaza.core.nodes.callbacks;

import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class PopStatsQueryCallback extends AbstractQueryCallback {
    PopNode parentNode;
    boolean suppress = false;

    public PopStatsQueryCallback(PopNode pNode, boolean suppressUpdateNodeGraph) {
        super(pNode.getSample(), suppressUpdateNodeGraph);
        parentNode = pNode;
    }

    public void doCallback(SElement response) {
        PopNode popNode = parentNode;
        // Clearing comes before the reply is read, so a node with a non-magnetic gate ends with no
        // adjustment when the reply carries none for it.
        while (popNode != null) {
            if (popNode.getGate() != null && !popNode.getGate().getMagnetic()) {
                popNode.clearAdjustment();
            }
            popNode = popNode.getParentPop();
        }

        List<SElement> resultElems = (List<SElement>) (List) response.getChildren("FcmlQuery");
        for (SElement resultElem : resultElems) {
            List<SElement> kids = (List<SElement>) (List) resultElem.getChildren();
            for (SElement kid : kids) {
                if (kid.getName().equals("Adjustment")) {
                    String algorithm = kid.getString("algorithm");
                    if (algorithm.equals("magnetic")) {
                        int x = kid.getInt("x");
                        int y = kid.getInt("y");
                        String nameId = kid.getString("gating:id");

                        popNode = parentNode;
                        while (popNode != null) {
                            // Every node on the chain is checked, so more than one node can
                            // receive the same adjustment when their gate ids match.
                            String gnId = popNode.getGate() == null ? "" : popNode.getGate().getGateId();
                            if (gnId.equals(nameId)) {
                                popNode.setAdjustment(algorithm, x, y);
                            }
                            popNode = popNode.getParentPop();
                        }
                    }
                }

                if (kid.getName().equals("Statistic")) {
                    parentNode.resolveStat(kid);
                    if ("Count".equals(kid.getAttributeValue("name"))) {
                        parentNode.setCountFromElement(kid);
                    }
                }
            }
        }
    }

}
