/*
 * Stands in for com.bdrc.gui.BDRC_BrowserUtility of the research-cloud client library (not
 * served by any Maven registry): settings and file filters of the cloud browser.
 */
package com.bdrc.gui;

public class BDRC_BrowserUtility {
	/** The font size the browser uses, set from the workspace. */
	public static int fontSize = 12;

	/** Workspaces, to save one. */
	public static BDRC_ObjectFilter getSaveFileFilter() {
		return new BDRC_ObjectFilter(".wsp");
	}

	/** Workspaces, to open one. */
	public static BDRC_ObjectFilter getOpenAnalysisFileFilter() {
		return new BDRC_ObjectFilter(".wsp");
	}

	/** XML files, such as Diva experiments. */
	public static BDRC_ObjectFilter getAddXMLFileFilter() {
		return new BDRC_ObjectFilter(".xml");
	}
}
