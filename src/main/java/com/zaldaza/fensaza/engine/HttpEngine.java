package com.zaldaza.fensaza.engine;

import com.zaldaza.fensaza.server.ServerConfiguration;
import com.zaldaza.lib.application.VersionInfo;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 *
 * sends engine commands to a server via a URL
 */

public class HttpEngine extends AbstractEngine implements EngineInterface, HostnameVerifier {

    public static final String ENCODING = "UTF-8";  // to convert Queries to Strings
    private static final String DEFAULT_SERVER_URL = "http://localhost:8080/FJServer/Engine";
    private String fServerURI = DEFAULT_SERVER_URL; // url to an HttpEngine servlet
    private String fServerName; // not really the unique engine id since ip might not be unique when there are several engine's on the same machine
    private HttpUtil fHttpUtil = new HttpUtil();
    private HttpEngineInfo fInfo; // server settings this engine was made from, null when made from a URL
    private int fSessionTimeoutSecs = 0; // time-out the server gave the session, 0 while it gave none

    // replacement for a space character in URIs
    private static final String REPLACE_SPACE_IN_URI = "zyxABC";

    public HttpEngine(String serverURI) {
        fServerURI = serverURI;
        fServerName = UriUtil.extractServerName(serverURI);
        fSession = FJSession.createSession();
		// The default is static, so the most recently constructed HttpEngine checks hostnames for
		// every HttpsURLConnection created afterwards.
		HttpsURLConnection.setDefaultHostnameVerifier(this);
	}

    public HttpEngine(HttpEngineInfo info) {
        this(info.getEngineURL());
        fInfo = info;
    }

    /**
     * @return the URL the engine requests go to
     */
    public String getEngineURL() {
        return fServerURI;
    }

    public boolean isPinged() {
        return fHttpUtil.isPinged();
    }

    /**
     * True when the server keeps this engine's session on a time-out (its Session answer carried
     * timeoutSecs): the server has taken the session, so no ping is needed to know it is there.
     */
    public boolean isTimedOut() {
        return fSessionTimeoutSecs > 0;
    }

    /**
     * @return the Server element of this engine: its settings and what the server said of itself
     */
    public SElement getServerElement() {
        SElement serverElem = fInfo != null ? fInfo.getElement() : new SElement("Server");
        if (fInfo == null)
            serverElem.setString("serverURL", fServerURI);
        serverElem.copyAttributes(fHttpUtil.getServerElement());
        return serverElem;
    }

	@Override
	public String engineLocation() {
		return fServerName;
	}

    private URLConnection getConnection() throws IOException {
        // Every connection pings first, but serverPing returns at once once fHttpUtil reports a
        // completed ping.
        serverPing();
        return fHttpUtil.getConnection(fServerURI);
    }

    public void serverPing() throws IOException {
        SElement el;
        if (fHttpUtil.isPinged())
            return;
        el = HttpUtil.findServerElement(EngineManager.getInstance().getElement(), fServerURI);
        // Falls back to the first Engine child; el is then used without a null check.
        if (el == null)
            el = EngineManager.getInstance().getElement().getChild("Engine");
        // The ping address is tried in order: "ping", then "serverURL", then fServerURI.
        String ping = el.getString("ping");
        if (ping.isEmpty())
            ping = el.getString("serverURL");
        if (ping.isEmpty())
            ping = fServerURI;
        SElement measage = fHttpUtil.ping(ping);
        if (measage == null)
            return; // no reply from the server
        String secured = measage.getString("secureServerURL");
        // On a secure reply the configuration is rewritten. The old address is kept under "ping",
        // while serverURL and fServerURI switch to the secure URL with "/Engine" appended, so
        // later connections go to the secure server.
        if (!secured.isEmpty()) { // true secured connection
            el.setString("ping", ping);// old insecure connection info
            secured += "/Engine";
            el.setString("serverURL", secured);//use new secured information
            fServerURI = secured;
            el.setString("trustStore", measage.getString("trustStore"));
            el.setString("serverCertificateURL", measage.getString("serverCertificateURL"));
        }
    }

	@Override
	public boolean verify(String hostname, SSLSession session) {
		String serverHost = getServerHost();
		// Compares case-insensitively against the host of fServerURI, which serverPing may already
		// have switched to the secure URL.
		if (hostname != null && serverHost != null && serverHost.equalsIgnoreCase(hostname)) // accept the host named in the server URI
			return true;

		return false;
	}

	private String getServerHost() {
		if (fServerURI == null)
			return null;
		try {
			String host = new URI(fServerURI).getHost();
			// IPv6 literals come back in brackets, so they are stripped to compare with a bare
			// hostname.
			if (host != null && host.startsWith("[") && host.endsWith("]"))
				host = host.substring(1, host.length() - 1);
			return host;
		} catch (URISyntaxException e) {
			return null;
		}
	}

