/*
 * Decides the application's license state. When the engine manager uses cloud auth, the work goes
 * to checkCloudLicense, which skips rechecks within 20 seconds of a valid check. Otherwise it
 * builds a demo-enabled state and adds serial-number data from FLS2 and dongle data, each only if
 * the licensor supports it. checkFLS authorizes an engine session, turns engine error codes into
 * user notices, and in some offline or expired cases invalidates cached site authority before
 * re-authorizing. It then passes the results to the licensor and the activity logger. Notices run
 * on a background executor, and the static fields sLastPrompt, gOfflineTooLong and
 * lastCloudLicenseCheck are shared by all instances.
 */
package com.zaldaza.fensaza.licensing;

import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.engine.CachingEngine;
import com.zaldaza.fensaza.engine.EngineErrorMgr;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.HttpEngine;
import com.zaldaza.fensaza.engine.auth.DongleAPI;
import com.zaldaza.fensaza.engine.auth.FLS2API;
import com.zaldaza.fensaza.engine.auth.FLSActivityLogger;
import com.zaldaza.fensaza.engine.auth.FLSException;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAPI;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAuthInfo;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudEulaDialog;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.license.LicenseChecker;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.util.STaskExecutor;

import java.util.Date;

/**
 * FJLicenseChecker asks the license server (via the engine) whether this user
 * has access rights. If not, it could display some UI.
 */
public class FJLicenseChecker extends LicenseChecker<FJLicenseState, FJLicenseConfig> {

	protected FJLicensor licensor;
	protected EngineInterface engine;

	/**
	 * @param engine
	 *            - an FJ engine interpreter
	 */
	// package
	FJLicenseChecker(FJLicensor licensor, EngineInterface engine) {
		this.licensor = licensor;
		this.engine = engine;
	}

	/**
	 * Check the license. Ensure the user is entitled to use this software.
	 */
	@Override
	public FJLicenseState checkLicense(FJLicenseConfig licenseConfig, FJLicenseState previousState) throws Exception {

		// Check FJCloud
		if (EngineManager.getInstance().isUsingCloudAuth()) {
			// The cloud path returns before any builder exists, so FLS and dongle checks never run
			// under cloud auth.
			return checkCloudLicense(licenseConfig, previousState);
		}

		//Check Classic
		FJLicenseState.Builder stateBuilder = new FJLicenseState.Builder();
		// Demo mode is the starting state, and the calls below only add serial-number or dongle
		// information to it.
		stateBuilder.enableDemo();

		if (licensor.isFLS2Supported()) {
			checkFLS(stateBuilder, licenseConfig);
		}

		if (licensor.isDongleSupported()) {
			checkDongle(stateBuilder);
		}

		return stateBuilder.getCurrentState();
	}

	protected void checkDongle(FJLicenseState.Builder builder) {
		EngineManager engMgr = EngineManager.getInstance();
		// The dongle is queried only for a non-HTTP engine; with an HTTP engine the builder gets
		// no dongle entry.
		if (!engMgr.isHttpEngine(engine)) {
			DongleAPI dongleApi = new DongleAPI(engine);
			DongleAPI.Dongle dongle = dongleApi.queryDongle();
			builder.dongle(dongle);
		}
	}

	/**
	 * sLastPrompt is static and is set inside the background task after SDialogs.notify returns,
	 * so it holds the last message actually handed to a dialog.
	 */
	private static String sLastPrompt = "";

	private void notify(final String msg) {
		Debug.diagnose(msg);
		Runnable runner = new Runnable() {
			@Override
			public void run() {
				SDialogs.notify(msg, QDialog.INFORMATION_MESSAGE, null);
				sLastPrompt = msg;
			}
		};
		// A message equal to the last prompt is not shown again, though Debug.diagnose above has
		// already logged it.
		if (sLastPrompt.equals(msg))
			return;
		STaskExecutor.execute(runner);
	}

