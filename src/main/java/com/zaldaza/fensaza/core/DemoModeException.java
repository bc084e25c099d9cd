/*
 * A checked exception with the four usual Exception constructors and no extra state.
 */
package com.zaldaza.fensaza.core;

public class DemoModeException extends Exception {
	private static final long serialVersionUID = 1L;

	public DemoModeException() {

	}

	public DemoModeException(String message) {
		super(message);
	}

	public DemoModeException(String message, Throwable cause) {
		super(message, cause);
	}

	public DemoModeException(Throwable cause) {
		super(cause);
	}

}
