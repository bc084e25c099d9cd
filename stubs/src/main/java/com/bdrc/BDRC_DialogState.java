/*
 * Stands in for com.bdrc.BDRC_DialogState of the research-cloud client library (not served by
 * any Maven registry): the title a cloud browser dialog is opened with; each factory names what
 * the dialog is for.
 */
package com.bdrc;

public class BDRC_DialogState {
	private final String fTitle;

	private BDRC_DialogState(String title) {
		fTitle = title;
	}

	public String getTitle() {
		return fTitle;
	}

	/** To open a workspace. */
	public static BDRC_DialogState makeOpenDialogState(String title) {
		return new BDRC_DialogState(title);
	}

	/** To save a workspace. */
	public static BDRC_DialogState makeSaveDialogState(String title) {
		return new BDRC_DialogState(title);
	}

	/** To pick a Diva experiment to import. */
	public static BDRC_DialogState makeImportDivaDialogState(String title) {
		return new BDRC_DialogState(title);
	}

	/** To pick the Diva experiment an export starts from. */
	public static BDRC_DialogState makeExportImportDivaDialogState(String title) {
		return new BDRC_DialogState(title);
	}

	/** To pick the folder a Diva export goes to. */
	public static BDRC_DialogState makeExportFolderDivaDialogState(String title) {
		return new BDRC_DialogState(title);
	}
}
