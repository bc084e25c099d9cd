/*
 * Reads a proliferation analysis node from the binary stream and turns it into ProliferationNode
 * XML. Read walks a fixed field sequence, keeping only the fitting options, the constraint flag
 * and two drawing flags and discarding the rest. The kept fitting values configure a new
 * ProliferationModel, whose element getXML attaches next to the drawing flags.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.graphwindow.proliferation.ProliferationModel;
import com.zaldaza.fensaza.application.graphwindow.proliferation.ProliferationOptions;
import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

// The actual implementation of a Proliferation node
public class FProliferationNode extends FGraphNode {

  ProliferationModel model;
  boolean drawSum;
  boolean fillComponents;
  boolean constrained;

  /**
   * Read must run right after the base node so the stream is positioned at the proliferation
   * fields.
   */
  public FProliferationNode(BinReader br, TwistListNode parent, MacWorkspace inWS)
          throws IOException {
    super(br, parent, inWS);
    Read(br);
  }

  /**
   * Each read advances the stream; most values are read only to reach the later fields, so the
   * sequence and sizes here must match the file layout exactly.
   */
  private void Read(BinReader br)
          throws IOException {
    br.readPString("xParameter");
    br.readInt("min");
    br.readInt("max");

    int nModels = br.readInt("nModels");
    if (nModels > 3) {
      System.err.println("Error");
    }
    // Each model entry is a visibility flag, a model type, a coefficient count and that many
    // floats.
    for (int i = 0; i < nModels; i++) {
      br.readBool("fVisible");
      br.readShort("model");
      int nCoeffs = br.readInt("nCoeffs");
      // A negative count would otherwise fail as a bad array size; here it is reported as a
      // corrupt workspace.
      if (nCoeffs < 0) {
        throw new IOException("Corrupt workspace; invalid number of coefficients: " + nCoeffs);
      }
      br.readFloatArr("coeffs", nCoeffs);
    }

    br.readByteArr(408); // skipped block of 408 bytes
    int nMarks = br.readInt("nMarkers");
    // Each marker is a name and two points, all discarded.
    for (int i = 0; i < nMarks; i++) {
      br.readPString("name");
      br.readPoint("pt0");    // start of line
      br.readPoint("pt1");    // end of line
    }
    // computational stuff
    boolean fixedCV = br.readBool("fixedCV");
    boolean fixedRatio = br.readBool("fixedRatio");
    br.readInt("nGens");
    float fRatio = br.readFloat("fRatio");
    float fCV = br.readFloat("fCV");
    constrained = br.readBool("constrained");
    boolean fixedBG = br.readBool("fixedBG");
    float bg = br.readFloat("bg");

    // proliferation specific graphics stuff
    br.readBool("drawComponents");
    boolean drawSum = br.readBool("drawSum");
    boolean fillComps = br.readBool("fillComponents");
    br.readBool("drawAnno");

    br.readSStringArray("modelCoefficients");
    this.drawSum = drawSum;
    this.fillComponents = fillComps;
    // Only the background, CV and ratio settings, each with its fixed flag, are carried into the
    // model options.
    model = new ProliferationModel();
    ProliferationOptions opts = model.getOptions();
    opts.setBackground(fixedBG, bg);
    opts.setCV(fixedCV, fCV);
    opts.setRatio(fixedRatio, fRatio);
  }

  @Override
  public SElement getXML() {
    SElement pElem = super.getXML();
    pElem.setName("ProliferationNode");
    // drawComponents is written from the fillComponents value read above.
    pElem.setBool("drawSum", drawSum);
    pElem.setBool("drawComponents", fillComponents);
    pElem.addContent(model.getElement());
    return pElem;
  }
}
