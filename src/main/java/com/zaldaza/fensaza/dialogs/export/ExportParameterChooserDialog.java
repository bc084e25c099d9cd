package com.zaldaza.fensaza.dialogs.export;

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
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.Box;
import javax.swing.JFrame;

public class ExportParameterChooserDialog
{
	/**
	 * In charge of many of the data operations for this dialog. New export requires another implementation of this
	 * model.
	 */
	protected ParameterSelectorModelInterface parameterSelectorModel;

	/**
	 * Cancel button on dialog.
	 */
	protected FJButton dialogCancelBtn = new FJButton("Cancel");

	/**
	 * Process the results and close the dialog - button.
	 */
	protected FJButton dialogOkBtn = new FJButton("Select");

	/**
	 * Launches the context sensitive help - button.
	 */
	protected FJButton dialogHelpBtn = new FJButton("?");

	/**
	 * Model reliant dialog.
	 */
	protected FJDialog paramSelectorDialog;

	/**
	 * UI for genes.
	 */
	protected DualGeneListConstructor dualGeneListConstructor;

	/**
	 * List of all gene parameters unique and shared across all samples.
	 */
	protected List<String> intersectionGenes = new ArrayList<String>();

	/**
	 * List of all analytic parameters unique and shared across all samples.
	 */
	protected List<String> intersectionAnalyticalParams = new ArrayList<String>();

	/**
	 * List of user selected genes.
	 */
	protected List<String> selectedGenes = new ArrayList<String>();

	/**
	 * List of user selected analytical parameters.
	 */
	protected List<String> selectedAnalyticalParameters = new ArrayList<String>();

	private ExportDialog2 parent;

	/**
	 * With a null model nothing is built and paramSelectorDialog stays null, so setVisible does
	 * nothing.
	 */
	public ExportParameterChooserDialog(ParameterSelectorModelInterface psmi, ExportDialog2 p)
	{
		if (psmi == null)
			return;
		this.parent = p;
		this.parameterSelectorModel = psmi;
		initializeControls(psmi);
		buildParametersDialog(new DictKey("export.customparameters.title"), true);
		addDialogCancelButtonActionListener();
		addDialogSelectButtonActionListener();
		addDialogHelpButtonActionListener();
		// Packed only after the content is built, so it uses the preferred size set in
		// buildParametersDialog.
		paramSelectorDialog.pack();
	}

	protected void initializeControls(ParameterSelectorModelInterface psmi)
	{
		if (psmi == null)
			return;
		intersectionGenes.clear();
		// The model must also be an ExportModel, or these casts throw ClassCastException.
		intersectionGenes.addAll(((ExportModel) psmi).getAllGenesParameterList());
		// Genes are shown sorted. Analytical parameters keep the order of the set they come from.
		Collections.sort(intersectionGenes);

		intersectionAnalyticalParams.clear();
		Set<String> analyticalParams = ((ExportModel) psmi).getAnalyticParameterList();
		// Synthetic parameters are merged into the analytical set, so a name present in both lists
		// appears once.
		analyticalParams.addAll(((ExportModel) psmi).getSyntheticParameterList());
		intersectionAnalyticalParams.addAll(analyticalParams);
	}

	/**
	 * Opens the chooser for the export dialog's model; Select writes the chosen names back to it.
	 */
	public static void showParameterChooserDialog(ExportModel model, ExportDialog2 owner)
	{
		new ExportParameterChooserDialog(model, owner).setVisible(true);
	}

	public void setVisible(boolean isVisible)
	{
		if (paramSelectorDialog != null)
			paramSelectorDialog.setVisible(isVisible);
	}

