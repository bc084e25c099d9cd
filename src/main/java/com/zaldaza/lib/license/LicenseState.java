package com.zaldaza.lib.license;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class represents an attribute of the application -- a combination of licensing constraints that can be readily queried to enable/disable any relevant features of the application
 * 
 */
public abstract class LicenseState {
	/**
	 * SimpleDateFormat is not thread-safe and this instance is shared by every state, so
	 * concurrent getTimeString calls can interfere.
	 */
	public static DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	private boolean stateChanged;
	/**
	 * Set when the object is constructed, so it marks when the state object was made, not when any
	 * later field changed.
	 */
	private Date creationTime = new Date();

	/**
	 * Mark the state it represents as changed
	 */
	public void setStateChanged() {
		stateChanged = true;
	}
	
	/**
	 * @return Did the state represented change with the last recheck?
	 */
	public boolean isStateChanged() {
		return stateChanged;
	}
	
	/**
	 * @return The time represented as a date object when this state was checked
	 */
	public Date getCreationTime() {
		return creationTime;
	}
	
	/**
	 * @return The time represented as a string compatible with DATE_FORMAT when this state was checked
	 */
	public String getTimeString() {
		return DATE_FORMAT.format(getCreationTime());
	}
}
