/*
 * Moves the graph window to a sibling node, using an offset fixed when the action is built. With
 * Shift held, all windows of the node's sample move to the sibling through the workspace
 * window-list manager. Otherwise the node manager finds the sibling from the graph's current axis
 * parameters and makes it the front node, and then the controller switches to it. If there is no
 * node, the action plays a click sound instead.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.workspace.manager.WSNodeMgr;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.SoundUtil;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class GWMoveToSiblingAtOffset extends GWAction
{
	private static final long serialVersionUID = 1L;
	/**
	 * This value is passed unchanged to both sibling lookups.
	 */
	private int offset;

	public GWMoveToSiblingAtOffset(GWCommand command, AbstractGraphWinController controller, int offset)
	{
		super(command, controller);
		setResizableIcon(command.getResizableIcon());
		this.offset = offset;
	}

	@Override
	public void doAction(ActionEvent e)
	{
		// The base action runs before the sibling move.
		super.doAction(e);

		AppNode node = getController().getNode();

		// A null event is accepted and treated as Shift not held.
		if ((e != null) && ((e.getModifiers() & ActionEvent.SHIFT_MASK) > 0))
			// shift down
			node.getWorkspace().getWinListMgr().moveSamplesWindowsToSibling(node.getSample(), offset);
		else
			moveToSibling(offset);
	}

	/**
	 * Move to a sibling node, if possible. If you can not move, just do a sound.
	 * @param offset - offset of the sibling to move to.
	 */
	private void moveToSibling(int offset)
	{
		AbstractGraphWinController controller = getController();
		GraphSpec gateSpec = controller.getGraphSpec();
		GraphNode node = controller.getNode();
		if (node == null)
		{
			SoundUtil.click();
			return;
		}
		WSNodeMgr nodeMgr = node.getWorkspace().getNodeMgr();
		// The X axis name is added when it is non-empty, and the Y axis name only for a 2D graph
		// with a non-empty name. A 1D graph therefore gives at most one parameter, and a graph
		// with no axis names gives an empty list.
		List<String> params = new ArrayList<>();
		if (!StringUtil.isEmpty(gateSpec.getXAxisName()))
			params.add(gateSpec.getXAxisName());
		if (!gateSpec.is1D() && !StringUtil.isEmpty(gateSpec.getYAxisName()))
			params.add(gateSpec.getYAxisName());
		GraphNode sibling = nodeMgr.getSibling(node, params, offset);
		// touch and setFrontNode run even when the sibling is null or the same node; only the
		// controller switch below checks for those cases.
		nodeMgr.touch(sibling);
		// notify new node
		nodeMgr.setFrontNode(sibling);

		if ((sibling != null) && (sibling != node))
			controller.moveToSibling(sibling);
	}
}
