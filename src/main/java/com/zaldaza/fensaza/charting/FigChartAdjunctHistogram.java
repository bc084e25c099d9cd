package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.concurrent.CountDownLatch;

/**
 * This class represents the adjunct histograms along the top and side of the
 * main chart. Belongs to a chart controller and is not painted for 1-D charts.
 *
 */
public class FigChartAdjunctHistogram extends FigLightweightChartBox
{
  private final boolean isTop;
  /**
   * Fraction of the main chart's size the adjunct histogram takes along its short axis.
   */
  private static final double ADJUNCT_HISTOGRAM_SCALE = 0.3; // in the range 0-1

  public FigChartAdjunctHistogram(LEChartController controller, boolean top)
  {
    super(controller, controller.getEditor());
    isTop = top;
    if (isTop) {
      setLineWeight(4);
    } else { // side chart is 90 deg rotated and flipped
      // The side histogram is rotated 90 degrees in setUpTransform, and the flip mirrors it so it
      // faces the main chart.
      setHFlip(true);
    }

    // This spec copy is built and typed as histogram but not kept anywhere.
    GraphSpec graphSpec = new GraphSpec(controller.getGraphSpec(), controller.getSample());
    graphSpec.setType(DisplayType.Histogram);

    setDisplayed(false);
  }

  public GraphNode getNode()
  {
    return getController().getNode();
  }

  /**
   * Draws no frame.
   */
  @Override
  protected void frame(Graphics2D g2D)
  {
  }

  @Override
  public FJPopupMenu buildPopup(MouseEvent e, ActionListener listener, boolean outside)
  {
    // The adjunct's own menu items are added after those of the base popup, which is always built
    // as not outside.
    FJPopupMenu popup = super.buildPopup(e, listener, false);
    popup.add(GuiFactory.makeItem(new DictKey("le.fig.adjunct.hide").lookup(), listener));
    popup.add(GuiFactory.makeItem(new DictKey("le.fig.adjunct.props").lookup(), listener));

    return popup;
  }

  public boolean isDependent()
  {
    return true; // can't be selected directly.
  }

  public boolean ptInDragZone(Point p)
  {
    return false;
  }

  /** Never hit directly */
  @Override
  public Fig hitFig(Point p, boolean flag)
  {
    return null;
  }

  @Override
  public void getInfo()
  {
    getController().getInfo(getParentEditor().getSelectedCount());
  }

  @Override
  public void clear()
  {

  }

  /// do nothing here
  @Override
  public void drawHandles(Graphics2D g2D)
  {
  }

  /// nothing to eval here
  public void evalInternal(CountDownLatch joinMe)
  {
    // Nothing is evaluated, but the latch must still be counted down so waiting callers are
    // released.
    if(joinMe != null)
      joinMe.countDown();
  }

  @Override
  public SElement getElement()
  {
    return null;
  }

  public void dragOver(Point p, DropTargetDragEvent e)
  {
  }

  public boolean wantsDrop(Fig f)
  {
    return false;
  }

  public boolean wantsDrop(AppNode n)
  {
    return false;
  }

  /**
   * Not painted for 1-D charts.
   */
  @Override
  public void doPaint(Graphics2D g2D)
  {
    if (!getController().is1D())
      super.doPaint(g2D);
  }

  /** Return the chart that we are an adjunct to */
  public FigLightweightChartBox getMainChart()
  {
    return getController().getMainChart();
  }

  public Rectangle getExtendedBounds()
  {

    FigLightweightChartBox mainChart = getMainChart();
    Rectangle rect = mainChart.getBounds();
    if (isTop) {
      // The top histogram extends the bounds upward by 30 percent of height; for a height of 200
      // that is 60 pixels.
      int greater = (int)(rect.height * ADJUNCT_HISTOGRAM_SCALE);
      rect.y -= greater;
      rect.height += greater;
    }
    else {
      // The side histogram extends the width by 30 percent, for example 200 becomes 260.
      rect.width = (int)(rect.width + (rect.width * ADJUNCT_HISTOGRAM_SCALE));
    }
    return rect;
  }

