/*
 * Text document for a field that only accepts input leaving a parseable decimal number.
 * insertString builds the text the field would hold after the insertion and parses it with
 * ParseUtil; the inserted piece is kept only if that succeeds, so the check covers the whole value
 * rather than each keystroke alone. The locale's decimal separator from Intl drives the
 * empty-field shortcut.
 */
package com.zaldaza.lib.gui.swing;

import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.parsing.ParseUtil;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class DoubleDocument extends PlainDocument {

  private static final long serialVersionUID = 1L;
  public char c = Intl.getInstanceDecimalFormatSymbols().getDecimalSeparator();
  public String cString = Character.toString(c);

  boolean fieldIsEmpty = false;

  private String fFieldText = "";

  public DoubleDocument(JTextField ignored) {
  }

  @Override
  public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
    double newDouble = 0.0;
    fFieldText = getText(0, getLength());
    String newstr = "";
    fieldIsEmpty = fFieldText.length() == 0;

    // Typing the separator into an empty field inserts a "0" before it, e.g. "," becomes "0,".
    if (fieldIsEmpty && str.equals(cString)) {
      super.insertString(offset, "0" + c, a);
      return;
    }

    // Prepending or appending needs no copying; on an empty field both tests match offset 0 and
    // give str alone.
    if (offset == 0)
      newstr = fieldIsEmpty ? str : str + fFieldText;
    if (offset == fFieldText.length())
      newstr = fFieldText + str;

    // Insertion inside the text, e.g. "5" at offset 1 of "12", gives "152".
    if (offset > 0 && offset < fFieldText.length()) {
      char[] cur = getText(0, offset).toCharArray();
      char[] ins = str.toCharArray();
      char[] end = getText(offset, getLength() - offset).toCharArray();
      int newArrayLen = cur.length + ins.length + end.length;
      char[] newArray = new char[newArrayLen];
      int nc = 0;
      int parts = 0;
      while (nc != newArrayLen) {
        for (char c : cur) {
          newArray[nc] = c;
          nc++;
          parts++;
        }
        parts = 0;
        for (char c : ins) {
          newArray[nc] = c;
          nc++;
          parts++;
        }
        parts = 0;
        for (char c : end) {
          newArray[nc] = c;
          nc++;
          parts++;
        }
      }
      newstr = new String(newArray);
    }

    if (newstr.endsWith("E")) {
      // an incomplete exponent is accepted as typed
      String tempString = newstr + "0";
      super.insertString(offset, str, a);
      return;

    }

    try {
      // A result at or above Double.MAX_VALUE, the value passed as second argument, or a thrown
      // exception leaves the document unchanged.
      newDouble = ParseUtil.getDouble(newstr, Double.MAX_VALUE);
    } catch (Exception e) {
      return;
    }

    if (newDouble < Double.MAX_VALUE) {
      super.insertString(offset, str, a);
    }

  }

}
