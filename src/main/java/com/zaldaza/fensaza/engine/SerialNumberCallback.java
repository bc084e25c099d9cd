package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class SerialNumberCallback implements QueryCallback {

	private SElement fResultElement;
	private EngineInterface fEngine;
	private boolean okay = false;

	public boolean getOK() {
		return okay;
	}

	public SerialNumberCallback(EngineInterface engine) {
		fEngine = engine;
	}

	public SElement getResultElement() {
		return fResultElement;
	}

	/**
	 * Stores the hardware address in the session if it is not known yet, and checks the validity of the license
	 * reported in the result.
	 */
	@Override
	public void callback(SElement result) {
		// A "ServletResponse" wrapper is unwrapped to its FCML child, which may be absent and
		// leave the result null.
		fResultElement = "ServletResponse".equals(result.getName()) ? result.getChild("FCML") : result;
		if (fResultElement == null) {
			System.err.println("Engine request came back empty.");
		} else {
			FJSession session = fEngine.getSession();
			String hwID = session.getHWAddress();
			// An address the session already holds is kept; only an empty or missing one is filled
			// from this result.
			if (hwID == null || hwID.length() == 0) {
				session.extractHWAddress(fResultElement.getChild("Session"));
			}
			if ("Error".equals(fResultElement.getName())) {
				// An error response means there is no valid license.
				session.setValidSitelicense(false);
				okay = false;
			} else { // check the validity of the user's license
				SElement sessionResponse = fResultElement.getChild("Session");
				if (sessionResponse != null && sessionResponse.getBool("valid", false)) {
					okay = true;
					session.extractSessionId(sessionResponse);
					if (sessionResponse.getBool("isFLS", false)) {
						session.setUsingSiteLicense(true);
						session.setValidSitelicense(true);
					}
					EngineManager.getInstance().authorized(sessionResponse);
					if (session.isAuthSingleSerial()) {
						int daysLeft = sessionResponse.getInt("daysLeft");
						// A count of zero or less means the serial has no time limit, so the
						// session value is left unchanged.
						if (daysLeft > 0) { // Only set when time-limited
							session.setSerialNumberDaysLeft(sessionResponse.getInt("daysLeft"));
						}
					}
				} else {
					try {
						// If the site license check throws, okay stays false.
						okay = EngineManager.getInstance().getLicensor().checkSiteLicense(fResultElement, fEngine);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Reached for every non-error result, whether the session was valid or fell back
				// to the site license check.
				session.setShouldCheckSiteLicense(false);
			}
		}
	}

}
