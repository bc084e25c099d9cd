/*
 * Holds a dot plot's points in two parallel int arrays filled by addPoint and draws each slot as a
 * dot of the configured shape in the line color. When a graph spec is given, it supplies the dot
 * shape, line weight and large-dot settings; otherwise only the large-dot size comes from
 * preferences.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.dots.DotShape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public final class FigDotPlot extends AnnotatedFig {
  public static final String NAME = "FigDotPlot";
  private static final float SIZE = 0.5f;
  private int[] xarray;
  private int[] yarray;
  /**
   * index is the next free slot; xmax and ymax track the largest coordinates added.
   */
  private int index, xmax, ymax;
  private String fType;
  private boolean useLargeDots = false;
  private int largeDotSize = 4;
  private DotShape dotShape = DotShape.FILLED_SQUARE;

  public FigDotPlot(int points, Editor ed, GraphSpec spec) {
    super(ed);
    xarray = new int[points];
    yarray = new int[points];
    index = 0;
    ymax = 0;
    xmax = 0;
    setLineColor(Color.blue);
    if (spec == null) {
      // Without a spec, large dots stay off, so this size is stored but not used by doPaint until
      // setUseLargeDots(true).
      largeDotSize = getPrefs().getLargeDotSize();
    } else {
      // Large dots are used only when the spec both allows them and asks for them.
      setUseLargeDots(spec.canDrawLargeDots() && spec.getDrawLargeDots());
      setLargeDotSize(spec.getLargeDotSize());
      setDotShape(spec.getDotShape());
      setLineWeight(spec.getLineWeight());
    }
  }

  public void setType(String type) {
    fType = type;
  }

  public boolean isOutlier() {
    return "outlier".equals(fType);
  }

  public String getElementName() {
    return NAME;
  }

  /**
   * Always false, so a rectangle never selects the dot plot.
   */
  public final boolean hit(Rectangle r) {
    return false;
  }


  public final boolean isDotPlot() {
    return true;
  }

  public void setUseLargeDots(boolean value) {
    useLargeDots = value;
  }

  public void setLargeDotSize(int largeDotSize) {
    this.largeDotSize = largeDotSize;
  }

  public void setDotShape(DotShape dotShape) {
    this.dotShape = dotShape;
  }

  public void doPaint(Graphics2D g) {
    // Dots are 1 pixel unless large dots are on.
    int iDotSize = useLargeDots ? largeDotSize : 1;
    float fPenWeight = LineWeight.lookUpLineWeight(getLineWeight());

    g.setColor(getLineColor());
    g.setStroke(new BasicStroke(fPenWeight));

    for (int j = 0; j < xarray.length; j++) {
      int x = xarray[j];
      int y = yarray[j];


      dotShape.draw(g, x, y, iDotSize, iDotSize);
    }
  }

  /**
   * There is no capacity check: once index reaches the array length, the next call throws
   * ArrayIndexOutOfBoundsException, so increaseNumberOfPoints must be called first.
   */
  public final void addPoint(int x, int y) {
    xarray[index] = x;
    if (xmax < x)
      xmax = x;
    yarray[index++] = y;
    if (ymax < y)
      ymax = y;
  }

  /**
   * Copies the existing points into larger arrays and leaves index untouched; for example, 100
   * slots plus 50 gives 150, with the next point still going to slot 100.
   */
  public void increaseNumberOfPoints(int extraPoints) {
    int[] newXArray = new int[xarray.length + extraPoints];
    int[] newYArray = new int[yarray.length + extraPoints];

    for (int i = 0; i < xarray.length; ++i) {
      newXArray[i] = xarray[i];
      newYArray[i] = yarray[i];
    }
    xarray = newXArray;
    yarray = newYArray;
  }

  public final String toString() {
    return "dotplot: " + xarray.length;
  }


}
