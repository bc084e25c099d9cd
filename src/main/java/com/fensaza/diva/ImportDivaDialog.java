/*
 * A dialog that imports a Diva XML experiment into the samples selected in the workspace's sample
 * tree. When it is built, it looks for an XML file named after the folder that holds the first
 * selected sample. It reads that file into the shared DivaImportModel and fills the worksheet and
 * FCS combo boxes from it; picking another file later runs the same path through
 * inputFileSelected. The Import button copies the widget values into the model and passes them,
 * with the selected samples, to DivaXMLImporter, then shows the errors or the success text in the
 * status area. A static weak map holds one dialog per workspace, and dispose removes that entry.
 */
package com.fensaza.diva;

import com.obberex.swing.DialogFooter;
import com.fensaza.cloudintegration.AuthML;
import com.fensaza.envoyintegration.EnvoyDialogStatesEnum;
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
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ImportDivaDialog extends FJDialog implements WorkspaceOwner {

	private static final DictKey DIALOG_TITLE = new DictKey("importDiva.dialog.title");

	private Workspace workspace;
	
	/**
	 * Shared padding, in pixels, for the status border and the footer.
	 */
	public static final int BORDER_PADDING = 8;
	/**
	 * Used as the minimum, preferred and maximum height of the file, worksheet and FCS boxes, so
	 * the vertical BoxLayout cannot stretch them taller.
	 */
	public static final int TEXT_BOX_HEIGHT = 65; 

	private FolderSelectionPanel pnlSelectInputFile;

	private JPanel pnlSelectWorksheet;
	private JPanel pnlSelectFcsFile;
	private JPanel pnlMiscOptions;

	private JComboBox comboSelectWorksheet;
	private JComboBox comboSelectFcsFile;
	private FJCheckBox cbImportParamSettingsOnly;
	private FJCheckBox cbCorrectScatterParams;

	private JFileChooser inputDivaFileChooser;

	private FJCommandButton startExport;
	private FJLabel statusText;
	private FJLabel errorText;
	private DialogFooter footer;
	
	private DivaImportModel theDivaImportModel;
	/**
	 * Holds errors from reading and listing the current XML file. inputFileSelected replaces it,
	 * while errors from the file found at construction stay in it until initialize shows them.
	 */
	public DivaExporterErrorHandler theErrorHandler = new DivaExporterErrorHandler();

	/** tracks open dialogs per workspace */
	private static Map<Workspace, ImportDivaDialog> dialogs = new WeakHashMap<>();

	private ImportDivaDialog(Workspace ws, DivaImportModel theDivaData) {
		super(ws.getFrame(), true);
		
		workspace = ws;
		theDivaImportModel = theDivaData;

		setTitle(DIALOG_TITLE);

		// Runs after workspace and the model are set, because building the file panel reads the
		// sample selection and may store a parsed document in the model.
		initialize();
		
		setResizable(true);
		setPreferredSize(new Dimension(500, 500));
		setMinimumSize(new Dimension(500, 500));		
		pack();
		setLocationRelativeTo(getParent());
		// The dialog is made modeless before it is first shown, so setVisible in showImportDialog
		// returns at once and the user can still change the sample-tree selection.
		setModalityType(ModalityType.MODELESS);
	}
	
	
	/**
	 * A null model shows nothing. If a dialog already exists for the workspace, it is shown again
	 * with the model it was built with, and the theDivaData passed here is not used.
	 */
	public static void showImportDialog(Workspace workspace, DivaImportModel theDivaData){
		if (theDivaData == null) {
			return;
		}
		
		ImportDivaDialog dialog = dialogs.get(workspace);
		
		if (dialog == null) {
			dialog = new ImportDivaDialog(workspace, theDivaData);
			dialogs.put(workspace, dialog);
		}
		
		dialog.setVisible(true);
	}
	
	@Override
	public Workspace getWorkspace() {
		return workspace;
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
	 * Collects the root sample of each selected population and removes duplicates with equalsByID,
	 * keeping the order in which samples are first seen. For example, two gates under sample A and
	 * one under sample B give [A, B].
	 */
	private List<Sample> getSelectedSampleNodes() {
		List<PopNode> theSelectedPops = workspace.getSampleTreeTable().getSelectedNodes().findAll(PopNode.class);
		List<Sample> selectedSamplesList = new ArrayList<Sample>();
		for (PopNode pop : theSelectedPops) {
			AppNode sampleNode = pop.getRootNode();
			boolean sampleNotFoundInList = true;
			for (Sample sampleIter : selectedSamplesList) {
				if (sampleNode.getSample().equalsByID(sampleIter)) {
					sampleNotFoundInList = false;
					break;
				}
			}
			if (sampleNotFoundInList) {
				selectedSamplesList.add(sampleNode.getSample());
			}
		}

		return selectedSamplesList;
	}

	/**
	 * Returns the root sample of the first population that findAll reports, or null when no
	 * population is selected.
	 */
	private Sample getFirstSampleNode() {
		List<PopNode> theSelectedPops = workspace.getSampleTreeTable().getSelectedNodes().findAll(PopNode.class);
		if(theSelectedPops.size()>0)
		{
			PopNode popNode = theSelectedPops.get(0);
			AppNode node = popNode.getRootNode();
			return node.getSample();
		} else {
			return null;
		}
	}

	
	/**
	 * The panels are built top to bottom in display order. The combos and errorText must all exist
	 * before the model is used to repopulate them at the end, because
	 * populateComboboxesFromDivaXML and displayMessages write into them.
	 */
	private void initialize() {
		JPanel contentPane = (JPanel) getContentPane();
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
		
		
		// ------------ Select Diva File
		this.createSelectDivaFilePanel();
		Box boxSelectInputFile = SwingUtil.hbox(pnlSelectInputFile);
		this.setFileInputBoxSize(boxSelectInputFile);


		// ------------ Select Worksheet
		this.createSelectWorksheetPanel();
		Box boxSelectWorksheet = SwingUtil.hbox(pnlSelectWorksheet);
		boxSelectWorksheet.setBorder( BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(Color.black), 
				"Select a worksheet to import gates from" ) );
		this.setFileInputBoxSize(boxSelectWorksheet);

		// ------------ Select FCS File
		this.createSelectFcsFilePanel();
		Box boxSelectFcsFile = SwingUtil.hbox(pnlSelectFcsFile);
		boxSelectFcsFile.setBorder( BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(Color.black), 
				"Select an fcs file to import scaling and compensation from" ) );
		this.setFileInputBoxSize(boxSelectFcsFile);

		// ------------ Misc Options
		this.createMiscOptions();
		Box boxMiscOptions = SwingUtil.hbox(pnlMiscOptions, Box.createHorizontalGlue());
		boxMiscOptions.setBorder( BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(Color.black), 
				"Other Options" ) );

		
		
		// ------------ Status
		// -- status

		statusText = new FJLabel();
		statusText.setFontStyle(FontUtil.FontStyle.BOLDITALIC.getStyle());

		errorText = new FJLabel();

		Box boxErrorText    = SwingUtil.hbox(errorText,    Box.createRigidArea(new Dimension(1, 16)));
		Box boxStatusText   = SwingUtil.hbox(statusText,   Box.createRigidArea(new Dimension(1, 16)));

        Box boxStatusHolder = SwingUtil.vbox(boxStatusText, 
        		boxErrorText, 
        		Box.createHorizontalGlue());

        boxStatusHolder.setBorder(new CompoundBorder(new EmptyBorder(0, BORDER_PADDING, 0, BORDER_PADDING), new TitledBorder("Status")));		
		
        
        // 
		// -------------------------------- Dialog Footer --------------------------------
		// 
        // Command buttons
		Box boxDialogFooter = makeDialogFooter();
		// Minimum, preferred and maximum heights are all fixed at 50. The unbounded maximum width
		// lets BoxLayout stretch the footer across the dialog.
		boxDialogFooter.setPreferredSize(new Dimension(contentPane.getWidth(), 50));   // enlarge the preferred width of the dialog footer
		boxDialogFooter.setMinimumSize(new Dimension(-1, 50));
		boxDialogFooter.setMaximumSize(new Dimension(Integer.MAX_VALUE, 50));
        
        SwingUtil.setAlignmentXLeft(
        		boxSelectInputFile, 
        		boxSelectWorksheet, 
        		boxSelectFcsFile, 
        		boxMiscOptions, 
        		boxErrorText, 
        		boxStatusText, 
        		boxStatusHolder, 
        		boxDialogFooter
        		);
        
        	contentPane.add(boxSelectInputFile);
        	contentPane.add(boxSelectWorksheet);
        	contentPane.add(boxSelectFcsFile);
        	contentPane.add(boxMiscOptions);
        	contentPane.add(boxStatusHolder);
        	contentPane.add(boxDialogFooter);
        	
        	// ------------ Repopulate from Model
        	if (theDivaImportModel.getDivaInputXMLdoc() != null)
        	{
        		populateComboboxesFromDivaXML();
        	}
        	
        	
        	// ------------ Show any errors from the Model
        	if (theErrorHandler.hasErrors)
        	{
        		displayMessages(theErrorHandler, "");
        	}
        	
	}

	/**
	 * The map entry is removed first, so a later showImportDialog builds a fresh dialog. After the
	 * window is released, inval is called on the workspace.
	 */
	@Override
	public void dispose() {
		clearImportDivaDialog(getWorkspace());
		super.dispose();
		getWorkspace().inval();
	}
	
	
	/**
	 * Applies TEXT_BOX_HEIGHT to all three sizes, leaving only the width free to grow.
	 */
	private void setFileInputBoxSize(Box box)
	{
		box.setMinimumSize(new Dimension(-1, TEXT_BOX_HEIGHT));
		box.setPreferredSize(new Dimension(this.getContentPane().getWidth(), TEXT_BOX_HEIGHT));   // enlarge the preferred width
		box.setMaximumSize(new Dimension(Integer.MAX_VALUE, TEXT_BOX_HEIGHT));
	}
	
	
	private Box makeDialogFooter() {

		// The workspace action supplies the command and its workspace binding, but doAction is
		// overridden so that pressing it runs onImport.
		startExport = GuiFactory.makeCommandButton(new WSImportDivaAction(ImportDivaCommand.IMPORT_DIVA, getWorkspace()) {
			@Override
			public void doAction(ActionEvent ev) {
				onImport();
			}
		});
		
		FJCommandButton cancelButton = GuiFactory
				.makeCommandButton(new FJAction(ImportDivaCommand.CANCEL) {
					@Override
					public void doAction(ActionEvent ev) {
						dispose();
					}
				});

		FJCommandButton[] leftButtons = new FJCommandButton[] { startExport, cancelButton };
		FJCommandButton[] rightButtons = new FJCommandButton[0];
		// Both buttons get the larger of their two preferred sizes, so they match in width.
		GuiFactory.setSizesEqualMaxPreferred(startExport, cancelButton);

		footer = new DialogFooter(rightButtons, leftButtons, false, null, false);
		
		Box dialogFooterBox = SwingUtil.vbox(footer);
		SwingUtil.pad(dialogFooterBox, BORDER_PADDING);
		
		return dialogFooterBox;
	}

	/**
	 * The selected samples are read at import time, not when the dialog opened, because the dialog
	 * is modeless. If the combos were never filled, their "None" placeholder is passed as the
	 * worksheet and FCS names, and a missing file gives a null input name.
	 */
	private void onImport() {
		// Set the parameters in the model
		theDivaImportModel.setInputFileName(pnlSelectInputFile.getFile() != null ? pnlSelectInputFile.getFile().getAbsolutePath() : null);
		theDivaImportModel.setWorksheetName((String) comboSelectWorksheet.getSelectedItem());
		theDivaImportModel.setFcsFileName((String) comboSelectFcsFile.getSelectedItem());
		theDivaImportModel.setImportParamSettingsOnly(cbImportParamSettingsOnly.isSelected());
		theDivaImportModel.setCorrectScatterParams(cbCorrectScatterParams.isSelected());
		
		// Call the importer
		DivaXMLImporter importer = new DivaXMLImporter();
		importer.ImportFromDivaXML(getSelectedSampleNodes(), theDivaImportModel);

		// Check for errors
		if (importer.TheErrorHandler.hasErrors) {
			displayMessages(importer.TheErrorHandler, "Import not completed because of the following errors:");
		} else {
			displayMessages(importer.TheErrorHandler, "Import Completed");
		}
		
		// The button is disabled after one run, whatever the result. Nothing in this class enables
		// it again, so another import needs the dialog closed and reopened.
		startExport.setEnabled(false);
		
	}

	private void createSelectDivaFilePanel() {
		
        // The chooser offers only .xml files, because the accept-all filter is turned off.
        inputDivaFileChooser = new JFileChooser();
        inputDivaFileChooser.addChoosableFileFilter(
                new FileNameExtensionFilter("XML Documents", "xml")
            );
        inputDivaFileChooser.setAcceptAllFileFilterUsed(false);

        pnlSelectInputFile = new FolderSelectionPanel("Select the BD FACSDiva experiment to import", true);
        pnlSelectInputFile.setText("Select File...");
        
		// Two ways to pick the input: the local file chooser, or the Envoy controller flow.
		pnlSelectInputFile.btnSelectInputFile.addActionListener(e -> onBtnSelectInputFileClicked());
		pnlSelectInputFile.btnBDRCSelectInputFile.addActionListener(e -> onBDRCBtnSelectInputFileClicked());

		
		// Auto-detection looks beside the first selected sample's file. For a sample at
		// /data/Exp1/a.fcs, it looks for /data/Exp1/Exp1.xml and, if that exists, reads it into
		// the model, recording any parse errors in theErrorHandler. The chooser starts in that
		// folder either way.
		Sample sampleNode = getFirstSampleNode();
		if (sampleNode != null) {
			File fcsFile = sampleNode.getLocalFileRef();
			File sampleParent = fcsFile.getParentFile();
			inputDivaFileChooser.setCurrentDirectory(sampleParent);
			String sampleParentFolderName = sampleParent.getName();
						
			File[] fileList = sampleParent.listFiles();
			boolean expectedXMLFileFound = false;
			// listFiles returns null when the folder cannot be listed; that case counts as no file
			// found.
			if (fileList != null)
			{
				List<String> fileNameList = Arrays.asList(fileList).stream().map(item -> item.getName()).collect(Collectors.toList());
				expectedXMLFileFound = fileNameList.contains(sampleParentFolderName+".xml");
			}
			if (expectedXMLFileFound)
			{
				File divaXMLFile = new File(sampleParent, sampleParentFolderName + ".xml");
				pnlSelectInputFile.setFile(divaXMLFile);
				// Store in Model
				theDivaImportModel.setDivaInputXMLdoc(XMLHelper.ReadXMLFile(divaXMLFile.getAbsolutePath(), theErrorHandler));
			}
		}
		

	}

	private void createSelectWorksheetPanel() {
		// The "None" placeholder stays, disabled, until an XML file is read without errors.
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
		// The checkboxes start from the model's values, so a model that already holds options
		// shows them.
		cbImportParamSettingsOnly.setSelected(theDivaImportModel.getImportParamSettingsOnly());
		cbCorrectScatterParams = new FJCheckBox("Correct height and width scatter parameters for BD FACSDiva");
		cbCorrectScatterParams.setSelected(theDivaImportModel.getCorrectScatterParams());
		pnlMiscOptions = new JPanel();
		pnlMiscOptions.setLayout(new BoxLayout(pnlMiscOptions, BoxLayout.Y_AXIS));
		pnlMiscOptions.add(cbImportParamSettingsOnly);
		pnlMiscOptions.add(cbCorrectScatterParams);
	}

	private void onBtnSelectInputFileClicked() {
		// Cancelling the chooser leaves the current file, model and combos unchanged.
		int returnVal = inputDivaFileChooser.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = inputDivaFileChooser.getSelectedFile();
            inputFileSelected(file);
        }	
        
	}

	/**
	 * A fresh error handler is created before reading, so errors from the previous file no longer
	 * block filling the combos, and the old error text is cleared.
	 */
	public void inputFileSelected(File file)
	{
		pnlSelectInputFile.setFile(file);
		theErrorHandler = new DivaExporterErrorHandler();
		errorText.setText("");
		// Store in Model
		theDivaImportModel.setDivaInputXMLdoc(XMLHelper.ReadXMLFile(file.getAbsolutePath(), theErrorHandler));

		populateComboboxesFromDivaXML();
	}
	
	/**
	 * Returns silently when the Envoy plugin is not installed, and tells the user when the cloud
	 * cannot be reached. An EnvoyException is only printed.
	 */
	private void onBDRCBtnSelectInputFileClicked() {
		try {
			if (!PluginUtility.getInstance().isFensaZaEnvoyInstalled) {
				return;
			}
			if (AuthML.canConnectToCloud()) {
				EnvoyUtil.getInstance().constructFEBController(workspace).open(EnvoyDialogStatesEnum.ImportDiva);
			} else {
				SDialogs.notify(AuthML.CANNOT_CONNECT_TO_CLOUD);
			}
		} catch (EnvoyException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Errors are checked twice: once after reading and again after listing worksheets and FCS
	 * files. In either case the combos keep their previous contents, and the errors are shown.
	 */
	private void populateComboboxesFromDivaXML() {
		// The error handler is renewed each time a new file is picked, so only errors from the
		// current file block filling the combos.
		if(theErrorHandler.hasErrors)
		{
			displayMessages(theErrorHandler, "");
		} else {

			List<String> worksheetList = DivaXMLManipulator.getListOfWorksheets(theDivaImportModel.getDivaInputXMLdoc(), theErrorHandler);
			List<String> fcsFileList = DivaXMLManipulator.getListOfFcsFiles(theDivaImportModel.getDivaInputXMLdoc(), theErrorHandler);
			
			if (theErrorHandler.hasErrors)
			{
				displayMessages(theErrorHandler, "");
			} else {
				comboSelectWorksheet.removeAllItems();
				comboSelectFcsFile.removeAllItems();
				
				for (String worksheetName : worksheetList) {
					comboSelectWorksheet.addItem(worksheetName);
				}
				// Worksheet names are added before the first entry is selected; an empty list
				// leaves the combo with no selection.
				if (comboSelectWorksheet.getModel().getSize() > 0)
				{
					comboSelectWorksheet.setSelectedIndex(0);
				}
				comboSelectWorksheet.setEnabled(true);
				
				
				
				// The FCS combo preselects the entry whose name equals the first selected sample's
				// short file name, or index 0 if none matches. For a list [a.fcs, b.fcs, c.fcs]
				// and sample b.fcs, index 1 is chosen. If a name appears more than once, the last
				// match wins.
				int questionableSelectedFileIndex = 0;
				int downloadedFileIndex = 0;
				
				Sample sampleNode = getFirstSampleNode();
				String questionableSelectedFile = sampleNode != null ? sampleNode.getShortFilename() : null;
				
				for (String fcsFileName : fcsFileList) {
					comboSelectFcsFile.addItem(fcsFileName);

					if (questionableSelectedFile != null && questionableSelectedFile.equals(fcsFileName))
					{
						questionableSelectedFileIndex = downloadedFileIndex;
					}
					downloadedFileIndex++;
				}
				if (comboSelectFcsFile.getModel().getSize() > 0)
				{
					comboSelectFcsFile.setSelectedIndex(questionableSelectedFileIndex);
				}
				comboSelectFcsFile.setEnabled(true);
			}
		}
	}
	
	private void displayMessages(DivaExporterErrorHandler theErrors, String preText)
	{
		// The text is wrapped in html tags so the label renders <br/> as a line break. An empty
		// preText therefore starts the messages on a second line, and the handler's display text
		// is inserted as HTML.
		String theDisplayText = preText + "<br/>"+ theErrors.getDisplayText();
		errorText.setText("<html>"+theDisplayText+"</html>");		
	}

}
