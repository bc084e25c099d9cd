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
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

/**
 * A locally cached reference to a file read over HTTP. It converts from URI
 * to URL for basic HTTP access.
 */
public class HttpFile extends CachingFileRef
{
    public static final DictKey AUTH_INVALID = new DictKey("fj.net.auth.invalid.userpass");
    public static final DictKey AUTH_NETWORK_ERROR = new DictKey("fj.net.auth.networkerror");
    public static final DictKey AUTH_SUCCESS = new DictKey("fj.net.auth.success");
    public static final DictKey AUTH_VERIFYING = new DictKey("fj.net.auth.verifying");
    public static final DictKey AUTH_USER_REQ = new DictKey("fj.net.auth.userreq");
    

	protected URI uri;
	protected int remoteSize = -1;
	private boolean notFound = false;
    
    public HttpFile(URI uri, File cacheDir) throws UnsupportedSchemeException
    {
	    super(UriUtil.nameFromUri(uri), cacheDir);
	    
	    if (!UriUtil.isHttp(uri))
	        throw new UnsupportedSchemeException(uri.getScheme(),
	                "HttpFile cannot accept URI of this scheme");
	    
	    this.uri = uri;
	}
	
	/**
	 * Protected constructor that does not verify the URI is for an HTTP resource.
	 * Thereby lets subclasses to specialize it for custom schemes.
	 */
	protected HttpFile(String name, File cacheDir)
	{
	    super(name, cacheDir);
	}
	
	public FJFileRef getSibling(String name)
	{
	    // siblings are not supported
	    return null;
	}
	
	public boolean isReadable()
	{
	    return true;
	}

	public boolean isWritable()
	{
	    return false;
	}

	public URI createURI()
	{
	    return uri;
	}
	
	public static FJFileRefFactory makeFactory()
	{
	    return new FJFileRefFactory()
	    {
	        public FJFileRef makeFileRef(URI uri, File cacheDir, FJFileRef fileContext, SElement config) throws Exception
	        {
	            return new HttpFile(uri, cacheDir);
	        }
	    };
	}

    /**
     * Converts the URI to the URL to download from.
     */
    protected URL makeURLForDownload() throws IOException
    {
        return uri.toURL();
    }

    /**
     * Asks the user for credentials, storing each attempt with HttpAuthenticator and reconnecting;
     * the new connection goes into the envelope so the caller reads from it instead of the
     * rejected one.
     */
    protected void handleUnauthorizedDownload(final Envelope<HttpURLConnection> connectionEnv, final AuthCallback authCallback)
    {
        authCallback.query(makeAuthRequest(), new AuthCallback.AuthVerificationCallback()
        {
            public AuthCallback.AuthResult verify(String userText, String passwordText, String pathSpec)
            {
                // An empty password is refused before any network attempt.
                if (StringUtil.isEmpty(passwordText))
                {
                    return new AuthCallback.AuthResult(false, AUTH_USER_REQ.lookup());
                }
                authCallback.statusUpdate(AUTH_VERIFYING.lookup());
                HttpAuthenticator.getInstance().set(userText, passwordText, pathSpec);
                try
                {
                    connectionEnv.set(UrlUtil.getConnection(uri.toURL()));
                    // Another 401 fails the attempt so the user can enter different credentials.
                    if (connectionEnv.get().getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED)
                    {
                        /*
                         * Go back to square one and let the user pick a
                         * different username and/or password.
                         */
                        return new AuthCallback.AuthResult(false, AUTH_INVALID);
                    }
                    /*
                     * We have managed to get a new connection authorized by
                     * whatever user name and password the user gave us. Now we
                     * can go back to the thread that wants this stream and
                     * allow it to try to read the stream.
                     */
                    return new AuthCallback.AuthResult(true, AUTH_SUCCESS);
                } catch (IOException e)
                {
                    Debug.p("Connection error: " + e.toString());
                    return new AuthCallback.AuthResult(false, AUTH_NETWORK_ERROR);
                }
            }
        });
    }
	
    /**
     * After authorization the stream is read from whatever connection the envelope then holds; if
     * the prompt never succeeds, that is still the rejected connection.
     */
    public InputStream getRemoteStream(final AuthCallback authCallback) throws IOException
    {
        URL url = makeURLForDownload();
        
        Envelope<HttpURLConnection> connectionEnv = new Envelope(
                UrlUtil.getConnection(url));

        if (connectionEnv.get().getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED)
        {
            handleUnauthorizedDownload(connectionEnv, authCallback);
        }
        
        // Kept as the size estimate; -1 means the length is unknown.
        remoteSize = connectionEnv.get().getContentLength();
        return connectionEnv.get().getInputStream();
    }
    
    public void writeToRemote(InputStream in, AuthCallback authCallback) throws IOException
    {
        // writing over http is not supported
    }

	public int getRemoteSizeEstimate() {
		return remoteSize;
	}
	
	/**
	 * Scheme, host with port, and path together identify the cache entry, so the same path on
	 * another server or port is cached apart.
	 */
	public String[] getCachingQualifiers()
	{
		return new String[] {
			uri.getScheme(),
			UriUtil.hostPortString(uri),
			uri.getPath()
		};
	}
	
	protected AuthRequest makeAuthRequest() {
        AuthRequest request = new AuthRequest();
        request.host = UriUtil.hostPortString(uri);
        // The host is fixed so credentials are asked for this server only, keyed by the URI's
        // scheme.
        request.fixedHost = true;
        request.requesterKey = uri.getScheme();
        return request;
    }

    public boolean isHttp()
    {
        return true;
    }

}
