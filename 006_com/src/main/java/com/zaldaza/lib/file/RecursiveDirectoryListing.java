/*
 * Lazily walks a folder tree, returning every entry below the root (files and folders) that the
 * filter accepts. It follows ".link" files to their targets. mDirectoryList acts as a queue whose
 * head is the folder currently being read, and mCurrentFileList with mCurrentFileIndex is the
 * cursor inside it. Subfolders join the tail, so folders are visited breadth-first. hasNext
 * prefetches by calling next with throwing turned off, and next hands back that prefetched element
 * first.
 */
package com.zaldaza.lib.file;

import com.zaldaza.lib.dialogs.SDialogs;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import javax.swing.filechooser.FileFilter;

public class RecursiveDirectoryListing {

    /**
     * The iterator is an inner class, so it needs an outer instance.
     */
    public static Iterator<File> listFiles(File rootFolder, FileFilter filter) {
        return new RecursiveDirectoryListing().new RecursiveDirectoryListingIterator(rootFolder, filter);
    }

    class RecursiveDirectoryListingIterator implements Iterator<File> {

        /**
         * True for a caller's next(); hasNext clears it so that the end of the walk yields null
         * instead of NoSuchElementException.
         */
        private boolean mThrowIfNotFound = true;
        private int mCurrentFileIndex = 0;
        /**
         * One-element lookahead filled by hasNext.
         */
        private File mCurrentElement = null;
        private String[] mCurrentFileList = null;
        private FileFilter mFileFilter = null;
        private List<File> mDirectoryList = null;

        /**
         * The root's names are read at once, but the root itself is never returned. If
         * directory.list() is null, the length is treated as 0 and the walk ends.
         */
        public RecursiveDirectoryListingIterator(File directory, FileFilter filter) {
            mFileFilter = filter;
            mThrowIfNotFound = true;

            mDirectoryList = new ArrayList<File>();
            mDirectoryList.add(directory);
            mCurrentFileList = directory.list();
        }

        public final boolean hasNext() {
            if (mCurrentElement == null) {
                mThrowIfNotFound = false;
                mCurrentElement = next();
                mThrowIfNotFound = true;
            }

            return mCurrentElement != null;
        }

        public final File next() {
            if (mCurrentElement != null) {
                File file = mCurrentElement;
                mCurrentElement = null;
                return file;
            }
            File retFile = null;
            do {
                File currentDirectory = mDirectoryList.get(0);

                // A folder that can't be listed counts as empty.
                int length = (mCurrentFileList == null ? 0 : mCurrentFileList.length);

                for (; mCurrentFileIndex < length; ) {
                    String file = mCurrentFileList[mCurrentFileIndex++];
                    File tempFile = new File(currentDirectory, file);
                    // A network link shows a notice through SDialogs and is skipped. A link that
                    // fails to read is skipped without notice.
                    if (tempFile.getPath().endsWith(".link")) {
                        try {
                            final LinkedFile linkedFile = new LinkedFile(tempFile);
                            if (linkedFile.isNetwork()) {
                                final String message = "Shortcut to network file not supported: " + tempFile.getPath();
                                SDialogs.notify(message);
                                continue;
                            } else {
                                tempFile = linkedFile.getTargetFile();
                            }
                        } catch (final Exception e) {
                            continue;
                        }
                    }

                    // Folders are queued before the filter runs, so a folder the filter rejects is
                    // still searched.
                    if (tempFile.isDirectory()) {
                        mDirectoryList.add(tempFile);
                    }

                    if (mFileFilter == null || mFileFilter.accept(tempFile)) {
                        retFile = tempFile;
                        break;
                    }
                }

                // The head folder is exhausted without a match: it is dequeued, and the cursor is
                // reset onto the next folder.
                if (retFile == null) {
                    mDirectoryList.remove(0);
                    if (!mDirectoryList.isEmpty()) { // finished current subdir, get next
                        File dir = mDirectoryList.get(0);
                        mCurrentFileIndex = 0;
                        mCurrentFileList = dir.list();
                    } else {
                        break; // all done.
                    }
                }
            } while (retFile == null);

            if (retFile == null && mThrowIfNotFound) {
                throw new NoSuchElementException();
            }
            return retFile;
        }

        public final void remove() {
            throw new NoSuchMethodError(); // not supported.
        }
    }
}
