/*
 * Checked exception that wraps a write failure and reuses its cause's localized message.
 */
package com.zaldaza.lib.xml;

public class JdomWriteFailed extends Exception
{

	private static final long serialVersionUID = 1L;

	public JdomWriteFailed (Throwable cause)
	{
		super (cause.getLocalizedMessage (), cause);
	}

}
