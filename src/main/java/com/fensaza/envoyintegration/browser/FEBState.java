/*
 * Holds the shared state of the Envoy browser: the fetched organizations, the current
 * organization, group, project, workflow and file-or-folder selections, and the user profile
 * fields. getInstance hands out one shared instance. The selection setters store the new value,
 * some of them notify the service through EnvoyAPI, and they fire named property-change events to
 * listeners added with registerForEvents. fetchUserOrganizations loads the profile and then the
 * organizations, and re-points any existing selections at the matching objects in the new data.
 * The print methods dump an organization tree to standard output.
 */
package com.fensaza.envoyintegration.browser;

import com.fensaza.envoyintegration.AbstractEnvoyObject;
import com.fensaza.envoyintegration.BDRCOrganization;
import com.fensaza.envoyintegration.EnvoyFile;
import com.fensaza.envoyintegration.EnvoyFolder;
import com.fensaza.envoyintegration.EnvoyGroup;
import com.fensaza.envoyintegration.EnvoyProject;
import com.fensaza.envoyintegration.EnvoyWorkflow;
import com.fensaza.envoyintegration.comms.EnvoyAPI;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * The model object in the FensaZa based Envoy Browser
 * 
 *
 */
public class FEBState {

	/**
	 * Replaced as a whole by fetchOrganizations; getOrganizations returns this live list rather
	 * than a copy.
	 */
	private List<BDRCOrganization> organizations = new ArrayList<BDRCOrganization>();
	private BDRCOrganization mSelectedOrganization;
	private EnvoyGroup mSelectedGroup;
	private EnvoyProject mSelectedProject;
	private EnvoyWorkflow mSelectedWorkflow;
	private AbstractEnvoyObject mSelectedFileOrFolder;
	private PropertyChangeSupport mPropertyChangeSupport;
	private String userId = "UNKNOWN";
	private String profileUrl = "UNKNOWN";
	/**
	 * Default image URL, kept until setUserProfileState replaces it.
	 */
	private String userProfileImageUrl = "https://flowjowebsiteimages.s3-us-west-2.amazonaws.com/media/icon/favicon.png";
	private String username = "";
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static FEBState instance = null;
	


	private FEBState() {
		mPropertyChangeSupport = new PropertyChangeSupport(this);
	}
	
	public static FEBState getInstance() {
		if (null == instance) {
			instance = new FEBState();
		}
		return instance;
	}
	
