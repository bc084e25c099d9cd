/*
 * Talks to a remote server described by an SElement preset. ping resolves the ping endpoint, then
 * writes the server's reply back into the preset: URLs, trust store, service level and plugin
 * list. sendElementToFensaZaServer pings first, then posts URL-encoded XML to the Engine URL and
 * parses the reply into an SElement. An HttpUtil instance holds the trust folder and the ping
 * state, and it opens the connections. getHttpClient builds an Apache HttpClient with an optional
 * TLS trust store and the application's proxy settings, and extractACSCommentInfo is a standalone
 * text parser.
 */
package com.zaldaza.lib.fjserver.model;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.application.engine.SecureConnector;
import com.zaldaza.lib.crypto.SSLUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.network.ProxyConfig;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 *
 * This class is a generic HttpClient capable of communicating with flowjoserver
 */
public class HttpClientUtil implements HostnameVerifier {
    /**
     * Supplies the connections for ping and sendElementToFensaZaServer, holds the trust folder and
     * reports whether a ping has already run; resetHttpUtil replaces it as a whole.
     */
    protected HttpUtil fHttpUtil = new HttpUtil();
    /**
     * Serves as both input and cache: ping overwrites serverURL and may add ping, trustStore,
     * serverCertificateURL, serviceLevel, lastPingTimestamp and a Plugins child. getServerUrl and
     * toString accept null here, but ping and verify require it to be set.
     */
    protected SElement fFensaZaServerElement;


    /**
     * Constructor is given a FensaZaServer Element which is a 'preset' of information used to talk to the server
     */
    public HttpClientUtil(SElement fensaZaServerElement) {
        fFensaZaServerElement = fensaZaServerElement;
    }

    public void setCertificateFolder(File folder) {
        fHttpUtil.setTrustFolder(folder);
    }

    public String getServerUrl() {
        if (fFensaZaServerElement == null)
            return "";
        String ret = StringUtil.rtrim(fFensaZaServerElement.getString("serverURL"), "/");
        if (!ret.endsWith("/Engine") && !ret.endsWith("/Engine/"))
            ret = ret + "/Engine";

        return ret;
    }

    public SElement getElement() {
        return fFensaZaServerElement;
    }

    /**
     * Builds the upload endpoint as a sibling of the Engine path: both forms of the Engine suffix
     * are trimmed and "/upload" is appended.
     */
    public String getUploadURL() {
        String ret = StringUtil.rtrim(getServerUrl(), "/Engine");
        ret = StringUtil.rtrim(ret, "/Engine/");
        ret = ret + "/upload";
        return ret;
    }

