/*
 * Switches selected samples to a compensation matrix that uses the weight-optimization algorithm
 * named by the action command. doAction chooses the algorithm and the target nodes: the selected
 * tree nodes, or every child of the current group when a group row is selected and no nodes are.
 * For each node, applyWeightOptimization copies the sample's matrix, recolours and renames the
 * copy, registers it in the workspace matrix set and assigns it to the sample.
 */
package com.zaldaza.fensaza.application.compeditor.actions;

import com.zaldaza.fensaza.application.comp.MatrixSet;
import com.zaldaza.fensaza.application.compeditor.CompMatrixNode;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.lib.gui.actions.AbstractToggleAction;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.color.ColorUtil;

import java.awt.event.ActionEvent;

public class WSWeightOptimizationAction extends AbstractToggleAction
{
	private static final long serialVersionUID = 1L;
	private Workspace fWorkspace = null;

	public WSWeightOptimizationAction( ActionCommand cmd,Workspace ws)
	{
		super(cmd,null);
		fWorkspace = ws;
	}

	public void doAction( ActionEvent e)
	{
		Workspace workspace = fWorkspace;
		Group curGroup = workspace.getGroupMgr().getCurrentGroup();
		NodeList list = workspace.getSampleTreeTable().getSelectedNodes();
		boolean isGroupSelected = workspace.getView().getAllGroupsTable().getSelectedRowCount() > 0;

		// OLS is the fallback when the command matches neither constant, so the SPECTRAL_OLS
		// branch only restates it.
		CompensationMatrix.WeightOptimizationAlgorithm mode = CompensationMatrix.WeightOptimizationAlgorithm.OLS;
		if (WSCommand.SPECTRAL_FX.match(e.getActionCommand())) {
			mode = CompensationMatrix.WeightOptimizationAlgorithm.SpectralFX;
		} else if (WSCommand.SPECTRAL_OLS.match(e.getActionCommand())) {
			mode = CompensationMatrix.WeightOptimizationAlgorithm.OLS;
		}

		// The group-wide path needs both a selected group row and an empty node selection; with
		// nothing selected anywhere, the empty list loop does nothing.
		if (isGroupSelected && list.isEmpty()) {
			// Run over all Samples in the current Group
			for(AppNode node : curGroup.getNode().getChildren()) {
				applyWeightOptimization(workspace, mode, node);
			}
		} else {
			// Run over all Samples in List
			for(AppNode node : list) {
				applyWeightOptimization(workspace, mode, node);
			}
		}
		// The toggle is marked selected after every run, even when no node changed.
		setSelected(true);
	}

	private void applyWeightOptimization(Workspace workspace, CompensationMatrix.WeightOptimizationAlgorithm mode, AppNode node) {
		// Each target node must be a SampleNode, or the cast throws.
		CompMatrixNode matrixNode = ((SampleNode) node).getCompNodeChild();
		CompensationMatrix matrix = matrixNode.getMatrix();
		if (matrix == null) {
			return;
		}
		// Nodes already on this algorithm are skipped, so repeating the action adds no duplicate
		// copies.
		if (matrix.getWeightOptAlgo() == mode) {
			return;
		}

		// The original matrix stays registered and unchanged; only the copy gets the new
		// algorithm, named as the old name plus "_" and the mode suffix.
		CompensationMatrix matrixCopy = new CompensationMatrix(matrix,true);
		MatrixSet mgr = workspace.getMatrices();
    	matrixCopy.setColor(ColorUtil.uniqueColor(mgr.getColorUniquenesser(), workspace.getPrefs().getCompMatrixColors()));
    	matrixCopy.setName(matrixCopy.getName()+"_"+mode.getSuffix());
		matrixCopy.setWeightOptAlgo(mode);
		// Register our new copy
		workspace.getMatrices().add(matrixCopy);
		// Apply to the Sample
		node.getSampleNode().getCompNodeChild().setMatrix(matrixCopy, false);
		node.getSampleNode().fireUpdate();
	}
}
