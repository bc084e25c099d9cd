/*
 * Swing tree node for one remote file or folder, described by an SElement. Its children are
 * fetched from the server only when getChildCount is first called. isLeaf reads the element's
 * folder flag, so a folder stays expandable even when its listing comes back empty. toString turns
 * the element's path attribute into a short display name.
 */
package com.zaldaza.fensaza.application.flowdx.view;

import com.zaldaza.lib.application.engine.FensaZaServerClientInterface;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

public class FJRemoteFileNode extends DefaultMutableTreeNode {

    private FensaZaServerClientInterface fExecuter;
    private SElement fElement;
    /**
     * Set before the server is queried, so each node asks for its listing at most once, even when
     * the request returns null.
     */
    private boolean fAreChildrenDefined = false;

    public FJRemoteFileNode(FensaZaServerClientInterface executer, SElement e) {
        fExecuter = executer;
        fElement = e;
    }

    @Override
    public boolean isLeaf() {
        return !fElement.getBool("folder");
    }

    @Override
    public int getChildCount() {
        if (!fAreChildrenDefined) {
            defineChildNodes();
        }

        return super.getChildCount();
    }

    /**
     * @return the path for this remote file
     */
    public String getRemoteFilePath() {
        return (fElement.getString("path"));
    }


    private void defineChildNodes() {
        fAreChildrenDefined = true;

        String path = fElement.getString("path");
        path = UriUtil.stripFJRemoteRef(path);

        SElement list = fExecuter.getRemoteFiles(path, null);

        // A failed listing leaves this folder with no children, and it is not retried.
        if (list == null) {
            return;
        }

        SElement fileLister = list.getChild("ServerFiles");
        List<SElement> fieldChildren = fileLister.getChildren("File");

        for (SElement field : fieldChildren) {
            FJRemoteFileNode file = new FJRemoteFileNode(fExecuter, field);

            // ignore dot files
            String node = file.toString();
            if (node.startsWith(".")) {
                continue;
            }

            add(file);
        }
    }

    @Override
    public String toString() {
        String s = UriUtil.decode(UriUtil.stripFJRemoteRef(fElement.getString("path")));
        // Treats _~_ as a path separator, so a_~_b_~_c displays as c.
        s = s.replaceAll("_~_", "/");
        int i = s.lastIndexOf("/");

        // With i > 0, a name that has only a leading slash, such as /x, is kept whole.
        if (i > 0) {
            s = s.substring(i + 1);
        }

        // A path that decodes to nothing is shown as Root Folder.
        if (s.isEmpty()) {
            s = "Root Folder";
        }

        return s;
    }
}
