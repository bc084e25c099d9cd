/*
 * Reads a tree-gate record, consuming its method, parameter names, node bytes and leaf count so
 * the reader moves past it. It exports the gate as a RangeGate element built from the base gate's
 * XML.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class FTreeGate extends FGate {
    public FTreeGate(int recType, BinReader br, MacWorkspace macWorkspace) throws IOException {
        // record type is the four-char code 'Tree'
        super(1416783205, macWorkspace);
        br.start("FTreeGate(recType,br,mw)");
        int treeGateMethod = br.readInt("meth");
        String treeGateParms[] = br.readSStringArray("parameters");
        // The node block is length-prefixed, and nBytes gives how many raw bytes follow.
        int treeNodesSize = br.readInt("nBytes");
        byte[] treeNodes = br.readByteArr(treeNodesSize);
        int maxLeafEventCt = br.readInt("maxLeafEventCt");


        br.endLocation();
    }

    public SElement getXML() {
        SElement e = super.getXML();
        mw.getBinReader().start("FTreeGate.getXML()");
        e.setName("RangeGate");
        mw.getBinReader().endLocation();
        return e;
    }
}
