package com.fensaza.envoyintegration;

import com.zaldaza.fensaza.core.DemoModeException;
import com.obberex.swing.QDialog;
import com.fensaza.cloudintegration.AuthML;
import com.zaldaza.fensaza.application.fcsscan.FCSFinder;
import com.zaldaza.fensaza.application.workspace.SampleBDRCFindingThread;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSGroupMgr;
import com.zaldaza.fensaza.application.workspace.manager.WSSampleMgr;
import com.zaldaza.fensaza.core.FCSUtil;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.engine.EngineErrorMgr;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAuthInfo;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.core.FJEnvoyPluginInterface;
import com.zaldaza.lib.core.WorkspacePluginInterface;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.EnvoyFileRef;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.file.uri.RecentURIList;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.util.FJProgress;
import com.zaldaza.lib.util.PluginUtility;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

/**
 * Used through the lazily created singleton from getInstance; the static URL getters and
 * class-loader helpers work without it.
 */
public class EnvoyUtil {

	/**
     * The singleton instance of this class.
     */
    private static EnvoyUtil gInstance;

    /**
     * Fully qualified name loaded through the plugin class loader in constructFEBController, so it
     * must exist in the plugin jar, not on the application classpath.
     */
    public static final String FEBControllerClass = "com.fensaza.envoyintegration.browser.FEBController";
    /**
     * Loaded by constructEnvoyDownloader through the plugin class loader; the object created from
     * it must implement EnvoyDownloader.
     */
    public static final String EnvoyAPI = "com.fensaza.envoyintegration.comms.EnvoyAPI";
    
    /**
     * Fallback API address used only when no downloader can be built and no "bdrcAPIUrl"
     * preference is set.
     */
    private static String ENVOY_BASE_URL = "https://api-dev.cloud.example";
    private static String ENVOY_WEB_URL  = "https://app.cloud.example";
    
    /**
     * Resolved once on the first call to the matching getter and then reused; preference changes
     * made later are not picked up.
     */
    private static String bdrcBaseURL = null;
    private static String bdrcWebURL = null;
    
	/**
	 * Resolution order, each step overriding the last: the built-in default, then the downloader's
	 * own API URL, then a non-empty "bdrcAPIUrl" value in the BDRC preferences. For example, with
	 * a downloader available and the preference set, the preference wins.
	 */
	public static String getBDRCBaseURL () {
		if (bdrcBaseURL == null) {
	    	bdrcBaseURL = ENVOY_BASE_URL;
			try {
				EnvoyDownloader eapi = EnvoyUtil.getInstance().constructEnvoyDownloader();
				bdrcBaseURL = eapi.getBDRC_API_URL();
			}
			catch (EnvoyException ex) {}
			String bdrcAPIUrl = getBDRCPref("bdrcAPIUrl");
			if (!bdrcAPIUrl.isEmpty()) {
				System.out.println("BDRC plugin using alternate API url: " + bdrcAPIUrl);
				bdrcBaseURL = bdrcAPIUrl;
			}
		}
		return bdrcBaseURL;
	}

	/**
	 * Same three-step resolution as getBDRCBaseURL, but for the web address and the "bdrcWebUrl"
	 * preference; the result is cached in bdrcWebURL.
	 */
	public static String getBDRCWebURL () {
		if (bdrcWebURL == null) {
	    	bdrcWebURL = ENVOY_WEB_URL;
			try {
				EnvoyDownloader eapi = EnvoyUtil.getInstance().constructEnvoyDownloader();
				bdrcWebURL = eapi.getBDRC_Web_URL();
			}
			catch (EnvoyException ex) {}
			String bdrcAPIUrl = getBDRCPref("bdrcWebUrl");
			if (!bdrcAPIUrl.isEmpty()) {
				System.out.println("BDRC plugin using alternate web url: " + bdrcAPIUrl);
				bdrcWebURL = bdrcAPIUrl;
			}
		}
		return bdrcWebURL;
	}

	/**
	 * Returns "" when the application preferences have no BDRC child, so the callers' isEmpty
	 * check treats a missing section as "no override".
	 */
	private static String getBDRCPref(String key) {
		SElement prefs = ApplicationInfo.getApplication().getPrefs().getChild("BDRC");
		if (prefs != null) 
			return prefs.getString(key);
		else 
			return "";
	}
	
	/**
	 * Shared by every reflective construction in this class; it stays null until
	 * getEnvoyPluginClassLoader succeeds, so a failed attempt is retried on the next call.
	 */
	private static ClassLoader gLoader = null;
	
	/**
	 * Builds the plugin class loader eagerly. A failure is only printed, so the instance is still
	 * created and later calls try again.
	 */
	private EnvoyUtil() {
		try {
			getEnvoyPluginClassLoader();
		} catch (EnvoyException e) {
			e.printStackTrace();
		}
	}

	public static EnvoyUtil getInstance() {
		if (gInstance == null) {
			gInstance = new EnvoyUtil();
		}
		return gInstance;
	}
	
	/**
	 * Throws when construction yields null, which happens when the loaded class does not implement
	 * WorkspacePluginInterface; otherwise the plugin is registered as a server on the workspace.
	 */
	public void addFJEnvoyPlugin(SElement elem, Workspace workspace) throws EnvoyException {
		WorkspacePluginInterface plugin = constructFJEnvoyPlugin(elem, workspace);
		if (plugin == null) 
			throw new EnvoyException("EnvoyUtil.addFJEnvoyPlugin could not construct FJEnvoyPlugin");
		
		workspace.addFensaZaServer(plugin);
	}
	
	/**
	 * Queues the download and opening on WSTaskExecutor and always returns null at once. The
	 * opened workspace is not handed back, and errors from the task are only printed.
	 */
	public Workspace openWorkspaceFromEnvoy(final EnvoyFile envoyWspFile, final boolean checkForNewer) throws EnvoyException {
		
		Runnable runnable = new Runnable() {
			public void run() {
				try {
					doOpenWorkspaceFromEnvoy(envoyWspFile, checkForNewer);
				} catch (EnvoyException e) {
					e.printStackTrace();
				}
			}
		};
		
		WSTaskExecutor.getInstance().executeTask(runnable);
		
		return null;
	}

	/**
	 * Counts every direct child of SampleList; the count becomes the progress total for the
	 * download steps made while rewriting references.
	 */
	private int getNumSamplesInWorkspace(SElement workspaceElem) {
		// Count the samples using the element tree
		SElement sampleList = workspaceElem.getChild ("SampleList");
		if (sampleList == null)
			return 0;
		
		List<?> samples = sampleList.getChildren ();
		return samples.size ();
	}

