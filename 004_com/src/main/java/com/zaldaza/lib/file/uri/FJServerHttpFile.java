/*
 * Represents an HTTP file that works in one of two modes, chosen by fIsFromFensaZaServer: a plain
 * URL, where the overridden methods hand off to HttpFile, or a file held on a server and reached
 * through a browser interface. In server mode the download URL carries a hwAddress query
 * parameter, and the connection comes from the browser. An unauthorized download only shows a
 * notice, and after caching the local copy's SHA2 hash is checked against the one the server
 * reports for the same file. setServer switches a plain-URL instance into server mode, and
 * fBrowser must be set before any server-mode download or postCaching runs.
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

public class FJServerHttpFile extends HttpFile
{
    /**
     * Every overridden method branches on this flag; each constructor assigns it, and setServer
     * sets it to true.
     */
    private boolean fIsFromFensaZaServer = true;
    /**
     * Hardware address sent with server downloads; when it is null or empty, "Unknown" is sent
     * instead.
     */
    private String fHWA;
    /**
     * Supplies the server URL, the remote file listing and the connections, so it is read only in
     * server mode; the URI constructor leaves it null until setServer is called.
     */
    private FensaZaServerFileBrowserInterface fBrowser;
    
    /**
     * The factory ignores fileContext and config and always builds a plain-URL instance from the
     * URI and cache directory.
     */
    public static FJFileRefFactory makeFactory()
    {
        return new FJFileRefFactory()
        {
            @Override
            public FJFileRef makeFileRef(URI uri, File cacheDir, FJFileRef fileContext, SElement config) throws Exception
            {
                return new FJServerHttpFile(uri, cacheDir);
            }
        };
    }
    
    public FJServerHttpFile(URI uri, File cacheDir) throws UnsupportedSchemeException
    {
        super(UriUtil.decode(UriUtil.nameFromUri(uri)), cacheDir);
        
        // The scheme is checked only after the superclass has been built from the decoded last
        // path segment, so a non-HTTP URI still fails here with UnsupportedSchemeException.
        if (!UriUtil.isHttp(uri))
            throw new UnsupportedSchemeException(uri.getScheme(), "HttpFile cannot accept URI of this scheme");
        
        this.uri = uri;
        fIsFromFensaZaServer = false;
    }
    
    /**
     * create an HttpFile to point and cache a file to and from a fensaza server
     * 
     * @param httpFileForServer
     * @param localDir
     * @param _browser
     * @throws UnsupportedSchemeException
     */
    public FJServerHttpFile(HttpFile httpFileForServer, File localDir, FJServerBrowserInterface _browser) throws UnsupportedSchemeException
    {
        // Takes the URI of an existing HttpFile without the scheme check that the other
        // constructor performs.
        super(UriUtil.decode(UriUtil.nameFromUri(httpFileForServer.uri)), localDir);
        this.uri = httpFileForServer.uri;
        fIsFromFensaZaServer = true;
        fBrowser = _browser;
    }
    
    @Override
    public String[] getEscapedCachingQualifiers()
    {
        if (fIsFromFensaZaServer)
        {
            return super.getEscapedCachingQualifiers();
        }
        else
        {
            // Keeps only the text after the last "/" and then after the last "=", for example
            // "/files/get=report.fcs" becomes "get=report.fcs" and then "report.fcs", which is
            // then encoded. A separator at index 0 is not stripped, because the checks need i > 0.
            String path = uri.getPath();
            int i = path.lastIndexOf("/");
            if (i > 0)
            {
                path = path.substring(i + 1);
            }
            i = path.lastIndexOf("=");
            if (i > 0)
            {
                path = path.substring(i + 1);
            }
            String s = UriUtil.encode(path);
            return new String[]{s};
        }
    }
    
    @Override
    public void prepareForCaching(String hardwareAddress)
    {
        // Only stores the address; makeURLForDownload reads it when the download URL is built.
        fHWA = hardwareAddress;
    }
    
    /**
     * Appends the hardware address as a query parameter.
     */
    @Override
    protected URL makeURLForDownload() throws IOException
    {
        if (!fIsFromFensaZaServer)
        {
            return super.makeURLForDownload();
        }
        else
        {
            String hwa = "Unknown";
            if (fHWA != null && !fHWA.isEmpty())
            {
                hwa = fHWA;
            }
            try
            {
                // The address is appended without encoding; if the result is not a valid URI, the
                // catch returns the bare URI's URL, without the parameter.
                return new URI(uri.toString() + "?" + "hwAddress" + "=" + hwa).toURL();
            }
            catch (URISyntaxException ex)
            {
                // should not be reached
                return uri.toURL();
            }
        }
    }
    
    @Override
    protected void handleUnauthorizedDownload(Envelope<HttpURLConnection> connectionEnv, AuthCallback authCallback)
    {
        if (!fIsFromFensaZaServer)
        {
            super.handleUnauthorizedDownload(connectionEnv, authCallback);
        }
        else
        {
            // In server mode there is no retry with credentials and no exception: the user sees a
            // notice naming the host, and the method returns.
            SDialogs.notify(new DictKey("server.download.fail").lookup() + " " + uri.getHost());
        }
    }
    
    
    /**
     * Shortens the URI to a path relative to the server's data root, with slashes flattened, to
     * serve as the key for getRemoteFiles. Each prefix is removed only when it matches, so a URI
     * on another host keeps its full text before the slashes are replaced.
     */
    private String getShortServerFileRef()
    {
        String serverUrl = fBrowser.getServerUrl(); // http://<Host>:<Port>/Engine
        if (serverUrl.endsWith("/Engine"))
        {
            serverUrl = serverUrl.substring(0, serverUrl.length() - ("/Engine").length());
        }
        String serverFile = uri.toString();
        if (serverFile.startsWith(serverUrl))
        {
            serverFile = serverFile.substring(serverUrl.length());  // /Data/Export/myFile.fcs
        }
        if (serverFile.startsWith("/Data"))
        {
            serverFile = serverFile.substring("/Data".length());  // /Export/myFile.fcs
        }
        if (serverFile.startsWith("/"))
        {
            serverFile = serverFile.substring(1);  // Export/myFile.fcs
        }
        return UriUtil.decode(serverFile).replaceAll(Matcher.quoteReplacement("/"), "_~_"); //Export_~_myFile.fcs
    }
    
    /**
     * Returns the fixed name that selects which hash postCaching compares; a null or empty result
     * would skip verification.
     */
    private String getErrorDetectionAlgorithm()
    {
        return "SHA2";
    }
    
    @Override
    public void postCaching() throws IOException
    {
        if (!fIsFromFensaZaServer)
        {
            return;
        }
        String errorDetectionAlgorithm = getErrorDetectionAlgorithm(); 
        if (errorDetectionAlgorithm == null || errorDetectionAlgorithm.isEmpty())
        {
            return;
        }
        else
        {
            // Asks the server for the listing entry of this one file, together with the hash named
            // by the algorithm.
            String ref = getShortServerFileRef();
            SElement xml = fBrowser.getRemoteFiles(ref, errorDetectionAlgorithm);
            if (xml == null)
            {
                return;
            }
            SElement files = xml.getChild("ServerFiles");
            if (files == null)
            {
                return;
            }
            SElement f = files.getChild("File");
            File local = getLocalFile();
            // A missing local file ends the check quietly; this test comes before the
            // missing-entry test, so a missing local file never leads to an exception.
            if (!local.exists())
            {
                return;
            }
            if (f == null)
            {
                // The server answered with ServerFiles but without a File entry, which is treated
                // as a failed write.
                throw new IOException(ERROR_WRITING.format(getName(), errorDetectionAlgorithm));
            }
            if ("SHA2".equals(errorDetectionAlgorithm))
            {
                String sha2Local = HashUtil.calculateSHA2(local.getAbsolutePath());
                String sha2Remote = f.getString("serverSHA2");
                // This is an exact string comparison, so a missing serverSHA2 attribute or a
                // different hex case counts as a mismatch.
                if (!sha2Local.equals(sha2Remote))
                {
                    String message = ERROR_WRITING.format(getName(), "SHA2");
                    throw new IOException(message);
                }
            }
            else if ("MD5".equals(errorDetectionAlgorithm))
            {
                String md5Local = HashUtil.calculateMD5(local.getAbsolutePath());
                String md5Remote = f.getString("serverMD5");
                if (!md5Local.equals(md5Remote))
                {
                    String message = ERROR_WRITING.format(getName(), "MD5");
                    throw new IOException(message);
                }
            }
            else if ("CRC".equals(errorDetectionAlgorithm))
            {
                long crcLocal = HashUtil.calculateCRC(local.getAbsolutePath());
                // A missing serverCRC attribute reads as -1, which fails the comparison unless the
                // local CRC is also -1.
                long crcRemote = f.getLong("serverCRC", -1);
                if (!(crcLocal == crcRemote))
                {
                    String message = ERROR_WRITING.format(getName(), "CRC");
                    throw new IOException(message);
                }
            }
        }
    }
    
    @Override
    public InputStream getRemoteStream(AuthCallback authCallback) throws IOException
    {
        if (!fIsFromFensaZaServer)
        {
            return super.getRemoteStream(authCallback);
        }
        // The URL carries the hwAddress parameter, and the connection is opened through the
        // browser rather than by the superclass.
        URL url = makeURLForDownload();
        
        URLConnection connection = fBrowser.getConnection(url.toString());
        
        // URLConnection returns -1 here when the server sends no content length.
        remoteSize = connection.getContentLength();
        
        return connection.getInputStream();
    }

    /**
     * reference to an http file downloadable from an FensaZa server
     * @param _browser
     * @param _hardwareAddress
     */
    public void setServer(FensaZaServerFileBrowserInterface _browser, String _hardwareAddress)
    {
        // Also turns a plain-URL instance into a server one; from then on its caching qualifiers
        // come from the superclass rather than from the last path segment.
        fIsFromFensaZaServer = true;
        fBrowser = _browser;
        fHWA = _hardwareAddress;
    }
    
}
