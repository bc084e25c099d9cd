/*
 * Read-only, word-wrapped text area that loads the license file in UTF-8 from a path relative to
 * the working directory and shows it with a 20-pixel margin.
 */
package com.zaldaza.fensaza.engine.auth.fjcloud;

import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.gui.FontUtil;

import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

public class CloudLicenseAgreementEditorPane extends JTextArea {
	
	private static final String PATH_TO_TXT = "license" + File.separator + "fensaza-license.txt";
	
	public CloudLicenseAgreementEditorPane () {
		super();
		
		this.setOpaque(true);
		this.setEditable(false);
		this.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));

		final String licenseText = FileUtil.readFileUTF8(new File(PATH_TO_TXT));

		this.insert(licenseText, 0);
		this.setFont(FontUtil.SansSerif11);
		this.setLineWrap(true);
		this.setWrapStyleWord(true);
		// Moving the caret to 0 makes an enclosing scroll pane start at the top.
		this.setCaretPosition(0);
	}

}