	/**
	 * Downloads and unzips the workspace, optionally switches to a newer copy with the same name,
	 * and asks for confirmation if the file is locked. It then rewrites every cloud reference in
	 * the XML to a downloaded local file, writes the XML into the workspace's unpacking folder and
	 * opens it from there. Last, it attaches or updates the FJEnvoyPlugin element and records the
	 * workspace in recents. It returns null on any refusal, failed download or cancellation.
	 */
	private Workspace doOpenWorkspaceFromEnvoy(EnvoyFile envoyWspFile, boolean checkForNewer) throws EnvoyException {
		
		final EnvoyDownloader eapi = constructEnvoyDownloader();
		// The download is saved under the file id plus ".zip"; unzipFile later extracts only its
		// first regular entry.
		File zip = eapi.downloadZipFile(envoyWspFile, envoyWspFile.getId() + ".zip");
		if (zip == null || ! zip.exists()) {
			CloudAuthInfo authInfo = CloudAuthInfo.getInstance();
			String msg = "Unable to download workspace\n" + envoyWspFile.getName();
			// The cloud error code is read from the shared CloudAuthInfo state left by the failed
			// download, so the extra permission line appears only when that attempt reported 403.
			if("403".equals(authInfo.getCloudErrorCode()))
			{
				msg += "\n(Permission not allowed)";
			}
			SDialogs.notify(msg);
			return null;
		}
		
		// A null folder makes unzipFile extract into the user temp folder; this copy is only
		// parsed and is rewritten to the unpacking folder further down.
		final File wsp = unzipFile(zip, null);
		
		if (!wsp.getName().toLowerCase().endsWith(".wsp"))
			return null;
		
		XMLUtil xmlUtil = new XMLUtil();
		final SElement wspElem = xmlUtil.fileToElement(wsp);

		if (wspElem == null) {
			SDialogs.notify("Unable to download workspace\n" + envoyWspFile.getName());
			return null;
		}

		// The original workspace is identified from the FJEnvoyPlugin element saved inside the
		// downloaded XML. If a different file with the same name is newer, this method restarts on
		// it with checkForNewer false, so at most one redirect happens.
		if (checkForNewer) {

			SElement servers = wspElem.getChild("Servers");

			SElement plugin = servers == null ? null : servers.findAnyChildWithName("FJEnvoyPlugin");  
			if (plugin != null) {
				
				EnvoyFile origWsp = eapi.getWorkspaceFile(plugin);
				EnvoyFile newerWorkspace = eapi.checkForNewerWorkspaceWithSameName(origWsp);

				if (newerWorkspace != null && ! newerWorkspace.getId().equals(envoyWspFile.getId())) {
					// Instant.parse expects an ISO-8601 instant such as "2020-01-02T03:04:05Z";
					// any other format throws DateTimeParseException out of this method.
					Instant instant = Instant.parse(newerWorkspace.getCreatedAt());
					SimpleDateFormat sdf = new SimpleDateFormat("MMM/d/yyyy hh:mm a");
					String dateString = sdf.format(Date.from(instant));
					String msg = "Opening newer workspace named " + envoyWspFile.getName() + " updated at " + dateString;
					System.out.println(msg);
					return doOpenWorkspaceFromEnvoy(newerWorkspace, false); // prevent loop
				}
			}
		}

		// Only the id the caller asked for is checked, not a newer copy reached through the
		// recursion above, since that call passes its own file.
		if (eapi.isFileLocked(envoyWspFile.getId())) {
			String s = "The workspace it is locked by another user, it will be opened as read-only.\n" +
					   "Would you like to continue?";
			boolean ok = SDialogs.confirm(new DictKey(s), false);
			if (!ok)
				return null;
		}

		// Each cloud workspace gets its own folder from BDRCUriManager; the rewritten workspace
		// file and its downloaded data are kept there.
		final String unpackingFolder = BDRCUriManager.getLocalUnpackingWSP (envoyWspFile);

		File unpackingDir = new File(unpackingFolder);

		if (!unpackingDir.exists() && !unpackingDir.mkdirs())
			throw new EnvoyException("Could not create folder " + unpackingFolder);

		File wspInNewLocation = new File (unpackingDir, wsp.getName());

		int totalSamples = getNumSamplesInWorkspace (wspElem);
		FJProgress progress = null;
		if (totalSamples > 0) {
			progress = new FJProgress ();
			progress.startProgress(null, new DictKey ("Downloading BD Research Cloud files"),
					totalSamples);
		}

		Workspace ws = null;
		try {
			// Rewrites wspElem in place so that each reference points at a local file, and returns
			// local URI to envoyref pairs for the plugin element. Progress is stepped inside that
			// traversal, not here.
			Map<String, String> fileRefs = scanForFileRefs(wspElem, unpackingFolder, eapi, progress);//replace the old ref with local file path


			// On cancellation nothing is written or opened, ws stays null, and the finally block
			// still closes the progress dialog.
			if (progress == null || !progress.progressIsCancelled()) {

				XMLUtil xmlutil = new XMLUtil();

				// The workspace must be written to disk before openWorkspace, because the
				// application opens it from a file and not from the in-memory element.
				if (!xmlutil.write(wspElem, wspInNewLocation))
					throw new EnvoyException("Could not create workspace file " + wspInNewLocation.getAbsolutePath());

				ws = FJApplicationInfo.getApplication().openWorkspace(wspInNewLocation);
				if (ws == null)
					throw new EnvoyException("Could not create workspace from " + wspInNewLocation.getName());

				ws.setPluginFolder(unpackingFolder);


				// A workspace saved from the cloud already carries an FJEnvoyPlugin element; it is
				// updated with this file and the new references instead of gaining a second one.
				FJEnvoyPluginInterface fjPlugin=ws.getFJEnvoyPlugin();
				if(fjPlugin==null) {
					//Only add if not already present from the download
					SElement pluginElem = createPluginElement(envoyWspFile, fileRefs);
					addFJEnvoyPlugin(pluginElem, ws);
				} else {
					fjPlugin.updateEnvoyWorkspace(envoyWspFile.getElement(), fileRefs);
				}
				saveEnvoyWspToRecents(envoyWspFile);
			}

		}
		finally {
			if (progress != null)
				progress.endProgress();
		}

		return ws;		
	}