	public void fetchUserOrganizations() {
		try {
			// Runs through the static instance. The profile is fetched before the organizations,
			// so if the profile request throws, the organizations are not fetched. Any exception
			// is printed and swallowed, so callers get no sign that the refresh failed.
			instance.fetchUserProfile();
			instance.fetchOrganizations();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * fetch user profile from service
	 */
	private void fetchUserProfile() {
		EnvoyAPI envoyAPI = new EnvoyAPI();
		envoyAPI.submitProfileRequest();
	}
	
	/**
	 * fetch organizations for the user from the service and refresh the current selections
	 */
	private void fetchOrganizations() {
		// Get organization information from web service
	    organizations = new EnvoyAPI().fetchOrganizations();		

	    // None of the re-selections below fire events. Each selection is swapped for the object
	    // with the same id in the freshly fetched data, so listeners keep whatever object they
	    // last received.
	    EnvoyAPI envoyAPI = new EnvoyAPI();	
	    if (null!=mSelectedOrganization) {
	    	// The old id is sent to the service before the lookup, and the returned organization
	    	// is ignored here, unlike in setSelectedOrganization.
	    	envoyAPI.updateOrganization(mSelectedOrganization.getId());
	    	mSelectedOrganization = findOrganization(mSelectedOrganization.getId());
	    	// Example: organization A was selected, and the new list is [B, C] without A. B
	    	// becomes selected, and the project, workflow and file lookups below then search B by
	    	// their old ids. If the list is empty, the selection stays null and every block below
	    	// is skipped.
	    	if (null==mSelectedOrganization && !organizations.isEmpty()) {
	    		mSelectedOrganization = organizations.get(0);
	    	}
	    }
	    if (null!=mSelectedProject && null!=mSelectedOrganization) {
	    	// If the project is no longer found, the selection becomes null and no update call is
	    	// made.
	    	mSelectedProject = mSelectedOrganization.findProjectWithId(mSelectedProject.getId());
	    	if (null!=mSelectedProject)
	    		envoyAPI.updateProject(mSelectedOrganization, mSelectedProject.getId(), true);
	    }
	    if (null!=mSelectedWorkflow && null!=mSelectedOrganization) {
	    	mSelectedWorkflow = mSelectedOrganization.findWorkflowWithId(mSelectedWorkflow.getId());
	        if (null!=mSelectedWorkflow)
	        	envoyAPI.updateWorkflow(mSelectedOrganization, mSelectedWorkflow.getId(), true);
	    }
	    // The group selection is not reconciled and keeps its old object.
	    if (mSelectedFileOrFolder!=null && null!=mSelectedOrganization)
	    	mSelectedFileOrFolder = mSelectedOrganization.findFileWithId(mSelectedFileOrFolder.getId());
	}
	
    /**
     * Sets the fields associated with user profile
     * @param userId user unique identifier
     * @param imageUrl user image url
     * @param profileUrl user profile url
     * @param username user username 
     */
    public void setUserProfileState(String userId, String imageUrl, String profileUrl, String username) {
        // Values are stored as given, including null, and no event is fired.
        this.userId = userId;
        this.userProfileImageUrl = imageUrl;
        this.profileUrl = profileUrl;
        this.username = username;
    }

	public List<BDRCOrganization> getOrganizations() {
		return organizations;
	}
	
	/**
	 * @return returns the user unique identifier
	 */
	public String getUserId() {
		return userId;
	}
	
	/**
	 * @return returns the user profile url
	 */
	public String getUserProfileUrl() {
        return profileUrl;
    }
	
	/**
	 * @return returns the user profile image url
	 */
    public String getUserProfileImageUrl() {
        return userProfileImageUrl;
    }
    
    /**
     * @return returns the username
     */
    public String getUsername() {
        return username;
    }

	public void registerForEvents(PropertyChangeListener aListener) {
		mPropertyChangeSupport.addPropertyChangeListener(aListener);
	}
	
	public PropertyChangeSupport getPropertyChangeSupport() {
		return mPropertyChangeSupport;
	}
	public BDRCOrganization getSelectedOrganization() {
		return mSelectedOrganization;
	}
	public EnvoyGroup getSelectedGroup() {
		return mSelectedGroup ;
	}
	public EnvoyProject getSelectedProject() {
		return mSelectedProject;
	}

	public EnvoyWorkflow getSelectedWorkflow() {
		return mSelectedWorkflow;
	}

	public AbstractEnvoyObject getSelectedFileOrFolder() {
		return mSelectedFileOrFolder;
	}

	/**
	 * The one-argument setters always fire their event.
	 */
	public void setSelectedOrganization(BDRCOrganization selectedOrganization) {
		setSelectedOrganization(selectedOrganization, true);
	}
	public void setSelectedGroup(EnvoyGroup selectedGroup) {
		setSelectedGroup(selectedGroup, true);
	}

	public void setSelectedProject(EnvoyProject selectedProject) {
		setSelectedProject(selectedProject, true);
	}

	public void setSelectedFileOrFolder(
			AbstractEnvoyObject selectedFileOrFolder) {
		setSelectedFileOrFolder(selectedFileOrFolder, true);
	}

	public void setSelectedWorkflow(EnvoyWorkflow selectedWorkflow) {
		setSelectedWorkflow(selectedWorkflow, true);
	}
	
	/**
	 * Linear search that returns the first organization whose id equals orgId, or null when none
	 * does.
	 */
	public BDRCOrganization findOrganization(String orgId) {
		for (BDRCOrganization org : organizations) {
			if (org.getId().equals(orgId))
				return org;
		}
		return null;
	}
	
	public void setSelectedProject(EnvoyProject selectedProject,
			boolean fireEvent) {
		// The old value is captured so listeners receive both the old and the new selection.
		// PropertyChangeSupport sends no event when both are equal and non-null.
		EnvoyProject oldSelection = mSelectedProject;
		mSelectedProject = selectedProject;
		if (null!=mSelectedProject) {
			EnvoyAPI envoyAPI = new EnvoyAPI();
	    	// Uses the current organization, so the organization should be selected before the
	    	// project.
	    	envoyAPI.updateProject(mSelectedOrganization, mSelectedProject.getId(), false);
		}
		if (fireEvent) {
			mPropertyChangeSupport.firePropertyChange("ProjectSelected", oldSelection, mSelectedProject);
		}
	}

	
	public void setSelectedWorkflow(EnvoyWorkflow selectedWorkflow,
			boolean fireEvent) {
		EnvoyWorkflow oldSelection = mSelectedWorkflow;
		mSelectedWorkflow = selectedWorkflow;
		if (null!=mSelectedWorkflow) {
			EnvoyAPI envoyAPI = new EnvoyAPI();
	    	envoyAPI.updateWorkflow(mSelectedOrganization, mSelectedWorkflow.getId(), false);
		}
		if (fireEvent) {
			mPropertyChangeSupport.firePropertyChange("WorkflowSelected", oldSelection, mSelectedWorkflow);
		}
	}

	public void setSelectedFileOrFolder(AbstractEnvoyObject selectedFileOrFolder,
			boolean fireEvent) {
		// Unlike projects and workflows, a file or folder selection makes no service call.
		AbstractEnvoyObject oldSelection = mSelectedFileOrFolder;
		mSelectedFileOrFolder = selectedFileOrFolder;
		
		if (fireEvent) {
			mPropertyChangeSupport.firePropertyChange("FileSelected", oldSelection, mSelectedFileOrFolder);
		}
	}

	/**
	 * Clears the project, workflow and file selections but fires only ProjectSelected, so workflow
	 * and file listeners get no event. The organization and group selections are kept.
	 */
	void clearSelection() {
		EnvoyProject oldSelection = mSelectedProject;
		mSelectedProject = null;
		mSelectedWorkflow = null;
		mSelectedFileOrFolder = null;
		
		mPropertyChangeSupport.firePropertyChange("ProjectSelected", oldSelection, mSelectedProject);
	}

	public void setSelectedOrganization(BDRCOrganization selectedOrganization,
			boolean fireEvent) {
		BDRCOrganization oldSelection = mSelectedOrganization;
		// The stored organization is the object returned by updateOrganization, not the argument,
		// so the event's new value can differ from what the caller passed.
		mSelectedOrganization = null==selectedOrganization ? null : new EnvoyAPI().updateOrganization(selectedOrganization.getId());
		if (fireEvent) {
			mPropertyChangeSupport.firePropertyChange("OrganizationSelected", oldSelection, mSelectedOrganization);
		}
	}
	void setSelectedGroup(EnvoyGroup selectedGroup,
			boolean fireEvent) {
		EnvoyGroup oldSelection = mSelectedGroup;
		mSelectedGroup =  selectedGroup;
		if (fireEvent) {
			mPropertyChangeSupport.firePropertyChange("GroupSelected", oldSelection, mSelectedGroup);
		}
	}
	
	
	/**
	 * Prints groups, projects and workflows. The raw casts through List let the element lists be
	 * iterated as typed lists.
	 */
	public void outputOrganization(BDRCOrganization aOrg) {
		System.out.println("Organization: " + aOrg);
		for (EnvoyGroup group : aOrg.getGroups()) {
			System.out.println("  Group: " + group + " (id:" + group.getId() + ")");
		}
		
		for (EnvoyProject project : aOrg.getProjects()) {
			outputProject(project);
		}
		
		for (EnvoyWorkflow wf : aOrg.getWorkflows()) {
			System.out.println("  Workflow: " + wf + " (id:" + wf.getId() + ")");
			for (EnvoyFile file : (List<EnvoyFile>) (List) wf.getFiles()) {
				System.out.println("    File: " + file);
			}
			for (EnvoyFolder folder : (List<EnvoyFolder>) (List) wf.getFolders()) {
				outputFolder(folder, 2);
			}
		}	    
	}
	

	public void outputProject(EnvoyProject aProject) {
		System.out.println("  Project: " + aProject + " (id:" + aProject.getId() + ")");
		for (EnvoyWorkflow wf : (List<EnvoyWorkflow>) (List) aProject.getWorkflows()) {
			System.out.println("    Workflow: " + wf + " (id:" + wf.getId() + ")");
		}

		for (EnvoyFile f : (List<EnvoyFile>) (List) aProject.getFiles()) {
			System.out.println("    File: " + f);
		}
		for (EnvoyFolder folder : (List<EnvoyFolder>) (List) aProject.getFolders()) {
			outputFolder(folder, 2);
		}
	}
	
	/**
	 * Indentation is two spaces per level. Example: level 2 prints the folder with 4 spaces and
	 * its files with 8; a subfolder at level 3 gets 6 and 12.
	 */
	private void outputFolder(EnvoyFolder folder, int level) {
		String indentSpace = "";
		for (int i = 0; i < level; i++) {
			indentSpace += "  ";
		}
		
		System.out.println(indentSpace + "Folder: " + folder);
		// Doubling the indent puts files at twice the folder's indentation, not one step deeper.
		indentSpace += indentSpace;
		for (EnvoyFile f : (List<EnvoyFile>) (List) folder.getFiles()) {
			System.out.println(indentSpace + "File: " + f);
		}
		
		for (EnvoyFolder subfolder : (List<EnvoyFolder>) (List) folder.getFolders()) {
			outputFolder(subfolder, level + 1);
		}
	}
	
}
