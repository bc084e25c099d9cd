/*
 * Runs a cloud-only license check against one shared CloudAuthInfo taken from the app licensor at
 * construction. checkLicense clears license validity when the user is not authorized, then keeps
 * calling checkFJCloud until the license is valid, demo mode is on, or the session has expired. On
 * each pass it may show the EULA dialog, and the app exits if that dialog fails. CloudAPI calls
 * and dialogs change authInfo, and the loop condition reads those changes back.
 */
package com.zaldaza.fensaza.licensing;

import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAPI;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAuthInfo;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudEulaDialog;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.license.LicenseChecker;

public class FJCloudLicenseChecker extends LicenseChecker<FJLicenseState,FJLicenseConfig> {
	
	protected FJLicensor licensor;
	protected EngineInterface engine;
	protected CloudAuthInfo authInfo;
	
	public FJCloudLicenseChecker(FJLicensor licensor, EngineInterface engine) {
		this.licensor = licensor;
		this.engine = engine;
		// authInfo is fetched once here, and every method reads and changes this same object, so
		// state set by CloudAPI or the dialogs is what the loop condition sees.
		authInfo = EngineManager.getInstance().getAppLicensor().getAuthInfo();
	}
	
	@Override
	public FJLicenseState checkLicense(FJLicenseConfig licenseConfig,
			FJLicenseState previousState) throws Exception {
		
		// Marking the license invalid when not authorized makes the loop below run at least one
		// cloud check, unless demo mode is on or the session has expired.
		if(!authInfo.isAuthorized()) { 
			authInfo.setLicenseValid(false);
		}
		
		FJLicenseState.Builder stateBuilder = new FJLicenseState.Builder();
		// checkFJCloud never touches the builder, so the state returned is always this
		// demo-enabled one.
		stateBuilder.enableDemo();
		
		//After being called, this loop will only exit if:
		// Demo mode is active
		// License is valid
		// The session has expired
		while(!authInfo.isLicenseValid() && !authInfo.isDemoMode() && !authInfo.isSessionExpired() ) { 
			checkFJCloud(stateBuilder, licenseConfig);
			// Short-circuiting means the EULA dialog is shown only after demo mode starts, or when
			// the license is valid but the EULA is still unaccepted; a false result ends the app
			// with exit code 1.
			if((authInfo.isDemoMode() || (authInfo.isLicenseValid() && !(authInfo.isEulaAccepted()))) && !showCloudLicenseDialog()) { 
				//Kill the app if the EULA dialog was not accepted
				ApplicationInfo.getApplication().earlyExit("LICENSE_NOT_AGREED", 1);
			}
			//otherwise let it go through the loop again
		}
		return stateBuilder.getCurrentState();
	}

	protected boolean showCloudLicenseDialog(){
		boolean isAuthed = false;
		CloudEulaDialog dlog = new CloudEulaDialog(); 
		// The outcome is read from authInfo after the dialog is shown, not from the dialog object.
		dlog.setVisible(true); 
		if(!authInfo.isEulaAccepted()) {
			isAuthed = false;
		} else if(authInfo.isDemoMode()){ 
			isAuthed = true;
		} else if(authInfo.isLicenseValid()){ 
			isAuthed = new CloudAPI(EngineManager.getInstance().getEngine(), authInfo).doHeartbeat();
			// The result is whatever isAuthorized reports after the heartbeat has run.
			isAuthed = authInfo.isAuthorized();
		}
		return isAuthed;
	}

	protected void checkFJCloud(FJLicenseState.Builder builder, FJLicenseConfig config) {
		if(authInfo.isDemoMode()) return;
		
		CloudAPI cloudAPI = new CloudAPI(engine, authInfo);
		boolean online = cloudAPI.canConnectToCloud();

		// A fresh login is sent only when a username and password are both stored, the cloud is
		// reachable, and authInfo reports the JWT is due for update.
		if(!authInfo.getUsername().equals("") && !authInfo.getPassword().equals("") && online && authInfo.isTimeToUpdateJWT()) {
			cloudAPI.submitLoginRequestToCloud(); 
		}
		if(online) {
			// While online, the login dialog keeps reopening until the user is logged in or has
			// picked demo mode.
			while(!authInfo.isLoggedIn() && !authInfo.isDemoMode()){
				cloudAPI.openLoginDialog();
			}
		}  else {
			// We are offline.
			if(!authInfo.isAuthorized()){
				cloudAPI.openLoginDialog();
				//TODO: better handling and auth/logging messages when offline
			}
		}
		// Skips the heartbeat if the login dialog switched to demo mode.
		if(authInfo.isDemoMode()) return;
		cloudAPI.doHeartbeat();
	}



	/**
	 * Writes a fixed text to the offline auth file, reads it back through CloudAPI and prints both
	 * steps.
	 */
	private void debugReadWrite() {
		CloudAPI cloudAPI = new CloudAPI(engine, authInfo);
		cloudAPI.writeOfflineAuthFile("offlineToken read/write test." +
				"offlineToken read/write test." +
				"offlineToken read/write test.");
		System.out.println("wrote offline auth token ");
		String reloadedToken = cloudAPI.readOfflineAuthFile();
		System.out.println("read offline token from file:\n" + reloadedToken);
	}

}
