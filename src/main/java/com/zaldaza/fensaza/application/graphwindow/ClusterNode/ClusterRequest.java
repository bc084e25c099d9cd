/*
 * Builds the engine request for a clustering run. Into its "FcmlQuery" child it adds basics for
 * the node's parent pop and a "Cluster" element. That element carries the cluster count and run
 * name as attributes and a "Parameters" list with one entry per parameter name. An exception is
 * logged, and the constructor finishes anyway.
 */
package com.zaldaza.fensaza.application.graphwindow.ClusterNode;

import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.xml.SElement;

/**
 * This is the EngineRequestElement used to make a query for the cluster visualizer.
 */
public class ClusterRequest extends EngineRequestElement {

	public ClusterRequest(ClusterNode node){
		super("Cluster");
		SElement query = getChild("FcmlQuery");
		try {
			addBasics(query, node.getParentPop(), null);
			SElement clusterRequestString = getEngineRequestString(query, node);
			SElement req = new SElement(clusterRequestString);
		} catch (Exception e) {
			Debug.println("exception writing cluster query request: "+e);
		}
	}

	/**
	 * Appends the Cluster element to the query and returns the query itself, not the new element.
	 */
	private SElement getEngineRequestString(SElement query, ClusterNode node){
		SElement request = new SElement("Cluster");
		String clusterNum = Integer.toString(node.getNumClusters());
		request.setAttribute("cluster", clusterNum);
		String name = node.getRunName();
		request.setAttribute("name", name);
		SElement params = makeParametersElement(node);
		request.addContent(params);
		query.addContent(request);
		return query;
	}

	/**
	 * Keeps the parameter order of the array. A null array throws here, and the constructor's
	 * catch logs it.
	 */
	private SElement makeParametersElement(ClusterNode node){
		SElement params = new SElement("Parameters");
		String[] clusterParams = node.getClusterParams();
		for(int i=0; i< clusterParams.length;i++){
			String s = clusterParams[i];
			SElement pSEl = new SElement("Parameter");
			pSEl.setAttribute("name",s);
			params.addContent(pSEl);
		}
		return params;
	}

}
