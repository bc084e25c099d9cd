/*
 * Stands in for the group of the research-cloud client library (not served by any Maven
 * registry): a group of users of an organization, which owns projects and workflows.
 */
package com.bdrc.model;

public class BDRC_Group extends AbstractBDRC_Object {

	public BDRC_Group(String id, String name) {
		super("group");
		this.id = id;
		this.name = name;
	}
}
