package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Plain stand-in for the program's analysis server (the FJAnalysisServer that
 * com.zaldaza.test.ServerTester and ServerMonitor talk to), which no folder holds. It answers only
 * the requests those two send, from its own state: the sessions it started and its own threads. It
 * runs no engine, analyses nothing and grants no licence. It listens on HTTP and HTTPS, on the
 * loopback address only; the HTTPS key and certificate come from a key store made with keytool.
 * <pre>
 * GET .../ping                    &lt;FensaZaServer&gt;&lt;FensaZaServerInfo version serverCertificateURL/&gt;
 * GET .../certs.jks               a trust store holding its certificate (JKS, empty password)
 * GET .../FJLogin.do?password=P   starts a session when P is its password (session cookie)
 * GET .../start?hwAddress=H       (session) records H on the session and marks it started
 * GET .../x?action=showThreads    (session) its own threads, as text
 * GET .../x?action=getSessions    (session) its sessions, as XML
 * GET .../x?action=getEnginesMap  (session) the engines of its sessions, as XML: it runs none
 * </pre>
 * Start: {@code AnalysisServerStandIn KEYSTORE STOREPASS PASSWORD [HTTP_PORT HTTPS_PORT]}
 * (ports 8080 and 8443 by default, 0 for any free one).
 */
public class AnalysisServerStandIn
{
	public static final String VERSION = "stand-in 1.0";
	public static final String SESSION_COOKIE = "JSESSIONID";
	private static final String TRUST_PATH = "/certs.jks";

	/** A session started by FJLogin.do. */
	public static class Session
	{
		public final String fId = UUID.randomUUID().toString();
		public final long fCreated = System.currentTimeMillis();
		public volatile String fHWAddress = "";
		public volatile long fStarted = 0;
		public volatile int fRequests = 0;
	}

	private final Map<String, Session> fSessions = new ConcurrentHashMap<>();
	private final String fPassword;
	private final SSLContext fSSLContext;
	private final byte[] fTrustStore;
	private HttpServer fHttp;
	private HttpsServer fHttps;

	public AnalysisServerStandIn(File keyStore, String storePass, String password) throws Exception
	{
		fPassword = password;
		KeyStore keys = KeyStore.getInstance(keyStore, storePass.toCharArray());
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, storePass.toCharArray());
		fSSLContext = SSLContext.getInstance("TLS");
		fSSLContext.init(kmf.getKeyManagers(), null, null);

		// the clients load their trust store with an empty password (SSLUtil.getTrustPass)
		KeyStore trust = KeyStore.getInstance("JKS");
		trust.load(null, null);
		for (String alias : java.util.Collections.list(keys.aliases()))
		{
			Certificate cert = keys.getCertificate(alias);
			if (cert != null)
				trust.setCertificateEntry(alias, cert);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		trust.store(out, new char[0]);
		fTrustStore = out.toByteArray();
	}

	public void start(int httpPort, int httpsPort) throws IOException
	{
		InetAddress loopback = InetAddress.getLoopbackAddress();
		fHttp = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
		fHttp.createContext("/", this::handle);
		fHttps = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
		fHttps.setHttpsConfigurator(new HttpsConfigurator(fSSLContext));
		fHttps.createContext("/", this::handle);
		fHttp.start();
		fHttps.start();
		System.out.println("AnalysisServerStandIn: http://" + loopback.getHostAddress() + ":" + getHttpPort()
				+ " https://" + loopback.getHostAddress() + ":" + getHttpsPort());
	}

	public void stop()
	{
		fHttp.stop(0);
		fHttps.stop(0);
	}

	public int getHttpPort()
	{
		return fHttp.getAddress().getPort();
	}

	public int getHttpsPort()
	{
		return fHttps.getAddress().getPort();
	}

	public Map<String, Session> getSessions()
	{
		return fSessions;
	}

