/*
 * Holds a session's identifier, name and hwa value, all set once by the constructor and only read
 * afterwards through the getters.
 */
package com.zaldaza.fensaza.server;

public class SessionRecord
{
	private String fIdentifier;
	private String fName;
	private String fHwa;

	public SessionRecord(String id, String name, String hwa)
	{
		fIdentifier = id;
		fName = name;
		fHwa = hwa;
	}

	public String getIdentifier()
	{
		return fIdentifier;
	}

	public String getName()
	{
		return fName;
	}

	public String getHwa()
	{
		return fHwa;
	}
	
	public String toString()
	{
		// Formats as "identifier (name hwa)"; any null field appears as the text null.
		return fIdentifier + " (" + fName + " " + fHwa +")";
	}
	
	

}
