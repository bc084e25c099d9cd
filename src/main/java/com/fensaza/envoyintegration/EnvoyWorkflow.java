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
     * With filterOutDuplicates false, only the newest of the files of one name is kept.
     */
    public void addFile(EnvoyFile child, boolean filterOutDuplicates) {
        addFile(child, files, filterOutDuplicates);
    }

    /**
     * Any type other than "folder" or "file" is silently dropped, and a mismatched class throws
     * ClassCastException.
     */
    public void addChild(AbstractEnvoyObject child, boolean filterOutDuplicates) {
        switch (child.getType()) {
            case "folder":
                addFolder((EnvoyFolder)child);
                break;
            case "file":
                addFile((EnvoyFile)child, filterOutDuplicates);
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
     * The study or the project holding the workflow, or null.
     */
    public AbstractEnvoyObject getParent() {
        return parent;
    }

    /**
     * The project holding the workflow, directly or through a study; null if there is none.
     */
    public EnvoyProject getParentProject() {
        AbstractEnvoyObject p = parent instanceof EnvoyStudy ? parent.getParent() : parent;
        return p instanceof EnvoyProject ? (EnvoyProject) p : null;
    }

}
