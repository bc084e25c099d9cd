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
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.license.LicenseChecker;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.util.STaskExecutor;

import java.util.Date;

/**
 * Performs a license check to determine which (if any) authorization methods the user has.
 */
public class FJLicenseChecker extends LicenseChecker<FJLicenseState, FJLicenseConfig> {

	protected FJLicensor licensor;
	protected EngineInterface engine;

	FJLicenseChecker(FJLicensor licensor, EngineInterface engine) {
		this.licensor = licensor;
		this.engine = engine;
	}

	/**
	 * Under cloud auth the FLS and dongle checks are skipped entirely.
	 */
	@Override
	public FJLicenseState checkLicense(FJLicenseConfig licenseConfig, FJLicenseState previousState) throws Exception {
		if (EngineManager.getInstance().isUsingCloudAuth()) {
			return checkCloudLicense(licenseConfig, previousState);
		}

		FJLicenseState.Builder stateBuilder = new FJLicenseState.Builder();
		stateBuilder.enableDemo(); // fallback to demo mode if we can't authorize against anything else

		// check each possible licensing method
		if (licensor.isFLS2Supported()) {
			checkFLS(stateBuilder, licenseConfig);
		}
		// Running after FLS does not change priority: getCurrentState prefers a valid dongle over
		// an authorized serial either way.
		if (licensor.isDongleSupported()) {
			checkDongle(stateBuilder);
		}

		return stateBuilder.getCurrentState();
	}

	protected void checkDongle(FJLicenseState.Builder builder) {
		EngineManager engMgr = EngineManager.getInstance();
		// get the connected dongle if we have one: dongle implies dongle auth
		if (!engMgr.isHttpEngine(engine)) {
			DongleAPI dongleApi = new DongleAPI(engine);
			DongleAPI.Dongle dongle = dongleApi.queryDongle();
			builder.dongle(dongle);
		}
	}

	/**
	 * Shared by all checkers and holds the last message shown, so an identical prompt is not
	 * repeated. It is set only when the dialog runs, so a repeat queued before then still shows.
	 */
	private static  String sLastPrompt = "";
	private void notify(String msg) {
		Debug.diagnose(msg);
		final String msg_f = msg;
		Runnable runner = new Runnable() {
			@Override
			public void run() {
				SDialogs.notify(msg_f, QDialog.INFORMATION_MESSAGE, null);
				sLastPrompt = msg_f;
			}
		};
		// don't repeat the same prompt
		if (sLastPrompt.equals(msg_f)) {
			return;
		}
		STaskExecutor.execute(runner);
	}

	private void notify(final String msg, final String dialogTitle, final String helpURL) {
		Debug.diagnose(msg);
		final String msg_f = msg;

		Runnable runner = new Runnable() {
			@Override
			public void run() {
				SDialogs.notify(msg_f, dialogTitle, helpURL);
				sLastPrompt = msg_f;
			}
		};
		if (sLastPrompt.equals(msg_f)) {
			return;
		}
		STaskExecutor.execute(runner);
	}

