/*
 * Receives grid change notifications, each as one gridChanged call.
 */
package com.zaldaza.lib.gui.grid;

import java.util.EventListener;

public interface GridListener extends EventListener {
  void gridChanged(GridEvent event);
}
