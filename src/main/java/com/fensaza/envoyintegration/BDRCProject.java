/*
 * Project that also records whether its contents have been loaded; the flag starts false and
 * setLoaded only ever sets it true.
 */
package com.fensaza.envoyintegration;

import org.json.JSONObject;

public class BDRCProject extends EnvoyProject {
	
	private boolean isLoaded = false;
	
	public BDRCProject(JSONObject project, String parentGroupOrg, String parentId) {
		super(project, parentGroupOrg, parentId);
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
