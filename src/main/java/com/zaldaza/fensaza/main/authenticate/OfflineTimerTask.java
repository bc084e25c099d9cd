package com.zaldaza.fensaza.main.authenticate;

import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.FJSession;
import com.zaldaza.lib.dialogs.AboutWindow;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.prefs.HomeEnv;

import java.io.File;
import java.util.GregorianCalendar;
import java.util.TimerTask;

public class OfflineTimerTask extends TimerTask {
    public static String TIMEOUT = "FensaZa has been without a connection for over 24 hours.\n" +
            "In order to use FensaZa again you must have an internet connection.";

    private static final int kTwoMinutes = 2 * 60 * 1000;
    private static long sLastTime = System.currentTimeMillis();
    public static boolean outOfTime = false;
    public static final long millisToHours = 60 * 60 * 1000; // 1000 for seconds, 60 for minutes, 60 for hours
    public static final long millisToMinutes = 60 * 1000; // 1000 for seconds, 60 for minutes
    public static final int minutesInADay = 1440;         // 24 hours * 60 minutes per hour

    // Returns whether the log currently exceeds no network limitations
    public static boolean checkOfflineLog() {
        if (EngineManager.getInstance().getLocalEngine().getSession().isUsingSiteLicense() && !Licensor.checkNetwork()) {
            File offlineFile = null;
            try {
                String filename = HomeEnv.getInstance().getUserDocumentsFolder() + File.separator + ".offlineLog";
                offlineFile = new File(filename);
                boolean exists = offlineFile.exists();

                // records the usage, creating the offlineLog if there isn't one yet
                Licensor.writeOfflineLog();

                // if the offlineLog didn't exist before writeOfflineLog() was called,
                // then this is the first time that FJ has started up offline
                if (exists == false && offlineFile.exists())
                    SDialogs.notify(AuthenticationThread.errINTERNET2 + 24 + AuthenticationThread.errINTERNET2b + 0 + AuthenticationThread.errINTERNET2c);
            } catch (Exception e) {
                // deliberately ignored
            }

            // minutes since the offline log was started
            long minutes = 0;
            if (offlineFile.exists()) {
                minutes = Math.round(((new GregorianCalendar()).getTimeInMillis() - offlineFile.lastModified()) / (double) millisToMinutes);
            }

            if (!outOfTime && minutes >= minutesInADay) {
                SDialogs.notify(TIMEOUT);
                AuthenticationThread.saveAndClose(false);
                outOfTime = true;
            }
            return outOfTime;
        }
        return outOfTime;
    }

    public void run() {
        long now = System.currentTimeMillis();
        boolean time = now - sLastTime >= kTwoMinutes;

        FJSession session = EngineManager.getInstance().getLocalEngine().getSession();
        if (time) {
            if (session.isUsingSiteLicense() && !Licensor.checkNetwork()) {
                sLastTime = now;
                checkOfflineLog();
            }
            else if (session.isValidSiteLicense()) {
                Licensor.sendUserData();
                sLastTime = now;
            }
            // if the thumb drive is no longer valid, report the authorization change
            else if (EngineManager.getInstance().getLicensor().wasLastThumbDriveRequestValid()) {
                if (!EngineManager.getInstance().getLicensor().testThumbdrive()) {
                    AboutWindow.authorizationChanged();
                }
            }
        }
    }
}
