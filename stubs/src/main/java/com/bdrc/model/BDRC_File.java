/*
 * Stands in for com.bdrc.model.BDRC_File of the research-cloud client library (not served by
 * any Maven registry): a file in the research cloud, which can be written to and read from JSON.
 */
package com.bdrc.model;

import java.time.Instant;
import java.time.format.DateTimeParseException;

import org.json.JSONObject;

public class BDRC_File extends AbstractBDRC_Object {
	private long size;
	/** The folder path when the file has no parent objects (see getFolderPath). */
	private String folderPath;

	/** A file described by JSON, as toJSON() writes it. */
	public BDRC_File(JSONObject json) {
		super("file");
		fromJSON(json);
	}

	/** A file to be placed at the given folder path (may be null). */
	public BDRC_File(String folderPath) {
		super("file");
		this.folderPath = folderPath;
	}

	/** Takes the values of the JSON keys present. */
	public void fromJSON(JSONObject json) {
		readJSON(json);
		size = json.optLong("size", size);
		folderPath = json.optString("envoyPath", folderPath);
	}

	public JSONObject toJSON() {
		JSONObject json = new JSONObject();
		json.put("id", id);
		json.put("name", name);
		json.put("type", type);
		json.put("parentId", parentId);
		json.put("groupId", groupId);
		json.put("organizationId", organizationId);
		json.put("createdAt", createdAt);
		json.put("size", size);
		json.put("envoyPath", folderPath);
		return json;
	}

	/** The size in bytes. */
	public long getSize() {
		return size;
	}

	@Override
	public String getFolderPath(AbstractBDRC_Object relative) {
		return parent == null && folderPath != null ? folderPath : super.getFolderPath(relative);
	}

	/** Whether this file was created after the other (false when a time cannot be read). */
	public boolean isMoreRecentThan(BDRC_File other) {
		try {
			return Instant.parse(getCreatedAt()).isAfter(Instant.parse(other.getCreatedAt()));
		} catch (DateTimeParseException | NullPointerException e) {
			return false;
		}
	}
}
