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
import java.util.Iterator;
import java.util.Set;

public class UriManager {
    private static final String CACHE_DIR_NAME = "RemoteFileCache";
    /**
     * On Mac, caches go under the per-user Library cache folder; elsewhere under the home folder.
     */
    private static final String OSX_HOME = System.getProperty("user.home") + "/Library/Caches/com.fensaza.flowjovx";
    private static final String HOME = HomeEnv.isMac() ? OSX_HOME : HomeEnv.getInstance().getUserHomeFolder();
    private static File cacheDir;
    private static Hashtable<URI, File> cachedFiles = new Hashtable<URI, File>();

    /**
     * Lazily resolves once: a command-line download folder wins if it can be created, otherwise
     * HOME/<app>RemoteFileCache. Not synchronized, so concurrent first calls may each resolve it.
     */
    public static File getCacheDir() {
        if (cacheDir == null) {
            CommandLineArgProcessor startupCommands = ApplicationInfo.getApplication().getStartupCommands();
            String folder = startupCommands == null ? null : startupCommands.getStringArgValue(CommandLineArgProcessor.downloadFolderOption);
            if (folder != null && !folder.isEmpty()) {
                File f = new File(folder);
                f.mkdirs();
                // If the given folder can't be created, the default location is used silently.
                if (f.exists())
                    cacheDir = f;
            }

            // Default cache location

            if (cacheDir == null) {
                cacheDir = new File(HOME + File.separator + ApplicationInfo.getAppName() + CACHE_DIR_NAME + File.separator);
            }
        }
        // either cacheDir is set from the command line or from HOME
        if (!cacheDir.exists()) {
            boolean result = cacheDir.mkdirs();
            // Marked for exit deletion only when this call created it, and only if the app doesn't
            // keep the cache; deleteOnExit fails on a folder that is not empty.
            if (result) {
                boolean keepCache = ApplicationInfo.getApplication().keepCacheDir();
                if (keepCache == false)
                    cacheDir.deleteOnExit();
            }
        }
        return cacheDir;
    }

    public static void removeCacheDir() {
        if (getCacheDir().exists()) {
            boolean keepCache = ApplicationInfo.getApplication().keepCacheDir();
            if (!keepCache)
                FileUtil.deleteDir(getCacheDir()); // recursive delete of contents
        }
    }

    /**
     * The zip URI is hashed so entries from different archives with the same inner name don't
     * collide, e.g. "<md5>-data.fcs" under cache/zip.
     */
    public static String getLocalUnpackingPath(URI zipFileURI, String zipInternalName) {
        String hashZipURI = HashUtil.md5(zipFileURI + "");
        String encodedKey = hashZipURI + "-" + UriUtil.encode(zipInternalName);
        String f = FileUtil.concat(getCacheDir(), "zip", encodedKey);
        return f;
    }


    /**
     * Get Files for URIS
     *
     * @param uris The URIs to retrieve file for
     * @return HashMap with <URI, File>
     * @throws UnsupportedSchemeException If we cannot generate/discover the local file
     * @throws Exception                  A general exception
     * @see UriManager#getFiles(java.util.Set, boolean, boolean)
     */
    public static HashMap<URI, File> getFiles(Set<URI> uris) throws UnsupportedSchemeException, Exception {
        return getFiles(uris, false, false);
    }

    /**
     * Get Files for URIS
     *
     * @param uris       The URIs to retrieve file for
     * @param cacheLocal If we are required to cache a local uri into our cache location, set to true
     * @param refresh    Force a refresh/re-retrieve of the URI into our internal tracked cache location
     * @return HashMap with <URI, File>
     * @throws UnsupportedSchemeException If we cannot generate/discover the file
     * @throws Exception                  A general exception
     */
    public static HashMap<URI, File> getFiles(Set<URI> uris, boolean cacheLocal, boolean refresh) throws UnsupportedSchemeException, Exception {
        HashMap<URI, File> retVal = new HashMap<URI, File>();
        Iterator<URI> iter = uris.iterator();
        for (; iter.hasNext(); ) {
            URI u = iter.next();
            File f = getFile(u, cacheLocal, refresh, null);
            retVal.put(u, f);
        }
        return retVal;
    }

    /**
     * Get a File for a URI
     *
     * @param s The URI as a String to retrieve a file for
     * @return File that this URI references
     * @throws UnsupportedSchemeException Cannot get file for unknown URI scheme
     * @throws Exception
     * @throws URISyntaxException         An invalid URI was passed in
     * @see UriManager#getFile(java.net.URI, boolean, boolean, com.zaldaza.lib.file.TransferListener)
     */
    public static File getFile(String s) throws UnsupportedSchemeException, Exception, URISyntaxException {
        return getFile(new URI(s), false, false, null);
    }

    /**
     * Get a File for a URI
     *
     * @param u The URI to retrieve file for
     * @return File that URI references
     * @throws UnsupportedSchemeException
     * @throws IOException
     * @see UriManager#getFile(java.net.URI, boolean, boolean, com.zaldaza.lib.file.TransferListener)
     */
    public static File getFile(URI u) throws UnsupportedSchemeException, IOException {
        return getFile(u, false, false, null);
    }

    /**
     * Get a File for a URI
     *
     * @param s        The URI in the form of a String to retrieve the file from
     * @param listener A TransferListener to listen to the caching/retrieval process
     * @return File the String URI points to
     * @throws UnsupportedSchemeException
     * @throws IOException
     * @throws URISyntaxException
     * @see UriManager#getFile(java.net.URI, boolean, boolean, com.zaldaza.lib.file.TransferListener)
     */
    public static File getFile(String s, TransferListener listener) throws UnsupportedSchemeException, IOException, URISyntaxException {
        return getFile(new URI(s), false, false, listener);
    }

