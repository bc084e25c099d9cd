package com.zaldaza.lib.file.uri;

import com.zaldaza.lib.network.ProxyConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Conversions between file names, URI strings and URIs.
 * <p>
 * Data on a FensaZa server is named by "fjref" URIs: the server's http(s) address with the scheme
 * "fjref", a slash, and the server-side file name, URI-encoded, with "_~_" standing for each
 * folder separator, e.g. "fjref://server:8080/FensaZaServer/data_~_run%201.fcs".
 */
public class UriUtil
{
	private static final String FJREF = "fjref";
	private static final String FILE = "file";
	private static final String LABARCHIVES = "labarch";

	private static final Set<String> REMOTE_SCHEMES = new HashSet<String>(Arrays.asList(
			"http", "https", "ftp", FJREF, "envoyref", LABARCHIVES));

	/** scheme ":" at the start of a string; one letter is a Windows drive, not a scheme */
	private static final Pattern SCHEME = Pattern.compile("^[A-Za-z][A-Za-z0-9+.\\-]+:.*", Pattern.DOTALL);
	private static final Pattern WINDOWS_PREFIX = Pattern.compile("^(?i:file:)?/*([A-Za-z]:)");

	/** characters left as they are when encoding a URI path */
	private static final String PATH_CHARS = "-._~!$&'()*+,;=:@/";

	// ---------------------------------------------------------------- encoding

