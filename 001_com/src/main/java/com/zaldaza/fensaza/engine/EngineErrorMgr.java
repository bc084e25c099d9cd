/*
 * Turns numeric engine error ids into dictionary-backed messages, help links and notification
 * dialogs. Ids are grouped by hundreds: 100–199 XML, 200–299 authorization, 300–399 data and
 * 400–499 query. getErrorKey builds the dictionary key from that group. getErrorMessage appends
 * the id, the primary hardware address and, when a licensor exists, its configuration to the
 * looked-up text.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.fensaza.licensing.FJLicensor;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.xml.SElement;

public class EngineErrorMgr {

	private boolean isXMLError(int errId) {
		return errId >= 100 && errId < 200;
	}

	public boolean isAuthorizationError(int errId) {
		return (errId >= 200 && errId < 300);
	}

	private boolean isDataError(int errId) {
		return (errId >= 300 && errId < 400);
	}

	private boolean isQueryError(int errId) {
		return (errId >= 400 && errId < 500);
	}

	public String getErrorMessage(int errorId) {
		String details = "\n\nerror code = " + errorId;
		details += "\nhw address = " + getHWA();
		FJLicensor licensor = EngineManager.getInstance().getAppLicensor();
		if (licensor != null) {
			details += "\n" + licensor.getConfigInfoString();
		}
		// Only authorization messages get a leading line break.
		String preface = (isAuthorizationError(errorId))? "\n" : ""; // linebreak
		return preface + getErrorKey(errorId).lookup() + details;
	}

	public String getHWA() {
		return EngineManager.getInstance().getLocalHWAs().getPrimary();
	}
	
	/**
	 * Examples: 150 gives "engine.error.invalid.150"; 214 gives "engine.error.authorization.214"
	 * with the hardware address as argument; 305 gives "engine.error.data.305"; 402 gives
	 * "engine.error.query.402". Only ids outside 100–499 reach getById, whose result replaces the
	 * whole prefix.
	 */
	public ErrorKey getErrorKey(int errorId) {
		if (isXMLError(errorId)) {
			return new ErrorKey("engine.error.invalid." + errorId);
		} else if (isAuthorizationError(errorId)) {
			return new ErrorKey("engine.error.authorization." + errorId, getHWA());
		} 
		String s = "engine.error.";

		if (isDataError(errorId)) {
			s += "data.";
		} else if (isQueryError(errorId)) {
			s += "query.";
		} else {
			s = getById(errorId);
		}
		return new ErrorKey(s + errorId);
	}

	/**
	 * A lookup that returns the key itself is taken to mean no entry, and null is returned.
	 */
	public String getErrorHelpLink(int errorId) {
		ErrorKey err = getErrorKey(errorId);
		String helpUrlKey = err.getKeyString() + ".help.url";
		String helpUrl = DictKey.lookup(helpUrlKey);
		if (!helpUrlKey.equals(helpUrl)) {
			return helpUrl;
		}
		return null;
	}

	private String getById(int errorId) {
		  switch (errorId) { 
		    case 402:
		      return "parmnotfound";
		      
		    case 404:
		      return "memoryfull";
		      
		    case 301:
		        return "nofcsfiles";
		      
		    case 302:
		        return "notcreated";
		      
		    case 304:
		        return "nofilestream";
		      
		    case 300:
		        return "load";
		      
		    case 305:
		        return "read";
		      
		    case 303:
		        return "filenotfound";
		      
		    case 403:
		      return "unknowndimension";
		      
		    case 401:
		      return "plot";
		      
		    case 214: 
		        return "authorizationfailed";
		        
		    case 215: 
		        return "snfailed";
		        
		    case 216: 
		        return "expiredsn";
		        
		    case 217: 
		        return "addressmismatch";
		        
		    case 218: 
		        return "ipmismatch";
		        
		    case 219: 
		        return "checksum";
		        
		    case 220: 
		        return "char";
		        
		    case 221: 
		        return "notenoughchars";
		        
		    default:
		        return "unclassified";
		  }
	}


	public String getErrorMessage(SElement errorElement) {
		return getErrorMessage(getErrorID(errorElement));
	}

	/**
	 * Id last handled by processError, set even when it is 0 or negative.
	 */
	int prevErr = 0;
	
	public int getErrorID(SElement errorElement) {
		return errorElement.getInt("id");
	}

	static ErrorKey confrimation = new ErrorKey("engine.error.confirmation");
	
	/**
	 * A dialog appears only for positive ids. The result reports whether a non-empty message was
	 * built.
	 */
	public boolean processError(SElement errorElement) {
		int errorId = errorElement.getInt("id");
		String errMsg = getErrorMessage(errorElement);
		String html = "http://docs.example/errors/errors.html#"+errorId;
		if (errorId > 0) {
			SDialogs.notify(errMsg, confrimation.lookup() + errorId, html);
		}
		prevErr = errorId;
		return (errMsg != null && errMsg.length() > 0);
	}


}
