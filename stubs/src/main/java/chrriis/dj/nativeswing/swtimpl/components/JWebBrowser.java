/*
 * Stands in for chrriis.dj.nativeswing.swtimpl.components.JWebBrowser of DJ Native Swing (not
 * served by any Maven registry): an embedded web browser. This stand-in has no native browser and
 * no JavaScript: it shows pages with Swing's JEditorPane (simple HTML) and shows a message when a
 * page cannot be loaded.
 */
package chrriis.dj.nativeswing.swtimpl.components;

import chrriis.dj.nativeswing.swtimpl.core.SWTNativeComponent;

import java.awt.BorderLayout;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Document;

public class JWebBrowser extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JEditorPane fPane = new JEditorPane();
	private final SWTNativeComponent fNative = new SWTNativeComponent(fPane);
	private final List<WebBrowserAdapter> fListeners = new ArrayList<>();
	private String fLocation;
	private int fProgress = 100;

	public JWebBrowser() {
		super(new BorderLayout());
		fPane.setEditable(false);
		fPane.setContentType("text/html");
		fPane.addPropertyChangeListener("page", e -> loaded());
		fPane.addHyperlinkListener(e -> {
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null)
				navigate(e.getURL().toString());
		});
		add(fNative, BorderLayout.CENTER);
	}

	public void addWebBrowserListener(WebBrowserAdapter listener) {
		fListeners.add(listener);
	}

	public SWTNativeComponent getNativeComponent() {
		return fNative;
	}

	/** Starts loading the page; listeners hear when it has loaded (progress 100). */
	public void navigate(String url) {
		fLocation = url;
		if (url == null || url.isEmpty())
			return;
		fProgress = 0;
		try {
			// a fresh document, so that the same address is loaded again
			Document blank = fPane.getEditorKit().createDefaultDocument();
			fPane.setDocument(blank);
			fPane.setPage(new URL(url));
		} catch (IOException | RuntimeException e) {
			fPane.setContentType("text/html");
			fPane.setText("<html><body><p>The page could not be loaded:</p><p>" + escape(url) + "</p><p>" + escape(String.valueOf(e.getMessage()))
					+ "</p></body></html>");
			loaded();
		}
	}

	public void reloadPage() {
		navigate(fLocation);
	}

	/** The address of the page shown. */
	public String getResourceLocation() {
		URL page = fPane.getPage();
		return page != null ? page.toString() : fLocation;
	}

	/** From 0 to 100. */
	public int getLoadingProgress() {
		return fProgress;
	}

	/** This browser runs no JavaScript: the result is always null. */
	public Object executeJavascriptWithResult(String script) {
		return null;
	}

	private void loaded() {
		fProgress = 100;
		SwingUtilities.invokeLater(() -> {
			WebBrowserEvent e = new WebBrowserEvent(this);
			for (WebBrowserAdapter l : fListeners.toArray(new WebBrowserAdapter[0]))
				l.loadingProgressChanged(e);
		});
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
