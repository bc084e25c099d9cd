/*
 * Builds a Swing panel for choosing items held on a server reached through an
 * FJServerBrowserInterface, in one of two modes fixed at construction. In workspace mode a split
 * pane shows a templates table (protocols, non-library templates and user workspace buckets)
 * beside a workspaces table that is refilled whenever a template row is selected. In data mode a
 * folder tree on the left drives a data-files table on the right. A group combo at the top
 * re-queries the browser for the chosen group, and table events and tree selection turn the Open
 * button on or off before being forwarded to the parent listener. Callers read the choice through
 * getSelectedFiles or getSelectedFolders, and save layout through the table-element getters,
 * getDividerLocation and getTreePath.
 */
package com.zaldaza.lib.fjserver.ui;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.file.uri.FJServerHttpFile;
import com.zaldaza.lib.file.uri.HttpFile;
import com.zaldaza.lib.file.uri.UnsupportedSchemeException;
import com.zaldaza.lib.file.uri.UriManager;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjserver.model.FJServerBrowserInterface;
import com.zaldaza.lib.fjserver.model.FJServerGroup;
import com.zaldaza.lib.fjserver.model.HttpClientUtil;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.TableUtil;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.SElementComment;
import com.zaldaza.lib.xml.SElementComparator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class FJServerBrowserPanel extends FJPanel implements ActionListener, TreeSelectionListener
{
	/**
	 * Above this many data files in one folder, getSelectedFiles asks the user before loading the
	 * whole folder.
	 */
	private static final int gMaxDataFilesToPrompt = 100;
	private static final Dimension SPACER = new Dimension( 10, 10 );

	private FJServerBrowserInterface	fBrowser;
	/**
	 * True selects the template/workspace layout and false selects the data-folder tree layout;
	 * every builder and update method branches on it.
	 */
	private boolean						fBrowseWorkspaces	= false;
	/**
	 * Receives every ActionEvent after this panel has handled it, including Refresh, which this
	 * panel itself ignores.
	 */
	private ActionListener				fParentActionListener;
	private static final String			gRefresh			= "Refresh";
	private static final String			gOpenWebBrowser		= "openWebBrowser";
	private static final String			gTemplateTable		= "templateTable";
	private static final String			gWorkspaceTable		= "workspaceTable";
	private static final String			gDataFileTable		= "dataFileTable";

	/**
	 * Column titles and the SElement attributes shown under them are parallel arrays, matched by
	 * index, so both arrays of a table must stay the same length.
	 */
	private static String[]				gTemplateColNames	= { "Name" };
	private static String[]				gWorkspaceColNames	= { "Name", "Who", "When" };
	private static String[]				gDataFileColNames	= { "Name" };

	private static String[]				gTemplateAttribs	= { "name" };
	private static String[]				gWorkspaceAttribs	= { "name", "who", "when" };
	private static String[]				gDataFileAttribs	= { "name" };

	private JTree						fJTree;
	private FJServerRemoteFileNode		fRootNode;
	/**
	 * Nodes whose paths are currently selected in the tree, rebuilt on every selection change; the
	 * data-files table, the folder getters and the Open button all read this list.
	 */
	private List<FJServerRemoteFileNode>	fSelectedNodes		= new ArrayList<FJServerRemoteFileNode>();
	private SElementTable				fTemplatesTable;
	private SElementTable				fWorkspacesTable;
	private SElementTable				fDataFilesTable;
	private JSplitPane					fSplitPane;

	private TableUtil					fTemplatesTableUtil	= new TableUtil();
	private TableUtil					fWorkspacesTableUtil	= new TableUtil();
	private TableUtil					fDataFilesTableUtil	= new TableUtil();

	private FJComboPopup<FJServerGroup>	fGroupsCombo;
	private FJTextField					fStatusField;
	private FJButton					fCancelButton;
	private FJButton					fOpenButton;
	/**
	 * Attribute written onto protocol and template elements so that a protocol and a template can
	 * be matched on names without their file endings.
	 */
	private static final String			gShortName			= "shortName";
	/**
	 * Set by updateDataFilesTable and read right afterwards by valueChanged to keep Open disabled
	 * for an empty folder.
	 */
	private boolean						fEmptyDataFolder	= false;
	/**
	 * Separator written between node names by getTreePath and split on by setTreePath;
	 * StringTokenizer treats each ':' as a delimiter and drops empty tokens, so the trailing
	 * separator does no harm.
	 */
	private static final String			gDelim				= ":::";
	/**
	 * One comparator instance, built lazily and shared by every sort, whose attribute is reset on
	 * each getComparator call.
	 */
	private SElementComparator			fSElementCompare;

	private Component createRigidArea( Dimension spacer )
	{
		return Box.createRigidArea( spacer );
	}

	/**
	 * tableColumns must not be null: it supplies saved column layouts, the divider position, and
	 * either "path" (data mode) or "templatename" (workspace mode). The panels are built before
	 * any table is filled or tree path set, because those steps use fTemplatesTable, fRootNode and
	 * fJTree created while building the middle panel.
	 */
	public FJServerBrowserPanel( FJServerBrowserInterface browser, SElement tableColumns,
			ActionListener parentActionListener, boolean isTemplate )
	{
		fBrowser = browser;
		fBrowseWorkspaces = isTemplate;
		fParentActionListener = parentActionListener;
		setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
		add( new VBox( createRigidArea( SPACER ), makeTopPanel(), createRigidArea( SPACER ), makeMiddlePanel(
				tableColumns ), createRigidArea( SPACER ), makeStatusPanel(), createRigidArea( SPACER ),
				makeBottomPanel() ) );
		if( isTemplate )
		{
			updateTemplatesTable();
		}
		else
		{
			// Restores the previously saved tree selection, in the form produced by getTreePath.
			String path = tableColumns.getString( "path" );
			setTreePath( path );
		}
		if( isTemplate )
		{
			// Reselects the saved template by exact name after the table has been filled; an empty
			// name or no matching row leaves nothing selected.
			String selectedTemplateName = tableColumns.getString( "templatename" );
			if( selectedTemplateName.isEmpty() )
				return;
			int numRows = fTemplatesTable.getModel().getRowCount();
			for( int i = 0; i < numRows; i++ )
			{
				SElement element = (SElement) fTemplatesTable.getModel().getValueAt( i, 0 );
				if( element.getString( "name" ).equals( selectedTemplateName ) )
				{
					fTemplatesTable.getSelectionModel().setSelectionInterval( i, i );
					break;
				}
			}
		}
	}

	/**
	 * Uses the built-in names and widths, with the first column as the initial key, when no saved
	 * layout exists or it has no Column children; otherwise the saved layout wins.
	 */
	private void setTableColumns( SElement columns, TableUtil tableUtil, String[] colNames, int[] colWidths )
	{
		if( columns == null || columns.getChildren( "Column" ).isEmpty() )
		{
			tableUtil.initialize( colNames, colWidths, colNames[0], true );
		}
		else
		{
			tableUtil.initialize( columns );
		}

	}

	private HBox makeTopPanel()
	{
		FJLabel labLabel = new FJLabel( new DictKey( "server.fj.lab" ) );
		fGroupsCombo = makeGroupsComboBox();
		HBox hbox = new HBox( createRigidArea( SPACER ), labLabel, fGroupsCombo, Box.createHorizontalGlue() );
		hbox.setAlignmentX( LEFT_ALIGNMENT );
		return hbox;
	}

	/**
	 * The combo shows the "all labs" entry when nothing is chosen, and its callback reads and
	 * writes the current group straight through fBrowser.
	 */
	private FJComboPopup<FJServerGroup> makeGroupsComboBox()
	{
		FJComboPopup<FJServerGroup> comboBox = new FJComboPopup<FJServerGroup>( new FJAction(), BoxConstants.COMBO100 );
		comboBox.setNoSelectionItem( FJServerBrowserInterface.gAllLabs, true );
		comboBox.setActionRichTooltip( null );
		comboBox.setCallback( comboBox.new FJComboButtonCallback()
		{
			// After a new group is set, workspace mode refills both tables; data mode builds a
			// fresh root node and swaps it into the tree model so the folder tree is rebuilt for
			// that group.
			public void updateModel( FJServerGroup value ) throws NoSuchMethodException
			{
				fBrowser.setCurrentGroup( value );
				if( fBrowseWorkspaces )
				{
					updateTemplatesTable();
					updateWorkspacesTable();
				}
				else
				{
					initializeDataFolderRootNode();
					TreeModel model = fJTree.getModel();
					if( model instanceof DefaultTreeModel )
					{
						DefaultTreeModel treeModel = (DefaultTreeModel) model;
						treeModel.setRoot( fRootNode );
						fJTree.invalidate();
						fJTree.repaint();
					}
				}
			}

			public FJServerGroup getCurrentValue() throws NoSuchMethodException
			{
				return fBrowser.getCurrentGroup();
			}

			public List<FJServerGroup> getChoices() throws NoSuchMethodException
			{
				return fBrowser.getGroups();
			}
		} );
		SwingUtil.setSizes( BoxConstants.COMBO250, comboBox );
		return comboBox;
	}

	/**
	 * A template click empties or refills the workspaces table and disables Open until a workspace
	 * is picked; a workspace click enables Open only with a selected row; a data-file click
	 * enables it when a file row or a folder node is selected.
	 */
	public void actionPerformed( ActionEvent e )
	{
		if( !gRefresh.equals( e.getActionCommand() ) )
		{
			if( gOpenWebBrowser.equals( e.getActionCommand() ) )
			{
				fBrowser.openWebPage();
			}
			else if( gTemplateTable.equals( e.getActionCommand() ) )
			{
				updateWorkspacesTable();
				fOpenButton.setEnabled( false );
			}
			else if( gWorkspaceTable.equals( e.getActionCommand() ) )
			{
				fOpenButton.setEnabled( getSelectedWorkspace() != null );
			}
			else if( gDataFileTable.equals( e.getActionCommand() ) )
			{
				fOpenButton.setEnabled( !getSelectedDataFiles().isEmpty() || !getSelectedDataFolders().isEmpty() );
			}
		}
		if( fParentActionListener != null )
		{
			fParentActionListener.actionPerformed( e );
		}
	}

	/**
	 * In data mode the tree is built here; with asksAllowsChildren set, DefaultTreeModel decides
	 * leaf status from getAllowsChildren rather than from the child count, so a folder with no
	 * children still shows as a folder. Leaves also get the closed-folder icon.
	 */
	private Component makeMiddlePanel( SElement tableColumns )
	{
		if( fBrowseWorkspaces )
		{
			Component templatesPanel = makeTemplatesPanel( tableColumns );
			Component workspacesPanel = makeWorkspacesPanel( tableColumns );
			fSplitPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, templatesPanel, workspacesPanel );
		}
		else
		{
			initializeDataFolderRootNode();
			fJTree = new JTree( fRootNode );
			fJTree.addTreeSelectionListener( this );
			fJTree.setExpandsSelectedPaths( true );
			DefaultTreeCellRenderer renderer = (DefaultTreeCellRenderer) fJTree.getCellRenderer();
			renderer.setLeafIcon( renderer.getDefaultClosedIcon() );
			((DefaultTreeModel) fJTree.getModel()).setAsksAllowsChildren( true );

			JScrollPane scrollPane = new JScrollPane( fJTree );
			Component dataFilesPanel = makeDataFilesPanel( tableColumns );
			fSplitPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, scrollPane, dataFilesPanel );
		}
		fSplitPane.setDividerSize( 8 );
		// Divider position comes from the saved "dividerLocation" attribute, defaulting to 100
		// pixels.
		int pos = tableColumns.getInt( "dividerLocation", 100 );
		fSplitPane.setDividerLocation( pos );
		fSplitPane.setContinuousLayout( true );
		fSplitPane.setOneTouchExpandable( true );
		fSplitPane.setBackground( Color.white );
		fSplitPane.setBorder( null );
		fSplitPane.setAlignmentX( LEFT_ALIGNMENT );
		return fSplitPane;
	}

	protected int getDividerLocation()
	{
		return fSplitPane.getDividerLocation();
	}

	/**
	 * Returns the first Table child whose tableName matches, or null, which makes setTableColumns
	 * fall back to the default layout.
	 */
	private SElement findTable( SElement tableColumns, String tableName )
	{
		for( SElement tc : tableColumns.getChildren( "Table" ) )
		{
			if( tc.getString( "tableName" ).equals( tableName ) )
			{
				return tc;
			}
		}
		return null;
	}

	private Component makeTemplatesPanel( SElement tableColumns )
	{
		fTemplatesTable = new SElementTable( gTemplateColNames, gTemplateAttribs, this, gTemplateTable );
		fTemplatesTableUtil.setTable( fTemplatesTable );
		SElement columns = findTable( tableColumns, "templates" );
		int[] colWidths = { 100 };
		setTableColumns( columns, fTemplatesTableUtil, gTemplateColNames, colWidths );
		fTemplatesTableUtil.initializeColumns();

		JScrollPane scrollPane = new JScrollPane( fTemplatesTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
		scrollPane.getViewport().setBackground( Color.white );
		VBox vbox = new VBox( scrollPane );
		vbox.setAlignmentX( LEFT_ALIGNMENT );
		return vbox;
	}

	private Component makeWorkspacesPanel( SElement tableColumns )
	{
		fWorkspacesTable = new SElementTable( gWorkspaceColNames, gWorkspaceAttribs, this, gWorkspaceTable );
		fWorkspacesTableUtil.setTable( fWorkspacesTable );
		SElement columns = findTable( tableColumns, "workspaces" );
		int[] colWidths = { 100, 100, 100 };
		setTableColumns( columns, fWorkspacesTableUtil, gWorkspaceColNames, colWidths );
		fWorkspacesTableUtil.initializeColumns();

		JScrollPane scrollPane = new JScrollPane( fWorkspacesTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
		scrollPane.getViewport().setBackground( Color.white );
		VBox vbox = new VBox( scrollPane );
		vbox.setAlignmentX( LEFT_ALIGNMENT );
		return vbox;
	}

	/**
	 * Only the data-files table allows several rows at once, which getSelectedFiles turns into one
	 * file reference per row.
	 */
	private Component makeDataFilesPanel( SElement tableColumns )
	{
		fDataFilesTable = new SElementTable( gDataFileColNames, gDataFileAttribs, this, gDataFileTable );
		fDataFilesTable.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
		fDataFilesTableUtil.setTable( fDataFilesTable );
		SElement columns = findTable( tableColumns, "dataFiles" );
		int[] colWidths = { 100, 100, 100 };
		setTableColumns( columns, fDataFilesTableUtil, gDataFileColNames, colWidths );
		fDataFilesTableUtil.initializeColumns();

		JScrollPane scrollPane = new JScrollPane( fDataFilesTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
		scrollPane.getViewport().setBackground( Color.white );
		VBox vbox = new VBox( scrollPane );
		vbox.setAlignmentX( LEFT_ALIGNMENT );
		return vbox;
	}

	private HBox makeStatusPanel()
	{
		fStatusField = new FJTextField();
		fStatusField.setEditable( false );
		HBox hbox = new HBox( createRigidArea( SPACER ), fStatusField );
		hbox.setAlignmentX( LEFT_ALIGNMENT );
		return hbox;
	}

	private HBox makeBottomPanel()
	{
		new FJAction( this, gOpenWebBrowser );
		FJAction cancelAction = new FJAction( this, StringDefs.Cancel.lookup() );
		fCancelButton = new FJButton( cancelAction );
		FJAction openAction = new FJAction( this, StringDefs.Open.lookup() );
		fOpenButton = new FJButton( openAction );
		fOpenButton.setEnabled( false );
		HBox hbox = new HBox( Box.createHorizontalGlue(), fCancelButton, createRigidArea( SPACER ), fOpenButton );
		hbox.setAlignmentX( LEFT_ALIGNMENT );
		return hbox;
	}

	/**
	 * Null-safe because the templates table exists only in workspace mode; the workspace and
	 * data-file getters below have no such check and must only be called in their own mode.
	 */
	protected synchronized SElement getSelectedTemplate()
	{
		return fTemplatesTable == null ? null : fTemplatesTable.getSelection();
	}

	protected synchronized SElement getSelectedWorkspace()
	{
		return fWorkspacesTable.getSelection();
	}

	protected synchronized List<SElement> getSelectedDataFiles()
	{
		return fDataFilesTable.getSelections();
	}

	/**
	 * Writes shortName onto each element in place: its name passed through StringUtil.rtrim for
	 * ".wspt" and then ".xml".
	 */
	private void setShortNames( List<SElement> list )
	{
		for( SElement file : list )
		{
			String name = file.getString( "name" );
			name = StringUtil.rtrim( StringUtil.rtrim( name, ".wspt" ), ".xml" );
			file.setString( gShortName, name );
		}
	}

	/**
	 * Fills the templates table in three sorted groups: all protocols, then templates that are not
	 * marked library and whose shortName matches no protocol, then the user workspace buckets.
	 */
	public synchronized void updateTemplatesTable()
	{
		List<SElement> protocols = fBrowser.getProtocols();
		setShortNames( protocols );
		SElement[] sortedProtocols = SElementComparator.sort( protocols, getComparator( "name" ) );

		List<SElement> templates = fBrowser.getTemplates();
		setShortNames( templates );

		// Drop templates that duplicate a protocol
		List<SElement> toRemove = new ArrayList<SElement>();
		for( SElement template : templates )
		{
			for( SElement protocol : protocols )
			{
				// Matching on shortName lets a template and a protocol whose names differ only in
				// the trimmed endings count as the same entry, so the protocol is kept and the
				// template dropped.
				if( template.getString( gShortName ).equals( protocol.getString( gShortName ) ) )
				{
					toRemove.add( template );
					break;
				}
			}
		}
		templates.removeAll( toRemove );
		SElement[] sortedTemplates = SElementComparator.sort( templates, getComparator( "name" ) );

		SElement[] buckets = SElementComparator.sort( fBrowser.getUserWorkspacesBuckets(), getComparator( "name" ) );

		List<SElement> all = new ArrayList<SElement>();
		for( SElement s : sortedProtocols )
		{
			all.add( s );
		}
		for( SElement s : sortedTemplates )
		{
			if( !s.getBool( "library" ) )
				all.add( s );
		}
		for( SElement s : buckets )
		{
			all.add( s );
		}
		fTemplatesTable.update( all );
	}

	/**
	 * Lists the workspaces for the selected template's name and hwAddress within the current
	 * group; with no template selected the table is cleared.
	 */
	public synchronized void updateWorkspacesTable()
	{
		SElement selectedTemplate = getSelectedTemplate();
		if( selectedTemplate == null )
		{
			fWorkspacesTable.update( new ArrayList<SElement>() );
			return;
		}
		String templateName = selectedTemplate.getString( "name" );
		String hwAddress = selectedTemplate.getString( "hwAddress" );
		List<SElement> workspaces = fBrowser.getWorkspaces( fBrowser.getCurrentGroup(), templateName, hwAddress );

		fWorkspacesTable.update( workspaces );
	}

	/**
	 * Lists the folder of each selected node and shows every non-folder File entry; comment
	 * entries are formatted into the status field, and other elements are skipped. If any listing
	 * or its ServerFiles child is null, the method returns before the table is updated.
	 * fEmptyDataFolder ends up reflecting only the last node listed.
	 */
	public synchronized void updateDataFilesTable()
	{
		fEmptyDataFolder = false;
		fStatusField.setText( "" );
		List<SElement> children = new ArrayList<SElement>();
		for( FJServerRemoteFileNode dataRootNode : fSelectedNodes )
		{
			String filePathPlusName = dataRootNode.getRemoteFilePath();
			SElement table = fBrowser.getRemoteFiles( filePathPlusName, null );
			if( table == null )
			{
				return;
			}
			SElement files = table.getChild( "ServerFiles" );
			if( files == null )
			{
				return;
			}
			List<SElement> kids = files.getChildren();
			fEmptyDataFolder = kids.isEmpty();

			for( SElement kid : kids )
			{
				if( !"File".equals( kid.getName() ) )
				{
					if( kid instanceof SElementComment )
					{
						String comment = formatComment( kid.getText() );
						fStatusField.setText( comment );
					}
					continue;
				}
				// skip directories
				if( kid.getBool( "folder" ) )
					continue;
				// The display name is set on a new SElement built from the listed entry rather
				// than on the entry itself.
				kid = new SElement( kid );
				// Display name: strip the scheme, decode, turn each "_~_" into "/", and keep what
				// follows the last slash. For example, a decoded "Lab1/run_~_a.dat" becomes
				// "Lab1/run/a.dat", shown as "a.dat"; a slash only at index 0, or none, keeps the
				// whole string.
				String url = UriUtil.stripHttpsOrHttpOrFJRef( kid.getString( "path" ) );
				url = UriUtil.decode( url );
				url = url.replaceAll( "_~_", "/" );
				// Set display name
				int slash = url.lastIndexOf( "/" );
				if( slash > 0 )
				{
					url = url.substring( slash + 1 );
				}
				kid.setString( "name", url );
				children.add( kid );
			}
		}
		fDataFilesTable.update( children );
	}

	/**
	 * Turns an upload comment into "Uploaded by <user> (<hwAddress>) on <date>", using the fields
	 * HttpClientUtil extracts.
	 */
	private String formatComment( String comment )
	{
		SElement uilist = HttpClientUtil.extractACSCommentInfo( comment );
		String user = uilist.getString( "user" );
		String hw = uilist.getString( "hwAddress" );
		String date = uilist.getString( "date" );
		comment = "Uploaded by " + user + " (" + hw + ") on " + date;
		return comment;
	}

	/**
	 * Produces a Table element in the same shape findTable and setTableColumns read: a tableName
	 * plus one Column child per column, with name and width.
	 */
	public static SElement getDefaultTemplatesTableColumns()
	{
		SElement table = new SElement( "Table" );
		table.setString( "tableName", "templates" );
		SElement column;
		column = new SElement( "Column" );
		column.setString( "name", "Name" );
		column.setInt( "width", 100 );
		table.addContent( column );
		return table;
	}

	public static SElement getDefaultWorkspacesTableColumns()
	{
		SElement table = new SElement( "Table" );
		table.setString( "tableName", "workspaces" );
		SElement column;
		column = new SElement( "Column" );
		column.setString( "name", "Name" );
		column.setInt( "width", 100 );
		table.addContent( column );
		column = new SElement( "Column" );
		column.setString( "name", "Who" );
		column.setInt( "width", 100 );
		table.addContent( column );
		column = new SElement( "Column" );
		column.setString( "name", "When" );
		column.setInt( "width", 100 );
		table.addContent( column );
		return table;
	}

	public static SElement getDefaultDataFilesTableColumns()
	{
		SElement table = new SElement( "Table" );
		table.setString( "tableName", "dataFiles" );
		SElement column;
		column = new SElement( "Column" );
		column.setString( "name", "Name" );
		column.setInt( "width", 100 );
		table.addContent( column );
		return table;
	}

	/**
	 * Tags the current column layout with the tableName that findTable looks for when the layout
	 * is handed back to the constructor.
	 */
	protected SElement getTemplatesTableElement()
	{
		SElement tableColumns = fTemplatesTableUtil.getElement();
		tableColumns.setString( "tableName", "templates" );
		return tableColumns;
	}

	protected SElement getWorkspacesTableElement()
	{
		SElement tableColumns = fWorkspacesTableUtil.getElement();
		tableColumns.setString( "tableName", "workspaces" );
		return tableColumns;
	}

	protected SElement getDataFilesTableElement()
	{
		SElement tableColumns = fDataFilesTableUtil.getElement();
		tableColumns.setString( "tableName", "dataFiles" );
		return tableColumns;
	}

	/**
	 * The root is a synthetic folder entry with no path; each call replaces fRootNode, so the tree
	 * only changes once the new root is set on its model.
	 */
	private void initializeDataFolderRootNode()
	{
		SElement rootFile = new SElement( "File" );
		rootFile.setBool( "folder", true );
		fRootNode = new FJServerRemoteFileNode( fBrowser, rootFile, false );
	}

	/**
	 * The last component of each selected path is the chosen node; a null selection clears the
	 * list and disables Open without touching the data-files table.
	 */
	public void valueChanged( TreeSelectionEvent event )
	{
		JTree tree = (JTree) event.getSource();
		fSelectedNodes.clear();
		TreePath[] paths = tree.getSelectionPaths();
		if( paths == null )
		{
			fOpenButton.setEnabled( false );
			return;
		}
		for( TreePath path : paths )
		{
			Object[] comps = path.getPath();
			if( comps.length == 0 )
				continue;
			FJServerRemoteFileNode node = (FJServerRemoteFileNode) comps[comps.length - 1];
			fSelectedNodes.add( node );
		}
		updateDataFilesTable();
		// Open needs either a selected file row or a non-leaf node, and the most recently listed
		// folder must not be empty.
		fOpenButton.setEnabled( (!getSelectedDataFiles().isEmpty() || !getSelectedDataFolders().isEmpty())
				&& !fEmptyDataFolder );
	}

	/**
	 * Returns the remote path of each selected non-leaf node; selected leaves are left out.
	 */
	public List<String> getSelectedDataFolders()
	{
		List<String> paths = new ArrayList<String>();
		for( FJServerRemoteFileNode node : fSelectedNodes )
		{
			if( !node.isLeaf() )
			{
				paths.add( node.getRemoteFilePath() );
			}
		}
		return paths;
	}

	public List<FJServerRemoteFileNode> getSelectedDataFoldersOrFiles()
	{
		ArrayList<FJServerRemoteFileNode> nodeList = new ArrayList<FJServerRemoteFileNode>();
		for( FJServerRemoteFileNode node : fSelectedNodes )
		{
			addAllFiles( node, nodeList );
		}
		return nodeList;
	}

	/**
	 * Walks depth-first: a leaf is added itself, and a folder is added only when one of its direct
	 * children is a leaf, ahead of its descendants. For a folder A holding folder B and leaf c,
	 * the order is A, then B's results, then c.
	 */
	private void addAllFiles( FJServerRemoteFileNode node, List<FJServerRemoteFileNode> nodeList )
	{
		if( node.isLeaf() )
		{
			nodeList.add( node );
			return;
		}
		int childCt = node.getChildCount();
		// Add this node only if it has some leaf children
		for( int i = 0; i < childCt; i++ )
		{
			if( node.getChildAt( i ).isLeaf() )
			{
				nodeList.add( node );
				break;
			}
		}
		for( int i = 0; i < childCt; i++ )
		{
			FJServerRemoteFileNode child = (FJServerRemoteFileNode) node.getChildAt( i );
			addAllFiles( child, nodeList );
		}
	}

	/**
	 * Skips leaves and the synthetic root. The try wraps the whole loop, so one IOException ends
	 * the scan and returns the references built up to that point.
	 */
	public List<FJFileRef> getSelectedFolders()
	{
		List<FJFileRef> refs = new ArrayList<FJFileRef>();
		try
		{
			for( FJServerRemoteFileNode node : fSelectedNodes )
			{
				if( !node.isLeaf() && !node.isRoot() )
				{
					FJFileRef ref = FJFileRefFactory.make( node.getRemoteFilePath(), UriManager.getCacheDir() );
					refs.add( ref );
				}
			}
		}
		catch( IOException e )
		{
			e.printStackTrace();
		}
		return refs;
	}

	/**
	 * Workspace mode downloads the one selected workspace. Data mode uses the selected file rows,
	 * or, when there are none, every file found recursively under each selected folder. Null
	 * references are never added.
	 */
	public List<FJFileRef> getSelectedFiles()
	{
		List<FJFileRef> refs = new ArrayList<FJFileRef>();
		if( fBrowseWorkspaces )
		{
			SElement workspace = getSelectedWorkspace();
			if( workspace == null )
				return refs;
			FJFileRef ref = fBrowser.downloadWorkspaceFile( workspace.getString( "name" ), workspace.getString( "url" ) );
			if( ref != null )
				refs.add( ref );
		}
		else
		{
			List<SElement> dataFiles = getSelectedDataFiles();
			if( !dataFiles.isEmpty() )
			{
				for( SElement file : dataFiles )
				{
					FJFileRef ref = makeFileRef( file );
					if( ref != null )
					{
						refs.add( ref );
					}
				}
			}
			else
			{
				// Try to load all data files in the folder
				for( String filePathPlusName : getSelectedDataFolders() )
				{
					// If there are too many files, ask the user first
					SElement fileInfo = fBrowser.getFileInfo( filePathPlusName );
					if( fileInfo != null )
					{
						SElement commandResult = fileInfo.getChild( "CommandResult" );
						// A missing CommandResult counts as zero files, so no confirmation is
						// shown.
						int fileCt = commandResult == null ? 0 : commandResult.getInt( "numDataFiles" );
						if( fileCt > gMaxDataFilesToPrompt )
						{
							if( !SDialogs.confirm( new DictKey( "Do you really want to load " + fileCt
									+ " data files from the server?" ), false, null ) )
							{
								// Declining stops all remaining folders but keeps references
								// already gathered from earlier folders.
								return refs;
							}
						}
					}

					SElement table = fBrowser.getRemoteFiles( filePathPlusName, null );
					if( table == null )
					{
						continue;
					}
					SElement files = table.getChild( "ServerFiles" );
					if( files == null )
					{
						continue;
					}
					for( SElement file : files.getChildren( "File" ) )
					{
						processFolder( file, refs );
					}
				}
			}
		}
		return refs;
	}

	/**
	 * Recurses into folders by fetching each folder's own listing from the server; non-File
	 * elements and null listings add nothing.
	 */
	private void processFolder( SElement file, List<FJFileRef> refs )
	{
		if( file == null )
			return;

		if( !"File".equals( file.getName() ) )
			return;
		if( file.getBool( "folder" ) )
		{
			SElement table = fBrowser.getRemoteFiles( file.getString( "path" ), null );
			if( table == null )
			{
				return;
			}
			SElement childFiles = table.getChild( "ServerFiles" );
			if( childFiles == null )
			{
				return;
			}
			for( SElement child : childFiles.getChildren( "File" ) )
			{
				processFolder( child, refs );
			}
		}
		else
		{
			FJFileRef ref = makeFileRef( file );
			if( ref != null )
			{
				refs.add( ref );
			}
		}
	}

	private FJFileRef makeFileRef( SElement file )
	{
		String filePath = file.getString( "path" );
		boolean isHttp = filePath.startsWith( "http" );
		if( isHttp )
		{
			int lastSlash = filePath.lastIndexOf( "/" );
			if( lastSlash > 0 )
			{
				String path = filePath.substring( 0, lastSlash + 1 );
				String name = filePath.substring( lastSlash + 1 );
				// Convert _~_ back to / and encode each path segment
				name = name.replaceAll( "_~_", "/" );
				String newName = "";
				StringTokenizer st = new StringTokenizer( name, "/" );
				while( st.hasMoreTokens() )
				{
					String filetoken = st.nextToken();
					filetoken = UriUtil.encode( filetoken );
					newName += filetoken + "/";
				}
				// Drops the trailing "/" that the loop appends after the final piece.
				String escapedName = newName.substring( 0, newName.length() - 1 );
				filePath = path + escapedName;
			}
			else
			{
				// Convert _~_ back to /
				filePath = filePath.replaceAll( "_~_", "/" );
			}
		}
		else
		{
			// Decode the filename
			int lastSlash = filePath.lastIndexOf( "/" );
			if( lastSlash > 0 )
			{
				String path = filePath.substring( 0, lastSlash + 1 );
				String name = filePath.substring( lastSlash + 1 );
				name = UriUtil.decode( name );
				filePath = path + name;
			}
		}
		try
		{
			File cacheDir = UriManager.getCacheDir();
			FJFileRef ref = FJFileRefFactory.make( filePath, cacheDir );
			// HTTP references are wrapped in FJServerHttpFile, which is also given fBrowser and
			// the cache directory. Either exception is printed and yields null, which callers
			// skip.
			if( isHttp && ref instanceof HttpFile )
			{
				ref = new FJServerHttpFile( (HttpFile) ref, cacheDir, fBrowser );
			}
			return ref;
		}
		catch( IOException e )
		{
			e.printStackTrace();
		}
		catch( UnsupportedSchemeException e )
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Walks down from the root one token at a time, descending into the first child whose toString
	 * equals the token. A token equal to the root folder label, or one matching no child, is
	 * skipped and the current node is kept. For example, "Root:::Lab1:::Run3:::" matches two
	 * levels, giving rowCt 2.
	 */
	protected void setTreePath( String treePath )
	{
		if( treePath.isEmpty() )
			return;

		int rowCt = 0;
		StringTokenizer st = new StringTokenizer( treePath, gDelim );
		FJServerRemoteFileNode curNode = fRootNode;
		TreePath newSelection = new TreePath( curNode );
		int childCt = curNode.getChildCount();
		String rootName = FJServerBrowserInterface.gRootFolder.lookup();
		while( st.hasMoreTokens() )
		{
			String token = st.nextToken();
			if( rootName.equals( token ) )
				continue;
			childCt = curNode.getChildCount();
			for( int i = 0; i < childCt; ++i )
			{
				FJServerRemoteFileNode child = (FJServerRemoteFileNode) curNode.getChildAt( i );
				if( child.toString().equals( token ) )
				{
					curNode = child;
					childCt = curNode.getChildCount();
					newSelection = newSelection.pathByAddingChild( curNode );
					rowCt++;
					break;
				}
			}
		}
		final TreePath finalTreePath = newSelection;
		final int finalRowCt = rowCt;
		// Selection and expansion are deferred to the event thread, so the tree has been laid out
		// with the current root before rows are expanded; the first rowCt rows are expanded before
		// the target path itself.
		SwingUtilities.invokeLater( new Runnable()
		{
			public void run()
			{
				fJTree.setSelectionPath( finalTreePath );
				for( int i = 0; i < finalRowCt; ++i )
					fJTree.expandRow( i );
				fJTree.expandPath( finalTreePath );
				fJTree.scrollPathToVisible( finalTreePath );
			}
		} );
	}

	/**
	 * Joins the toString of each node on the selected path, root first, putting the separator
	 * after every name, for example "Root:::Lab1:::"; with no tree or no selection it returns "".
	 */
	protected String getTreePath()
	{
		if( fJTree == null )
			return "";
		TreePath path = fJTree.getSelectionPath();
		if( path == null )
			return "";
		Object[] vals = path.getPath();
		String treePath = "";
		for( Object val : vals )
		{
			treePath += val + gDelim;
		}
		return treePath;
	}

	/**
	 * Every call retargets the shared comparator, so a comparator returned earlier changes if
	 * another attribute is requested later.
	 */
	private Comparator<SElement> getComparator( String attribName )
	{
		if( fSElementCompare == null )
		{
			fSElementCompare = new SElementComparator( attribName );
		}
		fSElementCompare.setAttribName( attribName );
		return fSElementCompare;
	}
}
