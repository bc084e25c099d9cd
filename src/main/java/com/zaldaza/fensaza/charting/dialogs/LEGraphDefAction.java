/*
 * Routes button commands from a FigChartBoxInfo dialog to its help page and to its apply, okay,
 * cancel and pivotGraph methods.
 */
package com.zaldaza.fensaza.charting.dialogs;

import com.zaldaza.fensaza.application.leditor.actions.LEAction;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.lib.net.Help;

import java.awt.event.ActionEvent;

public class LEGraphDefAction extends LEAction
{

	FigChartBoxInfo fDialog;

	private static final long serialVersionUID = 1L;

	public LEGraphDefAction( LECommand command, FigChartBoxInfo dlg )
	{
		// Reaches the editor through dlg.fParent, so the dialog's parent must be set before this
		// action is built.
		super( command, dlg.fParent.getParentEditor().getLEditor() );
		fDialog = dlg;
	}


	@Override
	public void doAction( ActionEvent evt )
	{
		String cmd = evt.getActionCommand();
		if (LECommand.HELP.match( cmd ))
		{
			Help.help( "graphical-reports/graph-options-and-annotation/le-graphdef/" );
		}
		else if ("Help".equals( cmd ))
		{
			Help.help( "graphical-reports/graph-options-and-annotation/le-graphdef/" );
		}
		else if (LECommand.APPLY.match( cmd ))
		{
			fDialog.apply( evt, false );
		}
		else if (LECommand.OK.match( cmd ))
			fDialog.okay( evt );

		else if (LECommand.CANCEL.match( cmd ))
			fDialog.cancel();

		else if (LECommand.PIVOTGRAPH.match( cmd ))
			fDialog.pivotGraph();
	
	}

}
