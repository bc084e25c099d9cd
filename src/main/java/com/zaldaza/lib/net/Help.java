/*
 * Opens help pages, links and local files through the desktop. When the running application is
 * named seqgeq (ignoring case), requests made through help are first matched against allow and
 * block prefix lists, and sent to a landing page if not allowed. Every http address then needs a
 * successful probe of the main site before the browser is launched; any other string is opened as
 * a local file. openBrowserWindow, helpFromAbsoluteURL and hyperlinkUpdate skip both the filtering
 * and the probe.
 */
package com.zaldaza.lib.net;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.event.HyperlinkEvent;

public class Help {
	public static final DictKey OFFLINE = new DictKey("te.help.string.offline");
	public static final DictKey MAN_MISSING = new DictKey("te.help.string.manualmissing");
	private static final DictKey SORRY = new DictKey("te.help.string.sorry");
	private static final DictKey DoesNotExist = new DictKey("te.help.string.doesnotexist");

	public final static String sPrintHelpURL = "printing.html";

	public static final String SERVER = "http://tracker.vendor.example/bugs/index.php?";

	public static final String FENSAZA = "http://www.vendor.example";

	public static final String SEQGEQ_DOCS = "http://docs.vendor.example/seqgeq/";

	public static final String FENSAZA_DOCS = "http://docs.vendor.example/d2/";

	public static final String FENSAZA_CLOUD = "https://cloud.vendor.example/";

	public static final String FENSAZA_ENVOY = "https://envoy.vendor.example";

	public static final String FENSAZA_EXCHANGE = "http://exchange.vendor.example";

	public static final String DAILY_DONGLE = "http://blog.vendor.example/the_daily_dongle/";

	public static final String FENSAZA_Tutorials = "https://www.vendor.example/solutions/product/downloads/tutorials";

	public static final String SEQGEQ_Tutorials = "https://www.vendor.example/learn/product-university/seqgeq";

	/**
	 * Matched as case-insensitive prefixes of the requested address, with one trailing slash
	 * dropped from each entry.
	 */
	private static final String[] url_white_list_seqgeq = {
		"http://docs.vendor.example/seqgeq/product-seqgeq-documentation/gene-sets/",
		"http://docs.vendor.example/seqgeq/product-seqgeq-documentation/dimensionality-reduction/",
		"http://docs.vendor.example/seqgeq/product-seqgeq-documentation/dimensionality-reduction/tsne/",
		"http://docs.vendor.example/seqgeq/product-seqgeq-documentation/error-messaging/",
		"http://docs.vendor.example/seqgeq/product-seqgeq-documentation/gene-set-enrichment/",
		"https://www.vendor.example/learn/product-university/seqgeq",
		"https://www.vendor.example/solutions/seqgeq/downloads/"
	};

	private static final String[] url_shared_white_list = {
		"http://exchange.vendor.example",
		"https://envoy.vendor.example",
		"https://cloud.vendor.example/",
		"http://blog.vendor.example/the_daily_dongle/",
		"http://www.vendor.example/learn/product-university",
		"http://docs.vendor.example/d2/setting-your-preferences/",
		"http://docs.vendor.example/d2/workspaces-and-samples/ws-statistics/",
		"https://cloudstage.dev.vendor.example"

	};

	/**
	 * Checked after both allow lists, so a match here overrides an earlier allow match.
	 */
	private static final String[] url_black_list_seqgeq = {
		"gw.movies.html",
		"http://enterprisedocs.vendor.example/",
		"https://www.vendor.example/upload-a-file/",
		"http://docs.vendor.example/d2/getting-acquainted/fj-newfeatures/",
		"http://docs.vendor.example/d2/workspaces-and-samples/ws-overview/"
	};

	public static String getHelpPrefix() {
		return FENSAZA_DOCS;
	}

	public static String getUrlClientParam() {
		return "client=fensaza" + ApplicationInfo.getVersion();
	}

	public static void help(HelpKey helpKey) {
		help(helpKey.getHelpURI());
	}

	public static void help(URI arg) {
		help(arg.toString());
	}

