/*
 * Builds a popup menu listing the analytic parameters of the first selected node's sample,
 * followed by a "Choose..." item. Each parameter item gets an action from makeAction, numbered key
 * tips, and the stat name of fStatName as its component name.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSStatPopupMenuItemAction;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

import java.util.List;

import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;

public class ParmlistPopupMenu extends FJCommandPopupMenu {
	private static final long serialVersionUID = 1L;

	/**
	 * Stat key given to the constructor; copied into each item's name and exposed through
	 * getStatName.
	 */
	private StatKey fStatName;

	public StatKey getStatName() {
		return fStatName;
	}

	// sub classes may override
	protected FJAction makeAction(Statistic stat, Workspace workspace) {
		return new WSStatPopupMenuItemAction(stat.getParmName(), workspace);
	}

	// sub classes may override
	protected FJAction makeAction(String dataSetName, Workspace workspace) {
		return new WSStatPopupMenuItemAction(dataSetName, workspace);
	}

	public ParmlistPopupMenu(final Workspace ws, StatKey statName) {
		fStatName = statName;
		NodeList selectedNodes = ws.getView().getSelectedPopNodes();
		// With no selection the menu stays empty, with not even the Choose item.
		if (selectedNodes == null || selectedNodes.size() < 1) {
			return;
		}

		// add analytic parameters (first 20)
		final Sample sample = selectedNodes.get(0).getSample();
		int actionKeyTip = 1;
		// The sample is cast to CSVSample, so a sample of another type throws ClassCastException
		// here.
		List params = ((CSVSample) sample).getAnalyticParameters();
		for (GParameter param : (List<GParameter>) params) {
			// Uses the String overload, so subclasses change parameter items by overriding
			// makeAction(String, Workspace).
			FJAction action = makeAction(param.getLongName(), ws);
			FJCommandMenuButton menuItem = new FJCommandMenuButton(action, this);
			menuItem.setIcon(new EmptyResizableIcon(16));
			menuItem.setName(statName.getStat());
			menuItem.setActionKeyTip(actionKeyTip++ + "");

			addMenuButton(menuItem);
			// actionKeyTip starts at 1 and is bumped after each item, so after the 20th item it is
			// 21 and the loop stops: at most 20 parameters, key tips "1" to "20".
			if (actionKeyTip > 20) {
				break;
			}
		}
		// The separator depends on the full list, not on how many items were added.
		if (!params.isEmpty()) {
			addMenuSeparator();
		}

		// add Choose... option
		FJAction action = new WSStatPopupMenuItemAction(Statistic.FJStatCommand.CHOOSE.getDisplayName(), ws);
		FJCommandMenuButton menuItem = new FJCommandMenuButton(action, this);
		menuItem.setIcon(new EmptyResizableIcon(16));
		menuItem.setName(statName.getStat());
		// Choose takes the next key tip: "4" after three parameters, "21" when the list was cut at
		// 20.
		menuItem.setActionKeyTip(actionKeyTip++ + "");

		addMenuButton(menuItem);
	}
}
