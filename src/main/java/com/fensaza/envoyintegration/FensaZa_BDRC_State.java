/*
 * Saves and restores the selection of a cloud browse dialog as a BDRC_State XML element.
 * getElement writes the id of each selected organization, group, project, workflow and file or
 * folder that is set, plus a non-empty folder path. setElement reads these back and resolves each
 * id against the selected organization, loading the organization and project first when they are
 * not yet loaded.
 */
package com.fensaza.envoyintegration;

import com.bdrc.BDRC_State;
import com.bdrc.CloudAuthInfoInterface;
import com.zaldaza.lib.xml.SElement;

public class FensaZa_BDRC_State extends BDRC_State {
	public FensaZa_BDRC_State() {
		super();
	}
	
	public SElement getElement() {
		SElement result = new SElement("BDRC_State");
		if(mSelectedOrganization != null) {
			result.setString("organizationId", mSelectedOrganization.getId());
		}
		if(mSelectedGroup != null) {
			result.setString("groupId", mSelectedGroup.getId());
		}
		if(mSelectedProject != null) {			
			result.setString("projectId", mSelectedProject.getId());
		}
		if(mSelectedWorkflow != null) {
			result.setString("workflowId", mSelectedWorkflow.getId());
		}
		if(mSelectedFileOrFolder != null) {
			result.setString("fileOrFolderId", mSelectedFileOrFolder.getId());
		}
		if(!mSelectedFolderPath.isEmpty()) {
			result.setString("folderPath", mSelectedFolderPath);
		}
		return result;
	}	
	
	public void setElement(SElement e, CloudAuthInfoInterface cloudAuthInfoInterface) {
		if(e != null) {
			String orgId = e.getString("organizationId");
			// Every other selection is looked up inside this organization, so if it cannot be
			// found the method returns and leaves the other selections as they were.
			mSelectedOrganization = findOrganization(orgId);
			if(mSelectedOrganization == null) {
				return;
			}
			
			String projId = e.getString("projectId");
			if(!projId.isEmpty()) {  // it has project
				// Finding the project needs the organization's contents, so they are fetched with
				// the auth info first.
				if(!mSelectedOrganization.isLoaded()) {
					updateOrganization(cloudAuthInfoInterface, orgId);
				}
				mSelectedProject = mSelectedOrganization.findProjectWithId(projId);
			}

			String workflowId = e.getString("workflowId");
			if(!workflowId.isEmpty()) {  // it has workflow
				if(!mSelectedOrganization.isLoaded()) {
					updateOrganization(cloudAuthInfoInterface, orgId);
				}
				
				// The project is loaded before the workflow lookup. If the project was not found,
				// the workflow is still sought in the organization.
				if(mSelectedProject != null) {
					if(!mSelectedProject.isLoaded()) {
						updateProject(mSelectedProject, cloudAuthInfoInterface, mSelectedOrganization, projId, true);
					}
				}
				mSelectedWorkflow = mSelectedOrganization.findWorkflowWithId(workflowId);
			}
			
			String fileId = e.getString("fileOrFolderId"); // file or folder
			if(!fileId.isEmpty()) { 
				mSelectedFileOrFolder = mSelectedOrganization.findFileWithId(fileId);
			}

			// Unlike the ids, the folder path is taken as stored, even when it is empty.
			mSelectedFolderPath = e.getString("folderPath");

			String grpId = e.getString("groupId"); // group
			mSelectedGroup = mSelectedOrganization.findGroupWithId(grpId);
		}
	}
	
	

}
