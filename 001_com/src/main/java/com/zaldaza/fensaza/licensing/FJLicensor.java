/*
 * Licenses the application by plugging into BlockingLicensor: it supplies the multi-engine
 * checker, the unknown starting state and the empty config that the base class works with. It also
 * keeps shared bookkeeping that the checkers and other code read and write: last check times, FLS
 * site info and MAC values per serial number, and a count of analyzed files.
 * installToEngineManager registers it with EngineManager, and exit shuts down the activity loggers
 * and reports the session end to a license server. resetLicensing stops checking, saves the new
 * licensing method to prefs, clears cloud authorization where needed and always restarts checking.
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
 * Responsible for licensing FensaZa.
 */
public class FJLicensor extends BlockingLicensor<FJMultiEngineLicenseState, FJLicenseConfig> implements EngineListener {

    /**
     * Last check times stay null until the package-private setters below record a check.
     */
    private Date lastDongleCheck;
    private Date lastFLSCheck;
    private Date lastCloudCheck;
    private int filesAnalyzed = 0;
    /**
     * Null means the launch port has not been probed yet; once checkSocket runs, it holds the
     * cached result.
     */
    private Boolean socketInUse = null;
    private CloudAuthInfo authInfo;

    /**
     * FLS site info keyed by serial number; the multi-engine checker reads it for the configured
     * serial after each round of engine checks.
     */
    private Map<String, FLS2API.FLSSiteInfo> flsSiteInfoMap = new HashMap<String, FLS2API.FLSSiteInfo>();

    public FJLicensor() {
        super("FensaZa Licensor");
        authInfo = CloudAuthInfo.getInstance();
    }

    /**
     * The licensor is always set on EngineManager; only in diagnostic mode is it also added as a
     * listener, so the executedEngineRequest callbacks fire only then.
     */
    public void installToEngineManager() {
        EngineManager.getInstance().setAppLicensor(this);
        if (Debug.isDiagnostic) {
            EngineManager.getInstance().addEngineListener(this);
        }
    }

    /**
     * Passing this licensor lets each per-engine checker reach the shared bookkeeping kept here.
     */
    protected LicenseChecker<FJMultiEngineLicenseState, FJLicenseConfig> makeLicenseChecker() {
        return new FJMultiEngineLicenseChecker(this);
    }

    @Override
    protected FJMultiEngineLicenseState makeUnknownState() {
        return FJMultiEngineLicenseState.unknown();
    }

    @Override
    protected FJLicenseConfig makeEmptyConfig() {
        return new FJLicenseConfig(null, null);
    }


    void setLastCloudCheck(Date date) {
        lastCloudCheck = date;
    }

    public Date getLastCloudCheck(Date date) {
        return lastCloudCheck;
    }

    void setLastDongleCheck(Date date) {
        lastDongleCheck = date;
    }

    public Date getLastDongleCheck() {
        return lastDongleCheck;
    }

    void setLastFLSCheck(Date date) {
        lastFLSCheck = date;
    }

    public Date getLastFLSCheck(Date date) {
        return lastFLSCheck;
    }

    public boolean isDongleSupported() {
        return true;
    }

    public boolean isFLS2Supported() {
        return true;
    }

    /**
     * An empty serial or null info is ignored, and a later call for the same serial replaces the
     * earlier entry.
     */
    public void updateFLS2SiteInfo(String serialNumber, FLS2API.FLSSiteInfo siteInfo) {
        if (StringUtil.isEmpty(serialNumber) || siteInfo == null) {
            return;
        }
        flsSiteInfoMap.put(serialNumber, siteInfo);
    }

    /**
     * Returns null when nothing has been recorded for this serial, including a null serial.
     */
    public FLS2API.FLSSiteInfo getQueriedFLS2SiteInfo(String serialNumber) {
        return flsSiteInfoMap.get(serialNumber);
    }

    public void sendLicenseAgreed() {
        // no-op
    }

    public void incFilesAnalyzed() {
        filesAnalyzed++;
    }

    public int getFilesAnalyzed() {
        return filesAnalyzed;
    }


    /**
     * If another instance of FensaZa has been launched on this workstation, this will return true.
     */
    public synchronized boolean checkSocket() {
        // The probe binds a ServerSocket on the launch listener port and closes it at once; an
        // IOException from binding means the port is taken. The answer is cached, and the method
        // is synchronized so concurrent first calls probe only once.
        if (socketInUse == null) {
            socketInUse = false;
            try {
                ServerSocket socket = new ServerSocket(AppLaunchListenerThread.getListeningPort());
                socket.close();
            } catch (IOException e) {
                socketInUse = true;
            }
        }
        return socketInUse;
    }

    /**
     * Shutdown order: the base licensor first, then the FLS logger, the cloud logger only when
     * cloud auth is in use, and finally the license-server session report.
     */
    @Override
    public void exit() {

        super.exit();
        FLSActivityLogger.getInstance().finish();
        if (EngineManager.getInstance().isUsingCloudAuth()) {
            CloudActivityLogger.getInstance().finish();
        }
        sessionEnding();
    }


