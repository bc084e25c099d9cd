/*
 * Builds and shows a modal Swing dialog in which a user sends a bug report, feature suggestion or
 * general feedback, together with contact details and an optional open workspace. The constructor
 * builds the three report cards into a CardLayout and picks the first card by whether a stack dump
 * was given. It then lays out the shared contact, workspace and button panels, prefills the
 * contact fields from the stored UserInfo, and shows the dialog, which blocks because the dialog
 * is modal. ContactActionManager receives this dialog and supplies the actions for the buttons,
 * check box and combo boxes, while the public methods expose the send, cancel, close,
 * attachment-toggle and report-type steps. send asks makeMailer for a PHPEmailer, whose body comes
 * from buildEmailBody, and watches its post task until it reports DONE; selectedType,
 * selectedWorkspace and emailTask are the state these steps share.
 */
package com.zaldaza.lib.dialogs;

import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.application.UserInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.ActionLogger;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.net.ContactPostRequest;
import com.zaldaza.lib.net.FJHyperlinkListener;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.net.PHPEmailer;
import com.zaldaza.lib.net.actions.ContactActionManager;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;

/**
 * A JDialog subclass that collects contact information and a report from the user and sends it out to the
 * support team.
 */
public class ContactDialog extends JDialog implements HyperlinkListener {
    private static final long serialVersionUID = 1L;

    /**
     * Passed to PHPEmailer as the recipient in makeMailer; protected so subclasses building their
     * own mailer can reuse it.
     */
    protected static final String RECIPIENT = "bugreports@support.example";

    /**
     * Dictionary keys resolved while the components are built or a send finishes; DictKey text
     * comes from lookup(), ErrorKey text from getErrorMessage().
     */
    private static final DictKey DETAILS = new DictKey("dlog.contact.details");
    private static final DictKey CONTACTFJ = new DictKey("dlog.contact.title");
    private static final ErrorKey ERROR = new ErrorKey("dlog.contact.errorlabel");
    private static final DictKey PleaseFillOut = new DictKey("dlog.contact.windowinfolabel");
    /**
     * These three keys are the presentation strings of the ReportType constants, shown as the
     * choices of the report-type combo.
     */
    private static final DictKey BugReport = new DictKey("dlog.contact.combobox.bugreport");
    private static final DictKey BoxSuggestion = new DictKey("dlog.contact.combobox.featuresuggestion");
    private static final DictKey BoxFeedback = new DictKey("dlog.contact.combobox.generalfeedback");
    private static final DictKey NEVER = new DictKey("dlog.contact.nocontactbutton");
    private static final DictKey OnReceipt = new DictKey("dlog.contact.receivedcontactbutton");
    private static final DictKey OnResolution = new DictKey("dlog.contact.resolvedcontactbutton");
    private static final DictKey EMAIL = new DictKey("dlog.contact.emaillabel");
    private static final DictKey PHONE = new DictKey("dlog.contact.phonelabel");
    private static final DictKey NAME = new DictKey("dlog.contact.namelabel");
    private static final DictKey ATTACH = new DictKey("dlog.contact.includeWorkspace");
    private static final DictKey SELECT = new DictKey("dlog.contact.chooseWorkspaceLabel");
    private static final DictKey STR = new DictKey("dlog.contact.bugcard.stepstoreproduce");
    private static final DictKey OBSERVED = new DictKey("dlog.contact.bugcard.observed");
    private static final DictKey EXPECTED = new DictKey("dlog.contact.bugcard.expected");
    private static final DictKey CardSuggestion = new DictKey("dlog.contact.featurecard.featuresuggestion");
    private static final DictKey CardFeedback = new DictKey("dlog.contact.featurecard.generalfeedback");
    private static final DictKey CONTACT = new DictKey("dlog.contact.contact");
    private static final DictKey ReportTypeTitle = new DictKey("dlog.contact.reporttype");
    private static final DictKey SubmissionComplete = new DictKey("dlog.contact.send.message.complete");
    private static final ErrorKey SizeExceeded = new ErrorKey("dlog.contact.send.message.filesizeexceeded");
    private static final DictKey CanceledSubmission = new DictKey("dlog.contact.send.message.canceled");
    private static final DictKey UploadLinkPrompt = new DictKey("dlog.contact.upload.link");

