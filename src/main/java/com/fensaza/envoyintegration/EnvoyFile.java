package com.fensaza.envoyintegration;

import com.zaldaza.lib.xml.SElement;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents a file object in ENVOY.
 */
public class EnvoyFile extends AbstractEnvoyObject{
	private String mimeType;
	private int size;
	private String stepId; 				//The ID of the entity which generated this file or null
	private String lastModified; 		//The date and time when the file was last modified by the user on disk
	private String checksum; 			//SHA-512 hash of the contents
	private boolean displayCreationDate = false;
	
	public EnvoyFile() {
	}
	
	/**
	 * When sha512, mimeType, size or lastModified is missing, the exception is only printed. The
	 * fields after the missing one stay unset, and stepId may already be set.
	 */
	public EnvoyFile(JSONObject jsonObj, String group_id, String ts_id) {
		super(jsonObj,group_id,ts_id);
		try {
			if(!jsonObj.isNull("stepId")) {
				stepId = jsonObj.getString("stepId");
			}
			checksum = jsonObj.getString("sha512");
			mimeType = jsonObj.getString("mimeType");
			size = jsonObj.getInt("size");
			lastModified = jsonObj.getString("lastModified");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public boolean displayCreationDate() {
		return displayCreationDate;
	}
	public void setDisplayCreationDate(boolean displayCreationDate) {
		this.displayCreationDate = displayCreationDate;
	}
	/**
	 * Files cannot have children; this only logs the attempt
	 * @param child
	 * @param filterOutDuplicates
	 */
	public void addChild(AbstractEnvoyObject child,boolean filterOutDuplicates) {
		System.out.println("An attempt was made to add a child to an EnvoyFile. EnvoyFiles cannot have children");
	}
	/**
	 * Files can't have children. Just needed to implement. returns null
	 */
	public List<EnvoyFile> getFiles(){
		// Returns null rather than an empty list, so getFilesAndFolders on a file throws
		// NullPointerException from addAll.
		return null;
	}
	/**
	 * Files can't have children. Just needed to implement. returns null
	 */
	public List<EnvoyFolder> getFolders(){
		return null;
	}
	/**
	 * Files can't have children. Just needed to implement. returns null
	 */
	public List<AbstractEnvoyObject> getAllFilesAndFolders(){
		return null;
	}
	
	public SElement getElement() {
		SElement element = super.getElement();
		element.setString("checksum", checksum);
		element.setString("lastModified", lastModified);
		element.setString("mimeType", mimeType);
		element.setInt("size", size);
		element.setString("stepId", stepId);
		return element;
	}
	public void setElement(SElement element) {
		super.setElement(element);
		checksum = element.getString("checksum", checksum);
		lastModified = element.getString("lastModified", lastModified);
		mimeType = element.getString("mimeType", mimeType);
		size = element.getInt("size", size);
		stepId = element.getString("stepId", stepId);
	}
	public AbstractEnvoyObject getParent() {
		return parent;
	}
	@Override
	public String toString() {
		// Stays empty when the flag is off or when parsing fails, so the plain name is shown.
		String creationTimeString = "";
		if(displayCreationDate) {
			Instant instant;
			try {
				instant = Instant.parse(getCreatedAt());
				// A new formatter on each call avoids sharing SimpleDateFormat, which is not
				// thread-safe. Example output: "Jan/2/2020 03:04 AM", in the JVM default time
				// zone.
				SimpleDateFormat simpledateformat = new SimpleDateFormat("MMM/d/yyyy hh:mm a");
				creationTimeString = " (id:"+getId()+" "+simpledateformat.format(Date.from(instant))+")";
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return getName()+creationTimeString;
	}
	
}
