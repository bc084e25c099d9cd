/*
 * Builds a modeless dialog that collects the settings for exporting the gates of the selected
 * sample into a modified copy of an existing experiment XML, then runs that export through
 * DivaXMLManipulator. At most one dialog per Workspace is kept in a static map: showExportDialog
 * reuses it and dispose removes it. initialize builds the panels from top to bottom and seeds the
 * default paths and name from the selected sample's data file. onExport copies the controls into
 * the shared DivaExportModel and runs the export. It then either shows the error handler's
 * messages or, for a cloud output folder, uploads the written files on a background task. The
 * saving flag blocks a second export until that run's messages are shown.
 */
package com.fensaza.diva;

import com.bdrc.BDRC_DialogState;
import com.bdrc.gui.BDRC_BrowserUtility;
import com.bdrc.model.AbstractBDRC_Object;
import com.bdrc.model.BDRC_File;
import com.bdrc.model.BDRC_Folder;
import com.obberex.swing.DialogFooter;
import com.fensaza.cloudintegration.AuthML;
import com.fensaza.envoyintegration.BDRC_ControllerInterface;
import com.fensaza.envoyintegration.EnvoyException;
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
import java.awt.Component;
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
import javax.swing.JComponent;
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

/**
 * Dialog that is also a WorkspaceOwner, so its actions and cloud helpers can reach the owning
 * workspace through getWorkspace.
 */
public class ExportDivaDialog extends FJDialog implements WorkspaceOwner {
	private static final DictKey DIALOG_TITLE = new DictKey("exportDiva.dialog.title");
	/**
	 * Horizontal padding, in pixels, on each side of the status box.
	 */
	public static final int BORDER_PADDING = 8;
	/**
	 * Fixed height, in pixels, of the name, input and output rows; their width may still stretch.
	 */
	public static final int TEXT_BOX_HEIGHT = 65;

	/**
	 * Registry of open dialogs with one entry per workspace; an entry is added on first show and
	 * removed in dispose.
	 */
	private static Map<Workspace, ExportDivaDialog> dialogs = new WeakHashMap<Workspace, ExportDivaDialog>();

	private Workspace workspace;
	private JPanel pnlGateList;
	private JPanel pnlPopulationCBList;
	private PopNodeCheckboxTree populationCBTree;
	private JPanel pnlSelectPopulation;
	private JTable tblGateList;
	private JPanel pnlNewExperimentName;
	private JScrollPane scrollSelectInputFolder;
	private JTextArea txtNewFileName;
	private JPanel pnlInstructions;
	private FJLabel instructionsText;
	private FolderSelectionPanel pnlSelectInputFile;
	private FolderSelectionPanel pnlSelectOutputFolder;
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
	 * Set at the start of onExport. For a local export it is cleared right after the messages are
	 * shown. For a cloud export it is cleared only in the upload task's finally block, so clicks
	 * during an upload are ignored.
	 */
	private boolean saving = false;
	/**
	 * Shared settings object: onExport writes most fields and the plot-style listener writes the
	 * 2D plot type as soon as a radio button changes.
	 */
	private DivaExportModel theDivaExportModel;

	/**
	 * The dialog is built modal, then switched to MODELESS after pack, so setVisible does not
	 * block the caller. The preferred and minimum sizes are both 500x700, so the dialog cannot
	 * shrink below its first size.
	 */
	private ExportDivaDialog(Workspace ws, DivaExportModel nodeModel) {
		super(ws.getFrame(), true);
		workspace = ws;
		theDivaExportModel = nodeModel;
		setTitle(DIALOG_TITLE);
		initialize();

		setResizable(true);
		setPreferredSize(new Dimension(500, 700));
		setMinimumSize(new Dimension(500, 700));
		pack();

		setLocationRelativeTo(getParent());

		setModalityType(Dialog.ModalityType.MODELESS);
	}

	/**
	 * A null model shows nothing. An existing dialog for the workspace is reused as is, so the
	 * model passed on later calls is ignored until the dialog is disposed.
	 */
	public static void showExportDialog(Workspace ws, DivaExportModel nodeModel) {
		if(nodeModel == null)
			return;

		ExportDivaDialog dialogInstance = dialogs.get(ws);
		if (dialogInstance == null) {
			dialogInstance = new ExportDivaDialog(ws, nodeModel);
			dialogs.put(ws, dialogInstance);
		}
		dialogInstance.setVisible(true);
	}

