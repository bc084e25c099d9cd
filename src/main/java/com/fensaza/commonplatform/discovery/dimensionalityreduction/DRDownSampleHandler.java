/*
 * Creates a downsample node, named tSNE_ by default, from a sample node and sends it a gate
 * request built from the chosen type, target event count and parameter names. runDownsample does
 * nothing and returns null when the sample node is not a PopNode. It also does so when the
 * starting node or any parent population is already a DownSampleNode. The name is read when the
 * node is created and again when the request is built, so setDownSampleNodeName must come before
 * runDownsample to affect both.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.fensaza.commonplatform.discovery.common.DSML;
import com.zaldaza.fensaza.application.graphwindow.downsample.DownSampleController;
import com.zaldaza.fensaza.application.graphwindow.downsample.DownSampleEnums;
import com.zaldaza.fensaza.application.graphwindow.downsample.DownSampleGate;
import com.zaldaza.fensaza.application.graphwindow.downsample.DownSampleNode;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

public class DRDownSampleHandler {

	private Workspace workspace;
	private String dsTypeSelected;
	private int dsTotalEvents;
	private List<String> selectedParameterList;
	private String downSampleNodeName;
	private AppNode node;

	/**
	 * s1 is the downsample type written into the request, and ds is the target event count.
	 */
	public DRDownSampleHandler(Workspace theWorkspace, AppNode node, String s1, int ds, List<String> selectedParms) {

		selectedParameterList = new ArrayList<String>();
		downSampleNodeName = "tSNE_";
		workspace = theWorkspace;
		this.node = node;
		dsTypeSelected = s1;
		dsTotalEvents = ds;
		selectedParameterList = selectedParms;

	}	


	public PopNode runDownsample() {

		DownSampleNode downSampleNode = null;

		SampleNode sn = node.getSampleNode();
		// The test is on the sample node, but the parent walk starts at node itself, or at its
		// parent population when node is not one.
		if(sn instanceof PopNode) {
			PopNode popNode = (node instanceof PopNode) ? (PopNode)node : node.getParentPop();
			// Stays true only while no DownSampleNode has been found; finding one also sets
			// popNode to null to end the walk.
			boolean hasDownSample = true;
			while(popNode != null){
				if(popNode instanceof DownSampleNode) {
					hasDownSample = false;
					popNode = null;
				}
				else {
					popNode = popNode.getParentPop();
				}
			}
			if(hasDownSample) {
				// Built from the sample node sn, not from node itself.
				downSampleNode = new DownSampleNode(workspace, sn);
				if(downSampleNode!=null)
					downSampleNode.setName(downSampleNodeName);
				DownSampleController downSampleController = new DownSampleController(downSampleNode);
				// Makes sure the node has a gate before the callback and the request run.
				if (downSampleNode.getGate() == null)
					downSampleNode.setGate(new DownSampleGate(downSampleNode, "", ""));

				downSampleController.doCallback();
				downSampleController.runRequest(getElement());
			}
		}
		return downSampleNode;	
	}

	/**
	 * Sets the name, type, events option with the target count, selection option All, and the
	 * custom parameters option. It adds one Parameter child per selected name and a fixed distance
	 * of 16. An empty parameter list yields an empty Parameters element.
	 */
	public SElement getElement() {		
		SElement el = new SElement("gating:DownSampleGate");
		el.setString("name", downSampleNodeName);
		el.setString("type", dsTypeSelected);
		el.setString("eventsOption", DSML.DownsampleEventsOption);
		el.setInt("eventsOptionValue", 	dsTotalEvents	);
		el.setString("downsampleSelectionOption", ""+DownSampleEnums.eRandomDownsampleSelectionOption.All.getOption());
		el.setString("parametersOption", ""+DownSampleEnums.eDownsampleParameterOption.Custom.getOption());

		SElement els = new SElement("Parameters");
		for(String parameterName : selectedParameterList) {
			SElement e = new SElement("Parameter");
			e.setAttribute("name", parameterName);
			els.addContent(e);
		}
		el.addContent(els);

		el.setDouble("distance", 	16);
		return el;
	}


	public String getDownSampleNodeName() {
		return downSampleNodeName;
	}

	public void setDownSampleNodeName(String name) {
		downSampleNodeName = name;
	}	
}
