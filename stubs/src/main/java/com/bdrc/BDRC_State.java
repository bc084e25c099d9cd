/*
 * Stands in for com.bdrc.BDRC_State of the research-cloud client library (not served by any
 * Maven registry): the user's organizations in the research cloud and the organization, group,
 * project, workflow and folder selected in them. This stand-in has no cloud service behind it:
 * nobody is signed in, so no organization is ever fetched and the selections stay empty.
 */
package com.bdrc;

import com.bdrc.model.AbstractBDRC_Object;
import com.bdrc.model.BDRC_Folder;
import com.bdrc.model.BDRC_Group;
import com.bdrc.model.BDRC_Organization;
import com.bdrc.model.BDRC_Project;
import com.bdrc.model.BDRC_Workflow;

import java.util.ArrayList;
import java.util.List;

public class BDRC_State {
	protected BDRC_Organization mSelectedOrganization;
	protected BDRC_Group mSelectedGroup;
	protected BDRC_Project mSelectedProject;
	protected BDRC_Workflow mSelectedWorkflow;
	protected AbstractBDRC_Object mSelectedFileOrFolder;
	protected String mSelectedFolderPath = "";
	/** The organizations of the signed-in user. */
	private final List<BDRC_Organization> fOrganizations = new ArrayList<>();

	public BDRC_State() {
	}

	public BDRC_Organization getSelectedOrganization() {
		return mSelectedOrganization;
	}

	public BDRC_Project getSelectedProject() {
		return mSelectedProject;
	}

	public BDRC_Workflow getSelectedWorkflow() {
		return mSelectedWorkflow;
	}

	/** The user's organization with this id, or null. */
	public BDRC_Organization findOrganization(String id) {
		for (BDRC_Organization o : fOrganizations) {
			if (o.getId() != null && o.getId().equals(id))
				return o;
		}
		return null;
	}

	/**
	 * Fetches the organizations of the signed-in user. Nobody can sign in to this stand-in, so
	 * there are none.
	 */
	public void fetchUserOrganizations(CloudAuthInfoInterface authInfo) {
		fOrganizations.clear();
	}

	/** Fetches the groups, projects and workflows of the organization: none here (see above). */
	public void updateOrganization(CloudAuthInfoInterface authInfo, String organizationId) {
	}

	/** Fetches the contents of the project: none here (see above). */
	public void updateProject(BDRC_Project project, CloudAuthInfoInterface authInfo, BDRC_Organization organization, String projectId,
			boolean select) {
	}

	/** Fetches the contents of the folder: none here, so it keeps what it holds. */
	public void updateSelectedFolder(BDRC_Folder folder, CloudAuthInfoInterface authInfo) {
	}
}
