/*
 * Reads one group node from the stream and wraps its FGroup, whose XML is nested inside the node's
 * own element, renamed GroupNode.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class FGroupNode extends FGroupPopulationNode {

  private final FGroup fGroup;
  private final RGBColor fColor;
  private final short fStyle;
  private final int nSamples;

  public FGroupNode(BinReader br, MacWorkspace mw) throws IOException {
    super(br,null,mw);
    br.readInt("newGroupID");
    // The stored ID is discarded and a new one is drawn from the workspace's manager; setNode runs
    // before the group is written out so it can name itself.
    fGroup = new FGroup(mw.getGroupMgr().NewGroupID(),mw);
    fGroup.setNode(this);

    fGroup.ReadCriteria(br);
    fColor = br.readColor("color");
    fStyle = br.readShort("style");
    fGroup.setColorStyle(fColor.toColor(),fStyle);
    // Children lie between the style and the sample count in the stream, so this order must hold.
    ReadChildren(br);
    nSamples = br.readInt("nSamples");
    for(int s = 0; s < nSamples ; s++){
      fGroup.addSample(new SampleIDT(br));
    }
  }

  @Override
  public SElement getXML(){
    SElement eGroupNode = super.getXML();
    eGroupNode.setName("GroupNode");
    eGroupNode.addContent(fGroup.getXML());
    return eGroupNode;
  }

}
