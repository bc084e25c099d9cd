/*
 * Builds a modal dialog for picking from one merged list of gene, analytic and synthetic parameter
 * names, with parameter sets and set collections available as shortcuts. The constructor copies
 * and sorts the names, builds the dialog from them, attaches the listeners and packs, in that
 * order. Sets come from the selector model when it supplies any, and otherwise from the
 * workspace's parameter set manager. Select writes the panel's selection to the model and disposes
 * the dialog; Cancel only disposes it. With a null model the constructor stops early and
 * setVisible does nothing.
 */
package com.fensaza.normalization;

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

import javax.swing.Box;
import javax.swing.JFrame;

/**
 * given a ParameterSelectorModelInterface, provides a dialog with which user
 * selects from a list of genes, analytical and synthetic parameters
 */
public class NormalizationSingleParameterChooserDialog {

	protected ParameterSelectorModelInterface parameterSelectorModel;

	protected FJButton dialogCancelBtn = new FJButton("Cancel");
	protected FJButton dialogOkBtn = new FJButton("Select");
	protected FJButton dialogHelpBtn = new FJButton("?");

	protected FJDialog paramSelectorDialog;
	/**
	 * Created in buildParametersDialog, and read by the Select handler, which is attached only
	 * after the build.
	 */
	protected ParameterSelectionPanel fGenePanel;

	/**
	 * Genes, analytic and synthetic names in one list, sorted together.
	 */
	protected List<String> parameters = new ArrayList<String>();

	protected String selectedParameter;


	public NormalizationSingleParameterChooserDialog(ParameterSelectorModelInterface selectorModel) {
		super();

		if (selectorModel == null)
			return;

		parameterSelectorModel = selectorModel;

		// Must run before the build, which puts this list into the "All" set and the panel.
		initializeControls(parameterSelectorModel);

		buildParametersDialog(new DictKey("export.customparameters.title"), true);
		addDialogCancelButtonActionListener();
		addDialogSelectButtonActionListener();
		addDialogHelpButtonActionListener();

		// Sized after the content is set; the dialog is shown only by setVisible(true).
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

		parameters.clear();
		parameters.addAll(parameterSelectorModel.getAllGenesParameterList());
		parameters.addAll(parameterSelectorModel.getAnalyticParameterList());
		parameters.addAll(parameterSelectorModel.getSyntheticParameterList());

		// Sorted as one list. A name present in two source lists stays twice, because it is an
		// ArrayList and not a set.
		Collections.sort(parameters);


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

				// The panel's selection is passed on unchanged; unlike the gene chooser, it is not
				// turned into a sorted set.
				parameterSelectorModel.setParameterNames(fGenePanel.getParameterSelection());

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

		// The model's collections and sets are used only when non-null and non-empty. For example,
		// if the model returns an empty set list, all workspace parameter sets are offered
		// instead.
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

		// A fresh manager, so the "All" set added below stays local to this dialog and does not go
		// into the workspace manager.
		ParameterSetMgrInterface parameterSetMgr = new ParameterSetMgr();
		for (ParameterSetCollection c : collections) {
			parameterSetMgr.addParameterSetCollection(c);
		}
		for (ParameterSetInterface s : sets)
			parameterSetMgr.addParameterSet(s);
		// "All" holds the full merged list, so every name can be picked even when no named set
		// contains it.
		ParameterSet allSet = new ParameterSet("All", new ArrayList<String>());
		allSet.setParameterNames(parameters);
		parameterSetMgr.addParameterSet(allSet);

		// Same set-and-parameter mode as the gene chooser, but with the first three flags false.
		fGenePanel = new ParameterSelectionPanel(
							parameterSetMgr,
							ParameterSelectionPanel.eParameterSelectionMode.WithSetsAndParameters,
								false,
								false,
							false, true);

		fGenePanel.setParameterList(parameters);

		// The glue before and after the help button pushes Cancel and Select to the right-hand
		// side.
		HBox horizBox = new HBox(Box.createHorizontalGlue(), dialogHelpBtn, Box.createHorizontalGlue(),
				Box.createHorizontalGlue(), Box.createHorizontalGlue(), Box.createHorizontalGlue(), dialogCancelBtn,
				dialogOkBtn, Box.createHorizontalGlue());

		// The panel sits 10 pixels in from the left, with 10-pixel gaps above and below the button
		// row.
		VBox vertBox = new VBox(new HBox(Box.createRigidArea(new Dimension(10, 1)), fGenePanel),
				Box.createRigidArea(new Dimension(1, 10)), horizBox, Box.createRigidArea(new Dimension(1, 10)));

		paramSelectorDialog.setContentPane(vertBox);
		paramSelectorDialog.setResizable(true);


	}

}
