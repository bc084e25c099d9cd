/*
 * Captures AppNodes as NodeReferences and later reselects those that still resolve in a
 * KTreeTable, adding to its selection; applyLater defers this to the Swing event thread.
 */
package com.zaldaza.fensaza.application.workspace.treetables.ktreetable;

import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.nodes.AppNode;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

public class NodeSelection 
{
	private List<NodeReference> refs = new ArrayList<NodeReference>();
	public NodeSelection(List<AppNode> nodes)
	{
		for (AppNode n:nodes)
			refs.add(new NodeReference(n));
	}
	
	public void apply(KTreeTable tt)
	{
		for (NodeReference ref:refs)
		{
			AppNode node = ref.getNode();
			// References that now return null are skipped.
			if (node != null)
				tt.selectNode(node);
		}
	}
	
	public void applyLater(final KTreeTable tt)
	{
		SwingUtilities.invokeLater(new Runnable()
		{

			@Override
			public void run()
			{
				apply(tt);
			}
			
		});
	}
}
