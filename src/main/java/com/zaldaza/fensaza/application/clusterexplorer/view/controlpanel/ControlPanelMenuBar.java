/*
 * Builds the Options menu for a ControlPanel, with check items for robust Mahalanobis, the fast
 * covariance method, map parameters and map resolution, each written through the panel to its
 * DisplayEngine. Each time the menu opens, a MenuListener re-reads the robust, fast and map flags
 * from the panel, so their check marks match the engine's current state. The resolution item is
 * read only once, at construction.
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

	private ControlPanel controlPane;

	/**
	 * These three are kept as fields so the menu listener can reset their check marks.
	 */
	private JCheckBoxMenuItem robustMD, includeMap, fastRobustMCD;

	public ControlPanelMenuBar(ControlPanel controlPane) {
		this.controlPane = controlPane;
		initMenu();
	}

	private void initMenu() {
		robustMD = new JCheckBoxMenuItem(USE_ROBUST_MAHALANOBIS, controlPane.isUseFast());
		// Goes through ControlPanel.setUseRobust, which also moves the means and medians radio
		// buttons to match.
		robustMD.addActionListener(e -> controlPane.setUseRobust(robustMD.isSelected()));

		fastRobustMCD = new JCheckBoxMenuItem(USE_FAST_COV_METHOD, controlPane.isUseFast());
		fastRobustMCD.addActionListener(e -> controlPane.setUseFast(fastRobustMCD.isSelected()));

		includeMap = new JCheckBoxMenuItem(USE_MAP_PARAMETERS, controlPane.isIncludeMap());
		includeMap.addActionListener(e -> controlPane.setIncludeMap(includeMap.isSelected()));

		robustMD.setToolTipText(ROBUST_MAHALANOBIS_DISTANCE_COVMCD);
		includeMap.setToolTipText(INCLUDE_MAP_PARAMETERS_IN_MAHALANOBIS_CO_V_MATRIX);

		JMenu optionMenu = new JMenu(OPTIONS);

		JCheckBoxMenuItem enableResolutionSlider = new JCheckBoxMenuItem(ADJUST_MAP_RESOLUTION);
		enableResolutionSlider.setSelected(controlPane.isEnableResolution());
		enableResolutionSlider.addActionListener(e -> {
			// The change is queued with invokeLater and therefore runs after the current menu
			// event has finished.
			SwingUtilities.invokeLater(() -> controlPane.setEnableResolution(enableResolutionSlider.isSelected()));
		});
		
		optionMenu.add(robustMD);
		optionMenu.add(fastRobustMCD);
		optionMenu.add(includeMap);
		optionMenu.add(new JSeparator());
		optionMenu.add(enableResolutionSlider);
		optionMenu.addMenuListener(new MenuListener() {

			@Override
			public void menuSelected(MenuEvent e) {
				// The check marks are refreshed as the menu opens; the resolution item is not
				// re-read here.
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
		add(optionMenu);
		add(Box.createHorizontalGlue());
	}
}
