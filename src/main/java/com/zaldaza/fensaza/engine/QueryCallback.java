package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.xml.SElement;

/**
 * does something with a response from a query.
 * 
 */
public interface QueryCallback
{
	public void callback(SElement response);
}
