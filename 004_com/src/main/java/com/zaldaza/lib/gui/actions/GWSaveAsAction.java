/*
 * Graph-window action that exports the controller's current graph as a graphics file of the chosen
 * type.
 */
package com.zaldaza.lib.gui.actions;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.actions.GWAction;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.lib.graphics.GraphicsFileType;

import java.awt.event.ActionEvent;

public class GWSaveAsAction extends GWAction {
	private static final long serialVersionUID = 1L;
	private GraphNode node;
	private AbstractGraphWinController controller;
	private GraphicsFileType type;

	public GWSaveAsAction(GWCommand gwc, AbstractGraphWinController acs,
			GraphicsFileType t) {
		super(gwc, acs);
		// With a type, the name gains that type's presentation string in parentheses, so each
		// type's menu entry is distinct. A null type keeps the plain name and is passed on to the
		// export as is.
		if (t != null)
			setName(getName() + " (" + t.getPresentationString() + ")");
		type = t;
		node = acs.getNode();
		controller = acs;
	}

	@Override
	public void doAction(ActionEvent e) {
		// The node is fetched from the controller at run time, not taken from the one stored at
		// construction.
		controller.doExportGraphic(controller.getNode(), false, type);
	}
}
