/*
 * Runs a client session against a remote server reached over HTTP. It pings and version-checks the
 * server, authorizes an engine and reads the group roles that gate what the user may do. It then
 * browses and loads remote data into the workspace, and saves, runs and deletes templates and
 * their workspaces. Every server call goes through one lazily created HttpClientExecuter built
 * from the server element and the workspace. Results are published as property-change events named
 * by action command strings, several of them from background threads. connectAndAuthorize must set
 * fHttpEngine before the isAuthorized-guarded calls do any work, and logout clears that engine and
 * the session state again.
 */
package com.zaldaza.fensaza.application.flowdx;

import com.zaldaza.fensaza.core.DemoModeException;
import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.application.engine.EngineErrorMgr;
import com.zaldaza.fensaza.application.engine.HttpClientExecuter;
import com.zaldaza.fensaza.application.flowdx.actions.FensaZaServerActionManager;
import com.zaldaza.fensaza.application.flowdx.actions.FensaZaServerCommand;
import com.zaldaza.fensaza.application.flowdx.view.FensaZaServerFrame;
import com.zaldaza.fensaza.application.flowdx.view.LoginAgentDialog;
import com.zaldaza.fensaza.application.flowdx.view.RemoteFileBrowser;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSSampleMgr;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.engine.Agent;
import com.zaldaza.fensaza.engine.Engine;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.server.ServerConfiguration;
import com.zaldaza.lib.application.VersionInfo;
import com.zaldaza.fensaza.application.engine.FensaZaServerControllerInterface;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.xml.SElement;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FensaZaServerController implements Agent, FensaZaServerControllerInterface
{
	/**
	 * Per controller, so listeners added to one controller receive only that controller's events.
	 */
	protected PropertyChangeSupport fPropertyChangeSupport;
	/**
	 * May be null; saveTemplate returns early and hasWorkspace reports false in that case.
	 */
	protected Workspace fWorkspace;
	/**
	 * Holds the current template, template workspace, export, group and workspace URL; logout
	 * replaces it with a fresh instance rather than clearing fields.
	 */
	protected FensaZaServerState fFensaZaServerState;
	/**
	 * The "Groups" child of the server's group-roles reply, whose Group children carry a name and
	 * Role children; stays null until connectAndAuthorize finds one, which makes every can* check
	 * false.
	 */
	protected SElement fGroupRoles;
	/**
	 * Non-null means authorized; set by connectAndAuthorize and cleared by logout.
	 */
	protected EngineInterface fHttpEngine;
	/**
	 * Server settings read through attributes such as serverURL and password; connect,
	 * updateServerURL and promptForPassword all write to it.
	 */
	protected SElement fFensaZaServerElement;
	/**
	 * Stays null when the controller is built with showFrame false, so dialogs parented on
	 * getFrame receive null.
	 */
	protected FensaZaServerFrame fFrame;
	/**
	 * Maps each decoded remote file path to the group made from its folder; doRemoteFiles fills it
	 * on a task thread and later reads it back by sample engine reference, hence the synchronized
	 * wrapper.
	 */
	protected Map<String, Group> fGroupMap = Collections.synchronizedMap(new HashMap<String, Group>());
	protected FensaZaServerActionManager fActionManager;
	
    /**
	 * Keep track of whether or not the user has supplied the correct password.
	 */
	private boolean fPromptForPassword = true;
	
    /**
     * Created on first use by getClientExecuter and then reused for every request.
     */
    private HttpClientExecuter fClientExecuter = null; // Should only have one per server and workspace combination
	
	/**
	 * Called first in the constructor, before the state, element and workspace fields are
	 * assigned.
	 */
	protected void initializeActionMgr() {
        fActionManager = new FensaZaServerActionManager(this);
        fActionManager.createActions();
    }
	
	public FensaZaServerState getFensaZaServerState() {
        return fFensaZaServerState;
    }

    /**
     * Overridable factory, used both at construction and by logout to start a clean state.
     */
    protected FensaZaServerState createFensaZaServerState() {
        return new FensaZaServerState();
    }

    /**
     * Builds the frame last, after the state, element, workspace and listener support exist.
     */
    public FensaZaServerController(Workspace workspace, SElement element, boolean showFrame) {
        initializeActionMgr();
    	fFensaZaServerState = createFensaZaServerState();
		fFensaZaServerElement = element;
		fWorkspace = workspace;
		fPropertyChangeSupport = new PropertyChangeSupport(this);
		if(showFrame)
			fFrame = new FensaZaServerFrame(this, true);
	}
    
    public SElement getFensaZaServerElement() {
        return fFensaZaServerElement;
    }

    /**
     * Checks the entered name against every server template, library ones included, before saving.
     * It sends the name as typed. For a template named "Panel1", the lookup compares "Panel1.wspt"
     * with the listed names, and an overwrite prompt appears only on an exact match.
     */
    public void saveTemplate(boolean bLibrary)
	{
		if (fWorkspace == null)return;

		// A cancelled prompt returns null and aborts; the default name is made unique with the
		// current time in milliseconds.
		String name = SDialogs.ask(new DictKey("plat.flowdx.enter.template"), "Template" + System.currentTimeMillis(), null);
		if (name == null)return;
		boolean found = false;
		List<SElement> elems = getTemplateNames(false);
		// Existing template names carry the file suffix
		String fileName = name;
		// Appended only when missing, so "Panel1.wspt" is not turned into "Panel1.wspt.wspt".
		if (!fileName.endsWith(".wspt"))
			fileName += ".wspt";
		for (SElement elem : elems)
		{
			if (fileName.equals(elem.getString("name")))
			{
				found = true;
				break;
			}
		}
		
		if (found)
		{
			if (!SDialogs.confirm(new DictKey(new FormatKey("fj.filechooser.overwrite").format(name)), fFrame))return;
		}
		
		getClientExecuter().saveTemplateToFensaZaServer(name, bLibrary);
		
		ActionCommand cmd =
				bLibrary ? FensaZaServerCommand.SAVE_LIB_TEMPLATE : FensaZaServerCommand.SAVE_TEMPLATE;
		// The payload goes in the old-value slot with null as new value; PropertyChangeSupport
		// skips an event only when both values are equal and non-null, so this always fires.
		fPropertyChangeSupport.firePropertyChange(cmd.getActionCommand(), name, null);
	}
	
	/** Prompt for a password to delete the currently selected workspace or template. */
	private String promptForPassword()
	{
		// After one successful delete the stored password is reused silently. Before that, the
		// dialog is prefilled with the OS user name and the stored password. A non-empty entry
		// replaces the stored one, and an empty entry is still returned.
		if (!fPromptForPassword)
			return fFensaZaServerElement.getString("password");
		final LoginAgentDialog agent = new LoginAgentDialog();
		agent.setUser(System.getProperty("user.name"), false);
		agent.setPass(fFensaZaServerElement.getString("password"));
		agent.setVisible(true);
		final String pass = agent.getPassword();
		if(!pass.isEmpty())
			fFensaZaServerElement.setString("password", pass);
		return pass; 
	}
	
	/**
	 * Depth-first search that returns true as soon as any element in the reply tree has success
	 * set.
	 */
	private boolean hasSuccess(SElement elem) {
		if(elem.getBool("success"))
			return true;
		for(SElement c : elem.getChildren()) {
			if(hasSuccess(c))
				return true;
		}
		return false;
	}
	
	/**
	 * Deletes the current template after a confirmation and a password prompt. The event fires
	 * with the server reply whether or not the delete succeeded, so listeners must inspect the
	 * result themselves.
	 */
	public void deleteTemplate() {
		if (!SDialogs.confirm(new DictKey("plat.flowdx.confirm.delete"), false))
			return;
		final String password = promptForPassword();
		final SElement result = getClientExecuter().deleteTemplate(fFensaZaServerState.getCurrentTemplateName(), password);
		final boolean success = hasSuccess(result);
		if(!success) {
			SDialogs.notify(new ErrorKey("plat.flowdx.permission"));
		}
		// fPromptForPassword only moves from true to false, so once a password has worked,
		// prompting never resumes for this controller.
		if(fPromptForPassword)
			fPromptForPassword = !success; // Stop prompting if the user successfully entered the password
		fPropertyChangeSupport.firePropertyChange(FensaZaServerCommand.DELETE_TEMPLATE.getActionCommand(), result, null);
	}
	
	/**
	 * Same flow as deleteTemplate, applied to the current template workspace.
	 */
	public void deleteWorkspace() {
		if (!SDialogs.confirm(new DictKey("plat.flowdx.confirm.delete"), false))
			return;
		final String password = promptForPassword();
		final SElement result = getClientExecuter().deleteWorkspace(fFensaZaServerState.getCurrentTemplateWorkspace(), password);
		final boolean success = hasSuccess(result);
		if(!success) {
			SDialogs.notify(new ErrorKey("plat.flowdx.permission"));
		}
		if(fPromptForPassword)
			fPromptForPassword = !success; // Stop prompting if the user successfully entered the password
		fPropertyChangeSupport.firePropertyChange(FensaZaServerCommand.DELETE_WORKSPACE.getActionCommand(), result, null);
	}
	
	/**
	 * Reads a chosen text file line by line, treating each non-empty line as one URI. The upload
	 * runs on a new thread, and the UPLOAD_DATA event fires on that thread, not the UI thread.
	 */
	public void uploadData() {
		final File dir = fWorkspace.getDoc().getWorkspaceDirectory();
		
		final File f = SDialogs.askUserOpenFile(getFrame(), dir, new DictKey("plat.flowdx.data.upload"), new String[]{"txt"});
		if (f == null)return;
		
		final List<String> uris = new ArrayList<String>();
		try {
            String str;
            FileReader fReader = new FileReader(f);
            BufferedReader reader = new BufferedReader(fReader);
            while ((str = reader.readLine()) != null) {
            	if(!str.isEmpty())
            		uris.add(str);
            }
            fReader.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        final Runnable run = new Runnable() {
			@Override
			public void run() {
				final SElement result = getClientExecuter().uploadFiles(uris);
				fPropertyChangeSupport.firePropertyChange(FensaZaServerCommand.UPLOAD_DATA.getActionCommand(), result, null);
			}
		};
		final Thread thread = new Thread(run, "Data Upload Thread");
		thread.start();
		
		
	}
	

	/**
	 * The current export is parsed as a URI and handed to Help.help; an empty export does nothing
	 * and a malformed one shows an error.
	 */
	public void openExport() {
		if(fFensaZaServerState.getCurrentExport().isEmpty())
			return;
		try {
			Help.help(new URI(fFensaZaServerState.getCurrentExport()));
		} catch (URISyntaxException e) {
			SDialogs.notify(new ErrorKey("ws.samplemgr.urierror"));
			e.printStackTrace();
		}
	}
	
	/**
	 * Needs a current template name. Only the first folder picked in the folder-mode browser is
	 * used. The template name is read inside the thread, so it is the value current when the
	 * thread runs.
	 */
	public void runTemplate() {
		if(fFensaZaServerState.getCurrentTemplateName().isEmpty())
			return;
		final RemoteFileBrowser browser = new RemoteFileBrowser(getFrame(), getClientExecuter(), true);
		if(!browser.isOK())
			return;

		final List<String> folders = browser.getSelectedFolders();
		if(folders.isEmpty())
			return;

		final String folder = folders.get(0);
		
		final Runnable run = new Runnable() {
			@Override
			public void run() {
				// The floating-license serial number is sent along with the template and folder.
				final SElement result = getClientExecuter().runTemplate(fFensaZaServerState.getCurrentTemplateName(), folder, EngineManager.getInstance().getLicensor().getFloatingSerialNumber());
				fPropertyChangeSupport.firePropertyChange(FensaZaServerCommand.RUN_TEMPLATE.getActionCommand(), result, null);
			}
		};
		final Thread thread = new Thread(run, "Template execution thread");
		thread.start();
	}
	
	/**
	 * Asks the server to build all graphs for the current template workspace on a new thread, then
	 * fires ALL_GRAPHS with the reply from that thread.
	 */
	public void generateAllGraphs() {
		if(fFensaZaServerState.getCurrentTemplateWorkspace().isEmpty())
			return;
		final Runnable run = new Runnable() {
			@Override
			public void run() {
				final SElement result = getClientExecuter().generateAllGraphs(fFensaZaServerState.getCurrentTemplateWorkspace(),
						EngineManager.getInstance().getLicensor().getFloatingSerialNumber());
				fPropertyChangeSupport.firePropertyChange(FensaZaServerCommand.ALL_GRAPHS.getActionCommand(), result, null);
			}
		};
		final Thread thread = new Thread(run, "Workspace allGraphs thread");
		thread.start();
	}

    public boolean isAuthorized() {
       return fHttpEngine != null;
    }

	/**
	 * Returns the paths of the File children under ServerFiles with the remote prefix stripped by
	 * UriUtil; the list is empty when unauthorized or when the reply lacks ServerFiles.
	 */
	public List<String> getRemoteFolders()
	{
		List<String> result = new ArrayList<String>();
		if(!isAuthorized()) { // Avoids errors before connect called
			return result;
		}
		final SElement remoteFolders = getClientExecuter().getRemoteFolders();
		final SElement serverFiles = remoteFolders.getChild("ServerFiles");
		if(serverFiles == null)
			return result;
		final List<SElement> files = serverFiles.getChildren("File");
		for(SElement e : files) {
			result.add(UriUtil.stripFJRemoteRef(e.getString("path")));
		}
		return result;
	}

    /**
     * A failed ping shows the message and returns false. When the remote version is newer than the
     * local one, only a mismatch notice is shown and the element is neither updated nor saved.
     * Otherwise the element is saved to prefs. The return value depends only on whether the remote
     * version parses as valid, so a newer but valid server still lets connect proceed.
     */
    protected boolean connectToFensaZaServerEngine()
	{
        final HttpClientExecuter executer = getClientExecuter();
		try {
			executer.ping();
		} catch (IOException e1) {
			SDialogs.notify(new DictKey("plat.flowdx.connect.fail").lookup() + e1.getMessage());
			return false;
		}

		final VersionInfo remoteVersion = new VersionInfo(executer.getVersion());
		final VersionInfo localVersion = new VersionInfo(ServerConfiguration.getVersion());
		if(remoteVersion.compareTo(localVersion) > 0) {
			SDialogs.notify(new DictKey("plat.flowdx.version.mismatch").lookup() + " " + executer.getVersion() + " != " + ServerConfiguration.getVersion());
		} else {
			final String name = "FensaZaServer";
				final String serverCertificateURL = executer.getElement().getString("serverCertificateURL");
	            // Server attributes are copied only when the server reports a certificate URL; the
	            // name is then forced to "FensaZaServer".
	            if(!serverCertificateURL.isEmpty()) {
	                // Copies every attribute the server reported, then overwrites name with the
	                // fixed label.
	                fFensaZaServerElement.copyAttributes(executer.getElement());
	                fFensaZaServerElement.setString("name", name );
	            }
	            // Ensure it is always in the prefs
	            FJPrefs.getPrefs().saveServerURL(fFensaZaServerElement);
		}
		return remoteVersion.isValid();
	}

    /**
     * Fires LOGOUT with the engine URL as new value, which is never null, so the event always
     * fires.
     */
    public void logout() {
        fFensaZaServerState = createFensaZaServerState();
        fHttpEngine = null;
       	fPropertyChangeSupport.firePropertyChange(FensaZaServerCommand.LOGOUT.getActionCommand(), null, getEngineURL() );
    }

	/** Unlinks the workspace from this server, undoing connectAndAuthorize, and logs out. */
	public void disconnect() {
		// Detaches the shared executer from the workspace before the session state is reset.
		fWorkspace.removeServer(getClientExecuter());
		logout();
	}

	/**
	 * Connect order: ping and version check, authorize an HTTP engine, read the licensor error
	 * code, load group roles, then select the first group. Selecting the group fires
	 * SetCurrentGroup before CONNECT. An error dialog replaces CONNECT only when no engine was
	 * obtained and the error code is positive. A null engine with code zero still fires CONNECT.
	 */
	public void connectAndAuthorize() {
        if(!connectToFensaZaServerEngine()) {
            return;
        }
        Engine.getLocalEngine();
        EngineManager.getInstance().getLicensor().checkNetwork();
        fHttpEngine = EngineManager.getInstance().addHttpEngineAndAuthorize(getEngineURL(), this);
        EngineManager.getInstance().getLicensor().getErrorCode();
    	int errorCode = EngineManager.getInstance().getLicensor().getErrorCode();
    	
    	final HttpClientExecuter executer = getClientExecuter();
        final SElement groupRoles = executer.getGroupRoles();
        // A missing reply or Groups child leaves any previously loaded roles in place.
        final SElement groups = groupRoles == null ? null : groupRoles.getChild("Groups");
        if(groups != null)
        	fGroupRoles = groups;
        final List<String> list2 = getGroups();
        if(!list2.isEmpty()) {
        	setCurrentGroup(list2.get(0));
        }
    	
        if (fHttpEngine == null && errorCode > 0) {
        	SDialogs.notifyForce(new EngineErrorMgr().getErrorKey(errorCode), QDialog.INFORMATION_MESSAGE, null);
        } else 
        	fPropertyChangeSupport.firePropertyChange(FensaZaServerCommand.CONNECT.getActionCommand(), null, getEngineURL() );
	}
	
	/**
	 * Collects roles from every Group whose name matches, so duplicate group entries merge their
	 * roles; a null or empty group gives no roles.
	 */
	private List<String> getRolesForGroup(String group) {
		List<String> result = new ArrayList<String>();
		if(fGroupRoles == null || group == null || group.isEmpty())
			return result;
		final List<SElement> groups = fGroupRoles.getChildren("Group");
		for(SElement e: groups) {
			final String name = e.getString("name");
			if(group.equals(name)){
				final List<SElement> roleElems = e.getChildren("Role");
				for(SElement r : roleElems) {
					result.add(r.getString("name"));
				}
			}
		}
		return result;
	}
	
	public List<String> getGroups() {
		List<String> result = new ArrayList<String>();
		if(fGroupRoles == null)
			return result;
		final List<SElement> groups = fGroupRoles.getChildren("Group");
		for(SElement e: groups) {
			result.add(e.getString("name"));
		}
		return result;
	}
	
	/**
	 * admin grants every capability; runner and uploader each also grant browsing.
	 */
	public boolean canBrowse() {
		final List<String> roles = getRolesForGroup(getCurrentGroup());
		return roles.contains("browser") || roles.contains("uploader") || roles.contains("runner") || roles.contains("admin");
	}
	
	public boolean canRun() {
		final List<String> roles = getRolesForGroup(getCurrentGroup());
		return roles.contains("runner") || roles.contains("admin");
	}
	
	public boolean canUpload() {
		final List<String> roles = getRolesForGroup(getCurrentGroup());
		return roles.contains("uploader") || roles.contains("admin");
	}
	
	public boolean canAdmin() {
		final List<String> roles = getRolesForGroup(getCurrentGroup());
		return roles.contains("admin");
	}
	
	/**
	 * Guarantees the "/Engine" suffix: a serverURL of host/srv becomes host/srv/Engine, and a null
	 * element yields just "/Engine".
	 */
	public String getEngineURL()
	{
		String result = fFensaZaServerElement == null ? "" : fFensaZaServerElement.getString("serverURL");
		
		if (!result.endsWith("/Engine"))
			result += "/Engine";
		return result;
	}
	
	/**
	 * On a real URL change, drops ping, trustStore and serverCertificateURL, which belong to the
	 * old server. It then copies any attributes saved in prefs for the new URL. The executer's
	 * HTTP setup is reset rather than the executer being replaced.
	 */
	public void updateServerURL(String url)
	{
		if (fFensaZaServerElement.getString("serverURL").equals(url))
			return;
		fFensaZaServerElement.setString("serverURL", url);
		fFensaZaServerElement.removeAttribute("ping");
		fFensaZaServerElement.removeAttribute("trustStore");
		fFensaZaServerElement.removeAttribute("serverCertificateURL");
		
		SElement newServer = HttpUtil.findServerElement(FJPrefs.getPrefs(), url);
		if (newServer != null)
			fFensaZaServerElement.copyAttributes(newServer);
		getClientExecuter().resetHttpUtil(); // Make sure we switch to the new server URL and do not connect to the old
	}

	public boolean isConnected()
	{
		return getEngineURL() != null && !getEngineURL().isEmpty();
	}
	
	
	public boolean hasWorkspace()
	{
		return fWorkspace != null;
	}

	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		fPropertyChangeSupport.addPropertyChangeListener(l);
	}

	/**
	 * Each folder picked in data mode is loaded as its own queued task.
	 */
	public void loadRemoteData() {
		final RemoteFileBrowser browser = new RemoteFileBrowser(getFrame(), getClientExecuter(), false);
		if(!browser.isOK())
			return;
		
		// Load all selected folders.
		final List<String> folders = browser.getSelectedDataFolders();
		for(String folder : folders) {
		
			loadRemoteFiles(folder);
		}
	}
	
	/**
	 * Does nothing for a null or empty folder or before authorization; otherwise doRemoteFiles
	 * runs on the workspace task executor.
	 */
	public void loadRemoteFiles(final String folder) { 
		if(folder == null || folder.isEmpty() || !isAuthorized())
			return;
		WSTaskExecutor.execute(new Runnable(){
			@Override
			public void run() {
				doRemoteFiles(folder);
			}});		
	}
	
	/** Load remote data files found in the specified folder path. */
	public void doRemoteFiles(String folder) {
		final SElement remoteFiles = getClientExecuter().getRemoteFiles(folder);
		final SElement serverFiles = remoteFiles.getChild("ServerFiles");
		if(serverFiles == null)
			return;
		Group currentGroup = null;
		folder = UriUtil.decode(folder);
		// The group name is what follows the later of the last "/" and the last "_~_". For
		// "data/run_~_CD4", idx is 4 and idx2 is 8, so idx becomes 10 and the name is "CD4". For
		// "data/run" the name is "run". A folder whose only "/" is at index 0, or that has none,
		// gets no group.
		int idx = folder.lastIndexOf("/");
		int idx2 = folder.lastIndexOf("_~_");
		if (idx2 > idx) {
			idx = idx2 + "_~_".length() - 1;
		}
		if (idx > 0) {
			String name = folder.substring(idx + 1);
			currentGroup = fWorkspace.getGroupMgr().findGroup(name);
			if (currentGroup == null) {
				// A new group is created when none has this name; its criteria stay null until
				// retrieved.
				GroupNode gn = new GroupNode(name, fWorkspace);
				fWorkspace.getGroupMgr().addGroupNode(gn, false);
				// set null for now until criteria is retrieved
				currentGroup = gn.getGroup();
				currentGroup.setCriteria(null);
			}
		}
		final WSSampleMgr sm = fWorkspace.getSampleMgr();
		final List<FJFileRef> list = new ArrayList<FJFileRef>();
		final List<SElement> fileEls = serverFiles.getChildren("File");
		for(SElement el : fileEls) {
			// Subfolder entries are skipped; only files become samples.
			if(el.getBool("folder")) {
				continue;
			}
			String path = UriUtil.decode(el.getString("path"));
			try {
				final FJFileRef ref = FJFileRefFactory.make(path, UriManager.getCacheDir());
				list.add(ref);
				if (currentGroup != null) {
					// Keyed by the decoded path, which must equal the sample's engine reference
					// for the lookup below to find the group.
					fGroupMap.put(path, currentGroup);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(!list.isEmpty()) {
			try {
				sm.addFileList(list, null, null);
			} catch (DemoModeException e) {
				SDialogs.notify(e.getMessage());
				return;
			}
			for (FJFileRef ref : list) {
				Sample s = sm.findSample(ref);
				// A file the sample manager did not keep as a sample is skipped.
				if (s == null) continue;
				String engineReference = s.getFileRef().getEngineReference();
				Group g = fGroupMap.get(engineReference);
				if (g == null) {
					continue;
				}
				g.addSample(s);
			}
		}
		// The server is registered with the workspace even when no files were added.
		fWorkspace.addFensaZaServer(getClientExecuter());
		fPropertyChangeSupport.firePropertyChange(FensaZaServerCommand.LOAD_REMOTE_DATA.getActionCommand(), null, getEngineURL() );
	}
	
	public void closing() {
	}

	/** Returns the FensaZa Server client executer for the specified workspace. */
	public HttpClientExecuter getClientExecuter() {
        if(fClientExecuter == null) {
            fClientExecuter = new HttpClientExecuter(fFensaZaServerElement, fWorkspace);
        }
        return fClientExecuter;
    }

	/**
	 * Returns the WorkspaceFile children of the current template as seen by the current group; the
	 * list is empty when there is no template name, no reply, or no Template child.
	 */
	public List<SElement> getWorkspacesForTemplate() {
		ArrayList<SElement> list = new ArrayList<SElement>();
		if(fFensaZaServerState.getCurrentTemplateName() == null || fFensaZaServerState.getCurrentTemplateName().isEmpty())
			return list;
		SElement e = getClientExecuter().getWorkspacesForTemplate(fFensaZaServerState.getCurrentTemplateName(), fFensaZaServerState.getCurrentGroup());
		if(e == null)
			return list;
		SElement tmp = e.getChild("Template");
		if(tmp == null)
			return list;
		return tmp.getChildren("WorkspaceFile");
	}
	
	/**
	 * Returns the Export entries of the current template workspace, minus any whose filename
	 * contains "FlowMeans.csv"; missing pieces in the reply give an empty list.
	 */
	public List<SElement> getExportsForWorkspace() {
		ArrayList<SElement> list = new ArrayList<SElement>();
		if(fFensaZaServerState.getCurrentTemplateWorkspace() == null || fFensaZaServerState.getCurrentTemplateWorkspace().isEmpty())
			return list;
		SElement e = getClientExecuter().getReportsForWorkspace(fFensaZaServerState.getCurrentTemplateWorkspace());
		if(e == null)
			return list;
		SElement tmp = e.getChild("WorkspaceFile");
		if(tmp == null)
			return list;
		List<SElement> children = tmp.getChildren("Export");
	
		List<SElement> toRemove = new ArrayList<SElement>();
		for(SElement c : children) {
			// Avoid exports with filename FlowMeans.csv
			String filename = c.getString("filename");
			if(!filename.contains("FlowMeans.csv")) {
				continue;
			}
			toRemove.add(c);
		}
		children.removeAll(toRemove);
	
		return children;
}
	
	/**
	 * With excludeTemplateLib true, entries whose library flag is set are removed. With false,
	 * every Template child is returned, which saveTemplate relies on for its overwrite check.
	 */
	public List<SElement> getTemplateNames(final boolean excludeTemplateLib) {
		final SElement e = getClientExecuter().getTemplates();
		final SElement t = e.getChild("Templates");
		if (t == null)
			return new ArrayList<SElement>();

		if(excludeTemplateLib) {
			List<SElement> children = t.getChildren("Template");

			List<SElement> toRemove = new ArrayList<SElement>();
			for(SElement c : children) {
				// Filter out Template Library
				boolean lib = c.getBool("library");
				if(!lib) {
					continue;
				}
				toRemove.add(c);
			}
			children.removeAll(toRemove);

			return children;
		} else
			return t.getChildren("Template");
	}
	
	/** Get details about specified template workspace. */
	public SElement getTemplateInfo(String currentWorkspace) {
		final SElement e = getClientExecuter().getWorkspacesForTemplate(currentWorkspace, fFensaZaServerState.getCurrentGroup());
		return e.getChild("Template");
	}
	
	/** Get details about specified workspace within template workspace. */
	public SElement getWorkspaceInfo(String currentTemplate, String currentWorkspace) {
		if(currentWorkspace == null)
			return null;
		
		final SElement e = getTemplateInfo(currentTemplate);
		if(e == null)
			return null;
		
		final List<SElement> workspaces = e.getChildren("WorkspaceFile");
		for(SElement elem : workspaces) {
			String name = elem.getString("name");
			if(currentWorkspace.equals(name))
				return elem;
		}
		return null;
	}

	public void prepareWorkspaceForAction() {
		
	}

	/**
	 * For GET_WORKSPACE_TEMPLATE the workspace is opened from the server using the current
	 * template workspace and workspace URL. Any other command fires with this controller's own
	 * workspace. The event is skipped when the result is null.
	 */
	public void openWorkspace(ActionCommand command)
	{
		Workspace workspace = fWorkspace; 
		if(FensaZaServerCommand.GET_WORKSPACE_TEMPLATE.equals(command)) {
			if(fFensaZaServerState.getCurrentTemplateWorkspace() == null || fFensaZaServerState.getCurrentTemplateWorkspace().isEmpty())
				return;
			HttpClientExecuter executer = getClientExecuter();
			
			workspace = executer.openWorkspaceFromTemplate(fFensaZaServerState.getCurrentTemplateWorkspace(), fFensaZaServerState.getCurrentWorkspaceURL());
		}
		if(workspace != null)
			fPropertyChangeSupport.firePropertyChange(command.getActionCommand(), null, workspace);
	}
	public FensaZaServerFrame getFrame() {
		return fFrame;
	}
    /**
     * Shared by all controllers and keyed by workspace; closingWorkspace reads it to find the
     * frame to dispose.
     */
    private static Map<Workspace, FensaZaServerController> gWorkspaceMap = new HashMap<Workspace, FensaZaServerController>();


	
	/**
	 * Returns false when the workspace has no controller entry; otherwise disposes that
	 * controller's frame and removes the entry.
	 */
	public static boolean closingWorkspace(Workspace wsDoc)
	{
		if (!gWorkspaceMap.containsKey(wsDoc)) return false;
		FensaZaServerController ctrl = gWorkspaceMap.get(wsDoc);
		if (ctrl == null) return false;
		ctrl.getFrame().dispose();
		gWorkspaceMap.remove(wsDoc);
		return true;
	}

    /**
     * No credentials are supplied through this Agent method.
     */
    @Override
    public String[] getAuthInfo()
    {
        return null;
    }

    public boolean useFLSAuthorization()  {
        return true;
    }
    
    // Open web page for the currently set template/report, group and workspace, if any.
    public void openWebPage() {
    	String url = getEngineURL();
    	if(url.endsWith("/")) {
    		url = url.substring(0, url.length() - 1);
    	}
    	
    	final String username = EngineManager.getInstance().getEngine().getSession().getUsername();
		final String agent = username != null ? username : System.getProperty("user.name");
    	final int idx = url.lastIndexOf("/");
    	if(idx > 0) {
    		url = url.substring(0, idx + 1);
    	}
    	final String license = EngineManager.getInstance().getLicensor().getFloatingSerialNumber();
    	String query = "";
    	if(fFensaZaServerState.getCurrentTemplateName() != null && !fFensaZaServerState.getCurrentTemplateName().isEmpty()) {
    		query += "&template=" + UriUtil.encode(fFensaZaServerState.getCurrentTemplateName());
		}
		if(fFensaZaServerState.getCurrentTemplateWorkspace() != null && !fFensaZaServerState.getCurrentTemplateWorkspace().isEmpty()) {
			query += "&workspace=" + UriUtil.encode(fFensaZaServerState.getCurrentTemplateWorkspace());
    	}
		if(getCurrentGroup() != null && !getCurrentGroup().isEmpty()) {
    		query += "&group=" + UriUtil.encode(getCurrentGroup());
		}
		if(fFensaZaServerState.getCurrentExport() != null && !fFensaZaServerState.getCurrentExport().isEmpty()) {
			String reportName = fFensaZaServerState.getCurrentExport();
			// Only the last path segment of the export is sent as the report name.
			final int idx2 = reportName.lastIndexOf("/");
	    	if(idx2 > 0) {
	    		reportName = reportName.substring(idx2 + 1);
	    	}
			query += "&report=" + UriUtil.encode(reportName);
    	}
		// hwAddress opens the query string, which is why every optional parameter above begins
		// with "&".
		Help.launchExternalDocument(url + "start?hwAddress=" + EngineManager.getInstance().getLocalEngine().getSession().getHWAddress() + "&agent=" + UriUtil.encode(agent) + "&floatingLicense=" + UriUtil.encode(license) + query);
    }
    
    public String getCurrentGroup() {
    	return fFensaZaServerState.getCurrentGroup();
    }
    
    /**
     * PropertyChangeSupport suppresses the SetCurrentGroup event when the old and new groups are
     * equal and non-null.
     */
    public void setCurrentGroup(String group) {
    	final String oldGroup = fFensaZaServerState.getCurrentGroup();
    	fFensaZaServerState.setCurrentGroup(group);
    	fPropertyChangeSupport.firePropertyChange("SetCurrentGroup", oldGroup, group);
    }

    public FensaZaServerActionManager getActionManager() {
        return fActionManager;
    }
}
