/*
 * Handles a second cache folder under the same HOME base, stripping it of everything except .fcs
 * and .lmd data files and building zip-entry paths inside it. deleteNonDataFiles walks the folder
 * tree recursively, deleting non-data files while leaving directories in place.
 */
package com.zaldaza.lib.file.uri;

import com.zaldaza.lib.crypto.HashUtil;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.prefs.HomeEnv;

import java.io.File;
import java.io.FileFilter;
import java.net.URI;

public class BDRCUriManager {
    private static final String CACHE_DIR_NAME = "BDRCRemoteFileCache";
    private static final String OSX_HOME = System.getProperty("user.home") + "/Library/Caches/com.fensaza.flowjovx";
    private static final String HOME = HomeEnv.isMac() ? OSX_HOME : HomeEnv.getInstance().getUserHomeFolder();
    private static File cacheDir;
    private final static String[] gFCSFileSuffixes = {".fcs", ".lmd"};

    public static File getCacheDir() {
        if (cacheDir == null) {
            // Only builds the path; unlike UriManager it never creates the folder.
            cacheDir = new File(HOME + File.separator + CACHE_DIR_NAME + File.separator);
        }
        return cacheDir;
    }

    public static void deleteNonDataFiles() {
        if (getCacheDir().exists())
            deleteNonDataFiles(getCacheDir());
    }

    private static void deleteNonDataFiles(final File dir) {
        // Accepts directories, dot-files and any name not ending in .fcs or .lmd in any case;
        // accepted files are deleted, so "run.FCS" survives while ".hidden.fcs" is removed.
        for (File file : dir.listFiles(new FileFilter() {
            public boolean accept(File pathname) {
                if (pathname.isDirectory())
                    return true;
                String name = pathname.getName();
                if (name.startsWith("."))
                    return true;
                String nam = name.toLowerCase();
                for (String suffix : gFCSFileSuffixes) {
                    if (nam.endsWith(suffix))
                        return false;
                }
                return true;
            }
        })) {
            if (file.isDirectory()) {
                // Recursion empties subfolders but leaves the folders themselves.
                deleteNonDataFiles(file);
            } else {
                file.delete();
            }
        }
    }

    public static String getLocalUnpackingPath(URI zipFileUri,
                                               String encodedEntryPath) {
        // Same naming as UriManager.getLocalUnpackingPath, but rooted at this cache folder.
        String hash = HashUtil.md5("" + zipFileUri);
        String localName = hash + "-" + UriUtil.encode(encodedEntryPath);
        String localPath = FileUtil.concat(getCacheDir(), "zip", localName);
        return localPath;
    }

}
