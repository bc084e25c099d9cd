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
}
