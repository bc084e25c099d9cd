/*
 * Receives header keywords found during FCS scans, with each file's path.
 */
package com.zaldaza.fensaza.application.fcsscan;

public interface FCSKeywordProcessor {
	public void logKeyValue(String key, String value, String path);
}
