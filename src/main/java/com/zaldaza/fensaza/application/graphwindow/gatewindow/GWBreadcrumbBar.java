/*
 * Shows the controller's current node and its chain of parents as a breadcrumb bar over a
 * hidden-root JTree whose model is built from the controller's workspace, and keeps bar and
 * controller in step both ways. Choosing a crumb whose data is a PopNode other than the
 * controller's node sends the controller there via gotoNode. adjust() queues a rebuild on the
 * Swing event thread, and at most one rebuild is pending at a time. The rebuild replaces the bar's
 * path only when a crumb's key or data object differs.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.view.bcb.SampleBreadcrumbBarUI;
import com.zaldaza.fensaza.application.graphwindow.view.bcb.SampleTreeModel;
import com.zaldaza.fensaza.application.graphwindow.view.bcb.SampleTreeRenderer;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.FJIconUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.bcb.BreadcrumbItem;
import org.pushingpixels.flamingo.api.bcb.BreadcrumbPathEvent;
import org.pushingpixels.flamingo.api.bcb.BreadcrumbPathListener;
import org.pushingpixels.flamingo.api.bcb.core.BreadcrumbTreeAdapterSelector;

/**
 * Represents the path to the currently displayed sample as a breadcrumb.
 */
public class GWBreadcrumbBar extends BreadcrumbTreeAdapterSelector
{
	public static GWBreadcrumbBar create(AbstractGraphWinController controller)
	{
		JTree tree = new JTree(new SampleTreeModel(controller.getWorkspace()));
		tree.setRootVisible(false);
		tree.setCellRenderer(new SampleTreeRenderer());

		return new GWBreadcrumbBar(tree, controller);
	}
	
	private final AbstractGraphWinController controller;
	
	public GWBreadcrumbBar(JTree tree, final AbstractGraphWinController controller)
	{
		super(tree);
		this.controller = controller;

		getModel().addPathListener(new BreadcrumbPathListener() 
		{
			@Override
			public void breadcrumbPathEvent(BreadcrumbPathEvent arg) 
			{
				// Only the deepest crumb counts: the loop leaves data holding the last item's
				// data, or null for an empty path, and then nothing navigates.
				List<BreadcrumbItem<Object>> items = getModel().getItems();
				Object data = null;
				for (BreadcrumbItem item : items)
				{
					data = item.getData();
				}
				if (data instanceof PopNode)
				{
					// Choosing the node already shown does nothing, so an unchanged selection does
					// not re-navigate.
					if (controller.getNode().equals(data))
					{
						return;
					}
					controller.gotoNode((PopNode)data);
				}
			}
		});
		setUI(new SampleBreadcrumbBarUI(controller));
	}
	
	/**
	 * Holds the queued rebuild from the moment adjust() creates it until it starts running, so a
	 * burst of adjust() calls becomes one rebuild.
	 */
	private Runnable adjuster = null;
	
	public synchronized void adjust()
	{
		// A hidden bar is not rebuilt, and no rebuild is left pending for it.
		if (!isVisible())
		{
			return;
		}
		if (adjuster != null)
		{
			return;
		}
		adjuster = new Runnable()
		{
			@Override
			public void run()
			{
				// Cleared first, so an adjust() that arrives while this rebuild runs can queue a
				// fresh one.
				adjuster = null;
				// Update our data.

				List<BreadcrumbItem<Object>> newItems = new ArrayList<>();
				GraphNode node = controller.getNode();
				// The walk goes leaf to root, for example subpop, pop, sample. The reverse below
				// turns it into sample, pop, subpop, the order the bar shows.
				while (node != null)
				{
					BreadcrumbItem<Object> item = new BreadcrumbItem<Object>(node.getName(), node);
					item.setIcon(FJIconUtil.getIconForNode(node));
					newItems.add(item);
					node = node.getParent();
				}
				Collections.reverse(newItems);
				List<BreadcrumbItem<Object>> oldItems = getModel().getItems();

				boolean reset = false;
				if (newItems.size() != oldItems.size())
				{
					reset = true;
				}
				if (!reset)
				{
					for (int i = 0; i < newItems.size(); i++)
					{
						BreadcrumbItem oldItem = oldItems.get(i);
						BreadcrumbItem newItem = newItems.get(i);
						// Keys are compared with equals, but data objects by identity, so a
						// different node instance with the same name still forces a reset.
						if (!oldItem.getKey().equals(newItem.getKey()) || oldItem.getData() != newItem.getData())
						{
							reset = true;
							break;
						}
					}
				}
				if (reset)
				{
					// Setting the path only on a real change leaves the bar alone when the node is
					// unchanged.
					setPath(newItems);
				}
				
			}
		};
		SwingUtilities.invokeLater(adjuster);
	}
}
