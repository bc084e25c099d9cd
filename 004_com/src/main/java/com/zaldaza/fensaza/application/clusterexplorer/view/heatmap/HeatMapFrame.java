/*
 * Shows a HeatMapFX panel in a frame titled Heatmap, with a HeatMapMenuBar, that is disposed on
 * close. configureFrame builds the menu bar around the panel from getPanel, so the panel must
 * already exist. refresh and recreateTable pass straight through to the panel.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.heatmap;

import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.view.FrameFX;

import java.util.List;

import javax.swing.JMenuBar;

public class HeatMapFrame extends FrameFX<HeatMapFX>  {
    public static final String HEATMAP = "Heatmap";

    private DisplayEngine displayEngine;

    public HeatMapFrame(DisplayEngine displayEngine) {
        this.displayEngine = displayEngine;
    }

    @Override
    protected void configureFrame() {
        HeatMapFX heatMapFX = getPanel();
        JMenuBar menuBar = new HeatMapMenuBar(heatMapFX);
        setJMenuBar(menuBar);
        setTitle(HEATMAP);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // pack sizes the frame to the preferred sizes of the panel and menu bar, so it runs after
        // both are in place.
        pack();
    }

    @Override
    protected HeatMapFX createPanel() {
        return new HeatMapFX(displayEngine);
    }

    public void refresh() {
        super.panel.refresh();
    }

    /**
     * The panel rebuilds its table from the given clusters.
     */
    public void recreateTable(List<Cluster> selectedMetaclusters) {
        panel.recreateTable(selectedMetaclusters);
    }

}
