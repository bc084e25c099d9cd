/*
 * Stands in for com.bdrc.BDRC_DialogState of the research-cloud client library (not served by
 * any Maven registry): what a cloud browser dialog is opened for, and its title.
 */
package com.bdrc;

public class BDRC_DialogState {
	/** What the user picks in the dialog. */
	public enum Kind {
		OPEN, SAVE, IMPORT_DIVA, EXPORT_IMPORT_DIVA, EXPORT_FOLDER_DIVA
	}

	private final Kind fKind;
	private final String fTitle;

	private BDRC_DialogState(Kind kind, String title) {
		fKind = kind;
		fTitle = title;
	}

	public Kind getKind() {
		return fKind;
	}

	public String getTitle() {
		return fTitle;
	}

	/** To open a workspace. */
	public static BDRC_DialogState makeOpenDialogState(String title) {
		return new BDRC_DialogState(Kind.OPEN, title);
	}

	/** To save a workspace. */
	public static BDRC_DialogState makeSaveDialogState(String title) {
		return new BDRC_DialogState(Kind.SAVE, title);
	}

	/** To pick a FACSDiva experiment to import. */
	public static BDRC_DialogState makeImportDivaDialogState(String title) {
		return new BDRC_DialogState(Kind.IMPORT_DIVA, title);
	}

	/** To pick the FACSDiva experiment an export starts from. */
	public static BDRC_DialogState makeExportImportDivaDialogState(String title) {
		return new BDRC_DialogState(Kind.EXPORT_IMPORT_DIVA, title);
	}

	/** To pick the folder a FACSDiva export goes to. */
	public static BDRC_DialogState makeExportFolderDivaDialogState(String title) {
		return new BDRC_DialogState(Kind.EXPORT_FOLDER_DIVA, title);
	}
}
