/*
 * The command string is tested against every navigation command with separate if statements rather
 * than else-if, so all tests run for each event, and a string that matches none does nothing. The
 * axis commands share nextParameter and differ only in its two flags. Duplicating the window and
 * creating a new cube view both call extract(false) on the controller before they open anything.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.actions.FJPrefsAction;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.threeD.ThreeDNode;

import java.awt.Point;
import java.awt.event.ActionEvent;

/**
 * Handle basic navigation commands: change X or Y axes, open preferences, show the cube view, duplicate the graph window,
 * open the selected child population, bring the workspace to front and open the parent population.
 */
public class GWNavAction extends GWAction
{
	public GWNavAction(GWCommand command, AbstractGraphWinController controller)
	{
		super(command, controller);
	}

	@Override
	public void doAction(ActionEvent e)
	{
		String actionID = e.getActionCommand();

		// nextParameter's first flag picks next (true) or previous (false); the second picks the X
		// axis (true) or the Y axis (false).
		if (GWCommand.NEXTX.match(actionID))
			fController.nextParameter(true, true);

		if (GWCommand.NEXTY.match(actionID))
			fController.nextParameter(true, false);

		if (GWCommand.PREVX.match(actionID))
			fController.nextParameter(false, true);

		if (GWCommand.PREVY.match(actionID))
			fController.nextParameter(false, false);

		if (GWCommand.PREFS.match(actionID))
			FJPrefsAction.doPrefs(fController.getWorkspace());

		if (GWCommand.SHOWCUBE.match(actionID))
			openCubeView();

		if (GWCommand.DUPLICATEGW.match(actionID))
			duplicateGW(e);

		if (GWCommand.CHILD.match(actionID))
			fController.openSelectedChildPopulation(null);

		if (GWCommand.WSTOFRONT.match(actionID))
			fController.getWorkspace().getViewMgr().bringToFront();

		if (GWCommand.PARENT.match(actionID))
			fController.openParentPopulation();
	}

	private void duplicateGW(ActionEvent e)
	{
		// The shoulder location is read from the current frame before extract(false) is called.
		Point shoulderLocation = WindowManager.getShoulderLocation(fController.getFrame());
		fController.extract(false);
		GraphSpec spec = fController.getGraphSpec();
		// The population reopens its graph with this window's spec at the shoulder location.
		fController.getPopNode().openOriginalGraph(spec, shoulderLocation, true);
	}

	public void openCubeView()
	{
		Workspace work = fController.getWorkspace();
		// Use the current pop node to reopen the cube view
		PopNode pop = fController.getPopNode();
		ThreeDNode existingChild = null;
		// The first ThreeDNode among the population's actual children is reused when one exists.
		for (AppNode c : (Iterable<AppNode>) pop.getActualChildren())
		{
			if (c instanceof ThreeDNode)
			{
				existingChild = (ThreeDNode) c;
				break;
			}
		}
		if (existingChild != null)
		{
			existingChild.open(work);
		}
		else
		{
			fController.extract(false);
			// If no cube child exists, a new node is created through NodeFactory.doPlatform for a
			// list that holds only this population.
			NodeFactory.doPlatform(work, 8, new NodeList(pop));
		}
	}

}