    /**
     * Returns true without contacting anything when no license server is configured or there are
     * no startup commands. Otherwise it passes the license server URL and the -floatingLicense,
     * -sessionName and -hwAddress arguments to FloatingEngineLicensor.connectAndVerify.
     */
    private boolean sessionEnding() {
        if (ServerConfiguration.getInstance().useLicenseServer()) {
            if (SApplication.getInstance() != null && SApplication.getInstance().getStartupCommands() != null) {

                CommandLineArgProcessor startup = SApplication.getInstance().getStartupCommands();

                String id = startup.getStringArgValue("-floatingLicense");

                String name = startup.getStringArgValue("-sessionName");
                // A missing or empty -sessionName falls back to the OS user name.
                if (name == null || name.isEmpty()) {
                    name = System.getProperty("user.name");
                }
                String hwa = startup.getStringArgValue("-hwAddress");

                return FloatingEngineLicensor.connectAndVerify(ServerConfiguration.getInstance().getLicenseServerURL(), id, name, hwa, false);
            }
        }
        return true;
    }

    /**
     * Holds the first MAC value seen for each serial number.
     */
    private Map<String, String> fFLS_MAC_Map = new HashMap<String, String>();

    /**
     * Uses the session element's MAC attribute when present, else the remembered value for that
     * serial, which may be null. Only the first MAC for a serial is stored: with MAC "A", then
     * "B", then none, the calls set A, then B, then A again.
     */
    public void setSiteFile(FLS2API.FLSSerialNumberInfo snInfo, String serialNumber, SElement sessionElement) {
        String siteFile = sessionElement.getAttributeValue("MAC");
        if (siteFile == null) {
            siteFile = fFLS_MAC_Map.get(serialNumber);
        } else if (fFLS_MAC_Map.get(serialNumber) == null) {
            fFLS_MAC_Map.put(serialNumber, siteFile);
        }
        snInfo.setSiteFile(siteFile);
    }

    @Override
    public void executedEngineRequest(String request, String response, long timeInMs) {
        Debug.diagnose("FJLicensor.executedEngineRequest\n", request, response);
    }

    @Override
    public void executedEngineRequest(Query query) {
        Debug.diagnose("FJLicensor.executedEngineRequest\n", query.getRequest(), query.getResponseElement());
    }

    /**
     * Returns a new empty list on each call; the servlet checker logs and sends whatever this
     * returns.
     */
    public List<Loggable> getActionLoggables() {
        return new ArrayList<Loggable>();
    }

    public CloudAuthInfo getAuthInfo() {
        return authInfo;
    }

    /**
     * Switching to cloud while already cloud-authorized returns at once, yet the finally block
     * still calls restart(). Otherwise checking is stopped while the preference and cloud state
     * change, and restart() runs even if a step throws.
     */
    public void resetLicensing(LicensingMethod authType) {
        try {
            boolean usingCloudAuth = EngineManager.getInstance().isUsingCloudAuth();
            boolean isAlreadCloudAuthed = usingCloudAuth && authInfo.isAuthorized();
            boolean changeToCloud = authType == LicensingMethod.CLOUD;

            if (changeToCloud && isAlreadCloudAuthed) {
                return;
            }

            stop();
            Prefs.getPrefs().set(PrefsFJML.License.authType, authType.superToString());
            Prefs.getPrefs().savePrefs();

            // Staying on cloud from demo mode turns demo off and logs out, so the next check has
            // to authenticate again.
            if (usingCloudAuth && changeToCloud && authInfo.isDemoMode()) {
                authInfo.setDemoMode(false); // might want to set demo mode?  if not more intuitive?  merge possible demoed files?
                authInfo.logout();

            } else if (isAlreadCloudAuthed && !changeToCloud) {
                CloudAPI cloudapi = new CloudAPI(EngineManager.getInstance().getEngine(), EngineManager.getInstance().getAppLicensor().getAuthInfo());
                cloudapi.deleteOfflineAuthFileIfExists();
                authInfo.logout();
                authInfo.setCloudAuthToken(null);
                authInfo.invalidateAuthorization();

                EngineInterface eng = EngineManager.getInstance().getEngine();
                if (eng instanceof AbstractEngine) {
                    ((AbstractEngine) eng).invalidateSession();
                }
            }

            // The cloud flag changes only after the cleanup above, which needs the old value.
            EngineManager.getInstance().setUsingCloudAuth(changeToCloud);
            ApplicationInfo.setWorkspaceMessage("Reset License: " + authType.name(), 10);

        } catch (Exception e) {
            // Errors are printed, not rethrown, so callers see no failure.
            e.printStackTrace();
        } finally {
            restart();
        }
    }



    @Override
    public String toString() {
        return "FJLicensor[" + hashCode() + "] authInfo:" + authInfo + " \n\t\tgetLicenseConfig:" + getLicenseConfig() + " \n\t\tgetLicenseState:" + getLicenseState();
    }
}
