/*
 * Modal, always-on-top login dialog with a fixed pixel layout that edits an AuthorizationModel.
 * requestAuthorization shows it, blocks until a button hides it and returns true only when OK was
 * pressed. OK passes the typed user name, the trimmed password and the model's existing host to
 * the model's setTo; Cancel leaves the model as it was.
 */
package com.zaldaza.lib.auth;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.i18n.DictKey;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class AuthorizationDialog extends FJDialog implements StringDefs {
	protected AuthorizationModel model;
	/**
	 * Starts true, so the dialog counts as cancelled unless setOKButton runs.
	 */
	protected boolean wasCancelled = true;
	private static DictKey LOGIN = new DictKey("dlog.authorization.login");
	private static DictKey USERNAME = new DictKey("prefs.license.userlabeltext");
	private static DictKey PW = new DictKey("prefs.license.passlabeltext");

	private final FJLabel usernameLabel = new FJLabel(USERNAME);
	private final FJLabel passwordLabel = new FJLabel(PW);
	private final JTextField usernameField = new JTextField();
	private final JPasswordField passwordField = new JPasswordField();
	private final FJButton cancelButton = new FJButton(new AuthorizationDialogAction(FJCommand.CANCEL, this));
	private final FJButton okButton = new FJButton(new AuthorizationDialogAction(FJCommand.OK, this));

	AuthorizationDialog(final AuthorizationModel model) {
		// The window's close control does nothing; only the two buttons dismiss the dialog.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setSize(300, 150);
		setLocationByPlatform(true);
		setResizable(false);
		setModal(true);
		setAlwaysOnTop(true);
		layoutDialog();
		initialize(model);
	}

	public static boolean requestAuthorization(final AuthorizationModel model) {
		final AuthorizationDialog dialog = new AuthorizationDialog(model);
		dialog.setVisible(true);
		return !dialog.wasCancelled();
	}

	public AuthorizationModel getModel() {
		return model;
	}

	public boolean wasCancelled() {
		return wasCancelled;
	}

	private void layoutDialog() {
		// A null layout with absolute bounds that fit the fixed 300 by 150 size, which
		// setResizable(false) keeps.
		getContentPane().setLayout(null);
		usernameLabel.setBounds(20, 10, 130, 20);
		usernameField.setBounds(120, 10, 170, 20);
		passwordLabel.setBounds(20, 45, 130, 20);
		passwordField.setBounds(120, 45, 170, 20);
		cancelButton.setBounds(30, 90, 100, 30);
		okButton.setBounds(170, 90, 100, 30);
		add(usernameLabel);
		add(usernameField);
		add(passwordLabel);
		add(passwordField);
		add(cancelButton);
		add(okButton);
	}

	public void setCancelButton() {
		wasCancelled = true;
		setVisible(false);
	}

	public void setOKButton() {
		// Only the password is trimmed, so " pw " becomes "pw", while the user name is taken as
		// typed.
		String password = new String(passwordField.getPassword()).trim();
		model.setTo(new AuthorizationModel(usernameField.getText(), password, model.getHost()));
		wasCancelled = false;
		setVisible(false);
	}

	private void initialize(final AuthorizationModel model) {
		assert model != null;
		this.model = model;
		setTitle(LOGIN + this.model.getHost());
		usernameField.setText(this.model.getUsername());
		// The password field starts empty each time and is not filled from the model.
		passwordField.setText("");
		passwordField.requestFocusInWindow();
	}
}
