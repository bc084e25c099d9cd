/*
 * Builds a modal dialog for picking from the model's analytic parameter names only, offered in a
 * single "All" set, and writes the panel's selection back to the model. The constructor copies and
 * sorts the names, builds the dialog, attaches the listeners and packs, in that order, because the
 * build reads the copied list. Select passes the panel's selection straight to setParameterNames
 * and disposes the dialog; Cancel only disposes it. With a null model the constructor stops early,
 * no dialog exists and setVisible does nothing.
 */
package com.fensaza.normalization;

import com.fensaza.lib.parameters.ParameterSelectionPanel;
import com.fensaza.lib.parameters.ParameterSet;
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
import java.util.Collections;
import java.util.List;

import javax.swing.Box;
import javax.swing.JFrame;

/**
 * given a ParameterSelectorModelInterface, provides a dialog with which user
 * selects from a list of analytical parameters
 */
public class NormalizationSingleObservationChooserDialog {

	protected ParameterSelectorModelInterface observationSelectorModel;

	protected FJButton dialogCancelBtn = new FJButton("Cancel");
	protected FJButton dialogOkBtn = new FJButton("Select");
	protected FJButton dialogHelpBtn = new FJButton("?");

	protected FJDialog observationSelectorDialog;
	/**
	 * Created in buildSelectorDialog. The Select handler reads its selection, so the listener is
	 * attached only after the build.
	 */
	protected ParameterSelectionPanel fSelectorPanel;

	/**
	 * Sorted copy of the analytic names; genes and synthetic parameters are not included here.
	 */
	protected List<String> observations = new ArrayList<String>();

	protected String selectedParameter;


	public NormalizationSingleObservationChooserDialog(ParameterSelectorModelInterface selectorModel) {
		super();

		if (selectorModel == null)
			return;

		observationSelectorModel = selectorModel;

		// Must run before the build, which fills the "All" set and the panel from this list.
		initializeControls(observationSelectorModel);

		buildSelectorDialog(new DictKey("export.customparameters.title"), true);
		addDialogCancelButtonActionListener();
		addDialogSelectButtonActionListener();
		addDialogHelpButtonActionListener();

		// Sized after the content is set; the dialog is shown only by setVisible(true).
		observationSelectorDialog.pack();
	}



	/**
	 * Set up all the controls
	 * 
	 * @param observationSelectorModel
	 */
	protected void initializeControls(ParameterSelectorModelInterface observationSelectorModel) {
		if (observationSelectorModel == null)
			return;

		observations.clear();
		observations.addAll(observationSelectorModel.getAnalyticParameterList());

		Collections.sort(observations);


	}

	public void setVisible(boolean valueB) {
		if (observationSelectorDialog != null)
			observationSelectorDialog.setVisible(valueB);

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
				if (observationSelectorDialog != null)
					observationSelectorDialog.dispose();
			}
		});
	}

	private void addDialogSelectButtonActionListener() {

		dialogOkBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				// The panel's selection goes to the model as returned, without sorting or removing
				// duplicates.
				observationSelectorModel.setParameterNames(fSelectorPanel.getParameterSelection());

				observationSelectorDialog.dispose();
			}
		});
	}





	/**
	 * Build the dialog window for showing the possible parameter selections
	 * 
	 * @param title
	 * @param modal
	 */
	public void buildSelectorDialog(DictKey title, boolean modal) {

		if (observationSelectorModel == null)
			return;

		// A new hidden frame serves as owner each time the dialog is built.
		JFrame frame = new JFrame();
		// assign event chain
		observationSelectorDialog = new FJDialog(frame, title, modal); // true =
																		// modal

		observationSelectorDialog.setLocation(observationSelectorModel.getOffset());

		// A local manager holding only the "All" set, so no workspace sets appear and the
		// workspace manager is left untouched.
		ParameterSetMgrInterface parameterSetMgr = new ParameterSetMgr();
		ParameterSet allSet = new ParameterSet("All", new ArrayList<String>());
		allSet.setParameterNames(observations);
		parameterSetMgr.addParameterSet(allSet);

		// JustParameters mode with all four flags false, so the panel shows the plain name list.
		fSelectorPanel = new ParameterSelectionPanel(parameterSetMgr,
				ParameterSelectionPanel.eParameterSelectionMode.JustParameters, false,
				false,
				false, false);

		fSelectorPanel.setParameterList(observations);

		// The glue before and after the help button pushes Cancel and Select to the right-hand
		// side.
		HBox horizBox = new HBox(Box.createHorizontalGlue(), dialogHelpBtn, Box.createHorizontalGlue(),
				Box.createHorizontalGlue(), Box.createHorizontalGlue(), Box.createHorizontalGlue(), dialogCancelBtn,
				dialogOkBtn, Box.createHorizontalGlue());

		// The panel sits 10 pixels in from the left, with 10-pixel gaps above and below the button
		// row.
		VBox vertBox = new VBox(new HBox(Box.createRigidArea(new Dimension(10, 1)), fSelectorPanel),
				Box.createRigidArea(new Dimension(1, 10)), horizBox, Box.createRigidArea(new Dimension(1, 10)));

		observationSelectorDialog.setContentPane(vertBox);
		observationSelectorDialog.setResizable(true);


	}

}
