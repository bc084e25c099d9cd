package com.fensaza.envoyintegration;

import com.zaldaza.lib.xml.SElement;

import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AbstractEnvoyObject class. Base class for the objects (files and folders)
 * retrieved from ENVOY as JSON.
 */
public abstract class AbstractEnvoyObject {
	protected String name; 				//name of the object
	protected String createdAt;			//timestamp string describing when the object was created in ENVOY
	protected String createdBy; 		//id of the user who created the object in ENVOY
	protected String description; 		//human-readable description of the object 
	protected String id; 				//ID of the object in ENVOY
	protected String type; 				//either file or folder
	protected int version; 				//version of the object in ENVOY
	protected String updatedBy; 		//id of the user who most recently updated the object in ENVOY
	protected boolean deleted=false;
	protected String parentId;			//the id of the parent folder in ENVOY, if applicable
	protected String updatedAt;			//timestamp string describing when the object was last updated in ENVOY
	protected String groupId;			//id of group which is related to this object in ENVOY
	protected String taskspaceId;		//id of taskspace which is related to this object in ENVOY
	protected AbstractEnvoyObject parent;		//parent object, if one has been assigned
	
	public AbstractEnvoyObject(){};
	
	/**
	 * Constructor to handle setting the values of the class
	 * @param jsonObj JSON description of the object
	 * @param group_id id of the related group
	 * @param ts_id id of the related taskspace
	 */
	public AbstractEnvoyObject(JSONObject jsonObj, String group_id, String ts_id){ 
		
		// The group and taskspace ids are set before parsing, so they survive even when a required
		// JSON key is missing.
		groupId=group_id;
		taskspaceId=ts_id;
		// The required keys are read in order; the first missing one throws, and every field after
		// it keeps its default (null, 0 or false). The exception is only printed, so a partly
		// filled object is still built.
		try {
			createdAt = jsonObj.getString("createdAt");
			createdBy = jsonObj.getString("createdBy");
			// Optional keys: isNull is true both for an absent key and for a JSON null, so either
			// case leaves the field at its default.
			if(!jsonObj.isNull("deleted")) {
				deleted = jsonObj.getBoolean("deleted");					
			}
			if(!jsonObj.isNull("updatedBy")) {
				updatedBy = jsonObj.getString("updatedBy");					
			}
			name = jsonObj.getString("name");
			if(!jsonObj.isNull("description")) {
				description = jsonObj.getString("description");					
			}
			id = jsonObj.getString("id");
			type = jsonObj.getString("type");
			version = jsonObj.getInt("version");
			if(!jsonObj.isNull("parentId")) {
				parentId=jsonObj.getString("parentId");
			}
			if(!jsonObj.isNull("updatedAt")) {
				updatedAt=jsonObj.getString("updatedAt");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	public String getCreatedAt() {
		return createdAt;
	}
	public boolean isDeleted() {
		return deleted;
	}
	public String getUpdatedBy() {
		return updatedBy;
	}
	public String getCreatedBy() {
		return createdBy;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	/**
	 * Get the ID of the object in ENVOY
	 * @return the object's id
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getType() {
		return type;
	}
	public int getVersion() {
		return version;
	}
	public String getParentId() {
		return parentId;
	}
	public String getUpdatedAt() {
		return updatedAt;
	}
	public String getGroupId() {
		return groupId;
	}
	public String getTaskspaceId() {
		return taskspaceId;
	}
	public abstract AbstractEnvoyObject getParent();
	public abstract void addChild(AbstractEnvoyObject child,boolean filterOutDuplicates);
	public void addParent(AbstractEnvoyObject parent) {
		this.parent = parent;
	}
	public abstract List<EnvoyFile> getFiles();
	public abstract List<EnvoyFolder> getFolders();
	
	/**
	 * Gets a list of the objects contents that are either files or folders
	 * @return the files followed by the folders
	 */
	public List<AbstractEnvoyObject> getFilesAndFolders(){
		List<AbstractEnvoyObject> temp_list = new ArrayList<AbstractEnvoyObject>();
		temp_list.addAll(getFiles());
		temp_list.addAll(getFolders());
		return temp_list;
	}
	public abstract List<AbstractEnvoyObject> getAllFilesAndFolders();
	
	public String toString() {
		return getName();
	}
	/**
	 * @return
	 * Gets a SElement that represents the object so that it can be used in gwsx files
	 */
	public SElement getElement() {
		// The element is named after the runtime class, so an EnvoyFile and an EnvoyFolder produce
		// differently named elements.
		SElement element = new SElement(getClass().getSimpleName());
		element.setString("createdAt", createdAt);
		element.setString("createdBy", createdBy);
		element.setString("groupId", groupId);
		element.setString("id", id);
		element.setString("name", name);
		element.setString("parentId", parentId);
		element.setString("taskspaceId", taskspaceId);
		element.setString("type", type);
		element.setString("updatedAt", updatedAt);
		element.setString("updatedBy", updatedBy);
		element.setInt("version", version);
		return element;
	}
	/**
	 * Each attribute falls back to the current field value, so anything absent from the element
	 * leaves that field unchanged.
	 */
	public void setElement(SElement element) {
		createdAt = element.getString("createdAt", createdAt);
		createdBy = element.getString("createdBy", createdBy);
		groupId = element.getString("groupId", groupId);
		id = element.getString("id", id);
		name = element.getString("name", name);
		parentId = element.getString("parentId", parentId);
		taskspaceId= element.getString("taskspaceId", taskspaceId);
		type = element.getString("type", type);
		updatedAt = element.getString("updatedAt", updatedAt);
		updatedBy = element.getString("updatedBy", updatedBy);
		version = element.getInt("version", version);
	}
	/**
	 * Objects with an id hash by id alone, which keeps hashCode consistent with equals; objects
	 * without one fall back to identity.
	 */
	@Override
	public int hashCode() {
		if(id == null) {
			return super.hashCode();
		}
		return id.hashCode();
	}
	@Override
	public boolean equals(Object object) {
		// Two objects with the same id are equal even if one is a file and the other a folder.
		// Without an id, only the same instance is equal.
		if(id != null && object instanceof AbstractEnvoyObject) {
			return id.equals(((AbstractEnvoyObject) object).getId());
		}
		return super.equals(object);
	}
	/**
	 * Adds the file to list, keeping only the newest by createdAt among files of the same name.
	 * This comparison happens only when filterOutDuplicates is false; when it is true, every file
	 * is appended unchecked.
	 */
	protected void addFile(EnvoyFile file,List<EnvoyFile> list, boolean filterOutDuplicates) {
		EnvoyFile previousFile = null;
		boolean fileIsNewer = true;
		for(EnvoyFile envoyFile:list) {
			if(!filterOutDuplicates) {
				if(envoyFile.getName().equals(file.getName())) {
					Instant envoyFileInstant;
					try {
						// Instant.parse needs ISO-8601 text such as "2020-01-02T03:04:05Z". If
						// either timestamp fails to parse, only a message is printed and the file
						// is still added.
						envoyFileInstant = Instant.parse(envoyFile.getCreatedAt());
						Instant fileInstant = Instant.parse(file.getCreatedAt());
						// With equal timestamps, the existing entry is kept and the new file is
						// dropped.
						if(envoyFileInstant.isBefore(fileInstant)) {
							previousFile = envoyFile;
						} else {
							fileIsNewer = false;
						}						
					} catch (DateTimeParseException e) {
						System.out.println("AbstractEnvoyObject.addFile "+e.getLocalizedMessage());
					}
				}
			}
			//break once we find a file with the same name instead of looping through them all
			if(previousFile!=null || !fileIsNewer) {
				break;
			}
		}
		if(previousFile!=null) {
			list.remove(previousFile);
		}
		if(fileIsNewer) {
			list.add(file);
		}
	}
}