    /**
     * Null when the dialog was opened without a crash; when set, it selects the bug card, prefixes
     * the info text with the error message and is handed to the mailer.
     */
    private final String stackDump;
    /**
     * Read only in layoutDialog, where false leaves out the whole report-type panel.
     */
    private final boolean allowReportTypeChange;

    /**
     * Built in the constructor before any component, because initDialogComponents takes the
     * actions for the combos, check box and buttons from it.
     */
    private final ContactActionManager am;

    /**
     * Non-null only from send until the task reports DONE; cancel uses it to stop a running
     * upload.
     */
    private ContactPostRequest emailTask;
    /**
     * Stays null when ActionLoggerManager has no logger instance, and null is then passed on to
     * the mailer.
     */
    private File actionLogFile;   // Action log file, attached to the submission

    // UI Elements of the dialog
    private JPanel content;
    /**
     * Cards are registered under ReportType.toString() names, so changeReportType can show a card
     * straight from the enum value.
     */
    private final JPanel cardContent;  // Panel that switches between the different ReportType-specific panels
    private FJButton sendButton;
    private FJButton closeButton;
    private JTextPane windowInfoLabel;
    private JTextPane statusLabel;
    private JPanel bugCard;
    private JPanel featureCard;
    private JPanel feedbackCard;

    // Contact card panel elements
    private JTextField emailTextField;
    private JTextField phoneTextField;
    private JTextField nameTextField;
    private JCheckBox sendWSCheckBox;
    private JEditorPane hypertext; // Upload link displayed next to the CheckBox
    private JLabel emailLabel;
    private JLabel phoneLabel;
    private JLabel nameLabel;
    private JLabel selectWSLabel;
    /**
     * The selected button's action command becomes the "Contact:" line of the email body; one
     * button is preselected in initDialogComponents, so a selection exists when buildEmailBody
     * reads it.
     */
    private ButtonGroup contactButtonGroup;
    private JRadioButton noContactButton;
    private JRadioButton receivedContactButton;
    private JRadioButton resolvedContactButton;

    // Selector for the report type
    private FJComboPopup<ReportType> changeTypeComboBox;

    // Lists the open workspaces that can be attached
    private FJComboPopup<SWorkspace> wsComboBox;

    private JProgressBar progressBar;   // Indicates progress to the user about uploading

    // Calculated Fields of the Class
    String[] comboBoxItems;
    /**
     * Set only by the workspace combo callback, so it stays null until the user picks an entry.
     */
    private SWorkspace selectedWorkspace;
    /**
     * Also set by the constructor, before the combos exist; makeMailer uses it for both the
     * subject line and the body section.
     */
    private ReportType selectedType;  // Changes with Combo Box

    // Bug Card Text Fields
    private JTextPane strTextPane;
    private JTextPane obsTextPane;
    private JTextPane expTextPane;
    private JLabel strLabel;
    private JLabel obsLabel;
    private JLabel expLabel;
    private JScrollPane strScroll;
    private JScrollPane obsScroll;
    private JScrollPane expScroll;

    // Feature Card Text Fields
    private JTextPane featureTextPane;
    private FJLabel featureLabel;
    private JScrollPane featureScroll;

    // Feedback Card Text Fields
    private JTextPane feedbackTextPane;
    private FJLabel feedbackLabel;
    private JScrollPane feedbackScroll;
    /**
     * Makes sure the dialog grows for the size-exceeded message only once, even if the send fails
     * that way several times.
     */
    private boolean bumpedSizeForLabelBug;


