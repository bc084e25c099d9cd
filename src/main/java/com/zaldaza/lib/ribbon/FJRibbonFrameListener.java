package com.zaldaza.lib.ribbon;

import java.util.EventListener;

/**
 * Listener interface used to keep track of when a RibbonFrame has loaded
 *
 */
public interface FJRibbonFrameListener extends EventListener
{
	/**
	 * Invoked after the RibbonFrame has finished initializing.
	 */
	public void ribbonFrameInitialized(FJRibbonFrameEvent e);
}
