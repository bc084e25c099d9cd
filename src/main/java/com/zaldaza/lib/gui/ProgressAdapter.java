/*
 * Default ProgressListener: ignores updates and never asks to cancel; subclasses override as
 * needed.
 */
package com.zaldaza.lib.gui;

public abstract class ProgressAdapter implements ProgressListener 
{
	@Override
	public void progressUpdate(int percentComplete) 
	{
	}

	@Override
	public boolean isCancelled() 
	{
		return false;
	}

}