    /**
     * Opens a modal dialog for sending bug reports, general feedback or feature suggestions.
     * Starts on the bug report card when a stack dump is given, otherwise on the feedback card.
     */
    public ContactDialog(boolean allowReportTypeChange, String stackDump) {
        // Modal must be set before setVisible at the end, so that call blocks and the constructor
        // returns only after the dialog is closed.
        this.setModal(true);
        ActionLogger logger = ActionLoggerManager.getInstance();

        // Without a logger there is no action log to attach.
        if (logger != null)
            actionLogFile = logger.getLogFile();

        this.stackDump = stackDump;
        this.allowReportTypeChange = allowReportTypeChange;

        // The cards are built before cardContent because the constructor adds them to it right
        // away.
        am = new ContactActionManager(this);
        initBugCard();
        initFeatureCard();
        initFeedbackCard();

        cardContent = new JPanel(new CardLayout());

        cardContent.add(feedbackCard, ReportType.FEEDBACK.toString());
        cardContent.add(featureCard, ReportType.SUGGESTION.toString());
        cardContent.add(bugCard, ReportType.BUG.toString());

        cardContent.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(DETAILS.lookup()), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
        // changeReportType needs the cards already registered; it runs before initDialogComponents
        // so the report-type combo reads a set selectedType.
        if (stackDump != null) {
            this.changeReportType(ReportType.BUG);
        } else {
            this.changeReportType(ReportType.FEEDBACK);
        }

        initDialogComponents();
        layoutDialog();
        this.setTitle(CONTACTFJ.lookup());
        this.setMinimumSize(new Dimension(450, 650));

        // Prefills contact fields from the stored user info; buildEmailBody writes the edited
        // values back, so the next dialog starts with them.
        UserInfo info = ApplicationInfo.getApplication().getUserInfo();
        if (info != null) {
            nameTextField.setText(info.getName());
            emailTextField.setText(info.getEmail());
            phoneTextField.setText(info.getPhone());
        }

        // The first pack gives the buttons their preferred sizes; after the two buttons are
        // matched, the second pack lays out again with the new sizes.
        pack();
        GuiFactory.setSizesEqualMaxPreferred(sendButton, closeButton);
        pack();
        // Kept hidden until send shows it.
        progressBar.setVisible(false);
        // Blocks here until the dialog is disposed, because it is modal.
        this.setVisible(true);
        this.toFront();
    }

    public ReportType getSelectedType() {
        return selectedType;
    }

    public File getActionLogFile() {
        return actionLogFile;
    }

    public String getStackDump() {
        return stackDump;
    }

    public JProgressBar getProgressBar() {
        return progressBar;
    }

