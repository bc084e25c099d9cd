/*
 * Thread base type whose subclasses must supply a cancel() method.
 */
package com.zaldaza.fensaza.application.comp.asyncprogress;

public abstract class CancelableThread extends Thread {
	public abstract void cancel();
}
