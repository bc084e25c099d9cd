package com.zaldaza.fensaza.application.scripting;

import java.awt.Color;

/**
 * An object capable of appending messages to some textual form, such as a script console
 */
public interface WriteableConsole {
	/**
	 * Writes a message.
	 * @param message a message
	 * @param messageColor null to use a default color
	 */
	public void writeToConsole(String message, Color messageColor); 
}
