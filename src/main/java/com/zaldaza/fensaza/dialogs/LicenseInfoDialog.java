/*
 * Shows a modal license dialog that stays open until the user accepts the license terms and
 * completes the choice in a LicensePanel, or quits the application. The constructor builds a
 * welcome column with the agreement text and an agree checkbox. It places the LicensePanel, which
 * is handed this dialog, below that column and adds a footer with Help, Quit, a hidden Purchase
 * button and Done. Checkbox toggles, button presses and change events all end in adjust. adjust
 * enables Done only when both conditions hold and shows a status message for the first one still
 * unmet. Done passes control to the panel's doDone, then disposes the dialog, which also detaches
 * the panel's listeners.
 */
package com.zaldaza.fensaza.dialogs;

import com.obberex.swing.DialogFooter;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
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
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The dialog is its own listener for buttons, the checkbox, the panel's change events and the
 * read-more link, so each handler tells sources apart by identity.
 */
public class LicenseInfoDialog extends FJDialog implements ActionListener, ChangeListener, HyperlinkListener {
    private static final long serialVersionUID = 1L;

    // ---- Static ----
    public static final DictKey REGISTER = new DictKey("dlog.license.register");
    public static final DictKey PURCHASE = new DictKey("dlog.license.purchase");
    public static final DictKey TRIAL = new DictKey("dlog.license.trial");
    public static final DictKey DEMO = new DictKey("dlog.license.demo");
    public static final DictKey CLOSE = new DictKey("fj.action.close");
    public static final DictKey QUIT = new DictKey("dlog.license.quit");
    public static final DictKey TITLE = new DictKey("dlog.license.title");
    /**
     * Shown in the status label while the agree checkbox is unticked; this check comes before the
     * license-choice check.
     */
    public static final FJMessage ACCEPT_TERMS_MSG = FJMessage.error("dlog.license.terms.accept.required");
    /**
     * Shown only once the terms are accepted but the LicensePanel still reports that it is not
     * done.
     */
    public static final FJMessage LICENSE_REQUIRED_MSG = FJMessage.error("dlog.license.choice.required");

    protected FJButton cancelButton;
    protected FJButton quitButton;
    Dimension OneOrMoreSize = new Dimension(300, 100);

    // ---- Members ----

    private FJCheckBox licenseAgreed;

    // ---- Layout ----
    static int WIDTH = 650;
    static int HEIGHT = 250;
    static int FOOTERHGHT = 30;
    FJPanel mainPanel;


    Icon icon = IconUtil.batchButtonA;

    // ---- Localization ----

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

    // ---- Components ----
    private LicensePanel fLicensePanel;
    HBox licenseLine;
    FJButton fDoneButton;
    FJButton fQuitButton;
    FJButton fPurchaseButton;
    FJButton fHelpButton;
    FJLabel fStatusLabel;

    // Constructor
    public LicenseInfoDialog() {
        // The window cannot be closed from its frame, because of DO_NOTHING_ON_CLOSE below and the
        // missing decorations. The only ways out are Done, which needs both conditions met, or
        // Quit, which exits the application.
        setModal(true);
        setResizable(true);
        getRootPane().setWindowDecorationStyle(JRootPane.NONE);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(TITLE.lookup());
        // makeTTPane must run before the footer and content pane are built, because it creates
        // mainPanel, licenseAgreed and fLicensePanel, which those steps and adjust read.
        makeTTPane();
        DialogFooter footer = makeFooter();
        FJPanel contentBox = new FJPanel(new BorderLayout());
        contentBox.add(mainPanel, BorderLayout.CENTER);
        contentBox.add(footer, BorderLayout.SOUTH);
        setContentPane(contentBox);
        // The preferred size is set on the content box before pack, so pack sizes the dialog to
        // 600 by 800 rather than to the children's own preferred sizes.
        contentBox.setPreferredSize(new Dimension(600, 800));
        pack();
        WindowManager.centerWindow(this);
        // Runs once after construction so Done starts disabled and the status label already shows
        // the terms message, since the checkbox starts unticked.
        adjust();
    }

