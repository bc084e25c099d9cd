/*
 * Stores the layout editor's current layout settings and its zoom in the editor preferences, then
 * plays the success sound. The zoom is saved as the ZoomLevel derived from the editor's scale.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.lib.fjml.types.enumerations.ZoomLevel;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.actions.ActionCommand;

import java.awt.event.ActionEvent;

public class LESaveStateAction extends LEAction {
  private static final long serialVersionUID = 1L;

  public LESaveStateAction(ActionCommand command, LEditor le) {
    super(command, le);
  }

  public void doAction(ActionEvent e) {
    LayoutEditor le = fLEditor.getEditor();
    // The raw scale is converted first because setLEZoom takes a ZoomLevel, not a double.
    ZoomLevel zl = ZoomLevel.fromDouble(le.getScale());

    fLEditor.getPrefs().saveLayoutSettings(le.getLayoutSettings());
    fLEditor.getPrefs().setLEZoom(zl);
    SoundUtil.success();
  }
}
