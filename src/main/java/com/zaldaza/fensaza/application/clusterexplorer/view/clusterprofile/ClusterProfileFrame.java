/*
 * Builds the window that holds a cluster profile panel. The constructor creates one DisplayEngine
 * from the explorer, population node and lists it is given. It builds the panel on that engine,
 * sizes the panel by screen width, puts it in a BorderLayout container and attaches a menu bar
 * that shares the same engine and panel. Closing the window disposes it, and dispose releases the
 * panel before the menu bar and the frame.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.clusterprofile;

import com.zaldaza.fensaza.application.clusterexplorer.ClusterExplorer;
import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JFrame;

/**
 * This a container for the Cluster profile panel.
 */

public class ClusterProfileFrame extends FJFrame  {

	private DisplayEngine displayEngine;
    private ClusterProfilePanel clusterProfilePanel;

    public ClusterProfileFrame(ClusterExplorer clusterExplorer, String title, PopNode popNode,
			List<IClusterDataSet> clusterDataSets,
			List<String> selectedMapList, List <String> selectedProfileList,
			List<String> longParameterList) {
		super(title);
        // The DisplayEngine manages the data.
		displayEngine = new DisplayEngine(clusterExplorer, this, popNode, clusterDataSets, selectedMapList,selectedProfileList, longParameterList);
		// create the panel
		clusterProfilePanel = new ClusterProfilePanel(displayEngine);
        // Screens narrower than 1920 pixels get a 0.70 scale: a width of 1600 gives a preferred
        // size of 720*0.70=504 by 352*0.70=246.4, truncated to 246.
        double catchDPI = clusterExplorer.getScreenSize().getWidth() < 1920 ? 0.70 : 1.0;
        Dimension size = new Dimension((int)((double) 720 * catchDPI),(int) ((double)352 * catchDPI));
        clusterProfilePanel.setPreferredSize(size);
        clusterProfilePanel.setMinimumSize(new Dimension(200, 132));
        // and fill it
  	    FJPanel swingandFXcontainer = new FJPanel(new BorderLayout());
  	    swingandFXcontainer.add(clusterProfilePanel, BorderLayout.CENTER);
  	    getContentPane().add(swingandFXcontainer);
  	    // add the menu
  	    setJMenuBar(new ClusterProfilePanelMenuBar(displayEngine, clusterProfilePanel));
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(300, 500));
		// pack runs last so the frame is sized to the panel's preferred size plus the menu bar,
		// both added above.
		pack();
	}

    public DisplayEngine getDisplayEngine() {
		return displayEngine;
	}

    public ClusterProfilePanel getClusterProfilePanel(){
    	return clusterProfilePanel;
    }



    public void dispose(){
        // The field is cleared before the panel is disposed, so getClusterProfilePanel returns
        // null afterwards and a second dispose call skips the panel.
        ClusterProfilePanel cp = clusterProfilePanel;
        clusterProfilePanel = null;
        if (cp != null) {
        	cp.dispose();
        }
        // The menu bar's listeners hold the engine and panel, so it is detached before the frame
        // itself is disposed.
        setJMenuBar(null);
        super.dispose();
    }

}
