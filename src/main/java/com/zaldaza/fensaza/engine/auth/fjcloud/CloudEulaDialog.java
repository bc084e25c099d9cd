/*
 * Shows a modal, undecorated license-acceptance dialog whose window close control does nothing.
 * Its body shows a welcome header, the license text in a scroll pane, an agreement check box and a
 * link to the full terms, and its footer holds Help, Quit and Done. Done starts disabled; checking
 * the box reaches actionPerformed, which enables Done, and adjust then locks the box and clears
 * the status prompt. Done records acceptance, through CloudAPI when the session is logged in or on
 * the auth info in demo mode, and then disposes the dialog; Quit exits the application with status
 * 1.
 */
package com.zaldaza.fensaza.engine.auth.fjcloud;

import com.obberex.swing.DialogFooter;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.BoxConstants;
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
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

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
 * The dialog is its own listener for the check box, the Done and Quit buttons and the full-terms
 * link, so actionPerformed tells events apart by comparing the event source with the stored
 * fields.
 */
public class CloudEulaDialog extends FJDialog implements ActionListener, ChangeListener, HyperlinkListener {
    private static final long serialVersionUID = 1L;
    protected FJButton cancelButton;
    protected FJButton quitButton;
    FJButton fDoneButton;
    FJButton fQuitButton;
    FJButton fPurchaseButton;
    FJButton fHelpButton;
    FJLabel fStatusLabel;
    private FJCheckBox licenseAgreed;
    HBox licenseLine;
    /**
     * WIDTH gives the preferred width of the license scroll pane, 650 pixels.
     */
    static int WIDTH = 650;
    static int HEIGHT = 250;
    static int FOOTERHGHT = 30;

    FJPanel mainPanel;
    Icon icon = IconUtil.batchButtonA;


    public CloudEulaDialog() {
        // Modal, so the caller's setVisible call blocks until Done disposes the dialog or Quit
        // exits.
        this.setModal(true);
        this.setResizable(true);

        this.getRootPane().setWindowDecorationStyle(JRootPane.NONE);

        // The window's close control is ignored, so the footer buttons are the way out.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setTitle(AuthML.licenseDialogTitle);
        this.setIconImage(IconUtil.iconToImage(ApplicationInfo.getApplication().getAppIcon()));

        // Both panels must exist before adjust, which reads licenseAgreed from the main panel and
        // updates fDoneButton and fStatusLabel from the footer.
        makeMainPanel();
        DialogFooter footer = makeFooter();
        FJPanel p = new FJPanel(new BorderLayout());

        p.add(mainPanel, BorderLayout.CENTER);
        p.add(footer, BorderLayout.SOUTH);

        this.setContentPane(p);
        // The 600 by 600 preferred size is set before pack, so pack sizes the dialog around it.
        p.setPreferredSize(new Dimension(600,600));

        pack();

        // Centering comes after pack so it uses the packed size.
        WindowManager.centerWindow(this);

        // First adjust: the box is unchecked, so Done stays disabled and the status label shows
        // the acceptance prompt.
        adjust();
       
    }
    
    /**
     * Wraps the green-bordered welcome panel in the center of a BorderLayout panel and stores it
     * in mainPanel for the constructor to place.
     */
    private void makeMainPanel() {
    	FJPanel welcomePanel = makeWelcomePanel();
    	
    	welcomePanel.setBorder(Borders.green);
    	
    	mainPanel = new FJPanel (new BorderLayout());
    	mainPanel.add(welcomePanel, BorderLayout.CENTER);
    }
    
