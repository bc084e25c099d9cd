/*
 * A Swing menu bar for the cluster comparison panel: File saves, Edit copies an image or data, and
 * Options holds a Data submenu choosing which measure the table shows plus a Matched toggle. Each
 * menu item forwards to the panel. Initial button states are read from the panel once, when the
 * bar is built, and are not resynced later. Each of the three measure buttons sends all three
 * selection states, so the panel always receives the whole choice.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.compare;

import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

public class CompareClustersMenuBar extends JMenuBar {
    private static final String SHOW_MUTUAL_EVENTS_IN_CLUSTER_INTERSECT = "Show Mutual Events in Cluster Intersect";
    private static final String SHOW_JACCARD_INDEX_INTERSECTION_UNION = "Show Jaccard Index (Intersection/Union)";
    private static final String SHOW_F_MEASURE = "Show F Measure";
    private static final String EVENTS_BUTTON = "Mutual Events";
    private static final String JACCARD_BUTTON = "Jaccard Index";
    private static final String FM_BUTTON = "F-Measure";
    private static final String RESET = "Reset Table";
    /**
     * Used as the Matched check box tooltip.
     */
    private static final String HUNGARIAN_REF = "Highlight Matched Clusters - by Hungarian Algorithm as in:\n" +
            "Samusik N, Good Z, Spitzer MH, Davis KL, Nolan GP.\n" +
            "Automated mapping of phenotype space with single-cell data.\n" +
            "Nat Methods 2016: 1-4.";
    private static final String MATCHED_CHECK_BOX = "Matched";

    private static final String MENU_EDIT = "Edit";

    private static final String MENU_FILE = "File";

    private static final String MENU_OPTIONS = "Options";

    private static final String COPY_IMAGE = "Copy Image";

    private static final String COPY_DATA = "Copy Content";

    private static final String MENU_DATA = "Data";

    private final CompareClustersPanelFX compareClusters;

    public CompareClustersMenuBar(CompareClustersPanelFX compareClusters) {
        this.compareClusters = compareClusters;
        initMenu();
    }

    /**
     * initialize the main menu
     */
    private void initMenu() {
        JMenu menuFile = new JMenu(MENU_FILE);
        menuFile.add(new JMenuItem(new FJAction(GWCommand.SAVEAS, (ActionListener) e -> compareClusters.saveAs())));

        JMenu menuEdit = new JMenu(MENU_EDIT);

        JMenuItem copyItem = new JMenuItem(COPY_IMAGE);
        copyItem.addActionListener(event -> compareClusters.copyImage());
        JMenuItem copyTextItem = new JMenuItem(COPY_DATA);
        copyTextItem.addActionListener(event -> compareClusters.copyData());
        menuEdit.add(copyItem);
        menuEdit.add(copyTextItem);

        JMenu menuOptions = new JMenu(MENU_OPTIONS);

        JMenu data = new JMenu(MENU_DATA);
        JRadioButtonMenuItem eventsButton = new JRadioButtonMenuItem(EVENTS_BUTTON);
        JRadioButtonMenuItem jaccardButton = new JRadioButtonMenuItem(JACCARD_BUTTON);
        JRadioButtonMenuItem fmButton = new JRadioButtonMenuItem(FM_BUTTON);

        JMenuItem resetButton = new JMenuItem(RESET);
        resetButton.addActionListener(event -> compareClusters.reset());

        // Selections are set before the buttons join the group; ButtonGroup.add clears a selected
        // button if the group already holds one, so if several flags are true only the events
        // button stays selected.
        eventsButton.setSelected(compareClusters.isEvents());
        eventsButton.setToolTipText(SHOW_MUTUAL_EVENTS_IN_CLUSTER_INTERSECT);
        jaccardButton.setSelected(compareClusters.isJaccard());
        jaccardButton.setToolTipText(SHOW_JACCARD_INDEX_INTERSECTION_UNION);
        fmButton.setSelected(compareClusters.isFMeasure());
        fmButton.setToolTipText(SHOW_F_MEASURE);
        // Makes the three measures mutually exclusive.
        ButtonGroup toggleGroup = new ButtonGroup();
        toggleGroup.add(eventsButton);
        toggleGroup.add(jaccardButton);
        toggleGroup.add(fmButton);
        // After a click, exactly one of the three flags passed is true.
        eventsButton.addActionListener(event -> compareClusters.setSelected(eventsButton.isSelected(), jaccardButton.isSelected(), fmButton.isSelected()));
        jaccardButton.addActionListener(event -> compareClusters.setSelected(eventsButton.isSelected(), jaccardButton.isSelected(), fmButton.isSelected()));
        fmButton.addActionListener(event -> compareClusters.setSelected(eventsButton.isSelected(), jaccardButton.isSelected(), fmButton.isSelected()));
        data.add(eventsButton);
        data.add(jaccardButton);
        data.add(fmButton);


        final JCheckBoxMenuItem matchedCheckBox = new JCheckBoxMenuItem(MATCHED_CHECK_BOX);
        matchedCheckBox.setSelected(compareClusters.isMatched());
        // The check box has already toggled, so isSelected is the new state.
        matchedCheckBox.addActionListener(event -> compareClusters.setMatched(matchedCheckBox.isSelected()));
        matchedCheckBox.setToolTipText(HUNGARIAN_REF);

        // Options shows the Data submenu above the Matched toggle.
        menuOptions.add(data);
        menuOptions.add(matchedCheckBox);

        // Menus appear in the order File, Options, Edit.
        add(menuFile);
        add(menuOptions);
        add(menuEdit);
    }

}
