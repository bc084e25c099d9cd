/*
 * Handles workspace compensation commands: doAction routes ADDCOMP and EDITMATRIX to opening the
 * matrix editor, REAPPLYACQ to the selected samples and REAPPLYACQALL to a whole group. Any other
 * command string does nothing. Both reapply paths reset each sample's compensation node, then
 * refresh the sample tree table once.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.compeditor.MatrixController;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;

public class WSCompAction extends WSAction {
	private static final long serialVersionUID = 1L;

	public WSCompAction(ActionCommand actionCommand, Workspace workspace) {
		super(actionCommand, workspace);
	}

	public void doAction(ActionEvent e) {
		String command=e.getActionCommand();
		if(WSCommand.ADDCOMP.match(command))
			editMatrix();
		else if(WSCommand.EDITMATRIX.match(command))
			editMatrix();
		else if(WSCommand.REAPPLYACQ.match(command))
			reapplyAcq();
		else if(WSCommand.REAPPLYACQALL.match(command))
			reapplyAcqAll();
	}

	public Workspace getWorkspace() {
		return (Workspace)fWorkspace;
	}
	private void editMatrix()
	{
		NodeList list=getWorkspace().getSampleTreeTable().getSelectedNodes();
		Sample s=null;
		// Stops at the first selected sample that has a matrix ID. Otherwise s ends at the last
		// selected sample, or stays null if no sample node is selected. Example: [group, A without
		// ID, B with ID, C] gives B, while [A, C] without IDs gives C and a null id.
		for(AppNode node:(Iterable<AppNode>)list) {
			if(!node.isSampleNode())
				continue;
			s=((SampleNode)node).getSample();
			if(s.getCompensationMatrixID()!=null)
				break;
		}
		MatrixController mc= getWorkspace().getMatrixMgr();
		CompensationMatrix.MatrixID id = null;
		if(s!=null) {
			mc.setConfirmationNode(s.getSampleNode());
			id=s.getCompensationMatrixID();
		}
		// Runs even with no sample selected, passing a null id.
		mc.displayMatrix(id);
	}

	private void reapplyAcq() {
		// restore the acquisition compensation on the selected samples
		NodeList list=getWorkspace().getSampleTreeTable().getSelectedNodes();
		for(AppNode node:(Iterable<AppNode>)list) {
			if(!node.isSampleNode())
				continue;
			((SampleNode)node).getCompNodeChild().restoreToAquisition();
		}
		// fire an update
		getWorkspace().getSampleTreeTable().treeTableChanged();
	}

	private void reapplyAcqAll() {
		Workspace ws=getWorkspace();
		Group group = ws.getGroupMgr().getCurrentGroup();
		// Uses the all-samples group when no group is current, so there is always a group to walk.
		if( group == null )
			group = ws.getGroupMgr().getAllSamplesGroup();
		for (Sample s:group.getSampleList()) {
			if(s==null) continue;
			s.getCompensationNode().restoreToAquisition();
		}
		// fire an update
		getWorkspace().getSampleTreeTable().treeTableChanged();
	}
}
