package com.zaldaza.lib.file;

import java.io.File;
import java.io.IOException;

/**
 * A file of metadata that is read from and written to disk, and knows whether it has changed
 * since.
 */
public interface IMetaDataFile
{
	void read(File file) throws IOException;

	void write(File file) throws IOException;

	File getFile();

	void setFile(File file);

	boolean isDirty();

	void setDirty(boolean isDirty);
}
