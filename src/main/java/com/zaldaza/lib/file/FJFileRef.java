package com.zaldaza.lib.file;

import com.zaldaza.lib.auth.AuthCallback;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.uri.UriUtil;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulates a reference to a file, be it local, remote or an http URL.
 * All FJFileRefs must have a unique {@link #toURI()} implementation.
 * <br>
 * {@link #getEngineReference()} returns the string (typically a file path) by which
 * the file is referred to. Immediately after instantiation, the file reference may not
 * exist locally. To remedy this, a {@link com.zaldaza.lib.file.DownloadManager.DownloadJob}
 * can be submitted to the {@link com.zaldaza.lib.file.DownloadManager}. That download job
 * will write the files to a local cache with
 * {@link #cache(com.zaldaza.lib.auth.AuthCallback, com.zaldaza.lib.file.TransferListener)},
 * and then call {@link #postCaching()}.
 *
 * <p>An upload job can likewise be submitted to the download manager; it calls
 * {@link #exportCache(com.zaldaza.lib.auth.AuthCallback, com.zaldaza.lib.file.TransferListener)}.
 */
public abstract class FJFileRef {
	/**
	 * Display name; also returned as the engine reference when no local path exists.
	 */
	private String name;

	/**
	 * Filled on first toURI call; equals, hashCode and toString call createURI every time instead
	 * of using this.
	 */
	private URI URIcache;

	public FJFileRef(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getExt() {
		return FileUtil.extFromFileName(getName());
	}

	/**
	 * @return true if the file name's extension appears in the supplied list
	 */
	public boolean isExt(String... validExtensions) {
		return FileUtil.hasValidExtension(getName(), validExtensions);

	}

	public FJFileRef getSibling(String name) {
		return null;
	}

	public FJFileRef getChild(String name) {
		return null;
	}

	public FJFileRef getParent() {
		return null;
	}

	/**
	 * If file requires whole-file download, this method puts it in a cache.
	 * <p> The default only reports the transfer as complete.
	 */
	public void cache(AuthCallback auth, TransferListener cb) throws IOException {
		// Subclasses that download override this; the listener may be null.
		if (cb != null)
			cb.transferComplete(this);
	}

	/**
	 * If file requires exporting to remote location, this method pulls it from a cache.
	 * <p> The default only reports the transfer as complete.
	 */
	public void exportCache(AuthCallback auth, TransferListener cb) throws IOException {
		if (cb != null)
			cb.transferComplete(this);
	}

	/**
	 * Indicates that this file requires caching before use.
	 */
	public boolean requiresCaching() {
		return false;
	}

	/**
	 * @return true if this represents a file stored on some remote mechanism
	 */
	public boolean isRemote() {
		return false;
	}

	public boolean isHttp() {
		return false;
	}

	public boolean isEnvoyRef() {
		return false;
	}

	public boolean needsSynchronization() {
		return false;
	}

	public abstract String getLocalFilepath();

	public File getLocalFile() {
		String filePath = getLocalFilepath();
		return filePath != null ? new File(filePath) : null;
	}

	/**
	 * Falls back to the name when the local path is null or empty.
	 */
	public String getEngineReference() {
		String filePath = getLocalFilepath();
		if (StringUtil.isEmpty(filePath))
			return name;
		return filePath;
	}

	/**
	 * Returns whether the file exists and is locally readable.
	 */
	public abstract boolean isReadable();

	/**
	 * Returns whether the file is capable of being locally saved to.
	 */
	public abstract boolean isWritable();

	/**
	 * The internal URI should be a lossless representation of this object.
	 * Implementations should override this and cache as necessary.
	 *
	 * @return a uniquely identifying format of this file
	 */
	protected abstract URI createURI();

	public String toURIString() {
		return "" + createURI();
	}

	/**
	 * @return a URI version of this object.
	 */
	public URI toURI() {
		// Not synchronized; two threads may each call createURI once, which is harmless only if
		// createURI returns equal values.
		if (URIcache == null)
			URIcache = createURI();
		return URIcache;
	}

	public String toString() {

		return UriUtil.toDecodedString(createURI());
	}

	/**
	 * Uses isInstance, so a subclass instance equals a parent instance but not the reverse;
	 * equality otherwise rests entirely on the URI.
	 */
	public boolean equals(Object obj) {
		if (!getClass().isInstance(obj)) {
			return false;
		}
		return createURI().equals(((FJFileRef) obj).createURI());
	}

	public int hashCode() {
		return createURI().hashCode();
	}

	public boolean isHidden() {
		// Follows the dot-prefix convention; a null name would throw here.
		return name.startsWith(".");
	}

	public boolean isDirectory() {
		return false;
	}

	public List<FJFileRef> getFileList() {
		return new ArrayList<>();
	}

	public void prepareForCaching(String localPath) {
	}

	public void postCaching() throws IOException {
	}
}
