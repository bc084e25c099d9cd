/*
 * Extends the shared application info with an engine-version line, a formatted version string, a
 * prefs file name chosen by prerelease status, and a typed accessor for the running application.
 */
package com.zaldaza.fensaza.main;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;

/**
 * Provides static access to key elements of FensaZa app information
 */
public class FJApplicationInfo extends ApplicationInfo {

	static DictKey ENGINE = new DictKey("dlog.about.engine");
	private static FormatKey FJVERSION = new FormatKey("fj.string.fjversion");

	@Override
	public String getExtraInfo() {
		// Appends the local engine version from the EngineManager singleton directly after the
		// looked-up label, with no separator added here.
		return ENGINE.lookup() + EngineManager.getInstance().getLocalEngineVersion();
	}

	public static String getVersionDisplayString() {
		return FJVERSION.format(getVersion());
	}

	public static String getPrefsName() {
		if (isPrerelease()) {
			return "SeqGeq.beta.prefs";
		} else {
			return "SeqGeq.prefs";
		}
	}

	public static FJApplication getApplication() {
		// A ClassCastException follows if the registered application is not an FJApplication.
		return (FJApplication) ApplicationInfo.getApplication();
	}
}
