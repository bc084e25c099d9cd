/*
 * Builds a Swing sign-in panel for a cloud portal account and handles its buttons. The constructor
 * fills the fields from the shared CloudAuthInfo singleton, then builds the layout and attaches
 * listeners. Sign In stores the trimmed credentials in CloudAuthInfo and checks them. If they
 * pass, it closes the dialog and either sends a login through CloudAPI or runs a heartbeat.
 * Cancel, License and Demo each close the dialog and change licensing or session state. Feedback
 * appears as HTML in a message pane, and clicked links are passed to Help.help.
 */
package com.zaldaza.fensaza.engine.auth.fjcloud;

import com.fensaza.cloudintegration.AuthML;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.licensing.FJMultiEngineLicenseState;
import com.zaldaza.fensaza.licensing.LicensingMethod;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.application.workspace.manager.WorkspaceList;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.HintPasswordField;
import com.zaldaza.lib.gui.text.HintTextField;
import com.zaldaza.lib.net.Help;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Acts as its own ChangeListener and as the HyperlinkListener for every HTML pane it creates, so
 * all link clicks go to hyperlinkUpdate.
 */
public class CloudLoginPanel extends FJPanel implements ChangeListener, HyperlinkListener {
	private static final long serialVersionUID = 1L;

	private CloudAPI cloudAPI;
	protected CloudAuthInfo cloudAuthInfo;
	protected FJDialog parentDialog;
	protected JEditorPane messagePanel;
	protected HintTextField usernameField;
	protected HintPasswordField passwordField;

	static String CLOUD = "FensaZa Portal Sign In";
	static String DEMO = "Use Demo mode";

	protected FJButton submitButton = new FJButton("Sign In");
	private FJButton demoButton = new FJButton("Demo Mode");
	private FJButton licenseButton = new FJButton("License");
	protected FJButton cancelButton = new FJButton("Cancel");

	/**
	 * Set by userInputIsValid and shown by the Sign In handler when validation fails; it is reset
	 * to empty on each check.
	 */
	protected String invalidInputMessage;

	protected JCheckBox remeberMeCheckBox = new JCheckBox("Remember me");
	/**
	 * Read by makeForgetBox while the layout is built, so it must be set before buildGui runs.
	 */
	protected boolean showRememberMe = false;

	public CloudLoginPanel(FJDialog parentDialog) {

		// Built from the engine and the licensor's auth info; it carries out the login, heartbeat
		// and demo-mode calls.
		cloudAPI = new CloudAPI(EngineManager.getInstance().getEngine(),
				EngineManager.getInstance().getAppLicensor().getAuthInfo());

		cloudAuthInfo = CloudAuthInfo.getInstance();

		usernameField = new HintTextField("Email");
		String user = cloudAuthInfo.getUsername();
		if (user != null && !user.isEmpty()) {
			usernameField.setText(user);
			// Turns the hint off once a stored username is filled in, so the field treats it as
			// entered text.
			usernameField.setShowingHint(false);
		}

		String pw = cloudAuthInfo.getPassword();
		passwordField = new HintPasswordField(pw);

		showRememberMe = cloudAuthInfo.showRememberMe();

		remeberMeCheckBox.setSelected(cloudAuthInfo.checkRememberMe());

		// Runs before parentDialog is assigned; this is fine because the listeners only read
		// parentDialog when a button is pressed.
		buildGui();

		// May be null; the Sign In handler then finds the dialog through resetParent.
		this.parentDialog = parentDialog;

	}

	protected void resetParent() {
		// Needs the panel to be shown inside an FJDialog: the cast fails for any other parent, and
		// with no root pane the call throws.
		this.parentDialog = (FJDialog) this.getRootPane().getParent();
	}

	protected void setButtonAttributes(FJButton button) {
		Dimension buttonDim = new Dimension(80, 30);
		SwingUtil.setSizes(buttonDim, button);
		button.setFont(FontUtil.SansSerifBold10);
		button.setBorder(BorderFactory.createLineBorder(ColorUtil.colorFromString("#156777"), 2, true)); // Teal
		button.setForeground(ColorUtil.colorFromString("#156777")); // Teal
	}

