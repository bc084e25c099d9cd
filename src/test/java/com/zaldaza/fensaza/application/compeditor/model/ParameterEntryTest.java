package com.zaldaza.fensaza.application.compeditor.model;

import static org.junit.Assert.assertSame;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.PopNode;

import org.junit.Test;

public class ParameterEntryTest {

	/** Rebuilding only the positive/negative gates keeps them under the current cleanup gate. */
	@Test
	public void posNegGatingKeepsCurrentCleanupPop() {
		final PopNode cleanup = new PopNode((Workspace) null);
		final PopNode[] pos = { new PopNode((Workspace) null) {
			@Override
			public PopNode getParentPop() {
				return cleanup;
			}
		} };
		final PopNode[] gatedUnder = new PopNode[1];
		ParameterEntry entry = new ParameterEntry("FL1", null) {
			@Override
			public PopNode getPosPop() {
				return pos[0];
			}

			@Override
			public void clear(boolean sampleChanged, boolean notify) {
				super.clear(sampleChanged, notify);
				pos[0] = null;
			}

			@Override
			public boolean isSampleAssigned() {
				return true;
			}

			@Override
			public void createGatingHierarchy(PopNode scatterNode, boolean assignNegFromSample) {
				gatedUnder[0] = scatterNode;
			}
		};
		entry.new CalcThread(true, true).calcGating();
		assertSame(cleanup, gatedUnder[0]);
	}
}