	public static void help(String arg) {
		// String concatenation turns a null argument into the text "null" instead of failing.
		String url = "" + arg;
		boolean debug = false;
		boolean result = false;
		if (ApplicationInfo.getAppName().equalsIgnoreCase("seqgeq")){
			System.out.println("URL: " + arg);
			for (String white_url: url_white_list_seqgeq) {
				String test_url = white_url.toLowerCase();
				// Dropping the trailing slash lets an address without it match as well. For
				// example, an entry ending in gene-sets/ also matches a request ending in
				// gene-sets.
				if (test_url.endsWith("/"))
					test_url = test_url.substring(0, test_url.length() - 1);
				if (url.toLowerCase().startsWith(test_url)) {
					System.out.println("Requested: " + url + " White listed URL: " + test_url);
					result = true; // requested url is listed
					break;
				}
			}

			// Checked even when the first list already matched; a match in either list is enough.
			for (String shared_url: url_shared_white_list) {
				String test_url = shared_url.toLowerCase();
				if (test_url.endsWith("/"))
					test_url = test_url.substring(0, test_url.length() - 1);
				if (url.toLowerCase().startsWith(test_url)) {
					System.out.println("Requested: " + url + " Shared White listed URL: " + test_url);
					result = true; // requested url is listed
					break;
				}
			}

			for (String black_url: url_black_list_seqgeq) {
				String test_url = black_url.toLowerCase();
				if (test_url.endsWith("/"))
					test_url = test_url.substring(0, test_url.length() - 1);
				if (url.toLowerCase().startsWith(test_url)) {
					System.out.println("Requested: " + url + " Black listed URL: " + test_url);
					result = false; // requested url is blocked
					break;
				}
			}
			if (result == false) {
				if (url.toLowerCase().startsWith("http://docs")) {
					url = "http://docs.vendor.example/seqgeq";
					System.out.println("URL was not whitelisted or blacklisted, set to: " + url);
				} else {
					url = "https://www.vendor.example/solutions/seqgeq";
				}
			}
		}

		// Covers both http and https; anything else is treated as a file path.
		if (url.toLowerCase().startsWith("http")) {
			// Any failure to open the main site shows the offline notice and returns without
			// launching anything.
			try {
				// check that the network is reachable
				new URL(Help.FENSAZA).openStream();
			} catch (Exception e) {
				SDialogs.notifyForce(Help.OFFLINE);
				return;
			}
			if (debug) Debug.println("launching: " + url.toString());
			launchExternalDocument(url);
		} else {
			try {
				// Desktop.open throws IllegalArgumentException for a missing file, and that case
				// is ignored without notice. Other I/O failures are only printed.
				Desktop.getDesktop().open(new File(url));
			} catch (java.lang.IllegalArgumentException e) {
			} catch (IOException e) {

				e.printStackTrace();
			}
		}
	}

	public static void openBrowserWindow(String arg) {
		launchExternalDocument(arg);
	}

	public static void helpFromAbsoluteURL(String arg) {
		launchExternalDocument(arg);
	}

	/**
	 * Returns false when the string is not a valid URI or when the desktop browse call fails for
	 * any reason. It does no filtering and no network check.
	 */
	public static boolean launchExternalDocument(String url) {
		boolean result = true;

		try {
			URI browseURI = new URI(url);
			System.out.println(browseURI);
			Desktop.getDesktop().browse(browseURI);
		} catch (Exception e) {
			result = false;
		}

		return result;
	}

	public static void hyperlinkUpdate(HyperlinkEvent arg) {
		// Only activated links are followed, so hover enter and exit events are ignored.
		if (arg.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			URI url = null;

			try {
				// If the link's URL cannot be turned into a URI, the clunk sound plays and url
				// stays null, so the browse step below is skipped.
				url = arg.getURL().toURI();
			} catch (URISyntaxException e) {
				SoundUtil.clunk();
			}

			try {
				if (url != null)
					Desktop.getDesktop().browse(url);
			} catch (IOException e) {
				SoundUtil.clunk();
			}
		}
	}
}
