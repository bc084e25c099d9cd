/*
 * Stands in for com.bdrc.BDRC_Downloader of the research-cloud client library (not served by
 * any Maven registry): the file transfers a research cloud client (a BDRC_API of the cloud
 * plug-in) offers. It follows the project's own earlier EnvoyDownloader.
 */
package com.bdrc;

import com.bdrc.comms.BDRC_Response;
import com.bdrc.model.AbstractBDRC_Object;
import com.bdrc.model.BDRC_File;

import java.io.File;

public interface BDRC_Downloader {

	/**
	 * Checks if the user is logged in. If so, returns true, otherwise opens the log-in dialog and
	 * returns false.
	 */
	boolean openLoginDialogIfNeeded();

	/** Downloads the file; the response holds the local copy. */
	BDRC_Response downloadFile(BDRC_File file);

	/** The latest version in the cloud of the file (by name and place), or null. */
	BDRC_File getMostRecentFileVersion(BDRC_File file);

	/** Whether another user holds the lock of the file with this id. */
	boolean isFileLocked(String fileId);

	/**
	 * Uploads the file.
	 *
	 * @param path the path of the file below the parent, its name included
	 * @param parent the project or workflow it goes into
	 * @param overwrite whether a file already at the path is replaced
	 */
	BDRC_Response uploadFile(File file, String path, AbstractBDRC_Object parent, boolean overwrite);
}
