/*
 * Holds the upload retry count, the connection timeout and a show-all-files flag in one lazily
 * created shared instance. The values are filled from the application's "BDRC" preferences when
 * the instance is first requested. The timeout can be changed at runtime, and every later caller
 * sees the new value.
 */
package com.fensaza.envoyintegration.comms;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.xml.SElement;

/**
 * 
 * For upload and download retries. Currently being changed during runtime until optimal values are found
 * TODO determine initial values
 */
public class BDRCPrefs
{
	private static BDRCPrefs instance = null;
	
	private int maxNumRetries = 3;
	/**
	 * Milliseconds, so the default is 10 seconds.
	 */
	private int connectionTimeout = 1000 * 10;
	private boolean showAllFiles = false;
	
	private BDRCPrefs()
	{
		getBDRCPrefs();
	}
	
	public static BDRCPrefs getInstance()
	{
		if( instance == null )
			instance = new BDRCPrefs();
		return instance;
	}
	
	public int getMaxNumRetries()
	{
		return maxNumRetries;
	}
	
	public int getConnectionTimeout()
	{
		return connectionTimeout;
	}
	
	public boolean showAllFiles()
	{
		return showAllFiles;
	}
	
	public void setConnectionTimeout( int newConnectionTimeout )
	{
		this.connectionTimeout = newConnectionTimeout;
	}
	
	/**
	 * Get BDRC properties from the application preferences
	 */
	private void getBDRCPrefs()
	{
		SElement bdrcElem = ApplicationInfo.getApplication().getPrefs().getChild( "BDRC" );
		// Without a BDRC element all three defaults stay as they are.
		if( bdrcElem == null )
			return;
		
		maxNumRetries = bdrcElem.getInt( "maxNumRetries", maxNumRetries );
		connectionTimeout = bdrcElem.getInt( "connectionTimeout", connectionTimeout );
		// Unlike the two integer reads, this call passes no fallback, so the field's default is
		// not used here.
		showAllFiles = bdrcElem.getBool( "showAllFiles" );
		System.out.println( "Found BDRCPrefs " + bdrcElem );
	}

}
