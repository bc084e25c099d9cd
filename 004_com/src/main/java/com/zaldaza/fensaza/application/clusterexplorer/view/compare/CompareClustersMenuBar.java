/*
 * Builds the menu bar of the cluster-comparison window: an Options menu with a Data submenu of
 * three exclusive display metrics, a Reset item and a Matched toggle, and an Edit menu with two
 * copy actions. Every item forwards to the panel passed to the constructor. Initial selections are
 * read from that panel once, while the menus are built, and nothing here reads them again.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.compare;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

public class CompareClustersMenuBar extends JMenuBar {

    // ---CONSTANTS
    private static final String SHOW_MUTUAL_EVENTS_IN_CLUSTER_INTERSECT = "Show Mutual Events in Cluster Intersect";
    private static final String SHOW_JACCARD_INDEX_INTERSECTION_UNION = "Show Jaccard Index (Intersection/Union)";
    private static final String SHOW_F_MEASURE = "Show F Measure";
    private static final String EVENTS_BUTTON = "Mutual Events";
    private static final String JACCARD_BUTTON = "Jaccard Index";
    private static final String FM_BUTTON = "F-Measure";
    private static final String RESET = "Reset Table";
    private static final String HUNGARIAN_REF = "Highlight Matched Clusters - by Hungarian Algorithm as in:\nSamusik N, Good Z, Spitzer MH, Davis KL, Nolan GP.\nAutomated mapping of phenotype space with single-cell data.\nNat Methods 2016: 1-4.";
    private static final String MATCHED_CHECK_BOX = "Matched";
    private static final String MENU_EDIT = "Edit";
    private static final String MENU_OPTIONS = "Options";
    private static final String COPY_IMAGE = "Copy Image";
    private static final String COPY_DATA = "Copy Content";
    private static final String MENU_DATA = "Data";

    // ---FIELDS
    private JRadioButtonMenuItem eventsButton;
    private JRadioButtonMenuItem jaccardButton;
    private JRadioButtonMenuItem fmButton;
    private JCheckBoxMenuItem matchedCheckBox;
    private JMenu menuEdit;
    private JMenu menuOptions;
    /**
     * This is the target of every menu action and the source of the initial selection states, so
     * it is assigned before initMenu runs.
     */
    private final CompareClustersPanelFX compareClusters;


    // ---CONSTRUCTORS

    public CompareClustersMenuBar(CompareClustersPanelFX compareClusters) {
        this.compareClusters = compareClusters;
        initMenu();
    }

    private void initMenu() {
        menuEdit = new JMenu(MENU_EDIT);

        JMenuItem copyImage = new JMenuItem(COPY_IMAGE);
        copyImage.addActionListener(e -> compareClusters.copyImage());

        JMenuItem copyContent = new JMenuItem(COPY_DATA);
        copyContent.addActionListener(e -> compareClusters.copyData());

        menuEdit.add(copyImage);
        menuEdit.add(copyContent);

        // Menu [Options]
        menuOptions = new JMenu(MENU_OPTIONS);
        JMenu submenu = new JMenu(MENU_DATA);
        eventsButton = new JRadioButtonMenuItem(EVENTS_BUTTON);
        jaccardButton = new JRadioButtonMenuItem(JACCARD_BUTTON);
        fmButton = new JRadioButtonMenuItem(FM_BUTTON);
        JMenuItem resetTable = new JMenuItem(RESET);
        resetTable.addActionListener(e -> compareClusters.reset());
        // Each radio item starts from the panel's current flag, so the menu opens showing the
        // metric the table already displays.
        eventsButton.setSelected(compareClusters.isEvents());
        eventsButton.setToolTipText(SHOW_MUTUAL_EVENTS_IN_CLUSTER_INTERSECT);
        jaccardButton.setSelected(compareClusters.isJaccard());
        jaccardButton.setToolTipText(SHOW_JACCARD_INDEX_INTERSECTION_UNION);
        fmButton.setSelected(compareClusters.isFMeasure());
        fmButton.setToolTipText(SHOW_F_MEASURE);
        // The group makes the three metrics exclusive: selecting one clears the other two.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(eventsButton);
        buttonGroup.add(jaccardButton);
        buttonGroup.add(fmButton);
        // All three items share one handler because the panel takes the full set of flags at once,
        // not only the one that changed.
        eventsButton.addActionListener(e -> onChangeData());
        jaccardButton.addActionListener(e -> onChangeData());
        fmButton.addActionListener(e -> onChangeData());
        submenu.add(eventsButton);
        submenu.add(jaccardButton);
        submenu.add(fmButton);
        matchedCheckBox = new JCheckBoxMenuItem(MATCHED_CHECK_BOX);
        matchedCheckBox.setSelected(compareClusters.isMatched());
        // The check box has already toggled when the action fires, so isSelected gives the new
        // state.
        matchedCheckBox.addActionListener(e -> compareClusters.setMatched(matchedCheckBox.isSelected()));
        matchedCheckBox.setToolTipText(HUNGARIAN_REF);
        menuOptions.add(submenu);
        menuOptions.add(matchedCheckBox);
        // Options is added before Edit, so it appears to the left in the bar.
        this.add(menuOptions);
        this.add(menuEdit);
    }

    /**
     * After a user click exactly one of the grouped flags is true. For example, choosing Jaccard
     * Index sends (false, true, false).
     */
    private void onChangeData() {
        compareClusters.setSelected(eventsButton.isSelected(), jaccardButton.isSelected(), fmButton.isSelected());
    }
}
