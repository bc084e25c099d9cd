/*
 * Lets the user export the populations selected in the workspace's sample tree to CSV, FCS2, FCS3
 * or CLR files. showExportDialog builds the panels in the constructor, then initialize() gathers
 * the selected PopNodes, fills the parameter table with the union of their parameter names, totals
 * their events and rebuilds the format list; initialize must run before the dialog is shown. Every
 * control change goes through actionPerformed to adjust(), which recomputes the file name and the
 * parameter enabling for the chosen format. Exporting runs doExport, which applies the overwrite
 * policy, disposes the dialog and calls performExport; that validates with checkForError and
 * starts an ExportThread. Static fields carry the user's last choices from one dialog instance to
 * the next.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.obberex.swing.DialogFooter;
import com.obberex.swing.QDialog;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.workspace.PopulationExporter;
import com.zaldaza.fensaza.application.workspace.PopulationExporter.OutputFormats;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.dialogs.KeywordSelectPanel;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.ListSelectDialog;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.AttributeDescriptor;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.OverWritePolicy;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;
import com.zaldaza.lib.ribbon.view.FJFolderChooserButton;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.InputVerifier;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/**
 * The Export Dialog.
 */
public class ExportDialog extends FJDialog implements ActionListener,ItemListener
{

	private static final long serialVersionUID = 1L;

	/**
	 * Default file name, reinstalled as the remembered output name each time the full constructor
	 * runs.
	 */
	private static String DEFLTNAME = "exported.fcs"; 
	private static DictKey EventNum = StringDefs.EventNum;
	private static DictKey TITLE = new DictKey ("dlog.export.title");
	private static DictKey EXPORT_FORMATS = new DictKey("dlog.export.formats.tooltip");

	private static final DictKey TIP2 = new DictKey("dlog.export.selectformat");

	private static final DictKey OUTPUTFORMAT = new DictKey("dlog.export.outputformat");

	private static final DictKey NEVENTSTIP = new DictKey("dlog.export.nevents.tooltip");

	private static final DictKey EVENTCT = new DictKey("dlog.export.eventcount");

	private static final DictKey OUTPUTFILE = new DictKey("dlog.export.output");

	private static final DictKey OUTPUTTIP = new DictKey("dlog.export.output.tooltip");

	protected static final DictKey FILENAME = new DictKey("fj.string.filename");

	private static final DictKey NAMETIP = new DictKey("dlog.export.name.tooltip");

	private static final DictKey POP = new DictKey("dlog.export.pop");

	private static final FormatKey EXISTS = new FormatKey("dlog.export.exists");

	private static final DictKey CONFIRM = new DictKey("dlog.export.confirm");
	
	public static final DictKey WAIT = new DictKey("dlog.export.wait");

	public static final DictKey INCLUDE_GROUP = new DictKey("dlog.export.custom.group");
	public static final DictKey INCLUDE_PATH = new DictKey("dlog.export.custom.path");
	public static final DictKey INCLUDE_COUNT = new DictKey("dlog.export.custom.count");
	
	public static ErrorKey PARAMERR = new ErrorKey("dlog.export.paramerr");
	public static ErrorKey SIZEERR = new ErrorKey("dlog.export.sizeerr");
	public static ErrorKey MATRIXERR = new ErrorKey("dlog.export.matrixerr");
	public static ErrorKey NOPARAMERR = new ErrorKey("dlog.export.noparamerr");
	public static ErrorKey EXPORTERR = new ErrorKey("dlog.export.exporterr");

	/** The parameter table shows the choice of parameters. */
	private ExportParameterTable parameterTable;
	
	/**
	 * the list of PopNodes to be exported.
	 * populations is filled in by {@link #initialize()}
	 */
	private ArrayList<PopNode> populations;
	
	/** Compensated parameter names */
	private ArrayList<String> compensatedParmSet;

	/**
	 * Table model for parameter list.
	 */
	private DefaultTableModel parameterTableModel;

	private FJButton cancelButton; 
	private FJButton exportButton;
	private FJButton saveButton;
	private FJButton clearButton;	
	private FJButton keywordsButton;	
	private FJButton customNameButton;
	private FJFolderChooserButton setDestinationFolder;

	private FJCheckBox concatenateCheckBox;

	private FJCheckBox includeHeaderCheckBox;

	private FJComboBox outputFormatCombo;

	/**
	 * Choice of csv header components.
	 */
	private FJRadioButton fUsePNButton; 	
	private FJRadioButton fUsePSButton;

	private FJLabel    fPopName;
	private FJLabel    outputDirectoryField; 
	protected FJLabel    namePrompt;
	/**
	 * Label showing the output file name
	 */
	private FJLabel    fileNameField;
	private RangedIntegerTextField eventCountField;

	private String fSourceGroup = null;
	
	private Box popLine; 
	/**
	 * Shared by all instances, so the custom-name panel reopens in whatever state it was last
	 * left.
	 */
	private static boolean showCustom = false;


	/**
	 * Number of events to export; capped by fTotalEvents in initialize and recomputed from the UI
	 * just before saving or exporting.
	 */
	private int exportedEvents = 0;
	/**
	 * Sum of event counts over the distinct sample nodes of the selected populations, computed in
	 * initialize.
	 */
	private int fTotalEvents = 0;
	private boolean isExporting = false;
	
	//Hold on to some preferences...
    private final Workspace workspace;
	/**
	 * These statics hold the last checkbox, format and destination choices for the life of the
	 * JVM, so a new dialog starts from them.
	 */
	private static boolean gConcatChecked = false;
	private static boolean gIncludeHeaderChecked = true;
	private static boolean gWriteCompedChecked = false;
	
	private static OutputFormats gLastFormat = null;
	private static String gLastOutputDestinationDir = null;
	private static String gLastOutputDestination = null;

	protected Workspace fWorkspace;
	private Container contentPane;
	
	private FJPanel parameterPanel;
	private FJPanel topPanel;
	private FJPanel optionsPanel;
	protected FJPanel outputFormatPanel;
	protected FJPanel dirChooserPanel;
	private FJPanel nameChooserPanel;
	private FJPanel eventCountPanel;
	protected FJPanel customPanel;
	
	Dimension spacerDim = new Dimension(8,10);
	protected ExportActionManager fExportActionManager;
	FJCheckBox inclGroup;
	FJCheckBox inclPath;
	FJCheckBox inclCount;
	FJTextField customFld;
	FJCommandPopupMenu keywordPopup;
	
