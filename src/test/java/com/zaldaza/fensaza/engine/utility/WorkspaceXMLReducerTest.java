package com.zaldaza.fensaza.engine.utility;

import static org.junit.Assert.*;

import org.junit.Test;

import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

public class WorkspaceXMLReducerTest {

	@Test
	public void resolvingRestoresCachedGraphsAndTheGatesInsideThem() {
		// a workspace as saved with reference caching: the sample's graph is a reference to a cached
		// graph, whose gate is in turn a reference to a cached gate
		SElement ws = new XMLUtil().stringToElement("<Workspace><SampleList><Sample>"
				+ "<GraphReference xmlId=\"7\"/></Sample></SampleList>"
				+ "<ElementReferenceCache>"
				+ "<gating:PolygonGate gating:id=\"5\" name=\"Lymphocytes\"/>"
				+ "<Graph xmlId=\"7\" type=\"Pseudocolor\"><gating:gateReference gating:id=\"5\"/></Graph>"
				+ "</ElementReferenceCache></Workspace>");

		new WorkspaceXMLReducer().resolveXMLReferences(ws);

		assertNull(ws.getChild("ElementReferenceCache"));
		SElement sample = ws.getChild("SampleList").getChild("Sample");
		assertNull(sample.getChild("GraphReference"));
		SElement graph = sample.getChild("Graph");
		assertEquals("Pseudocolor", graph.getString("type"));
		assertNull(graph.getChild("gating:gateReference"));
		assertEquals("Lymphocytes", graph.getChild("gating:PolygonGate").getString("name"));
	}
}
