/*
 * Names an action by its command string, with matching and a resizable icon.
 */
package com.zaldaza.lib.gui.actions;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public interface ActionCommand {
  String getActionCommand();

  boolean match(String string);

  public ResizableIcon getResizableIcon();
}
