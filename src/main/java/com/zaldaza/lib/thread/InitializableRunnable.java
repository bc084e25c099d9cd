package com.zaldaza.lib.thread;

/**
 * A runnable that accepts initialization data.
 */
public class InitializableRunnable implements Runnable {

	protected Object[] data;

	public InitializableRunnable() {

	}

	public Runnable init(Object... data) {
		this.data = data;
		return this;
	}

	public void run() {
		// override this.
	}
}
