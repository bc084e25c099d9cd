/*
 * Builds a Swing menu bar with a single Options menu whose check boxes both show and set flags on
 * a ControlPanel: robust Mahalanobis distance, the fast covariance method, inclusion of map
 * parameters, and map resolution adjustment. Each check box pushes its new selection into the
 * panel through an action listener. A menu listener reads three of those flags back from the panel
 * each time the menu opens, so changes made elsewhere are shown. The constructor stores the panel
 * before building the menu, because every initial state and listener reads it.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.controlpanel;

import javax.swing.Box;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class ControlPanelMenuBar extends JMenuBar {
    private static final String USE_FAST_COV_METHOD = "Fast Minimum Covariance Method";
    private static final String USE_ROBUST_MAHALANOBIS = "Use Robust Mahalanobis";
    private static final String USE_MAP_PARAMETERS = "Use Map Parameters";
    private static final String ROBUST_MAHALANOBIS_DISTANCE_COVMCD = "Use Robust Mahalanobis Distance (covmcd)";
    private static final String INCLUDE_MAP_PARAMETERS_IN_MAHALANOBIS_CO_V_MATRIX = "Include Map parameters in Mahalanobis CoV Matrix";
    private static final String OPTIONS = "Options";
    private static final String ADJUST_MAP_RESOLUTION = "Adjust Map Resolution";

    /**
     * The panel that supplies each check box's initial state and receives every toggle; it must be
     * assigned before initMenu runs or the initial-state reads fail.
     */
    private ControlPanel controlPane;
    private JCheckBoxMenuItem robustMD;
    private JCheckBoxMenuItem includeMap;
    private JCheckBoxMenuItem fastRobustMCD;

    public ControlPanelMenuBar(ControlPanel controlPanel) {
        this.controlPane = controlPanel;
        initMenu();
    }

    private void initMenu() {
        JMenu menu = new JMenu(OPTIONS);

        robustMD = new JCheckBoxMenuItem(USE_ROBUST_MAHALANOBIS, controlPane.isUseFast());
        // Swing has already toggled the item when the action fires, so isSelected gives the new
        // state that is passed on.
        robustMD.addActionListener(e -> controlPane.setUseRobust(robustMD.isSelected()));
        fastRobustMCD = new JCheckBoxMenuItem(USE_FAST_COV_METHOD, controlPane.isUseFast());
        fastRobustMCD.addActionListener(e -> controlPane.setUseFast(fastRobustMCD.isSelected()));
        includeMap = new JCheckBoxMenuItem(USE_MAP_PARAMETERS, controlPane.isIncludeMap());
        includeMap.addActionListener(e -> controlPane.setIncludeMap(includeMap.isSelected()));

        robustMD.setToolTipText(ROBUST_MAHALANOBIS_DISTANCE_COVMCD);
        includeMap.setToolTipText(INCLUDE_MAP_PARAMETERS_IN_MAHALANOBIS_CO_V_MATRIX);

        JCheckBoxMenuItem enableAdjustResolution = new JCheckBoxMenuItem(ADJUST_MAP_RESOLUTION);
        enableAdjustResolution.setSelected(controlPane.isEnableResolution());
        // The resolution change is queued on the event thread to run after the current action
        // event finishes. Unlike the other three items, this one is not refreshed by the menu
        // listener below.
        enableAdjustResolution.addActionListener(e -> SwingUtilities.invokeLater(() -> controlPane.setEnableResolution(enableAdjustResolution.isSelected())));

        menu.add(robustMD);
        menu.add(fastRobustMCD);
        menu.add(includeMap);
        menu.add(new JSeparator());
        menu.add(enableAdjustResolution);
        // sync the check boxes with the control panel state each time the menu opens
        menu.addMenuListener(new MenuListener() {
            @Override
            public void menuSelected(MenuEvent e) {
                robustMD.setSelected(controlPane.isUseRobust());
                fastRobustMCD.setSelected(controlPane.isUseFast());
                includeMap.setSelected(controlPane.isIncludeMap());
            }

            @Override
            public void menuDeselected(MenuEvent e) {
            }

            @Override
            public void menuCanceled(MenuEvent e) {
            }
        });
        add(menu);
        // The glue takes up the remaining width, so any component added to the bar after it sits
        // at the right end.
        add(Box.createHorizontalGlue());
    }

}
