/*
 * Builds a "data" engine request: addBasics fills the FcmlQuery for the node and parameter name,
 * then a ParameterData element carries that name, loadAll as the normalize flag and
 * countToEventCount as numEvents.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.xml.SElement;

public class ParameterRequest extends EngineRequestElement
{
	public ParameterRequest(PopNode node, GParameter parameter, boolean loadAll, long countToEventCount)
	{
		super("data");

		SElement request = this.getChild("FcmlQuery");
		this.addBasics(request, node, parameter.getName());

		SElement parmData = new SElement("ParameterData");
		parmData.setString("parameter", parameter.getName());
		parmData.setBool("normalize", loadAll);
		parmData.setLong("numEvents", countToEventCount);

		request.addContent(parmData);

	}

}
