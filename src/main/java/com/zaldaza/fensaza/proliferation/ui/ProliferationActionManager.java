package com.zaldaza.fensaza.proliferation.ui;

import com.zaldaza.fensaza.application.graphwindow.actions.platform.PlatformActionManager;
import com.zaldaza.fensaza.core.nodes.GraphNode;

/**
 * An {@code ActionManager} manages actions and listeners on a variety of
 * elements in a graph window.
 * 
 * Typically, each controller will design a subclass of this class to provide
 * this functionality for its the elements on its graph.
 * 
 * Each subclass can extend ActionManager to add private and specialized
 * functionality
 * 
 */
@SuppressWarnings("serial")
public class ProliferationActionManager extends PlatformActionManager
{

	/**
	 * @param inNode
	 *            the node shown in the graph
	 * @param inController
	 *            the controller of the graph
	 * 
	 */
	public ProliferationActionManager(GraphNode inNode,
			ProliferationController inController) {
		// The controller passed here is the one whose getActionManager casts this object back to
		// ProliferationActionManager, so this is the type that makeActionManager must create.
		super(inNode, inController);
	}

}