	private void saveEnvoyWspToRecents(EnvoyFile envoyWspFile) {
		String envoycspFileRef = createEnvoyFileRefFromFile(envoyWspFile);
		URI envoyWspFileRefURI = null;
		try {
			envoyWspFileRefURI = new URI(envoycspFileRef);
			FJPrefs prefs = FJPrefs.getPrefs();
			RecentURIList recentWsps = new RecentURIList(prefs.get(PrefsFJML.RecentWorkspaces.uris), (Integer) prefs.get((BaseDescriptor) PrefsFJML.RecentWorkspaces.maxRecentWorkspaces));
			List<URI> envoyShortCutsToRemove = new ArrayList<URI>();
			for (URI uri : recentWsps) {
				if (uri.getScheme().startsWith("envoyref")) { 
					String uristring = uri.toString();
					int index = uristring.lastIndexOf(":");
					if (index > 0){
						String substring = uristring.substring(index+1);
						if (envoyWspFile.getName().equals(substring)) {
							envoyShortCutsToRemove.add(uri);					
						}
					}
				}
			}
			recentWsps.removeAll(envoyShortCutsToRemove);
			recentWsps.addURI(envoyWspFileRefURI);
			prefs.set (PrefsFJML.RecentWorkspaces.uris, recentWsps);
			prefs.savePrefs();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Wraps one file in a list and delegates, so it gets the same background execution and
	 * connection check.
	 */
	public void addSampleFromEnvoy(AbstractEnvoyObject wspElem, Workspace ws, EnvoyFile dataFile) throws EnvoyException {
		List<EnvoyFile> dataFiles = new ArrayList<EnvoyFile>();
		dataFiles.add(dataFile);
		addSamplesFromEnvoy(wspElem, ws, dataFiles);

	}

	/**
	 * Runs on WSTaskExecutor; the connection check happens inside the task, so this method never
	 * blocks and never reports an offline cloud itself.
	 */
	public void addSamplesFromEnvoy(final AbstractEnvoyObject wspElem, final Workspace ws, final List<EnvoyFile> envoyFiles) throws EnvoyException {
		WSTaskExecutor.execute(new Runnable() {
			public void run() {
				try {
					if (!AuthML.canConnectToCloud()) {
						SDialogs.notify(AuthML.CANNOT_CONNECT_TO_CLOUD);
						return;
					}
					doAddSamplesFromEnvoy(wspElem, ws, envoyFiles);
				} catch (EnvoyException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Background counterpart of doBrowserSamplesFromEnvoy with the same connection check; it
	 * relinks existing samples instead of adding new ones.
	 */
	public void browserSamplesFromEnvoy(final Workspace ws, final List<EnvoyFile> envoyFiles) throws EnvoyException {
		WSTaskExecutor.execute(new Runnable() {
			public void run() {
				try {
					if (!AuthML.canConnectToCloud()) {
						SDialogs.notify(AuthML.CANNOT_CONNECT_TO_CLOUD);
						return;
					}
					doBrowserSamplesFromEnvoy(ws, envoyFiles);
				} catch (EnvoyException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * For each cloud file, it gets a local copy (cached or downloaded), builds a file reference
	 * whose DataSet element points at the local path, and adds the sample to the current group.
	 * The sample is then also added to one group per enclosing cloud folder, and a group is
	 * created when none with that folder's name exists. Files that cannot be obtained are recorded
	 * as error 300 and reported once after the loop.
	 */
	private void doAddSamplesFromEnvoy(AbstractEnvoyObject wspElem, Workspace ws, List<EnvoyFile> envoyFiles) throws EnvoyException {
		
		final EnvoyDownloader eapi = constructEnvoyDownloader();

		Map<String, String> fileRefs = new HashMap<String, String>();

		// Get the sample manager
		WSSampleMgr sMgr = ws.getSampleMgr();

		// Here is where we keep the FCS file locations
		FCSUtil add = sMgr.getFCSUtil();

		// Captured before resetFirstGroup so that new samples go to the group that was current
		// when the call began.
		Group currentGroup = ws.getGroupMgr().getCurrentGroup();

		// Make sure we propagate the newly added samples to the current group.
		sMgr.resetFirstGroup();
		WSGroupMgr groupMgr = ws.getGroupMgr();

		
		int totalSamples = envoyFiles.size();
		FJProgress progress = null;
		if (totalSamples > 0) {
			progress = new FJProgress ();
			progress.startProgress(ws.getJFrame(), new DictKey ("Downloading data from BD Research Cloud"),
					totalSamples);
			// With more than one file the bar is advanced once before the loop; a single file only
			// advances after its reference is built.
			if (totalSamples > 1)
				progress.stepProgress();
		}

		try {
			
			for (EnvoyFile dataFile : envoyFiles) {
				File envoyFileInZipFile = getLocalFile(dataFile, eapi);

				// Error code 300 collected here drives the single notification after the loop
				// instead of one dialog per missing file.
				if (envoyFileInZipFile == null || ! envoyFileInZipFile.exists()) {
					add.addInvalidFileError(dataFile.getName(), 300);
					continue;
				}
				LocalFile localFile = new LocalFile(envoyFileInZipFile);
				String localFileString = localFile.toURIString();
				String envoyFileUri = createEnvoyFileRefFromFile(dataFile);
				fileRefs.put(localFileString, envoyFileUri);

				List<FJFileRef> fileRefList = new ArrayList<FJFileRef>();

				SElement fileElem = new SElement("DataSet");
				fileElem.setString ("file", envoyFileInZipFile.getAbsolutePath());

				FJFileRef ref = null;
				try {
					ref = FJFileRefFactory.make(envoyFileUri, UriManager.getCacheDir(), null, fileElem);
					fileRefList.add (ref);
				} catch (IOException e) {
					throw new EnvoyException("Could not create file reference " + e.getMessage());
				}

				// Cancellation is checked after this file's mapping has been stored in fileRefs
				// but before its sample is added, so a cancelled file leaves a mapping with no
				// sample.
				if (progress != null) {
					if (progress.progressIsCancelled())
						break;
					progress.stepProgress();
				}

				try {
					sMgr.addFileList(fileRefList, null, currentGroup);
				} catch (DemoModeException dme) {
					throw new EnvoyException(dme.getMessage());
				}

				if(ref != null)
				{
					AbstractEnvoyObject child = dataFile;
					AbstractEnvoyObject parent = null;
					// Climbs ancestors while they are folders and stops at the first non-folder.
					// For example, a file in folder "run1" inside folder "exp" under a project
					// lands in groups "run1" and "exp".
					while((parent=child.getParent()) != null)
					{
						if(parent instanceof EnvoyFolder)
						{
							EnvoyFolder envoyParent = (EnvoyFolder)parent;
							Sample newSample = sMgr.findSample(ref);
							if(newSample != null)
							{
								Group thisGroup = groupMgr.findGroup(envoyParent.getName());
								if (thisGroup == null) {
									GroupNode gn = new GroupNode(envoyParent.getName(), ws);								
									groupMgr.addGroupNode(gn);
									thisGroup = gn.getGroup();
								}
								thisGroup.addSample(newSample);
							}
							child = envoyParent;
						} else {
							break;
						}
					}
				}
			}

			// An authorization error takes precedence over the missing-file error 300, and only
			// one of the two is shown. Both branches clear the collected errors so they are not
			// reported again.
			if (add.getAuthorizationError() > 0) {
				int errId = add.getAuthorizationError();

				EngineErrorMgr errorMgr = new EngineErrorMgr();
				ErrorKey key = errorMgr.getErrorKey(errId);

				if (errorMgr.isAuthorizationError(errId))
					key = new ErrorKey("engine.error.auth.demo");

				SDialogs.showAuthError(key, QDialog.ERROR_MESSAGE, ws.getWindow());
				ws.getSampleMgr().getFCSUtil().clearFileLoadingErrors();
			} else if (add.containsError(300)) {
				SDialogs.notify(new ErrorKey("ws.sample.addingthread.err2"));
				add.clearFileLoadingErrors();
			}



		} finally {
			if (progress != null)
				progress.endProgress();
		}

		// The references gathered here are written only into a newly created plugin; an existing
		// plugin is not given this call's fileRefs.
		FJEnvoyPluginInterface fjPlugin=ws.getFJEnvoyPlugin();
		if(fjPlugin==null) {
			SElement pluginElem = createPluginElement(null, fileRefs);
			addFJEnvoyPlugin(pluginElem, ws);
		}
		
	}
	
	/**
	 * Relinks broken samples in the workspace: each given cloud file is fetched locally and mapped
	 * from its local URI to its EnvoyFile, and a SampleBDRCFindingThread then matches the broken
	 * samples against those files. It returns before any download if the workspace has neither
	 * broken nor uncached downloaded samples; the finally block still closes the progress dialog.
	 */
	private void doBrowserSamplesFromEnvoy(Workspace ws, List<EnvoyFile> envoyFiles) throws EnvoyException {
		
		final EnvoyDownloader eapi = constructEnvoyDownloader();

		Map<String, EnvoyFile> fileRefs = new HashMap<String, EnvoyFile>();

		int totalSamples = envoyFiles.size();
		FJProgress progress = null;
		if (totalSamples > 0) {
			progress = new FJProgress ();
			progress.startProgress(ws.getJFrame(), new DictKey ("Downloading data from BD Research Cloud"),
					totalSamples);
			if (totalSamples > 1)
				progress.stepProgress();
		}

		
		try {
			
			List<Sample> brokenSamples = ws.getSampleMgr().getBrokenSamples();
			List<Sample> uncacheDownloadedSamples = ws.getSampleMgr().getUncachedHttpSamples();
			
			if (brokenSamples.isEmpty() && uncacheDownloadedSamples.isEmpty())
				return;

			for (EnvoyFile dataFile : envoyFiles) {
				// Unlike the add path, the local file is not checked for existence here, so a
				// failed download still enters the map under its expected local path.
				File envoyFileInZipFile = getLocalFile(dataFile, eapi);
				if (progress != null) {
					if (progress.progressIsCancelled())
						break;
					progress.stepProgress();
				}
				LocalFile localFile = new LocalFile(envoyFileInZipFile);
				String localFileString = localFile.toURIString();
				fileRefs.put(localFileString, dataFile);
			}
			
			FCSFinder fcsFinder = new FCSFinder(5);
			fcsFinder.setMaxRecordsToProcess(200000);
			
			// Only the broken samples are passed on; the uncached list above serves just the
			// early-exit check.
			new SampleBDRCFindingThread(ws, brokenSamples, fcsFinder, true, fileRefs).execute();
		
		} finally {
			if (progress != null)
				progress.endProgress();
		}

	}


	/**
	 * Converts the list and uses the varargs overload.
	 */
	public List<File> downloadDivaExperimentFiles (Workspace w,  List<EnvoyFile> envoyRefs) throws EnvoyException {
		return downloadDivaExperimentFiles(w, envoyRefs.toArray(new EnvoyFile[] {}));
	}
	
	/**
	 * Downloads each file, or reuses its local copy, and returns those that exist on disk in input
	 * order. A null argument is treated as no files. Files that cannot be obtained are skipped
	 * silently. Cancellation is checked after a file is added, so the files gathered up to that
	 * point, including the current one, are returned.
	 */
	public List<File> downloadDivaExperimentFiles (Workspace w, EnvoyFile... envoyRefs) throws EnvoyException {
		
		if (envoyRefs == null)
			envoyRefs = new EnvoyFile[] {};
		
		List<File> files = new ArrayList<File>();
		
		final EnvoyDownloader eapi = constructEnvoyDownloader();

		int totalSamples = envoyRefs.length;
		FJProgress progress = null;
		if (totalSamples > 0) {
			progress = new FJProgress ();
			progress.startProgress(w.getJFrame(), new DictKey ("Downloading data from BD Research Cloud"),
					totalSamples);
			if (totalSamples > 1)
				progress.stepProgress();
		}
		
		try {
			
			for (EnvoyFile dataFile : envoyRefs) {
				File envoyFileInZipFile = getLocalFile(dataFile, eapi);
				if (envoyFileInZipFile == null || ! envoyFileInZipFile.exists())
					continue;
				
				files.add(envoyFileInZipFile);
				if (progress != null) {
					if (progress.progressIsCancelled())
						break;
					progress.stepProgress();
				}
				
			}
		} finally {
			if (progress != null)
				progress.endProgress();
		}
		
		return files;
	}
	
	
	/**
	 * Builds <FJEnvoyPlugin>, holding the workspace's own element when a file is given and a
	 * <References> list of <Reference path uri> entries when the map is non-empty. The keys are
	 * local file URIs and the values are envoyref strings. Entries follow HashMap order, which is
	 * not fixed.
	 */
	public SElement createPluginElement(EnvoyFile envoyWspFile, Map<String, String> fileRefs) {
		SElement pluginElem = new SElement("FJEnvoyPlugin");
		
		if (envoyWspFile != null) {
			pluginElem.addContent(envoyWspFile.getElement());
		}
		
		if(fileRefs != null && !fileRefs.isEmpty()) {
			
			SElement referencesElem = new SElement("References");
			pluginElem.addContent(referencesElem);
			for 	(String filePath : fileRefs.keySet()) {
				String uri = fileRefs.get(filePath);
				SElement referenceElem = new SElement("Reference");
				referenceElem.setString("path", filePath);
				referenceElem.setString("uri", uri);
				referencesElem.addContent(referenceElem);
				
			}
		}
		
		return pluginElem;
	}

	/**
	 * Returns null for a null file and returns a non-.zip file unchanged. Otherwise it extracts
	 * only the first entry that is not a directory and whose name does not start with "." into the
	 * given folder, or the user temp folder when the folder is null. Any failure becomes an
	 * EnvoyException, and the result is null if no entry qualifies.
	 */
	private File unzipFile(File zipFile, File folder) throws EnvoyException 
	{
		if (zipFile == null) 
			return null;
		
		if (!zipFile.getName().toLowerCase().endsWith(".zip"))
			return zipFile;

		FileOutputStream fos = null;
		BufferedInputStream is = null;		
		File newFile = null;
		try {
			ZipFile zipfile = new ZipFile(zipFile);

			zipfile.entries();

			Enumeration<? extends ZipEntry> enumer = zipfile.entries();

			String folderStr = folder == null ? HomeEnv.getInstance().getUserTempFolder() : folder.getAbsolutePath();

			while (enumer.hasMoreElements()) {
				ZipEntry zipelement = (ZipEntry) enumer.nextElement();

				//Ignore directories and Mac "hidden" files, which start with "."
				if (!zipelement.isDirectory() && !zipelement.getName().startsWith(".") && newFile == null) 
				{ 
					String fn = FileUtil.concat(new String[] { folderStr, zipelement.getName() });

					// Separators are made native: on Windows '/' becomes '\\', elsewhere '\\'
					// becomes '/', e.g. the entry "data\\a.fcs" becomes "data/a.fcs" on other
					// systems.
					fn = fn.replace(HomeEnv.isWindows() ? '/' : '\\', File.separatorChar);

					newFile = new File(fn);

					File baseDir = new File(folderStr).getCanonicalFile();
					// Canonical paths resolve ".." segments, so an entry such as "../x.fcs", which
					// would land outside the target folder, is rejected before any file is
					// created.
					if (!newFile.getCanonicalFile().toPath().startsWith(baseDir.toPath())) {
						newFile = null;
						throw new EnvoyException("EnvoyUtil.unzipFile: entry is outside of the target folder: " + zipelement.getName());
					}

					try {
						FileUtil.createFile(newFile);
						//Do the unzip
						fos = new FileOutputStream(newFile);
						is = new BufferedInputStream(zipfile.getInputStream(zipelement));
						FileUtil.transfer(is, fos);
					}

					catch (IOException ex) {
						newFile = null;
						throw new EnvoyException("EnvoyUtil.unzipFile: " + ex.getMessage());
					}
					finally {
						FileUtil.close(is);
						FileUtil.close(fos);
					}
					// Only the first entry is extracted
					break;
				}
			}

			zipfile.close();

		} catch (Exception e) {
			throw new EnvoyException("EnvoyUtil.unzipFile: " + e.getMessage());

		}

		return newFile;
	}
	
	/**
	 * Looks up the plugin registered under FensaZaServerInterface with the key "FJEnvoyPlugin"; it
	 * throws when that plugin is not loaded, which every reflective constructor here depends on.
	 */
	private static PluginUtility.PluginEntry getEnvoyPluginEntry () throws EnvoyException {
    	PluginUtility pi = PluginUtility.getInstance();
    	Map map = pi.getMapForInterface (FensaZaServerInterface.class.getName());
    	PluginUtility.PluginEntry pe = (PluginUtility.PluginEntry)map.get ("FJEnvoyPlugin");
    	if (pe == null)
    		throw new EnvoyException("Plugin FJEnvoyPlugin was not loaded");
    	return pe;
    }
	
    /**
     * The loader is created from the plugin's jar path on the first successful call and then
     * shared; a failure leaves gLoader null and throws.
     */
    public static ClassLoader getEnvoyPluginClassLoader () throws EnvoyException {
    	if(gLoader == null) {
			PluginUtility.PluginEntry pe = getEnvoyPluginEntry ();
			String jarPath = pe.getJarFile().getAbsolutePath();
			gLoader = PluginUtility.makeClassLoader (jarPath);
			if (gLoader == null)
				throw new EnvoyException("Did not create class loader for FJEnvoyPlugin");
    	}
    	return gLoader;
    }

    /**
     * Creates the browser controller with a (Workspace) constructor, or with the no-argument
     * constructor when that one is absent. Returns null if the object is not an
     * FEBControllerInterface. Any Throwable, including class-loading errors, is rethrown as
     * EnvoyException carrying only its message.
     */
    public FEBControllerInterface constructFEBController(Workspace workspace) throws EnvoyException {
    	
    	FEBControllerInterface result = null;
		
		try {
	    	Object obj = null;
			ClassLoader l = getEnvoyPluginClassLoader();
			Class<?> c = l.loadClass(FEBControllerClass);
			Constructor<?> con = null;
			try {
				con = c.getConstructor(new Class<?>[]{Workspace.class});
				obj = con.newInstance(new Object[]{workspace});
			} catch (NoSuchMethodException e) {
				// Try again with default constructor
				con = c.getConstructor(new Class<?>[]{});
				obj = con.newInstance(new Object[]{});
			}
			
			if (obj instanceof FEBControllerInterface) {
				result = (FEBControllerInterface) obj;
			}

		} catch (Throwable e) {
			throw new EnvoyException(e.getMessage());
		}			

		return result;
    }

    /**
     * A new downloader is created on every call, with no caching. It returns null if the class
     * lacks a public no-argument constructor or does not implement EnvoyDownloader; other failures
     * are rethrown as EnvoyException.
     */
    private EnvoyDownloader constructEnvoyDownloader() throws EnvoyException {
    	
    	EnvoyDownloader result = null;
		
		try {
	    	Object obj = null;
			ClassLoader l = getEnvoyPluginClassLoader();
			Class<?> c = l.loadClass(EnvoyAPI);
			Constructor<?> con = null;
			try {
				con = c.getConstructor(new Class<?>[]{});
				obj = con.newInstance(new Object[]{});
			} catch (NoSuchMethodException e) {
			}
			
			if (obj instanceof EnvoyDownloader) {
				result = (EnvoyDownloader) obj;
			}

		} catch (Throwable e) {
			throw new EnvoyException(e.getMessage());
		}			

		return result;
    }
    
    /**
     * The class name comes from the plugin registry entry. The (SElement, SWorkspace) constructor
     * receives the plugin element and workspace, and the no-argument constructor is used only if
     * that one is missing, in which case the element is not passed in.
     */
    private WorkspacePluginInterface constructFJEnvoyPlugin(SElement env, Workspace ws) throws EnvoyException {
    	
    	
    	PluginUtility.PluginEntry pe = getEnvoyPluginEntry ();
		String cl = pe.getClassName();
		if (cl == null)
			throw new EnvoyException("No java class specified in EnvoyUtil.constructFJEnvoyPlugin");		

		WorkspacePluginInterface result = null;

		ClassLoader l = getEnvoyPluginClassLoader();

		try {
			Object obj = null;
			Class<?> c = l.loadClass(cl);
			Constructor<?> con = null;
			try {
				con = c.getConstructor(new Class<?>[]{SElement.class, SWorkspace.class});
				obj = con.newInstance(new Object[]{env, ws});
			} catch (NoSuchMethodException e) {
			}

			if (obj == null) {
				con = c.getConstructor(new Class<?>[]{});
				obj = con.newInstance(new Object[]{});
			}
			
			if (obj instanceof WorkspacePluginInterface) {
				result = (WorkspacePluginInterface) obj;
			}

		} catch (Throwable e) {
			throw new EnvoyException(e.getMessage());
		}			

		return result;
    }
    
    /**
     * Stores the unpacking folder as a "pluginFolder" attribute on the workspace root, then
     * collects references while rewriting the whole tree.
     */
    private Map<String, String> scanForFileRefs (SElement elem,  String unpackingFolder, EnvoyDownloader eapi, FJProgress progress) throws EnvoyException {
    	
    	Map<String, String> fileRefMap = new HashMap<String,String>();
    	elem.setString("pluginFolder", unpackingFolder);
    	updateUriReferencesToLocal(elem, eapi, fileRefMap, progress);
    	return fileRefMap;
    }
    
    /**
     * Holds what parsing an envoyref string yields: the id, parentId and name as a JSON object,
     * with group and taskspace kept apart because SimpleEnvoyFile takes them separately.
     */
    private class EnvoyFileInfo{
    	
    	JSONObject json;
    	String group;
    	String taskspace;
    	
    	public EnvoyFileInfo(JSONObject json, String group, String taskspace) {
    		this.json = json;
    		this.group = group;
    		this.taskspace = taskspace;
    	}
    }
    
    private EnvoyFileInfo extractEnvoyFileInfoFromURI(String envoyRef) {
    	
    	if (envoyRef.startsWith("envoyref://")) 
    		envoyRef = envoyRef.substring("envoyref://".length());
    	
    	StringTokenizer tokenizer = new StringTokenizer(envoyRef,":");

    	String id = null, groupId = null, taskspaceId = null, parentId = null, name = null;

    	while (tokenizer.hasMoreTokens()) {
    		String token = tokenizer.nextToken();
    		if (id == null) {
    			id = token;
    			continue;
    		}
    		if (groupId == null) {
    			groupId = token;
    			continue;
    		}
    		if (taskspaceId == null) {
    			taskspaceId = token;
    			continue;
    		}
    		if (parentId == null) {
    			parentId = token;
    			continue;
    		}
    		if (name == null) {
    			name = UriUtil.decode(token);
    			continue;
    		}
    	}

    	Map<String, String> jsonMap =new HashMap<String,String>();

    	jsonMap.put("name", name);
    	jsonMap.put("parentId", parentId);
    	jsonMap.put("id",id);


    	JSONObject json = new JSONObject(jsonMap);
    	return new EnvoyFileInfo(json, groupId, taskspaceId);
    }

    public String createEnvoyFileRefFromFile(AbstractEnvoyObject fe) {
    	return "envoyref://" + fe.getId() + ":" +fe.getGroupId() + ":" + fe.getTaskspaceId() + ":" + fe.getParentId() + ":" + UriUtil.encode(fe.getName());
    }
    
    /**
     * The creation-date display flag is copied from AuthML's current setting.
     */
    public SimpleEnvoyFile createEnvoyFileFromURI(String envoyRef) {
    	EnvoyFileInfo info = extractEnvoyFileInfoFromURI(envoyRef);
    	SimpleEnvoyFile ef = new SimpleEnvoyFile(info.json, info.group, info.taskspace);
    	ef.setDisplayCreationDate(AuthML.displayFileCreationDate);
    	return ef;
    }

    /**
     * Each cloud file has a fixed local path from BDRCUriManager, and an existing file there is
     * returned with no download. Otherwise the zip is downloaded, its first entry is unzipped to
     * the temp folder and moved onto that path, and the zip is deleted. The path is returned even
     * when the download failed, so callers must test exists().
     */
    private File getLocalFile (EnvoyFile dataFile, EnvoyDownloader eapi) throws EnvoyException {

    	final String filepath = BDRCUriManager.getLocalUnpackingFile(dataFile);
			
		File localFile = new File(filepath);
		if (localFile.exists()) 
			return localFile;
		
		
		File envoyFileInZipFile = eapi.downloadZipFile(dataFile, dataFile.getId() + ".zip");
		File unzipped = unzipFile (envoyFileInZipFile, null);
		if (unzipped != null && unzipped.exists()) {
			//Copy it to a better place with a more indicative name
			try {
				// Files.move fails if the parent folder is missing, so the folder is created
				// first.
				localFile.getParentFile().mkdirs();
				Files.move(unzipped.toPath(), localFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
				envoyFileInZipFile.delete();
			} catch (IOException ex) {
				throw new EnvoyException(ex.getMessage());
			}			
		}
		return localFile;
    }
    
    /**
     * Tries the engine reference as a literal path, then URL-decoded, and downloads only when
     * neither exists. When the decoded path or a download is used, the resolved path is stored
     * back on the reference so later lookups find it directly.
     */
    public File getLocalFile (EnvoyFileRef eRef, Workspace ws, String unpackingFolder) throws EnvoyException {

    	File f = new File(eRef.getEngineReference());
    	if (f.exists()) 
    		return f;
    	
    	// The reference may come back URL-encoded
    	String s = UriUtil.decode(eRef.getEngineReference());
    	f = new File(s);
    	if (f.exists()) {
    		eRef.setLocalFilepath(s);
    		return f;
    	}

    	EnvoyFile file = createEnvoyFileFromURI(eRef.toURIString());
    	final EnvoyDownloader eapi = constructEnvoyDownloader();
		File localFile = getLocalFile (file, eapi);
		if (localFile == null)
			return null;
		eRef.setLocalFilepath(localFile.getAbsolutePath());
		return localFile;
    }
    
    /**
     * Chooses, in order: the workspace's plugin folder, the object's own unpacking folder, or a
     * new random UUID folder under the unpacking root. The chosen folder is created if needed, and
     * an EnvoyException is thrown if that fails.
     */
    public File getUnpackFolder(AbstractEnvoyObject eRef, Workspace ws) throws EnvoyException {
    	File result = null;
    	
    	if (ws.getPluginFolder() != null && !ws.getPluginFolder().isEmpty()) {
    		result = new File (ws.getPluginFolder());
    	}
    	
    	if (result == null && eRef != null) {
    		String unpackingFolder = BDRCUriManager.getLocalUnpackingWSP(eRef);
    		result = new File (unpackingFolder);
    	}
    	if (result == null) {
    		File root = new File(BDRCUriManager.getLocalUnpackingWSPDir());
    		result = new File(root, UUID.randomUUID().toString());
    	}
    	if (!result.exists() && !result.mkdirs())
			throw new EnvoyException("Could not create folder " + result.getAbsolutePath());
    	
    	return result;
    }
    
    /**
     * Elements and subtrees that FJServerUtility reports as never holding references are skipped
     * entirely. Progress advances once per element that may carry a "uri", matching the sample
     * count used as the total. Cancellation stops the traversal before further children.
     */
    private void updateUriReferencesToLocal(SElement elem, EnvoyDownloader eapi, Map<String, String> fileRefs, FJProgress progress) throws EnvoyException {
    	// Recursive traversal of all elements, changing uri refs to file refs and saving the list of references

		if (FJServerUtility.elementAndChildrenDoNotHaveUriOrOutputFileOrServer(elem.getName()))
			return;

		if (FJServerUtility.elementMayHaveUri(elem.getName())) {
			elem.setString("file", getLocalFileReference(elem.getString("uri"), eapi, fileRefs));
			if (progress != null) {
				if (progress.progressIsCancelled())
					return;
				progress.stepProgress();
			}
		}
		else if (FJServerUtility.elementMayHaveOutputFile(elem.getName())) {
			// Download if there is an importFile
			String url = elem.getString("importFile");
			if (! url.isEmpty())
				elem.setString("file", getLocalFileReference(url, eapi, fileRefs));
		}
		else if ("Image".equals(elem.getName())) {
			// Images are resolved to a local file as well
			String url = elem.getString("url");
			elem.setString("file", getLocalFileReference(url, eapi, fileRefs));
		}

		// Children are visited depth-first after the parent has been rewritten, so the whole
		// workspace tree is covered.
		for (SElement child : (List<SElement>) (List) elem.getChildren()) {
			if (progress != null && progress.progressIsCancelled())
				return;
			updateUriReferencesToLocal(child, eapi, fileRefs, progress);

		}
    }
    
    /**
     * Returns non-envoyref strings unchanged. An envoyref already in the map's values is answered
     * with its local key without downloading again. Otherwise the file is fetched and the new
     * local URI is added to the map. If the file cannot be obtained, the original envoyref is
     * returned.
     */
    private String getLocalFileReference(String uri, EnvoyDownloader eapi, Map<String, String> fileRefs) throws EnvoyException  {
    	
    	// Known references are looked up in the map first
    	// to avoid downloading the same file repeatedly.
    	
    	if (uri.startsWith("envoyref://")) {
    		String fileRef = null;
    		// The map is keyed by local URI, so this reverse lookup scans the values one by one.
    		for (Map.Entry<String, String> e : fileRefs.entrySet()) {
    			if (uri.equals(e.getValue())) {
    				fileRef = e.getKey();
    				break;
    			}
    		}
    		if (fileRef != null)
    			uri = fileRef;
    		else {
				EnvoyFile dataFile = createEnvoyFileFromURI(uri);
				File envoyFileInZipFile = getLocalFile(dataFile, eapi);
				if (envoyFileInZipFile != null && envoyFileInZipFile.exists()) {
					LocalFile localFile = new LocalFile(envoyFileInZipFile);
					String fileRef2 = localFile.toURIString();
					fileRefs.put(fileRef2, uri);
					uri= fileRef2;
				}
    		}
    	}
    	return uri;
    } 

    /**
     * The destination is the file name, prefixed with envoyPath and "/" when a path is given, e.g.
     * "exp/run1" and "a.wsp" give "exp/run1/a.wsp". The upload is requested in overwrite mode.
     */
    public boolean upload(File selectedFile, String envoyPath, String groupId, String taskspaceId, String parentId,Workspace ws) throws EnvoyException {
		final EnvoyDownloader eapi = constructEnvoyDownloader();
		String destPath = selectedFile.getName();
		if(envoyPath!=null && !envoyPath.isEmpty()) {
			destPath = envoyPath+"/"+selectedFile.getName();
		}
		boolean uploadedFile = eapi.uploadFile(selectedFile, destPath, "overwrite", groupId,taskspaceId,parentId,null);
		return uploadedFile;
	}

	/**
	 * Returns null if no downloader can be built; the failure is only printed.
	 */
	public EnvoyGroup getEnvoyGroup(String groupId) {
		EnvoyGroup result = null;
		try {
			EnvoyDownloader eapi = constructEnvoyDownloader();
			
			result = eapi.updateGroup(groupId);
		} catch (EnvoyException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Describes the cloud target as an EnvoyFile element with group, taskspace, name, path and
	 * optional parent, and creates the workspace's plugin or updates the existing one with it. It
	 * then points the workspace's file reference at fileName inside the unpack folder and saves
	 * the workspace element through the plugin.
	 */
	public void saveToEnvoy (Workspace ws, String fileName, String envoyPath, String group, String taskspace, String parent) throws EnvoyException {
		
		FJEnvoyPluginInterface p = ws.getFJEnvoyPlugin();
		
		SElement envoyFile = new SElement("EnvoyFile");

		envoyFile.setString("groupId", group);
		envoyFile.setString("taskspaceId", taskspace);

		envoyFile.setString("name", fileName);

		envoyFile.setString("envoyPath", envoyPath);

		if(parent != null)
			envoyFile.setString("parentId", parent);

		if (p == null) {				
			EnvoyFile ef = new EnvoyFile();
			ef.setElement(envoyFile);
			SElement pluginElem = createPluginElement(ef, null);
			
			SElement child = pluginElem.getChild("EnvoyFile");
			if (child != null) {
				child.setString("envoyPath", envoyPath);;
			}
			
			addFJEnvoyPlugin(pluginElem , ws);
		} else {
			p.updateEnvoyWorkspace(envoyFile, null);
		}

		if (ws.getDoc().getFileRef() == null) {
			LocalFile lf = new LocalFile(fileName);
		}

		// With no cloud object passed, this is the workspace's plugin folder or else a new random
		// folder.
		File unpackingFolder = getUnpackFolder(null, ws);
		File newFile = new File (unpackingFolder, fileName);
		LocalFile newLocalFile = new LocalFile(newFile);
		ws.getDoc().setFileRef(newLocalFile);

		// Save the workspace element through the plugin
		FJEnvoyPluginInterface fIF = ws.getFJEnvoyPlugin();
		if (fIF != null) {
			fIF.save (ws.getElement(false));
		}
		
		ws.getDoc().setWindowTitle ();
	}
	/**
	 * Expects an FJEnvoyPlugin child inside the plugin's own element and returns its EnvoyFile
	 * child, or null when either level is missing.
	 */
	public SElement getEnvoyWorkspaceFileReference(FJEnvoyPluginInterface p) {
		if (p == null) 
			return null;
		SElement element = p.getElement();
		SElement envoyFileElem = element.getChild("FJEnvoyPlugin");
		if(envoyFileElem==null) {
			return null;
		}
		SElement ef = envoyFileElem.getChild("EnvoyFile");
		return ef;		
	}

	/**
	 * Failures to build the downloader are printed, and no login dialog is shown.
	 */
	public void authenticateEnvoy () {
		try {
			EnvoyDownloader eapi = constructEnvoyDownloader();
			eapi.openLoginDialogIfNeeded();
		} catch (EnvoyException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns "Unknown" without contacting the cloud when groupId is null, and "" when the
	 * downloader cannot be built.
	 */
	public String getNameForUser(String userId, String groupId) {
		String name = "Unknown";
		if (groupId == null)
			return name;
		
		try {
			EnvoyDownloader eapi = constructEnvoyDownloader();
			name = eapi.getNameForUser(userId, groupId);
		} catch (EnvoyException e) {
			e.printStackTrace();
			return "";
		}
		return name;
	}

	/**
	 * Returns "" when the downloader cannot be built.
	 */
	public String getCachedEnvoyRequests() {
		String cached = "";
	
		try {
			EnvoyDownloader eapi = constructEnvoyDownloader();
			cached = eapi.getCachedEnvoyRequests();
		} catch (EnvoyException e) {
			e.printStackTrace();
			return "";
		}
		
		return cached;
	}
	
	/**
	 * When the cloud plugin is installed and the cloud is reachable, opens the plugin's browser in
	 * its Save state; when the plugin is not installed, opens a help page instead. Construction
	 * errors are only printed.
	 */
	public void doSaveToEnvoy(Workspace ws) {
		try {
	    	
	    	PluginUtility pluginUtility = PluginUtility.getInstance();
	        if(pluginUtility.isFensaZaEnvoyInstalled) {
	        	if(!AuthML.canConnectToCloud()) {
					SDialogs.notify(AuthML.CANNOT_CONNECT_TO_CLOUD);
					return;
				}
	        	FEBControllerInterface controller = EnvoyUtil.getInstance().constructFEBController(ws);
	        	controller.open(EnvoyDialogStatesEnum.Save);
	        } else {
	        	Help.help ("https://www.vendor.example/solutions/cloud-plugin");
	        }
		} catch (EnvoyException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same flow as doSaveToEnvoy, opening the browser in its Open state.
	 */
	public void doOpenFromEnvoy(Workspace ws) {
		try {
	    	
	    	PluginUtility pluginUtility = PluginUtility.getInstance();
	        if(pluginUtility.isFensaZaEnvoyInstalled) {
	        	if(!AuthML.canConnectToCloud()) {
					SDialogs.notify(AuthML.CANNOT_CONNECT_TO_CLOUD);
					return;
				}
	        	FEBControllerInterface controller = EnvoyUtil.getInstance().constructFEBController(ws);
	        	controller.open(EnvoyDialogStatesEnum.Open);
	        } else {
	        	Help.help ("https://www.vendor.example/solutions/cloud-plugin");
	        }
		} catch (EnvoyException e) {
			e.printStackTrace();
		}
	}
 
	/**
	 * Prepends names while climbing through files and folders and stops at the first other
	 * ancestor. For example, "a.fcs" in "run1" in "exp" under a project gives "exp/run1/a.fcs". An
	 * object that is neither a file nor a folder gives "".
	 */
	public static String getEnvoyPath(AbstractEnvoyObject object) {
		String ret = "";
		AbstractEnvoyObject parent = object;
		while (parent instanceof EnvoyFile || parent instanceof EnvoyFolder) {
			ret = ret.length() > 0 ? parent.getName() + "/" + ret : parent.getName();
			parent = parent.getParent();
		}
		return ret;
	}

	/**
	 * Returns the object itself if its type is "project" or "workflow", otherwise the nearest such
	 * ancestor, or null when none exists.
	 */
	public static AbstractEnvoyObject getProjectOrWorkflowParent(AbstractEnvoyObject envoyObject) {
		AbstractEnvoyObject parent = envoyObject;
		while(parent != null && (! "project".equals(parent.getType())) && (! "workflow".equals(parent.getType())))
		{
			parent = parent.getParent();
		}
		return parent;
	}
}
