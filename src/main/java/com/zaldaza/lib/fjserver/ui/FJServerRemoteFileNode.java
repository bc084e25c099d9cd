/*
 * Wraps one server file or folder entry as a Swing tree node whose children are fetched lazily.
 * The first getChildCount call runs defineChildNodes, which asks the browser for that folder's
 * listing and adds a child node for each File entry, passing down the same browser and leaf flag.
 * isLeaf and getAllowsChildren read the entry's folder flags, and toString turns its path into the
 * tree label.
 */
package com.zaldaza.lib.fjserver.ui;

import com.zaldaza.lib.application.engine.FensaZaServerFileBrowserInterface;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjserver.model.FJServerBrowserInterface;
import com.zaldaza.lib.xml.SElement;

import java.util.Iterator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

public class FJServerRemoteFileNode extends DefaultMutableTreeNode {

	private FensaZaServerFileBrowserInterface fBrowser;
	private SElement fElement;
	private boolean fAreChildrenDefined = false;
	private boolean fShowLeafFiles = true;
	
	public FJServerRemoteFileNode(FensaZaServerFileBrowserInterface browser, SElement element, boolean showLeafFiles)
	{
		fBrowser = browser;
		fElement = element;
		fShowLeafFiles = showLeafFiles;
		
	}
	
	public boolean isLeaf()
	{
		return !fElement.getBool("folder");
	}

	public int getChildCount() 
	{
		if (!fAreChildrenDefined) defineChildNodes();
		return super.getChildCount();
	}
	
	public String getRemoteFilePath()
	{
		return fElement.getString("path");
	}
	
	private void defineChildNodes()
	{
		// The flag is set before the remote call, so a null or empty listing is not requested
		// again; later calls just count what was added.
		fAreChildrenDefined = true;
		String folder = fElement.getString("path");
		folder = UriUtil.stripHttpsOrHttpOrFJRef (folder);
		folder = com.zaldaza.lib.file.uri.UriUtil.decode(folder);

		SElement workspaces = fBrowser.getRemoteFiles(folder, null);
		if (workspaces == null) return;
		
		SElement serverFiles = workspaces.getChild("ServerFiles");
		if (serverFiles == null) return;
		
		List<SElement> files = serverFiles.getChildren("File");
		for (Iterator iterator = files.iterator(); iterator.hasNext();) {
			SElement subElement = (SElement) iterator.next();

			FJServerRemoteFileNode node = new FJServerRemoteFileNode (fBrowser, subElement, fShowLeafFiles);
			// Children are filtered only after they are built, because both tests need the node:
			// leaves are dropped when leaf files are hidden, and labels starting with a dot are
			// skipped.
			if (!fShowLeafFiles && node.isLeaf()) continue;
			
			String name = node.toString();
			if (name.startsWith(".")) continue;
			add (node);
		}
	}

	public boolean getAllowsChildren() {
		boolean isFolder = fElement.getBool("folder");
		if (!isFolder) return false;
		// 1 is passed as the fallback for numSubfolders; a folder allows children only when the
		// count is above zero.
		int count = fElement.getInt("numSubfolders", 1);
		return count > 0;
	}
	
	public String toString() {
        String path = fElement.getString("path");
        path = UriUtil.stripHttpsOrHttpOrFJRef(path);
        path = com.zaldaza.lib.file.uri.UriUtil.decode(path);
        // Example: a decoded path "a_~_b" becomes "a/b" and is labelled "b"; a path like "/x",
        // whose only slash is at index 0, is kept whole, and an empty path shows the root folder
        // name.
        path = path.replaceAll("_~_", "/");
        int lastSlashPos = path.lastIndexOf("/");
        if (lastSlashPos > 0) {
            path = path.substring(lastSlashPos+1);
        }
        if (path.isEmpty()) {
            path = FJServerBrowserInterface.gRootFolder.lookup();
        }
        return path;
	}
}
