/*
 * Reads a graph node: after the superclass reads the analysis-node fields, it reads a count of
 * graph specs and builds each MacGraphSpec from the stream. getXML then adds each spec's XML to
 * the node element.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;
import java.util.ArrayList;

public class FGraphNode extends FAnalysisNode {
	
	private final MacGraphSpec[] specArr;
	
    public FGraphNode(BinReader br, TwistListNode inParent, MacWorkspace mw) throws IOException {
    	super(br, inParent, mw);
    	
    	int nSpecs = br.readInt("nSpecs");
    	// A negative count throws before any spec is read.
    	if (nSpecs < 0) {
    		throw new IOException("Invalid graph spec count: " + nSpecs);
    	}
    	ArrayList<MacGraphSpec> specList = new ArrayList<MacGraphSpec>();
		for ( int j = 0; j < nSpecs; j++) {
			specList.add(new MacGraphSpec(br));
	    }
		specArr = specList.toArray(new MacGraphSpec[specList.size()]);
	}
    
	public SElement getXML() {
		SElement eNode = super.getXML();
		
		ArrayList<SElement> graphs = new ArrayList<SElement>();
		for (int i=0; i<specArr.length; i++)
			graphs.add(specArr[i].getXML());
		eNode.addContent(graphs);
		
		return eNode;
	}

}
