/*
 * Represents a file on a remote server that is identified only by its URI; the factory below
 * creates these for paths that start with fjref. It reports itself as remote and as neither
 * readable nor writable. Its display name is the URI-derived name with the _~_ separator shown as
 * " / ". Siblings are built by replacing the last path segment while keeping the scheme, host and
 * fragment.
 */
package com.zaldaza.lib.file;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.file.uri.UnsupportedSchemeException;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class FJServerFile extends FJFileRef {

	private URI uri;

	public static FJServerFile fromURI(URI uri) throws UnsupportedSchemeException {
		// Rejects any URI that UriUtil does not classify as remote; the exception carries the
		// offending scheme.
		if (!UriUtil.isFJRemote(uri)) {
			throw new UnsupportedSchemeException(uri.getScheme(), "FJServerFile cannot accept URI of this scheme");
		}
		return new FJServerFile(uri);
	}

	public FJServerFile(URI uri) {
		super(UriUtil.nameFromUri(uri));
		this.uri = uri;
	}

	@Override
	public boolean isRemote() {
		return true;
	}

	/**
	 * The underlying name is the one given to the constructor by UriUtil.nameFromUri, so a stored
	 * a_~_b is displayed as "a / b" after the path conversion.
	 */
	@Override
	public String getName() {
		// Use the super getName but make sure it is encoded and decoded so it displays properly
		return UriUtil.encodeDecodeURIPath(super.getName(),false).replaceAll("_~_", " / ");
	}

	@Override
	public FJFileRef getSibling(String siblingName) {
		// The parent directory from UriUtil is joined with the raw sibling name. The four-argument
		// URI constructor has no query or port, so both are dropped, and a path it rejects, such
		// as a relative path while a host is set, leads to the logged null return.
		String path = UriUtil.getDirName(uri) + siblingName;
		try {
			URI uri2 = new URI(uri.getScheme(), uri.getHost(), path, uri.getFragment());
			return new FJServerFile(uri2);
		} catch (URISyntaxException e) {
			Debug.p("URI Error: " + uri + " :: " + siblingName, e);
			return null;
		}
	}

	/**
	 * Returns the same URI-derived name that was given to the superclass, without the display
	 * conversion that getName applies.
	 */
	public String getLocalFilepath() {
		return UriUtil.nameFromUri(uri);
	}

	public String getEngineReference() {
		// Decoded for FensaZa Engine
		return UriUtil.toDecodedString(uri);
	}

	@Override
	public boolean isReadable() {
		// Fixed to false whatever the URI holds, as is isWritable below.
		return false;
	}

	@Override
	public boolean isWritable() {
		return false;
	}

	@Override
	public URI createURI() {
		// Returns the stored URI itself, not a rebuilt one.
		return uri;
	}

	public static FJFileRefFactory makeFactory() {
		return new FJFileRefFactory() {
			public FJFileRef makeFileRef(URI uri, File cacheDir, FJFileRef relativeTo, SElement info) throws Exception {
				// Throws for a scheme that is not remote, which make treats as a decline.
				return FJServerFile.fromURI(uri);
			}

			@Override
			public FJFileRef makeFileRef(String path, File cacheDir, FJFileRef relativeTo, SElement info) throws Exception {
                // Only paths with the fjref prefix are claimed; any other path returns null and
                // passes to the next factory.
                boolean handled = path.startsWith("fjref");
                if (!handled) {
                    return null;
                }
                URI uri = null;
                try {
                    // When the name contains the _~_ separator, only the part after the last slash
                    // is encoded, so characters in the name do not break URI parsing while the
                    // prefix keeps its slashes.
                    if(path.contains("_~_")) {
                        int pos = path.lastIndexOf("/");
                        // The fjref prefix rules out a slash at index 0, so this guard in effect
                        // skips only paths with no slash (-1).
                        if(pos > 0) {
                            String prefix = path.substring(0,pos+1);
                            String suffix = path.substring(pos+1);
                            suffix = UriUtil.encode(suffix);
                            path = prefix + suffix;
                        }
                    }
                    uri = new URI(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
				// A parse failure has already been printed and becomes a decline here.
				if (uri == null) {
				    return null;
                }
				return makeFileRef(uri, cacheDir, relativeTo, info);
			}
		};
	}

}