	/**
	 * URI-encodes every character other than letters, digits and "-._*" as UTF-8 "%XX", so the
	 * result can stand as one segment of a path or a query value; a space gives "%20".
	 */
	public static String encode(String s)
	{
		if (s == null)
			return null;
		try
		{
			return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Decodes "%XX" escapes as UTF-8. A "+" stays a "+", and a "%" that does not start an escape is
	 * kept, so decoding text that was never encoded changes nothing.
	 */
	public static String decode(String s)
	{
		if (s == null || s.indexOf('%') < 0)
			return s;
		StringBuilder sb = new StringBuilder(s.length());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int i = 0;
		while (i < s.length())
		{
			char c = s.charAt(i);
			if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2)))
			{
				bytes.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 3;
				continue;
			}
			flush(bytes, sb);
			sb.append(c);
			i++;
		}
		flush(bytes, sb);
		return sb.toString();
	}

	/**
	 * @param encode true to encode the characters a URI may not hold (escapes already there are
	 *               kept), false to decode
	 */
	public static String encodeDecodeURIPath(String path, boolean encode)
	{
		if (path == null)
			return null;
		if (!encode)
			return decode(path);
		StringBuilder sb = new StringBuilder(path.length() + 16);
		for (int i = 0; i < path.length(); i++)
		{
			char c = path.charAt(i);
			if (isAsciiAlnum(c) || PATH_CHARS.indexOf(c) >= 0)
				sb.append(c);
			else if (c == '%' && i + 2 < path.length() && isHex(path.charAt(i + 1)) && isHex(path.charAt(i + 2)))
				sb.append(c);
			else
			{
				int end = Character.isHighSurrogate(c) && i + 1 < path.length() ? i + 2 : i + 1;
				for (byte b : path.substring(i, end).getBytes(StandardCharsets.UTF_8))
					sb.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
							.append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
				i = end - 1;
			}
		}
		return sb.toString();
	}

	/**
	 * @return "k1=v1&k2=v2" with keys and values form-encoded, in the map's order
	 */
	public static String urlEncodeMap(Map<String, String> map)
	{
		StringBuilder sb = new StringBuilder();
		try
		{
			for (Map.Entry<String, String> e : map.entrySet())
			{
				if (sb.length() > 0)
					sb.append('&');
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=');
				sb.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	/**
	 * The URI as text with its escapes decoded, e.g. "file:/a/b%20c.fcs" gives "file:/a/b c.fcs".
	 */
	public static String toDecodedString(URI uri)
	{
		return uri == null ? null : decode(uri.toString());
	}

	// ---------------------------------------------------------------- parsing

	/**
	 * Makes a URI of a URI string or of a local path. A path (no scheme, or a Windows drive) gives
	 * a file URI; characters a URI may not hold are encoded. Null or "" gives null.
	 */
	public static URI fromString(String s)
	{
		if (s == null || s.trim().isEmpty())
			return null;
		s = s.trim();
		if (!SCHEME.matcher(s).matches())
			return new File(s).toURI();
		try
		{
			return new URI(s);
		}
		catch (URISyntaxException e)
		{
			try
			{
				return new URI(encodeDecodeURIPath(s.replace('\\', '/'), true));
			}
			catch (URISyntaxException e2)
			{
				return null;
			}
		}
	}

	public static boolean schemeIs(URI uri, String scheme)
	{
		return uri != null && uri.getScheme() != null && uri.getScheme().equalsIgnoreCase(scheme);
	}

	/**
	 * A file URI, a URI with no scheme, or one whose "scheme" is a Windows drive letter.
	 */
	public static boolean isFile(URI uri)
	{
		if (uri == null)
			return false;
		String scheme = uri.getScheme();
		return scheme == null || scheme.length() == 1 || FILE.equalsIgnoreCase(scheme);
	}

	public static boolean isHttp(URI uri)
	{
		return schemeIs(uri, "http") || schemeIs(uri, "https");
	}

	public static boolean isFJRemote(URI uri)
	{
		return schemeIs(uri, FJREF);
	}

	public static boolean isLabArchives(URI uri)
	{
		return schemeIs(uri, LABARCHIVES);
	}

	/**
	 * Data on a server or in the cloud (http, https, ftp, fjref, envoyref, labarch), as opposed to
	 * local files.
	 */
	public static boolean isRemote(URI uri)
	{
		return uri != null && uri.getScheme() != null && REMOTE_SCHEMES.contains(uri.getScheme().toLowerCase());
	}

	public static boolean isRemote(String uri)
	{
		if (uri == null || !SCHEME.matcher(uri).matches())
			return false;
		return REMOTE_SCHEMES.contains(uri.substring(0, uri.indexOf(':')).toLowerCase());
	}

	/**
	 * The local file of a file URI (or of a URI without scheme); null for other schemes.
	 */
	public static File toFile(URI uri)
	{
		if (!isFile(uri))
			return null;
		if (uri.getScheme() != null && uri.getScheme().length() == 1)
			return new File(decode(uri.toString()));
		if (uri.getScheme() == null)
			return new File(uri.getPath() != null ? uri.getPath() : decode(uri.toString()));
		try
		{
			return new File(uri);
		}
		catch (IllegalArgumentException e)
		{
			// an authority (UNC host) or a relative file URI
			String path = uri.getPath() != null ? uri.getPath() : decode(uri.getSchemeSpecificPart());
			return uri.getAuthority() != null ? new File("//" + uri.getAuthority() + path) : new File(path);
		}
	}

	/**
	 * The last name of the URI's path; a netref URI names its whole path.
	 */
	public static String nameFromUri(URI uri)
	{
		if (uri == null)
			return "";
		if (schemeIs(uri, "netref"))
			return uri.getPath().substring(1);
		return uri.getPath() == null ? "" : new File(uri.getPath()).getName();
	}

	/**
	 * @param fromSchemeSpecificPart true for URIs whose name is not in a path, such as
	 *                               "envoyref://id:group:org:parent:name": the raw (still encoded)
	 *                               text after "//" and the last slash is returned
	 */
	public static String nameFromUri(URI uri, boolean fromSchemeSpecificPart)
	{
		if (!fromSchemeSpecificPart || uri == null)
			return nameFromUri(uri);
		String ssp = uri.getRawSchemeSpecificPart();
		while (ssp.startsWith("/"))
			ssp = ssp.substring(1);
		int slash = ssp.lastIndexOf('/');
		return slash >= 0 ? ssp.substring(slash + 1) : ssp;
	}

	/**
	 * The decoded folder of the URI's path, ending with "/", e.g. "/Server/data/" for
	 * "fjref://h/Server/data/a.fcs".
	 */
	public static String getDirName(URI uri)
	{
		String path = uri.getPath();
		if (path == null)
			return "/";
		int slash = path.lastIndexOf('/');
		return slash < 0 ? "/" : path.substring(0, slash + 1);
	}

	/**
	 * "host:port" of a URI; without a port, http and https use 80 and 443, so the result matches
	 * hostPortString(host, port) for the port actually connected to. A URI whose authority is no
	 * host:port gives the authority.
	 */
	public static String hostPortString(URI uri)
	{
		if (uri.getHost() == null)
			return uri.getRawAuthority();
		int port = uri.getPort();
		if (port < 0 && schemeIs(uri, "http"))
			port = 80;
		else if (port < 0 && schemeIs(uri, "https"))
			port = 443;
		return hostPortString(uri.getHost(), port);
	}

	/**
	 * "host:port", or the host alone for a port below 1.
	 */
	public static String hostPortString(String host, int port)
	{
		return port > 0 ? host + ":" + port : host;
	}

	public static String extractServerName(String serverURL)
	{
		URI uri = fromString(serverURL);
		return uri == null || uri.getHost() == null ? serverURL : uri.getHost();
	}

	/**
	 * The engine behind an http(s) server address: its "host" or "host:port", as given in the
	 * address; unparseable text is returned as it is.
	 */
	public static String extractEngineIdentifierFromHttpRef(String httpRef)
	{
		URI uri = fromString(httpRef);
		if (uri == null || uri.getHost() == null)
			return httpRef;
		return hostPortString(uri.getHost(), uri.getPort());
	}

	/**
	 * The engine that serves a fjref data set, in the form extractEngineIdentifierFromHttpRef
	 * gives for the server's address.
	 */
	public static String extractEngineFromFJRef(String fjRef)
	{
		return extractEngineIdentifierFromHttpRef(fjRef);
	}

	/**
	 * The fjref of a file on the server at serverURL (http or https).
	 */
	public static String buildFJRef(String serverURL, String file)
	{
		String base = serverURL;
		if (base.startsWith("https"))
			base = FJREF + base.substring("https".length());
		else if (base.startsWith("http"))
			base = FJREF + base.substring("http".length());
		if (!base.endsWith("/"))
			base += "/";
		return base + encodeDecodeURIPath(file, true).replace("/", "_~_");
	}

	/**
	 * The server-side file name of a fjref, that is the text after its last slash; other text is
	 * returned as it is.
	 */
	public static String stripFJRemoteRef(String ref)
	{
		if (ref == null || !ref.startsWith(FJREF))
			return ref;
		return ref.substring(ref.lastIndexOf('/') + 1);
	}

	/**
	 * The text after the last slash of an http, https or fjref reference; other text is returned
	 * as it is.
	 */
	public static String stripHttpsOrHttpOrFJRef(String ref)
	{
		if (ref == null || !(ref.startsWith("http") || ref.startsWith(FJREF)))
			return ref;
		return ref.substring(ref.lastIndexOf('/') + 1);
	}

	/**
	 * The local path of a "file:" reference, escapes decoded; other text is returned as it is.
	 */
	public static String stripFileRef(String ref)
	{
		if (ref == null || !ref.regionMatches(true, 0, "file:", 0, 5))
			return ref;
		File f = toFile(fromString(ref));
		return f == null ? ref : f.getPath();
	}

	/**
	 * Turns the separators of a path written on another system into this system's, e.g.
	 * "data\\a.clr" gives "data/a.clr" on Linux. URIs are returned as they are.
	 */
	public static String checkForAltPathSeparator(String path)
	{
		if (path == null || SCHEME.matcher(path).matches())
			return path;
		char alt = File.separatorChar == '/' ? '\\' : '/';
		return path.replace(alt, File.separatorChar);
	}

	/**
	 * Drops a "file:" prefix and the slashes before a Windows drive, so "file:/C:/a/b.jpg" gives
	 * "C:/a/b.jpg"; a path without a drive keeps its slashes.
	 */
	public static String cleanupWindowsPrefix(String path)
	{
		if (path == null)
			return null;
		Matcher m = WINDOWS_PREFIX.matcher(path);
		if (m.find())
			return m.group(1) + path.substring(m.end());
		return path;
	}

	// ---------------------------------------------------------------- connections

	/**
	 * Opens an http(s) connection; the proxy the prefs set for this JVM applies.
	 */
	public static HttpURLConnection getConnection(URL url) throws IOException
	{
		return getConnection(url, null, true);
	}

	/**
	 * Opens an http(s) connection through the given proxy; a proxy without host or port, or none,
	 * means the JVM's settings apply.
	 */
	public static HttpURLConnection getConnection(URL url, ProxyConfig proxy, boolean useCaches) throws IOException
	{
		URLConnection connection;
		boolean viaProxy = proxy != null && proxy.getHost() != null && !proxy.getHost().isEmpty() && proxy.getPortInt() > 0;
		if (viaProxy)
			connection = url.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.getHost(), proxy.getPortInt())));
		else
			connection = url.openConnection();
		if (!(connection instanceof HttpURLConnection))
			throw new IOException("Not an http(s) URL: " + url);
		if (viaProxy && proxy.getUsername() != null && !proxy.getUsername().isEmpty())
		{
			String credentials = proxy.getUsername() + ":" + (proxy.getPassword() == null ? "" : proxy.getPassword());
			connection.setRequestProperty("Proxy-Authorization",
					"Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
		}
		connection.setUseCaches(useCaches);
		return (HttpURLConnection) connection;
	}

	// ---------------------------------------------------------------- helpers

	private static boolean isHex(char c)
	{
		return Character.digit(c, 16) >= 0 && c < 128;
	}

	private static boolean isAsciiAlnum(char c)
	{
		return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
	}

	private static void flush(ByteArrayOutputStream bytes, StringBuilder sb)
	{
		if (bytes.size() > 0)
		{
			sb.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
			bytes.reset();
		}
	}
}
