package com.zaldaza.lib.dialogs;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;

import java.awt.Font;

import javax.swing.JTextArea;

/**
 * FJTextArea is a JTextArea that can take its text from dictionary keys.
 *
 */
public class FJTextArea extends JTextArea {

    // default constructor: blank text
    public FJTextArea() {
        super();
    }

    // set number of rows and columns
    public FJTextArea(int rows, int cols) {
        super(rows, cols);
    }


    // take string from dictionary (English)
    public FJTextArea(DictKey dstring) {
        super(dstring.lookup());
    }

    // just set the font, start out empty
    public FJTextArea(Font font) {
        super();
        setFont(font);
    }

    // take dict string and set font
    public FJTextArea(Font font, DictKey dstring) {
        super(dstring.lookup());
        setFont(font);
    }

    // take text from dictionary, using the given string as key
    public FJTextArea(String text) {
        // The string is taken as a dictionary key, not as literal text.
        super((new DictKey(text)).lookup());
    }

    // set text area from dict string
    public void setText(DictKey s) {
        super.setText(s.lookup());
    }

    /**
     * A null key leaves the current text unchanged.
     */
    public void setErrorKey(ErrorKey errKey) {
        if (errKey != null) {
            super.setText(errKey.getErrorMessage());
        }
    }
}
