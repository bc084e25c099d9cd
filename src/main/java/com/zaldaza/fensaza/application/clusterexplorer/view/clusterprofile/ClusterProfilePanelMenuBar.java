/*
 * Builds the menu bar for the cluster profile window, with File, Clusters, Options and Edit menus.
 * Most items call straight into the ClusterProfilePanel or DisplayEngine passed to the
 * constructor. Check boxes start from the current state and write their new state back when
 * clicked. The Edit, Clusters and Remove Outliers menus do not track changes; they recompute which
 * items are enabled or selected in a menuSelected listener each time they open. createClusterMenu
 * is public and static and needs only a Component, used to find the owning window, and a
 * DisplayEngine.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.clusterprofile;

import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.ExportClusters;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet;
import com.zaldaza.fensaza.application.clusterexplorer.view.CleanSelectedClusters;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.application.Platform;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class ClusterProfilePanelMenuBar extends JMenuBar {

	public static final String COPY_IMAGE_WITHOUT_LEGEND = "Copy Image Without Legend";
	public static final String COPY_IMAGE = "Copy Image";

	/**
	 * Labels for the outlier radio items, paired by index with outlierLevels: index 2 is "97.5
	 * %ile" with 0.975. Both lists must keep the same length and order.
	 */
	private final static List<String> itemList = new ArrayList<>(Arrays.asList("None",
			"95 %ile", "97.5 %ile", "99 %ile",  "99.5 %ile",  "99.9 %ile", "99.99 %ile",
			"99.999 %ile", "99.9999 %ile"));

	/**
	 * Percentile levels handed to CleanSelectedClusters. Their exact values are also matched
	 * against a cluster's last clean level when the menu opens.
	 */
	private final static double[] outlierLevels = {0.0, 0.950, 0.975, 0.990,
		0.995, 0.999, 0.9999, 0.99999, 0.999999};

	private static final String MENU_CLUSTERS = "Clusters";
	private static final String USE_ROBUST_MAHALANOBIS = "Use Robust Mahalanobis";
    private static final String FADE = "Fade";
    private static final String ANTIALIAS_PROFILE_PLOT= "Antialias";
    private static final String HIGHLIGHT_LINES_PROFILE_PLOT = "Highlight Lines on mouse over";
    private static final String ROBUST_MAHALANOBIS_DISTANCE_COVMCD = "Use Robust Mahalanobis Distance (covmcd)";
    private static final String EXPORT = "Export";
    private static final String NEWSET = "New Cluster Set";
    private static final String SELECTED_CLUSTERS = "Selected Clusters";
    private static final String EXPORT_ALL_CLUSTER_S_TO_FLOW_JO_WORKSPACE = "Export all cluster(s) to workspace";
    private static final String EXPORT_SELECTED_CLUSTER_S_TO_FLOW_JO_WORKSPACE = "Export selected cluster(s) to workspace";
    private static final String OPTIONS = "Options";
    private static final String REMOVE_OUTLIERS = "Remove Outliers";
	private static final String SHOW_TICS = "Show Axes Ticks";
	private static final String MENU_MERGE = "Merge";
	private static final String MERGE_SELECTED = "Merge Selected";
	private static final String UNDO_MERGE = "Undo Merge";
	private static final String EDIT = "Edit";
    private static final String MENU_FILE = "File";

    private DisplayEngine displayEngine;
	private ClusterProfilePanel clusterProfilePanel;

    public ClusterProfilePanelMenuBar( DisplayEngine displayEngine, ClusterProfilePanel clusterProfile ) {
	    this.displayEngine = displayEngine;
	    clusterProfilePanel = clusterProfile;
        initMenu();
    }

	private void initMenu() {
		JMenu menuFile = new JMenu(MENU_FILE);
		JMenuItem save = new JMenuItem(new FJAction(GWCommand.SAVEAS,(e) -> clusterProfilePanel.saveAs(false)));
		menuFile.add(save);
		JCheckBoxMenuItem robustMD = new JCheckBoxMenuItem(USE_ROBUST_MAHALANOBIS, displayEngine.isUseRobust());
		robustMD.setToolTipText(ROBUST_MAHALANOBIS_DISTANCE_COVMCD);
		// The listener reads the check box after the click has toggled it, so the engine receives
		// the new state.
		robustMD.addActionListener( e -> displayEngine.setUseRobust(robustMD.isSelected()));

		JCheckBoxMenuItem antiAlias = new JCheckBoxMenuItem(ANTIALIAS_PROFILE_PLOT, clusterProfilePanel.isAntiAlias());
		antiAlias.addActionListener(e -> clusterProfilePanel.setAntiAlias(antiAlias.isSelected()));

		JCheckBoxMenuItem fadeMenuItem = new JCheckBoxMenuItem(FADE, clusterProfilePanel.isFade());
		fadeMenuItem.addActionListener( e -> clusterProfilePanel.setFade(fadeMenuItem.isSelected()));

		JCheckBoxMenuItem higlightLines = new JCheckBoxMenuItem(HIGHLIGHT_LINES_PROFILE_PLOT, clusterProfilePanel.isHighlighLines());
		higlightLines.addActionListener(e -> clusterProfilePanel.setHighlighLines( higlightLines.isSelected()) );

		JCheckBoxMenuItem showAxes = new JCheckBoxMenuItem( SHOW_TICS, clusterProfilePanel.isShowAxes() );
		showAxes.addActionListener( e-> clusterProfilePanel.toggleShowAxes(showAxes.isSelected()));

		JMenu options= new JMenu( OPTIONS );
		options.add(showAxes);
        options.add(fadeMenuItem);
		options.add(antiAlias);
		options.add(higlightLines);

		JMenu editMenu = new JMenu(EDIT);
		Action restoreAction = new AbstractAction("Restore Gate List") {
			@Override
			public void actionPerformed( ActionEvent evt ) {
				clusterProfilePanel.restoreLastGateList();
			}
		};

		Action restoreLast = new AbstractAction("Restore Last Gate") {
			@Override
			public void actionPerformed( ActionEvent evt ) {
				// This reaches the panel through the engine rather than the clusterProfilePanel
				// field.
				displayEngine.getClusterProfilePanel().restoreLastGate();
			}
		};
		final JMenuItem restoreAllItem = new JMenuItem("Restore Gate List");
		// setAction replaces the item's text with the action's name and routes clicks to
		// restoreAction.
		restoreAllItem.setAction(restoreAction);

		// JComponent.getInputMap() is the WHEN_FOCUSED map, so Ctrl+Z restores the gate list only
		// while the panel has focus.
		KeyStroke undoKeystroke = KeyStroke.getKeyStroke( KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK);
		clusterProfilePanel.getInputMap().put(undoKeystroke, "undoKeystroke");
		clusterProfilePanel.getActionMap().put("undoKeystroke", restoreAction);

		final JMenuItem restoreLastItem = new JMenuItem("Restore Last Gate");
		restoreLastItem.setAction(restoreLast);
		// Both restore items are re-enabled from the panel's current undo state each time the Edit
		// menu opens.
		editMenu.addMenuListener(new MenuListener() {
			@Override
			public void menuSelected( MenuEvent e ) {
				restoreAllItem.setEnabled(clusterProfilePanel.isPossibleRestoreLastGateList());
				restoreLastItem.setEnabled(clusterProfilePanel.isPossibleRestoreLastGate());
			}

			@Override
			public void menuDeselected( MenuEvent e ) {
			}

			@Override
			public void menuCanceled( MenuEvent e ) {
			}
		});

		JMenuItem copyItem = new JMenuItem();
		copyItem.setText(COPY_IMAGE);
		// The true argument is the "Copy Image" case, and false below is the "Copy Image Without
		// Legend" case.
		copyItem.addActionListener( e -> clusterProfilePanel.copyImageToClipboard(true));

		JMenuItem copyNoItem = new JMenuItem();
		copyNoItem.setText(COPY_IMAGE_WITHOUT_LEGEND);
		copyNoItem.addActionListener( e -> clusterProfilePanel.copyImageToClipboard(false));

		editMenu.add(restoreAllItem);
		editMenu.add(restoreLastItem);
		editMenu.add(new JSeparator());
		editMenu.add(copyItem);
		editMenu.add(copyNoItem);

		// add the menus
		this.add(menuFile);
		this.add(createClusterMenu(this, displayEngine));
		this.add(options);
		this.add(editMenu);
		// The glue added last takes up the remaining bar width to the right of the menus.
		this.add(Box.createHorizontalGlue());

	}

	/**
	 * Builds the Clusters menu with the Remove Outliers, Export and Merge submenus. Item enabling
	 * is deferred to a listener that runs on each open, so the menu always reflects the engine's
	 * current data set and selection.
	 */
	static public JMenu createClusterMenu( Component component, DisplayEngine displayEngine ) {

		JMenu exportMenu = new JMenu(EXPORT);

		JMenuItem exportAllItem = new JMenuItem(NEWSET);
		exportAllItem.setToolTipText(EXPORT_ALL_CLUSTER_S_TO_FLOW_JO_WORKSPACE);
		// The export call is posted to the JavaFX application thread. The owning window is looked
		// up from the component at click time. true exports all clusters and false exports the
		// selected ones, as the tooltips say.
		exportAllItem.addActionListener((e -> Platform.runLater( () ->
				displayEngine.getClusterExplorer().exportClusters(WindowManager.getWindow(component), true) )));

		exportMenu.add(exportAllItem);

		JMenuItem exportSelectedItem = new JMenuItem(SELECTED_CLUSTERS);
		exportSelectedItem.setToolTipText(EXPORT_SELECTED_CLUSTER_S_TO_FLOW_JO_WORKSPACE);
		exportSelectedItem.addActionListener((e -> Platform.runLater( () ->
				displayEngine.getClusterExplorer().exportClusters(WindowManager.getWindow(component), false) ) ));
		// The item starts disabled, but the menuSelected listener below sets its real state on
		// every open.
		exportSelectedItem.setEnabled(false);
		exportMenu.add(exportSelectedItem);


		JMenuItem mergeSelected = new JMenuItem(MERGE_SELECTED);
		JMenuItem undoMerge = new JMenuItem(UNDO_MERGE);
		mergeSelected.addActionListener( e -> displayEngine.mergeSelectedClusters());
		undoMerge.addActionListener( e -> displayEngine.undoMerge());

		JMenu mergeMenu = new JMenu(MENU_MERGE);
		mergeMenu.add(mergeSelected);
		mergeMenu.add(undoMerge);

		JMenu clusterMenu = new JMenu(MENU_CLUSTERS);

        JMenu outlierMenu = createRemoveOutlierMenu(component, displayEngine);
        clusterMenu.add(outlierMenu);
        clusterMenu.add(exportMenu);
        clusterMenu.add(mergeMenu);

		clusterMenu.addMenuListener(new MenuListener() {
			@Override
			public void menuSelected( MenuEvent e ) {
				IClusterDataSet clusterDataSet = displayEngine.getClusterDataSet();
				// Merging needs at least two selected clusters: with one or none selected, Merge
				// Selected is disabled.
				boolean haveClusters = displayEngine.getSelectedIndices().length > 1; // merging a single cluster is superfluous
				boolean haveUnDo = clusterDataSet.getMergeEvents().size() > 0;
				// The whole Merge submenu is gated by canMerge, while its two items are gated by
				// selection and by the merge history.
				mergeMenu.setEnabled(clusterDataSet.canMerge());
				mergeSelected.setEnabled(haveClusters);
				undoMerge.setEnabled(haveUnDo);
				outlierMenu.setEnabled(clusterDataSet.canClean());
				exportAllItem.setEnabled(ExportClusters.getClusters(clusterDataSet, true).size() > 0);
				exportSelectedItem.setEnabled(ExportClusters.getClusters(clusterDataSet, false).size() > 0);
				// Export is enabled when either item is. For example, if ExportClusters returns 3
				// clusters for "all" and 0 for "selected", only New Cluster Set is active and the
				// menu stays enabled.
				exportMenu.setEnabled(exportAllItem.isEnabled() || exportSelectedItem.isEnabled());
			}

			@Override
			public void menuDeselected( MenuEvent e ) {
			}

			@Override
			public void menuCanceled( MenuEvent e ) {
			}
		});

		return clusterMenu;
	}

	/**
	 * Builds one radio item per outlier level in a single ButtonGroup, with the first item,
	 * "None", selected at first. Each item stores its level as a "level" client property so the
	 * open listener can find it.
	 */
	@SuppressWarnings("Convert2Lambda")
	static private JMenu createRemoveOutlierMenu(Component component, DisplayEngine displayEngine) {

		JMenu removeMenu = new JMenu(REMOVE_OUTLIERS);
		JMenuItem[] pLevel = new JRadioButtonMenuItem[itemList.size()];
		ButtonGroup outlierGroup =  new ButtonGroup();
		// The loop runs over outlierLevels, so itemList must have at least that many entries.
		for ( int i = 0; i < outlierLevels.length; i++ ) {
			double level = outlierLevels[i];
			JRadioButtonMenuItem item = new JRadioButtonMenuItem(itemList.get(i),i == 0);
			// The level is stored as a boxed Double and compared later with equals, so only an
			// exact match selects this item.
			item.putClientProperty("level", level);
			outlierGroup.add(item);
			removeMenu.add(item);
			// Each lambda captures its own level. The action command defaults to the item's label,
			// so CleanSelectedClusters receives both, e.g. "99 %ile" and 0.990. Choosing "None"
			// also runs it, with 0.0.
			item.addActionListener(e -> {
				Window w = WindowManager.getWindow(component);
				new CleanSelectedClusters(w, displayEngine, e.getActionCommand(), level);
			});
			pLevel[i] = item;
		}

		removeMenu.addMenuListener( new MenuListener() {
			@Override
			public void menuSelected( MenuEvent e ) {
				// show the level of the first selected cluster that was cleaned, otherwise "None"
				List<Cluster> selectedClusters = displayEngine.getSelectedClusters();
				for ( Cluster c : selectedClusters ) {
					if (c.getLastCleanInfo() != null) {
						double plevel = c.getLastCleanInfo().getPlevel();
						outlierGroup.getElements().asIterator().forEachRemaining( b -> {
							// If plevel matches none of the stored levels, no button is selected
							// here and the group keeps its previous selection.
							if (b.getClientProperty("level").equals(plevel))
								outlierGroup.setSelected(b.getModel(),true);
						} );
						// Returning here means only the first cleaned cluster decides the shown
						// level.
						return;
					}
				}
				// getElements returns buttons in the order they were added, so the first is the
				// "None" item.
				outlierGroup.setSelected(outlierGroup.getElements().nextElement().getModel(),true);
			}

			@Override
			public void menuDeselected( MenuEvent e ) {

			}

			@Override
			public void menuCanceled( MenuEvent e ) {

			}
		});


		removeMenu.setToolTipText("<html>Remove outliers from selected clusters > n<sup>th</sup> percentile</html>");
		return removeMenu;
	}




}