	private TreeSet<String> fKeywords = new TreeSet<String>();

	/** Unique export path chosen when the overwrite policy asks for unique names. */
	private String fUniqueExportPath = null;

	/**
	 * Static, so the zero-padded count placed in file names is shared across dialog instances.
	 */
	static int counter = 1;

	/**
	 * @return populations - the list of PopNodes to be exported 
	 */
	public ArrayList<PopNode> getPopulations() {
		return populations;
	}

	/**
	 * Toggles the flag that decides whether the custom name panel is shown.
	 */
	private void toggleCustom() {
		showCustom = ! showCustom; 	
	}

	public boolean isExporting() {
		return isExporting;
	}

	public Workspace getWorkspace() {
		return workspace;
	}

	/**
	 * Static call to show the Export Dialog.
	 * @param workspace
	 * @param sourceGroup - the value of sourceGroup is used to filter selected nodes by group
	 */
	public static void showExportDialog(Workspace workspace, String sourceGroup) {
		// initialize() has to run after construction because the constructor only builds empty
		// controls; the tree selection is read there.
		ExportDialog dlg = new ExportDialog(workspace, sourceGroup);
		dlg.initialize();
		dlg.setVisible(true);
	}
	
	/**
	 * For dialogs that build their own contents on this one's actions and panels.
	 */
	protected ExportDialog(Workspace fWorkspace) {
		// Builds no controls and creates no action manager; a subclass using this constructor must
		// build its own contents before relying on the other methods.
		super(fWorkspace.getJFrame());
		this.fWorkspace = fWorkspace;
		this.workspace = fWorkspace;
	}

	/**
	 * 
	 * @param fWorkspace - source workspace for the exports
	 * @param sourceGroup
	 */
	@SuppressWarnings("deprecation")
	private ExportDialog(Workspace fWorkspace, String sourceGroup)  {
		super(fWorkspace.getJFrame());
		
		// The first dialog in a session defaults to FCS3 and to the preferences' last samples
		// directory; later dialogs keep the statics.
		if (gLastFormat == null)
			gLastFormat = OutputFormats.FCS3;
		if (gLastOutputDestinationDir == null) { 
			File outputDestinationDirectory = (File) fWorkspace.getPrefs().get ((BaseDescriptor) PrefsFJML.lastSamplesDirectory);
			// A separator is appended so the stored value reads as a directory prefix.
			gLastOutputDestinationDir = outputDestinationDirectory.getAbsolutePath() + File.separator;
		}
		gLastOutputDestination = DEFLTNAME;
		
		this.fWorkspace = fWorkspace;

		// The action manager must exist before the panels are built, because the folder button,
		// checkboxes and footer buttons are made from its actions.
		makeActionManager();
		getActionManager().createActions();

		fSourceGroup = sourceGroup;
		
		this.workspace = fWorkspace;

		// dlg center on parent WorkspaceView
		SDialogs.setSheet(fWorkspace.getJFrame(), this);
		
        setTitle((sourceGroup != null ? sourceGroup : "") + " "+TITLE.lookup());
        contentPane = getContentPane();
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
        contentPane.add(Box.createRigidArea(new Dimension(10, 10)));
        
        topPanel = new FJPanel ();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
        // Order matters: makeOptionsPanel places outputFormatPanel and concatenateCheckBox, which
        // buildExportControls creates.
        makeParameterTable();
        buildExportControls();
        makeOptionsPanel();

        topPanel.add(parameterPanel);

        customPanel = makeCustomNamePanel();
        DialogFooter footer = makeFooter();
        getActionManager().getKeywordsAction().setDelegate(this);        
        
        //define max height for dlg
        footer.setMaximumSize(new Dimension(10000, 35));
        
        //pack contents into dialog     
        VBox vbox = new VBox(true, true, popLine, optionsPanel, dirChooserPanel, nameChooserPanel, 
        		customPanel, topPanel, footer);
        contentPane.add(vbox);
        
        // The table is still empty here, so this starts at 450 by 200; initialize resizes once
        // rows exist, e.g. 10 rows give 450 by 300.
        int tableHeight = parameterTableModel.getRowCount() * 30;
        Dimension newDim = new Dimension(450, tableHeight+200);
        setSize(newDim);
        setMinimumSize(newDim);
        
        //Note remainder of create pane is taken care of in initialize()!!!
		
    }
	
	private ExportActionManager getActionManager() {
		return fExportActionManager;
	}
	protected void makeActionManager() {
		fExportActionManager = new ExportActionManager(this, fWorkspace);
	}

    public String getSourceGroup() {
		return fSourceGroup;
	}

	/**
     * Make the table of choices of parameters available for export. The contents are installed later and are populated
     * with names and a checked selection box. 
     */
	private void makeParameterTable() {
    	parameterPanel = new FJPanel();
    	parameterPanel.setLayout(new BoxLayout(parameterPanel, BoxLayout.Y_AXIS));
    	parameterTableModel = new DefaultTableModel(new Object[][]{}, new Object[]{"Parameter"});
    	parameterTable = new ExportParameterTable(parameterTableModel);
    			
		JScrollPane jsp = new JScrollPane(parameterTable);
		parameterPanel.add(jsp);
	}
    
	private void makeEventCountPanel() {
		eventCountPanel = new FJPanel();
		eventCountPanel.add(Box.createRigidArea(spacerDim));
		eventCountPanel.setToolTipText(NEVENTSTIP.lookup());
    	eventCountPanel.setLayout(new BoxLayout(eventCountPanel, BoxLayout.X_AXIS));

		FJLabel eventCountLabel = new FJLabel(EVENTCT);
        // fTotalEvents is still zero at construction; initialize raises the maximum once totals
        // are known.
        eventCountField = new RangedIntegerTextField(1, fTotalEvents);
        SwingUtil.setSizes (new Dimension(120, 25), eventCountField);
        // Accepts whole numbers from 0 to exportedEvents. Anything else beeps, puts exportedEvents
        // back in the field and returns false, which keeps focus on the field; e.g. with 5000
        // events, typing "abc" turns back into "5000".
        eventCountField.setInputVerifier (new InputVerifier () {
			@Override
			public boolean verify(JComponent comp) {
				boolean returnValue = true;
				boolean parsedOK = true;
				int i = 0;
				try {
					i = Integer.parseInt(((JTextField)comp).getText());
				}
				catch(Exception e) {
					parsedOK = false;
				}
				if(parsedOK && i>=0 && i <= exportedEvents)
					returnValue = true;
				else {
				   SoundUtil.clunk();
				   ((JTextField)comp).setText ("" + exportedEvents);
				   returnValue = false;
				}
				return returnValue;
			}
		});

		eventCountLabel.setFont(FontUtil.SansSerifBold10);
		eventCountPanel.add(eventCountLabel);
		eventCountPanel.add(Box.createRigidArea(spacerDim));
		eventCountPanel.add(eventCountField);
		eventCountPanel.add(Box.createRigidArea(spacerDim));		
		// The concatenate checkbox shares this row because concatenating makes the event count
		// meaningless; its listener disables the count field.
		eventCountPanel.add(concatenateCheckBox);
		
		eventCountPanel.add(Box.createHorizontalGlue());		
	}

