/*
 * Draws a strip of small charts next to a main chart, one per level from the owner's graph node up
 * through its parents, laid out in a row or a column. setDepth asks the chart generator to fill
 * one layer list per level, and doPaint later draws each list into a scaled 256-unit square with
 * gate and parameter text. Orientation and the backgating flags are shared state: the popup, the
 * saved element and the generator all read them, and most setters re-run evaluation. State is
 * written by extract and read back through install or setElement.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.charting.data.ChartLayerList;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigEditable;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.WindowState;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.JCheckBoxMenuItem;

public class FigChartRow extends FigEditable implements StringDefs {
  private final LEChart fOwner;
  /**
   * One layer list per ancestry level, index 0 being the owner's own node; null until setDepth
   * first runs with a nonzero depth.
   */
  private ChartLayerList[] charts;
  private boolean fHorizontal = false;
  private boolean fBackgating = false;
  private boolean fBackgatingLarge = false;
  private boolean fBackgatingContours = false;
  /**
   * Thickness in pixels of the strip across its short side, used when sizing to the main chart.
   */
  private static final int GRAPHHEIGHT = 140;
  private static int LINEHEIGHT = 16;
  /**
   * Unscaled drawing space of a single sub chart; doPaint scales it to the on-screen square size.
   */
  static final Rectangle r1 = new Rectangle(0, 0, 256, 256);
  public static final FormatKey PLOT_OF = new FormatKey("%s of %s");
  public static final String ShowLargeDots = "Show Large Dots";
  public static final String ShowContours = "Show Contours";

  public boolean isHorizontal() {
    return fHorizontal;
  }

  public FigChartRow(Editor parent, LEChart owner) {
    super(parent);
    fOwner = owner;
    setFillColor(getWorkspace().getPrefs().getFillColor());
    setDisplayed(false);
    setBackgating(false);
  }

  @Override
  public void notifyOwner() {
    fOwner.showAncestry(false);
    setBackgating(false);
  }

  @Override
  public SElement getElement() {
    return null;
  }


  public void install(SElement el) {
    setElement(el);
  }

  @Override
  public void setElement(SElement element) {
    if (element == null) return;
    super.setElement(element);
    setElementSelf(element);
  }

  /**
   * Flags are read before orientation is applied, and backgating is set last because the large-dot
   * and contour setters each start a background evaluation.
   */
  private void setElementSelf(SElement el) {
    if (el == null) return;
    boolean backgatingLarge = el.getBool("backgatingLargeDots");
    boolean backgatingContours = el.getBool("backgatingContours");
    boolean backgating = el.getBool("backgating");
    setHorizontal(el.getBool("horizontal"));
    WindowState windowPos = new WindowState(el.getChild("WindowPosition"));
    boolean isDisplayed = false;
    if (windowPos != null) {
      isDisplayed = windowPos.isDisplayed();
      setDisplayed(isDisplayed);
      // Positions relative to the main chart, falling back to the chart attributes location when
      // the main chart still sits at the origin.
      Point pos = fOwner.getController().getMainChart().getLocation();
      if (pos.x == 0 && pos.y == 0)
        pos = fOwner.getController().getChartAttributes().getLoc();
      setPosition(windowPos, pos);
      setSize(windowPos.getWidth(), windowPos.getHeight());
    }
    setBackgatingLarge(backgatingLarge);
    setBackgatingContours(backgatingContours);
    setBackgating(backgating);
    fOwner.showChartRow(isDisplayed);
  }

  @Override
  public void evalInternal(CountDownLatch waiter) {
    super.evalInternal(null);
    if (!isDisplayed()) return;

    if (getMainChart().getController().isOverlay()) setDisplayed(false);

    Dimension size = getSize();
    if (size.width == 0 || size.height == 0) {
      adaptToChart();
    }

    setDepth(null);
  }

  /**
   * Builds a fresh empty layer list per level and hands them to the generator with the current
   * backgating options; with no node or depth 0 the previous lists stay.
   */
  public void setDepth(CountDownLatch waiter) {
    GraphNode n = fOwner.getGraphNode();
    if (n == null) return;
    int depth = n.getDepth();
    if (depth == 0) return;

    charts = new ChartLayerList[depth];
    for (int i = 0; i < depth; i++) {
      charts[i] = new ChartLayerList();
    }
    fOwner.getController().getChartGenerator().doAncestryGeneration(charts, isBackgating(), isBackgatingLarge(), isBackgatingContours(), waiter);
  }

  public void setHorizontal(boolean ori) {
    // Swapping width and height turns a row into a column of the same size; the early return
    // prevents a second swap that would undo it.
    if (fHorizontal == ori) return;
    fHorizontal = ori;
    int temp = getWidth();
    setWidth(getHeight());
    setHeight(temp);
    evalInBackground(null);
  }

  public boolean isBackgating() {
    return fBackgating;
  }

  /**
   * Only stores the flag; callers such as toggleAncestry trigger the re-evaluation.
   */
  public void setBackgating(boolean b) {
    fBackgating = b;
  }

  public boolean isBackgatingLarge() {
    return fBackgatingLarge;
  }

  public void setBackgatingLarge(boolean backgatingLarge) {
    fBackgatingLarge = backgatingLarge;
    evalInBackground(null);
  }

  /**
   * Toggles the large-dot option and re-evaluates.
   */
  public void setBackgatingLarge() {
    setBackgatingLarge(!fBackgatingLarge);
  }

  public boolean isBackgatingContours() {
    return fBackgatingContours;
  }

  public void setBackgatingContours(boolean backgatingContours) {
    fBackgatingContours = backgatingContours;
    evalInBackground(null);
  }

  /**
   * Toggles the contour option and re-evaluates.
   */
  public void setBackgatingContours() {
    setBackgatingContours(!fBackgatingContours);
  }

  public void toggleAncestry() {
    setBackgating(!isBackgating());
    evalInBackground(null);
  }

  @Override
  protected FJPopupMenu buildPopup(MouseEvent event, ActionListener listener, boolean check) {
    FJPopupMenu popup = new FJPopupMenu();
    // The orientation item offers the orientation the strip is not in now.
    ChartCommand orientationCommand = (isHorizontal()) ? ChartCommand.BACKGATINGVERT : ChartCommand.BACKGATINGHORIZ;
    popup.add(GuiFactory.makeItem(new LEChartToggleAction(orientationCommand, fOwner, isHorizontal())));

    ChartCommand command2 = (isBackgating()) ? ChartCommand.ANCESTRY : ChartCommand.BACKGATING;
    popup.add(GuiFactory.makeItem(new LEChartToggleAction(command2, fOwner, true)));

    JCheckBoxMenuItem menuItemCheckBox;
    LEChartToggleAction la = new LEChartToggleAction(ChartCommand.BACKGATELARGE, fOwner, isBackgatingLarge());
    // Large dots are offered only while backgating is on and contours are off; contours need only
    // backgating.
    la.setEnabled(isBackgating() && !isBackgatingContours());
    menuItemCheckBox = new JCheckBoxMenuItem(la);
    JCheckBoxMenuItem menuItemCheckBox2;
    LEChartToggleAction la2 = new LEChartToggleAction(ChartCommand.BACKGATECONTOURS, fOwner, isBackgatingContours());
    la2.setEnabled(isBackgating());
    menuItemCheckBox2 = new JCheckBoxMenuItem(la2);
    popup.add(menuItemCheckBox);
    popup.add(menuItemCheckBox2);
    return popup;
  }


  /**
   * Places the strip 8 pixels right of the main chart and one pixel higher, then shifts it 128
   * right for adjunct histograms and down by the legend height.
   */
  public void adaptToChart() {
    FigChartBox fig = getMainChart();
    Rectangle r = new Rectangle(fig.getBounds());
    r.x += r.width + 8;// allow some space
    r.y--;// overlap by a bit
    // set width and height just to new value, scaled down
    if (fHorizontal) {
      // Each level gets the main chart height less a 1/32 spacer, e.g. height 320 and 3 levels
      // gives 3 * 310 = 930 wide.
      r.width = (charts == null) ? GRAPHHEIGHT : charts.length * (r.height - r.height / 32);
      r.height = GRAPHHEIGHT;
    } else {
      r.width = GRAPHHEIGHT;
      // r.width is already GRAPHHEIGHT here, so each level gets 140 - 4 = 136 pixels of height.
      r.height = (charts == null) ? GRAPHHEIGHT : charts.length * (r.width - r.width / 32);
    }

    if (fOwner.areAdjunctHistosDisplayed())
      r.translate(128, 0);
    if (fOwner.isLegendDisplayed())
      r.translate(0, fOwner.getLegend().getHeight());
    setBounds(r);
  }

  @Override
  public Rectangle getExtendedBounds() {
    // Offsets the inherited bounds by the main chart's position.
    Rectangle rect = super.getExtendedBounds();
    FigChartBox main = getMainChart();
    rect.translate(main.getX(), main.getY());
    return rect;
  }

  /**
   * Writes the flags and a window state with the current bounds, visibility and the given relative
   * position into the element; setElementSelf reads the same keys back.
   */
  public SElement extract(Point relativePosition) {
    SElement el = super.getElement();
    el.setBool("backgating", isBackgating());
    el.setBool("horizontal", isHorizontal());
    el.setBool("backgatingLargeDots", isBackgatingLarge());
    el.setBool("backgatingContours", isBackgatingContours());
    WindowState windowPos = new WindowState(getBounds(), isDisplayed(), "");
    windowPos.setRelativePosition(relativePosition);
    el.addContent(windowPos.getElement());
    return el;
  }

  private FigChartBox getMainChart() {
    return (FigChartBox) fOwner.getMainChart();
  }

  public String getElementName() {
    return "Ancestry";
  }


  public Fig clone() {
    // not implemented. Ancestry does not get copied.
    return null;
  }


  public void clear() {
    setDisplayed(false);
  }

  @Override
  public boolean isDependent() {
    return true;
  }

  @Override
  public boolean isSelectable() {
    return true;
  }

  private int getDepth() {
    GraphNode n = fOwner.getGraphNode();
    return (n == null) ? 0 : n.getDepth();
  }


  @SuppressWarnings({"HardCodedStringLiteral", "SuspiciousMethodCalls"})
  public void doPaint(Graphics2D g2) {
    Shape origClip = g2.getClip();
    GraphNode n = fOwner.getGraphNode();
    if (n == null) return;
    int depth = getDepth();
    if (depth == 0) return;
    // Example horizontal, height 140: spacer 4, square 136, advance 140, so 3 levels resize the
    // strip to 3 * 140 + 4 = 424 wide.
    int sepWidth = (fHorizontal ? getHeight() : getWidth()) / 32; // width of spacer for each chart
    AffineTransform origAT = g2.getTransform();
    int subChartSize = getHeight();
    int sqSize = subChartSize - sepWidth;
    int linearSize = getWidth();
    sqSize = fHorizontal ? sqSize : linearSize - 2 * sepWidth;
    int subChartAdvance = sqSize + sepWidth;

    // The size is recomputed from the depth on every paint, so the strip follows changes in
    // ancestry depth.
    if (fHorizontal)
      setSize(depth * subChartAdvance + sepWidth, subChartSize);
    else
      setSize(linearSize, depth * subChartAdvance + sepWidth);
    super.doPaint(g2);

    // adjust for the wallpaper and border around each chart, and the margin around it
    int xo = getX() + sepWidth;
    int yo = getY() + sepWidth;
    // adjust for scaling we'll be doing
    double scale = sqSize / (double) r1.width;
    int incr = (int) (r1.width + (double) sepWidth / scale);

    Rectangle ancestryRect = new Rectangle(xo, yo, sqSize, sqSize);
    g2.translate(ancestryRect.x, ancestryRect.y);
    g2.scale(scale, scale);
    g2.setColor(Color.black);

    List<String> ungatedPop = n.getPath();
    for (int i = 0; i < depth; i++) {
      // Level i goes to slot depth - i - 1, so the owner's node is drawn last in the strip and the
      // topmost ancestor first.
      int adj = incr * (depth - i - 1);
      int xAdjust = fHorizontal ? adj : 0;
      int yAdjust = fHorizontal ? 0 : adj;
      g2.translate(xAdjust, yAdjust);
      paint1Chart(g2, n, i, ungatedPop);
      g2.drawRoundRect(0, 0, r1.width, r1.height, 4, 4);
      g2.translate(-xAdjust, -yAdjust);
      n = n.getParent();
    }
    g2.setTransform(origAT);
    g2.setClip(origClip);
  }

  private void paint1Chart(Graphics2D g2, GraphNode n, int idx, List<String> ungatedPop) {
    AffineTransform ancestryBaseAT = g2.getTransform();
    Shape ancestryBaseClip = g2.getClip();

    fillBackground(g2);
    // The clip is narrowed only when one exists; the two extra rows keep the bottom border
    // visible.
    if (ancestryBaseClip != null) {
      // clip to the chart area, including its border
      g2.setClip(ancestryBaseClip.getBounds().intersection(new Rectangle(0, 0, r1.width, r1.height + 2)));
    }
    if (charts != null && idx < charts.length && charts[idx] != null) charts[idx].paint(g2, false, null);
    g2.setClip(ancestryBaseClip);
    g2.setColor(Color.black);
    annotate1Chart(g2, n, idx, ungatedPop);
    g2.setTransform(ancestryBaseAT);
  }

  private void annotate1Chart(Graphics2D g2, GraphNode n, int idx, List<String> ungatedPop) {
    // Gate parameter names are swapped for their stain-then-name form when the sample knows them;
    // no secondary parameter means the chart is labelled as a histogram.
    ParentNode p = n.getParent();
    Gate gate = n.getGate();

    String xString = "";
    String yString = "";
    if (gate != null) {
      xString = StringUtil.getFirstNonNull(gate.getPrimaryParameterName(), "");
      yString = StringUtil.getFirstNonNull(gate.getSecondaryParameterName(), "");
    }
    {
      Sample sample = n.getSample();
      GParameter xParam = sample.getParameter(xString);
      if (xParam != null) xString = xParam.getStainThenName(false);
      GParameter yParam = sample.getParameter(yString);
      if (yParam != null) yString = yParam.getStainThenName(false);
    }
    boolean isHistogram = StringUtil.isEmpty(yString);
    Font oldFont = g2.getFont();
    FontMetrics fm = g2.getFontMetrics();
    int h = fm.getHeight();
    // In a row the text goes below the square; in a column it starts just right of it.
    Rectangle textRectVert = new Rectangle(0, r1.height + (int) (h * 1.2), r1.width, r1.height);
    Rectangle textRectHoriz = new Rectangle(r1.width, h, r1.width, r1.height);
    int y = fHorizontal ? textRectVert.y : textRectHoriz.y;
    int x = fHorizontal ? 20 : h;
    int rt = fHorizontal ? textRectVert.x + textRectVert.width : textRectHoriz.x;
    int lt = fHorizontal ? textRectVert.x + x : textRectHoriz.x + x;
    int xSave = lt;

    Dimension gateDim = new Dimension();
    Dimension popDim = new Dimension();
    Dimension parmDim = new Dimension(Math.max(fm.stringWidth(xString), fm.stringWidth(yString)), (int) (h * (isHistogram ? 2.5 : 4.5)));
    if (isBackgating()) {
      List<String> names = p.getPath();

      // An empty path from the parent is shown as the ungated label.
      if (names.isEmpty()) {
        names.add(UNGATED.lookup());
      }
      // Below the first level the current node's own name in the path is marked as removed, e.g.
      // "CD4" becomes "- (CD4)".
      List<String> gatingParms = (idx > 0) ? clearString(ungatedPop, n.getName()) : ungatedPop;
      for (String nm : names) {
        gateDim.width = Math.max(gateDim.width, fm.stringWidth(nm));
        gateDim.height += h;
      }
      for (String nm : gatingParms) {
        popDim.width = Math.max(popDim.width, fm.stringWidth(nm));
        popDim.height += h;
      }
      int s = names.size();
      for (int i = 0; i < s - 1; i++) {
        g2.drawString(names.get(i), xSave, y);
        y = y + h;
      }
      // The last path entry, the nearest parent, is drawn bold italic at 1.1 size.
      g2.setFont(FontUtil.scale(FontUtil.withStyle(oldFont, Font.BOLD | Font.ITALIC), 1.1));
      g2.drawString(names.get(s - 1), xSave, y);
      y = y + h;
      g2.setFont(oldFont);

      if (fHorizontal) {
        // In a row, when both name lists fit within 210 units, the red list restarts at the top
        // and is right-aligned to the square's edge.
        if (gateDim.width + popDim.width + x < 210) {
          y = textRectVert.y;
        }
      } else {
        // In a column, if all text would pass the square's height, the red list moves to a second
        // column from the top.
        if (gateDim.height + popDim.height + h + parmDim.height > textRectHoriz.height) {
          y = textRectHoriz.y;
          xSave = lt + gateDim.width + x * 2;
        } else {
          y = y + h;
        }
      }

      g2.setColor(Color.red);
      for (String gatingParm : gatingParms) {
        if (fHorizontal) xSave = rt - fm.stringWidth(gatingParm);
        g2.drawString(gatingParm, xSave, y);
        y += h;
      }
      g2.setColor(Color.black);
    }

    // In a column the parameter labels are pinned to the bottom: 2.5 lines for a histogram, 4.5
    // otherwise.
    if (!fHorizontal) y = textRectHoriz.height - parmDim.height;
    if (isBackgating()) {
      int y2 = y + h / 2;
      // A short rule two lines long separates the gating text from the axis labels.
      g2.drawLine(lt, y2, lt + h * 2, y2);
      y = y2 + h * 3 / 2;
    } else {
      if (!fHorizontal) y += h;
    }

    String xExplanation =
            isHistogram ? PLOT_OF.format(DisplayType.Histogram.getPresentationString(), xString) : xString;
    g2.setFont(FontUtil.withStyle(oldFont, Font.ITALIC));
    g2.drawString(xExplanation, lt, y);
    if (!isHistogram) {
      g2.drawString("x", lt + fm.stringWidth("A"), y + h);
      g2.drawString(yString, lt, y + h * 2);
    }
  }

  private void fillBackground(Graphics2D g2) {

    // The gradient preference selects a repeating gray-to-pink diagonal fill; otherwise the square
    // is white.
    Boolean bGradient = (Boolean) getWorkspace().getPrefs().get((BaseDescriptor) FJPrefsFJML.Private.gradient);

    Color bottom;
    if (bGradient) {
      bottom = new Color(250, 180, 200);
      g2.setPaint(new GradientPaint(0, 0, Color.gray, 350, 350, bottom, true));
    } else {
      g2.setColor(Color.WHITE);
    }
    g2.fillRect(0, 0, r1.width, r1.height);
  }

  /**
   * Returns a new list with entries equal to s replaced by the marked form, leaving the input
   * untouched.
   */
  private List<String> clearString(List<String> names, String s) {
    List<String> as = new ArrayList<>();
    for (String name : names) {
      String name1 = (name.equals(s)) ? "- (" + s + ")" : name;
      as.add(name1);
    }
    return as;
  }

  @Override
  public String toString() {
    // A star marks a displayed strip, an underscore a hidden one.
    String dispStr = isDisplayed() ? "*" : "_";
    return super.toString() + dispStr;
  }
}
