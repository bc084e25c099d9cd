/*
 * Offers one export dialog per workspace that collects an experiment name, an input XML experiment
 * file, an output folder, selected gates and display options, and copies them into a
 * DivaExportModel that a DivaXMLManipulator then exports. The static map reuses one dialog per
 * workspace until it is disposed. If the output is an Envoy folder, the export is written to a
 * fresh local temp folder and each resulting file is then uploaded on a background task. The
 * saving flag blocks a second export until the current one, including any upload, has finished and
 * its messages are shown. The components must be built in the order initialize uses, because later
 * steps read fields set by earlier ones.
 */
package com.fensaza.diva;

import com.obberex.swing.DialogFooter;
import com.fensaza.cloudintegration.AuthML;
import com.fensaza.envoyintegration.AbstractEnvoyObject;
import com.fensaza.envoyintegration.EnvoyDialogStatesEnum;
import com.fensaza.envoyintegration.EnvoyException;
import com.fensaza.envoyintegration.EnvoyFile;
import com.fensaza.envoyintegration.EnvoyFolder;
import com.fensaza.envoyintegration.EnvoyUtil;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSExportDivaAction;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJButtonGroup;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.WorkspaceOwner;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.util.FJProgress;
import com.zaldaza.lib.util.PluginUtility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

public class ExportDivaDialog extends FJDialog implements WorkspaceOwner {


	// <editor-fold defaultstate="collapsed" desc=" Dialog Properties ">
	private static final DictKey DIALOG_TITLE = new DictKey("exportDiva.dialog.title");
	/**
	 * Padding in pixels on the left and right of the status box border.
	 */
	public static final int BORDER_PADDING = 8;
	/**
	 * Fixed height in pixels for the name, input-file and output-folder rows, applied by
	 * setFileInputBoxSize.
	 */
	public static final int TEXT_BOX_HEIGHT = 65;
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc=" Dialog Data ">
	private static Map<Workspace, ExportDivaDialog> dialogs = new WeakHashMap<>();

	// The workspace associated with this dialog
	private Workspace workspace;

	private JPanel pnlGateList;
	private JPanel pnlPopulationCBList;
	private PopNodeCheckboxTree populationCBTree;
	private JPanel pnlSelectPopulation;
	private JTable tblGateList;		// list of gates in currently selected population

	private JPanel pnlNewExperimentName;	// Text user enters to name the new experiment
	private JScrollPane scrollSelectInputFolder;
	private JTextArea txtNewFileName;

	private JPanel pnlInstructions;
	private FJLabel instructionsText;

	private FolderSelectionPanel pnlSelectInputFile;	// input experiment file and file selection UI
	private FolderSelectionPanel pnlSelectOutputFolder;	// output folder and folder selection UI

	private JPanel pnlMiscOptions;
	private FJCheckBox cbExportParamSettings;
	private FJCheckBox cbDisplayLastGateOnly;
	private FJCheckBox cbCorrectScatterParams;

	private JFileChooser inputXMLFileChooser;
	private JFileChooser outputFolderFileChooser;

	private FJCommandButton startExport;
	private FJLabel statusText;
	private FJLabel errorText;

	private DialogFooter footer;

	private JPanel pnlPlotStyle;
	private FJRadioButton rbDotPlots;
	private FJRadioButton rbDensityPlots;

	/**
	 * True from the start of onExport until results are shown, so repeated clicks on Export are
	 * ignored while work is running.
	 */
	private boolean saving = false;

	/**
	 * Model passed in at creation; createMiscOptions reads its starting values and onExport writes
	 * the user's choices back into it before each export.
	 */
	private DivaExportModel theDivaExportModel;
	// </editor-fold>


	private ExportDivaDialog(Workspace forWorkspace,  DivaExportModel divaExportModel) {
		// The content pane is sized and packed only after initialize has added every row, so
		// initialize must run before pack.
		super(forWorkspace.getFrame(), true);
		workspace = forWorkspace;
		// Must be set before initialize, because createMiscOptions reads the checkbox defaults
		// from this model.
		theDivaExportModel = divaExportModel;
		setTitle(DIALOG_TITLE);
		initialize();
		setResizable( true );
        this.setPreferredSize(new Dimension(500, 700));
        this.setMinimumSize(new Dimension(500, 700));
        this.pack();
		this.setLocationRelativeTo(getParent());
		// Set after construction, so the dialog does not block the workspace frame while it is
		// open.
		this.setModalityType(Dialog.ModalityType.MODELESS);
	}


