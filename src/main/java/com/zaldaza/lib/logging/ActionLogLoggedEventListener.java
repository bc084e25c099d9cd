package com.zaldaza.lib.logging;

import java.util.EventListener;

/**
 * Told each time an entry is added to an action log.
 */
public interface ActionLogLoggedEventListener extends EventListener
{
	void actionLogLoggedEventOccured(ActionLogger.ActionLogLoggedEvent event);
}
