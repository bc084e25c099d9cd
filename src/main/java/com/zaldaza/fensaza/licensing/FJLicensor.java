/*
 * Runs blocking license checks for the application and keeps the data those checks share. That
 * data covers the times of the last dongle, FLS and cloud checks, FLS site info and MAC addresses
 * per serial number, a count of analyzed files and the cloud authentication info. It supplies the
 * BlockingLicensor with a multi-engine checker, an unknown starting state and an empty config, and
 * registers itself with the engine manager. resetLicensing switches the preferred licensing method
 * between a stop and a restart of checking. exit finishes the activity loggers and reports the
 * session end to a floating license server.
 */
package com.zaldaza.fensaza.licensing;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.engine.AbstractEngine;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineListener;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.auth.FLS2API;
import com.zaldaza.fensaza.engine.auth.FLSActivityLogger;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAPI;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudActivityLogger;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAuthInfo;
import com.zaldaza.fensaza.server.FloatingEngineLicensor;
import com.zaldaza.fensaza.server.ServerConfiguration;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.license.BlockingLicensor;
import com.zaldaza.lib.license.LicenseChecker;
import com.zaldaza.lib.logging.Loggable;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.thread.AppLaunchListenerThread;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Blocking licensor that checks the license of every available engine.
 */

public class FJLicensor extends BlockingLicensor<FJMultiEngineLicenseState,FJLicenseConfig> implements EngineListener {
	private Date lastDongleCheck;
	private Date lastFLSCheck;
	private Date lastCloudCheck;
	private int filesAnalyzed = 0;
	/**
	 * Null until checkSocket first runs; afterwards it caches whether the launch listener port was
	 * already taken.
	 */
	private Boolean socketInUse = null;
	private CloudAuthInfo authInfo;
	// queried FLS site info per serial number
	private Map<String,FLS2API.FLSSiteInfo> flsSiteInfoMap = new HashMap<>();
	// MAC address per serial number, remembered from the first site element that carried one
	private Map<String,String> fFLS_MAC_Map = new HashMap<>();


	public FJLicensor() {
		super("FensaZa Licensor");
		authInfo = CloudAuthInfo.getInstance();
	}


	public void installToEngineManager() {
		// The engine listener is added only in diagnostic mode, so the executedEngineRequest
		// callbacks below log nothing otherwise.
		EngineManager.getInstance().setAppLicensor(this);
		if( Debug.isDiagnostic ) {
			EngineManager.getInstance().addEngineListener(this);
		}
	}


	protected LicenseChecker<FJMultiEngineLicenseState,FJLicenseConfig> makeLicenseChecker() {
		return new FJMultiEngineLicenseChecker(this);
	}


	@Override
	protected FJMultiEngineLicenseState makeUnknownState() {
		return FJMultiEngineLicenseState.unknown();
	}


	@Override
	protected FJLicenseConfig makeEmptyConfig() {
		// null values will pick up the defaults
		return new FJLicenseConfig(null,null);
	}


	void setLastCloudCheck(Date lastCloudCheck) {
		this.lastCloudCheck = lastCloudCheck;
	}


	public Date getLastCloudCheck(Date upseertZero) {
		return lastCloudCheck;
	}


	void setLastDongleCheck(Date lastDongleCheck) {
		this.lastDongleCheck = lastDongleCheck;
	}


	public Date getLastDongleCheck() {
		return lastDongleCheck;
	}


	void setLastFLSCheck(Date lastFLSCheck) {
		this.lastFLSCheck = lastFLSCheck;
	}


	public Date getLastFLSCheck(Date upsertZero) {
		return lastFLSCheck;
	}


	public boolean isDongleSupported() {
		return true;
	}


	public boolean isFLS2Supported() {
		return true;
	}


	public void updateFLS2SiteInfo(String serialNumber, FLS2API.FLSSiteInfo siteInfo) {
		// An empty serial number or null site info is ignored. A later call for the same serial
		// number replaces the earlier entry, and getQueriedFLS2SiteInfo returns null for serial
		// numbers never recorded.
		if( StringUtil.isEmpty(serialNumber) || siteInfo == null )
			return;
		flsSiteInfoMap.put(serialNumber, siteInfo);
	}


	public FLS2API.FLSSiteInfo getQueriedFLS2SiteInfo(String serialNumber) {
		return flsSiteInfoMap.get(serialNumber);
	}


	public void sendLicenseAgreed() {
		// this does nothing by default
	}


	public void incFilesAnalyzed() {
		++filesAnalyzed;
	}


	public int getFilesAnalyzed() {
		return filesAnalyzed;
	}


	public synchronized boolean checkSocket() {
		// The port is probed only once: binding and closing a ServerSocket succeeds only if
		// nothing else is listening there, and an IOException marks the port as in use. Because
		// the method is synchronized, concurrent first calls cannot probe twice.
		if( socketInUse == null ) {
			socketInUse = false;
			try {
				new ServerSocket(AppLaunchListenerThread.getListeningPort()).close();
			}
			catch(IOException e) {
				socketInUse = true;
			}
		}
		return socketInUse;
	}


	@Override
	public void exit() {
		super.exit();
		FLSActivityLogger.getInstance().finish();
		if( EngineManager.getInstance().isUsingCloudAuth() ) {
			CloudActivityLogger.getInstance().finish();
		}
		// tell Floating License Server we are done
		sessionEnding();
	}


