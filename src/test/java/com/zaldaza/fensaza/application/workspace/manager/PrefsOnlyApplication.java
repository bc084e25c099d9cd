package com.zaldaza.fensaza.application.workspace.manager;

import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.workspace.SWorkspace;

import org.junit.rules.ExternalResource;

/**
 * Installs an application that holds only a new FJPrefs (no engine, licence or windows) for the
 * figures and gates that read their defaults from the preferences, and puts the previous one back.
 */
public class PrefsOnlyApplication extends ExternalResource {

	private SApplication<? extends SWorkspace> previous;

	@Override
	protected void before() {
		previous = ApplicationInfo.getApplication();
		final FJPrefs prefs = new FJPrefs();
		ApplicationInfo.setApplication(new FJApplication(new String[0]) {
			public FJPrefs getPrefs() { return prefs; }
		});
	}

	@Override
	protected void after() {
		ApplicationInfo.setApplication(previous);
	}
}
