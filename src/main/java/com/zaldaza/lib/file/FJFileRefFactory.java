/*
 * Turns a path or URI string into an FJFileRef by asking registered factories in order, and keeps
 * a shared factory list and default cache directory as static state. make returns the first
 * non-null result; a factory that throws is skipped, and if none answer, an IOException is thrown.
 * A subclass implements the URI form of makeFileRef; the string form parses through toURI and
 * delegates to it, and the SElement forms fall through to the plain forms unless overridden.
 */
package com.zaldaza.lib.file;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.uri.HttpFile;
import com.zaldaza.lib.labarchives.LabArchivesFile;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public abstract class FJFileRefFactory {
    /**
     * List order is priority: install appends to the end and addFirst puts a factory ahead of all
     * others.
     */
    private static LinkedList<FJFileRefFactory> factories = new LinkedList<FJFileRefFactory>();

    private static File cacheDir;

    public static void install(FJFileRefFactory... fact) {
        for (FJFileRefFactory f : fact) {
            if (f != null)
                factories.add(f);
        }
    }

    public static void addFirst(FJFileRefFactory f) {
        if (f == null)
            return;
        factories.addFirst(f);
    }

    public static void installStandardFactories() {
        // Tried in this order, LabArchives first and local files last.
        install(LabArchivesFile.makeFactory(), HttpFile.makeFactory(), LocalFile.makeFactory());
    }

    public static void setCacheDir(File cacheDir) {
        FJFileRefFactory.cacheDir = cacheDir;
    }

    public static File getCacheDir() {
        return cacheDir;
    }

    public static FJFileRef make(URI uri) throws IOException {
        return make(uri, null);
    }

    public static FJFileRef make(URI uri, File cache) throws IOException {
        return make(uri, cache, null);
    }

    public static FJFileRef make(String uri) throws IOException {
        return make(uri, null);
    }

    public static FJFileRef make(String uri, File cache) throws IOException {
        return make(uri, cache, null);
    }

    public static FJFileRef make(URI uri, File cache, FJFileRef parent) throws IOException {
        // A null URI gives null, while an empty string in the string form throws.
        if (uri == null) {
            return null;
        }
        return make(uri.toString(), cache, parent);
    }

    public static FJFileRef make(String uriStr, File cache, FJFileRef parent) throws IOException {

        if (StringUtil.isEmpty(uriStr)) {
            throw new IOException("Null file path");
        }

        // Falls back to the shared directory, which is itself null until setCacheDir is called.
        if (cache == null)
            cache = getCacheDir();

        for (FJFileRefFactory f : factories) {
            try {
                // A factory declines either by returning null or by throwing; the exception is
                // dropped and the next factory is tried.
                FJFileRef ret = f.makeFileRef(uriStr, cache, parent);
                if (ret != null)
                    return ret;
            } catch (Exception e) {
            }
        }
        throw new IOException("URI unsupported: " + uriStr);
    }

    /**
     * As make(String, File, FJFileRef), with the element that describes the reference in the
     * workspace; factories that need more than the path read it from there.
     */
    public static FJFileRef make(String uriStr, File cache, FJFileRef parent, SElement info) throws IOException {
        if (StringUtil.isEmpty(uriStr)) {
            throw new IOException("Null file path");
        }
        if (cache == null)
            cache = getCacheDir();

        for (FJFileRefFactory f : factories) {
            try {
                FJFileRef ret = f.makeFileRef(uriStr, cache, parent, info);
                if (ret != null)
                    return ret;
            } catch (Exception e) {
            }
        }
        throw new IOException("URI unsupported: " + uriStr);
    }

    /**
     * The one method a subclass must implement; the other makeFileRef forms reach it unless
     * overridden.
     */
    public abstract FJFileRef makeFileRef(URI uri, File cache, FJFileRef parent) throws Exception;

    /**
     * By default the describing element is not needed.
     */
    public FJFileRef makeFileRef(URI uri, File cache, FJFileRef parent, SElement info) throws Exception {
        return makeFileRef(uri, cache, parent);
    }

    public FJFileRef makeFileRef(String fileStr, File cache, FJFileRef parent, SElement info) throws Exception {
        return makeFileRef(fileStr, cache, parent);
    }

    public FJFileRef makeFileRef(String fileStr, File cache, FJFileRef parent) throws Exception {
        // An empty string gives a null URI and the factory declines; a malformed string throws
        // URISyntaxException, which make swallows.
        URI uri = toURI(fileStr, parent);
        if (uri == null)
            return null;
        return makeFileRef(uri, cache, parent);
    }

    public URI toURI(String fileStr, FJFileRef parent) throws Exception {
        if (StringUtil.isEmpty(fileStr))
            return null;
        return new URI(fileStr);
    }

    /**
     * Strings that no factory accepts are logged and left out, so the result can be shorter than
     * the input; a null URI in the input adds a null entry.
     */
    public static List<FJFileRef> fromURIList(Collection<URI> uriList, File cache) {
        List<FJFileRef> ret = new ArrayList<FJFileRef>();
        for (URI u : uriList) {
            try {
                ret.add(make(u, cache));
            } catch (IOException e) {
                Debug.p(e);
            }
        }
        return ret;
    }
}
