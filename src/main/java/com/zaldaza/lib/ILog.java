package com.zaldaza.lib;

/**Interface for simple writing of output to System.out or elsewhere.*/
public interface ILog
{
	/**
	 * Writes one line of output.
	 */
	public void println(String line);

	/**Used to write a message to the current stream.*/
	public void printException(String stackInfo,Throwable te);
}