	protected FJPanel createUserPanel() {

		setFieldSize(usernameField);

		FJPanel userPanel = new FJPanel();
		userPanel.setBorder(BorderFactory.createLineBorder(Color.black, 2));
		userPanel.add(usernameField);
		return userPanel;
	}

	protected FJPanel createPasswordPanel() {

		setFieldSize(passwordField);

		FJPanel passwordPanel = new FJPanel();
		passwordPanel.setBorder(BorderFactory.createLineBorder(Color.black, 2));
		passwordPanel.add(passwordField);
		return passwordPanel;
	}

	protected Box createButtonBox() {

		// The 40x1 rigid areas add horizontal gaps between the three buttons without adding
		// height.
		Dimension xLargePadding = new Dimension(40, 1);
		Box buttonBox = SwingUtil.hbox(cancelButton, Box.createRigidArea(xLargePadding), licenseButton,
				Box.createRigidArea(xLargePadding), submitButton);
		setButtonAttributes(cancelButton);
		setButtonAttributes(licenseButton);
		setButtonAttributes(submitButton);

		return buttonBox;
	}

	protected Box makeLinksBox() {

		// CREATE LINKS
		Component signup = makeLink(AuthML.getSignupForCloudHTML());
		SwingUtil.setSizes(new Dimension(100, 20), signup);

		Component learn = makeLink(AuthML.getLearnMoreHTML());
		SwingUtil.setSizes(new Dimension(90, 20), learn);

		Box linksBox = SwingUtil.hbox(signup, Box.createHorizontalGlue(), learn);
		SwingUtil.setSizes(new Dimension(340, 20), linksBox);

		return linksBox;
	}

	protected HBox makeForgetBox() {

		Component forgetLink = makeLink(AuthML.getForgetPasswordHTML());
		SwingUtil.setSizes(new Dimension(110, 20), forgetLink);

		HBox forgetBox;
		// When enabled, the checkbox sits at the left and the link is pushed right by glue;
		// otherwise glue alone right-aligns the link.
		if (showRememberMe) {
			remeberMeCheckBox.setFont(FontUtil.SansSerifBold10);
			remeberMeCheckBox.setForeground(ColorUtil.colorFromString("#156777"));
			forgetBox = new HBox(remeberMeCheckBox, Box.createHorizontalGlue(), forgetLink);
		} else {
			forgetBox = new HBox(Box.createHorizontalGlue(), forgetLink);
		}

		SwingUtil.setSizes(new Dimension(320, 20), forgetBox);

		return forgetBox;
	}

	protected FJLabel makeIconLabel() {

		ResizableIcon circle = IconUtil.png("square_icon_circle64");
		circle.setDimension(new Dimension(64, 64));

		FJLabel circleLabel = new FJLabel();
		circleLabel.setIcon(circle);

		return circleLabel;
	}

	protected FJLabel makeSignInLabel() {

		FJLabel signInLabel = new FJLabel("Sign in with your FensaZa Portal ID ");
		signInLabel.setFont(FontUtil.SansSerif14);

		return signInLabel;
	}

