/*
 * A population node that remembers the profile which made it and the cell-cycle phase it stands
 * for. The phase can be swapped later, but the profile stays fixed.
 */
package com.zaldaza.fensaza.cellcycle.gates;

import com.zaldaza.fensaza.cellcycle.model.CCPhase;
import com.zaldaza.fensaza.cellcycle.model.CCProfile;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;

public class CCPopNode extends PopNode {
	private CCProfile origin;
	private CCPhase reprasentativePhase;

	public CCPopNode(Sample sample, CCProfile origin, CCPhase phase) {
		// The sample must be non-null, since its workspace is read before anything else.
		super(sample.getWorkspace(), sample);

		this.origin = origin;
		this.reprasentativePhase = phase;
	}

	public CCPhase getReprasentativePhase() {
		return reprasentativePhase;
	}

	/**
	 * Setups this node to represent another phase.
	 */
	public void setReprasentativePhase(CCPhase phase) {
		this.reprasentativePhase = phase;
	}

	/**
	 * Returns the profile that created this node.
	 */
	public CCProfile getOrigin() {
		return origin;
	}

}
