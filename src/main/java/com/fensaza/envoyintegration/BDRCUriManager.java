/*
 * Maps cloud objects to local cache paths and prunes that cache. Every path sits under one cache
 * root. Workspace ("wsp") downloads unpack into a folder named by an MD5 of the workspace's path
 * or name plus its ids. Other files become a single file named by an MD5 of their ids. Each lookup
 * touches the returned path, and removeCacheDir later deletes entries in the files and wsp folders
 * whose last-modified time is older than the preferred number of days.
 */
package com.fensaza.envoyintegration;

import com.bdrc.model.AbstractBDRC_Object;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.crypto.HashUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.prefs.HomeEnv;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BDRCUriManager {
	private static final String WSP_FOLDER = "wsp";
	private static final String FILES_FOLDER = "files";
	private static final String CACHE_DIR_NAME = "BDRCRemoteFileCache";
	private static final String OSX_HOME = System.getProperty("user.home") + "/Library/Caches/com.fensaza.flowjovx";
	/**
	 * On macOS the cache lives under the user's Library/Caches; elsewhere it lives under the home
	 * folder HomeEnv reports.
	 */
	private static final String HOME = (HomeEnv.isMac()) ? OSX_HOME : HomeEnv.getInstance().getUserHomeFolder();

	private static File cacheDir;

	/**
	 * Builds the cache root lazily once and then reuses it; the folder itself is not created here.
	 */
	public static File getCacheDir() {
		if (cacheDir == null) {
			cacheDir = new File(HOME + File.separator + CACHE_DIR_NAME + File.separator);
		}
		return cacheDir;
	}
	
	/**
	 * Deletes the zip cache and any cached files or wsp folders older than the configured number of days.
	 */
	public static void removeCacheDir() {
		if(getCacheDir().exists()){
			FileUtil.deleteDir(new File(FileUtil.concat(getCacheDir(), "zip")));
		}
		int daysToKeep = ApplicationInfo.getApplication().getPrefs().get(PrefsFJML.Performance.daysToKeepBDRCFiles);
		
		// listFiles returns null when a folder is missing or unreadable, hence the null checks
		// below.
		File[] listFiles = new File(FileUtil.concat(getCacheDir(), FILES_FOLDER)).listFiles();
		File[] listDirs = new File(FileUtil.concat(getCacheDir(), WSP_FOLDER)).listFiles();
		
		List<File> allFiles = new ArrayList<File>();
		if (listFiles != null)
			allFiles.addAll(Arrays.asList(listFiles));
		if (listDirs != null)
			allFiles.addAll(Arrays.asList(listDirs));
		
		long now = System.currentTimeMillis();
		// The value is widened to long before multiplying, since 30 days is 2,592,000,000 ms and
		// would overflow an int. With 0 days, any entry modified before now is removed.
		long maxTimeMillis = (long)daysToKeep * 24L * 60L * 60L * 1000L;
		for (File f : allFiles) {
			long lastModified = f.lastModified();
			if ((now - lastModified) > maxTimeMillis) {
				if (f.isDirectory())
					FileUtil.deleteDir(f);
				else
					f.delete();
			}
		}
	}

	/**
	 * Root of all unpacked workspace folders; both keyed variants place their hashed subfolders
	 * here.
	 */
	public static String getLocalUnpackingWSPDir() {
		return FileUtil.concat(getCacheDir(), WSP_FOLDER);
	}

	public static String getLocalUnpackingWSPDir(String path, AbstractBDRC_Object wsp) {
		String subdir = getWSPCacheDir(path, wsp);
		String dir = FileUtil.concat(getLocalUnpackingWSPDir(), subdir);
		File dirFile = new File(dir);
		// The folder is touched on every request, and removeCacheDir judges entries only by their
		// last-modified time.
		FileUtil.touch(dirFile);
		return dir;
	}

	public static String getLocalUnpackingFile(AbstractBDRC_Object envoyFile) {
		// Names ending in "wsp" in any case, such as "Plan.WSP", are stored under their own name
		// inside the workspace folder for their folder path; everything else becomes one hashed
		// file in the files folder.
		if (envoyFile.getName().toLowerCase().endsWith("wsp")) {
			return FileUtil.concat(getLocalUnpackingWSPDir(envoyFile.getFolderPath(), envoyFile), envoyFile.getName());
		}
		String subdir = getFileCacheID(envoyFile);
		String file = FileUtil.concat(getCacheDir(), FILES_FOLDER, subdir);
		File dirFile = new File(file);
		FileUtil.touch(dirFile);
		return file;
	}
	
	/**
	 * The folder a workspace of the cloud browser plug-in's model is unpacked in: like
	 * getLocalUnpackingWSPDir(path, wsp), keyed by the workspace's name and ids (it has no path).
	 */
	public static String getLocalUnpackingWSP(AbstractEnvoyObject wsp) {
		String name = wsp.getName();
		if (StringUtil.isEmpty(name))
			throw new IllegalStateException("We need indicate the wsp name");
		// String concatenation turns a null id into "null", so objects without a group or parent
		// still get a stable key.
		String tmp = "_" + name + "_" + wsp.getGroupId() + "_" + wsp.getParentId() + "_" + wsp.getTaskspaceId();
		String dir = FileUtil.concat(getLocalUnpackingWSPDir(), HashUtil.md5(tmp));
		FileUtil.touch(new File(dir));
		return dir;
	}

	/**
	 * As getLocalUnpackingFile, for a file of the cloud browser plug-in's model.
	 */
	public static String getLocalUnpackingFile(AbstractEnvoyObject envoyFile) {
		if (envoyFile.getName().toLowerCase().endsWith("wsp")) {
			return FileUtil.concat(getLocalUnpackingWSP(envoyFile), envoyFile.getName());
		}
		String id = envoyFile.getId();
		if (StringUtil.isEmpty(id))
			throw new IllegalStateException("We need indicate the file ID");
		// Unlike the workspace case, the key has no name or path, only the file id and its group,
		// parent and taskspace ids.
		String tmp = id + "_" + envoyFile.getGroupId() + "_" + envoyFile.getParentId() + "_" + envoyFile.getTaskspaceId();
		String file = FileUtil.concat(getCacheDir(), FILES_FOLDER, HashUtil.md5(tmp));
		FileUtil.touch(new File(file));
		return file;
	}

	/**
	 * This is used to cache downloaded files that are not wsp files.
	 */
	private static String getFileCacheID(AbstractBDRC_Object wsp) {
		String id = wsp.getId();
		if (StringUtil.isEmpty(id))
			throw new IllegalStateException("We need indicate the file ID");
		
		String groupId = wsp.getGroupId();
		
		String parentId = wsp.getParentId();
		
		String orgId = wsp.getOrganizationId();
		
		// For this model the last key part is the organization id, not a taskspace id.
		String tmp = id  + "_" + groupId + "_" + parentId + "_" + orgId;
		String subdir = (HashUtil.md5("" + tmp));
		return subdir;
	}
	
	/**
	 * This is used for wsp files.
	 */
	public static String getWSPCacheDir(String path, AbstractBDRC_Object wsp) {
		// A null path is keyed as "", so null and empty paths share one folder.
		if (path == null) path = "";
		String name = wsp.getName();
		if (StringUtil.isEmpty(name))
			throw new IllegalStateException("We need indicate the wsp name");
		
		String groupId = wsp.getGroupId();
		
		String parentId = wsp.getParentId();
		
		// The organization id fills the slot named taskspaceId here.
		String taskspaceId = wsp.getOrganizationId();
		
		String tmp = path + "_" + name  + "_" + groupId + "_" + parentId + "_" + taskspaceId;
		String subdir = (HashUtil.md5("" + tmp));
		return subdir;
	}
}
