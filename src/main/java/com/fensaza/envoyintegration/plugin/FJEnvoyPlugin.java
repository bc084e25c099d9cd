package com.fensaza.envoyintegration.plugin;

import com.fensaza.cloudintegration.AuthML;
import com.fensaza.envoyintegration.AbstractEnvoyObject;
import com.fensaza.envoyintegration.BDRCOrganization;
import com.fensaza.envoyintegration.EnvoyException;
import com.fensaza.envoyintegration.EnvoyFile;
import com.fensaza.envoyintegration.EnvoyFolder;
import com.fensaza.envoyintegration.EnvoyProject;
import com.fensaza.envoyintegration.EnvoyUtil;
import com.fensaza.envoyintegration.EnvoyWorkflow;
import com.fensaza.envoyintegration.browser.FEBState;
import com.fensaza.envoyintegration.comms.BDRCResponse;
import com.fensaza.envoyintegration.comms.EnvoyAPI;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.application.workspace.manager.WSSampleMgr;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.ImportedParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.core.FJEnvoyPluginInterface;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.util.FJProgress;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/** A plugin for supporting the saving of this workspace
 * to Envoy as well as saving referenced fcs files to
 * Envoy and rereferencing the local files to those 
 * uploaded to envoy.
 */
public class FJEnvoyPlugin implements FJEnvoyPluginInterface {

    private Workspace workspace;
    private SElement element;

    /** Create a plugin from an element and a workspace.
     * 
     * @param element the element containing the DB info
     * @param workspace the workspace
     */
    public FJEnvoyPlugin(SElement element, SWorkspace workspace) {
        this.workspace = (Workspace) workspace;
        // The element may be this plugin's own node or a parent holding it; in the second case the
        // child is looked up by class name and may be null.
        if (element.getName().equals(getName())) {
            this.element = element;
        } else {
            this.element = element.findAnyChildWithName(getName());
        }
    }

    /** access the element
     * @param e the new element
     */
    public void setElement(SElement e) {
        element = e;
    }

    /** The name of the plugin for xml storage.
     * @return the name
     */
    private String getName() {
        return getClass().getSimpleName();
    }

    /** The base url of the database.
     * @return the url
     */
    public String getServerUrl() {
        return EnvoyUtil.getBDRCBaseURL();
    }

    /**  get the information associated with this plugin for saving
     * @return the element
     */
    public SElement getElement() {
        SElement ret = new SElement(getName());
        ret.setString("uri", getServerUrl());
        ret.setString("name", "FJEnvoyPlugin");
        // Saves a copy, so later changes to the live element do not reach the returned tree.
        ret.addContent(new SElement(element));
        return ret;
    }

    /** Informs the plugin that a workspace was opened and updates
     * the workspace's plugin folder.
     * @param wsElement the element for this plugin
     * @return true if this workspace uses this plugin
     */
    public boolean openWorkspace(SElement wsElement) {

        try {
            String pluginFolder = wsElement.getString("pluginFolder");
            File file = new File(pluginFolder);
            // When the stored plugin folder no longer exists, the workspace is unpacked again and
            // the new path is stored back into the element.
            if (!file.exists()) {
                // unpack
                file = EnvoyUtil.getInstance().getUnpackFolder(null, workspace);
            }
            workspace.setPluginFolder(file.getAbsolutePath());
            wsElement.setString("pluginFolder", file.getAbsolutePath());
        } catch (EnvoyException e) {
            e.printStackTrace();
        }

        SElement pluginElem = wsElement.findAnyChildWithName(getName());
        return pluginElem != null;
    }

    /**Get the current active workspace envoy file reference.
     * @param wsElem the workspace element
     * @return the envoy file
     */
    private EnvoyFile getWorkspaceEnvoyFile(SElement wsElem) {

        SElement child = wsElem.getChild("EnvoyFile");
        if (child == null) {
            return null;
        }

        EnvoyFile ref = new EnvoyFile();
        ref.setElement(child);

        BDRCOrganization org;
        if (FEBState.getInstance().getOrganizations().isEmpty()) {
            FEBState.getInstance().fetchUserOrganizations();
        }
        // the org might not be in the list, so update it
        new EnvoyAPI().updateOrganization(ref.getTaskspaceId());

        org = FEBState.getInstance().findOrganization(ref.getTaskspaceId());
        if (org != null && ref.getId() != null && !ref.getId().isEmpty()) {
            // updating the workspace parent lets the ref be found in the org;
            // the found file replaces the ref only if it has the same name

            boolean display = AuthML.displayDuplicateFiles;

            try {

                // Forcing displayDuplicateFiles on lets lookups see every file that shares a name;
                // the finally block restores the previous value even if an update call throws.
                AuthML.displayDuplicateFiles = true;

                EnvoyProject proj = org.findProjectWithId(ref.getParentId());
                AbstractEnvoyObject parent = null;

                if (proj != null) {
                    new EnvoyAPI().updateProject(org, ref.getParentId(), true);
                    parent = proj;
                } else {
                    EnvoyWorkflow workflow = org.findWorkflowWithId(ref.getParentId());
                    if (workflow != null) {
                        new EnvoyAPI().updateWorkflow(org, ref.getParentId(), true);
                        parent = workflow;
                    }
                }

                EnvoyFile newRef = parent == null ? null : org.findFileWithId(parent, ref.getId());
                if (newRef != null) {

                    // A file found by id replaces the stored ref only when the names match; on a
                    // mismatch the stored ref, with its own name, is kept.
                    if (newRef.getName().equals(ref.getName())) {
                        ref = newRef;
                    }

                }
            } finally {
                AuthML.displayDuplicateFiles = display;
            }
        }
        return ref;
    }

