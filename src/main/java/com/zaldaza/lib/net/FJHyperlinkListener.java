package com.zaldaza.lib.net;

import com.zaldaza.lib.gui.SoundUtil;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens activated links in the system browser and shows the hand cursor over links in the owner.
 * Links without a full address (help pages) go through Help.
 */
public class FJHyperlinkListener implements HyperlinkListener {
	private final Component owner;
	private Cursor fCursorBeforeLink;

	public FJHyperlinkListener(Component owner) {
		this.owner = owner;
	}

	public void hyperlinkUpdate(HyperlinkEvent e) {
		if (e.getEventType() == HyperlinkEvent.EventType.ENTERED) {
			Component c = target(e);
			if (c != null) {
				fCursorBeforeLink = c.getCursor();
				c.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
		} else if (e.getEventType() == HyperlinkEvent.EventType.EXITED) {
			Component c = target(e);
			if (c != null)
				c.setCursor(fCursorBeforeLink);
		} else if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			if (e.getURL() == null) {
				Help.help(e.getDescription());
			} else if (!Help.launchExternalDocument(e.getURL().toString())) {
				SoundUtil.clunk();
			}
		}
	}

	/**
	 * The cursor goes on the component that holds the link, else on the owner.
	 */
	private Component target(HyperlinkEvent e) {
		return e.getSource() instanceof Component ? (Component) e.getSource() : owner;
	}
}
