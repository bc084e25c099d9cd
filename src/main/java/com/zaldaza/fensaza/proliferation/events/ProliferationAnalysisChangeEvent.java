/*
 * Change event that only passes the changed object to the FJChangeEvent base constructor.
 */
package com.zaldaza.fensaza.proliferation.events;

import com.zaldaza.lib.event.FJChangeEvent;

/**
 * Change event for proliferation analyses.
 */
public class ProliferationAnalysisChangeEvent extends FJChangeEvent
{

	public ProliferationAnalysisChangeEvent(Object changedObject)
	{
		super(changedObject);
	}
}
