/*
 * Builds a modal dialog in which the user picks genes from a list, with parameter sets and set
 * collections as shortcuts, and writes the choice back to the selector model. The constructor
 * first copies the gene names and the current selection out of the model, then builds the dialog
 * from those copies, then attaches the button listeners and packs. Select turns the included genes
 * into a sorted, duplicate-free set and hands it to setParameterNames before disposing. Cancel
 * disposes without writing anything back. If the model is null, nothing is built and setVisible
 * does nothing.
 */
package com.fensaza.normalization;

import com.fensaza.genesets.view.GeneListConstructor;
import com.fensaza.lib.parameters.ParameterSelectionPanel;
import com.fensaza.lib.parameters.ParameterSet;
import com.fensaza.lib.parameters.ParameterSetCollection;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.ParameterSetMgr;
import com.fensaza.lib.parameters.ParameterSetMgrInterface;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import javax.swing.Box;
import javax.swing.JFrame;

/**
 * given a ParameterSelectorModelInterface, provides a dialog with which user
 * selects from a list of genes and/or analytical parameters
 */
public class NormalizationParameterSetChooserDialog {

	/**
	 * Stays null when the constructor is given a null model, which is what makes setVisible a
	 * no-op.
	 */
	protected ParameterSelectorModelInterface parameterSelectorModel;

	protected FJButton dialogCancelBtn = new FJButton("Cancel");
	protected FJButton dialogOkBtn = new FJButton("Select");
	protected FJButton dialogHelpBtn = new FJButton("?");

	protected FJDialog paramSelectorDialog;
	/**
	 * Created in buildParametersDialog. The Select handler checks it for null because it does not
	 * exist when that method returned early.
	 */
	protected GeneListConstructor geneListConstructor;

	/**
	 * Filled by initializeControls. The gene list is sorted; the analytic list keeps the model's
	 * order.
	 */
	protected List<String> intersectionGenes = new ArrayList<String>();
	protected List<String> intersectionAnalyticalParams = new ArrayList<String>();

	/**
	 * Starting selection copied from the model; selectedGenes preselects genes in the list
	 * constructor.
	 */
	protected List<String> selectedGenes = new ArrayList<String>();
	protected List<String> selectedAnalyticalParameters = new ArrayList<String>();


	public NormalizationParameterSetChooserDialog(ParameterSelectorModelInterface selectorModel) {
		super();

		if (selectorModel == null)
			return;

		parameterSelectorModel = selectorModel;

		// Must come before building the dialog, because the build reads intersectionGenes and
		// selectedGenes.
		initializeControls(parameterSelectorModel);

		buildParametersDialog(new DictKey("export.customparameters.title"), true);
		addDialogCancelButtonActionListener();
		addDialogSelectButtonActionListener();
		addDialogHelpButtonActionListener();

		// Packed only after the content pane is set, so the size fits the panels. The dialog stays
		// hidden until setVisible(true).
		paramSelectorDialog.pack();
	}



	/**
	 * Set up all the controls
	 * 
	 * @param parameterSelectorModel
	 */
	protected void initializeControls(ParameterSelectorModelInterface parameterSelectorModel) {
		if (parameterSelectorModel == null)
			return;

		intersectionGenes.clear();
		intersectionGenes.addAll(parameterSelectorModel.getAllGenesParameterList());
		Collections.sort(intersectionGenes);

		intersectionAnalyticalParams.clear();
		Collection<String> synthetics = parameterSelectorModel.getAnalyticParameterList();
		// Synthetic names are appended to the collection returned for analytic names, and that
		// combined collection is then copied into the analytic list.
		synthetics.addAll(parameterSelectorModel.getSyntheticParameterList());
		intersectionAnalyticalParams.addAll(synthetics);

		selectedGenes.clear();
		selectedGenes.addAll(parameterSelectorModel.getSelectedGenes());

		selectedAnalyticalParameters.clear();
		selectedAnalyticalParameters.addAll(parameterSelectorModel.getSelectedAnalyticalParams());

	}

	public void setVisible(boolean valueB) {
		if (paramSelectorDialog != null)
			paramSelectorDialog.setVisible(valueB);

	}


