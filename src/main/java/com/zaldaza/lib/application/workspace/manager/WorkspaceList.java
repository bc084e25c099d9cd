/*
 * ArrayList of workspaces with lookups by name and by the file behind a workspace's document, a
 * close-all step used when quitting, and generation of unique workspace names. Lookups scan in
 * list order and return the first match, or null for a null argument or no match.
 */
package com.zaldaza.lib.application.workspace.manager;

import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.FJFileRef;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class WorkspaceList<T extends SWorkspace> extends ArrayList<T> {
	
	public T first() {
		if (size()<1) return null;
		return get(0);
	}
	
	public T find(String name) {
		if (name==null) return null;
		for (T wkSpace : this)
			if (name.equals(wkSpace.getName()))
				return wkSpace;
		return null;		
	}
	
	// return the workspace that contains a file's contents
	public T findOpenWorkspace(FJFileRef fileName) {
		if (fileName==null) return null;
		for (T wkSpace : this)
			if (fileName.equals(
					wkSpace.getDoc().getFileRef()))
				return wkSpace;
		return null;		
	}
	
	///////////////////////////////////////////////////////////////////////
	// end all server sessions, then close the workspaces one by one;
	// if any close is refused, the quit is cancelled.
	///////////////////////////////////////////////////////////////////////
	public boolean closeAll() {
		// Every workspace's server sessions are ended before any workspace is closed. The loop
		// then keeps closing the first entry, so each successful close must remove that workspace
		// from this list or the loop would not end.
		for(T ws : this)
			ws.endServerSessions();
		while(this.size()>0)
			if (!first().close(false)) {
				System.out.println("Quit command was cancelled or not all workspaces were closed during quit.");
				SApplication.getInstance().unquit();
				return false;
			}
		return true;
	}
	
	public String getDefaultWSName(T myWorkspace) {
		String defaultWSName = StringUtil.getDateFileName();
		return uniqueWSName(defaultWSName,myWorkspace);
	}

	/**
	 * Returns the name unchanged when it is free or already belongs to myWorkspace; otherwise
	 * numeric suffixes are tried from 1 upward. If "X" and "X-1" belong to other workspaces, the
	 * result is "X-2".
	 */
	public String uniqueWSName(String defaultWSName, T myWorkspace) {
		T f = find(defaultWSName);
		if (f==null) return defaultWSName;
		if (find(defaultWSName)==myWorkspace) return defaultWSName;
		int index = 1;
		while (true) {
			String uniqueNm = defaultWSName + '-' + index;
			f = find(uniqueNm);
			if (f==null || find(uniqueNm) == myWorkspace) return uniqueNm;
			index++;
		}
	}

}
