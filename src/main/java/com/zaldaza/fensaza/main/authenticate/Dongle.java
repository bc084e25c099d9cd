/*
 * Reports whether the hardware key is present: beta users always get false, and everyone else gets
 * the result of the licensor's thumb drive test.
 */
package com.zaldaza.fensaza.main.authenticate;

import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.main.FJApplicationInfo;

public class Dongle
{
    public static final boolean bypassDongle = false;

    public static boolean fbadDriver = false;

    public static boolean isDongleAttached()
    {
        if (FJApplicationInfo.isBetaUser()) return false;

        return EngineManager.getInstance().getLicensor().testThumbdrive();
    }
}
