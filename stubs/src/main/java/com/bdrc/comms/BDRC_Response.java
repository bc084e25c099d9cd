/*
 * Stands in for com.bdrc.comms.BDRC_Response of the research-cloud client library (not served
 * by any Maven registry): the outcome of a request to the research cloud.
 */
package com.bdrc.comms;

import java.io.File;

public class BDRC_Response {
	/** Whether the request succeeded. */
	public final boolean success;
	private final File downloadedFile;

	/** @param downloadedFile the local copy a download made, or null */
	public BDRC_Response(boolean success, File downloadedFile) {
		this.success = success;
		this.downloadedFile = downloadedFile;
	}

	public File getDownloadedFile() {
		return downloadedFile;
	}
}
