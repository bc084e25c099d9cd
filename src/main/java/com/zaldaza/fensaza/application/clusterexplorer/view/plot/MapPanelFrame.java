/*
 * Shows one MapPanel for a fixed pair of parameter indices in its own window. createPanel builds
 * the panel from the stored display engine and indices, and configureFrame attaches a menu bar
 * bound to that panel, then sets size limits and the title. Because configureFrame reads the panel
 * field, the panel must exist before configureFrame runs. repaint resets the panel's map, picks a
 * fade rate, and restarts the panel's map-and-paint task.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.plot;

import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.view.FrameFX;

import java.awt.Dimension;

import javax.swing.JFrame;

public class MapPanelFrame extends FrameFX<MapPanel> {

    public static final String BIAXIAL_PLOT_TITLE = "2D Plot";
    private final int xindex;
    private final int yindex;
    private final DisplayEngine displayEngine;

    public MapPanelFrame(DisplayEngine displayEngine, int xindex, int yindex) {
        this.displayEngine = displayEngine;
        this.xindex = xindex;
        this.yindex = yindex;
    }

    @Override
    protected void configureFrame() {
        // The menu bar takes the inherited panel field, so this needs createPanel to have run
        // first.
        setJMenuBar(new MapPanelMenuBar(displayEngine, panel));
        setMinimumSize(new Dimension(250, 260));
        setTitle(BIAXIAL_PLOT_TITLE);
        // DISPOSE_ON_CLOSE disposes only this plot window.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        pack();
    }

    @Override
    protected MapPanel createPanel() {
        return new MapPanel(displayEngine, xindex, yindex);
    }

    public void repaint(boolean quick) {
        MapPanel plotStage = getPanel();
        plotStage.invalidateMap();
        // When ungated the rate is MEDIUM; when gated it is NONE for a quick repaint and FAST
        // otherwise.
        plotStage.setFadeRate(displayEngine.isGated() ? quick ? MapPanel.FADERATE.NONE : MapPanel.FADERATE.FAST : MapPanel.FADERATE.MEDIUM);
        plotStage.startMapAndPaintClustersTask();

    }

}
