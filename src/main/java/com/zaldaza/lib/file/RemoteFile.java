package com.zaldaza.lib.file;

import java.io.File;
import java.net.URI;

/**
 * A reference to a file on a remote system. Some file systems may require local copies of the file be _materialized_ to
 * facilitate access, which is also handled through this class.
 */
public abstract class RemoteFile extends File {
  private static final long serialVersionUID = 1L;

  /**
   * Creates a new <code>File</code> instance by converting the given pathname string into an abstract pathname.
   */
  public RemoteFile(String pathname) {
    super(pathname);
  }

  /**
   * Creates a new <code>File</code> instance from a <code>URI</code>.
   */
  public RemoteFile(URI uri) {
    super(uri);
  }

  /**
   * Returns the complete URI of this file.
   */
  abstract public URI getURI();

  /**
   * Returns the name of this file
   */
  @Override
  abstract public String getName();

  abstract public File getLocalFile() throws Exception;

  abstract public String getLocalPath() throws Exception;

  abstract public File cache(boolean force) throws Exception;

  abstract public File cache(boolean force, TransferListener listener) throws Exception;

  abstract public void updateRemoteContents() throws Exception;

  abstract public void updateRemoteContents(File source) throws Exception;
}
