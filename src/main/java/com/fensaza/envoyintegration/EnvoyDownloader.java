package com.fensaza.envoyintegration;

import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.ArrayList;

/**
 * Interface to the EnvoyAPI class of the FJEnvoyPlugin. EnvoyAPI lives in a different jar,
 * so it is loaded through the plugin's class loader and only accessed through this interface.
 */
public interface EnvoyDownloader{
	
	//----------------------------- initialization and login
	
	/**
	 * Checks if the user is logged in to the Envoy plugin. If so, returns true, otherwise opens the log-in dialog and returns false
	 * @return whether the user is logged in
	 */
	public boolean openLoginDialogIfNeeded();
	
	/**
	 * Test login to EnvoyAPI from FensaZaEnvoyPlugin
	 * @param string user name
	 * @param string2 password
	 * @return whether the login succeeded
	 */
	public boolean testLoginToEnvoy(String string, String string2);
	
	/**
	 * Gets the API base url.
	 * @return the API base url
	 */
	public String getBDRC_API_URL();
	
	//----------------------------- groups
	
	/**
	 * Gets a list of all the groups that the user belongs to.
	 * @return the user's groups
	 */
	public ArrayList<EnvoyGroup> getUserGroups();
	
	/**
	 * Updates the group with the given id.
	 * @param groupId
	 * @return the updated group
	 */
	public EnvoyGroup updateGroup(String groupId);
	
	//----------------------------- objects and file tree
	
	/**
	 * Finds a file with the name fileName in the specified group
	 * @param fileName
	 * @param groupId
	 * @return File with name fileName, null if none was found
	 */
	public EnvoyFile findFile(String fileName, String groupId);
	
	/**
	 * Finds a file with the name fileName in the specified group and taskspace
	 * @param fileName
	 * @param groupId
	 * @param taskspaceId
	 * @return File with name fileName, null if none was found
	 */
	public EnvoyFile findFile(String fileName, String groupId, String taskspaceId);
	
	/**
	 * Gets the name of the user matching the user with the access id in the chosen group
	 * @param access_id
	 * @param groupId
	 * @return the user's name
	 */
	public String getNameForUser(String access_id, String groupId);
	
	/**
	 * Returns the web url
	 * @return the web url
	 */
	public String getBDRC_Web_URL();
	
	// ----------------------------- sync
	
	/**
	 * command-line version of sync
	 * @return whether the sync succeeded
	 */
	public boolean testSync();
	
	/**
	 * command-line test of EnvoyAPI syncing changesNeeded for groupId
	 * @param groupId
	 * @return whether the test succeeded
	 */
	public boolean testChangesNeeded(String groupId);
	
	/**
	 * Gets the cached Envoy requests
	 * @return the cached requests
	 */
	public String getCachedEnvoyRequests();
	
	// ----------------------------- download
	
	/**
	 * Requests a zip file from Envoy to be downloaded
	 * @param file the file to download
	 * @param filename2 name for the downloaded file
	 * @return location of unzipped file, null if operation failed 
	 */
	public File downloadZipFile(EnvoyFile file, String filename2);
	
	/**
	 * Get the contents of an FCS file from Envoy
	 * @param selectedFile
	 * @return the file's contents
	 */
	public String downloadFCSFileInfo(EnvoyFile selectedFile);
	
	// ----------------------------- upload
	
	/**
	 * Upload the given file to Envoy
	 * @param file - the file to upload
	 * @param path - the path of the file
	 * @param onDuplicate - what to do when the file already exists
	 * @param groupId
	 * @param taskspaceId
	 * @param parentId - id of the destination folder
	 * @param stepId - the step id of the object being uploaded
	 * @return whether the upload succeeded
	 */
	public boolean uploadFile(File file,String path, String onDuplicate, String groupId, String taskspaceId, String parentId, String stepId);
	
	// ----------------------------- workspaces
	
	/**
	 * Get the Envoy file of the workspace a plugin element refers to
	 * @param xml - the plugin element holding an EnvoyFile child
	 * @return the workspace file, or null if the element holds none
	 */
	public EnvoyFile getWorkspaceFile(SElement xml);
	
	/**
	 * Look for a workspace of the same name saved after the given one in the same place
	 * @param workspaceFile
	 * @return the newer workspace file, or null if there is none
	 */
	public EnvoyFile checkForNewerWorkspaceWithSameName(EnvoyFile workspaceFile);
	
	/**
	 * Whether another user holds the lock of the file with this id. Envoy files carry no locks,
	 * so unless a downloader knows of some, no file is locked.
	 * @param fileId
	 * @return whether the file is locked
	 */
	public default boolean isFileLocked(String fileId) {
		return false;
	}
}
