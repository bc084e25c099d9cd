/*
 * Wraps a MapPanel for one pair of parameter indices in a frame that has its own menu bar, and
 * redraws the panel on demand. The panel is built from the stored engine and indices. The repaint
 * method discards the panel's map, picks a fade rate from the engine's gating state, and then
 * starts the map-and-paint task.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.plot;

import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.view.FrameFX;

import java.awt.Dimension;

public class  MapPanelFrame extends FrameFX<MapPanel> {
    public static final String BIAXIAL_PLOT = "2D Plot";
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
        // This reads the inherited panel field, so the panel must already exist when
        // configureFrame runs.
        setJMenuBar(new MapPanelMenuBar(displayEngine, panel));
        setMinimumSize( new Dimension(250,260));
        setTitle(BIAXIAL_PLOT);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
    }

    @Override
    protected MapPanel createPanel () {
        return new MapPanel(displayEngine, xindex, yindex);
    }

    public void repaint(boolean noFade) {
        MapPanel mapPanel = getPanel();
        mapPanel.invalidateMap();
        // Gated data fades FAST, or not at all when noFade is true. Ungated data fades MEDIUM
        // whatever noFade says.
        mapPanel.setFadeRate( displayEngine.isGated() ? (noFade ? MapPanel.FADERATE.NONE : MapPanel.FADERATE.FAST) : MapPanel.FADERATE.MEDIUM);
        mapPanel.startMapAndPaintClustersTask();
    }
}
