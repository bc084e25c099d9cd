/*
 * A range gate built on a CCPopNode, using its origin's parameter.
 */
package com.zaldaza.fensaza.cellcycle.gates;

import com.zaldaza.fensaza.core.gates.RangeGate;

public class CCRangeGate extends RangeGate {

    public CCRangeGate(CCPopNode node) {
        super(node, node.getOrigin().getParameter());
    }

}
