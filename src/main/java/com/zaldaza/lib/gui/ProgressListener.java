package com.zaldaza.lib.gui;

/**
 * Used to notify a listener of the progress of a task.
 */
public interface ProgressListener 
{
	/**
	 * Notifies listener of progress.
	 * @param percentComplete Whole number between 0 and 100.
	 */
	void progressUpdate (int percentComplete);
	
	/**
	 * Tells the task to report that it needs to be cancelled.
	 */
	boolean isCancelled();
}