	private void handle(HttpExchange ex) throws IOException
	{
		try
		{
			String path = ex.getRequestURI().getPath();
			Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
			System.out.println("AnalysisServerStandIn: " + ex.getRequestMethod() + " " + ex.getRequestURI());
			if (path.endsWith("/ping"))
			{
				String scheme = ex instanceof HttpsExchange ? "https://" : "http://";
				String certURL = scheme + ex.getRequestHeaders().getFirst("Host") + TRUST_PATH;
				reply(ex, 200, "<FensaZaServer><FensaZaServerInfo version=\"" + VERSION + "\" serverCertificateURL=\""
						+ esc(certURL) + "\"/></FensaZaServer>");
			}
			else if (path.endsWith(TRUST_PATH))
				reply(ex, 200, fTrustStore);
			else if (path.endsWith("/FJLogin.do"))
			{
				if (!fPassword.equals(query.get("password")))
				{
					reply(ex, 401, "<Login ok=\"false\"/>");
					return;
				}
				Session session = new Session();
				fSessions.put(session.fId, session);
				ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session.fId + "; Path=/");
				reply(ex, 200, "<Login ok=\"true\" sessionId=\"" + session.fId + "\"/>");
			}
			else if (path.endsWith("/start") || path.endsWith("/x"))
			{
				Session session = findSession(ex);
				if (session == null)
				{
					reply(ex, 401, "<Error msg=\"no session: log in first\"/>");
					return;
				}
				session.fRequests++;
				if (path.endsWith("/start"))
				{
					session.fHWAddress = query.getOrDefault("hwAddress", "");
					session.fStarted = System.currentTimeMillis();
					reply(ex, 200, "<Start sessionId=\"" + session.fId + "\" hwAddress=\"" + esc(session.fHWAddress) + "\"/>");
				}
				else
					action(ex, query.getOrDefault("action", ""));
			}
			else
				reply(ex, 404, "<Error msg=\"not served by the stand-in\"/>");
		}
		finally
		{
			ex.close();
		}
	}

	private void action(HttpExchange ex, String action) throws IOException
	{
		StringBuilder sb = new StringBuilder();
		if ("showThreads".equals(action))
		{
			for (Thread t : Thread.getAllStackTraces().keySet())
				sb.append(t.getName()).append(" ").append(t.getState()).append(t.isDaemon() ? " daemon" : "").append("\n");
			reply(ex, 200, sb.toString());
		}
		else if ("getSessions".equals(action))
		{
			sb.append("<Sessions count=\"").append(fSessions.size()).append("\">");
			for (Session s : fSessions.values())
				sb.append("<Session id=\"").append(s.fId).append("\" created=\"").append(new Date(s.fCreated))
						.append("\" hwAddress=\"").append(esc(s.fHWAddress)).append("\" started=\"")
						.append(s.fStarted > 0 ? new Date(s.fStarted).toString() : "").append("\" requests=\"")
						.append(s.fRequests).append("\"/>");
			reply(ex, 200, sb.append("</Sessions>").toString());
		}
		else if ("getEnginesMap".equals(action))
		{
			// the stand-in starts no engine for its sessions
			sb.append("<EnginesMap count=\"0\">");
			for (Session s : fSessions.values())
				sb.append("<Session id=\"").append(s.fId).append("\" engines=\"0\"/>");
			reply(ex, 200, sb.append("</EnginesMap>").toString());
		}
		else
			reply(ex, 400, "<Error msg=\"unknown action\"/>");
	}

	private Session findSession(HttpExchange ex)
	{
		for (String header : ex.getRequestHeaders().getOrDefault("Cookie", java.util.List.of()))
			for (String cookie : header.split(";"))
			{
				String[] kv = cookie.trim().split("=", 2);
				if (kv.length == 2 && SESSION_COOKIE.equals(kv[0]) && fSessions.containsKey(kv[1]))
					return fSessions.get(kv[1]);
			}
		return null;
	}

	private static Map<String, String> parseQuery(String raw)
	{
		Map<String, String> map = new HashMap<>();
		if (raw == null)
			return map;
		for (String pair : raw.split("&"))
		{
			String[] kv = pair.split("=", 2);
			map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return map;
	}

	private static String esc(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static void reply(HttpExchange ex, int status, String body) throws IOException
	{
		ex.getResponseHeaders().add("Content-Type", body.startsWith("<") ? "text/xml" : "text/plain");
		reply(ex, status, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(HttpExchange ex, int status, byte[] body) throws IOException
	{
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody())
		{
			out.write(body);
		}
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length < 3)
		{
			System.out.println("usage: AnalysisServerStandIn KEYSTORE STOREPASS PASSWORD [HTTP_PORT HTTPS_PORT]");
			return;
		}
		AnalysisServerStandIn server = new AnalysisServerStandIn(new File(args[0]), args[1], args[2]);
		server.start(args.length > 3 ? Integer.parseInt(args[3]) : 8080, args.length > 4 ? Integer.parseInt(args[4]) : 8443);
	}
}
