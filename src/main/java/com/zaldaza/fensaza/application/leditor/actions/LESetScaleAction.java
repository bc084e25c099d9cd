/*
 * Sets the layout editor's zoom from a command string. The page, width and height commands switch
 * the editor to automatic fit scaling. Any other zoom command that the editor's EditorZoom
 * recognizes is handled by EditorZoom itself.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.layout.editor.EditorController;
import com.zaldaza.layout.editor.EditorZoom;
import com.zaldaza.layout.editor.LayoutEditor;

import java.awt.event.ActionEvent;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class LESetScaleAction extends LEAction {
  private static final long serialVersionUID = 1L;

  public LESetScaleAction(LECommand command, LEditor le) {
    super(command, le);
    setPriority(RibbonElementPriority.LOW);
  }

  public void doAction(ActionEvent e) {
    String actionCommand = e.getActionCommand();
    // An event without a command string falls back to the action's name, so that name must match a
    // command for anything to happen.
    if (actionCommand == null) {
      actionCommand = getName();
    }

    LayoutEditor le = fLEditor.getEditor();
    EditorZoom zoom = le.getEditorZoom();
    if (LECommand.SCALEPAGE.match(actionCommand)) {
      le.setAutoPageScale(EditorController.ScaleType.SCALE_TO_PAGE, true);
    } else if (LECommand.SCALEWIDTH.match(actionCommand)) {
      le.setAutoPageScale(EditorController.ScaleType.SCALE_TO_WIDTH, true);
    } else if (LECommand.SCALEHEIGHT.match(actionCommand)) {
      le.setAutoPageScale(EditorController.ScaleType.SCALE_TO_HEIGHT, true);
    } else if (zoom.isZoomCmd(actionCommand)) {
      zoom.handleAction(actionCommand);
    }
  }

}
