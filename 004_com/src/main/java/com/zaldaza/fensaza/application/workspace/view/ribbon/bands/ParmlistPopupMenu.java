/*
 * Builds a popup for choosing the parameter a statistic is computed on, based on the first
 * selected population node. Each parameter of that node's sample that has no compensated
 * equivalent gets an entry. A separator and four fixed command entries follow. Every entry is a
 * WSStatPopupMenuItemAction labelled with a parameter long name or a command display name. Each
 * button carries the statistic name as its component name and a numeric key tip counted from 1
 * across all entries. With no selection the menu stays empty.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSStatPopupMenuItemAction;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;

public class ParmlistPopupMenu extends FJCommandPopupMenu {

	private static final long serialVersionUID = 1L;
	/**
	 * Statistic this menu was built for; it is also set as the component name of every button.
	 */
	private StatKey fStatName;

	public StatKey getStatName() {
		return fStatName;
	}

	/**
	 * This overload takes the parameter name from a Statistic; the constructor itself calls only
	 * the String overload. Being protected, either overload can be overridden in a subclass to
	 * supply another action.
	 */
	protected FJAction makeAction(Statistic stat, Workspace workspace) {
		WSStatPopupMenuItemAction act = new WSStatPopupMenuItemAction(stat.getParmName(), workspace);
		return act;
	}

	protected FJAction makeAction(String parmName, Workspace workspace){
		WSStatPopupMenuItemAction act = new WSStatPopupMenuItemAction(parmName, workspace);
		return act;
	}

	public ParmlistPopupMenu(Workspace workspace, StatKey statName) {
		fStatName = statName;
		NodeList nodes = workspace.getView().getSelectedPopNodes();
		// With no selected population the constructor returns here, so the menu has no entries at
		// all, not even the four fixed commands.
		if (nodes == null || nodes.size() < 1){
			return;
		}

		// Only the first selected node's sample sets the parameter list, and the cast requires
		// that node to be an AppNode.
		AppNode node = (AppNode) nodes.get(0);
		Sample sample = node.getSample();

		// numbered key tips, one per listed parameter and extra entry
		int index=1;
		for (GParameter param : sample) {
			// A parameter that has a compensated equivalent is skipped, so each listed parameter
			// is one with no such equivalent.
			if (param.getCompensatedEquivalent() != null)
				continue; // only show uncompd

			FJAction ac = makeAction(param.getLongName(), workspace);
			FJCommandMenuButton popupButton = new FJCommandMenuButton(ac, this);
            // A blank 16-pixel icon stands in for an image on every button in this menu.
            popupButton.setIcon(new EmptyResizableIcon(16));
			popupButton.setName(fStatName.getStat());
			// Post-increment keeps the numbering running: a sample with three listed parameters
			// gets tips 1 to 3, and the fixed entries then get 4 (ALL), 5 (CHOOSE), 6 (FLUOR) and
			// 7 (COMPED).
			popupButton.setActionKeyTip((index++)+"");
			addMenuButton(popupButton);
		}

		// The four fixed entries construct WSStatPopupMenuItemAction directly rather than calling
		// makeAction, so overriding makeAction changes only the parameter entries.
		addMenuSeparator();
        FJAction action = new WSStatPopupMenuItemAction(Statistic.FJStatCommand.ALL.getDisplayName(), workspace);
        FJCommandMenuButton popupButton = new FJCommandMenuButton(action, this);
        popupButton.setIcon(new EmptyResizableIcon(16));
        popupButton.setName(fStatName.getStat());
        popupButton.setActionKeyTip((index++)+"");
        addMenuButton(popupButton);

        action = new WSStatPopupMenuItemAction(Statistic.FJStatCommand.CHOOSE.getDisplayName(), workspace);
		popupButton = new FJCommandMenuButton(action, this);
        popupButton.setIcon(new EmptyResizableIcon(16));
        popupButton.setName(fStatName.getStat());
        popupButton.setActionKeyTip((index++)+"");
        addMenuButton(popupButton);

        action = new WSStatPopupMenuItemAction(Statistic.FJStatCommand.FLUOR.getDisplayName(), workspace);
        popupButton = new FJCommandMenuButton(action, this);
        popupButton.setIcon(new EmptyResizableIcon(16));
        popupButton.setName(fStatName.getStat());
        popupButton.setActionKeyTip((index++)+"");
        addMenuButton(popupButton);

        action = new WSStatPopupMenuItemAction(Statistic.FJStatCommand.COMPED.getDisplayName(), workspace);
        popupButton = new FJCommandMenuButton(action, this);
        popupButton.setIcon(new EmptyResizableIcon(16));
        popupButton.setName(fStatName.getStat());
        popupButton.setActionKeyTip((index++)+"");
        addMenuButton(popupButton);
	}
}
