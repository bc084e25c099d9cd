/*
 * Runs a dialog that imports settings from an experiment XML file onto the samples selected in a
 * workspace's sample tree, with at most one dialog per workspace. On build, it looks for an XML
 * file named after the first selected sample's data folder and, if found, parses it into the
 * shared DivaImportModel and fills the worksheet and FCS-file combos from it. Choosing another
 * file later does the same. The import button copies the chosen file, worksheet, FCS file and
 * checkbox states into the model and runs DivaXMLImporter over the distinct samples behind the
 * selected populations. It then shows the outcome in the status area and disables itself. Errors
 * from reading the file collect in a DivaExporterErrorHandler that is replaced for each newly
 * chosen file.
 */
package com.fensaza.diva;

import com.bdrc.BDRC_DialogState;
import com.bdrc.gui.BDRC_BrowserUtility;
import com.obberex.swing.DialogFooter;
import com.fensaza.cloudintegration.AuthML;
import com.fensaza.envoyintegration.BDRC_ControllerInterface;
import com.fensaza.envoyintegration.EnvoyException;
import com.fensaza.envoyintegration.EnvoyUtil;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSImportDivaAction;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.WorkspaceOwner;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.util.PluginUtility;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ImportDivaDialog extends FJDialog implements WorkspaceOwner {

	private static final DictKey DIALOG_TITLE = new DictKey("importDiva.dialog.title");
	public static final int BORDER_PADDING = 8;
	/**
	 * Used as the minimum, preferred and maximum height of the file, worksheet and FCS rows, so
	 * the vertical BoxLayout never stretches them.
	 */
	public static final int TEXT_BOX_HEIGHT = 65;
	
	private Workspace workspace;
	
	private FolderSelectionPanel pnlSelectInputFile;
	private JPanel pnlSelectWorksheet, pnlSelectFcsFile, pnlMiscOptions;
	private JComboBox comboSelectWorksheet, comboSelectFcsFile;
	private FJCheckBox cbImportParamSettingsOnly, cbCorrectScatterParams;
	private JFileChooser inputDivaFileChooser;
	private FJCommandButton startExport;
	private FJLabel statusText;
	private FJLabel errorText;
	private DialogFooter footer;
	
	/**
	 * Owned by the caller; the dialog reads initial checkbox states from it, stores the parsed XML
	 * document in it and writes every user choice into it just before importing.
	 */
	private DivaImportModel theDivaImportModel;
	/**
	 * Replaced by a fresh handler in inputFileSelected, so a reference to the old instance taken
	 * earlier stops seeing new errors.
	 */
	public DivaExporterErrorHandler theErrorHandler = new DivaExporterErrorHandler();
	
	/**
	 * One dialog per workspace; dispose removes the entry so the next request builds a new dialog.
	 */
	private static Map<Workspace, ImportDivaDialog> dialogs = new WeakHashMap<Workspace, ImportDivaDialog>();


	/**
	 * The model must be assigned before initialize, which reads it; the dialog is created modal,
	 * then switched to modeless after packing.
	 */
	private ImportDivaDialog(Workspace ws, DivaImportModel nodeModel) {
		super (ws.getFrame(), true);
		workspace = ws;
		theDivaImportModel = nodeModel;
		setTitle(DIALOG_TITLE);
		initialize();
		setResizable(true);
		setPreferredSize(new Dimension(500,500));
		setMinimumSize(new Dimension(500,500));
		pack();
		
		setLocationRelativeTo(getParent());
		setModalityType(Dialog.ModalityType.MODELESS);
	}
	
	/**
	 * A null model shows nothing. If a dialog already exists for the workspace, it is shown again
	 * with the model it was built with, and the nodeModel passed here is ignored.
	 */
	public static void showImportDialog(Workspace ws, DivaImportModel nodeModel) {
		if (nodeModel == null) return;
		
		ImportDivaDialog dialogInstance = dialogs.get(ws);
		if(dialogInstance == null) {
			dialogInstance = new ImportDivaDialog(ws, nodeModel);
			dialogs.put(ws, dialogInstance);
		}
		dialogInstance.setVisible(true);
	}

	@Override
	public Workspace getWorkspace() {
		return workspace ;
	}
	
	/**
	 * Returns null when no dialog is open for the workspace.
	 */
	public static ImportDivaDialog getImportDivaDialog(Workspace ws) {
		return dialogs.get(ws);
	}
	
	private static void clearImportDivaDialog(Workspace ws) {
		dialogs.remove(ws);
	}
	
	/**
	 * Collects the root samples of all selected populations, dropping repeats by sample ID. For
	 * example, two gates under sample A and one under sample B give [A, B].
	 */
	private List<Sample> getSelectedSampleNodes() {
		List<PopNode> populations = new ArrayList<PopNode>();
		// The list created on the line above is discarded and replaced by this result.
		populations = workspace.getSampleTreeTable().getSelectedNodes().findAll(PopNode.class);
		List<Sample> samples = new ArrayList<Sample>();
		
        for(PopNode curPop : populations) {
        	AppNode curRootNode = curPop.getRootNode();
        	boolean isInList = false;
        	for (Sample curSample : samples) {
        		if (curRootNode.getSample().equalsByID(curSample)) {
        			isInList = true;
        			break;
        		}
        	}
        	if (!isInList) {
        		samples.add(curRootNode.getSample());
        	}
        }
        return samples;
	}
	
	/**
	 * Gives the root sample of the first selected population, or null with no selection. It is
	 * used both to guess the XML location and to preselect the FCS file.
	 */
	private Sample getFirstSampleNode() {
		List<PopNode> populations = workspace.getSampleTreeTable().getSelectedNodes().findAll(PopNode.class);
		if (populations.size() > 0) {
			return populations.get(0).getRootNode().getSample();
		}
		else {
			return null;
		}
	}
	
	/**
	 * Order matters: createSelectDivaFilePanel may already load an XML document into the model,
	 * and the combos must exist before that document is used to fill them further down.
	 */
	private void initialize() {
		
		JPanel content = (JPanel) getContentPane();
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));

		createSelectDivaFilePanel();
		Box inputFileBox = SwingUtil.hbox(pnlSelectInputFile);
		setFileInputBoxSize(inputFileBox);

		createSelectWorksheetPanel();
		Box selectWorksheetBox = SwingUtil.hbox(pnlSelectWorksheet);
		selectWorksheetBox.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black), "Select a worksheet to import gates from"));
		setFileInputBoxSize(selectWorksheetBox);
		
		createSelectFcsFilePanel();
		Box selectFcsFileBox = SwingUtil.hbox(pnlSelectFcsFile);
		selectFcsFileBox.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black), "Select an fcs file to import scaling and compensation from"));
		setFileInputBoxSize(selectFcsFileBox);
		
		createMiscOptions();
		Box miscOptionsBox = SwingUtil.hbox(pnlMiscOptions, Box.createHorizontalGlue());
		miscOptionsBox.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black), "Other Options"));
		
		
		statusText = new FJLabel();
		statusText.setFontStyle(FontUtil.FontStyle.BOLDITALIC.getStyle());
		errorText = new FJLabel();
		Box errorBox = SwingUtil.hbox(errorText, Box.createRigidArea(new Dimension(1,16)));
		Box statusBox = SwingUtil.hbox(statusText, Box.createRigidArea(new Dimension(1,16)));
		Box errorStatusTextBox = SwingUtil.vbox(statusBox, errorBox, Box.createHorizontalGlue());
		errorStatusTextBox.setBorder(new CompoundBorder(new EmptyBorder(0, BORDER_PADDING, 0, BORDER_PADDING), new TitledBorder("Status")));
		
		Box footerBox = makeDialogFooter();
		footerBox.setPreferredSize(new Dimension(content.getWidth(), 50));
		footerBox.setMinimumSize(new Dimension(-1, 50));
		footerBox.setMaximumSize(new Dimension(Integer.MAX_VALUE, 50));
		
		SwingUtil.setAlignmentXLeft(new JComponent[]{inputFileBox, selectWorksheetBox, selectFcsFileBox, miscOptionsBox, errorBox, statusBox, errorStatusTextBox, footerBox});
		
		content.add(inputFileBox);
		content.add(selectWorksheetBox);
		content.add(selectFcsFileBox);
		content.add(miscOptionsBox);
		content.add(errorStatusTextBox);
		content.add(footerBox);
		

		
		// The document may come from auto-detection above or may already be present in the model
		// supplied by the caller.
		if (theDivaImportModel.getDivaInputXMLdoc() != null) {
			populateComboboxesFromDivaXML();
		}

		// Shows read errors from auto-detection, including when parsing produced no document and
		// the combos were never filled.
		if (theErrorHandler.hasErrors) {
			displayMessages(theErrorHandler, "");
		}
	}
	
	/**
	 * Removing the map entry first means a later showImportDialog cannot get this disposed
	 * instance back.
	 */
	@Override
	public void dispose() {
		clearImportDivaDialog(getWorkspace());
		super.dispose();
		getWorkspace().inval();
	}
	
	
	/**
	 * The preferred width comes from the content pane's current width, and the height is pinned to
	 * TEXT_BOX_HEIGHT.
	 */
	private void setFileInputBoxSize(Box aBox) {
		aBox.setMinimumSize(new Dimension(-1, TEXT_BOX_HEIGHT));
		aBox.setPreferredSize(new Dimension(getContentPane().getWidth(), TEXT_BOX_HEIGHT));
		aBox.setMaximumSize(new Dimension(Integer.MAX_VALUE, TEXT_BOX_HEIGHT));
	}
	
	// builds the footer holding the import and cancel buttons
	private Box makeDialogFooter() {
		
		// make buttons, and add
		startExport = GuiFactory.makeCommandButton(new WSImportDivaAction(ImportDivaCommand.IMPORT_DIVA, getWorkspace()) {
			// Runs the import in place of the action's own behaviour.
			@Override
			public void doAction(ActionEvent e) {
				onImport();
			}
		});
		FJCommandButton cancelButton = GuiFactory
				.makeCommandButton(new FJAction(ImportDivaCommand.CANCEL) {
					@Override
					public void doAction(ActionEvent e) {
						// Goes through dispose, so the per-workspace entry is cleared as well.
						ImportDivaDialog.this.dispose();
					}
				});
		JComponent[] dismissButtons = new FJCommandButton[] {startExport, cancelButton};
		JComponent[] noButtons = new FJCommandButton[0];
		GuiFactory.setSizesEqualMaxPreferred(startExport, cancelButton);

		// create the footer
		footer = new DialogFooter(noButtons, dismissButtons, false, null, false);
		Box footerBox = SwingUtil.vbox(footer);
		SwingUtil.pad(footerBox, new double[]{BORDER_PADDING});
		return footerBox;
	}

	/**
	 * Copies the widget state into the model and runs the import on the selected samples. If no
	 * file was found or chosen, the combos still hold the "None" placeholder, and that string is
	 * what reaches the model. If a parsed file listed no worksheets or FCS files, the selected
	 * item is null.
	 */
	private void onImport() {

		theDivaImportModel.setInputFileName(pnlSelectInputFile.getFile() != null ? pnlSelectInputFile.getFile().getAbsolutePath() : null);
		theDivaImportModel.setWorksheetName((String) comboSelectWorksheet.getSelectedItem());
		theDivaImportModel.setFcsFileName((String) comboSelectFcsFile.getSelectedItem());
		theDivaImportModel.setImportParamSettingsOnly(cbImportParamSettingsOnly.isSelected());
		theDivaImportModel.setCorrectScatterParams(cbCorrectScatterParams.isSelected());

		DivaXMLImporter theImporter = new DivaXMLImporter();

		theImporter.ImportFromDivaXML(getSelectedSampleNodes(), theDivaImportModel);

		// The importer keeps its own error handler, separate from the dialog's file-reading
		// handler, and its text replaces whatever the status area showed before.
		if (theImporter.TheErrorHandler.hasErrors)
			displayMessages(theImporter.TheErrorHandler, "Import not completed because of the following errors:");
		else
			displayMessages(theImporter.TheErrorHandler, "Import Completed");

		// Disabled after every run, whether it succeeded or failed; nothing in this class enables
		// it again, so a further import needs the dialog to be closed and reopened.
		startExport.setEnabled(false);
	}


	/**
	 * Besides building the panel, it tries to auto-detect the experiment file. For example, a
	 * sample file /data/Exp1/tube1.fcs gives folder Exp1. If /data/Exp1 contains Exp1.xml, that
	 * file is preselected and parsed into the model, with errors going to theErrorHandler.
	 */
	private void createSelectDivaFilePanel()  {
		inputDivaFileChooser = new JFileChooser();
		// The all-files filter is turned off, so the chooser lists only .xml files.
		inputDivaFileChooser.addChoosableFileFilter(new FileNameExtensionFilter("XML Documents", "xml"));
		inputDivaFileChooser.setAcceptAllFileFilterUsed(false);

		pnlSelectInputFile = new FolderSelectionPanel("Select the BD FACSDiva experiment to import", true);
		pnlSelectInputFile.setText("Select File...");

		// One button opens the local file chooser; the other opens the cloud browser.
		pnlSelectInputFile.btnSelectInputFile.addActionListener(e -> onBtnSelectInputFileClicked());
		pnlSelectInputFile.btnBDRCSelectInputFile.addActionListener(e -> onBDRCBtnSelectInputFileClicked());

		Sample firstSample = getFirstSampleNode();
		if (firstSample != null) {

			File dataFile = firstSample.getLocalFileRef();
			File dataParentFolder = dataFile.getParentFile();
			inputDivaFileChooser.setCurrentDirectory(dataParentFolder);

			// Find the XML file: look for a file name that matches the experiment name
			String divaExperimentName = dataParentFolder.getName();
			File[] arrayOfFiles = dataParentFolder.listFiles();
			// listFiles returns null when the path is not a readable directory, in which case
			// auto-detection is skipped.
			if (arrayOfFiles != null) {
				List<File> listOfFiles = Arrays.asList(arrayOfFiles);
				List<String> listOfFileNames = listOfFiles.stream().map(listedFile -> listedFile.getName())
						.collect(Collectors.toList()); 
						if (listOfFileNames.contains(divaExperimentName + ".xml")) {
							File file = new File(dataParentFolder, divaExperimentName + ".xml");
							pnlSelectInputFile.setFile(file);
							theDivaImportModel.setDivaInputXMLdoc(XMLHelper.ReadXMLFile(file.getAbsolutePath(), theErrorHandler));
						}
			}

		}
	}
	
	private void createSelectWorksheetPanel() {
		// Stays a disabled "None" placeholder until a file parses without errors.
		comboSelectWorksheet = new JComboBox(new String[]{"None"});
		comboSelectWorksheet.setSelectedIndex(0);
		comboSelectWorksheet.setEnabled(false);
		
		pnlSelectWorksheet = new JPanel();
		pnlSelectWorksheet.setLayout(new BoxLayout(pnlSelectWorksheet, BoxLayout.Y_AXIS));
		pnlSelectWorksheet.add(comboSelectWorksheet);
	}

	private void createSelectFcsFilePanel() {
		comboSelectFcsFile = new JComboBox(new String[]{"None"});
		comboSelectFcsFile.setSelectedIndex(0);
		comboSelectFcsFile.setEnabled(false);
		
		pnlSelectFcsFile = new JPanel();
		pnlSelectFcsFile.setLayout(new BoxLayout(pnlSelectFcsFile, BoxLayout.Y_AXIS));
		pnlSelectFcsFile.add(comboSelectFcsFile);
	}
	
	private void createMiscOptions() {
		cbImportParamSettingsOnly = new FJCheckBox("Import compensation and scaling only");
		cbImportParamSettingsOnly.setSelected(theDivaImportModel.getImportParamSettingsOnly());
		
		cbCorrectScatterParams = new FJCheckBox("Correct height and width scatter parameters for BD FACSDiva");
		cbCorrectScatterParams.setSelected(theDivaImportModel.getCorrectScatterParams());
		
		pnlMiscOptions = new JPanel();
		pnlMiscOptions.setLayout(new BoxLayout(pnlMiscOptions, BoxLayout.Y_AXIS));
		pnlMiscOptions.add(cbImportParamSettingsOnly);
		pnlMiscOptions.add(cbCorrectScatterParams);
	}

	private void onBtnSelectInputFileClicked() {

		// Only an approved choice loads a file; cancelling the chooser leaves the current file and
		// combos unchanged.
		int returnVal = inputDivaFileChooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION){
			File selectedFile = inputDivaFileChooser.getSelectedFile();
			inputFileSelected(selectedFile);
		}
	} // end of onBtnSelectInputFileClicked()

	/**
	 * Public so a file can be delivered from outside this dialog as well. The error handler and
	 * error text are reset before parsing, so errors from an earlier file do not block this one.
	 */
	public void inputFileSelected(File selectedFile) {
		pnlSelectInputFile.setFile(selectedFile);
		theErrorHandler = new DivaExporterErrorHandler();
		errorText.setText("");
		theDivaImportModel.setDivaInputXMLdoc(XMLHelper.ReadXMLFile(selectedFile.getAbsolutePath(), theErrorHandler));
		populateComboboxesFromDivaXML();
	}
	
	private void onBDRCBtnSelectInputFileClicked() {
		try {
			// Returns silently when the cloud plugin is absent; when the cloud cannot be reached,
			// the user gets a notice instead of the browser.
			if (!PluginUtility.getInstance().isFensaZaEnvoyInstalled) {
				return;
			}
			if (AuthML.canConnectToCloud()) {
				BDRC_ControllerInterface controller = EnvoyUtil.getInstance().constructBDRCController(workspace);
				controller.open(BDRC_DialogState.makeImportDivaDialogState("Select the BD FACSDiva experiment to import"), BDRC_BrowserUtility.getAddXMLFileFilter());
			} else {
				SDialogs.notify(AuthML.CANNOT_CONNECT_TO_CLOUD);
			}
		} catch (EnvoyException ex) {
			// Controller failures are only printed; the dialog itself shows nothing.
			ex.printStackTrace();
		}	
	}