	/**
	 * Error-key notices are not checked against the last prompt and may repeat.
	 */
	private void notify(ErrorKey err) {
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
	 * Set once the offline-time-too-long notice has been shown and never cleared here, so the
	 * notice appears at most once per run.
	 */
	private static boolean gOfflineTooLong = false;

	protected void checkFLS(FJLicenseState.Builder builder, FJLicenseConfig config) {

		String sn = config.getSerialNumber();
		// An empty serial number still goes to FLS. A non-empty one that is not exactly 16
		// characters is recorded as unreadable without any FLS call.
		if (!StringUtil.isEmpty(sn) && sn.length() != 16) {
			builder.unreadableSerialNumber(sn);
		} else {
			FLS2API fls = new FLS2API(engine, sn);

			boolean online = FLSActivityLogger.getInstance().checkNetwork();

			try {
				fls.authorizeEngineSession(EngineManager.getInstance().getLocalHWAs(), false);
				int errCode = 0;
				// When the queried info is missing, the null pointer is caught and errCode stays
				// 0, so no notice is shown.
				try {
					if (fls.getQueriedSerialNumberInfo().getError() != null) {
						errCode = fls.getQueriedSerialNumberInfo().getError().getEngineErrorCode();
						Debug.diagnose("FJLicenseChecker.checkFLS after authorizeEngineSession errCode=", errCode);
					}
				} catch (NullPointerException e) {
					Debug.diagnose("FJLicenseChecker.checkFLS caught NPE");
				}

				if (errCode == 232) {
					// An obsolete serial number was used.
					// Show a message.
					String helpString = Help.getHelpPrefix() + "vx/installation/fj-license-setupinfo/offline-serial-number-old/";
					notify("You are using a serial number from a previous version of FensaZa. Please contact support to update it: \n"
							+ "by email: office@vendor.example \n"
							+ "by phone: [+1] 555-555-0100 ", "Obsolete Serial Number detected", helpString);

				} else if (online && errCode == 251) {
					notify("The FensaZa Licensing Server authority file was incomplete or corrupted");

				} else if (online && (errCode == 228 || errCode == 233)) {
					FJServerUtility.outputToServletLog("FJLicenseChecker.checkFLS errCode=" + errCode);
					notify((new EngineErrorMgr()).getErrorKey(errCode));

				} else if (online && errCode == 250) {
					String url = "";
					EngineInterface engine = fls.getEngine();
					// Unwraps a caching engine so the underlying HTTP engine's URL is reported.
					// For other engines the URL stays empty.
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
				if (fls.getQueriedSerialNumberInfo() != null && fls.getQueriedSerialNumberInfo().getError() != null) {
					errCode = fls.getQueriedSerialNumberInfo().getError().getEngineErrorCode();
				}
				if (!online && !gOfflineTooLong && errCode == 228) {  // Offline time too long
					gOfflineTooLong = true;
					FJServerUtility.outputToServletLog("FJLicenseChecker.checkFLS not online and errCode=" + errCode);
					notify((new EngineErrorMgr()).getErrorKey(228));
				}

				Log.error("FLS API error. Could not read serial number: " + sn + " :: " + ex.getLocalizedMessage());
				// Offline without a valid online file, the check retries once with the previous
				// authority after invalidating it. With no serial info the activity logger is
				// closed with a message. A failed retry is ignored.
				if (!online && !FLSActivityLogger.getInstance().isValidOnlineFile()) {
					// see if you can use a previous authority to verify the current authorization
					try {
						FLS2API.FLSSerialNumberInfo snInfo = fls.getQueriedSerialNumberInfo();
						if (snInfo != null) {
							FLS2API.FLSSiteInfo siteInfo = new FLS2API.FLSSiteInfo(snInfo);
							siteInfo.invalidateAuthority();
							snInfo.invalidateAuthorization();
							//try again
							fls.authorizeEngineSession(siteInfo);
						} else {
							FLSActivityLogger.getInstance().saveAndClose("It has been too long since you were last online with an authorized site license.");
						}
					} catch (FLSException e) {
					}
				}   // end offline try to see if you can authorize with previous authority file
			}  // end catch

			FLS2API.FLSSerialNumberInfo snInfo = fls.getQueriedSerialNumberInfo();

			// Online, an FLS serial reporting -999 days remaining gets the same retry with the
			// previous authority. A failure is ignored.
			if (online && snInfo != null && !snInfo.getSerialNumber().isEmpty() && snInfo.isFLS() && snInfo.getDaysRemaining() == -999) {
				// see if you can use a previous authority to verify the current authorization
				try {
					FLS2API.FLSSiteInfo siteInfo = new FLS2API.FLSSiteInfo(snInfo);
					siteInfo.invalidateAuthority();
					snInfo.invalidateAuthorization();
					//try again
					fls.authorizeEngineSession(siteInfo);
				} catch (FLSException e) {
				}
			}

			// A null info leaves no serial sub-state, so the entered serial number is kept as
			// unreadable for reporting.
			builder.serialNumber(snInfo);
			// if we couldn't get a serial number fully, record the serial number we were unable to test
			if (snInfo == null) {
				builder.unreadableSerialNumber(sn);
			}

			licensor.updateFLS2SiteInfo(fls.getSerialNumber(), fls.getQueriedSiteInfo());
			FLSActivityLogger.getInstance().sendUserData();

		}  // end else FLS2API
	}

	/**
	 * Logs in to the cloud if needed and sends a heartbeat, using the auth info held by the app licensor.
	 */
	private void checkFJCloud(FJLicenseState.Builder builder, FJLicenseConfig config) {

		CloudAuthInfo authInfo = EngineManager.getInstance().getAppLicensor().getAuthInfo();

		if (authInfo.isDemoMode()) {
			return;
		}

		// Cloud auth can be turned off while a dialog is open. This and the later checks let the
		// method stop early in that case.
		if (!EngineManager.getInstance().isUsingCloudAuth()) {
			return;
		}

		CloudAPI cloudAPI = new CloudAPI(engine, authInfo);
		boolean online = cloudAPI.canConnectToCloud();

		if (!authInfo.getUsername().equals("") && !authInfo.getPassword().equals("") && online && authInfo.isTimeToUpdateJWT()) {
			cloudAPI.submitLoginRequestToCloud();
		}

		// online: keep asking until logged in; offline: ask once if not authorized
		if (online) {
			while (EngineManager.getInstance().isUsingCloudAuth() && !authInfo.isLoggedIn() && !authInfo.isDemoMode()) {
				cloudAPI.openLoginDialog();
			}
		} else if (!authInfo.isAuthorized()) {
			cloudAPI.openLoginDialog();
		}

		if (authInfo.isDemoMode()) {
			return;
		}

		if (EngineManager.getInstance().isUsingCloudAuth()) {
			cloudAPI.doHeartbeat();
		}
	}

	/**
	 * displays the license agreement to the user, for them to accept
	 *
	 * @return true if they accept, and can continue using FensaZa
	 */
	private boolean showCloudLicenseDialog() {
		CloudAuthInfo authInfo = EngineManager.getInstance().getAppLicensor().getAuthInfo();
		boolean isAuthed = false;
		// Built and shown on the event thread: built on the licensor thread, its text panes deadlock with it.
		SwingUtil.invokeOnEDT(new Runnable() {
			public void run() {
				new CloudEulaDialog().setVisible(true);
			}
		}, true);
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
	 * Static, so it is shared by all checkers. It is set only after a full check finishes.
	 */
	private static Date lastCloudLicenseCheck = null;
	
	private FJLicenseState checkCloudLicense(FJLicenseConfig licenseConfig, FJLicenseState previousState) throws Exception {
		CloudAuthInfo authInfo = EngineManager.getInstance().getAppLicensor().getAuthInfo();

		// Don't check every time if we have a valid license
		if (lastCloudLicenseCheck != null && authInfo.isLicenseValid()) {
			// Uses an absolute difference, so a clock set backwards still counts. For example, a
			// check 12 s ago is skipped and one 25 s ago is redone.
			long diffInMillies = Math.abs(new Date().getTime() - lastCloudLicenseCheck.getTime());
			long delta = 20 * 1000;
			if (diffInMillies < delta) {
				System.out.println("Skipping cloud license check for valid license ("+(diffInMillies/1000)+" seconds since last check)");
				// The skipped result is a fresh builder without demo enabled. Under cloud auth it
				// still resolves to CLOUD.
				return new FJLicenseState.Builder().getCurrentState();
			}
		}


		// first set license invalid and then check again
		authInfo.setLicenseValid(false);
		FJLicenseState.Builder stateBuilder = new FJLicenseState.Builder();
		stateBuilder.enableDemo(); // cloud auth always includes demo mode
		// Check for a valid token
		while (EngineManager.getInstance().isUsingCloudAuth() && !authInfo.isLicenseValid() && !authInfo.isDemoMode() && !authInfo.isSessionExpired()) {
			checkFJCloud(stateBuilder, licenseConfig);
			if (authInfo.isDemoMode() || (authInfo.isLicenseValid() && !authInfo.isEulaAccepted())) {
				if (!showCloudLicenseDialog()) {
					ApplicationInfo.getApplication().earlyExit("LICENSE_NOT_AGREED", 1);
				}
			}
		}

		lastCloudLicenseCheck = new Date();

		return stateBuilder.getCurrentState();
	}

}
