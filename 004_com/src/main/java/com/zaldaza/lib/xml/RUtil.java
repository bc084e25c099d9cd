/*
 * Starts an external process from a command line and prints the command and the Process object to
 * stderr. execRscript does not wait for the process or read its output.
 */
package com.zaldaza.lib.xml;

public class RUtil 
{
	public static void main (String[] args)
	{
		System.err.println("start");
		// test
		execRscript ("R --slave </tmp/test.r"); 
		System.err.println("stop");
	}
	
	public static void execRscript (String command)
	{
		try
        {
			System.err.println (command);
            // Runtime.exec(String) splits the command on whitespace and starts the program
            // directly, without a shell.
            Process process = Runtime.getRuntime ().exec( command );
            System.err.println (process);
        }
        catch (Exception ioe)
        {
            // Failures are printed, not rethrown, so callers cannot tell whether the process
            // started.
            System.err.println("failure: " + ioe.toString()); 
        }
	}
}
