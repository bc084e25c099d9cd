/*
 * Modal Swing dialog that collects a host, user name and password and checks them through a
 * caller-supplied AuthVerificationCallback. Pressing OK runs verify on a SwingWorker thread, and
 * its done step reports the outcome in the status label, restarting closeTimer on success. Cancel
 * calls the download manager's cancel and hides the dialog. Starting another check or hiding the
 * dialog cancels an unfinished worker, so only the newest result reaches the label. The nested
 * DialogAuther and HeadlessAuther are the two AuthCallback implementations that makeAutherFactory
 * chooses between; the headless one takes credentials from startup arguments or setUser instead of
 * showing a window.
 */
package com.zaldaza.lib.auth;

import com.oracle.java.swing.layout.SpringUtilities;
import com.zaldaza.StringDefs;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.file.DownloadManager;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FocusSelector;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.misc.Factory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;

/**
 * How to provide authentication credentials to fjvm such as proxy passwords,
 * LabArchives user names, etc.
 * 
 */
public class AuthDialog extends FJDialog implements ActionListener {
	private static final long serialVersionUID = 1L;

	/**
	 * The host and user fields are always created, even when displayHost or displayUser keeps them
	 * out of the panel, so getHost and getUser still return the request's values and verify
	 * receives them either way.
	 */
	private JTextField fHostField;
	
	private JTextField fUserField;
	private JPasswordField fPassField;
	private JLabel fStatusField;
	private JButton fCancelBtn;
	private JButton fOkBtn;
	
	public static final ErrorKey VERIFY_FAILED = new ErrorKey("ws.labarchives.verifyerror");
	
	private static Dimension fieldSize = new Dimension(300, 24);	
	private static Color errorColor = Color.RED;
	private static Color infoColor = Color.BLACK;
	private Timer closeTimer;

	private AuthRequest request;

	/**
	 * The worker now running, or the last one started; runBackgroundTask and setVisible(false)
	 * cancel it if it has not finished.
	 */
	private javax.swing.SwingWorker<?, ?> currentBgWorker = null;

	private AuthCallback.AuthVerificationCallback verifier;

	
	public AuthDialog(Window parent, AuthRequest request, AuthCallback.AuthVerificationCallback verifier) {
		super(parent);
		init(request, verifier);
	}


	/**
	 * @param request
	 * @param verifier
	 */
	protected void init(AuthRequest request, AuthCallback.AuthVerificationCallback verifier) {
		// The request and verifier are stored before initUI because initUI reads the request. pack
		// runs before setMinimumSize so the smallest allowed size is the packed one. Placement
		// follows request.dialogParent, and with null Swing centres the dialog on screen.
		setModal(true);
		this.request = request;
		this.verifier = verifier;
		
		initUI();
		pack();
		setMinimumSize(getSize());
		setLocationRelativeTo(request.dialogParent);
		
		closeTimer = SwingUtil.makeAutoHideTimer(500, this);
	}


	/** Render the user interface components. */
	public void initUI() {
		
		fHostField = new JTextField();
		fHostField.setText(request.host);
		
		if (request.fixedHost)
			fHostField.setEditable(false);
		else
		fHostField.addFocusListener(new FocusSelector(fHostField));
		fHostField.setPreferredSize(fieldSize);
		
		fUserField = new JTextField();
		fUserField.setText(request.username);
		if (request.fixedUser)
			fUserField.setEditable(false);
		else
			fUserField.addFocusListener(new FocusSelector(fUserField));
		fUserField.setPreferredSize(fieldSize);

		
		fPassField = new JPasswordField();
		fPassField.addFocusListener(new FocusSelector(fPassField));
		fPassField.setPreferredSize(fieldSize);
		
		JPanel fieldPanel = new JPanel();
		fieldPanel.setLayout(new SpringLayout());
		// Starts at 1 for the password row, which is always added, and each displayed host or user
		// row adds one; with displayHost false and displayUser true, rows is 2 and the panel holds
		// four components, filling a 2 by 2 grid.
		int rows=1;
		if (request.displayHost) {
			fieldPanel.add(new FJLabel(request.hostLabel));
			fieldPanel.add(fHostField);
			rows++;
		}
		if (request.displayUser) {
		fieldPanel.add(new FJLabel(request.userLabel));
			fieldPanel.add(fUserField);
			rows++;
		}
		fieldPanel.add(new FJLabel(request.passLabel));
		fieldPanel.add(fPassField);
		
		// Lays the panel out as rows by 2 columns with 5-pixel margins and gaps; the component
		// count must equal rows times 2 for the grid to fit.
		SpringUtilities.makeCompactGrid(fieldPanel, rows, 2, 5, 5, 5, 5);
		
		// A single space rather than empty text keeps the label at text height, so a later message
		// does not shift the layout.
		fStatusField = new JLabel(" ");
		fStatusField.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
		
		fCancelBtn = new FJButton(StringDefs.Cancel);
		fOkBtn = new FJButton(StringDefs.OK);
		fCancelBtn.addActionListener(this);
		fOkBtn.addActionListener(this);
		
		Box buttonBox = Box.createHorizontalBox();
		buttonBox.add(Box.createHorizontalGlue());
		buttonBox.add(fCancelBtn);
		buttonBox.add(fOkBtn);
		
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		mainPanel.add(fieldPanel);
		mainPanel.add(fStatusField);
		mainPanel.add(buttonBox);
		
		getContentPane().add(mainPanel);
		getRootPane().setDefaultButton(fOkBtn);
	}


