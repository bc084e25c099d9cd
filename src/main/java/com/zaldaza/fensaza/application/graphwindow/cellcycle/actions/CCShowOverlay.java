/*
 * Action that lays out an overlay of all population nodes collected from the parent population of
 * the cell-cycle node.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.actions;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.fensaza.core.nodes.NodeList;

import java.awt.event.ActionEvent;

public class CCShowOverlay extends CCAction
{
	private static final long serialVersionUID = 1L;
	/**
	 * Shadows CCAction's controller field; the constructor sets both fields to the same object.
	 */
	CCController controller;
	public CCShowOverlay(CCCommand command, CCController win)
	{
		super(command, win);
		controller = win;
	}
	
	public void doAction(ActionEvent e)
	{
		// The collected nodes are copied into a fresh NodeList before it is passed to the layout
		// editor.
		NodeList nl = new NodeList();
		nl.addAll(controller.getCCNode().getParentPop().collectPopNodes());
		controller.getWorkspace().getLayoutEditor().makeOverlayLayout(nl);
	}
}
