/*
 * Replays HTTP GET requests listed in a text file against a server. main sets up the application,
 * parses the arguments and calls doCommands, which reads the -inputRequests file through
 * executeInput. executeInput skips lines starting with "//", pings the first remaining line and
 * passes each later line to exec. exec builds a new client for every request, with trust-store TLS
 * from getHttpClient when the target is https. After the first request that completes without an
 * I/O error, its cookies are kept in a shared HttpContext that later requests reuse.
 * handleResponse is an empty hook for subclasses.
 */
package com.zaldaza.test;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.application.engine.SecureConnector;
import com.zaldaza.lib.crypto.SSLUtil;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.misc.CommandLineArgProcessor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class ServerTester extends CommandLineArgProcessor
{
	private static final String inputRequestsOption = "-inputRequests";
	protected HttpContext fHttpContext;
	private static final String gCommentDelimiter = "//";

	HttpUtil fHttpUtil = new HttpUtil();

	public ServerTester()
	{
	}

    public static void main(String[] args) 
    {
    	ServerTester tester = new ServerTester();
    	FJApplication app = new FJApplication(args);
    	ApplicationInfo.setApplication(app);
    	app.init();

    	tester.getCommands(args);
    	tester.doCommands();
        System.exit(0);
    }
    
    public void doCommands()
	{
		String target = getStringArgValue(inputRequestsOption);
		// With no input file, or an empty value, nothing is sent and the action log is not shut
		// down or sent.
		if (target == null || target.isEmpty())
			return;

		// enable java auto cookie management
		CookieHandler.setDefault( new CookieManager( null, CookiePolicy.ACCEPT_ALL ) );

		executeInput(target);

		ActionLoggerManager.getInstance().shutDownAndSend();
	}
	
    private void executeInput(String inputFile)
	{
		BufferedReader br = null;

		try
		{
			String sCurrentLine;

			br = new BufferedReader(new FileReader(inputFile));
			boolean pingDone = false;
			while ((sCurrentLine = br.readLine()) != null)
			{
				// Only lines starting with "//" are skipped. A blank line is still pinged or
				// passed to exec, where new URL fails and the stack trace is printed.
				if (sCurrentLine.startsWith(gCommentDelimiter))
					continue;
				
				// The first non-comment line is only pinged and never requested; only the lines
				// after it are sent as GETs.
				if (!pingDone)
				{
					fHttpUtil.ping(sCurrentLine);
					pingDone = true;
				}
				else
					exec(sCurrentLine);
			}
		}
		catch (Exception e)
		{
			// Any exception here, such as a missing file, ends the whole run, and the remaining
			// lines are not sent.
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (br != null)br.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
    
    
	protected void exec(String request)
	{
		try
		{
			HttpGet httpget;
			final URL url = new URL(request);
			String endpoint = url.getPath();
			
			System.out.println(request);

			String target = request;
			int position = request.indexOf(endpoint);
			if (position > 0)
			{
				target = request.substring(0, position + endpoint.length());
			}

			HttpClient httpClient = getHttpClient(target);
			// The cast is kept so that cookies in the client's own store can be copied after the
			// first request.
			DefaultHttpClient httpClientX = (httpClient instanceof DefaultHttpClient) ? (DefaultHttpClient) httpClient : null;

			httpget = new HttpGet(request);
			// The first request uses the client's own context. Because every request gets a new
			// client, later requests only carry cookies through the shared context.
			HttpResponse response = fHttpContext == null ? httpClient.execute(httpget) : httpClient.execute(httpget, fHttpContext);
			handleResponse(response);
			// This runs once. After that, responses to requests that pass the context store their
			// cookies in its COOKIE_STORE.
			if (fHttpContext == null)
			{
				CookieStore cookieStore = new BasicCookieStore();
				fHttpContext = new BasicHttpContext();
				fHttpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);

				// copy cookie from DefaultHttpClient's cookie store to HttpContext's one
				if (httpClientX != null)
				{
					List<Cookie> cookies = httpClientX.getCookieStore().getCookies();
					if (cookies != null)
					{
						for (Cookie local : cookies)
						{
							String cookieX = local.getName() + "=" + local.getValue() + "; domain=" + local.getDomain();
							System.out.println(cookieX);
							cookieStore.addCookie(local);
						}
					}
				}
			}
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	protected void handleResponse(HttpResponse response) throws ParseException, IOException
	{
	}

	@Override
	protected void initializeArgs()
	{
		super.initializeArgs();
		fStringArgs.add("-hwAddress");
		fStringArgs.add("-prefs");
		fStringArgs.add(inputRequestsOption);
	}

	private HttpClient getHttpClient(String target)
	{
	    HttpClient client = new DefaultHttpClient();

	    // The check is case-sensitive, and any target not starting with "https" gets a plain
	    // default client.
	    if (!target.startsWith("https"))
	    	return client;

	    File f = fHttpUtil.getTrustFile();
		// With no trust file, the default client and its default SSL setup are used.
		if (f == null)
			return client;

		String password = SSLUtil.getTrustPass();

		SecureConnector connector = new SecureConnector("TLS", f, password, null, null);
	    

        try {
			// create an SSL Socket Factory from the trust store, with host name checks,
			// and register it for https.

			SSLContext sslContext = SSLContext.getInstance(connector.getSecureSocketProtocol());


			KeyStore trustStore = KeyStore.getInstance(connector.getTruststoreType());
			trustStore.load(new FileInputStream(f), connector.getTruststorePassword().toCharArray());

			TrustManagerFactory tmFactory = TrustManagerFactory.getInstance(connector.getTruststoreAlgorithm());
			tmFactory.init(trustStore);

			sslContext.init(null, tmFactory.getTrustManagers(), null);

			SSLSocketFactory socketFactory = new SSLSocketFactory(sslContext);
			socketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			ClientConnectionManager ccm = client.getConnectionManager();
			SchemeRegistry sr = ccm.getSchemeRegistry();
			// Port 443 is the default port for https URLs that give none.
			sr.register(new Scheme("https", socketFactory, 443));

			// The new client shares the connection manager that holds the https registration, and
			// uses the first client's parameters.
			client = new DefaultHttpClient(ccm, client.getParams());
		} catch (Exception e) {
			// On failure the client built so far is returned, so the request is still sent.
			e.printStackTrace();
		}

		return client;
	}
}
