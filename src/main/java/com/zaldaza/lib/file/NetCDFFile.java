/*
 * Represents a reference that exists only as a path string and is never readable or writable,
 * serialised under the "netref" URI scheme. Its name is the path's basename with a ".virtual"
 * ending trimmed. The factory creates instances only through fromURI, which accepts "netref" URIs
 * or paths ending in ".virtual".
 */
package com.zaldaza.lib.file;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.uri.UnsupportedSchemeException;
import com.zaldaza.lib.file.uri.UriUtil;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class NetCDFFile extends FJFileRef {
    private String path;

    public static NetCDFFile fromURI(URI uri) throws UnsupportedSchemeException {
        String path = uri.getPath();
        // An opaque URI has no path and is rejected. For example "file:/data/x.virtual" passes and
        // "file:/data/x.nc" is rejected.
        if (path == null || (!UriUtil.schemeIs(uri, "netref") && !path.endsWith(".virtual")))
            throw new UnsupportedSchemeException(uri.getScheme(), "NetCDFFile cannot accept URI of this scheme");
        return new NetCDFFile(path);
    }

    public NetCDFFile(String path) {
        super(StringUtil.rtrim(FileUtil.getBasename(path), ".virtual"));
        this.path = path;
    }

    @Override
    public FJFileRef getSibling(String basename) {
        String path = FileUtil.concat(FileUtil.getDirname(this.path), basename);
        return new NetCDFFile(path);
    }

    @Override
    public String getLocalFilepath() {
        return path;
    }

    @Override
    public String getEngineReference() {
        // The engine reference is the path with a leading "/" trimmed by StringUtil.ltrim, so
        // "/a/b.virtual" gives "a/b.virtual".
        return StringUtil.ltrim(path, "/");
    }

    @Override
    public boolean isReadable() {
        return false;
    }

    @Override
    public boolean isWritable() {
        return false;
    }

    @Override
    public URI createURI() {
        try {
            // With a scheme set, this URI constructor requires the path to begin with "/"; a
            // relative path such as "a/b" throws, and null is returned.
            return new URI("netref", null, path, null);
        } catch (URISyntaxException e) {
            Debug.p("Error serializing fjref: " + path, e);
            return null;
        }
    }

    public String getPath() {
        return path;
    }

    //=========
    // Statics
    //=========
    public static FJFileRefFactory makeFactory() {
        return new FJFileRefFactory() {
            @Override
            public FJFileRef makeFileRef(URI uri, File root, FJFileRef parent) throws Exception {
                return NetCDFFile.fromURI(uri);
            }
        };
    }
}
