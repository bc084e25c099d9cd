/*
 * Event that carries only its source, passed to listeners once a ribbon frame finishes
 * initializing.
 */
package com.zaldaza.lib.ribbon;

import java.util.EventObject;

public class FJRibbonFrameEvent extends EventObject
{
	public FJRibbonFrameEvent(Object source)
	{
		super(source);
	}

}
