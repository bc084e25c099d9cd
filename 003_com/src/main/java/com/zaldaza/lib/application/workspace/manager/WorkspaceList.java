/*
 * Holds the open workspaces in a list and looks one up by name or by its document's file,
 * returning the first match or null. closeAll ends every server session before closing workspaces
 * one at a time, and uniqueWSName builds names that no other workspace in the list holds.
 */
package com.zaldaza.lib.application.workspace.manager;

import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.FJFileRef;

import java.util.ArrayList;
import java.util.Iterator;

public class WorkspaceList extends ArrayList<SWorkspace>
{

	/**
	 * the first workspace
	 */
	public SWorkspace first()
	{
		if (size() < 1)
		{
			return null;
		}
		return get(0);
	}

	/**
	 * find the workspace with the given name.
	 */
	public SWorkspace find(String inID)
	{
		if (inID == null)
		{
			return null;
		}
		Iterator<SWorkspace> it = iterator();
		while (it.hasNext())
		{
			SWorkspace wsm = it.next();
			String wsID = wsm.getName();
			// Comparing with inID as the receiver means a workspace whose name is null never
			// matches.
			if (inID.equals(wsID))
			{
				return wsm;
			}
		}

		return null;
	}

	/*Find the open workspace whose document uses the given file*/
	public SWorkspace findOpenWorkspace(FJFileRef searchFile)
	{
		if (searchFile == null)
		{
			return null;
		}

		Iterator<SWorkspace> it = iterator();
		while (it.hasNext())
		{
			SWorkspace wsm = it.next();
			FJFileRef locFile = wsm.getDoc().getFileRef();
			if (searchFile.equals(locFile))
			{
				return wsm;
			}
		}

		return null;
	}

	/*closing all workspace associated (happen when program quits)*/
	public boolean closeAll() throws Exception
	{
		for (SWorkspace wsm : this)
		{
			wsm.endServerSessions();
		}
		// Always closes element 0, so this relies on a successful close removing the workspace
		// from this list; the first refused close stops the loop and leaves the rest open.
		while (this.size() > 0)
		{
			if (!get(0).close(false))
			{
				System.out.println("Quit command was cancelled or not all workspaces were closed during quit.");
				return false;
			}
		}
		return true;
	}

	public String getDefaultWSName(SWorkspace forWS)
	{
		return uniqueWSName(StringUtil.getDateFileName(), forWS);
	}

	/*Ensure no duplicate workspace*/
	public String uniqueWSName(String proposed, SWorkspace forWS)
	{
		if (find(proposed) == null)
		{
			return proposed;
		}
		// A name that forWS itself already holds is kept, so it gets no suffix.
		if (find(proposed) == forWS)
		{
			return proposed;
		}

		int i = 1;
		while (true)
		{
			// Suffixes count up from 1: if "report" and "report-1" belong to other workspaces,
			// "report-2" is returned.
			String curTry = proposed + '-' + i;
			if (find(curTry) == null)
			{
				return curTry;
			}
			if (find(curTry) == forWS)
			{
				return curTry;
			}
			++i;
		}
	}

}
