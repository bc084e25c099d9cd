/*
 * Shows a modal dialog that must be completed before the user can go on. It has a welcome header,
 * the license agreement text with an agree checkbox and a read-more link, a license options panel,
 * and a footer with help, quit and done buttons. The constructor builds the main panel, then the
 * footer, packs and centers the window, and calls adjust. Every action and change event ends in
 * adjust, which enables done only when the checkbox is ticked and the license panel reports done,
 * and shows an error message for the first unmet condition. Done lets the license panel finish and
 * disposes the dialog; quit exits the application.
 */
package com.zaldaza.fensaza.dialogs;

import com.obberex.swing.DialogFooter;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.HelpAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJEditorPane;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.LicenseAgreementEditorPane;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FJMessage;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Acts as the listener for its own done and quit buttons, the agree checkbox, change events and
 * hyperlink clicks, so all user input comes through the methods below.
 */
public class LicenseInfoDialog extends FJDialog implements ActionListener, ChangeListener, HyperlinkListener {
	private static final long serialVersionUID = 1L;
	public static final DictKey REGISTER = new DictKey("dlog.license.register");
	public static final DictKey PURCHASE = new DictKey("dlog.license.purchase");
	public static final DictKey TRIAL = new DictKey("dlog.license.trial");
	public static final DictKey DEMO = new DictKey("dlog.license.demo");
	public static final DictKey CLOSE = new DictKey("fj.action.close");
	public static final DictKey QUIT = new DictKey("dlog.license.quit");
	public static final DictKey TITLE = new DictKey("dlog.license.title");
	public static final FJMessage ACCEPT_TERMS_MSG = FJMessage
		.error("dlog.license.terms.accept.required");
	public static final FJMessage LICENSE_REQUIRED_MSG = FJMessage
		.error("dlog.license.choice.required");
	protected FJButton cancelButton;
	protected FJButton quitButton;
	Dimension OneOrMoreSize = new Dimension(300, 100);
	private FJCheckBox licenseAgreed; // checkbox to agree to the license terms
	/**
	 * Preferred width of the agreement scroll pane.
	 */
	static int WIDTH = 650;
	static int HEIGHT = 250;
	static int FOOTERHGHT = 30;
	FJPanel mainPanel;
	Icon icon = IconUtil.batchButtonA;

	static DictKey WELCOME = new DictKey("dlog.license.info.welcome");
	static DictKey WELCOME1 = new DictKey("dlog.license.info.welcome1");
	static DictKey WELCOME2 = new DictKey("dlog.license.info.welcome2");
	static DictKey LICENCETERMS = new DictKey("dlog.license.info.terms");
	static DictKey IAGREE = new DictKey("dlog.license.info.agree");
	static DictKey LICENCELINK = new DictKey("dlog.license.info.readmore");
	static DictKey SUBTITLE1 = new DictKey("dlog.license.info.subtitle1");
	static DictKey SUBTITLE2 = new DictKey("dlog.license.info.subtitle2");
	static DictKey SUBTITLE3 = new DictKey("dlog.license.info.subtitle3");
	static DictKey SUBTITLE4 = new DictKey("dlog.license.info.subtitle4");
	static DictKey INSTITUTION = new DictKey("dlog.license.info.institution");
	static DictKey CYTOMETRY = new DictKey("dlog.license.info.cytometry");
	static DictKey YOU = new DictKey("dlog.license.info.you");
	/**
	 * Created in makeTTPane with this dialog as argument; its isDone result gates the done button,
	 * and its doDone and removeListeners run when the dialog closes.
	 */
	private LicensePanel fLicensePanel;

	public LicenseInfoDialog() {
		// Modal, so the caller blocks until dispose or exit.
		setModal(true);
		setResizable(true);
		getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		// The window's close control does nothing, so done or quit are the only ways out.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setTitle(TITLE.lookup());

		// Must run before the panel is assembled below, because it assigns mainPanel and
		// fLicensePanel, which top and adjust use.
		makeTTPane();

		DialogFooter footer = makeFooter();

		FJPanel top = new FJPanel(new BorderLayout());
		top.add(mainPanel, BorderLayout.CENTER);
		top.add(footer, BorderLayout.SOUTH);

		setContentPane(top);
		// The preferred size is set before pack so that pack sizes the window to it.
		top.setPreferredSize(new Dimension(600, 800));
		pack();

		WindowManager.centerWindow(this);
		// Sets the initial enabled state of done and the status message from the checkbox and the
		// license panel.
		adjust();
	}

