/*
 * Extends the HTTP file reference with a server mode, chosen by fIsFromFensaZaServer, in which
 * downloads go through a server browser object instead of a plain connection. In that mode the
 * download URL gets fHWA as an hwAddress query parameter, and the stream comes from the browser's
 * getConnection. An unauthorized download only shows a notification, and postCaching asks the
 * browser for the server's hash of the file and compares it with a hash of the cached copy. In
 * plain mode most overrides defer to HttpFile, but the caching qualifiers shrink to one encoded
 * name.
 */
package com.zaldaza.lib.file.uri;

import com.zaldaza.lib.application.engine.FensaZaServerFileBrowserInterface;
import com.zaldaza.lib.auth.AuthCallback;
import com.zaldaza.lib.crypto.HashUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.fjserver.model.FJServerBrowserInterface;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.misc.Envelope;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;

/**
 * Adds authentication for retrieving files from FensaZaServer
 */
public class FJServerHttpFile extends HttpFile {
    /**
     * Chooses server or plain behaviour in every overridden method. The URI constructor clears it,
     * while the HttpFile-copying constructor and setServer set it.
     */
    private boolean fIsFromFensaZaServer = true;
    /**
     * Sent with server downloads as the hwAddress parameter. It is set by prepareForCaching or
     * setServer, and a null or empty value is sent as Unknown.
     */
    private String fHWA;
    /**
     * Supplies the connection, server URL and remote file listing in server mode. It must be
     * non-null whenever server mode is on, because those paths dereference it.
     */
    private FensaZaServerFileBrowserInterface fBrowser;

    /**
     * Builds instances through the URI constructor, so every file it makes starts in plain mode.
     */
    public static FJFileRefFactory makeFactory() {
        return new FJFileRefFactory() {
            public FJFileRef makeFileRef(URI unescaped, File localCache, FJFileRef rootRef) throws Exception {
                return new FJServerHttpFile(unescaped, localCache);
            }
        };
    }

    public FJServerHttpFile(URI unescapedURI, File localCacheFile) throws UnsupportedSchemeException {
        // The name is computed before the scheme check because the super call must come first; a
        // non-HTTP URI is rejected only afterwards.
        super(UriUtil.decode(UriUtil.nameFromUri(unescapedURI)), localCacheFile);
        if (!UriUtil.isHttp(unescapedURI)) {
            throw new UnsupportedSchemeException(unescapedURI.getScheme(), "HttpFile cannot accept URI of this scheme");
        }
        uri = unescapedURI;
        fIsFromFensaZaServer = false;
    }

    public FJServerHttpFile(HttpFile fref, File localCache, FJServerBrowserInterface fServer) throws UnsupportedSchemeException {
        super(UriUtil.decode(UriUtil.nameFromUri(fref.uri)), localCache);
        uri = fref.uri;
        fIsFromFensaZaServer = true;
        fBrowser = fServer;
    }

    /**
     * In plain mode it keeps only the text after the last '/' and then after the last '='. For
     * example, path "/get/file=data.fcs" becomes "file=data.fcs", then "data.fcs", which is then
     * encoded.
     */
    public String[] getEscapedCachingQualifiers() {
        if (fIsFromFensaZaServer)
            return super.getEscapedCachingQualifiers();

        // use the last path segment (after any '=') as a cache-friendly local filename
        String fn = uri.getPath();
        int itmp = fn.lastIndexOf("/");
        // The strict comparison leaves a separator at index 0 in place, so path "/data.fcs" is
        // encoded whole as "/data.fcs".
        if (0 < itmp) {
            fn = fn.substring(itmp + 1);
        }

        itmp = fn.lastIndexOf("=");
        if (0 < itmp) {
            fn = fn.substring(itmp + 1);
        }

        fn = UriUtil.encode(fn);
        return new String[]{fn};
    }

    @Override
    public void prepareForCaching(String hwa) {
        // Only stores the value; it is read later when makeURLForDownload runs in server mode.
        fHWA = hwa;
    }

    @Override
    protected URL makeURLForDownload() throws IOException {
        if (!fIsFromFensaZaServer) {
            return super.makeURLForDownload();
        }

        String hwa = fHWA;
        if (hwa == null || hwa.isEmpty()) {
            hwa = "Unknown";
        }
        URI uriWithHID;
        try {
            String s = uri.toString();
            s += '?' + "hwAddress" + '=' + hwa;
            uriWithHID = new URI(s);
        } catch (URISyntaxException e) {
            // If the joined string is not a valid URI, the download proceeds without the parameter
            // rather than failing.
            return uri.toURL();
        }
        return uriWithHID.toURL();
    }