	/**
	 * Stacks the parts vertically in display order. makeMessagePanel must run here because it
	 * assigns the messagePanel field that updateUserMessage writes to. Listeners are attached
	 * last, once every button exists.
	 */
	protected void buildGui() {

		Dimension yLargePadding = new Dimension(1, 15);

		setFocusable(true);

		// CREATE PANELS

		FJLabel circleLabel = makeIconLabel();

		FJLabel signInLabel = makeSignInLabel();

		FJPanel userPanel = createUserPanel();

		FJPanel passwordPanel = createPasswordPanel();

		HBox forgetBox = makeForgetBox();

		Box buttonBox = createButtonBox();

		JComponent msgPanel = makeMessagePanel();

		Box linksBox = makeLinksBox();

		Component box1 = Box.createRigidArea(yLargePadding);
		Component box2 = Box.createRigidArea(new Dimension(10, 10));
		Component box3 = Box.createRigidArea(new Dimension(10, 10));
		Component box4 = Box.createRigidArea(new Dimension(5, 5));

		// ALIGNMENT CENTER

		circleLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		signInLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		userPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		passwordPanel.setAlignmentX(Component.CENTER_ALIGNMENT);

		forgetBox.setAlignmentX(Component.CENTER_ALIGNMENT);

		buttonBox.setAlignmentX(Component.CENTER_ALIGNMENT);
		msgPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		linksBox.setAlignmentX(Component.CENTER_ALIGNMENT);

		// The vertical glue before linksBox pushes the links to the bottom when the panel is
		// taller than its contents.
		Component vbox = SwingUtil.vbox(circleLabel, box1, signInLabel, box2, userPanel, box3, passwordPanel, box4,
				forgetBox, buttonBox, msgPanel, Box.createVerticalGlue(), linksBox);
		this.add(vbox);

		attachListeners();
	}

	protected JEditorPane makeMessagePanel() {
		// Starts with the stored user message, so an earlier error is still shown when the panel
		// is built again.
		messagePanel = new JEditorPane("text/html", cloudAuthInfo.getUserMessage());
		// Makes the HTML pane use the component font set next instead of the HTML default.
		messagePanel.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		messagePanel.setFont(FontUtil.SansSerif14);
		messagePanel.addHyperlinkListener(this);
		messagePanel.setEditable(false);
		messagePanel.setOpaque(false);
		int padding = 5;
		// Gives 10 pixels of padding on top and 5 on the other sides.
		messagePanel.setBorder(BorderFactory.createEmptyBorder(padding * 2, padding, padding, padding));
		return messagePanel;
	}

	protected Component makeLink(String html) {
		JEditorPane linkPane = new JEditorPane("text/html", html);
		linkPane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		linkPane.setFont(FontUtil.SansSerif12);
		linkPane.addHyperlinkListener(this);
		linkPane.setEditable(false);
		linkPane.setOpaque(false);
		return linkPane;
	}

	protected void setFieldSize(JTextField field) {
		SwingUtil.setSizes(new Dimension(320, 40), field);
		int padding = 10;
		field.setBorder(BorderFactory.createEmptyBorder(padding, padding, padding, padding));
		field.setFont(FontUtil.SansSerif14);
	}

	protected void cancelled() {
		if (parentDialog != null)
			parentDialog.dispose();
	}

