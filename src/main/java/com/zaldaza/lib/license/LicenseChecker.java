/*
 * Base for a single license check: run hands the config and prior state to checkLicense, unless
 * cancel was called first, in which case it returns null.
 */
package com.zaldaza.lib.license;

/**
 * LicenseChecker base class
 * 
 */
public abstract class LicenseChecker<T, U> {
	private boolean cancelled;

	public final T run(U config, T previousState) throws Exception {
		if (cancelled) return null;

		return checkLicense(config, previousState);
	}

	abstract public T checkLicense(U config, T previousState) throws Exception;

	public final void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	protected void handleCancel() {
	}
}
