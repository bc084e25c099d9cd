/*
 * Builds the license-choice panel: a group of radio buttons for cloud, personal, hardware dongle,
 * institution and student licensing, each tied to its own subsection, and maps the chosen button
 * to a LicensingMethod. The constructor builds every widget, picks a default choice, registers a
 * licensor activity listener and then calls adjust(). adjust() is the single refresh point: button
 * actions, licensor events and the owning dialog all run it, and it syncs visibility and enabled
 * states and then notifies the parent dialog. isDone() tells whether the current choice can be
 * accepted, and doDone() applies it. addAllListeners() and removeListeners() must be called as a
 * pair so the shared licensor does not keep refreshing a discarded panel.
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
import com.zaldaza.lib.i18n.FormatKey;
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
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class LicensePanel extends FJPanel implements ActionListener,
    ChangeListener, HyperlinkListener {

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


  public static final FormatKey FOUND1 = new FormatKey("dlog.license.found1");
  public static final DictKey FOUND2 = new DictKey("dlog.license.found2");
  public static final DictKey NODONGLE = new DictKey("dlog.license.no.dongle");
  public static final ErrorKey INVALID_DONGLE = new ErrorKey(
      "dlog.license.dongle.invalid");
  public static final DictKey PROMPT5 = new DictKey("dlog.license.prompt5");
  public static final DictKey PROMPT6 = new DictKey("dlog.license.prompt6");

  public static final String TEST = "prefs.license.sn.test";

  static DictKey PERSONAL = new DictKey("dlog.license.personal");

  private static Font font1 = FontManager.getRelativeFont(-1);
  /**
   * Preferred size applied to the LDAP button.
   */
  private Dimension btnSize = new Dimension(155, 22);

  private FJLabel dongleStatusLabel;

  /**
   * If this dialog implements ActionListener, adjust() sends it a synthetic event on every
   * refresh.
   */
  FJDialog fParentDlog;

  private FJCheckBox checkLDAP;
  private FJCheckBox checkREPO;
  private FJCheckBox checkPROXY;
  private FJComboBox repoCombo;

  protected FJTextField proxy1Field;
  protected FJTextField proxy2Field;
  protected FJTextField proxy3Field;

  /**
   * Last proxy values read from the three fields by testProxy(); they are empty until that button
   * is used.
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
  static DictKey STUDENTEXPLAIN = new DictKey(
      "dlog.license.info.student.explain");
  static DictKey CUSTOM = new DictKey("dlog.license.file.custom");

  private FJPrefs prefs = FJPrefs.getPrefs();
  /**
   * One instance is kept so that removeListeners() removes exactly the object addAllListeners()
   * registered.
   */
  private LicensorActivityHandler licensorHandler = new LicensorActivityHandler();
  private FJLabel studentLicenseLabel;
  private FJRadioButton personal;
  private FJRadioButton hardware;

  private FJRadioButton institution;
  private FJRadioButton student;
  private FJRadioButton cloud;
  private JComponent instFields;
  private JComponent hwFields;
  private FLS2SerialNumberPanel personalBox;
  private HBox proxyFields;
  private FJPanel wrapper;

  LicensePanel(FJDialog fParentDlog) {
    this.setMaximumSize(new Dimension(4702, 250));
    this.fParentDlog = fParentDlog;
    Font r12 = new Font("SansSerif", Font.BOLD, 12);
    hardware = new FJRadioButton(HARDWARE);
    hardware.setFont(r12);
    institution = new FJRadioButton(ENTERPRISE);
    institution.setFont(r12);
    personal = new FJRadioButton(INDIVIDUAL);
    personal.setFont(r12);
    student = new FJRadioButton(STUDENT);
    student.setFont(r12);
    cloud = new FJRadioButton(CLOUD);
    cloud.setFont(r12);

    // The ButtonGroup keeps at most one choice selected. Each button also reports clicks to
    // actionPerformed, which ends in adjust(), so sections show or hide as soon as the choice
    // changes.
    FJRadioButton[] options = {cloud, personal, hardware, institution,
        student};
    ButtonGroup bg = new ButtonGroup();
    for (FJRadioButton b : options) {
      b.addActionListener(this);
      bg.add(b);
    }

    FJLabel instructions = new FJLabel(INSTRUCTIONS, FontUtil.SansSerif10,
        false);

    ldapButton = GuiFactory.makeButton(LDAP, this);
    ldapButton.setPreferredSize(btnSize);

    String[] repos = {LOCALFILE.lookup(), "CytoBank", "LabKey", "BioBook",
        "LabArchives", CUSTOM.lookup()};
    repoCombo = new FJComboBox(repos);
    checkLDAP = new FJCheckBox(USEAUTH);
    checkLDAP.addActionListener(this);
    HBox hboxLDAP = new HBox(new Component[]{checkLDAP, ldapButton});

    checkREPO = new FJCheckBox(USEREPO);
    checkREPO.addActionListener(this);
    HBox hboxREPO = new HBox(new Component[]{checkREPO, repoCombo});

    checkPROXY = new FJCheckBox(USEPROXY);
    checkPROXY.addActionListener(this);
    // When no proxy config is stored this is an empty HBox, and proxy1Field, proxy2Field,
    // proxy3Field and proxyButton stay null; adjust() and the other proxy code must tolerate that.
    proxyFields = makeProxyFields(checkPROXY);

    personalBox = makePersonalLicenseFields();

    // Auth, repository and proxy rows for the institution choice sit inside wrapper, whose
    // visibility adjust() ties to the institution button.
    instFields = new VBox(true, false, new Component[]{new HBox(
        new Component[]{instructions}), hboxLDAP, hboxREPO, proxyFields});
    wrapper = new FJPanel();
    wrapper.add(instFields);
    Border compound = BorderFactory.createEmptyBorder(10, 10, 10, 10);

    instFields.setBorder(compound);

    hwFields = makeHardwareLicenseFields();

    studentLicenseLabel = new FJLabel(STUDENTEXPLAIN, FontUtil.SansSerif10);

    FJPanel personalPanel = createRadioPanel(personal, personalBox);
    FJPanel hardwarePanel = createRadioPanel(hardware, hwFields);
    FJPanel studentPanel = createRadioPanel(student, new FJPanel());

    JComponent cloudPanel = makeCloudLicensePanel();

    // Sections are added in this order: cloud row, personal, hardware, student.
    SwingUtil.addAll(this, cloudPanel,personalPanel, hardwarePanel,
        studentPanel);

    // Default to the cloud license when a cloud user e-mail is stored,
    // otherwise to the personal license.
    if (!Prefs.getPrefs().get(PrefsFJML.License.userEmail).isEmpty()) {
      cloud.setSelected(true);
    } else {
      personal.setSelected(true);
    }

    // Registered before the first adjust() so licensor changes are tracked from the start.
    // LicenseSheet.dispose() removes the listener.
    addAllListeners();
    // At this point every field adjust() reads has been assigned, so its instFields guard passes
    // and the initial visibility is applied.
    adjust();
  }

  /**
   * Stacks a radio button, pushed left by glue, above its content. The content is padded with 6,
   * 6, 6 and 28 (24+4), the same padding the cloud button panel gets.
   */
  protected FJPanel createRadioPanel(FJRadioButton rb, JComponent content) {
    FJPanel result = new FJPanel(new BorderLayout());
    result.add(SwingUtil.hbox(rb, Box.createHorizontalGlue()), BorderLayout.NORTH);
    FJPanel panel = new FJPanel();
    panel.add(content);
    SwingUtil.pad(panel,6,6, 6, 24+4);
    result.add(panel, BorderLayout.CENTER);

    return result;
  }

  /**
   * The status label starts empty. isDone() sets its text whenever the hardware choice is checked.
   */
  private JComponent makeHardwareLicenseFields() {
    dongleStatusLabel = new FJLabel();
    dongleStatusLabel.setOpaque(false);

    dongleButton = GuiFactory.makeButton(ABOUT, this);
    return SwingUtil.vbox(dongleStatusLabel, dongleButton);
  }

  private FLS2SerialNumberPanel makePersonalLicenseFields() {
    FLS2SerialNumberPanel p = new FLS2SerialNumberPanel();
    return p;
  }

  /**
   * Puts the cloud radio button on one row with a create-account button. That button opens the
   * cloud base URL in the system browser; any failure (bad URI, no desktop support, I/O error) is
   * only printed.
   */
  private JComponent makeCloudLicensePanel() {
    FJButton b = new FJButton(new DictKey(
        "fj.licensing.cloud.createaccount"));
    b.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        try {
          URI uri = new URI(AuthML.getFJCloudBaseURL());
          Desktop desktop = Desktop.getDesktop();
          desktop.browse(uri);
        } catch (Exception e1) {
          e1.printStackTrace();
        }
      }
    });

    FJPanel panel = new FJPanel();
    panel.add(b);
    SwingUtil.pad(panel,6,6, 6, 24+4);
    FJPanel result = new FJPanel();

    result.add(SwingUtil.hbox(cloud, Box.createHorizontalGlue(), panel));

    return result;
  }

  /**
   * Prefills the host, port and user fields from the stored proxy config, 110, 50 and 120 pixels
   * wide. The caller's checkbox leads the row.
   */
  private HBox makeProxyFields(FJCheckBox checkbox) {
    ProxyConfig config = prefs.getProxy();
    if (config == null) {
      return new HBox();
    }

    this.proxy1Field = makeProxyField(config == null ? ""
        : config.getHost(), 110);
    this.proxy2Field = makeProxyField(config == null ? ""
        : config.getPort(), 50);
    this.proxy3Field = makeProxyField(config == null ? ""
        : config.getUsername(), 120);
    proxyButton = GuiFactory.makeButton(SET, this);
    proxyButton.setEnabled(true);
    proxyButton.setFont(FontUtil.SansSerifBold10);
    HBox proxyFields = new HBox(false, false, new Component[]{
        checkbox, Box.createRigidArea(new Dimension(4, 40)),
        new FJLabel(HOST, FontUtil.dlog10, false), this.proxy1Field,
        new FJLabel(PORT, FontUtil.dlog10, false), this.proxy2Field,
        new FJLabel(USER, FontUtil.dlog10, false), this.proxy3Field,
        Box.createRigidArea(new Dimension(2, 2)), proxyButton});
    return proxyFields;
  }

  /**
   * Builds one editable 20-pixel-high field of the given width holding the given text.
   */
  private FJTextField makeProxyField(String name, int width) {
    FJTextField field = new FJTextField(FontUtil.dlog10);
    field.setEditable(true);
    field.setText(name);
    GuiFactory.setSizes(field, new Dimension(width, 20));
    return field;
  }

  /**
   * Every action event ends in adjust(), including radio buttons and checkboxes that match none of
   * the branches. That is how toggling a checkbox enables or disables its controls.
   */
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    if (source == dongleButton) {
      doDongleButton(e);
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
   * Passes the bare help location when offline docs are preferred; otherwise FJ() turns it into a
   * web address first.
   */
  private void doDongleButton(ActionEvent e) {
    String loc = "dongle-help";
    boolean useOffline = prefs.getUseOfflineDocs();
    if (!useOffline) {
      loc = FJ(loc);
    }
    Help.help(loc);
  }

  private static String FJ(String s) {
    return "http://www.help-portal.example/" + s;
  }

  /**
   * Student and cloud are always accepted. Hardware is accepted only when an attached dongle
   * reports valid, and as a side effect the status label shows NODONGLE, or the dongle's serial
   * number with FOUND1 if valid or INVALID_DONGLE if not. Personal and institution defer to the
   * license state's isAuthorized(). With nothing selected the result is false. Example: an invalid
   * dongle is attached, so the label shows its serial number with the invalid text and the result
   * is false.
   */
  public boolean isDone() {
    FJLicensor lic = FJApplication.getInstance().getLicensor();

    if (student.isSelected() || cloud.isSelected()) {
      return true;
    }

    if (hardware.isSelected()) {

      FJMultiEngineLicenseState state = (FJMultiEngineLicenseState) lic
          .getLicenseState();
      DongleAPI.Dongle dongle = state.getAttachedDongle();
      DictKey et = NODONGLE;
      if (dongle != null) {
        FormatKey valid = (FormatKey) (dongle.isValid() ? FOUND1 : INVALID_DONGLE);
        et = valid.withArgs(dongle.getSerialNumber());
      }
      dongleStatusLabel.setText(et);

      return dongle != null && dongle.isValid();

    }

    if (personal.isSelected() || institution.isSelected()) {
      FJMultiEngineLicenseState state = (FJMultiEngineLicenseState) lic
          .getLicenseState();
      return state.isAuthorized();
    }

    return false;

  }

  /**
   * Runs only from proxyButton, which exists only when a proxy config was stored, so the three
   * fields are present. The values are kept in fields, stored as a new ProxyConfig whose last two
   * arguments are empty strings, and saved at once.
   */
  private void testProxy() {
    proxyHost = this.proxy1Field.getText();
    proxyPort = this.proxy2Field.getText();
    proxyUser = this.proxy3Field.getText();

    System.out.println("Need to test the network for these proxy settings: "
        + proxyUser + "@" + proxyHost + ":" + proxyPort);

    prefs.setProxyConfig(new ProxyConfig(proxyHost, proxyPort, proxyUser,
        "", ""));
    FJPrefs.getPrefs().savePrefs();
  }

  private void doLDAPButton() {
  }

  public void stateChanged(ChangeEvent e) {
    adjust();
  }

  /**
   * Refreshes the panel on every licensor activity event so dongle and authorization changes show
   * up without user input.
   */
  public class LicensorActivityHandler implements
      FJEventListener<LicensorActivityEvent> {
    public void fjEvent(LicensorActivityEvent event) {
      adjust();
    }
    
  }

  public void addAllListeners() {
    FJApplication.getInstance().getLicensor().getActivityDelegate().add(
        licensorHandler);

  }

  public void removeListeners() {
    FJApplication.getInstance().getLicensor().getActivityDelegate().remove(
        licensorHandler);
  }

  /**
   * Can be entered before construction finishes, so it returns early while instFields is still
   * null. A valid attached dongle forces the hardware choice on each call, overriding whatever the
   * user picked. Visibility then follows the selected button, and each checkbox enables its own
   * controls.
   */
  public void adjust() {
    if (instFields == null) {
      // still initializing dialog
      return;
    }
    boolean radioChoice;

    FJLicensor lic = FJApplication.getInstance().getLicensor();

    // A valid dongle is attached: select the hardware option.
    FJMultiEngineLicenseState state = (FJMultiEngineLicenseState) lic.getLicenseState();
    boolean validDongleAttached = state.isValidDongleAttached();
    if (validDongleAttached) {
      hardware.setSelected(true);

    }

    radioChoice = institution.isSelected();
    wrapper.setVisible(radioChoice);

    radioChoice = hardware.isSelected();
    hwFields.setVisible(radioChoice);

    personalBox.setVisible(personal.isSelected());

    if (studentLicenseLabel != null) {
      studentLicenseLabel.setVisible(student.isSelected());
    }

    ldapButton.setEnabled(checkLDAP.isSelected());

    repoCombo.setEnabled(checkREPO.isSelected());
    boolean proxyChoice = checkPROXY.isSelected();
    // The proxy controls can be null when no proxy config existed, so null entries are skipped.
    JComponent[] ff = {proxy1Field, proxy2Field, proxy3Field, proxyButton};
    for (JComponent element : ff) {
      if (element != null) {
        element.setEnabled(proxyChoice);
      }
    }

    // Lets the owning dialog react to the new state; the event has id 0 and command "dummy".
    if (fParentDlog instanceof ActionListener) {
      ActionEvent evt = new ActionEvent(this, 0, "dummy");
      ((ActionListener) fParentDlog).actionPerformed(evt);
    }

    // Refreshes the serial-number subpanel last, after its visibility has been set.
    personalBox.adjust();

  }

  /**
   * Opens help for an activated link, using the link's description as the help location.
   */
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      Help.help(e.getDescription());
    }
  }

  /**
   * Maps the selection to a method: cloud to CLOUD, personal to SINGLE_SERIAL_NUMBER, student to
   * DEMO, hardware to DONGLE, institution to FLS2, and NONE when nothing is selected. The app
   * licensor then resets licensing with that method.
   */
  public void doDone() {
    LicensingMethod method = LicensingMethod.NONE;
    if (cloud.isSelected()) {
      method = LicensingMethod.CLOUD;
    } else if (personal.isSelected()) {
      method = LicensingMethod.SINGLE_SERIAL_NUMBER;
    } else if (student.isSelected()) {
      method = LicensingMethod.DEMO;
    } else if (hardware.isSelected()) {
      method = LicensingMethod.DONGLE;
    } else if (institution.isSelected()) {
      method = LicensingMethod.FLS2;
    }
    EngineManager.getInstance().getAppLicensor().resetLicensing(method);
  }

}
