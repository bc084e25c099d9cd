package com.zaldaza.fensaza.application.workspace.manager;

import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.FJIconUtil;
import com.zaldaza.lib.gui.IconUtil;

import org.junit.rules.ExternalResource;

/**
 * Installs an application that holds only a new FJPrefs and the icons (no engine, licence or
 * windows) for the figures, gates and panels that read their defaults from the preferences, and
 * puts the previous one back.
 */
public class PrefsOnlyApplication extends ExternalResource {

	private SApplication<? extends SWorkspace> previous;

	@Override
	protected void before() {
		previous = ApplicationInfo.getApplication();
		final FJPrefs prefs = new FJPrefs();
		final IconUtil icons = new FJIconUtil();
		ApplicationInfo.setApplication(new FJApplication(new String[0]) {
			public FJPrefs getPrefs() { return prefs; }
			public IconUtil getIconUtil() { return icons; }
		});
	}

	@Override
	protected void after() {
		ApplicationInfo.setApplication(previous);
	}
}
