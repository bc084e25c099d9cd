/*
 * Keeps a list of population nodes, created empty, and exposes it through getList as an
 * unmodifiable view. Callers can read that list but cannot add or remove nodes.
 */
package com.zaldaza.fensaza.proliferation.gates;

import com.zaldaza.fensaza.proliferation.ProliferationNode;
import com.zaldaza.fensaza.proliferation.engine.ProliferationModelAnalysis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The proliferation population nodes that represent generation membership.
 */
public class ProliferationGateNodeSet
{
	private List<ProliferationPopNode> nodes;

	public ProliferationGateNodeSet(ProliferationNode parent)
	{
		nodes = new ArrayList<ProliferationPopNode>();
	}

	// Currently does nothing.
	public void update(ProliferationModelAnalysis results)
	{
	}

	public List<ProliferationPopNode> getList()
	{
		// The view reads through to the backing list, so it reflects that list's current contents.
		return Collections.unmodifiableList(nodes);
	}
}
