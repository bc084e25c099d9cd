/*
 * Parses a graph specification record from a binary stream through BinReader and renders it as a
 * Graph XML element. The constructor reads fields in a fixed order that must match the stream
 * layout. Version checks decide which optional blocks are present, and versions below 13 are
 * rejected. getXML then combines the stored window rectangle, text traits, colors, flag bits and
 * axis arrays into one element. It uses getGraphType, getContourLevel and getShowAxes to turn
 * stored integers into strings.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.SElementFactory;

import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MacGraphSpec implements StringDefs {
  /**
   * Index 0 is the x axis and index 1 the y axis, the same order getXML uses; if fewer than two
   * names were read, asking for the y axis throws ArrayIndexOutOfBoundsException.
   */
  public String getAxisName(boolean xAxis) {
    return fAxisNames[xAxis ? 0 : 1];
  }

  /**
   * Format version read from the stream; it decides whether the constructor reads the transform
   * block and the trailing string.
   */
  private final byte gVersion;

  private final String[] fAxisNames;

  private final String[] fAxisLabels;

  /**
   * Holds one entry per scale record read, which may be fewer than the axis names, so getXML
   * checks the length before reading fAuto.
   */
  private final AxisScaling[] fAxisScales;
  /**
   * Raw code that getGraphType translates into a display type name.
   */
  private final int fGraphType;

  /* graph flags */
  private final int fFlags;

  /**
   * Built by getGraphWindowRect; getXML enlarges its width and height in place when it is wider
   * than 100.
   */
  private final Rectangle fWindowRect;

  private final int fLevels;
  private final TextTraitsRecord fAxisTraits, fAxisLabelTraits, fGateTraits;
  private final int fEventsToDisplay;
  private final RGBColor fForeColor, fBackColor;
  /**
   * These stay 0 unless gVersion is above 13, because only then does the constructor read them.
   */
  private float fTransformXMin, fTransformYMin, fTransformXMax, fTransformYMax;

  /**
   * Every readX call advances the reader, so adding or reordering a read shifts all later fields.
   * Values read but not stored (specHandle, previous type and flags, trait and color sources,
   * transform pivot) are read only to keep the offset aligned.
   */
  public MacGraphSpec(BinReader br) throws IOException {
    br.start("GraphSpec(br)");
    br.readInt("specHandle");
    gVersion = br.readByte("gVersion");

    // Versions below 13 stop parsing here, before any axis data is read.
    if (gVersion < 13)
      throw new IOException(
          "ERROR this file version is not supported; error located in GraphSpec.java");

    fAxisNames = br.readSStringArray("fAxisNames");

    fAxisLabels = br.readSStringArray("fAxisLabels");

    // A negative count is rejected; a count of zero means no handle length follows, so nothing
    // more is read for scales.
    int nScales = br.readInt("nScales");
    if (nScales < 0)
      throw new IOException("Invalid number of axis scales: " + nScales);
    List<AxisScaling> scales = new ArrayList<AxisScaling>();
    if (nScales > 0) {
      // Example: a 40-byte handle holding 4 scales leaves 40 - 4 * 9 = 4 bytes for the skip below.
      int handleLength = br.readInt("handleLength");
      for (int i = 0; i < nScales; i++) {
        scales.add(new AxisScaling(br));
      }
      // skip what is left of the handle after 9 bytes per scale
      br.addOffset(handleLength - nScales
          * 9);
    }
    fAxisScales = scales.toArray(new AxisScaling[0]);

    fGraphType = br.readInt("fGraphType");

    // getXML reads bit 0x1 as outliers and 0x2 as smoothing, and getShowAxes reads bits 0x100
    // through 0x2000.
    fFlags = br.readInt(
        "fFlags",
        new String[] {"drawOutliers", "smoothing", "highRes", "invert",
                      "grayscale", "zebra", "showOptions", "showGateInfo",
                      "hideXTicks", "hideXNumbers", "hideXLabel", "hideYTicks",
                      "hideYNumbers", "hideYLabel", "showStats", "drawGrid",
                      "ignorePrefsGrid",});

    // Stored in the stream as four shorts in the order top, left, width, height.
    fWindowRect = getGraphWindowRect(br);

    /* previous graph type and flags */
    br.readInt("fPrevGraphType");
    br.readInt("fPrevFlags");

    /* contour levels */
    fLevels = br.readInt("fLevels");

    /* colors and fonts */
    br.readInt("traitSource");
    fAxisTraits = br.readTextTraitsRecord("fAxisTraits");
    fAxisLabelTraits = br.readTextTraitsRecord("fAxisLabelTraits");
    br.readInt("colorSource");
    fForeColor = br.readColor("fForeColor");
    fBackColor = br.readColor("fBackColor");
    fGateTraits = br.readTextTraitsRecord("fGateTraits");

    /* number of events to display */
    fEventsToDisplay = br.readInt("fEventsToDisplay");

    // The transform block is present only from version 14 on; the parameter transforms are
    // collected in a local list and take 12 bytes each inside their handle.
    if (gVersion > 13) {
      br.readFloat("transformPivot");
      fTransformXMin = br.readFloat("fTransformXMin");
      fTransformYMin = br.readFloat("fTransformYMin");
      fTransformXMax = br.readFloat("fTransformXMax");
      fTransformYMax = br.readFloat("fTransformYMax");
      int nParms = br.readInt("nParms");
      if (nParms < 0)
        throw new IOException("Invalid number of parameter transforms: " + nParms);
      List<ParmTransform> tranforms = new ArrayList<ParmTransform>();
      if (nParms > 0) {
        // Example: 3 transforms in a 40-byte handle leave 40 - 3 * 12 = 4 bytes to skip.
        int handleLength = br.readInt("handleLength");
        for (int i = 0; i < nParms; i++) {
          tranforms.add(new ParmTransform(br));
        }
        // skip what is left of the handle after 12 bytes per parameter
        br.addOffset(handleLength - nParms
            * 12);
      }
    }

    // Only versions above 15 carry the trailing polychromatic string; versions 13 to 15 end
    // without it.
    if (gVersion != 15) {
      if (gVersion > 15) {
        br.readSString("polychromatic");
      }
    }

    // Pairs with the start call at the top of the constructor.
    br.endLocation();
  }

  /**
   * Converts the stream order top, left, width, height into Rectangle order, so left becomes x and
   * top becomes y.
   */
  private Rectangle getGraphWindowRect(BinReader br) throws IOException {
    short top = br.readShort("top");
    short left = br.readShort("left");
    short width = br.readShort("width");
    short height = br.readShort("height");
    return new Rectangle(left, top, width, height);
  }

  /**
   * Codes without a display type, and any unknown code, give an empty string. Decimal 5531 equals
   * 0x159B, so the cases run in ascending order.
   */
  public String getGraphType() {
    String ret = "";
    switch (fGraphType) {
      case 0x158E:
        ret = "";
        break;
      case 0x158F:
        ret = "";
        break;
      case 0x1590:
        ret = "";
        break;
      case 0x1591:
        ret = DisplayType.DotPlot.toString();
        break;
      case 0x1592:
        ret = DisplayType.Density.toString();
        break;
      case 0x1593:
        ret = DisplayType.Contour.toString();
        break;
      case 0x1594:
        ret = DisplayType.Pseudocolor.toString();
        break;
      case 0x1595:
        ret = DisplayType.Zebra.toString();
        break;
      case 5531:
        ret = DisplayType.Histogram.toString();
        break;
      case 0x159C:
        ret = DisplayType.CDF.toString();
        break;
      case 0x159D:
        ret = DisplayType.TimeSeries.toString();
        break;
      default:
        ret = "";
    }
    return ret;
  }

  public Rectangle getWindowRect() {
    return fWindowRect;
  }

  /**
   * Children end up in this order: the Axis elements, then window position, Labels, Numbers and
   * Gates; flags, count, type, level and colors become attributes.
   */
  public SElement getXML() {
    SElement elem = new SElement("Graph");
    elem.removeContent();

    // add 174/304 to width and height

    double xWinOffset = 174;
    double yWinOffset = 304;
    // Example: a 300 by 200 rectangle becomes 474 by 504; a rectangle 100 or narrower is passed on
    // unchanged.
    if (fWindowRect != null && fWindowRect.getWidth() > 100) {
      fWindowRect.width += xWinOffset;
      fWindowRect.height += yWinOffset;
    }
    SElement wrp = SElementFactory
        .makeWindowPosition(fWindowRect, false);

    elem.addContent(0, wrp);
    elem.addContent(fAxisLabelTraits.getXML("Labels"));
    elem.addContent(fAxisTraits.getXML("Numbers"));
    elem.addContent(fGateTraits.getXML("Gates"));

    elem.setBool("smoothing", (fFlags & 0x2) > 0);

    // A zero or negative count leaves dotsToDraw unset.
    if (fEventsToDisplay > 0)
      elem.setInt("dotsToDraw", fEventsToDisplay);
    elem.setBool("showOutliers", (fFlags & 0x1) > 0);

    elem.setString("showAxes", getShowAxes(fFlags));

    elem.setString("type", getGraphType());

    elem.setString("level", getContourLevel(fLevels));

    elem.setString("backColor", fBackColor.toString());

    elem.setString("foreColor", fForeColor.toString());

    // The loop walks from the last name to the first and inserts each Axis at index 0, so the x
    // axis comes first. Every index other than 0 is treated as y, so a third name would overwrite
    // the y attributes written by the second.
    for (int i = fAxisNames.length - 1; -1 < i; i--) {
      SElement a = new SElement("Axis");
      if (i == 0) {
        a.setString("dimension", "x");
        a.setString("name", fAxisNames[i]);
        elem.setString("xAxisName", fAxisNames[i]);
        // The x label is written only when it is non-empty, while the y label below is written
        // whenever it exists.
        if (fAxisLabels.length > i && fAxisLabels[i].length() > 0)
          elem.setString("xLabel", fAxisLabels[i]);
        // The auto flag is written only when a scale exists for this axis.
        if (fAxisScales.length > i)
          elem.setBool("xAuto", fAxisScales[i].fAuto);
      } else {
        a.setString("dimension", "y");
        a.setString("name", fAxisNames[i]);
        elem.setString("yAxisName", fAxisNames[i]);
        if (fAxisLabels.length > i)
          elem.setString("yLabel", fAxisLabels[i]);
        if (fAxisScales.length > i)
          elem.setBool("yAuto", fAxisScales[i].fAuto);
      }
      elem.addContent(0, a);
    }

    if (gVersion > 13) {
      SElement transformSettings = new SElement("TransformSettings");
      {
        transformSettings.setFloat("fTransformXMin", fTransformXMin);
        transformSettings.setFloat("fTransformYMin", fTransformYMin);
        transformSettings.setFloat("fTransformXMax", fTransformXMax);
        transformSettings.setFloat("fTransformYMax", fTransformYMax);
      }
    }
    return elem;
  }

  /**
   * Only 10, 20 and 50 have names; any other value, including 0, gives an empty string.
   */
  private String getContourLevel(int levels) {
    switch (levels) {
      case 10:
        return "Ten Percent";
      case 20:
        return "Five Percent";
      case 50:
        return "Two Percent";
      default:
        return "";
    }
  }

  /**
   * Appends one letter for each clear bit: lowercase t, n and l for 0x100, 0x200 and 0x400, and
   * uppercase T, N and L for 0x800, 0x1000 and 0x2000. Example: flags 0x900 give "nlNL", and all
   * six bits set give an empty string.
   */
  private String getShowAxes(int flags) {
    String s = "";
    if ((flags & 0x100) == 0)
      s += "t";
    if ((flags & 0x200) == 0)
      s += "n";
    if ((flags & 0x400) == 0)
      s += "l";
    if ((flags & 0x800) == 0)
      s += "T";
    if ((flags & 0x1000) == 0)
      s += "N";
    if ((flags & 0x2000) == 0)
      s += "L";
    return "".equals(s) ? "" : s;

  }
}
