/*
 * Builds a "folder" request with one Command that lists server folders when parentsOnly, otherwise
 * files, adding the folder handle only when it is non-empty.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.lib.xml.SElement;

public class ServerRequest extends EngineRequestElement
{
	public ServerRequest(boolean parentsOnly, String parentHandle)
	{
		super("folder");

		SElement cmd = new SElement("Command");
		cmd.setString("action", parentsOnly ? "getServerFolders" : "getServerFiles");
		if (!parentsOnly && parentHandle != null && !parentHandle.isEmpty())
			cmd.setString("folder", parentHandle);
		this.addContent(cmd);
	}
}
