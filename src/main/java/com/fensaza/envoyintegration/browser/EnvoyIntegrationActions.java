package com.fensaza.envoyintegration.browser;

/**
 * General interface for the Fensaza Envoy Integration action constants
 */
public interface EnvoyIntegrationActions {

	String OrganizationSelected = "OrganizationSelected";
	String GroupSelected = "GroupSelected";
	String ProjectSelected = "ProjectSelected";
	String StudySelected = "StudySelected";
	String WorkflowSelected = "WorkflowSelected";
	String FileSelected = "FileSelected";
	/**
	 * The value has a lowercase "s", unlike the other constants, so comparisons must use this
	 * constant and not a retyped string.
	 */
	String FolderSelected = "Folderselected";

}
