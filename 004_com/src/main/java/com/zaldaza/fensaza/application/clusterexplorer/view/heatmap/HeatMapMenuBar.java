/*
 * Builds the heat map window's menu bar. The Options menu holds an item that opens the panel's
 * node popup and a Palettes submenu of four exclusive radio items. The Edit menu copies the heat
 * map as an image or as content. Every action is forwarded to the HeatMapFX passed in. Options is
 * added before Edit, so it appears first. Each time Options opens, the node-popup item is
 * re-enabled or disabled according to how many nodes the display engine's tree holds.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.heatmap;

import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.view.NodePopup;
import com.zaldaza.fensaza.application.clusterexplorer.view.NodeUtils;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class HeatMapMenuBar extends JMenuBar {

    public static final String MENU_EDIT = "Edit";
    public static final String OPTIONS_BUTTON = "Options";
    public static final String COPY_IMAGE = "Copy Image";
    public static final String COPY_CONTENT = "Copy Content";
    public static final String ADD_NODES_AS_COLUMNS = "Add Nodes as Columns";
    public static final String PALETTES = "Palettes";
    public static final String COOL_WARM = "Cool-Warm";
    public static final String GREEN_BLACK_RED = "Green Black Red";
    public static final String BLACK_RED = "Black Red";
    public static final String VIRIDIS = "Viridis";
    private JMenu menuEdit;
    private JMenu menuOptions;
    private HeatMapFX heatMap;

    public HeatMapMenuBar(HeatMapFX heatMap) {
        this.heatMap = heatMap;
        initMenu();
    }

    private void initMenu() {
        menuEdit = new JMenu(MENU_EDIT);

        JMenuItem jm = new JMenuItem(COPY_IMAGE);
        jm.addActionListener(e -> heatMap.copyImage());

        JMenuItem copyContent = new JMenuItem(COPY_CONTENT);
        copyContent.addActionListener(e -> heatMap.copyContent());

        menuOptions = new JMenu(OPTIONS_BUTTON);

        JMenuItem jmOp = new JMenuItem(ADD_NODES_AS_COLUMNS);
        jmOp.addActionListener(e -> heatMap.showPanelNodePopup());

        JMenu palettes = new JMenu(PALETTES);

        JRadioButtonMenuItem coolwarm = new JRadioButtonMenuItem(COOL_WARM);
        JRadioButtonMenuItem greenBlackRed = new JRadioButtonMenuItem(GREEN_BLACK_RED);
        JRadioButtonMenuItem blackRed = new JRadioButtonMenuItem(BLACK_RED);
        JRadioButtonMenuItem viridis = new JRadioButtonMenuItem(VIRIDIS);

        // The group allows only one selected palette at a time; selecting one radio item deselects
        // the others.
        ButtonGroup paletteMenuGroup = new ButtonGroup();
        coolwarm.setSelected(true);
        // Each radio item passes its own number, 1 to 4, to updatePalettes. Cool-Warm starts
        // selected without calling updatePalettes, so the group shows a choice before any click.
        coolwarm.addActionListener(e -> heatMap.updatePalettes(1));
        greenBlackRed.addActionListener(e -> heatMap.updatePalettes(2));
        blackRed.addActionListener(e -> heatMap.updatePalettes(3));
        viridis.addActionListener(e -> heatMap.updatePalettes(4));
        paletteMenuGroup.add(coolwarm);
        paletteMenuGroup.add(greenBlackRed);
        paletteMenuGroup.add(blackRed);
        paletteMenuGroup.add(viridis);

        palettes.add(coolwarm);
        palettes.add(greenBlackRed);
        palettes.add(blackRed);
        palettes.add(viridis);

        menuEdit.add(jm);
        menuEdit.add(copyContent);
        //Options
        menuOptions.add(jmOp);
        menuOptions.add(palettes);

        // adding nodes as columns only makes sense when there is more than one node
        menuOptions.addMenuListener(new MenuListener() {
            @Override
            public void menuSelected(MenuEvent e) {
                DisplayEngine displayEngine = heatMap.getDisplayEngine();
                // A fresh root is built from the engine's top node each time the menu opens, so
                // the count follows changes to the tree. With a single node the size is 1 and the
                // item is disabled.
                int size = NodeUtils.getAllNodes(NodePopup.createRoot(displayEngine, displayEngine.getTopNode())).size();
                jmOp.setEnabled(size > 1);
            }

            @Override
            public void menuDeselected(MenuEvent e) {
            }

            @Override
            public void menuCanceled(MenuEvent e) {
            }
        });

        add(menuOptions);
        add(menuEdit);
    }

}
