/*
 * Lazily walks a directory tree breadth first, returning each entry the filter accepts. A queue of
 * directories holds the one being listed at its head, and each subdirectory found is appended to
 * be listed later. Entries ending in ".lnk" are replaced by their local target, so a shortcut to a
 * directory is walked too; network, unreadable and targetless shortcuts are skipped. hasNext()
 * fetches ahead through next() and keeps the result in mCurrentElement until next() hands it out.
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
	 * The iterator is an inner class, so an outer instance is created only to construct it.
	 */
	public static Iterator<File> listFiles(File directory, FileFilter in_fileFilter) {
		return (new RecursiveDirectoryListing()).new RecursiveDirectoryListingIterator(directory, in_fileFilter);
	}

	class RecursiveDirectoryListingIterator implements Iterator<File>
	{
		private boolean mThrowIfNotFound = true;
		private int mCurrentFileIndex = 0;
		private File mCurrentElement = null;
		private String[] mCurrentFileList = null;
		private FileFilter mFileFilter = null;
		private List<File> mDirectoryList = null;

		public RecursiveDirectoryListingIterator(File in_directory, FileFilter in_fileFilter) {
			mFileFilter = in_fileFilter;
			mThrowIfNotFound = true;
			mDirectoryList = new ArrayList<File>();
			mDirectoryList.add(in_directory);
			// list() gives null for a path that is not a readable directory; next() treats that as
			// an empty listing.
			mCurrentFileList = in_directory.list();

		}


		@Override
		final public boolean hasNext() {
			if (mCurrentElement == null)  {
				// Look ahead without throwing when the listing is exhausted
				mThrowIfNotFound = false;
				// While mThrowIfNotFound is false, an exhausted walk makes next() return null
				// instead of throwing.
				mCurrentElement = next();
				mThrowIfNotFound = true;
			}
			return (mCurrentElement != null);
		}

		@Override
		final public File next() {
			if (mCurrentElement != null)  {
				File rv = mCurrentElement;
				mCurrentElement = null;
				return rv;
			}

			File retval = null;           // what we are going to return

			File currentDirectory = null;
			File any_file = null;

			while (mCurrentElement == null) {
				currentDirectory = mDirectoryList.get(0);

				int myListLength = (mCurrentFileList == null) ? 0 : mCurrentFileList.length;

				while (mCurrentFileIndex < myListLength) {
					any_file = new File(currentDirectory, mCurrentFileList[mCurrentFileIndex]);
					mCurrentFileIndex++;

					if (any_file.getPath().endsWith(".lnk"))
					{
						try
						{
							LinkedFile linkFile = new LinkedFile(any_file);

							if (linkFile.isNetwork())
							{
								SDialogs.notify("Shortcut to network file not supported: " + any_file.getPath());
                                // Cannot check
                                continue;
							}

							any_file = linkFile.getTargetFile();
							// A shortcut without a local target is skipped
							if (any_file == null)
								continue;
						}
						catch (Exception e)
						{
							// Unreadable shortcut is skipped
							continue;
						}
					}

					// Directories are queued whether or not the filter accepts them, so the filter
					// limits what is returned, not what is searched.
					if (any_file.isDirectory()) {
						mDirectoryList.add(any_file);
					}

					if (mFileFilter == null || mFileFilter.accept(any_file)) {
						retval = any_file;
						break;
					}
				}
				// Nothing was accepted in this listing, so the finished directory is dropped and
				// the next queued one is listed from index 0; an empty queue ends the walk.
				if (retval == null) {
					mDirectoryList.remove(0);
					if (mDirectoryList.isEmpty()) {
						break;
					}
					currentDirectory = mDirectoryList.get(0);
					mCurrentFileIndex = 0;
					mCurrentFileList = currentDirectory.list();
				} else {
					break;
				}
			}

			if ( (retval == null) && mThrowIfNotFound ) {
				throw new NoSuchElementException();
			} else {
				return retval;
			}
		}

		@Override
		final public void remove() {
			// Removal is not supported; the call always throws an Error.
			throw new NoSuchMethodError();
		}



	}

}
