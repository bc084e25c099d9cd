/*
 * Wraps a java.io.File as an FJFileRef, joining relative paths to an optional root folder and, for
 * files with a "lnk" extension, swapping in the local target that LinkedFile reads from the
 * shortcut. Every constructor ends in init, which sets the file field. The navigation methods
 * (sibling, child, parent and directory listing) build new LocalFile objects, so each path they
 * produce passes through the same shortcut resolution. The static factory makes instances from
 * URIs, using a LocalFile parent as the base for relative paths, and also turns "~" home paths and
 * loosely written "file:" strings into URIs.
 */
package com.zaldaza.lib.file;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.uri.UnsupportedSchemeException;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.prefs.HomeEnv;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocalFile extends FJFileRef {
    private File file;

    public LocalFile(URI uri, File root) throws UnsupportedSchemeException {
        super(UriUtil.nameFromUri(uri));
        if (!UriUtil.isFile(uri))
            throw new UnsupportedSchemeException(uri.getScheme(), "LocalFile cannot accept URI of this scheme");
        // A relative path inside the URI is joined to root; with a null root it stays relative and
        // is later read against the working directory.
        file = resolveRelativeFile(UriUtil.toFile(uri).getPath(), root);
        init(file);
    }

    /**
     * Absolute paths come back unchanged, as does any path when root is null; for example
     * "data/a.txt" with root "/home/u" gives "/home/u/data/a.txt".
     */
    public static File resolveRelativeFile(String path, File root) {
        File file = new File(path);
        if (file.isAbsolute() || root == null)
            return file;
        return new File(root, file.getPath());
    }

    public LocalFile(String path, File root) {
        this(resolveRelativeFile(path, root));
    }

    public LocalFile(File file) {
        super(file.getName());
        init(file);
    }

    public LocalFile(String path) {
        this(new File(path));
    }

    protected void init(File file) {
        this.file = file;

        // For a shortcut, the field is replaced by the shortcut's target. A read failure (an
        // IOException or an offset past the end of the bytes) or a network link returns early and
        // leaves the .lnk file itself in the field. A shortcut without a local path makes
        // getTargetFile return null, so the field becomes null.
        if (FileUtil.hasValidExtension(file, "lnk")) {
            LinkedFile link;
            try {
                link = new LinkedFile(file);
            } catch (IOException e) {
                Debug.p("Error reading link file: " + file);
                return;
            } catch (ArrayIndexOutOfBoundsException e) {
                Debug.p("Error reading link file: " + file);
                return;
            }
            if (link.isNetwork()) {
                Debug.p("Cannot resolve network link file: " + file);
                return;
            }
            this.file = link.getTargetFile();
        }
    }

    @Override
    public FJFileRef getSibling(String basename) {
        // With no parent folder, getParentFile gives null and the sibling is just the bare
        // basename.
        return new LocalFile(new File(file.getParentFile(), basename));
    }

    @Override
    public FJFileRef getChild(String basename) {
        return new LocalFile(new File(file, basename));
    }

    @Override
    public FJFileRef getParent() {
        File parent = file.getParentFile();
        return parent == null ? null : new LocalFile(parent);
    }

    @Override
    public String getLocalFilepath() {
        // The null check covers a shortcut that resolved to no local target.
        return file == null ? null : file.getAbsolutePath();
    }

    @Override
    public boolean isReadable() {
        return file.canRead();
    }

    @Override
    public boolean isWritable() {
        return file.canWrite();
    }

    @Override
    public URI createURI() {
        return file.toURI();
    }

    @Override
    public boolean isHidden() {
        return file.isHidden();
    }

    @Override
    public boolean isDirectory() {
        return file.isDirectory();
    }

    @Override
    public List<FJFileRef> getFileList() {
        File[] buf = file.listFiles();
        // When ArrayUtil.isEmpty reports the listing empty, the superclass's list is returned
        // instead.
        if (ArrayUtil.isEmpty(buf))
            return super.getFileList();
        List<FJFileRef> files = new ArrayList<FJFileRef>(buf.length);
        for (File f : buf) {
            LocalFile fileRef = new LocalFile(f);
            // Children whose getLocalFile() gives null are left out of the list.
            if (fileRef.getLocalFile() != null)
                files.add(fileRef);
        }
        return files;
    }

    //=========
    // Statics
    //=========
    public static FJFileRefFactory makeFactory() {
        return new FJFileRefFactory() {
            @Override
            public FJFileRef makeFileRef(URI uri, File root, FJFileRef parent) throws Exception {
                // The root argument is not used; only a LocalFile parent supplies the base folder
                // for relative URI paths.
                return new LocalFile(uri, getAsRelativeRoot(parent));
            }

            File getAsRelativeRoot(FJFileRef parent) {
                if (parent instanceof LocalFile) {
                    return ((LocalFile) parent).getLocalFile();
                }
                return null;
            }

            @Override
            public URI toURI(String path, FJFileRef parent) throws Exception {
                // Only a leading "~" followed by the platform separator is expanded; for example
                // "~/notes" becomes the home folder followed by "/notes", while "~" on its own is
                // left unchanged.
                if (path.startsWith("~" + File.separator)) {
                    path = HomeEnv.getInstance().getUserHomeFolder() + path.substring(1); // Replace ~ with full path to user home folder
                }
                // When the default conversion throws, a leading "file:" is trimmed and the rest is
                // made into a URI, absolute paths directly and relative ones against the parent's
                // folder; an empty remainder gives null.
                try {
                    return super.toURI(path, parent);
                } catch (Exception ex) {
                    // Allow for relative Paths !
                    path = StringUtil.ltrim(path, "file:", 1);
                    if (StringUtil.isEmpty(path))
                        return null;
                    // Accept a bad URI such as file:somefile or file:///somefile
                    File file = new File(path);
                    if (file.isAbsolute())
                        return file.toURI();
                    // A null base makes this plain new File(path), and toURI then resolves it
                    // against the working directory.
                    return new File(getAsRelativeRoot(parent), path).toURI();
                }
            }
        };
    }

    /**
     * A null array gives an empty list; null elements are skipped, and each remaining file goes
     * through shortcut resolution in init.
     */
    public static List<LocalFile> convert(File... files) {
        if (files == null)
            return new ArrayList<LocalFile>();
        return convert(Arrays.asList(files));
    }

    public static List<LocalFile> convert(List<File> files) {
        List<LocalFile> result = new ArrayList<LocalFile>();
        if (files == null)
            return result;
        for (File file : files) {
            if (file != null) {
                result.add(new LocalFile(file));
            }
        }
        return result;
    }
}
