/*
 * Modal feedback dialog: the constructor builds a form, shows it and does not return until the
 * user is done. In the form the user picks one of three feedback categories, gives optional
 * contact details and types free text. The category radio buttons switch a card panel between
 * three text-entry cards. After the dialog closes, they also decide which text panes the getters
 * read. The getters turn the form state into the parts of an outgoing message: sender, recipient,
 * cc, subject and body. wantToSend and userChoseFTP report whether Send was pressed and whether
 * the upload checkbox was ticked.
 */
package com.zaldaza.fensaza.dialogs;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJEditorPane;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;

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
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Dialog box that collects user feedback to be sent by email.
 */
public class FeedbackDialog extends FJDialog implements HyperlinkListener {
    /**
     * Dictionary keys for every visible string; lookup() yields the text when it is called.
     * Several keys are reused as section headings in getEmailBodyText and as subjects in
     * getEmailSubject, so their wording also shapes the outgoing message.
     */
    static DictKey SEND = new DictKey("dlog.contact.send");
    static DictKey CANCEL = new DictKey("string.cancel");
    static DictKey FEEDBACK = new DictKey("fj.message.feedback.start");
    static DictKey BUGREPORT = new DictKey("fj.message.feedback.bugreport");
    static DictKey FEATURE = new DictKey("fj.message.feedback.feature");
    static DictKey GENERAL = new DictKey("fj.message.feedback.general");
    static DictKey UPLOAD_LINK = new DictKey("fj.message.feedback.upload.link");
    static DictKey CONTACT_INFO = new DictKey("fj.message.feedback.contactinfo");
    static DictKey CONTACT_WHEN = new DictKey("fj.message.feedback.contactwhen");
    static DictKey RECEIVED = new DictKey("fj.message.feedback.received"); //$NON-NLS-1$
    static DictKey RESOLVED = new DictKey("fj.message.feedback.resolved"); //$NON-NLS-1$
    static DictKey EMAIL = new DictKey("fj.message.feedback.email");
    static DictKey DAY_PHONE = new DictKey("fj.message.feedback.phone");
    static DictKey DISCLAIMER = new DictKey("fj.message.feedback.disclaimer");
    static DictKey DESCRIPTION = new DictKey("fj.message.feedback.description");
    static DictKey STR = new DictKey("fj.message.feedback.stepstorepro");
    static DictKey OTHER_INFO = new DictKey("fj.message.feedback.other");
    static DictKey FEATURE_DESCRIPTION = new DictKey("fj.message.feedback.featuredesc");
    static DictKey SEND_WS = new DictKey("fj.message.feedback.sendws");
    static DictKey SEND_WS_INFO = new DictKey("fj.message.feedback.sendws.info");

    private static final long serialVersionUID = 1L;
    
    /* buttons for interacting with the modal dialog */
	private final DialogFooter footer;
    /**
     * Index 0 is Send and index 1 is Cancel. The constructor attaches the Send listener to index 0
     * and hands index 1 separately to the footer, so reordering this array changes both.
     */
    FJButton[] buttons = { new FJButton(SEND), new FJButton(CANCEL) };
    
    /**
     * Zero insets shared by every GridBagConstraints built in initComponents.
     */
    static Insets noInset = new Insets(0, 0, 0, 0);
    

