/*
 * Builds a modal feedback form and, after the user closes it, hands the entered values out as the
 * parts of an email message. The constructor calls initComponents to create and lay out the
 * widgets. It wires the three kind radio buttons to switch a card panel between bug-report,
 * feature and general pages, then calls setVisible, which does not return until the modal dialog
 * is hidden. Callers then read wantToSend, userChoseFTP and the getEmail methods, which read the
 * widget state directly. getEmailSubject and getEmailBodyText choose their content by whichever
 * radio button is selected, and main shows the construct-then-query order.
 */
package com.zaldaza.lib.dialogs;

import com.obberex.swing.DialogFooter;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;

/**
 * Dialog for sending feedback by email.
 */
public class FeedbackDialog extends JDialog {
    /**
     * Keys whose lookup() text fills the labels, the combo box items, the subject and the headings
     * inside getEmailBodyText, so changing one key changes both the form and the message.
     */
    static DictKey SEND = new DictKey("dlog.contact.send"),
            CANCEL = new DictKey("string.cancel"),
            FEEDBACK = new DictKey("fj.message.feedback.start"),
            BUGREPORT = new DictKey("fj.message.feedback.bugreport"),
            FEATURE = new DictKey("fj.message.feedback.feature"),
            GENERAL = new DictKey("fj.message.feedback.general"),
            CONTACT_INFO = new DictKey("fj.message.feedback.contactinfo"),
            CONTACT_WHEN = new DictKey("fj.message.feedback.contactwhen"),
            RECEIVED = new DictKey("fj.message.feedback.received"),
            RESOLVED = new DictKey("fj.message.feedback.resolved"),
            EMAIL = new DictKey("fj.message.feedback.email"),
            DAY_PHONE = new DictKey("fj.message.feedback.phone"),
            DISCLAIMER = new DictKey("fj.message.feedback.disclaimer"),
            DESCRIPTION=new DictKey("fj.message.feedback.description"),
            STR=new DictKey("fj.message.feedback.stepstorepro"),
            OTHER_INFO=new DictKey("fj.message.feedback.other"),
            FEATURE_DESCRIPTION=new DictKey("fj.message.feedback.featuredesc"),
            SEND_WS=  new DictKey("fj.message.feedback.sendws"),
            SEND_WS_INFO=new DictKey("fj.message.feedback.sendws.info");
    private static final long serialVersionUID = 1L;

    /**
     * Built in the constructor from the buttons array, after the send listener is attached, and
     * placed in the content pane's second row.
     */
    private final DialogFooter footer;
    /**
     * Index order matters: the constructor attaches the send listener to index 0 and passes index
     * 1 to the footer as a separate argument.
     */
    FJButton[] buttons = new FJButton[]{new FJButton(SEND), new FJButton(CANCEL)};
    /**
     * Zero insets shared by every GridBagConstraints in initComponents; spacing comes from the 5
     * and 6 pixel spacer rows and columns instead.
     */
    static Insets noInset = new Insets(0, 0, 0, 0);
    /**
     * Holds the whole form and fills the content pane's first row.
     */
    protected JPanel emailPanel;
    /**
     * These three buttons share one ButtonGroup, and the selected one picks the visible card, the
     * subject and the body section.
     */
    protected JRadioButton bugReportButton;
    protected JRadioButton featureSuggestionButton;
    protected JRadioButton generalFeedbackButton;
    private FJLabel label1;
    private FJLabel label2;
    private FJLabel labelEmailAddress;
    private FJLabel labelPhone;
    private FJLabel label5;
    private FJLabel label6;
    private FJLabel label7;
    private FJLabel label8;
    private FJLabel label9;
    private FJLabel label10;

    /**
     * Holds the two reply-timing choices, and its selected item's text goes into the body whenever
     * an email or phone is given.
     */
    private JComboBox comboBoxWhen;
    private JTextField textFieldEmail;
    private JTextField textFieldPhone;
    /**
     * Uses a CardLayout whose card names card1, card2 and card3 must match the names used by the
     * constructor's radio handler.
     */
    protected JPanel cardPanel;
    protected JPanel generalFeedback;
    private JPanel bugReport;
    /**
     * textPane2 to textPane4 are the bug-report fields (description, steps, other), textPane5 is
     * the feature text and textPane6 the general text; textPane1 and textPane7 are read-only
     * notes.
     */
    private JTextPane textPane1;
    private JTextPane textPane2;
    private JTextPane textPane3;
    private JTextPane textPane4;
    private JTextPane textPane5;
    private JTextPane textPane6;