  /** X parameter for the top histogram, Y parameter for the side one */
  @Override
  public GParameter getXParameter()
  {
    return isTop ? fController.getXParm() : fController.getYParm();
  }

  @Override
  public GParameter getYParameter()
  {
    return null;
  }

  /** Return true if we have dependents to show */
  public boolean hasDependents()
  {
    return false;
  }

  public boolean isEditable()
  {
    return false;
  }

  protected String desc()
  {
    return "" + getXParameter();
  }

  public FigList getDependents()
  {
    return null;
  }

  /** Called by the owner chart when it is moved */
  public void adaptToChart()
  {
    FigLightweightChartBox mainChart = getMainChart();
    if(isTop) {
      // Height follows the main chart's vertical scale, then is reduced to 30 percent.
      double scaleh = mainChart.getHeight() * fYScale;

      scaleh *= ADJUNCT_HISTOGRAM_SCALE;
      setSize(mainChart.getWidth(), (int)(scaleh));
      int xPos = mainChart.getX();
      int yPos = mainChart.getY() - (int)scaleh - 2;
      setLocation(xPos, yPos);
    }
    else {
      mainChart.getRight();
      int right = mainChart.getRight();

      int scalew = (int)(mainChart.getWidth() * ADJUNCT_HISTOGRAM_SCALE - 1);    // minus a fudge factor
      // Width and height are swapped because the side histogram is drawn rotated 90 degrees.
      setSize(mainChart.getHeight(), scalew);

      // Uses this fig's own size after setSize, so the position depends on the call order above.
      int xPos = right + getHeight() + getWidth() + 2;                // one pixel fudge
      int yPos = mainChart.getY() + mainChart.getHeight() - 1;
      setLocation(xPos, yPos);
    }
  }

  /**
   * Custom method for drawing the main chart.
   * in this case, this is our adjunct histogram,
   * not the owner chart.
   * preparation is done by setUpTransform().
   */
  @Override
  protected void prepareMainChart(Graphics2D gc, double shiftX, double shiftY)
  {
    // nothing to do here
  }

  /**
   * Sets up the graphics object used for drawing to the backbuffer.
   * We have to draw the main chart via this method,
   * for the figure's translate stuff to work correctly.
   */
  @Override
  protected void setUpTransform(Graphics2D gc)
  {
    FigLightweightChartBox mainChart = getMainChart();
    double xScale = getXScale();
    double yScale = getYScale();
    xScale *= (fHFlip) ? -1.0f : 1.0f;
    yScale *= (fVFlip) ? -1.0f : 1.0f;
    // These four steps rotate about the main chart's centre so the adjunct follows a rotated main
    // chart.
    gc.translate(mainChart.getX(), mainChart.getY());
    gc.translate(mainChart.getWidth() / 2, mainChart.getHeight() / 2);
    gc.rotate(mainChart.getRotation());
    gc.translate(-mainChart.getWidth() / 2, -mainChart.getHeight() / 2);
    gc.translate(-mainChart.getX(), -mainChart.getY());

    if(isTop) {
      gc.translate(0, -getHeight());
    }
    else {
      // The side histogram is rotated 90 degrees about the main chart origin, then shifted to sit
      // to its right.
      gc.translate(mainChart.getX(), mainChart.getY());
      gc.rotate(Math.toRadians(90));
      gc.translate(-mainChart.getX(), -mainChart.getY());

      int tx;
      int ty;
      tx = mainChart.getHeight();
      ty = -mainChart.getWidth() - getHeight();
      gc.translate(tx, ty);
    }

    // The scale, negated by the flip flags, is applied last so it does not alter the translations
    // above.
    gc.translate(mainChart.getX(), mainChart.getY());
    gc.scale(xScale, yScale);
  }

  /**
   * Get the color to use when drawing a chart that is
   * being temp sized during a drag.
   */
  public Color getTempBackColor()
  {
    return Color.LIGHT_GRAY;
  }

  /** Return a scale for short axes in 1D histograms. */
  public static double getShortAxisScale()
  {
    return ADJUNCT_HISTOGRAM_SCALE;
  }

  public String toString()
  {
    return (isTop ? "Top " : "Right ") + "AdjHist ";
  }
}
