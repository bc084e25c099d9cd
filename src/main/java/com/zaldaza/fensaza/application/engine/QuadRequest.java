/*
 * Builds a "Q" engine query for a quad or bisector gate over the sample of the list's first node.
 * It adds the sample's data set tag, writes derived parameter definitions into its DataSet child
 * for the graph spec, then adds a Gate element whose child names the gate kind and receives every
 * node's gate query. It stops early when the sample is null or the list holds neither 4 nor 2
 * nodes, and any exception is only printed, leaving the element partly built.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.CurlyQuadGate;
import com.zaldaza.fensaza.core.gates.PolyGate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.xml.SElement;

public class QuadRequest extends EngineRequestElement
{
	public QuadRequest(NodeList nodeList, GraphSpec graphSpec)
	{
		super("Q");

		AppNode n1 = nodeList.get(0);
		Sample sample = n1.getSample();
		if (sample == null)
			return;

		SElement popTag = this.getChild("FcmlQuery");
		try
		{
			sample.setNoFastPreview();
			SElement dataSetTag = sample.getDataSetTag();
			popTag.addContent(dataSetTag);

			PopNode n = (PopNode) nodeList.get(0);
			// If the first node is not a pop node, its parent supplies the definitions instead.
			PopNode popNode = n.isPopNode() ? n : (PopNode) n.getParent();
			popNode.writeDerivedParameterDefinition(null, graphSpec, sample, popTag.getChild("DataSet"));

			SElement gateTag = new SElement("Gate");
			popTag.addContent(gateTag);
			if (!(nodeList.size() == 4) && !(nodeList.size() == 2))
				return;

			boolean isPolyQuad = n.getGate() instanceof CurlyQuadGate;
			boolean isPolyGate = n.getGate() instanceof PolyGate;

			// 4 nodes give PolyQuad when the first gate is a CurlyQuadGate or PolyGate, otherwise
			// QuadGate; 2 nodes give BisectorGate.
			String id = nodeList.size() == 4 ? (isPolyQuad || isPolyGate ? "gating:PolyQuad" : "gating:QuadGate") : "gating:BisectorGate";
			SElement gateTypeTag = new SElement(id);
			gateTag.addContent(gateTypeTag);
			for (AppNode appNode : (Iterable<AppNode>) nodeList)
			{
				appNode.getGate().writeQuery(gateTypeTag, false);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

}
