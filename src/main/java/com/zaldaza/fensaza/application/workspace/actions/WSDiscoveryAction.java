/*
 * Adapts a discovery band action to the workspace action type. doAction queues a task on the Swing
 * event thread which, when this action has a command, passes the workspace to the wrapped action's
 * executeAction.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.fensaza.commonplatform.discovery.common.DiscoveryBandActionInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

/**
 * Wraps a DiscoveryBandActionInterface to satisfy our action interface
 */
public class WSDiscoveryAction extends WSAction {
	private static final long serialVersionUID = 8574988115975335094L;
	/**
	 * Supplied at construction and run on each doAction whose command is set.
	 */
	private DiscoveryBandActionInterface discoveryAction;

	public WSDiscoveryAction(ActionCommand action, Workspace workspace, DiscoveryBandActionInterface discoveryAction) {
		super(action, workspace);
		this.discoveryAction = discoveryAction;
	}

	@Override
	public Workspace getWorkspace() {
		return (Workspace) super.getWorkspace();
	}

	@Override
	public void doAction(ActionEvent ev) {
		// Run on the EDT
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// The command is checked when the queued task runs, not when doAction is called.
				if (getActionCmd() == null) {
					return;
				}
				Workspace ws = getWorkspace();
				discoveryAction.executeAction(ws);
			}
		});
	}
}
