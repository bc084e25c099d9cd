package com.zaldaza.lib.logging;

import java.util.EventListener;

/**
 * Told each time an action logger has written its log file.
 */
public interface ActionLogWriteEventListener extends EventListener
{
	void actionLogWriteEventOccured(ActionLogger.ActionLogWriteEvent event);
}