    private JTextPane textPane7;

    private JPanel featureSuggestion;

    private JScrollPane scrollPane1;
    private JScrollPane scrollPane2;
    private JScrollPane scrollPane3;
    private JScrollPane scrollPane4;
    private JScrollPane scrollPane5;
    /**
     * Its state is returned by userChoseFTP; nothing else in this class reads it.
     */
    private JCheckBox checkBox1;

    /**
     * Set to true by the send button's listener; nothing in this class resets it, so closing the
     * dialog any other way leaves it false.
     */
    boolean fShouldSend = false;

    /**
     * A non-null body pre-fills the bug description pane; null leaves it empty. Because the dialog
     * is modal and made visible here, the constructor returns only after the dialog is hidden.
     */
    public FeedbackDialog(String body) {
        // Must be set before setVisible so that the call at the end of the constructor blocks
        // until the dialog closes.
        setModal(true);
        // Runs first because the handlers and layout below use the fields it creates; calling them
        // earlier would hit null fields.
        initComponents();

        // add handlers to cards
        ActionListener handler = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The cast holds because initComponents installs a CardLayout on cardPanel.
                CardLayout cardLayout = (CardLayout) cardPanel.getLayout();
                // Compares the event source against the three fields, so each button shows the
                // card registered under the matching name.
                if (e.getSource() == bugReportButton) cardLayout.show(cardPanel, "card1");
                else if (e.getSource() == featureSuggestionButton) cardLayout.show(cardPanel, "card2");
                else if (e.getSource() == generalFeedbackButton) cardLayout.show(cardPanel, "card3");
            }
        };

        // add handlers
        bugReportButton.addActionListener(handler);
        featureSuggestionButton.addActionListener(handler);
        generalFeedbackButton.addActionListener(handler);

        // add handlers to buttons
        buttons[0].addActionListener(new ActionListener() {
            // Only records the choice; the footer's own behaviour decides how the dialog is then
            // closed.
            @Override
            public void actionPerformed(ActionEvent e) {
                fShouldSend = true;
            }
        });

        // The empty array means the footer carries no extra components beside the two buttons.
        footer = new DialogFooter(new JComponent[0], buttons,
                true, buttons[1], false);

        // Two rows: the form at weighty 1.0 takes all extra height, and the footer at weighty 0.0
        // keeps its preferred height; both share the 10 pixel insets.
        getContentPane().setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(10, 10, 10, 10);
        getContentPane().add(emailPanel, gbc);

        // Reuses the same constraints object; only the row and vertical weight change for the
        // footer.
        gbc.gridy++;
        gbc.weighty = 0.0;
        getContentPane().add(footer, gbc);

        setTitle("Email FensaZa");

        // Seeds the bug-report description, the card shown first since the bug-report button
        // starts selected.
        if (body != null)
            textPane2.setText(body);

        setResizable(true);
        // pack lays out the children, then setSize replaces the packed size with a fixed 1500 by
        // 1000.
        pack();

        setSize(new Dimension(1500, 1000));
        // Centering comes after setSize so it uses the final size rather than the packed one.
        WindowManager.centerWindow(this);
        // Blocks here because the dialog is modal; every getter afterwards sees the user's final
        // input.
        setVisible(true);
    }

    /**
     * Demo entry point: opens the dialog with an empty body, waits for it to close and prints
     * every getter's result.
     */
    public static void main(String[] args) {
        String text = "";

        FeedbackDialog fbd = new FeedbackDialog(text);

        StringBuffer sb = new StringBuffer();
        // These calls run only after the constructor returns, that is, after the modal dialog is
        // closed.
        sb.append("send: " + fbd.wantToSend() + ", useFTP: " + fbd.userChoseFTP());
        sb.append("\nto: " + fbd.getEmailRecipient()).append("\ncc: " + fbd.getEmailCC()).append("\nfrom: " + fbd.getEmailSender());
        sb.append("\nsubject: " + fbd.getEmailSubject()).append("\nbody: " + fbd.getEmailBodyText());

        System.out.println(sb.toString());
    }

    /**
     * Creates every widget before configuring any, since the layout code below links them to each
     * other. The emailPanel grid alternates content columns 0, 2 and 4 with 6 pixel spacer
     * columns, and even content rows with 5 pixel spacer rows.
     */
    protected void initComponents() {
        emailPanel = new JPanel();
        bugReportButton = new JRadioButton();
        featureSuggestionButton = new JRadioButton();
        generalFeedbackButton = new JRadioButton();
        label1 =  new FJLabel();
        label2 = new FJLabel();
        labelEmailAddress = new FJLabel();
        labelPhone =  new FJLabel();
        label5 =  new FJLabel();
        label6 =  new FJLabel();
        label7 =  new FJLabel();
        label8 =  new FJLabel();
        label9 =  new FJLabel();
        label10 =  new FJLabel();
        comboBoxWhen = new JComboBox();
        textFieldEmail = new JTextField();
        textFieldPhone =new JTextField();
        cardPanel = new JPanel();
        bugReport = new JPanel();
        scrollPane1 =  new JScrollPane();
        scrollPane2 = new JScrollPane();
        scrollPane3 = new JScrollPane();
        scrollPane4 =  new JScrollPane();
        scrollPane5 =  new JScrollPane();
        featureSuggestion = new JPanel();
        generalFeedback = new JPanel();
        textPane1 =  new JTextPane();
        textPane2 =  new JTextPane();
        textPane3 = new JTextPane();
        textPane4 = new JTextPane();
        textPane5 = new JTextPane();
        textPane6 = new JTextPane();
        textPane7 = new JTextPane();
        checkBox1 = new JCheckBox();

            //======== emailPanel ========
            emailPanel.setPreferredSize(new Dimension(500, 580));
            emailPanel.setOpaque(false);
            // The tiny 1.0E-4 weight on the last column and row gives GridBagLayout a nonzero
            // total weight while leaving the real cells without any.
            emailPanel.setLayout(new GridBagLayout());
            ((GridBagLayout)emailPanel.getLayout()).columnWidths = new int[] {0, 6, 0, 6, 0, 0};
            ((GridBagLayout)emailPanel.getLayout()).rowHeights = new int[] {0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 0, 0};
            ((GridBagLayout)emailPanel.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
            ((GridBagLayout)emailPanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};


            //---- label1 ----
            label1.setText(FEEDBACK.lookup());

            // label1 also goes into vBox1 just below, together with the three kind buttons.
            emailPanel.add(label1,
                    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, noInset, 0, 0));
            // The kind column and the contact column are stacked vertically, then set side by side
            // in hboxDetails.
            Component vBox1 = new VBox(label1, bugReportButton,
                           featureSuggestionButton, generalFeedbackButton);

            HBox contactWhen = new HBox(label10, comboBoxWhen);
            HBox emailAddress = new HBox(labelEmailAddress, textFieldEmail);
            HBox phoneNumber = new HBox(labelPhone, textFieldPhone);
            Component vbox2  = new VBox(label2, contactWhen,
                    emailAddress, phoneNumber);

            Component hboxDetails = new HBox (vBox1, vbox2);

            // Added with no constraints, so GridBagLayout applies its default constraints to this
            // box.
            emailPanel.add(hboxDetails);

            //---- bugReportButton ----
            bugReportButton.setText(BUGREPORT.lookup());
            // Starts selected to match the card shown first, since a CardLayout first shows the
            // first card added (card1, the bug report).
            bugReportButton.setSelected(true);

            //---- featureSuggestionButton ----
            featureSuggestionButton.setText(FEATURE.lookup());

            //---- generalFeedbackButton ----
            generalFeedbackButton.setText(GENERAL.lookup());

            //---- label2 ----
            label2.setText(CONTACT_INFO.lookup());

            //---- label10 ----
            label10.setText(CONTACT_WHEN.lookup());

            //---- comboBoxWhen ----
            comboBoxWhen.addItem(RECEIVED.lookup());
            // Item order sets the default: with no user change, the first item added is the one
            // getEmailBodyText reports.
            comboBoxWhen.addItem(RESOLVED.lookup());

            //---- labelEmailAddress ----
            labelEmailAddress.setText(EMAIL.lookup());

            //---- textFieldEmail ----
            textFieldEmail.setColumns(20);

            //---- labelPhone ----
            labelPhone.setText(DAY_PHONE.lookup());

            //---- textPane1 ----
            textPane1.setText(DISCLAIMER.lookup());
            textPane1.setOpaque(false);
            textPane1.setDragEnabled(false);
            textPane1.setEditable(false);
            // Derives a font 2 points smaller than the pane's current one, for example 12 to 10.
            textPane1.setFont(textPane1.getFont().deriveFont(textPane1.getFont().getSize() - 2f));
            // Disclaimer in row 12, spanning all five columns including spacers, with horizontal
            // stretch only.
            emailPanel.add(textPane1,
                    new GridBagConstraints(0, 12, 5, 1, 1.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, noInset, 0, 0));

            //======== cardPanel ========
            {
                // The card names given in cardPanel.add below are the keys the constructor's
                // handler shows.
                cardPanel.setLayout(new CardLayout());

                //======== bugReport ========
                {
                    // Three columns with a 6 pixel spacer, and content rows 0 to 10 separated by 5
                    // pixel spacer rows.
                    bugReport.setLayout(new GridBagLayout());
                    ((GridBagLayout)bugReport.getLayout()).columnWidths = new int[] {0, 6, 0, 0};
                    ((GridBagLayout)bugReport.getLayout()).rowHeights = new int[] {0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 0};
                    ((GridBagLayout)bugReport.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};
                    ((GridBagLayout)bugReport.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

                    //---- label5 ----
                    label5.setText(DESCRIPTION.lookup());

                    bugReport.add(label5,
                            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, noInset, 0, 0));

                    //======== scrollPane1 ========
                    {
                        scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
                        scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                        // The minimum height of 240 keeps the description area usable when the
                        // dialog is shrunk.
                        scrollPane1.setMinimumSize(new Dimension(23, 240));

                        //---- textPane2 ----
                        scrollPane1.setViewportView(textPane2);
                    }
                    // Row 2, spanning three columns, with weighty 1.0; with the steps pane at 2.0
                    // and the other-info pane at 1.0, extra height splits 1:2:1, so 400 spare
                    // pixels give 100, 200 and 100.
                    bugReport.add(scrollPane1,
                            new GridBagConstraints(0, 2, 3, 1, 1.0, 1.0,
                                    GridBagConstraints.CENTER, GridBagConstraints.BOTH, noInset, 0, 0));

                    //---- label6 ----
                    label6.setText(STR.lookup());
                    bugReport.add(label6,
                            new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, noInset, 0, 0));

                    //======== scrollPane2 ========
                    {
                        scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                        scrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
                        // A small preferred height with a 200 minimum means this pane's size comes
                        // mostly from the minimum plus its share of extra height.
                        scrollPane2.setPreferredSize(new Dimension(19, 8));
                        scrollPane2.setMinimumSize(new Dimension(23, 200));

                        //---- textPane3 ----
                        textPane3.setMinimumSize(new Dimension(0, 8));
                        // textPane3, given a minimum height of 8 above, receives the steps text
                        // that getEmailBodyText reads.
                        scrollPane2.setViewportView(textPane3);
                    }
                    // Row 6 with weighty 2.0, the largest share of extra height among the three
                    // bug-report panes.
                    bugReport.add(scrollPane2,
                            new GridBagConstraints(0, 6, 3, 1, 1.0, 2.0,
                                    GridBagConstraints.CENTER, GridBagConstraints.BOTH, noInset, 0, 0));

                    //---- label7 ----
                    label7.setText(OTHER_INFO.lookup());
                    bugReport.add(label7,
                            new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, noInset, 0, 0));

                    //======== scrollPane3 ========
                    {
                        scrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                        scrollPane3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
                        // The minimum height is 100, the smallest of the three bug-report panes.
                        scrollPane3.setMinimumSize(new Dimension(23, 100));

                        //---- textPane4 ----
                        scrollPane3.setViewportView(textPane4);
                    }
                    bugReport.add(scrollPane3,
                            new GridBagConstraints(0, 10, 3, 1, 1.0, 1.0,
                                    GridBagConstraints.CENTER, GridBagConstraints.BOTH, noInset, 0, 0));
                }
                // "card1" is the name the handler shows for the bug-report button.
                cardPanel.add(bugReport, "card1");

                //======== featureSuggestion ========
                {
                    // A two-column grid where the scroll pane below takes nearly all the weight.
                    featureSuggestion.setLayout(new GridBagLayout());
                    ((GridBagLayout)featureSuggestion.getLayout()).columnWidths = new int[] {0, 0, 0};
                    ((GridBagLayout)featureSuggestion.getLayout()).rowHeights = new int[] {0, 0, 0, 0};
                    ((GridBagLayout)featureSuggestion.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
                    ((GridBagLayout)featureSuggestion.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

                    //---- label8 ----
                    label8.setText(FEATURE_DESCRIPTION.lookup());
                    featureSuggestion.add(label8,
                            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.CENTER, GridBagConstraints.BOTH, noInset, 0, 0));

                    //======== scrollPane4 ========
                    {
                        scrollPane4.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                        scrollPane4.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

                        //---- textPane5 ----
                        scrollPane4.setViewportView(textPane5);
                    }
                    // Spans two columns and two rows with weight 10.0, so it takes almost all
                    // spare space in this card.
                    featureSuggestion.add(scrollPane4,
                            new GridBagConstraints(0, 1, 2, 2, 10.0, 10.0,
                                    GridBagConstraints.CENTER, GridBagConstraints.BOTH, noInset, 0, 0));
                }
                // "card2" is the name the handler shows for the feature button.
                cardPanel.add(featureSuggestion, "card2");

                //======== generalFeedback ========
                {
                    generalFeedback.setLayout(new GridBagLayout());
                    ((GridBagLayout)generalFeedback.getLayout()).columnWidths = new int[] {0, 0, 0};
                    ((GridBagLayout)generalFeedback.getLayout()).rowHeights = new int[] {0, 0, 0, 0};
                    ((GridBagLayout)generalFeedback.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
                    ((GridBagLayout)generalFeedback.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

                    //---- label9 ----
                    label9.setText(GENERAL.lookup());
                    // Reuses the GENERAL key, which also serves as the radio label and the general
                    // subject.
                    generalFeedback.add(label9,
                            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.CENTER, GridBagConstraints.BOTH, noInset, 0, 0));

                    //======== scrollPane5 ========
                    {
                        scrollPane5.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                        scrollPane5.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

                        //---- textPane6 ----
                        scrollPane5.setViewportView(textPane6);
                    }
                    // Laid out the same way as the feature card's scroll pane.
                    generalFeedback.add(scrollPane5,
                            new GridBagConstraints(0, 1, 2, 2, 10.0, 10.0,
                                    GridBagConstraints.CENTER, GridBagConstraints.BOTH, noInset, 0, 0));
                }
                // "card3" is the name the handler shows for the general button.
                cardPanel.add(generalFeedback, "card3");
            }
            // Row 14, spanning all five columns with both weights 1.0, so the card area gets the
            // form's extra space.
            emailPanel.add(cardPanel,
                    new GridBagConstraints(0, 14, 5, 1, 1.0, 1.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH, noInset, 0, 0));

            //---- checkBox1 ----
            checkBox1.setText(SEND_WS.lookup());
            // Row 16, spanning three columns; its state is what userChoseFTP returns.
            emailPanel.add(checkBox1,
                    new GridBagConstraints(0, 16, 3, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, noInset, 0, 0));

            //---- textPane7 ----
            textPane7.setOpaque(false);
            textPane7.setDragEnabled(false);
            textPane7.setEditable(false);
            // Same 2 point font reduction as textPane1, read-only and without drag.
            textPane7.setFont(textPane7.getFont().deriveFont(textPane7.getFont().getSize() - 2f));
            textPane7.setText(SEND_WS_INFO.lookup());
            // Row 17, the last content row, directly under the checkbox it explains.
            emailPanel.add(textPane7,
                    new GridBagConstraints(0, 17, 5, 1, 1.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH, noInset, 0, 0));

            //---- buttonGroup1 ----
            ButtonGroup buttonGroup1 = new ButtonGroup();
            // The group makes the choices exclusive; together with the initial selection, exactly
            // one kind stays selected for the subject and body logic.
            buttonGroup1.add(bugReportButton);
            buttonGroup1.add(featureSuggestionButton);
            buttonGroup1.add(generalFeedbackButton);
     }

    /**
     * @return the email sender (if the user has typed an email address) otherwise "nobody@mail.example"
     */
    public String getEmailSender() {
        // Only an empty string gets the fixed fallback; whitespace such as "  " is returned
        // unchanged.
        if (this.textFieldEmail.getText().length() == 0)
            return "nobody@mail.example";
        else
            return this.textFieldEmail.getText();
    }

    /**
     * @return the email recipient
     */
    public String getEmailRecipient() {
        // Fixed address; no field on the form affects it.
        return "feedback@mail.example";
    }

    /**
     * @return the subject for the selected kind of feedback
     */
    public String getEmailSubject() {
        // Checks bug report, then feature, and treats anything else as general feedback.
        if (this.bugReportButton.isSelected())
            return BUGREPORT.lookup();
        else if (this.featureSuggestionButton.isSelected())
            return FEATURE.lookup();
        else
            return GENERAL.lookup();
    }

    public String getEmailCC() {
        // Always empty, so no copy recipient is ever supplied.
        return "";
    }

    public boolean wantToSend() {
        // False unless the send button was pressed.
        return fShouldSend;
    }

    public boolean userChoseFTP() {
        return this.checkBox1.isSelected();
    }

    /**
     * Builds the message in a fixed order: phone line, reply-timing line, the section for the
     * selected kind, then environment details. For example, an email with no phone gives no phone
     * line but still a timing line. The email address itself goes only to getEmailSender.
     */
    public String getEmailBodyText() {
        StringBuilder sb = new StringBuilder();

        if (this.textFieldPhone.getText().length() != 0)
            sb.append("\n"+DAY_PHONE.lookup()+" " + this.textFieldPhone.getText() + "\n\n");

        // The timing choice is added only if some contact detail exists; getSelectedItem is
        // non-null because the combo box always holds two items.
        if ((this.textFieldEmail.getText().length() != 0) || (this.textFieldPhone.getText().length() != 0))
            sb.append("\n"+CONTACT_WHEN.lookup()+" " + this.comboBoxWhen.getSelectedItem().toString() + "\n\n");

        if (this.bugReportButton.isSelected()) {
            // The description text follows its heading on the same line, while the steps and
            // other-info text start on a new line.
            sb.append("\n"+DESCRIPTION.lookup()+" ").append(this.textPane2.getText()).append('\n');
            sb.append("\n"+STR.lookup()+" \n").append(this.textPane3.getText());
            sb.append("\n"+OTHER_INFO.lookup()+" \n").append(this.textPane4.getText());
        } else if (this.featureSuggestionButton.isSelected()) {
            sb.append("\n"+FEATURE.lookup()+" \n").append(this.textPane5.getText());
        } else {
            sb.append("\n"+GENERAL.lookup()+" \n").append(this.textPane6.getText());
        }

        // Appends the application version and JVM and OS system properties so each report carries
        // its runtime context, including the local user name.
        sb.append("\n\nFensaZa Version: ").append(ApplicationInfo.getVersion());
        sb.append("\nuser.name: ").append(System.getProperty("user.name"));
        sb.append("\njava.vm.version: ").append(System.getProperty("java.vm.version"));
        sb.append("\nos.name: ").append(System.getProperty("os.name"));
        sb.append("\nos.version: ").append(System.getProperty("os.version"));
        sb.append("\nos.arch: ").append(System.getProperty("os.arch"));

        return sb.toString();
    }
}