    /** Find an EnvoyFile with a specific name.
     * @param org the organization to look through
     * @param taskSpaceID the specified taskSpaceID
     * @param groupID the specified parent project
     * @param parentName the path containing the parent's name
     * @param filename the filename
     * @return the found envoy file, null if not found
     */
    private EnvoyFile findEnvoyFileWithName(BDRCOrganization org, String taskSpaceID, String groupID, String parentName, String filename) {
        if (org == null) {
            return null;
        }
        EnvoyFile ret;
        for (EnvoyProject env : org.getProjects()) {
            if (env.isDeleted()) {
                continue;
            }
            List<AbstractEnvoyObject> items = env.getAllFilesAndFolders();
            for (AbstractEnvoyObject o : items) {
                ret = findEnvoyFileWithName(o, taskSpaceID, groupID, parentName, filename);
                if (ret != null) {
                    return ret;
                }
            }
        }
        for (EnvoyWorkflow env : org.getWorkflows()) {
            if (env.isDeleted()) {
                continue;
            }
            List<AbstractEnvoyObject> items = env.getAllFilesAndFolders();
            for (AbstractEnvoyObject o : items) {
                ret = findEnvoyFileWithName(o, taskSpaceID, groupID, parentName, filename);
                if (ret != null) {
                    return ret;
                }
            }
        }

        return null;
    }

    /** performs a recursive search for a file with the same filename and within the same taskspace.
     *
     * @param envoyObj object to search.
     * @param taskSpaceID the task space ID
     * @param filename filename to search for.
     * @param groupID the specified parent project
     * @param parentName the path containing the parent's name
     * @return the found envoy file, null if not found
     */
    private EnvoyFile findEnvoyFileWithName(AbstractEnvoyObject envoyObj, String taskSpaceID, String groupID, String parentName, String filename) {
        
        if (envoyObj == null || envoyObj.isDeleted()) {
            return null;
        }
        if (envoyObj instanceof EnvoyFile) {
            EnvoyFile ef = (EnvoyFile) envoyObj;
            boolean sameName = false;
            if (!ef.getTaskspaceId().equals(taskSpaceID)) {
                return null;
            } else {
                String enc = UriUtil.encode(filename);
                String dec = UriUtil.decode(ef.getName());
                sameName = ef.getName().equals(filename) || ef.getName().equals(enc)
                        || dec.equals(filename);
                if (!sameName) {
                    return null;
                }
            }

            if (groupID == null) {
                return ef;
            } else if (groupID.equals(ef.getParentId())) {
                return ef;
             } else if (parentName != null && !parentName.isEmpty() && ef.getParent() != null) {
                if (parentName.endsWith(ef.getParent().getName())) {
                    return ef;
                }
            }
          
        } else if (envoyObj instanceof EnvoyFolder) {
            List<AbstractEnvoyObject> items = envoyObj.getAllFilesAndFolders();
            for (AbstractEnvoyObject item : items) {
                EnvoyFile ret = findEnvoyFileWithName(item, taskSpaceID, groupID, parentName, filename);
                if (ret != null) {
                    return ret;
                }
            }
        }

        return null;
    }

    /** Save the workspace to envoy.
     * @param wsElement the root element
     */
    public void save(SElement wsElement) {
        // While the application quits, the save runs on the calling thread so it completes before
        // exit; otherwise it runs on the workspace task executor.
        save(wsElement, !ApplicationInfo.getApplication().isQuitting());
    }

    /**
     * This method does the work for save(), either on a background thread or on the calling thread.
     * @param wsElement The Workspace SElement to be saved
     * @param async Specifies whether the SElement should be saved on a background thread, or right now.
     */
    private void save(SElement wsElement, boolean async) {
        if (async) {
            final SElement wsElementF = wsElement;
            Runnable runInBackground = new Runnable() {
                @Override
                public void run() {
                    doSave(wsElementF);
                }
            };

            WSTaskExecutor.execute(runInBackground);
        } else {
            doSave(wsElement);
        }
    }

    /** Updates the java model's parent project or workflow for the current workspace
     * in the case where it changes location on the server side.
     * @param parentId the new parent's id
     * @param type the parent is a workflow or project
     * @param taskSpaceID the taskspace id of the envoy file reference
     */
    private void updateWorkspaceParentProjectOrWorkflow(String parentId, String type, String taskSpaceID) {
        BDRCOrganization org = FEBState.getInstance().findOrganization(taskSpaceID);
        if ("project".equals(type)) {
            new EnvoyAPI().updateProject(org, parentId, true);
        } else if ("workflow".equals(type)) {
            new EnvoyAPI().updateWorkflow(org, parentId, true);
        }
    }
    
