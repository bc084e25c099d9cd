/*
 * doAction acts only when the controller has a gate figure whose population node is present;
 * otherwise it returns at once. Commands are tried in order: the Delete command, then any
 * line-weight name, then any string that begins with the looked-up "string.to" text, which is
 * treated as a gate conversion. A thickness change on a quad gate updates every quad figure
 * together. The change is bracketed by a compound edit and followed by an APPNODE_UPDATED notice
 * to the workspace. The static per-depth defaults are shared by all instances.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.GateSpecInterface;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJCompoundEdit;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.event.ActionEvent;

/**
 * Handles gate commands of the graph window: deleting the active gate, changing the gate line thickness and converting the
 * gate to another type. Also keeps the default gate colors, tints and line weights per depth.
 */
@SuppressWarnings("rawtypes")
public class GateAction extends FJAction implements StringDefs
{
	private static final long serialVersionUID = 1L;
	/**
	 * The constructor casts to GateWinController, so it throws ClassCastException for any other
	 * controller type.
	 */
	private final GateWinController fController;

	public static final String DRAW_TINTED = "gw.gates.action.tinted";
	public static final String SET_GATE_COLOR = "gw.gates.action.color";
	public static final String SAVE_GATE_COLOR_ONE_LEVEL = "gw.gates.action.saveonelevel";
	public static final String SAVE_GATE_COLOR_ALL_LEVELS = "gw.gates.action.savealllevels";
	public static final String RESET = "gw.gates.action.reset";
	public static final String SET_GATE_LINE_THICKNESS = "gw.gates.action.setlinethickness";

	public static final String CONVERT_TO_POLY = "gw.gates.action.converttopoly";
	public static final String CONVERT_TO_ELLIPSE = "gw.gates.action.converttoellipse";
	public static final String CONVERT_TO_RECT = "gw.gates.action.converttorect";

	/**
	 * Sets the size of the three per-depth arrays. Setters ignore any depth of 12 or more, and
	 * getDefaultGateTint returns false for such a depth. A negative depth throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int MAX_DEPTH = 12;
	/**
	 * The entries stay null, false or null until a setter fills them.
	 */
	private static Color[] defaultGateColors = new Color[MAX_DEPTH];
	private static boolean[] defaultGateTints = new boolean[MAX_DEPTH];
	private static LineWeight[] defaultGateLineWeights = new LineWeight[MAX_DEPTH];

	/**
	 * Construct the action.
	 *
	 * @param controller the gate window controller
	 */
	public GateAction(AbstractGraphController controller)
	{
		super(controller);

		fController = (GateWinController) controller;
	}

	@Override
	public void doAction(ActionEvent e)
	{
		String action = e.getActionCommand();
		DictKey toKey = new DictKey("string.to");
		Fig fig = fController.getGateFig();
		if (fig == null)
			return;
		PopNode node = fig.getPopNode();
		if (node == null)
			return;

		// Delete comes from StringDefs.
		if (Delete.match(action))
			fController.deleteActiveGate();
		else if (LineWeight.find(action) != null)
			changeGateThickness(SET_GATE_LINE_THICKNESS, action, fig, null);
		else if (action.startsWith(toKey.lookup()))
			convertGate(action, fig);
	}

	private void convertGate(String action, Fig fig)
	{
		PopNode node = fig.getPopNode();
		// Conversions are skipped when the population has no gate.
		if (node.getGate() == null) // only works on gates
			return;
		node.convertGate(action);
	}

	/*
	 * Initialise the line weight to be either "1", or whatever is set in the gate. If the category is the gate line
	 * thickness, use the line weight the user has selected instead.
	 */
	private void changeGateThickness(String category, String action, Fig fig, GateSpecInterface gateSpec)
	{
		PopNode node = fig.getPopNode();
		Gate gate = node.getGate();
		if (gate == null) // only works on gates
			return;

		// The gate's current weight is turned into an int, and any value of 0 or less becomes 1
		// before it is converted back to a LineWeight.
		int lineWeight = LineWeight.lookUpLineWeight(gate.getLineWeight());
		if (lineWeight <= 0)
			lineWeight = 1;

		LineWeight fLW = LineWeight.lookUpLineWeight(lineWeight);
		if (category.equals(SET_GATE_LINE_THICKNESS))
			fLW = LineWeight.fromString(action);

		// The edit is opened before the gate and figure changes and closed with end() after them.
		FJCompoundEdit edit = new FJCompoundEdit(this.fController.hashCode(), true);

		// For a quad gate, each quad figure in the fig layer gets the new weight on both its gate
		// and its figure, not just the active one.
		if (gate.isQuad())
		{
			for (Fig qfig : fController.getEditor().getFigLayer().getQuadFigs())
			{
				qfig.getGate().setLineThickness(fLW);
				qfig.setLineWeight(fLW);
			}
		}
		else
		{
			gate.setLineThickness(fLW);
			fig.setLineWeight(fLW);
		}

		edit.end();

		// The workspace is notified only after the edit has been closed.
		node.getWorkspace().firePropertyChange(node, WSPropertyChange.APPNODE_UPDATED, null, null);
	}

	public static void setDefaultGateColor(Color c, int depth)
	{
		// Only the upper bound is checked, so a depth of 12 or more is silently dropped.
		if (depth < defaultGateColors.length)
			defaultGateColors[depth] = c;

	}

	public static boolean getDefaultGateTint(int depth)
	{
		if (depth < defaultGateTints.length)
			return defaultGateTints[depth];
		else
			return false;
	}

	public static void setDefaultGateTint(boolean tint, int depth)
	{
		if (depth < defaultGateTints.length)
			defaultGateTints[depth] = tint;
	}

	public static void setDefaultGateThickness(LineWeight thickness, int depth)
	{
		if (depth < defaultGateLineWeights.length)
			defaultGateLineWeights[depth] = thickness;
	}
}
