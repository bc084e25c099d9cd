/*
 * Stands in for com.bdrc.BDRC_API of the research-cloud client library (not served by any Maven
 * registry): the base of the research cloud client that the cloud plug-in provides, and the
 * default addresses of the service. The addresses come from the system properties bdrc.api.url
 * and bdrc.web.url; without them they are placeholders that answer nothing.
 */
package com.bdrc;

public abstract class BDRC_API {

	/** How the application signs in; a plug-in's client is made with a BDRC_State. */
	public abstract CloudAuthInfoInterface getCloudAuthInfo();

	public static String getDefaultBDRC_API_URL() {
		return System.getProperty("bdrc.api.url", "https://bdrc.example/api");
	}

	public static String getDefaultBDRC_Web_URL() {
		return System.getProperty("bdrc.web.url", "https://bdrc.example");
	}

	/** Whether a research cloud sign-in token is held: never in this stand-in. */
	public static boolean hasBDRCToken() {
		return false;
	}

	/** The research cloud sign-in token, or null: always null here. */
	public static String getBDRC_Token() {
		return null;
	}
}
