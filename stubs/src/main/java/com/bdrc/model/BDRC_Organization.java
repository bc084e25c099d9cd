/*
 * Stands in for com.bdrc.model.BDRC_Organization of the research-cloud client library (not
 * served by any Maven registry): an organization, the top of the research cloud's tree, holding
 * groups, projects and workflows. The lookups are those of the project's own earlier
 * BDRCOrganization.
 */
package com.bdrc.model;

import java.util.ArrayList;
import java.util.List;

public class BDRC_Organization extends AbstractBDRC_Object {
	private final List<BDRC_Project> projects = new ArrayList<>();
	private final List<BDRC_Workflow> workflows = new ArrayList<>();
	private final List<BDRC_Group> groups = new ArrayList<>();
	private boolean isLoaded = false;

	public BDRC_Organization(String id, String name) {
		super("organization");
		this.id = id;
		this.name = name;
	}

	/** Whether its groups, projects and workflows have been fetched from the cloud. */
	public boolean isLoaded() {
		return isLoaded;
	}

	/**
	 * @return A group matching the given id, or null if no match is found.
	 */
	public BDRC_Group findGroupWithId(String id) {
		// A null or empty id always yields null without searching.
		if (id != null && !id.isEmpty()) {
			for (BDRC_Group g : groups) {
				if (id.equals(g.getId())) {
					return g;
				}
			}
		}
		return null;
	}

	/**
	 * @return A project matching the given id, or null if no match is found.
	 */
	public BDRC_Project findProjectWithId(String id) {
		if (id != null && !id.isEmpty()) {
			for (BDRC_Project p : projects) {
				if (id.equals(p.getId())) {
					return p;
				}
			}
		}
		return null;
	}

	/**
	 * @return A workflow matching the given id, or null if no match is found.
	 */
	public BDRC_Workflow findWorkflowWithId(String id) {
		if (id != null && !id.isEmpty()) {
			// Workflows at the top level are searched before workflows nested in projects, so the
			// first match in that order wins when ids repeat.
			for (BDRC_Workflow w : workflows) {
				if (id.equals(w.getId())) {
					return w;
				}
			}
			for (BDRC_Project p : projects) {
				for (BDRC_Workflow w : p.getWorkflows()) {
					if (id.equals(w.getId())) {
						return w;
					}
				}
			}
		}
		return null;
	}

	/**
	 * @return A file or folder matching the given id, or null if no match is found.
	 */
	public AbstractBDRC_Object findFileWithId(String id) {
		if (id != null && !id.isEmpty()) {
			// The search order is each project's own files, then its workflows, then top-level
			// workflows; the first match is returned.
			for (BDRC_Project p : projects) {
				AbstractBDRC_Object found = findFileWithId(p, id);
				if (found != null) {
					return found;
				}
				for (BDRC_Workflow w : p.getWorkflows()) {
					found = findFileWithId(w, id);
					if (found != null) {
						return found;
					}
				}
			}
			for (BDRC_Workflow w : workflows) {
				AbstractBDRC_Object found = findFileWithId(w, id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The file or folder with the id in the holder or any of its nested folders, or null. */
	private static AbstractBDRC_Object findFileWithId(AbstractBDRC_Object holder, String id) {
		for (BDRC_File f : holder.files) {
			if (id.equals(f.getId())) {
				return f;
			}
		}
		for (BDRC_Folder folder : holder.folders) {
			if (id.equals(folder.getId())) {
				return folder;
			}
			AbstractBDRC_Object found = findFileWithId(folder, id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
