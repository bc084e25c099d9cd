/*
 * Supplies FensaZa-specific application details on top of ApplicationInfo: an about-box engine
 * line, a localized version string, the preferences file name and the registered application typed
 * as FJApplication.
 */
package com.zaldaza.fensaza.main;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;

public class FJApplicationInfo extends ApplicationInfo
{
    static DictKey ENGINE = new DictKey("dlog.about.engine");

    public String getExtraInfo()
    {
        return (ENGINE.lookup() + EngineManager.getInstance().getLocalEngineVersion());
    }

    private static FormatKey FJVERSION = new FormatKey("fj.string.fjversion");
    public static String getVersionDisplayString()
    {
        return (FJVERSION.format(getVersion()));
    }

    /**
     * Prerelease builds get the beta file even when the Raindance preference is on.
     */
    public static String getPrefsName()
    {
        if (isPrerelease())
        {
            return ("FensaZa10.beta.prefs");
        }
        return (FJPrefs.isRaindance() ? "Raindrop.prefs" : "FensaZa10.prefs");
    }

    /**
     * The cast throws ClassCastException if any other application type was registered.
     */
    public static FJApplication getApplication()
    {
        return ((FJApplication)ApplicationInfo.getApplication());
    }
}
