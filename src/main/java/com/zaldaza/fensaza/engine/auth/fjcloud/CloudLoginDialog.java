/*
 * Modal, fixed-size sign-in dialog that hosts a CloudLoginPanel and passes itself to it. Every
 * constructor ends in buildDialog; the frame constructor first attaches the dialog as a sheet of
 * that frame, and the CloudAuthInfo constructor stores it first so the panel shows its user
 * message. panel.cancelled runs on window closing and again on window closed, which also follows
 * the dispose done on OK.
 */
package com.zaldaza.fensaza.engine.auth.fjcloud;

import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.net.Help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class CloudLoginDialog extends FJDialog implements ActionListener, HyperlinkListener {

	private static final long serialVersionUID = 1L;
	private CloudLoginPanel panel;	
	private CloudAuthInfo authInfo;

	public CloudLoginDialog (FJFrame home) {
		
		super (home);
		SDialogs.setSheet (home, this);
		buildDialog ();
	}

	public CloudLoginDialog () {

		buildDialog ();;
	}

	public CloudLoginDialog(CloudAuthInfo authInfo) {
		
		// authInfo has to be set before buildDialog, which reads it for the panel's user message.
		this.authInfo = authInfo;
		buildDialog();
	}

	public void buildDialog () {
		setModal (true);
		setResizable (false);
		setTitle ("FensaZa Portal Sign In");

		setIconImage (IconUtil.iconToImage (ApplicationInfo.getApplication ().getAppIcon ()));

		panel = new CloudLoginPanel (this);
		if (authInfo != null)
			panel.updateUserMessage(authInfo.getUserMessage());
		
		add (panel);
		panel.setBorder(BorderFactory.createEmptyBorder (20, 20, 10, 20));
		
		addWindowListener (new WindowListener () {
			public void windowOpened (WindowEvent evt) {}

			public void windowClosing (WindowEvent evt) {  panel.cancelled(); }

			public void windowClosed (WindowEvent evt) { panel.cancelled(); }

			public void windowIconified (WindowEvent evt) {}

			public void windowDeiconified (WindowEvent evt) {}

			public void windowActivated (WindowEvent evt) {}

			public void windowDeactivated (WindowEvent evt) {}
		});

		pack ();

		// adjust runs after pack, once the panel has been laid out.
		panel.adjust ();
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
		if (e.getEventType () == HyperlinkEvent.EventType.ACTIVATED)
			Help.help (e.getDescription ());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the OK command closes the dialog; other commands are ignored here.
		if (FJCommand.OK.match (e.getActionCommand ())) {
			dispose ();
		} 
	}
}
