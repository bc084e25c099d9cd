/*
 * Holds the current server selection as five strings that start empty. Clearing a level resets the
 * levels below it by chaining through the setters. The group setter turns null into "", while the
 * template and workspace setters turn "" into null. So after a cascade, the template, workspace,
 * URL and export getters return null rather than "". The URL and export setters store their
 * argument as given and trigger no cascade.
 */
package com.zaldaza.fensaza.application.flowdx;

/**
 * Current FensaZa server selection, kept as a chain: clearing a group clears the template, which
 * clears the workspace, workspace URL and export.
 */
public class FensaZaServerState {
	private String fCurrentTemplate = "";
	private String fCurrentTemplateWorkspace = "";
	private String fCurrentExport = "";
	private String fCurrentGroup = "";
	private String fCurrentWorkspaceURL = "";

	public String getCurrentTemplateName() {
		return fCurrentTemplate;
	}

	public String getCurrentTemplateWorkspace() {
		return fCurrentTemplateWorkspace;
	}

	public String getCurrentWorkspaceURL() {
		return fCurrentWorkspaceURL;
	}

	public String getCurrentExport() {
		return fCurrentExport;
	}

	public String getCurrentGroup() {
		return fCurrentGroup;
	}

	/**
	 * The group can never become null. Only an empty or null name starts the downward reset.
	 */
	public void setCurrentGroup(String name) {
		if (name == null) {
			name = "";
		}
		fCurrentGroup = name;
		if (name.isEmpty()) {
			setCurrentTemplateName(null);
		}
	}

	public void setCurrentTemplateName(String name) {
		if (name != null && name.isEmpty()) name = null;
		fCurrentTemplate = name;
		if (name == null) {
			setCurrentTemplateWorkspace(null);
		}
	}

	public void setCurrentTemplateWorkspace(String name) {
		if (name != null && name.isEmpty()) name = null;
		fCurrentTemplateWorkspace = name;
		if (name == null) {
			// The URL is cleared by direct assignment and the export through its setter, which
			// ends the chain.
			fCurrentWorkspaceURL = null;
			setCurrentExport(null);
		}
	}

	public void setCurrentWorkspaceURL(String name) {
		fCurrentWorkspaceURL = name;
	}

	public void setCurrentExport(String name) {
		fCurrentExport = name;
	}
}