	private void buildExportControls(){
		populations = new ArrayList<PopNode>();

		//The POP line
		FJLabel popLabel = new FJLabel(POP, false);
		popLabel.setHorizontalAlignment(SwingConstants.LEFT);
		popLabel.setFont(FontUtil.SansSerifBold10);
		fPopName = new FJLabel();
		fPopName.setFont(FontUtil.SansSerif10);
		popLine = Box.createHorizontalBox();
		popLine.add(Box.createRigidArea(spacerDim));		
		popLine.add(popLabel);
		popLine.add(Box.createRigidArea(spacerDim));
		popLine.add(fPopName);
		popLine.add(Box.createHorizontalGlue());

		makeCheckBoxes();		
		
		FJLabel formatLabel = new FJLabel(OUTPUTFORMAT);
        formatLabel.setFont(FontUtil.SansSerifBold10);
        
        outputFormatPanel = new FJPanel();
        outputFormatPanel.setToolTipText(TIP2.lookup());
        outputFormatPanel.setLayout(new BoxLayout(outputFormatPanel, BoxLayout.X_AXIS));
        outputFormatPanel.add(Box.createRigidArea(spacerDim));
        // Filled with every format at first; initOutputCombo later swaps in a list that depends on
        // the selected samples' FCS versions.
        outputFormatCombo = new FJComboBox (PopulationExporter.OutputFormats.values());
        outputFormatCombo.setMaximumSize(BoxConstants.COMBO120);
        // Item changes reach actionPerformed through itemStateChanged, so picking a format reruns
        // adjust().
        outputFormatCombo.addItemListener(this);
        outputFormatCombo.setToolTipText(EXPORT_FORMATS.lookup());

        makeRadios();
        
		outputFormatPanel.add(formatLabel);
		outputFormatPanel.add(Box.createRigidArea(spacerDim));
		outputFormatPanel.add(outputFormatCombo);
		outputFormatPanel.add(Box.createRigidArea(spacerDim));
		outputFormatPanel.add(includeHeaderCheckBox);
		outputFormatPanel.add(Box.createRigidArea(spacerDim));
		outputFormatPanel.add(fUsePNButton);
		outputFormatPanel.add(Box.createRigidArea(spacerDim));
		outputFormatPanel.add(fUsePSButton);
		outputFormatPanel.add(Box.createHorizontalGlue());
 		
 		FJLabel outLabel = new FJLabel(OUTPUTFILE);
        outLabel.setFont(FontUtil.SansSerifBold10);
        outLabel.setHorizontalAlignment(SwingConstants.LEFT);
        
        dirChooserPanel = new FJPanel();
        dirChooserPanel.setToolTipText(OUTPUTTIP.lookup());
        dirChooserPanel.setLayout(new BoxLayout(dirChooserPanel, BoxLayout.X_AXIS));
        ExportAction setAction = getActionManager().getSelectAction();
        setDestinationFolder = new FJFolderChooserButton(setAction, getActionManager(), null);
        setDestinationFolder.setDisplayState(CommandButtonDisplayState.MEDIUM);
        // Also stores the directory in the static, so the next dialog starts in the same folder.
        setExportFileDirectory(gLastOutputDestinationDir);
       
		dirChooserPanel.add(Box.createRigidArea(spacerDim));      
		dirChooserPanel.add(outLabel);
		dirChooserPanel.add(Box.createRigidArea(spacerDim));
		dirChooserPanel.add(setDestinationFolder);
		dirChooserPanel.add(Box.createHorizontalGlue());                     
		      
        // Makes this dialog the delegate of the export action, which is how the export button
        // leads back to this instance.
        getActionManager().getExportAction().setDelegate(this);

        namePrompt = new FJLabel(FILENAME);
        namePrompt.setOpaque(false);
        fileNameField = new FJLabel();
        fileNameField.setOpaque(false);

        SwingUtil.setMinimumWidth (10, namePrompt);
        namePrompt.setFont(FontUtil.SansSerif10);
        // Records the name in gLastOutputDestination as well as showing it.
        installFilename(gLastOutputDestination);    

        namePrompt.setFont(FontUtil.SansSerifBold10);
        
    	customNameButton = new FJButton("More...");
    	customNameButton.setFont(FontUtil.SansSerif9);
    	customNameButton.addActionListener(this);

    	nameChooserPanel = new FJPanel();
    	nameChooserPanel.setToolTipText(NAMETIP.lookup());
    	nameChooserPanel.setLayout(new BoxLayout(nameChooserPanel, BoxLayout.X_AXIS));
    	nameChooserPanel.add(Box.createRigidArea(spacerDim));    	
    	nameChooserPanel.add(namePrompt);
    	nameChooserPanel.add(Box.createRigidArea(spacerDim));    
    	nameChooserPanel.add(fileNameField);
    	nameChooserPanel.add(Box.createHorizontalGlue());                     
    	nameChooserPanel.add(customNameButton);
    	nameChooserPanel.add(Box.createRigidArea(spacerDim));
    }
    
