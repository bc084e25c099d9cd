/*
 * Talks to a remote portal's REST API over HTTPS for the envoy browser. It logs in for a bearer
 * token; fetches the session, profile, organizations, projects, workflows, groups, files and
 * nested folders; and downloads, uploads and deletes files. Most requests go through sendHttpsGET,
 * sendHttpsPUT (which sends POST) or sendHttpsDELETE, and each of these reads the requestType
 * field to decide how to handle the reply, so every submit method sets requestType just before
 * sending. JSON replies land in responseJSON, and a matching parse method turns them into objects
 * on the BDRCOrganization that FEBState finds by currentOrganizationId. The token is a static
 * field shared by all instances, with "unset" marking that there is none.
 */
package com.fensaza.envoyintegration.comms;

import com.fasterxml.jackson.core.util.DefaultIndenter;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fensaza.cloudintegration.AuthML;
import com.fensaza.envoyintegration.AbstractEnvoyObject;
import com.fensaza.envoyintegration.BDRCGroup;
import com.fensaza.envoyintegration.BDRCOrganization;
import com.fensaza.envoyintegration.BDRCProject;
import com.fensaza.envoyintegration.BDRCWorkflow;
import com.fensaza.envoyintegration.EnvoyDownloader;
import com.fensaza.envoyintegration.EnvoyException;
import com.fensaza.envoyintegration.EnvoyFile;
import com.fensaza.envoyintegration.EnvoyFolder;
import com.fensaza.envoyintegration.EnvoyGroup;
import com.fensaza.envoyintegration.EnvoyProject;
import com.fensaza.envoyintegration.EnvoyUtil;
import com.fensaza.envoyintegration.EnvoyWorkflow;
import com.fensaza.envoyintegration.browser.FEBState;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAuthInfo;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudResponseHandler;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.logging.SimpleLoggable;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance fields hold the state of the request in progress (request type, last reply, current
 * organization, download names), so one instance runs one request sequence at a time.
 * getWorkspaceFile creates fresh instances for its nested refreshes.
 */
public class EnvoyAPI implements EnvoyDownloader {
	boolean testWorldwideURLs = false;
	
	/**
	 * Static, and replaced by a new dialog each time openLoginDialogIfNeeded has to ask for
	 * credentials.
	 */
	private static EnvoyLoginDialog loginDialog;
	
	private static final String USERNAME_KEY = "email";
	private static final String PASSWORD_KEY = "password";


	/**
	 * Returned by getBDRC_API_URL only; the requests in this class build their URLs from
	 * EnvoyUtil.getBDRCBaseURL() instead.
	 */
	private static final String BDRC_API_BASE_URL = "https://api.portal-service.example";
	private static final String BDRC_WEB_URL = "https://portal-service.example";
	/**
	 * Read by the three senders after the connection is made, to choose how the reply body is
	 * consumed; buildFoldersAndFiles switches it between PROJECT_FILES and PROJECT_FOLDERS while
	 * it recurses.
	 */
	private RequestTypes requestType;
	/**
	 * Holds the parsed body of the last JSON GET. It is only reassigned when the sender reports
	 * success, so after a failed request it still holds the earlier reply; a body that cannot be
	 * read or parsed sets it to null.
	 */
	private JSONObject responseJSON;
    
	private static final boolean RequireGroup = false;
	/**
	 * Filled by parseSessionResponseJSON, which only appends; fetchOrganizations clears it before
	 * each session request.
	 */
	private ArrayList<BDRCOrganization> organizationsList = new ArrayList<>();
	/**
	 * Set by every organization-scoped submit method and read by the parsers, createFile and
	 * createFolder, both to look up the organization in FEBState and to tag the objects they
	 * build.
	 */
	private String currentOrganizationId = "";
    /**
     * Shared bearer token, with "unset" as the no-token marker. It is set from the login reply in
     * sendHttpsPUT, or copied from CloudAuthInfo by sendHttpsGET when still unset.
     */
    private static String BDRCJWT = "unset";
	/**
	 * Written by the getPresignedDownloadURL reply in sendHttpsGET, then fetched as the second
	 * step of submitDownloadRequestToEnvoy.
	 */
	private String presignedDownloadURL = "mURL";
	/**
	 * Set by doDownload to the zip it writes; reset to null at the start of every download so a
	 * failed download returns null.
	 */
	private File downloadedZipFile;

	/**
	 * File name of the zip that doDownload writes into the user temp folder; downloadZipFile
	 * overwrites it with the caller's name.
	 */
	private String zipFileName = "EnvoyZipFile";
	/**
	 * Name under which doDownload saves the raw download, reduced to its last path element;
	 * cleared once the zip is written.
	 */
	private String downloadingFileName = "";
	/**
	 * Allows a single login retry after an SSL handshake failure per instance; it is never set
	 * back to true.
	 */
	private boolean firstTry = true;
	int retry = 0;
	
	/**
	 * Each submit method stores one of these in requestType. Values that no sender's switch lists,
	 * such as upload, cause the reply body to go unread.
	 */
	public enum RequestTypes {
		login, SESSION, USER_PROFILE, ORG_PROJECTS, ORG_GROUPS, ORG_WORKFLOWS, ORG_FILES,
		WORKFLOW_FILES, download, downloadFileContents, upload,
		PROJECT_FILES, PROJECT_FOLDERS, FILES_DELETE, PROJECT_DELETE, WORKFLOW_DELETE, getPresignedDownloadURL
	}


	public String getBDRC_API_URL() {
		return BDRC_API_BASE_URL;
	}
	
	public String getBDRC_Web_URL() {
		return BDRC_WEB_URL;
	}

    /**
     * Always a new empty list.
     */
    public ArrayList<EnvoyGroup> getUserGroups() {
        return new ArrayList<>();
    }

    /**
     * Returns null when the cloud cannot be reached, which callers can tell apart from an empty
     * list. Otherwise the session request fills organizationsList. The list is returned even when
     * that request fails, and it stays empty if no user UUID is known, because
     * submitSessionRequestToBDRC then returns before sending.
     */
    public ArrayList<BDRCOrganization> fetchOrganizations() {
        organizationsList.clear();
		if (!AuthML.canConnectToCloud()) {
			if (!ApplicationInfo.getApplication().isHeadless()) {
				SDialogs.notify(AuthML.CANNOT_CONNECT_TO_CLOUD);
			}
			return null;
		}
        submitSessionRequestToBDRC();
        return organizationsList;
    }

    public static boolean hasBDRCToken() {
        return BDRCJWT != null && (!"unset".equals(BDRCJWT));
    }
    
    /**
     * Putting back the marker makes the next sendHttpsGET copy the token from CloudAuthInfo again,
     * and makes openLoginDialogIfNeeded try to log in again.
     */
    public static void unsetBDRCToken() {
    	BDRCJWT = "unset";
    }

    /**
     * Always returns null.
     */
    public EnvoyGroup updateGroup(String groupId) {
        return null;
    }

    /**
     * Returns null when offline or when FEBState does not know the organization. If there is no
     * token it tries to log in, but it returns the organization whether or not that login
     * succeeds.
     */
    private BDRCOrganization checkAuthAndGetOrganization(String orgId) {
        if (!AuthML.canConnectToCloud()) {
            if (!ApplicationInfo.getApplication().isHeadless()){
                SDialogs.notify(AuthML.CANNOT_CONNECT_TO_CLOUD);
            }
            return null;
        }
        
        BDRCOrganization o = FEBState.getInstance().findOrganization(orgId);
        if (o == null) {
            return null;
        }

        if (!hasBDRCToken())
        	openLoginDialogIfNeeded();
        	
        return o;
    }
    
	/**
	 * Clears the organization's children, then reloads projects (with their workflows),
	 * organization-level workflows and finally files. Files come last so that their parser can
	 * attach each file to the workflows the first two requests created. Each request sets
	 * currentOrganizationId to orgID, so the parsers fill this organization.
	 */
	public BDRCOrganization updateOrganization(String orgID) {
		BDRCOrganization o = checkAuthAndGetOrganization(orgID);
		if (o == null) {
			return null;
		}
		o.clearChildren();
		submitOrganizationsProjectsRequest(orgID);
		submitOrganizationsWorkflowsRequest(orgID);
        submitOrganizationFilesRequest(orgID);

		if (AuthML.outputObjectsMapToConsole)
			FEBState.getInstance().outputOrganization(o);

		return o;
	}

	/**
	 * Returns null if the organization has no project with this id. A BDRCProject that is already
	 * loaded is returned as is unless loadFolders forces a reload. It is marked loaded before the
	 * fetch, so a failed fetch still counts as loaded. The first files page pulls in the later
	 * pages, then the folder tree and each workflow's files are loaded.
	 */
	public EnvoyProject updateProject(BDRCOrganization o, String projectId, boolean loadFolders) {
        EnvoyProject p = o.findProjectWithId(projectId);
        if (p == null)
            return null;

        if (p instanceof BDRCProject) {
            BDRCProject bp = (BDRCProject) p;
            if (!loadFolders && bp.isLoaded())
                return p;
            bp.setLoaded();
            bp.clearChildren();
        }
        submitProjectFilesRequest(o.getId(), p.getId(), 1);
        submitProjectFoldersRequest(o.getId(), p.getId());
		for (EnvoyWorkflow w : p.getWorkflows()) {
			submitWorkflowFilesRequest(o.getId(), w.getGroupId(), w.getId(), 1);
		}
        return p;
    }