    protected void handleUnauthorizedDownload(final Envelope<HttpURLConnection> connection, final AuthCallback callback) {
        if (!fIsFromFensaZaServer)
            super.handleUnauthorizedDownload(connection, callback);
        else {
            // Server mode shows no credential prompt: the user only sees the localized failure
            // message followed by the host.
            SDialogs.notify(new DictKey("server.download.fail").lookup() + " " + uri.getHost());
        }
    }

    private String getShortServerFileRef() {
        String baseUrl = fBrowser.getServerUrl();
        final String kAPISuffix = "/Engine";
        if (baseUrl.endsWith(kAPISuffix))
            baseUrl = baseUrl.substring(0, baseUrl.length() - kAPISuffix.length());
        String shortRef = uri.toString();
        if (shortRef.startsWith(baseUrl))
            shortRef = shortRef.substring(baseUrl.length());
        final String kDataEP = "/Data";
        if (shortRef.startsWith(kDataEP))
            shortRef = shortRef.substring(kDataEP.length());
        if (shortRef.startsWith("/"))
            shortRef = shortRef.substring(1); // make relative path

        shortRef = UriUtil.decode(shortRef).replaceAll(Matcher.quoteReplacement("/"), "_~_"); // for server API
        return shortRef;
    }

    private String getErrorDetectionAlgorithm() {
        return "SHA2";
    }

    /**
     * Checks the cached download against the server after caching. It returns quietly when not in
     * server mode, when the listing or its ServerFiles/File elements are absent, or when the local
     * file does not exist. It throws IOException only when both hashes are present to compare and
     * they differ.
     */
    public void postCaching() throws IOException {
        if (!fIsFromFensaZaServer)
            return;

        String errDetection = getErrorDetectionAlgorithm();
        if (errDetection == null || errDetection.isEmpty())
            return;

        String shortRef = getShortServerFileRef();
        // The algorithm name is sent with the reference so the reply carries a hash of that kind
        // in the File element.
        SElement serverFiles = fBrowser.getRemoteFiles(shortRef, errDetection);
        if (null == serverFiles)
            return;

        SElement sel = serverFiles.getChild("ServerFiles");
        if (null == sel)
            return;
        // A "ServerFiles" element without a "File" child skips the check.
        SElement serverFile = sel.getChild("File");
        if (null == serverFile)
            return;

        File downloadedFile = getLocalFile();
        if (!downloadedFile.exists())
            return;

        if ("SHA2".equals(errDetection)) {
            String serverSHA2 = serverFile.getString("serverSHA2");
            String dlSHA2 = HashUtil.calculateSHA2(downloadedFile.getAbsolutePath());
            // A missing serverSHA2 value never equals the computed hash, so it also raises the
            // error.
            if (!dlSHA2.equals(serverSHA2))
                throw new IOException(ERROR_WRITING.format(getName(), "SHA2"));
        } else if ("MD5".equals(errDetection)) {
            String serverMD5 = serverFile.getString("serverMD5");
            String dlMD5 = HashUtil.calculateMD5(downloadedFile.getAbsolutePath());
            if (!dlMD5.equals(serverMD5))
                throw new IOException(ERROR_WRITING.format(getName(), "MD5"));
        } else if ("CRC".equals(errDetection)) {
            long serverCRC32 = serverFile.getLong("serverCRC", -1L);
            long dlCRC = HashUtil.calculateCRC(downloadedFile.getAbsolutePath());
            if (dlCRC != serverCRC32)
                throw new IOException(ERROR_WRITING.format(getName(), "CRC"));
        }
    }

    @Override
    public InputStream getRemoteStream(AuthCallback callback) throws IOException {
        if (!fIsFromFensaZaServer)
            return super.getRemoteStream(callback);

        // Uses the URL carrying hwAddress, so the server sees the same parameter as in
        // makeURLForDownload.
        URL url = makeURLForDownload();
        URLConnection conn = fBrowser.getConnection(url.toString());
        // Stays -1 when the connection reports no content length.
        remoteSize = conn.getContentLength();
        return conn.getInputStream();
    }

    /**
     * Switches an existing instance into server mode; a later prepareForCaching call can still
     * replace hwAddress.
     */
    public void setServer(FensaZaServerFileBrowserInterface server, String hwAddress) {
        fIsFromFensaZaServer = true;
        fBrowser = server;
        fHWA = hwAddress;
    }
}
