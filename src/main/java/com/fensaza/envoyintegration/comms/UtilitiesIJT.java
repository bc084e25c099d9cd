package com.fensaza.envoyintegration.comms;

import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.net.Help;

import java.net.URL;

/**
 * Helpers of the cloud browser.
 */
public class UtilitiesIJT {

	/**
	 * Opens the page in the system's web browser; when that is not possible the user hears the
	 * refusal sound.
	 */
	public static void chromeBeeZee(URL url) {
		if (url == null || !Help.launchExternalDocument(url.toString())) {
			Log.warn("Could not open the browser on " + url);
			SoundUtil.clunk();
		}
	}
}
