package com.zaldaza.lib.logging;

/**
 * Something the action log records: what kind of thing happened, the command, and free-form
 * details.
 */
public interface Loggable
{
	String getLoggableType();

	String getLoggableCommand();

	String getLoggableExtraInfo();
}
