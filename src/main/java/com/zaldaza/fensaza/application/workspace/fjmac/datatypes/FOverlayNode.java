/*
 * Reads an overlay analysis node by letting the base class read its fields, then reading the
 * overlay parameters, paths, colours, dot percent, window rectangle and graph type. These values
 * are not stored but must be read so the stream ends up past this node. The XML is the base
 * element unchanged.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class FOverlayNode extends FAnalysisNode {

	public FOverlayNode(BinReader br, TwistListNode node, MacWorkspace paras)
			throws IOException {
		super(br, node, paras);

		br.readSStringTable("Parameters");


		br.readSStringArray("Paths");

		// The colour count comes first, followed by that many colours and then one background
		// colour.
		int nColors = br.readInt("nColors");


		for (int i=0;i<nColors;i++){
			br.readColor("Color "+i);
		}

		br.readColor("Backcolor ");


		br.readInt("Dot Percent ");


		br.readStreamRect("window rect");

		br.readInt("GraphType");

	}

	public SElement getXML() {
		SElement workingXML = super.getXML();
		return workingXML;
	}
}
