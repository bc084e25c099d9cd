/*
 * Maps URIs to local files, copying non-file URIs into a per-user cache directory and remembering
 * each copy in a static URI-to-file table. getFile is the central entry point: it returns file:
 * URIs in place unless caching is asked for, and sends every other URI through cacheUri. cacheUri
 * reuses the table entry unless refresh is set or the URI is new; otherwise reCacheUri builds the
 * target with getCacheFile and hands it to copyToLocal. The reverse lookups (isCacheFile,
 * getUriForCache, updateRemoteContents) read the same table. The cache directory is resolved
 * lazily once and shared by every method that builds a path.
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

public class UriManager {
    private static final String CACHE_DIR_NAME = "FensaZaRemoteFileCache";
    private static final String OSX_HOME = System.getProperty("user.home") + "/Library/Caches/com.fensaza.flowjovx";
    /**
     * Fixed at class load: on a Mac a Library/Caches subfolder of user.home, elsewhere the HomeEnv
     * user home folder.
     */
    private static final String HOME = HomeEnv.isMac() ? OSX_HOME : HomeEnv.getInstance().getUserHomeFolder();
    private static File cacheDir;
    /**
     * Cache table from remote URI to its local copy; writes go through the synchronized helpers
     * below.
     */
    private static Hashtable<URI, File> cachedFiles = new Hashtable<URI, File>();

    /**
     * Resolved on first call and then reused; the startup download-folder option wins only if that
     * folder exists after mkdirs, otherwise the HOME-based default is used.
     */
    public static File getCacheDir() {
        if (cacheDir == null) {
            CommandLineArgProcessor cmds = ApplicationInfo.getApplication().getStartupCommands();
            String value = cmds == null ? null : cmds.getStringArgValue(CommandLineArgProcessor.downloadFolderOption);
            if (value != null && !value.isEmpty()) {
                File f = new File(value);
                f.mkdirs();
                if (f.exists()) {
                    cacheDir = f;
                }
            }
            if (cacheDir == null) {
                cacheDir = new File(HOME + File.separator + CACHE_DIR_NAME + File.separator);
            }
        }
        // Exit deletion is registered only when this call created the folder and the application
        // does not keep its cache.
        if (!cacheDir.exists() && cacheDir.mkdirs() && !ApplicationInfo.getApplication().keepCacheDir())
            cacheDir.deleteOnExit();
        return cacheDir;
    }

    public static void removeCacheDir() {
        if (getCacheDir().exists() && !ApplicationInfo.getApplication().keepCacheDir())
            FileUtil.deleteDir(getCacheDir());
        BDRCUriManager.deleteNonDataFiles();
    }

    public static String getLocalUnpackingPath(URI zipFileUri,
                                               String encodedEntryPath) {
        // Prefixing the MD5 of the archive URI keeps identical entry names from two archives
        // apart, for example two "data.txt" entries land in cache/zip as "<hashA>-data.txt" and
        // "<hashB>-data.txt".
        String hash = HashUtil.md5("" + zipFileUri);
        String localName = hash + "-" + UriUtil.encode(encodedEntryPath);
        String localPath = FileUtil.concat(getCacheDir(), "zip", localName);
        return localPath;
    }

    public static HashMap<URI, File> getFiles(Set<URI> uris) throws UnsupportedSchemeException, Exception {
        return getFiles(uris, false, false);
    }

    public static HashMap<URI, File> getFiles(Set<URI> uris, boolean cache, boolean refresh) throws UnsupportedSchemeException, Exception {
        HashMap<URI, File> files = new HashMap<URI, File>();
        for (URI uri : uris) {
            // One failing URI throws out of the loop, so no partial map is returned.
            files.put(uri, getFile(uri, cache, refresh, null));
        }
        return files;
    }

    public static File getFile(String name) throws UnsupportedSchemeException, Exception, URISyntaxException {
        return getFile(new URI(name), false, false, null);
    }

    public static File getFile(URI uri) throws UnsupportedSchemeException, IOException {
        return getFile(uri, false, false, null);
    }

    public static File getFile(String name, TransferListener recipient)
            throws UnsupportedSchemeException, IOException, URISyntaxException {
        return getFile(new URI(name), false, false, recipient);
    }

    public static File getFile(URI uri, TransferListener recipient)
            throws UnsupportedSchemeException, Exception {
        return getFile(uri, false, false, recipient);
    }

    public static File getFile(URI uri, boolean cache, boolean refresh, TransferListener recipient)
            throws UnsupportedSchemeException, IOException {
        File file = null;

        // Only file: URIs may skip the cache; every other scheme is always copied.
        if (UriUtil.isFile(uri)) {
            if (cache) {
                file = cacheUri(uri, refresh, recipient);
            } else
                file = UriUtil.toFile(uri);
        } else {
            file = cacheUri(uri, refresh, recipient);
        }

        return file;
    }

    public static void rename(URI file, String newName) {
        throw new RuntimeException("Not implemented");
    }

    public static File getCacheFile(URI uri) {
        // The whole URI, URL-encoded, forms the base name, with the extension taken from its path
        // appended, e.g. a URI ending in "/a.fcs" gives "<encoded uri>.fcs".
        return new File(getCacheDir(), UrlUtil.urlEncode(String.valueOf(uri)) + "." + fileExtFromUri(uri));
    }

    public static String nameFromUri(URI uri) {
        if (uri == null)
            return "";

        if ("fjref".equalsIgnoreCase(uri.getScheme()))
            SoundUtil.cowbell();

        // For netref the whole path minus its leading slash is kept, so "/dir/x.txt" gives
        // "dir/x.txt"; other schemes keep only the last segment, "x.txt".
        if ("netref".equalsIgnoreCase(uri.getScheme()))
            return uri.getPath().substring(1, uri.getPath().length());
        return new File(uri.getPath()).getName();
    }

    public static String fileExtFromUri(URI uri) {
        return FileUtil.extFromFileName(nameFromUri(uri));
    }

    private static File cacheUri(URI uri, boolean refresh, TransferListener recipient)
            throws UnsupportedSchemeException, IOException {
        File file = null;

        // refresh forces a new copy and overwrites the existing table entry for the URI.
        if (refresh || !cachedFiles.containsKey(uri)) {
            file = reCacheUri(uri, recipient);
            addToCacheTable(uri, file);
        } else {
            Debug.println("Retrieving previously cached remote uri: " + uri);
            file = cachedFiles.get(uri);
        }
        return file;
    }

    private static File reCacheUri(URI uri, TransferListener recipient)
            throws UnsupportedSchemeException, IOException {
        System.out.println("UriManager: caching " + uri);

        File cachedFile = getCacheFile(uri);
        // Exit deletion is registered before copying, so even a partial copy is removed when the
        // JVM exits.
        cachedFile.deleteOnExit();
        copyToLocal(uri, cachedFile, recipient);
        return cachedFile;
    }

    public static boolean isCacheFile(File file) {
        // Scans every value in the table, so cost grows with the number of cached URIs.
        return cachedFiles.containsValue(file);
    }

    public static boolean isInCacheFolder(File file) {
        // True only for direct children of the cache folder, not for files in subfolders such as
        // "zip".
        return file != null && file.getParentFile().equals(getCacheDir());
    }

    public static URI getUriForCache(File file) {
        Set<URI> keys = cachedFiles.keySet();
        // Linear search by value; if several URIs share one file, whichever the key iteration
        // reaches first is returned.
        for (URI uri : keys) {
            if (cachedFiles.get(uri).equals(file)) {
                return uri;
            }
        }
        return null;
    }

    public static void updateRemoteContents(File file) throws Exception {
        URI uri = getUriForCache(file);
        // Files that were never cached are ignored without error.
        if (uri == null) {
            return;
        }
        copyToRemote(file, uri);
    }


    public static void copyToRemote(File localFile, URI remoteFile) throws Exception {
    }

    public static void copyToLocal(URI remoteFile, File localFile, TransferListener recipient) throws UnsupportedSchemeException, IOException {

    }

    private static synchronized void addToCacheTable(URI uri, File file) {
        cachedFiles.put(uri, file);
    }

    private static synchronized void deleteFromCacheTable(URI uri) {
        cachedFiles.remove(uri);
    }
}
