/*
 * Abstract base for startup settings: subclasses supply the output folder, workspace filename and
 * whether arguments exist, while argument lookups default to false or null.
 */
package com.zaldaza.lib.application;

import java.io.File;

public abstract class SStartupCommands {

	/**
	 * Static, so one value is shared by every instance and subclass and returned by getUniqueId.
	 */
	protected static String fId = "";

	public String getUniqueId() {
		return fId;
	}

	public abstract File getOutputFolder();

	public abstract String getWorkspaceFilename();

	public abstract boolean hasArgs();

	/**
	 * Returns false for any name unless a subclass overrides it.
	 */
	public boolean getBooleanArgValue(String nm)
	{
		return false;
	}

	/**
	 * Returns null for any name unless a subclass overrides it.
	 */
	public String getStringArgValue(String nm)
	{
		return null;
	}
}
