package com.zaldaza.fensaza.engine;

import com.zaldaza.fensaza.engine.auth.FLS2API;
import com.zaldaza.fensaza.engine.auth.FLSActivityLogger;
import com.zaldaza.fensaza.engine.auth.FLSException;
import com.zaldaza.fensaza.licensing.FJLicenseState;
import com.zaldaza.fensaza.licensing.FJLicensor;
import com.zaldaza.fensaza.licensing.FJMultiEngineLicenseState;
import com.zaldaza.fensaza.licensing.LicensingMethod;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import java.awt.GridLayout;

/**
 * Licence checks of the site licence scheme that the engine decides: a serial number, a thumb
 * drive, an LDAP sign-in and the site licence server (FLS), plus the network check an online site
 * licence depends on. A check passes only when the engine answered valid; no answer, an error
 * or an unreachable licence server count as a failure, with the engine's error code kept for the
 * caller's message.
 */
public class EngineLicensor {
    private int fErrorCode = 0;
    private String fErrorMsg = null;
    private String fUserName = null;
    // site licence file on the licence server, named by the site's MAC address, e.g. "000000000014.txt"
    private String fServerSiteFilename = null;
    // serial number of the last serial number test, needed when its answer turns to the site licence
    private String fLastSerialNumber = null;
    private boolean fLastThumbDriveRequestValid = false;
    private boolean fNetworkConnected = false;
    private long fLastNetworkCheck = 0;

    public int getErrorCode() {
        return fErrorCode;
    }

    public String getErrorMsg() {
        return fErrorMsg;
    }

    /**
     * @return the user name the last valid LDAP sign-in gave, null before one
     */
    public String getUserName() {
        return fUserName;
    }

    public String getServerSiteFilename() {
        return fServerSiteFilename;
    }

    public boolean wasLastThumbDriveRequestValid() {
        return fLastThumbDriveRequestValid;
    }

    private void clearError() {
        fErrorCode = 0;
        fErrorMsg = null;
    }

    // -------------------------------------------------------------------------
    // network
    // -------------------------------------------------------------------------

    /**
     * Tries the network test hosts of the preferences (FLSActivityLogger knows them).
     *
     * @return true if one of them answered
     */
    public synchronized boolean checkNetwork() {
        fLastNetworkCheck = System.currentTimeMillis();
        fNetworkConnected = FLSActivityLogger.getInstance().checkNetwork();
        return fNetworkConnected;
    }

