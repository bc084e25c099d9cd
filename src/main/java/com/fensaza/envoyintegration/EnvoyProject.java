/*
 * Models a project node holding studies, workflows, folders and files, with addChild routing each
 * child to a list by its type string. Workflows can enter only through addWorkflow, since addChild
 * has no case for them, and any other unmatched type is ignored silently. The flattening getters
 * build new lists from the project's own entries followed by each study's.
 */
package com.fensaza.envoyintegration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EnvoyProject extends AbstractEnvoyObject {
    List<EnvoyStudy> studies = new ArrayList<EnvoyStudy>();
    List<EnvoyWorkflow> workflows = new ArrayList<EnvoyWorkflow>();
    List<EnvoyFolder> folders = new ArrayList<EnvoyFolder>();
    List<EnvoyFile> files = new ArrayList<EnvoyFile>();


    public EnvoyProject (JSONObject object, String groupId, String taskspaceId) {
        super(object, groupId, taskspaceId);
    }



    /**
     * The casts follow the type string, so a child whose getType does not match its class fails
     * with a ClassCastException.
     */
    public void addChild(AbstractEnvoyObject child, boolean filterOutDuplicates) {
        switch (child.getType()) {
            case "study" :
                addStudy((EnvoyStudy)child);
                break;
            case "folder" :
                addFolder((EnvoyFolder)child);
                break;
            case "file" :
                addFile((EnvoyFile)child, filterOutDuplicates);
                break;
        }
    }

    public void addStudy(EnvoyStudy child) {
        studies.add(child);
    }

    public void addFolder(EnvoyFolder child) {
        folders.add(child);
    }

    /**
     * Appends with no duplicate check, unlike the two-argument form.
     */
    public void addFile(EnvoyFile child) {
        files.add(child);
    }

    /**
     * With filterOutDuplicates false, only the newest of the files of one name is kept.
     */
    public void addFile(EnvoyFile child, boolean filterOutDuplicates) {
        addFile(child, files, filterOutDuplicates);
    }

    public void addWorkflow(EnvoyWorkflow child) {
        workflows.add(child);
    }

    public List<EnvoyStudy> getStudies() {
           return studies;
    }

    /**
     * Flattens the project's own workflows and then those of every study, in study order, into a
     * new list each call.
     */
    public List<EnvoyWorkflow> getWorkflows() {
        List<EnvoyWorkflow> allWorkflows = new ArrayList<>(workflows);
        for (EnvoyStudy study : studies) {
            List<EnvoyWorkflow> workflows = study.getWorkflows();
            allWorkflows.addAll(workflows);
        }
        return allWorkflows;
    }


    public List<EnvoyFolder> getFolders() {
        return folders;
    }

    public List<EnvoyFile> getFiles() {
        return files;
    }

    /**
     * Workflow files and folders are reached only through studies; workflows held directly by the
     * project contribute nothing here.
     */
    public List<AbstractEnvoyObject> getAllFilesAndFolders() {
        List<AbstractEnvoyObject> allFilesAndFolders = new ArrayList<>();
        allFilesAndFolders.addAll(getFilesAndFolders());
        for (EnvoyStudy study : studies) {
            List<AbstractEnvoyObject> studyFilesAndFolders = study.getAllFilesAndFolders();
            allFilesAndFolders.addAll(studyFilesAndFolders);
        }
        return allFilesAndFolders;
    }

    /**
     * The cast throws if the parent was set to something other than an EnvoyGroup.
     */
    public EnvoyGroup getParent() {
        return (EnvoyGroup)parent;
    }

    /**
     * Follows the same rules as the group's project search: a null or empty ID gives null, and the
     * first equal ID wins.
     */
    public EnvoyStudy getStudyWithId(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (EnvoyStudy study :
                studies) {
            if (id.equals(study.getId())){
                return study;
            }
        }
        return null;
    }

}
