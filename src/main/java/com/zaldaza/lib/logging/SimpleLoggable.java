package com.zaldaza.lib.logging;

/**
 * A Loggable of three fixed texts.
 */
public class SimpleLoggable implements Loggable
{
	private final String fType;
	private final String fCommand;
	private final String fExtraInfo;

	public SimpleLoggable(String type, String command, String extraInfo)
	{
		fType = type;
		fCommand = command;
		fExtraInfo = extraInfo;
	}

	public String getLoggableType()
	{
		return fType;
	}

	public String getLoggableCommand()
	{
		return fCommand;
	}

	public String getLoggableExtraInfo()
	{
		return fExtraInfo;
	}
}
