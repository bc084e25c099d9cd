package com.zaldaza.fensaza.application.graphwindow.ClusterNode;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;

import prototype.fensaza.spade.common.SpadeExecutor;

public class ClusterNodeCallback extends AbstractQueryCallback
{
	ClusterNodeController fController;
	int numFakeClusters; // used for Debugging only

    public ClusterNodeCallback(ClusterNodeController controller)
    {
        super(controller.getNode().getSample());
        fController = controller;
    }
    
    public ClusterNodeCallback(ClusterNodeController controller, int numClusters) 
    {
    	this(controller);
    	numFakeClusters = numClusters;
    }

    public void doCallback(SElement response)
    {
    	if (response == null) 
    		return;
    	
    	// The result is discarded; this call has no effect on the response.
    	response.getChild("FCML");

    	// Runs SPADE locally and appends its result to the response
    	response = fakeEngineResponse(response);
    	if (response == null)
    		return;
    	
    	SElement clusterResponse = response.getChild("Cluster");
 
    	// Gates must exist before updateNodeMap, which looks the clusters up as children of the
    	// parent.
    	fakeCreateClusterNodes(response);
    	
        fController.getNode().setEdges(clusterResponse);
        fController.getNode().updateNodeMap();

    	
		// Let's create the Perspective here.
    	if (fController.getPerspective() == null)
    		fController.createPerspective();

    	// The tree map is updated after the node map because it reads populations from it.
    	fController.updateTreeNodeMap();
		fController.buildGUI();
    }
    
    private SElement fakeEngineResponse(SElement elem)
    {
    	SElement clusterElem = new SElement("Cluster");
    	
    	int rangeLow = 1;
    	int rangeHigh = numFakeClusters; 
    	
    	// Throws NullPointerException if the response lacks FcmlQuery or ParameterRanges. The file
    	// name loses its extension: "run.fcs" becomes "run".
    	SElement fcml_ParamRanges = elem.getChild("FcmlQuery").getChild("ParameterRanges");
    	String filename = fcml_ParamRanges.getAttribute("file");
    	filename = filename.substring(0, filename.lastIndexOf("."));
    	// The cluster count is what is passed as the executor's second argument.
    	int numberOfParams =  fController.getNode().getNumClusters();
    	
		SElement derivedParam = new SElement("DerivedParameter");
		derivedParam.setAttribute("type", "algebraic");
		derivedParam.setAttribute("name", fController.getNode().getRunName());
		derivedParam.setAttribute("range", "15");
		derivedParam.setAttribute("minValue", Integer.toString(rangeLow));
		derivedParam.setAttribute("maxValue", Integer.toString(rangeHigh));
		clusterElem.addContent(derivedParam);
    	

    	SpadeExecutor spadeExec = new SpadeExecutor();
    	
    	SElement spadeResponse = spadeExec.execute(filename, numberOfParams);
    	
    	clusterElem.addContent(spadeResponse);
    	
    	elem.addContent(clusterElem);
    	
    	return elem;
    }

    private void fakeCreateClusterNodes (SElement elem)
    {

        //the parameter that we are clustering on
        String paramName = "FSC-A";

        createClusterRangeGates(fController.getNode(), paramName);
    }
	
    /**
     * Creates and adds the range gates for all the clusters to the parent population of the cluster node
     */
    public void createClusterRangeGates(ClusterNode subParentNode, String paramString){
        PopNode parentPop = subParentNode.getParentPop();

        // Gates are cut on a fixed parameter, so a sample without it gets no clusters.
        GParameter param = parentPop.getSample().getParameter(paramString);

        if (param == null)
            return;

        //because we need x # of range gates, we will get the max value of the gate and divide it by the number of gates that
        //we need. 

        int maxValue = 0;
        //the max value comes from the parameter's transform
        maxValue = (int) Math.ceil(param.getTransform().getMax());

        //we will now have the range value, and divide that by the amount of range gates
        int numGates = subParentNode.getNumClusters();
        // Integer division with no zero check: a cluster count of 0 throws ArithmeticException.
        // For example, max 1000 over 3 clusters gives increment 333, so ranges are [1,333],
        // [334,666], [667,999].
        int rangeIncrement = maxValue / numGates;

        try 
        {
        	String rangeStr = parentPop.getSample().getKey("$P" + param.getParameterIndex() + "R");
        	// The parsed value is discarded, and a bad number is silently ignored.
        	Integer.parseInt(rangeStr);
        } catch (NumberFormatException ex) {	}

        //now to add the range gates

        Workspace ws = parentPop.getWorkspace();

        for (int i = 1, j = 1; i <= numGates; i++) 
        {
            getSubRange(parentPop, paramString, "Cluster" + i, new Range(j, j + rangeIncrement - 1), ws);

            j += rangeIncrement;
        }

        ws.inval();
    }

    private PopNode getSubRange(PopNode parentPop, String refDim, String subName, Range range,  Workspace ws) 
    {
        RangeGate subgate = new RangeGate(refDim, range, .3);
        GraphSpec subspec = new GraphSpec(refDim);

        // add a range gate to a new child pop in the parent
    	if (refDim.equals(subName)) 
    	{
    		GParameter param = parentPop.getSample().getParameter(refDim);
    		if (param != null && param.isDerived())
    			subName += ".Pop";
    	}
    	PopNode subPop = new PopNode(subName,  subgate, subspec, ws, parentPop.getSample());
        parentPop.addNodeAndUpdate(subPop);

        parentPop.getGraphSpec().setForeColor(Color.black);

        return subPop;
    }
}
