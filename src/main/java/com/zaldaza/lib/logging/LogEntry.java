package com.zaldaza.lib.logging;

import com.zaldaza.lib.xml.SElement;

/**
 * One event of the action log:
 * {@code <event><time/><type/><command/><info/></event>}, the time being when it was made.
 */
public class LogEntry extends SElement
{
	private static final long serialVersionUID = 1L;

	private static final String TAG = "event";
	private static final String TIME = "time";
	private static final String TYPE = "type";
	private static final String COMMAND = "command";
	private static final String INFO = "info";

	public LogEntry(Loggable loggable)
	{
		super(TAG);
		addContent(new SElement(TIME, ActionLogUtil.timestamp()));
		addContent(new SElement(TYPE, text(loggable.getLoggableType())));
		addContent(new SElement(COMMAND, text(loggable.getLoggableCommand())));
		addContent(new SElement(INFO, text(loggable.getLoggableExtraInfo())));
	}

	private static String text(String s)
	{
		return s == null ? "" : s;
	}
}
