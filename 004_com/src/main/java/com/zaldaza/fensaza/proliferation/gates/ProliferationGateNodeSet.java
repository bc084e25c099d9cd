package com.zaldaza.fensaza.proliferation.gates;

import com.zaldaza.fensaza.proliferation.ProliferationNode;
import com.zaldaza.fensaza.proliferation.engine.ProliferationModelAnalysis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// This class doesn't do anything for now; the node list always stays empty.

public class ProliferationGateNodeSet {

    /**
     * Nothing ever adds to this list, so getList always returns an empty view.
     */
    private List<ProliferationPopNode> nodes = new ArrayList<>();

    public ProliferationGateNodeSet(ProliferationNode ppnode) {
    }

    /**
     * Does nothing; the analysis passed in is ignored.
     */
    public void update(ProliferationModelAnalysis analysisList) {

    }

    public List<ProliferationPopNode> getList() {
        return Collections.unmodifiableList(nodes);
    }
}
