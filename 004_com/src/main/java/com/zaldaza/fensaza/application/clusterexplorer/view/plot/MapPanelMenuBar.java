/*
 * Builds the Swing menu bar for one plot window and wires its Clusters, Options and Edit menus to
 * a MapPanel and the shared DisplayEngine. Each action either calls the engine (merge, undo,
 * duplicate the plot) or sets one display option on the panel. The merge items and the Options
 * controls are refreshed from the current engine and panel state every time their menu opens, so
 * they need no listeners on that state. The cluster-selection dialog is created on first use and
 * then reused.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.plot;

import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.view.clusterprofile.MergeClusters;
import com.zaldaza.lib.gui.window.WindowManager;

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
    private static final String CLUSTERS = "Clusters";
    private static final String OPTIONS = "Options";
    private static final String FADE = "Fade";
    private static final String GRADIENT = "Gradient";
    private static final String GLOBALLY = "Globally";
    private static final String SELECT_CLUSTERS = "Select";
    private static final String MERGE = "Merge";
    private static final String MERGE_SELECTED = "Merge Selected";
    private static final String UNDO_MERGE = "Undo Merge";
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
    /**
     * Stays null until the Select item is first clicked, and is kept for reuse after that.
     * getMergeDialog can therefore return null.
     */
    private MergeClusters mergeDialog;
    /**
     * These three items are fields because the Clusters menu listener must reach them to re-enable
     * them each time the menu opens.
     */
    private final JMenu mergeMenu = new JMenu(MERGE);
    private final JMenuItem selectClusters = new JMenuItem(SELECT_CLUSTERS);
    private final JMenuItem mergeSelected = new JMenuItem(MERGE_SELECTED);
    private final JMenuItem undoMerge = new JMenuItem(UNDO_MERGE);
    private JMenu applyNodeGate;
    private MapPanel mapPanel;

    /**
     * All menus are built right away. The engine must therefore already supply its cluster data
     * set and parameter names when this constructor runs.
     */
    public MapPanelMenuBar(DisplayEngine displayEngine, MapPanel mapPanel) {
        this.displayEngine = displayEngine;
        this.mapPanel = mapPanel;
        initMenu();
    }

    private void initMenu() {
        JMenu clustersMenu = new JMenu(CLUSTERS);
        clustersMenu.add(selectClusters);
        selectClusters.addActionListener(event -> {
            // Lazy creation means the dialog's owner is whatever frame holds this menu bar at the
            // first click.
            if (mergeDialog == null) {
                mergeDialog = new MergeClusters(WindowManager.getFrame(this), displayEngine);
            }
            mergeDialog.setVisible(true);
            mergeDialog.toFront();
        });

        mergeSelected.addActionListener(event -> displayEngine.mergeSelectedClusters());

        // This sets only the initial state. menuSelected recomputes it each time the Clusters menu
        // opens.
        undoMerge.setEnabled(displayEngine.getClusterDataSet().getMergeEvents().size() > 0);
        undoMerge.addActionListener(event -> displayEngine.undoMerge());

        mergeMenu.add(mergeSelected);
        mergeMenu.add(undoMerge);
        clustersMenu.add(mergeMenu);
        clustersMenu.addMenuListener(new MenuListener() {
            @Override
            public void menuSelected(MenuEvent e) {
                // A merge needs at least two selected clusters. With zero or one selected, the
                // item is disabled.
                boolean canMerge = displayEngine.getSelectedIndices().length > 1;
                boolean canUndo = displayEngine.getClusterDataSet().getMergeEvents().size() > 0;
                mergeSelected.setEnabled(canMerge);
                undoMerge.setEnabled(canUndo);
            }

            @Override
            public void menuDeselected(MenuEvent e) {
            }

            @Override
            public void menuCanceled(MenuEvent e) {
            }
        });

        JMenuItem duplicateItem = new JMenuItem("Duplicate");
        // The new plot reuses this plot's two axis parameters and the current window size.
        duplicateItem.addActionListener(event -> displayEngine.addNewPlot(mapPanel.xindex.getParam(), mapPanel.yindex
                .getParam(), WindowManager.getFrame(this).getSize()));

        JMenu colorByMenu = new JMenu(COLOR_BY);
        ButtonGroup colorByGroup = new ButtonGroup();

        JMenu expressionLevelMenu = new JMenu(EXPRESSION_LEVEL);
        colorByMenu.add(expressionLevelMenu);

        // An AtomicInteger serves as a mutable counter inside the lambda. Each parameter gets its
        // position in the order forEach visits the names: 0 for the first, 1 for the second, and
        // so on.
        AtomicInteger colorIndexCounter = new AtomicInteger(0);

       displayEngine.getParameterNames().forEach( parameterName -> {
            JRadioButtonMenuItem parameterItem = new JRadioButtonMenuItem(parameterName);
            parameterItem.setSelected(false);
            colorByGroup.add(parameterItem);
            int parameterIndex = colorIndexCounter.getAndIncrement();
            // Non-negative indices color by that parameter. The values -1 and -2 below are kept
            // for cluster and global-density coloring.
            parameterItem.addActionListener(event -> mapPanel.setColorIndex(parameterIndex));
            expressionLevelMenu.add(parameterItem);
       });

        JRadioButtonMenuItem clusterItem = new JRadioButtonMenuItem(CLUSTER);
        colorByMenu.add(clusterItem);
        // Cluster coloring is selected at start. All color choices share one ButtonGroup, so at
        // most one is selected.
        clusterItem.setSelected(true);
        colorByGroup.add(clusterItem);
        clusterItem.addActionListener(event -> mapPanel.setColorIndex(-1));

        JRadioButtonMenuItem globalDensityItem = new JRadioButtonMenuItem(GLOBAL_DENSITY);
        globalDensityItem.setSelected(false);
        colorByGroup.add(globalDensityItem);
        colorByMenu.add(globalDensityItem);
        globalDensityItem.addActionListener(event -> mapPanel.setColorIndex(-2));

        // Neither radio item is selected here. The Options menu listener selects one of them from
        // the panel's state when the menu opens.
        applyNodeGate = new JMenu(APPLY_NODE_GATE);
        ButtonGroup nodeGateGroup = new ButtonGroup();
        JRadioButtonMenuItem globalItem = new JRadioButtonMenuItem(GLOBALLY);
        nodeGateGroup.add(globalItem);
        globalItem.addActionListener(event -> mapPanel.setGlobalNode(true));
        JRadioButtonMenuItem localItem = new JRadioButtonMenuItem(THIS_PLOT_ONLY);
        nodeGateGroup.add(localItem);
        localItem.addActionListener(event -> mapPanel.setGlobalNode(false));
        applyNodeGate.add(globalItem);
        applyNodeGate.add(localItem);

        // The checkboxes start unchecked. Each action passes the box's new state to the panel, and
        // the Options listener re-syncs every box on open.
        JCheckBoxMenuItem showSelectedMenuItem = new JCheckBoxMenuItem(SHOW_UNSELECTED);
        showSelectedMenuItem.addActionListener(event -> mapPanel.setShowUnselected(showSelectedMenuItem.isSelected()));
        JCheckBoxMenuItem fadeMenuItem = new JCheckBoxMenuItem(FADE);
        fadeMenuItem.addActionListener(event -> mapPanel.setFade(fadeMenuItem.isSelected()));
        JCheckBoxMenuItem gradientMenuItem = new JCheckBoxMenuItem(GRADIENT);
        gradientMenuItem.addActionListener(event -> mapPanel.setDensity(gradientMenuItem.isSelected()));
        JCheckBoxMenuItem logMenuItem = new JCheckBoxMenuItem(LOG_SCALE_GRADIENT);
        logMenuItem.addActionListener(event -> mapPanel.setLogDensityScale(logMenuItem.isSelected()));
        JCheckBoxMenuItem outliersMenuItem = new JCheckBoxMenuItem(SHOW_OUTLIERS);
        outliersMenuItem.addActionListener(event -> mapPanel.setOutliers(outliersMenuItem.isSelected()));
        JCheckBoxMenuItem showZeroMenuItem = new JCheckBoxMenuItem(SHOW_ZERO);
        showZeroMenuItem.addActionListener(event -> mapPanel.setShow0(showZeroMenuItem.isSelected()));

        JMenu optionsMenu = new JMenu(OPTIONS);
        optionsMenu.add(duplicateItem);
        optionsMenu.add(colorByMenu);
        optionsMenu.add(applyNodeGate);

        optionsMenu.add( new JSeparator());

        optionsMenu.add(showSelectedMenuItem);
        optionsMenu.add(fadeMenuItem);
        optionsMenu.add(gradientMenuItem);
        optionsMenu.add(logMenuItem);
        optionsMenu.add(outliersMenuItem);
        optionsMenu.add(showZeroMenuItem);
        optionsMenu.addMenuListener(new MenuListener() {
            @Override
            public void menuSelected(MenuEvent e) {
                // Show Zero is visible only when either axis uses a biex transform. The
                // non-short-circuit | evaluates both sides.
                boolean biaxial = mapPanel.xindex.getTransform().isBiex() | mapPanel.yindex.getTransform().isBiex();
                showZeroMenuItem.setVisible(biaxial);
                // Gradient and log scale appear only for negative color indices, that is cluster
                // (-1) or global density (-2), and not for coloring by a parameter.
                gradientMenuItem.setVisible(mapPanel.colorIndex < 0);
                logMenuItem.setVisible(mapPanel.colorIndex < 0);
                gradientMenuItem.setSelected(mapPanel.isDensity());
                showZeroMenuItem.setSelected(mapPanel.isShow0());
                outliersMenuItem.setSelected(mapPanel.isOutliers());
                showSelectedMenuItem.setSelected(mapPanel.isShowUnselected());
                fadeMenuItem.setSelected(mapPanel.isFade());
                logMenuItem.setSelected(mapPanel.isLogDensityScale());
                // Log scale can be toggled only while the density gradient is on. It stays visible
                // but disabled otherwise.
                logMenuItem.setEnabled(mapPanel.isDensity());
                globalItem.setSelected( mapPanel.isGlobalNode());
                localItem.setSelected( !mapPanel.isGlobalNode());
            }

            @Override
            public void menuDeselected(MenuEvent e) {
            }

            @Override
            public void menuCanceled(MenuEvent e) {
            }
        });


        JMenu editMenu = new JMenu(EDIT);

        JMenuItem copyImageItem = new JMenuItem();
        copyImageItem.setText(COPY_IMAGE);
        copyImageItem.addActionListener(event -> {
            // The flag is true for the plain Copy Image item and false for the item that leaves
            // out the legend.
            mapPanel.copyImage(true);
        });
        editMenu.add(copyImageItem);

        JMenuItem copyImageWithoutLegendItem = new JMenuItem();
        copyImageWithoutLegendItem.setText(COPY_IMAGE_WITHOUT_LEGEND);
        copyImageWithoutLegendItem.addActionListener(event -> {
            mapPanel.copyImage(false);
        });
        editMenu.add(copyImageWithoutLegendItem);

        add(clustersMenu);
        add(optionsMenu);
        add(editMenu);
        // The glue after the last menu takes up the remaining width, so the three menus stay
        // packed to the left.
        add(Box.createHorizontalGlue());
    }

    public MergeClusters getMergeDialog() {
        return mergeDialog;
    }
}
