/*
 * Keeps whatever response callback last received, which may be null, so a caller can read it once
 * the query has run.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.xml.SElement;

public class SimpleQueryCallback implements QueryCallback
{
	private SElement resultElement;

	@Override
	public void callback(SElement response)
	{
		resultElement = response;
	}
	
	public SElement getResultElement()
	{
		return resultElement;
	}
}
