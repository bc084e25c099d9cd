/*
 * Reads a gated population node from the binary stream and writes it as a Population XML element.
 * The base node is read first, then a cached event count and the gate, whose XML is placed inside
 * the population element.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

// The actual implementation of a population node.
public class FPopulationNode extends FGraphNode {
  private final int fCountCache;
  private final FGate gate;

  public FPopulationNode(BinReader br, TwistListNode parent, MacWorkspace inWS)
          throws IOException {
    super(br, parent, inWS);
    // skip ten bytes preceding the cached count
    br.addOffset(10);
    fCountCache = br.readInt("fCountCache");
    gate = FGate.CreateNewGate(br, inWS);
  }

  @Override
  public SElement getXML() {
    SElement popElem = super.getXML();
    popElem.setName("Population");
    if (gate != null) {
      // Inserted at index 1, after the first child placed by the base class XML.
      popElem.addContent(1, gate.getXML());
    }
    popElem.setBool("expanded", true);
    // Negative cached counts are written as 0.
    popElem.setInt("count", fCountCache > 0 ? fCountCache : 0);
    return popElem;
  }
}
