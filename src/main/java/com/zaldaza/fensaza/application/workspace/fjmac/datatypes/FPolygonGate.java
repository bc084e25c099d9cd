/*
 * Converts a gate record from a binary workspace stream into gating XML. The constructor reads
 * flags, optional labels that depend on the file version, the graph axes and then a shape object
 * picked by CreateGatePolygon from the magic code. getXML builds x and y dimension elements from
 * the graph state, turns the shape's vertices into vertex elements, and then emits a range,
 * rectangle, ellipsoid or polygon gate depending on the shape's class. For ellipses it may rescale
 * points through the workspace's current sample and derive foci with computeFoci and scaleToFrame.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.xml.SElement;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// The actual implementation of a polygon gate
public class FPolygonGate extends FGate {

  /**
   * Supplies the axis XML and the axis names used for the x and y dimensions in getXML.
   */
  protected MacGraphSpec fGraphState;    // gating axes, etc
  /**
   * Null only for time slice gates, which getXML then skips by returning null.
   */
  protected ObPolygon fPolygon;        // the gate polygon data

  // Gate tool identifiers, stored as four-character codes
  public static final int eToolArrow = ('T' << 24) | ('a' << 16) | ('r' << 8) | ('w');
  /**
   * Each code packs four ASCII characters big-endian, first character in the top byte, so it is
   * matched by the switch in CreateGatePolygon.
   */
  public static final int eToolRectangle = ('T' << 24) | ('r' << 16) | ('c' << 8) | ('t');
  public static final int eToolPolygon = ('T' << 24) | ('p' << 16) | ('o' << 8) | ('l');
  public static final int eToolRange = ('T' << 24) | ('r' << 16) | ('n' << 8) | ('g');
  public static final int eToolQuadrant = ('T' << 24) | ('q' << 16) | ('u' << 8) | ('d');
  public static final int eToolEllipse = ('T' << 24) | ('e' << 16) | ('l' << 8) | ('p');
  public static final int eToolLine = ('T' << 24) | ('l' << 16) | ('i' << 8) | ('n');
  public static final int eToolPoly4 = ('T' << 24) | ('p' << 16) | ('y' << 8) | ('4');
  public static final int eToolTrueEllipse = ('T' << 24) | ('T' << 16) | ('e' << 8) | ('l');
  public static final int eToolTimeSlice = ('T' << 24) | ('T' << 16) | ('i' << 8) | ('m');
  /**
   * getEventsInside tests the bit with value 2 here.
   */
  int flags;        // Bit flags: valid, outside, select, magnetic, tinted, colorDefined

  /**
   * Fields are read in stream order, so any reordering shifts every later read; inMagic both goes
   * to the superclass and chooses the shape class.
   */
  public FPolygonGate(int inMagic, BinReader br, MacWorkspace inWS)
          throws IOException {
    super(inMagic, inWS);
    br.start("FPolygonGate(br,mw)");
    flags = br.readInt("flags", new String[]{"valid", "outside", "select", "magnetic", "tinted", "colorDefined"});
    // Present only in files newer than version 108; read just to advance the stream.
    if (br.getFileVersion() > 108)
      br.readSString();    //colorLabel
    // Present only in files newer than version 115; also discarded.
    if (br.getFileVersion() > 115)
      br.readSString();    //tintLabel

    fGraphState = new MacGraphSpec(br);
    // Read and discarded so the polygon data that follows starts at the right position.
    br.readInt("hStream");
    fPolygon = CreateGatePolygon(br, inMagic);
    br.endLocation();
  }

  // Both the small type numbers and the tool codes select the gate shape class
  public ObPolygon CreateGatePolygon(BinReader br, int inMagic)
          throws IOException {
    ObPolygon pGate = null;
    switch (inMagic) {
      case eToolRange:
      case 2:
        pGate = new ObRangeMarker(br, mw);
        break;
      case eToolRectangle:
      case 4:
      case eToolPoly4:
        pGate = new ObPoly4(br, mw);
        break;
      case eToolEllipse:
      case 5:
        throw new IOException("Need to create ObEllipse class; see FPolygonGate.java");
      case eToolTrueEllipse:
      case 7:
        pGate = new ObTrueEllipse(br, mw);
        break;
      case eToolPolygon:
      case 1:
        pGate = new ObPolygon(br, mw, eToolPolygon);
        break;
      case eToolTimeSlice:
        // Time slice gates are not converted
        pGate = null;
        break;
      default:
        throw new IOException("Error reading FPolygonGate.  Error located in FPolygonGate.java");
    }

    return pGate;
  }

  /**
   * Child order in the result follows the shape: a range gate gets only the x dimension,
   * rectangles and polygons get x then y, and ellipses add foci and edge elements after both
   * dimensions.
   */
  @Override
  public SElement getXML() {
    // Time slice gates are not converted
    if (fPolygon == null)
      return null;
    SElement pElem = super.getXML();
    SElement xElem = new SElement("gating:dimension");
    SElement yElem = new SElement("gating:dimension");
    // An Axis child adds a parameter reference to a dimension, while any other child tagged x or y
    // replaces that dimension with a new element built from the child, dropping a reference added
    // earlier, so the order of the graph state's children matters.
    for (SElement elem : (List<SElement>) (List) fGraphState.getXML().getChildren()) {
      if (elem.getName().equals("Axis")) {
        // Any Axis not tagged "x", including an untagged one, goes to the y dimension.
        SElement dim = "x".equals(elem.getAttributeValue("dimension")) ? xElem : yElem;
        SElement pRef = new SElement("data-type:parameter");
        pRef.setString("data-type:name", fGraphState.getAxisName("x".equals(elem.getAttributeValue("dimension"))));
        dim.addContent(pRef);
      } else {
        if ("x".equals(elem.getAttributeValue("dimension")))
          xElem = new SElement(elem);
        if ("y".equals(elem.getAttributeValue("dimension")))
          yElem = new SElement(elem);
      }
    }
    // Built for every shape but attached only in the polygon branch; the ellipse branch reads its
    // first four entries back as points.
    ArrayList<SElement> vertices = new ArrayList<SElement>();
    for (int i = 0; i < fPolygon.points.vertices.length; i++) {
      SElement vertex = new SElement("gating:vertex");
      SElement c1 = new SElement("gating:coordinate");
      // Coordinates are written as the text of the double, by string concatenation.
      c1.setString("data-type:value", "" + fPolygon.points.vertices[i][0]);
      SElement c2 = new SElement("gating:coordinate");
      c2.setString("data-type:value", "" + fPolygon.points.vertices[i][1]);
      vertex.addContent(c1);
      vertex.addContent(c2);
      vertices.add(vertex);
    }
    pElem.setInt("eventsInside", getEventsInside(flags));
    pElem.setAttribute("lineWeight", "Normal");
    pElem.setAttribute("tint", "#000000");
    if (fPolygon instanceof ObRangeMarker) {
      pElem.setName("gating:RectangleGate");
      double min = fPolygon.points.getXMin();
      double max = fPolygon.points.getXMax();
      // A range marker can be stored right to left; for example min 300 and max 100 are swapped to
      // 100 and 300 so the XML always has min not above max.
      if (min > max) {
        double t = min;
        min = max;
        max = t;
      }
      xElem.setDouble("gating:min", min);
      xElem.setDouble("gating:max", max);
      xElem.setDouble("yRatio", .8);
      pElem.addContent(xElem);
    } else if (fPolygon instanceof ObPoly4) {
      pElem.setName("gating:RectangleGate");
      xElem.setDouble("gating:min", fPolygon.points.getXMin());
      xElem.setDouble("gating:max", fPolygon.points.getXMax());
      yElem.setDouble("gating:min", fPolygon.points.getYMin());
      yElem.setDouble("gating:max", fPolygon.points.getYMax());
      pElem.addContent(xElem);
      pElem.addContent(yElem);
    } else if (fPolygon instanceof ObTrueEllipse) {
      pElem.setName("gating:EllipsoidGate");
      pElem.addContent(xElem);
      pElem.addContent(yElem);
      // Needs at least four vertices, in the order top end, top middle, bottom end, bottom middle;
      // fewer makes get throw.
      final Point2D.Double topEnd = toPoint(vertices.get(0));
      final Point2D.Double topMid = toPoint(vertices.get(1));
      final Point2D.Double bottomEnd = toPoint(vertices.get(2));
      final Point2D.Double bottomMid = toPoint(vertices.get(3));
      Point2D.Double t = topEnd, tm = topMid, b = bottomEnd, bm = bottomMid;
      FSample s = mw.getSampleMgr().getCurrentSample();
      // Points are rescaled only when a current sample exists and both axis names match its
      // parameters; otherwise the raw stored coordinates are used for the foci and the edge.
      if (s != null) {
        SElement xe = xElem.getChild("data-type:parameter");
        String xn = xe == null ? null : xe.getString("data-type:name");
        SElement ye = yElem.getChild("data-type:parameter");
        String yn = ye == null ? null : ye.getString("data-type:name");
        if (xn != null && yn != null) {
          FSample.ParameterInfo xr = s.getParmInfo(xn);
          FSample.ParameterInfo yr = s.getParmInfo(yn);
          if (xr == null) {
            Debug.p("Could not find parm: " + xn);
          } else if (yr == null) {
            Debug.p("Could not find parm: " + yn);
          } else {
            t = scaleToFrame(t, xr, yr);
            tm = scaleToFrame(tm, xr, yr);
            b = scaleToFrame(b, xr, yr);
            bm = scaleToFrame(bm, xr, yr);
          }
        }
      }
      // Foci are computed from the same points written to the edge, so both are either scaled or
      // unscaled together.
      Point2D.Double[] foci = computeFoci(t, tm, b, bm);
      SElement fociElement = new SElement("gating:foci");
      fociElement.addContent(toVertex(foci[0]));
      fociElement.addContent(toVertex(foci[1]));
      pElem.addContent(fociElement);
      SElement edgeElement = new SElement("gating:edge");
      edgeElement.addContent(toVertex(t));
      edgeElement.addContent(toVertex(tm));
      edgeElement.addContent(toVertex(b));
      edgeElement.addContent(toVertex(bm));
      pElem.addContent(edgeElement);
    } else {
      pElem.setName("gating:PolygonGate");
      pElem.addContent(xElem);
      pElem.addContent(yElem);
      pElem.addContent(vertices);
    }
    // Written for every shape after the type-specific content.
    pElem.setInt("annoOffsetX", fPolygon.points.fXOffset);
    pElem.setInt("annoOffsetY", fPolygon.points.fYOffset);
    // The named gate element is wrapped in a plain Gate element, which is what callers receive.
    SElement gate = new SElement("Gate");
    gate.addContent(pElem);
    return gate;
  }

  /**
   * Returns 1 unless the "outside" flag (bit value 2) is set.
   */
  private int getEventsInside(int flags) {
    return (flags & 2) == 0 ? 1 : 0;
  }

  /**
   * Missing or partial coordinate lists give the origin (0, 0) instead of failing.
   */
  private Point2D.Double toPoint(SElement elem) {
    double x = 0;
    double y = 0;
    List coords = elem.getChildren("gating:coordinate");
    if (coords.size() >= 2) {
      x = ((SElement) coords.get(0)).getDouble("data-type:value");
      y = ((SElement) coords.get(1)).getDouble("data-type:value");
    }
    return new Point2D.Double(x, y);
  }

  /**
   * Inverse of toPoint, but stores the values as doubles instead of concatenated strings.
   */
  private SElement toVertex(Point2D.Double p) {
    SElement vertex = new SElement("gating:vertex");
    SElement c1 = new SElement("gating:coordinate");
    c1.setDouble("data-type:value", p.getX());
    SElement c2 = new SElement("gating:coordinate");
    c2.setDouble("data-type:value", p.getY());
    vertex.addContent(c1);
    vertex.addContent(c2);
    return vertex;
  }

  /*
  The foci lie on the axis through topEnd and topMid, centered between them,
  each at a distance of sqrt(|A*A - B*B|) / 2 from the center, where A and B
  are the lengths of the two axes.
  */

  private Point2D.Double[] computeFoci(
          Point2D.Double topEnd, Point2D.Double topMid,
          Point2D.Double bottomEnd, Point2D.Double bottomMid) {
    // Worked example: topEnd (0,0) and topMid (10,0) give distTop 10; with distBottom 6 the offset
    // is sqrt(100 - 36) / 2 = 4, the center is (5,0), and the foci are (9,0) and (1,0).
    final double distTop = topEnd.distance(topMid);
    final double distBottom = bottomEnd.distance(bottomMid);
    // cos and sin form the unit direction from topEnd to topMid, so the offset is applied along
    // that axis.
    double cos = (topMid.getX() - topEnd.getX()) / distTop;
    double sin = (topMid.getY() - topEnd.getY()) / distTop;
    final double centX = (topEnd.getX() + topMid.getX()) / 2;
    final double centY = (topEnd.getY() + topMid.getY()) / 2;
    double distMajorAxis = Math.sqrt(Math.abs((distTop * distTop) - (distBottom * distBottom))) / 2;
    double foff = distMajorAxis * cos;
    double doff = distMajorAxis * sin;
    Point2D.Double[] centers = new Point2D.Double[2];
    centers[0] = new Point2D.Double(centX + foff, centY + doff);
    centers[1] = new Point2D.Double(centX - foff, centY - doff);
    return centers;
  }

  /**
   * Coordinates are rounded to whole frame units by the int overload.
   */
  private Point2D.Double scaleToFrame(Point2D.Double p, FSample.ParameterInfo xRange, FSample.ParameterInfo yRange) {
    int x = scaleToFrame(p.getX(), xRange);
    int y = scaleToFrame(p.getY(), yRange);
    return new Point2D.Double(x, y);
  }

  /**
   * Maps a value into a 256-unit frame. Log example: lo 1, range 1024, nDecades 4, x 100 gives
   * log10(100) * 256 = 512, then 512 * 256 / 1024 = 128. Linear example: gain 1, range 1024, x 512
   * gives 128.
   */
  private int scaleToFrame(double x, FSample.ParameterInfo xRange) {
    double scaled;
    if (xRange.log == 1) {
      scaled = Math.log10(x / xRange.lo) * (xRange.range / xRange.nDecades);
    } else {
      scaled = x * xRange.gain;
    }
    return (int) Math.round(scaled * 256.0 / xRange.range);
  }


}
