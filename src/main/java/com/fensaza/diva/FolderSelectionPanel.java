/*
 * A titled Swing panel that shows one selected location, either a local folder path or an envoy
 * object. It has an open button and, when envoy is enabled and its plugin is installed, a second
 * button. Two states are shared through the icon label, the text area and envoyFile. setFile
 * clears the envoy state, and setEnvoyFile fills all three. getFile decides which state is current
 * from whether the label has an icon. The buttons are package-visible fields, and no action
 * listeners are attached to them in this class.
 */
package com.fensaza.diva;

import com.fensaza.envoyintegration.AbstractEnvoyObject;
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
    JButton btnSelectInputFile;
    JButton btnBDRCSelectInputFile;
    private JScrollPane scrollSelectInputFolder;
    private JLabel icon;
    private JTextArea txtSelectFolder;
	/**
	 * This is non-null only after setEnvoyFile is called with a non-null object. Every call to
	 * setFile or setText resets it to null.
	 */
	private AbstractEnvoyObject envoyFile;
    
	/**
	 * This defaults envoyOn to true, so the second button appears whenever the envoy plugin is
	 * installed.
	 */
	public FolderSelectionPanel (String title)
	{
		this(title, true);
	}
    public FolderSelectionPanel(String title, boolean envoyOn) {
        // GAP drives the sizes: each button is 30x57, and each icon is 22x25 (30-8 wide, 65-40
        // high).
        int GAP = 8;
        
        setLayout(new BorderLayout());

        setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black), title));

        btnSelectInputFile = new JButton();
        btnSelectInputFile.setPreferredSize(new Dimension(30, 65 - GAP));
        btnSelectInputFile.setBorder(new EmptyBorder(GAP / 2, GAP, GAP, GAP / 2));
        btnSelectInputFile.setText("");
        ResizableIcon openIcon = SApplication.getInstance().getIconUtil().makeOpenIcon();
   	    openIcon.setDimension(new Dimension((int) btnSelectInputFile.getPreferredSize().getWidth() - GAP, 65 - GAP * 5));
   	    btnSelectInputFile.setVerticalAlignment(SwingConstants.TOP);
        btnSelectInputFile.setIcon(openIcon);


        btnBDRCSelectInputFile = new JButton();
        btnBDRCSelectInputFile.setPreferredSize(new Dimension(30, 65 - GAP));
        btnBDRCSelectInputFile.setBorder(new EmptyBorder(GAP / 2, GAP, GAP, GAP / 2));
        btnBDRCSelectInputFile.setText("");
        ResizableIcon bdIcon = new bd_icon();
   	    // The width is taken from btnSelectInputFile, but both buttons are 30 wide, so the two
   	    // icons match.
   	    bdIcon.setDimension(new Dimension((int) btnSelectInputFile.getPreferredSize().getWidth() - GAP, 65 - GAP * 5));
   	    btnBDRCSelectInputFile.setVerticalAlignment(SwingConstants.TOP);
        btnBDRCSelectInputFile.setIcon(bdIcon);

        scrollSelectInputFolder = new JScrollPane();
        scrollSelectInputFolder.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        // A zero-size horizontal bar lets long paths scroll without reserving height for a bar.
        scrollSelectInputFolder.getHorizontalScrollBar().setPreferredSize(new Dimension(0, 0));
        txtSelectFolder = new JTextArea();
        txtSelectFolder.setOpaque(true);
        txtSelectFolder.setText("Select Folder...");

        scrollSelectInputFolder.setViewportView(txtSelectFolder);

        // An empty label marks a plain file selection, and getFile depends on this.
        icon = new JLabel();

        JPanel center = new JPanel();
        center.setLayout(new BorderLayout(GAP, GAP));
        // When this condition is false, btnBDRCSelectInputFile is still created and its icon is
        // still used by setEnvoyFile, but the button is never shown.
        if (envoyOn && PluginUtility.getInstance().isFensaZaEnvoyInstalled){
        	center.add(new HBox(new Component[]{btnSelectInputFile, btnBDRCSelectInputFile}), BorderLayout.EAST);
        }
        else {
            center.add(btnSelectInputFile, BorderLayout.EAST);
        }
        center.add(icon, BorderLayout.WEST);
        center.add(scrollSelectInputFolder, BorderLayout.CENTER);

        add(center, BorderLayout.CENTER);

        // empty borders to match rest of UI
        JPanel s = new JPanel();
        s.setPreferredSize(new Dimension(GAP, GAP));
        add(s, BorderLayout.SOUTH);
        JPanel n = new JPanel();
        n.setPreferredSize(new Dimension(GAP, GAP));
        add(n, BorderLayout.NORTH);
        JPanel w = new JPanel();
        w.setPreferredSize(new Dimension(GAP, GAP));
        add(w, BorderLayout.WEST);
        JPanel e = new JPanel();
        e.setPreferredSize(new Dimension(GAP, GAP));
        add(e, BorderLayout.EAST);
    }

    public void setText(String t) {
        // Clearing first makes any text set here count as a plain path for getFile.
        setFile(null);
        txtSelectFolder.setText(t);
    }
    public void setFile(File f) {
        icon.setIcon(null);
        txtSelectFolder.setEnabled(true);
        txtSelectFolder.setText((f != null) ? f.getAbsolutePath() : null);
        envoyFile = null;
    }

    public File getFile() {
        // When no envoy icon is shown, the raw text becomes the File. This includes the initial
        // "Select Folder..." text and anything typed into the editable area.
        if (icon.getIcon() == null) {
            return new File(txtSelectFolder.getText());
        }
        return null;
    }
    
    public void setEnvoyFile(AbstractEnvoyObject file) {
    	if (file != null) {
    		String path = EnvoyUtil.getEnvoyPath(file);
    		// The label borrows the second button's icon. That non-null icon is what makes getFile
    		// return null.
    		icon.setIcon(btnBDRCSelectInputFile.getIcon());
    	    txtSelectFolder.setEnabled(false);
    	    // For example, an envoy path "a/b" is shown as "/a/b".
    	    txtSelectFolder.setText("/" + path);
    	    envoyFile = file;
    	} else {
    	    setFile(null);
    	}
    }
    
    public AbstractEnvoyObject getEnvoyFile() {
    	return envoyFile;
    }
    
    public boolean isEnvoyFile() {
    	return envoyFile != null;
    }

}
