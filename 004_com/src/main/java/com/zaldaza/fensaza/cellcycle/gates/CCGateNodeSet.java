/*
 * Keeps a list of cell-cycle population nodes and exposes it through getList as a read-only view;
 * the constructor and update leave the list unchanged.
 */
package com.zaldaza.fensaza.cellcycle.gates;

import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.cellcycle.engine.CCModelAnalysis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CCGateNodeSet {
    private List<CCPopNode> nodes = new ArrayList<>();

    public CCGateNodeSet(CCNode ccNode) {
    }

    public void update(CCModelAnalysis results) {

    }

    public List<CCPopNode> getList() {
        return Collections.unmodifiableList(nodes);
    }
}
