/*
 * Shows a modal sign-in dialog built around an EnvoyLoginPanel and records whether the user backed
 * out. Both constructors end in buildDialog, which shows any error message left in the shared
 * CloudAuthInfo by an earlier attempt. Closing the window sets canceled, while the OK command only
 * disposes, so getCanceled tells the two outcomes apart after the dialog closes.
 */
package com.fensaza.envoyintegration.comms;

import com.zaldaza.fensaza.engine.auth.fjcloud.CloudAuthInfo;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.net.Help;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Dialog that prompts the user to sign in with a FensaZa Portal ID
 */
public class EnvoyLoginDialog extends FJDialog implements ActionListener, HyperlinkListener
{
	private static final long serialVersionUID = 1L;
	private EnvoyLoginPanel panel;
	private CloudAuthInfo authInfo;

	public boolean canceled = false;
	public String JWToker = null;
	public boolean isAuthed = false;

	public EnvoyLoginDialog( FJFrame parent )
	{
		super( parent );
		authInfo = CloudAuthInfo.getInstance();

		// Attaches the dialog to the parent frame as a sheet before its contents are built.
		SDialogs.setSheet( parent, this );
		buildDialog();
	}
	
	/**
	 * Dialog to prompt user for login when working with FensaZa Portal
	 */
	public EnvoyLoginDialog()
	{
		authInfo = CloudAuthInfo.getInstance();
		setCanceled( false );

		buildDialog();
	}
	
	public void buildDialog()
	{
		setModal( true );
		setResizable( false );
		setTitle( "FensaZa Portal Sign In" );

		panel = new EnvoyLoginPanel( this );

		// An error message from a previous sign-in is shown; otherwise the message area is
		// cleared.
		if( authInfo.hasErrorMessage() )
		{
			panel.updateUserMessage( authInfo.getUserMessage() );
		}
		else
		{
			panel.updateUserMessage( "" );
		}

		add( panel );

		panel.setBorder( BorderFactory.createEmptyBorder( 20, 20, 10, 20 ) );

		SwingUtil.setSizes( new Dimension( 640, 390 ), this );
		pack();

		// adjust is called only after pack has laid out the dialog at the size set just above.
		panel.adjust();

		addWindowListener( new WindowListener()
		{
			public void windowOpened( WindowEvent e )
			{
			}

			public void windowClosing( WindowEvent e )
			{
				// Closing the dialog with the window control counts as a cancel.
				setCanceled( true );
				dispose();
			}

			public void windowClosed( WindowEvent e )
			{
				dispose();
			}

			public void windowIconified( WindowEvent e )
			{
			}

			public void windowDeiconified( WindowEvent e )
			{
			}

			public void windowActivated( WindowEvent e )
			{
			}

			public void windowDeactivated( WindowEvent e )
			{
			}

		} );
	}

	public void hyperlinkUpdate( HyperlinkEvent hyperlinkEvent )
	{
		if( hyperlinkEvent.getEventType() == HyperlinkEvent.EventType.ACTIVATED )
		{
			// An activated link is passed to Help.help by its description, not by a URL.
			Help.help( hyperlinkEvent.getDescription() );
		}
	}

	public void actionPerformed( ActionEvent actionEvent )
	{
		if( FJCommand.OK.match( actionEvent.getActionCommand() ) )
		{
			// OK disposes the dialog without touching canceled, so canceled keeps its current
			// value.
			dispose();
		}

	}
	
	public boolean getCanceled()
	{
		return canceled;
	}

	public void setCanceled( boolean canceled )
	{
		this.canceled = canceled;
	}
}
