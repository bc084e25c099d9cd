/*
 * Builds a Swing sign-in form and turns its buttons and the Enter key into calls on a shared
 * auth-info singleton and a cloud API object. Each constructor creates the username and password
 * fields before calling buildGui, because the layout helpers size and add those fields and
 * attachListeners registers key handlers on them. Sign In copies the trimmed field text into the
 * auth info, validates it, closes the owning dialog and then either sends a login request or runs
 * a heartbeat. Demo logs out and switches to demo mode, and Cancel clears the stored password and
 * quits the application.
 */
package com.zaldaza.fensaza.engine.auth.fjcloud;

import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.licensing.FJMultiEngineLicenseState;
import com.zaldaza.lib.application.ApplicationInfo;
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
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Sign-in form for the FensaZa Portal: an email/password form plus Demo and Cancel buttons, with an
 * HTML message area and link panes whose activated links open as external documents.
 */
public class CloudLoginPanel extends FJPanel implements ChangeListener, HyperlinkListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Used to send the login request, the heartbeat or the demo-mode switch; unless one is passed
	 * in, it is built from the engine manager's engine and the licensor's auth info.
	 */
	private CloudAPI cloudAPI;
	/**
	 * Singleton from CloudAuthInfo.getInstance(); the buttons write credentials and flags here,
	 * and the message pane reads its initial text from it.
	 */
	protected CloudAuthInfo cloudAuthInfo;

	/**
	 * May stay null: Sign In then looks it up through resetParent, while Demo and cancelled skip
	 * the dispose.
	 */
	protected FJDialog parentDialog;
	protected JEditorPane messagePanel;
	protected HintTextField usernameField;
	protected HintPasswordField passwordField;

	static String CLOUD = "FensaZa Portal Sign In";
	static String DEMO = "Use Demo mode";

	protected FJButton submitButton = new FJButton("Sign In");
	private FJButton demoButton = new FJButton("Demo Mode");
	protected FJButton cancelButton = new FJButton("Cancel");
	/**
	 * Filled by userInputIsValid: empty after a pass, and one reason after a failure.
	 */
	protected String invalidInputMessage;

	public CloudLoginPanel() {
		this(new CloudAPI(EngineManager.getInstance().getEngine(), EngineManager.getInstance().getAppLicensor()
				.getAuthInfo()));
	}

	/**
	 * Both fields take the API's stored username and password as their hint arguments, not the
	 * fixed "Email" and "Password" hints used by the dialog constructor.
	 */
	public CloudLoginPanel(CloudAPI cloudAPI) {
		this.cloudAPI = cloudAPI;
		cloudAuthInfo = CloudAuthInfo.getInstance();

		usernameField = new HintTextField(this.cloudAPI.getAuthInfo().getUsername());
		passwordField = new HintPasswordField(this.cloudAPI.getAuthInfo().getPassword());
		buildGui();
	}

	public CloudLoginPanel(FJDialog parentDialog) {
		this.cloudAPI = new CloudAPI(EngineManager.getInstance().getEngine(), EngineManager.getInstance()
				.getAppLicensor().getAuthInfo());
		cloudAuthInfo = CloudAuthInfo.getInstance();

		usernameField = new HintTextField("Email");
		String username = cloudAuthInfo.getUsername();
		// A stored username is shown as real text, and the hint flag is cleared so the field does
		// not treat that text as a hint.
		if (username != null && !username.isEmpty()) {
			usernameField.setText(username);
			usernameField.setShowingHint(false);
		}

		String passwordHint = "Password";
		String password = cloudAuthInfo.getPassword();
		if (password != null && !password.isEmpty())
			passwordHint = password;
		// The field is built with the stored password value, which may be null or empty, as its
		// argument.
		passwordField = new HintPasswordField(password);

		buildGui();
		// Assigned after buildGui; this is harmless because the listeners read the field only when
		// a button is pressed.
		this.parentDialog = parentDialog;
	}

	protected void resetParent() {
		// Requires the panel to be shown inside an FJDialog. With no root pane this throws a
		// NullPointerException, and with another kind of parent the cast fails.
		this.parentDialog = (FJDialog) this.getRootPane().getParent();
	}

	protected void setButtonAttributes(FJButton button) {
		// Every button is fixed at 80x30 and gets a rounded two-pixel line border in the same
		// colour as its text.
		SwingUtil.setSizes(new Dimension(80, 30), button);
		button.setFont(FontUtil.SansSerifBold10);
		button.setBorder(BorderFactory.createLineBorder(ColorUtil.colorFromString("#156777"), 2, true));
		button.setForeground(ColorUtil.colorFromString("#156777"));
	}

	protected FJPanel createUserPanel() {
		setFieldSize(usernameField);
		FJPanel panel = new FJPanel();
		panel.setBorder(BorderFactory.createLineBorder(Color.black, 2));
		panel.add(usernameField);

		return panel;
	}

	protected FJPanel createPasswordPanel() {
		setFieldSize(passwordField);
		FJPanel panel = new FJPanel();
		panel.setBorder(BorderFactory.createLineBorder(Color.black, 2));
		panel.add(passwordField);

		return panel;
	}

	protected Box createButtonBox() {
		Dimension size = new Dimension(40, 1);
		// Left to right the order is Cancel, Demo, Sign In, with 40-pixel gaps between them.
		Box box = SwingUtil.hbox(cancelButton, Box.createRigidArea(size), demoButton, Box.createRigidArea(size),
				submitButton);
		setButtonAttributes(cancelButton);
		setButtonAttributes(demoButton);
		setButtonAttributes(submitButton);

		return box;
	}

	protected Box makeLinksBox() {

		Component panel = makeLink(AuthML.getSignupForCloudHTML());
		SwingUtil.setSizes(new Dimension(100, 20), panel);

		Component panel2 = makeLink(AuthML.getLearnMoreHTML());
		SwingUtil.setSizes(new Dimension(90, 20), panel2);

		// The glue pushes the second link to the right edge of the fixed 340-pixel row.
		Box box = SwingUtil.hbox(panel, Box.createHorizontalGlue(), panel2);
		SwingUtil.setSizes(new Dimension(340, 20), box);
		return box;
	}

	protected HBox makeForgetBox() {
		Component panel = makeLink(AuthML.getForgetPasswordHTML());
		SwingUtil.setSizes(new Dimension(110, 20), panel);

		// Leading glue right-aligns the link within 320 pixels, the same width the input fields
		// use.
		HBox retVal = new HBox(Box.createHorizontalGlue(), panel);
		SwingUtil.setSizes(new Dimension(320, 20), retVal);
		return retVal;
	}

	protected FJLabel makeIconLabel() {
		ResizableIcon icon = IconUtil.png("sg.square_icon_circle64");
		icon.setDimension(new Dimension(64, 64));
		FJLabel panel = new FJLabel();
		panel.setIcon(icon);
		return panel;
	}

	protected FJLabel makeSignInLabel() {
		FJLabel panel = new FJLabel("Sign in with your FensaZa Portal ID ");
		panel.setFont(FontUtil.SansSerif14);
		return panel;
	}

	protected void buildGui() {

		final Dimension smallerSpacer = new Dimension(1, 15);

		setFocusable(true);

		FJLabel panel1 = makeIconLabel();
		FJLabel signInPanel = makeSignInLabel();
		FJPanel userPanel = createUserPanel();
		FJPanel passwordPanel = createPasswordPanel();
		HBox forgetPasswordPanel = makeForgetBox();
		Box buttonPanel = createButtonBox();
		JComponent errorMessagePanel = makeMessagePanel();
		Box linksPanel = makeLinksBox();
		Component spacerPanel = Box.createRigidArea(smallerSpacer);
		Component spacerPanel1 = Box.createRigidArea(new Dimension(10, 10));
		Component spacerPanel2 = Box.createRigidArea(new Dimension(10, 10));
		Component spacerPanel3 = Box.createRigidArea(new Dimension(5, 5));

		panel1.setAlignmentX(Component.CENTER_ALIGNMENT);
		signInPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		userPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		passwordPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		forgetPasswordPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		buttonPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		errorMessagePanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		linksPanel.setAlignmentX(Component.CENTER_ALIGNMENT);

		// Stacks the parts top to bottom: icon, title, email, password, forgot link, buttons,
		// message, then flexible space so the links row sits at the bottom.
		Component component = SwingUtil.vbox(panel1, spacerPanel, signInPanel, spacerPanel1, userPanel, spacerPanel2,
				passwordPanel, spacerPanel3, forgetPasswordPanel, buttonPanel, errorMessagePanel,
				Box.createVerticalGlue(), linksPanel);
		this.add(component);

		// Runs last so the buttons and fields that get listeners already exist.
		attachListeners();
	}

	protected JEditorPane makeMessagePanel() {
		this.messagePanel = new JEditorPane("text/html", this.cloudAuthInfo.getUserMessage());
		// With this property set, setFont applies to the HTML text; without it, the HTML default
		// font would be used.
		messagePanel.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		messagePanel.setFont(FontUtil.SansSerif14);
		messagePanel.addHyperlinkListener(this);
		messagePanel.setEditable(false);
		messagePanel.setOpaque(false);

		int greyBorder = 5;
		// Gives 10 pixels of padding on top and 5 pixels on the other sides.
		messagePanel.setBorder(BorderFactory
				.createEmptyBorder(greyBorder * 2, greyBorder, greyBorder, greyBorder));
		return messagePanel;
	}

	protected Component makeLink(String link) {
		JEditorPane panel = new JEditorPane("text/html", link);
		panel.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		panel.setFont(FontUtil.SansSerif12);
		panel.addHyperlinkListener(this);
		panel.setEditable(false);
		panel.setOpaque(false);
		return panel;
	}

	protected void setFieldSize(JTextField textField) {
		// Fixes each field at 320x40, and the 10-pixel empty border keeps text off the field's
		// edges.
		SwingUtil.setSizes(new Dimension(320, 40), textField);
		int padding = 10;
		textField.setBorder(BorderFactory.createEmptyBorder(padding, padding, padding, padding));
		textField.setFont(FontUtil.SansSerif14);
	}

	protected void cancelled() {
		if (parentDialog != null) {
			parentDialog.dispose();
		}
	}

	protected void attachListeners() {
		submitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Clears the errors and the demo flag left by an earlier attempt before the new
				// credentials are stored.
				cloudAuthInfo.resetCloudErrors();
				cloudAuthInfo.setDemoMode(false);
				cloudAuthInfo.setUsername(usernameField.getText().trim());
				cloudAuthInfo.setPassword(passwordField.getText().trim());

				// Validation reads the raw field contents, not the trimmed values stored just
				// above.
				if (userInputIsValid()) {
					if (parentDialog == null) {
						resetParent();
					}
					// The dialog closes before the network call, so its result is not shown in
					// this panel.
					parentDialog.dispose();
					// Any stored JWT is cleared before the login or heartbeat call.
					cloudAuthInfo.setJWT(null);
					if (cloudAPI.canConnectToCloud()) {
						cloudAPI.submitLoginRequestToCloud();
					} else
						cloudAPI.doHeartbeat();
				} else {
					// The form stays open and shows the reason in red.
					updateUserMessage(invalidInputMessage);
					System.out.println("DEBUG: login failed. message: " + invalidInputMessage);
				}
			}
		});

		demoButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Clears the stored session before switching modes, so demo mode does not start
				// with the earlier credentials.
				cloudAuthInfo.logout();
				cloudAPI.useDemoMode();
				if (parentDialog != null) {
					parentDialog.dispose();
				}
			}
		});

		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Blanks the stored password before the application quits.
				cloudAuthInfo.setPassword("");
				ApplicationInfo.getApplication().quit();
			}
		});

		attachKeyListener();
	}

	protected void attachKeyListener() {
		KeyListener listener = new KeyListener() {
			public void keyPressed(KeyEvent event) {
				// Enter on the panel or either field runs the same path as clicking Sign In,
				// validation included.
				if (event.getKeyCode() == KeyEvent.VK_ENTER) {
					submitButton.doClick();
				}
			}

			public void keyReleased(KeyEvent event) {
			}

			public void keyTyped(KeyEvent event) {
			}
		};
		addKeyListener(listener);
		usernameField.addKeyListener(listener);
		passwordField.addKeyListener(listener);
	}

	/**
	 * Checks at most one error. For example, an empty email gives "Email field is empty" and the
	 * password is not checked; a filled email with an empty password gives "Password field is
	 * empty"; when both are filled the method returns true with an empty message.
	 */
	protected boolean userInputIsValid() {
		String username = usernameField.getText();
		char[] password = passwordField.getPassword();
		boolean isValid = true;
		invalidInputMessage = "";
		if (username == null || username.equals("")) {
			invalidInputMessage += "Email field is empty";
			isValid = false;
		}
		if (invalidInputMessage.isEmpty() && password.length == 0) {
			invalidInputMessage += "Password field is empty";
			isValid = false;
		}
		return isValid;
	}

	public boolean isDone() {
		// Assumes the licensor's license state is an FJMultiEngineLicenseState; any other type
		// makes the cast fail.
		return ((FJMultiEngineLicenseState) EngineManager.getInstance().getAppLicensor().getLicenseState()).isAuthorized();
	}

	public void hyperlinkUpdate(HyperlinkEvent e) {
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			// Uses the raw href text, so a link still opens when it does not parse as a URL.
			Help.launchExternalDocument(e.getDescription());
		}
	}

	public void updateUserMessage() {
		updateUserMessage(cloudAuthInfo.getUserMessage());
	}
	
	// Plain text is wrapped as centered red HTML; HTML is shown unchanged
	public void updateUserMessage(String message) {
		// For example, "Bad password" is wrapped, while an empty string passes through and clears
		// the pane. A null message throws here.
		if (!message.isEmpty() && !message.startsWith("<html>"))
			message = "<html><font style=\"color:red; text-align:center;\"> " + message + "</font></html>";
		messagePanel.setText(message);
	}
}
