/*
 * Stands in for com.bdrc.gui.auth.BDRC_AuthUtility of the research-cloud client library (not
 * served by any Maven registry): sign-in helpers.
 */
package com.bdrc.gui.auth;

public class BDRC_AuthUtility {

	/**
	 * Would widen the certificates trusted for the cloud after a failed TLS handshake. This
	 * stand-in changes nothing, so certificates are checked as Java checks them, and answers
	 * false: there is no reason to retry.
	 */
	public static boolean installSSLTrustManager() {
		return false;
	}
}
