/*
 * Wraps a java.io.File as an FJFileRef. A relative path is resolved against an optional root
 * folder, and a "lnk" link file is replaced by its target when the link can be read and is not a
 * network link. The sibling, child, parent and listing methods each wrap a neighbouring File in a
 * new LocalFile, so every result goes through the same link handling. makeFactory supplies a
 * factory that builds LocalFiles from URIs and turns loose text into file URIs, resolving relative
 * text against a LocalFile's folder.
 */
package com.zaldaza.lib.file;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.uri.UnsupportedSchemeException;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocalFile extends FJFileRef {
    /**
     * The file this reference stands for; after init it can be a link's target rather than the
     * path that was passed in.
     */
    private File file;

    /**
     * The display name comes from the URI before any resolving, so it can differ from the resolved
     * file's name. A non-file scheme throws before init, so file is never set.
     */
    public LocalFile(URI ref, File relativeRoot) throws UnsupportedSchemeException {
        super(UriUtil.nameFromUri(ref));
        if (!UriUtil.isFile(ref)) {
            throw new UnsupportedSchemeException(ref.getScheme(), "LocalFile cannot accept URI of this scheme");
        }
        init(resolveRelativeFile(UriUtil.toFile(ref).getPath(), relativeRoot));
    }

    /**
     * A relative path is joined to the root, for example "data/a.fcs" with root /home/u gives
     * /home/u/data/a.fcs. An absolute path, or a null root, is returned as given.
     */
    public static File resolveRelativeFile(String path, File relativeRoot) {
        File result = new File(path);
        if (!result.isAbsolute() && relativeRoot != null) {
            return new File(relativeRoot, result.getPath());
        }
        else return result;
    }

    /**
     * Chains to LocalFile(File), so the name is the last segment of the resolved path.
     */
    public LocalFile(String filepath, File relativeRoot) {
        this(resolveRelativeFile(filepath, relativeRoot));
    }

    public LocalFile(File file) {
        super(file.getName());
        init(file);
    }

    public LocalFile(String filepath) {
        this(new File(filepath));
    }

    /**
     * The field is set before the link check, so if the link can't be read or points to a network
     * location, the object still refers to the link file itself.
     */
    protected void init(File file) {
        this.file = file;
        if (FileUtil.hasValidExtension(file, "lnk")) {
            LinkedFile lf;
            try {
                lf = new LinkedFile(file);
            } catch (IOException e) {
                Debug.p("Error reading link file: " + file);
                return;
            }
            if (lf.isNetwork()) {
                Debug.p("Cannot resolve network link file: " + file);
                return;
            }
            this.file = lf.getTargetFile();
        }
    }

    /**
     * For a bare name with no parent, getParentFile is null and new File(null, name) yields just
     * the name, relative to the working directory.
     */
    public FJFileRef getSibling(String filename) {
        return new LocalFile(new File(file.getParentFile(), filename));
    }

    public FJFileRef getChild(String filename) {
        return new LocalFile(new File(file, filename));
    }

    /**
     * Returns null once the path has no parent component, for example at a filesystem root.
     */
    public FJFileRef getParent() {
        File parent = file.getParentFile();
        return parent == null ? null : new LocalFile(parent);
    }

    public String getLocalFilepath() {
        return file == null ? null : file.getAbsolutePath();
    }

    public boolean isReadable() {
        return file.canRead();
    }

    public boolean isWritable() {
        return file.canWrite();
    }

    public URI createURI() {
        return file.toURI();
    }

    public boolean isHidden() {
        return file.isHidden();
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    /**
     * listFiles returns null for a non-directory or an I/O error; that case and an empty folder
     * both fall back to the superclass list. Each entry goes through init, so link files appear as
     * their targets.
     */
    @Override
    public java.util.List<FJFileRef> getFileList() {
        File[] list = file.listFiles();
        if (ArrayUtil.isEmpty(list))
            return super.getFileList();
        List<FJFileRef> files = new ArrayList<FJFileRef>(list.length);
        for (File f : list) {
            LocalFile lf = new LocalFile(f);
            if (lf.getLocalFile() != null) files.add(lf);
        }
        return files;
    }

    /**
     * makeFileRef takes its relative root from the confirmer when it is a LocalFile, not from the
     * relativeRoot argument; serialized is not used.
     */
    public static FJFileRefFactory makeFactory() {
        return new FJFileRefFactory() {
            @Override
            public FJFileRef makeFileRef(URI uri, File relativeRoot, FJFileRef confirmer, final SElement serialized) throws Exception {
                return new LocalFile(uri, getAsRelativeRoot(confirmer));
            }

            File getAsRelativeRoot(FJFileRef confirmer) {
                File result = null;
                if (confirmer instanceof LocalFile) result = ((LocalFile) confirmer).getLocalFile();
                return result;
            }

            @Override
            public URI toURI(String text, FJFileRef relativeRoot) throws Exception {
                // "~/x" becomes the home folder plus "/x", since substring(1) keeps the separator.
                if (text.startsWith("~" + File.separator)) {
                    text = HomeEnv.getInstance().getUserHomeFolder() + text.substring(1);
                }
                try {
                    return super.toURI(text, relativeRoot);
                } catch (Exception e) {
                    text = StringUtil.ltrim(text, "file:", 1);
                    if (StringUtil.isEmpty(text)) return null;
                    File f = new File(text);
                    if (f.isAbsolute()) return f.toURI();
                    return new File(getAsRelativeRoot(relativeRoot), text).toURI();
                }
            }
        };
    }

    /**
     * A null array gives an empty list; the List overload skips null entries.
     */
    public static List<LocalFile> convert(File... files) {
        if (files == null) return new ArrayList<LocalFile>();
        return convert(Arrays.asList(files));
    }

    public static List<LocalFile> convert(List<File> files) {
        List<LocalFile> result = new ArrayList<LocalFile>();
        if (files == null) return result;
        for (File f : files) {
            if (f == null) continue;
            result.add(new LocalFile(f));
        }
        return result;
    }
}
