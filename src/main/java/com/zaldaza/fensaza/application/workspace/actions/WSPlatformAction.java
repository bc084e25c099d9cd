/*
 * Routes platform navigation commands from the workspace UI. Static predicates test a command
 * string against PlatformNavCommand constants. doAction resolves the command, opens the plate
 * editor for the plate command, and passes every other recognised platform command to
 * NodeFactory.doPlatform with this action's workspace. Commands that match none of these are
 * ignored.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;

public class WSPlatformAction extends WSAction implements StringDefs {

	private static final long serialVersionUID = 1L;

	public WSPlatformAction(ActionCommand cmd, Workspace workspace) {
		super(cmd, workspace);
	}

	public WSPlatformAction(String key, Workspace workspace) {
		super(key, workspace);
	}

	public static boolean isCalibration(String actionCmd) {
		return PlatformNavCommand.CALIBRATION.match(actionCmd);
	}

	public static boolean isCC(String actionCmd) {
		return PlatformNavCommand.CC.match(actionCmd);
	}

	public static boolean isComp(String actionCmd) {
		return PlatformNavCommand.COMPENSATION.match(actionCmd);
	}

	public static boolean isMatrixEditor(String actionCmd) {
		return PlatformNavCommand.MATRIXEDITOR.match(actionCmd);
	}

	public static boolean isProliferation(String actionCmd) {
		return PlatformNavCommand.PROLIFERATION.match(actionCmd);
	}

	public static boolean isKinetics(String actionCmd) {
		return PlatformNavCommand.KINETICS.match(actionCmd);
	}

	public static boolean isQC(String actionCmd) {
		return PlatformNavCommand.QC.match(actionCmd);
	}

	public static boolean isDerivedParm(String actionCmd) {
		return PlatformNavCommand.DERIVED.match(actionCmd);
	}

	public static boolean is3D(String actionCmd) {
		return PlatformNavCommand.THREE_D.match(actionCmd);
	}

	public static boolean isFCSScan(String actionCmd) {
		return PlatformNavCommand.FCSSCAN.match(actionCmd);
	}

	public static boolean isComparison(String actionCmd) {
		return PlatformNavCommand.COMPARISON.match(actionCmd);
	}

	public static boolean isQB(String actionCmd) {
		return PlatformNavCommand.QB.match(actionCmd);
	}

	public static boolean isCellOntology(String actionCmd) {
		return PlatformNavCommand.CELLONTOLOGY.match(actionCmd);
	}

	/**
	 * True when the command matches any of the thirteen predicates above. The plate command is not
	 * among them, which is why doAction tests it separately before this check.
	 */
	public static boolean isPlatformCmd(String actionCmd) {
		return isCalibration(actionCmd) || isCC(actionCmd)
				|| isProliferation(actionCmd) || isDerivedParm(actionCmd)
				|| isKinetics(actionCmd) || isQB(actionCmd) || isQC(actionCmd)
				|| isFCSScan(actionCmd) || is3D(actionCmd) || isComp(actionCmd)
				|| isMatrixEditor(actionCmd) || isComparison(actionCmd)
				|| isCellOntology(actionCmd);
	}

	public static boolean isRaman(String actionCmd) {
		return false;
	}

	/**
	 * Narrows the base workspace to the application Workspace; the cast relies on the action being
	 * built with one, as both constructors require.
	 */
	public Workspace getWorkspace() {
		return (Workspace) super.getWorkspace();
	}

	@Override
	public void doAction(ActionEvent e) {
		String actionCmd = e.getActionCommand();
		Workspace workspace = getWorkspace();
		// The event may carry no command, so this falls back to the command the action was created
		// with; if neither exists there is nothing to route.
		if (actionCmd == null) {
			actionCmd = getActionCmd();
		}
		if (actionCmd == null) {
			return;
		}

		// Plate is checked first and handled here by selecting the plate editor, without going
		// through NodeFactory.
		if (PlatformNavCommand.PLATE.match(actionCmd)) {
			workspace.getPlateEditor().select();
		} else if (isPlatformCmd(actionCmd)) {
			NodeFactory.doPlatform(getWorkspace(), actionCmd);
		}
	}

}