    /**
     * Works like updateProject for one workflow: it returns the cached workflow when loaded and
     * loadFolders is false, and otherwise clears it and loads all file pages from its group's
     * workflow endpoint.
     */
    public EnvoyWorkflow updateWorkflow(BDRCOrganization o, String workflowId, boolean loadFolders) {
        EnvoyWorkflow w = o.findWorkflowWithId(workflowId);
        if (w == null)
            return null;

        if (w instanceof BDRCWorkflow) {
            BDRCWorkflow bw = (BDRCWorkflow) w;
            if (!loadFolders && bw.isLoaded())
                return w;
            bw.setLoaded();
            bw.clearChildren();
        }
        submitWorkflowFilesRequest(o.getId(), w.getGroupId(), workflowId, 1);
        return w;
    }

    /**
     * Two steps. The first GET runs under the getPresignedDownloadURL type set by the caller and
     * stores the presigned URL. The second switches to download, fetches that URL without the
     * bearer header and lets doDownload write the zip. Only ids[0] is used. If the first step
     * fails, downloadedZipFile stays null, and an acs import then finds nothing to unzip.
     */
    private File submitDownloadRequestToEnvoy(String groupId, String taskspaceId, String fileName, String[] ids, String workflowid, String fileType) {
		boolean success = false;
		downloadedZipFile = null;
		String urlString = EnvoyUtil.getBDRCBaseURL() + "/files/" + ids[0] + "/download";
		success = sendHttpsGET(urlString);
		if (success){
			requestType = RequestTypes.download;
			sendHttpsGET(presignedDownloadURL);
		}

		if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
			System.out.println("\n>>>>> EnvoyAPI.submitDownloadRequestToEnvoy() is sending this request  to " + urlString + "\n\t");
		}
		if (AuthML.DEBUG_HEARTBEAT_LIGHT) {
			System.out.println("\n##### requesting download from cloud");
		}

		// Opening an acs file needs the zip that the download step just wrote, so this step must
		// run after both GETs.
		if (fileType.equals("acs")) {
			dealwithACSImport(fileName);
		}

