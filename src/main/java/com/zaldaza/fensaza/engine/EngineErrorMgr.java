package com.zaldaza.fensaza.engine;

import com.zaldaza.fensaza.licensing.FJLicensor;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.xml.SElement;

/**
 * Class responsible for all things error related.
 */
public class EngineErrorMgr {

	int prevErr = 0;

	static ErrorKey confirmation = new ErrorKey(
			"engine.error.confirmation");

	static DictKey errorPage = new DictKey(
			"engine.error.page");

	/**
	 * Error code bands: 100-199 XML, 200-299 authorization, 300-399 data, 400-499 query.
	 */
	private boolean isXMLError(int err) {
		return (err >= 100 && err < 200);
	}

	public boolean isAuthorizationError(int err) {
		return (err >= 200 && err < 300);
	}

	private boolean isDataError(int err) {
		return (err >= 300) && (err < 400);
	}

	private boolean isQueryError(int err) {
		return (err >= 400) && (err < 500);
	}


	public String getErrorMessage(int err) {
		String diagStr = "\n\n" + "error code = " + err;
		FJLicensor appLicensor = EngineManager.getInstance()
				.getAppLicensor();
		if (appLicensor != null) {
			String diagConfig = appLicensor.getConfigInfoString();
			diagStr += "\n" + diagConfig;
		}

		String prefix;
		if (isAuthorizationError(err)) {
			// Authorization messages start with an extra newline.
			prefix = "\n";
		} else {
			prefix = "";
		}
		return prefix + getErrorKey(err).lookup() + diagStr;
	}

	/**
	 * @return the primary hardware id
	 */
	public String getHWA() {
		return EngineManager.getInstance().getLocalHWAs().getPrimary();
	}

	/**
	 * Returns the key to the message associated with the id.
	 *
	 * @param err
	 *            the id of an error
	 * @return key to lookup the message associated with the id
	 */
	public ErrorKey getErrorKey(int err) {
		String prefix = "engine.error.";

		if (isXMLError(err)) {
			return new ErrorKey(prefix
					+ "invalid." + err);
		}

		if (isAuthorizationError(err)) {

			ErrorKey key = new ErrorKey(prefix
					+ "authorization." + err, getHWA());
			return key;
		}
		if (isDataError(err)) {
			prefix = prefix + "data.";
		} else if (isQueryError(err)) {
			prefix = prefix + "query.";
		} else {
			// Only codes outside 100-499 reach this branch, so the 2xx-4xx cases in getById are
			// never hit from here and those codes get "unclassified". For example, 600 gives
			// "unclassified600", with no "engine.error." prefix.
			prefix = getById(err);
		}

		return new ErrorKey(prefix + err);
	}

	/**
	 * @param err the id of an error
	 * @return the help link or if none {@code null}
	 */
	public String getErrorHelpLink(int err) {
		ErrorKey ek = getErrorKey(err);
		String urlLocation = ek.getKeyString() + ".help.url";

		String url = DictKey.lookup(urlLocation);
		// The lookup is taken to return its own key when no entry exists, so getting the key back
		// means there is no link.
		if (urlLocation.equals(url))
			return null;

		return url;
	}

	/**
	 * Derive the type from this error code
	 *
	 * @param err the id of an error
	 * @return type string
	 */
	private String getById(int err) {

		switch (err) {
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

		}
		return "unclassified";
	}

	/**
	 * Returns the message for the error in the response.
	 *
	 * @param response the response object
	 * @return the error message
	 */
	public String getErrorMessage(SElement response) {
		int id = getErrorID(response);

		String msg = getErrorMessage(id);

		return msg;
	}

	/**
	 * Returns the id of the error in the response.
	 *
	 * @param response the response object
	 * @return the error id
	 */
	public int getErrorID(SElement response) {
		return response.getInt("id");
	}

	/**
	 * Displays error with a dialog box.
	 *
	 * @param response
	 *            the response object
	 * @return boolean value
	 */
	public boolean processError(SElement response) {
		int id = response.getInt("id");
		String str = getErrorMessage(response);
		String helpLink = errorPage.getPresentationString() + "#" + id;

		// A dialog is shown only for positive ids, but prevErr is updated for every id.
		if (id > 0) {
			SDialogs.notify(str,
					confirmation.lookup() + id,
					helpLink);
		}
		prevErr = id;
		// Returns true when a message was built, whether or not a dialog was shown.
		return (str != null && str.length() > 0);
	}

}
