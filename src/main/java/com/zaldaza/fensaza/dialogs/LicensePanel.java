/*
 * Builds the license-setup panel, where the user picks one licensing method (cloud, single serial
 * number, hardware dongle, institution or student) with radio buttons and sees the fields that
 * belong to that choice. Every button or check-box action, and every licensor activity event, ends
 * in adjust. Adjust works out visibility and enabled states again from the current selections and
 * then notifies the parent dialog. isDone reports whether the chosen method is usable right now.
 * doDone hands the matching LicensingMethod to the app licensor, and removeListeners undoes the
 * registration the constructor makes.
 */
package com.zaldaza.fensaza.dialogs;

import com.fensaza.cloudintegration.AuthML;
import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.auth.DongleAPI;
import com.zaldaza.fensaza.licensing.FJLicensor;
import com.zaldaza.fensaza.licensing.FJMultiEngineLicenseState;
import com.zaldaza.fensaza.licensing.LicensingMethod;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.license.LicensorActivityEvent;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.network.ProxyConfig;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.event.ChangeListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class LicensePanel extends FJPanel implements ActionListener, ChangeListener, HyperlinkListener {
    public static final DictKey ABOUT = new DictKey("dlog.license.about");
    public static final DictKey LDAP = new DictKey("prefs.license.ckuseLDAP");
    public static final DictKey SERNUM = new DictKey("dlog.license.sernum");
    public static final DictKey CONTACT = new DictKey("dlog.license.contact");
    public static final DictKey SET = new DictKey("dlog.license.proxytbtn");
    public static final DictKey HOST = new DictKey("dlog.license.host");
    public static final DictKey PORT = new DictKey("dlog.license.port");
    public static final DictKey USER = new DictKey("dlog.license.user");
    static DictKey HARDWARE = new DictKey("dlog.license.info.hardware");
    static DictKey LOCALFILE = new DictKey("dlog.license.file.local");

    // dongle statuses
    public static final DictKey FOUND1 = new DictKey("dlog.license.found1");
    public static final DictKey FOUND2 = new DictKey("dlog.license.found2");
    public static final DictKey NODONGLE = new DictKey("dlog.license.no.dongle");
    public static final ErrorKey INVALID_DONGLE = new ErrorKey("dlog.license.dongle.invalid");

    public static final DictKey PROMPT5 = new DictKey("dlog.license.prompt5");
    public static final DictKey PROMPT6 = new DictKey("dlog.license.prompt6");
    public static final String TEST = "prefs.license.sn.test";
    static DictKey PERSONAL = new DictKey("dlog.license.personal");

    private static Font font1 = FontManager.getRelativeFont(-1);
    /**
     * Shared preferred size for the LDAP button.
     */
    private Dimension btnSize = new Dimension(155, 22);

    private FJLabel dongleStatusLabel;
    /**
     * Only read in adjust, which notifies it when it implements ActionListener; a null value fails
     * that instanceof test, so nothing is sent.
     */
    FJDialog fParentDlog; // null is OK
    private FJCheckBox checkLDAP;
    private FJCheckBox checkREPO;
    private FJCheckBox checkPROXY;
    private FJComboBox repoCombo;
    protected FJTextField proxy1Field;
    protected FJTextField proxy2Field;
    protected FJTextField proxy3Field;
    /**
     * Hold the last values testProxy read from the three proxy text fields.
     */
    String proxyHost;
    String proxyPort;
    String proxyUser;
    protected FJButton snHelpButton;
    protected FJButton proxyButton;
    protected FJButton demoButton;
    protected FJButton ldapButton;
    protected FJButton dongleButton;
    static DictKey ENTERPRISE = new DictKey("dlog.license.info.enterprise");
    static DictKey CLOUD = new DictKey("dlog.license.info.cloud");
    static DictKey INDIVIDUAL = new DictKey("dlog.license.info.individual");
    static DictKey STUDENT = new DictKey("dlog.license.info.student");
    static DictKey INSTRUCTIONS = new DictKey("dlog.license.instructions");
    static DictKey USEAUTH = new DictKey("dlog.license.info.useauth");
    static DictKey USEREPO = new DictKey("dlog.license.info.userepo");
    static DictKey USEPROXY = new DictKey("dlog.license.info.useproxy");
    static DictKey STUDENTEXPLAIN = new DictKey("dlog.license.info.student.explain");
    static DictKey CUSTOM = new DictKey("dlog.license.file.custom");

    private FJPrefs prefs = FJPrefs.getPrefs();
    /**
     * Kept as a field so removeListeners can remove the very instance addAllListeners registered.
     */
    private LicensorActivityHandler licensorHandler = new LicensorActivityHandler();
    private FJLabel studentLicenseLabel;
    private FJRadioButton personal;
    private FJRadioButton hardware;
    private FJRadioButton institution;
    private FJRadioButton student;
    private FJRadioButton cloud;
    private JComponent instFields, hwFields;
    private FLS2SerialNumberPanel personalBox;
    private HBox proxyFields;
    private FJPanel wrapper;

    LicensePanel(FJDialog parentDlog) {
        // limit the panel height
        setMaximumSize(new Dimension(4702, 250));
        fParentDlog = parentDlog;
        Font font = new Font("SansSerif", Font.BOLD, 12);
        // a choice about the type of licensing to use
        hardware = new FJRadioButton(HARDWARE);
        hardware.setFont(font);
        institution = new FJRadioButton(ENTERPRISE);
        institution.setFont(font);
        personal = new FJRadioButton(INDIVIDUAL);
        personal.setFont(font);
        student = new FJRadioButton(STUDENT);
        student.setFont(font);
        cloud = new FJRadioButton(CLOUD);
        cloud.setFont(font);
        // All five buttons share one ButtonGroup, so selecting one clears the others, and each
        // reports to actionPerformed, which then calls adjust.
        FJRadioButton buttons[] = {cloud, personal, hardware, institution, student};
        ButtonGroup instType = new ButtonGroup();
        for (FJRadioButton btn : buttons) {
            btn.addActionListener(this);
            instType.add(btn);
        }

        // instructions panel
        FJLabel instInstructions = new FJLabel(INSTRUCTIONS, FontUtil.SansSerif10, false);

        // optionally enable ldap
        ldapButton = GuiFactory.makeButton(LDAP, this);
        ldapButton.setPreferredSize(btnSize);
        // The first and last entries come from the dictionary and the middle ones are fixed names;
        // adjust enables the combo only while checkREPO is ticked.
        String repoNames[] = new String[]{LOCALFILE.lookup(), "CytoBank", "LabKey", "BioBook", "LabArchives",
                CUSTOM.lookup()};
        repoCombo = new FJComboBox(repoNames);
        checkLDAP = new FJCheckBox(USEAUTH);
        checkLDAP.addActionListener(this);
        HBox ldapLine = new HBox(checkLDAP, ldapButton);
        // optionally enable REPO
        checkREPO = new FJCheckBox(USEREPO);
        checkREPO.addActionListener(this);
        HBox repoLine = new HBox(checkREPO, repoCombo);
        // option enabler for proxy
        checkPROXY = new FJCheckBox(USEPROXY);
        checkPROXY.addActionListener(this);
        // When no proxy config is stored this is an empty HBox and the proxy fields and
        // proxyButton stay null, which is why adjust null-checks them.
        proxyFields = makeProxyFields(checkPROXY);
        personalBox = makePersonalLicenseFields();
        // Groups the instructions with the LDAP, repository and proxy lines; adjust shows or hides
        // the wrapper holding it according to the institution button.
        instFields = new VBox(true, false, new HBox(instInstructions), ldapLine, repoLine, proxyFields);
        wrapper = new FJPanel();
        wrapper.add(instFields);
        instFields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        hwFields = makeHardwareLicenseFields();

        studentLicenseLabel = new FJLabel(STUDENTEXPLAIN, FontUtil.SansSerif10);

        JComponent personalPanel = createRadioPanel(personal, personalBox);
        JComponent hwPanel = createRadioPanel(hardware, hwFields);
        JComponent studentPanel = createRadioPanel(student, new FJPanel());
        JComponent cloudPanel = makeCloudLicensePanel();
        // Option panels stack in the order cloud, personal, hardware, student.
        SwingUtil.addAll(this, cloudPanel, personalPanel, hwPanel, studentPanel);
        String emailFromPrefs = (String)Prefs.getPrefs().get((BaseDescriptor) PrefsFJML.License.userEmail);
        // A non-empty stored user email preselects the cloud option; an empty one preselects the
        // personal serial-number option.
        if (!emailFromPrefs.isEmpty()) { // cloud
            cloud.setSelected(true);
        } else { // standalone
            personal.setSelected(true);
        }

        // The listener is registered before adjust so licensor events refresh the panel from the
        // start. The first adjust sets visibility from the preselection and may switch to hardware
        // if a valid dongle is already attached.
        addAllListeners();
        adjust();
    }

    /**
     * Puts the radio button on a glue-filled top row and the option's content, padded, in the
     * centre, so content sits beneath its button.
     */
    protected FJPanel createRadioPanel(FJRadioButton btn, JComponent content) {
        FJPanel panel = new FJPanel(new BorderLayout());
        panel.add(SwingUtil.hbox(btn, Box.createHorizontalGlue()), BorderLayout.NORTH);
        FJPanel contentPanel = new FJPanel();
        contentPanel.add(content);
        SwingUtil.pad(contentPanel, new double[]{6, 6, 6, 28});
        panel.add(contentPanel, BorderLayout.CENTER);
        return panel;
    }

    private JComponent makeHardwareLicenseFields() {
        // Stays empty until isDone runs with the hardware option selected and writes the dongle
        // status into it.
        dongleStatusLabel = new FJLabel();
        dongleStatusLabel.setOpaque(false);
        dongleButton = GuiFactory.makeButton(ABOUT, this);
        return SwingUtil.vbox(dongleStatusLabel, dongleButton);
    }

    private FLS2SerialNumberPanel makePersonalLicenseFields() {
        FLS2SerialNumberPanel panel = new FLS2SerialNumberPanel();
        return panel;
    }

    /**
     * Unlike the other options, the cloud button shares one row with its content: a button that
     * opens the cloud base address in the system browser.
     */
    private JComponent makeCloudLicensePanel() {
        FJButton webPageButton = new FJButton(new DictKey("fj.licensing.cloud.createaccount"));
        webPageButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                try {
                    URI uri = new URI(AuthML.getFJCloudBaseURL());
                    Desktop.getDesktop().browse(uri);
                } catch (Exception e) {
                    // A malformed address, missing desktop support or a failed browser launch only
                    // prints a stack trace; the panel carries on.
                    e.printStackTrace();
                }
            }
        });
        FJPanel contentPanel = new FJPanel();
        contentPanel.add(webPageButton);
        SwingUtil.pad(contentPanel, new double[]{6, 6, 6, 28});
        FJPanel panel = new FJPanel();
        panel.add(SwingUtil.hbox(cloud, Box.createHorizontalGlue(), contentPanel));
        return panel;
    }

    /**
     * Pre-fills host, port and user from the stored proxy config, laid out as check box, labelled
     * fields and a set button.
     */
    private HBox makeProxyFields(FJCheckBox useProxy) {
        ProxyConfig config = prefs.getProxy();
        if (config == null) {
            return new HBox();
        }
        proxy1Field = makeProxyField(config == null ? "" : config.getHost(), 110);
        proxy2Field = makeProxyField(config == null ? "" : config.getPort(), 50);
        proxy3Field = makeProxyField(config == null ? "" : config.getUsername(), 120);
        proxyButton = GuiFactory.makeButton(SET, this);
        proxyButton.setEnabled(true);
        proxyButton.setFont(FontUtil.SansSerifBold10);
        HBox proxyFields = new HBox(false, false, useProxy, Box.createRigidArea(new Dimension(4, 40)),
                new FJLabel(HOST, FontUtil.dlog10, false), proxy1Field,
                new FJLabel(PORT, FontUtil.dlog10, false), proxy2Field,
                new FJLabel(USER, FontUtil.dlog10, false), proxy3Field,
                Box.createRigidArea(new Dimension(2, 2)), proxyButton);
        return proxyFields;
    }

    /**
     * Sets both size hints to the given width and a height of 20, so host, port and user get 110,
     * 50 and 120 pixels.
     */
    private FJTextField makeProxyField(String text, int w) {
        FJTextField fld = new FJTextField(FontUtil.dlog10);
        fld.setEditable(true);
        fld.setText(text);
        GuiFactory.setSizes(fld, new Dimension(w, 20));
        return fld;
    }

    /**
     * Sources not matched below, such as the radio buttons and check boxes, do nothing here but
     * still reach adjust, which is how they change what is shown.
     */
    public void actionPerformed(ActionEvent ev) {
        Object source = ev.getSource();
        if (source == dongleButton) {
            doDongleButton(ev);
        } else if (source == snHelpButton) {
            Help.help("setting-your-preferences/workspace/prefs-license/");
        } else if (source == ldapButton) {
            doLDAPButton();
        } else if (source == proxyButton) {
            testProxy();
        }
        adjust();
    }

    /**
     * With offline docs on, the bare topic name goes to Help; otherwise FJ turns it into a full
     * web address first.
     */
    private void doDongleButton(ActionEvent ev) {
        String s = "dongle-help";
        if (!prefs.getUseOfflineDocs()) {
            s = FJ(s);
        }
        Help.help(s);
    }

    /**
     * Prefixes a help topic with a fixed web base address.
     */
    private static String FJ(String foo) {
        return "http://www.vendor.example/" + foo;
    }

    /**
     * Student and cloud need no check and count as done at once; the personal and institution
     * options defer to the licensor's authorization state. With nothing selected the result is
     * false.
     */
    public boolean isDone() {
        FJLicensor licensor = FJApplication.getInstance().getLicensor();
        if (student.isSelected() || cloud.isSelected()) {
            return true;
        }
            else if (hardware.isSelected()) {
            // see if the dongle is available!
            DongleAPI.Dongle dongle = new DongleAPI(EngineManager.getInstance().getEngine()).queryDongle();
            DictKey o = NODONGLE;
            if (dongle != null)
                o = (dongle.isValid() ? FOUND1 : INVALID_DONGLE);
            dongleStatusLabel.setText(o);
            return dongle != null && dongle.isValid();
        } else if (personal.isSelected() || institution.isSelected()) {
            // Assumes the licensor's state is an FJMultiEngineLicenseState; any other state type
            // would throw a ClassCastException here.
            return ((FJMultiEngineLicenseState) licensor.getLicenseState()).isAuthorized();
        }
        return false;
    }

    /**
     * Takes the field text as typed and stores it as the proxy config, then saves preferences so
     * the setting persists; it does not contact the network.
     */
    private void testProxy() {
        proxyHost = proxy1Field.getText();
        proxyPort = proxy2Field.getText();
        proxyUser = proxy3Field.getText();
        System.out.println("Need to test the network for these proxy settings: " + proxyUser + "@" + proxyHost
                + ":" + proxyPort);
        // Only host, port and user are stored; the two remaining constructor values are passed as
        // empty strings.
        prefs.setProxyConfig(new ProxyConfig(proxyHost, proxyPort, proxyUser, "", ""));
        FJPrefs.getPrefs().savePrefs();
    }

    private void doLDAPButton() {
    }

    /**
     * Must be paired with removeListeners once the panel is discarded. Otherwise the licensor's
     * delegate still holds the inner handler, and through it this panel, and keeps calling adjust.
     */
    public void addAllListeners() {
        FJApplication.getInstance().getLicensor().getActivityDelegate().add(licensorHandler);
    }

    public void removeListeners() {
        FJApplication.getInstance().getLicensor().getActivityDelegate().remove(licensorHandler);
    }

    /**
     * Returns early while instFields is unset; otherwise it works out the whole visible state from
     * the current selections each time it is called.
     */
    public void adjust() {
        if (instFields == null)
            return;
        FJLicensor licensor = FJApplication.getInstance().getLicensor();
        // A valid attached dongle forces the hardware option on every call, overriding whatever
        // the user had picked.
        if (((FJMultiEngineLicenseState) licensor.getLicenseState()).isValidDongleAttached()) {
            hardware.setSelected(true);
        }
        wrapper.setVisible(institution.isSelected());
        hwFields.setVisible(hardware.isSelected());
        personalBox.setVisible(personal.isSelected());
        // Toggles the student explanation label, which is built here but never placed in the panel
        // layout.
        if (studentLicenseLabel != null)
            studentLicenseLabel.setVisible(student.isSelected());
        ldapButton.setEnabled(checkLDAP.isSelected());
        repoCombo.setEnabled(checkREPO.isSelected());
        boolean proxyOn = checkPROXY.isSelected();
        // Any of these may be null when no proxy config existed, hence the check before enabling.
        JComponent[] proxyComponents = {proxy1Field, proxy2Field, proxy3Field, proxyButton};
        for (JComponent c : proxyComponents) {
            if (c != null) {
                c.setEnabled(proxyOn);
            }
        }
        // Sends a synthetic event whose source is this panel, so the dialog can refresh, for
        // example whether it lets the user finish.
        if (fParentDlog instanceof ActionListener) {
            ((ActionListener)fParentDlog).actionPerformed(new ActionEvent(this, 0, "dummy"));
        }
        // Runs last so the serial-number panel adjusts itself after its own visibility has been
        // set.
        personalBox.adjust();
    }

    //
    // hyper link listener
    //
    public void hyperlinkUpdate(HyperlinkEvent event) {
        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
            Help.help(event.getDescription());
    }


    /**
     * An inner class so it can call the panel's adjust; any licensor activity event triggers a
     * full refresh.
     */
    public class LicensorActivityHandler implements FJEventListener<LicensorActivityEvent> {
        @Override
        public void fjEvent(LicensorActivityEvent event) {
            adjust();
        }
    }

    /**
     * Maps the selected button to a licensing method: cloud to CLOUD, personal to
     * SINGLE_SERIAL_NUMBER, student to DEMO, hardware to DONGLE and institution to FLS2. NONE
     * remains when no button is selected. The licensing is then reset to that method.
     */
    public void doDone() {
        LicensingMethod authType = LicensingMethod.NONE;
        if (cloud.isSelected()) {
            authType = LicensingMethod.CLOUD;
        } else if (personal.isSelected()) {
            authType = LicensingMethod.SINGLE_SERIAL_NUMBER;
        } else if (student.isSelected()) {
            authType = LicensingMethod.DEMO;
        } else if (hardware.isSelected()) {
            authType = LicensingMethod.DONGLE;
        } else if (institution.isSelected()) {
            authType = LicensingMethod.FLS2;
        }
        EngineManager.getInstance().getAppLicensor().resetLicensing(authType);
    }
}