	protected void attachListeners() {

		submitButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				// Clears earlier errors and demo mode first. The credentials are stored before
				// validation, so even rejected input is saved.
				cloudAuthInfo.resetCloudErrors();

				cloudAuthInfo.setDemoMode(false);

				// save the creds 
				cloudAuthInfo.setUsername(usernameField.getText().trim());
				cloudAuthInfo.setPassword(passwordField.getText().trim());
				cloudAuthInfo.setRememberJWT(remeberMeCheckBox.isSelected());

				boolean isValidInput = userInputIsValid();
				if (isValidInput) {

					if (parentDialog == null) {
						resetParent();
					}

					// The dialog is closed before the network calls below, so the login runs with
					// no panel on screen.
					parentDialog.dispose();

					// clear any previous token before a new login
					cloudAuthInfo.setJWT(null);

					// With a connection, it logs in and marks the engine as using cloud auth.
					// Without one, it only runs a heartbeat.
					if( cloudAPI.canConnectToCloud() ) {
						cloudAPI.submitLoginRequestToCloud();
						if (!EngineManager.getInstance().isUsingCloudAuth()) {
							EngineManager.getInstance().setUsingCloudAuth(true);
						}
					}else{
						cloudAPI.doHeartbeat();
					}

				} else {

					updateUserMessage(invalidInputMessage);

					System.out.println("DEBUG: login failed. message: " + invalidInputMessage);
				}
			}
		});

		demoButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				// Ends any current session before switching to demo mode.
				cloudAuthInfo.logout();

				// go to demo mode
				cloudAPI.useDemoMode();

				if (parentDialog != null)
					parentDialog.dispose();
			}
		});

		licenseButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				if (parentDialog != null)
					parentDialog.dispose();

				// Clears the licensing method and then opens the license dialog through the first
				// workspace. If there is no workspace, no dialog opens.
				EngineManager.getInstance().getAppLicensor().resetLicensing(LicensingMethod.NONE);

				WorkspaceList<?> wsps = ApplicationInfo.getApplication().getWorkspaces();

				if (!wsps.isEmpty()) {
					((SWorkspace) wsps.get(0)).getController().doLicenseDialog();
				}
			}
		});

		cancelButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				cancelled();

				// Licensing is reset only under cloud auth, and only when there is neither a
				// session nor demo mode.
				if (EngineManager.getInstance().isUsingCloudAuth()) {
					// login abandoned without a session or demo mode: reset licensing
					if (!cloudAuthInfo.isLoggedIn() && !cloudAuthInfo.isDemoMode()) {
						EngineManager.getInstance().getAppLicensor().resetLicensing(LicensingMethod.NONE);
					}
				}

				// The stored password is cleared on every cancel, whatever the licensing state.
				cloudAuthInfo.setPassword("");
			}
		});

		attachKeyListener();
	}

	protected void attachKeyListener() {

		KeyListener keyListener = new KeyListener() {

			public void keyTyped(KeyEvent e) {
				// ignored
			}

			public void keyPressed(KeyEvent e) {

				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					// doClick fires the Sign In action listeners, so pressing Enter follows
					// exactly the same path as a mouse click.
					submitButton.doClick();
				}

			}

			public void keyReleased(KeyEvent e) {
				// ignored
			}

		};

		// Key events go to the focused component, so the listener is added to the panel and to
		// both fields.
		this.addKeyListener(keyListener);
		usernameField.addKeyListener(keyListener);
		passwordField.addKeyListener(keyListener);
	}

	/**
	 * Checks the email first and checks the password only if the email passed, so the message
	 * names at most one problem. For example, with both fields empty the result is false with
	 * "Email field is empty".
	 */
	protected boolean userInputIsValid() {
		String username = usernameField.getText();
		char[] password = passwordField.getPassword();

		boolean returnable = true;
		invalidInputMessage = "";

		if (username == null || username.equals("")) {
			invalidInputMessage += "Email field is empty";
			returnable = false;
		}
		if (invalidInputMessage.isEmpty()) {
			if (password.length == 0) {
				invalidInputMessage += "Password field is empty";
				returnable = false;
			}
		}
		return returnable;
	}

	public boolean isDone() {
		// Asks the licensor's current state whether it is authorized; the cast assumes the state
		// is an FJMultiEngineLicenseState.
		return ((FJMultiEngineLicenseState) EngineManager.getInstance().getAppLicensor().getLicenseState())
				.isAuthorized();
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
		// Reacts only to clicks, not hover events, and passes the link's description (its href
		// text) to Help.help.
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			Help.help(e.getDescription());
		}
	}

	public void updateUserMessage() {
		// Shows again whatever message CloudAuthInfo now holds.
		updateUserMessage(cloudAuthInfo.getUserMessage());
	}

	public void updateUserMessage(String msg) {
		// The message must not be null. An empty message clears the pane, and text already
		// starting with "<html>" is shown unchanged. Any other text is wrapped in red HTML:
		// "Password field is empty" becomes that text inside a red font tag.
		if (!msg.isEmpty()) {
			if (!msg.startsWith("<html>")) {
				msg = "<html><font style=\"color:red; text-align:center;\"> " + msg + "</font></html>";
			}
		}
		messagePanel.setText(msg);
	}

}
