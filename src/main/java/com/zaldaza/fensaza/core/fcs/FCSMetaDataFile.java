package com.zaldaza.fensaza.core.fcs;

import com.zaldaza.lib.file.IMetaDataFile;

import java.io.File;
import java.io.IOException;

/**
 * Read and write implementation for FCS metadata files.
 */
public final class FCSMetaDataFile implements IMetaDataFile {
	private File mFile = null;
	private boolean mIsDirty = true;

	/**
	 * The dirty flag starts true but is cleared before the first read.
	 */
	public FCSMetaDataFile(File file) throws IOException {
		mFile = file;
		setDirty(false);
		read(mFile);
	}
	// ===================================================================================
	// IMetaDataFile methods
	// ===================================================================================
	public final void read(File file) throws IOException {
		String str = file.getPath();
		// Only an all-lowercase or all-uppercase "file:" prefix is recognised; a mixed-case one
		// gets a second prefix.
		if (!(str.startsWith("file:") || str.startsWith("FILE:")))
			file = new File("file:" + str);
	}

	public final void write(File file) throws IOException {
	}
	/**
	 * @return the mFile
	 */
	public final File getFile() {
		return mFile;
	}
	/**
	 * @param file the mFile to set
	 */
	public final void setFile(File file) {
		mFile = file;
	}
	/**
	 * @return the mIsDirty
	 */
	public final boolean isDirty() {
		return mIsDirty;
	}
	/**
	 * @param isDirty the mIsDirty to set
	 */
	public final void setDirty(boolean isDirty) {
		mIsDirty = isDirty;
	}

}