    /**
     * Checks the network again and again, once a second, until it answers or detectionTime
     * milliseconds have passed.
     */
    public boolean checkNetwork(long detectionTime) {
        long end = System.currentTimeMillis() + detectionTime;
        while (!checkNetwork()) {
            if (System.currentTimeMillis() >= end)
                return false;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return the result of the last network check; false before any
     */
    public boolean isNetworkConnected() {
        return fNetworkConnected;
    }

    public boolean isValidNetwork() {
        return fNetworkConnected;
    }

    /**
     * @return true once the network check interval of the preferences has passed since the last check
     */
    public boolean isTimeToCheckNetwork() {
        return System.currentTimeMillis() - fLastNetworkCheck >= EngineManager.getInstance().getNetworkCheckIntervalSec() * 1000L;
    }

    // -------------------------------------------------------------------------
    // serial number and site licence
    // -------------------------------------------------------------------------

    public boolean testSerialNumber(String serialNumber) {
        return testSerialNumber(serialNumber, EngineManager.getInstance().getEngine());
    }

    /**
     * Asks the engine to authorize its session with the serial number. An answer that is not
     * valid goes on to the site licence check (SerialNumberCallback calls checkSiteLicense).
     *
     * @return true only if the engine accepted the serial number or the site licence
     */
    public synchronized boolean testSerialNumber(String serialNumber, EngineInterface engine) {
        clearError();
        fLastSerialNumber = serialNumber;
        if (StringUtil.isEmpty(serialNumber) || engine == null || engine.getSession() == null) {
            fErrorMsg = "No serial number or no engine to test it with";
            return false;
        }
        SerialNumberCallback callback = new SerialNumberCallback(engine);
        runSessionQuery(engine, engine.getSession().getSessionElementForSerialNumber(serialNumber), callback);
        readError(callback.getResultElement());
        return callback.getOK();
    }

    /**
     * The serial number was not valid on its own: if the engine's answer names it a site licence
     * (FLS), read the site's authority from the licence server and hand it to the engine, which
     * decides.
     *
     * @param result the engine's answer to the serial number request
     * @return true only if the engine then authorized the session
     * @throws IOException when no licence server could be read
     */
    public synchronized boolean checkSiteLicense(SElement result, EngineInterface engine) throws IOException {
        String serialNumber = fLastSerialNumber != null ? fLastSerialNumber : EngineManager.getInstance().getSerialNumber();
        FLS2API fls = new FLS2API(engine, serialNumber);
        FLS2API.FLSSerialNumberInfo snInfo = fls.readSerialNumberQueryResponse(result);
        if (snInfo.hasError())
            fErrorCode = snInfo.getError().getEngineErrorCode();
        if (!snInfo.isFLS())
            return false;

        FJSession session = engine.getSession();
        session.setUsingSiteLicense(true);
        String siteFile = snInfo.getSiteFile();
        fServerSiteFilename = StringUtil.isEmpty(siteFile) || siteFile.endsWith(".txt") ? siteFile : siteFile + ".txt";
        try {
            boolean valid = fls.authorizeEngineSession(snInfo, session.getHWAs(), true);
            session.setValidSitelicense(valid);
            FLS2API.FLSSerialNumberInfo authInfo = fls.getQueriedSerialNumberInfo();
            if (!valid && authInfo != null && authInfo.hasError())
                fErrorCode = authInfo.getError().getEngineErrorCode();
            return valid;
        } catch (FLSException e) {
            session.setValidSitelicense(false);
            fErrorCode = e.getEngineErrorCode();
            fErrorMsg = e.getMessage();
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * @return the serial number of the first engine licensed through a floating licence, null if none is
     */
    public String getFloatingSerialNumber() {
        FJLicensor appLicensor = EngineManager.getInstance().getAppLicensor();
        FJMultiEngineLicenseState multiEngineLicenseState = appLicensor == null ? null : appLicensor.getLicenseState();
        if (multiEngineLicenseState == null)
            return null;
        for (Map.Entry<EngineInterface, FJLicenseState> entry : multiEngineLicenseState.getStates()) {
            FJLicenseState licenseState = entry.getValue();
            if (licenseState.getLicensingMethod() == LicensingMethod.FLOATING) {
                return licenseState.getSerialNumber();
            }
        }
        return null;
    }

    // -------------------------------------------------------------------------
    // thumb drive
    // -------------------------------------------------------------------------

    public boolean testThumbdrive() {
        return testThumbdrive(EngineManager.getInstance().getEngine());
    }

    /**
     * Asks the engine for a licence thumb drive.
     *
     * @return true only if the engine found a valid one
     */
    public synchronized boolean testThumbdrive(EngineInterface engine) {
        clearError();
        fLastThumbDriveRequestValid = false;
        if (engine == null || engine.getSession() == null)
            return false;
        SimpleQueryCallback callback = new SimpleQueryCallback();
        runSessionQuery(engine, engine.getSession().getSessionElementForThumbdrive(), callback);
        SElement result = callback.getResultElement();
        readError(result);
        SElement sessionElement = result == null ? null : result.getChild("Session");
        boolean valid = fErrorCode == 0 && sessionElement != null && sessionElement.getBool("validThumbdrive", false)
                && !StringUtil.isEmpty(sessionElement.getString("thumbdriveSerial"));
        if (valid) {
            engine.getSession().extractSessionId(sessionElement);
            EngineManager.getInstance().authorized(sessionElement);
        }
        fLastThumbDriveRequestValid = valid;
        return valid;
    }

    // -------------------------------------------------------------------------
    // LDAP
    // -------------------------------------------------------------------------

    /**
     * Signs in through the engine's LDAP authorization with a user name and password the user
     * types; without a screen (headless) there is nobody to ask and the sign-in fails.
     *
     * @return true only if the engine accepted the sign-in
     */
    public synchronized boolean testLDAP(EngineInterface engine) {
        clearError();
        if (engine == null || engine.getSession() == null)
            return false;
        FJSession session = engine.getSession();
        String[] credentials = askLDAPCredentials(session.getUsername());
        if (credentials == null) {
            fErrorMsg = "An LDAP sign-in needs a user name and a password.";
            return false;
        }
        SimpleQueryCallback callback = new SimpleQueryCallback();
        runSessionQuery(engine, session.getSessionElementForLDAP(credentials[0], credentials[1], EngineManager.getInstance().getSerialNumber()), callback);
        SElement result = callback.getResultElement();
        readError(result);
        SElement sessionElement = result == null ? null : result.getChild("Session");
        boolean valid = fErrorCode == 0 && sessionElement != null && sessionElement.getBool("valid", false);
        if (valid) {
            session.extractSessionId(sessionElement);
            EngineManager.getInstance().authorized(sessionElement);
            String name = sessionElement.getString("name");
            fUserName = StringUtil.isEmpty(name) ? credentials[0] : name;
        } else if (fErrorMsg == null && sessionElement != null) {
            fErrorMsg = sessionElement.getString("message");
        }
        session.setValidLDAP(valid);
        return valid;
    }

    /**
     * Tells the engine the LDAP session ends.
     */
    public synchronized void closeLDAPSession(EngineInterface engine) {
        if (engine == null || engine.getSession() == null)
            return;
        runSessionQuery(engine, engine.getSession().getCloseSessionElement(), new SimpleQueryCallback());
        engine.getSession().setValidLDAP(false);
        fUserName = null;
    }

    private String[] askLDAPCredentials(String defaultUser) {
        if (ApplicationInfo.isHeadless() || java.awt.GraphicsEnvironment.isHeadless())
            return null;
        JTextField userField = new JTextField(StringUtil.isEmpty(defaultUser) ? System.getProperty("user.name") : defaultUser, 20);
        JPasswordField passwordField = new JPasswordField(20);
        JPanel panel = new JPanel(new GridLayout(2, 2, 4, 4));
        panel.add(new JLabel("User:"));
        panel.add(userField);
        panel.add(new JLabel("Password:"));
        panel.add(passwordField);
        int answer = JOptionPane.showConfirmDialog(null, panel, "LDAP", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        String user = userField.getText().trim();
        String password = new String(passwordField.getPassword());
        if (answer != JOptionPane.OK_OPTION || user.isEmpty() || password.isEmpty())
            return null;
        return new String[]{user, password};
    }

    // -------------------------------------------------------------------------
    // engine requests
    // -------------------------------------------------------------------------

    /**
     * Sends an FCML request carrying the given Session element (and the initial Engine element)
     * straight to the engine, neither cached nor counted.
     */
    private void runSessionQuery(EngineInterface engine, SElement sessionElement, QueryCallback callback) {
        EngineManager mgr = EngineManager.getInstance();
        SElement fcml = mgr.getFcmlElement(null);
        mgr.addCommandLineAttributes(sessionElement);
        fcml.addOrReplace(sessionElement);
        fcml.addContent(mgr.getInitialEngineElement(false));
        Query query = new Query(fcml, callback);
        query.setNoIncrementRequestCount();
        query.setNoCaching();
        query.executeQuery(engine);
    }

    /**
     * Keeps the error code and text of an Error answer, or of a Session's errorCode.
     */
    private void readError(SElement result) {
        if (result == null) {
            fErrorMsg = "The engine gave no answer";
            return;
        }
        SElement error = "Error".equals(result.getName()) ? result : result.findAnyChildWithName("Error");
        if (error != null) {
            fErrorCode = new EngineErrorMgr().getErrorID(error);
            fErrorMsg = error.getText();
            Debug.diagnose("EngineLicensor engine error", fErrorCode, fErrorMsg);
            return;
        }
        SElement sessionElement = result.getChild("Session");
        if (sessionElement != null && sessionElement.getInt("errorCode") > 0)
            fErrorCode = sessionElement.getInt("errorCode");
    }
}