    /**
     * Fields here feed getOutputFileName: the group and path checkboxes, the free tag text and
     * whether the counter is added. Each checkbox listens on this dialog, so toggling one reruns
     * adjust() and renames the file.
     */
    private FJPanel makeCustomNamePanel() {
    	FJPanel customPanel = new FJPanel();
    	
    	inclGroup = new FJCheckBox(INCLUDE_GROUP);
    	inclGroup.addActionListener(this);
    	inclPath = new FJCheckBox(INCLUDE_PATH);
    	inclPath.addActionListener(this);
    	inclCount = new FJCheckBox(INCLUDE_COUNT);
    	inclCount.addActionListener(this);
    	customFld = new FJTextField();
    	customFld.setText("exported");
    	customFld.setFont(FontUtil.SansSerif10);
    	customFld.setMaximumSize(BoxConstants.LINE200);
    	customFld.setMinimumSize(BoxConstants.LINE200);
    	FJLabel label = new FJLabel("Tag: ");
    	
    	HBox cBoxes = new HBox(true, true, inclGroup, inclPath);
    	HBox customBoxes = new HBox(true, true, 
    			Box.createRigidArea(spacerDim), label, customFld, inclCount, keywordPopup);
        
    	VBox vbox = new VBox(true, true, cBoxes, customBoxes);
    	customPanel.add(vbox);

    	// Created already matching the static flag, so doToggleCustomView can compare visibility
    	// against it.
    	customPanel.setVisible(showCustom);
    	return customPanel;
    }

	private DialogFooter makeFooter(){

		cancelButton = new FJButton(getActionManager().getCancelAction()); 
        exportButton = new FJButton(getActionManager().getExportAction());
        // saveButton is shown only if we have a sourceGroup
        getActionManager().getSaveExportAction().setDelegate(this);
        saveButton= new FJButton(getActionManager().getSaveExportAction());
        getActionManager().getExportAction().setDelegate(this);      
        // The save button queues an export request rather than exporting, and appears only when a
        // source group was given.
        saveButton.setVisible(fSourceGroup!=null);

        // clearButton is visible if we have a sourceGroup and queued export requests
        clearButton = new FJButton(getActionManager().getClearExportsAction());
        getActionManager().getClearExportsAction().setDelegate(this); 		 
        // Clear is offered only when there are queued export requests and a source group.
        clearButton.setVisible(!fWorkspace.getDoc().getExportRequests().isEmpty() && fSourceGroup!=null);
       
        keywordsButton = new FJButton(getActionManager().getKeywordsAction());

        // leftButtons, rightButtons, hasGrowBox, defaultButton, okCancelRightJustify
        JComponent helpComponent = QDialog.createHelpComponent("workspaces-and-samples/samples-and-file-types/ws-export/", null);
        JComponent leftButtons[] = {helpComponent, saveButton, clearButton, keywordsButton};
        JComponent rightButtons[] = {exportButton, cancelButton};
        // The export button is passed as the default button, so Enter triggers export.
        DialogFooter footer = new DialogFooter(leftButtons, rightButtons, true , exportButton, false);
        return footer;
	}

	private void makeCheckBoxes() {
		concatenateCheckBox = new FJCheckBox(getActionManager().getConcatenateAction()); //Not a typo. This is a checkbox nested in the eventsPanel labeled 'concatenate'

        concatenateCheckBox.setSelected(gConcatChecked);

        // Concatenating exports every event, so the count field is disabled while it is checked.
        // The keywords button appears only when concatenating, and the choice is kept in the
        // static for the next dialog.
        concatenateCheckBox.addItemListener(new ItemListener() {
			
			@Override
			public void itemStateChanged(ItemEvent e) {
				eventCountField.setEnabled(!concatenateCheckBox.isSelected());				
				 gConcatChecked = concatenateCheckBox.isSelected();
				 keywordsButton.setVisible(gConcatChecked);
			}
		});
        
        includeHeaderCheckBox = new FJCheckBox(getActionManager().getIncludeHeaderAction());
        includeHeaderCheckBox.setSelected(gIncludeHeaderChecked);
        // Header naming radios only make sense with a header row, so they follow this box's state.
        includeHeaderCheckBox.addItemListener(new ItemListener() {          
            @Override
			public void itemStateChanged(ItemEvent e) {
				boolean selected = ExportDialog.this.includeHeaderCheckBox.isSelected();
				gIncludeHeaderChecked = selected;					
				fUsePNButton.setVisible(selected);
				fUsePSButton.setVisible(selected);	
			}
        });
        includeHeaderCheckBox.setVisible(true);
	}    

	private void makeRadios() {
        // The group makes the two choices exclusive; PN names are the default, and only the PS
        // button's state is passed to the export.
        ButtonGroup group = new ButtonGroup();
		DictKey keypntxt = new DictKey("dlog.export.usePNameForHeader");
		fUsePNButton = new FJRadioButton(keypntxt.lookup());
        fUsePNButton.setSelected(true);
        fUsePNButton.addActionListener(this);       
        group.add(fUsePNButton);

        keypntxt = new DictKey("dlog.export.useStainForHeader");
        fUsePSButton = new FJRadioButton(keypntxt.lookup());
        fUsePSButton.addActionListener(this);
           
        group.add(fUsePSButton);
	}
    
	private void makeOptionsPanel() {
    	// Must run before the hbox below, because it creates eventCountPanel.
    	makeEventCountPanel(); //sets eventCountPanel
    	
    	optionsPanel = new FJPanel ();
    	optionsPanel.setLayout (new BoxLayout (optionsPanel, BoxLayout.Y_AXIS));
    	
    	HBox hbox = new HBox(true, true, eventCountPanel);

    	optionsPanel.add(hbox);
    	HBox hbox2 = new HBox(true, true, outputFormatPanel);
    	optionsPanel.add(hbox2);
    }
	