	/**
	 * Shows the dialog for a workspace, creating and caching one if none exists; an existing
	 * dialog is reused and keeps the model it was created with, so the model passed here is then
	 * ignored.
	 */
	public static void showExportDialog(Workspace forWorkspace,  DivaExportModel divaExportModel) {
		// With a null model nothing is shown and nothing is cached.
		if(divaExportModel == null) return;

		ExportDivaDialog dialog = dialogs.get(forWorkspace);

		if (null == dialog) {
			dialog = new ExportDivaDialog(forWorkspace, divaExportModel );
			dialogs.put(forWorkspace, dialog);
		}

		dialog.setVisible(true);
	}


	/**
	 * Returns the cached dialog for the workspace, or null if none is open.
	 */
	public static ExportDivaDialog getExportDivaDialog(Workspace forWorkspace) {
		return dialogs.get(forWorkspace);
	}

	private static void clearExportDivaDialog(Workspace forWorkspace) {
		dialogs.remove( forWorkspace );
	}

	@Override
	public Workspace getWorkspace() {
		return workspace;
	}

	/**
	 * Takes the sample of the first selected PopNode in the workspace tree; throws if no PopNode
	 * is selected.
	 */
	public Sample getSampleNode() {
		return workspace.getSampleTreeTable().getSelectedNodes().findAll(PopNode.class).get(0).getSample();
	}

