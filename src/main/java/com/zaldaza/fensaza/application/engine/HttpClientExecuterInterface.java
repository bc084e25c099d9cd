/*
 * Extends the server client contract with a ping that reports failure by IOException, uploading a
 * workspace report file to a given URL, and downloading a remote file under a new local name.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.lib.application.engine.FensaZaServerClientInterface;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.io.IOException;

public interface HttpClientExecuterInterface extends FensaZaServerClientInterface {

    public void ping() throws IOException;

    public SElement uploadWorkspaceReportToFensaZaServer(File workspaceReportFileName, String uploadURL);
    
    public FJFileRef downloadWorkspaceFile(String fileUrl, String newLocalFileName);

    @Override
    public SElement getElement();
}
