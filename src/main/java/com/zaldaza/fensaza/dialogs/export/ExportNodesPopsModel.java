/*
 * Export model that targets a fixed list of population nodes. It is built either from PopNode
 * objects or by reading NodeReference child elements back from saved XML. It is written out by
 * appending each held reference's element to the element the superclass builds.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExportNodesPopsModel extends ExportNodeModel
{

	public static final String ELEMENT_TYPE = "ExportNodePopsModel";
	private static final DictKey MODE_PREFIX_POPULATIONS = new DictKey("export.dialog.mode.prefix.populations");



	/**
	 * Shared by both public constructors; it sets only the inherited workspace, and each caller
	 * then fills the inherited node list.
	 */
	private ExportNodesPopsModel(Workspace ws)
	{
		workspace = ws;
	}

	public ExportNodesPopsModel(Workspace ws, List<PopNode> pops)
	{
		this(ws);
		nodes = NodeReference.fromNodes(pops);
	}


	/**
	 * Rebuilds the node list from every "NodeReference" child in document order. An element with
	 * no such children gives an empty list rather than null.
	 */
	public ExportNodesPopsModel(Workspace ws, SElement element)
	{
		this(ws);
		nodes = new ArrayList<>();
		List<SElement> nrefElements = element.getChildren("NodeReference");
		for (Iterator<SElement> iterator = nrefElements.iterator(); iterator.hasNext();)
		{
			SElement nodeRefElement = iterator.next();
			NodeReference nodeRef = new NodeReference(ws, nodeRefElement);
			nodes.add(nodeRef);
		}
	}

	@Override
	public SElement getElement()
	{
		// The superclass element is built first, so the references follow its existing content,
		// one child per node in list order.
		SElement element = super.getElement();
		for (Iterator<NodeReference> iterator = nodes.iterator(); iterator.hasNext();)
		{
			NodeReference nodeRef = iterator.next();
			element.addContent(nodeRef.getElement());
		}
		return element;
	}

	@Override
	public String getElementType()
	{
		return ELEMENT_TYPE;
	}

	@Override
	public void refreshNodes()
	{

	}

	@Override
	public DictKey getPresentationPrefix()
	{
		return MODE_PREFIX_POPULATIONS;
	}
}
