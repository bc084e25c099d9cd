/*
 * Basic server session: reports its URL, element and version, opens a workspace from options,
 * saves, and ends the session.
 */
package com.zaldaza.lib.application.engine;

import com.zaldaza.lib.xml.SElement;

public interface FensaZaServerInterface {

	public abstract String getServerUrl();

	public abstract SElement getElement();

	boolean openWorkspace(SElement addOps);

	public abstract void save(SElement opts);

	public abstract void endSession();

	public abstract String getVersion();

}
