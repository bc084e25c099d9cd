/*
 * Extends the basic server session with queries for version, API version and service level, remote
 * folder and file listings, server-side batch runs and applying to a study, and plugin listing and
 * download.
 */
package com.zaldaza.lib.application.engine;

import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.List;

public interface FensaZaServerClientInterface extends FensaZaServerInterface {

	public abstract String getVersion();

	public abstract String getServerAPIVersion();

	public abstract int getServiceLevel();

	public abstract SElement getRemoteFolders(final String serverURL);

	public abstract SElement getRemoteFiles(final String serverURL, final String fileTypes);

	public abstract void batchOnServer(SElement opts, String workspaceName, String task);

	public abstract void applyToStudy(SElement opts, String studyId, String categoryName);

	public abstract boolean fromProtocolOrTemplate();

	public abstract List<String> getPluginNames();

	public abstract File downloadPlugin(final String pluginName);

}