		return downloadedZipFile;
	}

	/**
	 * Checks connectivity and login, then sets requestType before calling
	 * submitDownloadRequestToEnvoy, whose first GET depends on it. The type test reads toString()
	 * rather than getName(). For example, a file whose toString ends with ".acs" is unzipped and
	 * opened as a workspace after download, while any other file is only zipped into the temp
	 * folder.
	 */
	public File downloadZipFile(EnvoyFile resultFile, String nameFile) {
		File resultReturned;
		if (!AuthML.canConnectToCloud()) {
			if (!ApplicationInfo.getApplication().isHeadless()){
				SDialogs.notify(AuthML.CANNOT_CONNECT_TO_CLOUD);
			}
		    return null;
		}
		openLoginDialogIfNeeded();
		requestType = RequestTypes.getPresignedDownloadURL;
        zipFileName = nameFile;
		String fpd = resultFile.getGroupId();
		String fjid = resultFile.getTaskspaceId();
		String fileName = resultFile.getName();
		String[] fileID = new String[1];
		fileID[0] = resultFile.getId();
		String workflowid = resultFile.getParentId();

        downloadingFileName = fileName;

		String fileType = "zip";
		if (resultFile.toString().endsWith(".acs")) {
			fileType = "acs";
		}
		resultReturned = submitDownloadRequestToEnvoy(fpd, fjid, fileName, fileID, workflowid, fileType);
		return resultReturned;
	}

    /**
     * Round-trips the org.json object through Jackson to print it with tab indents and LF line
     * ends. A null input or a formatting error gives a fixed message instead of an exception. The
     * callers use it only for debug output and the request cache.
     */
    public static String prettyprintJson(JSONObject responseJSON) {
        ObjectMapper objectMapper = new ObjectMapper();
		DefaultIndenter indenter = new DefaultIndenter("\t", DefaultIndenter.SYS_LF);
		DefaultPrettyPrinter printer = new DefaultPrettyPrinter();
		printer.indentObjectsWith(indenter);
		printer.indentArraysWith(indenter);

		String prettyJson = "";
		if (responseJSON == null) {
			prettyJson = "The JSONObject was null";
		} else {
			try {
				prettyJson = objectMapper.writer(printer).writeValueAsString(objectMapper.readValue(responseJSON.toString(), Object.class));
            } catch (IOException e) {
				e.printStackTrace();
				prettyJson = "An error was encountered while prettyprint formatting the JSONObject";
            }
        }

		return prettyJson;
	}

	/**
	 * Always returns the same fixed text.
	 */
	public String downloadFCSFileInfo(EnvoyFile resultFile) {
		return "Not implemented";
    }

    /**
     * Reduces the BDRCResponse of the six-argument overload to its success flag.
     */
    public boolean uploadFile(File archiveToUpload, String resultFileName, String oMode, String groupId, String workspaceName, String workspaceID, String groupName) {
		return uploadFile(archiveToUpload, resultFileName, oMode, groupId, workspaceName, workspaceID).success;
	}

	/**
	 * workspaceName is used as the organization id, and workspaceID is looked up first as a
	 * project and then as a workflow. Workflow targets post to ".../uploads" and project targets
	 * to ".../upload". The 740 and 750 codes are local results, not HTTP statuses. The upload goes
	 * through EnvoyChunkedUploader with the current token and the configured retry count, not
	 * through the senders here.
	 */
	public BDRCResponse uploadFile(File archiveToUpload, String resultFileName, String oMode, String groupId, String workspaceName, String workspaceID) {
		if (!AuthML.canConnectToCloud()) {
			if (!ApplicationInfo.getApplication().isHeadless()){
				SDialogs.notify(AuthML.CANNOT_CONNECT_TO_CLOUD);
			}
		    return new BDRCResponse(740,AuthML.CANNOT_CONNECT_TO_CLOUD);
		}
		requestType = RequestTypes.upload;
		EnvoyWorkflow workflow = null;
		EnvoyProject project = null;
		BDRCOrganization o = FEBState.getInstance().findOrganization(workspaceName);
		project = o.findProjectWithId(workspaceID);
		if (project == null) {
			workflow = o.findWorkflowWithId(workspaceID);
		}
		String Key = "";

		if (workflow != null) {
			String workflowID = workflow.getId();
			Key = EnvoyUtil.getBDRCBaseURL() + "/groups/" + groupId + "/workflows/" + workflowID + "/uploads";
		} else if (project != null) {
			String projectID = project.getId();
			Key = EnvoyUtil.getBDRCBaseURL() + "/groups/" + groupId + "/projects/" + projectID + "/upload";
		}

		if (Key.isEmpty()) {
	        return new BDRCResponse(750,"No project or workflow destination for upload operation");
	    }

		// A null mode falls back to overwriting an existing file.
		if (oMode == null)
			oMode = "overwrite";
		EnvoyChunkedUploader uc = new EnvoyChunkedUploader(archiveToUpload, resultFileName, Key, oMode, BDRCPrefs.getInstance().getMaxNumRetries(), BDRCJWT);
		return uc.doUpload();
	}


	/**
	 * Always returns false.
	 */
	public boolean createWorkflow(int oMode, String wsTitle, String parid, String parTitle, String desc, String fileName, String groupId, String groupName) {

			return false;
		}

	/**
	 * Returns true at once when a token is held. If CloudAuthInfo has a non-empty portal JWT, it
	 * makes a single automatic login and returns that result without showing the dialog. Otherwise
	 * it shows the login dialog and judges success by the cloud error code being null or empty
	 * afterwards. A failed attempt that the user did not cancel opens the dialog again through
	 * recursion, so it repeats until success or cancel.
	 */
	public boolean openLoginDialogIfNeeded() {
		CloudAuthInfo cai = CloudAuthInfo.getInstance();
		
		boolean success = hasBDRCToken();
		
		if (success) return true; //successful authentication
		
		else {
			
			if (null != cai.getJWT()) {
				if ( !(cai.getJWT().isEmpty()) ) {
					//THIS IS THE FIRST ATTEMPT TO AUTO-LOGIN
					success = submitLoginRequestToCloud();
					return success;
				}
			}
			
			//IF WE HAVE NO LOGIN, POP UP THE MODAL DIALOG
			loginDialog = new EnvoyLoginDialog();
	
			cai.resetUserMessage();
			
			loginDialog.setVisible(true);
			
			// The dialog reports its outcome only through CloudAuthInfo's error code, so this is
			// read after setVisible returns.
			success = null == cai.getCloudErrorCode() || cai.getCloudErrorCode().isEmpty();
			
			if (!success && !loginDialog.getCanceled()) {
				//THERE WAS AN ERROR IN A RETRY ATTEMPT, ENVOY SAYS LOGIN FAILED
				return openLoginDialogIfNeeded();
			}

			return success;

		}
	}


    /**
     * The credentials are stored in CloudAuthInfo, but submitLoginRequestToCloud sends them only
     * when CloudAuthInfo holds no JWT; otherwise it logs in with that JWT instead.
     */
    public boolean testLoginToEnvoy(String username, String password) {
        CloudAuthInfo cai = CloudAuthInfo.getInstance();
		cai.setUsername(username);
		cai.setPassword(password);

		return submitLoginRequestToCloud();
	}
    
    /**
     * Each entry of the reply's "included" array with type "organizations" becomes a
     * BDRCOrganization, built from its id and attributes.name, that is appended to
     * organizationsList. Other types are skipped. A missing key stops the loop at that entry, and
     * the organizations found before it are kept.
     */
    private void parseSessionResponseJSON() {
		if (responseJSON == null) {
			return;
		}
        String orgName = "";
		String orgId;

        try {
			JSONArray xmen = responseJSON.getJSONArray("included");

            for (int i = 0; i < xmen.length(); i++) {
                JSONObject xman = xmen.getJSONObject(i);
                if (xman.getString("type").equals("organizations")) {
					orgId = xman.getString("id");
					JSONObject attributesJson = xman.getJSONObject("attributes");
                    orgName = attributesJson.getString("name");
                    BDRCOrganization o = new BDRCOrganization(orgId, orgName);
                    organizationsList.add(o);
                    if (AuthML.outputObjectsMapToConsole)
                        System.out.println("EnvoyAPI.parseSessionResponseJSON new BDRCOrganization name=" + orgName + " id=" + orgId);
                }
            }
		} catch (JSONException e) {
			e.printStackTrace();
        }
    }

    /**
     * data.id and links.self are required and throw if absent. The image URL and names use
     * optString, which yields an empty string when missing; for example, a profile with only a
     * first name gives a full name made of that name and a trailing space.
     */
    private void parseProfileResponseJSON() {
        if (responseJSON == null)
            return;
        try {
            String userId;
            String url;
            String self;
            String fName;
            String lName;

            userId = responseJSON.getJSONObject("data").getString("id");
			JSONObject attributesProfile = responseJSON.getJSONObject("data").getJSONObject("attributes");
            url = attributesProfile.optString("profile_image_url");
            JSONObject links = responseJSON.getJSONObject("links");
            self = links.getString("self");
            fName = attributesProfile.optString("first_name");
            lName = attributesProfile.optString("last_name");

			String fullName = fName + " " + lName;
			FEBState fJS = FEBState.getInstance();
			fJS.setUserProfileState(userId, url, self, fullName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks the file up by id in the organization that FEBState holds for orgId.
	 */
	public EnvoyFile findFile(String orgId, String fileId) {
		BDRCOrganization o = FEBState.getInstance().findOrganization(orgId);
		return o.findFileWithId(fileId);
	}

	/**
	 * The parent id is tried as a project first and then as a workflow. The first entry of type
	 * "file" with an exactly equal name in the parent's files-and-folders list is returned; folder
	 * entries are skipped.
	 */
	public EnvoyFile findFile(String orgId, String name, String parentId) {
		BDRCOrganization o = FEBState.getInstance().findOrganization(orgId);
		if (o == null)
			return null;
		EnvoyProject project = o.findProjectWithId(parentId);

		if (project == null) {

			EnvoyWorkflow workflow = o.findWorkflowWithId(parentId);

			if (workflow == null)
				return null;

			for (AbstractEnvoyObject file : workflow.getAllFilesAndFolders()) {
				if ("file".equals(file.getType())) {
					if (file.getName().equals(name))
						return (EnvoyFile) file;
				}
			}
		} else {
			for (AbstractEnvoyObject file : project.getAllFilesAndFolders()) {
				if ("file".equals(file.getType())) {
					if (file.getName().equals(name))
						return (EnvoyFile) file;
				}
			}
		}

		return null;
	}

	/**
	 * An SSLContext initialised with null key and trust managers uses the JSSE defaults.
	 * Installing its socket factory as the default affects every HttpsURLConnection opened
	 * afterwards in the JVM, not just this class.
	 */
	private void installSSLTrustManager() {
		// for use during SSL Handshaking
		System.err.println("WARNING: The SSL handshake failed; retrying with the platform's default certificate trust settings. Note that someone may be swapping SSL certificates on your network or computer; this is not unusual in some corporate settings.");

		try {
			SSLContext sc = SSLContext.getInstance("SSL");
			sc.init(null, null, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (GeneralSecurityException e) {
			System.err.println(e.getMessage());
		}
	}

    /**
     * The request body carries portal_jwt when CloudAuthInfo holds a JWT, and email and password
     * otherwise. sendHttpsPUT sends it as a POST, checks the reply with the login-specific handler
     * and stores the returned token in BDRCJWT. Only on success are the username saved and the
     * envoyAuth and envoyUUID actions logged.
     */
    public boolean submitLoginRequestToCloud() {
		requestType = RequestTypes.login;
		CloudAuthInfo cai = CloudAuthInfo.getInstance();



		String uploadKeyValue = EnvoyUtil.getBDRCBaseURL() + "/login";
		JSONObject jsonCredentials = new JSONObject();
		try {
			if (cai.getJWT() != null && !cai.getJWT().isEmpty() ) {
				jsonCredentials.put("portal_jwt", cai.getJWT());
			} else {
				jsonCredentials.put("email", cai.getUsername());
				jsonCredentials.put("password", cai.getPassword());
			}
		} catch (JSONException e) {
            e.printStackTrace();
        }

        String requestPayload = jsonCredentials.toString();

		boolean success = false;
		if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
			// the payload holds credentials, so only the target is logged
			System.out.println("\n>>>>> EnvoyAPI.submitLoginRequestToCloud() is sending this request  to "+uploadKeyValue + "\n");
		}
		if (AuthML.DEBUG_HEARTBEAT_LIGHT) {
			System.out.println("\n##### requesting jwt from BDRC");
		}
		success = sendHttpsPUT(uploadKeyValue, requestPayload);

		if (success) {
			CloudAuthInfo.getInstance().saveUsername();
			ActionLoggerManager.getInstance().logLoggable(new SimpleLoggable("envoyAuth", "true", ""));
			ActionLoggerManager.getInstance().logLoggable(new SimpleLoggable("envoyUUID", cai.getUserUUID(), ""));
		}
		return success;
	}

	/**
	 * If no token is held, it first copies CloudAuthInfo's JWT into BDRCJWT, which may still leave
	 * none. Download requests skip the response handler and count as successful once connected. On
	 * success the body is routed by requestType: JSON listing types go into responseJSON, download
	 * streams to disk, and getPresignedDownloadURL extracts data.attributes.presignedUrl. Network
	 * errors add text to the user message and return false.
	 */
	private boolean sendHttpsGET(String urlString) {
		CloudAuthInfo cai = CloudAuthInfo.getInstance();
        if (BDRCJWT == null || BDRCJWT.equals("unset")) {
            BDRCJWT = cai.getJWT();
        }
		boolean success = false;

		try {
			// Start time for the duration recorded in the request cache by getJSONReponse.
			long startTime = System.currentTimeMillis();
			URL url = new URL(urlString);
			URLConnection urlConnection = UriUtil.getConnection(url);
	
			HttpsURLConnection urlConnection2 = (HttpsURLConnection) urlConnection;
            // The presigned download URL is fetched without the bearer header; every other GET
            // carries it when a token is held.
            if ((requestType != RequestTypes.download) && (hasBDRCToken())) {
				urlConnection2.setRequestProperty("Authorization", "Bearer " + BDRCJWT);
			}
			urlConnection2.setRequestProperty("Content-Type", "application/json");
			urlConnection2.setRequestProperty("Cache-Control", "no-cache");
			urlConnection2.setRequestMethod("GET");
	
			urlConnection2.setConnectTimeout(BDRCPrefs.getInstance().getConnectionTimeout());
			urlConnection2.setUseCaches(false);
			urlConnection2.connect();
	
			CloudResponseHandler cr = new EnvoyResponseHandler(cai);
			if (requestType != RequestTypes.download) {
				success = cr.handleNetworkResponse(urlConnection2);
			} else {
				success = true;
			}
	
			if (success) {
			    JSONObject responseObj = new JSONObject();
			    switch (requestType) {
			    case SESSION:
			    case USER_PROFILE:
				case ORG_PROJECTS:
				case ORG_GROUPS:
                case ORG_WORKFLOWS:
                case ORG_FILES:
                case PROJECT_FILES:
				case PROJECT_FOLDERS:
				case WORKFLOW_FILES:
			        responseJSON = getJSONReponse(urlConnection2, startTime);
			        break;
    			case download:
    			    doDownload(urlConnection2);
    				break;

    				case getPresignedDownloadURL:
				        BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection2.getInputStream()));
    					String brAsStr = brAsStr(br);
				        br.close();
    					try {
    						responseObj = new JSONObject(brAsStr);
                            JSONObject dataObj = responseObj.getJSONObject("data");
                            presignedDownloadURL = dataObj.getJSONObject("attributes").getString("presignedUrl");
    					} catch (JSONException e) {
    						e.printStackTrace();
    					}
                        break;
			    }
			}
		} catch (SSLHandshakeException e) {
			cai.appendToUserMessage("The FensaZa Portal server is not responding properly to HTTPS requests.");
			e.printStackTrace();
		} catch (UnknownHostException e) {
			cai.appendToUserMessage("The URL for the FensaZa Portal server is no longer valid (Unknown Host).");
		} catch (IOException e) {
			System.out.println("IOException caught in EnvoyAPI.sendHttpsGET(): ");
			e.printStackTrace();
		}
	
		return success;
	}
	

	/**
	 * The body is joined into one string by brAsStr, parsed, optionally saved to the Capture
	 * folder and echoed to the console, and, when the request-cache debug flag is on, written to
	 * the cache as tab-free pretty JSON with the elapsed time. Any read or parse error returns
	 * null, which the caller then stores as responseJSON.
	 */
	private JSONObject getJSONReponse(HttpsURLConnection urlConnection, long startTime) {
		BufferedReader br;
		try {
			br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
			String brAsStr = brAsStr(br);
			br.close();
			JSONObject responseObj = new JSONObject(brAsStr);
			captureResponsesToFile(requestType.toString(), brAsStr);
			if (AuthML.outputResponsesToConsole) {
				System.out.println("EnvoyAPI " + requestType.toString() + " responseObj: \n" + urlConnection.getURL() + "\n" + responseObj);
			}

			if (AuthML.DEBUG_ENVOY_REQUEST_CACHE) {
				try {
					JSONObject json = new JSONObject();
					json.put("type", requestType.toString());
					json.put("url", urlConnection.getURL());
					String responsePrettified = prettyprintJson(responseObj);
					responsePrettified = responsePrettified.replaceAll("\t", " ");
					long duration = System.currentTimeMillis() - startTime;
					CloudAuthInfo.getInstance().writeToRequestCache(json, responsePrettified, duration);
				} catch (JSONException jex) {
				}
			}

			return responseObj;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Despite its name it sends a POST with a JSON body. The reply is checked by the login handler
	 * for login requests and by the general handler otherwise. For login the token is taken from
	 * data.attributes.token. When request caching is on, the payload is logged with "password"
	 * removed. disconnect is reached only when no exception was thrown.
	 */
	private boolean sendHttpsPUT(String url, String jsonPayload) {
		boolean success = false;
		CloudAuthInfo cai = CloudAuthInfo.getInstance();

		try {
			long startTime = System.currentTimeMillis();
			URL urlProposed = new URL(url);
			URLConnection urlConnection = UriUtil.getConnection(urlProposed);
			
			HttpsURLConnection httpsConnection = (HttpsURLConnection) urlConnection;

            if (BDRCJWT != null) {
				httpsConnection.setRequestProperty("Authorization", "Bearer " + BDRCJWT);
			}

			httpsConnection.setRequestProperty("Content-Type", "application/json");;
			httpsConnection.setRequestProperty("Cache-Control", "no-cache");
			httpsConnection.setRequestMethod("POST");

			httpsConnection.setConnectTimeout(BDRCPrefs.getInstance().getConnectionTimeout());
			httpsConnection.setDoOutput(true);
			httpsConnection.setUseCaches (false);
			httpsConnection.setRequestProperty ("Connection", "Keep-Alive");
			httpsConnection.connect();

			OutputStreamWriter writer = new OutputStreamWriter(httpsConnection.getOutputStream());
			writer.write(jsonPayload);
			writer.flush();
			writer.close();

			EnvoyResponseHandler cr = new EnvoyResponseHandler(cai);
			
			if (requestType == RequestTypes.login) {
				success = cr.handleLoginNetworkResponse(httpsConnection);
			} else {
				success = cr.handleNetworkResponse(httpsConnection);

			}
			
	
			if (success) {
			    JSONObject responseObj = new JSONObject();
			    switch (requestType) {
    			case download:
    			    doDownload(httpsConnection);
    				break;
				case login:
//					Retrieve generated JWT
					BufferedReader br = new BufferedReader(new InputStreamReader(httpsConnection.getInputStream()));
					String replyFromCloud = brAsStr(br);
					br.close();
					captureResponsesToFile("login", replyFromCloud);
					try {
						responseObj = new JSONObject(replyFromCloud);
						JSONObject dataObj = responseObj.getJSONObject("data");
						BDRCJWT = dataObj.getJSONObject("attributes").getString("token");
						if (AuthML.outputResponsesToConsole) {
							System.out.println("EnvoyAPI login responseObj: \n" + url + "\n" + responseObj);
						}
                		if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
                		    System.out.println("***** Cloud has responded to a login request with this resultObject:\n\t" + dataObj);
                		}
					} catch (JSONException e) {
						e.printStackTrace();
					}
                    break;
                }

				if (AuthML.DEBUG_ENVOY_REQUEST_CACHE) {
					try {
						JSONObject json = new JSONObject(jsonPayload);
						json.put("type", requestType.toString());
						json.put("url", url);
						// Removing the password key keeps credentials out of the request cache;
						// the email key stays in the entry.
						if (requestType == RequestTypes.login) {
							json.remove("password");
						}
						String responsePrettified = prettyprintJson(responseObj);
						responsePrettified = responsePrettified.replaceAll("\t", " ");
						long duration = System.currentTimeMillis() - startTime;
						CloudAuthInfo.getInstance().writeToRequestCache(json, responsePrettified, duration);
					} catch (JSONException jex) {
						jex.printStackTrace();
					}
				}
            }
			httpsConnection.disconnect();
		} catch (SSLHandshakeException e) {
			// Only the first handshake failure of a login on this instance installs the default
			// SSL context and retries once through recursion; firstTry stays false afterwards, so
			// any later failure only adds the message.
			if (requestType == RequestTypes.login && firstTry) {
				firstTry = false;
				installSSLTrustManager();
				success = sendHttpsPUT(url, jsonPayload);
			} else {
				cai.appendToUserMessage("The FensaZa Portal server is not responding properly to HTTPS requests.");
				e.printStackTrace();
			}
		} catch (UnknownHostException e) {
			cai.appendToUserMessage("The URL for the FensaZa Portal server is no longer valid (Unknown Host).");
		} catch (IOException e) {
			System.out.println("IOException caught in EnvoyAPI.sendHttpsPUT(): ");
			e.printStackTrace();
		}
		return success;
	}
	
    /**
     * Runs a session request and reports whether it succeeded; the parsed organizations are
     * appended to organizationsList.
     */
    public boolean testSync()
	{
        return submitSessionRequestToBDRC();
    }

    /**
     * Returns false without sending anything when CloudAuthInfo has no user UUID. It tries to log
     * in if no token is held, then GETs /session and parses it. The parser only appends, so
     * repeated calls that do not go through fetchOrganizations add the same organizations again.
     */
    private boolean submitSessionRequestToBDRC() {
    	if (CloudAuthInfo.getInstance().getUserUUID() == null) return false;
    	
        if (!hasBDRCToken())
            openLoginDialogIfNeeded();
		
        requestType = RequestTypes.SESSION;
        String uploadKeyValue = EnvoyUtil.getBDRCBaseURL() + "/session";

        boolean success;
		if (AuthML.DEBUG_HEARTBEAT_VERBOSE) {
            System.out.println("\n>>>>> EnvoyAPI.submitSessionRequestToBDRC() is sending a sync request request  to "+uploadKeyValue);
		}

		if (AuthML.DEBUG_HEARTBEAT_LIGHT) {
			System.out.println("\n##### requesting user sync from cloud");
		}
        success = sendHttpsGET(uploadKeyValue);
		if (AuthML.DEBUG_SYNC_REQUEST) {
			System.out.println("Sync request to BDRC has returned this JSON:\n"+prettyprintJson(responseJSON));
		}
		parseSessionResponseJSON();
		return success;
	}

    /**
     * Runs the organization projects request; parsing its reply also adds the listed projects to
     * the organization.
     */
    public boolean testChangesNeeded(String orgId) {
    	return submitOrganizationsProjectsRequest(orgId);
    }

    /**
     * The profile reply gives FEBState the user id, which parseOrgGroupsResponseJSON later
     * compares with each groupUsers record.
     */
    public boolean submitProfileRequest() {
    	boolean success;
        String uploadKeyValue = EnvoyUtil.getBDRCBaseURL() + "/profile";
    	requestType = RequestTypes.USER_PROFILE;
        success = sendHttpsGET(uploadKeyValue);
        if (AuthML.DEBUG_CHANGESNEEDED_REQUEST) {
            System.out.println("***** USER_PROFILE request to BDRC has returned this JSON:\n"+prettyprintJson(responseJSON));
        }
        parseProfileResponseJSON();
        return success;
	}

    /**
     * detail=true is what brings the projects' workflows in the "included" array that
     * parseOrgProjectsResponseJSON reads in its second pass.
     */
    private boolean submitOrganizationsProjectsRequest(String orgId) {
        currentOrganizationId = orgId;
        String uploadKeyValue = EnvoyUtil.getBDRCBaseURL() + "/organizations/" + orgId + "/projects?detail=true";
        requestType = RequestTypes.ORG_PROJECTS;

        boolean success;
        success = sendHttpsGET(uploadKeyValue);
        if (AuthML.DEBUG_CHANGESNEEDED_REQUEST) {
            System.out.println("***** ORG_PROJECTS request to BDRC has returned this JSON:\n"+prettyprintJson(responseJSON));
        }
        parseOrgProjectsResponseJSON();
        return success;
    }

	/**
	 * Fetches the organization's groups; the parser keeps only the groups the current user belongs
	 * to.
	 */
	private boolean submitOrganizationsGroupsRequest(String orgId) {
    	currentOrganizationId = orgId;
    	String uploadKeyValue = EnvoyUtil.getBDRCBaseURL() + "/organizations/" + orgId  + "/groups";
        requestType = RequestTypes.ORG_GROUPS;

		boolean success;
		success = sendHttpsGET(uploadKeyValue);
        if (AuthML.DEBUG_CHANGESNEEDED_REQUEST) {
            System.out.println("***** ORG_GROUPS request to BDRC has returned this JSON:\n"+prettyprintJson(responseJSON));
		}
		parseOrgGroupsResponseJSON();
		return success;
    }

	/**
	 * Lists all workflows of the organization; the parser keeps only published, uncompleted ones
	 * with no project.
	 */
	private boolean submitOrganizationsWorkflowsRequest(String orgId) {
		currentOrganizationId = orgId;
		String uploadKeyValue = EnvoyUtil.getBDRCBaseURL() + "/organizations/" + orgId + "/workflows";
        requestType = RequestTypes.ORG_WORKFLOWS;

        boolean success;
        success = sendHttpsGET(uploadKeyValue);
        if (AuthML.DEBUG_CHANGESNEEDED_REQUEST) {
            System.out.println("***** ORG_WORKFLOWS request to BDRC has returned this JSON:\n"+prettyprintJson(responseJSON));
		}
		parseOrgWorkflowsResponseJSON();
		return success;
    }
    
	/**
	 * The page is parsed before the pagination check because the recursive call overwrites
	 * responseJSON. With meta.pagination page=1 and pageCount=3, it requests page 2, which
	 * requests page 3, where 3 < 3 fails and the recursion stops. The returned flag reflects only
	 * the page this call fetched.
	 */
	private boolean submitProjectFilesRequest(String orgId, String projectId, int pageNum) {
        currentOrganizationId = orgId;
        boolean success;
		requestType = RequestTypes.PROJECT_FILES;
        success = sendHttpsGET(EnvoyUtil.getBDRCBaseURL() + "/organizations/" + orgId + "/projects/" + projectId + "/uploads?page="+pageNum);

        parseOrgFilesResponseJSON(responseJSON, projectId);

        JSONObject meta;
        JSONObject pagination;
        int pageCount = 0;
        int pageIndex = 0;
        if (responseJSON == null)
            return success;

        meta = responseJSON.optJSONObject("meta");
        pagination = (meta == null) ? null : meta.optJSONObject("pagination");
        if (pagination != null) {
            pageCount = pagination.optInt("pageCount");
            pageIndex = pagination.optInt("page");
            if (pageIndex < pageCount)
                submitProjectFilesRequest(orgId, projectId, pageIndex+1);
        }
		return success;
    }

	/**
	 * Each entry of the folders reply is a top-level folder that buildFoldersAndFiles expands,
	 * together with its files and subfolders.
	 */
	private boolean submitProjectFoldersRequest(String orgId, String projectId) {
		currentOrganizationId = orgId;
		boolean success;
		requestType = RequestTypes.PROJECT_FOLDERS;
		success = sendHttpsGET(EnvoyUtil.getBDRCBaseURL() + "/organizations/" + orgId + "/projects/" + projectId + "/uploads?folders=true");
		parseOrgFoldersResponseJSON(responseJSON, projectId);
		return success;
	}

    /**
     * The empty project id means the files are attached only to workflows, never to a project.
     */
    private boolean submitOrganizationFilesRequest(String orgId) {
		currentOrganizationId = orgId;
        boolean success;
		requestType = RequestTypes.ORG_FILES;
		success = sendHttpsGET(EnvoyUtil.getBDRCBaseURL() + "/organizations/" + orgId + "/files?explorer=false");
        parseOrgFilesResponseJSON(responseJSON, "");
		return success;

    }

    /**
     * Pages through a workflow's files in the same way as submitProjectFilesRequest, parsing each
     * page before asking for the next one.
     */
    private boolean submitWorkflowFilesRequest(String orgId, String groupId, String workflowId, int pageNum) {
        currentOrganizationId = orgId;
        boolean success;
        requestType = RequestTypes.WORKFLOW_FILES;
        success = sendHttpsGET(EnvoyUtil.getBDRCBaseURL() + "/groups/" + groupId + "/workflows/" + workflowId + "/files?page="+pageNum);

        parseOrgFilesResponseJSON(responseJSON, "");
        JSONObject meta;
        JSONObject pagination;
        int pageCount = 0;
        int pageIndex = 0;
        if (responseJSON == null)
            return success;

        meta = responseJSON.optJSONObject("meta");
        pagination = (meta == null) ? null : meta.optJSONObject("pagination");
        if (pagination != null) {
            pageCount = pagination.optInt("pageCount");
            pageIndex = pagination.optInt("page");
            if (pageIndex < pageCount)
                submitWorkflowFilesRequest(orgId, groupId, workflowId, pageIndex+1);
        }
        return success;
    }

    /**
     * Entries without a "download" action in meta.actions are skipped; the URL itself is not
     * stored. A null workflow_id becomes an empty id. A new file is attached to its workflow if
     * one is found and to the given project if one is found. createFile returns null for ids the
     * organization already has, so known files are not attached twice.
     */
    private void parseOrgFilesResponseJSON(JSONObject responseJSON, String projectId) {

		try {
			BDRCOrganization o = FEBState.getInstance().findOrganization(currentOrganizationId);
            if (o == null)
                return;
            if (responseJSON == null)
                return;
            JSONArray xmen = responseJSON.getJSONArray("data");
            for (int i = 0; i < xmen.length(); i++) {
                JSONObject xman = xmen.getJSONObject(i);
                String fileURL = "";
                JSONObject metaJSON = xman.getJSONObject("meta");
                JSONArray metaActions = metaJSON.getJSONArray("actions");
                for (int k = 0; k < metaActions.length(); k++) {
                    if (metaActions.getJSONObject(k).getString("name").equals("download")) {
                        fileURL = metaActions.getJSONObject(k).getString("url");
                    }
                }

				JSONObject attributesProject = xman.getJSONObject("attributes");
                if (fileURL.isEmpty()) {
                    if (AuthML.outputObjectsMapToConsole)
                        System.out.println("EnvoyAPI.parseOrgFilesResponseJSON no downloadUrl for " + attributesProject.getString("name"));
                    continue;
				}
                String groupId = Integer.toString(attributesProject.getInt("group_id"));
				String workflowId;
                if (attributesProject.isNull("workflow_id"))
                    workflowId = "";
                else
                    workflowId = Integer.toString(attributesProject.getInt("workflow_id"));

                EnvoyProject p = o.findProjectWithId(projectId);
                EnvoyWorkflow w = o.findWorkflowWithId(workflowId);
                EnvoyFile f = createFile(xman, o, projectId);
                if (f != null) {
                    f.setDisplayCreationDate(AuthML.displayFileCreationDate);
                    if (w != null) {
                        w.addFile(f, AuthML.displayDuplicateFiles);
                        f.addParent(w);
                    }
                    if (p != null) {
                        p.addFile(f, AuthML.displayDuplicateFiles);
                        f.addParent(p);
                    }
                }
            }
		} catch (JSONException e) {
			e.printStackTrace();
        }
    }

    /**
     * Maps the portal fields onto the JSON an EnvoyFile is built from. completed_at serves as both
     * the creation and the last-modified time, uuid is stored under sha512, and total_size is
     * parsed from text into a long. parentId prefers the workflow: workflow_id 42 with projectId
     * "7" gives parentId "42". It returns null when the id is already known or a required field is
     * missing.
     */
    private EnvoyFile createFile(JSONObject json, BDRCOrganization o, String projectId) {
        try {
            JSONObject fileAttributes = json.getJSONObject("attributes");
            String userId = json.getJSONObject("relationships").getJSONObject("owner").getJSONObject("data").getString("id");
            String name = fileAttributes.getString("filename");
            String id = json.getString("id");
            if (o.findFileWithId(id) != null)
                return null;    // file already exists -- skip it
            String groupId = Integer.toString(fileAttributes.getInt("group_id"));
            String workflowId;
            JSONObject jsonFile = new JSONObject();
            if (fileAttributes.isNull("workflow_id"))
                workflowId = "";
            else
                workflowId = Integer.toString(fileAttributes.getInt("workflow_id"));

            jsonFile.put("createdAt", fileAttributes.getString("completed_at"));
            jsonFile.put("sha512", fileAttributes.getString("uuid"));
            jsonFile.put("createdBy", userId);
            jsonFile.put("mimeType", "application/binary");
            jsonFile.put("name", name);
            jsonFile.put("size", Long.parseLong(fileAttributes.getString("total_size")));
            jsonFile.put("lastModified", fileAttributes.getString("completed_at"));
            jsonFile.put("id", id);
            jsonFile.put("type", "file");
            jsonFile.put("version", 1);
            if (workflowId.isEmpty() == false)
                jsonFile.put("parentId", workflowId);
            else if (projectId.isEmpty() == false)
                jsonFile.put("parentId", projectId);

            EnvoyFile f = new EnvoyFile(jsonFile, groupId, currentOrganizationId);
            f.setDisplayCreationDate(AuthML.displayFileCreationDate);
            return f;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Folders get no id from the server, so the current time in milliseconds is used. createdBy is
     * FEBState's user id, and the child id list starts empty.
     */
    private EnvoyFolder createFolder(String name, String groupId, String createdAt) {
			JSONObject jsonFolder = new JSONObject();
			JSONArray childIds = new JSONArray();
			try {
				jsonFolder.put("createdAt", createdAt);
				jsonFolder.put("createdBy", FEBState.getInstance().getUserId());
				jsonFolder.put("name", name);
				jsonFolder.put("id", ""+System.currentTimeMillis());
				jsonFolder.put("type", "folder");
				jsonFolder.put("version", 1);
				jsonFolder.put("childIds", childIds);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return new EnvoyFolder(jsonFolder, groupId, currentOrganizationId);
	}
    
	/**
	 * Needs the organization and the project to be loaded already; otherwise it returns without
	 * building folders.
	 */
	private void parseOrgFoldersResponseJSON(JSONObject responseJSON, String projectId) {
		try {
			BDRCOrganization o = FEBState.getInstance().findOrganization(currentOrganizationId);
			if (o == null)
				return;
			EnvoyProject p = o.findProjectWithId(projectId);
			if (p == null)
				return;
			if (responseJSON == null)
				return;
			JSONArray xArray = responseJSON.getJSONArray("data");
			for (int i = 0; i < xArray.length(); i++) {
				JSONObject xJSON = xArray.getJSONObject(i);
				buildFoldersAndFiles(xJSON, p, o, projectId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Depth first. It creates the folder under its ancestor, GETs the folder's files link and adds
	 * each file through addFileToFolder, then GETs the folders link and recurses into every
	 * subfolder. Each GET replaces responseJSON, so the arrays are taken right after their own
	 * request, and the local folderArray keeps the loop intact while recursion overwrites the
	 * field. The first read of "folders" throws before any folder is created if that link is
	 * missing.
	 */
	private void buildFoldersAndFiles(JSONObject xJSON, AbstractEnvoyObject ancestor, BDRCOrganization o, String projectId) {
		try {
			JSONObject xAttr = xJSON.getJSONObject("attributes");
			JSONObject xLinks = xJSON.getJSONObject("links");
				String link = xLinks.getString("folders");
				String name = xAttr.getString("name");
				EnvoyFolder current = createFolder(name, ancestor.getGroupId(), "UnknownCreatedAt");
				ancestor.addChild(current, AuthML.displayDuplicateFiles);
				current.addParent(ancestor);
				link = xLinks.getString("files");
				// The type must be a JSON listing type, so that sendHttpsGET parses the reply into
				// responseJSON.
				requestType = RequestTypes.PROJECT_FILES;
				if (sendHttpsGET(link)) {
					if (responseJSON != null) {
						JSONArray filesArray = responseJSON.getJSONArray("data");
						for (int j = 0; j < filesArray.length(); j++) {
							EnvoyFile f = createFile(filesArray.getJSONObject(j), o, projectId);
							if (f != null) {
								if (addFileToFolder(current, f, AuthML.displayDuplicateFiles)) {
									if (AuthML.outputResponsesToConsole)
										System.out.println("Found older file named " + f.getName() + " in folder " + current.getName());
								}
								f.addParent(current);
							}
						}
					}
				}
				link = xLinks.getString("folders");
				requestType = RequestTypes.PROJECT_FOLDERS;
				if (sendHttpsGET(link)) {
					if (responseJSON != null) {
						JSONArray folderArray = responseJSON.getJSONArray("data");
						for (int  y = 0; y < folderArray.length(); y++) {
							buildFoldersAndFiles(folderArray.getJSONObject(y), current, o, projectId);
						}
					}
				}

		} catch (JSONException je){
				je.printStackTrace();
		}

	}

	// Returns boolean indicating whether the older file version was found and removed from the folder
	private boolean addFileToFolder(EnvoyFolder folder, EnvoyFile file, boolean allowDuplicateFiles) {
		// When duplicates are not allowed, the first file with the same name decides the outcome.
		// If that file was created before the new one, it is removed and the new file is added. If
		// it is the same age or newer, the new file is dropped. If a date cannot be parsed, the
		// new file is kept and the search goes on. With duplicates allowed, every file is added
		// and false is returned.
		EnvoyFile olderFile = null;
		boolean keepNewFile = true;
		for (EnvoyFile testObj : folder.getFiles()) {
			if (!allowDuplicateFiles && testObj.getName().equals(file.getName())) {
				keepNewFile = true;
				// the file name already exists -- see if the target object's creation date is newer or not
				try {
					Instant thisOneDate = Instant.parse(testObj.getCreatedAt());
					Instant newOneDate = Instant.parse(file.getCreatedAt());
					if (thisOneDate.isBefore(newOneDate))
						olderFile = testObj;
					else
						keepNewFile = false;
				} catch (DateTimeParseException e) {
					System.out.println("AbstractEnvoyObject.addFile " + e.getLocalizedMessage());
				}
			}
			if (olderFile != null || !keepNewFile)
				break;
		}
		if (olderFile != null)
			folder.getFiles().remove(olderFile);
		if (keepNewFile)
			folder.addFile(file);

		return (olderFile != null);
	}

	/**
	 * Two passes. Projects in "data" become BDRCProjects, with updated_at used as createdAt; they
	 * are added to the organization and to their group if known, and collected by id. Workflows in
	 * "included" that are published but not completed are then attached to the project named by
	 * their project_id. A workflow whose project_id is not in this reply, for example 99 when only
	 * project 12 was listed, is skipped, because that break leaves only the switch.
	 */
	private void parseOrgProjectsResponseJSON() {
        String id;
        JSONObject attributesJson;
        String groupId;
        String organizationId;
        String createdAt;
        String createdBy;
        EnvoyGroup g;
        EnvoyProject p;
        EnvoyWorkflow w;
//		parse the json response to create a "map of groups with projects and workflows"


		try {
			if (responseJSON == null || responseJSON.names() == null)
				return;
			BDRCOrganization o = FEBState.getInstance().findOrganization(currentOrganizationId);
            if (o == null)
                return;
            JSONArray xmen = responseJSON.getJSONArray("data");
            JSONArray included = (!responseJSON.isNull("included")) ? responseJSON.getJSONArray("included") : null;

            // first process the projects -- and put them in a map
            String projectId;
            Map<String, AbstractEnvoyObject> projectIdMap = new HashMap<String, AbstractEnvoyObject>();
            if (xmen == null)
                return;
            for (int i = 0; i < xmen.length(); i++) {
				JSONObject xman = xmen.getJSONObject(i);
				switch (xman.getString("type")) {
				case "projects":
					projectId = xman.getString("id");
					attributesJson = xman.getJSONObject("attributes");
					groupId = Integer.toString(attributesJson.getInt("group_id"));
					organizationId = Integer.toString(attributesJson.getInt("organization_id"));
					createdAt = attributesJson.getString("updated_at");
					createdBy = Integer.toString(attributesJson.getInt("created_by"));
					attributesJson.put("createdAt", createdAt);
					attributesJson.put("createdBy", createdBy);
					attributesJson.put("type", "project");
					attributesJson.put("id", projectId);
					attributesJson.put("version", "1");
                    g = o.findGroupWithId(groupId);
                    p = new BDRCProject(attributesJson, groupId, organizationId);
                    projectIdMap.put(projectId, p);
                    p.addParent(o);
                    o.getProjects().add(p);
                    if (g != null)
                        g.addProject(p);
					break;
				}
            }

            // next process the workflows, ensuring they are associated with a project
			for (int k = 0; included != null && k < included.length(); k++) {
				JSONObject xman = included.getJSONObject(k);
				switch (xman.getString("type")) {
                case "workflows":
                    JSONObject jsonObject = new JSONObject();
					attributesJson = xman.getJSONObject("attributes");
					// optString returns the default "null" both for an absent key and for a JSON
					// null, so one text comparison covers both cases.
					String completed_at = attributesJson.optString("completed_at", "null");
					String published_at = attributesJson.optString("published_at", "null");
					if (completed_at.equals("null") && (!published_at.equals("null"))) {
						id = xman.getString("id");
						groupId = Integer.toString(attributesJson.getInt("group_id"));
						projectId = Integer.toString(attributesJson.getInt("project_id"));
						AbstractEnvoyObject owner = projectIdMap.get(projectId);
						if (owner == null)
							break;
						createdAt = attributesJson.getString("created_at");
						createdBy = Integer.toString(attributesJson.getInt("created_by"));
						jsonObject.put("createdAt", createdAt);
						jsonObject.put("createdBy", createdBy);
						String name = attributesJson.getString("name");
						jsonObject.put("name", name);
						jsonObject.put("id", id);
						jsonObject.put("type", "workflow");
						jsonObject.put("version", 1);

					p = (EnvoyProject)owner;

					// The workflow takes its organization id from its owning project rather than
					// from currentOrganizationId.
					organizationId = p.getTaskspaceId();

					w = new BDRCWorkflow(jsonObject, groupId, organizationId);
                    w.addParent(p);
                    p.addWorkflow(w);
                    if (AuthML.outputObjectsMapToConsole)
                        System.out.println("EnvoyAPI.parseOrgProjectsResponseJSON new EnvoyWorkflow name=" + name + " id=" + id);
					}
					break;
                }
			}
		} catch (JSONException e) {
			e.printStackTrace();

        }
    }

    /**
     * First it collects the ids of "groupUsers" records in "included" whose user_id equals
     * FEBState's current user id. Then it keeps every "groups" entry whose
     * relationships.groupUsers.data lists one of those ids. For example, a groupUsers record with
     * id "5" belonging to the user keeps any group that references id "5". A reply without
     * "included" adds no groups.
     */
    private void parseOrgGroupsResponseJSON() {
        JSONObject attributesJson;
        String currentUserId;
		try {
			// Final check:
			// create an empty list of groupUser ids.
			// get the current user id
			// for each user in the groups.userGroups...
			// for each group
			// check to see if the user is in the userGroups list by id. if found break, if not found then dont return
			// the group.

			if (responseJSON == null || responseJSON.names() == null)
				return;
			BDRCOrganization o = FEBState.getInstance().findOrganization(currentOrganizationId);
            if (o == null)
                return;

            JSONArray xmen = responseJSON.getJSONArray("data");
            JSONArray xTypes = (!responseJSON.isNull("included")) ? responseJSON.getJSONArray("included") : null;
            if (xmen == null || xTypes == null)
                return;
            List<String> usersGroupUsersIDs = new ArrayList<String>();
            currentUserId = FEBState.getInstance().getUserId();

            for (int i = 0; i < xTypes.length(); i++) {
				JSONObject xman = xTypes.getJSONObject(i);
				if ("groupUsers".equals(xman.getString("type"))) {
					attributesJson = xman.getJSONObject("attributes");
	                String memberUserId = Integer.toString(attributesJson.getInt("user_id"));
	                if (memberUserId.equals(currentUserId))
	                    usersGroupUsersIDs.add(xman.getString("id"));
				}
            }

			for (int i = 0; i < xmen.length(); i++) {
                JSONObject xman = xmen.getJSONObject(i);
                if ("groups".equals(xman.getString("type"))) {
                    boolean inGroup = false;
	                JSONObject xlinks = xman.getJSONObject("relationships");
	                if (xlinks != null && !xlinks.toString().isEmpty()) {
	                    JSONObject xlistOfGroups = xlinks.getJSONObject("groupUsers");
	                    if (xlistOfGroups != null && !xlistOfGroups.toString().isEmpty()) {
	                        JSONArray xListOfTypes = xlistOfGroups.getJSONArray("data");
	                        if (xListOfTypes != null && !xListOfTypes.toString().isEmpty()) {
	                            for (int j = 0; j < xListOfTypes.length(); j++) {
	                                JSONObject indexObject = xListOfTypes.getJSONObject(j);
	                                if ("groupUsers".equals(indexObject.getString("type"))) {
	                                    if (usersGroupUsersIDs.contains(indexObject.getString("id")))
	                                        inGroup = true;
	                                }
	                            }
	                        }
	                    }

	                }
					if (inGroup){
						EnvoyGroup g = new BDRCGroup(xman, currentOrganizationId);
						g.addParent(o);
						o.getGroups().add(g);
					}

                }
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Keeps only workflows that are published, not completed and have no project_id; project-bound
	 * workflows come from the projects request instead. Each kept workflow is attached to the
	 * organization, with the organization id as its parentId. A missing published_at or
	 * completed_at key throws and ends the parse.
	 */
	private void parseOrgWorkflowsResponseJSON() {

			JSONObject attributesJson;
			String oGroupId, id;

			try {
                if (responseJSON == null || responseJSON.names() == null)
                    return;
				BDRCOrganization o = FEBState.getInstance().findOrganization(currentOrganizationId);
	            if (o == null)
	                return;

				JSONArray xTypes = responseJSON.getJSONArray("data");
				for (int i = 0; i < xTypes.length(); i++) {
					JSONObject xman = xTypes.getJSONObject(i);
				    if ("workflows".equals(xman.getString("type"))) {
				        id = xman.getString("id");
    					JSONObject xAttributes = xman.getJSONObject("attributes");

                        if (xAttributes == null || xAttributes.toString().isEmpty())
							continue;
						// get(...).toString() of a JSON null gives the text "null", which the
						// contains tests below look for.
						String published_at = xAttributes.get("published_at").toString();
						String complete_at = xAttributes.get("completed_at").toString();

						if (published_at.contains("null"))
							continue;
                        if (!complete_at.contains("null"))
                            continue;
                        if (xAttributes.isNull("project_id") == false)
                            continue;
                        JSONObject jsonObject = new JSONObject();
						oGroupId = Integer.toString(xAttributes.getInt("group_id"));
                        jsonObject.put("createdAt", xAttributes.getString("created_at"));
                        jsonObject.put("createdBy", Integer.toString(xAttributes.getInt("created_by")));
                        jsonObject.put("name", xAttributes.getString("name"));
                        jsonObject.put("id", id);
                        jsonObject.put("type", "workflow");
                        jsonObject.put("version", 1);
                        jsonObject.put("parentId", o.getId());

						EnvoyWorkflow w = new BDRCWorkflow(jsonObject, oGroupId, currentOrganizationId);
                        w.addParent(o);
                        o.getWorkflows().add(w);
                    }
                } // for

            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    /**
     * Streams the body in 4096-byte reads to the temp folder under the last path element of
     * downloadingFileName. It then reads that file fully into memory and writes it as the only
     * entry of a zip named zipFileName in the same folder. A zipping error is only printed, and
     * downloadedZipFile is set to the zip path either way.
     */
    private void doDownload(HttpsURLConnection urlConnection) throws IOException {
		InputStream inputStream = urlConnection.getInputStream();
	    String outputPath = HomeEnv.getInstance().getUserTempFolder() + new File(downloadingFileName).getName() ;
	    String outputZip = HomeEnv.getInstance().getUserTempFolder() + zipFileName;
	    FileOutputStream fos = new FileOutputStream(outputPath);
	    int bytesRead = -1;
	    byte[] inBytes = new byte[4096];
	    while ((bytesRead = inputStream.read(inBytes)) != -1) {
	        fos.write(inBytes, 0, bytesRead);
	    }
	    fos.close();
	    inputStream.close();
	    try {
	        File fileToZip = new File(outputPath);
	        FileOutputStream fos2 = new FileOutputStream(outputZip);
	        ZipOutputStream zipOut = new ZipOutputStream(fos2);
	        ZipEntry zipEntry = new ZipEntry(fileToZip.getName());
	        zipOut.putNextEntry(zipEntry);
	        final byte[] bytes = Files.readAllBytes(Paths.get(outputPath));
	        zipOut.write(bytes, 0, bytes.length);
	        zipOut.close();
	    } catch (IOException ex) {
	        System.out.println("error: "+ ex);
	    }
	    downloadedZipFile = new File(outputZip);
        downloadingFileName = "";
	}

	
    /**
     * Lines are joined without separators, which leaves a JSON body valid because raw line breaks
     * can only appear as whitespace between tokens. A read error returns whatever text was read
     * before it.
     */
    protected String brAsStr(BufferedReader br) {
		String brAsStr="";
		String cLine;
        try {
			while ((cLine = br.readLine()) != null) {
				brAsStr += (cLine + "");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return brAsStr;
	}
	
    /**
     * Returns FEBState's current user id, whatever ids are passed in.
     */
    public String getNameForUser(String userId, String fpd) {
    	return (FEBState.getInstance().getUserId());
    }
    
    public String getCachedEnvoyRequests() {
    	return (CloudAuthInfo.getInstance().getCachedEnvoyRequests());
    }

    /**
     * Writes only when the capture flag is on and a "Capture" directory exists under the working
     * directory. Each reply gets its own file, named from the current milliseconds and the request
     * tag.
     */
    private void captureResponsesToFile(String requestTag, String rawResponse) throws IOException {
    	if (!AuthML.captureResponsesToFile) return;
		File capture = new File("Capture");
		
		if (capture.exists()) {
			File emptyCapture = new File(capture, "EnvoyAPI."+System.currentTimeMillis()+"."+requestTag+".json");
			FileUtil.write(emptyCapture, rawResponse);
		}
	}

    /**
     * Unzips the single extracted entry of the last download into the temp folder and opens it as
     * a workspace in a new FJApplication. An unzip failure is printed, and a missing zip or entry
     * means nothing is opened.
     */
    public void dealwithACSImport(String fileName){
        URI uriToOpen = null;
        File unzipped = null;
        try {
           unzipped = unzipFile(downloadedZipFile, null);
           if (unzipped != null)
               uriToOpen = unzipped.toURI();
        } catch (EnvoyException e) {
            e.printStackTrace();
        }
        if (uriToOpen == null)
            return;

        String[] args2 = new String[] { "open", "sesame" };
        FJApplication fjApp = new FJApplication(args2);
        fjApp.openWorkspace(uriToOpen);
    }

	/**
	 * Extracts only the first entry that is not a directory and whose name does not start with
	 * "."; once unzippedFile is set, the rest are passed over. For example, entries "a/", ".x" and
	 * "run.acs" yield only run.acs. Separators are normalised to the platform's form, and any
	 * failure comes back as an EnvoyException. A null zip returns null.
	 */
	private File unzipFile(File srcFile, File unzipToIfPossible) throws EnvoyException {
        if (srcFile == null) return null;

        BufferedInputStream bis = null;
        FileOutputStream bos = null;
        File unzippedFile = null;
        try {
            ZipFile zipFile = new ZipFile(srcFile);
            Enumeration entries = zipFile.entries();
            String unzipTo;
            if (unzipToIfPossible == null) {
                unzipTo = HomeEnv.getInstance().getUserTempFolder();
            } else {
                unzipTo = unzipToIfPossible.getAbsolutePath();
            }
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                if (!entry.isDirectory() && (!entry.getName().startsWith(".")) && (unzippedFile==null)) {

                    String entryName = FileUtil.concat(new String[] { unzipTo, entry.getName() });
                    entryName = entryName.replace((HomeEnv.isWindows() ? '/' : '\\'), File.separatorChar);
                    unzippedFile = new File(entryName);
                    try {

                        FileUtil.createFile(unzippedFile);
                        bos = new FileOutputStream(unzippedFile);
                        bis = new BufferedInputStream(zipFile.getInputStream(entry));
                        FileUtil.transfer(bis, bos);
                    } catch (IOException ioe) {
                        throw new EnvoyException("EnvoyUtil.unzipFile: " + ioe.getMessage());
                    } finally {
                        FileUtil.close(bis);
                        FileUtil.close(bos);
                    }
                }
            }
            zipFile.close();
        } catch (Exception e) {
            throw new EnvoyException("EnvoyUtil.unzipFile: " + e.getMessage());
        }
        return unzippedFile;
    }


	/**
	 * Deletes by file id alone; the reply is read by sendHttpsDELETE under the FILES_DELETE type.
	 */
	public boolean submitFileDeleteRequest(EnvoyFile fileToDelete) {
		requestType = RequestTypes.FILES_DELETE;
		return sendHttpsDELETE(EnvoyUtil.getBDRCBaseURL() + "/files/" + fileToDelete.getId());
	}
	
	/**
	 * Projects are deleted through their group's path, so the project's group id must be set.
	 */
	public boolean submitProjectDeleteRequest(EnvoyProject projectToDelete) {
		requestType = RequestTypes.PROJECT_DELETE;
		return sendHttpsDELETE(EnvoyUtil.getBDRCBaseURL() + "/groups/" + projectToDelete.getGroupId() + "/projects/" + projectToDelete.getId());
	}
	
	public boolean submitWorkflowDeleteRequest(EnvoyWorkflow workflowToDelete) {
		requestType = RequestTypes.WORKFLOW_DELETE;
		return sendHttpsDELETE(EnvoyUtil.getBDRCBaseURL() + "/groups/" + workflowToDelete.getGroupId() + "/workflows/" + workflowToDelete.getId());
	}

	/**
	 * Sends DELETE with the bearer header when a token is held, and on success reads and
	 * optionally captures the JSON reply for the three delete types. The request-cache entry is
	 * written outside the try, so failures and exceptions are recorded too, with "FAIL" in place
	 * of the reply.
	 */
	private boolean sendHttpsDELETE(String urlString) {
		boolean success = false;
		CloudAuthInfo cai = CloudAuthInfo.getInstance();
		long startTime = System.currentTimeMillis();
	
		try {
			URL url = new URL(urlString);
			URLConnection urlConnection = UriUtil.getConnection(url);
	
			HttpsURLConnection urlConnection2 = (HttpsURLConnection) urlConnection;
			if (hasBDRCToken()) {
				urlConnection2.setRequestProperty("Authorization", "Bearer " + BDRCJWT);
			}

			urlConnection2.setRequestProperty("Content-Type", "application/json");
			urlConnection2.setRequestProperty("Cache-Control", "no-cache");
			urlConnection2.setRequestMethod("DELETE");
	
			urlConnection2.setConnectTimeout(BDRCPrefs.getInstance().getConnectionTimeout());
			urlConnection2.setUseCaches(false);
			urlConnection2.connect();
	
			CloudResponseHandler cr = new EnvoyResponseHandler(cai);
			success = cr.handleNetworkResponse(urlConnection2);
	
			if (success) {
			    JSONObject responseObj = new JSONObject();
			    switch (requestType) {
			    case FILES_DELETE:
			    case PROJECT_DELETE:
			    case WORKFLOW_DELETE:
			        BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection2.getInputStream()));
	
			        String brAsStr = brAsStr(br);
			        br.close();
			        try {
			            responseObj = new JSONObject(brAsStr);
						captureResponsesToFile("delete", brAsStr);
						if (AuthML.outputResponsesToConsole) {
							System.out.println("EnvoyAPI " + requestType + " responseObj: \n" + responseObj);
						}
					} catch (JSONException e) {
			            e.printStackTrace();
			        }
			        break;
			    }
			}
		} catch (SSLHandshakeException e) {
			cai.appendToUserMessage("The FensaZa Portal server is not responding properly to HTTPS requests.");
			e.printStackTrace();
		} catch (UnknownHostException e) {
			cai.appendToUserMessage("The URL for the FensaZa Portal server is no longer valid (Unknown Host).");
		} catch (IOException e) {
			System.out.println("IOException caught in EnvoyAPI.sendHttpsDELETE(): ");
			e.printStackTrace();
		}
		if (AuthML.DEBUG_ENVOY_REQUEST_CACHE) {
			try {
				JSONObject json = new JSONObject();
				json.put("type", requestType.toString());
				{
					json.put("url", urlString);
				}
				JSONObject responseObj = new JSONObject();
				responseObj.put("response", success ? "OK" : "FAIL");

				String responsePrettified = prettyprintJson(responseObj);
				responsePrettified = responsePrettified.replaceAll("\t", " ");
				long duration = System.currentTimeMillis() - startTime;
				CloudAuthInfo.getInstance().writeToRequestCache(json, responsePrettified, duration);
			} catch (JSONException jex) {
				jex.printStackTrace();
			}
		}
		return success;
	}

	/**
	 * Returns a file only if it has the same name and a strictly later creation time than the
	 * given one. The parent comes from the file itself or from findParentProjectOrWorkflow.
	 * Missing dates, no parent, or any exception, such as an unparsable date, give null.
	 */
	public EnvoyFile checkForNewerWorkspaceWithSameName(EnvoyFile workspaceFile) {
		try {
			if (workspaceFile == null || workspaceFile.getCreatedAt() == null || workspaceFile.getCreatedAt().isEmpty())
				return null;
			EnvoyFile newestFile = null;
			AbstractEnvoyObject parent = workspaceFile.getParent();

			if (parent == null)
				parent = findParentProjectOrWorkflow(workspaceFile);

			if (parent == null)
				return null;

			Instant workflowInstant = Instant.parse(workspaceFile.getCreatedAt());

			newestFile = findNewestFileWithName(parent, workspaceFile.getName());

			if (newestFile != null && Instant.parse(newestFile.getCreatedAt()).compareTo(workflowInstant) > 0) {
				return newestFile;
			}
		} catch (Exception e) {
			System.out.println("checkForNewerWorkspaceWithSameName handled exception: " + e.getMessage());
		}

		return null;
	}

	/**
	 * Walks up the parent chain until it reaches an object of type "project" or "workflow". If
	 * none is found, it looks the parent id up as a project and then as a workflow in the
	 * organization named by the file's taskspace id. It returns null when nothing matches.
	 */
	public AbstractEnvoyObject findParentProjectOrWorkflow(EnvoyFile workspaceFile) {
		AbstractEnvoyObject parent = workspaceFile.getParent();

		while (parent != null && !("project".equals(parent.getType()) || ("workflow".equals(parent.getType()))))
			parent = parent.getParent();

		// if we did not have the parent, but we have the parent id, then look up
		// the project or workflow with that id in the file's organization
		if (parent == null) {
			if (workspaceFile.getParentId() != null && !workspaceFile.getParentId().isEmpty()) {
				BDRCOrganization o = FEBState.getInstance().findOrganization(workspaceFile.getTaskspaceId());
				if (o != null) {
					parent = o.findProjectWithId(workspaceFile.getParentId());

					if (parent == null)
						parent = o.findWorkflowWithId(workspaceFile.getParentId());
				}
			}
		}
		return parent;
	}

	/**
	 * Compares creation times with a strict greater-than, so among files with equal times the
	 * first one in iteration order wins. A creation time that cannot be parsed throws
	 * DateTimeParseException to the caller.
	 */
	public EnvoyFile findNewestFileWithName(AbstractEnvoyObject parent, String name) {
		Instant max = null;
		EnvoyFile newestFile = null, file;
		Iterator<EnvoyFile> iterator = parent.getFiles().iterator();
		while (iterator.hasNext()) {
			file = iterator.next();
			if (file != null && file.getName().equals(name)) {
				Instant rhs = Instant.parse(file.getCreatedAt());

				if (max == null || rhs.compareTo(max) > 0)  {
					newestFile = file;
					max = rhs;
				} 	
			}
		}
		return newestFile;
	}

	/**
	 * Rebuilds the EnvoyFile saved under the XML's "EnvoyFile" child and tries to swap it for the
	 * live object. It loads organizations if none are known and refreshes the file's organization
	 * and parent with fresh instances. It returns the saved copy whenever the organization, the id
	 * or the live match cannot be found.
	 */
	public EnvoyFile getWorkspaceFile(SElement xml) {
		SElement envoyFileElement = xml.getChild("EnvoyFile");
		if (envoyFileElement == null)
			return null;
		EnvoyFile workspaceFile = new EnvoyFile();
		workspaceFile.setElement(envoyFileElement);
		AbstractEnvoyObject targetParent = null;
		boolean initialCheck = FEBState.getInstance().getOrganizations().isEmpty();
		if (initialCheck)
			FEBState.getInstance().fetchUserOrganizations();
		new EnvoyAPI().updateOrganization(workspaceFile.getTaskspaceId());
		BDRCOrganization o = FEBState.getInstance().findOrganization(workspaceFile.getTaskspaceId());
		if (o == null || workspaceFile.getId() == null || workspaceFile.getId().isEmpty())  // could not find current organization locally using the file's taskspace id
			return workspaceFile;
		boolean allowDuplicateFiles = AuthML.displayDuplicateFiles;
		try {
			// Duplicate display is forced on during the forced reload so that no same-name version
			// is dropped and the saved id can still be found. The finally block restores the
			// global flag even if the refresh throws.
			AuthML.displayDuplicateFiles = true;
			EnvoyProject p = o.findProjectWithId(workspaceFile.getParentId());
			if (p != null) {
				new EnvoyAPI().updateProject(o, workspaceFile.getParentId(), true);
				targetParent = p;
			} else {
				EnvoyWorkflow w = o.findWorkflowWithId(workspaceFile.getParentId());
				if (w != null) {
					new EnvoyAPI().updateWorkflow(o, workspaceFile.getParentId(), true);
					targetParent = w;
				}
			}
			EnvoyFile f = null;
			if (targetParent != null)
				f = o.findFileWithId(targetParent, workspaceFile.getId());
			// did we find this file?
			if (f != null && f.getName().equals(workspaceFile.getName()))
				return f;
		} finally {
			AuthML.displayDuplicateFiles = allowDuplicateFiles;
		}
		// could not find this file for some reason
		// return the saved file cached in our workspace xml
		return workspaceFile;
	}

}