	// Button Dialog Action events
	protected void addDialogHelpButtonActionListener() {
		dialogHelpBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// TODO call up help dialog / page
			}
		});
	};

	protected void addDialogCancelButtonActionListener() {
		dialogCancelBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (paramSelectorDialog != null)
					paramSelectorDialog.dispose();
			}
		});
	}

	private void addDialogSelectButtonActionListener() {

		dialogOkBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (geneListConstructor == null)
					return;
				boolean geneMode = parameterSelectorModel.isGeneMode();
				Collection<String> selectedParams;

				selectedParams = geneMode ? geneListConstructor.getIncludedGenes()
						: geneListConstructor.getIncludedGenes();

				// A TreeSet sorts and removes duplicates; for example, included genes [B, A, B]
				// are passed on as [A, B].
				selectedParams = new TreeSet<String>(selectedParams);
				parameterSelectorModel.setParameterNames(selectedParams);

				// Closes the dialog only after the model has received the selection.
				paramSelectorDialog.dispose();
			}
		});
	}





	/**
	 * Build the dialog window for showing the possible parameter selections
	 * 
	 * @param title
	 * @param modal
	 */
	public void buildParametersDialog(DictKey title, boolean modal) {

		if (parameterSelectorModel == null)
			return;

		// A new hidden frame serves as owner each time the dialog is built.
		JFrame frame = new JFrame();
		// assign event chain
		paramSelectorDialog = new FJDialog(frame, title, modal); // true =
																	// modal

		paramSelectorDialog.setLocation(parameterSelectorModel.getOffset());
		// The model's own collections and sets are used only when they are non-null and non-empty;
		// otherwise everything comes from the workspace's parameter set manager.
		boolean useGeneSetCollection = !(parameterSelectorModel.getGeneSetCollections() == null
				|| parameterSelectorModel.getGeneSetCollections().isEmpty());
		boolean useGeneSet = !(parameterSelectorModel.getGeneSets() == null
				|| parameterSelectorModel.getGeneSets().isEmpty());
		Collection<ParameterSetCollection> collections;
		Collection<ParameterSetInterface> sets;
		collections = useGeneSetCollection ? parameterSelectorModel.getGeneSetCollections()
				: parameterSelectorModel.getWorkspace().getParameterSetMgr().getParameterSetCollections();
		sets = useGeneSet ? parameterSelectorModel.getGeneSets()
				: parameterSelectorModel.getWorkspace().getParameterSetMgr().getAllParameterSets();

		// A fresh manager, so the extra "All" set added below goes only into this dialog and not
		// into the workspace manager.
		ParameterSetMgrInterface parameterSetMgr = new ParameterSetMgr();
		for (ParameterSetCollection c : collections) {
			parameterSetMgr.addParameterSetCollection(c);
		}
		for (ParameterSetInterface s : sets)
			parameterSetMgr.addParameterSet(s);
		// "All" offers every gene name, already sorted by initializeControls.
		ParameterSet allSet = new ParameterSet("All", new ArrayList<String>());
		allSet.setParameterNames(intersectionGenes);
		parameterSetMgr.addParameterSet(allSet);

		ParameterSelectionPanel parameterSelectionPanel = new ParameterSelectionPanel(parameterSetMgr,
				ParameterSelectionPanel.eParameterSelectionMode.WithSetsAndParameters, true, true, false, true);

		parameterSelectionPanel.setParameterList(intersectionGenes);

		ParameterSelectionPanel analyticalParameterPanel = new ParameterSelectionPanel(
				ParameterSelectionPanel.eParameterSelectionMode.JustParameters);

		analyticalParameterPanel.setParameterList(intersectionAnalyticalParams);

		geneListConstructor = new GeneListConstructor(parameterSelectionPanel);
		// Preselects the genes the model had selected when the dialog was created.
		geneListConstructor.setIncludedGenes(selectedGenes);

		// The glue before and after the help button pushes Cancel and Select to the right-hand
		// side.
		HBox horizBox = new HBox(Box.createHorizontalGlue(), dialogHelpBtn, Box.createHorizontalGlue(),
				Box.createHorizontalGlue(), Box.createHorizontalGlue(), Box.createHorizontalGlue(), dialogCancelBtn,
				dialogOkBtn, Box.createHorizontalGlue());

		// The list sits 10 pixels in from the left, with 10-pixel gaps above and below the button
		// row.
		VBox vertBox = new VBox(new HBox(Box.createRigidArea(new Dimension(10, 1)), geneListConstructor),
				Box.createRigidArea(new Dimension(1, 10)), horizBox, Box.createRigidArea(new Dimension(1, 10)));

		paramSelectorDialog.setContentPane(vertBox);
		paramSelectorDialog.setResizable(true);


	}

}
