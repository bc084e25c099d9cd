/*
 * Named action that, when fired, asks its graph window controller to open the parent population.
 * It registers through that controller's action manager.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

/**
 * This action navigates a graph controller to the parent of its pop node.
 *
 */
public class GWOpenParent extends FJAction
{
	private static final long serialVersionUID = 1L;
	AbstractGraphWinController controller;
	GraphNode node;

	public GWOpenParent(String name, AbstractGraphWinController controller)
	{
		super(name, controller.getActionManager());
		this.controller = controller;
	}

	@Override
	public void doAction(ActionEvent e)
	{
		controller.openParentPopulation();
	}

}
