/*
 * Stands in for com.bdrc.model.BDRC_Workflow of the research-cloud client library (not served
 * by any Maven registry): a workflow, which holds folders and files, in a project or organization.
 */
package com.bdrc.model;

public class BDRC_Workflow extends AbstractBDRC_Object {

	public BDRC_Workflow(String id, String name, String groupId) {
		super("workflow");
		this.id = id;
		this.name = name;
		this.groupId = groupId;
	}
}
