package com.zaldaza.lib.xml;

public class RUtil 
{
	/**
	 * Prints the command and the Process object. The output is not read and the process is not
	 * waited for.
	 */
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
            // The command is run through a shell, so redirections like "<" are
            // applied by the shell.
            Process process = Runtime.getRuntime ().exec( new String[] { "/bin/sh", "-c", command } );
            System.err.println (process);
        }
        catch (Exception ioe)
        {
            System.err.println("failure: " + ioe.toString()); 
        }
	}
}
