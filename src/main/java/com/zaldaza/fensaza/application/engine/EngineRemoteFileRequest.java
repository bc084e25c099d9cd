/*
 * Builds a statistic request for the node and statistic elements entirely through
 * StatisticRequest, adding nothing of its own.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class EngineRemoteFileRequest extends StatisticRequest {
	public EngineRemoteFileRequest(PopNode node, List<SElement> stats) {
		super(node, stats);
	}
}
