/*
 * Builds the actions and menu bar for a table window. createActions makes one FJTableAction per
 * FJDocumentType and one per table command, all bound to the same table. getActions returns the
 * ordered entries for the File, Edit and Help menus, where a null entry means a separator.
 * makeMenuBar turns these into menus: the SaveAs entry becomes a submenu of the per-format save
 * actions, and the summary-stats entry becomes a checkbox that reads its live state. makeMenuBar
 * relies on createActions having filled these fields first.
 */
package com.zaldaza.fensaza.application.teditor.generation.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.enumerations.FJDocumentType;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.core.ID;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.actions.HelpAction;
import com.zaldaza.lib.gui.actions.WorkspaceAction;
import com.zaldaza.lib.gui.menu.AntiAliasedMenuItem;
import com.zaldaza.lib.gui.menu.FJCheckBoxMenuItem;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.Log;

import java.io.File;

/**
 * Action manager for table view
 * 
 */
public class FJTableActionManager extends FJActionManager
{
	public static final ErrorKey DATA_ERROR = new ErrorKey("fj.tableactionmanager.error1");
	public static final ErrorKey ERROR_MESSAGE = new ErrorKey("fj.tableactionmanager.error2");
	public static final ErrorKey ERROR_TITLE = new ErrorKey("fj.tableactionmanager.error");
	public static final DictKey FILE_EXAMPLE = new DictKey("fj.tableactionmanager.example");

	private FJTableAction aCopyHTML;
	private FJTableAction aDeleteSelection;
	private FJTableAction aFind;
	private FJTableAction aSelectNone;
	private FJTableAction aOpenSelection;
	private FJTableAction aAddToLayout;
	private FJTableAction aSelectionToGroup;
	private FJTableAction aResize;
	private HelpAction aFJTableHelp;

	private CalculatedTable fTable;
	private FJTableAction[] fSaveActions;
	private FJTableAction aPrintTable;
	private FJTableAction aCloseTable;

	private FJTableAction aSaveAsFigure;

	private FJTableAction aShowSummaryStats;

	private FJAction aSelectAll;

	public FJTableActionManager(CalculatedTable table, Workspace workspace)
	{
		super(null, workspace);
		this.fTable = table;
	}

	@Override
	public void createActions()
	{
		// The superclass actions are created first. The inherited fields set below (aSaveAs,
		// aSaveAsBb, aCopy) then replace whatever it assigned.
		super.createActions();
		
		// One save action per document type, in enum order. Each is given its type as both command
		// and output format, so doAction routes it to the format branch.
		FJDocumentType[] saveActions =  FJDocumentType.values();
		int nb = saveActions.length;
		fSaveActions =new FJTableAction[nb];
		for (int i=0;i<nb;i++)
		{
			fSaveActions[i]=new FJTableAction(saveActions[i], fTable,  saveActions[i]);
		}
		// The SaveAs entry never becomes a menu item itself. makeMenuBar replaces it with the
		// submenu built from fSaveActions.
		aSaveAs = new WorkspaceAction(FJCommand.SaveAs,fWorkspace);
		aSaveAsBb = new FJTableAction(FJTableCommand.SAVEASBB, fTable);
		aCopy = new FJTableAction(FJTableCommand.COPY, fTable);
		aCopyHTML = new FJTableAction(FJTableCommand.COPY_HTML, fTable);
		aDeleteSelection = new FJTableAction(FJTableCommand.DELETE_SELECTED_ROWS, fTable);
		aFind = new FJTableAction(FJTableCommand.FIND, fTable);
		aSelectAll = new FJTableAction(FJTableCommand.SELECT_ALL, fTable);
		aSelectNone = new FJTableAction(FJTableCommand.SELECT_NONE, fTable);
		aAddToLayout = new FJTableAction(FJTableCommand.ADD_TO_LAYOUT, fTable);
		aSelectionToGroup = new FJTableAction(FJTableCommand.MAKE_GROUP, fTable);
		aOpenSelection = new FJTableAction(FJTableCommand.OPENSAMPLES, fTable);
		aShowSummaryStats = new FJTableAction(FJTableCommand.SHOW_SUMMARY_STATS, fTable);
		aFJTableHelp = new FJHelpAction(FJTableCommand.HELP_ON_TABLES.getActionCommand(),"tabular-reports/", fWorkspace  ); 
		aPrintTable = new FJTableAction(FJTableCommand.PRINT, fTable);
		aCloseTable = new FJTableAction(FJTableCommand.CLOSE, fTable);
		aResize = new FJTableAction(FJTableCommand.RESIZE, fTable);
		aSaveAsFigure = new FJTableAction(FJTableCommand.SAVE_FIGURE, fTable); 
	}

