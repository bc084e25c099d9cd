package com.zaldaza.fensaza.engine.auth;

import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

/**
 * A class to interact with the dongle
 *
 */
public class DongleAPI {
	/**
	 * Engine that queryDongle sends its thumb drive request to.
	 */
	private EngineInterface engine;
	
	/**
	 * Constructor
	 * @param e engine to use
	 */
	public DongleAPI(EngineInterface e) {
		engine = e;
	}
	
	/**
	 * Indicate that we want to check for a thumb drive
	 */
	protected SElement writeThumbDriveRequest(EngineInterface engine) {
		EngineManager mgr = EngineManager.getInstance();
		SElement fcmlElement = mgr.getFcmlElement(engine);

		//the session element may or may not be present
		SElement sessionElem = fcmlElement.getChild("Session");
		if (sessionElem != null) {
			// Without a Session element the request goes out without the thumb drive flag.
			sessionElem.setString("auth", "thumbdrive");
		}

		// Appended after the flag is set, so the initial engine element follows the Session
		// element.
		fcmlElement.addContent(mgr.getInitialEngineElement(false));
		return fcmlElement;		
	}
	
	/**
	 * Query for a thumb drive and return the 
	 * dongle information if a serial number is found
	 * @return null if not found, otherwise the dongle with its serial number
	 */
	public Dongle queryDongle() {
		SimpleQueryCallback callback = new SimpleQueryCallback();
		Query query = new Query(writeThumbDriveRequest(engine), callback);
		query.setNoIncrementRequestCount();
		// Not cached, so each call asks the engine again and sees whether a drive is currently
		// plugged in.
		query.setNoCaching();
		query.executeQuery(engine);
		SElement fcmlElem = callback.getResultElement();
		if (fcmlElem == null) {
			return null;
		}
		SElement errorElem = fcmlElem.findAnyChildWithName("Error");
		boolean error = errorElem != null;
		// An Error element does not end the query; a serial found alongside it still yields a
		// Dongle, marked invalid.
		if (error)
			Log.warn("Dongle query error (" + engine.describe() + "): " + errorElem);
		String serial = null;
		SElement sessionElement = fcmlElem.getChild("Session");
		boolean valid = false;
		if (sessionElement != null) {
		    valid = sessionElement.getBool("validThumbdrive",false);
		    serial = sessionElement.getString("thumbdriveSerial");
		}
		// A missing or empty serial gives null even when validThumbdrive is true.
		if (StringUtil.isEmpty(serial)) {
			return null; // did not find a serial number for the dongle
		}
		// Valid only when the engine reports validThumbdrive and the response has no Error element
		// at any depth.
		boolean z = valid && !error;
		return new Dongle(serial, z);
	}
	
	/**
	 * A class containing information about a dongle.
	 */
	public static class Dongle {
		private String serialNumber;
		private boolean valid;
		
		/**
		 * Constructor
		 * @param serialNumber serial number
		 * @param valid
		 */
		Dongle(String serialNumber, boolean valid) {
			this.serialNumber = serialNumber;
			this.valid = valid;
		}

		/**
		 * @return the serialNumber
		 */
		public String getSerialNumber() {
			return serialNumber;
		}

		/**
		 * @return the valid
		 */
		public boolean isValid() {
			return valid;
		}	
	}
}
