package com.zaldaza.lib.logging;

import java.util.Timer;

/**
 * The one timer thread on which every action logger writes its log; a daemon, so it never keeps
 * the program alive.
 */
public class ActionLogTimer
{
	private static Timer gTimer = null;

	public static synchronized Timer getTimer()
	{
		if (gTimer == null)
			gTimer = new Timer("ActionLogTimer", true);
		return gTimer;
	}
}
