/*
 * Maps URIs to local File objects. File-scheme URIs resolve directly unless caching is forced;
 * every other URI is given a file in a cache folder and remembered in a static URI-to-File table.
 * getCacheDir picks that folder lazily, preferring a download folder given on the startup command
 * line. cacheUri and reCacheUri fill the table, so later calls for the same URI return the same
 * File without copying again. The table also works in reverse, so updateRemoteContents can trace a
 * cache file back to its URI. All state is static and shared by every caller in the process.
 */
package com.zaldaza.lib.file.uri;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.crypto.HashUtil;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.TransferListener;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.net.UrlUtil;
import com.zaldaza.lib.prefs.HomeEnv;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Set;

/**
 * This class resolves URIs of different schemes (e.g., file, http, https, etc.) to local files for
 * the requester. Non-file URIs are cached in a local cache folder.
 * 
 */
public class UriManager {
    // "~/Library/Caches/[CFBundleIdentifier]" for OSX
    private static final String OSX_HOME = System.getProperty("user.home") + "/Library/Caches/com.fensaza.flowjovx";
    /**
     * On macOS the cache root is under the user's Library/Caches folder; elsewhere it is the home
     * folder HomeEnv reports. It is computed once, when the class loads.
     */
    private static final String HOME = HomeEnv.isMac() ? OSX_HOME : HomeEnv.getInstance().getUserHomeFolder();
    private static final String CACHE_DIR_NAME = "FensaZaRemoteFileCache";
    /**
     * Assigned only inside getCacheDir while it is still null, so the folder choice is made once
     * per process.
     */
    private static File cacheDir = null;
    /**
     * Keyed by the URI exactly as given, so two spellings of one resource get separate entries and
     * separate downloads.
     */
    private static Hashtable<URI,File> cachedFiles = new Hashtable<URI,File>();

    public static File getCacheDir() {
        // The command-line option is read only on this first call.
        if (cacheDir == null) {
            //Has the user requested to use a particular download folder?
            String sJspDownloadFolder = null;
            CommandLineArgProcessor cli = ApplicationInfo.getApplication().getStartupCommands();
            if (cli != null) {
                sJspDownloadFolder = cli.getStringArgValue(CommandLineArgProcessor.downloadFolderOption);
            }
            // An absent or empty option falls through to the default folder. A folder that still
            // does not exist after mkdirs is also skipped.
            if (sJspDownloadFolder != null && !sJspDownloadFolder.isEmpty()) {
                File f = new File(sJspDownloadFolder);
                f.mkdirs();
                if (f.exists()) {
                    cacheDir = f;
                }
            }
            if (cacheDir == null)
                cacheDir = new File(HOME + File.separator + CACHE_DIR_NAME + File.separator);
        }
        // Checked on every call, so a folder deleted by removeCacheDir or from outside is
        // recreated. Deletion on exit is registered only when this call created the folder and the
        // application does not ask to keep it. File.deleteOnExit removes a directory only if it is
        // empty by then.
        if (!cacheDir.exists()) {
            if (cacheDir.mkdirs() && !ApplicationInfo.getApplication().keepCacheDir()) {
                cacheDir.deleteOnExit();
            }
        }
        return cacheDir;
    }

    public static void removeCacheDir() {
        // getCacheDir recreates a missing folder before the exists check, so this call may create
        // the folder and then delete it.
        if (getCacheDir().exists() && !ApplicationInfo.getApplication().keepCacheDir()) {
            FileUtil.deleteDir(getCacheDir());
        }
    }
    
    public static String getLocalUnpackingPath(URI uri, String archiveEntryName) {
        // "" + uri turns a null URI into the string "null" rather than failing. The result is the
        // MD5 of the URI, a dash, then the encoded entry name, joined by FileUtil.concat under a
        // "zip" subfolder of the cache folder.
        String uid = HashUtil.md5("" + uri) + "-" + UriUtil.encode(archiveEntryName);
        return FileUtil.concat(getCacheDir(), "zip", uid);
    }
 

    public static HashMap<URI,File> getFiles(Set<URI> uris) throws UnsupportedSchemeException, Exception {
        return getFiles(uris,false,false);
    }

    /**
     * alwaysCache and forceReload are passed on to getFile for every URI. The first failure
     * throws and discards files already resolved.
     */
    public static HashMap<URI,File> getFiles(Set<URI> uris, boolean alwaysCache, boolean forceReload) throws UnsupportedSchemeException, Exception {
        HashMap<URI,File> rc = new HashMap<URI,File>();
        for (URI uri : uris) {
            // The first URI that fails ends the loop with its exception.
            rc.put(uri, getFile(uri, alwaysCache, forceReload, null));
        }
        return rc;
    }

    public static File getFile(String uri) throws UnsupportedSchemeException, Exception, URISyntaxException {
    	return getFile(new URI(uri), false, false, null);
    }

    public static File getFile(URI uri) throws UnsupportedSchemeException, IOException {
        return getFile(uri, false, false, null);
    }

