package com.zaldaza.fensaza.core.gates;

import static org.junit.Assert.assertTrue;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.workspace.SWorkspace;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GateTest {

	private SApplication<? extends SWorkspace> previous;

	/** Just enough of an application for the preferences a new gate reads. */
	@Before
	public void setUp() {
		final FJPrefs prefs = new FJPrefs();
		previous = ApplicationInfo.getApplication();
		ApplicationInfo.setApplication(new FJApplication(new String[0]) {
			public FJPrefs getPrefs() { return prefs; }
		});
	}

	@After
	public void tearDown() {
		ApplicationInfo.setApplication(previous);
	}

	/** Gates made without a node have no tint; comparing two of them must not throw. */
	@Test
	public void gatesWithoutNodeCompareEqual() {
		RectGate a = new RectGate(null, "FL1-A", "FL2-A");
		RectGate b = new RectGate(null, "FL1-A", "FL2-A");
		assertTrue(a.equals(b));
	}
}
