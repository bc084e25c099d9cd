/*
 * Runs the startup license check on its own named thread. run stops at once if the last thumb
 * drive request was valid; otherwise it phones home for a set serial. With the network up it
 * clears the offline timestamp, may check for updates and verifies the clock. Offline under a site
 * license it measures time spent in a 24-hour grace window from the oldest log date and schedules
 * a reminder. reminder sets the shared static Timer t and saveAndClose cancels it.
 */
package com.zaldaza.fensaza.main.authenticate;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.FJSession;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.main.NewVersionChecker;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.prefs.HomeEnv;

import java.io.File;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AuthenticationThread extends Thread{

	public AuthenticationThread(){
		super("Authentication Thread");
	}
	
	private FJPrefs prefs = FJPrefs.getPrefs();
	
    public static String errTIMEWRONG = "This computer's time does not match the actual time.";
    public static String errBADFLSLOG = "The FLS offline log file has been tampered with.\nYou need an internet connection to authorize with the FensaZa License Server.";
    public static String errINTERNET = FJApplicationInfo.getAppName() + " has been without an internet connection for over 24 hours. To use FensaZa again, you must have an internet connection.";
	public static String errINTERNET2 = "There is no internet connection to the FensaZa License Server.\nFensaZa will save and exit in ";
	public static String errINTERNET2b = " hours and ";
	public static String errINTERNET2c = " minutes if still unconnected.";
	public static String errINTERNET3 = FJApplicationInfo.getAppName() + " could not verify your offline FLS status.\nYou must connect to the internet to authorize your FLS license.";
	public static String errNETWORK1 = "Network Down\nFensaZa Will Now Save and Close";
    public static String errNETWORK2 = "Network Down\nFensaZa Will Now save and go into demo mode";


/**
 * Milliseconds in one minute (60000), used to turn the reminder countdown into a Timer delay.
 */
static final int kMinute = 1000 * 60;
protected static Timer t;

public void run()
{
	if (EngineManager.getInstance().getLicensor().wasLastThumbDriveRequestValid()){
		return;
	}
    boolean network = Licensor.checkNetwork();

    // Phone home to FLS when a valid serial number is set
    String serial = prefs.getSerialNumber();
    // The empty check comes first, but "".equals(null) is false, so a null serial still stops at
    // the null check.
    if (!"".equals(serial) && serial != null && Licensor.testSerialNumber(true))
    {
        Main.flsPhoneHome();
    }

    FJSession session = EngineManager.getInstance().getLocalEngine().getSession();     
    if (network)
    {
    	// Being online resets the offline timestamp, so the next offline period starts counting
    	// afresh.
    	prefs.setString("License", "offlineTimeStamp", "");
    	FJPrefs.getPrefs().savePrefs();
        if ((Boolean)prefs.get(PrefsFJML.License.getNewVersion)) {
            String url = Prefs.getPrefs().getString(FJPrefsFJML.Private.versionCheckerUrl);
            //default to offsite url if the given one is empty
            if (StringUtil.isEmpty(url)) {
                // A fallback is used only when the configured update address is empty.
                url = "http://updates.example/downloads/version.txt";
            }
            NewVersionChecker.checkForNewVersion(url, (Boolean)prefs.get(PrefsFJML.License.getNewBeta), null);
        }

        // A clock judged wrong ends the application with exit code 1, unlike the code 0 exits used
        // for network loss.
        if (!Licensor.checkDate()) {
        	SDialogs.notify(errTIMEWRONG);
        	ApplicationInfo.getApplication().earlyExit("SYSTEM_TIME_WRONG", 1);
        }
    }
    else if (session.isUsingSiteLicense())
    {
    	Licensor.setStart(true);
    	Licensor.setStartTime(System.currentTimeMillis());

        // Check if offline log file has been tampered with or deleted.
        long firstLog = ActionLoggerManager.getInstance().getFirstLogFileDate();
        File offlineLogFile = new File(HomeEnv.getInstance().getUserDocumentsFolder() + File.separator + ".offlineLog");
        long offlineLastMod = -1;
        if (offlineLogFile.exists()) {
            offlineLastMod = offlineLogFile.lastModified();
            firstLog = Math.min(firstLog, offlineLastMod);
        }
        if (firstLog < 0) {
        	SDialogs.notify(errBADFLSLOG);
        	saveAndClose(true);
        }
        GregorianCalendar currCal = new GregorianCalendar();
        long currentTime = currCal.getTimeInMillis();
        // Example: a start 3h20m ago gives elapsed 200, elapsedHours 3 and elapsedMins 20, so the
        // remaining time is 20 hours 40 minutes.
        long elapsed = (currentTime - firstLog) / 1000 / 60; // elapsed time in minutes
        int elapsedHours = (int)(elapsed / 60L);
        int elapsedMins = (int)(elapsed % 60L);

        int maxHours = 24;
        // Reaching 24 whole hours marks the grace window as used up, and -1 in hours carries that
        // verdict down to the check below.
        boolean close = elapsedHours >= maxHours;
        int hours = 0;
        int minutes = 0;
        if (close) {
            hours = -1;
        }
        else if (elapsedMins == 0) {
            hours = maxHours - elapsedHours;
            minutes = 0;
        }
        else {
            hours = maxHours - elapsedHours - 1;
            minutes = 60 - elapsedMins;
        }
        
        session.setValidSitelicense(true);

        if (hours == -1)
        {
        	SDialogs.notify(errINTERNET);
        	saveAndClose(true);
            ApplicationInfo.getApplication().earlyExit("NETWORK_DOWN", 0);
        }
        else
        {
            SDialogs.notify(errINTERNET2 + hours + errINTERNET2b + minutes + errINTERNET2c);
            // Remaining time in minutes; the 20h40m example gives 1240.
            int countdown = hours*60+minutes;
            reminder(countdown);
            
        	Licensor.writeOfflineLog();
        }
    }
    
    // Also runs after the online branch; the offline branch never reaches it because network is
    // false there.
    if (network && session.isValidSiteLicense())
    {
    	Licensor.setStart(true);
    	Licensor.setStartTime(System.currentTimeMillis());
 
    	Licensor.sendUserData();
    }
}

/**
 * Stores a new Timer in the static t and schedules one run after countdown minutes. countdown is a
 * long, so countdown*kMinute is computed in long and does not overflow int.
 */
public static void reminder(long countdown) { //in minutes
    t = new Timer();

    t.schedule(new TimerTask() {
        public void run(){
        	// When the network is still down at expiry, every workspace document is saved before
        	// exiting. Otherwise the task simply cancels itself.
        	if (!Licensor.checkNetwork()) {
			    SDialogs.notify(errNETWORK1);

			    List<? extends SWorkspace> wsList =
			    	FJApplicationInfo.getApplication().getWorkspaces();
			    if (wsList!=null) {
			    	for (SWorkspace ws:wsList) {
			    		ws.getDoc().save();
			    	}
			    }

			    cancel();
				ApplicationInfo.getApplication().earlyExit("NETWORK_DOWN", 0);
			}
			else {
				cancel();
			}
       }
    }, countdown*kMinute);
}

	    	
/**
 * Acts only while the network is down: it clears the site license flag and session key, then
 * exits. With startup true it skips the notice and the saving of workspaces. With the network up
 * it only cancels any pending reminder timer.
 */
public static void saveAndClose(boolean startup)
{
	if (!Licensor.checkNetwork())
	{
		if (!startup)
		{
			SDialogs.notify(errINTERNET);

		    List<? extends SWorkspace> wsList =
		    	FJApplicationInfo.getApplication().getWorkspaces();
		    if (wsList!=null) {
		    	for (SWorkspace ws:wsList) {
		    		ws.getDoc().save();
		    	}
		    }
		}

		FJSession session = EngineManager.getInstance().getLocalEngine().getSession();
		session.setValidSitelicense(false);
		session.clearSessionKey();
		ApplicationInfo.getApplication().earlyExit("NETWORK_DOWN", 0);
	}
	if (t != null)
		t.cancel();
}
}
