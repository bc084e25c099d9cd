/*
 * Lets a file browser list remote files by type and open connections against the server's URL.
 */
package com.zaldaza.lib.application.engine;

import com.zaldaza.lib.xml.SElement;

import java.io.IOException;
import java.net.URLConnection;

public interface FensaZaServerFileBrowserInterface {

	SElement getRemoteFiles(String serverURL, String fileTypes);

	URLConnection getConnection(String urlText) throws IOException;

	String getServerUrl();


}