	public static ExportDivaDialog getExportDivaDialog(Workspace ws) {
		return dialogs.get(ws);
	}

	private static void clearExportDivaDialog(Workspace ws) {
		dialogs.remove(ws);
	}

	@Override
	public Workspace getWorkspace() {
		return workspace;
	}

	/**
	 * Uses the first selected PopNode in the sample tree, so at least one population must be
	 * selected; an empty selection makes get(0) throw IndexOutOfBoundsException.
	 */
	public Sample getSampleNode()
	{
		List<PopNode> populations = workspace.getSampleTreeTable().getSelectedNodes().findAll(PopNode.class);
		return populations.get(0).getSample();
	}


	/**
	 * Order matters here: each create method must run before its panel fields are wrapped in
	 * boxes. createSelectDirectoriesPanels overwrites the name text area, so it runs after
	 * createOptionNewOrExistingDivaExperiment. createMiscOptions reads theDivaExportModel, which
	 * the constructor sets before calling this.
	 */
	private void initialize() {
		JPanel content = (JPanel) this.getContentPane();
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));

		// Create the pieces of the form
		createOptionNewOrExistingDivaExperiment();

		Box createOrModifyDivaOptionBox = SwingUtil.hbox(pnlInstructions);
		Box newExperimentNameBox = SwingUtil.hbox(pnlNewExperimentName);
		setFileInputBoxSize(newExperimentNameBox);

		createSelectDirectoriesPanels();
		Box inputFileBox = SwingUtil.hbox(pnlSelectInputFile);
		Box outputFileBox = SwingUtil.hbox(pnlSelectOutputFolder);
		setFileInputBoxSize(inputFileBox);
		setFileInputBoxSize(outputFileBox);

		createGateSelectionPanel();
		Box selectGateBox =  SwingUtil.hbox(pnlSelectPopulation, Box.createRigidArea(new Dimension(1, 16)));

		createMiscOptions();

		Box plotStyleBox = SwingUtil.hbox(pnlPlotStyle, Box.createHorizontalGlue());
		plotStyleBox.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black),"Choose the plot style for new plots"));

		Box miscOptionsBox = SwingUtil.hbox(pnlMiscOptions, Box.createHorizontalGlue());
		miscOptionsBox.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black),"Other Options"));


		statusText = new FJLabel();
		statusText.setFontStyle(FontUtil.FontStyle.BOLDITALIC.getStyle());
		errorText = new FJLabel();
		Box errorBox =  SwingUtil.hbox(errorText, Box.createRigidArea(new Dimension(1, 16)));
		Box statusBox = SwingUtil.hbox(statusText, Box.createRigidArea(new Dimension(1, 16)));
		Box errorStatusTextBox = SwingUtil.vbox(statusBox, errorBox, Box.createHorizontalGlue());
		errorStatusTextBox.setBorder(new CompoundBorder(
				new EmptyBorder(0,BORDER_PADDING,0,BORDER_PADDING),
				new TitledBorder("Status")
		));

		Box footerBox = makeDialogFooter();
		// Fixed footer height
		footerBox.setPreferredSize(new Dimension(content.getWidth(), 50));
		footerBox.setMinimumSize( new Dimension(-1, 50));
		footerBox.setMaximumSize(new Dimension(Integer.MAX_VALUE, 50));


		SwingUtil.setAlignmentXLeft(createOrModifyDivaOptionBox,
				newExperimentNameBox,
				inputFileBox,
				outputFileBox,
				selectGateBox,
				plotStyleBox,
				miscOptionsBox,
				errorBox,
				statusBox,
				errorStatusTextBox,
				footerBox);


		content.add(createOrModifyDivaOptionBox);
		content.add(newExperimentNameBox);
		content.add(inputFileBox);
		content.add(outputFileBox);

		// Top Middle
		content.add(selectGateBox);
		// Bottom Middle
		content.add(plotStyleBox);
		content.add(miscOptionsBox);
		content.add(errorStatusTextBox);
		content.add(footerBox);
	}
	/**
	 * Pins a row's height at TEXT_BOX_HEIGHT (65) and leaves its width free up to
	 * Integer.MAX_VALUE, so the vertical BoxLayout widens rows but never makes them taller.
	 */
	private void setFileInputBoxSize(Box box) {
		box.setMinimumSize(new Dimension(-1, TEXT_BOX_HEIGHT));
		box.setPreferredSize(new Dimension(((JPanel)this.getContentPane()).getWidth(), TEXT_BOX_HEIGHT));
		box.setMaximumSize( new Dimension(Integer.MAX_VALUE, TEXT_BOX_HEIGHT));
	}

	/**
	 * Removes this dialog from the per-workspace registry before disposing it
	 */
	@Override
	public void dispose() {
		// Removing the entry first means the next showExportDialog for this workspace builds a new
		// dialog with fresh defaults; the Cancel button reaches this path too.
		clearExportDivaDialog(getWorkspace());
		super.dispose();
	}


	private Box makeDialogFooter() {
		GuiFactory.makeIconButton(new WSExportDivaAction(ExportDivaCommand.HELP, getWorkspace()));

		// The anonymous subclass replaces the action's doAction so that clicking Export runs
		// onExport on this dialog.
		startExport = GuiFactory.makeCommandButton(new WSExportDivaAction(ExportDivaCommand.EXPORT_DIVA, getWorkspace()) {
			@Override
			public void doAction(ActionEvent e) {
				onExport();
			}
		});

		// Cancel disposes the dialog, which also drops it from the per-workspace registry.
		FJCommandButton cancelButton = GuiFactory.makeCommandButton(new FJAction(ExportDivaCommand.CANCEL) {
			@Override
			public void doAction(ActionEvent e) {
				ExportDivaDialog.this.dispose();
			}
		});


		final JComponent[] left = new FJCommandButton[]{};
		JComponent[] right = new FJCommandButton[]{startExport, cancelButton};

		// Both buttons get the larger of their preferred sizes so the footer shows them at equal
		// width.
		GuiFactory.setSizesEqualMaxPreferred(startExport, cancelButton);
		footer = new DialogFooter(left, right, false, null, false);

		Box footerBox = SwingUtil.vbox(footer);
		SwingUtil.pad(footerBox, new double[] {8});

		return footerBox;
	}

	private void onExport()
	{
		// Re-entry guard: a second Export click while an export or upload is still running does
		// nothing.
		if (saving)
			return;
		saving = true;

		errorText.setText("<html>Saving...</html>");

		// For a cloud destination the files are first written to a new folder with a random UUID
		// name under the user temp folder and uploaded from there. Otherwise they go straight into
		// the chosen local folder. mkdirs creates either one if it is missing.
		File outputFolder = pnlSelectOutputFolder.isEnvoyFile() ?
				new File(HomeEnv.getInstance().getUserTempFolder(), UUID.randomUUID().toString()) :
				pnlSelectOutputFolder.getFile();
		outputFolder.mkdirs();

		theDivaExportModel.setOutputFileName(txtNewFileName.getText());
		theDivaExportModel.setOutputFolder(outputFolder.getAbsolutePath());
		// When no input file has been chosen, the model receives null instead of a path.
		theDivaExportModel.setInputFileName(pnlSelectInputFile.getFile() != null ? pnlSelectInputFile.getFile().getAbsolutePath() : null);
		theDivaExportModel.setPopulationCBTree(populationCBTree);
		theDivaExportModel.setExportParamSettingsForAll(cbExportParamSettings.isSelected());
		// The checkbox is the inverse of the model flag: ticking "only display the last population
		// gate" stores showAllGates as false.
		theDivaExportModel.setShowAllGates(!cbDisplayLastGateOnly.isSelected());
		theDivaExportModel.setCorrectScatterParams(cbCorrectScatterParams.isSelected());

		DivaXMLManipulator divaManipulator = new DivaXMLManipulator();
		divaManipulator.ExportToDiva(theDivaExportModel);

		// The upload runs only after an error-free export to a cloud folder. Every other case
		// shows the messages here and clears saving straight away.
		if (!divaManipulator.TheErrorHandler.hasErrors && pnlSelectOutputFolder.isEnvoyFile()) {
			doExportDivaOnEnvoy(outputFolder, divaManipulator);
		}
		else {
			displayMessages(divaManipulator.TheErrorHandler);
			saving = false;
		}
	}

	/**
	 * Uploads each entry the exporter wrote under outputFolder/<experiment name> into a cloud
	 * folder of that name placed under the chosen cloud folder. finalFolder is only used to build
	 * that target path. The loop runs on the WSTaskExecutor, so this method returns before any
	 * upload finishes.
	 */
	private void doExportDivaOnEnvoy(File outputFolder, DivaXMLManipulator divaManipulator) {
		AbstractBDRC_Object envoyFolder = pnlSelectOutputFolder.getEnvoyFile();
		AbstractBDRC_Object parentObj = EnvoyUtil.getProjectOrWorkflowParent(envoyFolder);
		parentObj.getId();
		parentObj.isProject();
		File file = new File(outputFolder, txtNewFileName.getText());
		File[] listFiles = file.listFiles();
		BDRC_Folder finalFolder = new BDRC_Folder();
		finalFolder.setName(txtNewFileName.getText());
		finalFolder.setParent(envoyFolder);
		FJProgress progress = new FJProgress();
		// The progress total is the number of local entries; the loop steps it once per entry,
		// including entries whose upload failed.
		progress.startProgress(this, new DictKey("Uploading to BD Research Cloud"), listFiles.length);
		Runnable task = new Runnable() {
			@Override
			public void run() {
				try {
					// A failed upload is recorded in the exporter's error handler and the loop
					// continues. Cancellation is checked only after each upload returns, so the
					// file in flight still completes and the loop then stops without stepping
					// progress.
					for (File f : listFiles) {
						try {
							EnvoyUtil.getInstance().upload(f, EnvoyUtil.getEnvoyPath(finalFolder), parentObj, getWorkspace());
							if (progress.progressIsCancelled()) {
								divaManipulator.TheErrorHandler.addError("Upload operation cancelled");
								return;
							}
						} catch (Exception ex) {
							divaManipulator.TheErrorHandler.addError(ex.getMessage());
						}
						progress.stepProgress();
					}

				}
				finally {
					// Runs on every exit, including cancel and errors. It clears saving, shows the
					// combined exporter and upload messages, then closes the progress display.
					saving = false;
					displayMessages(divaManipulator.TheErrorHandler);
					progress.endProgress();
				}
			}
		};
		WSTaskExecutor.getInstance().executeTask(task);
	}

	/**
	 * Builds the status text from the handler's display text. When hasErrors is true it adds a
	 * heading line in front. The result is wrapped in html so any <br/> tags in the text render as
	 * line breaks. revalidate and repaint let the label resize to the new text.
	 */
	private void displayMessages(DivaExporterErrorHandler errMessages)
	{
		String messageText = errMessages.getDisplayText();
		if (errMessages.hasErrors)
			messageText = "Export not completed because of the following errors:<br/>" + messageText;
		errorText.setText("<html>"+messageText+"</html>");
		errorText.revalidate();
		errorText.repaint();
	}

	/**
	 * Builds the experiment-name row, a text area in a scroll pane that never shows a vertical
	 * scrollbar, and the instructions panel.
	 */
	private void createOptionNewOrExistingDivaExperiment() {

		pnlNewExperimentName = new JPanel();
		pnlNewExperimentName.setLayout(new BorderLayout(0, 0));
		pnlNewExperimentName.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black),"Enter the new FACSDiva experiment name"));

		// txtNewFileName
		txtNewFileName = new JTextArea();
		txtNewFileName.setMinimumSize(new Dimension(-1, 10));
		txtNewFileName.setOpaque(true);
		txtNewFileName.setPreferredSize(new Dimension(-1, 10));
		// Placeholder only: createSelectDirectoriesPanels replaces it with a name derived from the
		// data file's folder.
		txtNewFileName.setText("Enter the new FACSDiva experiment name...");

		// scrollSelectInputFolder
		scrollSelectInputFolder = new JScrollPane();
		scrollSelectInputFolder.setMinimumSize(new Dimension(-1, 10));
		scrollSelectInputFolder.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		pnlNewExperimentName.add(scrollSelectInputFolder, BorderLayout.CENTER);
		scrollSelectInputFolder.setViewportView(txtNewFileName);


		// The four empty panels set to 10 pixels at south, north, west and east act as padding
		// around the text area.
		JPanel panel11 = new JPanel();
		panel11.setLayout(new BorderLayout(0, 0));
		panel11.setPreferredSize(new Dimension(0, 10));
		pnlNewExperimentName.add(panel11, BorderLayout.SOUTH);

		JPanel panel12 = new JPanel();
		panel12.setLayout(new BorderLayout(0, 0));
		panel12.setPreferredSize(new Dimension(0, 10));
		pnlNewExperimentName.add(panel12, BorderLayout.NORTH);

		JPanel panel13 = new JPanel();
		panel13.setLayout(new BorderLayout(0, 0));
		panel13.setPreferredSize(new Dimension(10, 0));
		pnlNewExperimentName.add(panel13, BorderLayout.WEST);

		JPanel panel14 = new JPanel();
		panel14.setLayout(new BorderLayout(0, 0));
		panel14.setPreferredSize(new Dimension(10, 0));
		pnlNewExperimentName.add(panel14, BorderLayout.EAST);


		pnlInstructions = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		pnlInstructions.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black),""));

		instructionsText = new FJLabel("<html>The exported experiment will be a modified copy of an existing experiment.<br/>" +
				"The existing experiment must already include the fcs file that you are exporting gates for.</html>");
		pnlInstructions.add(instructionsText);
	}

	/**
	 * Builds the gate area: a checkbox tree of every population in the selected sample on the left
	 * and a two-column gate and parameter table on the right. The table is handed to the tree, and
	 * the same tree object is later passed to the model by onExport.
	 */
	private void createGateSelectionPanel()
	{
		pnlSelectPopulation = new JPanel();
		pnlSelectPopulation.setLayout(new BoxLayout(pnlSelectPopulation, BoxLayout.X_AXIS));
		pnlSelectPopulation.setFocusable(false);
		pnlSelectPopulation.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black),"Select the gates to export"));

		pnlGateList = new JPanel();
		pnlGateList.setLayout(new BorderLayout(0, 0));
		pnlGateList.setPreferredSize(new Dimension(250, 200));
		pnlGateList.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Gate hierarchy for selected population:", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION));

		JScrollPane scrollPane1 = new JScrollPane();
		pnlGateList.add(scrollPane1, BorderLayout.CENTER);
		scrollPane1.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, new Color(-4473925)));

		tblGateList = new JTable();
		scrollPane1.setViewportView(tblGateList);

		tblGateList.setModel(new DefaultTableModel(0, 2));
		tblGateList.getColumnModel().getColumn(0).setHeaderValue("Gate Name");
		tblGateList.getColumnModel().getColumn(1).setHeaderValue("Parameters");

		pnlPopulationCBList = new JPanel();
		pnlPopulationCBList.setLayout(new BorderLayout(0, 0));
		pnlPopulationCBList.setBackground(Color.white);
		try
		{
			// Any exception while building the tree is caught here. In that case the left panel
			// stays empty and populationCBTree stays null, and onExport passes it to the model as
			// is.
			Sample rootSampleNode = ((PopNode) workspace.getSampleTreeTable().getSelectedNodes().findAll(PopNode.class).get(0)).getSample();
			List<PopNode> populations = rootSampleNode.getSampleNode().collectPopNodes();
			populationCBTree = new PopNodeCheckboxTree(populations, tblGateList, true);

			JScrollPane popScrollPane = new JScrollPane(populationCBTree.populationTree);
			popScrollPane.setBackground(Color.white);
			pnlPopulationCBList.add(popScrollPane);
		}
		catch (Exception ex) {}
		pnlSelectPopulation.add(pnlPopulationCBList);

		pnlSelectPopulation.add(pnlGateList);
	}


	private void createSelectDirectoriesPanels()
	{
		// The input chooser accepts only .xml files; the output chooser below accepts only
		// directories.
		inputXMLFileChooser = new JFileChooser();
		inputXMLFileChooser.addChoosableFileFilter(new FileNameExtensionFilter("XML Documents", "xml"));
		inputXMLFileChooser.setAcceptAllFileFilterUsed(false);

		outputFolderFileChooser = new JFileChooser();
		outputFolderFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		outputFolderFileChooser.setAcceptAllFileFilterUsed(false);

		pnlSelectInputFile = new FolderSelectionPanel("Select the BD FACSDiva experiment to modify");
		pnlSelectInputFile.setText("Select File...");
		// Each selection panel has two buttons, one for a local file chooser and one for the cloud
		// browser, wired to separate handlers.
		pnlSelectInputFile.btnSelectInputFile.addActionListener(e -> onBtnSelectInputFileClicked());
		pnlSelectInputFile.btnBDRCSelectInputFile.addActionListener(e -> onBDRCBtnSelectInputFileClicked());

		pnlSelectOutputFolder = new FolderSelectionPanel("Select the output directory for the new experiment");
		pnlSelectOutputFolder.btnSelectInputFile.addActionListener(e -> onBtnSelectOutputFileClicked());
		pnlSelectOutputFolder.btnBDRCSelectInputFile.addActionListener(e -> onBDRCBtnSelectOutputFileClicked());

		// Defaults come from the sample's local data file. The input chooser opens in the file's
		// folder, and the output folder defaults to that folder's parent. For example, data in
		// /exp/MyExp/a.fcs gives input folder /exp/MyExp, output /exp, and the name "MyExp FensaZa
		// Export".
		File dataFile = getSampleNode().getLocalFileRef();
		// Requires the sample to have a local data file with a parent folder and a grandparent
		// folder; the input chooser opens in the parent and the output defaults to the
		// grandparent.
		File dataParentFolder = dataFile.getParentFile();

		inputXMLFileChooser.setCurrentDirectory(dataParentFolder);

		outputFolderFileChooser.setCurrentDirectory(dataParentFolder.getParentFile());
		pnlSelectOutputFolder.setFile(dataParentFolder.getParentFile());

		String divaExperimentName = dataParentFolder.getName();
		txtNewFileName.setText(divaExperimentName + " FensaZa Export");

		// listFiles returns null when the folder cannot be listed, in which case no input file is
		// preselected. Otherwise the input is preselected only when the folder holds <folder
		// name>.xml, for example /exp/MyExp/MyExp.xml.
		File[] arrayOfFiles = dataParentFolder.listFiles();
		if(arrayOfFiles != null) {
			List<File> listOfFiles = Arrays.asList(arrayOfFiles);
			List<String> listOfFileNames = listOfFiles.stream()
					.map(file -> file.getName())
					.collect(Collectors.toList());

			if (listOfFileNames.contains(divaExperimentName + ".xml"))
				pnlSelectInputFile.setFile(new File(dataParentFolder, divaExperimentName + ".xml"));
		}
	}

	/**
	 * Opens the cloud browser to pick an experiment XML. It returns silently when the cloud plugin
	 * is not installed and shows a notice when the cloud cannot be reached. An EnvoyException is
	 * only printed.
	 */
	private void onBDRCBtnSelectInputFileClicked() {
		try {
			if(!PluginUtility.getInstance().isFensaZaEnvoyInstalled) {
				return;
			}
			if (AuthML.canConnectToCloud()) {

				BDRC_ControllerInterface c = EnvoyUtil.getInstance().constructBDRCController(workspace);
				c.open(BDRC_DialogState.makeExportImportDivaDialogState(
						"Select the BD FACSDiva folder to save"
				), BDRC_BrowserUtility.getAddXMLFileFilter());
			} else {

				SDialogs.notify(AuthML.CANNOT_CONNECT_TO_CLOUD);
			}
		} catch (EnvoyException e1) {
			e1.printStackTrace();
		}


	}

	/**
	 * Downloads the experiment files for a chosen cloud file and uses the first element of the
	 * returned list as the input file. An empty list leaves the current input unchanged, and an
	 * EnvoyException is only printed.
	 */
	public void importDivaExperimentFile(BDRC_File file) {

		try {
			List<File> downloaded = EnvoyUtil.getInstance().downloadDivaExperimentFiles(getWorkspace(), file);
			if (!downloaded.isEmpty()) {
				pnlSelectInputFile.setFile(downloaded.get(0));
			}

		} catch (EnvoyException e) {
			e.printStackTrace();
		}

	}

	/**
	 * A null folder is ignored. Otherwise the output panel holds the cloud folder that
	 * doExportDivaOnEnvoy later reads through getEnvoyFile.
	 */
	public void selectFolderExperimentFile(BDRC_Folder folder) {
		if (folder != null) {
			pnlSelectOutputFolder.setEnvoyFile(folder);
		}
	}

	/**
	 * Same checks as the cloud input picker, but it opens the browser in folder-selection state to
	 * choose the output location.
	 */
	private void onBDRCBtnSelectOutputFileClicked() {
		try {
			if(!PluginUtility.getInstance().isFensaZaEnvoyInstalled) {
				return;
			}
			if (AuthML.canConnectToCloud()) {

				BDRC_ControllerInterface c = EnvoyUtil.getInstance().constructBDRCController(workspace);
				c.open(BDRC_DialogState.makeExportFolderDivaDialogState(
						"Select the BD FACSDiva folder to save"
				), BDRC_BrowserUtility.getAddXMLFileFilter());
			} else {

				SDialogs.notify(AuthML.CANNOT_CONNECT_TO_CLOUD);
			}
		} catch (EnvoyException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * The checkboxes start from the model's current values. Display-last-gate-only is shown as the
	 * inverse of showAllGates, which matches how onExport writes it back.
	 */
	private void createMiscOptions() {
		cbExportParamSettings = new FJCheckBox("Apply compensation and scaling to all files in experiment");
		cbExportParamSettings.setSelected(theDivaExportModel.getExportParamSettingsForAll());
		cbDisplayLastGateOnly = new FJCheckBox("Only display the last population gate");
		cbDisplayLastGateOnly.setSelected(!theDivaExportModel.getShowAllGates());
		cbCorrectScatterParams = new FJCheckBox("Correct height and width scatter parameters for BD FACSDiva");
		cbCorrectScatterParams.setSelected(theDivaExportModel.getCorrectScatterParams());

		pnlMiscOptions = new JPanel();
		pnlMiscOptions.setLayout(new BoxLayout(pnlMiscOptions, BoxLayout.Y_AXIS));

		pnlMiscOptions.add(cbExportParamSettings);
		pnlMiscOptions.add(cbDisplayLastGateOnly);
		pnlMiscOptions.add(cbCorrectScatterParams);



		// One listener serves both radio buttons and fires on every state change. It writes the
		// plot type into the model at once, not in onExport.
		ChangeListener rbPlotStyleChanged = new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				// 0 = dot plot, 1 = density plot
				theDivaExportModel.setPlotType2D(rbDotPlots.isSelected() ? 0 : 1);
			}

		};

		rbDotPlots = new FJRadioButton("Dot plots");
		rbDensityPlots = new FJRadioButton("Density plots");
		rbDotPlots.addChangeListener(rbPlotStyleChanged);
		rbDensityPlots.addChangeListener(rbPlotStyleChanged);


		FJButtonGroup rbPlotStyleGroup = new FJButtonGroup(rbDotPlots, rbDensityPlots);
		// Selecting dot plots after the listeners are attached fires the listener, so the model's
		// 2D plot type is set to 0 while the dialog is being built.
		rbDotPlots.setSelected(true);

		pnlPlotStyle = new JPanel();
		pnlPlotStyle.setLayout(new BoxLayout(pnlPlotStyle, BoxLayout.Y_AXIS));
		pnlPlotStyle.add(rbDotPlots);
		pnlPlotStyle.add(rbDensityPlots);
	}

	/**
	 * After a local XML is picked, the output folder is reset to the XML's grandparent folder
	 * unless a cloud output is set. The experiment name is always rebuilt from the XML's folder,
	 * replacing any typed name. For example, /data/Exp1/Exp1.xml gives output /data and a name
	 * starting with "Exp1".
	 */
	private void onBtnSelectInputFileClicked() {

		int returnVal = inputXMLFileChooser.showOpenDialog(this);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
			File selectedFile = inputXMLFileChooser.getSelectedFile();
			pnlSelectInputFile.setFile(selectedFile);

			File dataParentFolder = selectedFile.getParentFile();

			if(!pnlSelectOutputFolder.isEnvoyFile()) {
				outputFolderFileChooser.setCurrentDirectory(dataParentFolder.getParentFile());
				pnlSelectOutputFolder.setFile(dataParentFolder.getParentFile());
			}

			String divaExperimentName = dataParentFolder.getName();
			txtNewFileName.setText(divaExperimentName + " FensaZa Export");
		}
	}
	/**
	 * Only an approved choice replaces the output folder; cancelling the chooser keeps the current
	 * one.
	 */
	private void onBtnSelectOutputFileClicked()
	{
		int returnVal = outputFolderFileChooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File selectedFolder = outputFolderFileChooser.getSelectedFile();
			pnlSelectOutputFolder.setFile(selectedFolder);
		}
	}

}