	/**
	 * This overload shares sLastPrompt with the one above, so text shown through either one
	 * suppresses the same text through the other.
	 */
	private void notify(final String msg, final String dialogTitle, final String helpURL) {
		Debug.diagnose(msg);
		Runnable runner = new Runnable() {
			@Override
			public void run() {
				SDialogs.notify(msg, dialogTitle, helpURL);
				sLastPrompt = msg;
			}
		};
		if (sLastPrompt.equals(msg))
			return;
		STaskExecutor.execute(runner);
	}

	/**
	 * The ErrorKey overload neither checks nor updates sLastPrompt, so every call schedules a
	 * dialog.
	 */
	private void notify(final ErrorKey err) {
		Debug.diagnose(err.lookup());
		Runnable runner = new Runnable() {
			@Override
			public void run() {
				SDialogs.notify(err);
			}
		};
		STaskExecutor.execute(runner);
	}

	/**
	 * Once-per-process flag: this code only ever sets it to true, so the offline code-228 notice
	 * appears at most once.
	 */
	private static boolean gOfflineTooLong = false;

	protected void checkFLS(FJLicenseState.Builder builder, FJLicenseConfig config) {
		String sn = config.getSerialNumber();

		// A serial is passed on only if it is empty or exactly 16 characters; a 15-character one
		// is marked unreadable and FLS2 is never called.
		if (!StringUtil.isEmpty(sn) && sn.length() != 16) {
			builder.unreadableSerialNumber(sn);
		} else {
			FLS2API fls = new FLS2API(engine, sn);

			// Network state is read once and used by every branch below.
			boolean online = FLSActivityLogger.getInstance().checkNetwork();

			try {
				// logs errors but doesn't show them yet
				fls.authorizeEngineSession(EngineManager.getInstance().getLocalHWAs(), false);
				int errCode = 0;
				// A null from getQueriedSerialNumberInfo lands in the NPE catch, leaving errCode
				// at 0, so no notice is shown.
				try {
					if (fls.getQueriedSerialNumberInfo().getError() != null) {
						errCode = fls.getQueriedSerialNumberInfo().getError().getEngineErrorCode();
						Debug.diagnose("FJLicenseChecker.checkFLS after authorizeEngineSession errCode=", errCode);
					}
				} catch (NullPointerException e) {
					Debug.diagnose("FJLicenseChecker.checkFLS caught NPE");
				}

				// Code 232 is reported whether online or not; the branches below require being
				// online.
				if (errCode == 232) {
					final String helpString = Help.getHelpPrefix()
							+ "vx/installation/fj-license-setupinfo/offline-serial-number-old/";
					notify("You are using a serial number from a previous version of FensaZa. Please contact support to update it: \n"
							+ "by email: support@licensing.example \n" + "by phone: [+1] 555-010-0100 ",
							"Obsolete Serial Number detected", helpString);
				} else if (online && errCode == 251) { /////// SN AUTH FILE INVALID ///////
					notify("The FensaZa Licensing Server authority file was incomplete or corrupted");
				} else if (online && (errCode == 228 || errCode == 233)) {
					FJServerUtility.outputToServletLog("FJLicenseChecker.checkFLS errCode=" + errCode);
					notify(new EngineErrorMgr().getErrorKey(errCode));
				} else if (online && errCode == 250) {
					String url = "";
					// This local variable shadows the field; a CachingEngine is unwrapped so a
					// wrapped HttpEngine's URL can be shown, otherwise the URL stays empty.
					EngineInterface engine = fls.getEngine();
					if (engine instanceof CachingEngine) {
						engine = ((CachingEngine) engine).getRealEngine();
					}
					if (engine instanceof HttpEngine) {
						url = ((HttpEngine) engine).getEngineURL();
					}
					notify("Could not connect to FensaZaServer " + url);
				}
			} catch (FLSException ex) {
				int errCode = 0;
				if (fls.getQueriedSerialNumberInfo() != null && fls.getQueriedSerialNumberInfo().getError() != null)
					errCode = fls.getQueriedSerialNumberInfo().getError().getEngineErrorCode();
				// Offline with code 228 logs to the servlet log and notifies only the first time
				// in the process.
				if (!online && !gOfflineTooLong && errCode == 228) {
					gOfflineTooLong = true;
					FJServerUtility.outputToServletLog("FJLicenseChecker.checkFLS not online and errCode=" + errCode);
					notify(new EngineErrorMgr().getErrorKey(228));
				}
				Log.error("FLS API error. Could not read serial number: " + sn + " :: " + ex.getLocalizedMessage());

				// When offline with no valid online file, the site authority and authorization are
				// invalidated and the session re-authorized with them; without serial info the
				// activity logger is saved and closed with a message, and FLSException here is
				// ignored.
				if (!online && !FLSActivityLogger.getInstance().isValidOnlineFile()) {
					try {
						FLS2API.FLSSerialNumberInfo snInfo = fls.getQueriedSerialNumberInfo();
						if (snInfo != null) {
							FLS2API.FLSSiteInfo siteInfo = new FLS2API.FLSSiteInfo(snInfo);
							siteInfo.invalidateAuthority();
							snInfo.invalidateAuthorization();
							fls.authorizeEngineSession(siteInfo);
						} else {
							FLSActivityLogger
									.getInstance()
									.saveAndClose(
											"It has been too long since you were last online with an authorized site license.");
						}
					} catch (FLSException e) {
					}
				}
			}

			// Runs after both the normal path and the FLSException path.
			FLS2API.FLSSerialNumberInfo snInfo = fls.getQueriedSerialNumberInfo();
			// For an online FLS serial whose days remaining equal exactly -999, the site cache is
			// invalidated the same way as in the offline case.
			if (online && snInfo != null && !snInfo.getSerialNumber().isEmpty() && snInfo.isFLS()
					&& snInfo.getDaysRemaining() == -999) {
				// if lastSN is expired, invalidate the site cache
				try {
					FLS2API.FLSSiteInfo siteInfo = new FLS2API.FLSSiteInfo(snInfo);
					siteInfo.invalidateAuthority();
					snInfo.invalidateAuthorization();
					fls.authorizeEngineSession(siteInfo);
				} catch (FLSException ex) {
				}
			}

			// snInfo may be null; it is still passed to the builder, and the serial is then marked
			// unreadable as well.
			builder.serialNumber(snInfo);
			if (snInfo == null) {
				builder.unreadableSerialNumber(sn);
			}
			// The licensor is updated with the serial and site info even when reading failed.
			licensor.updateFLS2SiteInfo(fls.getSerialNumber(), fls.getQueriedSiteInfo());
			FLSActivityLogger.getInstance().sendUserData();
		}
	}

