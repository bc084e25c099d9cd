/*
 * Stands in for com.bdrc.model.AbstractBDRC_Object of the research-cloud client library (not
 * served by any Maven registry): an object of the research cloud (organization, project,
 * workflow, folder or file). Its fields and getters follow the project's own earlier
 * AbstractEnvoyObject.
 */
package com.bdrc.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class AbstractBDRC_Object {
	protected String name; // name of the object
	protected String createdAt; // ISO-8601 timestamp of its creation in the cloud
	protected String id; // id of the object in the cloud
	protected String type; // "organization", "group", "project", "workflow", "folder" or "file"
	protected String parentId; // id of the parent, if any
	protected String groupId; // id of the related group
	protected String organizationId; // id of the related organization
	protected AbstractBDRC_Object parent; // parent object, if one has been assigned
	/** Folders and files held directly by this object. */
	protected final List<BDRC_Folder> folders = new ArrayList<>();
	protected final List<BDRC_File> files = new ArrayList<>();

	protected AbstractBDRC_Object(String type) {
		this.type = type;
	}

	/** Reads the fields from the cloud's JSON; missing keys keep the fields as they are. */
	protected void readJSON(JSONObject json) {
		name = json.optString("name", name);
		createdAt = json.optString("createdAt", createdAt);
		id = json.optString("id", id);
		type = json.optString("type", type);
		parentId = json.optString("parentId", parentId);
		groupId = json.optString("groupId", groupId);
		organizationId = json.optString("organizationId", json.optString("taskspaceId", organizationId));
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public boolean isProject() {
		return "project".equals(type);
	}

	public String getParentId() {
		return parentId;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getOrganizationId() {
		return organizationId;
	}

	public AbstractBDRC_Object getParent() {
		return parent;
	}

	public void setParent(AbstractBDRC_Object parent) {
		this.parent = parent;
		if (parent != null && parent.id != null)
			parentId = parent.id;
	}

	/** The folders held directly by this object. */
	public List<BDRC_Folder> getFolders() {
		return folders;
	}

	/** The path of a file's folder, or of a folder itself, from its project or workflow. */
	public String getFolderPath() {
		return getFolderPath(null);
	}

	/**
	 * The names of the folders from below the project or workflow (or below relative, when it is
	 * on the way) down to this folder, or to the folder of this file, joined by "/".
	 */
	public String getFolderPath(AbstractBDRC_Object relative) {
		StringBuilder path = new StringBuilder();
		AbstractBDRC_Object o = this instanceof BDRC_Folder ? this : parent;
		for (; o instanceof BDRC_Folder && o != relative; o = o.parent)
			path.insert(0, path.length() == 0 ? o.name : o.name + "/");
		return path.toString();
	}

	@Override
	public String toString() {
		return getName();
	}
}
