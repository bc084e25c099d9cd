/*
 * Builds a Swing dialog for picking gene parameters and analytic parameters, backed by a
 * ParameterSelectorModelInterface. The constructor fixes the order: initializeControls fills the
 * candidate lists, buildParametersDialog uses them to create two ParameterSelectionPanels joined
 * in a DualGeneListConstructor, then the button listeners are attached and the dialog is packed.
 * On Select, the included genes or the included analytic parameters (chosen by the model's gene
 * mode) are sorted into a TreeSet and handed to setParameterNames. Cancel only disposes the
 * dialog, so the model is not told anything. With a null model nothing is built, and setVisible
 * does nothing.
 */
package com.fensaza.classification;

import com.fensaza.genesets.view.DualGeneListConstructor;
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

import java.awt.Component;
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

public class ClassificationParameterChooserDialog {
	protected ParameterSelectorModelInterface parameterSelectorModel;
	protected FJButton dialogCancelBtn = new FJButton("Cancel");
	protected FJButton dialogOkBtn = new FJButton("Select");
	protected FJButton dialogHelpBtn = new FJButton("?");
	protected FJDialog paramSelectorDialog;

	protected DualGeneListConstructor dualGeneListConstructor;
	/**
	 * Gene candidates are kept sorted alphabetically; analytic candidates keep the order the model
	 * returns.
	 */
	protected List<String> intersectionGenes = new ArrayList<String>();
	protected List<String> intersectionAnalyticalParams = new ArrayList<String>();
	/**
	 * These seed the included lists when the dialog is built; they start empty, so the dialog
	 * opens with nothing included unless they are filled before buildParametersDialog runs.
	 */
	protected List<String> selectedGenes = new ArrayList<String>();
	protected List<String> selectedAnalyticalParameters = new ArrayList<String>();

	public ClassificationParameterChooserDialog(ParameterSelectorModelInterface psMod) {
		// Returning early leaves paramSelectorDialog null, which setVisible and the cancel
		// listener guard against.
		if (psMod == null)
			return;
		parameterSelectorModel = psMod;
		initializeControls(psMod);
		buildParametersDialog(new DictKey("export.customparameters.title"), true);
		addDialogCancelButtonActionListener();
		addDialogSelectButtonActionListener();
		addDialogHelpButtonActionListener();
		paramSelectorDialog.pack();
	}

	protected void initializeControls(ParameterSelectorModelInterface psmi) {
		if (psmi == null)
			return;
		intersectionGenes.clear();
		intersectionGenes.addAll(psmi.getAllGenesParameterList());
		Collections.sort(intersectionGenes);
		intersectionAnalyticalParams.clear();
		// addAll writes the synthetic names into the collection returned by
		// getAnalyticParameterList. That collection must therefore be modifiable, and anyone else
		// holding it will see the synthetic names added.
		Collection<String> cliNotPosParams = psmi.getAnalyticParameterList();
		cliNotPosParams.addAll(psmi.getSyntheticParameterList());
		intersectionAnalyticalParams.addAll(cliNotPosParams);
	}

	public void setVisible(boolean b) {
		if (paramSelectorDialog != null)
			paramSelectorDialog.setVisible(b);
	}

