/*
 * Reads the list of group nodes from a binary workspace, writes them under one Groups element and
 * hands out group IDs. Read must come before getXML; until then nGroups is 0 and an empty Groups
 * element results.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;
import java.util.ArrayList;

public class FGroupMgr {

  private int nGroups;
  private int fCurGroupID;
  private FGroupNode[] groupNodes;
  private final MacWorkspace mw;

  public FGroupMgr(MacWorkspace ws){
    mw  = ws;
  }

  public void Read(BinReader br) throws IOException {
    br.start("FGroupMgr.Read(br)");
    nGroups = br.readInt("nGroups");
    br.readInt("nextGroup");
    // Version checks keep the stream aligned: sortOrder exists only above 104 and an extra
    // per-group string array from 115 on, both discarded.
    if(br.getFileVersion() > 104)
      br.readInt("sortOrder");
    groupNodes = new FGroupNode[nGroups];
    for(int i = 0; i < nGroups;i++){
      br.readInt("type");
      groupNodes[i] = new FGroupNode(br,mw);
      if(br.getFileVersion() >= 115)
        br.readSStringArray();
    }
    br.endLocation();
  }

  public FGroupNode[] getGroupNodes(){
    return groupNodes;
  }

  /**
   * Pre-increments from 0, so the first ID is 1.
   */
  public int NewGroupID() { return ++fCurGroupID; }

  public SElement getXML(){
    SElement eGroups = new SElement("Groups");

    ArrayList<SElement> nodeList = new java.util.ArrayList<SElement>();
    for(int i = 0; i <  nGroups; i++){
      SElement elem = groupNodes[i].getXML();
      nodeList.add(elem);
    }
    eGroups.addContent(nodeList);
    return  eGroups;
  }



}
