/*
 * Builds the menu bar for a spectral graph window, with File, Options, Edit, Display and Help
 * menus. Every item forwards to the controller passed in, either directly or through its chart
 * model or spectral graph. The constructor fills the menu fields in initMenu and then adds them to
 * the bar in createMenu. Options and Edit re-read their state each time they open. Display items
 * take their state once, at construction.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph;

import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Normalization;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.PopulationNameDescriptor;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.SpectralChartModel;
import com.zaldaza.fensaza.application.spectralGraph.graph.density.ConfigureDialog;
import com.zaldaza.fensaza.application.workspace.WSUndoManager;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.menu.FJMenuBar;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

@SuppressWarnings("serial")
public class AbstractSpectralGraphMenuBar<VIEW extends AbstractSpectralGraphController, MODEL extends SpectralChartModel> extends FJMenuBar {
	public static final String COPY_IMAGE = "Copy Image";
	public static final String COPY_IMAGE_WITHOUT_LEGEND = "Copy Image Without Legend";
	public static final String COPY_DATA = "Copy Content";
	protected static final String DISPLAY = "Display";
	protected static final String OPTIONS = "Options";
	protected static final String EDIT = "Edit";
	protected static final String FILE = "File";
	protected static final String HELP = "Help";

	/**
	 * Controller that every menu action calls; it is set before initMenu runs, and initMenu reads
	 * it at once to choose initial selections.
	 */
	protected VIEW view;
	protected JMenu fileMenu, optionMenu, editMenu,
			displayMenu,
			helpMenu;
	protected JCheckBoxMenuItem showBands, showDensity, showViolin;
	protected JMenuItem configure, parameters;

	protected JMenu normalizedMenu, showMenu;

	protected JCheckBoxMenuItem showGrid;
	protected JCheckBoxMenuItem showZero;

	protected JMenuItem copyData;
	protected JMenuItem copyItemWL;
	protected JMenuItem copyItem;

	/**
	 * initMenu must run before createMenu, because createMenu adds the menu fields that initMenu
	 * creates; in the other order it would add nulls.
	 */
	public AbstractSpectralGraphMenuBar(VIEW view) {
		this.view = view;
		initMenu();
		createMenu();
	}

	public VIEW getView() {
		return view;
	}

	protected void initMenu() {
		fileMenu = new JMenu(FILE);
		fileMenu.add(new JMenuItem(new FJAction(GWCommand.SAVEAS, (ActionListener) e -> {
			view.saveAs(true);
		})));

		normalizedMenu = new JMenu("Normalized");
		// One radio item is made per Normalization value, and the group keeps exactly one
		// selected; the initial choice matches the controller's current normalization.
		var normalizationButtonGroup = new ButtonGroup();
		for (Normalization name : Normalization.values()) {
			JRadioButtonMenuItem normalization = new JRadioButtonMenuItem();
			normalization.setText(name.getPresentationString());
			normalization.setSelected(view.getNormalized() == name);
			normalization.addActionListener(e -> view.setNormalized(name));
			normalizationButtonGroup.add(normalization);
			normalizedMenu.add(normalization);
		}

		// These check boxes write straight to the chart model; the Options menu listener below
		// sets their checked state from the model on each opening.
		showBands = new JCheckBoxMenuItem("Show Bands");
		showBands.addActionListener(e -> view.getModel().setShowBands(showBands.isSelected()));
		showDensity = new JCheckBoxMenuItem("Show Density");
		showDensity.addActionListener(e -> view.getModel().setShowDensity(showDensity.isSelected()));
		showViolin = new JCheckBoxMenuItem("Show Violins");
		showViolin.addActionListener(e -> view.getModel().setShowViolin(showViolin.isSelected()));
		parameters = new JMenuItem("Detectors");
		parameters.addActionListener(e -> {
			view.configureParameters();
		});
		// If a Configure dialog is already showing, it is restored from minimized and raised
		// instead of being opened a second time; if none exists or it was hidden, a new one
		// replaces it.
		configure = new JMenuItem("Configure");
		configure.addActionListener(e -> {
			if (configureDialog != null && configureDialog.isVisible()) {
				configureDialog.setState(Frame.NORMAL);
				configureDialog.toFront();
			} else {
				configureDialog = new ConfigureDialog(AbstractSpectralGraphMenuBar.this, getView());
				configureDialog.setVisible(true);

				// Closing the graph's frame disposes the Configure dialog, so it does not stay
				// open without its graph. The listener reads the configureDialog field when the
				// event fires, so it disposes whichever dialog is current at that time.
				getView().getFrame().addWindowListener(new WindowAdapter() {
					@Override
					public void windowClosing(WindowEvent e) {
						configureDialog.dispose();
					}

					@Override
					public void windowClosed(WindowEvent e) {
						configureDialog.dispose();
					}
				});
			}
		});

		optionMenu = new JMenu(OPTIONS);
		optionMenu.add(normalizedMenu);
		optionMenu.add(new JSeparator());
		optionMenu.add(showBands);
		optionMenu.add(showViolin);
		optionMenu.add(showDensity);
		optionMenu.add(configure);
		optionMenu.add(new JSeparator());
		optionMenu.add(parameters);
		// Each time Options opens, its items are set from the model, so they match even after the
		// model changed outside this menu, for example through undo. Normalization items are
		// matched by comparing their text with the presentation string of the model's
		// normalization.
		optionMenu.addMenuListener(new MenuListener() {
			@Override
			public void menuSelected(MenuEvent e) {
				MODEL model = (MODEL) view.getModel();
				Enumeration<AbstractButton> elements = normalizationButtonGroup.getElements();
				while (elements.hasMoreElements()) {
					AbstractButton nextElement = elements.nextElement();
					nextElement.setSelected(nextElement.getText().equals(model.getNormalized().getPresentationString()));
				}
				showBands.setSelected(model.isShowBands());
				showDensity.setSelected(model.isShowDensity());
				showViolin.setSelected(model.isShowViolin());
				// Configure is enabled only when at least one of density, bands or violins is
				// shown; with all three off it is greyed out.
				configure.setEnabled(model.isShowDensity() || model.isShowBands() || model.isShowViolin());
			}

			@Override
			public void menuDeselected(MenuEvent e) {
			}

			@Override
			public void menuCanceled(MenuEvent e) {
			}
		});

		editMenu = new JMenu(EDIT);
		// Undo and redo first check canUndo or canRedo, so choosing them with an empty history
		// does nothing.
		editMenu.add(new JMenuItem(new FJAction(FJCommand.UNDO) {
			public void doAction(ActionEvent a) {
				WSUndoManager undoMgr = view.getModel().getWorkspace().getUndoMgr();
				if (undoMgr.canUndo())
					undoMgr.undo();
			}
		}));
		editMenu.add(new JMenuItem(new FJAction(FJCommand.REDO) {
			public void doAction(ActionEvent a) {
				WSUndoManager undoMgr = view.getModel().getWorkspace().getUndoMgr();
				if (undoMgr.canRedo())
					undoMgr.redo();
			}
		}));


		// Three copy items: the image with its legend, the image without its legend
		// (copyImageToClipboard(false)), and the chart data.
		copyItem = new JMenuItem();
		copyItem.setText(COPY_IMAGE);
		copyItem.addActionListener(e -> view.copyImageToClipboard());
		copyItemWL = new JMenuItem();
		copyItemWL.setText(COPY_IMAGE_WITHOUT_LEGEND);
		copyItemWL.addActionListener(e -> view.copyImageToClipboard(false));
		copyData = new JMenuItem();
		copyData.setText(COPY_DATA);
		copyData.addActionListener(e -> view.copyDataToClipboard());

		editMenu.add(new JSeparator());
		editMenu.add(copyItem);
		editMenu.add(copyItemWL);
		editMenu.add(copyData);

		editMenu.addMenuListener(new MenuListener() {
			public void menuSelected(MenuEvent e) {
				// Hide or make invisible if the element is not in the graph
				copyItem.setVisible(view.copyImageEnabled(true));
				copyItemWL.setVisible(view.copyImageEnabled(false));
				copyData.setVisible(view.copyDataEnabled());
			}

			@Override
			public void menuDeselected(MenuEvent e) {
			}

			@Override
			public void menuCanceled(MenuEvent e) {
			}
		});

		displayMenu = new JMenu(DISPLAY);
		// Grid and zero-line items exist only when the controller has a spectral graph; otherwise
		// showGrid and showZero stay null and Display holds only the Population Name submenu.
		if (view.getSpectralGraph() != null) {
			showGrid = new JCheckBoxMenuItem("Show Grid");
			showGrid.setSelected(view.getSpectralGraph().isShowGrid());
			showGrid.addActionListener(e -> view.getSpectralGraph().setShowGrid(showGrid.isSelected()));
			showZero = new JCheckBoxMenuItem("Show Zero Line");
			showZero.setSelected(view.getSpectralGraph().isShowZero());
			showZero.addActionListener(e -> view.getSpectralGraph().setShowZero(showZero.isSelected()));
			displayMenu.add(showGrid);
			displayMenu.add(showZero);
		}
		showMenu = new JMenu("Population Name");
		ButtonGroup buttonGroup = new ButtonGroup();

		// Population naming radio items work like the normalization group: one item per
		// descriptor, initially matching the controller, and each choice is sent back to the
		// controller.
		for (PopulationNameDescriptor name : PopulationNameDescriptor.values()) {
			JRadioButtonMenuItem showPathNameItem = new JRadioButtonMenuItem();
			showPathNameItem.setText(name.getPresentationString());
			showPathNameItem.setSelected(view.getPopulationNameDescriptor() == name);
			showPathNameItem.addActionListener(e -> view.setPopulationNameDescriptor(name));
			buttonGroup.add(showPathNameItem);

			showMenu.add(showPathNameItem);
		}

		displayMenu.add(showMenu);

		// Help is added to the bar with no items here.
		helpMenu = new JMenu(HELP);
	}
	/**
	 * The Configure dialog opened last, or null before the first opening; the configure action
	 * replaces it and the frame listener disposes it.
	 */
	private ConfigureDialog configureDialog;

	/**
	 * Adds the menus left to right in this order, then horizontal glue that fills the spare width
	 * at the end of the bar.
	 */
	protected void createMenu() {
		add(fileMenu);
		add(optionMenu);
		add(editMenu);
		add(displayMenu);
		add(helpMenu);
		add(Box.createHorizontalGlue());
	}

}