	/**
	 * Double-clicking the table uses the open-samples action.
	 */
	public FJTableAction getDblClickAction()
	{
		return aOpenSelection;
	}


	/** @return the event name for a menu */
	public ID[] getMenuNames()
	{
		return new ID[] { ID.FILE, ID.EDIT, ID.HELP };
	}

	/**
	 * Check if the enabling of actions may have changed so they can be set
	 * enabled / disabled appropriate.
	 */
	@Override
	public void adjust()
	{

		
	}

	/** @return the Actions in a submenu or toolbar */
	@Override
	public FJAction[] getActions(ID name)
	{
		if (ID.FILE.equals(name))
		{ // File menu
			// The file is looked up relative to the working directory on each call. When it
			// exists, the save-as-bb action is also offered and the file's absolute path is
			// logged.
			if ((new File("bms.txt")).exists())
			{
				Log.info("BMS File: "+(new File("bms.txt")).getAbsolutePath());
				return new FJAction[] { aSaveAs,aSaveAsBb, aPrintTable,  null,aCloseTable };	
			}
			else
			{
				return new FJAction[] { aSaveAs,aPrintTable,  null,aCloseTable};
			}
		}
		else if (ID.EDIT.equals(name))
		{ // Edit menu
			return new FJAction[] { aCopy, aDeleteSelection, aSelectAll, aSelectNone, null,aResize, aFind, aShowSummaryStats, null, aAddToLayout, aSelectionToGroup };
		}
		else if (ID.HELP.equals(name))
		{ // Help menu
			return new FJAction[] {  aFJTableHelp };
		}
		else
		{
			// Unknown menu names give null, which makeMenuBar treats as an empty menu.
			return null;
		}
	}

	/** @return the FJMenuBar created from these actions */
	public FJMenuBar makeMenuBar()
	{
		FJMenuBar mb = new FJMenuBar();
		ID[] menuNames = getMenuNames();
		for (ID menuName : menuNames)
		{
			FJMenu mnu = new FJMenu(menuName.get());

			mb.add(mnu);
			// create the sub
			FJAction[] actions = getActions(menuName);
			if (actions != null)
			{
				for (FJAction action : actions)
				{
					if (action==null)
					{
						mnu.addSeparator();
					}
					else if (FJCommand.SaveAs.match(action.getActionCmd()))
					{
						FJTableAction[] fSave = fSaveActions;						
						FJMenu sub = new FJMenu(StringDefs.SaveAsDlogTitle);
						mnu.add(sub);
						for (FJAction a : fSave)
							sub.add(new AntiAliasedMenuItem(a));
					}
					else if (FJTableCommand.SHOW_SUMMARY_STATS.match(action.getActionCmd()))
					{
						mnu.add(new FJCheckBoxMenuItem(action)
						{
							// The check mark is read from the table data's summary-stats flag each
							// time it is asked for, so it follows toggles made through doAction.
							@Override
							public boolean isSelected()
							{
								return fTable.getController().getGenerator().getTableData().isShowSummaryStats();
							}

						});
					}
					else
					{
						mnu.add(new AntiAliasedMenuItem(action));
					}
				}
			}
		}
		return mb;
	}



}
