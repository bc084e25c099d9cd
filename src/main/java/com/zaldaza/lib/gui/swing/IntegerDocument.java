/*
 * Document that accepts only numeric text: integers are inserted as typed, other numbers are
 * converted by ParseUtil.getInteger, and anything else is dropped. Each inserted piece is checked
 * alone, not the resulting text.
 */
package com.zaldaza.lib.gui.swing;

import com.zaldaza.lib.parsing.ParseUtil;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class IntegerDocument extends PlainDocument {

  private static final long serialVersionUID = 1L;

  public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
    if (ParseUtil.isInteger(str)) {
      super.insertString(offset, str, a);

    } else if (ParseUtil.isNumber(str)) {
      int n = ParseUtil.getInteger(str);
      super.insertString(offset, "" + n, a);
    }
  }
}
