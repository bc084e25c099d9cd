/*
 * Exports a graph window's node as a graphic of one file type: the constructor appends the type's
 * presentation string to the action name and captures the node, and doAction hands both to the
 * controller.
 */
package com.zaldaza.lib.gui.actions;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.actions.GWAction;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.lib.graphics.GraphicsFileType;

import java.awt.event.ActionEvent;

public class GWSaveAsAction extends GWAction
{
	private static final long serialVersionUID = 1L;
	private GraphNode node;
	private AbstractGraphWinController controller;
	private GraphicsFileType type;


    public GWSaveAsAction(GWCommand cmd, AbstractGraphWinController c, GraphicsFileType type)
	{
		super(cmd, c);
		if (type != null)
			setName(getName() + " (" + type.getPresentationString() + ")");
		this.type = type;
        // The node is read once here, so every later export uses this node.
        node = c.getNode();
		controller = c;
	}

    public void doAction(ActionEvent e)
	{
		controller.doExportGraphic (node, false, type);
	}
}
