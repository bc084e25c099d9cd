/*
 * Document filter that runs each inserted or replacing string through
 * StringUtil.replaceSlashesWithUnderscore before it reaches the document, so slashes typed or
 * pasted into a gate name become underscores.
 */
package com.zaldaza.fensaza.dialogs;

import com.zaldaza.lib.data.StringUtil;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class GateNameDocFilter extends DocumentFilter {

    public GateNameDocFilter() {
    }

    @Override
    public void insertString(DocumentFilter.FilterBypass fb, int offset,
                             String text, AttributeSet attr) throws BadLocationException {

        super.insertString(fb, offset, cleanGateName(text), attr);
    }

    @Override
    public void replace(DocumentFilter.FilterBypass fb, int offset, int length,
                        String text, AttributeSet attrs) throws BadLocationException {

        String texta = cleanGateName(text);

        // Only a non-null cleaned string is forwarded; otherwise the whole replace, including
        // removal of the selected range, is skipped.
        if (texta != null) {
            super.replace(fb, offset, length, texta, attrs);
        }
    }

    public String cleanGateName(String string) {
        return StringUtil.replaceSlashesWithUnderscore(string);
    }
}
