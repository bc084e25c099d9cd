/*
 * Has the panel re-run its adjust step whenever entries are added to or removed from a list it
 * listens to; changes to existing entries are ignored.
 */
package com.zaldaza.fensaza.application.leditor.dialog;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ListChangeAdjuster implements ListDataListener {
  final StatTableSettingsPanel panel;

  ListChangeAdjuster(StatTableSettingsPanel panel) {
    super();
    this.panel = panel;
  }

  @Override
  public void contentsChanged(ListDataEvent e) {
  }

  @Override
  public void intervalAdded(ListDataEvent e) {
    panel.adjust();
  }

  @Override
  public void intervalRemoved(ListDataEvent e) {
    panel.adjust();
  }
}
