/*
 * A FrameFX window hosting a CompareClustersPanelFX. The constructor only stores the display
 * engine and comparison so createPanel can pass them on. configureFrame builds the menu bar from
 * the panel, so it relies on the panel already being created.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.compare;

import com.zaldaza.fensaza.application.clusterexplorer.CompareClusters;
import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.view.FrameFX;

import java.awt.Dimension;

public class CompareClustersFrame extends FrameFX<CompareClustersPanelFX> {
    public static final String CLUSTERING_CONTINGENCY_MATRIX_TITLE = "Clustering Contingency Matrix";
    private CompareClusters compare;
    private DisplayEngine displayEngine;

    public CompareClustersFrame(DisplayEngine displayEngine, CompareClusters compare) {
        this.displayEngine = displayEngine;
        this.compare = compare;
    }

    @Override
    protected CompareClustersPanelFX createPanel() {
        return new CompareClustersPanelFX(displayEngine, compare);
    }

    @Override
    protected void configureFrame() {
        setPreferredSize(new Dimension(940, 400));
        // The menu bar reads the panel's flags when built, so panel must not be null here.
        setJMenuBar(new CompareClustersMenuBar(panel));
        // pack runs after the preferred size is set so the frame takes that size.
        pack();
        setTitle(CLUSTERING_CONTINGENCY_MATRIX_TITLE);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    public void refresh() {
        // Redraws the panel's table so rows show changed item values.
        panel.getTableView().refresh();
    }

}
