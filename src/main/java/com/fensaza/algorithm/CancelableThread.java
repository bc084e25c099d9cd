/*
 * Base for threads the progress dialog can stop; subclasses define what cancel() does.
 */
package com.fensaza.algorithm;

public abstract class CancelableThread extends Thread {

	public abstract void cancel();
	
}
