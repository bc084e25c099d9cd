/*
 * Extends the base population node with a stain list read after the base fields and discarded.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;

import java.io.IOException;

public class FGroupPopulationNode extends FPopulationNode {
 public FGroupPopulationNode(BinReader br, TwistListNode inParent, MacWorkspace mw) throws IOException {
    super(br,inParent,mw);
   br.readSStringArray( "stainList");
 }
}
