/*
 * An HttpEngine backed by a ServletFJSession. ping, isPinged and serverPing report success without
 * contacting anything. terminate, performInitialQuery and submitQuery do nothing, so a submitted
 * Query keeps a null response.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.fensaza.engine.net.ServletFJSession;

import java.io.IOException;

public class ServerCLHttpEngine extends HttpEngine
{

	public ServerCLHttpEngine(HttpEngineInfo id)
	{
		super(id);
		
		fSession = new ServletFJSession();
	}
	
	@Override
	public boolean isPinged()
	{
		return true;
	}

	@Override
	public boolean ping()
	{
		return true;
	}

	@Override
	public void serverPing() throws IOException {
		return;
	}

	@Override

	public void terminate()
	{
	}

	@Override
	public void submitQuery(Query theQuery)
	{
		// intentionally does nothing; no response is set on the query.
	}

	@Override
	public void performInitialQuery()
	{

	}
}
