/*
 * Toggles whether the current layout shows page breaks, then repaints the editor so the change
 * appears at once.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;

import java.awt.event.ActionEvent;

public class LEShowPageBreaksAction extends LEAction {
  private static final long serialVersionUID = 1L;

  public LEShowPageBreaksAction(LECommand command, LEditor le) {
    super(command, le);
  }

  public void doAction(ActionEvent e) {
    // The flag is read from and written to the current layout, so each layout keeps its own
    // setting.
    boolean b = fLEditor.getCurLayout().isShowPageBreaks();
    fLEditor.getCurLayout().setShowPageBreaks(!b);
    fLEditor.getEditor().repaint();
  }
}
