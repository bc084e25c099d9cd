/*
 * Base for file references whose content is remote and kept as a local copy under a cache root
 * directory. cache downloads the remote stream into a temporary file next to the cache path and
 * then renames it into place, while exportCache uploads the cached local file through
 * writeToRemote. Subclasses supply the remote stream, the upload and the qualifiers that, once
 * escaped, form the cache path. Problems go to the optional TransferListener; cache then returns
 * quietly, whereas exportCache also rethrows I/O failures.
 */
package com.zaldaza.lib.file;

import com.zaldaza.lib.auth.AuthCallback;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>Allows for reading and writing to a FJFileRef with some cache data.</p>
 *
 * Cache files are written under the specified cache root.
 */
public abstract class CachingFileRef extends FJFileRef {
    public static final FormatKey READ_NOT_SUPPORTED = new FormatKey("fj.file.read.unsupported"); // {0} == file reference
    public static final FormatKey WRITE_NOT_SUPPORTED = new FormatKey("fj.file.write.unsupported"); // {0} == file reference
    public static final DictKey NO_CONTENT_TO_WRITE = new DictKey("fj.file.write.nocontent");
    public static final FormatKey ERROR_WRITING = new FormatKey("fj.file.write.error"); // {0} == file ref, {1} == string error
    public static final FormatKey ERROR_READING = new FormatKey("fj.file.read.error");
    public static final FormatKey COULD_NOT_CREATE_CACHE = new FormatKey("fj.file.cache.couldnotcreate");

    public static final String TMP_SUFFIX = ".tmp";
    public static final int TRANSFER_CHUNK_SIZE = 256;


    /**
     * All cache files of this reference go under this directory, which getLocalFilepath joins with
     * the escaped qualifiers.
     */
    private File cacheRoot;


    public CachingFileRef(String referenceString, File cacheRootDir) {
        super(referenceString);
        cacheRoot = cacheRootDir;
    }

    @Override
    public void cache(AuthCallback authorization, TransferListener readListener) throws IOException {
        // An unreadable reference is reported as a failure rather than thrown, and with a null
        // listener the call simply returns.
        if (!isReadable()) {
            if (readListener != null) {
                readListener.transferFailed(this, new UnsupportedOperationException(READ_NOT_SUPPORTED.format(toString())));
            }
            return;
        }

        // The download goes to the .tmp sibling first, so the path from getLocalFile only receives
        // content after the transfer call has returned.
        File tmp = getTemporaryCacheFile();
        FileOutputStream dest;
        try {
            FileUtil.createFile(tmp);
            dest = new FileOutputStream(tmp);
        } catch (IOException e) {
            if (readListener != null) {
                readListener.transferFailed(this, new FJFileRefException(COULD_NOT_CREATE_CACHE.format(tmp.toString())));
            }
            return;
        }

        InputStream source;
        long sourceSize;
        try {
            // The default estimate of -1, meaning unknown, is passed to the listener wrapper as
            // the total.
            source = getRemoteStream(authorization);
            sourceSize = getRemoteSizeEstimate();
        } catch (IOException e) {
            if (readListener != null) {
                readListener.transferFailed(this, new FJFileRefException(ERROR_WRITING.format(this, e.toString()), e));
            }
            return;
        }

        // Subclasses signal with a null stream that reading is not implemented.
        if (source == null) {
            if (readListener != null) {
                readListener.transferFailed(this, new FJFileRefException(READ_NOT_SUPPORTED.format(toString())));
            }
            return;
        }

        TransferListener listener = new TransferListener.Wrapper(readListener, this, sourceSize);

        FileUtil.transfer(source, dest, listener);

        // rename the temp file when the transfer has been successful.
        tmp.renameTo(getLocalFile());
    }

    @Override
    public void exportCache(AuthCallback authorization, TransferListener writeListener) throws IOException {
        if (!isWritable()) {
            if (writeListener != null) {
                writeListener.transferFailed(this, new UnsupportedOperationException(WRITE_NOT_SUPPORTED.format(toString())));
            }
            return;
        }

        // The upload reads the cached copy at getLocalFile, so cache or a local write must have
        // created it first.
        File localSource = getLocalFile();
        if (localSource.exists()) {
            FileInputStream localData;
            long sourceSize;
            try {
                localData = new FileInputStream(localSource);
                // The channel size of the local file gives the total for progress events.
                sourceSize = localData.getChannel().size();
            } catch (IOException e) {
                if (writeListener != null) {
                    writeListener.transferFailed(this, new FJFileRefException(ERROR_WRITING.format(this, e.toString()), e));
                }
                throw e;
            }
            try {
                InputStream source = localData;
                // Progress reporting is added only when a listener exists; without one the plain
                // file stream is uploaded.
                if (writeListener != null) {
                    source = new BuggedInputStream(localData, writeListener, this, sourceSize);
                }
                writeToRemote(source, authorization);
            } catch (IOException e) {
                if (writeListener != null) {
                    writeListener.transferFailed(this, e);
                }
                throw e;
            } finally {
                // The local stream is closed whether or not the upload succeeded.
                localData.close();
            }
        } else {
            // A missing cache file is reported and thrown instead of being treated as an empty
            // upload.
            IOException e = new IOException(NO_CONTENT_TO_WRITE.lookup());
            if (writeListener != null) {
                writeListener.transferFailed(this, e);
            }
            throw e;
        }
        // Completion is signalled only after writeToRemote has returned without an exception.
        if (writeListener != null) {
            writeListener.transferComplete(this);
        }
    }

    @Override
    public boolean requiresCaching() {
        return true;
    }

    @Override
    public boolean isRemote() {
        return true;
    }

    /**
     * Opens a stream on the remote content.
     *
     * @return null if not implemented
     */
    public abstract InputStream getRemoteStream(AuthCallback authorization) throws IOException;

    /**
     * Writes the content of the given stream to the remote location.
     */
    public abstract void writeToRemote(InputStream source, AuthCallback authorization) throws IOException;

    /**
     * Return the size of the remote file or stream, or -1 if the size is not
     * known
     */
    public int getRemoteSizeEstimate() {
        // Subclasses that know the length override this default of -1.
        return -1;
    }

    public File getTemporaryCacheFile() {
        // For example, a local path ending in "data/file" gives a temporary file ending in
        // "data/file.tmp".
        return new File(getLocalFilepath() + CachingFileRef.TMP_SUFFIX);
    }

    @Override
    public File getLocalFile() {
        final String localFilepath = getLocalFilepath();
        // Returns null instead of a File when the path is null.
        return localFilepath != null ? new File(localFilepath) : null;
    }

    @Override
    public String getLocalFilepath() {
        return FileUtil.concat(cacheRoot, getEscapedCachingQualifiers());
    }

    public String[] getEscapedCachingQualifiers() {
        String[] cachingQualifiers = getCachingQualifiers();
        // Overwrites each element of the array from getCachingQualifiers with its encoded form and
        // turns every percent sign into an underscore, so the path pieces contain no '%'.
        for (int i = 0; i < cachingQualifiers.length; i++)
            cachingQualifiers[i] = UriUtil.encode(cachingQualifiers[i]).replace("%", "_");
        return cachingQualifiers;
    }

    /**
     * The qualifiers that determine the cache location
     */
    public abstract String[] getCachingQualifiers();
}
