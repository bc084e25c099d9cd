/*
 * Static helpers that read and write text files line by line in UTF-8, count lines, look up
 * environment variables and read a 16-character serial from sn.txt in the working directory.
 * getSerialFromStubFile combines getFJRoot for the directory and getGenericFileAsHash for the
 * lines.
 */
package com.zaldaza.lib.file;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public abstract class FileToStringMethods
{
	
	/**
	 * Returns a value only when sn.txt holds exactly one distinct line longer than one character
	 * and that line is 16 characters long; in every other case, including an IOException, the
	 * result is null.
	 */
	public static String getSerialFromStubFile()
	{
		String mySN = null;
		try
		{
			String stubName = getFJRoot() + File.separator + "sn.txt";
			File stubFile = new File(stubName);
			if ( (stubFile.exists()) && stubFile.canRead() )
			{		
				TreeSet<String> sub = getGenericFileAsHash( stubName );
				// Because the set drops duplicates and one-character lines, a file with the same
				// serial on several lines still passes this check.
				if ( sub.size() == 1 )
				{
					String sn = sub.first();
					if ( sn != null )
					{
						if ( sn.length() == 16 )
						{
							mySN = sn;		
						}
					}
				}
			}
		}
		catch (IOException e)
		{
			System.out.println( "An attmept to read the Serial Number file failed.");
		}
		
		return mySN;
		
	}
	
	/**
	 * 
	 * @return the directory we are running from
	 */
	public static String getFJRoot() throws IOException
	{
		// "." resolves against the JVM's working directory, so the result depends on where the
		// process was started.
		File f = new File(".");
	    return f.getCanonicalPath();		
	}
	
	public static String getEnvVariable (String envVar)
	{
    	Map<String, String> envMap=System.getenv(); // entire environment      
        
        // Exact, case-sensitive match on each key; returns null when no key matches.
        for (String name : envMap.keySet()) // loop through
        {
        	if(name.equals(envVar))
        	{
        		String value = envMap.get(name);
        		return(value);
        	}
        } // for
        
        return(null);
        
	}
	
	public static void writeHashSetToFile( Set<String> map, String fileName ) throws IOException
	{	
		// FileOutputStream truncates an existing file; entries are written in the set's iteration
		// order, each ending in "\n".
		OutputStream out = new FileOutputStream(fileName);
		OutputStreamWriter writer = new OutputStreamWriter(out, "UTF-8");
	    BufferedWriter bWriter = new BufferedWriter(writer);
	    
		for ( String str : map )
		{
			bWriter.write(str);
			bWriter.write("\n"); // UNIX!!
		}	
		
		// Closing the BufferedWriter flushes it and closes the writer and stream beneath it, so
		// the two closes that follow add nothing.
		bWriter.close();
		writer.close();
		out.close();
	}
	
	public static void writeStringArrayToFile( String[] arr, String fileName ) throws IOException
	{	
		// Same format as writeHashSetToFile, but in array order and keeping duplicates.
		OutputStream out = new FileOutputStream(fileName);
		OutputStreamWriter writer = new OutputStreamWriter(out, "UTF-8");
	    BufferedWriter bWriter = new BufferedWriter(writer);
	    
		for ( String str : arr )
		{
			bWriter.write(str);
			bWriter.write("\n"); // UNIX!!
		}	
		
		bWriter.close();
		writer.close();
		out.close();
	}
	
	public static int getTextFileLineCount(File f) throws IOException
	{
		int i = 0;
		BufferedReader r = null;
		
        // FileReader uses the platform's default charset, unlike the UTF-8 readers and writers
        // here.
        r = new BufferedReader(new FileReader(f));
        String s = null;
		
        // readLine counts a last line without a terminator: "a\nb" and "a\nb\n" both give 2, and
        // an empty file gives 0.
        while ((s = r.readLine()) != null)
        {
           i++;
        }
        r.close();
        
        return i;		
	}
	
	/**
	 * Returns the entire file as a sorted set of its lines longer than one character, split by readLine()
	 * @param name the path of the file
	 * @return the set of lines
	 */
	public static TreeSet<String> getGenericFileAsHash(String name) throws IOException
	{
		TreeSet<String> tSet = new TreeSet<String>();
		
		File inFile = new File(name);
	
		InputStream inputStream = new FileInputStream(inFile);
		InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
	    BufferedReader tmpReader = new BufferedReader(reader);
	    
		String tmpString = null;
		while ( ( tmpString = tmpReader.readLine()) != null )
		{
			// The TreeSet sorts and removes duplicates, so lines "b", "a", "b", "x" yield ["a",
			// "b"]; "x" is too short and line order is lost.
			if ( tmpString.length() > 1 ) tSet.add(tmpString);
		}
		
		inputStream.close();
		reader.close();
		tmpReader.close();
		
		return(tSet);
		
	}
	
}