    private void initDialogComponents() {
        // Throwaway label, read only for the default label font and colors so the text panes look
        // like ordinary labels.
        JLabel sizeLabel = new JLabel();
        Font origFont = sizeLabel.getFont();
        statusLabel = new JTextPane();
        statusLabel.setEditable(false);
        // HTML content lets the size-exceeded status include a link; that link goes to the
        // FJHyperlinkListener added below.
        statusLabel.setContentType("text/html");

        statusLabel.setBackground(sizeLabel.getBackground());
        // Centers the status text in red at the label font's family and point size.
        String textStyle = "body { text-align: center; color: #FF0000; font-family: " + origFont.getFamily() + "; font-size: " + origFont.getSize() + "pt; }";
        ((HTMLDocument) statusLabel.getDocument()).getStyleSheet().addRule(textStyle);

        FJHyperlinkListener hpll = new FJHyperlinkListener(this);
        statusLabel.addHyperlinkListener(hpll);

        String labelText = "";

        // The error message leads the info text only for crash reports; prerelease builds also
        // print it and the full stack dump to standard output.
        if (stackDump != null) {
            labelText += ERROR.getErrorMessage() + "  ";
            if (ApplicationInfo.isPrerelease()) {
                System.out.println(ERROR.getErrorMessage());
                System.out.println(stackDump);
            }
        }

        labelText += PleaseFillOut.lookup();

        windowInfoLabel = new JTextPane();
        windowInfoLabel.setText(labelText);
        windowInfoLabel.setEditable(false);
        windowInfoLabel.setFont(sizeLabel.getFont());
        windowInfoLabel.setForeground(sizeLabel.getForeground());
        windowInfoLabel.setBackground(sizeLabel.getBackground());
        windowInfoLabel.setPreferredSize(new Dimension(450, 40));
        windowInfoLabel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));

        comboBoxItems = new String[]{"General Feedback", "Feature Suggestion", "Bug Report"};

        // Picks made in the combo go through changeReportType so the visible card follows;
        // getChoices lists every ReportType in declaration order, BUG, FEEDBACK, SUGGESTION.
        changeTypeComboBox = new FJComboPopup<ReportType>(am.getFensaZaContactChangeReportTypeAction(), BoxConstants.COMBO120);
        changeTypeComboBox.setCallback(changeTypeComboBox.new FJComboButtonCallback() {
            public void updateModel(ContactDialog.ReportType choice) throws NoSuchMethodException {
                changeReportType(choice);
            }

            public ContactDialog.ReportType getCurrentValue() throws NoSuchMethodException {
                return selectedType;
            }

            public List<ReportType> getChoices() throws NoSuchMethodException {
                return Arrays.asList(ReportType.values());
            }

            public String getUserDisplayString(ReportType value) {
                return value.getPresentationString();
            }

        });
        changeTypeComboBox.setMaximumSize(new Dimension(150, 20));

        sendWSCheckBox = new JCheckBox(am.getFensaZaContactIncludeWSAction());

        // Link shown beside the attachment check box; activating it reaches hyperlinkUpdate, which
        // hands its href to Help.help.
        StringBuffer buffer = new StringBuffer("<a href=\"http://www.vendor.example/upload-a-file/\">");
        buffer.append(UploadLinkPrompt.lookup());
        buffer.append("</a>");

        hypertext = new JEditorPane("text/html", buffer.toString());
        hypertext.setFont(FontUtil.Serif16);
        hypertext.addHyperlinkListener(this);
        hypertext.setEditable(false);
        hypertext.setOpaque(false);

        // The workspace combo and its label are only built when workspaces are open, and start
        // hidden until checkIncludeWS shows them.
        if (!ApplicationInfo.getApplication().getWorkspaces().isEmpty()) {
            wsComboBox = new FJComboPopup<SWorkspace>(am.getFensaZaContactIncludeWSAction(), BoxConstants.COMBO120);
            wsComboBox.setCallback(wsComboBox.new FJComboButtonCallback() {

                public void updateModel(SWorkspace choice) throws NoSuchMethodException {
                    selectedWorkspace = choice;
                }

                public SWorkspace getCurrentValue() throws NoSuchMethodException {
                    return selectedWorkspace;
                }

                public List<SWorkspace> getChoices() throws NoSuchMethodException {
                    // Copies the application's workspaces on each call, so the choices match
                    // whatever is open when the popup asks.
                    return new ArrayList<SWorkspace>(ApplicationInfo.getApplication().getWorkspaces());
                }

                public String getUserDisplayString(SWorkspace value) {
                    return value.getName();
                }

            });
            wsComboBox.setMaximumSize(new Dimension(150, 20));
            wsComboBox.setVisible(false);
            selectWSLabel = new JLabel(SELECT.lookup());
            selectWSLabel.setVisible(false);
        }

        // The action commands "never", "on receipt" and "on resolution" appear verbatim in the
        // email body.
        contactButtonGroup = new ButtonGroup();

        noContactButton = new JRadioButton(NEVER.lookup());
        noContactButton.setActionCommand("never");

        receivedContactButton = new JRadioButton(OnReceipt.lookup());
        receivedContactButton.setActionCommand("on receipt");

        resolvedContactButton = new JRadioButton(OnResolution.lookup());
        resolvedContactButton.setActionCommand("on resolution");

        contactButtonGroup.add(noContactButton);
        contactButtonGroup.add(receivedContactButton);
        contactButtonGroup.add(resolvedContactButton);
        // "On receipt" is the default contact preference.
        contactButtonGroup.setSelected(receivedContactButton.getModel(), true);

        emailLabel = new JLabel(EMAIL.lookup() + " ");
        emailLabel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        phoneLabel = new JLabel(PHONE.lookup() + " ");
        phoneLabel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        nameLabel = new JLabel(NAME.lookup() + " ");
        nameLabel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        emailTextField = new JTextField(20);
        phoneTextField = new JTextField(20);
        nameTextField = new JTextField(20);

        // Caps the width BoxLayout may stretch the fields to.
        emailTextField.setMaximumSize(new Dimension(125, 20));
        phoneTextField.setMaximumSize(new Dimension(125, 20));
        nameTextField.setMaximumSize(new Dimension(125, 20));

        sendButton = new FJButton(am.getFensaZaContactSendAction());
        closeButton = new FJButton(am.getFensaZaContactCloseAction());

        // Range 0 to 100; the bar itself is handed to PHPEmailer in makeMailer.
        progressBar = new JProgressBar(0, 100);
        progressBar.setValue(0);
        progressBar.setStringPainted(true);
    }

    private void initBugCard() {
        // Stacks three label rows, each over its own scrolling text pane; glue pushes each label
        // to the left.
        bugCard = new JPanel();
        bugCard.setLayout(new BoxLayout(bugCard, BoxLayout.Y_AXIS));

        strLabel = new JLabel(STR.lookup());
        strLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        obsLabel = new JLabel(OBSERVED.lookup());
        obsLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        expLabel = new JLabel(EXPECTED.lookup());
        expLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        strTextPane = new JTextPane();
        obsTextPane = new JTextPane();
        expTextPane = new JTextPane();

        // One shared 450 by 75 preferred size for all three panes.
        Dimension d = new Dimension(450, 75);

        strTextPane.setPreferredSize(d);
        obsTextPane.setPreferredSize(d);
        expTextPane.setPreferredSize(d);

        strScroll = new JScrollPane(strTextPane);
        obsScroll = new JScrollPane(obsTextPane);
        expScroll = new JScrollPane(expTextPane);

        Box b = Box.createHorizontalBox();
        b.add(strLabel);
        b.add(Box.createHorizontalGlue());
        bugCard.add(b);
        bugCard.add(strScroll);

        b = Box.createHorizontalBox();
        b.add(obsLabel);
        b.add(Box.createHorizontalGlue());
        bugCard.add(b);
        bugCard.add(obsScroll);

        b = Box.createHorizontalBox();
        b.add(expLabel);
        b.add(Box.createHorizontalGlue());
        bugCard.add(b);
        bugCard.add(expScroll);
    }

    //HyperlinkListener methods--------------
    public void hyperlinkUpdate(HyperlinkEvent e) {

        // Only clicks are handled; hover enter and exit events are ignored.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            Help.help(e.getDescription());
        }
    }

    private void initFeatureCard() {
        // Same layout as the bug card, with one label and one scrolling pane; FJLabel takes the
        // dictionary key directly.
        featureCard = new JPanel();
        featureCard.setLayout(new BoxLayout(featureCard, BoxLayout.Y_AXIS));

        featureLabel = new FJLabel(CardSuggestion);
        featureLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        featureTextPane = new JTextPane();

        featureScroll = new JScrollPane(featureTextPane);

        Box b = Box.createHorizontalBox();
        b.add(featureLabel);
        b.add(Box.createHorizontalGlue());
        featureCard.add(b);
        featureCard.add(featureScroll);
    }

    private void initFeedbackCard() {
        // Same single-pane layout as the feature card, for general feedback.
        feedbackCard = new JPanel();
        feedbackCard.setLayout(new BoxLayout(feedbackCard, BoxLayout.Y_AXIS));

        feedbackLabel = new FJLabel(CardFeedback);
        feedbackLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        feedbackTextPane = new JTextPane();

        feedbackScroll = new JScrollPane(feedbackTextPane);

        Box b = Box.createHorizontalBox();
        b.add(feedbackLabel);
        b.add(Box.createHorizontalGlue());

        feedbackCard.add(b);  // adds Feedback Label to JPanel
        feedbackCard.add(feedbackScroll);  //adds Feedback Scroll to JPanel
    }

    private void layoutDialog() {
        // Stacks from top to bottom: info text, optional report-type panel, contact panel, report
        // cards, workspace panel, buttons, progress bar and status text.
        Box statusBox = Box.createHorizontalBox();

        content = (JPanel) getContentPane();
        content.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));

        Box buttonBox = Box.createHorizontalBox();
        buttonBox.add(closeButton);
        buttonBox.add(Box.createHorizontalGlue());
        buttonBox.add(sendButton);

        // Contact panel: the three contact radio buttons on one row, then name on the left and
        // email over phone on the right.
        Box contactPanel = Box.createVerticalBox();
        contactPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(CONTACT.lookup()), BorderFactory.createEmptyBorder(10, 10, 10, 10)));

        Box buttonGroupBox = Box.createHorizontalBox();

        buttonGroupBox.add(noContactButton);
        buttonGroupBox.add(receivedContactButton);
        buttonGroupBox.add(resolvedContactButton);
        buttonGroupBox.add(Box.createHorizontalGlue());
        contactPanel.add(buttonGroupBox);
        contactPanel.add(Box.createVerticalStrut(5));

        Box contactLabelTextBox = Box.createHorizontalBox();

        Box labels = Box.createVerticalBox();
        labels.add(nameLabel);
        labels.setMaximumSize(this.getPreferredSize());
        labels.add(Box.createVerticalGlue());
        contactLabelTextBox.add(labels);

        contactLabelTextBox.add(Box.createHorizontalStrut(5));

        Box nameText = Box.createVerticalBox();
        nameText.add(nameTextField);
        nameText.add(Box.createVerticalGlue());
        contactLabelTextBox.add(nameText);

        contactLabelTextBox.add(Box.createHorizontalStrut(15));

        labels = Box.createVerticalBox();
        labels.add(emailLabel);
        labels.setMaximumSize(this.getPreferredSize());
        labels.add(Box.createVerticalStrut(5));
        labels.add(phoneLabel);
        labels.add(Box.createVerticalGlue());
        contactLabelTextBox.add(labels);

        Box EmailPhoneText = Box.createVerticalBox();
        emailTextField.setAlignmentX(0.0f);
        EmailPhoneText.add(emailTextField);
        EmailPhoneText.add(Box.createVerticalStrut(5));
        phoneTextField.setAlignmentX(0.0f);
        EmailPhoneText.add(phoneTextField);
        EmailPhoneText.add(Box.createVerticalGlue());
        contactLabelTextBox.add(EmailPhoneText);

        contactPanel.add(contactLabelTextBox);

        // --------------Attach Workspace---------------------
        Box workspace = Box.createVerticalBox();

        // The workspace box is still added to the content pane below, just without a border or
        // contents, when no workspaces exist.
        if (wsComboBox != null) {
            Box buttonCheckHyperBox = Box.createHorizontalBox();
            sendWSCheckBox.setBorder(null);
            buttonCheckHyperBox.add(sendWSCheckBox);
            buttonCheckHyperBox.add(Box.createHorizontalStrut(150));
            buttonCheckHyperBox.add(hypertext);
            buttonCheckHyperBox.add(Box.createHorizontalGlue());

            Box buttonBox2 = Box.createHorizontalBox();
            buttonBox2.add(wsComboBox);
            buttonBox2.add(Box.createHorizontalStrut(10));
            buttonBox2.add(selectWSLabel);
            buttonBox2.add(Box.createHorizontalGlue());

            workspace.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(ATTACH.lookup()), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
            workspace.add(buttonCheckHyperBox);
            workspace.add(Box.createVerticalStrut(10));
            workspace.add(buttonBox2);
        }

        //--------------------------------------------
        //   Layout everything within the Main Content Pane
        content.add(Box.createVerticalStrut(5));
        content.add(windowInfoLabel);
        content.add(Box.createVerticalStrut(10));

        // The report-type combo is part of the layout only when the constructor allowed type
        // changes.
        if (allowReportTypeChange) {
            Box changePanel = Box.createHorizontalBox();
            changePanel.add(changeTypeComboBox);
            changePanel.add(Box.createHorizontalGlue());
            changePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(ReportTypeTitle.lookup()), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
            content.add(changePanel);
        }

        content.add(Box.createVerticalStrut(20));
        content.add(contactPanel);
        content.add(Box.createVerticalStrut(5));
        content.add(cardContent);
        content.add(Box.createVerticalStrut(5));
        content.add(workspace);
        content.add(Box.createVerticalStrut(20));
        content.add(buttonBox);
        content.add(Box.createVerticalStrut(5));
        content.add(progressBar);
        content.add(Box.createVerticalStrut(5));
        // Centered so the status text lines up with its centered HTML style.
        statusLabel.setAlignmentX((float) 0.5); //align horizontally to center
        content.add(statusLabel);
    }

    //===============Action Methods========================

    private void adjustSendingButtons(boolean sendingAnEmail) {
        // Only the send button is toggled; the close button stays enabled so a running send can
        // still be cancelled.
        sendButton.setEnabled(!sendingAnEmail);
    }

    /**
     * Based on the information gathered by the dialog box, build a String that will become the body of our email
     *
     * @param formType an enumerated value indicating what kind of report was made by the customer
     * @return a String containing the body of the email we will send
     */
    protected String buildEmailBody(Object formType) {
        // Also saves the typed name, email and phone into the application's UserInfo as a side
        // effect; for example, a feedback body reads the contact header, "Contact: on receipt",
        // the name, email and phone lines, then "--GENERAL FEEDBACK--" and the feedback text.
        StringBuffer buffer = new StringBuffer();
        String nl = "\n";
        String dnl = "\n\n";
        String name = nameTextField.getText();
        String email = emailTextField.getText();
        String phone = phoneTextField.getText();
        UserInfo info = new UserInfo(name, email, phone);
        ApplicationInfo.getApplication().setUserInfo(info);

        buffer.append("--CONTACT INFORMATION--\n\n");
        buffer.append("Contact: " + contactButtonGroup.getSelection().getActionCommand());
        buffer.append("\nName: ");
        buffer.append(nameTextField.getText());
        buffer.append("\nEmail: \n");
        buffer.append(emailTextField.getText());
        buffer.append("\nPhone: \n");
        buffer.append(phoneTextField.getText());

        // Compared with equals on the constant, so a null or other formType yields only the
        // contact section and the final newline.
        if (ReportType.FEEDBACK.equals(formType)) {
            buffer.append(dnl);
            buffer.append("--GENERAL FEEDBACK--").append(dnl);
            buffer.append("Feedback Details:").append(nl).append(feedbackTextPane.getText());
        } else if (ReportType.SUGGESTION.equals(formType)) {
            buffer.append(dnl).append("--FEATURE SUGGESTION--").append(dnl);
            buffer.append("Feature Details:").append(nl).append(featureTextPane.getText());
        } else if (ReportType.BUG.equals(formType)) {
            buffer.append(nl);
            buffer.append(nl);
            buffer.append("--BUG REPORT--");
            buffer.append(dnl);
            buffer.append("STR:\n").append(strTextPane.getText()).append(dnl);
            buffer.append("OBS:\n").append(obsTextPane.getText()).append(dnl);
            buffer.append("EXP:\n").append(expTextPane.getText());
        }

        buffer.append(nl);
        return buffer.toString();

    }

    /**
     * Create a PHP emailer object with correct arguments
     * And launch email thread
     */
    public void send() {
        // Disables send before starting, so a second click cannot start a parallel upload, and
        // clears any earlier status message.
        this.adjustSendingButtons(true);
        progressBar.setVisible(true);
        statusLabel.setText("");

        // if we didn't choose to send a workspace,
        // no workspace object gets passed to the PHPEmailer or ContactPostRequest
        SWorkspace ws = null;
        // The workspace is attached only when the check box is ticked; otherwise null goes to the
        // mailer.
        if (sendWSCheckBox.isSelected())  //button is checked
        {
            ws = selectedWorkspace;
        }
        PHPEmailer pe = makeMailer(ws);
        // The task is fetched and its listener attached before pe.send(), so the DONE notice
        // cannot arrive before anyone listens.
        emailTask = pe.getPostTask();

        emailTask.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {

                // Property changes whose new value is not "DONE", such as progress updates, fall
                // through untouched.
                if ("DONE".equals(evt.getNewValue().toString())) {

                    // Checked in order: cancelled, then workspace too large, then complete; only a
                    // complete send plays a sound and disposes the dialog, and every DONE
                    // re-enables send and clears the task.
                    if (emailTask.wasCancelled()) {
                        statusLabel.setText(CanceledSubmission.lookup());

                    } else if (emailTask.wsWasTooBig()) {
                        // The message with a manual upload link needs more room, so the dialog
                        // grows by 20 pixels the first time only.
                        statusLabel.setText(SizeExceeded.getErrorMessage() + " <a href=" + "\"" + "http://vendor.example/upload-a-file/" + "\"" + ">Manually Upload Here</a>");
                        if (!bumpedSizeForLabelBug)
                            ContactDialog.this.setSize(new Dimension(ContactDialog.this.getSize().width, ContactDialog.this.getSize().height + 20));
                        bumpedSizeForLabelBug = true;
                    } else if (emailTask.isComplete()) {
                        statusLabel.setText(SubmissionComplete.lookup());
                        SoundUtil.playSound("success");
                        emailTask = null;
                        dispose();
                    }
                    adjustSendingButtons(false);
                    emailTask = null;
                }
            }
        });
        pe.send();
    }

    /**
     * sets up lots of relevant information to create a PHPEmailer
     */
    protected PHPEmailer makeMailer(SWorkspace ws) {
        // Subject reads app name, " Contact - ", the type's presentation string, " - ", then the
        // version; the body, recipient, workspace, action log, prefs file, stack dump and progress
        // bar all go to the emailer.
        SApplication application = ApplicationInfo.getApplication();
        return new PHPEmailer(application.getAppName() + " Contact" + " - " + selectedType.getPresentationString() + " - " + ApplicationInfo.getVersion(), buildEmailBody(selectedType), RECIPIENT, ws, actionLogFile, application.getPrefs().getPrefsFile(), stackDump, progressBar);
    }

    /**
     * Stops a running send, if any, and re-enables the send button
     */
    public void cancel() {
        // With no send running this only re-enables the send button.
        if (emailTask != null)
            emailTask.stopSend();

        adjustSendingButtons(false);
    }

    public void close() {
        // Cancels first so a running upload is stopped before the dialog goes away.
        this.cancel();
        this.dispose();
    }

    public void checkIncludeWS() {
        // The workspace combo and its label follow the check box's state.
        boolean selected = sendWSCheckBox.isSelected();

        if (selected) {
            wsComboBox.setVisible(true);
            selectWSLabel.setVisible(true);
        } else {
            wsComboBox.setVisible(false);
            selectWSLabel.setVisible(false);
        }
    }

    public void changeReportType(ReportType type) {
        // Shows the card registered under the type's toString name in the constructor.
        selectedType = type;
        CardLayout layout = (CardLayout) cardContent.getLayout();
        layout.show(cardContent, selectedType.toString());
    }

    /**
     * Hides only the combo; its titled panel, when present, stays in the layout.
     */
    public void setChangeCardComboVisible(boolean val) {
        changeTypeComboBox.setVisible(val);
    }

    /**
     * Constant names double as CardLayout keys; the display text is looked up on each call, so it
     * follows the current dictionary.
     */
    public enum ReportType {
        BUG(BugReport), FEEDBACK(BoxFeedback), SUGGESTION(BoxSuggestion);

        private DictKey presString;

        ReportType(DictKey s) {
            presString = s;
        }

        public String getPresentationString() {
            return presString.lookup();
        }
    }
}
