/*
 * Displays a read-only summary of a clustering run: a method name, a reference mode, keyword
 * parameters, an initialization type and a cluster count, all fixed text, plus a scrollable list
 * of input samples. The constructor needs a non-null controller, since it reads the node's parent
 * path to build the one-entry sample list before initComponents lays everything out. The title is
 * a plain string that the enclosing panel set wraps as a dictionary key.
 */
package com.zaldaza.fensaza.application.graphwindow.ClusterNode.view;

import com.zaldaza.fensaza.application.graphwindow.ClusterNode.ClusterNodeController;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanel;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JScrollPane;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class ClusterNodeOptionsRunSettings extends
    AbstractOptionPanel {
  /*
   * Provides a SPADE-specific view into the cluster algorithm
   */

  private ClusterNodeController controller;
  private final String panelTitle = "Run Settings";
  private String keywordParams;
  private String initType;
  private String numClusters;
  private String[] inputSamples;

  public ClusterNodeOptionsRunSettings(ResizableIcon icon, ClusterNodeController controller) {
    super(icon);
    this.controller = controller;
    // The only sample entry joins a fixed prefix with the node's parent path text.
    String samplePath = "path info..." + this.controller.getNode().getParentPathPresentableString();
    // Built before initComponents, which reads it to fill the sample list.
    this.inputSamples = new String[] { samplePath };
    this.initComponents();
  }
  
  // lays out the run settings for display; most values are fixed text
  private void initComponents() {
    FJLabel methodLabel = new FJLabel("Method:");
    FJLabel method = new FJLabel("SPADE");
    add(SwingUtil.hbox(methodLabel, method));
    add(SwingUtil.hbox(new FJLabel("Reference Mode: Samples")));
    // Each value is stored in its field and then shown as fixed label text.
    keywordParams = "(the keyword parameters used to run SPADE)";
    add(SwingUtil.hbox(new FJLabel("Keyword Parameters: "+keywordParams)));
    initType = "Random";
    add(SwingUtil.hbox(new FJLabel("Initialization: "+initType)));
    numClusters = "23";
    add(SwingUtil.hbox(new FJLabel("Number of Clusters: "+numClusters)));
    // Leaves a 20-pixel gap between the settings and the sample list.
    add(Box.createRigidArea(new Dimension(1,20)));
    FJLabel inputSamplesLabel = new FJLabel("Input Sample(s):");
    FJPanel sampleNamePanel = new FJPanel();
    sampleNamePanel.setSize(300, 100);
    inputSamplesLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
    if (inputSamples != null) {
      // Adds one label per sample to the panel inside the scroll pane.
      for (String s : inputSamples) {
        FJLabel inputSampleName = new FJLabel(s);
        sampleNamePanel.add(inputSampleName);
      }
    }
    JScrollPane sampleListScroller = new JScrollPane(sampleNamePanel);
    sampleListScroller.setAlignmentX(Component.LEFT_ALIGNMENT);
    // The scroll pane is fixed at 500 by 100, so longer sample lists scroll instead of enlarging
    // the panel.
    GuiFactory.setSizes(sampleListScroller, new Dimension(500,100));
    add(SwingUtil.vbox(inputSamplesLabel, sampleListScroller));
  }

  public String getTitleKey() {
    return panelTitle;
  }

}
