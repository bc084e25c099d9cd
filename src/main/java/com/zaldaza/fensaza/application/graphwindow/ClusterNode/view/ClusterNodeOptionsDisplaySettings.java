/*
 * Builds the display-settings panel for a cluster-node graph: three combo boxes for the statistic,
 * the parameter and the layout, a color-range checkbox and a min/max row. Each combo box is made
 * by its own factory method, which fills it, preselects the controller's current choice when one
 * exists, and only then attaches a listener that forwards each new choice to the controller.
 * initComponents places one set of boxes in this panel; makeComboBoxes builds a second,
 * independent set wired to the same controller.
 */
package com.zaldaza.fensaza.application.graphwindow.ClusterNode.view;

import com.zaldaza.fensaza.application.graphwindow.ClusterNode.ClusterNodeController;
import com.zaldaza.fensaza.application.graphwindow.ClusterNode.layout.ClusterLayoutAlgorithm;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JComponent;

public class ClusterNodeOptionsDisplaySettings extends FJPanel {

  private FJLabel colorNodesBy = new FJLabel("Color Nodes By:     ");
  private FJLabel statLabel = new FJLabel("Statistic:               ");
  private FJLabel ofParamLabel = new FJLabel("Parameter:           ");
  private FJLabel rootClusterLabel = new FJLabel("Layout:                 ");  
  private FJCheckBox constrainColorCheckbox = new FJCheckBox("Constrain Node Color Range");

  private FJComboBox statsComboBox;
  private FJComboBox ofParamComboBox;
  private FJComboBox clusterLayoutComboBox;
  /**
   * Shared by every instance; these eight keys are the only statistics offered and appear in this
   * order.
   */
  private static StatKey[] gStatKeys = { StatKey.Median, StatKey.Mean, StatKey.GeomMean,
      StatKey.CV, StatKey.RobustCV, StatKey.RobustSD,
      StatKey.StdDev, StatKey.MedianAbsoluteDeviation };
  private DictKey panelTitle = new DictKey("mst.panel.displaySettings");
  /**
   * Null when the panel is built with the no-argument constructor.
   */
  private ClusterNodeController controller;
  /**
   * Width used only to size the combo boxes.
   */
  private int fPanelWidth = 600;
  private Statistic fStatistic;
  
  public ClusterNodeOptionsDisplaySettings(){
    initComponents();
  }

  /**
   * The no-argument constructor also runs initComponents; without a controller the parameter box
   * starts empty and the layout box has no preselection.
   */
  public ClusterNodeOptionsDisplaySettings(ClusterNodeController controller) {
    // Must be set before initComponents, because the box factories read the controller to fill and
    // preselect the boxes.
    this.controller = controller;
    initComponents();
  }

  private void initComponents() 
  {
    // add the different controls and layout them out
    statsComboBox = makeStatsBox();
    ofParamComboBox = makeParamsBox();
    clusterLayoutComboBox = makeLayoutBox();
    
    HBox display = new HBox();
    VBox paramRow = new VBox();    
    HBox row1 = new HBox();
    HBox row2 = new HBox();
    HBox row3 = new HBox();
    
    // The label column is top-aligned so "Color Nodes By:" lines up with the first row.
    paramRow.setAlignmentY(Component.TOP_ALIGNMENT);
    row1.setAlignmentX(Component.CENTER_ALIGNMENT);
    row2.setAlignmentX(Component.CENTER_ALIGNMENT);
    row3.setAlignmentX(Component.CENTER_ALIGNMENT);
    
    row1.add(statLabel);
    row1.add(statsComboBox);
            
    row2.add(ofParamLabel);
    row2.add(ofParamComboBox);
      
    row3.add(rootClusterLabel);
    row3.add(clusterLayoutComboBox);
    
    paramRow.add(row1);
    // Five-pixel vertical gaps separate the three label and box rows.
    paramRow.add(Box.createRigidArea(new Dimension(1,5)));
    paramRow.add(row2);
    paramRow.add(Box.createRigidArea(new Dimension(1,5)));
    paramRow.add(row3);
    display.add(colorNodesBy);
    display.setAlignmentX(Component.LEFT_ALIGNMENT);
    display.add(paramRow);
    this.add(display);

    constrainColorCheckbox.setAlignmentX(Component.LEFT_ALIGNMENT);
    this.add(constrainColorCheckbox);
    
    HBox minMaxRow = new HBox();
    minMaxRow.add(Box.createRigidArea(new Dimension(5,1)));
    minMaxRow.add(new FJLabel("Min."));
    // Both limit fields start at "500"; neither field is kept in a member.
    minMaxRow.add(new FJTextField("500", 50));
    
    FJTextField tf = new FJTextField("500", 50);
    minMaxRow.add(new FJLabel("Max:"));    
    minMaxRow.add(tf);
    minMaxRow.add(Box.createHorizontalGlue());
    minMaxRow.setAlignmentX(Component.LEFT_ALIGNMENT);

    this.add(minMaxRow);

  }
  
