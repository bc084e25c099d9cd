/*
 * Builds the heat map's File, cluster, Options and Edit menus; each item calls straight into the
 * HeatMapFX panel. The palette and column-size radio items hold no state of their own. Each time
 * the Options menu opens, its listener reads the current palette code, resize mode and node count
 * back from the panel and sets the items to match. This keeps them right even when the panel is
 * changed elsewhere.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.heatmap;

import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.view.NodePopup;
import com.zaldaza.fensaza.application.clusterexplorer.view.NodeUtils;
import com.zaldaza.fensaza.application.clusterexplorer.view.clusterprofile.ClusterProfilePanelMenuBar;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class HeatMapMenuBar extends JMenuBar {
	
	public static final String MENU_EDIT = "Edit";
	public static final String MENU_FILE = "File";
	public static final String OPTIONS_BUTTON = "Options";
	public static final String COPY_IMAGE = "Copy Image";
	public static final String COPY_CONTENT = "Copy Content";
	public static final String ADD_NODES_AS_COLUMNS = "Add Nodes as Columns";
	public static final String PALETTES = "Palettes";
	public static final String AUTORESIZE = "Column Size";

	public static final String COOL_WARM = "Cool-Warm";
	public static final String GREEN_BLACK_RED = "Green Black Red";
	public static final String BLACK_RED = "Black Red";
	public static final String VIRIDIS = "Viridis";

	private HeatMapFX heatMap;

	public HeatMapMenuBar(HeatMapFX heatMap) {
		this.heatMap = heatMap;
		initMenu();
	}

	private void initMenu() {
		// File menu
		JMenu menuFile = new JMenu(MENU_FILE);
		// Save As reuses the shared GWCommand.SAVEAS action and wraps it with a listener that
		// calls the panel's saveAs.
		menuFile.add(new JMenuItem(new FJAction(GWCommand.SAVEAS, (ActionListener) e -> heatMap.saveAs())));

		// Edit menu
		JMenu menuEdit = new JMenu(MENU_EDIT);

		JMenuItem copyItem = new JMenuItem(COPY_IMAGE);
		copyItem.addActionListener( event ->  {
			heatMap.copyImage();
		});
		JMenuItem copyTextItem = new JMenuItem(COPY_CONTENT);
		copyTextItem.addActionListener( event ->  {
			heatMap.copyContent();
		});
		
		// Options menu
		JMenu menuOptions = new JMenu(OPTIONS_BUTTON);
		JMenuItem nodeGroupItem = new JMenuItem(ADD_NODES_AS_COLUMNS);
		nodeGroupItem.addActionListener( event ->  {
			heatMap.showPanelNodePopup();
		});

		// Palettes sub menu
		JMenu palettes = new JMenu(PALETTES);
		// Palette codes 1 to 4 follow the menu order. The same numbers are compared in
		// menuSelected, so changing a code here means changing it there too.
		JRadioButtonMenuItem bwr = new JRadioButtonMenuItem(COOL_WARM);
		bwr.addActionListener(e -> {
			heatMap.setPaletteCode(1);
		});
		
		JRadioButtonMenuItem gbr = new JRadioButtonMenuItem(GREEN_BLACK_RED);
		gbr.addActionListener(e -> {
			heatMap.setPaletteCode(2);
		});
		
		JRadioButtonMenuItem br = new JRadioButtonMenuItem(BLACK_RED);
		br.addActionListener(e -> {
			heatMap.setPaletteCode(3);
		});
		
		JRadioButtonMenuItem cw = new JRadioButtonMenuItem(VIRIDIS);
		cw.addActionListener(e -> {
			heatMap.setPaletteCode(4);
		});
		
		// The radio items are not in a ButtonGroup. menuSelected marks only the one whose code
		// equals the panel's code, and that is what keeps a single item checked.
		palettes.add(bwr);
		palettes.add(gbr);
		palettes.add(br);
		palettes.add(cw);

		// Auto resize sub menu
		JMenu autoresize = new JMenu(AUTORESIZE);
		// Labels come from the enum's presentation strings, so the menu text follows
		// AutoResizeMode.
		JRadioButtonMenuItem autoWidth = new JRadioButtonMenuItem(HeatMapFX.AutoResizeMode.FIT_WIDTH.getPresentationString());
		autoWidth.addActionListener(e -> {
			heatMap.setAutoreSizeMode(HeatMapFX.AutoResizeMode.FIT_WIDTH);
		});

		JRadioButtonMenuItem autoContent = new JRadioButtonMenuItem(HeatMapFX.AutoResizeMode.FIT_CONTENT.getPresentationString());
		autoContent.addActionListener(e -> {
			heatMap.setAutoreSizeMode(HeatMapFX.AutoResizeMode.FIT_CONTENT);
		});


		autoresize.add(autoWidth);
		autoresize.add(autoContent);

		menuEdit.add(copyItem);
		menuEdit.add(copyTextItem);
		menuOptions.add(nodeGroupItem);
		menuOptions.add(palettes);
		menuOptions.add(autoresize);

		// This listener runs on every opening of Options, so enabled and selected states are
		// always taken from the panel at that moment, not from earlier clicks.
		menuOptions.addMenuListener(new MenuListener() {

			@Override
			public void menuSelected(MenuEvent e) {
				DisplayEngine displayEngine = heatMap.getDisplayEngine();
				// Counts every node in a tree rooted at the display engine's top node. Adding
				// nodes as columns needs at least one node besides that root.
				int gates = NodeUtils.getAllNodes(NodePopup.createRoot(displayEngine, displayEngine.getTopNode())).size();
				nodeGroupItem.setEnabled(gates > 1); // root node is always counted

				int paletteCode = heatMap.getPaletteCode();
				bwr.setSelected(paletteCode == 1);
				gbr.setSelected(paletteCode == 2);
				br.setSelected(paletteCode == 3);
				cw.setSelected(paletteCode == 4);

				// As with the palettes, at most one of the two resize items ends up selected; if
				// the mode matches neither, both are cleared.
				HeatMapFX.AutoResizeMode autoreSizeMode = heatMap.getAutoreSizeMode();
				autoWidth.setSelected(autoreSizeMode == HeatMapFX.AutoResizeMode.FIT_WIDTH);
				autoContent.setSelected(autoreSizeMode == HeatMapFX.AutoResizeMode.FIT_CONTENT);

			}

			@Override
			public void menuDeselected(MenuEvent e) {}

			@Override
			public void menuCanceled(MenuEvent e) {}
		});

		// The bar order is File, cluster menu, Options, Edit, whatever order the menus were built
		// in above.
		this.add(menuFile);
		// The cluster menu comes from the cluster profile view's menu bar and is built from this
		// bar and the panel's display engine.
		this.add(ClusterProfilePanelMenuBar.createClusterMenu(this, heatMap.getDisplayEngine()));
		this.add(menuOptions);
		this.add(menuEdit);
	}
}
