package com.zaldaza.fensaza.core.gates;

import static org.junit.Assert.assertTrue;

import com.zaldaza.fensaza.application.workspace.manager.PrefsOnlyApplication;

import org.junit.Rule;
import org.junit.Test;

public class GateTest {

	@Rule
	public final PrefsOnlyApplication application = new PrefsOnlyApplication();

	/** Gates made without a node have no tint; comparing two of them must not throw. */
	@Test
	public void gatesWithoutNodeCompareEqual() {
		RectGate a = new RectGate(null, "FL1-A", "FL2-A");
		RectGate b = new RectGate(null, "FL1-A", "FL2-A");
		assertTrue(a.equals(b));
	}
}