    /**
     * Stacks rows top to bottom in a vertical BoxLayout: icon, title with application name and
     * version, subtitle, right-aligned "License Terms" caption, scrolling license text, a 10-pixel
     * gap and the agreement line. It also assigns licenseAgreed and licenseLine, which adjust and
     * actionPerformed rely on.
     */
    private FJPanel makeWelcomePanel() {
    	FJPanel welcomePanel = new FJPanel();
    	welcomePanel.setLayout(new BoxLayout(welcomePanel, BoxLayout.Y_AXIS));
    	
    	ResizableIcon sgIcon = IconUtil.png("sg.square_icon_circle64");
        sgIcon.setDimension(new Dimension(64, 64));
     
        FJLabel fJL = new FJLabel();
        fJL.setIcon(sgIcon);
        // b is reused as a 5-pixel empty border around both the icon and the title.
        int b = 5;	// gap
        fJL.setBorder(BorderFactory.createEmptyBorder(b, b, b, b));
        
    	
    	FJLabel fJL1 = new FJLabel ("Welcome to " + ApplicationInfo.getAppName () + " " + ApplicationInfo.getVersion ());
    	fJL1.setFont(new Font("SansSerif", Font.BOLD, 18));
    	fJL1.setBorder(BorderFactory.createEmptyBorder(b, b, b, b));
    			
    	FJLabel fJL2 = new FJLabel ("Analysis software for single-cell sequencing data");
    	fJL2.setFont(FontUtil.SansSerif14);
    	
    	
    	FJLabel licenseTerms = new FJLabel ("License Terms", false);
    	licenseTerms.setFont (FontUtil.SansSerifBold10);
    	    	
    	// Leading glue pushes the caption to the right end of the 640-pixel row; the 10-pixel
    	// right border keeps it off the edge.
    	Box licenseTermsBox = SwingUtil.hbox(Box.createHorizontalGlue(), licenseTerms);
    	licenseTermsBox.setPreferredSize(new Dimension(640,20));
    	licenseTerms.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
    	 
    	CloudLicenseAgreementEditorPane textPane = new CloudLicenseAgreementEditorPane();
    	
    	JScrollPane scroller = new JScrollPane(textPane);
    	scroller.setBorder(null);
    	// Text longer than the 200-pixel preferred height scrolls.
    	scroller.setPreferredSize(new Dimension(WIDTH, 200));

    	licenseAgreed = new FJCheckBox("I agree and accept these terms as stated.");
    	licenseAgreed.setFont (FontUtil.SansSerif12);
        // Toggling the box reaches actionPerformed, which enables Done.
        licenseAgreed.addActionListener(this);
        
        String fullTermsLink = "<html>Read the <a \"\"href =https://www.product.example/solutions/seqgeq/eula/\"\" style = \"color:#156777\" >full license terms</a> here.<html>";
    	
    	// Assemble the license line with components:
    	// 1. JCheckBox: I agree and accept these terms as stated.
    	// 2. Spacer glue
    	// 3. Link text to the full license terms, opened through the hyperlink listener
    	
    	JEditorPane fullTermsEdPL = new JEditorPane(
                "text/html", fullTermsLink);
    	// HONOR_DISPLAY_PROPERTIES makes the HTML pane use the component font set next instead of
    	// its stylesheet default.
    	fullTermsEdPL.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE); 
    	fullTermsEdPL.setFont (FontUtil.SansSerif12);
    	// Link clicks arrive in hyperlinkUpdate, which passes the link's description to
    	// Help.launchExternalDocument.
    	fullTermsEdPL.addHyperlinkListener(this);
    	
    	// A JEditorPane fires hyperlink events only while it is not editable, so the link depends
    	// on this line.
    	fullTermsEdPL.setEditable(false);
    	// Non-opaque so the dialog background shows through and the link sits in the row like
    	// plain text.
    	fullTermsEdPL.setOpaque(false);
    	
    	int inset = 3;
    	fullTermsEdPL.setBorder(BorderFactory.createEmptyBorder(inset, inset, inset, inset));
    	
        // Glue between the check box and the link pushes them to opposite ends of the row.
        licenseLine = new HBox(licenseAgreed, Box.createHorizontalGlue(), fullTermsEdPL);
        licenseLine.setPreferredSize(new Dimension(640,20));
        
    	// In a Y_AXIS BoxLayout the children need matching X alignment, otherwise rows shift
    	// against each other.
    	fJL.setAlignmentX(Component.CENTER_ALIGNMENT);
    	fJL1.setAlignmentX(Component.CENTER_ALIGNMENT);
    	fJL2.setAlignmentX(Component.CENTER_ALIGNMENT);
    	licenseTermsBox.setAlignmentX(Component.CENTER_ALIGNMENT);
        scroller.setAlignmentX(Component.CENTER_ALIGNMENT);
        licenseLine.setAlignmentX(Component.CENTER_ALIGNMENT);
        
