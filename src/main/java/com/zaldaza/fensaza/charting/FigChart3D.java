package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.core.AxisTick;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Transform;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;

/** Extra bells and whistles for making 3D contour charts work like we want */
public class FigChart3D
{
  // this is the grey grid lining that is drawn to help understand the
  // shape in 3D.
  public static void draw3DGrid(FigChartBox chart, Graphics2D g, Options3D options, Rectangle r, GParameter xParm, GraphSpec sizableInfo)
  {
    if (chart == null || xParm == null)
      return;

    Shape clip = g.getClip();

    final int xShift = chart.get3DHOffset();
    final int yShift = chart.get3DVOffset();

    // limit the drop angle such that your not looking at the graph dead on.
    double angle = Math.min(Math.max(options.f3DDropAngle, -88), 88);
    angle *= Math.PI / 180;

    // draw the grey grid that goes behind and outside the contour graph.
    final double chartRes = 512;

    Transform transform = xParm.getTransform();

    // Depth per unit of tick position; for a height of 512 at 30 degrees this is -(512 x 0.5 x
    // 0.2) / 512 = -0.1.
    double zLoc = -(r.height * Math.sin(angle) * 0.2) / chartRes;       // grid depth follows the tilt
    for (AxisTick value : transform.getAxisTickIterator()) {   // pixel values relative to a range of 0-256.
      // Ticks are placed on a 0-256 scale with origin (0, 256); label ticks are drawn darker than
      // minor ones.
      draw3dGridline(g, value.getPixelValue(256), zLoc, value.isLabel(), xParm, 0, 256, xShift, yShift);
    }

    // Restores the clip captured on entry so later painting is not affected.
    g.setClip(clip);
  }

  private static void draw3dGridline(Graphics2D g, double zoom, double zLoc, boolean label, GParameter xParm, int origX, int origY, int xShift, int yShift)
  {
    // The tick position arrives as a double and is truncated to whole pixels here.
    Point p = createSourcePoint(true, origX, origY, (int)zoom, zLoc);

    g.setColor(label ? Color.darkGray : Color.lightGray);
    g.drawLine(p.x, p.y, p.x + xShift, p.y - yShift);
  }

  // in software it converts a given value into pt x1,y1
  // if direction = true -> direction is along x axis
  // rootX, rootY is value at origin pt.
  // zoom is the offset on the designated axis.
  // distFactor relates the magnitude zoom represents to the magnitude of the axis.
  private static Point createSourcePoint(boolean direction, int rootX, int rootY, int zoom, double distFactor)
  {
    double distVal = (double)zoom * distFactor;

    // Along x the zoom moves x directly and y by zoom x distFactor; the other direction swaps the
    // roles.
    int retx = (direction) ? (rootX + zoom) : (int)(rootX + distVal);
    int rety = (direction) ? (int)(rootY - distVal) : (rootY - zoom);

    return new Point(retx, rety);
  }

  // This draws the NAAAMMMEEE underneath the axis for contour
  public void drawLabel(Options3D options, GraphSpec way, Graphics2D g, Rectangle r)
  {
    int xTicOffset = 12;
    // The sine of the drop angle is scaled by 100 then doubled, so a drop angle of 30 degrees adds 100 pixels of vertical offset.
    int yTicOffset = (int)(100 * Math.sin(Math.toRadians(options.f3DDropAngle)));
    int labelOffset = 4;
    int labelOffset2 = 6;
    yTicOffset *= 2;

    // only when the axis label is shown
    if (way.getEnvironment().getShowAxes().indexOf('l') >= 0) {
      String label = way.getXLabel();
      double xShift = options.f3DHScale;
      int rootX = r.x;
      int Y1 = r.height;

      double angle = Math.min(Math.max(options.f3DDropAngle, -88), 88);
      angle *= Math.PI / 180;
      double Y2 = Y1 * Math.sin(angle);

      int rootY = Y1 + xTicOffset + 0;
      double zedLoc = -Y2 / xShift;
      // we need to figure out the length of the x-axis font we use
      FontMetrics met = g.getFontMetrics();
      int labelWidth = 15;
      // Half the string width is used so the label is centred; 15 is the fallback when no font
      // metrics exist.
      if (met != null)
        labelWidth = met.stringWidth(label) / 2;
      Point pPoint = createSourcePoint(true, rootX, rootY, (int)(xShift / 2 + labelWidth), zedLoc);
      pPoint.y += labelOffset2 + labelOffset + xTicOffset + yTicOffset + (labelOffset * 2);
      // The x from createSourcePoint is discarded; the label is centred at half the horizontal
      // scale.
      pPoint.x = (int)(rootX + xShift / 2);

      g.drawString(label, pPoint.x - labelWidth, pPoint.y + xTicOffset);
    }

  }

}
