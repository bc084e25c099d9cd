package com.fensaza.envoyintegration;

/**
 * EnvoyDialogStatesEnum class. Defines the different states that an Envoy dialog can fall
 * under.
 */
public enum EnvoyDialogStatesEnum {
	/**
	 * Constant names are referred to by name, so renaming one changes valueOf and name results.
	 */
	Open, //user wants to open something
	Save, //user wants to save a file to envoy
	Add, //user wants to add something
	Browser, //user wants to browse for samples to relink
	ImportDiva, //user wants to import a Diva experiment
	ExportFolderDiva, //user wants to choose the folder a Diva export goes to
	ExportImportFileDiva, //user wants to choose the Diva file an export starts from
}
