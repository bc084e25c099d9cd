/*
 * Builds a fixed option panel for choosing how cluster nodes are colored: labels, two empty combo
 * boxes and two checkboxes. None of the controls is kept in a field, so their state cannot be read
 * back through this class.
 */
package com.zaldaza.fensaza.application.graphwindow.ClusterNode.view;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanel;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.i18n.DictKey;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class ClusterNodeOptionsClusterSettings extends AbstractOptionPanel {

  private static final long serialVersionUID = 1L;

  private DictKey panelTitle = new DictKey("mst.panel.clusterSettings");

  // Constructors
  
  public ClusterNodeOptionsClusterSettings(ResizableIcon icon) {
    super(icon);
    this.initComponents();
  }

  private void initComponents() 
  {
    // The visible title is literal text, separate from the dictionary key returned by getTitleKey.
    this.setTitle("Cluster View Selector");    
    this.add(new FJLabel("Color Nodes By:"));
    this.add(new FJLabel("Statistic:"));
    this.add(new FJComboBox());
    this.add(new FJLabel("Parameter:"));
    this.add(new FJComboBox());
    this.add(new FJCheckBox());
    this.add(new FJLabel("Hide selected bubbles"));
    this.add(new FJCheckBox());
    this.add(new FJLabel("All"));
  }

  public DictKey getTitleKey() {
    return panelTitle;
  }
}