    protected void initialize() {
    	// Reapplied here because constructing the checkbox and initialize can be separated by
    	// another dialog changing the static.
    	concatenateCheckBox.setSelected (gConcatChecked);

    	assert workspace != null;

    	populations.clear();

        List selectedNodes = workspace.getView().getSampleTreeTable().getSelectedNodes();
        // With a source group, each selected node is swapped for the node at the same analysis
        // path in every sample of its parent group; samples lacking that path are skipped.
        // Selected nodes without a parent group add nothing.
        if ( fSourceGroup != null ) {
            List nodes = new ArrayList();
            for(Iterator itSelected = selectedNodes.iterator(); itSelected.hasNext();)
            {
                AppNode node = (AppNode)itSelected.next();
                if ( node.getParentGroup() != null ) {
                    String path = node.getAnalysisPathString();
                    for(Iterator itSamples = node.getParentGroup().getSampleList().iterator(); itSamples.hasNext();)
                    {
                        Sample sample = (Sample)itSamples.next();
                        AppNode foundNode = sample.getSampleNode().findAnalysisNodeDeep(path);
                        if ( foundNode != null )
                            nodes.add(foundNode);
                    }
                }
            }
            selectedNodes = nodes;
        }
        boolean fcs3Needed = false;
        HashMap pop2Count = new HashMap();
        // Concatenation needs at least two selected nodes, and is switched off below if two
        // populations come from the same sample node.
        boolean allowConcatenation = selectedNodes.size() > 1;

        // Only PopNode entries are exported. pop2Count sums counts per sample node, e.g. two gates
        // of one sample with 300 and 200 events give 500 for that node.
        for(Iterator itNodes = selectedNodes.iterator(); itNodes.hasNext();) {
              AppNode node = (AppNode)itNodes.next();
              if (node instanceof PopNode) {
            	  populations.add((PopNode) node);
            	  SampleNode sampleNode = node.getSampleNode();
            	  if (pop2Count.containsKey (sampleNode)) {
            		  pop2Count.put(sampleNode, ((Integer)pop2Count.get(sampleNode)) + node.getCount());
            		  allowConcatenation = false;
            	  }
            	  else {
            		  pop2Count.put(sampleNode, ((PopNode)node).getCount());
            	  }
            	  
            	  // Any FCS 3.0 or later source rules out FCS2 in the format list.
            	  if (sampleNode.getSample().getFcsFileVersion() >= 3.0f)
            		  fcs3Needed = true;
              }
        }
        
        // Names are shown only when exactly one population is selected; otherwise the labels keep
        // their earlier text.
        if (populations.size() == 1) {
        	PopNode node = populations.get(0);
        	String nodeName = node.getDescriptor();
        	if (nodeName.length() == 0)
        		nodeName = node.getSample().getName();

        	String gateSet = node.getDescriptor();
            fPopName.setText(gateSet);
            fileNameField.setText(nodeName);
        }

        
        // Rebuilt after the FCS version scan, with the listener detached so rebuilding does not
        // call adjust() before the table is filled.
        initOutputCombo(fcs3Needed);

        
    	fTotalEvents = 0;
    	// Events are summed per distinct sample node, so the field's maximum and default is this
    	// total.
    	Integer[] values = (Integer[]) pop2Count.values().toArray(new Integer[0]);
    	for (Integer value : values) {
			fTotalEvents += value;
		}    	
    	this.exportedEvents = fTotalEvents;

    	eventCountField.setMax(fTotalEvents);

    	/**
		 * ok so the trick here is to populate the parameter chooser with the union of 
		 * parameter names in all of the populations selected for export.
		 */
    	parameterTableModel.setRowCount(0);
    	// Each sample is visited once via the HashSet, splitting its names into compensated and
    	// uncompensated lists; compensatedParmSet is later used by adjustParametersForFcs3.
    	compensatedParmSet = new ArrayList<String>();
    	
		ArrayList<String> nonCompensatedParmSet = new ArrayList<String>();

		//subdivide into sample by comp status 
		HashSet<Sample> samples = new HashSet<Sample>();
		for (PopNode pop : populations) {
			samples.add(pop.getSample());
		}

		//This gets sample parameters and filters out the comped ones - and saves them in compensatedParmSet
    	for (Sample sample : samples) {

			String[] parameterNames = sample.getParameterNames();
			for(String parmName : parameterNames) {
				if (sample.getParameter(parmName).isCompensated()) 
					this.compensatedParmSet.add(parmName);
				else
					nonCompensatedParmSet.add(parmName);
			}
		}

		// Uncompensated names come first, so in the table they precede the compensated ones.
		ArrayList<String> accumulation = new ArrayList<String>(nonCompensatedParmSet);
		accumulation.addAll(new ArrayList<String>(compensatedParmSet));

	    // ok - remove duplicates !!! We actually just remove from accumulation.
		for (int i=0; i<accumulation.size(); i++) {
		 	for (int j = accumulation.size()-1; j>i; j--) {
				if (accumulation.get(i).equals(accumulation.get(j)))
					accumulation.remove(j);
			} 	
		}	

		// The event number entry is added when no sample supplies it, so the table always has at
		// least one row.
		if (!accumulation.contains(EventNum.lookup()))
			accumulation.add(EventNum.lookup());//always available if all else fails
	
    	// now remove samples that don't have any qualifying parameters!!!
    	for (Sample sample : samples) {

			boolean ok = false;
			for(String parmName : accumulation) {
				if (EventNum.equals(parmName) || sample.hasParameter(parmName)) {
					ok = true;
					break;
				}
			}

			if (ok == false) {
				// can't install this sample! remove its nodes from the list! 
				 for (int i=populations.size()-1;i>=0;i--) {
					 if (populations.get(i).getSample() == sample)
						 populations.remove(i);
				 }
			}
		}
    	
		//so, now we are ready to produce the tables with the list that survived

		int prevPacifiersFire = 0;
		for (String parmName : accumulation) {
			// Every row starts checked; the table renders the JCheckBox objects stored in the
			// model.
			parameterTableModel.addRow(new Object[] {new JCheckBox(parmName, true)});
			prevPacifiersFire++;
		}		
		// Height grows 20 pixels per row from a base of 100, e.g. 12 parameters give 450 by 340.
		setSize(new Dimension(450, 100 + prevPacifiersFire * 20));

        eventCountField.setInt(exportedEvents);

        concatenateCheckBox.setVisible(allowConcatenation);
        keywordsButton.setVisible(gConcatChecked);

        // Reapplies the current index so the combo holds a selection from the rebuilt list before
        // adjust() reads it.
        int selected = outputFormatCombo.getSelectedIndex();
		outputFormatCombo.setSelectedIndex(selected);
        
		adjust(); 

    } 
    
	private void initOutputCombo(boolean fcs3Needed) {
		// Removing the listener stops removeAllItems and addItem from triggering adjust() on a
		// half-built list.
		outputFormatCombo.removeItemListener(this);
		outputFormatCombo.removeAllItems();
		outputFormatCombo.addItem(OutputFormats.CSV);

        if (! fcs3Needed) {
            outputFormatCombo.addItem(OutputFormats.FCS2);
        }
        outputFormatCombo.addItem(OutputFormats.FCS3);
        outputFormatCombo.addItem(OutputFormats.CLR);
        PopulationExporter.OutputFormats lastfmt = gLastFormat;        	
        // If the remembered format is not in the list, e.g. FCS2 when FCS3 sources are selected,
        // the combo keeps whatever selection adding items produced.
        outputFormatCombo.setSelectedItem(lastfmt);
        outputFormatCombo.addItemListener(this); 

	}
    
