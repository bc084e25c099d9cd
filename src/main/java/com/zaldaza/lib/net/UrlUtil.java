package com.zaldaza.lib.net;

import com.zaldaza.lib.Debug;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * URL text encoding, HTTP connections and image loading from URLs.
 */
public class UrlUtil {
	private static final int CONNECT_TIMEOUT_MS = 15000;
	private static final int READ_TIMEOUT_MS = 60000;
	/** The formats the AWT toolkit can decode. */
	private static final String[] IMAGE_SUFFIXES = {".png", ".gif", ".jpg", ".jpeg"};

	/** Tracks images for callers that have no component of their own. */
	private static final MediaTracker gTracker = new MediaTracker(new Component() {
		private static final long serialVersionUID = 1L;
	});
	private static int gNextImageId = 0;

	/**
	 * URL form encoding in UTF-8, e.g. "a b&c" gives "a+b%26c"; null stays null.
	 */
	public static String urlEncode(String s) {
		return s == null ? null : URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	/**
	 * Reverses urlEncode; null stays null. A malformed escape such as "%G1" throws
	 * IllegalArgumentException.
	 */
	public static String urlDecode(String s) {
		return s == null ? null : URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	/**
	 * Opens an HTTP(S) connection with connect and read timeouts. The JVM proxy settings and the
	 * installed authenticator apply. Other schemes are refused.
	 */
	public static HttpURLConnection getConnection(URL url) throws IOException {
		URLConnection c = url.openConnection();
		if (!(c instanceof HttpURLConnection)) {
			throw new IOException("Not an HTTP address: " + url);
		}
		c.setConnectTimeout(CONNECT_TIMEOUT_MS);
		c.setReadTimeout(READ_TIMEOUT_MS);
		return (HttpURLConnection) c;
	}

	/**
	 * True when the name ends in an image extension the toolkit can load; the caller lower-cases
	 * it.
	 */
	public static boolean looksLikeImage(String name) {
		if (name == null)
			return false;
		for (String suffix : IMAGE_SUFFIXES) {
			if (name.endsWith(suffix))
				return true;
		}
		return false;
	}

	/**
	 * Loads the image and waits until it is complete, so its size is known on return. Returns null
	 * when it cannot be loaded.
	 */
	public static Image getImage(URL url, Component component) {
		if (url == null)
			return null;
		Image image = Toolkit.getDefaultToolkit().createImage(url);
		MediaTracker tracker = component == null ? gTracker : new MediaTracker(component);
		int id = nextImageId();
		tracker.addImage(image, id);
		try {
			tracker.waitForID(id);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		boolean failed = tracker.isErrorID(id) || image.getWidth(null) < 0;
		tracker.removeImage(image, id);
		if (failed) {
			Debug.p("Could not load image " + url);
			image.flush();
			return null;
		}
		return image;
	}

	/**
	 * Waits for every image still loading on the shared tracker.
	 */
	public static void waitForImages() {
		try {
			gTracker.waitForAll();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private static synchronized int nextImageId() {
		return gNextImageId++;
	}
}
