/*
 * Base drawing object for layout items. The constructor reads the shared header from a BinReader
 * in a fixed order, and getXML writes those fields back as attributes of an ObDraw element.
 * Subclasses call this constructor first, read their own fields from the same reader, and rename
 * the element returned by getXML.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.awt.Rectangle;
import java.io.IOException;

public class ObDraw {

  protected int fType;

  protected int fAttributes;

  protected String fName;

  protected RGBColor fFillColor;

  protected RGBColor fLineColor;

  protected String fXAxisName;

  protected String fYAxisName;

  protected int fObjectID;

  protected short fBit;

  protected Rectangle r; // Rect -- displacement & size

  protected MacWorkspace mw;

  /**
   * nextType is not read from the stream; the caller supplies it and it is stored as fType. The
   * name ends at a carriage return, the x axis name at a tab and the y axis name at a carriage
   * return.
   */
  public ObDraw(BinReader br, MacWorkspace mw, int nextType) throws IOException {
    br.start("ObDraw(br,mw)");
    this.mw = mw;
    this.fType = nextType;
    fName = br.readStringTilChar('\r');

    /* Position and size rect */
    r = br.readStreamRect();

    /* Attributes */
    fAttributes = br.readInt();

    fBit = br.readShort();

    /* Color patterns */
    fFillColor = br.readColor("fFillColor"); // fill color
    fLineColor = br.readColor("fLineColor"); // line color

    br.readShort(); // skip two bytes

    /* Names of X and Y axes */
    fXAxisName = br.readStringTilChar('\t');
    fYAxisName = br.readStringTilChar('\r');

    br.endLocation();
  }

  /**
   * Writes the rectangle as four separate integers and nests each color through getColorAttribute.
   */
  public SElement getXML() {
    SElement obItem = new SElement("ObDraw");

    obItem.setInt("fType", fType);
    obItem.setString("fName", fName);
    obItem.setInt("x", r.x);
    obItem.setInt("y", r.y);
    obItem.setInt("width", r.width);
    obItem.setInt("height", r.height);
    obItem.setInt("fAttributes", fAttributes);
    obItem.setInt("fBit", fBit);
    obItem.setAttribute("fFillColor", fFillColor.getColorAttribute("fFillColor"));
    obItem.setAttribute("fLineColor", fLineColor.getColorAttribute("fLineColor"));
    obItem.setString("fXAxisName", fXAxisName);
    obItem.setString("fYAxisName", fYAxisName);

    return obItem;
  }

}
