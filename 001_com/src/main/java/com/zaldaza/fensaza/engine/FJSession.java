/*
 * Holds a client session's id, display name and hardware addresses. They are filled from a Session
 * element received from the server, and getSessionElement turns them back into a Session element
 * for outgoing requests. createSession picks the servlet subclass when a servlet is running.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.fensaza.engine.net.ServletFJSession;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

public class FJSession {
	protected String fSessionId;
	private HardwareAddressSet fHWAs = new HardwareAddressSet();
	protected String fSessionName = null;
	
	public FJSession()
	{
	}
	
	public String getSessionKey() {
		return fSessionId;
	}
	
	public void clearSessionKey() {
		fSessionId = null;
	}
	
	public HardwareAddressSet getHWAs() {
		return fHWAs;
	}
	
	public void setSessionName(String sessionName) {
		fSessionName = sessionName;
	}
	public String getSessionName() {
		// Falls back to the user name from HomeEnv when no name was set or it is empty.
		if (StringUtil.isEmpty(fSessionName)) {
			return HomeEnv.getUserName();
		}
		return fSessionName;
	}
	public static FJSession createSession() {
		return FJServerUtility.isServletActive()? new ServletFJSession() : new FJSession();
	}
	
	public void extractHWAddresses(SElement sessionElement) {
		if (sessionElement == null) {
			return;
		}
		// Addresses are taken only once: the new set always contains the primary entry, so isEmpty
		// stays false and later Session elements do not replace it.
		if (fHWAs.isEmpty()) {
			// fill the hwAdresses from the Session element
			String primary = sessionElement.getString("hwAddress");
			String others = sessionElement.getString("otherHwAddresses");
			fHWAs = new HardwareAddressSet(primary, others);
		}
	}

	public boolean extractSessionId(SElement sessionElement) {
		if (sessionElement == null) {
			return false;
		}
		// <Session timeoutSecs="3600" sessionId="-1044535441582546523"/>
		String val = sessionElement.getAttributeValue("sessionId");
		// An empty or missing id leaves the current one in place and returns false.
		if (StringUtil.isEmpty(val)) {
			return false;
		}
		fSessionId = val;
		return true;
	}
	
	/**
	 * sessionId is written only when it is set. writeLogFile and maxSampleCacheDataSize are added
	 * only when the manager enables them, the latter only for a positive size.
	 */
	public SElement getSessionElement() {
		SElement result = new SElement("Session");
		String sessionId = getSessionKey();
		if (!StringUtil.isEmpty(sessionId)) {
			result.setString("sessionId", sessionId);
		}
		if (EngineManager.getInstance().writeEngineLog()) {
			result.setBool("writeLogFile", true); // extra logging from engines
		}
		addConfigurationAttributes(result);			
		return result;
	}

	private void addConfigurationAttributes(SElement sessionElement) {
		int sampleCacheDataSize = EngineManager.getInstance().getMaxSampleCacheDataSize();
		if (sampleCacheDataSize > 0) {
			sessionElement.setInt("maxSampleCacheDataSize", sampleCacheDataSize);
		}		
	}
}
