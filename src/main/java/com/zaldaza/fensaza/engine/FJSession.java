/*
 * Holds the client-side state of one engine session: the id the server hands back, a separate id
 * saved from thumbdrive authorization, the user name, hardware addresses, license flags and the
 * authorization type. Server responses feed in through extractSessionId and extractHWAddress, and
 * extractSessionId calls authorized to set the authorization type. The getSessionElement...
 * methods then build the "Session" request elements that carry this state back to the server. The
 * constructor registers each new session as an authorization listener with the EngineManager
 * singleton and may seed the user name from the "-sessionName" and "-hwAddress" startup arguments.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.fensaza.engine.net.ServletFJSession;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.xml.SElement;

public class FJSession  implements EngineAuthorizationListener {
    /**
     * Written by both the site-license and the LDAP accessors, so a valid LDAP login and a valid
     * site license read as the same flag.
     */
    private boolean sValidSiteLicense = false;
    /**
     * One-shot request: getAuthAttribute tests the serial number when this is set and then clears
     * it.
     */
    private boolean sSiteLicenseCheck = false;
    private boolean sUsingSiteLicense = false;
    private boolean fShareSessionId = false;
    protected String fSessionId;  // returned by the server in a query response and then sent to the server on subsequent queries
    protected String fThumbdriveSessionId;

    private String fHWAddress;
    private String fOtherHwAddresses;
    protected String fUsername = null;

	/**
	 * Only authorized and resetToThumbdriveSession write this; the is... predicates below compare
	 * it by exact, case-sensitive string.
	 */
	protected String fAuthorizationType = "none";//thumbdrive, serialNumber, FLS, OfflineFLS, LDAP or maxAnonymous
	//Days Left:
	protected int fDaysLeft = 0;

    public boolean isValidSiteLicense() {
        return sValidSiteLicense;
    }

    public void setValidSitelicense(boolean v) {
        sValidSiteLicense = v;
    }

    public boolean isValidLDAP() {
        return sValidSiteLicense;
    }

    public void setValidLDAP(boolean v) {
        sValidSiteLicense = v;
    }

    public boolean shouldCheckSiteLicense() {
        return sSiteLicenseCheck;
    }

    public void setShouldCheckSiteLicense(boolean v) {
        sSiteLicenseCheck = v;
    }

    public void setUsingSiteLicense(boolean v) {
        sUsingSiteLicense = v;
    }

    public boolean isUsingSiteLicense() {
        return sUsingSiteLicense;
    }

    /**
     * There is no matching reset, so once called, sharing stays on: extractSessionId takes every
     * response id, and thumbdrive requests send useSessionId even with a valid site license.
     */
    public void setShareSessionId() {
        fShareSessionId = true;
    }

    /**
     * Read once when the class loads, so the EngineManager instance must be available by then;
     * when true, a valid serial number alone does not stop getAuthAttribute from going on to its
     * session-id check.
     */
    private static final boolean alwaysSendSerialNumber = EngineManager.getInstance().useEngineDispatcher();

    public String getSessionKey() {
        return fSessionId;
    }

    public void clearSessionKey() {
        fSessionId = null;
    }

    public String getHWAddress() {
        return fHWAddress;
    }

    public String getOtherHwAddresses() {
        return fOtherHwAddresses;
    }

    /**
     * @return the hardware addresses known for the session, normalized; empty while none is known
     */
    public HardwareAddressSet getHWAs() {
        // A null or empty primary address gives an empty set even if other addresses are known; a
        // null list of others is passed as an empty string.
        if (fHWAddress == null || fHWAddress.isEmpty())
            return new HardwareAddressSet();
        return new HardwareAddressSet(fHWAddress, fOtherHwAddresses == null ? "" : fOtherHwAddresses);
    }

    public void setUsername(String name, String hwAddress) {
        fUsername = name;
        // A null hwAddress keeps the current address, so the name can change without losing it.
        if (hwAddress != null)
            fHWAddress = hwAddress;
    }

    public String getUsername() {
        return fUsername;
    }

	public boolean isAuthFLS() {
        return fAuthorizationType.equals("FLS");
    }

    public boolean isAuthThumbdrive() {
        return fAuthorizationType.equals("thumbdrive");
    }

    public boolean isAuthSingleSerial() {
        return fAuthorizationType.equals("serialNumber");
    }

    public boolean isOfflineFLS() {
        return fAuthorizationType.equals("OfflineFLS");
    }

    public boolean isAuthLDAP() {
        return fAuthorizationType.equals("LDAP");
    }

    public boolean isMaxAnonymous() {
        return fAuthorizationType.equals("maxAnonymous");
    }
    public boolean isAuthNone() {
        return fAuthorizationType.equals("none");
    }

    public int getSerialNumberDaysLeft(){
    	return fDaysLeft;
    }
    
    public void setSerialNumberDaysLeft(int daysLeft){
    	fDaysLeft = daysLeft;
    }

	public static FJSession createSession() { // factory method
        return FJServerUtility.isServletActive() ? new ServletFJSession() : new FJSession(); // servlet sessions use the subclass
    }

	public FJSession() {
		String hwAddress = null, sessionName = null;
		// Both null checks let a session be made before the application or its startup commands
		// exist; a -hwAddress given without -sessionName is not used here.
		if (SApplication.getInstance() != null && SApplication.getInstance().getStartupCommands() != null) {
            sessionName = SApplication.getInstance().getStartupCommands().getStringArgValue("-sessionName");
            hwAddress = SApplication.getInstance().getStartupCommands().getStringArgValue("-hwAddress");
            if (sessionName != null)
                setUsername(sessionName, hwAddress);
		}
        // Registers this session so the manager can pass authorization responses to authorized.
        EngineManager.getInstance().addEngineAuthorizationListener(this);
	}

    // takes the hardware addresses from the element unless one is already known
    public String extractHWAddress(SElement e) {
        if (e == null)
            return "";
        // The first known address wins: after address A is taken, a later element carrying
        // hwAddress B leaves A in place, and the other addresses are not replaced either.
        if (fHWAddress == null || fHWAddress.length() == 0) {
            fHWAddress = e.getString("hwAddress");
            fOtherHwAddresses = e.getString("otherHwAddresses");
        }
        return fHWAddress;
    }

    private boolean isRequestingFLSAuthority(SElement e) {
        String sn = e.getString("MAC");
        // Any non-empty MAC attribute counts as a request for FLS authority, whatever its value.
        return sn.length() > 0;
    }

    /*
     * return true if the response's session Id was taken
     */
    public boolean extractSessionId(SElement e) {
		String responseSessionId = e.getAttributeValue("sessionId");
        if (responseSessionId == null)
			return false;
        // The response id replaces the stored one when sharing is on, no id is held yet, the
        // response asks for FLS authority, or it is marked valid; for example, an invalid response
        // with no MAC is ignored once an id exists.
        boolean useIt = fShareSessionId || fSessionId == null || isRequestingFLSAuthority(e) || e.getBool("valid");
        if (!useIt)
            return false;
		fSessionId = responseSessionId;
		String authType = e.getString("authType");
		// Only thumbdrive responses update the saved thumbdrive id, which resetToThumbdriveSession
		// later restores.
		if ("thumbdrive".equals(authType))
			fThumbdriveSessionId = responseSessionId;
		// The authorization type changes only when the id was taken; an ignored response leaves it
		// as it was.
		authorized(e);
		return true;
	}

	public void resetToThumbdriveSession() {
		// Sets the id to null when no thumbdrive response was ever taken.
		fSessionId = fThumbdriveSessionId;
		fAuthorizationType = "none";
	}

    public void takeHWAddresses(FJSession other) {
        // Copies both addresses from the other session, replacing any this one had, even with
        // null.
        fHWAddress = other.getHWAddress();
        fOtherHwAddresses = other.getOtherHwAddresses();
    }

    public SElement getSessionElement() {
        SElement r = new SElement("Session");
        // getAuthAttribute returns a name/value pair: either sessionId with the current id, or
        // auth with the engine's serial number.
        String[] info = getAuthAttribute();
        r.setString(info[0], info[1]);
        if (EngineManager.getInstance().writeEngineLog())
            r.setBool("writeLogFile", true);
        return r;
    }

	private String[] getAuthAttribute() {
        EngineLicensor licensor = EngineManager.getInstance().getLicensor();
		String[] retVal = { "sessionId", fSessionId };
		// A valid last thumbdrive request takes precedence, and the session id is sent without any
		// serial-number test.
		if (licensor.wasLastThumbDriveRequestValid()) {
			return retVal;
		}

		boolean b = sValidSiteLicense;
		if (sUsingSiteLicense && !b)
			return retVal;  // no license of any kind

		// The short-circuit && means checkNetwork runs only when a site license is in use, the
		// network is disconnected and a check is due.
		boolean needToValidateSN = sUsingSiteLicense && (!b || (!licensor.isNetworkConnected() && licensor.isTimeToCheckNetwork() && licensor.checkNetwork()));

		if (sSiteLicenseCheck || needToValidateSN) {
			b = licensor.testSerialNumber(EngineManager.getInstance().getSerialNumber());
			// Cleared whether or not the test passes, so an explicit check runs once per request.
			sSiteLicenseCheck = false;
			if (!b && EngineManager.getInstance().isDemoMode())
				return retVal;
		}
		// A valid serial number sends the id unless alwaysSendSerialNumber is set; even then a
		// non-empty id still takes precedence, so only a session without an id sends auth with the
		// serial number.
		if (b && !alwaysSendSerialNumber)
			return retVal;
        if (fSessionId != null && fSessionId.length() > 0) {
			return retVal; // use session's own license
        }
        return new String[] { "auth", EngineManager.getInstance().getSerialNumber() };
	}

    private void addConfigurationAttributes(SElement r) {
        // The two limits use different cut-offs: the sample cache size is sent only when positive,
        // while the image count is sent whenever it is zero or more.
        int n = EngineManager.getInstance().getMaxSampleCacheDataSize();
        if (n > 0)
            r.setInt("maxSampleCacheDataSize", n); // sample caches
        n = EngineManager.getInstance().getMaxNumberCachedImages();
        if (n >= 0)
            r.setInt("maxNumImages", n); // image caches
    }

    public SElement getSessionElementForThumbdrive() {
        return getSessionElementForAuth("thumbdrive");
    }

	public SElement getSessionElementForSerialNumber(String serialNumber) {
		// The serial number becomes the auth value; only the literal "thumbdrive" selects the
		// thumbdrive handling in getSessionElementForAuth.
		return getSessionElementForAuth(serialNumber);
	}

	public SElement getSessionElementForLDAP(String user, String pass, String FLSsn) {
		return getSessionElementForLDAPAuth(user, pass, FLSsn);
	}

	public SElement getCloseSessionElement() {
		return getSessionElementForLDAPClose();
	}

	public SElement getSessionElementForFLSAuthority(String fls1, String fls2) {
		SElement r = new SElement("Session");
		// FLS authority requests always name the current id, even when it is null, and carry the
		// two authority values as auth1 and auth2.
		r.setString("sessionId", fSessionId);
		r.setString("auth1", fls1);
		r.setString("auth2", fls2);
        addConfigurationAttributes(r);
        return r;
	}

	private SElement getSessionElementForAuth(String serialNumber) {
		SElement r = new SElement("Session");
        r.setString("auth", serialNumber);
        // For thumbdrive auth the saved id goes into sessionId, and it may also be sent as
        // useSessionId below.
        if ("thumbdrive".equals(serialNumber) && fThumbdriveSessionId != null && !fThumbdriveSessionId.isEmpty())
            r.setString("sessionId", fThumbdriveSessionId);

        if (fSessionId == null || fSessionId.length() <= 0)
            ; // no session
        else {
            // for thumbdrive auth, only send sessionId when there is no valid site license
            boolean b = "thumbdrive".equals(serialNumber)? !sValidSiteLicense:true;
            // make sure that we didn't default to using thumbdrive session id
            boolean equalThumbdriveSessionId = !"thumbdrive".equals(serialNumber) && fThumbdriveSessionId == fSessionId;
            // For thumbdrive auth a non-empty saved thumbdrive id is preferred over the current
            // id.
            String sessionId = "thumbdrive".equals(serialNumber) && fThumbdriveSessionId != null && !fThumbdriveSessionId.isEmpty() ? fThumbdriveSessionId : fSessionId;
            // useSessionId is sent only with the engine dispatcher or an active servlet. For
            // non-thumbdrive auth it is left out when the current id is the same String object as
            // the thumbdrive id, as it is after resetToThumbdriveSession copies the reference.
            if ((fShareSessionId || b) && (EngineManager.getInstance().useEngineDispatcher() || FJServerUtility.isServletActive()) && !equalThumbdriveSessionId)
                r.setString("useSessionId", sessionId);
        }
        if (fUsername != null && ! fUsername.isEmpty())
            r.setString("name", fUsername);
        String hwAddress = null;
        // Only the command-line -hwAddress is sent here as clientHwAddress; the address the
        // session learned from responses is not used.
        if (SApplication.getInstance() != null && SApplication.getInstance().getStartupCommands() != null)
            hwAddress = SApplication.getInstance().getStartupCommands().getStringArgValue("-hwAddress");
        if (hwAddress != null && ! hwAddress.isEmpty()) // HWAddress specified on the startup command line
            r.setString("clientHwAddress", hwAddress);
        addConfigurationAttributes(r);
		return r;
	}

	private SElement getSessionElementForLDAPAuth(String user, String pass, String FLSsn) {
		SElement r = new SElement("Session");
        // Credentials, auth and FLSsn are added only when both user and pass are non-null;
        // otherwise the element carries only the session id, name and cache limits.
        if (user != null && pass != null) {
            r.setString("LDAPuser", user);
            r.setString("LDAPpass", pass);
            r.setString("auth", "LDAP");
            r.setString("FLSsn", FLSsn);
		}
		if (fSessionId == null || fSessionId.length() <= 0)
			; // no session
		else {
			boolean b = true;
			if (b && (EngineManager.getInstance().useEngineDispatcher() || FJServerUtility.isServletActive()))
				r.setString("useSessionId", fSessionId);
		}
        if (fUsername != null && ! fUsername.isEmpty())
            r.setString("name", fUsername);
        addConfigurationAttributes(r);
        return r;
	}

	private SElement getSessionElementForLDAPClose() {
		SElement r = new SElement("Session");
		// sessionEnd together with auth LDAP marks this request as closing the LDAP session.
		r.setString("sessionEnd", "1");
		r.setString("auth", "LDAP");
		if (fSessionId == null || fSessionId.length() <= 0)
			; // no session
		else {
			boolean b = true;
			if (b && (EngineManager.getInstance().useEngineDispatcher() || FJServerUtility.isServletActive()))
				r.setString("useSessionId", fSessionId);
		}
		if (fUsername != null && ! fUsername.isEmpty())
			r.setString("name", fUsername);
        addConfigurationAttributes(r);
        return r;
	}

	@Override
	public void authorized(SElement response) {
		if (response == null)
			return;
		// A valid response copies authType as given, so a type outside the known values makes
		// every is... predicate false; an invalid FLS response falls back to OfflineFLS, and any
		// other invalid response resets the type to none.
		if (response.getBool("valid")) //valid
			fAuthorizationType = response.getString("authType");
		else if(response.getString("authType").equals("FLS"))//invalid FLS
			fAuthorizationType = "OfflineFLS";
		else //invalid otherwise
			fAuthorizationType = "none";
	}

}
