/*
 * Base for threads whose work can be stopped from outside through cancel().
 */
package com.fensaza.lib;

public abstract class CancelableThread extends Thread {
	public abstract void cancel();
}