  public DictKey getTitleKey() {
    return panelTitle;
  }
  
  /**
   * Makes fresh boxes rather than reusing the ones in this panel, so changing one set does not
   * update the other.
   */
  public JComponent makeComboBoxes() {

    FJComboBox paramsBox = makeParamsBox();
    FJComboBox statsBox = makeStatsBox();
    FJComboBox layoutBox = makeLayoutBox();
    
    HBox comboBoxes = new HBox(paramsBox, statsBox, layoutBox);
    
    comboBoxes.setAlignmentX(2.0F);
    
    return comboBoxes;
  }
  
  public FJComboBox makeParamsBox() {
    final FJComboBox parmsBox;
    // the combo boxes have equal width, a little less than 1/3 of the panel width
    int componentWidth = fPanelWidth / 3 - 10;
    // With the 600 default, each box is 600 / 3 - 10 = 190 by 25.
    int componentHeight = 25;
    // Without a controller the box is built from an empty array.
    String[] parms = controller != null ? controller.getSample().getParameterNames() : new String[0];
    parmsBox = new FJComboBox(parms);
    parmsBox.setActionCommand("updateStatParameter");
    if (controller != null && controller.getNode().getStat() != null) {
      // Selected before the listener is attached, so this preselection is not sent back to the
      // controller.
      parmsBox.setSelectedItem(controller.getNode().getStat().getParmName());
    }
    parmsBox.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent theEvent) {
        // The box holds only parameter name strings, so the cast holds.
        String selectedParm = (String) parmsBox.getSelectedItem();
        controller.updateViewForParameter(theEvent, selectedParm);
      }
    });
    GuiFactory.setSizes(parmsBox, new Dimension(componentWidth, componentHeight));
    return parmsBox;
  }
  
  public FJComboBox makeStatsBox() {
    final FJComboBox statsBox;
    // the combo boxes have equal width, a little less than 1/3 of the panel width
    int componentWidth = fPanelWidth / 3 - 10;
    int componentHeight = 25;
    StatKey[] stats = gStatKeys;
    // Each box gets the same static key array.
    statsBox = new FJComboBox(stats);
    if (fStatistic != null){
    	// Preselects only when fStatistic holds a value, and before the listener exists, so no
    	// update is sent.
    	statsBox.setSelectedItem(fStatistic.getStatKey());
    }
    statsBox.setActionCommand("updateStat");
    statsBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent theEvent) {
        // Items are StatKey values, so the cast holds.
        StatKey selectedStat = (StatKey) statsBox.getSelectedItem();
        controller.updateViewForStat(theEvent, selectedStat);        
      }
    });
    GuiFactory.setSizes(statsBox, new Dimension(componentWidth, componentHeight));
    return statsBox;
  }
  
  public FJComboBox makeLayoutBox(){
    final FJComboBox layoutBox;
    // the combo boxes have equal width, a little less than 1/3 of the panel width
    int componentWidth = fPanelWidth / 3 - 10;
    int componentHeight = 25;
    // Lists every constant of the layout enum in declaration order.
    layoutBox = new FJComboBox(ClusterLayoutAlgorithm.values());
    layoutBox.setActionCommand("updateTreeLayout");
    if (controller != null) {
      // Shows the controller's current layout without triggering the listener, which is added
      // next.
      layoutBox.setSelectedItem(controller.getCurrentLayout());
    }
    layoutBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent theEvent) {
          controller.updateViewForLayout(theEvent, (ClusterLayoutAlgorithm) layoutBox.getSelectedItem());        
      }
    });
    GuiFactory.setSizes(layoutBox, new Dimension(componentWidth, componentHeight));
    return layoutBox;
  }
    
}