    /**
     * Get a File for a URI
     *
     * @param u        The URI to retrieve file for
     * @param listener A TransferListener to listen to the caching retrieval process
     * @return File the URI points to
     * @throws UnsupportedSchemeException
     * @throws Exception
     * @see UriManager#getFile(java.net.URI, boolean, boolean, com.zaldaza.lib.file.TransferListener)
     */
    public static File getFile(URI u, TransferListener listener) throws UnsupportedSchemeException, Exception {
        return getFile(u, false, false, listener);
    }

    /**
     * Get a File for a URI
     *
     * @param u         The URI to get a file for
     * @param cache     Set to true if we need to cache any local files into our local cache location
     * @param recache   Set to true to always re-retrieve and save the file
     * @param transfers TransferListener to listen to the caching/retrieval process
     * @return File pointed to by the URI
     * @throws UnsupportedSchemeException
     * @throws IOException
     */
    public static File getFile(URI u, boolean cache, boolean recache, TransferListener transfers) throws UnsupportedSchemeException,
            IOException {
        // Local files are returned in place unless caching is asked for; every other scheme is
        // always copied into the cache.
        if (UriUtil.isFile(u)) {
            // local files are cached only if required
            if (cache) {
                return cacheUri(u, recache, transfers);
            } else {
                return UriUtil.toFile(u);
            }
        } else {
            // Always cache
            return cacheUri(u, recache, transfers);
        }
    }

    /**
     * Renaming is not supported
     *
     * @param u      The file uri that refers to a file
     * @param toName The new name
     */
    public static void rename(URI u, String toName) {
        throw new RuntimeException("Not implemented");
    }

    public static File getCacheFile(URI sourceUri) {
        // The name is the URL-encoded full URI plus its extension, so a file with no extension
        // ends in a bare ".".
        File f = new File(getCacheDir(), UrlUtil.urlEncode(sourceUri + "") + "." + fileExtFromUri(sourceUri));
        return f;
    }

    public static String nameFromUri(URI u) {
        if (null == u) {
            return "";
        }

        String scheme = u.getScheme();
        if ("fjref".equalsIgnoreCase(scheme)) {
            // "fjref" URIs only trigger a sound here and are then named like any other path.
            SoundUtil.cowbell();
        }

        if ("netref".equalsIgnoreCase(scheme)) {
            // Removes the leading '/' for netref paths; an empty path throws.
            return u.getPath().substring(1, u.getPath().length());
        }
        File f = new File(u.getPath());
        return f.getName();
    }

    public static String fileExtFromUri(URI u) {
        String name = nameFromUri(u);
        return FileUtil.extFromFileName(name);
    }

    private static File cacheUri(URI sourceUri, boolean recache, TransferListener transfers) throws UnsupportedSchemeException, IOException {
        // Without recache, a URI seen before returns its earlier file without checking that the
        // file still exists.
        if (!recache) {
            // If the uri has already been cached use that
            if (cachedFiles.containsKey(sourceUri)) {
                Debug.println("Retrieving previously cached remote uri: " + sourceUri);
                return cachedFiles.get(sourceUri);
            }
        }

        File f = reCacheUri(sourceUri, transfers);
        addToCacheTable(sourceUri, f);
        return f;
    }

    private static File reCacheUri(URI sourceUri, TransferListener transfers) throws UnsupportedSchemeException, IOException {
        System.out.println("UriManager: caching " + sourceUri);
        File dest = getCacheFile(sourceUri);
        // Every cached copy is removed at JVM exit whatever the keep-cache setting is.
        dest.deleteOnExit();
        copyToLocal(sourceUri, dest, transfers);
        return dest;
    }

    public static boolean isCacheFile(File f) {
        return cachedFiles.containsValue(f);
    }

    public static boolean isInCacheFolder(File f) {
        // Throws when f has no parent folder, e.g. a bare relative name.
        return f != null && f.getParentFile().equals(getCacheDir());
    }

    /**
     * A linear search of the table; when several URIs map to the same file, whichever comes first
     * wins.
     */
    public static URI getUriForCache(File f) {
        Set s = cachedFiles.keySet();
        Iterator iter = s.iterator();
        for (; iter.hasNext(); ) {
            URI u = (URI) iter.next();
            File f1 = cachedFiles.get(u);
            // Table values are never null because Hashtable rejects null, so f1 is always safe to
            // dereference here.
            if (f1.equals(f)) {
                return u;
            }
        }
        return null;
    }

    /**
     * Files that are not in the cache table are ignored without error.
     */
    public static void updateRemoteContents(File file) throws Exception {
        URI u = getUriForCache(file);
        if (u == null)
            return;
        copyToRemote(file, u);
    }

    public static void copyToRemote(File source, URI destinationUri) throws Exception {
    }

    public static void copyToLocal(URI sourceUri, File dest, TransferListener transfer) throws UnsupportedSchemeException, IOException {
    }

    /**
     * synchronized does not cover the check-then-put in cacheUri, so two threads may both download
     * the same URI.
     */
    private static synchronized void addToCacheTable(URI u, File localF) {
        cachedFiles.put(u, localF);
    }

    private static synchronized void deleteFromCacheTable(URI u) {
        cachedFiles.remove(u);
    }


}
