/*
 * Turns numeric engine error ids into localized messages, dictionary keys and optional help links,
 * and shows a notification for error elements. Ids are grouped by hundreds: 100–199 is XML,
 * 200–299 authorization, 300–399 data and 400–499 query; any other id gets its category from the
 * getById table. processError is the entry point for an error element: it reads the id, resolves
 * the message through getErrorKey, notifies the user and records the id in prevErr.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.xml.SElement;

/**
 * Keep track of and provide user information about app execution failures.
 */
public class EngineErrorMgr {
	/**
	 * Static, so every instance shares one value; clearError resets it to empty.
	 */
	public static String fError = "";

	/**
	 * Id from the most recent processError call, stored even when it is zero or negative.
	 */
	int prevErr = 0;

	public void clearError() {
		fError = "";
	}

	private boolean isXMLError(int id) {
		return id >= 100 && id < 200;
	}

	public boolean isAuthorizationError(int id) {
		return id >= 200 && id < 300;
	}

	private boolean isDataError(int id) {
		return id >= 300 && id < 400;
	}

	private boolean isQueryError(int id) {
		return id >= 400 && id < 500;
	}


	/**
	 * Ids of zero or below mean "no error" and give an empty message without a dictionary lookup.
	 */
	public String getErrorMessage(int id) {
		if (id <= 0) {
			return "";
		}

		ErrorKey key = getErrorKey(id);
		return key.lookup();
	}

	public String getHWA() {
		return EngineManager.getInstance().getLocalEngine().getSession().getHWAddress();
	}

	public String getSN() {
		return FJPrefs.getPrefs().getSerialNumber();
	}

	/**
	 * Range checks run in order and each returns early, so getById is reached only for ids below
	 * 100 or from 500 upward.
	 */
	public ErrorKey getErrorKey(int id) {
		if (isXMLError(id))
			return new ErrorKey("engine.error.invalid." + id);

		// Authorization messages also get the local engine session's hardware address as a key
		// argument.
		if (isAuthorizationError(id))
			return new ErrorKey("engine.error.authorization." + id, getHWA());

		// For data and query ids the id follows the category prefix, e.g. 305 becomes
		// engine.error.data.305.
		String keyCategory = "engine.error.";

		if (isDataError(id))
			keyCategory += "data.";
		else if (isQueryError(id))
			keyCategory += "query.";
		else
			keyCategory = getById(id);


		return new ErrorKey(keyCategory + id);
	}

	/**
	 * Builds the help key by adding ".help.url" to the error key's string.
	 */
	public String getErrorHelpLink(int id) {
		ErrorKey key = getErrorKey(id);
		String newKey = key.getKeyString() + ".help.url";
		String newMessage = DictKey.lookup(newKey);
		// A lookup that returns the key text unchanged is taken as "no entry", so the method
		// returns null.
		if (newKey.equals(newMessage))
			return null;
		return newMessage;
	}

	/**
	 * Maps an id to a key category string; any id not listed falls through to "unclassified".
	 */
	private String getById(int id) {
		switch (id) {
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
			case 300:
				return "load";
			case 301:
				return "nofcsfiles";
			case 302:
				return "notcreated";
			case 303:
				return "filenotfound";
			case 304:
				return "nofilestream";
			case 305:
				return "read";
			case 401:
				return "plot";
			case 402:
				return "parmnotfound";
			case 403:
				return "unknowndimension";
			case 404:
				return "memoryfull";

			case 500:
				return "No Such User";
			case 501:
				return "Bad Password";
			case 502:
				return "Critical Authentication Failure";
			case 503:
				return "Unknown Authentication Failure";
			case 504:
				return "Unhandled Authentication Exception";
			case 505:
				return "Authentication Exception Failure";
			case 506:
				return "maximum login attempts exceeded";
			case 507:
				return "SQL Connection Failure";
			case 508:
				return "Unhandled SQL Connection Error";
			case 509:
				return "User does not exist in Fensaza Group";
			case 510:
				return "Error sending LDAP user data";
			case 511:
				return "Error updating LDAP database";
			case 512:
				return "Error retreiving LDAP config file";
			case 513:
				return "Error retreiving LDAP user id";
			case 514:
				return "Error finding open LDAP session";
			case 515:
				return "Expired LDAP session";
		}
		return "unclassified";
	}

	public String getErrorMessage(SElement err) {
		return getErrorMessage(getErrorID(err));
	}

	/**
	 * Returns -1 when the element has no id attribute, which getErrorMessage turns into an empty
	 * message.
	 */
	public int getErrorID(SElement err) {
		return err.getInt("id", -1);
	}

	/**
	 * Returns true only when a non-empty message was resolved, so a missing or non-positive id
	 * returns false.
	 */
	public boolean processError(SElement err) {

		int id = err.getInt("id");
		String msg = getErrorMessage(err);
		// The help URL ends with the id as a page anchor.
		String detailedUrl = "http://help.vendor.example/errors/errors.html#" + id;
		// A notification is shown only for positive ids.
		if (id > 0) {
			SDialogs.notify(msg, confrimation.lookup() + id, detailedUrl);
		}

		prevErr = id;

		if (msg != null && msg.length() > 0)
			return true;

		return false;
	}

	/**
	 * Dictionary key for the confirmation text, which is shown with the error id appended.
	 */
	static ErrorKey confrimation = new ErrorKey("engine.error.confirmation");

}
