package com.fensaza.envoyintegration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents a folder object in ENVOY.
 */
public class EnvoyFolder extends AbstractEnvoyObject{

	 List<EnvoyFolder> folders =new ArrayList<EnvoyFolder>(); //contains all the folders that are a part of this folder
	 List<EnvoyFile> files =new ArrayList<EnvoyFile>();

	/**
	 * A folder made locally (one to upload into), named and placed by the setters.
	 */
	public EnvoyFolder() {
	}

	public EnvoyFolder(JSONObject jsonObj, String group_id, String ts_id) {
		super(jsonObj,group_id,ts_id);
		try {
			// The value is read only so that a missing childIds key is reported; the children
			// themselves come from addChild.
			jsonObj.getJSONArray("childIds");
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}
	public void addFolder(EnvoyFolder child) {
		folders.add(child);
	}
	public void addFile(EnvoyFile child) {
		files.add(child);
	}
	/**
	 * The cast trusts the type string; "folder" on an object that is not an EnvoyFolder throws
	 * ClassCastException. Any other type is silently ignored. filterOutDuplicates is not used
	 * here.
	 */
	public void addChild(AbstractEnvoyObject child, boolean filterOutDuplicates){
		switch(child.getType())
		{
			case "folder":
				addFolder((EnvoyFolder) child);
				break;
			case "file":
				addFile((EnvoyFile) child);
				break;
		}	
	}
	public List<AbstractEnvoyObject> getAllFilesAndFolders(){
		return getFilesAndFolders();
	}
	public List<EnvoyFile> getFiles() {
		return files;
	}
	public List<EnvoyFolder> getFolders() {
		return folders;
	}
	public AbstractEnvoyObject getParent() {
		return parent;
	}
	public void setParent(AbstractEnvoyObject parent) {
		this.parent=parent;
	}
}
