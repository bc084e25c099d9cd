/*
 * Workflow that tracks whether its contents have been loaded; the flag starts false, and this
 * class offers no way to set it back.
 */
package com.fensaza.envoyintegration;

import org.json.JSONObject;

public class BDRCWorkflow extends EnvoyWorkflow {
	
	private boolean isLoaded = false;
	
	public BDRCWorkflow(JSONObject workflow, String parentGroupOrg, String parentId) {
		super(workflow, parentGroupOrg, parentId);
	}
	
	public boolean isLoaded() {
		return isLoaded;
	}
	
	public void setLoaded() {
		isLoaded = true;
	}
	
	public void clearChildren() {
		getFiles().clear();
		getFolders().clear();
	}

}
