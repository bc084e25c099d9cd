package com.zaldaza.fensaza.application.spectralGraph.graph.matrix;

import com.zaldaza.fensaza.application.spectralGraph.graph.AbstractSpectralGraphMenuBar;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Normalization;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Similarity;
import com.zaldaza.fensaza.application.spectralGraph.graph.populations.model.SpectralPopulationsModel;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.gui.swing.FJMenuItem;

import java.util.Arrays;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

public class SimilarityMatrixMenuBar extends AbstractSpectralGraphMenuBar<SimilarityMatrixController, SpectralPopulationsModel> {

	/**
	 * Construct a Menu Bar for the given similarity matrix view.
	 * 
	 * @param view
	 *            the View to which this MenuBar will belong.
	 */
	public SimilarityMatrixMenuBar(SimilarityMatrixController view) {
		super(view);
	}

	protected void initMenu() {
		// call the init menu method from the super class
		super.initMenu();

		// rebuild the edit menu with the copy items only
		editMenu.removeAll();
		editMenu.add(copyItem);
		editMenu.add(copyItemWL);
		editMenu.add(copyData);

		// menu to choose the normalization and similarity used in the calculation
		normalizedMenu = new JMenu("Use to calculate");

		ButtonGroup normalizationButtonGroup = new ButtonGroup();
		// Only these two normalization modes are offered; if the view's current mode is neither,
		// no item starts selected.
		for (Normalization value : Arrays.asList(Normalization.ONLY_POSITIVE, Normalization.POSITIVE_AND_NEGATIVE_VALUES)) {
			JRadioButtonMenuItem normalization = new JRadioButtonMenuItem();
			normalization.setText(value.getPresentationString());
			// set the selected (bold) button
			normalization.setSelected(view.getNormalized() == value);
			// add action listener method to button and menu item
			normalization.addActionListener(e -> view.setNormalized(value));

			// add button to ButtonGroup an to menu
			normalizationButtonGroup.add(normalization);
			normalizedMenu.add(normalization);
		}

		normalizedMenu.addSeparator();

		// A separate group keeps the similarity choice independent of the normalization choice,
		// though both sit in one menu.
		ButtonGroup similarityButtonGroup = new ButtonGroup();
		for (Similarity value : Similarity.values()) {
			JRadioButtonMenuItem similarity = new JRadioButtonMenuItem();
			similarity.setText(value.getPresentationString());
			// set the selected (bold) button
			similarity.setSelected(view.getSimilarity() == value);
			// add action listener method to button and menu item
			similarity.addActionListener(e -> view.setSimilarity(value));

			// add button to ButtonGroup and to menu
			similarityButtonGroup.add(similarity);
			normalizedMenu.add(similarity);
		}

		// Add Option Menu
		optionMenu.removeAll();
		optionMenu.add(normalizedMenu);

		helpMenu.add(new FJMenuItem(new FJHelpAction(new HelpKey("similarityMatrix.help.about"), view.getActionManager())));
	}

	/**
	 * The add order sets the left-to-right order, so Options sits before Edit.
	 */
	protected void createMenu() {
		add(fileMenu);
		add(optionMenu);
		add(editMenu);
		add(displayMenu);
		add(helpMenu);

		// Trailing glue takes the spare width, keeping the menus packed at the left.
		add(Box.createHorizontalGlue());
	}
}
