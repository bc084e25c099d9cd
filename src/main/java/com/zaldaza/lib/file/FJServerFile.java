/*
 * Represents a file on the server, identified by a URI that UriUtil.isFJRemote accepts; it is
 * remote, not locally readable or writable, and uses the given URI as its identity. Its factory
 * accepts only strings starting with fjref, encodes the last path segment of strings that contain
 * _~_, and passes the parsed URI through the same remote check before building the reference.
 */
package com.zaldaza.lib.file;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.file.uri.UnsupportedSchemeException;
import com.zaldaza.lib.file.uri.UriUtil;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * This class aims to handle file references on the server.
 * It accepts only URIs that {@link UriUtil#isFJRemote(URI)} recognizes.
 */
public class FJServerFile extends FJFileRef {
    private URI uri;

    /**
     * The check applies only here; the public constructor takes any URI.
     */
    public static FJServerFile fromURI(URI uri) throws UnsupportedSchemeException {
        if (UriUtil.isFJRemote(uri)) {
            return new FJServerFile(uri);
        }
        throw new UnsupportedSchemeException(uri.getScheme(), "FJServerFile cannot accept URI of this scheme");
    }

    public FJServerFile( URI uri) {
        super(UriUtil.nameFromUri(uri));
        this.uri = uri;
    }

    @Override
    public FJFileRef getSibling(String name) {
        String path = UriUtil.getDirName(uri) + name;
        try {
            // Rebuilt from scheme, host, path and fragment alone, so any query or port of the
            // original is not carried over; returns null if the URI cannot be built.
            URI newURI = new URI(uri.getScheme(), uri.getHost(), path, uri.getFragment());
            return new FJServerFile(newURI); }
        catch (URISyntaxException ex) {
            Debug.p("URI Error: " + uri + " :: " + name, ex);
        }
        return null;
    }

    @Override
    public String getLocalFilepath() {
        // Only the name taken from the URI, not a path to a local copy.
        return UriUtil.nameFromUri(uri);
    }

    @Override
    public String getEngineReference() {
        return UriUtil.toDecodedString(uri);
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
        return uri;
    }

    public static FJFileRefFactory makeFactory() {
        return new FJFileRefFactory() {
            @Override
            public FJFileRef makeFileRef(URI uri, File cache, FJFileRef parent) throws Exception {
                return FJServerFile.fromURI(uri);
            }

            @Override
            public FJFileRef makeFileRef(String path, File cache, FJFileRef parent) throws Exception {
                // Returning null lets the next installed factory try the string.
                if( !path.startsWith("fjref") ) return null;
                URI uri = null;
                try {
                    if( path.contains("_~_") ) {
                        int idx = path.lastIndexOf("/");
                        // Requires a slash after position 0; only the text after the last slash is
                        // encoded, leaving the directory part as given.
                        if( idx > 0 ) {
                            String pre = path.substring(0, idx+1);
                            String post = path.substring(idx+1);
                            post = UriUtil.encode(post);
                            path = pre + post;
                        }
                    }
                    uri = new URI(path);
                } catch( Exception e ) {
                    // A parse failure is printed and the factory declines with null.
                    e.printStackTrace();
                }
                if( uri == null )
                    return null;
                return makeFileRef(uri, cache, parent);
            }
        };
    }
    @Override
    public boolean isRemote() {
        return true;
    }

    @Override
    public String getName() {
        String name = super.getName();
        // The stored name is decoded first, then each _~_ is shown as " / ".
        name = UriUtil.encodeDecodeURIPath(name, false);
        name = name.replaceAll("_~_", " / ");
        return name;
    }
}