	@Override
	public void actionPerformed(final ActionEvent e) {
		Object source = e.getSource();
		if (source == fCancelBtn) {
			// Hiding also cancels a pending verification, through the setVisible override.
			DownloadManager.getInstance().cancel();
			setVisible(false);
		} else if (source == fOkBtn) {	
			runBackgroundTask(new SwingWorker<AuthCallback.AuthResult, Void>() {
				@Override
				protected AuthCallback.AuthResult doInBackground() throws Exception {
					return verifier.verify(getHost(), getUser(), getPassword());
				}
				
				@Override
				protected void done() {
					// done runs on the event thread, and get returns the verify result or
					// rethrows. Interruption and cancellation, which happen when a newer check
					// replaces this one or the dialog is hidden, leave the status as it was. An
					// exception thrown by verify arrives wrapped in ExecutionException and is
					// shown with VERIFY_FAILED.
					try {
						AuthCallback.AuthResult res = get();
						if (res.isSuccess()) {
							setInfoStatus(res.getMessage());
							closeTimer.restart();
						} else {
							setErrorStatus(res.getMessage());
						}
					} catch (InterruptedException e) {
					} catch (CancellationException e) {
					} catch (ExecutionException e) {
						setErrorStatus(VERIFY_FAILED.format(e.getCause().getLocalizedMessage()));
					}
				}				
			});
		} 
	}

	private void setInfoStatus(String text) {
		fStatusField.setForeground(infoColor);
		fStatusField.setText(text);
	}

	private void setErrorStatus(String text) {
		fStatusField.setForeground(errorColor);
		fStatusField.setText(text);
	}
	
	private void runBackgroundTask(javax.swing.SwingWorker<?, ?> task) {
		// cancel(true) interrupts the older worker and makes its done step catch
		// CancellationException, so its result cannot overwrite the newer one's status.
		if (currentBgWorker != null && !currentBgWorker.isDone()) {
			currentBgWorker.cancel(true);
		}
		currentBgWorker = task;
		currentBgWorker.execute();
	}

	@Override
	public void setVisible(boolean b) {
		// Hiding cancels an unfinished check. Because the dialog is modal, setVisible(true) blocks
		// the caller until the dialog is hidden again.
		if (!b && currentBgWorker != null && !currentBgWorker.isDone()) {
			currentBgWorker.cancel(true);
		}
		closeTimer.stop();
		super.setVisible(b);
	}
	
	public void statusUpdate(final String msg) {
		// May be called from any thread; the label update is posted to the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				setInfoStatus(msg);
			}
		});
	}

	public String getUser() {
		return fUserField.getText();
	}
	
	public String getPassword() {
		return new String(fPassField.getPassword());
	}

	public String getHost() {
		return fHostField.getText();
	}
	
	public static Factory<AuthCallback> makeAutherFactory() {
		return new Factory<AuthCallback>() {
			@Override
			public AuthCallback make() {
				// In headless mode every make returns the shared gHeadlessAuther, so credentials
				// given to setUser carry over; otherwise each call builds a new DialogAuther.
				return ApplicationInfo.isHeadless() ? gHeadlessAuther : new DialogAuther();
			}
		};
	}

	// Asks for the credentials with an AuthDialog
	public static class DialogAuther implements AuthCallback {

		/**
		 * Set by query and used by statusUpdate, so query must run before statusUpdate.
		 */
		private AuthDialog dlg;

		@Override
		public void query(AuthRequest request, AuthVerificationCallback verifier) {
			Window parent = WindowManager.getWindow(request.dialogParent);
			dlg = new AuthDialog(parent, request, verifier);
			dlg.setVisible(true);
		}

		@Override
		public void statusUpdate(String message) {
			dlg.statusUpdate(message);
		}
	}
	
	public static class HeadlessAuther implements AuthCallback {
		private String fUser;
		private String fPassword;
		
		public void setUser(String user, String pass) {
			fUser = user;
			fPassword = pass;
		}

		@Override
		public void query(AuthRequest request, AuthVerificationCallback verifier) {
			CommandLineArgProcessor cmds = ApplicationInfo.getApplication().getStartupCommands();
			// Without startup commands both values are empty strings, not null, so the setUser
			// fallbacks are skipped. With commands, a null argument is replaced by the stored
			// value only when that value is non-empty. The verify result is not read.
			String host = request.host;
			String user = cmds == null ? "" : cmds.getStringArgValue(CommandLineArgProcessor.userOption);
			String passwd = cmds == null ? "" : cmds.getStringArgValue(CommandLineArgProcessor.passwordOption);
			if (user == null && fUser != null && !fUser.isEmpty()) {
				user = fUser;
			}
			if (passwd == null && fPassword != null && !fPassword.isEmpty()) {
				passwd = fPassword;
			}
			verifier.verify(host, user, passwd);
		}

		@Override
		public void statusUpdate(String message) {
		}
	}
	
	public static HeadlessAuther getHeadlessAuther() {
		return gHeadlessAuther;
	}
	
	private static final HeadlessAuther gHeadlessAuther = new HeadlessAuther();
}
