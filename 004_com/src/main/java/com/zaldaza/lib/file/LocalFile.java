/*
 * Wraps a java.io.File as an FJFileRef. Relative paths are resolved against an optional base
 * folder, and files that FileUtil.hasValidExtension accepts for "lnk" are replaced by the target
 * that LinkedFile parses from them. Navigation methods return new LocalFile instances built from
 * the wrapped File, and attribute queries delegate straight to it. makeFactory builds
 * FJFileRefFactory instances that turn file URIs and plain or home-relative paths into LocalFile
 * refs, using a LocalFile namespace as the base for relative paths.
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
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocalFile extends FJFileRef {
	/**
	 * Set only by init; it may be null after a link parsed without a local target, and every
	 * method except getLocalFilepath dereferences it directly.
	 */
	private File file;

	public static final String[] imageFileExtensions = { ".tiff", ".tif", ".png", ".jpg" };

	public LocalFile(URI u, File pathToResolveRelativePath) throws UnsupportedSchemeException {
		super(UriUtil.nameFromUri(u));
		if (!UriUtil.isFile(u)) {
			throw new UnsupportedSchemeException(u.getScheme(), "LocalFile cannot accept URI of this scheme");
		}

		File resolvedFile = resolveRelativeFile(UriUtil.toFile(u).getPath(), pathToResolveRelativePath);
		init(resolvedFile);
	}

	/**
	 * A relative path with a base is joined to it, e.g. "data/a.txt" under base "/home/x" gives
	 * "/home/x/data/a.txt"; absolute paths and a null base leave the path as given.
	 */
	public static File resolveRelativeFile(String path, File pathToResolveRelativePath) {
		File file = new File(path);
		// Handle relative paths
		if (!file.isAbsolute() && pathToResolveRelativePath != null) {
			file = new File(pathToResolveRelativePath, file.getPath());
		}
		return file;
	}

	/**
	 * @param path - may be a relative path.
	 * @param pathToResolveRelativePath - Used to resolve the relative path,
	 *            ignored if the path is absolute.
	 */
	public LocalFile(String path, File pathToResolveRelativePath) {
		this(resolveRelativeFile(path, pathToResolveRelativePath));
	}

	public LocalFile(File file) {
		super(file.getName());
		init(file);
	}

	public LocalFile(String path) {
		this(new File(path));
	}

	/**
	 * The file is stored first so that an unreadable or network link leaves the ref pointing at
	 * the link itself; only a parsed local link swaps it for the target, which is null when
	 * LinkedFile found no path.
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

	@Override
	public FJFileRef getSibling(String siblingName) {
		// For a file with no parent, File(null, name) yields just the sibling name, a path
		// relative to the working directory.
		return new LocalFile(new File(file.getParentFile(), siblingName));
	}

	@Override
	public FJFileRef getChild(String childName) {
		return new LocalFile(new File(file, childName));
	}

	@Override
	public FJFileRef getParent() {
		File parent = file.getParentFile();
		return parent == null ? null : new LocalFile(parent);
	}

	@Override
	public String getLocalFilepath() {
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
		// listFiles returns null for a non-directory or an I/O error; that and an empty listing
		// fall back to the base class list.
		File[] files = file.listFiles(getFilterToOmitImageFiles());
		if (ArrayUtil.isEmpty(files)) {
			return super.getFileList();
		}
		List<FJFileRef> refs = new ArrayList<>(files.length);
		for (File f : files) {
			// Each entry passes through init, so lnk entries become their targets.
			LocalFile lf = new LocalFile(f);
			if (lf.getLocalFile() != null) {
				// Accounting for link which may be unresolveable
				refs.add(lf);
			}
		}
		return refs;
	}

	/**
	 * Matching is case-insensitive and by suffix only: "Scan.TIF" is omitted while "scan.tif.txt"
	 * is kept.
	 */
	public static FilenameFilter getFilterToOmitImageFiles() {
		return new FilenameFilter() {
			@Override
			public boolean accept(File directory, String name) {
				name = name.toLowerCase();
				for (String extension : imageFileExtensions) {
					if (name.endsWith(extension)) {
						return false;
					}
				}
				return true;
			}
		};
	}

	public static FJFileRefFactory makeFactory() {
		return new FJFileRefFactory() {
			@Override
			public FJFileRef makeFileRef(URI uri, File rootFolder, FJFileRef namespace, SElement attributeElement)
					throws Exception {
				return new LocalFile(uri, getAsRelativeRoot(namespace));
			}

			// A namespace that is not a LocalFile gives no base, leaving relative paths as given.
			File getAsRelativeRoot(FJFileRef namespace) {
				if (namespace instanceof LocalFile) {
					return ((LocalFile) namespace).getLocalFile();
				} else {
					return null;
				}
			}

			@Override
			public URI toURI(String value, FJFileRef namespace) throws Exception {
				// Only a tilde followed by the platform separator is expanded: with separator "/",
				// "~/docs" becomes the user home folder plus "/docs".
				if (value.startsWith("~" + File.separator)) {
					value = HomeEnv.getInstance().getUserHomeFolder() + value.substring(1);
				}
				try {
					return super.toURI(value, namespace);
				} catch (Exception e) {
					// Fallback when the base conversion throws: the "file:" prefix is trimmed, an
					// empty remainder yields null, and a relative remainder is resolved against
					// the namespace folder, or against the working directory when there is none.
					String localPath = StringUtil.ltrim(value, "file:", 1);
					if (StringUtil.isEmpty(localPath)) {
						return null;
					}
					File f = new File(localPath);
					if (f.isAbsolute()) {
						return f.toURI();
					} else {
						return new File(getAsRelativeRoot(namespace), localPath).toURI();
					}
				}
			}
		};
	}

	/**
	 * A null array gives an empty list; otherwise the array is handled as a list.
	 */
	public static List<LocalFile> convert(File... files) {
		if (files == null) {
			return new ArrayList<>();
		}
		return convert(Arrays.asList(files));
	}

	public static List<LocalFile> convert(List<File> files) {
		List<LocalFile> out = new ArrayList<>();
		if (files == null) {
			return out;
		}
		// Null entries are skipped, so the output can be shorter than the input.
		for (File f : files) {
			if (f != null) {
				out.add(new LocalFile(f));
			}
		}
		return out;
	}
}
