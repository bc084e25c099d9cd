/*
 * Checked exception thrown when encrypted-property work is requested before setup completes.
 */
package com.fensaza.meta;

public class CryptNotReadyException extends Exception {


	public CryptNotReadyException(String msg){ super(msg); }

	public CryptNotReadyException(){}
}
