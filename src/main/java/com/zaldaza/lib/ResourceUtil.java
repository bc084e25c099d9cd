package com.zaldaza.lib;

import com.zaldaza.lib.file.FileClassLoader;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ResourceUtil {

	/**
	 * Looks up "resdir/filePrefix.fileExt" in order: the file class loader if set, then this
	 * class's loader, then the system loader. Exceptions are logged and give null. A miss is
	 * reported only when showError is true.
	 */
	public static URL getLocation(String resdir, String filePrefix, String fileExt, boolean showError) {
		URL url = null;
		String resource = resdir + "/" + filePrefix + "." + fileExt;

		try {
            if (fFileClassLoader != null) {
                url = fFileClassLoader.getResource(resource);
            }

            if (url == null) {
                url = ResourceUtil.class.getClassLoader().getResource(resource);
                // Try the system classloader
                if (url == null)
                    url = ClassLoader.getSystemResource(resource);
            }
		} catch (Exception e) {
			System.out.println("ResourceUtil.getLocation: '" + resource + "' exception " + e.getMessage());
		}
		if (url == null && showError) {
			System.out.println("ResourceUtil.getLocation: '" + resource + "' - resource not found.");
		}
		
		// value can be null
		return url;
	}

    /**
     * Static and shared by all callers. Setting it to null falls back to the class loaders.
     */
    private static FileClassLoader fFileClassLoader = null;
    public static FileClassLoader getFileClassLoader() {
        return fFileClassLoader;
    }

    public static void setFileClassLoader(FileClassLoader fileClassLoader) {
        fFileClassLoader = fileClassLoader;
    }

    /**
     * List all package's files and sub folders
     *
     * @throws URISyntaxException
     * @throws IOException
     */
    public static String[] getResourceListing(Class clazz, String path) throws URISyntaxException, IOException {
        // For a file URL the directory is listed directly. File.list() returns null if it cannot
        // be read.
        URL dirURL = clazz.getClassLoader().getResource(path);
        if (dirURL != null && dirURL.getProtocol().equals("file")) {
            /* A file path: easy enough */
            return new File(dirURL.toURI()).list();
        }

        // No resource was found, so this class's own .class file is used to locate its jar, and
        // the listing comes from that jar.
        if (dirURL == null) {
            /*
             * In case of a jar file, we can't actually find a directory.
             * Have to assume the same jar as clazz.
             */
            String me = clazz.getName().replace(".", "/") + ".class";
            dirURL = clazz.getClassLoader().getResource(me);
        }

        if (dirURL.getProtocol().equals("jar")) {
            /* A JAR path */
            String jarPath = dirURL.getPath().substring(5, dirURL.getPath().indexOf("!")); //strip out only the JAR file
            JarFile jar = new JarFile(URLDecoder.decode(jarPath, "UTF-8"));
            Enumeration<JarEntry> entries = jar.entries(); //gives ALL entries in jar
            Set<String> result = new HashSet<String>(); //avoid duplicates in case it is a subdirectory
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // path should end with '/'. Each match is cut at its next '/', so a subfolder
                // appears once by name.
                if (name.startsWith(path)) { //filter according to the path
                    String entry = name.substring(path.length());
                    int checkSubdir = entry.indexOf("/");
                    if (checkSubdir >= 0) {
                        // if it is a subdirectory, we just return the directory name
                        entry = entry.substring(0, checkSubdir);
                    }
                    result.add(entry);
                }
            }
            return result.toArray(new String[result.size()]);
        }

        // Any protocol other than "file" or "jar" is rejected.
        throw new UnsupportedOperationException("Cannot list files for URL " + dirURL);
    }


}