/**
 * Fills the combos from the parsed document. It stops and shows the errors if reading the file, or
 * listing worksheets and FCS files, reported any. The combos keep their previous contents in that
 * case.
 */
private void populateComboboxesFromDivaXML() {
		
		// The error handler is renewed each time a new file is picked, so only errors from the
		// current file block populating the combos.
		if (theErrorHandler.hasErrors) {
			displayMessages(theErrorHandler, "");
		}
		else {
			List<String> wsNameList = DivaXMLManipulator.getListOfWorksheets(theDivaImportModel.getDivaInputXMLdoc(), theErrorHandler);
			List<String> tubeNameList = DivaXMLManipulator.getListOfFcsFiles(theDivaImportModel.getDivaInputXMLdoc(), theErrorHandler);
			
			if (theErrorHandler.hasErrors) {
				displayMessages(theErrorHandler, "");
			}
			else {
				// Clears the "None" placeholder or the previous file's names. With an empty list
				// the combo ends up empty but enabled.
				comboSelectWorksheet.removeAllItems();
				comboSelectFcsFile.removeAllItems();
				
				for (String curName : wsNameList) {
					comboSelectWorksheet.addItem(curName);
				}
				if (comboSelectWorksheet.getModel().getSize() > 0) {
					comboSelectWorksheet.setSelectedIndex(0);
				}
				comboSelectWorksheet.setEnabled(true);
				
				Sample firstSampleNode = getFirstSampleNode();
				String selectedFileName = (firstSampleNode != null) ? firstSampleNode.getShortFilename() : null;
				
				// Preselects the FCS entry that matches the first selected sample's short file
				// name. For example, entries [t1.fcs, t2.fcs] and a sample named t2.fcs give index
				// 1; with no match the first entry is chosen, and with duplicates the last match
				// wins.
				int selectFileIdx = 0;
				for(int i = 0 ; i < tubeNameList.size() ; i++) {
					String curName = tubeNameList.get(i);
					comboSelectFcsFile.addItem(curName);
					if ((selectedFileName != null) && (selectedFileName.equals(curName))) {
						selectFileIdx = i;
					}
				}
				
				if (comboSelectFcsFile.getModel().getSize() > 0 ) {
					comboSelectFcsFile.setSelectedIndex(selectFileIdx);
				}
				comboSelectFcsFile.setEnabled(true);
			}
		}
	}
	
	/**
	 * Puts the prefix, a line break and the handler's text inside html tags, so the label renders
	 * the break. An empty prefix leaves a blank first line.
	 */
	private void displayMessages(DivaExporterErrorHandler aErrMessages, String aPrefixText) {
		String messageText = aPrefixText + "<br/>" + aErrMessages.getDisplayText();
		errorText.setText("<html>" + messageText + "</html>");
	} // end of displayMessages method
	
} // end of class