    private void doSave(SElement wsElementF) {
        
        // make sure the access token is current before talking to the server
        EnvoyUtil.getInstance().authenticateEnvoy();
        
        SElement child = wsElementF.getChild("Servers");
        SElement pluginEle = child == null ? null : child.findAnyChildWithName(getName());
        if (pluginEle == null) {
            return;
        }
        SElement envoyFileElement = pluginEle.getChild("EnvoyFile");

        EnvoyFile wsEnvoyFile = getWorkspaceEnvoyFile(pluginEle);

        if (wsEnvoyFile == null) {
            return;
        }

        AbstractEnvoyObject envoyObj = new EnvoyAPI().findParentProjectOrWorkflow(wsEnvoyFile);
        // A workspace that has an id but no findable parent cannot be saved in place, so the save
        // stops with a notice; a workspace without an id goes on.
        if (wsEnvoyFile.getId() != null && !wsEnvoyFile.getId().isEmpty()
                && envoyObj == null) {
            SDialogs.notify("Failed to save " + wsEnvoyFile.getName() + " because no parent project or workflow was found.");
            return;
        } else if (envoyObj != null) {
            //update parent reference and taskspaceId in the model
            //in case it has changed.
            updateWorkspaceParentProjectOrWorkflow(envoyObj.getId(), envoyObj.getType(), envoyFileElement.getString("taskspaceId"));
        }

        EnvoyFile newerFile = new EnvoyAPI().checkForNewerWorkspaceWithSameName(wsEnvoyFile);
        // A newer copy with the same name needs the user's confirmation, because overwriting
        // leaves that copy reachable only by download from the website.
        if (newerFile != null) {
            String text = "A newer version of this workspace was saved by\n"
                    + " another user at ";
            String date = newerFile.getCreatedAt();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM/d/yyyy hh:mm a");
            try {
                // createdAt is expected in ISO-8601; if parsing fails the raw string is shown
                // instead of the formatted date.
                Date mCreatedAtDate = Date.from(Instant.parse(newerFile.getCreatedAt()));
                date = simpleDateFormat.format(mCreatedAtDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

             text += date + ".\n";
            text += "Saving this workspace with the same name will \n"
                    + "make that version available only by download \n"
                    + "through the website.\n";
            text += "Would you like to continue?";

            if (!SDialogs.confirm(new DictKey(text), false)) {
                return;
            }
        }

        String filesUploadPath = null;

        if (envoyFileElement != null) {
            if (!envoyFileElement.hasAttribute("envoyPath")) {
                AbstractEnvoyObject x = wsEnvoyFile.getParent();
                filesUploadPath = "";
                // Builds the folder path from the nearest folder up to the first non-folder
                // parent, e.g. folders a then b give "a/b/", trimmed to "a/b".
                while (x != null && "folder".equals(x.getType())) {
                    filesUploadPath = x.getName() + "/" + filesUploadPath;
                    x = x.getParent();
                }
                if (filesUploadPath.endsWith("/")) {
                    filesUploadPath = filesUploadPath.substring(0, filesUploadPath.length() - 1);
                }
            } else {
                filesUploadPath = envoyFileElement.getString("envoyPath");
            }

            /* Before saving the analysis, Update Envoy URIs to ACS path */
            if (envoyFileElement.getBool("convertACS")) {
                String pluginFolder = wsElementF.getString("pluginFolder");
                Map<String, String> uriMap = makeMap(element.getChild("References"), pluginFolder);
                try {
                    updateACSReferencesToEnvoy(wsElementF, uriMap);

                } catch (EnvoyException e) {
                    e.printStackTrace();
                }
            }
        }

        final String uploadPath = filesUploadPath;

        Map<String, String> uriMap = makeMap(element.getChild("References"));
        final List<EnvoyFileXMLReference> filesToUpload = new ArrayList<>();

        try {
            // Rewrites workspace references to envoy refs and collects every file not yet in the
            // map; this must run before the save lambda, which uploads filesToUpload first and the
            // workspace file last.
            updateUriReferencesToEnvoy(wsElementF, uriMap, filesToUpload, uploadPath);
        } catch (EnvoyException e1) {
            e1.printStackTrace();
        }

        FJProgress progress = null;
        // The extra 1 counts the workspace file itself, so total > 2 means at least two referenced
        // files besides the workspace.
        int total = filesToUpload.size() + 1;
        // only show a progress bar when more than one file is uploaded
        if (total > 2) {
            progress = new FJProgress();
            progress.startProgress(workspace.getFrame(), new DictKey("Uploading to BD Research Cloud"), total);
        }
        // The lambda's returned string is the save result: "Success" only when every upload
        // succeeded; any failed upload returns early, so the XML model is left with its old id,
        // version and createdAt.
        FJApplication.saveWorkspace((doc, saveProgress) -> {
            try {
                doc.getWindow().setStatus("Uploading ...");

                if (wsEnvoyFile != null && !filesToUpload.isEmpty()) {
                    BDRCResponse response = uploadFiles(wsEnvoyFile, envoyObj, uploadPath, wsElementF, uriMap, filesToUpload, saveProgress);
                    if (!response.success) {
                        if (saveProgress != null) {
                            saveProgress.endProgress();
                            saveProgress = null;
                        }
                        // 403 gets its own message; other failures except a cancel offer to save
                        // as ACS.
                        if (response.responseCode == 403) {
                            SDialogs.notify("No permission to upload files to project or workflow");
                        } else if (response.responseCode != 720) {
                            promptToSaveToACS();
                        }
                        return "Failed to upload files";
                    }
                }
                // used only to fix file references before the save
                pluginEle.removeChild("References");
                wsElementF.removeAttribute("pluginFolder");
                wsElementF.removeAttribute("nonAutoSaveFileName");

                String wsEnvoyFileId = wsEnvoyFile.getId();

                String createdAt = "";

                BDRCResponse response;

                File wsFile = workspace.getDoc().getLocalFileRef();
                // The upload takes its name from the local file, so the workspace is written under
                // the envoy file's name when the two differ.
                if (!wsFile.getName().equals(wsEnvoyFile.getName())) {
                    wsFile = new File(wsFile.getParentFile(), wsEnvoyFile.getName());
                }
                new XMLUtil().write(wsElementF, wsFile);

                if (saveProgress != null) {
                    saveProgress.stepProgress();
                }

                String mode = "overwrite";
                String filename = wsFile.getName();
                if (uploadPath != null && !uploadPath.isEmpty()) {
                    filename = uploadPath + "/" + filename;
                }

                response = new EnvoyAPI().uploadFile(wsFile,
                        filename, mode, wsEnvoyFile.getGroupId(), wsEnvoyFile.getTaskspaceId(), wsEnvoyFile.getParentId());

                if (!response.success) {
                    if (saveProgress != null) {
                        saveProgress.endProgress();
                        saveProgress = null;
                    }
                    if (response.responseCode == 403) {
                        SDialogs.notify("No permission to upload FensaZa workspace to project or workflow");
                        return "No permission for upload";
                    } else if (response.responseCode == 400) {
                        SDialogs.notify("Could not upload file (cannot create folders under workflows)");
                        return "Bad request";
                    } else if (response.responseCode != 720) {
                        promptToSaveToACS();
                    }
                    return "Failed to upload workspace";
                }
                BDRCOrganization org = FEBState.getInstance().findOrganization(wsEnvoyFile.getTaskspaceId());

                EnvoyProject proj = org.findProjectWithId(wsEnvoyFile.getParentId());
                EnvoyWorkflow workflow = org.findWorkflowWithId(wsEnvoyFile.getParentId());
                AbstractEnvoyObject hasNewFile = null;

                if (workflow != null) {
                    new EnvoyAPI().updateWorkflow(org, wsEnvoyFile.getParentId(), true);
                    hasNewFile = org.findFileHolderAlongPath(org.findWorkflowWithId(wsEnvoyFile.getParentId()), uploadPath);

                } else if (proj != null) {
                    new EnvoyAPI().updateProject(org, wsEnvoyFile.getParentId(), true);
                    hasNewFile = org.findFileHolderAlongPath(org.findProjectWithId(wsEnvoyFile.getParentId()), uploadPath);
                }

                EnvoyFile newestFile = new EnvoyAPI().findNewestFileWithName(hasNewFile, wsEnvoyFile.getName());

                if (newestFile != null) {
                    wsEnvoyFileId = newestFile.getId();
                    createdAt = newestFile.getCreatedAt();
                } else {
                    // When the just uploaded file cannot be found again, the local clock stands in
                    // for the server's creation time so createdAt is never left empty.
                    createdAt = Instant.now().toString();
                }

                // update the model
                SElement elem = wsEnvoyFile.getElement();
                elem.setString("createdAt", createdAt);
                elem.setString("id", wsEnvoyFileId);
                wsEnvoyFile.setElement(elem);

                SElement elem2 = element.getChild("EnvoyFile");
                if (elem2 != null) {
                    // Without a newer server copy the stored version goes up by one; after the
                    // user confirmed overwriting a newer copy it becomes that copy's version plus
                    // one, e.g. local 3 and server 5 gives 6.
                    int newVersion = newerFile == null ? elem2.getInt("version") + 1 : newerFile.getVersion() + 1;
                    elem2.setInt("version", newVersion);
                    elem2.setString("createdAt", createdAt);
                    elem2.setString("id", wsEnvoyFileId);
                }

            } finally {

                if (saveProgress != null) {
                    saveProgress.endProgress();
                }
                doc.getWindow().setStatus("Upload complete", 4000);
            }

            return "Success";
        }, workspace, progress);

    }

    /** Asks the user if they would like to save as ACS.
     */
    private void promptToSaveToACS() {
        if (SDialogs.confirm(new DictKey("FensaZa was unable to upload files to\n" + "BD Research Cloud.\n\n" + "Would you like to save your analysis as an ACS file?"))) {
            workspace.getDoc().doSaveACS();
        }
    }

    /**
     * @param wsEnvoyFile Envoy reference for the workspace itself
     * @param wsParentEnvoyObj The parent project or workflow to which the workspace will be uploaded
     * @param wsUploadPath The path at which the workspace will be uploaded to the BDRC
     * @param wsElem SElement for the workspace
     * @param uriMap map from local files to envoy refs
     * @param filesToUpload The local files needing upload to the BDRC, incl. FCS, SCE, GatingML, etc.
     * @param progress the progress to step for each file, may be null
     * @return response from the envoy file upload command
     */
    private BDRCResponse uploadFiles(EnvoyFile wsEnvoyFile, AbstractEnvoyObject wsParentEnvoyObj, String wsUploadPath, SElement wsElem, Map<String, String> uriMap, List<EnvoyFileXMLReference> filesToUpload, FJProgress progress) {
        BDRCResponse response = new BDRCResponse(700, "");
        EnvoyUtil euInst = EnvoyUtil.getInstance();

        List<EnvoyFileXMLReference> filesToRemove = new ArrayList<>();
        for (EnvoyFileXMLReference f : filesToUpload) {
            File local = new File(f.localFilePath);
            // Missing local files are collected first, so the user can decide once for all of
            // them; declining gives code 710 and uploads nothing.
            if (!local.exists()) {
                filesToRemove.add(f);
            }
        }
        if (!filesToRemove.isEmpty()) {
            String question = "Some files to be uploaded are missing.\n"
                    + "Do you want to continue?\n";
            for (EnvoyFileXMLReference f : filesToRemove) {
                question += f.localFilePath + "\n";
            }
            if (!SDialogs.confirm(new DictKey(question), false)) {
                response.responseMsg = "Files to be uploaded are missing";
                response.responseCode = 710;
                return response;
            }
            filesToUpload.removeAll(filesToRemove);
            // Each dropped file still steps the progress once, keeping the step count equal to the
            // total set before the upload.
            for (EnvoyFileXMLReference f : filesToRemove) {
                if (progress != null) {
                    progress.stepProgress();
                }
            }
        }
        AbstractEnvoyObject parent = wsEnvoyFile.getParent();
        String wsParentPath = "";
        while (parent != null && "folder".equals(parent.getType())) {
            wsParentPath = parent.getName() + "/" + wsParentPath;
            parent = parent.getParent();
        }
        if (wsParentPath.endsWith("/")) {
            wsParentPath = wsParentPath.substring(0, wsParentPath.length() - 1);
        }
        File uploadFile;

        for (EnvoyFileXMLReference f : filesToUpload) {
            
            uploadFile = new File(f.localFilePath);
            
            if (!uploadFile.exists()) {
                System.out.println("FJEnvoyPlugin file to upload does not exist: "  + uploadFile.getAbsolutePath());
            }
            
            if (progress != null) {
                progress.stepProgress();
            }
            // Files go under the workspace's parent folder path unless their envoy path already
            // starts with it, which avoids doubling the prefix.
            String path = wsParentPath + "/" + f.envoyPath;
            // the envoy path may already start with the workspace's parent folder
            if (f.envoyPath.startsWith(wsParentPath)) {
                path = f.envoyPath;
            }

            String mode = "overwrite";
            String filename = uploadFile.getName();
            if (path != null && !path.isEmpty()) {
                filename = path + "/" + filename;
            }
            
            response = new EnvoyAPI().uploadFile(uploadFile,
                    filename, mode, wsEnvoyFile.getGroupId(), wsEnvoyFile.getTaskspaceId(), wsEnvoyFile.getParentId());

            if (!response.success) {
                return response;
            }

            /* returns to override the current upload operation status for the remaining files queued up. */
            if (progress != null && progress.progressIsCancelled()) {
                response.responseMsg = "Upload operation cancelled";
                response.responseCode = 720;
                return response;
            }

        }

        BDRCOrganization org = FEBState.getInstance().findOrganization(wsEnvoyFile.getTaskspaceId());

        String parentId = wsParentEnvoyObj == null ? wsEnvoyFile.getParentId() : wsParentEnvoyObj.getId();
        // Without a known parent object the parent is taken to be a project with the workspace's
        // stored parent id.
        String parentType = wsParentEnvoyObj == null ? "project" : wsParentEnvoyObj.getType();
        if (wsParentEnvoyObj == null) {
            System.out.println("\n********** FJEnvoyPlugin.uploadFiles did not call updateWorkspaceParentProjectOrWorkflow");
        } else {
            updateWorkspaceParentProjectOrWorkflow(parentId, parentType, wsEnvoyFile.getTaskspaceId());
        }

        //Record the local path and envoy ref of each uploaded file
        SElement referencesRoot = element.getChild("References");
        if (referencesRoot == null) {
            referencesRoot = new SElement("References");
            element.addContent(referencesRoot);
        }

        //Update references to the uploaded files in the XML
        for (EnvoyFileXMLReference f : filesToUpload) {
            File xmlFileRef = new File(f.localFilePath);
            // Uploaded files are found again by name, taskspace and parent, so the workspace XML
            // can store their envoy refs; files not found keep their local path.
            EnvoyFile ref = findEnvoyFileWithName(org, wsEnvoyFile.getTaskspaceId(), wsEnvoyFile.getParentId(), f.envoyPath, xmlFileRef.getName());
            if (ref != null) {
                String envoyRef = euInst.createEnvoyFileRefFromFile(ref);
                f.envoyRef = envoyRef;
                for (SElement e : f.elements) {
                    if (AuthML.outputResponsesToConsole) {
                        System.out.println("\nFJEnvoyPlugin.uploadFiles replacing " + f.attribName  
                                +  " original: " + e.getString(f.attribName) + " new: " + envoyRef);
                    }
               
                    e.setString(f.attribName, envoyRef);
                }

                SElement newReference = new SElement("Reference");
                newReference.setString("path", xmlFileRef.getAbsolutePath());
                newReference.setString("uri", envoyRef);
                referencesRoot.addContent(newReference);
            } else {
                if (AuthML.outputResponsesToConsole) {
                    System.out.println("\nFJEnvoyPlugin.uploadFiles did not findEnvoyFileWithName " + xmlFileRef.getName());
                }
            }
        }
        // The model's samples and imported parameters are updated only after all XML elements have
        // got their refs.
        updateWorkspaceEnvoyRefs(filesToUpload, wsElem);

        return response;
    }

    /**
     * Update the workspace envoy references. Samples and imported derived
     * parameters that use an uploaded file get the file's envoy reference,
     * and matching layout images get the file's envoy path.
     *
     * @param filesToUpload List of files that were uploaded to the BD Research
     * Cloud.
     * @param root the workspace element
     */
    private void updateWorkspaceEnvoyRefs(List<EnvoyFileXMLReference> filesToUpload, SElement root) {
        List<SElement> imageElems = getAllChildElementsNamed("Image", root.getChild("LayoutEditor"), new ArrayList<SElement>());

        WSSampleMgr sampleMgr = workspace.getSampleMgr();

        for (EnvoyFileXMLReference f : filesToUpload) {

            try {

                Sample s = sampleMgr.findSample(FJFileRefFactory.make(f.localFilePath));

                if (s != null) {
                    s.makeEnvoyReference(f.envoyRef);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            //update the element file paths so that references to them will point to the right place on the server
            for (SElement e : f.elements) {
                if (FJServerUtility.elementMayHaveOutputFile(e.getName())) {
                    for (Sample s : sampleMgr.getSamples()) {
                        for (DerivedParameter d : s.getDerivedParameters()) {
                            if (d.isImported()) {
                                //get the imported derived parameters that have the file 
                                //set in their xml to be saved with the workspace
                                ImportedParameter ip = (ImportedParameter) d;
                                // Imported parameters match on the exact local path string, so a
                                // differently spelled path to the same file is not updated.
                                if (ip.getFilePath().equals(f.localFilePath)) {
                                    ip.makeEnvoyReference(f.envoyRef);
                                }
                            }
                        }
                    }
                } else if ("Image".equals(e.getName())) {
                    for (SElement e2 : imageElems) {
                        // Image urls match by suffix, so a url ending with the local path gets the
                        // envoy path instead of the envoy ref.
                        if (e2.getString("url").endsWith(f.localFilePath)) {
                            e2.setString("url", f.envoyPath);
                        }
                    }
                }
            }
        }
    }

    /**
     * Collect all "Image" elements at or below the given element.
     *
     * @param category the element name looked for
     * @param log the element to start looking at; may itself match
     * @param result the list the matching elements are added to
     * @return the list of elements, possibly empty. Recurses down through all of the elements
     */
    private List<SElement> getAllChildElementsNamed(String category, SElement log, List<SElement> result) {
        // Matches the literal "Image" whatever category is passed in.
        if ("Image".equals(log.getName())) {
            result.add(log);
        }

        for (SElement e : log.getChildren()) {
            getAllChildElementsNamed(category, e, result);
        }

        return result;
    }

    /** Get the mapping of local filenames to envoy refs.
     * @param references the list of references
     * @return the mapping
     */
    private Map<String, String> makeMap(SElement references) {
        Map<String, String> map = new HashMap<>();
        if (references == null) {
            return map;
        }
        List<SElement> children = references.getChildren("Reference");
        for (SElement child : children) {
            String path = child.getString("path");
            // Keys are stored without a "file:" prefix, matching the lookup in findEnvoyRef, which
            // strips the same prefix.
            if (path.startsWith("file:")) {
                path = path.substring("file:".length());
            }
            map.put(path, child.getString("uri"));
        }
        return map;
    }

    /** Get the mapping of local filenames to envoy refs.
     * Each reference is mapped by its stored path and also by a file URI,
     * which points into the workspace folder when the file exists there.
     * @param references the list of references
     * @param workspaceFolderPath used to resolve relative paths
     * @return the mapping
     */
    private Map<String, String> makeMap(SElement references, String workspaceFolderPath) {
        Map<String, String> map = new HashMap<>();
        if (references == null) {
            return map;
        }
        boolean isWindows = HomeEnv.isWindows();

        List<SElement> children = references.getChildren("Reference");
        for (SElement child : children) {
            String path = child.getString("path");
            String name = child.getString("uri");

            // Each reference is put under its raw stored path and again under a normalised file
            // URI below, so both spellings resolve.
            map.put(path, name);
            if (path.startsWith("file:")) {
                path = path.substring("file:".length());
            }

            if (isWindows) {
                path = UriUtil.cleanupWindowsPrefix(path);
            }

            // a file URI path needs a leading "/"
            if (!path.startsWith("/")) {
                path = "/" + path;
            }
            path = "file:" + path;

            // since the source workspace attribution might be different we need
            // to try to adjust
            try {
                URI uriFile = new URI(path);
                File file = new File(uriFile);
                // The stored path is resolved against the workspace folder; if that file exists
                // its URI replaces the absolute one, for workspaces whose files were unpacked
                // elsewhere.
                File f = new File(workspaceFolderPath, file.getPath());
                if (f.exists()) {
                    path = f.toURI().toString();
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            map.put(path, name);
        }

        return map;
    }

    /** Informs the plugin that the current workspace was closed.
     */
    public void endSession() {
    }

    /**   Get the version of this plugin.
     * @return the version
     */
    public String getVersion() {
        return "1.2";
    }

    /** Find the EnvoyRef or null of the file.
     * @param filePath the path of the file
     * @param uriMap the map of uris
     * @return the EnvoyRef or null
     */
    private String findEnvoyRef(String filePath, Map<String, String> uriMap) {
        if (uriMap == null) {
            return null;
        }
        if (filePath.startsWith("file:")) {
            filePath = filePath.substring("file:".length());
        }
        String ret = uriMap.get(filePath);
        return ret;
    }

    /** Update all URI references to be envoy refs.
     * @param element the element to check
     * @param uriMap the map of uri->envoyfilepath
     * @param filesToUpload list of files to upload
     * @param folderPath the folder being uploaded to
     * @throws EnvoyException problems on upload;  user may have canceled
     */
    private void updateUriReferencesToEnvoy(SElement element, Map<String, String> uriMap, List<EnvoyFileXMLReference> filesToUpload, String folderPath) throws EnvoyException {
        if (FJServerUtility.elementAndChildrenDoNotHaveUriOrOutputFileOrServer(element.getName())) {
            return;
        }

        if (FJServerUtility.elementMayHaveUri(element.getName())) {
            updateXMLElement(element, "uri", folderPath, uriMap, filesToUpload);
        } else if (FJServerUtility.elementMayHaveOutputFile(element.getName())) {
            //get the "name" attribute of the element.
            String filePath = element.hasAttribute("name") ? element.getString("name") : null;
            updateXMLElement(element, "importFile", filePath, uriMap, filesToUpload);
        } else if ("Image".equals(element.getName())) {
            //Sample name is the element 2 steps up
            SElement parent = element.getParentSElement();
            parent = parent == null ? null : parent.getParentSElement();
            // The sample name is taken from the element two levels up, and when present it becomes
            // a subfolder of the upload path.
            String sampleName = parent == null ? null : parent.hasAttribute("name") ? parent.getString("name") : null;

            String path;
            if (sampleName == null) {
                path = folderPath;
            } else {
                // Avoids a leading "/" when the upload path is empty.
                if (folderPath.isEmpty()) {
                    path = sampleName;
                } else {
                    path = folderPath + "/" + sampleName;
                }
            }
            updateXMLElement(element, "url", path, uriMap, filesToUpload);
        }

        List<SElement> children = element.getChildren();
        for (SElement child : children) {
            updateUriReferencesToEnvoy(child, uriMap, filesToUpload, folderPath);
        }
    }

    /** Update the attribute value to be an envoy reference.
     * @param element the element to update
     * @param attribName the reference for what is updated
     * @param uriMap the map of uri->envoyfilepath
     */
    private void updateXMLElement(SElement element, String attribName, Map<String, String> uriMap) {

        String filePath = element.getString(attribName);
        String ref = uriMap.get(filePath);

        // also check the path without the "file:" prefix
        if (ref == null && filePath.startsWith("file:")) {
            filePath = filePath.substring("file:".length());
            ref = uriMap.get(filePath);
        }

        if (ref != null) {
            element.setString(attribName, ref);
        }
    }

    /** Update the attribute value to be an envoy reference.
     * @param element the element to update
     * @param attribName the reference for what is updated
     * @param envoyPath the path of the file in Envoy (same as the file's name by default)
     * @param uriMap the map of uri->envoyfilepath
     * @param refsToUpload list of references to files to upload
     */
    private void updateXMLElement(SElement element, String attribName, String envoyPath, Map<String, String> uriMap, List<EnvoyFileXMLReference> refsToUpload) {
        String filePath = element.getString(attribName);
        // Empty values and values that are already envoy refs are left as they are.
        if (filePath.isEmpty() || filePath.startsWith("envoyref://")) {
            return;
        }
        
        String ref = findEnvoyRef(filePath, uriMap);
        if (ref == null) {
            try {
                URI uriFile = new URI(filePath);
                File file = new File(uriFile);

                String pluginFolder = workspace.getPluginFolder();

              
                if (pluginFolder != null && !pluginFolder.isEmpty()) {

                    String absParentFolder = file.getAbsolutePath();

                    // Drops the file name and its separator, e.g. "/p/sub/a.fcs" becomes "/p/sub".
                    absParentFolder = absParentFolder.substring(0, absParentFolder.length() - file.getName().length() - 1);

                    // Files inside the plugin folder keep their subfolder layout on upload,
                    // prefixed with the workspace's envoyPath when one is set.
                    if (absParentFolder.startsWith(pluginFolder)) {

                        absParentFolder = absParentFolder.substring(pluginFolder.length());

                        if (absParentFolder.startsWith(File.separator)) {
                            absParentFolder = absParentFolder.substring(1);
                        }
                        SElement envoyFileElement = this.element.getChild("EnvoyFile");
                        String resolvedEnvoyPath = envoyFileElement == null ? "" : envoyFileElement.getString("envoyPath");
                        if (!resolvedEnvoyPath.isEmpty()) {
                            absParentFolder = resolvedEnvoyPath + "/" + absParentFolder;
                        }
                        //envoy paths only allow "/" and "\\" would not be suitable as it is a control char.
                        envoyPath = absParentFolder.replaceAll(Matcher.quoteReplacement(File.separator), "/");
                    }
                }
              
                filePath = file.getAbsolutePath();

            } catch (URISyntaxException ex) {
                
                ex.printStackTrace();     
            }

            EnvoyFileXMLReference ref2 = null;
            //Merge references if multiple
            for (EnvoyFileXMLReference r2 : refsToUpload) {
                
                // One upload entry per local file; every element naming that file is attached to
                // it, so all of them get the same ref.
                if ( r2.localFilePath.equals(filePath) ) {
                    ref2 = r2;
                    break;
                }               
            }
            if (ref2 == null) {
                ref2 = new EnvoyFileXMLReference(attribName, filePath, envoyPath);
                refsToUpload.add(ref2);
            }
            ref2.elements.add(element);
        } else {
            element.setString(attribName, ref);
        }
    }

    /** Find the envoy reference for the given path
     * @param path the path/uri
     * @return the envoy ref
     */
    public String findEnvoyReference(String path) {
        if (element == null) {
            return null;
        }
        SElement reference = element.getChild("References");
        if (reference == null) {
            return null;
        }
        if (path.startsWith("file:")) {
            path = path.substring("file:".length());
        }
        List<SElement> children = reference.getChildren();
        for (SElement child : children) {
            String childPath = child.getString("path");
            if (childPath.startsWith("file:")) {
                childPath = childPath.substring("file:".length());
            }
            if (childPath.equals(path)) {
                return child.getString("uri");
            }
        }
        return null;
    }

    /** Find the local reference for an existing envoy reference.
     * @param ref the existing envoy reference
     * @return the local file path
     */
    public String findLocalReference(String ref) {
        if (element == null) {
            return null;
        }
        SElement reference = element.getChild("References");
        if (reference == null) {
            return null;
        }
        List<SElement> children = reference.getChildren();
        for (SElement child : children) {
            // Returns the first reference with a matching uri; duplicates after it are never
            // reached.
            if (child.getString("uri").equals(ref)) {
                return child.getString("path");
            }
        }
        return null;
    }

    /** Update the local reference for an existing envoy reference.
     * @param localRef the new local path
     * @param envoyRef the existing envoy reference
     */
    public void updateLocalReference(String localRef, String envoyRef) {
        if (element == null) {
            return;
        }
        SElement reference = element.getChild("References");
        if (reference == null) {
            reference = new SElement("References");
            element.addContent(reference);
        }
        List<SElement> children = reference.getChildren();
        for (SElement child : children) {
            // An existing envoy ref has its path replaced in place; only an unknown ref adds a new
            // entry, so refs stay unique here.
            if (child.getString("uri").equals(envoyRef)) {
                child.setString("path", localRef);
                return;
            }
        }
        SElement childRef = new SElement("Reference");
        childRef.setString("path", localRef);
        childRef.setString("uri", envoyRef);
        reference.addContent(childRef);
    }

    /** Update the envoy workspace info.
     * This is when an envoy workspace is saved outside of the regular
     * save from inside of FensaZa.
     * @param envoyWorkspace an EnvoyFile element referencing the new ws
     * @param referenceMap any references to files uploaded
     */
    public void updateEnvoyWorkspace(SElement envoyWorkspace, Map<String, String> referenceMap) {
        SElement wsEnvoyFile = element.getChild("EnvoyFile");
        if (envoyWorkspace != null) {
            if (wsEnvoyFile == null) {
                element.addContent(envoyWorkspace);
            } else {
                // Copies the new attributes onto the stored node, so other code holding that node
                // sees the update.
                wsEnvoyFile.copyAttributes(envoyWorkspace);
            }
        } else {
            if (wsEnvoyFile != null) {
                element.removeContent(wsEnvoyFile);
            }
        }

        if (referenceMap == null || referenceMap.isEmpty()) {
            return;
        }
        SElement referenceRoot = element.getChild("References");
        if (referenceRoot == null) {
            referenceRoot = new SElement("References");
            element.addContent(referenceRoot);
        }
        // Entries are appended without a duplicate check, so repeated calls can add the same path
        // more than once.
        for (String key : referenceMap.keySet()) {
            SElement child = new SElement("Reference");
            child.setString("path", key);
            child.setString("uri", referenceMap.get(key));
            referenceRoot.addContent(child);
        }

    }

    @Override
    public String toString() {
        return element.toString();
    }

    //***************************************************************
    // inner classes
    //***************************************************************
    private class EnvoyFileXMLReference {

        List<SElement> elements = new ArrayList<>();
        String attribName;
        String localFilePath;
        String envoyPath;
        String envoyRef;

        public EnvoyFileXMLReference(String attribName, String localFile, String envoyPath) {
            this.attribName = attribName;
            this.localFilePath = localFile;
            this.envoyPath = envoyPath;
        }

        @Override
        public String toString() {
            return "Ref:" + attribName + " -> " + localFilePath + " : " + envoyPath;
        }
    }

    private void updateACSReferencesToEnvoy(SElement element, Map<String, String> uriMap) throws EnvoyException {
        if (FJServerUtility.elementAndChildrenDoNotHaveUriOrOutputFileOrServer(element.getName())) {
            return;
        }
        if (FJServerUtility.elementMayHaveUri(element.getName())) {
            updateXMLElement(element, "uri", uriMap);
        } else if (FJServerUtility.elementMayHaveOutputFile(element.getName())) {
            updateXMLElement(element, "importFile", uriMap);
        } else if ("Image".equals(element.getName())) {
            updateXMLElement(element, "url", uriMap);

        }
        List<SElement> children = element.getChildren();
        for (SElement child : children) {
            updateACSReferencesToEnvoy(child, uriMap);
        }
    }

}
