/*
 * Builds and shows a modal dialog that summarises a run's components from an SElement and asks how
 * many leading components to compute. createDialog counts the "Component" children, fills a
 * three-column table with each one's variance and cumulative variance, and keeps a spinner and the
 * table's row selection in step. It returns the chosen count on OK, or -1 if the run name is
 * empty, there are no components, or the user cancels. The export button asks the callback's
 * workspace for a CSV save location and passes that file, the run name and the sample to
 * EngineUtil.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.zaldaza.fensaza.application.engine.EngineUtil;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.file.ExtensionFileFilter;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FileChooserRequest;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CreateDerivedParametersDialog extends FJPanel implements ActionListener, ChangeListener {
	/**
	 * Supplies the output folder and workspace used when exporting; createDialog sets it before
	 * the button gets its listener.
	 */
	private DRPQueryCallback drpQueryCallback;
	private static final long serialVersionUID = 462866777712442083L;

	private static String[] varianceColNames = { "Prin Comp", "% Variance", "Cumulative" };
	private static String expEigenVectText = "Export Eigen Vectors";

	/**
	 * Rows preselected when the dialog opens, capped at the number of components.
	 */
	private static int defaultComponentsSelected = 6;
	private static String UnknownString = "Unknown";
	private static String dialogTitle = "Variance Summary";

	private JButton exportVectorsButton = new JButton(expEigenVectText);
	private JLabel labelNumOfPars = new JLabel("Number of parameters to calculate:");

	private JTable varianceTable;
	private SpinnerModel spinnerModel;
	private JSpinner spinnerNumOfPars;

	/**
	 * Empty until createDialog reads it from the root; it also gives the default export file name,
	 * runName.csv.
	 */
	private String runName = "";
	private int nComponents = 0;
	private Sample sample = null;

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == exportVectorsButton) {

			FileChooserRequest chooser = new FileChooserRequest();
			chooser.title = new DictKey(expEigenVectText);

			chooser.filter = new ExtensionFileFilter(new DictKey("fj.document.type.csv"), true, new String[] { "csv" });
			chooser.saveFile = true;
			// The file chooser opens in the callback's output folder.
			chooser.startLocation = new LocalFile(drpQueryCallback.getOutputFolderName(true));
			chooser.defaultFilename = runName+".csv";
			chooser.filesOnly = true;

			// A null result means the user cancelled, so nothing is exported.
			FJFileRef chosenFile = drpQueryCallback.getWorkspace().askUserFindFile(chooser);

			if (chosenFile != null) {

				EngineUtil.exportDRPVectors(chosenFile.getLocalFile(), runName, sample);
			}
		}
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if (e.getSource() == spinnerNumOfPars) {
			// A spinner value v selects rows 0 to v-1; for example, 4 selects the first four
			// components. The spinner minimum is 1, so the interval is never empty.
			varianceTable.setRowSelectionInterval(0, (Integer) spinnerNumOfPars.getValue() - 1);
		}
	}

	/**
	 * Private, so instances come only from createDialog, which fills every field before any
	 * listener can fire.
	 */
	private CreateDerivedParametersDialog() {
	}

	public static int createDialog(Component comp, SElement root, DRPQueryCallback cb, Sample sample) {
		final CreateDerivedParametersDialog dialog = new CreateDerivedParametersDialog();
		dialog.drpQueryCallback = cb;
		dialog.sample = sample;

		String compName = "";
		// The uppercased root name prefixes the dialog title; it stays empty when the root has no
		// name.
		if (root.getName() != null) compName = root.getName().toUpperCase();
		dialog.runName = root.getString("runName", "");
		// Without a run name there is nothing to export or name, so the dialog is not shown.
		if (dialog.runName.isEmpty()) {
			return -1;
		}

		// The first pass only counts components, to size the table array.
		dialog.nComponents = 0;
		List elems = root.getChildren();
		for (Object oElem : elems) {
			SElement elem = (SElement) oElem;
			if (elem.getName() != null && elem.getName().equals("Component")) {
				dialog.nComponents++;
			}
		}

		if (dialog.nComponents < 1) {
			return -1;
		}

		// The second pass fills rows in document order and skips other children, so i never passes
		// nComponents-1.
		Object[][] variance = new Object[dialog.nComponents][3];
		int i = 0;

		for (Object oElem : elems) {
			SElement elem = (SElement) oElem;
			if (elem.getName() != null && elem.getName().equals("Component")) {
				// Missing attributes are shown as "Unknown" rather than left blank.
				String variance1 = elem.getString("variance", UnknownString);
				String cumulative1 = elem.getString("cumulativeVariance", UnknownString);

				// The first column numbers components from 1.
				variance[i][0] = new Integer(i + 1);
				variance[i][1] = new String(variance1);
				variance[i][2] = new String(cumulative1);
				i++;
			}
		}

		// With 4 components all 4 rows are preselected; with 10, only the first 6.
		int nCompSelected = defaultComponentsSelected;
		if (dialog.nComponents < nCompSelected) nCompSelected = dialog.nComponents;

		dialog.varianceTable = new JTable(variance, varianceColNames);
		dialog.varianceTable.getTableHeader().setOpaque(false);
		dialog.varianceTable.getTableHeader().setBackground(Color.WHITE);
		dialog.varianceTable.setSelectionBackground(Color.decode("#3246D0"));
		// A disabled table ignores the user's own selection, so the selection changes only through
		// the spinner.
		dialog.varianceTable.setEnabled(false);
		dialog.varianceTable.setRowSelectionInterval(0, nCompSelected-1);
		dialog.varianceTable.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				// rowAtPoint gives the clicked row index, or -1 outside the rows. Clicking index 2
				// sets the spinner to 3, and stateChanged then selects rows 0 to 2.
				int nCompSelected = dialog.varianceTable.rowAtPoint(e.getPoint());
				if (nCompSelected >= 0 && nCompSelected <= dialog.nComponents) {
					dialog.spinnerNumOfPars.setValue(nCompSelected + 1);
				}
			}
		});

		// The spinner runs from 1 to nComponents in steps of 1, which keeps every selection
		// interval inside the table.
		dialog.spinnerModel = new SpinnerNumberModel(1, 1, dialog.nComponents, 1);
		dialog.spinnerNumOfPars = new JSpinner(dialog.spinnerModel);
		// The listener is added before setValue, so when the preset differs from 1 the change
		// fires stateChanged and re-applies the row selection.
		dialog.spinnerNumOfPars.addChangeListener(dialog);
		dialog.spinnerNumOfPars.setValue(nCompSelected);

		dialog.exportVectorsButton.addActionListener(dialog);

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());

		JPanel selectNumberPanel = new JPanel();
		selectNumberPanel.setLayout(new FlowLayout());
		selectNumberPanel.add(dialog.labelNumOfPars);
		selectNumberPanel.add(dialog.spinnerNumOfPars, BorderLayout.SOUTH);

		JPanel exportPanel = new JPanel();
		exportPanel.setLayout(new FlowLayout());
		exportPanel.add(dialog.exportVectorsButton);

		panel.add(new JScrollPane(dialog.varianceTable), BorderLayout.NORTH);
	    panel.add(exportPanel, BorderLayout.CENTER);
	    panel.add(selectNumberPanel, BorderLayout.SOUTH);

	    // Blocks until the user closes the dialog.
	    int result = JOptionPane.showConfirmDialog(
			comp, new JComponent[] {panel}, compName + " " + dialogTitle, JOptionPane.OK_CANCEL_OPTION , JOptionPane.PLAIN_MESSAGE);

    	// On OK, the returned value is the spinner's, between 1 and nComponents.
    	if (result == JOptionPane.OK_OPTION) {
			return (Integer) dialog.spinnerNumOfPars.getValue();
		}

		return -1;
	}
}