	/**
	 * Builds every row and then adds them in a fixed top-to-bottom order.
	 * createOptionNewOrExistingDivaExperiment must run before createSelectDirectoriesPanels, which
	 * overwrites the default name text, and the model must already be set before createMiscOptions
	 * runs.
	 */
	private void initialize() {
		JPanel p = (JPanel) getContentPane();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        
        // Ask user for new experiment name
        createOptionNewOrExistingDivaExperiment();
        Box bxInstructions = SwingUtil.hbox(pnlInstructions);
        Box bxNewFileName = SwingUtil.hbox(pnlNewExperimentName);
        setFileInputBoxSize(bxNewFileName);
        
        // Create the panels where users choose the input experiment file and output folder
        createSelectDirectoriesPanels();

        // layout for panel where users choose the input experiment file and output folder
		Box bxSelectInputFile = SwingUtil.hbox(pnlSelectInputFile);
		Box bxSelectOutputFolder = SwingUtil.hbox(pnlSelectOutputFolder);
		setFileInputBoxSize(bxSelectInputFile);
		setFileInputBoxSize(bxSelectOutputFolder);
        
        // panel for gate selection to export
        createGateSelectionPanel();
        Box bxGateSelectPanels = SwingUtil.hbox(pnlSelectPopulation, Box.createRigidArea(new Dimension(1, 16)));
        
        // misc options panel
        createMiscOptions();
        Box bxPlotStyle = SwingUtil.hbox(pnlPlotStyle, Box.createHorizontalGlue());
        bxPlotStyle.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black), "Choose the plot style for new plots"));
        Box bxMiscOptions = SwingUtil.hbox(pnlMiscOptions, Box.createHorizontalGlue());
        bxMiscOptions.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black), "Other Options"));

        // status panel for showing error or warning messages
        this.statusText = new FJLabel();
		statusText.setFontStyle(FontUtil.FontStyle.BOLDITALIC.getStyle());
        this.errorText = new FJLabel();
        Box bxError = SwingUtil.hbox(errorText, Box.createRigidArea(new Dimension(1, 16)));
		Box bxStatus = SwingUtil.hbox(statusText, Box.createRigidArea(new Dimension(1, 16)));
		Box statusBox = SwingUtil.vbox(bxStatus, bxError, Box.createHorizontalGlue());
		statusBox.setBorder(new CompoundBorder(new EmptyBorder(0,BORDER_PADDING, 0, BORDER_PADDING), new TitledBorder("Status")));

        // export and cancel command buttons
        Box bxFooter = makeDialogFooter();
        // The maximum width is the largest int, so BoxLayout can stretch the footer across the
        // dialog while its height stays at 50.
        bxFooter.setPreferredSize(new Dimension(p.getWidth(), 50));
        bxFooter.setMinimumSize(new Dimension(-1, 50));
        bxFooter.setMaximumSize(new Dimension(0x7fffffff, 50));

		// Align all Left
		SwingUtil.setAlignmentXLeft(bxInstructions, bxNewFileName, bxSelectInputFile, bxSelectOutputFolder, bxGateSelectPanels, bxPlotStyle, bxMiscOptions, bxError, bxStatus, statusBox, bxFooter);

		// Add all
        p.add(bxInstructions);
        p.add(bxNewFileName);
        p.add(bxSelectInputFile);
        p.add(bxSelectOutputFolder);
        p.add(bxGateSelectPanels);
        p.add(bxPlotStyle);
        p.add(bxMiscOptions);
        p.add(statusBox);
        p.add(bxFooter);
	}

	/**
	 * Pins a row to TEXT_BOX_HEIGHT while letting its width grow freely in the vertical BoxLayout.
	 */
	private void setFileInputBoxSize(Box bxNewFileName) {
		bxNewFileName.setMinimumSize(new Dimension(-1, TEXT_BOX_HEIGHT));
		bxNewFileName.setPreferredSize(new Dimension(((JPanel) getContentPane()).getWidth(), TEXT_BOX_HEIGHT));
		bxNewFileName.setMaximumSize(new Dimension(0x7fffffff, TEXT_BOX_HEIGHT));
	}

	@Override
	public void dispose() {
		// Removes the cache entry first, so the next showExportDialog for this workspace builds a
		// new dialog.
		ExportDivaDialog.clearExportDivaDialog(getWorkspace());

		super.dispose();
	}

	private Box makeDialogFooter() {

		// The help button built here is not kept or added to the footer.
		GuiFactory.makeIconButton(new WSExportDivaAction(ExportDivaCommand.HELP, getWorkspace()));
        // The export action is overridden so that a click runs this dialog's onExport instead of
        // the action's own handling.
        startExport = GuiFactory.makeCommandButton(new WSExportDivaAction(ExportDivaCommand.EXPORT_DIVA, getWorkspace()){
			@Override
			public void doAction(ActionEvent ae) {
				onExport();
			}
		});
        FJCommandButton cancel = GuiFactory.makeCommandButton(new FJAction(ExportDivaCommand.CANCEL) {
            @Override
            public void doAction(ActionEvent e) {
                // Cancel disposes the dialog, which also drops it from the per-workspace cache.
                dispose();
			}
        });
        FJCommandButton[] right = {startExport, cancel};
        FJCommandButton[] left = {};
        GuiFactory.setSizesEqualMaxPreferred(startExport, cancel);
        // Only the right side holds buttons: Export, then Cancel, sized to the same width.
        footer = new DialogFooter(left, right, false, null, false);
        Box bottom = SwingUtil.vbox(footer);
        SwingUtil.pad(bottom, 8D);
        return bottom;
	}

	/**
	 * Copies the UI state into the model, runs the export, and then either reports the result or
	 * starts an Envoy upload. For an Envoy upload the saving flag is cleared later by the upload
	 * task, not here.
	 */
	private void onExport() {
		// Ignores the click while an earlier export or upload is still running.
		if(saving) return;
		saving = true;
		
		errorText.setText("<html>Saving...</html>");
		
		// For an Envoy destination the export goes to a new folder under the user temp folder,
		// named by a random UUID so repeated exports do not collide; otherwise it goes straight to
		// the chosen local folder.
		File inputFolder = (pnlSelectOutputFolder.isEnvoyFile())?new File(HomeEnv.getInstance().getUserTempFolder(), UUID.randomUUID().toString()):pnlSelectOutputFolder.getFile();


		// Creates the folder and any missing parents; the result is not checked.
		inputFolder.mkdirs();

		theDivaExportModel.setOutputFileName(txtNewFileName.getText());
		theDivaExportModel.setOutputFolder(inputFolder.getAbsolutePath());
		// A missing input file is passed on as null for the manipulator to handle.
		theDivaExportModel.setInputFileName(pnlSelectInputFile.getFile() != null ? pnlSelectInputFile.getFile().getAbsolutePath() : null);
		theDivaExportModel.setPopulationCBTree(populationCBTree);
		theDivaExportModel.setExportParamSettingsForAll(cbExportParamSettings.isSelected());
		// The checkbox is phrased the other way round, so checking "last gate only" sets
		// showAllGates to false.
		theDivaExportModel.setShowAllGates(!cbDisplayLastGateOnly.isSelected());
		theDivaExportModel.setCorrectScatterParams(cbCorrectScatterParams.isSelected());

		DivaXMLManipulator divaManipulator = new DivaXMLManipulator();
		divaManipulator.ExportToDiva(theDivaExportModel);

		// Uploading happens only when the local export reported no errors; on errors the messages
		// are shown at once and nothing is uploaded.
		if(!divaManipulator.TheErrorHandler.hasErrors && pnlSelectOutputFolder.isEnvoyFile()){
			doExportDivaOnEnvoy(inputFolder, divaManipulator);
		}
		else{
			// Export is done, notify the user.
			displayMessages(divaManipulator.TheErrorHandler);
			saving = false;
		}
	}

	/**
	 * Uploads each file that the export wrote under the experiment-name subfolder of the temp
	 * folder into a new Envoy folder with the same name. It runs on the workspace task executor,
	 * and a progress dialog counts one step per file.
	 */
	private void doExportDivaOnEnvoy(File inputFolder,  final DivaXMLManipulator divaManipulator) {
		final AbstractEnvoyObject envoyParent = pnlSelectOutputFolder.getEnvoyFile();
		// The upload needs the id of the project or workflow that contains the chosen Envoy
		// folder.
		final String parentID = EnvoyUtil.getProjectOrWorkflowParent(envoyParent).getId();

		// The manipulator writes its output into a subfolder named after the experiment, so only
		// that subfolder's files are uploaded.
		final File[] listFiles = new File(inputFolder, txtNewFileName.getText()).listFiles();
		final EnvoyFolder finalFolder = new EnvoyFolder();
		finalFolder.setName(txtNewFileName.getText());
		finalFolder.setParent(envoyParent);

		FJProgress progress = new FJProgress();
		progress.startProgress(ExportDivaDialog.this, new DictKey( "Uploading to BD Research Cloud"), listFiles.length);
		Runnable task = new Runnable() {

			@Override
			public void run() {
				try {
					for (File file : listFiles) {
						try {
							// A failed upload does not stop the loop; its message is recorded and
							// the next file is tried.
							EnvoyUtil.getInstance().upload(file, EnvoyUtil.getEnvoyPath(finalFolder), envoyParent.getGroupId(), envoyParent.getTaskspaceId(), parentID, getWorkspace());
							// Cancellation is checked only after a file finishes uploading, so the
							// current file completes first. The recorded error makes the final
							// report start with the "not completed" prefix.
							if(progress.progressIsCancelled()){
								divaManipulator.TheErrorHandler.addError("Upload operation cancelled");
								break;
							}
						}
						catch (Exception ex) {
							divaManipulator.TheErrorHandler.addError(ex.getMessage());
						}
						progress.stepProgress();
					}
				} finally {
					// Runs whether the loop ends normally, breaks on cancel or throws, so the
					// dialog always accepts another export afterwards.
					saving = false;
					// Export is done, notify the user.
					displayMessages(divaManipulator.TheErrorHandler);
					progress.endProgress();
				}
        }
		};
		WSTaskExecutor.getInstance().executeTask(task);
	}

	/**
	 * Shows the handler's text as HTML in the error label. With errors the text gets a leading
	 * line, for example "Export not completed because of the following errors:<br/>Upload
	 * operation cancelled".
	 */
	private void displayMessages(DivaExporterErrorHandler handler) {
		String htmlText = handler.getDisplayText();
		if(handler.hasErrors) htmlText = "Export not completed because of the following errors:<br/>" + htmlText;
		errorText.setText("<html>" + htmlText + "</html>");
		// Revalidation is needed because the label's preferred size changes with the length of the
		// message.
		errorText.revalidate();
		errorText.repaint();
	}

	/**
	 * Builds the instructions label and the experiment-name row. The text area sits in a scroll
	 * pane, and four empty border panels give it a 10-pixel margin on every side.
	 */
	private void createOptionNewOrExistingDivaExperiment() {
		pnlNewExperimentName = new JPanel();
        pnlNewExperimentName.setLayout(new BorderLayout(0, 0));
		pnlNewExperimentName.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black), "Enter the new FACSDiva experiment name"));


		txtNewFileName = new JTextArea();
        txtNewFileName.setMinimumSize(new Dimension(-1, 10));
        txtNewFileName.setOpaque(true);
        txtNewFileName.setPreferredSize(new Dimension(-1, 10));
        // This placeholder is replaced by the sample-folder default in
        // createSelectDirectoriesPanels.
        txtNewFileName.setText("Enter the new FACSDiva experiment name...");

		scrollSelectInputFolder = new JScrollPane();
        scrollSelectInputFolder.setMinimumSize(new Dimension(-1, 10));
        // Vertical scrolling is turned off because the row has a fixed height and holds a single
        // name.
        scrollSelectInputFolder.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        pnlNewExperimentName.add(scrollSelectInputFolder, BorderLayout.CENTER);


        // set databox on scroll box
        scrollSelectInputFolder.setViewportView(txtNewFileName);

        // Create small grey side panels
        JPanel panel1 = new JPanel();
        panel1.setLayout(new BorderLayout(0, 0));
        panel1.setPreferredSize(new Dimension(0, 10));
        pnlNewExperimentName.add(panel1, BorderLayout.SOUTH);

        JPanel panel2 = new JPanel();
        panel2.setLayout(new BorderLayout(0, 0));
        panel2.setPreferredSize(new Dimension(0, 10));
        pnlNewExperimentName.add(panel2, BorderLayout.NORTH);

        JPanel panel3 = new JPanel();
        panel3.setLayout(new BorderLayout(0, 0));
        panel3.setPreferredSize(new Dimension(10, 0));
        pnlNewExperimentName.add(panel3, BorderLayout.WEST);

        JPanel panel4 = new JPanel();
        panel4.setLayout(new BorderLayout(0, 0));
        panel4.setPreferredSize(new Dimension(10, 0));
        pnlNewExperimentName.add(panel4, BorderLayout.EAST);

		pnlInstructions = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		pnlInstructions.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black), ""));

		instructionsText = new FJLabel("<html>" +
				"The exported experiment will be a modified copy of an existing experiment." + "<br/>" +
				"The existing experiment must already include the fcs file that you are exporting gates for." +
				"</html>");
		pnlInstructions.add(instructionsText);
	}

	/**
	 * Builds the population checkbox tree on the left and the gate table on the right. The tree is
	 * given the table so that it can fill the table for the population the user selects.
	 */
	private void createGateSelectionPanel() {
		pnlSelectPopulation = new JPanel();
		pnlSelectPopulation.setLayout(new BoxLayout(pnlSelectPopulation, BoxLayout.X_AXIS));
		pnlSelectPopulation.setFocusable(false);
        pnlSelectPopulation.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black), "Select the gates to export"));

		pnlGateList = new JPanel();
        pnlGateList.setLayout(new BorderLayout(0, 0));
        pnlGateList.setPreferredSize(new Dimension(250, 200));
		pnlGateList.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Gate hierarchy for selected population:", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION));

		JScrollPane pnlGateListScrollBar = new JScrollPane();
        pnlGateList.add(pnlGateListScrollBar, BorderLayout.CENTER);
		pnlGateListScrollBar.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, new Color(-4473925)));

		tblGateList = new JTable();
        pnlGateListScrollBar.setViewportView(tblGateList);
        // The table starts with zero rows and two columns, gate name and parameters.
        tblGateList.setModel(new DefaultTableModel(0, 2));
        tblGateList.getColumnModel().getColumn(0).setHeaderValue("Gate Name");
        tblGateList.getColumnModel().getColumn(1).setHeaderValue("Parameters");

        // Initialize checkbox list if this is a sample with PopNodes
        pnlPopulationCBList = new JPanel();
        pnlPopulationCBList.setLayout(new BorderLayout(0, 0));
        pnlPopulationCBList.setBackground(Color.white);
        try {
            // Collects every PopNode of the sample behind the first selected node; when nothing is
            // selected, the exception leaves populationCBTree null.
            List<PopNode> popNodes = workspace.getSampleTreeTable().getSelectedNodes().findAll(PopNode.class).get(0).getSample().getSampleNode().collectPopNodes();
            populationCBTree  = new PopNodeCheckboxTree(popNodes, tblGateList, true);
			JScrollPane sp = new JScrollPane(populationCBTree.populationTree);
			sp.setBackground(Color.white);

			pnlPopulationCBList.add(sp);
        }
        catch(Exception ex) {
        	// no usable population selection; the checkbox list stays empty
        }
		pnlSelectPopulation.add(pnlPopulationCBList);
		pnlSelectPopulation.add(pnlGateList);
	}

	/**
	 * Creates the two file choosers and the two selection panels, wires each panel's local and
	 * Envoy buttons, and sets defaults from the selected sample's folder.
	 */
	private void createSelectDirectoriesPanels() {
		inputXMLFileChooser = new JFileChooser();
        inputXMLFileChooser.addChoosableFileFilter(new FileNameExtensionFilter("XML Documents", "xml"));
        // Turning off the accept-all filter leaves XML files as the only choice.
        inputXMLFileChooser.setAcceptAllFileFilterUsed(false);

        outputFolderFileChooser = new JFileChooser();
        // The output chooser can pick folders only.
        outputFolderFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        outputFolderFileChooser.setAcceptAllFileFilterUsed(false);

       
        pnlSelectInputFile = new FolderSelectionPanel("Select the BD FACSDiva experiment to modify");
		pnlSelectInputFile.setText("Select File...");
        pnlSelectInputFile.btnSelectInputFile.addActionListener(e -> onBtnSelectInputFileClicked());
		pnlSelectInputFile.btnBDRCSelectInputFile.addActionListener(e -> onBDRCBtnSelectInputFileClicked());

		pnlSelectOutputFolder = new FolderSelectionPanel("Select the output directory for the new experiment");
		pnlSelectOutputFolder.btnSelectInputFile.addActionListener(e -> onBtnSelectOutputFileClicked());
		pnlSelectOutputFolder.btnBDRCSelectInputFile.addActionListener(e -> onBDRCBtnSelectOutputFileClicked());

        
		// Needs a selected PopNode with a local file; getSampleNode throws otherwise, and that
		// exception would stop the dialog from being built.
		File sampleDir = getSampleNode().getLocalFileRef().getParentFile();
		inputXMLFileChooser.setCurrentDirectory(sampleDir);
		// The output defaults to the parent of the sample folder, so the new experiment sits
		// beside it.
		outputFolderFileChooser.setCurrentDirectory(sampleDir.getParentFile());
        pnlSelectOutputFolder.setFile(sampleDir.getParentFile());
		// The default experiment name and input file both come from the sample folder name. For
		// example, a folder "Exp1" gives the name "Exp1 FensaZa Export" and preselects
		// "Exp1/Exp1.xml" if that file is present.
		String name = sampleDir.getName();
		txtNewFileName.setText(name+" FensaZa Export");
		
		File[] files = sampleDir.listFiles();
		// listFiles returns null when the folder cannot be read, in which case no input file is
		// preselected.
		if(files!=null) {
			List<String> fileNames = Arrays.asList(files).stream().map(file->file.getName()).collect(Collectors.toList());
			if(fileNames.contains(name+".xml"))
				pnlSelectInputFile.setFile(new File(sampleDir, name+".xml"));
		}
	}

	/**
	 * Does nothing when the Envoy plugin is not installed. Otherwise it opens the Envoy browser in
	 * its experiment-file state, or notifies the user when no connection can be made; Envoy errors
	 * are only printed.
	 */
	private void onBDRCBtnSelectInputFileClicked() {
		try {
			if (!PluginUtility.getInstance().isFensaZaEnvoyInstalled) return;

			if (AuthML.canConnectToCloud()) {
				EnvoyUtil.getInstance().constructFEBController(workspace).open(EnvoyDialogStatesEnum.ExportImportFileDiva);
			}
			else {
				SDialogs.notify(AuthML.CANNOT_CONNECT_TO_CLOUD);
			}
		} catch (EnvoyException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Downloads the files of the chosen Envoy experiment and uses the first as the input file; an
	 * empty result or an exception leaves the input unchanged.
	 */
	public void importDivaExperimentFile(EnvoyFile divaExmperimentFile){
		try {
			List<File> files = EnvoyUtil.getInstance().downloadDivaExperimentFiles(getWorkspace(), divaExmperimentFile);
			if(!files.isEmpty()) pnlSelectInputFile.setFile(files.get(0));
		} catch (EnvoyException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Makes an Envoy folder the export destination, which switches onExport to the temp-folder and
	 * upload path; a null folder is ignored.
	 */
	public void selectFolderExperimentFile(EnvoyFolder folder) {
		if (folder == null) return;

		pnlSelectOutputFolder.setEnvoyFile(folder);
	}

	/**
	 * Same checks as the input-file button, but opens the Envoy browser in its folder-selection
	 * state.
	 */
	private void onBDRCBtnSelectOutputFileClicked() {
		try {
			if (!PluginUtility.getInstance().isFensaZaEnvoyInstalled) return;


			if (AuthML.canConnectToCloud()) {
				EnvoyUtil.getInstance().constructFEBController(workspace).open(EnvoyDialogStatesEnum.ExportFolderDiva);
			}
			else {
				SDialogs.notify(AuthML.CANNOT_CONNECT_TO_CLOUD);
			}
		} catch (EnvoyException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Builds the option checkboxes, with starting values from the model, and the plot-style radio
	 * buttons.
	 */
	private void createMiscOptions() {
		cbExportParamSettings = new FJCheckBox("Apply compensation and scaling to all files in experiment");
		cbExportParamSettings.setSelected(theDivaExportModel.getExportParamSettingsForAll());

		cbDisplayLastGateOnly = new FJCheckBox("Only display the last population gate");
		// The model stores the opposite flag, so showing all gates means this box starts
		// unchecked.
		cbDisplayLastGateOnly.setSelected(!theDivaExportModel.getShowAllGates());

		cbCorrectScatterParams = new FJCheckBox("Correct height and width scatter parameters for BD FACSDiva");
		cbCorrectScatterParams.setSelected(theDivaExportModel.getCorrectScatterParams());

		pnlMiscOptions = new JPanel();
		pnlMiscOptions.setLayout(new BoxLayout(pnlMiscOptions, BoxLayout.Y_AXIS));
		pnlMiscOptions.add(cbExportParamSettings);
		pnlMiscOptions.add(cbDisplayLastGateOnly);
		pnlMiscOptions.add(cbCorrectScatterParams);

		// Keep the model's 2D plot type in sync with the selected plot style
		ChangeListener selectionActionListener = new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				// Recomputes the value from rbDotPlots on every change event, so extra events such
				// as rollover do no harm: 0 for dot plots, 1 for density plots.
				theDivaExportModel.setPlotType2D(rbDotPlots.isSelected() ? 0 : 1);
			}
		};
        rbDotPlots = new FJRadioButton("Dot plots");
        rbDensityPlots = new FJRadioButton("Density plots");
        rbDotPlots.addChangeListener(selectionActionListener);
        rbDensityPlots.addChangeListener(selectionActionListener);
		new FJButtonGroup(rbDotPlots, rbDensityPlots);
		// Selecting after the listener is attached also writes the default plot type 0 into the
		// model.
		rbDotPlots.setSelected(true);

        pnlPlotStyle = new JPanel();
        pnlPlotStyle.setLayout(new BoxLayout(pnlPlotStyle, BoxLayout.Y_AXIS));
        pnlPlotStyle.add(rbDotPlots);
        pnlPlotStyle.add(rbDensityPlots);

	}

	/**
	 * Sets the chosen XML file as input and derives the default experiment name, plus the output
	 * folder unless it is an Envoy folder. A cancelled chooser changes nothing.
	 */
	private void onBtnSelectInputFileClicked() {
		int result = inputXMLFileChooser.showOpenDialog(this);
        
		if (result == JFileChooser.APPROVE_OPTION) {
            File inputXMLFileName = inputXMLFileChooser.getSelectedFile();
			pnlSelectInputFile.setFile(inputXMLFileName);

			// The default output is the folder two levels above the chosen XML, which is the
			// parent of the experiment folder. For "/data/Exp1/Exp1.xml" that gives "/data", and
			// the name becomes "Exp1 FensaZa Export".
			File file = inputXMLFileName.getParentFile();
			
			//change only when the output folder is not Envoy folder.
			if(!pnlSelectOutputFolder.isEnvoyFile()) {
				// Keeps the chooser's starting folder in step with the new default output folder.
				outputFolderFileChooser.setCurrentDirectory(file.getParentFile());
				this.pnlSelectOutputFolder.setFile(file.getParentFile());
			}
			String name = file.getName();
			txtNewFileName.setText(name+" FensaZa Export");
        }
	}

	/**
	 * Sets a chosen local folder as the output; a cancelled chooser changes nothing.
	 */
	private void onBtnSelectOutputFileClicked() {
		int result = outputFolderFileChooser.showOpenDialog(this);
        
		if (result == JFileChooser.APPROVE_OPTION) {
            File outputFolder = outputFolderFileChooser.getSelectedFile();
			pnlSelectOutputFolder.setFile(outputFolder);
        }
	}
}