	protected void addDialogHelpButtonActionListener() {
		dialogHelpBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
			}
		});
	}

	protected void addDialogCancelButtonActionListener() {
		dialogCancelBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				if (paramSelectorDialog != null) {
					paramSelectorDialog.dispose();
				}
			}
		});
	}

	private void addDialogSelectButtonActionListener() {
		dialogOkBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Null only if buildParametersDialog never ran, in which case the click does
				// nothing.
				if (dualGeneListConstructor == null)
					return;
				// Only one side is reported: in gene mode the analytic selection is dropped,
				// otherwise the gene selection is.
				boolean areTheyGenes = parameterSelectorModel.isGeneMode();
				// A TreeSet sorts the names and removes any duplicates before they reach the
				// model.
				TreeSet<String> treeSetOfResults = (areTheyGenes) ?
								new TreeSet<String>(dualGeneListConstructor.getIncludedGenes())
								: new TreeSet<String>(dualGeneListConstructor.getIncludedAnalyticalParams());
				parameterSelectorModel.setParameterNames(treeSetOfResults);
				paramSelectorDialog.dispose();
			}
		});
	}

	public void buildParametersDialog(DictKey title, boolean modal) {
		if (parameterSelectorModel == null)
			return;
		// A new, never-shown frame is used as owner, so the dialog is not tied to any workspace
		// window.
		JFrame ownerFrame = new JFrame();
		paramSelectorDialog = new FJDialog(ownerFrame, title, modal);
		paramSelectorDialog.setLocation(parameterSelectorModel.getOffset());

		// Gene set collections and gene sets given by the model are used only when non-empty;
		// otherwise the workspace's own parameter-set manager supplies them.
		boolean useGeneSetCollections = parameterSelectorModel.getGeneSetCollections() != null
						&& !parameterSelectorModel.getGeneSetCollections().isEmpty();
		boolean useGeneSets = parameterSelectorModel.getGeneSets() != null && !parameterSelectorModel.getGeneSets().isEmpty();

		Collection<ParameterSetCollection> GSCs = (useGeneSetCollections) ? parameterSelectorModel.getGeneSetCollections()
						: parameterSelectorModel.getWorkspace().getParameterSetMgr().getParameterSetCollections();

		Collection<ParameterSetInterface> gSets = (useGeneSets) ? parameterSelectorModel.getGeneSets() : parameterSelectorModel
						.getWorkspace().getParameterSetMgr().getAllParameterSets();

		// A fresh manager is filled so that adding the "All" set below does not change the
		// workspace's manager.
		ParameterSetMgrInterface parameterSetMgr = new ParameterSetMgr();
		for (ParameterSetCollection parameterSetCollection : GSCs)
			parameterSetMgr.addParameterSetCollection(parameterSetCollection);
		for (ParameterSetInterface geneSet : gSets)
			parameterSetMgr.addParameterSet(geneSet);
		// add the All selector
		List<String> parmeters = new ArrayList<String>();
		// The "All" set is created with an empty list and then given every candidate gene, so
		// choosing it selects the whole sorted gene list.
		ParameterSet polymorphicSet = new ParameterSet("All", parmeters); //$NON-NLS-1$
		polymorphicSet.setParameterNames(intersectionGenes);
		parameterSetMgr.addParameterSet(polymorphicSet);
		final ParameterSelectionPanel genePanel = new ParameterSelectionPanel(parameterSetMgr,
						ParameterSelectionPanel.eParameterSelectionMode.WithSetsAndParameters, true,
						true,
						false,
						true);
		// The gene panel offers sets and individual genes, while the analytic panel offers only
		// individual parameters.
		genePanel.setParameterList(intersectionGenes);

		final ParameterSelectionPanel analyticPanel = new ParameterSelectionPanel(
						ParameterSelectionPanel.eParameterSelectionMode.JustParameters);
		analyticPanel.setParameterList(intersectionAnalyticalParams);
		dualGeneListConstructor = new DualGeneListConstructor(genePanel, analyticPanel);

		// The included lists are applied after both panels exist, because the
		// DualGeneListConstructor needs both panels before it can take them.
		dualGeneListConstructor.setIncludedGenes(selectedGenes);
		dualGeneListConstructor.setIncludedAnalyticalParams(selectedAnalyticalParameters);

		// The glue components push Help toward the left and Cancel and Select toward the right.
		HBox dialogFuncPanel = new HBox(new Component[] { Box.createHorizontalGlue(), dialogHelpBtn, Box.createHorizontalGlue(),
						Box.createHorizontalGlue(), Box.createHorizontalGlue(), Box.createHorizontalGlue(), dialogCancelBtn,
						dialogOkBtn, Box.createHorizontalGlue(), });

		HBox paramsSelectorPanel = new HBox(new Component[] { Box.createRigidArea(new Dimension(10, 1)), dualGeneListConstructor, });

		VBox combinedPanel = new VBox(new Component[] { paramsSelectorPanel, Box.createRigidArea(new Dimension(1, 10)),
						dialogFuncPanel, Box.createRigidArea(new Dimension(1, 10)) });

		paramSelectorDialog.setContentPane(combinedPanel);

		paramSelectorDialog.setResizable(true);
	}
	
	

}
