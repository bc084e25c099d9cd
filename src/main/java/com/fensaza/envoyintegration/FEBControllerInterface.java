package com.fensaza.envoyintegration;

/**
 * The cloud file browser's controller as the program sees it: the plug-in supplies the class
 * (EnvoyUtil loads it by name), and the program only opens it in the state it needs (open a
 * workspace, save one, browse).
 */
public interface FEBControllerInterface {

	void open(EnvoyDialogStatesEnum state);
}
