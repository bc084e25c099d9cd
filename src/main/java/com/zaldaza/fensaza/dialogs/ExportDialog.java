/*
 * Shows a dialog for exporting the events of the selected populations, and runs the export through
 * the engine. The constructor builds the widgets. initialize() then fills the parameter table and
 * the format list from the nodes selected in the workspace. The export button goes through
 * actionPerformed to performExport. That method builds a list of engine queries with
 * PopulationExporter on a worker thread and runs the first; callback() runs each remaining query
 * in turn and, after the last, reports the outcome. The save button instead stores a template
 * export request for the source group in the workspace document. Static g-prefixed fields carry
 * option states, the last format and the last destination from one dialog to the next.
 */
package com.zaldaza.fensaza.dialogs;

import com.obberex.swing.DialogFooter;
import com.obberex.swing.QDialog;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.engine.EngineErrorMgr;
import com.zaldaza.fensaza.application.workspace.PopulationExporter;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.engine.AbstractEngine;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.FEML;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.ListSelectDialog;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.DownloadManager;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.file.uri.HttpFile;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.AttributeDescriptor;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.OverWritePolicy;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.InputVerifier;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class ExportDialog extends FJDialog implements ActionListener, ItemListener, QueryCallback, StringDefs
{
	private static final long serialVersionUID = 1L;

	/**
	 * Computed once, when the class loads, from the export-extension preference; it is appended to
	 * the last samples directory when no destination has been remembered yet.
	 */
	private static String DEFLTNAME = "exported." + FJPrefs.getPrefs().get( (BaseDescriptor)FJPrefsFJML.Formats.exportExtension );
	/**
	 * Progress text keys for the byte, kilobyte and megabyte ranges shown by ExportProgressDialog.
	 */
	private static DictKey BYTESWRITTEN = new DictKey( "dlog.export.byteswritten" );
	private static DictKey KBYTESWRITTEN = new DictKey( "dlog.export.kbyteswritten" );
	private static DictKey MBYTESWRITTEN = new DictKey( "dlog.export.mbyteswritten" );

	private static DictKey TITLE = new DictKey( "dlog.export.title" );
	private static DictKey EXPORT_FORMATS = new DictKey( "dlog.export.formats.tooltip" );

	private static final DictKey TIP1 = new DictKey( "dlog.export.selectparams" );
	private static final DictKey TIP2 = new DictKey( "dlog.export.selectformat" );

	private static final DictKey OUTPUTFORMAT = new DictKey( "dlog.export.outputformat" );

	private static final DictKey NEVENTSTIP = new DictKey( "dlog.export.nevents.tooltip" );
	private static final DictKey EVENTCT = new DictKey( "dlog.export.eventcount" );

	private static final DictKey OUTPUTFILE = new DictKey( "dlog.export.output" );
	private static final DictKey OUTPUTTIP = new DictKey( "dlog.export.output.tooltip" );

	private static final DictKey POP = new DictKey( "dlog.export.pop" );

	private static final FormatKey EXISTS = new FormatKey( "dlog.export.exists" );

	private static final DictKey CONFIRM = new DictKey( "dlog.export.confirm" );

	private static final DictKey WERE = new DictKey( "dlog.export.were" );
	private static final DictKey WAS = new DictKey( "dlog.export.was" );
	private static final DictKey SUCCESS2 = new DictKey( "dlog.export.success2" );
	private static final DictKey SUCCESS = new DictKey( "dlog.export.success" );
	private static final ErrorKey PARSEERR = new ErrorKey( "dlog.export.parseerr" );
	private static final ErrorKey UNKNOWNERR = new ErrorKey( "dlog.export.unkownerr" );
	private static final DictKey WAIT = new DictKey( "dlog.export.wait" );
	private static final DictKey INITIALIZING = new DictKey( "dlog.export.initializing" );

	public static ErrorKey PARAMERR = new ErrorKey( "dlog.export.paramerr" );
	public static ErrorKey SIZEERR = new ErrorKey( "dlog.export.sizeerr" );
	public static ErrorKey MATRIXERR = new ErrorKey( "dlog.export.matrixerr" );
	public static ErrorKey NOPARAMERR = new ErrorKey( "dlog.export.noparamerr" );
	public static ErrorKey EXPORTERR = new ErrorKey( "dlog.export.exporterr" );

	/**
	 * Filled by initialize() from the selected nodes and pruned there; read by the concatenation
	 * checks and handed to PopulationExporter.
	 */
	private final ArrayList<PopNode> populations;
	/**
	 * A queue consumed from the front: performExport takes the first query and callback() takes
	 * each next one until it is empty.
	 */
	private ArrayList<SElement> queries;

	/**
	 * Names of parameters flagged compensated, gathered across all involved samples and possibly
	 * repeated; adjustParametersForFcs3 uses it to lock those rows.
	 */
	private ArrayList<String> compensatedParmSet;

	private final DefaultTableModel parameterTableModel;
	private ExportProgressDialog progressDialog = null;

	private final FJButton cancelButton, exportButton, setDestinationFile, saveButton, clearButton, keywordsButton;
	private final FJCheckBox concatenateCheckBox, includeHeaderCheckBox, fWriteCompCheckBox;
	private final FJComboBox outputFormatCombo;
	private final FJRadioButton fUsePNButton, fUsePSButton;
	private final FJLabel cellLabel;
	private final FJLabel outputFileField;
	private final JTable parameterTable;
	private final RangedIntegerTextField eventCountField;

	private String fSourceGroup = null;
	private final FJLabel fPopName;
	/**
	 * Event count passed to the exporter; initialize() sets it to the total, the input verifier
	 * caps the field at it, and it is recomputed from the field just before queries are built.
	 */
	private int exportedEvents = 0;
	/**
	 * Sum of the population counts per sample, set in initialize(); stays zero until then.
	 */
	private int fTotalEvents = 0;
	/**
	 * Set true before the worker thread starts and false on failure or after the last query; the
	 * progress dialog's timer polls it to close itself.
	 */
	private boolean isExporting = false;
	private final Workspace workspace;

	/**
	 * Static so that option choices and the last format and destination survive from one dialog
	 * instance to the next.
	 */
	private static boolean gConcatChecked = false;
	private static boolean gIncludeHeaderChecked = true;
	private static boolean gWriteCompedChecked = false;
	private static PopulationExporter.OutputFormats gLastFormat = null;
	private static String gLastOutputDestination = null;

	/**
	 * Holds the same workspace as the final workspace field; both are set from the constructor
	 * argument.
	 */
	private Workspace fWorkspace;
	private ExportActionManager fExportActionManager;
	/**
	 * Keywords chosen through chooseKeywords; passed to the exporter and, when concatenating,
	 * written into the template request.
	 */
	private TreeSet<String> fKeywords = new TreeSet<>();

	/**
	 * initialize() must follow the constructor, because only it fills the parameter table and the
	 * format list; without it the dialog shows an empty table.
	 */
	public static void showExportDialog( Workspace ws, String sourceGroup )
	{
		ExportDialog ed = new ExportDialog( ws, sourceGroup );
		ed.initialize();
		ed.setVisible( true );
	}

	/**
	 * Enum.valueOf throws IllegalArgumentException if the export-extension preference does not
	 * name an OutputFormats constant exactly.
	 */
	private ExportDialog( Workspace ws, String sourceGroup )
	{
		super( ws.getJFrame() );
		if ( gLastFormat == null )
		{
			gLastFormat = PopulationExporter.OutputFormats.valueOf( (String)ws.getPrefs().get( (BaseDescriptor)FJPrefsFJML.Formats.exportExtension )  );
		}

		if ( gLastOutputDestination == null )
		{
			gLastOutputDestination = ((File)ws.getPrefs().get( (BaseDescriptor)PrefsFJML.lastSamplesDirectory )).getAbsolutePath() +
					File.separator + DEFLTNAME;
		}
		fWorkspace = ws;
		// The action manager must exist and its actions be created before any button below is
		// built, since the buttons and check boxes take their actions from it.
		makeActionManager();
		getActionManager().createActions();

		this.fSourceGroup = sourceGroup;
		workspace = ws;
		SDialogs.setSheet( ws.getJFrame(), this );
		// With a source group the title becomes, for example, "G1 " followed by the looked-up
		// title; without one it starts with a space.
		setTitle( ( sourceGroup != null ? sourceGroup : "" ) + " " + TITLE.lookup() );
		Container content = getContentPane();
		setDefaultCloseOperation( HIDE_ON_CLOSE );
		content.setLayout( new BoxLayout( content, BoxLayout.Y_AXIS ) );
		// center panel to hold parameter chooser and options
		content.add( Box.createRigidArea( new Dimension( 10, 10 ) ) );
		FJPanel centerPanel = new FJPanel();
		centerPanel.setLayout( new BoxLayout( centerPanel, BoxLayout.X_AXIS ) );

		// list of parameters to export
		FJPanel parmPanel = new FJPanel();
		parmPanel.setLayout( new BoxLayout( parmPanel, BoxLayout.Y_AXIS ) );

		// Cells are not editable, so clicks never start an editor; the mouse listener below
		// toggles the check boxes instead.
		parameterTable = new JTable()
		{
			@Override
			public boolean isCellEditable( int row, int column )
			{
				return false;
			}
		};
		parameterTable.setToolTipText( TIP1.lookup() );
		parameterTable.setColumnSelectionAllowed( false );
		parameterTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		parameterTable.getTableHeader().setReorderingAllowed( false );
		String[] tableColumns = { "Parameter" };
		parameterTableModel = new DefaultTableModel( new Object[][] {}, tableColumns );
		parameterTable.setModel( parameterTableModel );
		cellLabel = new FJLabel();
		// The model stores a JCheckBox as each cell value, and the renderer returns that very box,
		// so its selected and enabled state is drawn directly. Any other value is drawn with the
		// shared cellLabel.
		parameterTable.getColumnModel().getColumn( 0 ).setCellRenderer( new TableCellRenderer()
		{
			@Override
			public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column )
			{
				Object val = table.getValueAt( row, column );
				if ( column == 0 && val instanceof JCheckBox )
				{
					((JCheckBox)val).setHorizontalAlignment( SwingConstants.LEFT );
					return (JCheckBox)val;
				}
				cellLabel.setText( table.getValueAt( row, column ).toString() );
				return cellLabel;
			}

		} );
		parameterTable.setRowHeight( 20 );
		// A click flips the box under the pointer only if it is enabled. With Shift held, every
		// row is then set to that box's state, disabled rows included. For example, Shift-clicking
		// an unchecked, enabled row of five checks all five.
		parameterTable.addMouseListener( new MouseAdapter()
		{
			@Override
			public void mouseReleased( MouseEvent e )
			{
				int row = parameterTable.rowAtPoint( e.getPoint() );
				if ( row >= 0 && row < parameterTable.getRowCount() )
				{
					Object val = parameterTable.getValueAt( row, 0 );
					if ( val instanceof JCheckBox )
					{
						JCheckBox checkBox = (JCheckBox)val;
						if ( checkBox.isEnabled() )
							checkBox.setSelected( !checkBox.isSelected() );

						if( e.isShiftDown() )
						{
							boolean newState = checkBox.isSelected();
							for( int r = 0; r < parameterTableModel.getRowCount(); r++ )
								((JCheckBox)parameterTableModel.getValueAt( r, 0 ) ).setSelected( newState );
						}

						// if there are no parameters selected, disable the export button
						exportButton.setEnabled( getSelectedParametersList().size() > 0 );

					}

					parameterTable.repaint();
				}
			}
		} );

		parmPanel.add( new JScrollPane( parameterTable ) );
		centerPanel.add( Box.createRigidArea( BoxConstants.SPACE10 ) );
		centerPanel.add( parmPanel );
		centerPanel.add( Box.createRigidArea( BoxConstants.SPACE10 ) );

		// button for picking the output file
		setDestinationFile = new FJButton( fExportActionManager.getSelectAction() );

		setDestinationFile.setFont( FontUtil.dlog10 );
		setDestinationFile.setMaximumSize( new Dimension( 80, 25 ) );
		setDestinationFile.setPreferredSize( new Dimension( 80, 25 ) );
		setDestinationFile.addActionListener( this );
		final Dimension spacer8 = new Dimension( 8, 10 );

		// output format
		final FJPanel formatOptionsPanel = new FJPanel();
		formatOptionsPanel.setToolTipText( TIP2.lookup() );
		formatOptionsPanel.setLayout( new BoxLayout( formatOptionsPanel, BoxLayout.X_AXIS ) );
		final FJLabel outputFormatLabel = new FJLabel( OUTPUTFORMAT );
		this.outputFormatCombo = new FJComboBox( PopulationExporter.OutputFormats.values() );
		outputFormatCombo.setMaximumSize( BoxConstants.COMBO120 );
		outputFormatCombo.addItemListener( this );
		outputFormatCombo.setToolTipText( EXPORT_FORMATS.lookup() );
		formatOptionsPanel.add( outputFormatLabel );
		formatOptionsPanel.add( Box.createRigidArea( spacer8 ) );
		formatOptionsPanel.add( outputFormatCombo );
		formatOptionsPanel.setAlignmentX( 4.0f );


		// events output
		final FJPanel eventCountPanel = new FJPanel();
		eventCountPanel.setToolTipText( NEVENTSTIP.lookup() );
		eventCountPanel.setLayout( new BoxLayout( eventCountPanel, BoxLayout.X_AXIS ) );

		final FJLabel nEventsLabel = new FJLabel( EVENTCT );
		// The upper bound is still zero at this point; initialize() raises it to the real event
		// total through setMax.
		eventCountField = new RangedIntegerTextField( 1, fTotalEvents );
		eventCountField.setMaximumSize( new Dimension( 90, 25 ) );
		// Accepts whole numbers from 0 to exportedEvents. On unparsable or out-of-range input it
		// beeps, puts exportedEvents back into the field and returns false, so focus stays. For
		// example, with exportedEvents 5000, typing 6000 turns the field back to 5000.
		eventCountField.setInputVerifier( new InputVerifier()
		{
			@Override
			public boolean verify( JComponent jc )
			{
				int i = 0;
				boolean ok = true;
				try
				{
					i = Integer.parseInt( ((JTextField)jc).getText() );
				}
				catch ( Exception e )
				{
					ok = false;
				}
				if ( !ok || i < 0 || i > exportedEvents )
				{
					SoundUtil.clunk();
					((JTextField)jc).setText( "" + exportedEvents );
					return false;
				}
				else
					return true;
			}

		} );
		eventCountPanel.add( nEventsLabel );
		eventCountPanel.add( Box.createRigidArea( spacer8 ) );
		eventCountPanel.add( eventCountField );

		// output file
		final FJLabel fileOptionsLabel = new FJLabel( OUTPUTFILE );
		fileOptionsLabel.setFont( FontUtil.SansSerifBold10 );
		fileOptionsLabel.setHorizontalAlignment( SwingConstants.LEFT );
		
		final FJPanel fileOptionsPanel = new FJPanel();
		fileOptionsPanel.setToolTipText( OUTPUTTIP.lookup() );
		fileOptionsPanel.setLayout( new BoxLayout( fileOptionsPanel, BoxLayout.X_AXIS ) );
		outputFileField = new FJLabel();
		outputFileField.setOpaque( false );
		SwingUtil.setMinimumWidth( 10, outputFileField );
		outputFileField.setFont( FontUtil.SansSerif10 );
		// setExportFile also records the path in the static gLastOutputDestination.
		setExportFile( gLastOutputDestination );

		fileOptionsPanel.add( Box.createRigidArea( spacer8 ) );
		fileOptionsPanel.add( fileOptionsLabel );
		fileOptionsPanel.add( Box.createRigidArea( spacer8 ) );
		fileOptionsPanel.add( outputFileField );
		fileOptionsPanel.add( Box.createHorizontalGlue() );
		fileOptionsPanel.add( setDestinationFile );
		fileOptionsPanel.add( Box.createRigidArea( spacer8 ) );

		final FJPanel smallOptionsPanel = new FJPanel();
		smallOptionsPanel.setLayout( new BoxLayout( smallOptionsPanel, BoxLayout.Y_AXIS ) );

		concatenateCheckBox = new FJCheckBox( fExportActionManager.getConcatenateAction() );		
		concatenateCheckBox.setSelected( gConcatChecked );
		// While concatenating, the whole event total is exported, so the count field is disabled;
		// the keywords button is shown only in that mode.
		concatenateCheckBox.addItemListener( new ItemListener()
		{
			@Override
			public void itemStateChanged( ItemEvent e )
			{
				eventCountField.setEnabled( !concatenateCheckBox.isSelected() );
				gConcatChecked = concatenateCheckBox.isSelected();
				keywordsButton.setVisible( gConcatChecked );
			}
		} );
		smallOptionsPanel.add( concatenateCheckBox );

		includeHeaderCheckBox = new FJCheckBox(fExportActionManager.getIncludeHeaderAction());		
		includeHeaderCheckBox.setSelected( gIncludeHeaderChecked );
		// The header radio buttons are shown only while the header box is checked;
		// changeOutputFormat also hides them for non-CSV formats.
		includeHeaderCheckBox.addItemListener( new ItemListener()
		{
			@Override
			public void itemStateChanged( ItemEvent e )
			{
				gIncludeHeaderChecked = includeHeaderCheckBox.isSelected();
				fUsePNButton.setVisible(  includeHeaderCheckBox.isSelected() );
				fUsePSButton.setVisible( includeHeaderCheckBox.isSelected() );
			}
		} );
		includeHeaderCheckBox.setVisible( true );
		smallOptionsPanel.add( includeHeaderCheckBox );

		fWriteCompCheckBox = new FJCheckBox(fExportActionManager.getWriteCompedAction());
		fWriteCompCheckBox.setSelected( gWriteCompedChecked );
		fWriteCompCheckBox.addItemListener( new ItemListener()
		{
			@Override
			public void itemStateChanged( ItemEvent e )
			{
				gWriteCompedChecked = fWriteCompCheckBox.isSelected();
			}
		} );
		// Hidden until changeOutputFormat selects FCS3, the only format that shows it.
		fWriteCompCheckBox.setVisible( false );
		smallOptionsPanel.add( fWriteCompCheckBox );
		
		// The two radio buttons are exclusive; only fUsePSButton's state is read when the queries
		// are built, so the parameter-name option is the default.
		ButtonGroup bg = new ButtonGroup();
		fUsePNButton = new FJRadioButton( new DictKey( "dlog.export.usePNameForHeader" ).lookup() );
		fUsePNButton.setSelected( true );
		fUsePNButton.addActionListener( this );
		bg.add( fUsePNButton );

		fUsePSButton = new FJRadioButton( new DictKey( "dlog.export.useStainForHeader" ).lookup() );
		fUsePSButton.addActionListener( this );
		bg.add( fUsePSButton);
		
		smallOptionsPanel.add( fUsePNButton );
		smallOptionsPanel.add( fUsePSButton );
		
		final FJPanel optionsPanel = new FJPanel();
		optionsPanel.setLayout( new BoxLayout( optionsPanel, BoxLayout.Y_AXIS ) );
		optionsPanel.add( Box.createVerticalGlue() );
		optionsPanel.add( eventCountPanel );
		optionsPanel.add( Box.createRigidArea( spacer8 ) );
		optionsPanel.add( formatOptionsPanel );
		optionsPanel.add( Box.createRigidArea( spacer8 ) );
		optionsPanel.add( smallOptionsPanel );
		optionsPanel.add( Box.createRigidArea( spacer8 ) );
		optionsPanel.add( Box.createRigidArea( spacer8 ) );
		// Left-aligns every child added so far, rigid areas included; the glue added after the
		// loop keeps its default alignment.
		for( int i = 0; i < optionsPanel.getComponentCount(); i++ )
		{
			if ( optionsPanel.getComponent( i ) instanceof JComponent )
				((JComponent)optionsPanel.getComponent( i )).setAlignmentX( Component.LEFT_ALIGNMENT );
		}

		Dimension minSize = new Dimension( 200, 100 );
		optionsPanel.setMinimumSize( minSize );
		optionsPanel.setPreferredSize( minSize );
		optionsPanel.add( Box.createVerticalGlue() );

		centerPanel.add( optionsPanel );
		centerPanel.add( Box.createRigidArea( spacer8 ) );

		populations = new ArrayList<PopNode>();
		FJLabel popLabel = new FJLabel( POP, false );
		popLabel.setHorizontalAlignment( SwingConstants.LEFT );
		popLabel.setFont( FontUtil.SansSerifBold10 );
		fPopName = new FJLabel();
		fPopName.setFont( FontUtil.SansSerif10 );

		Box nodeArea = Box.createHorizontalBox();
		nodeArea.add( Box.createRigidArea( spacer8 ) );
		nodeArea.add( popLabel );
		nodeArea.add( fPopName );
		nodeArea.add( Box.createHorizontalGlue() );

		content.add( nodeArea );

		cancelButton = new FJButton(fExportActionManager.getCancelAction());

		exportButton = new FJButton( fExportActionManager.getExportAction());

		// These actions call back into this dialog, whose actionPerformed tells the buttons apart
		// by event source.
		fExportActionManager.getSaveExportAction().setDelegate( this );
		saveButton = new FJButton( fExportActionManager.getSaveExportAction() );

		fExportActionManager.getExportAction().setDelegate( this );
		// Saving a template needs a group to attach it to, so the button is shown only for a group
		// export.
		saveButton.setVisible( fSourceGroup != null );

		clearButton = new FJButton( fExportActionManager.getClearExportsAction() );
		fExportActionManager.getClearExportsAction().setDelegate( this );

		// Offered only for a group export that already has stored export requests in the document.
		clearButton.setVisible( !fWorkspace.getDoc().getExportRequests().isEmpty()
				&& fSourceGroup != null );

		keywordsButton = new FJButton( fExportActionManager.getKeywordsAction() );
		fExportActionManager.getKeywordsAction().setDelegate( this );

		JComponent helpComponent = QDialog.createHelpComponent(
				"workspaces-and-samples/samples-and-file-types/ws-export/", null );

		JComponent[] leftComps = { helpComponent, saveButton, clearButton, keywordsButton };
		JComponent[] rightComps = { exportButton, cancelButton  };

		DialogFooter footer = new DialogFooter( leftComps, rightComps, true, exportButton, false );
		footer.setMaximumSize( new Dimension( 10000, 35 ) );

		content.add( fileOptionsPanel );
		content.add( Box.createRigidArea( spacer8 ) );
		content.add( centerPanel );
		content.add( Box.createRigidArea( spacer8 ) );
		content.add( footer );
		content.add( Box.createRigidArea( spacer8 ) );

		// The table is still empty here, so numParms is zero and the size is 450 by 200;
		// initialize() resizes after adding rows.
		int numParms = parameterTableModel.getRowCount();
		Dimension preferredSize = new Dimension( 450, numParms * (20+10) + 200 );

		setSize( preferredSize );
		setMinimumSize( preferredSize );		
	}
	
	private ExportActionManager getActionManager() {
		return (ExportActionManager) fExportActionManager;
	}
	
	private void makeActionManager() {
		fExportActionManager = (ExportActionManager) new ExportActionManager( this, fWorkspace );
	}

	/**
	 * With a source group, nodes come from the groups table instead of the sample tree. Each
	 * selected group node is resolved by its analysis path in every sample of its parent group.
	 * Counts are summed per sample, and the format list and parameter table are rebuilt from the
	 * collected populations.
	 */
	protected void initialize()
	{
		concatenateCheckBox.setSelected( gConcatChecked );

		assert ( workspace != null );
		populations.clear();

		List<AppNode> nodes = workspace.getView().getSampleTreeTable().getSelectedNodes();

		if ( fSourceGroup != null )
		{
			List<AppNode> selGroupNodes = workspace.getView().getAllGroupsTable().getSelectedNodes();
			List<AppNode> sampleNodes = new ArrayList<AppNode>();
			for ( AppNode gn : selGroupNodes )
			{
				// Group nodes without a parent group have no sample list to resolve against and
				// are skipped.
				if ( gn.getParentGroup() == null )
					continue;
				String path = gn.getAnalysisPathString();
				for ( Sample s : gn.getParentGroup().getSampleList() )
				{
					AppNode n = s.getSampleNode().findAnalysisNodeDeep( path );
					if ( n != null )
						sampleNodes.add( n );
				}

			}
			nodes = sampleNodes;
		}

		HashMap<SampleNode, Integer> samples = new HashMap<SampleNode, Integer>();
		// Concatenation is offered only when more than one node is exported and no sample appears
		// twice.
		boolean concat = nodes.size() > 1;
		boolean hasFCS3 = false;

		for ( AppNode node : nodes )
		{
			if ( node instanceof PopNode )
			{
				populations.add( (PopNode)node );
				SampleNode sampleNode = node.getSampleNode();
				if ( samples.containsKey( sampleNode ) )
				{
					samples.put( sampleNode, samples.get( sampleNode ) + node.getCount() );
					// Two populations from the same sample turn concatenation off; their counts
					// are still added to that sample's total.
					concat = false; /* yes, forced because populations appear twice */
				}
				else
					samples.put( sampleNode, ((PopNode)node).getCount() );

				// Any sample of FCS version 3.0 or later removes the FCS2 choice from the list
				// below.
				if ( sampleNode.getSample().getFcsFileVersion() >= 3.0f )
					hasFCS3 = true;
			}
		}
		if ( populations.size() == 1 )
		{
			fPopName.setText( populations.get( 0 ).getAnalysisPathString() );
		}

		// The listener is detached while the combo is refilled, so removeAllItems, addItem and
		// setSelectedItem do not each trigger changeOutputFormat; it is reattached once the list
		// is complete.
		outputFormatCombo.removeItemListener( this );
		outputFormatCombo.removeAllItems();
		outputFormatCombo.addItem( PopulationExporter.OutputFormats.CSV );
		if( !hasFCS3 )
			outputFormatCombo.addItem( PopulationExporter.OutputFormats.FCS2 );
		outputFormatCombo.addItem( PopulationExporter.OutputFormats.FCS3 );
		outputFormatCombo.addItem( PopulationExporter.OutputFormats.CLR );
		if( AbstractEngine.supportsNetCDF() )
			outputFormatCombo.addItem( PopulationExporter.OutputFormats.NETCDF );

		PopulationExporter.OutputFormats format = gLastFormat;
		outputFormatCombo.setSelectedItem( format );
		outputFormatCombo.addItemListener( this );

		// The total is the sum of the per-sample counts. For example, populations of 1000 and 200
		// events from sample A and 500 from sample B give A 1200, B 500, total 1700.
		fTotalEvents = 0;
		for ( Integer eventCount : samples.values() )
		{
			fTotalEvents += eventCount;
		}
		exportedEvents = fTotalEvents;
		eventCountField.setMax( fTotalEvents );

		// Clears rows left from an earlier call, so repeated initialization does not duplicate
		// parameters.
		parameterTableModel.setRowCount( 0 ); // clear any previous parameters

		compensatedParmSet = new ArrayList<String>();
		ArrayList<String> uncompensatedParmSet = new ArrayList<String>();

		// A set of samples, so each sample's parameters are gathered once even when several of its
		// populations are exported.
		HashSet<Sample> parChecked = new HashSet<Sample>();
		for ( PopNode p : populations )
			parChecked.add( p.getSample() );
		for ( Sample sample : parChecked )
		{
			for ( String s : sample.getParameterNames() )
			{
				if ( sample.getParameter( s ).isCompensated() )
					compensatedParmSet.add( s );
				else
					uncompensatedParmSet.add( s );
			}
		}

		// Uncompensated names come first and compensated names after, so the table lists them in
		// that order.
		ArrayList<String> comboParmSet = new ArrayList<String>( uncompensatedParmSet );
		comboParmSet.addAll( new ArrayList<String>( compensatedParmSet ) );

		// remove duplicate names, keeping the first occurrence of each
		for ( int ii = 0; ii < comboParmSet.size(); ii++ )
		{
			for ( int jj = comboParmSet.size() - 1; jj > ii; jj-- )
			{
				if ( comboParmSet.get( ii ).equals( comboParmSet.get( jj ) ) )
					comboParmSet.remove( jj );
			}
		}

		// The event-number parameter is always offered, even when no sample lists it.
		if ( !comboParmSet.contains( EventNum.lookup() ) )
			comboParmSet.add( EventNum.lookup() );

		// A sample is kept if any offered name matches EventNum or is one of its parameters;
		// otherwise all of that sample's populations are dropped from the export.
		for ( Sample sample : parChecked )
		{
			boolean ok = false;
			for ( String name : comboParmSet )
			{
				if ( EventNum.equals( name ) || sample.hasParameter( name ) )
				{
					ok = true;
					break;
				}
			}
			if ( !ok )
			{
				// drop populations of samples that have none of the parameters
				for ( int i = populations.size() - 1; i >= 0; i-- )
				{
					if ( populations.get( i ).getSample() == sample )
						populations.remove( i );
				}
			}
		}

		// add parameters
		int idx = 0;

		for ( String name : comboParmSet )
		{
			// Each row's value is a fresh JCheckBox, checked by default, which the renderer and
			// the mouse listener use directly.
			parameterTableModel.addRow( new Object[] { new JCheckBox( name, true /* default to selected */ ) } );
			idx++;
		}

		// Resizes to 450 wide by 20 pixels per row plus 100; eight parameters give a height of
		// 260.
		setSize( new Dimension( 450, idx * (20) + 100 ));

		eventCountField.setInt( exportedEvents );
		concatenateCheckBox.setVisible ( concat );

		// The stored option, not the current visibility of the concatenate box, decides whether
		// the keywords button shows.
		keywordsButton.setVisible( gConcatChecked );

		// The listener was off while the combo was filled, so the format-dependent state is
		// applied here by calling changeOutputFormat directly.
		int sel = outputFormatCombo.getSelectedIndex();
		outputFormatCombo.setSelectedIndex( sel );
		changeOutputFormat();
	}

	/**
	 * Earlier choices are cleared first, so closing the selector without choosing leaves no
	 * keywords.
	 */
	public void chooseKeywords()
	{
		this.fKeywords.clear();
		TreeSet<String> keywords = new TreeSet<String>();
		keywords.addAll( fWorkspace.getKeywordMgr().getKeywordSet() );

		KeywordSelectPanel keywordSelectPanel = new KeywordSelectPanel( keywords );

		keywordSelectPanel.asDialog( this, new KeywordSelectionHandler() ).setVisible( true );
	}

	/**
	 * Adds each chosen keyword to fKeywords; since that is a TreeSet, repeats are dropped and the
	 * keywords stay sorted.
	 */
	public class KeywordSelectionHandler implements ListSelectDialog.Listener<String>
	{

		@Override
		public void finished()
		{
		}

		@Override
		public void itemsSelected( List<String> items )
		{
			for ( String str : items )
				fKeywords.add( str );
		}
	}

	/**
	 * Handles all buttons and, through itemStateChanged, the format combo; each branch is chosen
	 * by comparing the event source.
	 */
	@Override
	public void actionPerformed( ActionEvent evt )
	{
		Object source = evt.getSource();
		if ( source == setDestinationFile )
		{
			// The chooser opens on the current export file, already carrying the selected format's
			// extension.
			JFileChooser chooser = new JFileChooser();
			chooser.setMultiSelectionEnabled( false );
			chooser.setSelectedFile( getExportFile() );
			int returnVal = chooser.showSaveDialog( this );
			File f = chooser.getSelectedFile();
			if ( returnVal == JFileChooser.APPROVE_OPTION && f != null )
			{
				setExportFile( f.getAbsolutePath() );
			}
		}
		else if ( source == outputFormatCombo && outputFormatCombo.getSelectedItem() != null )
		{
			changeOutputFormat();
		}
		else if ( source == exportButton )
		{
			File check = getExportFile();
			
			// The engine request cache is reset before any export begins.
			EngineManager.getInstance().resetRequestCache();

			// With an existing file, ASK asks the user and stops on anything but Yes, and UNIQUE
			// switches to a unique name from FileUtil. Any other policy goes ahead and overwrites.
			if ( check.exists() )
			{
				OverWritePolicy policy = workspace.getPrefs().getOverwritePolicy();
				if ( policy == OverWritePolicy.ASK )
				{
					int ans = JOptionPane.showConfirmDialog( this, StringUtil.format( EXISTS, check.getName() ),
							CONFIRM.lookup(), JOptionPane.YES_NO_OPTION );
					if ( ans != JOptionPane.YES_OPTION )
						return;
				}
				else if (policy == OverWritePolicy.UNIQUE)
					setExportFile( FileUtil.uniqueName( check.getAbsolutePath() ) );
			}

			// The dialog is disposed before the export runs; its components stay readable
			// afterwards, which performExport and its worker thread rely on.
			dispose();

			performExport();

		}
		else if ( source == saveButton )
		{
			ErrorKey error = checkForError();
			if ( error == null )
			{
				// The same event-count rule as in performExport: the full total when
				// concatenating, otherwise the field's value.
				exportedEvents = concatenateCheckBox.isVisible() && concatenateCheckBox.isSelected() ? fTotalEvents
						: Integer.parseInt( eventCountField.getText() );

				// The queries are built only to derive a template from the first; nothing is sent
				// to the engine on this path.
				queries = createQueries();
				saveQueriesForTemplate();
				clearButton.setVisible( fSourceGroup != null );
				dispose();
			}
		}
		else if ( source == clearButton )
		{
			fWorkspace.getDoc().getExportRequests().clear();
			clearButton.setVisible( false );
		}
		else if ( source == keywordsButton )
		{
			chooseKeywords();
		}
	}

	/**
	 * Absolute path of getExportFile, so it carries the selected format's extension.
	 */
	private String getExportFilePath()
	{
		File file = getExportFile();
		return file.getAbsolutePath();
	}

	/**
	 * Any known export extension is removed from the shown path, and getExportFile later adds the
	 * one for the new format. For example, ".../out.csv" is shown as ".../out" after switching to
	 * FCS3.
	 */
	private void changeOutputFormat()
	{
		// strip any known type extension from the file name
		String newF = getRawExportPath();
		if ( FileUtil.hasValidExtension( newF, PopulationExporter.OutputFormats.ALL_EXTS ) )
			setExportFile( FileUtil.stripExt( newF ) );

		boolean isCSV = outputFormatCombo.getSelectedItem() == PopulationExporter.OutputFormats.CSV;
		boolean isFCS3 = outputFormatCombo.getSelectedItem() == PopulationExporter.OutputFormats.FCS3;
		boolean isCLR = outputFormatCombo.getSelectedItem() == PopulationExporter.OutputFormats.CLR;

		eventCountField.setEnabled( !concatenateCheckBox.isSelected() );

		// FCS3 locks the compensated rows, and CLR disables every row while keeping its selection.
		// Other formats enable all rows.
		if ( isFCS3 )
			adjustParametersForFcs3();
		else
		{
			if ( isCLR )
				enableAllParameters( false );
			else
				enableAllParameters( true );
		}

		// The header options apply only to CSV, and the write-compensated option only to FCS3.
		includeHeaderCheckBox.setVisible( isCSV );
		fWriteCompCheckBox.setVisible( isFCS3 );

		fUsePNButton.setVisible( isCSV && includeHeaderCheckBox.isSelected() );
		fUsePSButton.setVisible( isCSV && includeHeaderCheckBox.isSelected() );

		parameterTable.repaint();
		// Remembered statically so the next dialog opens with the same format.
		gLastFormat =  ( PopulationExporter.OutputFormats)outputFormatCombo.getSelectedItem();
	}

	/**
	 * Falls back to CSV while the combo has no selection, as happens while it is refilled.
	 */
	public PopulationExporter.OutputFormats getSelectedOutputFormat()
	{
		Object selectedItem = outputFormatCombo.getSelectedItem();
		if( selectedItem == null )
			return PopulationExporter.OutputFormats.CSV;
		return (PopulationExporter.OutputFormats) selectedItem;
	}

	/**
	 * The label text is the single source of the destination; it is trimmed but carries no
	 * guaranteed extension.
	 */
	protected String getRawExportPath()
	{
		return outputFileField.getText().trim();
	}

	/**
	 * Adds the selected format's extension through FileUtil.ensureValidExtension each time it is
	 * called, so the result follows format changes.
	 */
	public File getExportFile()
	{
		PopulationExporter.OutputFormats format = getSelectedOutputFormat();
		String filePath = getRawExportPath();
		filePath = FileUtil.ensureValidExtension( filePath, new String[]{format.getExt()} );

		return new File( filePath );
	}

	/**
	 * Updates the label, its tooltip and the static last destination together.
	 */
	public void setExportFile( String str )
	{
		outputFileField.setText( str );
		outputFileField.setToolTipText( str );
		gLastOutputDestination = str;
	}

	/**
	 * Changes only whether a row can be toggled; the selection of each box stays as it was.
	 */
	private void enableAllParameters( boolean enabled )
	{
		for ( int ii = 0; ii < parameterTableModel.getRowCount(); ii++ )
		{
			Object val = parameterTableModel.getValueAt( ii, 0 );
			if ( val instanceof JCheckBox )
			{
				JCheckBox checkBox = (JCheckBox)val;
				checkBox.setEnabled( enabled );
			}
		}
	}

	/**
	 * Compensated names, and the names obtained by stripping the compensation prefix and suffix
	 * from them, are forced checked and disabled. All other rows are enabled.
	 */
	private void adjustParametersForFcs3()
	{
		ArrayList<String> legacyComped = new ArrayList<String>();
		// The compensation prefix is read from the compensation prefix pref and the suffix from the
		// compensation suffix pref; stripping both from a compensated name yields the name of the
		// parameter it came from.
		String compPrefix = fWorkspace.getPrefs().getString( (AttributeDescriptor)FJPrefsFJML.Compensation.prefix );
		String compSuffix = fWorkspace.getPrefs().getString( (AttributeDescriptor)FJPrefsFJML.Compensation.suffix );
		for ( String s : compensatedParmSet )
		{
			// Names lacking the prefix are skipped. With prefix "pre_" and suffix "_suf", the name
			// "pre_X_suf" yields "X".
			if ( s.startsWith( compPrefix ) )
				legacyComped.add( s.substring( compPrefix.length(), s.length() - compSuffix.length() ) );
		}
		for ( int ii = 0; ii < parameterTableModel.getRowCount(); ii++ )
		{
			Object val = parameterTableModel.getValueAt( ii, 0 );
			if ( val instanceof JCheckBox )
			{
				JCheckBox checkBox = (JCheckBox)val;
				String name = checkBox.getText();

				if ( compensatedParmSet.contains( name ) || legacyComped.contains( name ) )
				{
					checkBox.setSelected( true );
					checkBox.setEnabled( false );
				}
				else
					checkBox.setEnabled( true );
			}
		}
	}

	/**
	 * Forwards combo changes to actionPerformed with the same source, where the combo branch runs
	 * changeOutputFormat.
	 */
	@Override
	public void itemStateChanged( ItemEvent event )
	{
		actionPerformed( new ActionEvent( event.getSource(), event.getID(), "itemStateChanged" ) ); //$NON-NLS-1$
	}

	/**
	 * Estimates the output size as events times checked parameters times 4 bytes and requires less
	 * than 2,000,000,000. For example, 1,000,000 events with 12 parameters give 48,000,000 and
	 * pass, while 50,000,000 events give 2,400,000,000 and fail.
	 */
	private boolean checkConcatenationSizeOK()
	{
		int parWriteCt = 0;
		for ( int ii = 0; ii < parameterTable.getRowCount(); ii++ )
		{
			Object val = parameterTable.getValueAt( ii, 0 );
			if ( val instanceof JCheckBox )
			{
				if ( ((JCheckBox)val).isSelected() )
					parWriteCt++;
			}
		}
		// 4 bytes (float) per parameter, per event

		int eventWriteCt = 0;
		for ( PopNode p : populations )
		{
			eventWriteCt += p.getCount();
		}
		// The cast to long makes the multiplication run in long arithmetic, so the product does
		// not overflow int.
		long nBytes = (long)eventWriteCt * parWriteCt * 4;
		return ( nBytes < 2000000000 );
	}

	/**
	 * True only if every selected name other than the event number exists in the sample of each
	 * population.
	 */
	private boolean checkParametersTheSame()
	{
		List<String> parmList = getSelectedParametersList();
		for ( PopNode p : populations )
		{
			for ( String name : parmList )
			{
				if ( !EventNum.match( name ) && p.getSample().getParameter( name ) == null )
					return false;
			}
		}
		return true;
	}

	/**
	 * Passes at once if no compensated sample has a non-identity matrix. Otherwise each
	 * population's matrix must match the first population's within 1e-3, and a null matrix may
	 * match only another null.
	 */
	private boolean checkCompMatricesTheSame()
	{
		boolean nonIdentityComps = false;
		for ( PopNode p : populations )
		{
			if ( p.getSample().isCompensated() )
			{
				if ( !p.getSample().getCompensationMatrix().isIdentityMatrix() )
				{
					nonIdentityComps = true;
				}
			}
		}
		if ( !nonIdentityComps )
			return true;

		// populations is non-empty here, because reaching this line needs at least one sample with
		// a non-identity matrix.
		CompensationMatrix cm0 = populations.get( 0 ).getSample().getCompensationMatrix(); // assume 1st fjml has it
		for ( PopNode p : populations )
		{
			CompensationMatrix cm1 = p.getSample().getCompensationMatrix();
			// Both operands of the non-short-circuit operators are evaluated, but only null checks
			// run, so cm0.equals is reached only when both matrices are non-null.
			if ( ( ( cm0 == null ) & ( cm1 != null ) ) | ( ( cm0 != null ) & ( cm1 == null ) ) )
				return false;
			if ( ( cm0 == null ) & ( cm1 == null ) )
				continue;

			boolean equal = cm0.equals( cm1, 1e-3 );
			if ( !equal )
				return false;
		}
		return true;
	}

	/**
	 * The concatenation checks apply only to FCS2 or FCS3 and report the first failure in the
	 * order parameters, size, matrices. The parameter check is skipped for a multi-file export. An
	 * empty parameter selection then overrides any earlier result with NOPARAMERR.
	 */
	private ErrorKey checkForError()
	{
		ErrorKey error = null;
		// Reads the box's selected state even while it is hidden; isMultiFileExport, by contrast,
		// also requires it to be visible.
		if ( concatenateCheckBox.isSelected()
				&& ( outputFormatCombo.getSelectedItem() == PopulationExporter.OutputFormats.FCS2
				|| outputFormatCombo.getSelectedItem() == PopulationExporter.OutputFormats.FCS3 ) )
		{
			if ( !this.isMultiFileExport() && !checkParametersTheSame() )
			{
				error = PARAMERR;
			}
			else if ( !checkConcatenationSizeOK() )
			{
				error = SIZEERR;
			}
			else if ( !checkCompMatricesTheSame() )
			{
				error = MATRIXERR;
			}
		}

		List<String> parmList = getSelectedParametersList();

		if ( parmList.size() == 0 )
		{
			error = NOPARAMERR;
		}
		return error;
	}

	/**
	 * Returns after a notice if checkForError reports a problem. Otherwise the worker thread shows
	 * the progress dialog on the event thread, builds the queries and sends only the first;
	 * callback() sends the rest.
	 */
	protected void performExport()
	{
		ErrorKey error = checkForError();
		if ( error != null )
		{
			SDialogs.clearLastPrompt();
			SDialogs.notify( error );
			return;
		}

		isExporting = true;
		new Thread( "Export" )
		{
			@Override
			public void run()
			{
				SwingUtilities.invokeLater( new Runnable()
				{
					@Override
					public void run()
					{
						progressDialog = new ExportProgressDialog();
						progressDialog.setVisible( true );
					}
				} );
				try
				{
					exportedEvents = concatenateCheckBox.isVisible() && concatenateCheckBox.isSelected() ? fTotalEvents
							: Integer.parseInt( eventCountField.getText() );

					queries = createQueries();
					// An empty query list makes remove(0) throw, which the catch below turns into
					// an error message.
					SElement query = queries.remove( 0 );
					preProcessExportQuery( query );
					Query runner = new Query( query, ExportDialog.this );
					runner.executeQuery();
				}
				catch ( Exception e )
				{
					e.printStackTrace();
					// Clearing the flag also lets the progress dialog's timer close it on its next
					// tick.
					isExporting = false;
					try
					{
						// The message is passed in through setError, which returns the runnable
						// itself so it can be handed straight to invokeAndWait.
						javax.swing.SwingUtilities.invokeAndWait( new Runnable()
						{
							String error;

							public Runnable setError( String err )
							{
								this.error = err;
								return this;
							}

							@Override
							public void run()
							{
								JOptionPane.showMessageDialog( ExportDialog.this, error, EXPORTERR.lookup(),
										JOptionPane.ERROR_MESSAGE );
								ExportDialog.this.setVisible( false );
							}
						}.setError( e.getMessage() ) );
					}
					catch ( Exception ex )
					{
						ex.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * Walks FcmlQuery, Export, Population and DataSet and stops without change at the first
	 * missing level. If the data set URI is remote, the Export element is marked makeNameUnique.
	 * It runs only on the first query, in performExport.
	 */
	private void preProcessExportQuery( SElement query )
	{
		if ( query == null )
			return;
		SElement elm = query.getChild( "FcmlQuery" );
		if ( elm == null )
			return;
		SElement exportElm = elm.getChild( "Export" );
		if ( exportElm == null )
			return;
		SElement populationElm = exportElm.getChild( "Population" );
		if ( populationElm == null )
			return;
		SElement child = populationElm.getChild( "DataSet" );
		if ( child == null )
			return;
		if ( UriUtil.isRemote( child.getString( "uri" ) ) )
			exportElm.setBool( "makeNameUnique", true );
	}

	/**
	 * True only when concatenation is offered but not chosen, which means one output per
	 * population.
	 */
	private boolean isMultiFileExport()
	{
		return concatenateCheckBox.isVisible() && concatenateCheckBox.isSelected() == false;
	}

	/**
	 * Options hidden for the current format are passed as off, even if their boxes are checked;
	 * the keyword set is copied into a list for the exporter.
	 */
	private ArrayList<SElement> createQueries()
	{
		boolean concat = concatenateCheckBox.isVisible() && concatenateCheckBox.isSelected();
		String outputFormat = outputFormatCombo.getSelectedItem().toString();
		List<String> parameters = getSelectedParametersList();

		List<String> keywords = new ArrayList<String>();
		keywords.addAll( fKeywords );

		PopulationExporter populationExporter = new PopulationExporter( populations, parameters, concat, outputFormat,
				getExportFilePath(), this.exportedEvents, keywords );
		populationExporter.setWriteHeader( includeHeaderCheckBox.isVisible() && includeHeaderCheckBox.isSelected() );
		populationExporter.setUseStainForHeader( fUsePSButton.isSelected() );
		populationExporter.setWriteComped( fWriteCompCheckBox.isVisible() && fWriteCompCheckBox.isSelected() );
		return populationExporter.createQueries();
	}

	/**
	 * Collects the checked rows. Under FCS3, names starting with the compensation prefix are left
	 * out unless the write-compensated box is checked; for example, with that box off only the
	 * uncompensated rows are returned.
	 */
	private List<String> getSelectedParametersList()
	{
		List<String> list = new ArrayList<String>();
		boolean justFCS3 = outputFormatCombo.getSelectedItem() == PopulationExporter.OutputFormats.FCS3;

		for ( int ix = 0; ix < parameterTable.getRowCount(); ix++ )
		{
			Object tableCell = parameterTable.getValueAt( ix, 0 );
			if ( tableCell instanceof JCheckBox )
			{
				if ( ((JCheckBox)tableCell).isSelected() )
				{
					String name = ((JCheckBox)parameterTable.getValueAt( ix, 0 )).getText();

					if ( !justFCS3
							|| ( justFCS3 && ( !name.startsWith( Compensation.getPrefix( workspace ) ) || fWriteCompCheckBox.isSelected() ) ) )
						list.add( name );
				}
			}
		}
		return list;
	}

	/**
	 * Each response with queries still queued just sends the next query, so only the final
	 * response is examined. After it, the progress dialog is closed and the outcome is shown in a
	 * message.
	 */
	@Override
	public void callback( SElement rsp )
	{
		if ( queries.size() > 0 )
		{
			Query runner = new Query( queries.remove( 0 ), this );
			runner.executeQuery();
		}
		else
		{
			if ( progressDialog != null )
				progressDialog.stopAndClose();
			isExporting = false; // so the dlog stops updating

			String winText = UNKNOWNERR.lookup();
			try
			{
				SElement export = null;
				SElement response = rsp.getChild( "FcmlQuery" );
				if ( response != null )
					export = response.getChild( "Export" );
				// Success is detected by comparing the type attribute, ignoring case, with the
				// engine's fixed success value.
				if ( export != null && export.getString( "type" ).equalsIgnoreCase( FEML.success ) )
				{
					String engineDest = export.getString( "destination" );
					boolean downloaded = true;
					// if the engine wrote the file to a remote location, download it to the export file
					if ( !engineDest.isEmpty() && ( engineDest.startsWith( "http" ) || engineDest.startsWith( "https" ) ) )
					{
						try
						{
							URI uri = new URI( engineDest );
							FJFileRef file = new HttpFile( uri, null );
							DownloadManager.DownloadJob downloadJob = new DownloadManager.DownloadJob( 0, null, file,
									new DownloadManager.DownloadListener()
									{
										@Override
										public void downloadFinished( DownloadManager.DownloadJob job )
										{
										}

										@Override
										public void downloadFailed( DownloadManager.DownloadJob job, FJFileRef file, Exception e )
										{
										}

										@Override
										public void downloadProgress( DownloadManager.DownloadJob job, FJFileRef file, int pct )
										{
										}
									} );

							// Once the job is submitted, the downloaded local file is renamed to
							// the export file; a missing local file or a failed rename throws
							// IOException, which the catch turns into the export error message.
							DownloadManager.getInstance().submitJob( downloadJob, true );
							File localFile = file.getLocalFile();
							if ( !localFile.exists() || !localFile.renameTo( getExportFile() ) )
							{
								throw new java.io.IOException( getExportFilePath() );
							}
						}

						catch ( Exception e )
						{
							e.printStackTrace();
							downloaded = false;
						}
					}

					// For a multi-file export the success message names no path; otherwise it
					// names the single output file.
					if ( downloaded )
						winText = ( isMultiFileExport() ? WERE.lookup() : getExportFilePath() + " " + WAS.lookup() ) + " "
								+ SUCCESS2.lookup();
					else
						winText = EXPORTERR.lookup();
				}
				else
				{
					// Probe down into the response to look for an <Error>
					SElement error = rsp.findAnyChildWithName( "Error" );
					if ( error != null )
					{
						winText = new EngineErrorMgr().getErrorMessage( error );
					}
				}
			}
			catch ( Exception e )
			{
				winText = PARSEERR.lookup();
			}

			try
			{
				// invokeAndWait shows the result on the event thread and blocks the calling thread
				// until the modal message is dismissed.
				javax.swing.SwingUtilities.invokeAndWait( new Runnable()
				{
					String message;

					Runnable init( String msg )
					{
						this.message = msg;
						return this;
					}

					@Override
					public void run()
					{
						javax.swing.JOptionPane.showMessageDialog( null, message );
					}
				}.init( winText ) );
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds a reusable Export element from a concrete query: the attributes are copied, the
	 * output file is reduced to a bare name, and the event count is dropped. The group, the concat
	 * flag, the parameters, the first gate path and any keywords are added. Returns null when
	 * FcmlQuery or Export is missing.
	 */
	private SElement createTemplateExportRequest( SElement query )
	{
		SElement elm = query.getChild( "FcmlQuery" );
		if ( elm == null )
			return null;
		SElement exportElm = elm.getChild( "Export" );
		if ( exportElm == null )
			return null;

		SElement elm2 = new SElement( "Export" );
		elm2.copyAttributes( exportElm );

		// The name is cut between the last separator and the last dot, and then anything up to a
		// remaining dot is removed. For example, "/data/run1.out.csv" becomes "out" and
		// "/data/run1.csv" becomes "run1". If either index is zero or absent, the value is kept
		// unchanged.
		String outputFile = elm2.getString( "outputFile" );
		int in1 = outputFile.lastIndexOf( File.separatorChar );
		int in2 = outputFile.lastIndexOf( '.' );
		if ( in1 > 0 && in2 > 0 )
		{
			outputFile = outputFile.substring( in1 + 1, in2 );
			in1 = outputFile.lastIndexOf( '.' );
			if ( in1 > 0 )
				outputFile = outputFile.substring( in1 + 1 );
		}
		elm2.setString( "outputFile", outputFile );

		elm2.setString( "group", fSourceGroup );

		elm2.removeAttribute( "exportedEvents" );

		// The concat flag is derived from the number of Population children, not from the check
		// box.
		boolean concat = exportElm.getChildren( "Population" ).size() > 1;
		elm2.setBool( "concat", concat );

		SElement paramsElm = exportElm.getChild( "Parameters" );
		if ( paramsElm != null )
		{
			elm2.addContent( paramsElm.copy() );
		}

		// The raw double cast turns the children list into SElements without a checked conversion.
		List<SElement> children = (List<SElement>)(List)exportElm.getChildren( "Population" );
		for ( SElement pop : children )
		{
			SElement elm3 = pop.getChild( "Gate" );
			if ( elm3 != null )
			{
				SElement gate = new SElement( "Gate" );
				elm2.addContent( gate );
				gate.setString( "path", elm3.getString( "path" ) );
				// Only the first population that has a Gate contributes a gate path.
				break; // just the first one
			}
		}

		if ( concat && !fKeywords.isEmpty() )
		{
			SElement keywordsSElement = new SElement( "Keywords" );
			elm2.addContent( keywordsSElement );
			for ( String keyword : fKeywords )
			{
				SElement keywordSElement = new SElement( "Keyword" );
				keywordsSElement.addContent( keywordSElement );
				keywordSElement.setString( "key", keyword );
			}
		}

		return elm2;
	}

	/**
	 * Only the first query becomes a template; queries must already have been built, as the save
	 * branch of actionPerformed does.
	 */
	private void saveQueriesForTemplate()
	{
		if ( queries == null || queries.isEmpty() )
			return;
		fWorkspace.getDoc().addExportRequest( createTemplateExportRequest( queries.get( 0 ) ) );
	}

	/**
	 * A non-modal wait window whose timer checks every 500 ms how large the export file has grown;
	 * it hides itself once isExporting turns false.
	 */
	class ExportProgressDialog extends FJDialog implements ActionListener
	{
		private static final long serialVersionUID = 1L;
		JProgressBar updateProgressBar;
		Timer timer;
		File file;

		ExportProgressDialog()
		{
			super( ExportDialog.this.workspace.getViewMgr().getWindow(), WAIT, false );
			setSize( 250, 70 );
			setLocationByPlatform( true );
			setResizable( false );
			// Zero is WindowConstants.DO_NOTHING_ON_CLOSE, so the user cannot close the window
			// while the export runs.
			setDefaultCloseOperation( 0 );
			updateProgressBar = new JProgressBar();
			updateProgressBar.setIndeterminate( true );
			updateProgressBar.setString( "" );
			updateProgressBar.setStringPainted( true );
			updateProgressBar.setBounds( 10, 10, 230, 25 );
			// The null layout lets the progress bar keep the absolute bounds set above.
			getContentPane().setLayout( null );
			getContentPane().add( updateProgressBar );
			// The export path is captured once here; later changes to the destination do not
			// affect what the timer watches.
			file = getExportFile();
			timer = new Timer( 500, this );
			timer.start();
		}

		/**
		 * Runs the stop and hide on the event thread, and does them directly if invokeAndWait
		 * throws an exception.
		 */
		void stopAndClose()
		{
			try
			{
				SwingUtilities.invokeAndWait( new Runnable()
				{
					@Override
					public void run()
					{
						timer.stop();
						ExportProgressDialog.this.setVisible( false );
					}
				} );
			}
			catch ( Exception e )
			{
				timer.stop();
				ExportProgressDialog.this.setVisible( false );
			}
		}

		/**
		 * Sizes under 1024 show as bytes with a space, otherwise as integer kilobytes or megabytes
		 * with no space. For example, 500 bytes gives "500 " plus the byte text, and 1536 bytes
		 * gives "1" plus the kilobyte text.
		 */
		@Override
		public void actionPerformed( ActionEvent arg0 )
		{
			String text = INITIALIZING.lookup();
			if ( file.exists() )
			{
				if ( file.length() < 1024 )
					text = file.length() + " " + BYTESWRITTEN.lookup();
				else if ( file.length() < 1024 * 1024 )
					text = file.length() / 1024 + KBYTESWRITTEN.lookup();
				else
					text = file.length() / ( 1024 * 1024 ) + MBYTESWRITTEN.lookup();
			}
			updateProgressBar.setString( text );
			if ( isExporting == false )
			{
				timer.stop();
				ExportProgressDialog.this.setVisible( false );
			}
		}
	}
}
