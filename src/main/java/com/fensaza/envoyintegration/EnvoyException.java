/*
 * Checked exception that carries only a message text.
 */
package com.fensaza.envoyintegration;

public class EnvoyException extends Exception {

	public EnvoyException(String _str) {
		super(_str);
	}
}
