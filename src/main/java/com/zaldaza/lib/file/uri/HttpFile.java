/*
 * Represents a read-only file reached over HTTP and downloaded into a local cache file.
 * getRemoteStream builds the URL through the overridable makeURLForDownload and opens a
 * connection. On a 401 response it passes the connection, wrapped in an Envelope, to
 * handleUnauthorizedDownload, so credential checking can swap in an authenticated connection
 * before the stream is read. The content length of whichever connection ends up in the Envelope
 * becomes the size estimate, and cache qualifiers and auth requests are derived from the URI.
 */
package com.zaldaza.lib.file.uri;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.auth.AuthCallback;
import com.zaldaza.lib.auth.AuthRequest;
import com.zaldaza.lib.auth.HttpAuthenticator;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.CachingFileRef;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.misc.Envelope;
import com.zaldaza.lib.net.UrlUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class HttpFile extends CachingFileRef {
    /**
     * Message keys looked up to report progress and outcomes while credentials are checked.
     */
    public static final DictKey AUTH_INVALID = new DictKey("fj.net.auth.invalid.userpass");
    public static final DictKey AUTH_NETWORK_ERROR = new DictKey("fj.net.auth.networkerror");
    public static final DictKey AUTH_SUCCESS = new DictKey("fj.net.auth.success");
    public static final DictKey AUTH_VERIFYING = new DictKey("fj.net.auth.verifying");
    public static final DictKey AUTH_USER_REQ = new DictKey("fj.net.auth.userreq");
    /**
     * Set by the public constructor; subclasses using the protected constructor must assign it
     * themselves.
     */
    protected URI uri;
    /**
     * Holds -1 until getRemoteStream runs, then the reported content length, which is also -1 when
     * unknown.
     */
    protected int remoteSize = -1;
    private boolean notFound = false;

    public HttpFile(URI unescapedURI, File localCacheFile) throws UnsupportedSchemeException {
        super(UriUtil.nameFromUri(unescapedURI), localCacheFile);
        if (!UriUtil.isHttp(unescapedURI)) {
            throw new UnsupportedSchemeException(unescapedURI.getScheme(), "HttpFile cannot accept URI of this scheme");
        }
        uri = unescapedURI;
    }

    /**
     * Skips the scheme check and leaves uri unset so a subclass can supply both itself.
     */
    protected HttpFile(String name, File lfile) {
        super(name, lfile);
    }

    @Override
    public FJFileRef getSibling(String name) {
        return null;
    }

    @Override
    public boolean isReadable() {
        return true;
    }

    @Override
    public boolean isWritable() {
        return false;
    }

    @Override
    public URI createURI() {
        return uri;
    }

    public static FJFileRefFactory makeFactory() {
        return new FJFileRefFactory() {
            public FJFileRef makeFileRef(URI unescaped, File localCache, FJFileRef rootRef) throws Exception {
                return new HttpFile(unescaped, localCache);
            }
        };
    }

    /**
     * Overridable hook; the base version uses the URI unchanged.
     */
    protected URL makeURLForDownload() throws IOException {
        return uri.toURL();
    }

    /**
     * The verifier rejects an empty username without any network call. Otherwise it registers the
     * credentials with the shared HttpAuthenticator and opens a fresh connection. A 401 means
     * invalid credentials, an IOException means a network error, and any other response code
     * counts as success.
     */
    protected void handleUnauthorizedDownload(final Envelope<HttpURLConnection> connection, final AuthCallback callback) {
        callback.query(makeAuthRequest(), new AuthCallback.AuthVerificationCallback() {
            public AuthCallback.AuthResult verify(String host, String username, String password) {
                if (StringUtil.isEmpty(username)) {
                    return new AuthCallback.AuthResult(false, AUTH_USER_REQ.lookup());
                }
                callback.statusUpdate(AUTH_VERIFYING.lookup());
                HttpAuthenticator auth = HttpAuthenticator.getInstance();
                auth.set(host, username, password);
                try {
                    // Replacing the Envelope contents lets getRemoteStream read from the
                    // connection made with the new credentials instead of the rejected one.
                    connection.set(UrlUtil.getConnection(HttpFile.this.uri.toURL()));
                    int response = connection.get().getResponseCode();
                    if (response == 401)
                        return new AuthCallback.AuthResult(false, AUTH_INVALID);
                } catch (IOException e) {
                    Debug.p("Connection error: " + e.toString());
                    return new AuthCallback.AuthResult(false, AUTH_NETWORK_ERROR);
                }
                return new AuthCallback.AuthResult(true, AUTH_SUCCESS);
            }
        });
    }

    /**
     * After any auth handling, it reads the size and stream from the connection currently in the
     * Envelope, which the verifier may have replaced.
     */
    public InputStream getRemoteStream(AuthCallback callback) throws IOException {
        URL url = makeURLForDownload();
        Envelope<HttpURLConnection> connection = new Envelope<HttpURLConnection>(UrlUtil.getConnection(url));
        if (connection.get().getResponseCode() == 401) {
            handleUnauthorizedDownload(connection, callback);
        }
        remoteSize = connection.get().getContentLength();
        return connection.get().getInputStream();
    }

    public void writeToRemote(InputStream in, AuthCallback callback) throws IOException {
        // writing over HTTP is not supported
    }

    public int getRemoteSizeEstimate() {
        return remoteSize;
    }

    /**
     * The query string is not included, so URIs that differ only in their query share the same
     * qualifiers.
     */
    public String[] getCachingQualifiers() {
        return new String[]{
                uri.getScheme(),
                UriUtil.hostPortString(uri),
                uri.getPath(),
        };
    }

    /**
     * The host is fixed to the URI's host and port, and the scheme serves as the requester key.
     */
    protected AuthRequest makeAuthRequest() {
        AuthRequest request = new AuthRequest();
        request.host = UriUtil.hostPortString(uri);
        request.fixedHost = true;
        request.requesterKey = uri.getScheme();
        return request;
    }

    public boolean isHttp() {
        return true;
    }
}
