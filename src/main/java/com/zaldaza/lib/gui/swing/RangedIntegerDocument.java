/*
 * Integer document held to a min..max range. insertString turns the inserted piece into an
 * integer, combines it with the bound field's current text at the offset, and then either inserts
 * the piece or replaces the whole text with the nearest bound.
 */
package com.zaldaza.lib.gui.swing;

import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.parsing.ParseUtil;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class RangedIntegerDocument extends IntegerDocument {
  private static final long serialVersionUID = 1L;
  private final int fMin;
  private final int fMax;
  JTextField fField;

  public RangedIntegerDocument(JTextField field, int min, int max) {
    super();
    fMin = min;
    fMax = max;
    fField = field;
  }

  public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
    int newInt = 0;
    try {
      newInt = Integer.parseInt(str);
    } catch (Exception e) {
      double newDouble = 0.0;
      try {
        newDouble = ParseUtil.getDouble(str);
      } catch (Exception de) {
        SoundUtil.clunk();
        return;
      }
      // Non-integer numbers are truncated, e.g. "3.7" becomes 3 and is inserted as "3".
      newInt = (int) newDouble;
      str = newInt + "";
    }

    // The combined value comes from the field's text; with an empty field the piece alone is
    // checked, and a combination that does not parse as an int is dropped without a sound.
    StringBuffer sb = new StringBuffer(fField.getText());
    if (sb.length() > 0) {
      try {
        sb.insert(offset, str);
        newInt = Integer.parseInt(sb.toString());
      } catch (Exception e) {
        return;
      }
    }

    // Values out of range play a sound and replace the whole text with the bound. A value below
    // the minimum is kept while one more digit could still bring it into range.
    if (newInt < fMin && newInt > fMax / 10) {
      SoundUtil.clunk();
      remove(0, getLength());
      super.insertString(0, fMin + "", a);

    } else if (newInt > fMax) {
      SoundUtil.clunk();
      remove(0, getLength());
      super.insertString(0, fMax + "", a);
    } else if (ParseUtil.isInteger(str)) {
      super.insertString(offset, str, a);

    } else if (ParseUtil.isNumber(str)) {
      int n = ParseUtil.getInteger(str);
      super.insertString(offset, "" + n, a);
    }
  }
}