    public boolean ping() {
        String responseString = "", queryString = "";
        InputStream is = null;
        BufferedReader reader;
        String line;
        long startMsec = System.currentTimeMillis();

        try {
            URLConnection connection = getConnection();
            if (connection == null)
                return false;
            // get Java to write to the URL
            PrintWriter out = null;
            try {
                out = new PrintWriter(connection.getOutputStream());
                SElement command = EngineManager.getInstance().writeHttpEnginePingCommand();
                if (command == null)
                    return false; // no port for ping
				queryString = command.getXMLString();
				// The query is sent URL-encoded in UTF-8; the reply is URL-decoded the same way
				// below.
				out.println(URLEncoder.encode(queryString, ENCODING));
            } catch (Exception e) {
                // A failed write is only logged, and the response is still read.
                System.out.println("Ping failed for " + fServerURI);
            } finally {
                if (out != null)
                    out.close();
            }

            // Write the request to the URL
            is = connection.getInputStream();
            // read the response
            reader = new BufferedReader(new InputStreamReader(is));
            while ((line = reader.readLine()) != null) {
                responseString += line;
            }
            responseString = URLDecoder.decode(responseString, ENCODING);
        } catch (MalformedURLException e) {
            System.out.println(e.getMessage());
            return false;
        } catch (IOException e) {
            System.out.println(e.getMessage());
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
					// Parsing and logging run only when the input stream was opened. The request
					// is logged before the Command check, so rejected replies are recorded too.
					SElement response = new XMLUtil().stringToElement(responseString);
					SElement cmd = response == null ? null : response.getChild("Command");
					long elapsedMsec = System.currentTimeMillis() - startMsec;
					EngineManager.getInstance().executedEngineRequest(queryString, responseString, elapsedMsec);
					if (cmd == null)
						return false;
					String versionNumber = cmd.getString("version"); // use SElement
                    VersionInfo version = new VersionInfo(versionNumber);
                    VersionInfo thisVersion = new VersionInfo(ServerConfiguration.getVersion());
                    // Returns true only when the server acknowledged and reports a lower version
                    // than this build; an equal version gives false.
                    boolean b = (version.compareTo(thisVersion) < 0);
                    return cmd.getBool("ack") && b; // old server
                } catch (IOException e) {
                    System.out.println(e.getMessage());
                }
            }
        }

        return false;
    }

	@Override
	public void submitQuery(Query query) {
        if (query.getRequest() == null)
            return;
        fEngineCtr++;
		// Hardware addresses come from the local engine's session, not this engine's, and
		// overwrite any already on the Session element.
		FJSession session = EngineManager.getInstance().getLocalEngine().getSession();
		String hw = session.getHWAddress();
		addSessionElement(query);
		SElement request = query.getRequest();
		SElement sessionEl = request.getChild("Session");
		if (sessionEl != null) {
			sessionEl.setString("hwAddress", hw);
			String otherAddrs = session.getOtherHwAddresses();
			if (otherAddrs != null)
				sessionEl.setString("otherHwAddresses", otherAddrs);
		}
        // The request is read again after addSessionElement has added the Session child.
        String queryString = query.getRequest().getXMLString();
		InputStream is = null;
		URLConnection connection;
		BufferedReader reader;
        String responseString = "", line;

		try {
            connection = getConnection();
            if (connection == null)
                return;
            // get Java to write to the URL
			PrintWriter out = null;
			try {
				out = new PrintWriter(connection.getOutputStream());
				out.println(URLEncoder.encode(queryString, ENCODING));
			} finally {
				if (out != null)
					out.close();
			}

            // Write the request to the URL
            is = connection.getInputStream();
            // read the response
			reader = new BufferedReader(new InputStreamReader(is));
            while ((line = reader.readLine()) != null) {
                responseString += line;
            }
            responseString = URLDecoder.decode(responseString, ENCODING);
        } catch (MalformedURLException e) {
            System.out.println(e.getMessage());
        } catch (IOException e) {
            // Errors are only logged. setResponse is called only when the input stream opened, so
            // a failed connection leaves the query's response untouched.
            System.out.println(e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                    query.setResponse(new XMLUtil().stringToElement(responseString));
                    SElement sessionResponse = query.getResponseElement() == null ? null : query.getResponseElement().getChild("Session");
                    if (sessionResponse != null && sessionResponse.getInt("timeoutSecs") > 0)
                        fSessionTimeoutSecs = sessionResponse.getInt("timeoutSecs");
                } catch (IOException e) {
                    System.out.println(e.getMessage());
                }
            }
        }
    }

	@Override
	public void performInitialQuery() {
		//http should always fetch and retain the hwAddress
		fSession.takeHWAddresses(Engine.getLocalEngine().getSession());
		// the initial query gives the session its id (EngineManager keeps only engines that got one)
		super.performInitialQuery();
	}

	@Override
	public String describe() {
        return super.describe() + ":" + fServerURI;
    }

    @Override
    public synchronized int[] getImageData(SElement request) {
        return null;
    }

	@Override
	public String getEngineId() {
		// Unique only as far as hashCode is.
		return "HE" + hashCode();
	}

    public static String getNameFromURI(URI uri) {
        String uriString = uri.toString();
        String uriEncoded = UriUtil.encodeDecodeURIPath(uriString, false);
        return uriEncoded;
    }

	// close session for maxAnonymous
	@Override
	public void finalize() {
		// maxAnonymous sessions send a remove-session query through this engine. All other
		// sessions clear the sample cache instead.
		if (getSession().isMaxAnonymous()) {
			SElement element = null;
			try {
				element = EngineManager.getInstance().writeRemoveSessionQuery(this, null);
			} catch (EngineAuthorizationException e) {
				e.printStackTrace();
			}
			Query removeSessionQuery = new Query(element, null);
			removeSessionQuery.executeQuery(this);

		} else
			clearSampleCache(true);
	}
}
