/*
 * Event carrying the licensor that fired it, which is also its EventObject source, together with
 * the config and the license states before and after an update.
 */
package com.zaldaza.lib.license;

import java.util.EventObject;

public class LicenseStateChangeEvent<T extends LicenseState, U extends LicenseConfig> extends EventObject {
	private Licensor<T, U> licensor;
	private T previousState;
	private T currentState;
	private U config;

	public LicenseStateChangeEvent(Licensor<T, U> licensor, U config, T previousState, T currentState) {
		super(licensor);
		this.licensor = licensor;
		this.previousState = previousState;
		this.currentState = currentState;
		this.config = config;
	}

	/**
	 * Returns the state after the update, not the previous one.
	 */
	public T getLicenseState() {
		return currentState;
	}

	public T getPreviousState() {
		return previousState;
	}

	public U getConfig() {
		return config;
	}

	public Licensor<T, U> getLicensor() {
		return licensor;
	}
}
