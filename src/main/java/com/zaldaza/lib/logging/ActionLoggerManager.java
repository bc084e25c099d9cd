package com.zaldaza.lib.logging;

/**
 * Holds the action logger of the running program; there is none until the application starts
 * one, so callers check for null.
 */
public class ActionLoggerManager
{
	private static ActionLogger gInstance = null;

	public static synchronized void initActionLogger(ActionLogger logger)
	{
		gInstance = logger;
	}

	public static synchronized ActionLogger getInstance()
	{
		return gInstance;
	}
}
