/*
 * Builds the plot window's menu bar, with File, a cluster menu, Options and Edit in that order,
 * and wires each item to a MapPanel setter or action or to the display engine. The color choices
 * form one radio group: each parameter maps to its list position, Cluster maps to -1 and Global
 * Density maps to -2. Each time Options opens, it rereads the panel's flags, so its check marks,
 * visibility and enabled state follow the panel. Apart from its two references, the bar keeps no
 * state.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.plot;

import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.view.clusterprofile.ClusterProfilePanelMenuBar;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.event.ActionListener;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class MapPanelMenuBar extends JMenuBar {

    public static final String COPY_IMAGE_WITHOUT_LEGEND = "Copy Image Without Legend";
    public static final String COPY_IMAGE = "Copy Image";
    private static final String EDIT = "Edit";
    private static final String MENU_FILE = "File";
    private static final String OPTIONS = "Options";
    private static final String FADE = "Fade";
    private static final String GRADIENT = "Gradient";
    private static final String GLOBALLY = "Globally";
    private static final String CLUSTER = "Cluster";
    private static final String GLOBAL_DENSITY = "Global Density";
    private static final String EXPRESSION_LEVEL = "Expression Level";
    private static final String APPLY_NODE_GATE = "Apply Node Gate";
    private static final String THIS_PLOT_ONLY = "This plot only";
    private static final String SHOW_UNSELECTED = "Show Unselected";
    private static final String LOG_SCALE_GRADIENT = "Log scale gradient";
    private static final String SHOW_OUTLIERS = "Show Outliers";
    private static final String SHOW_ZERO = "Show Zero";
    private static final String COLOR_BY = "Color by";
    private DisplayEngine displayEngine;
    private MapPanel mapPanel;

    public MapPanelMenuBar(DisplayEngine displayEngine, MapPanel mapPanel) {
        this.displayEngine = displayEngine;
        this.mapPanel = mapPanel;
        initMenu();
    }

    private void initMenu() {
        JMenu menuFile = new JMenu(MENU_FILE);
        menuFile.add(new JMenuItem(new FJAction(GWCommand.SAVEAS, (ActionListener) e -> mapPanel.saveAs(true))));

        JMenuItem duplicateItem = new JMenuItem("Duplicate");
        // The new plot gets this plot's two parameters and the current window size.
        duplicateItem.addActionListener(e -> displayEngine.addNewPlot(mapPanel.xindex.getParam(), mapPanel.yindex.getParam(), WindowManager.getFrame(this).getSize()));


        JMenu colorMenu = new JMenu(COLOR_BY);
        // One group spans the expression submenu and the Cluster and Global Density items, so only
        // one color mode is marked at a time.
        ButtonGroup group = new ButtonGroup();
        JMenu expressionMenu = new JMenu(EXPRESSION_LEVEL);
        colorMenu.add(expressionMenu);

        // A lambda can't change a local int, so a mutable counter numbers the items in the order
        // getParameterNames yields them. For example, with names A, B, C, the item C sets color
        // index 2.
        AtomicInteger paramCounter = new AtomicInteger(0);
        displayEngine.getParameterNames().forEach(name -> {
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(name);
            item.setSelected(false);
            group.add(item);
            int paramIndex = paramCounter.getAndIncrement();
            item.addActionListener(e -> mapPanel.setColorIndex(paramIndex));
            expressionMenu.add(item);
        });
        JRadioButtonMenuItem colorByCluster = new JRadioButtonMenuItem(CLUSTER);
        colorMenu.add(colorByCluster);
        // Cluster starts selected. menuSelected does not update these radio items, so their marks
        // change only through clicks here.
        colorByCluster.setSelected(true);
        group.add(colorByCluster);
        colorByCluster.addActionListener(e -> mapPanel.setColorIndex(-1));

        JRadioButtonMenuItem globalDensityItem = new JRadioButtonMenuItem(GLOBAL_DENSITY);
        globalDensityItem.setSelected(false);
        group.add(globalDensityItem);
        colorMenu.add(globalDensityItem);
        globalDensityItem.addActionListener(e -> mapPanel.setColorIndex(-2));


        JMenu applyNodeGate = new JMenu(APPLY_NODE_GATE);
        // Neither item is selected when built; menuSelected marks one from isGlobalNode each time
        // Options opens.
        ButtonGroup applyGroup = new ButtonGroup();

        JRadioButtonMenuItem globalItem = new JRadioButtonMenuItem(GLOBALLY);
        applyGroup.add(globalItem);
        globalItem.addActionListener(e -> mapPanel.setGlobalNode(true));
        JRadioButtonMenuItem localItem = new JRadioButtonMenuItem(THIS_PLOT_ONLY);
        applyGroup.add(localItem);
        localItem.addActionListener(e -> mapPanel.setGlobalNode(false));

        applyNodeGate.add(globalItem);
        applyNodeGate.add(localItem);


        JCheckBoxMenuItem showSelectedMenuItem = new JCheckBoxMenuItem(SHOW_UNSELECTED);
        // Each check box passes its new checked state straight to the panel setter.
        showSelectedMenuItem.addActionListener(e -> mapPanel.setShowUnselected(showSelectedMenuItem.isSelected()));

        JCheckBoxMenuItem fadeMenuItem = new JCheckBoxMenuItem(FADE);
        fadeMenuItem.addActionListener(e -> mapPanel.setFade(fadeMenuItem.isSelected()));

        JCheckBoxMenuItem gradientMenuItem = new JCheckBoxMenuItem(GRADIENT);
        gradientMenuItem.addActionListener(e -> mapPanel.setDensity(gradientMenuItem.isSelected()));

        JCheckBoxMenuItem logMenuItem = new JCheckBoxMenuItem(LOG_SCALE_GRADIENT);
        logMenuItem.addActionListener(e -> mapPanel.setLogDensityScale(logMenuItem.isSelected()));

        JCheckBoxMenuItem outliersMenuItem = new JCheckBoxMenuItem(SHOW_OUTLIERS);
        outliersMenuItem.addActionListener(e -> mapPanel.setOutliers(outliersMenuItem.isSelected()));

        JCheckBoxMenuItem showZeroMenuItem = new JCheckBoxMenuItem(SHOW_ZERO);
        showZeroMenuItem.addActionListener(e -> mapPanel.setShow0(showZeroMenuItem.isSelected()));

        JMenu optionMenu = new JMenu(OPTIONS);
        optionMenu.add(duplicateItem);
        optionMenu.add(colorMenu);
        optionMenu.add(applyNodeGate);
        optionMenu.add(new JSeparator());
        optionMenu.add(showSelectedMenuItem);
        optionMenu.add(fadeMenuItem);
        optionMenu.add(gradientMenuItem);
        optionMenu.add(logMenuItem);
        optionMenu.add(outliersMenuItem);
        optionMenu.add(showZeroMenuItem);

        // Runs each time Options opens, so the items show the panel's current values and not only
        // the last clicks made here.
        optionMenu.addMenuListener(new MenuListener() {
            @Override
            public void menuSelected(MenuEvent e) {
                // The non-short-circuit | evaluates both transforms. Show Zero is visible if
                // either axis is biex, so an x biex axis with a linear y axis still shows it.
                boolean biexp = mapPanel.xindex.getTransform().isBiex() | mapPanel.yindex.getTransform().isBiex();
                showZeroMenuItem.setVisible(biexp);
                // Gradient and Log scale appear only for negative color indices (Cluster at -1 or
                // Global Density at -2), not for a parameter index.
                gradientMenuItem.setVisible(mapPanel.colorIndex < 0);
                logMenuItem.setVisible(mapPanel.colorIndex < 0);
                gradientMenuItem.setSelected(mapPanel.isDensity());
                showZeroMenuItem.setSelected(mapPanel.isShow0());
                outliersMenuItem.setSelected(mapPanel.isOutliers());
                showSelectedMenuItem.setSelected(mapPanel.isShowUnselected());
                fadeMenuItem.setSelected(mapPanel.isFade());
                logMenuItem.setSelected(mapPanel.isLogDensityScale());
                // Log scale stays visible but disabled until Gradient is on.
                logMenuItem.setEnabled(mapPanel.isDensity());
                globalItem.setSelected(mapPanel.isGlobalNode());
                localItem.setSelected(!mapPanel.isGlobalNode());
            }

            @Override
            public void menuDeselected(MenuEvent e) {

            }

            @Override
            public void menuCanceled(MenuEvent e) {

            }
        });


        JMenu menuEdit = new JMenu(EDIT);
        JMenuItem copyItem = new JMenuItem();
        copyItem.setText(COPY_IMAGE);
        // true copies the image with the legend; the next item passes false to copy it without.
        copyItem.addActionListener(e -> mapPanel.copyImage(true));
        menuEdit.add(copyItem);

        JMenuItem copyNoItem = new JMenuItem();
        copyNoItem.setText(COPY_IMAGE_WITHOUT_LEGEND);
        copyNoItem.addActionListener(e -> mapPanel.copyImage(false));
        menuEdit.add(copyNoItem);


        add(menuFile);
        // The shared cluster menu is built for this bar from the display engine and placed between
        // File and Options.
        add(ClusterProfilePanelMenuBar.createClusterMenu(this, displayEngine));
        add(optionMenu);
        add(menuEdit);
        // Trailing glue takes up the remaining bar width after the last menu.
        add(Box.createHorizontalGlue());
    }

}
