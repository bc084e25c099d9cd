/*
 * Models a group as the root of a tree of projects, studies and workflows, filled either by init
 * from a JSON object or through the setters. Projects are attached with addProject or addChild.
 * The aggregate getters walk that list in insertion order and ask each project for its nested
 * studies, workflows, files and folders. The group holds no files or folders of its own, and init
 * never sets the start and end dates; only the setters do.
 */
package com.fensaza.envoyintegration;

import com.fensaza.cloudintegration.AuthML;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnvoyGroup extends AbstractEnvoyObject {
    /**
     * Starts as an empty list, so the add methods and the aggregate getters work before any
     * project is set. setProjects stores the caller's list itself, so later changes to either list
     * are shared.
     */
    private List<EnvoyProject> projects = new ArrayList<EnvoyProject>();
    private String owner;
    private int schemaVersion;
    private List<String> users;
    private String billingUnitId;
    private String envoyUrl;
    private Instant startDate;
    private Instant endDate;

    public List<EnvoyProject> getProjects() {
        return projects;
    }

    public void setProjects(List<EnvoyProject> projects) {
        this.projects = projects;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(int schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<String> getUsers() {
        return users;
    }

    public void setUsers(List<String> users) {
        this.users = users;
    }

    public String getBillingUnit() {
        return billingUnitId;
    }

    public void setBillingUnit(String billingUnit) {
        this.billingUnitId = billingUnit;
    }

    public String getEnvoyUrl() {
        return envoyUrl;
    }

    public void setEnvoyUrl(String envoyUrl) {
        this.envoyUrl = envoyUrl;
    }

    public Instant getEndDate() {
        return endDate;
    }

    public void setEndDate(Instant endDate) {
        this.endDate = endDate;
    }

    public Instant getStartDate() {
        return startDate;
    }

    public void setStartDate(Instant startDate) {
        this.startDate = startDate;
    }

    public EnvoyGroup() {
    }

    /**
     * Unlike the three-argument form, this skips the superclass constructor that takes the object
     * and IDs, so only init reads the JSON here.
     */
    public EnvoyGroup(JSONObject object) {
        init(object);
    }

    public EnvoyGroup(JSONObject object, String groupID, String taskspaceId) {
        super(object, groupID, taskspaceId);
        init(object);
    }

    /**
     * Keys are read in order, and the first failure stops the rest. For example, a missing
     * "schemaVersion" leaves name, id, users, billingUnit and envoyUrl unset. envoyUrl does not
     * come from the JSON; it is the cloud base URL from EnvoyUtil at parse time.
     */
    public void init (JSONObject object){
        try {

            owner = object.getString("owner");
            // When the key is absent, createdAt keeps whatever value it already had.
            if(object.has("createdAt")) { // "createdAt" may be missing
                createdAt = object.getString("createdAt");
            }
            schemaVersion = object.getInt("schemaVersion");
            name = object.getString("name");
            id = object.getString("id");
            version = object.getInt("version");
            // The list is created before the array is read, so a missing or malformed "users" key
            // leaves an empty list rather than null.
            users = new ArrayList<String>();
            JSONArray usersArray = object.getJSONArray("users");
            for (int i = 0; i < usersArray.length(); i++) {
                // toString turns each element into text, so a numeric entry 42 is stored as "42".
                users.add(usersArray.get(i).toString());
            }
            billingUnitId = object.getString("billingUnit");
            envoyUrl = EnvoyUtil.getBDRCBaseURL();


        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    public void addProject(EnvoyProject project) {
        projects.add(project);
    }

    /**
     * filterOutDuplicates is ignored here. Anything but a "project" is dropped after a message is
     * printed to standard output.
     */
    public void addChild(AbstractEnvoyObject child, boolean filterOutDuplicates) {
        if (child.getType().equals("project")) {
            projects.add((EnvoyProject) child);
        } else {
            System.out.println("attempting to add an EnvoyObject of type " + child.getType() + " to an EnvoyGroup. EnvoyGroups can only take Projects as children");
        }
    }

    /**
     * Collects only the studies held directly by each project, in project order, into a new list;
     * the study objects themselves are shared, not copied.
     */
    public List<EnvoyStudy> getStudies() {
        List<EnvoyStudy> allStudies = new ArrayList<>();
        for (EnvoyProject project : projects) {
            List<EnvoyStudy> studies = project.getStudies();
            allStudies.addAll(studies);
        }
        return allStudies;
    }

    /**
     * Each project already flattens its own workflows followed by its studies' workflows. For
     * projects P1 and P2 the result is P1's, then P1's studies', then P2's, then P2's studies'.
     */
    public List<EnvoyWorkflow> getWorkflows() {
        List<EnvoyWorkflow> allWorkflows = new ArrayList<>();
        for (EnvoyProject project : projects) {
            List<EnvoyWorkflow> workflows = project.getWorkflows();
            allWorkflows.addAll(workflows);
        }
        return allWorkflows;
    }

    /**
     * Returns a fresh empty list on each call, so callers that add to it change nothing in the
     * group.
     */
    public List<EnvoyFile> getFiles() {
        return new ArrayList<EnvoyFile>();
    }

    public List<EnvoyFolder> getFolders() {
        return new ArrayList<EnvoyFolder>();
    }

    /**
     * Starts with the group-level entries from the inherited getFilesAndFolders, then appends
     * every project's nested files and folders in project order.
     */
    public List<AbstractEnvoyObject> getAllFilesAndFolders() {
        List<AbstractEnvoyObject> allFilesAndFolders = new ArrayList<>();
        allFilesAndFolders.addAll(getFilesAndFolders());
        for (EnvoyProject project : projects) {
            List<AbstractEnvoyObject> projectFilesAndFolders = project.getAllFilesAndFolders();
            allFilesAndFolders.addAll(projectFilesAndFolders);
        }
        return allFilesAndFolders;
    }

   public AbstractEnvoyObject getParent() {
        return parent;
   }

   /**
    * A null or empty ID returns null at once. Otherwise the first project with an equal ID wins,
    * and null means no match.
    */
   public EnvoyProject getProjectWithId(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (EnvoyProject project : projects) {
            if (id.equals(project.getId())) {
                return project;
            }
        }
        return null;
   }

}
