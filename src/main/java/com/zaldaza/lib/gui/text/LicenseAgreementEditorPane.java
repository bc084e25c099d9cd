/*
 * Shows the license text in a read-only, word-wrapped text area with 20-pixel empty margins. The
 * text is read as UTF-8 from a path relative to the working directory and shown in the
 * FontUtil.Serif12 font.
 */
package com.zaldaza.lib.gui.text;

import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.i18n.DictKey;

import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

public class LicenseAgreementEditorPane extends JTextArea
{
    private static final String PATH_TO_TXT = "license" + File.separator + "fensaza-license.txt";
    private static final DictKey UNABLE_TO_FIND_LICENSE_AGREEMENT = new DictKey("licenseagreement.locate.error");

    public LicenseAgreementEditorPane()
    {
        setOpaque(true);
        setEditable(false);
        setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        insert(FileUtil.readFileUTF8(new File(PATH_TO_TXT)), 0);
        setFont(FontUtil.Serif12);
        setLineWrap(true);
        setWrapStyleWord(true);
        // Putting the caret back at 0 shows the text from its beginning after the insert.
        setCaretPosition(0);
    }

    private void handleLicenseException(Exception e)
    {
        e.printStackTrace();
        setText(UNABLE_TO_FIND_LICENSE_AGREEMENT.lookup());
    }
}
