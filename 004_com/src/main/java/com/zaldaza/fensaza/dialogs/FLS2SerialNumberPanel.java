/*
 * Swing panel showing license status messages, the machine's hardware address and an editable
 * serial number. A user edit to the serial field saves the number to preferences, installs a fresh
 * license config and notifies any parent panel. It then re-runs adjust on the event thread. Edits
 * are not acted on when made through setSerialNumber or while cloud authorization is active.
 * adjust pulls the licensor's config and license state back into the labels and fields, so the
 * display follows the licensor's config.
 */
package com.zaldaza.fensaza.dialogs;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.licensing.FJLicenseConfig;
import com.zaldaza.fensaza.licensing.FJMultiEngineLicenseState;
import com.zaldaza.fensaza.prefs.actions.PrefsCommand;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.FocusSelector;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.PopupAdapter;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.gui.text.TextChangeAdapter;
import com.zaldaza.lib.gui.text.TextChangeListener;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FJMessage;
import com.zaldaza.lib.xml.FJHTML;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class FLS2SerialNumberPanel extends FJPanel
{
	public static final DictKey PASTE_KEY = new DictKey("prefs.license.sn.paste");
	public static final DictKey SERIAL_NUMBER_KEY = new DictKey("dlog.license.sn");
	public static final DictKey HWADDR_KEY = new DictKey("dlog.license.hwaddr");

	/**
	 * Appended to the status messages in adjust whenever the config has no serial number.
	 */
	private FJMessage NO_SERIAL_MSG = FJMessage.error("dlog.license.sn.none");

	private FJLabel msgLbl;
	// augmenting the hwa
	private FJLabel hwaLbl;
	// adding serial number display
	private FJLabel snLbl;
	private FJCommandButton refreshBtn;
	private FJTextField hwaFld;
	// adding a serial number field
	private FJTextField snFld;

	private boolean fSilent = false;
	private FJPanel fParentPanel = null;

	public FLS2SerialNumberPanel()
	{
		initUI();
	}

	public void initUI()
	{
		msgLbl = new FJLabel(" ");
		msgLbl.setFont(FontUtil.dlog10);

		hwaFld = new FJTextField(FontUtil.dlog12);
		hwaFld.setEditable(false);
		hwaFld.addFocusListener(new FocusSelector(hwaFld));
		hwaFld.setText("000000000000");  // set dummy, then set to actual value so width matches
		hwaFld.setPreferredSize(hwaFld.getPreferredSize());
		hwaFld.setText("");

		snFld = new FJTextField(FontUtil.dlogBI12);
		snFld.setCaretColor(Color.blue);
		snFld.setEditable(true);
		// The same trick sizes the serial field to sixteen wide characters before clearing it.
		snFld.setText("WWWWWWWWWWWWWWWW");
		snFld.setPreferredSize(snFld.getPreferredSize());
		snFld.setText("");

		hwaLbl = new FJLabel(HWADDR_KEY);
		hwaLbl.setOpaque(false);

		snLbl = new FJLabel("");
		snLbl.setOpaque(false);

		refreshBtn = new FJCommandButton(new FJAction(PrefsCommand.REFRESH_LICENSE_STATE), CommandButtonDisplayState.SMALL);
		refreshBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Refresh restarts the licensor without changing the serial field directly.
				FJApplication.getInstance().getLicensor().restart();
			}
		});

		FJPanel topPanel = new FJPanel(new BorderLayout());
		topPanel.add(msgLbl, BorderLayout.CENTER);
		topPanel.add(refreshBtn, BorderLayout.EAST);
		add(topPanel);

		add(SwingUtil.hbox(
				new FJLabel(HWADDR_KEY, FontUtil.dlog10),
				hwaFld,
				Box.createHorizontalStrut(6),
				new FJLabel(SERIAL_NUMBER_KEY, FontUtil.dlog10),
				snFld));
		addListeners();
		SwingUtil.focus(snFld, true);
		adjust();
	}

	public void setSerialNumber(String sn)
	{
		// Raising fSilent around setText stops the text listener from treating this programmatic
		// change as a user edit; finally clears it even if setText throws.
		fSilent = true;
		try
		{
			snFld.setText(sn);
		}
		finally
		{
			fSilent = false;
		}
	}

	/**
	 * Read from the licensor's current config rather than from the text field.
	 */
	public String getSerialNumber()
	{
		return ((FJLicenseConfig)FJApplication.getInstance().getLicensor().getLicenseConfig()).getSerialNumber();
	}

	private void snChanged()
	{
		String s = snFld.getText().trim();
		trySerialNumber(s);
		// adjust is deferred until after the current text-change notification has finished, since
		// adjust may itself set the field's text.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				adjust();
			}
		});
	}

	/**
	 * Each attempt saves the trimmed text even if it is empty, then replaces the licensor's config
	 * with one built from it and a null second argument.
	 */
	protected void trySerialNumber(String s)
	{
		FJApplication app = FJApplication.getInstance();
		app.getPrefs().setSerialNumber(s);

		FJLicenseConfig config = new FJLicenseConfig(s, null);
		app.getLicensor().setLicenseConfig(config);
		if(fParentPanel != null)
			fParentPanel.stateChanged(new ChangeEvent(this));
	}

	public void adjust()
	{
		FJMultiEngineLicenseState ls = (FJMultiEngineLicenseState)FJApplication.getInstance().getLicensor().getLicenseState();
		FJLicenseConfig config = (FJLicenseConfig)FJApplication.getInstance().getLicensor().getLicenseConfig();

		// This setText is not wrapped in fSilent, so the equality check is what keeps an unchanged
		// value from re-entering snChanged.
		if(!StringUtil.areEqual(snFld.getText(), config.getSerialNumber()))
		{
			snFld.setText(config.getSerialNumber());
		}

		// Copied so that adding NO_SERIAL_MSG does not change the license state's own message
		// list.
		List<FJMessage> lines = new ArrayList<FJMessage>(ls.getMessages());
		if(StringUtil.isEmpty(config.getSerialNumber()))
		{
			// creating a special message if serial not there
			lines.add(NO_SERIAL_MSG);
		}

		String s = FJHTML.html(FJMessage.joinAsHTML(lines));
		msgLbl.setAllText(s);
		EngineManager em = EngineManager.getInstance();
		String hwa = em.getLocalHWAs().getPrimary();

		String hwaExpected = null;
		if(ls.getSiteInfo() != null)
			hwaExpected = ls.getSiteInfo().getAuthorizedHWA();

		// An authorized hardware address from the site info replaces the local primary one in the
		// display when it is present, non-empty and different.
		if(hwaExpected != null && !hwaExpected.isEmpty() && !hwaExpected.equals(hwa))
			hwa = hwaExpected;

		// Dashes are stripped for display, e.g. "00-1A-2B-3C-4D-5E" becomes "001A2B3C4D5E"; an
		// empty address leaves the previous text in place.
		if(!StringUtil.isEmpty(hwa))
			hwaFld.setText(hwa.replaceAll("-", ""));
	}

	public void addListeners()
	{
		snFld.addMouseListener(new PopupAdapter()
		{
			protected void configurePopup(FJPopupMenu popupMenu)
			{
				FJMenuItem mi = new FJMenuItem(PASTE_KEY);
				mi.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						snFld.paste();
					}
				});
				popupMenu.add(mi);
			}
		});
		snFld.addFocusListener(new FocusSelector(snFld));
		TextChangeAdapter.add(snFld, new TextChangeListener()
		{
			public void textChanged(Object source)
			{
				// if authorized using cloud, don't save user changes
				boolean isCloudAuth = EngineManager.getInstance().isUsingCloudAuth();
				boolean cloudAuthorized = isCloudAuth && FJApplication.getInstance().getLicensor().getAuthInfo().isAuthorized();
				// Besides the cloud case, fSilent skips programmatic changes made through
				// setSerialNumber.
				if(!fSilent && !cloudAuthorized)
					snChanged();
			}
		});
	}

	/**
	 * Optional; when set, it receives a ChangeEvent from trySerialNumber after each serial change
	 * it applies.
	 */
	public void setParentPanel(FJPanel parent)
	{
		this.fParentPanel = parent;
	}
}
