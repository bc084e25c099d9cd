/*
 * Swing panel that lets the user pick an input location, either as a local file or, when the Envoy
 * plugin is installed and the caller asks for it, as an Envoy object; the chosen path is shown in
 * a one-line text area. The two modes share the text area and the icon label. setFile and setText
 * put the panel in local mode by clearing the icon and the stored Envoy object, while setEnvoyFile
 * sets the icon to the Envoy button's image and disables editing. getFile tells the modes apart by
 * whether the icon is set, and returns null in Envoy mode.
 */
package com.fensaza.diva;

import com.bdrc.model.AbstractBDRC_Object;
import com.fensaza.envoyintegration.EnvoyUtil;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.icons.bd_icon;
import com.zaldaza.lib.util.PluginUtility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class FolderSelectionPanel extends JPanel {

	/**
	 * Package-visible so code in the same package can attach the selection actions; no listeners
	 * are added in this class.
	 */
	JButton btnSelectInputFile;
	JButton btnBDRCSelectInputFile;
	private JScrollPane scrollSelectInputFolder;
	private JLabel icon;
	private JTextArea txtSelectFolder;
	
	private AbstractBDRC_Object envoyFile;
	
	public FolderSelectionPanel(String aTitle)
	{
		this(aTitle, true);
	}
	
	public FolderSelectionPanel(String aTitle, boolean addBDRCsupport)
	{
		// Shared spacing: with 8, each button is 30 wide and 57 high, its icon is 22 by 25, and
		// the panel gets an 8-pixel margin on every side.
		int borderPadding = 8;
		
		// set layout
	    setLayout(new BorderLayout());
	    
	    // set title
	    setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black), aTitle));
	  	    
	    btnSelectInputFile= new JButton();
	    btnSelectInputFile.setPreferredSize(new Dimension(30,65 - borderPadding));
	    // Uneven insets (top 4, left 8, bottom 8, right 4) push the top-aligned icon upward and
	    // away from the text area.
	    btnSelectInputFile.setBorder(new EmptyBorder(borderPadding/2,borderPadding,borderPadding,borderPadding /2));
	    btnSelectInputFile.setText("");
	    
	    ResizableIcon fileIcon= SApplication.getInstance().getIconUtil().makeOpenIcon();
	    fileIcon.setDimension(new Dimension((int)btnSelectInputFile.getPreferredSize().getWidth() - borderPadding, 65 - borderPadding * 5));
	    
	    btnSelectInputFile.setVerticalAlignment(SwingConstants.TOP);
	    btnSelectInputFile.setIcon(fileIcon);
	    
	    btnBDRCSelectInputFile= new JButton();
	    btnBDRCSelectInputFile.setPreferredSize(new Dimension(30,65 - borderPadding));
	    btnBDRCSelectInputFile.setBorder(new EmptyBorder(borderPadding/2,borderPadding,borderPadding,borderPadding /2));
	    btnBDRCSelectInputFile.setText("");
	    
	    fileIcon= new bd_icon();
	    fileIcon.setDimension(new Dimension((int)btnSelectInputFile.getPreferredSize().getWidth() - borderPadding, 65 - borderPadding * 5));
	    
	    btnBDRCSelectInputFile.setVerticalAlignment(SwingConstants.TOP);
	    btnBDRCSelectInputFile.setIcon(fileIcon);
	    
	    scrollSelectInputFolder = new JScrollPane();
		scrollSelectInputFolder.setVerticalScrollBarPolicy
		(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		// A zero-size horizontal bar takes no space, so long paths stay on one line without a
		// visible scroll bar.
		scrollSelectInputFolder.getHorizontalScrollBar()
		.setPreferredSize( new Dimension( 0, 0 ) );
		
		txtSelectFolder = new JTextArea();
		txtSelectFolder.setOpaque(true);
		txtSelectFolder.setText("Select Folder...");
		scrollSelectInputFolder.setViewportView(txtSelectFolder);
		
		icon = new JLabel();
	    // add panels to center
	    JPanel centerPanel = new JPanel();
	    centerPanel.setLayout(new BorderLayout(borderPadding,borderPadding));
	    // The Envoy button is shown only when the caller asks for it and the plugin is installed;
	    // otherwise the file button sits alone on the east side.
	    if (addBDRCsupport && PluginUtility.getInstance().isFensaZaEnvoyInstalled) {
	    	HBox hbox= new HBox(new Component[]{btnSelectInputFile,btnBDRCSelectInputFile});
	    	centerPanel.add(hbox,BorderLayout.EAST);
	    }	else
	    	centerPanel.add(btnSelectInputFile,BorderLayout.EAST);
	    centerPanel.add(icon,BorderLayout.WEST);
	    centerPanel.add(scrollSelectInputFolder,BorderLayout.CENTER);
	    add(centerPanel,BorderLayout.CENTER);
	    
	    // add padding
	    JPanel panel11 = new JPanel();
	    panel11.setPreferredSize(new Dimension(borderPadding,borderPadding));
	    add(panel11,BorderLayout.SOUTH);
	    JPanel panel12 = new JPanel();
	    panel12.setPreferredSize(new Dimension(borderPadding,borderPadding));
	    add(panel12,BorderLayout.NORTH);
	    JPanel panel13 = new JPanel();
	    panel13.setPreferredSize(new Dimension(borderPadding,borderPadding));
	    add(panel13,BorderLayout.WEST);
	    JPanel panel14 = new JPanel();
	    panel14.setPreferredSize(new Dimension(borderPadding,borderPadding));
	    add(panel14,BorderLayout.EAST);
	}
	
	public void setText(String aText){
		// Clears Envoy mode first so free text is not mistaken for an Envoy path.
		setFile(null);//clear envoy path.
		txtSelectFolder.setText(aText);
	}
	
	public void setFile(File aFile){
		icon.setIcon(null);
		txtSelectFolder.setEnabled(true);
		txtSelectFolder.setText(aFile!=null?aFile.getAbsolutePath():null);
		envoyFile=null;
	}
	
	public File getFile(){
		// A null icon means local mode, and the text is taken as a path exactly as typed.
		if (icon.getIcon()==null)
			return new File(txtSelectFolder.getText());
		else
			return null;
	}
	
	public void setEnvoyFile(AbstractBDRC_Object aFile) {
		if (aFile!=null){
			String path= EnvoyUtil.getEnvoyPath(aFile);
			icon.setIcon(btnBDRCSelectInputFile.getIcon());
			txtSelectFolder.setEnabled(false);
			// The path is shown with a leading slash and locked against editing, and the icon
			// marks the mode for getFile.
			txtSelectFolder.setText("/"+path);
			envoyFile= aFile;
		} else {
			setFile(null);//clear File.
		}
	}
	
	public AbstractBDRC_Object getEnvoyFile(){
		return envoyFile;
	}
	
	public boolean isEnvoyFile(){
		return envoyFile!=null;
	}
}
