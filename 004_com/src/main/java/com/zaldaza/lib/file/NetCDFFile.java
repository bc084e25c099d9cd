/*
 * References a file by a path string only, with no local file behind it. It reports itself as
 * neither readable nor writable, and it serializes to a URI with the "netref" scheme, which
 * fromURI accepts again. Its display name is the path's base name with a ".virtual" suffix
 * trimmed.
 */
package com.zaldaza.lib.file;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.uri.UnsupportedSchemeException;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class NetCDFFile extends FJFileRef {
	private String path;

	public NetCDFFile(String p) {
		super(StringUtil.rtrim(FileUtil.getBasename(p), ".virtual"));
		this.path = p;
	}

	public static NetCDFFile fromURI(URI u) throws UnsupportedSchemeException {
		String path = u.getPath();
		// Accepts a netref URI or any URI whose path ends in ".virtual"; an opaque URI has a null
		// path and is rejected.
		if (path != null && (UriUtil.schemeIs(u, "netref") || path.endsWith(".virtual"))) {
			return new NetCDFFile(path);
		}
		throw new UnsupportedSchemeException(u.getScheme(), "NetCDFFile cannot accept URI of this scheme");
	}

	@Override
	public FJFileRef getSibling(String siblingName) {
		// Siblings share this path's directory part and are NetCDFFile refs too.
		String siblingPath = FileUtil.concat(FileUtil.getDirname(path), siblingName);
		return new NetCDFFile(siblingPath);
	}

	@Override
	public String getLocalFilepath() {
		return path;
	}

	@Override
	public String getEngineReference() {
		// Engine reference is the path without a leading slash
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
			// A relative path makes this constructor throw, so the error is logged and null is
			// returned.
			return new URI("netref", null, path, null);
		} catch (URISyntaxException e) {
			Debug.p("Error serializing fjref: " + path, e);
		}
		return null;
	}

	public String getPath() {
		return path;
	}

	public static FJFileRefFactory makeFactory() {
		return new FJFileRefFactory() {
			@Override
			public FJFileRef makeFileRef(URI u, File rootFolder, FJFileRef namespace, SElement attributeElement)
					throws Exception {
				return fromURI(u);
			}
		};
	}

}