    /**
     * Returns a client configured for the proxy in every case. A custom TLS socket factory is
     * added only for an https upload URL with a trust file that loads without error.
     */
    protected HttpClient getHttpClient() {
        HttpClient httpClient = new DefaultHttpClient();
        String uploadURLStr = getUploadURL();

        // The scheme test uses the upload URL, which derives from serverURL, so a secure URL
        // stored by ping switches the client to the TLS path.
        if (uploadURLStr.startsWith("https")) {
            File trustFile = fHttpUtil.getTrustFile();
            // Without a trust file, no custom socket factory is registered and only the proxy
            // settings are applied.
            if (trustFile == null)
                return configureForProxy((DefaultHttpClient) httpClient);

            // uses the default TrustFile
            String trustPass = SSLUtil.getTrustPass();
            SecureConnector secureConnector = new SecureConnector("TLS", trustFile, trustPass, null, null);
            try {
                // Builds a trust-only SSLContext: the trust file is loaded with SSLUtil's password
                // and its trust managers are installed. Key managers are null, so no client
                // certificate is offered.
                SSLContext sslContext = SSLContext.getInstance(secureConnector.getSecureSocketProtocol());
                KeyStore trustStore = KeyStore.getInstance(secureConnector.getTruststoreType());
                char[] passwordArray = secureConnector.getTruststorePassword().toCharArray();
                InputStream trustFileInputStream = new FileInputStream(trustFile);
                trustStore.load(trustFileInputStream, passwordArray);
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(secureConnector.getTruststoreAlgorithm());
                tmf.init(trustStore);
                sslContext.init(null, tmf.getTrustManagers(), null);


                SSLSocketFactory sslSocketFactory = new SSLSocketFactory(sslContext);
                sslSocketFactory.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);

                // Registers the https scheme on the existing connection manager, then wraps that
                // manager and the same params in a new client. This routes https on port 443
                // through the custom factory.
                ClientConnectionManager ccm = httpClient.getConnectionManager();
                SchemeRegistry sr = ccm.getSchemeRegistry();
                sr.register(new Scheme("https", sslSocketFactory, 443));
                return configureForProxy(new DefaultHttpClient(ccm, httpClient.getParams()));
            } catch (Exception e) {
                e.printStackTrace();
                return configureForProxy((DefaultHttpClient) httpClient);
            }

        } else {
            //proxy
            return configureForProxy((DefaultHttpClient) httpClient);
        }

    }

    /**
     * Concatenates all lines with their line breaks dropped. An IOException is printed, and the
     * text read before it is returned.
     */
    protected String getResponseString(InputStream inputStream) {

        StringBuffer response = new StringBuffer();
        try {
            //For getting the response
            BufferedReader rd = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            while ((line = rd.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response.toString();
    }

    /**
     * Nothing carries over from the previous instance, including any trust folder set through
     * setCertificateFolder.
     */
    public void resetHttpUtil() {
        fHttpUtil = new HttpUtil();
    }

    public void ping() throws IOException {
        // Returns at once once the HttpUtil reports a completed ping, so repeated sends do not
        // contact the ping endpoint again.
        if (fHttpUtil.isPinged())
            return;
        String pingURL = fFensaZaServerElement.getString("ping");

        // When no ping URL is stored, it is derived from the server URL: the Engine suffix is
        // trimmed and "/ping" appended, so ".../Engine" becomes ".../ping".
        if (pingURL.isEmpty())
            pingURL = getServerUrl();
        pingURL = StringUtil.rtrim(pingURL, "/Engine");
        pingURL = StringUtil.rtrim(pingURL, "/Engine/");

        if (!pingURL.endsWith("/ping"))
            pingURL = pingURL + "/ping";

        SElement pingResponse = fHttpUtil.ping(pingURL);

        // The timestamp is recorded even when no response came back.
        fFensaZaServerElement.setLong("lastPingTimestamp", System.currentTimeMillis());
        if (pingResponse == null)
            return;

        fFensaZaServerElement.setString("serverURL", pingResponse.getString("serverURL"));
        String secURL = pingResponse.getString("secureServerURL");
        // In the secure case the plain ping URL is stored first, because serverURL is about to
        // point at the secure host. Later pings then reuse the stored endpoint instead of deriving
        // it from the secure URL.
        if (!secURL.isEmpty()) {
            //keep the ping URL and make serverURL the secure URL
            fFensaZaServerElement.setString("ping", pingURL);
            secURL = secURL + "/Engine";
            fFensaZaServerElement.setString("serverURL", secURL);
            fFensaZaServerElement.setString("trustStore", pingResponse.getString("trustStore"));
            fFensaZaServerElement.setString("serverCertificateURL", pingResponse.getString("serverCertificateURL"));
        }
        fHttpUtil.determineServiceLevel(pingResponse);
        fFensaZaServerElement.setInt("serviceLevel", fHttpUtil.getServiceLevel());

        // Removes the old Plugins child before adding a copy, so repeated pings do not stack
        // duplicates.
        fFensaZaServerElement.removeChild("Plugins");
        SElement plugins = pingResponse.getChild("Plugins");
        if (plugins != null) {
            fFensaZaServerElement.addContent(new SElement(plugins));
        }
    }

    public String toString() {
        return fFensaZaServerElement == null ? "<none>" : "URL:" + getServerUrl();
    }

    /**
     * Accepts a host when its name appears anywhere inside the stored serverURL string.
     */
    public boolean verify(String hostname, SSLSession sslSession) {
        return fFensaZaServerElement.getString("serverURL").contains(hostname);
    }

    /**
     * Send the given element to the server, and return the parsed response
     * Server response will be a <ServletResponse/>
     */
    public SElement sendElementToFensaZaServer(SElement element) {
        // A ping failure becomes a ServletResponse carrying the exception message, so the caller
        // gets the reason instead of null.
        try {
            ping();
        } catch (IOException e) {
            SElement response = new SElement("ServletResponse");
            response.setString("msg", e.getMessage());
            return response;
        }

        String urlStr = getServerUrl();
        // Returns null when there is no server URL. A null element skips the exchange, and the
        // empty result goes to stringToElement.
        if (urlStr.isEmpty())
            return null;

        StringBuffer sb = new StringBuffer();
        String result = "";

        if (element != null && urlStr != null && urlStr.length() > 0) {
            InputStream is = null;
            URLConnection conn = null;
            try {
                // A connection failure is printed and ends the send with null.
                conn = fHttpUtil.getConnection(urlStr);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn == null)
                return null;

            PrintWriter out = null;
            String msg = element.getXMLString();
            try {
                out = new PrintWriter(conn.getOutputStream());
                // The whole XML document is URL-encoded as UTF-8 and written with println, so the
                // body is one encoded line plus a line separator. The writer is closed in finally
                // before the reply is read.
                out.println(URLEncoder.encode(msg, "UTF-8"));
            } catch (IOException e) {
                SElement response = new SElement("ServletResponse");
                response.setString("msg", e.getMessage());
                return response;
            } finally {
                if (out != null)
                    out.close();
            }

            // Reply lines are joined without separators. A read failure is printed, and whatever
            // arrived is still parsed.
            try {
                is = conn.getInputStream();
                //For getting the response
                BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                String line = "";
                while ((line = rd.readLine()) != null) {
                    sb.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null)
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
            result = sb.toString();
        }

        return new XMLUtil().stringToElement(result);
    }

    /**
     * Splits a comment into labelled fields. For "Date: D1 Input folder: /in User: u1 HWA: h1
     * OtherHWA: h2" it yields date "D1", uploadFolder "/in", user "u1" and hwAddress "h1 ". If the
     * text has no "Date:" label, an ACSInfo element with no attributes is returned.
     */
    public static SElement extractACSCommentInfo(String comment) {
        String datelabel = "Date:";
        String flabel = "Input folder:";
        String ulabel = "User:";
        String hwalabel = "HWA:";
        String ohwalabel = "OtherHWA:";
        SElement ret = new SElement("ACSInfo");
        //expected form: Date: <date>Input folder: <folder>User: <user>HWA: <addresses>OtherHWA: <addresses>
        String date = "", inputFolder = "", user = "", hwa = "";
        int i = comment.indexOf(datelabel);
        if (i >= 0) {
            date = comment.substring(i + datelabel.length());
            int j = date.indexOf(flabel);
            // The test is j > 0, so a label directly after the previous one (an empty value) stops
            // parsing. The current field then keeps the rest of the text untrimmed, and later
            // fields stay empty.
            if (j > 0) {
                inputFolder = date.substring(j + flabel.length());
                date = date.substring(0, j).trim();

                j = inputFolder.indexOf(ulabel);
                if (j > 0) {
                    user = inputFolder.substring(j + ulabel.length());
                    inputFolder = inputFolder.substring(0, j).trim();

                    j = user.indexOf(hwalabel);
                    if (j > 0) {
                        // hwa is trimmed before the OtherHWA cut, so the space in front of that
                        // label stays at the end of the value.
                        hwa = user.substring(j + hwalabel.length()).trim();
                        user = user.substring(0, j).trim();

                        j = hwa.indexOf(ohwalabel);
                        if (j > 0) {
                            hwa = hwa.substring(0, j);
                        }
                    }
                }
            }
            ret.setString("date", date);
            ret.setString("uploadFolder", inputFolder);
            ret.setString("user", user);
            ret.setString("hwAddress", hwa);
        }
        return ret;
    }

    /**
     * Reads the application's proxy preference, which may be null. It changes the client only when
     * both host and port text are non-empty, and returns the same client.
     */
    private DefaultHttpClient configureForProxy(DefaultHttpClient client) {
        ProxyConfig proxy = ApplicationInfo.getApplication().getPrefs().getProxy();
        if (proxy != null) {
            String host = proxy.getHost();
            String portStr = proxy.getPort();
            // HttpHost and AuthScope use the integer port, while the socks parameter gets the raw
            // port string.
            int port = proxy.getPortInt();

            if (!host.isEmpty() && !portStr.isEmpty()) {
                HttpHost proxyHost = new HttpHost(host, port);
                client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxyHost);

                String username = proxy.getUsername();
                String password = proxy.getPassword();

                // if the proxy requires authentication (username/password)
                if (!username.isEmpty() && !password.isEmpty()) {
                    // Credentials apply only to this proxy host and port, and they are set only
                    // when both username and password are non-empty.
                    AuthScope fAuthscope = new AuthScope(host, port);
                    UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(username, password);

                    CredentialsProvider credProvider = client.getCredentialsProvider();
                    credProvider.setCredentials(fAuthscope, credentials);
                }

                // The host and port are also stored as socks parameters on the same client params.
                client.getParams().setParameter("socksProxyHost", host);
                client.getParams().setParameter("socksProxyPort", portStr);
            }
        }
        return client;
    }
}
