/*
 * Reads the sample list of a binary workspace and keeps the samples, their nodes and their FCS
 * headers. Read builds one FSampleNode per sample, attaches the FCS header that follows it, and
 * resolves the data file path from the $FIL keyword against the workspace directory. The current
 * sample is set as a side effect of constructing each FSampleNode and is then used for the alias
 * name and by gate XML scaling. getXML and getControlSample need Read to have run first.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// FSampleMgr represents a Sample Manager
public class FSampleMgr {
  private final MacWorkspace mw;
  private int nSamples;
  private FSampleNode[] sampleNodes;
  private final ArrayList<FSample> fSampleList;
  private FSample curSample;
  private int fCurSampleID;
  private final ArrayList<FFCSHeader> fcsHeaders;

  public List<FSample> getSampleList() {
    return fSampleList;
  }

  public FSampleMgr(MacWorkspace inWS) {
    mw = inWS;
    curSample = null;
    fCurSampleID = 0;
    fSampleList = new ArrayList<FSample>();
    fcsHeaders = new ArrayList<FFCSHeader>();
  }

  public void Read(BinReader br) throws IOException {
    br.start("FSampleMgr.Read(br)");
    // Read only to advance past the leading sample ID.
    new SampleIDT(br);
    nSamples = br.readInt("nSamples");

    // Bounds the count before it sizes the array, so corrupt input fails early rather than
    // allocating a huge array.
    if (nSamples > 10000 || nSamples < 0) {
      throw new IOException("Corrupt workspace; impossible number of samples: " + nSamples);
    }

    sampleNodes = new FSampleNode[nSamples];
    for (int i = 0; i < nSamples; i++) {
      // The per-sample type value is skipped.
      br.readInt("type");
      sampleNodes[i] = new FSampleNode(br, mw, i + 1);
      fSampleList.add(sampleNodes[i].getSample());
      FFCSHeader fcsHeader = new FFCSHeader(br);
      sampleNodes[i].setFCSHeader(fcsHeader);
      mw.getSampleMgr().addFCSHeader(fcsHeader);
      String relPath = fcsHeader.getKeywordValue("$FIL");
      if (relPath != null) {
        if (relPath.indexOf('/') >= 0) {
          // Keeps the path from the first '/' onward, slash included; for example "runs/tube1.fcs"
          // becomes "/tube1.fcs" before it is joined to the workspace directory.
          relPath = relPath.substring(relPath.indexOf('/'));
        }

        // curSample is the sample the FSampleNode constructor just registered as current, so this
        // alias name belongs to the sample read in this iteration.
        String altName = curSample.getSampleFileNameFromAlias();

        // Resolve path using workspace directory
        String dataURL = mw.getJoFileDir() + File.separator + relPath;
        sampleNodes[i].getSample().setSampleFileNames(dataURL, altName);
      }
    }
    br.endLocation();
  }

  /**
   * Throws if Read has not run or no samples were read.
   */
  public FSampleNode getControlSample() {
    return sampleNodes[0];
  }

  public void addFCSHeader(FFCSHeader fcsHeader) {
    fcsHeaders.add(fcsHeader);
  }

  public ArrayList<FFCSHeader> getFCSHeaders() {
    return fcsHeaders;
  }

  public void setCurrentSample(FSample sampleInfo) {
    curSample = sampleInfo;
  }

  public FSample getCurrentSample() {
    return curSample;
  }

  /**
   * Pre-increment, so the first ID handed out is 1.
   */
  public int NewSampleID() {
    return ++fCurSampleID;
  }

  /**
   * Parses an ID such as "0.3.12" into its three parts; text not in that form searches for 0.0.0.
   * Returns the title of the first sample with a matching ID, or an empty string.
   */
  public String getPopName(String s) {
    String rc = "";
    Pattern p = Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)");
    int fReserved = 0;
    int fBatchGroupID = 0;
    int fWorkspaceID = 0;
    Matcher m = p.matcher(s);
    if (m.matches()) {
      fReserved = Integer.valueOf(m.group(1));
      fBatchGroupID = Integer.valueOf(m.group(2));
      fWorkspaceID = Integer.valueOf(m.group(3));
    }
    for (FSample fs : fSampleList) {
      SampleIDT t = fs.getSampleIDT();
      if (t.getfReserved() == fReserved &&
              t.getfBatchGroupID() == fBatchGroupID &&
              t.getfWorkspaceID() == fWorkspaceID) {
        return fs.getSampleTitle();
      }
    }
    return rc;
  }

  public SElement getXML() {
    SElement sampleList = new SElement("SampleList");
    // Null nodes and nodes whose XML is null are skipped.
    for (FSampleNode node : sampleNodes) {
      if (node != null) {
        System.out.println(node);
        SElement xml = node.getXML();
        if (xml != null)
          sampleList.addContent(xml);
      }
    }
    return sampleList;
  }

}
