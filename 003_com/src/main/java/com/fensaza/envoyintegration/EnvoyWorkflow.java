package com.fensaza.envoyintegration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Lowest container in the tree; it holds only folders and files.
 */
public class EnvoyWorkflow extends AbstractEnvoyObject {

    List<EnvoyFolder> folders = new ArrayList<EnvoyFolder>();
    List<EnvoyFile> files = new ArrayList<EnvoyFile>();


    public EnvoyWorkflow(JSONObject object, String groupId, String taskspaceId) {
        super(object, groupId, taskspaceId);
    }

    public void addFolder(EnvoyFolder child) {
        folders.add(child);
    }

    public void addFile(EnvoyFile child) {
        files.add(child);
    }

    /**
     * Any type other than "folder" or "file" is silently dropped, and a mismatched class throws
     * ClassCastException.
     */
    public void addChild(AbstractEnvoyObject child) {
        switch (child.getType()) {
            case "folder":
                addFolder((EnvoyFolder)child);
                break;
            case "file":
                addFile((EnvoyFile)child);
                break;
        }
    }

    public List<AbstractEnvoyObject> getAllFilesAndFolders() {
        return getFilesAndFolders();
    }

    public List<EnvoyFile> getFiles() {
        return files;
    }

    public List<EnvoyFolder> getFolders() {
        return folders;
    }

    /**
     * The parent must be an EnvoyStudy or null, otherwise this throws ClassCastException.
     */
    public EnvoyStudy getParent() {
        return (EnvoyStudy)parent;
    }

}