    /**
     * theEmail, when non-null, prefills the bug-report description pane (textPane2); null leaves
     * that pane as initComponents created it.
     */
    public FeedbackDialog(String theEmail)
    {
    	setModal(true);

        // Must run before anything below, which uses the radio buttons, card panel, emailPanel and
        // textPane2 it creates; until then those fields are null.
        initComponents();
        
        // respond to user's indication of feedback type
        ActionListener feedbackTypeListener = new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
            	// The card names passed to show must match the names given to cardPanel.add in
            	// initComponents; CardLayout.show with a name it does not know leaves the current
            	// card in place.
            	CardLayout layout = (CardLayout) cardPanel.getLayout();
            	
                if (evt.getSource() == bugReportButton) {
                    layout.show(cardPanel,"card1");
                }
                else if (evt.getSource() == featureSuggestionButton) {
                    layout.show(cardPanel,"card2");
                }
                else if (evt.getSource() == generalFeedbackButton) {
                    layout.show(cardPanel,"card3");
                }
            }
        };
        // One listener serves all three buttons and tells them apart by event source. CardLayout
        // starts on the first card added, the bug-report card, which matches the bug-report button
        // being selected at start.
        bugReportButton.addActionListener(feedbackTypeListener);
        featureSuggestionButton.addActionListener(feedbackTypeListener);
        generalFeedbackButton.addActionListener(feedbackTypeListener);
        
        // Only this listener sets the send flag, and nothing in this class clears it. Cancel or
        // closing the window leaves it false, but once Send has been pressed wantToSend reports
        // true.
        buttons[0].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
            	fShouldSend = true;
            }
        });

    	// The footer receives the same button instances, so the Send listener attached above fires
    	// from the footer's Send button.
    	footer = new DialogFooter(
			new JComponent[0],
			buttons, 
			true,
			buttons[1],
			false);

        // Two rows in one column. The form in row 0 takes all extra height (weighty 1), while the
        // footer in row 1 has weighty 0 and keeps its preferred height. Both fill horizontally
        // inside a 10 px margin.
        getContentPane().setLayout(new GridBagLayout());
        GridBagConstraints bagCon=new GridBagConstraints();
        bagCon.gridx=0;
        bagCon.gridy=0;
        bagCon.weightx=1.0;
        bagCon.weighty=1.0;
        bagCon.fill=GridBagConstraints.BOTH;
        bagCon.insets=new Insets(10, 10, 10, 10);
        getContentPane().add(emailPanel, bagCon);
        bagCon.gridy++;
        bagCon.weighty=0.0;
        getContentPane().add(footer, bagCon);
        
        setTitle("Email FensaZa");
        // Prefill happens after initComponents, because textPane2 does not exist before it.
        if(theEmail!=null)
        	textPane2.setText(theEmail);
    	setResizable(true);
    	// pack lays out the preferred sizes, but the fixed setSize right after replaces the packed
    	// size, so the window opens at 1500 by 1000 pixels.
    	pack();
    	setSize(new Dimension(1500,1000));
        // Centred after the final size is set, so the centring uses the real dimensions.
        WindowManager.centerWindow(this);
        // For a modal dialog this call blocks until the dialog is hidden. It must stay last, and
        // the getters give the user's final input only once the constructor has returned.
        setVisible(true);
    }

    /**
     * Handle 'hyperlink' events in this dialog
     */
	public void hyperlinkUpdate(HyperlinkEvent theEvent) {
		// Only clicks (ACTIVATED) are acted on; hover ENTERED and EXITED events are ignored.
		// getDescription returns the link's href text even when it cannot be turned into a URL,
		// and that string is what Help.help receives.
		if(theEvent.getEventType() == HyperlinkEvent.EventType.ACTIVATED) { 
			Help.help(theEvent.getDescription());
		}
	}

    
    
    /**
     * For testing.
     */
    public static void main(String[] args)
    {
    	// The constructor blocks until the modal dialog closes, so every getter below reads what
    	// the user left in the form.
    	FeedbackDialog dlog = new FeedbackDialog("");
    	
    	// Collects every getter's result into one printout for checking the dialog by hand.
    	StringBuffer logBuff=new StringBuffer();
    	logBuff.append("send: "+dlog.wantToSend()+", useFTP: "+dlog.userChoseFTP());
    	logBuff.append("\nto: "+dlog.getEmailRecipient()).append("\ncc: "+dlog.getEmailCC()).append("\nfrom: "+dlog.getEmailSender());
    	logBuff.append("\nsubject: "+dlog.getEmailSubject()).append("\nbody: "+dlog.getEmailBodyText());
    	System.out.println(logBuff.toString());
    	}

    /**
     * This is the 'email' panel that collects feedback from users.
     */
    protected void initComponents() {
        // Every component field is created before any block below. Later steps place panes into
        // scroll panes and boxes by reference, and the constructor prefills textPane2 afterwards.
        emailPanel = new JPanel();
        bugReportButton = new JRadioButton();
        featureSuggestionButton = new JRadioButton();
        generalFeedbackButton = new JRadioButton();
        label1 = new FJLabel();
        label2 = new FJLabel();
        labelEmailAddress = new FJLabel();
        labelPhone = new FJLabel();
        label5 = new FJLabel();
        label6 = new FJLabel();
        label7 = new FJLabel();
        label8 = new FJLabel();
        label9 = new FJLabel();
        label10 = new FJLabel();
        comboBoxWhen = new JComboBox<Object>();
        textFieldEmail = new JTextField();
        textFieldPhone = new JTextField();
        cardPanel = new JPanel();
        bugReport = new JPanel();
        scrollPane1 = new JScrollPane();
        scrollPane2 = new JScrollPane();
        scrollPane3 = new JScrollPane();
        scrollPane4 = new JScrollPane();
        scrollPane5 = new JScrollPane();
        featureSuggestion = new JPanel();
        generalFeedback = new JPanel();
        textPane1 = new JTextPane();
        textPane2 = new JTextPane();
        textPane3 = new JTextPane();
        textPane4 = new JTextPane();
        textPane5 = new JTextPane();
        textPane6 = new JTextPane();
        textPane7 = new JTextPane();
        checkBox1 = new JCheckBox();

        //======== emailPanel ========
        {
            // Preferred size of the form used by pack; the constructor later replaces the window
            // size anyway.
            emailPanel.setPreferredSize(new Dimension(500, 580));
            emailPanel.setOpaque(false);
            // The layout alternates content tracks with 6 px spacer columns and 5 px spacer rows,
            // which is why components below sit mostly at even grid positions such as rows 12, 14
            // and 16. The last track has weight 1.0E-4 and absorbs spare space, so the content
            // stays anchored to the top left rather than centred.
            emailPanel.setLayout(new GridBagLayout());
            ((GridBagLayout)emailPanel.getLayout()).columnWidths = new int[] {0, 6, 0, 6, 0, 0};
            ((GridBagLayout)emailPanel.getLayout()).rowHeights = new int[] {0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 0, 0};
            ((GridBagLayout)emailPanel.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
            ((GridBagLayout)emailPanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

            //---- label1 ----
            label1.setText(FEEDBACK.lookup());
            emailPanel.add(label1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                noInset, 0, 0));
            // The left group holds the prompt and the three category buttons. The right group
            // holds the contact-timing choice and the email and phone fields. An HBox places the
            // two groups side by side.
            VBox g1 = new VBox(new Component[] {label1, bugReportButton, featureSuggestionButton, generalFeedbackButton});
            
            HBox when = new HBox(new Component[] {label10, comboBoxWhen});
            
            HBox emailPhone = new HBox(new Component[] {labelEmailAddress, textFieldEmail});
            HBox phone = new HBox(new Component[] {labelPhone, textFieldPhone});
            VBox contactinfo = new VBox(new Component[] {label2, when, emailPhone, phone});

            HBox both = new HBox(new Component[] {g1, contactinfo});
            emailPanel.add(both);

            //---- bugReportButton ----
            bugReportButton.setText(BUGREPORT.lookup());
            // Bug report is the default category. This matches the first card CardLayout shows and
            // the first branch tested in getEmailSubject and getEmailBodyText.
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
            // Adding the first item to an empty JComboBox selects it, so the combo has a selection
            // from the start. getEmailBodyText calls toString on that selection.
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
            // Two points smaller than the pane's default font, e.g. 12 pt becomes 10 pt. Together
            // with read-only, non-draggable and transparent settings, the notice reads as fine
            // print.
            textPane1.setFont(textPane1.getFont().deriveFont(textPane1.getFont().getSize() - 2f));
            // Spans all five grid columns at row 12 and stretches horizontally only.
            emailPanel.add(textPane1, new GridBagConstraints(0, 12, 5, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                noInset, 0, 0));

            //======== cardPanel ========
            {
                // The card names given below, card1 to card3, are the strings the constructor's
                // radio listener passes to CardLayout.show.
                cardPanel.setLayout(new CardLayout());

                //======== bugReport ========
                {
                    bugReport.setLayout(new GridBagLayout());
                    ((GridBagLayout)bugReport.getLayout()).columnWidths = new int[] {0, 6, 0, 0};
                    ((GridBagLayout)bugReport.getLayout()).rowHeights = new int[] {0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 0};
                    ((GridBagLayout)bugReport.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};
                    ((GridBagLayout)bugReport.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

                    //---- label5 ----
                    label5.setText(DESCRIPTION.lookup());
                    bugReport.add(label5, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        noInset, 0, 0));

                    //======== scrollPane1 ========
                    {
                        scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
                        scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                        scrollPane1.setMinimumSize(new Dimension(23, 240));
                        scrollPane1.setViewportView(textPane2);
                    }
                    // The description pane spans three columns and grows in both directions.
                    bugReport.add(scrollPane1, new GridBagConstraints(0, 2, 3, 1, 1.0, 1.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        noInset, 0, 0));

                    //---- label6 ----
                    label6.setText(STR.lookup());
                    bugReport.add(label6, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        noInset, 0, 0));

                    //======== scrollPane2 ========
                    {
                        scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                        scrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
                        scrollPane2.setPreferredSize(new Dimension(19, 8));
                        scrollPane2.setMinimumSize(new Dimension(23, 200));

                        //---- textPane3 ----
                        textPane3.setMinimumSize(new Dimension(0, 8));
                        scrollPane2.setViewportView(textPane3);
                    }
                    // Vertical weights are 1, 2 and 1 for the description, steps and other-info
                    // panes, so spare height splits 1:2:1. With 400 px spare, the steps pane gets
                    // 200 and the other two get 100 each. The minimum heights 240, 200 and 100
                    // apply when there is not enough room for the preferred sizes.
                    bugReport.add(scrollPane2, new GridBagConstraints(0, 6, 3, 1, 1.0, 2.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        noInset, 0, 0));

                    //---- label7 ----
                    label7.setText(OTHER_INFO.lookup());
                    bugReport.add(label7, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        noInset, 0, 0));

                    //======== scrollPane3 ========
                    {
                        scrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                        scrollPane3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
                        scrollPane3.setMinimumSize(new Dimension(23, 100));
                        scrollPane3.setViewportView(textPane4);
                    }
                    bugReport.add(scrollPane3, new GridBagConstraints(0, 10, 3, 1, 1.0, 1.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        noInset, 0, 0));
                }
                cardPanel.add(bugReport, "card1");

                //======== featureSuggestion ========
                {
                    featureSuggestion.setLayout(new GridBagLayout());
                    ((GridBagLayout)featureSuggestion.getLayout()).columnWidths = new int[] {0, 0, 0};
                    ((GridBagLayout)featureSuggestion.getLayout()).rowHeights = new int[] {0, 0, 0, 0};
                    ((GridBagLayout)featureSuggestion.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
                    ((GridBagLayout)featureSuggestion.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

                    //---- label8 ----
                    label8.setText(FEATURE_DESCRIPTION.lookup());
                    featureSuggestion.add(label8, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        noInset, 0, 0));

                    //======== scrollPane4 ========
                    {
                        scrollPane4.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                        scrollPane4.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
                        scrollPane4.setViewportView(textPane5);
                    }
                    // Spans two columns and two rows with weight 10 on both axes, so against the
                    // 1.0E-4 filler track it takes nearly all of the card's space.
                    featureSuggestion.add(scrollPane4, new GridBagConstraints(0, 1, 2, 2, 10.0, 10.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        noInset, 0, 0));
                }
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
                    generalFeedback.add(label9, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        noInset, 0, 0));

                    //======== scrollPane5 ========
                    {
                        scrollPane5.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                        scrollPane5.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
                        scrollPane5.setViewportView(textPane6);
                    }
                    // Same sizing as the feature card, applied to the general-feedback text pane.
                    generalFeedback.add(scrollPane5, new GridBagConstraints(0, 1, 2, 2, 10.0, 10.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        noInset, 0, 0));
                }
                cardPanel.add(generalFeedback, "card3");
            }
            // Spans all five columns at row 14. With weighty 1.0 it is the only content row given
            // vertical weight, so it takes nearly all extra height when the dialog grows.
            emailPanel.add(cardPanel, new GridBagConstraints(0, 14, 5, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                noInset, 0, 0));

            //---- checkBox1 ----
            checkBox1.setText(SEND_WS.lookup());
            // userChoseFTP reports this checkbox's state; nothing in the dialog reacts when it is
            // toggled.
            emailPanel.add(checkBox1, new GridBagConstraints(1, 16, 3, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                noInset, 0, 0));
            
            // Created locally and never stored in a field, so nothing outside this method can
            // reach it later.
            FJEditorPane ftp=new FJEditorPane("text/html","TESTIGN");
			ftp.setFont(FontUtil.Serif16);
			// Link clicks in this HTML pane go to this dialog's hyperlinkUpdate; the
			// setEditable(false) below keeps the pane display-only.
			ftp.addHyperlinkListener(this);
			ftp.setEditable(false);
			ftp.setOpaque(false);
			emailPanel.add(ftp, new GridBagConstraints(0, 16, 3, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                    noInset, 0, 0));

            //---- textPane7 ----
            textPane7.setOpaque(false);
            textPane7.setDragEnabled(false);
            textPane7.setEditable(false);
            // Same two-point font reduction as the disclaimer pane above.
            textPane7.setFont(textPane7.getFont().deriveFont(textPane7.getFont().getSize() - 2f));
            textPane7.setText(SEND_WS_INFO.lookup());
            emailPanel.add(textPane7, new GridBagConstraints(0, 17, 5, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                noInset, 0, 0));
        }

        //---- buttonGroup1 ----
        ButtonGroup buttonGroup1 = new ButtonGroup();
        // Grouping makes the three category buttons mutually exclusive, and with bug report
        // selected at start exactly one is selected at any time. getEmailSubject and
        // getEmailBodyText rely on that when they test the buttons in order.
        buttonGroup1.add(bugReportButton);
        buttonGroup1.add(featureSuggestionButton);
        buttonGroup1.add(generalFeedbackButton);
    }
    /**
     * Component fields, all assigned in initComponents. The protected ones are the panels and
     * radio buttons that the constructor's layout and listener use directly.
     */
    protected JPanel emailPanel;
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
     * Raw type; it holds the two localized contact-timing strings added in initComponents.
     */
    private JComboBox comboBoxWhen;
    private JTextField textFieldEmail;
    private JTextField textFieldPhone;
    protected JPanel cardPanel;
    protected JPanel generalFeedback;
    private JPanel bugReport;
    /**
     * textPane2, 3 and 4 are the bug-report description, steps and other-info panes. textPane5
     * holds the feature text and textPane6 the general text. textPane1 and textPane7 are read-only
     * notices.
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
    private JCheckBox checkBox1;
	
    /**
     * Set true only by the Send button listener and never reset in this class; wantToSend reads
     * it.
     */
    boolean fShouldSend=false;
    
    /**
     * @return the 'from' email address
     */
    public String getEmailSender()
    {
    	// The text is not trimmed, so a field holding only spaces counts as filled and is returned
    	// as the sender. An empty field falls back to a fixed placeholder address.
    	if(textFieldEmail.getText().length()==0)
    		return "anonymous@feedback.example";
    	return textFieldEmail.getText();
    	}
    
    /**
     * @return the email address to send the email to 
     */
	public String getEmailRecipient() {
		// A fixed address, whatever the category or form input.
		return "bugreports@feedback.example";
	}


    /**
     * @return the subject of the email
     */
    public String getEmailSubject()
    {
		// Tested in the same order as getEmailBodyText, so subject and body always describe the
		// same category. Anything that is neither a bug report nor a feature falls through to
		// general.
		if ( bugReportButton.isSelected() ) {
			return BUGREPORT.lookup();
		}
		if ( featureSuggestionButton.isSelected() ) {
			return FEATURE.lookup();
		}
		return GENERAL.lookup();
    }
    
    /**
     * @return the cc: email address
     */
    public String getEmailCC()
    {
    	// The cc address comes from the diagnostics local-contact preference, cast to String. A
    	// non-String value throws ClassCastException here, and a null value is returned as null.
    	return (String)FJPrefs.getPrefs().get((BaseDescriptor)FJPrefsFJML.Diagnostics.localContact);
    	}

    /**
     * @return true if the user wants to send the email
     */
    public boolean wantToSend()
    {
    	// Gives the user's final choice only after the constructor has returned.
    	return fShouldSend;
    	}

    /**
     * @return true if the uploader should be used to send the data instead of email.
     */
    public boolean userChoseFTP() {
    	// Independent of wantToSend; the caller decides how to combine the two.
    	return checkBox1.isSelected();
    }
    
    /**
     * @return a formatted email body representing the user's input
     */
    public String getEmailBodyText() {
    	// Sections are appended in a fixed order: phone, contact timing, category text, then
    	// environment details.
    	StringBuilder email = new StringBuilder();
    	
    	// The phone line appears only when a phone number was typed.
    	if(textFieldPhone.getText().length()!=0)
    		{
        	email.append("\n"+DAY_PHONE.lookup()+" ").append(textFieldPhone.getText()).append("\n\n");
    		}
    	// The contact-timing line appears when either email or phone is filled. Example: phone 123
    	// with an empty email field gives the phone line followed by the timing line carrying the
    	// selected combo item's text.
    	if(textFieldEmail.getText().length()!=0||textFieldPhone.getText().length()!=0)
    		{
        	email.append("\n"+CONTACT_WHEN.lookup()+" ").append(comboBoxWhen.getSelectedItem().toString()).append("\n\n");
        	}
    	
    	// then one of the category-specific items
		if ( bugReportButton.isSelected() ) {
			// Description text follows its heading on the same line. The two later sections put
			// the heading on its own line before the text.
			email.append("\n"+DESCRIPTION.lookup()+" ").append(textPane2.getText()).append('\n');
			email.append("\n"+STR.lookup()+" \n").append(textPane3.getText());
			email.append("\n"+OTHER_INFO.lookup()+" \n").append(textPane4.getText());

		} else if ( featureSuggestionButton.isSelected() ) {
			email.append("\n"+FEATURE.lookup()+" \n").append(textPane5.getText());
		} else {
			email.append("\n"+GENERAL.lookup()+" \n").append(textPane6.getText());
		}		    	

    	// finally, a general system information plug 
    	email.append("\n\nFensaZa Version: ").append(FJApplicationInfo.getVersion());
		// System properties are appended as they are. getProperty returns null for an unset key,
		// and StringBuilder.append writes that as the text null.
		email.append("\nuser.name: ").append(System.getProperty("user.name"));
		email.append("\njava.vm.version: ").append(System.getProperty("java.vm.version"));
		email.append("\nos.name: ").append(System.getProperty("os.name"));
		email.append("\nos.version: ").append(System.getProperty("os.version"));
		email.append("\nos.arch: ").append(System.getProperty("os.arch"));

    	return email.toString();
    	}
}
