/*
 * Horizontal strip of two checkboxes that mirror boolean engine preferences: opening the server
 * window at startup and showing info. Each box starts from the stored preference value. Every
 * click writes the new state and saves the preferences at once, so there is no separate apply
 * step. A spacer precedes each box.
 */
package com.zaldaza.fensaza.application.flowdx.view;

import com.zaldaza.fensaza.application.flowdx.FensaZaServerController;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class FooterPanel extends JPanel {
	
	private FJCheckBox fOpenAtStartup;
	private FJCheckBox fShowInfo; 

	public FooterPanel(FensaZaServerController controller) {


		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		int preferredWidth = 300;
		fOpenAtStartup = new FJCheckBox(new DictKey("server.open.at.startup"));
		// Both boxes are given the same 300x30 size, so the strip is laid out as two equal-width
		// halves after their spacers.
		GuiFactory.setSizes(fOpenAtStartup, new Dimension(preferredWidth, 30));
		fOpenAtStartup.setSelected(FJPrefs.getPrefs().get(PrefsFEML.Engine.openServerWindow));
		fOpenAtStartup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Saving on every toggle keeps the stored preference in step with the box, even if
				// the window is closed right afterwards.
				FJPrefs.getPrefs().set(PrefsFEML.Engine.openServerWindow, fOpenAtStartup.isSelected());
				FJPrefs.getPrefs().savePrefs();
			}
		});
		this.add(Box.createRigidArea(TemplatePanel.SPACER));
		this.add(fOpenAtStartup);
		
		fShowInfo = new FJCheckBox(new DictKey("server.show.info"));
		GuiFactory.setSizes(fShowInfo, new Dimension(preferredWidth, 30));
		fShowInfo.setSelected(FJPrefs.getPrefs().get(PrefsFEML.Engine.showInfo));
		fShowInfo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				FJPrefs.getPrefs().set(PrefsFEML.Engine.showInfo, fShowInfo.isSelected());
				FJPrefs.getPrefs().savePrefs();
			}
		});
		// fShowInfo is created, wired to its preference and added after a spacer.
		this.add(Box.createRigidArea(TemplatePanel.SPACER));
		this.add(fShowInfo);
	}	
}