	/**
	 * Same steps as FJCloudLicenseChecker.checkFJCloud, but isUsingCloudAuth is rechecked at each
	 * stage, so switching away from cloud auth stops the login loop and skips the heartbeat; the
	 * builder is unused.
	 */
	private void checkFJCloud(FJLicenseState.Builder builder, FJLicenseConfig config) {
		CloudAuthInfo authInfo = EngineManager.getInstance().getAppLicensor().getAuthInfo();
		if (authInfo.isDemoMode())
			return;

		if (!EngineManager.getInstance().isUsingCloudAuth())
			return;

		CloudAPI cloudAPI = new CloudAPI(engine, authInfo);
		boolean online = cloudAPI.canConnectToCloud();

		if (!authInfo.getUsername().equals("") && !authInfo.getPassword().equals("") && online
				&& authInfo.isTimeToUpdateJWT()) {
			cloudAPI.submitLoginRequestToCloud();
		}
		if (online) {
			while (EngineManager.getInstance().isUsingCloudAuth() && !authInfo.isLoggedIn()
					&& !authInfo.isDemoMode()) {
				cloudAPI.openLoginDialog();
			}
		} else {
			// We are offline.
			if (!authInfo.isAuthorized()) {
				cloudAPI.openLoginDialog();
				//TODO: better handling and auth/logging messages when offline
			}

		}
		if (authInfo.isDemoMode())
			return;
		if (EngineManager.getInstance().isUsingCloudAuth()) {
			cloudAPI.doHeartbeat();
		}
	}

