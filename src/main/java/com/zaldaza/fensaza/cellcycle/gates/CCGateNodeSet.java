package com.zaldaza.fensaza.cellcycle.gates;

import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.cellcycle.engine.CCModelAnalysis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores the list of phase nodes of interest and provides read-only access to it.
 */
public class CCGateNodeSet {

	/**
	 * Nothing adds to this list, so getList returns an empty view until update fills it.
	 */
	private List<CCPopNode> nodes = new ArrayList<CCPopNode>();

	public CCGateNodeSet(CCNode parent) {

	}

	public void update(CCModelAnalysis cMA) {

	}

	public List<CCPopNode> getList() {
		// Callers get a read-only view that still reflects later changes to the backing list.
		return Collections.unmodifiableList(nodes);
	}
}