    	welcomePanel.add(fJL);
        welcomePanel.add (fJL1);
        welcomePanel.add (fJL2);
        welcomePanel.add(licenseTermsBox);
        welcomePanel.add(scroller);
        welcomePanel.add(Box.createRigidArea(new Dimension(10, 10)));
        welcomePanel.add(licenseLine);
         
        return welcomePanel;
}
    
    /**
     * BorderLayout variant of the welcome panel: icon and welcome text on top, license text in the
     * center and the agreement line at the bottom. Here the link opens through a mouse listener
     * instead of hyperlink events. Like makeWelcomePanel it assigns licenseAgreed and licenseLine.
     */
    FJPanel makeWelcomePanelx() {
    	FJPanel welcomePanel = new FJPanel(new BorderLayout());
    	
    	ResizableIcon sgIcon = IconUtil.png("sg_icon");
        sgIcon.setDimension(new Dimension(80, 80));

    	FJLabel fJL = new FJLabel (AuthML.LICENSE_DIALOG_WELCOME, false);
    	fJL.setBorder(Borders.blankMedium);
    	fJL.setIcon (sgIcon);
    	fJL.setFont(FontUtil.Serif24);
    	
    	
    	FJLabel licenseTerms = new FJLabel ("License Terms", false);
    	licenseTerms.setFont (FontUtil.BoldSerif12);
    	licenseTerms.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
    	    	
    	FJPanel welcomeLine = new FJPanel(new BorderLayout());
    	welcomeLine.add(fJL, BorderLayout.WEST);
    	welcomeLine.add(SwingUtil.hbox(Box.createHorizontalGlue(), licenseTerms), BorderLayout.SOUTH);
    	 
    	CloudLicenseAgreementEditorPane textPane = new CloudLicenseAgreementEditorPane();
    	
    	JScrollPane scroller = new JScrollPane(textPane);
    	scroller.setBorder(null);
    	scroller.setPreferredSize(new Dimension(WIDTH, 200));
    	
    	welcomePanel.add(welcomeLine, BorderLayout.NORTH);
    	welcomePanel.add(scroller, BorderLayout.CENTER);
    	
    	licenseAgreed = new FJCheckBox("I agree and accept these terms as stated.");
        licenseAgreed.addActionListener(this);
        
        // Assemble the license line with 3 components:
        // 1. JCheckBox: I agree and accept these terms as stated.
        // 2. Spacer
        // 3. Link text to the full license terms, opened on mouse click
    	
    	JEditorPane fullTermsEdPL = new JEditorPane(
                "text/html", "<html>Read the <a \"\"href =https://www.product.example/solutions/seqgeq/eula/\"\" style = \"color:#156777\" >full license terms</a> here.<html>");
    	fullTermsEdPL.setFont(FontUtil.Serif16);
    	fullTermsEdPL.addMouseListener(new MouseListener () {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A click anywhere in the pane opens the page, not only a click on the link text.
				Help.openBrowserWindow("https://www.product.example/solutions/seqgeq/eula");
				
			}
			@Override
			public void mousePressed(MouseEvent e) {}
			@Override
			public void mouseReleased(MouseEvent e) {}
			@Override
			public void mouseEntered(MouseEvent e) {}
			@Override
			public void mouseExited(MouseEvent e) {}
		});
    	
    	fullTermsEdPL.setEditable(false);
    	fullTermsEdPL.setOpaque(false);

    	HBox fulLicenseTermsBox = fullTermsEdPL==null ? new HBox() : new HBox(false, false, Box.createHorizontalGlue(), fullTermsEdPL);
    			
        // BoxConstants.SPACE16 keeps a fixed gap between the check box and the link box.
        licenseLine = new HBox(licenseAgreed, Box.createRigidArea(BoxConstants.SPACE16), fulLicenseTermsBox);
        
        Box bottomAgree = SwingUtil.vbox(licenseLine);
        bottomAgree.setBorder(Borders.blankSmall);  // gap
        welcomePanel.add(bottomAgree, BorderLayout.SOUTH);
        
        return welcomePanel;

}

    /**
     * Help and Quit go in the footer's first component group; the status label, a 5-pixel strut
     * and Done share one box in the second group. The dialog listens on Done and Quit, while Help
     * runs its own HelpAction.
     */
    private DialogFooter makeFooter() {

        FJAction doneAction = new FJAction(FJCommand.DONE);
        FJAction quitAction = new FJAction (FJCommand.QUIT);
        HelpAction helpAction = new HelpAction("installation/fj-license-setupinfo/");

        fStatusLabel = new FJLabel ();
        
        fDoneButton = new FJButton(doneAction);
        
        fDoneButton.addActionListener(this);
        // Done starts disabled; only a check-box event or adjust enables it.
        fDoneButton.setEnabled(false);

        fQuitButton  = new FJButton(quitAction);
        fQuitButton.addActionListener(this);
        fQuitButton.setEnabled(true);

        fHelpButton = new FJButton(helpAction);
        
        // On macOS the help button takes the platform's help-button style, so its text is cleared
        // and its action command is set to the help item's lookup string.
        if(HomeEnv.isMac()) {
        	fHelpButton.putClientProperty("JButton.buttonType","help");
        	fHelpButton.setText("");
        	fHelpButton.setActionCommand(StringDefs.HelpItem.lookup());
        }
        
        
        Box buttonBox = SwingUtil.hbox(fStatusLabel, Box.createHorizontalStrut(5), fDoneButton);
        
        JComponent[] lc = new JComponent[] {fHelpButton, fQuitButton};
        JComponent[] cc = new JComponent[] {buttonBox};
        
        DialogFooter footer = new DialogFooter(lc, cc, false, fHelpButton, false);
        return footer;
    }

    /**
     * Check the entries and make sure they look good
     */
    void adjust() {
        
        // Once checked, the box is disabled, so acceptance cannot be taken back.
        if (licenseAgreed.isSelected())
        	licenseAgreed.setEnabled(false);
        
        // Done's enabled state follows the box: unchecked shows AuthML.ACCEPT_TERMS_MSG in the
        // status label, checked clears it by passing null.
        if (fDoneButton != null) {
            boolean valid = licenseAgreed.isSelected();
            fDoneButton.setEnabled(valid);
            if (!licenseAgreed.isSelected()) {
            	fStatusLabel.setMessage (AuthML.ACCEPT_TERMS_MSG);
            } else
            	fStatusLabel.setMessage(null);
        }
        
    }

    /**
     * Dispatches on the event source and then calls adjust so the controls match the box.
     */
    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();
        // Quit leaves through earlyExit with reason LICENSE_NOT_AGREED and status 1.
        if (src == fQuitButton)
        	ApplicationInfo.getApplication().earlyExit("LICENSE_NOT_AGREED", 1);
        else if (src == fDoneButton) {

            // Acceptance follows the licensor's session: a logged-in session sends it to the cloud
            // through CloudAPI, demo mode only sets the flag locally, and any other state records
            // nothing before the dialog closes.
            CloudAuthInfo authInfo = EngineManager.getInstance().getAppLicensor().getAuthInfo();
        	if (authInfo.isLoggedIn()) {
            	EngineInterface engine = EngineManager.getInstance().getEngine();
            	CloudAPI sgCloudAPI = new CloudAPI(engine, authInfo);
            	sgCloudAPI.submitEulaAcceptToCloud();
            } else if (authInfo.isDemoMode()) {
            	authInfo.setEulaAccepted(true);
            }
            	
    		// Disposed in every Done case, which releases the caller blocked on the modal dialog.
    		this.dispose();
        }

        else  if (src == licenseAgreed) {
        		// Checking the box enables Done directly; adjust below then locks the box.
        		fDoneButton.setEnabled(true);
        }
        adjust();
    }

	@Override
	public void stateChanged(ChangeEvent e) {
		
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
        // Only ACTIVATED (click) events act; ENTERED and EXITED hover events are ignored.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
        	Help.launchExternalDocument(e.getDescription());
        }
	}

}
