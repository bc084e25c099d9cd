/*
 * Runs the chart dialog's footer buttons: help opens the graph definition help page, Apply applies
 * and keeps the dialog open, OK applies and then disposes it, and Cancel disposes it without
 * extracting. The constructor takes the editor from the dialog's parent chart, so that parent must
 * be set first.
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

	public LEGraphDefAction(LECommand comm, FigChartBoxInfo dg)
	{
		super(comm, dg.fParent.getParentEditor().getLEditor());
		fDialog = dg;
	}

	public void doAction(ActionEvent evt)
	{
		String cmd = evt.getActionCommand();

		if (LECommand.HELP.match(cmd))
		{
			Help.help("graphical-reports/graph-options-and-annotation/le-graphdef/");
		}
		else if ("Help".equals(cmd))
		{
			Help.help("graphical-reports/graph-options-and-annotation/le-graphdef/");
		}
		else if (LECommand.APPLY.match(cmd))
		{
			fDialog.apply(evt, false);
		}
		else if (LECommand.OK.match(cmd))
		{
			fDialog.okay(evt);
		}
		else if (LECommand.CANCEL.match(cmd))
		{
			fDialog.dispose();
		}
	}
}
