/*
 * Stands in for chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter of DJ Native Swing
 * (not served by any Maven registry): a listener of a JWebBrowser with empty methods to override.
 */
package chrriis.dj.nativeswing.swtimpl.components;

public class WebBrowserAdapter {

	/** The page being loaded has progressed; see JWebBrowser.getLoadingProgress(). */
	public void loadingProgressChanged(WebBrowserEvent e) {
	}
}