	private boolean sessionEnding() {
		// if we're launched by the license server then report the session end to it
		if( ServerConfiguration.getInstance().useLicenseServer() && SApplication.getInstance() != null
				&& SApplication.getInstance().getStartupCommands() != null ) {
			CommandLineArgProcessor commandLine = SApplication.getInstance().getStartupCommands();
			String floatingLicense = commandLine.getStringArgValue("-floatingLicense");
			String sessionName = commandLine.getStringArgValue("-sessionName");
			// The session name falls back to the operating system user name when the launch
			// argument is missing or empty.
			if( sessionName == null || sessionName.isEmpty() ) {
				sessionName = System.getProperty("user.name");
			}
			String hwMACAddress = commandLine.getStringArgValue("-hwAddress");
			// The result of connectAndVerify is returned here; outside this branch the method
			// returns true without contacting any server.
			return FloatingEngineLicensor.connectAndVerify(ServerConfiguration.getInstance().getLicenseServerURL(),
					floatingLicense,
					sessionName, hwMACAddress, false);
		}
		return true;
	}


	public void setSiteFile(FLS2API.FLSSerialNumberInfo serialInfo, String feedSerialNo, SElement siteElement) {
		// A MAC attribute on the site element is stored for this serial number only if none was
		// stored yet; without the attribute, the stored address is used, which may be null. For
		// example, elements carrying A and then B store A, yet the second call still passes B to
		// setSiteFile.
		String macAddress = siteElement.getAttributeValue("MAC");
		if( macAddress == null ) {
			macAddress = fFLS_MAC_Map.get(feedSerialNo);
		} else {
			if( fFLS_MAC_Map.get(feedSerialNo) == null ) {
				fFLS_MAC_Map.put(feedSerialNo, macAddress);
			}
		}
		serialInfo.setSiteFile(macAddress);
	}


	// ENGINE LISTENER METHODS START
	@Override
	public void executedEngineRequest(String request, String response, long duration) {
		Debug.diagnose("FJLicensor.executedEngineRequest\n", request, response);
	}


	@Override
	public void executedEngineRequest(Query query) {
		Debug.diagnose("FJLicensor.executedEngineRequest\n", query.getRequest(), query.getResponseElement());
	}
	// ENGINE LISTENER METHODS END


	public List<Loggable> getActionLoggables() {
		return new ArrayList<>();
	}


	public CloudAuthInfo getAuthInfo() {
		return authInfo;
	}


	/**
	 * use this to cleanup the existing licensing method and cleanup state
	 */
	public void resetLicensing(LicensingMethod licensingMethod) {
		try {
			boolean usingCloud = EngineManager.getInstance().isUsingCloudAuth();
			// Counts as previously authorized only while cloud authentication is in use. A switch
			// to any method other than CLOUD means leaving the cloud.
			boolean wasAuthorized = usingCloud && authInfo.isAuthorized();
			boolean becomingAuthorized = licensingMethod == LicensingMethod.CLOUD;

			// Returning here still runs the finally block, so restart() is called even though
			// stop() was not.
			if( becomingAuthorized && wasAuthorized ) {
				// already authorized in the cloud, nothing to change
				return;
			}

			// turn off the old license checking while the method changes
			stop();
			// now set the new preference
			Prefs.getPrefs().set(PrefsFJML.License.authType, licensingMethod.superToString());
			Prefs.getPrefs().savePrefs();

			// At most one of the two cleanups runs. Switching between two non-cloud methods while
			// not cloud-authorized runs neither.
			if( usingCloud && becomingAuthorized && authInfo.isDemoMode() ) {
				// leaving cloud demo mode: stop using the demo token
				authInfo.setDemoMode(false);
				authInfo.logout();
			} else if( wasAuthorized && !becomingAuthorized ) {
				// leaving cloud authorization: delete the offline auth file and clear the cloud token
				CloudAPI cloudAPI = new CloudAPI(EngineManager.getInstance().getEngine(),
						EngineManager.getInstance().getAppLicensor().getAuthInfo());
				cloudAPI.deleteOfflineAuthFileIfExists();
				authInfo.logout();
				authInfo.setCloudAuthToken(null);
				authInfo.invalidateAuthorization();

				EngineInterface engine = EngineManager.getInstance().getEngine();
				// The engine session is invalidated only for engines that extend AbstractEngine;
				// other engine types keep theirs.
				if( engine instanceof AbstractEngine ) {
					((AbstractEngine) engine).invalidateSession();
				}
			}
			// Cloud auth is turned on exactly when the new method is CLOUD, and off for every
			// other method.
			EngineManager.getInstance().setUsingCloudAuth(becomingAuthorized);

			ApplicationInfo.setWorkspaceMessage("Reset License: "
				+ licensingMethod.name(), 10);
		}
		catch(Exception e) {
			// Any failure is only printed. The preference may already be saved, and checking is
			// restarted either way.
			e.printStackTrace();
		}
		finally {
			// restart license checking
			restart();
		}
	}


	@Override
	public String toString() {
		return "FJLicensor[" + hashCode() + "] authInfo:" + authInfo + " \n\t\tgetLicenseConfig:" + getLicenseConfig()
				+ " \n\t\tgetLicenseState:" + getLicenseState();
	}

}