	/**
	 * Defines the action listener for the help button.
	 */
	protected void addDialogHelpButtonActionListener()
	{
		dialogHelpBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
			}
		});
	}

	/**
	 * Defines the action listener for the cancel button.
	 */
	protected void addDialogCancelButtonActionListener()
	{
		dialogCancelBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (paramSelectorDialog != null)
				{
					paramSelectorDialog.dispose();
				}
			}
		});
	}

	/**
	 * Defines how the results of this dialog should be processed.
	 */
	private void addDialogSelectButtonActionListener()
	{
		dialogOkBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// If the dialog was never built, Select does nothing and the dialog stays open.
				if (dualGeneListConstructor == null)
					return;
				boolean isGeneMode = parameterSelectorModel.isGeneMode();
				// The TreeSet sorts the chosen names and drops duplicates before they are stored
				// on the model.
				Set<String> tmpSelectedGenes = new TreeSet<String>(isGeneMode ? dualGeneListConstructor.getIncludedGenes() : dualGeneListConstructor.getIncludedGenes());
				// Process included parameters here and add to model
				((ExportModel) parameterSelectorModel).setParameterNames(tmpSelectedGenes);

				paramSelectorDialog.dispose();
			}
		});// END ACTION LISTENER //
	}

	/**
	 * Defines the DualParamSelector for feeding customized lists. We create a new custom set and point the selector
	 * there for consistency.
	 * 
	 * @param dictKey
	 * @param isModal
	 */
	public void buildParametersDialog(DictKey dictKey, boolean isModal)
	{
		if (parameterSelectorModel == null)
			return;
		FJDialog dialog;
		Dimension dlgDim = initializeDialogDimesions();
		JFrame frame = new JFrame();
		// A new JFrame owns the dialog when there is no parent export dialog.
		dialog = (parent == null) ? new FJDialog(frame, dictKey, isModal) : new FJDialog(parent, dictKey, isModal);
		dialog.setLocation(parameterSelectorModel.getOffset());

		// Non-empty saved collections and sets on the model take precedence. When they are null or
		// empty, the workspace manager's lists are used and stored on the model, so later builds
		// reuse them.
		boolean isSavedCollectionsPresent = parameterSelectorModel.getGeneSetCollections() != null && !parameterSelectorModel.getGeneSetCollections().isEmpty();
		boolean isSavedSetsPresent = parameterSelectorModel.getGeneSets() != null && !parameterSelectorModel.getGeneSets().isEmpty();

		Collection<ParameterSetCollection> setCollections = isSavedCollectionsPresent ? parameterSelectorModel.getGeneSetCollections() : parameterSelectorModel.getWorkspace().getParameterSetMgr().getParameterSetCollections();
		Collection<ParameterSetInterface> sets = isSavedSetsPresent ? parameterSelectorModel.getGeneSets() : parameterSelectorModel.getWorkspace().getParameterSetMgr().getAllParameterSets();

		// Store these lists for later use
		if (!isSavedCollectionsPresent)
		{
			parameterSelectorModel.setGeneSetCollections(setCollections);
		}
		if (!isSavedSetsPresent)
		{
			parameterSelectorModel.setGeneSets(sets);
		}
		// Copy the items to pass to the param set mgr
		ParameterSetMgrInterface dummySetCollMgr = new ParameterSetMgr();
		for (Iterator<ParameterSetCollection> iterator = setCollections.iterator(); iterator.hasNext();)
		{
			ParameterSetCollection psc = iterator.next();
			dummySetCollMgr.addParameterSetCollection(psc);
		}
		for (Iterator<ParameterSetInterface> iterator2 = sets.iterator(); iterator2.hasNext();)
		{
			ParameterSetInterface ps = iterator2.next();
			dummySetCollMgr.addParameterSet(ps);
		}
		// An extra set named "All" holding every intersection gene is offered after the saved
		// sets.
		ParameterSet intersectionSet = new ParameterSet("All", new ArrayList<>());
		intersectionSet.setParameterNames(intersectionGenes);
		dummySetCollMgr.addParameterSet(intersectionSet);

		// this panel creates the sets
		ParameterSelectionPanel editSetsGenesPanel = new ParameterSelectionPanel(dummySetCollMgr, ParameterSelectionPanel.eParameterSelectionMode.WithSetsAndParameters, true, true, false, true);
		editSetsGenesPanel.setParameterList(intersectionGenes);

		// Same as above, but no editable set sets.
		ParameterSelectionPanel editAnalyticalSetPanel = new ParameterSelectionPanel(ParameterSelectionPanel.eParameterSelectionMode.JustParameters);
		editAnalyticalSetPanel.setParameterList(intersectionAnalyticalParams);

		dualGeneListConstructor = new DualGeneListConstructor(editSetsGenesPanel, editAnalyticalSetPanel);
		dialog.setPreferredSize(dlgDim);

		// Set if present.
		dualGeneListConstructor.setIncludedGenes(selectedGenes);
		dualGeneListConstructor.setIncludedAnalyticalParams(selectedAnalyticalParameters);

		Component[] myArray = { Box.createHorizontalGlue(), dialogHelpBtn, Box.createHorizontalGlue(), Box.createHorizontalGlue(), Box.createHorizontalGlue(), Box.createHorizontalGlue(), dialogCancelBtn, dialogOkBtn,
				Box.createHorizontalGlue() };
		HBox buttonBox = new HBox(myArray);
		Component[] cssPanelstack = { new HBox(new Component[] { Box.createRigidArea(new Dimension(10, 1)), dualGeneListConstructor }), Box.createRigidArea(new Dimension(1, 10)), buttonBox,
				Box.createRigidArea(new Dimension(1, 10)) };

		VBox contentPanel = new VBox(cssPanelstack);
		dialog.setContentPane(contentPanel);
		dialog.setResizable(true);
		// Assigned last, so an early return leaves the previous value untouched.
		paramSelectorDialog = dialog;
	}

	/**
	 * Sets the dimensions of this dialog
	 * 
	 * @return The dimensions of this dialog.
	 */
	protected Dimension initializeDialogDimesions()
	{
		return ExportHelper.initialSize(0.27f, 0.55f);
	}

}
