package com.zaldaza.lib.license;

/**
 * This class represents an application-specific configuration data for the licensor
 * 
 */
public abstract class LicenseConfig {
	/**
	 * Create a String to represent the important information represented by this config
	 * 
	 * @return A string describing the relevant data for this config object
	 */
	public abstract String getInfoString();
}
