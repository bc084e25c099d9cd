/*
 * Opens one `Normalization` window for each distinct sample among the workspace's selected nodes,
 * in the order those samples are first met in the selection.
 */
package com.fensaza.normalization;

import com.fensaza.commonplatform.discovery.common.DiscoveryBandActionInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.SampleNode;

import java.util.LinkedHashSet;
import java.util.Set;

public class NormalizationBandCommandAction implements DiscoveryBandActionInterface
{
	@Override
	public void executeAction(Workspace workspace)
	{
		NodeList list = workspace.getView().getSelectedNodes(true);
		// An insertion-ordered set removes duplicates, so selecting several nodes of one sample
		// opens one window, and the windows keep selection order.
		Set<Sample> samples = new LinkedHashSet<>();
		for(AppNode appNode: list)
		{
			samples.add(appNode.getSample());
		}
		for (Sample sample: samples)
		{
			SampleNode que = sample.getSampleNode();
			Normalization run = new Normalization(workspace, que);
			run.setVisible(true);
		}
	}
}
