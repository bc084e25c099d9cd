/*
 * Checked exception that carries only a message string.
 */
package com.zaldaza.fensaza.proliferation.model;

public class ProliferationException extends Exception
{
	public ProliferationException(String message)
	{
		super(message);
	}
}
