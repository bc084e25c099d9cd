/*
 * Builds a fixed filter panel with a caption, keyword and value fields and two buttons; no
 * listeners are attached and no control is kept for later reading.
 */
package com.zaldaza.fensaza.application.graphwindow.ClusterNode.view;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanel;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class ClusterNodeOptionsFilterSettings extends AbstractOptionPanel {

  /**
   * The literal English title is wrapped directly as the dictionary key.
   */
  private DictKey panelTitle = new DictKey("Filter Sample List");

  public ClusterNodeOptionsFilterSettings(ResizableIcon icon) {
    super(icon);
    this.initComponents();
  }

  private void initComponents() 
  {
   
    this.add(new FJLabel("Include samples with Keyword value of:"));
    this.add(new FJTextField("Keyword"));
    this.add(new FJTextField("Value"));
    this.add(new FJButton("More Choices"));
    this.add(new FJButton("Fewer Choices"));
  }

  public DictKey getTitleKey() {
    return panelTitle;
  }
}
