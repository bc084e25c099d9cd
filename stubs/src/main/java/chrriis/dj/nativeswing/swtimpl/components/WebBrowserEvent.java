/*
 * Stands in for chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent of DJ Native Swing (not
 * served by any Maven registry): an event of a JWebBrowser.
 */
package chrriis.dj.nativeswing.swtimpl.components;

import java.util.EventObject;

public class WebBrowserEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public WebBrowserEvent(JWebBrowser source) {
		super(source);
	}

	public JWebBrowser getWebBrowser() {
		return (JWebBrowser) getSource();
	}
}