    public void chooseKeywords() {
		// Cleared first, so the chosen keywords are only those picked in this round;
		// KeywordSelectionHandler adds them back.
		fKeywords.clear();

		// Use a TreeSet to sort in alphabetical order
		TreeSet keywordList = new TreeSet();
		keywordList.addAll(fWorkspace.getKeywordMgr().getKeywordSet());
		KeywordSelectPanel panel = new KeywordSelectPanel(keywordList);
		panel.asDialog(this, new KeywordSelectionHandler()).setVisible(true);
	}
    
	@Override
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		if (src == outputFormatCombo && outputFormatCombo.getSelectedItem() != null) {
			adjust();
		} else if (src == exportButton) {
			doExport();
		} else if (src == saveButton) {
			doSave();
		} else if (src == customNameButton) {
 			doToggleCustomView();
		} else if (src == setDestinationFolder) {
			setOutputFolder();
		} else if (src == clearButton) {
			// Drops every queued export request in the document and hides the button that offered
			// it.
			fWorkspace.getDoc().getExportRequests().clear();
			clearButton.setVisible(false);
		} else if (src == keywordsButton) {
			chooseKeywords();			
		} else {
			adjust();
		}
	}

	private void setOutputFolder() {

		// Starts in the last used directory; a null return means the user cancelled and nothing
		// changes.
		File f = SDialogs.askUserDirectory(new File(gLastOutputDestinationDir), OUTPUTFILE, false);
		if (f == null)
			return;

		setDestinationFolder.setFile(f);
		
		gLastOutputDestinationDir = f.getAbsolutePath();
		setExportFileDirectory(gLastOutputDestinationDir);
	}
	
	private void doToggleCustomView() {
		// Flips the shared flag, then does nothing when the panel's visibility already equals the
		// new value.
		boolean oldView = customPanel.isVisible();
		toggleCustom();

		if (showCustom == oldView)
			return;

		customPanel.setVisible(showCustom);

		//adjust the size of the dlg!
		validate();
		adjust();
    }
	
	
	/**
	 * Kicks off the ExportThread to create the save for later export request. 
	 */
	private void doSave() {
    	// On a validation error nothing is saved and the dialog stays open; no message is shown on
    	// this path.
    	ErrorKey error = checkForError();
    	if (error == null) {
    		// no error!
        	if (concatenateCheckBox.isVisible() && concatenateCheckBox.isSelected())
        		this.exportedEvents = fTotalEvents;
        	else
        		this.exportedEvents = Integer.parseInt(eventCountField.getText());
        	// Concatenation only counts when the box is visible, i.e. when more than one
        	// population from distinct samples was selected.
        	boolean concatenate = concatenateCheckBox.isVisible() && concatenateCheckBox.isSelected();
        	boolean includeHeader = includeHeaderCheckBox.isVisible() && includeHeaderCheckBox.isSelected();
        	String outFmt = outputFormatCombo.getSelectedItem().toString();
        	boolean usePSNames = fUsePSButton.isSelected();
	
        	// save() queues the request instead of running an export now.
        	new ExportThread(this, exportedEvents, concatenate, includeHeader, outFmt, usePSNames).save();
        	clearButton.setVisible(fSourceGroup!=null);
        	this.dispose();        		
   	
    	}
	}
 
	/**
	 * doExport is called when the user hits the export button. We have to kill the dialog, then
	 * kick off the export with the specified parameters. 
	 */
    private void doExport() {
    	// Computed before the existence check, so the confirm prompt names the file that would be
    	// written.
    	File exportFile = getExportFile();
   
    	// Clears the engine's cached requests before a new export begins.
    	EngineManager.getInstance().resetRequestCache();
    	
    	if (exportFile.exists()) {
    		OverWritePolicy replace = workspace.getPrefs().getOverwritePolicy();
    		// ASK returns to the dialog unless the user confirms; UNIQUE switches to a fresh name
    		// and remembers it in fUniqueExportPath, so getExportFile returns that path from then
    		// on. Any other policy overwrites.
    		if (replace == OverWritePolicy.ASK) {
    			int choice = JOptionPane.showConfirmDialog(this, StringUtil.format(EXISTS, exportFile.getName()), CONFIRM.lookup(), JOptionPane.YES_NO_OPTION);
    			if (choice != JOptionPane.YES_OPTION)
    				return;
    		} else if (replace == OverWritePolicy.UNIQUE) {
                String outputFilename = FileUtil.uniqueName(exportFile.getAbsolutePath());
				installFilename(outputFilename);
				fUniqueExportPath = outputFilename;
			}
		}
    	
  		 // no warning or it's okay to overwrite
    	this.dispose();
    	
    	performExport();
    }
    
    public String getExportFilePath() {
    	return getExportFile().getAbsolutePath();
    }
    
   /**
    * Provides UI updates to accompany user interaction with the export controls.
    */
    protected void adjust()
    {
        // Used only when no populations survived initialize.
        String filename = "GROUPNAME-TODO";
        if (populations.size() > 0) {
        	filename = getOutputFileName(populations.get(0));
        }
		installFilename(filename);
		
		PopulationExporter.OutputFormats format = (PopulationExporter.OutputFormats)outputFormatCombo.getSelectedItem();
		boolean isCSV = format == OutputFormats.CSV;
		boolean isFCS3 = format == OutputFormats.FCS3;
		boolean isCLR = format == OutputFormats.CLR;
		
    	// Concatenation exports everything, so the count field is editable only when it is off.
    	eventCountField.setEnabled(!concatenateCheckBox.isSelected());
		// FCS3 checks the compensated parameters and their base names; CLR disables every
		// parameter checkbox; the other formats enable them all.
		if ( isFCS3 ) {
    		adjustParametersForFcs3();            
        }
        else if (isCLR ) 
        	enableAllParameters(false);       
        else
        	enableAllParameters(true);
        
        // The header option applies only to CSV, and the naming radios only when CSV has a header.
        includeHeaderCheckBox.setVisible(isCSV);        
        boolean enableCSVSettings = isCSV && includeHeaderCheckBox.isSelected();
        fUsePNButton.setVisible(enableCSVSettings);
        fUsePSButton.setVisible(enableCSVSettings);

		this.parameterTable.repaint(); //refresh new info.
		// Stored so the next dialog defaults to this format.
		this.gLastFormat = (OutputFormats) outputFormatCombo.getSelectedItem();
		this.customNameButton.setText(showCustom? "Less...":"More...");
    }
    
    public PopulationExporter.OutputFormats getSelectedOutputFormat() {
    	Object selectedItem = outputFormatCombo.getSelectedItem();
    	// The combo can be empty while initOutputCombo rebuilds it; CSV is reported then.
    	if (selectedItem == null)
    		return OutputFormats.CSV;
        return (PopulationExporter.OutputFormats) selectedItem;
    }
    
    protected String getOutputFileName() {
		String outputFilename = "Untitled";
		
        if (this.populations.size() > 0) {
        	outputFilename = getOutputFileName(populations.get(0));
        }
		return outputFilename;
	
	}
    
    private void resetCounter() {
		this.counter = 1;
	}
    
    private void increment() {
    	this.counter++;
    }
    
    /**
     * This (protected) method consolidates pieces of the selected PopNode population to produce an output file name
     * 
     * @param node
     * @return the derived output file name
     */
    protected String getOutputFileName(PopNode node) {
		
		// Builds group.path-or-name.tag.count.ext, each part followed by a period and empty parts
		// skipped. With group "G1", path "A/B", tag "exported" and counter 1 this gives
		// "G1.A-B.exported.001." plus the format's extension.
		boolean grp = inclGroup.isSelected();
		boolean path = inclPath.isSelected();		
		boolean cnt = inclCount.isSelected();

		int count = 0;
		String period = ".";
		// add group?
		String group = "";
		if (grp)
			group = node.getGroupName();

		// The literal "null" is treated as absent, as well as an empty string.
		boolean addGroup = (!StringUtil.isEmpty (group) && !"null".equals (group));
		
		String popname = node.getDescriptor();

		String filename = "";

		// add path?
		if (path)
			filename = node.getAnalysisPathString();
		else
			filename = popname;

		// Slashes in a path or name would create subdirectories, so they become hyphens.
		filename = filename.replace('/', '-');

		boolean addPath = (!StringUtil.isEmpty (filename) && !"null".equals (filename));
		
		// strip a known extension
		if (FileUtil.hasValidExtension(popname, PopulationExporter.OutputFormats.ALL_EXTS))
			popname = FileUtil.stripExt(popname);

		// tag?
		String tag = customFld.getText().trim();
		boolean addTag = (!StringUtil.isEmpty (tag));

		//construct the name
		StringBuffer buf = new StringBuffer();
		if (addGroup)
			buf.append(group + period);
		
		if (addPath)
			buf.append(filename + period);
		else
			buf.append(popname + period);
		
		if (addTag)
			buf.append(tag + period);
		
		if (cnt) { // zero-pad the counter to three digits
			// Keeps the last three characters: counter 7 gives "0007", then "007". Above 999 the
			// leading digits are lost, e.g. 1234 gives "234".
			String pseudo = "000" + counter;
			
			String remainder = pseudo.substring(pseudo.length() - 3);
			buf.append(remainder + period);		
		}
		buf.append(getSelectedOutputFormat().getExt());
		String adjusted = buf.toString();
		return adjusted;    	
			
	}
    
    public File getExportFile() {	
    	// Once UNIQUE policy chose a path in doExport, that path wins over anything the controls
    	// now show.
    	if (fUniqueExportPath != null)
    		return new File(fUniqueExportPath);
    	String selectedFileName = getOutputFileName();
    	String outputFilename = this.setDestinationFolder.getText() + File.separator + selectedFileName;
    	PopulationExporter.OutputFormats fmt = getSelectedOutputFormat();
    	// Ensures the name ends with the selected format's extension.
    	outputFilename = FileUtil.ensureValidExtension(outputFilename, new String[] { fmt.getExt() });
    	return new File(outputFilename);
    }

	public void installFilename(String outputFilename) {
		fileNameField.setText(outputFilename);
		fileNameField.setToolTipText(outputFilename);
		gLastOutputDestination = outputFilename; 
	}
	
	public void setExportFileDirectory(String dirPath) {
		setDestinationFolder.setText(dirPath);
		gLastOutputDestinationDir = dirPath;
	}

	private void enableAllParameters(boolean b) {
		for (int i=0; i<parameterTableModel.getRowCount(); i++) {
			Object obj = parameterTableModel.getValueAt(i,0);
			if (obj instanceof JCheckBox)
				((JCheckBox)obj).setEnabled(b);
		}		
	}

	private void adjustParametersForFcs3() {
		//Select the compensated parameters and their uncompensated counterparts.
		ArrayList<String> comped = new ArrayList<String> ();
    	// Compensated names are taken as prefix + base + suffix; stripping both gives the
    	// uncompensated base, e.g. with prefix "c_" and an empty suffix, "c_FL1" yields "FL1".
    	// Names not starting with the prefix are ignored.
    	String namePrefix = fWorkspace.getPrefs().getString((AttributeDescriptor) FJPrefsFJML.Compensation.prefix);
    	String nameSuffix = fWorkspace.getPrefs().getString((AttributeDescriptor) FJPrefsFJML.Compensation.suffix);
    	for (String parm : this.compensatedParmSet) {
			if (parm.startsWith(namePrefix)) {
    		 	String realParm = parm.substring(namePrefix.length(), parm.length()-nameSuffix.length());
    		 	comped.add(realParm);
			}
		}
    	

		for (int i=0; i<parameterTableModel.getRowCount(); i++) {
			Object obj = parameterTableModel.getValueAt(i,0);
			if (obj instanceof JCheckBox) {
				JCheckBox cb = ((JCheckBox)obj);
				String name = cb.getText();
				// Only checks boxes, never clears them, so the user's other choices stay.
				if (compensatedParmSet.contains(name) || comped.contains(name))
		    		((JCheckBox)obj).setSelected(true);
			}
		}		
	}

	public void itemStateChanged(ItemEvent e) {
			// Funnels combo item events into actionPerformed so one place handles every control
			// change.
			actionPerformed (new ActionEvent(e.getSource(), e.getID(), "itemStateChanged")); 
	}
	
	/**
	 * Determines whether concatenating all PopNodes selected for export stays under the file size limit,
	 * at 4 bytes per value, for n selected parameters and t total exported events.
	 * 
	 * @return true if the concatenated size is acceptable
	 */
    private boolean checkConcatenationSizeOK() {
    	int numParams = 0;
    	// Counts checked rows in the table; the event number row counts like any other.
    	for (int i=0; i<parameterTable.getRowCount(); i++) {
			Object chkbox = parameterTable.getValueAt(i,0);
			if (chkbox instanceof JCheckBox) {
				if (((JCheckBox)chkbox).isSelected())
					numParams++;
			}
		}

    	int totalEvents = 0;
    	Iterator it = populations.iterator();
    	while (it.hasNext()) {
    		PopNode pop = (PopNode) it.next();
    		/** Events that fall in a given gate */
    		totalEvents += pop.getCount();
    	}
    	
    	// Assumes 4 bytes per value; the long cast keeps the product from overflowing int. For
    	// example 10 parameters and 50,000,000 events give 2,000,000,000, which is not below the
    	// limit, so false.
    	if ((long) totalEvents * numParams * 4 < 2000000000L)
    		return true;
    	else
    		return false;
    }
    
    private boolean checkParametersTheSame() {
    	List params = getSelectedParametersList();
    	
    	Iterator itPopulations = populations.iterator();
		while (itPopulations.hasNext()) {
			PopNode pop = (PopNode) itPopulations.next();
			
			// Each selected parameter must exist in the sample of every population; the event
			// number is exempt because the export adds it itself.
			for (Iterator itParams = params.iterator(); itParams.hasNext();) {
				String param = (String) itParams.next();
				// the event number parameter is added specially, so skip it
				if (EventNum.match(param))
					continue;

				if (pop.getSample().getParameter(param) == null) {
					 return false;
				}
			}
		}

		return true;
	}
    
	private boolean checkCompMatricesTheSame() {

		boolean oneIsntNull = false; 
		Iterator itPopulations = populations.iterator();
		while (itPopulations.hasNext()) {
			PopNode pop = (PopNode) itPopulations.next();
			// If no sample carries a compensated non-identity matrix, the matrices cannot conflict
			// and the check passes.
			if (pop.getSample().isCompensated() && ! pop.getSample().getCompensationMatrix().isIdentityMatrix())
				oneIsntNull = true;
		}
		
		if (!oneIsntNull)
			return true;
		
		// Every matrix is compared with the first population's, element by element within a
		// tolerance of 0.001.
		CompensationMatrix  comp = populations.get(0).getSample().getCompensationMatrix();
		
		itPopulations = populations.iterator();
		while (itPopulations.hasNext()) {
			PopNode pop = (PopNode) itPopulations.next();
			CompensationMatrix thisComp = pop.getSample().getCompensationMatrix();
			
			if (
					((comp == null) & (thisComp != null)) || 
					((comp != null) & (thisComp == null))) {
				return false;
			}
			else if ((comp == null) && (thisComp == null)){
				continue;
			}
			else {
				if (!comp.equals(thisComp, 0.001))
					return false;
			}
		}

		return true;
	}
    
	private ErrorKey checkForError() {
		ErrorKey error = null;
		

		PopulationExporter.OutputFormats format = (PopulationExporter.OutputFormats)outputFormatCombo.getSelectedItem();
		
		// Concatenation checks apply only to FCS output. The parameter check is skipped when the
		// export is multi-file.
		if (concatenateCheckBox.isSelected() 
				&& (format == OutputFormats.FCS2 || format == OutputFormats.FCS3)) {
			if (!isMultiFileExport() && !checkParametersTheSame())
				error = PARAMERR;
			else if (! checkConcatenationSizeOK())
				error = SIZEERR;
			else if (! checkCompMatricesTheSame())
				error = MATRIXERR;
		}
		
		// Evaluated last, so having no parameter checked replaces any earlier error.
		if ( getSelectedParametersList().size() == 0 ) {
			error = NOPARAMERR;
		}
		
		return error;
	}
	
	/** Validates the export settings and starts the export thread.
	 */
	protected void performExport() {
    	
    	ErrorKey error = checkForError();
    	
    	if (error != null) {
    		SDialogs.clearLastPrompt();
			SDialogs.notify(error);	
    		return;
    	}

    	setExporting(true);

    	// A visible, checked concatenate box exports all fTotalEvents; otherwise the typed count
    	// is parsed from the field.
    	if (concatenateCheckBox.isVisible() && concatenateCheckBox.isSelected())
    		this.exportedEvents = fTotalEvents;
    	else
        	this.exportedEvents = Integer.parseInt(eventCountField.getText());
    	boolean concatenate = concatenateCheckBox.isVisible() && concatenateCheckBox.isSelected();
    	boolean includeHeader = includeHeaderCheckBox.isVisible() && includeHeaderCheckBox.isSelected();
    	
    	String outFmt = outputFormatCombo.getSelectedItem().toString();
    	boolean usePSNames = fUsePSButton.isSelected();
    	ExportThread exportThread = new ExportThread(this, exportedEvents, concatenate, includeHeader, outFmt, usePSNames);
		// The export itself runs on the ExportThread; isExporting is set before it starts.
		exportThread.start();
	}

	public void setExporting(boolean b) {
	    this.isExporting = b;
    }

	boolean isMultiFileExport() {
		// Multi-file means several distinct sources were selected but the user chose not to
		// concatenate.
		return concatenateCheckBox.isVisible() && !concatenateCheckBox.isSelected();
	}

	/**
	 * answers the list of parameters checked in the checkBoxes
	 * @return a list of parameters names in the order they appear in the table model.
	 */
	public List<String> getSelectedParametersList() { 
		
		// Reads the table rather than the model, returning checked names in row order.
		List ret = new ArrayList();
		for (int i=0; i<parameterTable.getRowCount(); i++) {
			Object chkbox = parameterTable.getValueAt(i,0);
			if (chkbox instanceof JCheckBox) {
				if (((JCheckBox)chkbox).isSelected()) {
					ret.add(((JCheckBox)parameterTable.getValueAt(i,0)).getText());
				}
			}
		}
			
		return ret;
	}
 
	public TreeSet<String> getKeywords() {
		return fKeywords;
	}
   
    public class KeywordSelectionHandler implements ListSelectDialog.Listener<String>
	{
		public void itemsSelected(List<String> items) {
			
			for (Iterator it = items.iterator(); it.hasNext();)
			{
			    String key = (String) it.next();
			    fKeywords.add(key);
			 }
		}
		public void finished() {
		}
	}
    
    public void reportErrorLater(String msg) {
    	try {
			// invokeAndWait blocks the calling thread until the message dialog is dismissed and
			// cannot be called from the event dispatch thread. The anonymous Runnable's init()
			// carries the message into run().
			SwingUtilities.invokeAndWait(new Runnable() {
				String msg;
				Runnable init (String msg)
				{
					this.msg = msg;
					return this;
				}
				@Override
				public void run() {
					JOptionPane.showMessageDialog(null, msg);					
				}}.init(msg));
		} catch (Exception e) {
			e.printStackTrace();
		}

    }
}
