package com.zaldaza.fensaza.licensing;

import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAPI;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAuthInfo;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudEulaDialog;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.license.LicenseChecker;

// Cloud-based license checking
public class FJCloudLicenseChecker extends LicenseChecker<FJLicenseState, FJLicenseConfig> {

	protected FJLicensor licensor;
	protected EngineInterface engine;
	protected CloudAuthInfo authInfo;

	public FJCloudLicenseChecker(FJLicensor licensor, EngineInterface engine) {
		this.licensor = licensor;
		this.engine = engine;
		authInfo = EngineManager.getInstance().getAppLicensor().getAuthInfo();
	}

	@Override
	public FJLicenseState checkLicense(FJLicenseConfig licenseConfig, FJLicenseState previousState) throws Exception {

		// first set license invalid and then check again
		authInfo.setLicenseValid(false);
		FJLicenseState.Builder stateBuilder = new FJLicenseState.Builder();
		stateBuilder.enableDemo(); // cloud auth always includes demo mode
		// Check for a valid token
		while (!authInfo.isLicenseValid() && !authInfo.isDemoMode() && !authInfo.isSessionExpired()) {
			// Each pass may open login dialogs. The loop ends only when the license becomes valid,
			// demo mode is chosen or the session expires.
			checkFJCloud(stateBuilder, licenseConfig);
			// Demo mode, or a valid license whose agreement is not yet accepted, needs the
			// agreement dialog. Declining it exits the application with code 1.
			if (authInfo.isDemoMode() || (authInfo.isLicenseValid() && !authInfo.isEulaAccepted())) {
				if (!showCloudLicenseDialog()) {
					ApplicationInfo.getApplication().earlyExit("LICENSE_NOT_AGREED", 1);
				}
			}
		}

		// Demo is enabled on the builder, so the state falls back to demo when no other method
		// applies.
		return stateBuilder.getCurrentState();
	}

	/**
	 * displays the license agreement to the user, for them to accept
	 *
	 * @return true if they accept, and can continue using FensaZa
	 */
	protected boolean showCloudLicenseDialog() {
		boolean isAuthed = false;
		CloudEulaDialog dlog = new CloudEulaDialog();
		dlog.setVisible(true);
		if (!authInfo.isEulaAccepted()) {
			isAuthed = false;
		} else if (authInfo.isDemoMode()) {
			isAuthed = true;
		} else if (authInfo.isLicenseValid()) {
			// The heartbeat's return value is overwritten. The result is the authorization that
			// authInfo holds after the heartbeat.
			isAuthed = new CloudAPI(EngineManager.getInstance().getEngine(), authInfo).doHeartbeat();
			isAuthed = authInfo.isAuthorized();
		}
		return isAuthed;
	}

	/**
	 * Does nothing in demo mode. Otherwise it refreshes the login if due, prompts for login and
	 * then sends a heartbeat.
	 */
	protected void checkFJCloud(FJLicenseState.Builder builder, FJLicenseConfig config) {

		if (authInfo.isDemoMode()) {
			return;
		}

		CloudAPI cloudAPI = new CloudAPI(engine, authInfo);
		boolean online = cloudAPI.canConnectToCloud();

		// Logs in again with stored credentials only when both are non-empty, the cloud is
		// reachable and the token is due for refresh.
		if (!authInfo.getUsername().equals("") && !authInfo.getPassword().equals("") && online && authInfo.isTimeToUpdateJWT()) {
			cloudAPI.submitLoginRequestToCloud();
		}

		// online: keep asking until logged in; offline: ask once if not authorized
		if (online) {
			// Online, the login dialog reopens until the user logs in or picks demo mode.
			while (!authInfo.isLoggedIn() && !authInfo.isDemoMode()) {
				cloudAPI.openLoginDialog();
			}
		} else if (!authInfo.isAuthorized()) {
			cloudAPI.openLoginDialog();
		}

		if (authInfo.isDemoMode()) {
			return;
		}

		// No heartbeat is sent in demo mode.
		cloudAPI.doHeartbeat();
	}

	// functional test for offline auth token read/write only
	private void debugReadWrite() {
		CloudAPI cloudAPI = new CloudAPI(engine, authInfo);
		cloudAPI.writeOfflineAuthFile("offlineToken read/write test.offlineToken read/write test.offlineToken read/write test.");
		System.out.println("wrote offline auth token ");
		String reloadedToken = cloudAPI.readOfflineAuthFile();
		System.out.println("read offline token from file:\n" + reloadedToken);
	}
}
