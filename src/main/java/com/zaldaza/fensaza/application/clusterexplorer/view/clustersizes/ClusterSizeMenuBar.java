/*
 * Builds a Swing menu bar whose items forward to a ClusterSizeChart. File saves, Edit copies the
 * chart as an image or as data, Options toggles normalization, and a cluster menu is borrowed from
 * ClusterProfilePanelMenuBar. The chart is stored before initMenu runs because every listener and
 * the cluster menu read it. The Normalized check box is re-read from the chart each time Options
 * opens, so it shows the chart's current state even when normalization was changed some other way.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.clustersizes;

import com.zaldaza.fensaza.application.clusterexplorer.view.clusterprofile.ClusterProfilePanelMenuBar;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * ClusterSizes's menu bar.
 */
public class ClusterSizeMenuBar extends JMenuBar {

    private static final String MENU_FILE = "File";
    private static final String MENU_EDIT = "Edit";
    private static final String MENU_OPTIONS = "Options";

    public static final String NORMALIZED_CHECK_BOX = "Normalized";
    public static final String LOG_CHECK_BOX = "Log Axis";
    public static final String LINEAR_CHECK_BOX = "Linear Axis";
    public static final String COPY_IMAGE = "Copy Image";
    public static final String COPY_CONTENT = "Copy Content";
    private final ClusterSizeChart clusterSize;

    public ClusterSizeMenuBar(ClusterSizeChart clusterSize) {
        // Must be set before initMenu, whose lambdas and getDisplayEngine call use this field.
        this.clusterSize = clusterSize;
        initMenu();
    }

    /**
     * initialize the main menu
     */
    private void initMenu() {
        JMenu menuFile = new JMenu(MENU_FILE);
        // The cast gives the lambda its ActionListener target type for the FJAction constructor.
        menuFile.add(new JMenuItem(new FJAction(GWCommand.SAVEAS, (ActionListener) e -> clusterSize.saveAs())));

        JMenu menuEdit = new JMenu(MENU_EDIT);

        JMenuItem copyItem = new JMenuItem(COPY_IMAGE);
        copyItem.addActionListener(event -> clusterSize.copyImage());
        JMenuItem copyTextItem = new JMenuItem(COPY_CONTENT);
        copyTextItem.addActionListener(event -> clusterSize.copyData());
        menuEdit.add(copyItem);
        menuEdit.add(copyTextItem);


        JMenu menuOptions = new JMenu(MENU_OPTIONS);
        final JCheckBoxMenuItem normalized = new JCheckBoxMenuItem(NORMALIZED_CHECK_BOX);
        // Initial tick comes from the chart, not a fixed default.
        normalized.setSelected(clusterSize.isNormalized());
        // The check box has already toggled when the action fires, so isSelected is the new
        // requested state.
        normalized.addActionListener(event -> clusterSize.setNormalized(normalized.isSelected()));
        // Resyncing on menuSelected keeps the tick correct each time the menu is opened.
        menuOptions.addMenuListener(new MenuListener() {
            @Override
            public void menuSelected(MenuEvent e) {
                normalized.setSelected(clusterSize.isNormalized());
            }

            @Override
            public void menuDeselected(MenuEvent e) {

            }

            @Override
            public void menuCanceled(MenuEvent e) {

            }
        });
        menuOptions.add(normalized);

        // Menus appear left to right in this order: File, cluster menu, Options, Edit.
        add(menuFile);
        // The cluster menu is built for the window WindowManager finds for the chart and for the
        // chart's display engine.
        add(ClusterProfilePanelMenuBar.createClusterMenu(WindowManager.getWindow(clusterSize), clusterSize.getDisplayEngine()));
        add(menuOptions);
        add(menuEdit);
    }

}
