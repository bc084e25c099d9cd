package com.fensaza.envoyintegration;

import com.bdrc.BDRC_API;
import com.bdrc.BDRC_DialogState;
import com.bdrc.BDRC_Downloader;
import com.bdrc.BDRC_State;
import com.bdrc.CloudAuthInfoInterface;
import com.bdrc.comms.BDRC_Response;
import com.bdrc.gui.BDRC_BrowserUtility;
import com.bdrc.model.AbstractBDRC_Object;
import com.bdrc.model.BDRC_File;
import com.bdrc.model.BDRC_Folder;
import com.bdrc.model.BDRC_Organization;
import com.bdrc.model.BDRC_Project;
import com.bdrc.model.BDRC_Workflow;
import com.bdrc.model.SimpleBDRC_File;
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
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.core.FJEnvoyPluginInterface;
import com.zaldaza.lib.core.WorkspacePluginInterface;
import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.data.StringUtil;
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
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton to aid with Envoy.
 */
public class EnvoyUtil {
	/**
	 * Lazily created by getInstance() with no synchronization, so the first call is expected to
	 * come from a single thread.
	 */
	private static EnvoyUtil gInstance;

	/**
	 * Loaded by name through the plugin class loader, because the class lives in the FJEnvoyPlugin
	 * jar and not on the application class path.
	 */
	private static final String BDRC_ControllerClass = "com.fensaza.bdrc.FensaZaBDRC_Controller";
	public static final String Envoy_APIClass = "com.fensaza.envoyintegration.comms.EnvoyAPI";

	/**
	 * Cached after the first lookup, so a later change to the BDRC preference is not picked up
	 * until restart.
	 */
	private static String bdrcBaseURL = null;
	private static String bdrcWebURL = null;

	/** Gets bdrcAPIUrl. */
	public static String getBDRCBaseURL() {
		// getBDRCPref returns "" when there is no BDRC preference element; an empty value falls
		// back to the API default URL.
		if (bdrcBaseURL == null) {
			bdrcBaseURL = getBDRCPref("bdrcAPIUrl");
			if (bdrcBaseURL.isEmpty()) {
				bdrcBaseURL = BDRC_API.getDefaultBDRC_API_URL();
			}
		}
		return bdrcBaseURL;
	}

	/** Get web homepage. */
	public static String getBDRCWebURL() {
		// Only the base web URL is cached; the UTM query is rebuilt on every call, so it always
		// reflects the current version.
		if (bdrcWebURL == null) {
			bdrcWebURL = getBDRCPref("bdrcWebUrl");
			if (bdrcWebURL == null || bdrcWebURL.isEmpty())
				bdrcWebURL = BDRC_API.getDefaultBDRC_Web_URL();
		}

		// UTM tracking parameters
		Map<String, String> parameters = new LinkedHashMap<>();
		parameters.put("utm_source", "BDRC_icon_flowjosoftware");
		parameters.put("utm_medium", "flowjosoftware_organic");
		parameters.put("utm_campaign", "BD_Research_Cloud");
		parameters.put("utm_id", "BD_Research_Cloud");
		parameters.put("utm_content", "header_icon");
		String version = SApplication.getInstance().getVersion();
		// Dots become underscores, so a version of 10.8.1 is sent as 10_8_1.
		parameters.put("version", version.replace(".", "_"));

		// LinkedHashMap keeps the parameters in insertion order, so the encoded query string is
		// stable from call to call.
		return bdrcWebURL + "/login?" + UriUtil.urlEncodeMap(parameters);
	}

	private static SElement getBDRCPrefElement() {
		return ApplicationInfo.getApplication().getPrefs().getChild("BDRC");
	}

	private static String getBDRCPref(String name) {
		SElement bdrcElem = getBDRCPrefElement();
		return bdrcElem == null ? "" : bdrcElem.getString(name);
	}

