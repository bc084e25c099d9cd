/*
 * Models a study node holding workflows, folders and files, with addChild routing children by type
 * string and ignoring any other type. Files added through addChild go through the inherited
 * duplicate-aware addFile, while the one-argument addFile simply appends.
 */
package com.fensaza.envoyintegration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EnvoyStudy extends AbstractEnvoyObject {
    List<EnvoyWorkflow> workflows = new ArrayList<EnvoyWorkflow>();
    List<EnvoyFolder> folders = new ArrayList<EnvoyFolder>();
    List<EnvoyFile> files = new ArrayList<EnvoyFile>();


    public EnvoyStudy(JSONObject object, String groupId, String taskspaceId) {
        super(object, groupId, taskspaceId);
    }

    public void addChild(AbstractEnvoyObject child, boolean filterOutDuplicates) {
        switch (child.getType()){
            case "workflow":
                addWorkflow((EnvoyWorkflow)child);
                break;
            case "folder":
                addFolder((EnvoyFolder)child);
                break;
            case "file" :
                addFile((EnvoyFile)child, files, filterOutDuplicates);
                break;
        }


    }

    public void addWorkflow(EnvoyWorkflow child){
        workflows.add(child);
    }

    public void addFolder(EnvoyFolder child){
        folders.add(child);
    }

    public void addFile(EnvoyFile child){
        files.add(child);
    }

    /**
     * Own entries come first, then each workflow's in list order; a study with two workflows
     * yields its own, then the first's, then the second's.
     */
    public List<AbstractEnvoyObject> getAllFilesAndFolders() {
        List<AbstractEnvoyObject> allFilesAndFolders = new ArrayList<>();
        allFilesAndFolders.addAll(getFilesAndFolders());
        for (EnvoyWorkflow workflow : workflows) {
            List<AbstractEnvoyObject> workflowFilesAndFolders = workflow.getAllFilesAndFolders();
            allFilesAndFolders.addAll(workflowFilesAndFolders);
        }
        return allFilesAndFolders;
    }

    /**
     * Returns the live list, so additions show up in later project flattenings, which copy from
     * it.
     */
    public List<EnvoyWorkflow> getWorkflows() {
        return workflows;
    }


    public List<EnvoyFile> getFiles() {
        return files;
    }

    public List<EnvoyFolder> getFolders(){
        return folders;
    }

    /**
     * The cast throws if the parent is not an EnvoyProject.
     */
    public EnvoyProject getParent() {
        return (EnvoyProject)parent;
    }

    /**
     * A null or empty ID gives null; otherwise this returns the first workflow with an equal ID,
     * or null if none matches.
     */
    public EnvoyWorkflow getWorkflowWithId(String id){
        if (id == null || id.isEmpty()){
            return null;
        }
        for (EnvoyWorkflow workflow : workflows) {
            if (id.equals(workflow.getId())) {
                return workflow;
            }
        }
        return null;
    }

}