	/**
	 * Builds the main panel: welcome and license agreement above, license options below
	 */
	private void makeTTPane() {
		FJPanel welcome = makeWelcomePanel();

		fLicensePanel = new LicensePanel(this);
		fLicensePanel.setBorder(BorderFactory.createCompoundBorder(Borders.etched, Borders.blankSmall));

		FJLabel lbl = new FJLabel(new DictKey("dlog.license.options").lookup(), FontUtil.SansSerifBold10, false);

		SwingUtil.pad(lbl, new double[] { 0, 3, 3, 0 });

		FJPanel licpanel = new FJPanel(new BorderLayout());

		// The leading glue pushes the options label to the right edge.
		licpanel.add(SwingUtil.hbox(Box.createHorizontalGlue(), lbl), BorderLayout.NORTH);
		licpanel.add(fLicensePanel, BorderLayout.CENTER);
		licpanel.setBorder(Borders.blankMedium);

		mainPanel = new FJPanel(new BorderLayout());
		mainPanel.add(welcome, BorderLayout.CENTER);
		mainPanel.add(licpanel, BorderLayout.SOUTH);
	}

	private FJPanel makeWelcomePanel() {
		FJPanel p = new FJPanel();

		// Stacks children vertically; the CENTER_ALIGNMENT calls below center each one
		// horizontally in that column.
		p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
		ResizableIcon icon = IconUtil.png("square_icon_circle64");
		icon.setDimension(new Dimension(64, 64));
		FJLabel iconlbl = new FJLabel();
		iconlbl.setIcon(icon);
		iconlbl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		FJLabel lbl = new FJLabel("Welcome to FensaZa v10");
		lbl.setFont(new Font("SansSerif", Font.BOLD, 18));
		lbl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		FJLabel lbl1 = new FJLabel("Enterprise software for cytometric analysis");
		lbl1.setFont(FontUtil.SansSerif14);

		FJLabel licenseterms = new FJLabel(LICENCETERMS, false);
		licenseterms.setFont(FontUtil.SansSerifBold10);
		Box licenseTitle = SwingUtil.hbox(Box.createHorizontalGlue(), licenseterms);
		licenseTitle.setPreferredSize(new Dimension(640, 20));

		licenseterms.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));

		LicenseAgreementEditorPane licText = new LicenseAgreementEditorPane();
		JScrollPane licScroll = new JScrollPane(licText);
		licScroll.setBorder(null);
		licScroll.setPreferredSize(new Dimension(WIDTH, 200));

		licenseAgreed = new FJCheckBox(IAGREE);
		licenseAgreed.setFont(FontUtil.SansSerif12);
		// Ticking the box is handled in actionPerformed.
		licenseAgreed.addActionListener(this);

		FJEditorPane editorl = new FJEditorPane("text/html",
			LICENCELINK.lookup());
		// Makes the HTML pane render with the component font set on the next line instead of the
		// stylesheet default.
		editorl.putClientProperty(
			JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		editorl.setFont(FontUtil.SansSerif12);
		// Clicks on the read-more link go to hyperlinkUpdate.
		editorl.addHyperlinkListener(this);
		// The pane is read-only so that link clicks fire hyperlink events; being non-opaque lets
		// the dialog background show through.
		editorl.setEditable(false);
		editorl.setOpaque(false);
		int s = 3;
		editorl.setBorder(BorderFactory.createEmptyBorder(s, s, s, s));

		licenseLine = new HBox(licenseAgreed, Box.createHorizontalGlue(), editorl);
		licenseLine.setPreferredSize(new Dimension(640, 20));

		iconlbl.setAlignmentX(Component.CENTER_ALIGNMENT);
		lbl.setAlignmentX(Component.CENTER_ALIGNMENT);
		lbl1.setAlignmentX(Component.CENTER_ALIGNMENT);
		licenseTitle.setAlignmentX(Component.CENTER_ALIGNMENT);
		licScroll.setAlignmentX(Component.CENTER_ALIGNMENT);
		licenseLine.setAlignmentX(Component.CENTER_ALIGNMENT);

		p.add(iconlbl);
		p.add(lbl);
		p.add(lbl1);
		p.add(licenseTitle);
		p.add(licScroll);
		// Fixed 10-pixel gap between the agreement text and the checkbox line.
		p.add(Box.createRigidArea(new Dimension(10, 10)));

		p.add(licenseLine);

		return p;
	}

	HBox licenseLine;

	@Override
	public void dispose() {
		super.dispose();
		// Runs after super.dispose, so the license panel is detached once the window is gone.
		fLicensePanel.removeListeners();
	}

	FJButton fDoneButton, fQuitButton, fPurchaseButton;
	FJButton fHelpButton;
	FJLabel fStatusLabel;

	private DialogFooter makeFooter() {
		FJAction done = new FJAction(FJCommand.DONE);
		FJAction next = new FJAction(FJCommand.NEXT);
		FJAction quit = new FJAction(FJCommand.QUIT);
		HelpAction helpAction = new HelpAction("installation/fj-license-setupinfo/");
		FJAction purchase = new FJAction(FJCommand.PURCHASE);

		fStatusLabel = new FJLabel();

		fDoneButton = new FJButton(done);
		fDoneButton.addActionListener(this);
		// Starts disabled; adjust is the only place that enables it.
		fDoneButton.setEnabled(false);

		fQuitButton = new FJButton(quit);
		fQuitButton.addActionListener(this);
		fQuitButton.setEnabled(true);

		fPurchaseButton = new FJButton(purchase);
		// The hidden purchase button opens its link through its own HelpAction rather than through
		// this dialog's actionPerformed.
		fPurchaseButton.addActionListener(new HelpAction("http://www.store.example/home/buyintro.html"));
		fPurchaseButton.setVisible(false);

		fHelpButton = new FJButton(helpAction);

		// On macOS the help button gets platform styling and the localized help item as its action
		// command.
		if (HomeEnv.isMac()) {
			FJButton.setMacHelpButtonProperties(fHelpButton);
			fHelpButton.setActionCommand(StringDefs.HelpItem.lookup());
		}

		Box statusPanel = SwingUtil.hbox(fStatusLabel, Box.createHorizontalStrut(5), fDoneButton);

		JComponent[] leftOptions = { fHelpButton, fQuitButton, fPurchaseButton };
		JComponent[] statusComps = { statusPanel };
		// Help, quit and purchase sit on the left; the status label and done button form the
		// status area.
		DialogFooter f = new DialogFooter(leftOptions, statusComps, false, fHelpButton, false);
		return f;
	}

	void adjust() {
		// Does nothing until makeFooter has created the done button.
		if (fDoneButton != null) {
			// Both conditions are needed. For example, with the box ticked but no license chosen,
			// done stays disabled and the license-required message shows.
			boolean doneButtonEnabled = fLicensePanel.isDone() && licenseAgreed.isSelected();
			fDoneButton.setEnabled(doneButtonEnabled);

			// The terms message takes precedence: with neither condition met, only the
			// accept-terms message appears.
			if (!licenseAgreed.isSelected()) {
				fStatusLabel.setMessage(ACCEPT_TERMS_MSG);
			} else if (!fLicensePanel.isDone()) {
				fStatusLabel.setMessage(LICENSE_REQUIRED_MSG);
			} else {
				fStatusLabel.setMessage(null);
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();

		// Dispatches on the event source's identity; quit exits the application without disposing
		// the dialog.
		if (source == fQuitButton) {
			Main.exit();
		} else if (source == fDoneButton) {
			doDone();
		} else if (source == licenseAgreed) {
			// Ticking records the current version as agreed, notifies the licensor and then saves
			// the preferences, in that order.
			if (licenseAgreed.isSelected()) {
				FJPrefs.getPrefs().set(FJPrefsFJML.License.agreedVersion, FJApplicationInfo.getVersion());
				FJApplicationInfo.getApplication().getLicensor().sendLicenseAgreed();
				FJPrefs.getPrefs().savePrefs();
			} else {
				// Unticking is undone at once, so an agreement cannot be withdrawn once given.
				licenseAgreed.setSelected(true);
			}
		}
		// Runs after every action so the done button and status always match the current state.
		adjust();
	}

	private void doDone() {
		// The license panel finishes before dispose, which then removes its listeners.
		fLicensePanel.doDone();
		dispose();
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		adjust();
	}

	boolean seenSecond = false;

	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
		// Only clicks are handled; hover enter and exit events are ignored, and the link's
		// description text is passed to Help.help.
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			Help.help(e.getDescription());
		}
	}
}
