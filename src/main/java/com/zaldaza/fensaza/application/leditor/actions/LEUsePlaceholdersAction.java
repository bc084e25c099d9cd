/*
 * Flips the placeholder setting of the current layout, reached through the layout controller, and
 * then calls the editor's eval after the toggle.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;

import java.awt.event.ActionEvent;

public class LEUsePlaceholdersAction extends LEAction {
  private static final long serialVersionUID = 1L;

  public LEUsePlaceholdersAction(LECommand command, LEditor le) {
    super(command, le);
  }

  public void doAction(ActionEvent e) {
    fLEditor.getLayoutController().getCurLayout().toggleUsePlaceholders();
    fLEditor.eval();
  }
}
