/*
 * Document filter that accepts an insert or replace only when the document's current text, with
 * the incoming text appended, matches a permitted character pattern after lowercasing; otherwise
 * it beeps and drops the edit. A private constructor and a static field give one shared instance.
 */
package com.fensaza.genesets;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class GeneNameFilter extends DocumentFilter {
    private static GeneNameFilter singleton = new GeneNameFilter();

    private GeneNameFilter() {
    }

    public static GeneNameFilter getInstance() {
        return singleton;
    }

    @Override
    public void insertString(FilterBypass fb, int offset, String string,
                             AttributeSet attr) throws BadLocationException {
        // The candidate text is built by appending the new text to the end of the whole current
        // text, whatever the offset.
        String total = fb.getDocument().getText(0, fb.getDocument().getLength());
        total += string;
        // The nested classes form one union class repeated any number of times: '*', letters,
        // digits, horizontal whitespace, '.', '+', '/', '_', '∪', '∩' and '-'. Lowercasing first
        // lets uppercase letters through, and an empty total also matches.
        if (total.toLowerCase().matches("[*[a-z]*[0-9]*[\\h\\.\\+\\/_\u222a\u2229-]*]*")) {
            super.insertString(fb, offset, string, attr);
        } else {
            Toolkit.getDefaultToolkit().beep();
            //reject the edit
        }
    }

    /**
     * Applies the same check as insertString; the replaced length is not removed from the
     * candidate text before it is matched.
     */
    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
        String total = fb.getDocument().getText(0, fb.getDocument().getLength());
        total += text;
        if (total.toLowerCase().matches("[*[a-z]*[0-9]*[\\h\\.\\+\\/_\u222a\u2229-]*]*")) {
            super.replace(fb, offset, length, text, attrs);
        } else {
            Toolkit.getDefaultToolkit().beep();
            //reject the edit
        }
    }
}
