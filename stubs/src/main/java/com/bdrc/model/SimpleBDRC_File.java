/*
 * Stands in for com.bdrc.model.SimpleBDRC_File of the research-cloud client library (not served
 * by any Maven registry): a file known only by its ids and name, as a file reference gives them.
 */
package com.bdrc.model;

import org.json.JSONObject;

public class SimpleBDRC_File extends BDRC_File {

	/** A file from the JSON of a file reference (id, name, parentId) in a group and organization. */
	public SimpleBDRC_File(JSONObject json, String groupId, String organizationId) {
		super(json);
		this.groupId = groupId;
		this.organizationId = organizationId;
	}

	/** A file of that name to be stored at the folder path (id null: not in the cloud yet). */
	public SimpleBDRC_File(String id, String name, String groupId, String organizationId, String parentId, String folderPath) {
		super(folderPath);
		this.id = id;
		this.name = name;
		this.groupId = groupId;
		this.organizationId = organizationId;
		this.parentId = parentId;
	}
}