    // Constructs the TT Pane itself.
    private void makeTTPane() {

        // Welcome panel
        FJPanel welcomePanel = makeWelcomePanel();

        // License panel
        fLicensePanel = new LicensePanel(this);
        fLicensePanel.setBorder(BorderFactory.createCompoundBorder(Borders.etched, Borders.blankSmall));
        FJLabel licenseOptionsText = new FJLabel((new DictKey("dlog.license.options")).lookup(), FontUtil.SansSerifBold10, false);
        SwingUtil.pad(licenseOptionsText, new double[]{0, 3, 3, 0});
        FJPanel licensePanelWrapper = new FJPanel(new BorderLayout());
        licensePanelWrapper.add(SwingUtil.hbox(Box.createHorizontalGlue(), licenseOptionsText), BorderLayout.NORTH);
        licensePanelWrapper.add(fLicensePanel, BorderLayout.CENTER);
        licensePanelWrapper.setBorder(Borders.blankMedium);

        // Assemble everything into one set
        mainPanel = new FJPanel(new BorderLayout());
        mainPanel.add(welcomePanel, BorderLayout.CENTER);
        mainPanel.add(licensePanelWrapper, BorderLayout.SOUTH);
    }


    /**
     * Builds a vertical column of logo, headings, a right-aligned terms caption, the scrolling
     * agreement text and the agree line.
     */
    private FJPanel makeWelcomePanel() {
        FJPanel panel = new FJPanel();

        BoxLayout boxLayout;
        boxLayout = new BoxLayout(panel, BoxLayout.Y_AXIS);
        panel.setLayout(boxLayout);

        ResizableIcon circle = IconUtil.png("square_icon_circle64");
        circle.setDimension(new Dimension(64, 64));
        FJLabel circleLabel = new FJLabel();
        circleLabel.setIcon(circle);
        // The same padding variable gives 5 pixels around the logo and first heading, and is later
        // set to 3 for the read-more pane.
        int padding = 5;
        circleLabel.setBorder(BorderFactory.createEmptyBorder(padding, padding, padding, padding));

        FJLabel welcomeLabel1 = new FJLabel("Welcome to FensaZa v10");
        Font font = new Font("SansSerif", Font.BOLD, 18);
        welcomeLabel1.setFont(font);
        welcomeLabel1.setBorder(BorderFactory.createEmptyBorder(padding, padding, padding, padding));

        FJLabel welcomeLabel2 = new FJLabel("Enterprise software for cytometric analysis");
        welcomeLabel2.setFont(FontUtil.SansSerif14);

        FJLabel licenseTermsLabel = new FJLabel(LICENCETERMS, false);
        licenseTermsLabel.setFont(FontUtil.SansSerifBold10);
        Box licenseTermsPanel = SwingUtil.hbox(Box.createHorizontalGlue(), licenseTermsLabel);
        licenseTermsPanel.setPreferredSize(new Dimension(640, 20));
        licenseTermsLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));

        JScrollPane licenseScroll = new JScrollPane(new LicenseAgreementEditorPane());
        licenseScroll.setBorder(null);
        licenseScroll.setPreferredSize(new Dimension(WIDTH, 200));

        licenseAgreed = new FJCheckBox(IAGREE);
        licenseAgreed.setFont(FontUtil.SansSerif12);
        // Toggling the checkbox reaches actionPerformed, which records acceptance and then re-runs
        // adjust.
        licenseAgreed.addActionListener(this);
        FJEditorPane readMore = new FJEditorPane("text/html", LICENCELINK.lookup());
        // Makes the HTML pane render with the font set on the component below instead of the HTML
        // default.
        readMore.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        readMore.setFont(FontUtil.SansSerif12);
        // Link clicks go to hyperlinkUpdate.
        readMore.addHyperlinkListener(this);
        readMore.setEditable(false);
        readMore.setOpaque(false);
        padding = 3;
        readMore.setBorder(BorderFactory.createEmptyBorder(padding, padding, padding, padding));
        // The horizontal glue pushes the checkbox to the left edge and the read-more link to the
        // right edge.
        licenseLine = new HBox(licenseAgreed, Box.createHorizontalGlue(), readMore);
        licenseLine.setPreferredSize(new Dimension(640, 20));

        // Every child is centered, so BoxLayout lines them up on one vertical axis rather than
        // mixing left and center alignments.
        circleLabel.setAlignmentX(CENTER_ALIGNMENT);
        welcomeLabel1.setAlignmentX(CENTER_ALIGNMENT);
        welcomeLabel2.setAlignmentX(CENTER_ALIGNMENT);
        licenseTermsPanel.setAlignmentX(CENTER_ALIGNMENT);
        licenseScroll.setAlignmentX(CENTER_ALIGNMENT);
        licenseLine.setAlignmentX(CENTER_ALIGNMENT);

        panel.add(circleLabel);
        panel.add(welcomeLabel1);
        panel.add(welcomeLabel2);
        panel.add(licenseTermsPanel);
        panel.add(licenseScroll);
        panel.add(Box.createRigidArea(new Dimension(10, 10)));
        panel.add(licenseLine);

        return panel;
    }

    @Override
    public void dispose() {
        // The panel's listeners are removed after the window itself is released.
        super.dispose();
        fLicensePanel.removeListeners();
    }

    // Makes the footer for the dialog box.

    private DialogFooter makeFooter() {
        // Done, Quit and Help are wired through this dialog's actionPerformed or their own
        // actions. The Purchase button is built but hidden.
        FJAction finish = new FJAction(FJCommand.DONE);
        new FJAction(FJCommand.NEXT);
        FJAction quit = new FJAction(FJCommand.QUIT);
        FJAction help = new HelpAction("installation/fj-license-setupinfo/");
        FJAction purchase = new FJAction(FJCommand.PURCHASE);

        fStatusLabel = new FJLabel();

        fDoneButton = new FJButton(finish);
        fDoneButton.addActionListener(this);
        // Done starts disabled and is only turned on by adjust.
        fDoneButton.setEnabled(false);

        fQuitButton = new FJButton(quit);
        fQuitButton.addActionListener(this);
        fQuitButton.setEnabled(true);

        fPurchaseButton = new FJButton(purchase);
        // The purchase action comes from a HelpAction that opens a purchase page, not from this
        // dialog.
        fPurchaseButton.addActionListener(new HelpAction("http://www.vendor.example/home/buyintro.html"));
        fPurchaseButton.setVisible(false);

        fHelpButton = new FJButton(help);
        // On macOS the help button takes the platform's help-button look, and its action command
        // is set to the localized help item text.
        if (HomeEnv.isMac()) {
            FJButton.setMacHelpButtonProperties(fHelpButton);
            fHelpButton.setActionCommand(StringDefs.HelpItem.lookup());
        }

        Box donePanel = SwingUtil.hbox(fStatusLabel, Box.createHorizontalStrut(5), fDoneButton);

        JComponent[] left = {fHelpButton, fQuitButton, fPurchaseButton};
        JComponent[] right = {donePanel};
        // Help, Quit and Purchase sit on the left; the status label and Done sit together on the
        // right.
        return new DialogFooter(left, right, false, fHelpButton, false);
    }

    boolean seenSecond = false;

    /**
     * Called after any operation that might change the state of the dialog
     */
    void adjust() {
        FJMessage err;
        // Does nothing until makeFooter has created fDoneButton. By then licenseAgreed and
        // fLicensePanel already exist, so the later dereferences do not fail on null.
        if (fDoneButton != null) {
            // Both conditions are needed. For example, with the box ticked but the panel not done,
            // Done stays disabled and the label shows the license-required message.
            boolean isDone = fLicensePanel.isDone() && licenseAgreed.isSelected();
            fDoneButton.setEnabled(isDone);

            if (!licenseAgreed.isSelected()) {
                err = ACCEPT_TERMS_MSG;
                fStatusLabel.setMessage(err);
            } else if (!fLicensePanel.isDone()) {
                err = LICENSE_REQUIRED_MSG;
                fStatusLabel.setMessage(err);
            } else {
                // Clearing the message once both conditions hold leaves the label empty next to an
                // enabled Done button.
                fStatusLabel.setMessage(null);
            }
        }
    }


    // Called when a command is received
    public void actionPerformed(ActionEvent ev) {
        Object source = ev.getSource();
        if (source == fQuitButton) {
            // Quit ends the whole application rather than just closing the dialog.
            Main.exit();
        } else if (source == fDoneButton) {
            doDone();
        } else if (source == licenseAgreed) {
            if (licenseAgreed.isSelected()) {
                // remember the accepted license version and report the acceptance
                FJPrefs pref = FJPrefs.getPrefs();
                pref.set((BaseDescriptor) FJPrefsFJML.License.agreedVersion, FJApplicationInfo.getVersion());
                FJApplicationInfo.getApplication().getLicensor().sendLicenseAgreed();
                FJPrefs.getPrefs().savePrefs();
            } else {
                // Unticking is reversed right away, so acceptance cannot be withdrawn once it has
                // been given; the stored version is left as it was.
                licenseAgreed.setSelected(true);
            }
        }

        // Runs after every source, including ones not matched above, so the Done state and status
        // message always reflect the latest input.
        adjust();
    }

    private void doDone() {
        // The panel finishes its own work before dispose removes its listeners.
        fLicensePanel.doDone();

        dispose();
    }

    /**
     * Change events, such as those from the LicensePanel it was given, only re-evaluate the Done
     * state.
     */
    public void stateChanged(ChangeEvent event) {
        adjust();
    }

    public void hyperlinkUpdate(HyperlinkEvent event) {
        // Only a click acts; hovering over the link does nothing. The link's description text is
        // passed to Help.help.
        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            Help.help(event.getDescription());
        }
    }
}
