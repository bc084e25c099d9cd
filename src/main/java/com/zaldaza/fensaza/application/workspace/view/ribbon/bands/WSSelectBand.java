/*
 * Builds a band with three TOP-priority selection buttons in this order: a popup button for the
 * alternating-nodes command, then the select-equivalents command, then the select-all command. The
 * popup callback makes a new SelectPopupMenu for the band's inherited fWorkspace each time it
 * opens. Each priority is set on its action before the button is added.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class WSSelectBand extends WSRibbonBand {

	private static final long serialVersionUID = 1L;

	public WSSelectBand(SWorkspace w, WSRibbonCommand.Task task, WSRibbonCommand.Band band) {
		super(band, task, w);

		WSActionManager amgr = (WSActionManager) w.getActionManager();

		FJAction altAction = amgr.get(WSCommand.SELECTALTERNATINGNODES);
		// Setting TOP on all three actions gives the band a single priority level.
		altAction.setPriority(RibbonElementPriority.TOP);
		// This variant returns the button, so that its popup callback can be set.
		JCommandButton altButton = addPopupButtonAction(altAction, this);
		altButton.setPopupCallback(new PopupPanelCallback() {
			public JPopupPanel getPopupPanel(JCommandButton commandButton) {
				// The panel is built on demand and is not cached between openings.
				return new SelectPopupMenu(fWorkspace);
			}
		});

		// This action is fetched through a fresh lookup and cast on fWorkspace, rather than
		// through amgr.
		FJAction selectEquivalentsAction = ((WSActionManager) fWorkspace.getActionManager()).getSelectEquivalentsAction();
		selectEquivalentsAction.setPriority(RibbonElementPriority.TOP);
		addCommandButtonAction(selectEquivalentsAction, this);

		// Select-all comes last, in the band's final position.
		FJAction allAction = amgr.get(WSCommand.SELECTALLNODES);
		allAction.setPriority(RibbonElementPriority.TOP);
		addCommandButtonAction(allAction, this);
	}

}