	/**
	 * Builds the plugin class loader eagerly. A failure is only printed, and later constructors
	 * retry it through getEnvoyPluginClassLoader().
	 */
	private EnvoyUtil() {
		try {
			getEnvoyPluginClassLoader();
		} catch (EnvoyException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Get singleton.
	 */
	public static EnvoyUtil getInstance() {
		if (gInstance == null)
			gInstance = new EnvoyUtil();
		return gInstance;
	}

	/**
	 * Get singleton.
	 * 
	 * @param state
	 *            BDRC_State that might have selected organization, project, and
	 *            workflow. Can be {@code null}.
	 */
	public static EnvoyUtil getInstance(FensaZa_BDRC_State state) {
		// The state is stored in a static field, so it replaces the state for every caller of
		// getBDRC_State(), not just this one, even when it is null.
		EnvoyUtil result = getInstance();
		fensaza_bdrcState = state;
		return result;
	}

	/**
	 * For restoring plugin to a Workspace.
	 * 
	 * @param ws
	 * @throws EnvoyException
	 */
	public void addFJEnvoyPlugin(SElement elem, Workspace ws) throws EnvoyException {
		// The plugin may be built by its no-argument constructor, in which case elem is never
		// passed to it.
		WorkspacePluginInterface plugin = constructFJEnvoyPlugin(elem, ws);
		if (plugin == null) {
			throw new EnvoyException("EnvoyUtil.addFJEnvoyPlugin could not construct FJEnvoyPlugin");
		}
		ws.addFensaZaServer(plugin);

	}

	/**
	 * Opens an Envoy workspace.
	 * 
	 * @param envoyWspFile
	 *            Envoy workspace file reference.
	 * @param checkForNewer
	 *            Set to true to open the newer version if it exists.
	 */
	public Workspace openWorkspaceFromEnvoy(final BDRC_File envoyWspFile, final boolean checkForNewer) throws EnvoyException {
		// The open runs on the workspace task executor. The result is discarded, so this method
		// always returns null; callers get the workspace only through the application opening it.
		Runnable task = new Runnable() {
			public void run() {
				try {
					doOpenWorkspaceFromEnvoy(envoyWspFile, checkForNewer);
				} catch (EnvoyException e) {
					e.printStackTrace();
				}
			}
		};
		WSTaskExecutor.getInstance().executeTask(task);
		return null;
	}

	private int getNumSamplesInWorkspace(SElement workspaceElem) {
		SElement elem = workspaceElem.getChild("SampleList");
		if (elem == null) {
			return 0;
		}
		return elem.getChildren().size();
	}

	/**
	 * Downloads the .wsp file and optionally switches to a newer cloud version. It then rewrites
	 * envoyref URIs to local files, writes and opens a local copy, attaches or updates the plugin,
	 * and offers to sync the plugin-folder extras. Returns null on cancel, on a non-.wsp download,
	 * or on any failure.
	 */
	private Workspace doOpenWorkspaceFromEnvoy(BDRC_File envoyWspFile, boolean checkForNewer) throws EnvoyException {
		BDRC_Downloader downloader = constructBDRC_Downloader();

		BDRC_Response response = downloader.downloadFile(envoyWspFile);
		File wspFile = response == null ? null : response.getDownloadedFile();

		if (wspFile != null && wspFile.exists()) { // returned workspace
			// Silently ignores a download that is not a .wsp file; no dialog is shown.
			if (!wspFile.getName().toLowerCase().endsWith(".wsp")) {
				return null;
			}

			SElement workspaceElem = (new XMLUtil()).fileToElement(wspFile);

			if (workspaceElem == null) {
				SDialogs.notify("Unable to download workspace\n" + envoyWspFile.getName());
				return null;
			}

			if (checkForNewer) { // find a more recent workspace
				SElement servers = workspaceElem.getChild("Servers");
				// The FJEnvoyPlugin element saved inside the workspace holds the BDRC_File
				// attributes, which are used to look up later versions.
				SElement pluginElem = servers == null ? null : servers.findAnyChildWithName("FJEnvoyPlugin");
				if (pluginElem != null) {
					JSONObject obj = xmlToJSON(pluginElem);
					BDRC_File bdrcFile = new BDRC_File(obj);
					BDRC_File mostRecentWspFile = downloader.getMostRecentFileVersion(bdrcFile);
					if (mostRecentWspFile != null) {
						// Switched even when the file is not newer, so the lock check and paths
						// below use the server's latest record.
						envoyWspFile = mostRecentWspFile;
					}
					boolean foundNewer = mostRecentWspFile != null ? mostRecentWspFile.isMoreRecentThan(bdrcFile) : false;
					if (foundNewer) {
						Instant instant = Instant.parse(mostRecentWspFile.getCreatedAt());
						SimpleDateFormat format = new SimpleDateFormat("MMM/d/yyyy hh:mm a");
						String msg = "Opening newer workspace named " + envoyWspFile.getName() + " updated at " + format.format(Date.from(instant));
						System.out.println(msg);
						// Recursing with checkForNewer false stops any further version chasing, so
						// there is at most one redirect.
						return doOpenWorkspaceFromEnvoy(mostRecentWspFile, false);
					}
				}
			}

			// Declining the read-only prompt abandons the open before anything is written locally.
			if (downloader.isFileLocked(envoyWspFile.getId())) {
				String msg = "The workspace it is locked by another user, it will be opened as read-only.\n";
				msg += "Would you like to continue?";
				if (!SDialogs.confirm(new DictKey(msg), false)) {
					return null;
				}
			}

			// Strips the extension to get the plugin folder name, for example "exp1.wsp" becomes
			// "exp1". Later the same name is looked up as a cloud folder beside the workspace.
			String wspDirName = wspFile.getName();
			if (wspDirName.toLowerCase().endsWith(".wsp")) {
				wspDirName = wspDirName.substring(0, wspDirName.length() - ".wsp".length());
			}
			final String finalWspDirName = wspDirName;

			String envoyPath = getEnvoyPath(envoyWspFile.getParent());
			String localUnpackingDir = BDRCUriManager.getLocalUnpackingWSPDir(envoyPath, envoyWspFile);
			
			File unpackFolder = new File(localUnpackingDir);
			if (!unpackFolder.exists() && !unpackFolder.mkdirs()) {
				throw new EnvoyException("Could not create folder " + localUnpackingDir);
			}

			// The workspace is written into the unpacking dir, not the temporary download
			// location.
			wspFile = new File(localUnpackingDir, wspFile.getName());

			int numSamples = getNumSamplesInWorkspace(workspaceElem);

			// Download samples and replace the file paths
			// within the elements.
			FJProgress progress = null;
			// Progress is sized by the number of SampleList children; scanForFileRefs steps once
			// per uri-bearing element, so the count is approximate.
			if (numSamples > 0) {
				progress = new FJProgress();
				progress.startProgress(null, new DictKey("Downloading BD Research Cloud files"), numSamples);
			}

			Workspace ws = null;
			Map<String, String> localToEnvoyMap = null;
			try {
				// Also stores localUnpackingDir as the "pluginFolder" attribute on the root
				// element, and downloads every envoyref sample it finds.
				localToEnvoyMap = scanForFileRefs(workspaceElem, localUnpackingDir, downloader, progress);

				// On cancel nothing is written and ws stays null, so the method returns null after
				// the progress is closed.
				boolean cancelled = progress == null ? false : progress.progressIsCancelled();
				if (!cancelled) {

					// Create the new local workspace.
					if (!(new XMLUtil()).write(workspaceElem, wspFile)) {
						throw new EnvoyException("Could not create workspace file " + wspFile.getAbsolutePath());
					}

					ws = (Workspace) FJApplicationInfo.getApplication().openWorkspace(wspFile);
					if (ws == null) {
						throw new EnvoyException("Could not create workspace from " + wspFile.getName());
					}

					ws.setPluginFolder(localUnpackingDir + File.separator + finalWspDirName);

					FJEnvoyPluginInterface plugin = ws.getFJEnvoyPlugin();
					if (plugin == null) {
						// A workspace without a plugin gets a new one recording both the cloud
						// file and the local-to-envoy reference map.
						SElement elem = createPluginElement(envoyWspFile, localToEnvoyMap);
						addFJEnvoyPlugin(elem, ws);

					} else {
						SElement elem = jsonToXML(envoyWspFile.toJSON(), BDRC_File.class.getSimpleName());
						plugin.updateEnvoyWorkspace(elem, localToEnvoyMap);
					}

					saveEnvoyWspToRecents(envoyWspFile);
				}

			} finally {
				if (progress != null) {
					progress.endProgress();
				}
			}

			if (ws == null) {
				return null;
			}

			// Maps a local path to the cloud file to download, or to null for a local-only file
			// that should be deleted.
			Map<String, BDRC_File> pluginsFiles = new LinkedHashMap<String, BDRC_File>();

			// A cloud subfolder named like the workspace, beside it, holds the non-essential
			// plugin files.
			BDRC_Folder parentFolder = envoyWspFile.getParent() != null ? (BDRC_Folder) findFileHolderAlongPath(envoyWspFile.getParent(), finalWspDirName) : null;
			if (parentFolder != null) {
				try {
					Set<String> found = new HashSet<>();
					File pluginFolder = new File(localUnpackingDir, finalWspDirName);
					// Samples already resolved through localToEnvoyMap are skipped on both the
					// cloud and the local side.
					pluginsFiles.putAll(extractFilesToSynchronized(pluginFolder, parentFolder, found, localToEnvoyMap.values(), localToEnvoyMap.keySet()));

					for (Iterator<String> iterator = pluginsFiles.keySet().iterator(); iterator.hasNext();) {
						String f = iterator.next();
						if (pluginsFiles.get(f) != null) {
							continue; // file will be replaced
						}
						// extra file, not present in Envoy
						iterator.remove();
						// Local files with no cloud counterpart are deleted from disk. An
						// IOException here stops the loop, and the remaining entries are still
						// offered for download.
						Files.delete(new File(f).toPath());
					}

				} catch (IOException e) {
					e.printStackTrace();
				}

				long totalSize = 0;
				for (BDRC_File f : pluginsFiles.values()) {
					totalSize += f.getSize();
				}

				// Integer MB; anything under 1 MB rounds to 0 and is shown as "< 1 MB".
				totalSize = totalSize / (1024 * 1024);
				String sizeMessage = totalSize <= 0 ? "< 1 MB" : totalSize + " MB";
				String msg = "Do you want to also download additional non-essential files (" + sizeMessage + ")?";

				// Files are downloaded only when the user confirms. Declining clears the map and
				// skips the loop.
				if (pluginsFiles.size() > 0 && !SDialogs.confirm(new DictKey("envoyPlugin.message.downloadNonEssentialFiles", msg), true)) {
					pluginsFiles.clear(); // user does not want non-essential files
				}
			}

			progress = null;
			if (pluginsFiles.size() > 0) {
				progress = new FJProgress();
				progress.startProgress(null, new DictKey("Downloading BD Research Cloud files"), pluginsFiles.size());

			}

			try {
				for (java.util.Map.Entry<String, BDRC_File> ref : pluginsFiles.entrySet()) {
					if (progress != null) {
						if (progress.progressIsCancelled())
							break;
						progress.stepProgress();
					}

					BDRC_File envoyFile = ref.getValue();
					File localFile = new File(ref.getKey());

					try {
						BDRC_Response bdrcResponse = downloader.downloadFile(envoyFile);
						if (bdrcResponse != null && bdrcResponse.getDownloadedFile() != null) {
							File downloadFile = bdrcResponse.getDownloadedFile();
							// mkdirs creates localFile itself as a directory when it does not
							// exist yet. The REPLACE_EXISTING move then swaps that directory,
							// which is still empty, for the downloaded file.
							localFile.mkdirs();
							Files.move(downloadFile.toPath(), localFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} finally {
				if (progress != null) {
					progress.endProgress();
				}
			}

			return ws;
		}

		// Reached when the download returned nothing. A 403 from the cloud auth info adds a
		// permission hint.
		CloudAuthInfo authInfo = CloudAuthInfo.getInstance();
		String msg = "Unable to download workspace\n" + envoyWspFile.getName();
		if ("403".equals(authInfo.getCloudErrorCode())) {
			msg += "\n(Permission not allowed)";
		}
		SDialogs.notify(msg);
		return null;
	}

	/**
	 * Recursively flattens every file under folder. A folder that is not loaded yet is loaded
	 * first through the shared BDRC state; if that fails, whatever the folder currently holds is
	 * used.
	 */
	public List<BDRC_File> getAllFiles(BDRC_Folder folder) {
		if (!folder.isLoaded()) {
			BDRC_API constructBDRC_API;
			try {
				constructBDRC_API = constructBDRC_API();
				if (constructBDRC_API != null) {
					CloudAuthInfoInterface cloudAuthInfo = constructBDRC_API.getCloudAuthInfo();
					FensaZa_BDRC_State bdrcState = getBDRC_State();
					bdrcState.updateSelectedFolder(folder, cloudAuthInfo);
				}

			} catch (EnvoyException e) {
				e.printStackTrace();
			}
		}
		List<BDRC_File> tmp = new ArrayList<>();
		tmp.addAll(folder.getFiles());
		for (BDRC_Folder f : folder.getFolders()) {
			tmp.addAll(getAllFiles(f));
		}
		return tmp;
	}

	/**
	 * Extracts files from an Envoy workspaces to be synchronized into a local FJ
	 * workspace plugin folder. It automatically adds to the list of Files to be
	 * downloaded all file on the cloud that are not present on the local disk, or
	 * whose file size do not match.
	 * 
	 * @param localDir
	 *            Local folder to where files may be written based on files found on
	 *            the cloud.
	 * @param parentFolder
	 *            Cloud folder holding files.
	 * @param syncronizedFiles
	 *            Set where all local files found to be synchronized with the cloud
	 *            (matching file name and file sizes) are added.
	 * @param skipReferences
	 *            Envoy references of cloud files to ignore when scanning the cloud
	 *            folder.
	 * @param skipFiles
	 *            Local files that can be safely ignored because they were added or
	 *            modified by a FJ workspace.
	 * @return map where key is a local file or full path to be created based on
	 *         cloud file, and value is the cloud file, or {@code null} if file not
	 *         present on cloud.
	 */
	public Map<String, BDRC_File> extractFilesToSynchronized(File localDir, BDRC_Folder parentFolder, Set<String> syncronizedFiles, Collection<String> skipReferences, Collection<String> skipFiles) throws IOException {
		Map<String, BDRC_File> pluginsFiles = new LinkedHashMap<>();

		if (parentFolder != null) {
			for (BDRC_File envoyFile : getAllFiles(parentFolder)) {
				if (skipReferences.contains(createEnvoyFileRefFromFile(envoyFile))) {
					continue;
				}

				String subfile = envoyFile.getName();

				AbstractBDRC_Object parent = envoyFile;
				// Builds the path relative to parentFolder, stopping at parentFolder or at the
				// first parent that is not a folder. For example, folder A containing folder B
				// containing x.fcs yields "A/B/x.fcs".
				while ((parent = parent.getParent()) != null && parent != parentFolder) {
					if (parent instanceof BDRC_Folder)
						subfile = parent.getName() + File.separator + subfile;
					else {
						break; // Reached top
					}
				}

				File localFile = new File(localDir + File.separator + subfile);
				// Cloud names containing ".." or separators could resolve outside localDir; those
				// entries are skipped.
				if (!isInsideFolder(localDir, localFile)) {
					continue; // name leads outside of the local folder
				}
				if (skipFiles.contains(localFile.getAbsolutePath())) {
					continue; // Was added/changed by a FJ workspace thus was already taken into
								// consideration
					// when adding reference to pluginsFiles
				}

				// An existing local file counts as synchronized even when its size differs, so the
				// local walk below does not mark it for deletion.
				if (localFile.exists()) {
					syncronizedFiles.add(localFile.getAbsolutePath());
					// Only the byte length is compared; a file of the same size with different
					// content is treated as unchanged.
					if (localFile.length() == envoyFile.getSize()) {
						// no change
						continue;
					}
				}
				pluginsFiles.put(localFile.getAbsolutePath(), envoyFile);
			}
		}

		// Files.walk follows no symlinks. Any local file not already classified is mapped to null,
		// meaning it exists only locally.
		if (localDir.exists()) {
			List<String> localFiles = Files.walk(localDir.toPath()).filter(path -> Files.isRegularFile(path)) // is file
					.map(Path::toFile).map(File::getAbsolutePath).collect(Collectors.toList());
			for (String f : localFiles) {
				if (pluginsFiles.containsKey(f) || syncronizedFiles.contains(f) || skipFiles.contains(f)) {
					continue;
				}
				pluginsFiles.put(f, null); // localFiles that are absent on the Cloud will have envoyFile equal to null
											// in the Map
			}
		}

		return pluginsFiles;
	}

	private static boolean isInsideFolder(File folder, File file) throws IOException {
		String base = folder.getCanonicalPath();
		String path = file.getCanonicalPath();
		// Appending the separator prevents "/a/bc" from matching base "/a/b". Canonical paths
		// resolve ".." and symlinks before the comparison.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.equals(base) || path.startsWith(prefix);
	}

	private void saveEnvoyWspToRecents(BDRC_File wsp) {
		String envoyRef = createEnvoyFileRefFromFile(wsp);
		try {

			FJPrefs prefs = FJPrefs.getPrefs();
			RecentURIList workspaces = new RecentURIList((List) prefs.get(PrefsFJML.RecentWorkspaces.uris), (Integer) prefs.get((BaseDescriptor) PrefsFJML.RecentWorkspaces.maxRecentWorkspaces));

			// Older copies of this file must be removed (names must be unique)
			List<URI> removes = new ArrayList<>();
			for (URI uri : workspaces) {
				// envoyref URIs end in the encoded name after the last colon. Any older entry with
				// the same name is removed, so only one recent entry per workspace name remains.
				if (uri.getScheme().startsWith("envoyref")) {
					String uriStr = uri.toString();
					int index = uriStr.lastIndexOf(":");
					if (index > 0) {
						// The name is compared without decoding, so it matches only when encoding
						// leaves it unchanged.
						String wspName = uriStr.substring(index + 1);
						if (wsp.getName().equals(wspName)) {
							removes.add(uri);
						}
					}
				}
			}
			workspaces.removeAll(removes);

			workspaces.addURI(new URI(envoyRef));

			prefs.set(PrefsFJML.RecentWorkspaces.uris, workspaces);
			prefs.savePrefs();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gets file from envoy and adds as a sample to ws.
	 * 
	 * @param ws
	 *            the output workspace.
	 * @param envoyDataFile
	 *            the file on envoy to download.
	 * @throws EnvoyException
	 */
	public void addSampleFromEnvoy(final AbstractBDRC_Object wspFile, final Workspace ws, final BDRC_File envoyDataFile) throws EnvoyException {
		List<BDRC_File> envoyDataFiles = new ArrayList<>();
		envoyDataFiles.add(envoyDataFile);
		addSamplesFromEnvoy(wspFile, ws, envoyDataFiles);
	}

	/**
	 * Gets files from envoy and adds as samples to ws.
	 * 
	 * @param ws
	 *            the output workspace.
	 * @param envoyDataFiles
	 *            the files on envoy to download.
	 * @throws EnvoyException
	 */
	public void addSamplesFromEnvoy(final AbstractBDRC_Object wspFile, final Workspace ws, final List<BDRC_File> envoyDataFiles) throws EnvoyException {
		Runnable task = new Runnable() {
			public void run() {
				try {

					// The connectivity check runs on the executor thread, before any download
					// starts.
					if (!AuthML.canConnectToCloud()) {
						SDialogs.notify(AuthML.CANNOT_CONNECT_TO_CLOUD);
						return;
					}

					doAddSamplesFromEnvoy(wspFile, ws, envoyDataFiles);
				} catch (EnvoyException e) {
					e.printStackTrace();
				}
			}
		};
		WSTaskExecutor.execute(task);
	}

	public void browserSamplesFromEnvoy(final Workspace ws, final List<BDRC_File> envoyDataFiles) throws EnvoyException {
		Runnable task = new Runnable() {
			public void run() {
				try {

					if (!AuthML.canConnectToCloud()) {
						SDialogs.notify(AuthML.CANNOT_CONNECT_TO_CLOUD);
						return;
					}

					doBrowserSamplesFromEnvoy(ws, envoyDataFiles);
				} catch (EnvoyException e) {
					e.printStackTrace();
				}
			}
		};
		WSTaskExecutor.execute(task);
	}

	private void doAddSamplesFromEnvoy(AbstractBDRC_Object wspFile, Workspace ws, List<BDRC_File> envoyDataFiles) throws EnvoyException {
		BDRC_Downloader downloader = constructBDRC_Downloader();

		Map<String, String> localToEnvoyMap = new HashMap<String, String>();
		WSSampleMgr mgr = ws.getSampleMgr();

		FCSUtil fcs = mgr.getFCSUtil();

		Group g = ws.getGroupMgr().getCurrentGroup();
		// The current group is captured before resetFirstGroup, and samples are added to that
		// captured group.
		mgr.resetFirstGroup();
		WSGroupMgr groupMgr = ws.getGroupMgr();

		int sz = envoyDataFiles.size();
		FJProgress progress = null;
		if (sz > 0) {
			progress = new FJProgress();
			progress.startProgress(ws.getJFrame(), new DictKey("Downloading data from BD Research Cloud"), sz);
			// With more than one file, the bar is stepped once up front, so it starts with one
			// step done.
			if (sz > 1) {
				progress.stepProgress();
			}
		}

		try {
			for (BDRC_File envoyDataFile : envoyDataFiles) {
				File dataFile = getLocalFile(envoyDataFile, downloader);

				if (dataFile == null || !dataFile.exists()) {
					// Error code 300 marks a file that could not be retrieved; the same code
					// triggers the notice after the loop.
					fcs.addInvalidFileError(envoyDataFile.getName(), 300);
					continue;
				}

				String localUri = (new LocalFile(dataFile)).toURIString();
				String uri = createEnvoyFileRefFromFile(envoyDataFile);
				localToEnvoyMap.put(localUri, uri);

				List<FJFileRef> fileList = new ArrayList<FJFileRef>();
				SElement elem = new SElement("DataSet");
				elem.setString("file", dataFile.getAbsolutePath());
				FJFileRef ref = null;
				try {
					ref = FJFileRefFactory.make(uri, UriManager.getCacheDir(), null, elem);
					fileList.add(ref);
				} catch (IOException e) {
					throw new EnvoyException("Could not create file reference " + e.getMessage());
				}

				// Cancellation is checked after the file is downloaded but before it is added, so
				// the last downloaded file is left out.
				if (progress != null && progress.progressIsCancelled()) {
					break;
				}
				if (progress != null) {
					progress.stepProgress();
				}

				mgr.addFileList(fileList, null, g);

				if (ref != null) {
					AbstractBDRC_Object envoyObj = envoyDataFile;
					// Walks up the cloud folders, putting the sample into a group named after each
					// ancestor folder, and creates groups as needed. Groups are matched by name
					// only.
					while (envoyObj.getParent() != null && envoyObj.getParent() instanceof BDRC_Folder) {
						BDRC_Folder folder = (BDRC_Folder) envoyObj.getParent();

						Sample sample = mgr.findSample(ref);
						if (sample != null) {
							Group group = groupMgr.findGroup(folder.getName());
							if (group == null) {
								GroupNode gnode = new GroupNode(folder.getName(), ws);
								groupMgr.addGroupNode(gnode);
								group = gnode.getGroup();
							}
							group.addSample(sample);
						}
						envoyObj = folder;
					}
				}
			}

			// An authorization error takes precedence over missing-file errors. Either way, the
			// file-loading errors are cleared after they are shown.
			if (fcs.getAuthorizationError() > 0) {
				int err = fcs.getAuthorizationError();
				EngineErrorMgr errMgr = new EngineErrorMgr();
				ErrorKey errKey = errMgr.getErrorKey(err);
				if (errMgr.isAuthorizationError(err)) {
					errKey = new ErrorKey("engine.error.auth.demo");
				}
				SDialogs.showAuthError(errKey, QDialog.ERROR_MESSAGE, ws.getWindow());
				ws.getSampleMgr().getFCSUtil().clearFileLoadingErrors();
			} else if (fcs.containsError(300)) {
				SDialogs.notify(new ErrorKey("ws.sample.addingthread.err2"));
				fcs.clearFileLoadingErrors();
			}

		} finally {
			if (progress != null) {
				progress.endProgress();
			}
		}

		// The plugin is created only when missing. An existing plugin is not updated with the new
		// references.
		if (ws.getFJEnvoyPlugin() == null) {
			SElement elem = createPluginElement(null, localToEnvoyMap);
			addFJEnvoyPlugin(elem, ws);
		}
	}

	private void doBrowserSamplesFromEnvoy(Workspace ws, List<BDRC_File> envoyDataFiles) throws EnvoyException {
		BDRC_Downloader downloader = constructBDRC_Downloader();

		Map<String, BDRC_File> localToEnvoyObjMap = new HashMap<String, BDRC_File>();
		int sz = envoyDataFiles.size();
		FJProgress progress = null;
		if (sz > 0) {
			progress = new FJProgress();
			progress.startProgress(ws.getJFrame(), new DictKey("Downloading data from BD Research Cloud"), sz);
			if (sz > 1) {
				progress.stepProgress();
			}
		}
		try {

			List<Sample> brokenSamples = ws.getSampleMgr().getBrokenSamples();

			List<Sample> uncachedHttpSamples = ws.getSampleMgr().getUncachedHttpSamples();

			// Returns before any download when there is nothing to relink. The finally block still
			// ends the progress.
			if (brokenSamples.isEmpty() && uncachedHttpSamples.isEmpty()) {
				return;
			}

			for (BDRC_File envoyDataFile : envoyDataFiles) {
				File dataFile = getLocalFile(envoyDataFile, downloader);

				if (progress != null) {
					if (progress.progressIsCancelled())
						break;
					progress.stepProgress();
				}

				// getLocalFile may return null here; such files are skipped.
				if (dataFile == null) {
					continue;
				}
				String localUri = (new LocalFile(dataFile)).toURIString();
				localToEnvoyObjMap.put(localUri, envoyDataFile);
			}

			FCSFinder finder = new FCSFinder(5);
			finder.setMaxRecordsToProcess(200000);
			// Only broken samples are handed to the finder; uncached HTTP samples only affect the
			// early-return check.
			SampleBDRCFindingThread findThread = new SampleBDRCFindingThread(ws, brokenSamples, finder, true, localToEnvoyObjMap);
			findThread.execute();
		} finally {
			if (progress != null) {
				progress.endProgress();
			}
		}

	}

	/**
	 * Download BD Research Cloud experiment files to be accessed using File
	 * Adapters in DiVA.
	 * 
	 * @param ws
	 *            Workspace whose frame owns the progress dialog.
	 * @param envoyFiles
	 *            BD Research Cloud file references.
	 * @return List with all experiment Files that were successfully downloaded.
	 * @throws EnvoyException
	 *             If the BD Research Cloud API could not be loaded.
	 */
	public List<File> downloadDivaExperimentFiles(Workspace ws, List<BDRC_File> envoyFiles) throws EnvoyException {
		// Delegates to the varargs overload, which handles a null array.
		return downloadDivaExperimentFiles(ws, envoyFiles.toArray(new BDRC_File[0]));
	}

	/**
	 * Download BD Research Cloud experiment files to be accessed using File
	 * Adapters in DiVA.
	 * 
	 * @param ws
	 *            Workspace whose frame owns the progress dialog.
	 * @param envoyFiles
	 *            BD Research Cloud file references. Can be {@code null}.
	 * @return List with all experiment Files that were successfully downloaded.
	 * @throws EnvoyException
	 *             If the BD Research Cloud API could not be loaded.
	 */
	public List<File> downloadDivaExperimentFiles(Workspace ws, BDRC_File... envoyFiles) throws EnvoyException {
		if (envoyFiles == null) {
			envoyFiles = new BDRC_File[] {};
		}

		List<File> result = new ArrayList<>();

		BDRC_Downloader downloader = constructBDRC_Downloader();

		int sz = envoyFiles.length;
		FJProgress progress = null;
		if (sz > 0) {
			progress = new FJProgress();
			progress.startProgress(ws.getJFrame(), new DictKey("Downloading data from BD Research Cloud"), sz);
			if (sz > 1) {
				progress.stepProgress();
			}
		}
		try {

			for (BDRC_File envoyDataFile : envoyFiles) {
				File dataFile = getLocalFile(envoyDataFile, downloader);

				// Failed downloads are skipped silently, so the result can be shorter than the
				// input.
				if (dataFile == null || !dataFile.exists()) {
					continue;
				}

				result.add(dataFile);

				if (progress != null) {
					if (progress.progressIsCancelled())
						break;
					progress.stepProgress();
				}

			}

		} finally {
			if (progress != null) {
				progress.endProgress();
			}
		}
		return result;
	}

	public SElement createPluginElement(BDRC_File envoyFile, Map<String, String> envoyFiles) {
		SElement elem = new SElement("FJEnvoyPlugin");
		if (envoyFile != null) {

			final String name = BDRC_File.class.getSimpleName();
			SElement e = jsonToXML(envoyFile.toJSON(), name);
			elem.addContent(e);
		}

		if (envoyFiles != null && !envoyFiles.isEmpty()) {
			SElement refs = new SElement("References");
			elem.addContent(refs);
			// Each local path becomes a Reference with its envoyref uri. This is the map that
			// updateEnvoyWorkspace and the plugin read back.
			for (String local : envoyFiles.keySet()) {
				SElement ref = new SElement("Reference");
				ref.setString("path", local);
				ref.setString("uri", envoyFiles.get(local));

				refs.addContent(ref);
			}
		}

		return elem;
	}

	/**
	 * Unpacks a .zip file to given folder or if no folder defined, in the user's
	 * temp folder.
	 * 
	 * @param fZipFile
	 *            the File to unpack.
	 * @param outputFolder
	 *            output folder where {@code fZipFile} will be unpacked to.. Can be
	 *            {@code null}, in which case, the user's temp folder will be used
	 * @return the unpacked File if {@code fZipFile} is a .zip file. Otherwise,
	 *         returns {@code fZipFile}.
	 * @throws EnvoyException
	 *             when an error occurs.
	 */
	private File unzipFile(File fZipFile, File outputFolder) throws EnvoyException {
		// Only the first non-directory entry whose name does not start with "." is extracted.
		// Later entries are ignored once result is set.
		if (fZipFile == null) {
			return null;
		}

		File result = null;

		if (fZipFile.getName().toLowerCase().endsWith(".zip")) {

			BufferedInputStream inputStream = null;
			FileOutputStream outputStream = null;
			try {

				ZipFile zipFile = new ZipFile(fZipFile);
				Enumeration<? extends ZipEntry> entries = zipFile.entries();
				entries = zipFile.entries();

				String unpackPath;
				if (outputFolder == null) {
					unpackPath = HomeEnv.getInstance().getUserTempFolder();
				} else {
					unpackPath = outputFolder.getAbsolutePath();
				}
				while (entries.hasMoreElements()) {
					ZipEntry zipEntry = entries.nextElement();
					if (!zipEntry.isDirectory() && !zipEntry.getName().startsWith(".")) {
						if (result == null) {

							String filename = FileUtil.concat(unpackPath, zipEntry.getName());
							// Zip names may use either separator; the one foreign to this platform
							// is converted to the local separator.
							filename = filename.replace(HomeEnv.isWindows() ? '/' : '\\', File.separatorChar);
							File candidate = new File(filename);
							// Entries that resolve outside unpackPath are skipped, and the next
							// entry is tried.
							if (!isInsideFolder(new File(unpackPath), candidate)) {
								continue;
							}
							result = candidate;

							try {
								FileUtil.createFile(result);
								outputStream = new FileOutputStream(result);
								inputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry));
								FileUtil.transfer(inputStream, outputStream);
							} catch (IOException ex) {
								throw new EnvoyException("EnvoyUtil.unzipFile: " + ex.getMessage());
							} finally {
								FileUtil.close(inputStream);
								FileUtil.close(outputStream);
							}
						}
					}
				}

				zipFile.close();

			} catch (Exception e) {
				// Also wraps the EnvoyException thrown above, so its message is prefixed twice.
				throw new EnvoyException("EnvoyUtil.unzipFile: " + e.getMessage());
			}

		} else {
			result = fZipFile;
		}

		return result;
	}

	private static PluginUtility.PluginEntry getEnvoyPluginEntry() throws EnvoyException {
		Map<String, PluginUtility.PluginEntry> pluginsMap = PluginUtility.getInstance().getMapForInterface(FensaZaServerInterface.class.getName());
		PluginUtility.PluginEntry entry = pluginsMap.get("FJEnvoyPlugin");
		if (entry == null) {
			throw new EnvoyException("Plugin FJEnvoyPlugin was not loaded");
		}

		return entry;
	}

	private static ClassLoader gLoader = null;

	/**
	 * Created once per process and shared. Every reflective construction in this class relies on
	 * it, so classes from the plugin jar come from a single loader.
	 */
	public static ClassLoader getEnvoyPluginClassLoader() throws EnvoyException {
		if (gLoader == null) {
			PluginUtility.PluginEntry entry = getEnvoyPluginEntry();
			gLoader = PluginUtility.makeClassLoader(entry.getJarFile().getAbsolutePath());
			if (gLoader == null) {
				throw new EnvoyException("Did not create class loader for FJEnvoyPlugin");
			}
		}
		return gLoader;
	}

	public BDRC_ControllerInterface constructBDRCController(Workspace ws) throws EnvoyException {

		BDRC_ControllerInterface ctlr = null;

		try {
			Object obj = null;
			Class<?> serverClass = null;

			ClassLoader classLoader = getEnvoyPluginClassLoader();
			serverClass = classLoader.loadClass(BDRC_ControllerClass);

			Constructor<?> constructor = null;
			try {
				// Prefers a constructor taking the Workspace and falls back to the no-argument
				// one.
				constructor = serverClass.getConstructor(new Class[] { Workspace.class });
				obj = constructor.newInstance(new Object[] { ws });
			} catch (NoSuchMethodException e) {
				constructor = serverClass.getConstructor();
				obj = constructor.newInstance();
			}

			if (obj instanceof BDRC_ControllerInterface) {
				ctlr = (BDRC_ControllerInterface) obj;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			throw new EnvoyException(e.getMessage());
		}

		// Side effect: sets the global browser font size from the workspace's font. It runs only
		// when construction did not throw.
		BDRC_BrowserUtility.fontSize = ws.getFont().getSize();

		return ctlr;
	}

	private static FensaZa_BDRC_State fensaza_bdrcState = null;

	/**
	 * Returns null when the API object is not a downloader. Most callers dereference it without a
	 * check.
	 */
	private BDRC_Downloader constructBDRC_Downloader() throws EnvoyException {
		BDRC_API obj = constructBDRC_API();
		if (obj instanceof BDRC_Downloader) {
			return (BDRC_Downloader) obj;
		}
		return null;

	}

	private BDRC_API constructBDRC_API() throws EnvoyException {
		try {
			Class<?> objClass = null;
			ClassLoader classLoader = EnvoyUtil.getEnvoyPluginClassLoader();
			objClass = classLoader.loadClass(Envoy_APIClass);
			Constructor<?> constructor = null;

			try {
				// Only a constructor taking a BDRC_State is accepted; without one, null is
				// returned.
				constructor = objClass.getConstructor(new Class[] { BDRC_State.class });
				return (BDRC_API) constructor.newInstance(new Object[] { getBDRC_State() });
			} catch (NoSuchMethodException e) {
				// No constructor taking a BDRC_State
			}

		} catch (Throwable e) {
			throw new EnvoyException(e.getMessage());
		}

		return null;
	}

	private WorkspacePluginInterface constructFJEnvoyPlugin(SElement pluginElem, Workspace ws) throws EnvoyException {
		PluginUtility.PluginEntry entry = getEnvoyPluginEntry();
		String javaClass = entry.getClassName();
		if (javaClass == null) {
			throw new EnvoyException("No java class specified in EnvoyUtil.constructFJEnvoyPlugin");
		}

		WorkspacePluginInterface plugin = null;

		ClassLoader classLoader = getEnvoyPluginClassLoader();
		try {
			Object pluginObj = null;
			Class<?> serverClass = null;
			serverClass = classLoader.loadClass(javaClass);
			Constructor<?> constructor = null;
			try {
				constructor = serverClass.getConstructor(new Class[] { SElement.class, SWorkspace.class });
				pluginObj = constructor.newInstance(new Object[] { pluginElem, ws });
			} catch (NoSuchMethodException e) {
				if (pluginObj == null) {
					constructor = serverClass.getConstructor();
					pluginObj = constructor.newInstance();
				}
			}

			if (pluginObj instanceof WorkspacePluginInterface) {
				plugin = (WorkspacePluginInterface) pluginObj;
			}
		} catch (Throwable e) {
			throw new EnvoyException(e.getMessage());
		}

		return plugin;
	}

	/**
	 * Scans the workspace element and replaces FileRefs containing an envoy uri to
	 * local FileRef. These uri look something like
	 * "envoyref://<envoyId>:<groupId>:<organizationId>:<envoyParentId>:<encodedName>"
	 * 
	 * @param element
	 *            the element to scan for uri to replace.
	 * @param wspFolderPath
	 *            folder where wsp and plugin folder are stored.
	 * @param downloader
	 *            The downloader for Envoy API.
	 * @param progress
	 *            the progress to update, or {@code null}.
	 * @return Map of local file references to Envoy uri references.
	 * @throws EnvoyException
	 *             when an error occurs.
	 */
	private Map<String, String> scanForFileRefs(SElement element, String wspFolderPath, BDRC_Downloader downloader, FJProgress progress) throws EnvoyException {
		Map<String, String> map = new HashMap<String, String>();
		// The root element records where the wsp and its plugin folder are unpacked.
		element.setString("pluginFolder", wspFolderPath);
		updateUriReferencesToLocal(element, downloader, map, progress);
		return map;
	}

	private class EnvoyFileInfo {
		JSONObject json;
		String group;
		String organization;

		public EnvoyFileInfo(JSONObject j, String g, String t) {
			json = j;
			group = g;
			organization = t;
		}
	}

	private EnvoyFileInfo extractEnvoyFileInfoFromURI(String uri) {
		if (uri.startsWith("envoyref://")) {
			uri = uri.substring("envoyref://".length());
		}
		StringTokenizer tokenizer = new StringTokenizer(uri, ":");
		String id = null, group = null, organization = null, parent = null, name = null;
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			if (id == null) {
				id = token;
			} else if (group == null) {
				group = token;
			} else if (organization == null) {
				organization = token;
			} else if (parent == null) {
				parent = token;
			} else if (name == null) {
				// Only the name is URL-encoded, which keeps colons in names from being read as
				// separators.
				name = UriUtil.decode(token);
			}
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put("name", name);
		map.put("parentId", parent);
		map.put("id", id);

		JSONObject jsonObj = new JSONObject(map);

		return new EnvoyFileInfo(jsonObj, group, organization);
	}

	public String createEnvoyFileRefFromFile(BDRC_File envoyFile) {
		// The inverse of extractEnvoyFileInfoFromURI. It is also used as a map value and compared
		// as a string, so the format must stay in step with the parser.
		return "envoyref://" + envoyFile.getId() + ":" + envoyFile.getGroupId() + ":" + envoyFile.getOrganizationId() + ":" + envoyFile.getParentId() + ":" + UriUtil.encode(envoyFile.getName());
	}

	/**
	 * Create an envoy file from a uri.
	 * 
	 * @param uri
	 *            which will look like this
	 *            "envoyref://<envoyId>:<groupId>:<organizationId>:<envoyParentId>:<encodedName>"
	 *            .
	 * @return an Envoy BDRC_File.
	 */
	public BDRC_File createEnvoyFileFromURI(String uri) {
		EnvoyFileInfo info = extractEnvoyFileInfoFromURI(uri);
		BDRC_File envoyFile = new SimpleBDRC_File(info.json, info.group, info.organization);

		return envoyFile;
	}

	/**
	 * Reuses the file already at its unpacking path and downloads only when that path does not
	 * exist. The size and version of an existing file are not checked.
	 */
	public File getLocalFile(BDRC_File envoyFile, BDRC_Downloader downloader) throws EnvoyException {
		String localUnpackingFile = BDRCUriManager.getLocalUnpackingFile(envoyFile);

		File localFile = new File(localUnpackingFile);
		if (localFile.exists()) {
			return localFile;
		}

		BDRC_Response bdrcResponse = downloader.downloadFile(envoyFile);
		return bdrcResponse == null ? null : bdrcResponse.getDownloadedFile();
	}

	public File getLocalFile(EnvoyFileRef ref, Workspace ws, String subfolder) throws EnvoyException {
		// Tries the raw reference first, then the URL-decoded one. Only in the decoded case is the
		// ref's local path updated.
		File localFile = new File(ref.getEngineReference());
		if (localFile.exists()) {
			return localFile;
		}

		String decodedFilePath = UriUtil.decode(ref.getEngineReference());
		localFile = new File(decodedFilePath);
		if (localFile.exists()) {
			ref.setLocalFilepath(decodedFilePath);
			return localFile;
		}

		BDRC_File envoyDataFile = createEnvoyFileFromURI(ref.toURIString());

		BDRC_Downloader downloader = constructBDRC_Downloader();
		File dataFile = getLocalFile(envoyDataFile, downloader);

		if (dataFile == null) {
			return null;
		}

		ref.setLocalFilepath(dataFile.getAbsolutePath());

		return dataFile;
	}

	/**
	 * Get the local path to where Workflow or Project or File data should be
	 * downloaded.
	 * 
	 * @param envoyPath
	 *            Envoy path of folder where files will be downloaded.
	 * @param envoyDataFile
	 *            Workflow or Project of file data. Used only to get the name of the
	 *            path when {@code ws} is {@code null} and there is no plugin folder
	 *            associated with {@code ws}.
	 * @param ws
	 *            Workspace to use to get the plugin folder. Can be {@code null}. If
	 *            {@code null}, there is no plugin folder associated with this
	 *            workspace, and thus a new plugin folder is generated.
	 * @return the File where data should be downloaded, created if it did not
	 *         exist yet.
	 */
	public File getUnpackFolder(String envoyPath, AbstractBDRC_Object envoyDataFile, Workspace ws) throws EnvoyException {
		// Priority: the workspace's plugin folder, then a path derived from the cloud object, then
		// a random UUID folder under the unpacking root.
		File unpackFolder = ws == null || ws.getPluginFolder() == null || ws.getPluginFolder().isEmpty() ? null : new File(ws.getPluginFolder());

		String path;
		if (unpackFolder == null && envoyDataFile != null) {
			path = BDRCUriManager.getLocalUnpackingWSPDir(envoyPath, envoyDataFile);
			unpackFolder = new File(path);
		}

		if (unpackFolder == null) {
			unpackFolder = new File(BDRCUriManager.getLocalUnpackingWSPDir(), UUID.randomUUID().toString());
		}

		if (!unpackFolder.exists() && !unpackFolder.mkdirs()) {
			throw new EnvoyException("Could not create folder " + unpackFolder.getAbsolutePath());
		}

		return unpackFolder;
	}

	private void updateUriReferencesToLocal(SElement element, BDRC_Downloader downloader, Map<String, String> map, FJProgress progress) throws EnvoyException {

		// Prunes whole subtrees whose element name cannot contain file references.
		if (FJServerUtility.elementAndChildrenDoNotHaveUriOrOutputFileOrServer(element.getName())) {
			return;
		}

		if (FJServerUtility.elementMayHaveUri(element.getName())) {
			String uri = element.getString("uri");
			String localURI = getLocalFileReference(uri, downloader, map);
			element.setString("file", localURI);
			if (progress != null) {
				if (progress.progressIsCancelled())
					return;
				progress.stepProgress();
			}
		} else if (FJServerUtility.elementMayHaveOutputFile(element.getName())) {
			String str = element.getString("importFile");
			if (!str.isEmpty()) {
				String local = getLocalFileReference(str, downloader, map);
				element.setString("file", local);
			}
		} else if ("Image".equals(element.getName())) {
			String str = element.getString("url");
			String local = getLocalFileReference(str, downloader, map);
			element.setString("file", local);
		}

		for (SElement e : element.getChildren()) {
			if (progress != null && progress.progressIsCancelled())
				return;
			updateUriReferencesToLocal(e, downloader, map, progress);
		}

	}

	private String getLocalFileReference(String uri, BDRC_Downloader downloader, Map<String, String> map) throws EnvoyException {
		if (uri.startsWith("envoyref://")) {
			// The map goes from local to envoy, so reverse lookup is a linear scan; a repeated URI
			// reuses its earlier download.
			for (java.util.Map.Entry<String, String> entry : map.entrySet()) {
				if (uri.equals(entry.getValue())) {
					return entry.getKey();
				}
			}

			BDRC_File envoyFile = createEnvoyFileFromURI(uri);
			File localFile = getLocalFile(envoyFile, downloader);

			// When the download fails, the original envoyref uri is returned and stored as "file".
			if (localFile != null && localFile.exists()) {
				LocalFile lfile = new LocalFile(localFile);
				String localUri = lfile.toURIString();
				map.put(localUri, uri);
				uri = localUri;
			}

		}

		return uri;
	}

	/**
	 * Uploads file to the Cloud if user is currently logged into the Cloud.
	 * 
	 * @param file
	 *            the file to upload.
	 * @param folderPath
	 *            the name of the target Cloud folder.
	 * @param parentObj
	 *            the parent object of the file. Used to set up project and group
	 *            id.
	 * @param ws
	 *            the active Workspace.
	 * @return {@code true} if successfully uploaded, {@code false} otherwise.
	 * @throws EnvoyException
	 *             When an error occurs.
	 */
	public boolean upload(File file, String folderPath, AbstractBDRC_Object parentObj, Workspace ws) throws EnvoyException {
		BDRC_Downloader downloader = constructBDRC_Downloader();
		folderPath = folderPath != null && !folderPath.isEmpty() ? folderPath + "/" + file.getName() : file.getName();

		BDRC_Response result = downloader.uploadFile(file, folderPath, parentObj, false);
		// downloader and result are used without null checks.
		return result.success;
	}

	/**
	 * Saves this Workspace to the Cloud.
	 * 
	 * @param ws
	 *            the Workspace to save to the Cloud.
	 * @param wspName
	 *            the name of the Workspace file.
	 * @param envoyPath
	 *            The envoy full path to be used inside the BDRC_File, otherwise can
	 *            be {@code null} to result in the Cloud figuring things out.
	 * @throws EnvoyException
	 *             When an error occurs and Workspace was not uploaded properly.
	 */
	public void saveToEnvoy(Workspace ws, String wspName, String envoyPath) throws EnvoyException {
		BDRC_State bdrcState = getBDRC_State();
		BDRC_Organization selectedOrganization = bdrcState.getSelectedOrganization();
		// Requires a selected organization; a state with none throws here.
		String organizationId = selectedOrganization.getId();

		BDRC_Project selectedProject = bdrcState.getSelectedProject();
		BDRC_Workflow selectedWorkflow = bdrcState.getSelectedWorkflow();

		// Parent and group come from the selected workflow, else the selected project, else "".
		final String parentId = selectedWorkflow == null ? selectedProject == null ? "" : selectedProject.getId() : selectedWorkflow.getId();
		final String groupId = selectedWorkflow == null ? selectedProject == null ? "" : selectedProject.getGroupId() : selectedWorkflow.getGroupId();

		FJEnvoyPluginInterface plugin = ws.getFJEnvoyPlugin();

		SElement envoyFileElem = new SElement("BDRC_File");

		envoyFileElem.setString("groupId", groupId);
		envoyFileElem.setString("taskspaceId", organizationId);
		envoyFileElem.setString("name", wspName);
		envoyFileElem.setString("envoyPath", envoyPath); // Can be null
		if (parentId != null) {
			envoyFileElem.setString("parentId", parentId);
		}

		if (plugin == null) {
			BDRC_File envoyFile = new BDRC_File(envoyPath);
			JSONObject obj = xmlToJSON(envoyFileElem);
			envoyFile.fromJSON(obj);

			SElement elem = createPluginElement(envoyFile, null);
			SElement newEnvoyFileElem = elem.getChild("BDRC_File");
			if (newEnvoyFileElem != null) {
				newEnvoyFileElem.setString("envoyPath", envoyPath);
			}

			addFJEnvoyPlugin(elem, ws);

		} else {
			plugin.updateEnvoyWorkspace(envoyFileElem, null);
		}

		FJFileRef ref = ws.getDoc().getFileRef();
		if (ref == null) {
			ref = new LocalFile(wspName);
		}

		// ws is passed as null on purpose, so the folder is derived from envoyPath and the name
		// rather than any existing plugin folder.
		File folder = getUnpackFolder(envoyPath, new SimpleBDRC_File(null, wspName, groupId, organizationId, parentId, envoyPath), null);
		File file = new File(folder, wspName);

		ref = new LocalFile(file);
		ws.getDoc().setFileRef(ref);

		// Fetched again because addFJEnvoyPlugin may have just installed a plugin.
		plugin = ws.getFJEnvoyPlugin();
		if (plugin != null) {
			plugin.save(ws.getElement(false));
		}
		ws.getDoc().setWindowTitle();
	}

	public SElement getEnvoyWorkspaceFileReference(FJEnvoyPluginInterface plugin) {
		if (plugin == null)
			return null;

		SElement elem = plugin.getElement();
		elem = elem.getChild("FJEnvoyPlugin");
		if (elem != null) {
			SElement fileElem = elem.getChild("BDRC_File");
			if (fileElem == null) {
				// Falls back to the element name "EnvoyFile" when no BDRC_File child is present.
				fileElem = elem.getChild("EnvoyFile");
			}
			elem = fileElem;
		}
		return elem;
	}

	public void authenticateEnvoy() {
		try {
			BDRC_Downloader downloader = constructBDRC_Downloader();
			downloader.openLoginDialogIfNeeded();
		} catch (EnvoyException e) {
			e.printStackTrace();
		}
	}

	public String getCachedEnvoyRequests() {
		return CloudAuthInfo.getInstance().getCachedEnvoyRequests();
	}

	/**
	 * Opens the cloud browser to save the workspace, or the product help page if
	 * the cloud plugin is not installed.
	 * 
	 * @param ws
	 *            the Workspace to save.
	 */
	public void doSaveToEnvoy(Workspace ws) {
		try {
			if (PluginUtility.getInstance().isFensaZaEnvoyInstalled) {
				if (!AuthML.canConnectToCloud()) {
					SDialogs.notify(AuthML.CANNOT_CONNECT_TO_CLOUD);
					return;
				}
				BDRC_ControllerInterface controller = getInstance().constructBDRCController(ws);
				controller.open(BDRC_DialogState.makeSaveDialogState("Save Workspace"), BDRC_BrowserUtility.getSaveFileFilter());
			} else {
				Help.help("https://www.vendor.example/solutions/cloud-plugin");
			}
		} catch (EnvoyException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the cloud browser to open a workspace, or the product help page if
	 * the cloud plugin is not installed.
	 * 
	 * @param ws
	 *            the active Workspace.
	 */
	public void doOpenFromEnvoy(Workspace ws) {
		try {
			if (PluginUtility.getInstance().isFensaZaEnvoyInstalled) {
				if (!AuthML.canConnectToCloud()) {
					SDialogs.notify(AuthML.CANNOT_CONNECT_TO_CLOUD);
					return;
				}
				BDRC_ControllerInterface controller = getInstance().constructBDRCController(ws);
				controller.open(BDRC_DialogState.makeOpenDialogState("Open Workspace"), BDRC_BrowserUtility.getOpenAnalysisFileFilter());
			} else {
				Help.help("https://www.vendor.example/solutions/cloud-plugin");
			}
		} catch (EnvoyException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gets path of file or folder.
	 * 
	 * @param path
	 *            sub-folders or file names. Can be {@code null} or empty.
	 * @return Full path of file or folder relative to file or workflow or project
	 *         parent.
	 */
	public static String getEnvoyPath(String... path) {
		String tmp = "";
		for (String s : path) {
			if (StringUtil.isEmptyOrWhite(s)) {
				continue;
			}
			tmp += s + "/";
		}
		// Empty or blank segments are skipped and the trailing slash is removed, so ("a", null,
		// "b") gives "a/b".
		if (tmp.endsWith("/")) {
			tmp = tmp.substring(0, tmp.length() - "/".length());
		}
		return tmp;
	}

	/**
	 * Get path of file, relative to file's workflow or project parent.
	 * 
	 * @param file
	 *            the file.
	 * @return full path of file.
	 */
	public static String getEnvoyPath(AbstractBDRC_Object file) {
		return getEnvoyPath(null, file);
	}

	/**
	 * Get path of file, relative to parent of file's workflow or project parent.
	 * 
	 * @param relative
	 *            An optional folder relative to which the path is created. Note
	 *            that {@code relative} should be in the path of {@code file},
	 *            otherwise path will stop at top of {@code file}. Can be
	 *            {@code null}
	 * @param file
	 *            the file.
	 * @return full path of file.
	 */
	public static String getEnvoyPath(AbstractBDRC_Object relative, AbstractBDRC_Object file) {
		if (file == null) {
			return "";
		}

		return file.getFolderPath(relative);
	}

	/**
	 * Find a lowest file holder, i.e. the lowest folder in the path.
	 * 
	 * @param parent
	 *            The parent folder.
	 * @param path
	 *            The path down the file holders hierarchy.
	 * @return the folder pointed to by path, or {@code null} if path does not
	 *         exist.
	 */
	public static AbstractBDRC_Object findFileHolderAlongPath(AbstractBDRC_Object parent, String path) {
		if (path == null || path.isEmpty())
			return parent;

		String name;
		int index = path.indexOf("/");
		// A leading "/" (index 0) is not split, so that whole string is matched as a single folder
		// name.
		if (index > 0) {
			name = path.substring(0, index);
			path = path.substring(index + 1);
		} else {
			name = path;
			path = "";
		}

		for (BDRC_Folder folder : parent.getFolders()) {
			if (folder.getName().equals(name)) {
				return findFileHolderAlongPath(folder, path);
			}
		}

		return null;
	}

	/**
	 * Finds and return the parent of the given file or folder that is either a
	 * project or a workflow.
	 * 
	 * @param file
	 * @return a project or workflow parent.
	 */
	public static AbstractBDRC_Object getProjectOrWorkflowParent(AbstractBDRC_Object file) {
		AbstractBDRC_Object fileParent = file;

		// Returns null when no ancestor has type "project" or "workflow".
		while (fileParent != null && !"project".equals(fileParent.getType()) && !"workflow".equals(fileParent.getType())) {
			fileParent = fileParent.getParent();
		}

		return fileParent;
	}

	/**
	 * Get all xml attributes as string json values.
	 * 
	 * @param elem
	 *            the XML element
	 * @return a JSONObject.
	 */
	public static JSONObject xmlToJSON(SElement elem) {
		JSONObject result = new JSONObject();
		try {
			for (AttributeValuePair pair : elem.getAttributeList()) {
				result.put(pair.getAttribute(), pair.getValue());
			}
		} catch (JSONException e) {
		}
		return result;
	}

	/**
	 * Adds JSON attributes as XML attributes in XML element.
	 * 
	 * @param obj
	 *            the json object to read attributes from.
	 * @param name
	 *            the name of the returned XML element.
	 * @return an XML element with the same attributes as a JSON object (provided
	 *         the json values are not objects).
	 */
	public static SElement jsonToXML(JSONObject obj, String name) {
		SElement result = new SElement(name);
		// JSONObject.getNames returns null for an object with no keys, which would make this loop
		// throw.
		for (String s : JSONObject.getNames(obj)) {
			String val = obj.optString(s);
			// An empty string value is replaced by optInt, so "" becomes "0".
			if (val.isEmpty()) {
				int intVal = obj.optInt(s);
				val = Integer.toString(intVal);
			}
			result.setAttribute(s, val);
		}
		return result;
	}

	/**
	 * Gets the current BDRC_State instance, or a newly created one without
	 * preselections if none has been set through
	 * {@link #getInstance(FensaZa_BDRC_State)}.
	 * 
	 * @see #createBDRC_State()
	 * @see #createBDRC_State(boolean, CloudAuthInfoInterface)
	 * 
	 * @return the BDRC_State instance.
	 */
	public static FensaZa_BDRC_State getBDRC_State() {
		// Without a stored state, a new empty one is created on every call, and nothing from it
		// persists between calls.
		return fensaza_bdrcState == null ? createBDRC_State() : fensaza_bdrcState;
	}

	/**
	 * Convenience method to create a BDRC_State instance without preserving the
	 * prior selected organization, project, and workflow. The user will have no
	 * preselected organization, project, or workflow.
	 * 
	 * @return a BDRC_State instance with no preselected organization, project, or
	 *         workflow.
	 */
	public static FensaZa_BDRC_State createBDRC_State() {
		return createBDRC_State(false, null);
	}

	/**
	 * Convenience method to create a BDRC_State instance, optionally preserving
	 * the prior selected organization, project, and workflow.
	 * 
	 * @see #saveBDRC_StateSelections(FensaZa_BDRC_State)
	 * 
	 * @param restoreSelections
	 *            Set to true to preserver the prior organization, project, and
	 *            workflow selections.
	 * @param authInfo
	 *            Authorization info. Can be {@code null}.
	 * @return the BDRC_State instance.
	 */
	public static FensaZa_BDRC_State createBDRC_State(boolean restoreSelections, CloudAuthInfoInterface authInfo) {
		FensaZa_BDRC_State result = new FensaZa_BDRC_State();
		if (restoreSelections) {
			result.fetchUserOrganizations(authInfo);

			SElement bdrcElem = getBDRCPrefElement();
			if (bdrcElem != null) {
				result.setElement(bdrcElem.getChild("BDRC_State"), authInfo);
			}
		}
		return result;
	}

	/**
	 * Save the BDRC_State selected organization, project, and workflow. This method
	 * does not directly change fensaza_bdrcState.
	 * 
	 * @param state
	 *            FensaZa_BDRC_State with selections updated if necessary.
	 */
	public static void saveBDRC_StateSelections(FensaZa_BDRC_State state) {
		SElement bdrcElem = getBDRCPrefElement();
		if (bdrcElem == null) {
			bdrcElem = new SElement("BDRC");
			ApplicationInfo.getApplication().getPrefs().addContent(bdrcElem);
		}

		// Changes only the in-memory preferences element; it does not save the preferences to
		// disk.
		bdrcElem.addOrReplace(state.getElement());
	}
}
