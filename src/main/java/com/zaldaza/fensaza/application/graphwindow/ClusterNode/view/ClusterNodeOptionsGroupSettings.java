/*
 * Builds a fixed one-row panel of the form keyword = value for grouping samples; the two fields
 * start with placeholder text and are not kept in fields.
 */
package com.zaldaza.fensaza.application.graphwindow.ClusterNode.view;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanel;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class ClusterNodeOptionsGroupSettings extends
    AbstractOptionPanel {

  private DictKey panelTitle = new DictKey(
      "Group Samples for Comparison");

  public ClusterNodeOptionsGroupSettings(ResizableIcon icon) {
    super(icon);
    initComponents();
  }

  private void initComponents() {
    this.add(new FJTextField("Keyword"));
    this.add(new FJLabel("="));
    this.add(new FJTextField("Value"));
  }

  public DictKey getTitleKey() {
    return panelTitle;
  }
}
