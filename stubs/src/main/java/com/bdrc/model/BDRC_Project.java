/*
 * Stands in for com.bdrc.model.BDRC_Project of the research-cloud client library (not served by
 * any Maven registry): a project, which holds workflows, folders and files. Follows the project's
 * own earlier BDRCProject.
 */
package com.bdrc.model;

import java.util.ArrayList;
import java.util.List;

public class BDRC_Project extends AbstractBDRC_Object {
	private final List<BDRC_Workflow> workflows = new ArrayList<>();
	private boolean isLoaded = false;

	public BDRC_Project(String id, String name, String groupId) {
		super("project");
		this.id = id;
		this.name = name;
		this.groupId = groupId;
	}

	/** The workflows in the project. */
	List<BDRC_Workflow> getWorkflows() {
		return workflows;
	}

	/** Whether its contents have been fetched from the cloud. */
	public boolean isLoaded() {
		return isLoaded;
	}
}
