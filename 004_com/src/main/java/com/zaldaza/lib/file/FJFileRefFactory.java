/*
 * Turns a path or URI string into an FJFileRef by offering it to a shared, ordered list of
 * factories and returning the first non-null result. Factories join the static list through
 * install, which appends, or addFirst, which prepends, so registration order decides which factory
 * wins when several could accept the same path. A static cache directory is used whenever a caller
 * passes none of its own. Subclasses implement only the URI form of makeFileRef. The string form
 * converts through toURI and can be overridden to reject or rewrite a path before parsing.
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
	 * Shared by every caller in the process. make walks it front to back, so earlier entries take
	 * priority.
	 */
	private static LinkedList<FJFileRefFactory> factories = new LinkedList<FJFileRefFactory>();

	/** A cache directory that can be used to create a file copy from a remote location */
	private static File cacheDir;

	/**
	 * Install a new factory which can handle a list of new REF Schemes
	 */
	public static void install(FJFileRefFactory... xfactories) {
		for (FJFileRefFactory factory : xfactories) {
			// Null entries are skipped, so a factory maker that returns null never reaches make's
			// loop.
			if (factory != null) {
				factories.add(factory);
			}
		}
	}

	public static void addFirst(FJFileRefFactory factory) {
		if (factory == null) {
			return;
		}
		// Prepends, giving this factory priority over every factory installed so far.
		factories.addFirst(factory);
	}

	public static void installStandardFactories() {
		// The argument order is the lookup order: the local-file factory sees a path only after
		// the other two decline it.
		install(LabArchivesFile.makeFactory(), HttpFile.makeFactory(), LocalFile.makeFactory());
	}

	public static void setCacheDir(File dir) {
		cacheDir = dir;
	}

	public static File getCacheDir() {
		return cacheDir;
	}

	public static FJFileRef make(URI uri) throws IOException {
		return make(uri, null);
	}

	public static FJFileRef make(URI uri, File cacheDir) throws IOException {
		return make(uri, cacheDir, null, null);
	}

	public static FJFileRef make(String path) throws IOException {
		return make(path, null);
	}

	public static FJFileRef make(String path, File cacheDir) throws IOException {
		return make(path, cacheDir, null, null);
	}

	public static FJFileRef make(URI uri, File cacheDir, FJFileRef relativeTo, SElement info) throws IOException {
		// A null URI yields null rather than the IOException that the string overload throws for
		// an empty path.
		if (uri == null)
			return null;
		return make(uri.toString(), cacheDir, relativeTo, info);
	}

	public static FJFileRef make(String path, File cacheDir, FJFileRef relativeTo, SElement info) throws IOException {
		if (StringUtil.isEmpty(path)) {
			throw new IOException("Null file path");
		}
		// An explicit cache directory overrides the static one; when both are null, the factories
		// receive null.
		if (cacheDir == null) {
			cacheDir = getCacheDir();
		}
		for (FJFileRefFactory factory : factories) {
			// Any exception from a factory counts as a decline and the next factory is tried, so
			// factory errors are never reported. Only when every factory declines does the
			// IOException below name the path.
			try {
				FJFileRef ref = factory.makeFileRef(path, cacheDir, relativeTo, info);
				if (ref != null) {
					return ref;
				}
			} catch (Exception e) {
			}
		}
		throw new IOException("URI unsupported: " + path);
	}

	public static List<FJFileRef> fromURIList(Collection<URI> uris, File cache) {
		List<FJFileRef> list = new ArrayList<FJFileRef>();
		for (URI uri : uris) {
			try {
				// A URI that fails is logged and left out, so the result can be shorter than the
				// input. A null URI adds a null entry, because make returns null for it.
				list.add(make(uri, cache));
			} catch (IOException e) {
				Debug.p(e);
			}
		}
		return list;
	}

	public abstract FJFileRef makeFileRef(URI uri, File cacheDir, FJFileRef relativeTo, SElement info) throws Exception;

	public FJFileRef makeFileRef(String path, File cacheDir, FJFileRef relativeTo, SElement info) throws Exception {
		// A null here tells the loop in make that this factory does not handle the path.
		URI uri = toURI(path, relativeTo);
		if (uri == null) {
			return null;
		}
		return makeFileRef(uri, cacheDir, relativeTo, info);
	}

	public URI toURI(String path, FJFileRef relativeTo) throws Exception {
		if (StringUtil.isEmpty(path)) {
			return null;
		}
		// A syntax error from URI parsing propagates, and make treats it as a decline.
		return new URI(path);
	}

}
