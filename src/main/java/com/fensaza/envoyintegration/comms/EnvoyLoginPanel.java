/*
 * Supplies the Envoy-specific parts of the sign-in form that CloudLoginPanel assembles: the button
 * row, the signup and learn-more links, the logo and the heading. attachListeners wires Submit to
 * copy the trimmed credentials into the shared cloudAuthInfo, close the dialog and send the login
 * through EnvoyAPI when the cloud is reachable. It wires Cancel to mark an EnvoyLoginDialog as
 * canceled. Two static helpers load icons from resources.
 */
package com.fensaza.envoyintegration.comms;

import com.fensaza.cloudintegration.AuthML;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudLoginPanel;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.icons.FJImageIcon;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.Box;
import javax.swing.ImageIcon;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Creates the FensaZa Portal login dialog
 */
public class EnvoyLoginPanel extends CloudLoginPanel
{
	private static final long serialVersionUID = 1L;

	public static String bdIcon = "BD_logo.png";
	
	/**
	 * Set up panel for Envoy/FensaZa Portal login
	 * @param parent
	 */
	public EnvoyLoginPanel( FJDialog parent )
	{
		super( parent );
	}
	
	protected Box createButtonBox()
	{
		// Cancel sits on the left and Submit on the right, with a 40-pixel gap between them.
		Dimension space = new Dimension( 40, 1 );
		Box b = SwingUtil.hbox(
				new Component[] { cancelButton, Box.createRigidArea( space ), submitButton } 
			);
		
		setButtonAttributes( cancelButton );
		setButtonAttributes( submitButton );
		
		return b;
	}
	
	
	protected Box makeLinksBox()
	{
		Component signupBox = makeLink( AuthML.getSignupForCloudHTML() );
		SwingUtil.setSizes( new Dimension( 100, 20 ), signupBox );

		Component aboutBox = makeLink( AuthML.getLearnMoreEnvoyHTML() );
		SwingUtil.setSizes( new Dimension( 80, 20 ), aboutBox );

		// The glue pushes the signup link to the left edge and the learn-more link to the right
		// edge of the 340-pixel box.
		Box b = SwingUtil.hbox( new Component[] { 
				signupBox, Box.createHorizontalGlue(), aboutBox 
		} );
		SwingUtil.setSizes( new Dimension( 340, 40 ), b );
		
		return b;
	}
	
	protected FJLabel makeIconLabel()
	{
		// The logo is loaded from BD_logo.png next to this class and shown at 67 by 67 pixels.
		ImageIcon icon = gifIconifier( bdIcon );
		FJImageIcon ji = new FJImageIcon( IconUtil.iconToImage( icon ) );
		ji.setDimension( new Dimension( 67, 67 ) );

		FJLabel fulLabel = new FJLabel();
		fulLabel.setIcon( ji );
		
		return fulLabel;
	}
	
	protected FJLabel makeSignInLabel()
	{
		FJLabel updateLabel = new FJLabel( "Sign in to BD Research Cloud with your FensaZa Portal ID" );
		updateLabel.setFont( FontUtil.SansSerif14 );
		return updateLabel;
	}
	
	/* (non-Javadoc)
	 * @see com.zaldaza.fensaza.engine.auth.fjcloud.CloudLoginPanel#attachListeners()
	 */
	protected void attachListeners()
	{
		submitButton.addActionListener(new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				//attempt login
				cloudAuthInfo.setUsername( usernameField.getText().trim() );
				// The password is trimmed as well, so leading and trailing spaces are dropped
				// before validation.
				cloudAuthInfo.setPassword( passwordField.getText().trim() );
				
				if( userInputIsValid() )
				{
					// Only resetParent depends on the null check. Despite the indentation,
					// parentDialog.dispose runs every time the input is valid, before the login
					// request is sent.
					if( parentDialog == null )
						resetParent();
						parentDialog.dispose();	
						
					EnvoyAPI envAPI = new EnvoyAPI();
					if( AuthML.canConnectToCloud() )
						envAPI.submitLoginRequestToCloud();
					else
					{
						// Without a connection, the message is only stored in cloudAuthInfo, where
						// an EnvoyLoginDialog shows it when it is next built.
						cloudAuthInfo.appendToUserMessage( AuthML.CANNOT_CONNECT_TO_CLOUD );
						System.out.println("***** cannot connect to cloud");
					}
					
				}
				else
				{
					//retry login with a message to user
					String msg = "<html>" +
							"<font size=-1 style=\"color:red; text-align:center;\">" + 
								invalidInputMessage + "</font><br></html>";
					// Invalid input keeps the dialog open and shows invalidInputMessage in small
					// red text so the user can try again.
					updateUserMessage( msg );
					
					System.out.println( "DEBUG: login failed. message: " + invalidInputMessage );
				}
			}				
		});
		
		cancelButton.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				if( parentDialog == null )
				{
					resetParent();
					parentDialog.dispose();
				}
				
				// Only an EnvoyLoginDialog parent is marked canceled here. A parent of another
				// type is disposed only when it was null and had to be reset.
				if( parentDialog instanceof EnvoyLoginDialog )
				{
					( ( EnvoyLoginDialog )parentDialog ).setCanceled( true );
					parentDialog.dispose();
				}
			}
		});
		
		attachKeyListener();
	}
	
	/**
	 * Loads an image icon from a resource next to this class
	 * @param imgName
	 * @return the loaded icon
	 */
	public static ImageIcon gifIconifier( String imgName )
	{
		// getResource resolves the name relative to this class's package.
		URL imgURL = EnvoyLoginPanel.class.getResource( imgName );
		return new ImageIcon( imgURL );
	}
	
	/**
	 * Load a PNG file from the png folder as a resizable icon
	 * 
	 * @param iconName
	 *            Name of the PNG without the .png extension
	 * @return the loaded icon
	 */
	public static ResizableIcon newPng( String iconName )
	{
		// ".png" is appended to the name and the file is looked up in the "png" folder, so "logo"
		// becomes png/logo.png.
		return new FJImageIcon( IconUtil.iconToImage( IconUtil.getFullyNamedIcon( FileUtil.concat( "png", iconName + ".png" ) ) ) );
	}
}