    public static File getFile(String uri, TransferListener tl) throws UnsupportedSchemeException, IOException, URISyntaxException {
        return getFile(new URI(uri), false, false, tl);
    }
    
    public static File getFile(URI uri, TransferListener tl) throws UnsupportedSchemeException, Exception {
    	return getFile(uri, false, false, tl);
    }
    
    public static File getFile(URI uri, boolean alwaysCache, boolean forceReload, TransferListener tl) throws UnsupportedSchemeException, IOException {
        // With alwaysCache false, a file URI becomes a plain File with no copy, and forceReload is
        // ignored. Only the cacheUri path uses forceReload.
        if (UriUtil.isFile(uri)) {
            if (alwaysCache) 
                return cacheUri(uri, forceReload, tl);
            else
                return UriUtil.toFile(uri);
        }
        else {
            return cacheUri(uri, forceReload, tl);
        }
    }

    public static void rename(URI uri, String newName) {
        throw new RuntimeException("Not implemented");
    }

    public static File getCacheFile(URI uri) {
        // Each URI gets one file directly in the cache folder, named from the URL-encoded full URI
        // plus a dot and the extension of its last path segment.
        return new File(getCacheDir(), UrlUtil.urlEncode(String.valueOf(uri)) + "." + fileExtFromUri(uri));
    }

    public static String nameFromUri(URI uri) {
        if (uri == null)
            return "";
        // For the fjref scheme, SoundUtil.cowbell is called and naming then continues with the
        // default rule below.
        if ("fjref".equalsIgnoreCase(uri.getScheme())) {
            SoundUtil.cowbell();
        }
        // For netref, the whole path minus its first character is used, so nested segments are
        // kept: netref:/a/b.txt gives "a/b.txt".
        if ("netref".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath().substring(1,uri.getPath().length());
        }
        return new File(uri.getPath()).getName();
    }

    public static String fileExtFromUri(URI uri) {
        return FileUtil.extFromFileName(nameFromUri(uri));
    }
    
    // Used by getFile():
    private static File cacheUri(URI uri, boolean forceReload, TransferListener tl) throws UnsupportedSchemeException, IOException {
        // forceReload skips the lookup and replaces the table entry. A hit returns the earlier
        // File as is, without checking that it still exists on disk.
        if (forceReload || !cachedFiles.containsKey(uri)) {
           File f = reCacheUri(uri, tl);
           addToCacheTable(uri,f);
           return f;
        }
        else {
            Debug.println("Retrieving previously cached remote uri: " + uri);
            return cachedFiles.get(uri);
        }
    }

    // Used by cacheUri()
    private static File reCacheUri(URI uri, TransferListener tl) throws UnsupportedSchemeException, IOException {
        System.out.println("UriManager: caching "+uri);
        // A URI always maps to the same cache path, so a reload writes over the earlier copy in
        // place.
        File tmp = getCacheFile(uri);
        // delete the file when application exits
        tmp.deleteOnExit();
        copyToLocal(uri, tmp, tl);
        return tmp;
    }

    public static boolean isCacheFile(File cacheFile) {
        // containsValue scans every entry, and it matches by File.equals, which compares path
        // names only.
        return cachedFiles.containsValue(cacheFile);
    }

    public static boolean isInCacheFolder(File file) {
        if (file == null) return false;
    	// Only a direct child of the cache folder counts. Files in subfolders, such as the zip
    	// unpacking folder, return false, and so does a path spelled differently from
    	// getCacheDir's, such as a relative one.
    	return file.getParentFile() != null && file.getParentFile().equals(getCacheDir());
    }

    public static URI getUriForCache(File cacheFile) {
        // Reverse lookup by a linear scan. It returns the first URI whose file equals cacheFile,
        // or null if none does.
        Set<URI> uris = cachedFiles.keySet();
        for (URI uri : uris) {
            if (cachedFiles.get(uri).equals(cacheFile)) {
                return uri; 
            }
        }
        return null;
    }

    /**
     * Copies the specified local copy (newContents) of a cached remote file
     * back to the URI it was cached from. Does nothing if newContents is not
     * a known cache file.
     * 
     * @param newContents the local copy (of a pulled remote file) to be copied
     * to the remote location.
     */
    public static void updateRemoteContents(File newContents) throws Exception {
        URI uri = getUriForCache(newContents);
        if (uri == null) {
            return;
        }
        File f = newContents;
        copyToRemote(f, uri);
    }

    // Not implemented; does nothing.
    public static void copyToRemote(File src, URI dst) throws Exception {
    }

    // Not implemented; does nothing.
    public static void copyToLocal(URI src, File dst, 
            TransferListener tl) throws UnsupportedSchemeException,IOException {
    }

    /**
     * Synchronized on the class, so writes through this helper and deleteFromCacheTable run one at
     * a time.
     */
    private static synchronized void addToCacheTable(URI uri, File f) {
        cachedFiles.put(uri, f);
    }

    private static synchronized void deleteFromCacheTable(URI uri) {
        cachedFiles.remove(uri);
    }
}
