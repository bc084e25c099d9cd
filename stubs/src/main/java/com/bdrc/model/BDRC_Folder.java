/*
 * Stands in for com.bdrc.model.BDRC_Folder of the research-cloud client library (not served by
 * any Maven registry): a folder of files and folders in the research cloud.
 */
package com.bdrc.model;

import java.util.List;

public class BDRC_Folder extends AbstractBDRC_Object {
	private boolean loaded;

	/** A folder that is not (yet) in the cloud. */
	public BDRC_Folder() {
		super("folder");
	}

	public List<BDRC_File> getFiles() {
		return files;
	}

	/** Whether its contents have been fetched from the cloud. */
	public boolean isLoaded() {
		return loaded;
	}
}