	/**
	 * Shows the EULA dialog, then derives the result from authInfo as FJCloudLicenseChecker does:
	 * false if the EULA is unaccepted, true in demo mode, and otherwise isAuthorized after a
	 * heartbeat.
	 */
	private boolean showCloudLicenseDialog() {
		CloudAuthInfo authInfo = EngineManager.getInstance().getAppLicensor().getAuthInfo();
		boolean isAuthed = false;

		CloudEulaDialog dlog = new CloudEulaDialog();
		dlog.setVisible(true);
		if (!authInfo.isEulaAccepted()) {
			isAuthed = false;
		} else if (authInfo.isDemoMode()) {
			isAuthed = true;
		} else if (authInfo.isLicenseValid()) {
			isAuthed = new CloudAPI(EngineManager.getInstance().getEngine(), authInfo).doHeartbeat();
			isAuthed = authInfo.isAuthorized();
		}
		return isAuthed;
	}

	/**
	 * A static timestamp shared by all instances, set only when checkCloudLicense reaches its end.
	 */
	private static Date lastCloudLicenseCheck = null;

	private FJLicenseState checkCloudLicense(FJLicenseConfig licenseConfig, FJLicenseState previousState)
			throws Exception {

		CloudAuthInfo authInfo = EngineManager.getInstance().getAppLicensor().getAuthInfo();

		//Optimization: don't check if we already checked and the license was valid.
		if (lastCloudLicenseCheck != null && authInfo.isLicenseValid()) {
			// Math.abs keeps the gap positive if the clock moves back; e.g. a valid license
			// checked 12 s ago gives 12000 < 20000, so the check is skipped and a fresh builder's
			// state is returned without enableDemo.
			long diffInMillies = Math.abs(new Date().getTime() - lastCloudLicenseCheck.getTime());
			long delta = 5000 * 4; // 20 seconds
			if (diffInMillies < delta) {
				System.out.println("Skipping cloud license check for valid license (" + diffInMillies / 1000
						+ " seconds since last check)");
				return new FJLicenseState.Builder().getCurrentState();
			}
		}

		if (!authInfo.isAuthorized()) {
			authInfo.setLicenseValid(false);
		}

		FJLicenseState.Builder stateBuilder = new FJLicenseState.Builder();
		stateBuilder.enableDemo();

		//After being called, this loop will only exit if:
		// Cloud auth is no longer in use
		// Demo mode is active
		// License is valid
		// The session has expired
		while (EngineManager.getInstance().isUsingCloudAuth() && !authInfo.isLicenseValid() && !authInfo.isDemoMode()
				&& !authInfo.isSessionExpired()) {
			checkFJCloud(stateBuilder, licenseConfig);
			if ((authInfo.isDemoMode() || (authInfo.isLicenseValid() && !(authInfo.isEulaAccepted()))) && !showCloudLicenseDialog()) {
				//Kill the app if the EULA dialog was not accepted
				ApplicationInfo.getApplication().earlyExit("LICENSE_NOT_AGREED", 1);
			}
			//otherwise let it go through the loop again
		}
		// The timestamp is also updated when the loop ends through demo mode or an expired
		// session; the skip above also requires isLicenseValid, so that alone does not skip the
		// next check.
		lastCloudLicenseCheck = new Date();
		return stateBuilder.getCurrentState();
	}

}
