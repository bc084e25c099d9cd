/*
 * Represents one LabArchives entry attachment as a locally cached file reference, built either
 * from an EntryInfo or from a labarch URI, and it keeps the host and the entry id. Remote reads
 * and writes go through the TSLabArchivesWrapper returned by getInstance, which is given an auth
 * request tied to this host. createURI puts the attachment name in the path and the entry id in
 * the fragment, and forURI reads them back from the same places. getRemoteSizeEstimate reports -1
 * until a remote read has fetched the entry info.
 */
package com.zaldaza.lib.labarchives;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.auth.AuthCallback;
import com.zaldaza.lib.auth.AuthRequest;
import com.zaldaza.lib.file.CachingFileRef;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.uri.UnsupportedSchemeException;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.labarchives.api.EntryInfo;
import com.zaldaza.lib.labarchives.ui.EntryChooserDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;

public class LabArchivesFile extends CachingFileRef {

    private static final long serialVersionUID = 1L;
    private final String host;
    private final String eid;
    /**
     * Stays -1 until getRemoteStream has fetched the entry info, and is then the attachment size
     * reported by that info.
     */
    private int remoteSize = -1;

    public static LabArchivesFile forEntry(EntryInfo ei, File localCache) {
        return new LabArchivesFile(ei.getHost(), ei.getEntryId(), ei.getAttachmentName(), localCache);
    }

    public static LabArchivesFile forURI(URI ref, File localCache) throws UnsupportedSchemeException {
        if (UriUtil.isLabArchives(ref)) {
            // The host keeps any port, the URI fragment becomes the entry id, and the name is
            // taken from the URI.
            return new LabArchivesFile(UriUtil.hostPortString(ref), ref.getFragment(), UriUtil.nameFromUri(ref), localCache);
        } else {
            throw new UnsupportedSchemeException(ref.getScheme(), "LabArchivesFile cannot accept URI of this scheme");
        }
    }

    private LabArchivesFile(String host, String eid, String name, File localCache) {
        super(name, localCache);

        this.host = host;
        this.eid = eid;
    }

    public String getHost() {
        return host;
    }

    public String getEntityID() {
        return eid;
    }

    @Override
    public FJFileRef getSibling(String siblingName) {
        // There is no sibling lookup, so this always returns null.
        return null;
    }

    @Override
    public boolean isReadable() {
        return true;
    }

    @Override
    public boolean isWritable() {
        return true;
    }

    @Override
    public URI createURI() {
        try {
            return new URI("labarch", host, "/" + getName(), null, eid);
        } catch (URISyntaxException e) {
            Debug.p("Error creating LabArchives URI " + host + " : " + getName() + " : " + eid, e);
            return null;
        }
    }

    public static FJFileRefFactory makeFactory() {
        return new FJFileRefFactory() {

            @Override
            public FJFileRef makeFileRef(URI uri, File localCache, FJFileRef parent) throws Exception {
                return LabArchivesFile.forURI(uri, localCache);
            }
        };
    }

    @Override
    public InputStream getRemoteStream(AuthCallback callback) throws IOException {
        TSLabArchivesWrapper srv = TSLabArchivesWrapper.getInstance(callback, makeAuthRequest());
        try {
            EntryInfo ei = srv.getEntryInfo(eid);
            // The size is recorded before the stream is returned, so the estimate is already set
            // while the caller reads.
            remoteSize = ei.getAttachmentSize();
            return srv.readEntry(ei);
        } catch (ParseException e) {
            // Wrapping the ParseException means callers only ever handle IOException.
            throw new IOException(e);
        }
    }

    @Override
    public void writeToRemote(InputStream stream, AuthCallback callback) throws IOException {
        TSLabArchivesWrapper srv = TSLabArchivesWrapper.getInstance(callback, makeAuthRequest());
        try {
            srv.write(eid, getName(), stream);
        } catch (ParseException e) {
            throw new IOException(e);
        }
    }

    @Override
    public int getRemoteSizeEstimate() {
        return remoteSize;
    }

    @Override
    public String[] getCachingQualifiers() {
        // The entry id is joined to the name, so eid "42" and name "a.txt" give "42-a.txt";
        // same-named attachments in different entries therefore get separate cache qualifiers.
        return new String[]{"labarch", host, eid + "-"
                    + getName()};
    }

    protected AuthRequest makeAuthRequest() {
        AuthRequest request = new AuthRequest();
        request.host = host;
        // The host is marked as fixed, and requesterKey "labarch" tags the request alongside the
        // title shared with EntryChooserDialog.
        request.fixedHost = true;
        request.title = EntryChooserDialog.AUTH_TITLE;
        request.requesterKey = "labarch";
        return request;
    }
}
