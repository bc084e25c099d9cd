/*
 * Lists the table commands. Each holds a dictionary key string that serves as its action command,
 * and match compares an incoming command with that key exactly.
 */
package com.zaldaza.fensaza.application.teditor.generation.view;

import com.zaldaza.lib.gui.actions.ActionCommand;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * List of commands.
 * 
 */
public enum FJTableCommand implements ActionCommand
{
	ADD_TO_LAYOUT("fj.tableactionmanager.add"), //
	GRAPH("string.graph"), COPY("fj.tableactionmanager.copy"), //
	COPY_HTML("fj.tableactionmanager.copy.html"), //
	DELETE_SELECTED_ROWS("fj.tableactionmanager.delete"), //
	FIND("fj.tableactionmanager.find"), //
	SELECT_TABLE_IN_LAYOUT("fj.tableactionmanager.select"), //
	MAKE_GROUP("fj.tableactionmanager.group"), //
	HELP_ON_TABLES("fj.tableactionmanager.help"), //
	SELECT_ALL("fj.tableaction.select.all"), //
	SELECT_NONE("fj.tableaction.selectnone"), //
	OPENSAMPLES("fj.tableaction.open"), //
	/**
	 * Used as the dictionary key for the find prompt text, not as a menu action.
	 */
	FIND_MESSAGE("fj.tableaction.find"), //
	PRINT("fj.tableaction.print"), //
	CLOSE("fj.tableaction.close"), //
	RESIZE("fj.tableaction.resize"), //
	SAVEAS("fj.tableaction.saveas"), //
	SAVEASBB("fj.action.saveasbb"), //
	SAVE_FIGURE("te.calculated.table.save.figure"),//
	SHOW_SUMMARY_STATS("te.calculated.table.showsummarystats");
	
	private String fCommand;

	private FJTableCommand(String command)
	{
		fCommand = command;
	}

	public String getActionCommand()
	{
		return fCommand;
	}

	public ResizableIcon getResizableIcon()
	{
		// None of these commands supplies an icon.
		return null;
	}
	
	public boolean match(String cmd)
	{
		// The comparison is exact and case-sensitive. A null argument throws, which is why
		// doAction returns early on a null command.
		return cmd.equals(fCommand);
	}

}
