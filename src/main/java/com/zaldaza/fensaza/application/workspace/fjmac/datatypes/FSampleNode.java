/*
 * Represents a sample's top node: it reads itself as a population node, then the sample data and
 * then its child nodes. Construction registers the new sample as the workspace's current sample,
 * which later reads rely on. getXML combines the data set description, the FCS header and the node
 * XML into one Sample element.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class FSampleNode extends FPopulationNode {
  private final FSample fSample;       // Info from samples dictionary
  private FFCSHeader fcsHeader;

  public FSampleNode(BinReader br, MacWorkspace inWS, int n) throws IOException {
    super(br, null, inWS);
    fSample = new FSample(br, inWS);
    // Set before the children are read, so later reads that consult the current sample see this
    // one.
    inWS.getSampleMgr().setCurrentSample(fSample);
    br.readInt("dummy");
    ReadChildren(br);
  }

  public FSample getSample() {
    return fSample;
  }

  public void setFCSHeader(FFCSHeader fcsHeader) {
    this.fcsHeader = fcsHeader;
  }

  /**
   * setFCSHeader must be called first, since the header's XML is taken unconditionally.
   */
  public SElement getXML() {
    SElement sampleElement = new SElement("Sample");
    SElement dataSet = new SElement("DataSet");
    dataSet.setString("uri", fSample.getFileReference());
    String sampleId = fSample.getSampleIDT().toString();
    dataSet.setString("sampleID", sampleId);
    dataSet.setInt("compMatrixIndex", fSample.getCompMatrixIndex());
    dataSet.setString("altname", fSample.getSampleFileNameFromAlias());
    sampleElement.addContent(dataSet);

    sampleElement.addContent(fcsHeader.getXML());

    // Add node
    SElement sElem = super.getXML();
    sElem.setName("SampleNode");
    sElem.setString("sampleID", sampleId);
    // The count is written as 0, replacing the cached count set by the population node XML.
    sElem.setInt("count", 0);
    sElem.setString("name", fSample.getSampleFileName());
    sampleElement.addContent(sElem);

    return sampleElement;
  }

  public String toString() {
    return fSample.getSampleFileName();
  }
}
