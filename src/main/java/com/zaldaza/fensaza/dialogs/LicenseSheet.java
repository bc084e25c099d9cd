/*
 * Shows a modal, non-resizable sheet over the given frame that holds a cloud login panel. As a
 * hyperlink listener it passes an activated link's description to Help.help, and as an action
 * listener it disposes itself on an OK command.
 */
package com.zaldaza.fensaza.dialogs;

import com.zaldaza.fensaza.engine.auth.fjcloud.CloudLoginPanel;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public final class LicenseSheet extends FJDialog implements ActionListener, HyperlinkListener {

	private static final long serialVersionUID = 1L;

	static DictKey LICENSETYPES = new DictKey("dlog.license.info.licensetypes");

	private CloudLoginPanel panel;

	public LicenseSheet(javax.swing.JFrame frame) {
		super(frame);

		// Create sheet
		setModal(true);
		setResizable(false);
		SDialogs.setSheet(frame, this);

		panel = new CloudLoginPanel();
		add(panel);
		// The empty border pads the login panel by 20 pixels on top and sides and 10 at the
		// bottom.
		panel.setBorder(BorderFactory.createEmptyBorder(20, 20, 10, 20));

		pack();
		panel.adjust();
	}


	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
		// Hover enter and exit events are ignored; only activating a link opens help.
		if(e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			Help.help(e.getDescription());
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (FJCommand.OK.match(e.getActionCommand()))
			dispose();
	}

	@Override
	public void dispose() {
		super.dispose();
	}
}
