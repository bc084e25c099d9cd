/*
 * Builds the layout's drawing figures ("Figs") in three ways: from a saved XML element (chosen by
 * the element's name), from a drawing tool at the mouse-press point, or from data such as
 * histogram curves, Gaussian peaks, text, images and charts. Element and tool dispatch are plain
 * if/else chains, and an unmatched name or tool yields null, so callers must handle null. Chart
 * figures are built through an LEChartController, which creates the main chart box and its
 * dependents; the element path then reapplies stored bounds and state. Curve builders map bucket
 * or channel indices to frame pixels through a shared CoordinateTransformer.
 */
package com.zaldaza.layout.presentation;

import com.fensaza.lib.HeatMapSpec;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.teditor.generation.TableData;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.charting.LEChart;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Timeslice;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.fensaza.core.histogram.DiscreteFunction;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.histogram.SmoothedFunction;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.editor.layers.LayerAutoGate;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.text.StyledTextCommand;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.UrlUtil;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.WindowState;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.net.URL;

public class FigFactory
{
  /**
   * In makeGappedFunctionFigs, a run of zero-valued buckets longer than this splits the curve into
   * separate polylines; shorter runs are bridged by a straight segment.
   */
  private final static int gMaxNumZeroes = 2;

  /**
   * Matching is exact and case-sensitive on the element name. Several names share a class:
   * "SimpleText" and "TextBoxBase" give a FigTextBox; "FigStatistic", "StyledText" and
   * "ParsedText" give a FigStyledText; "GridLayout" and "table2" give a FigGridLayout; "Chart" and
   * "ChartData" go through makeFigChartBox. A null element, a null name or an unknown name returns
   * null.
   */
  public static final Fig makeFig(SElement elt, Editor editor)
  {
    if (elt == null)
      return null;

    Fig fig = null;

    String className = elt.getName();
    if (className == null)
      return null;

    if (className.equals("Oval"))
      fig = new FigCircle(elt, editor);

    else if (className.equals("Line"))
      fig = new FigLine(elt, editor);

    else if (className.equals("Rectangle"))
      fig = new FigRect(elt, editor);

    else if (className.equals("SimpleText") || className.equals("TextBoxBase"))
      fig = new FigTextBox(elt, editor);

    else if (className.equals("Group"))
      fig = new FigGroup(elt, editor, true, true);

    else if (className.equals("FigList"))
      fig = new FigGroup(elt, editor, true, false);

    else if (className.equals("ChartData"))
    {
      fig = makeFigChartBox(elt, editor);
    }
    else if (className.equals("Image"))
    {
      fig = new FigImage(elt, editor);
    }
    else if (className.equals("FigStatistic"))
    {
      fig = new FigStyledText(elt, editor);
    }
    else if (className.equals("RoundRect"))
    {
      fig = new FigRoundRect(elt, editor);
    }
    else if (className.equals("RoundRect"))
    {
      fig = new FigRoundRect(elt, editor);
    }
    else if (className.equals("Diamond"))
    {
      fig = new FigDiamond(elt, editor);
    }
    else if (className.equals("Triangle"))
    {
      fig = new FigTriangle(elt, editor);
    }
    else if (className.equals("Ellipse"))
    {
      fig = new FigEllipse(elt, editor);
    }
    else if (className.equals("FigWebBrowser"))
    {
      fig = new FigWebBrowser(elt, editor);
    }
    else if (className.equals("StatTable"))
    {
      fig = new FigStatTable(elt, editor);
    }
    else if (className.equals("DifferenceTable"))
    {
      fig = new FigDifferenceTable(elt, editor);
    }
    else if (className.equals("PlateDisplay"))
    {
      fig = new FigPlateDisplay(elt, editor);
    }
    else if (className.equals("StyledText"))
    {
      fig = new FigStyledText(elt, editor);
    }
    else if (className.equals("ParsedText"))
    {
      fig = new FigStyledText(elt, editor);
    }
    else if (className.equals("SimpleFJML"))
    {
      fig = new FigLightweightText(elt, editor);
    }
    else if (className.equals("GridLayout"))
    {
      fig = new FigGridLayout(elt, editor);
    }
    else if (className.equals("table2"))
    {
      fig = new FigGridLayout(elt, editor);
    }
    else if (className.equals("TETable"))
    {
      fig = new FigTableDisplay(elt, editor);
    }
    else if (className.equals("FigHeatMap"))
    {
      fig = new FigBufferedHeatMap(elt, editor);
    }
    else if (className.equals("FigHeatMapTable"))
    {
      fig = new FigHeatMapTable(elt, editor, true, false);
    }
    else if (className.equals("Chart"))
    {
      fig = makeFigChartBox(elt, editor);
    }
    else if (className.equals("ChartGroup"))
    {
      fig = new FigGroup(elt, editor, true, true);
    }
    else if (className.equals("HeatMapGridLayout"))
    {
      fig = new FigHeatMapGridLayout(elt, editor);
    }
    else if (className.equals("FigMultigraphColorTable"))
    {
      fig = new FigMultigraphColorTable(elt, editor);
    }
    return fig;
  }

  public static Fig createNewFig(Editor editor, Tool cmd, Point pt)
  {
    return createNewFig(editor, cmd, pt.x, pt.y);
  }

  public static Fig createNewFig(Editor editor, Tool cmd, int xx, int yy)
  {
    // Pivot variants are only possible in a graph editor; in any other editor the plain rect,
    // range and poly figures are used.
    boolean isPivot = false;
    if (editor.isGraphEditor())
      isPivot = ((GraphEditor) editor).getGraphWinController().getGraphSpec().isPivot();
    Fig fig = null;
    // Area figures start as a 1x1 rectangle at the press point.
    Rectangle r = new Rectangle(xx, yy, 1, 1);
    // Line, rectangle, table/grid and plate figures return at once, so they skip the tracking flag
    // and the preference colours applied at the end.
    if (cmd.isLine())
    {
      return new FigLine(xx, yy, xx, yy, editor);
    }
    else if (cmd.isRect())
    {
      return isPivot ? new FigPivotRect(r, editor) : new FigRect(r, editor);
    }
    else if (cmd.isTable() || cmd == Tool.GRID)
    {
      return new FigGridLayout(r, editor);
    }
    else if (cmd == Tool.PLATE)
    {
      return new FigPlateDisplay(r, editor);
    }
    else if (cmd == Tool.BOX)
    {
      fig = new FigRect(r, editor);
      // BOX is a FigRect that differs from the RECT tool's figure by the skipper flag.
      fig.setSkipper(true);
    }
    else if (cmd == Tool.STYLEDTEXT)
    {
      fig = new FigStyledText(r, editor);
    }
    else if (cmd == Tool.TRIANGLE)
    {
      fig = new FigTriangle(r, editor);
    }
    else if (cmd == Tool.DIAMOND)
    {
      fig = new FigDiamond(r, editor);
    }
    else if (cmd == Tool.ROUNDRECT)
    {
      fig = new FigRoundRect(r, editor);
    }
    else if (cmd == Tool.CIRCLE)
    {
      fig = new FigCircle(r, editor);
    }
    else if (cmd == Tool.ELLIPSE)
    {
      fig = new FigEllipse(r, editor);
    }
    else if (cmd == Tool.RANGE)
    {
      // Range and timeslice start with equal left and right edges, a zero-width span at the press
      // x.
      fig = isPivot ? new FigPivotRange(xx, xx, yy, editor) : new FigRange(xx, xx, yy, editor);
    }
    else if (cmd == Tool.TIMESLICE)
    {
      fig = new FigTimeslice(xx, xx, yy, editor);
    }
    else if (cmd == Tool.POLY)
    {
      fig = isPivot ? new FigPivotPoly(xx, yy, editor) : new FigPoly(xx, yy, editor);
      fig.setFilled(false);
    }
    else if (cmd == Tool.PENCIL)
    {
      // The true argument selects the freehand form. The start point is then added again as the
      // first drawn point.
      FigPoly poly = isPivot ? new FigPivotPoly(xx, yy, true, editor) : new FigPoly(xx, yy, true, editor);
      fig = poly;
      fig.setFilled(false);
      poly.addPoint(xx, yy);
    }
    else if (cmd == Tool.URLVIEW)
    {
      fig = new FigWebBrowser(r, editor);
    }
    else if (cmd == Tool.STATTABLE)
    {
      fig = new FigStatTable(r, editor);
    }
    else if (cmd == Tool.DIFFERENCE_TABLE)
    {
      fig = new FigDifferenceTable(r, editor);
    }
    else if (cmd == Tool.AUTOGATE)
    {
      // AUTOGATE assumes a GraphEditor, and the cast fails for any other editor.
      LayerAutoGate aLayer = ((GraphEditor) editor).getAutoGateLayer();
      // The press point is divided by the layer's scale to reach the layer's own coordinates. For
      // example, with a scale of 2 a press at (100, 60) is searched at (50, 30).
      int scaledx = (int) ((double) xx / aLayer.getScaleX());
      int scaledy = (int) ((double) yy / aLayer.getScaleY());
      Point pScaled = new Point(new Point(scaledx, scaledy));
      FigPoly poly = aLayer.getClosestPoly(pScaled);
      if (poly != null)
      {
        // The chosen poly is cloned, then reduced and scaled back to view coordinates, so the
        // layer's own poly is left as it was. If no poly is close enough, fig stays null and null
        // is returned.
        FigPoly polyCopy = (FigPoly) poly.clone();
        polyCopy.reduce();
        polyCopy.scale(aLayer.getScaleX(), aLayer.getScaleY());
        fig = polyCopy;
      }
    }

    // Every figure reaching this point is put in tracking mode and given the workspace preference
    // line, fill and gradient colours.
    if (fig != null)
    {
      fig.setTracking(true);
      FJPrefs prefs = editor.getWorkspace().getPrefs();
      Color fillColor = prefs.getFillColor();
      Color lineColor = prefs.getLineColor();
      Color gradientColor = prefs.getGradientColor();
      fig.setLineColor(lineColor);
      fig.setFillColor(fillColor);
      fig.setGradientColor(gradientColor);
    }
    return fig;
  }

  /**
   * Dictionary keys for the two centred status messages shown on a graph during and after a model
   * fit.
   */
  private static final DictKey CALCULATING = new DictKey("le.fig.factory.makecalculatingfigs");
  private static final DictKey FIT_FAILED = new DictKey("le.fig.factory.makefitfailedfigs");

  /**
   * A message centred on the graph, shown in place of the model curves while a fit runs.
   */
  public static FigList makeCalculatingFigs(GraphEditor editor, AbstractGraphContainer graphPanel)
  {
    Dimension d = editor.getGraphPhysicalDimension();
    // When the editor has no physical size yet, or its width is zero, the panel's size is used, if
    // a panel was given.
    if ((d == null || d.width == 0) && graphPanel != null)
      d = graphPanel.getSize();
    return makeCenteredMessageFigs(editor, d, CALCULATING);
  }

  /**
   * A message centred on the graph, shown in place of the model curves when the fit failed.
   */
  public static FigList makeFitFailedFigs(GraphEditor editor)
  {
    return makeCenteredMessageFigs(editor, editor.getGraphPhysicalDimension(), FIT_FAILED);
  }

  private static FigList makeCenteredMessageFigs(Editor editor, Dimension d, DictKey message)
  {
    int w = 200, h = 30;
    // Centres a fixed 200x30 box and clamps it to 0. For example, on a 500x300 graph it sits at
    // (150, 135); a 100-wide graph gives (100-200)/2 = -50, clamped to x = 0. A null size puts it
    // at the top left.
    int x = (d == null) ? 0 : Math.max(0, (d.width - w) / 2);
    int y = (d == null) ? 0 : Math.max(0, (d.height - h) / 2);
    FigStyledText txt = makeFigFjmlText(x, y, w, h, editor, message);
    // The DictKey text factory keeps the default border and fill, so both are cleared here.
    // Disabling the figure comes last.
    txt.setLineWeight(0.0);
    txt.setFillColor(null);
    txt.setEnabled(false);
    return new FigList(txt);
  }

  /**
   * A peak curve over a histogram: the peak is given in the histogram's buckets and is drawn in
   * the parameter's scale. It is labelled with its name and its share of the parent population
   * (a fraction), filled with a translucent tint of its colour when asked, and its amplitude
   * snaps to the histogram when dragged.
   */
  public static FigGaussian makeGaussianFig(GaussianTriple peak, Histogram hist, double parentFraction,
                                            GParameter xParm, Color color, boolean fill, Editor editor)
  {
    // Mean and SD are converted from histogram channels to the parameter's scale. The SD becomes
    // half the scaled distance between mean-SD and mean+SD, and abs keeps it positive when the
    // mapping decreases. For example, mean 100 and SD 10 use the scaled values of channels 90 and
    // 110.
    GaussianTriple scaled = new GaussianTriple(peak);
    if (xParm != null && hist != null)
    {
      int n = hist.getNBuckets();
      double lo = xParm.channelToScale(peak.getMean() - peak.getSD(), n);
      double hi = xParm.channelToScale(peak.getMean() + peak.getSD(), n);
      scaled.setMean(xParm.channelToScale(peak.getMean(), n));
      scaled.setSD(Math.abs(hi - lo) / 2);
    }
    FigGaussian fig = new FigGaussian(scaled, hist, editor);
    // A null name gives an empty label. The percentage part is added only when a workspace is
    // present to format it.
    String label = peak.getName() == null ? "" : peak.getName();
    if (editor != null && editor.getWorkspace() != null)
      label += ": " + editor.getWorkspace().getFormatter().formattedPercentDouble(parentFraction) + "%";
    fig.setAnnotation(label);
    if (color != null)
    {
      fig.setLineColor(color);
      // The fill is the line colour at alpha 0.3. With no colour, only the filled flag is set and
      // the figure keeps its default colours.
      fig.setFillColor(fill ? ColorUtil.withAlpha(color, 0.3f) : null);
    }
    fig.setFilled(fill);
    return fig;
  }

  public static FigRect makeFigRect(int x1, int y1, int xSize, int ySize, Color fillColor, GraphEditor graphEditor)
  {
    FigRect rect = new FigRect(x1, y1, xSize, ySize, graphEditor);
    rect.setFillColor(fillColor);
    return rect;
  }

  /**
   * Draws a smoothed curve as an unfilled histogram poly with one sample per frame pixel column.
   * The curve is smoothed in place when needed. The transformer's Y range is reset to the curve's
   * vertical range, which changes it for later callers too.
   */
  public static FigPoly makeFigPoly(CoordinateTransformer aGraphCoordinates, SmoothedFunction aCurve, Editor editor)
  {
    assert aGraphCoordinates != null;
    if (aGraphCoordinates == null)
      return null;
    FigPoly fig = new FigPoly(editor);
    fig.setHistogram(true);
    fig.setFilled(false);

    if (!aCurve.isSmoothed())
      aCurve.smooth();

    Dimension size = aGraphCoordinates.getFrameDimension();
    int smax = (aGraphCoordinates == null) ? 100 : aGraphCoordinates.getFrameDimension().width;
    aGraphCoordinates.setYRange(aCurve.getVerticalRange());
    // Maps pixel column s to bucket round(s * buckets / frameWidth), clamped to the last bucket.
    // For example, with 256 buckets on a 512-pixel frame, column 3 reads bucket round(1.5) = 2,
    // and column 511 reads round(255.5) = 256, clamped to 255.
    double scale = aCurve.getNBuckets() / size.getWidth();
    if (aCurve != null)
    {
      for (int s = 0; s < smax; s++)
      {
        double val = aCurve.getValue(Math.min((int) Math.round(s * scale), aCurve.getNBuckets() - 1));
        // Columns whose value is zero or negative get no point, so the poly only holds positive
        // samples. Each point's x is the pixel column itself.
        if (val > 0)
        {
          int yy = aGraphCoordinates.scaleToFrameY(val);
          int xx = s;
          fig.addPoint(xx, yy);
        }
      }
    }
    return fig;
  }

  public static FigImage makeFigImage(Point ptdrop, URL url, Editor editor)
  {

    Image im = null;
    String name = url.getPath();
    name = name.toLowerCase();
    // The lower-cased URL path decides whether a load is attempted at all. A non-image path, or an
    // image that fails to load, returns null.
    if (UrlUtil.looksLikeImage(name))
      im = UrlUtil.getImage(url, editor.getAwtComponentDeep());
    if (im == null)
      return null;
    // The figure takes the image's own pixel size at the drop point.
    Rectangle r = new Rectangle(ptdrop.x, ptdrop.y, im.getWidth(null), im.getHeight(null));
    FigImage fig = new FigImage(r, url, im, editor);
    return fig;
  }

  public static FigLightweightText makeFigSimpleFjmlText(Editor editor, String aText, boolean enableStudy)
  {
    // An empty rectangle with auto-minimum size lets the text decide the figure's size.
    Rectangle r = new Rectangle();
    FigLightweightText txt = new FigLightweightText(r, editor);
    txt.setIterationEnabled(enableStudy);
    txt.setAutoMinimumSize(true);
    txt.setLineWeight(0.0);
    txt.setFillColor(null);
    txt.doSetText(aText);
    return txt;
  }
  public static FigStyledText makeFigFjmlText(int x, int y, int w, int h, Editor editor, String aText)
  {
    Rectangle r = new Rectangle(x, y, w, h);
    FigStyledText txt = new FigStyledText(r, editor);
    // The FJML text is inserted at offset 0, and the figure has no border and no fill.
    txt.insertFJML(0, aText);
    txt.setLineWeight(0.0);
    txt.setFillColor(null);
    return txt;
  }
  public static FigStyledText makeFigFjmlText(int x, int y, int w, int h, Editor editor, DictKey key)
  {
    Rectangle r = new Rectangle(x, y, w, h);
    FigStyledText txt = new FigStyledText(r, editor);
    // Unlike the String overload, this keeps the default line weight and fill colour.
    txt.setText(key);
    return txt;
  }

  public static FigStyledText makeFigFjmlText(Editor editor, String aText)
  {
    return makeFigFjmlText(editor, aText, null);
  }

  public static FigStyledText makeFigFjmlText(Editor editor, String aText, Font font)
  {
    // Starts at 10x10 at the origin and relies on auto-minimum size to grow around the text. The
    // font is only changed when one is given.
    FigStyledText txt = makeFigFjmlText(0, 0, 10, 10, editor, aText);
    txt.setAutoMinimumSize(true);
    if (font != null)
      txt.setFont(font);
    return txt;
  }

  public static FigStyledText makeFigHtmlText(Editor editor, String aText)
  {
    return makeFigHtmlText(0, 0, 10, 10, editor, aText);
  }

  public static FigStyledText makeFigHtmlText(Point pt, Dimension size, Editor editor, String aText)
  {
    return makeFigHtmlText(pt.x, pt.y, size.width, size.height, editor, aText);
  }

  public static FigStyledText makeFigHtmlText(int x, int y, int w, int h, Editor editor, String aText)
  {
    Rectangle r = new Rectangle(x, y, w, h);
    // The text goes through setText rather than insertFJML, with no border and no fill.
    FigStyledText txt = new FigStyledText(r, editor);
    txt.setText(aText);
    txt.setLineWeight(0.0);
    txt.setFillColor(null);
    return txt;
  }

  public static FigStyledText makeFigHtmlText(Point pt, Editor editor, String aText, StyledTextCommand... commands)
  {
    FigStyledText txt = makeFigHtmlText(pt.x, pt.y, 10, 10, editor, aText);
    // Commands are applied in argument order. Size constraints are enforced once, after all of
    // them.
    for (StyledTextCommand cmd : commands)
    {
      txt.applyTextCommand(cmd);
    }
    txt.enforceSizeConstraints();
    return txt;
  }

  public static FigTextBox makeStatisticsInfo(int x, int y, Dimension size, TableData tableData, Editor editor)
  {
    // Build table
    FigTextBox tb = new FigTextBox(new Rectangle(0, 0, size.width / 4, size.height / 2), editor);
    StringBuffer buf = new StringBuffer();

    // All rows except the last two are written, two columns each. The first column is looked up as
    // a dictionary key, and every cell is followed by a space and a tab. For example, 5 rows give
    // 3 lines. With fewer than 3 rows, no lines are written and the text is empty.
    int rows = tableData.getRowCount() - 2;
    int cols = 2;
    for (int i = 0; i < rows; i++)
    {
      for (int j = 0; j < cols; j++)
      {
        String value = tableData.getValueAt(i, j);
        if (j == 0)
          value = DictKey.lookup(value);
        buf.append(value).append(" \t");
      }
      buf.append("\n");
    }
    tb.setText(buf.toString());
    return tb;
  }

  public static FigLightweightChartBox makeFigChartBox(SElement box, Editor editor)
  {
    Rectangle prevBounds = box.getRect();
    // A ChartGroup wrapper keeps its own rectangle as the bounds. Its "Chart" child is then read
    // as the chart element.
    if (box.getName().equals("ChartGroup"))
    {
      prevBounds = box.getRect();
      box = box.getChild("Chart");
    }

    // first get the GraphPath
    String sampleID = "";
    GraphNode node = null;
    SElement popModelList = box.getChild("PopModelList");
    if (popModelList != null)
    {
      SElement dataLayer = popModelList.getChild("DataLayer");
      if (dataLayer != null)
        sampleID = dataLayer.getString("sampleID");
    }
    // The sample ID comes from PopModelList/DataLayer and is empty when either element is missing.
    // The graph node is looked up by path only when a sample matches; otherwise node stays null.
    Sample sample = editor.getWorkspace().getSampleMgr().findSampleForID(sampleID);
    if (sample != null)
    {
      String graphPath = box.getString("path");
      node = (GraphNode) sample.getSampleNode().findAnalysisNodeDeep(graphPath);
    }
    boolean dependentsvisible = box.getBool("dependents", true);
    // When the bit read as showAncestry is set, an Ancestry child carrying the other two flags is
    // appended to the element itself. That happens before controller.setElement reads the element.
    int showFlags = box.getInt("fShowFlags");
    if (showFlags > 0)
    {
      boolean showAncestry = (showFlags & 0x0040) > 0;
      boolean showHorizontalAncestry = (showFlags & 0x0080) > 0;
      boolean backgating = (showFlags & 0x04000000) > 0;

      if (showAncestry)
      {
        SElement ancestry = new SElement("Ancestry");
        ancestry.setBool("backgating", backgating);
        ancestry.setBool("horizontal", showHorizontalAncestry);
        box.addContent(ancestry);
      }
    }

    GraphSpec spec = new GraphSpec(box.getChild("Graph"));
    Point pt = box.getPoint();

    // The "dependents" attribute defaults to true and chooses between a full chart box with
    // dependents and a bare chart with no axis figures.
    FigLightweightChartBox fig = dependentsvisible
            ? makeFigChartBox(pt, null, node, editor, spec, true, true)
            : makeLEChartBare(pt, null, node, editor, spec);

    LEChartController controller = fig.getController();
    // Bounds are applied in order: first the stored rectangle, then a non-empty WindowPosition
    // rectangle, which wins.
    if (prevBounds != null && !prevBounds.isEmpty())
      fig.setBounds(prevBounds);
    SElement windowPosition = box.getChild("WindowPosition");
    WindowState windowState = new WindowState(windowPosition);
    Rectangle windowPositionBounds = windowState.getBounds();
    if (windowState != null && !windowPositionBounds.isEmpty())
      fig.setBounds(windowPositionBounds);

    controller.setElement(box, true, false, true);
    // adjustDependents needs the full FigChartBox, which only the dependents-visible path builds.
    if (dependentsvisible)
      ((FigChartBox) fig).adjustDependents();

    // Evaluation is skipped while the workspace is still opening.
    if (!editor.getWorkspace().isOpening())
      fig.eval(null);

    return fig;
  }

  public static FigChartBox makeFigChartBox(Point pt, LEChartController chartController, GraphNode node, Editor editor)
  {
    // The controller's GraphSpec is used only when there is no node and a controller exists;
    // otherwise the node supplies the spec for a new chart.
    GraphSpec spec = node == null && chartController != null ? chartController.getGraphSpec() :
            node.getGraphSpecForNewLEChart();
    return makeFigChartBox(pt, chartController, node, editor, spec, true, true);
  }
  public static FigChartBox makeLEChartWithAxis(Point pt, LEChartController chartController, GraphNode node, Editor editor, GraphSpec spec)
  {
    if (chartController == null)
    {
      chartController = new LEChartController(editor, node, spec);
    }
    // makeFigs(true) builds the chart with its axis figures. The main chart is cast to
    // FigChartBox.
    chartController.makeFigs(true);
    return (FigChartBox) chartController.getMainChart();
  }

  public static FigLightweightChartBox makeLEChartBare(Point pt, LEChartController chartController, GraphNode node, Editor editor, GraphSpec spec)
  {
    if (chartController == null)
    {
      chartController = new LEChartController(editor, node, spec);
    }
    // makeFigs(false) builds the bare chart. It is moved only when a point is given, and it is
    // evaluated at once.
    chartController.makeFigs(false);
    FigLightweightChartBox figBox = chartController.getMainChart();
    if (pt != null)
      figBox.setLocation(pt);
    figBox.eval(null);
    return figBox;
  }

  public static FigChartBox makeFigChartBox(Point pt, LEChartController chartController, GraphNode node, Editor editor,
                                            GraphSpec spec, boolean visibleDependents, boolean setVisibility)
  {

    if (chartController == null)
    {
      chartController = new LEChartController(editor, node, spec);
    }
    chartController.makeFigs(true);
    LEChart chart = chartController.getLEChart();
    FigLightweightChartBox figBox = chartController.getMainChart();
    // A non-null result needs both a chart and a FigChartBox main figure; otherwise null is
    // returned.
    if (chart != null && figBox instanceof FigChartBox)
    {
      if (pt == null)
        pt = new Point(0, 0);

      figBox.setLocation(pt);
      Rectangle rect = chartController.getChartAttributes().getBounds();
      // Stored chart attribute bounds are used only when both width and height are positive;
      // otherwise the box takes the graph's size at pt.
      if (rect.width > 0 && rect.height > 0)
        figBox.setBounds(rect);
      else
        figBox.setSize(figBox.getGraphSize());

      chart.setLocation(pt);
      // Dependents visibility is changed only when setVisibility is set. The chart is aligned to
      // the main box after it has been placed.
      if (setVisibility)
        chart.setDependentsVisibility(visibleDependents);
      chart.adjustToMainChart(pt);

      return (FigChartBox) figBox;
    }
    return null;
  }

  public static FigLine makeFigLine(int x1, int y1, int x2, int y2, Color lineColor, int lineWeight, Editor editor)
  {
    FigLine fig = new FigLine(x1, y1, x2, y2, lineColor, editor);
    fig.setLineWeight(lineWeight);
    return fig;
  }

  public static FigPoly makeFunctionFig(CoordinateTransformer aGraphCoordinates, DiscreteFunction aCurve, Editor editor)
  {
    // One point per channel from 0 up to the range max, placed into the pre-sized point array by
    // index. A y below 0 is clamped to the frame's top edge.
    int smax = aCurve.getRange().getMax();
    FigPoly fig = makeFunctionFigPoly(smax, editor);

    for (int s = 0; s < smax; s++)
    {
      int xx = aGraphCoordinates.channelToFrameX(s, smax);
      int yy = aGraphCoordinates.scaleToFrameY(aCurve.getValue(s));
      if (yy < 0)
        yy = 0;
      fig.setPoint(s, xx, yy);
    }
    return fig;
  }

  public static FigPoly makeFunctionFigPoly(int smax, Editor editor)
  {
    // The point array is sized up front so callers can set points by index. The line is open,
    // unfilled, of normal weight and disabled.
    FigPoly poly = new FigPoly(smax, editor);
    poly.createPointArray(smax);
    poly.setLineWeight(LineWeight.NORMAL);
    poly.setClosed(false);
    poly.setFilled(false);
    poly.setEnabled(false);
    return poly;
  }

  private static FigPoly makeFunctionFigPoly(int smax, Editor editor, Color lineColor)
  {
    FigPoly poly = makeFunctionFigPoly(smax, editor);
    poly.setLineColor(lineColor);
    return poly;
  }

  public static FigList makeGappedFunctionFigs(CoordinateTransformer aGraphCoordinates,
                                               DiscreteFunction aCurve, Editor editor, Color lineColor, double aDisplayRatio)
  {
    FigList list = new FigList();
    int smax = aCurve.getRange().getMax();
    // Leading zero buckets are skipped. For example, with values [0,5,0,0,0,7,8], start = 1; at s
    // = 2 a run of 3 zeros is greater than 2, so buckets 1..1 become one poly. Then start = 2, s
    // jumps to 5, and the tail poly covers 3..6, whose nonzero points are at 5 and 6.
    int start = 0;
    while (start < smax && aCurve.getValue(start) == 0)
      start++;
    for (int s = start; s < smax; s++)
    {
      if (aCurve.getValue(s) == 0)
      {
        int count = 1;
        int nextstart = s + 1;
        while (nextstart < smax && aCurve.getValue(nextstart) == 0)
        {
          nextstart++;
          count++;
        }

        if (count > gMaxNumZeroes)
        {
          //This data is gapped
          FigPoly fig = makeFigPoly(aGraphCoordinates, aCurve, editor, lineColor, aDisplayRatio, start, s);
          list.addFig(fig);
          start = s;
          // s is set to the first nonzero bucket after the run, and the loop's increment moves
          // past it. This only affects the zero test, not the points drawn.
          s = nextstart;
        }
      }
    }
    if (start < smax)
    {
      FigPoly fig = makeFigPoly(aGraphCoordinates, aCurve, editor, lineColor, aDisplayRatio, start + 1, smax);
      list.addFig(fig);
    }
    return list;
  }

  private static FigPoly makeFigPoly(CoordinateTransformer aGraphCoordinates, DiscreteFunction aCurve, Editor editor, Color lineColor, double aDisplayRatio, int start, int end)
  {
    // Nonzero buckets are counted first so the poly is sized exactly. Zeros inside the segment get
    // no point, which is why short zero runs are bridged.
    int count = 0;
    for (int s = start; s < end; s++)
    {
      if (aCurve.getValue(s) != 0)
        count++;
    }

    FigPoly fig = makeFunctionFigPoly(count, editor, lineColor);
    int index = 0;
    for (int s = start; s < end; s++)
    {
      double val = aCurve.getValue(s);
      if (val != 0)
      {
        // x is the bucket index times the display ratio, converted from scale to frame pixels.
        int xx = aGraphCoordinates.scaleToFrameX(s * aDisplayRatio);
        int yy = aGraphCoordinates.scaleToFrameY(val);
        fig.setPoint(index++, xx, yy);
      }
    }
    return fig;
  }

  public static FigTimeslice makeFigTimeslice(int centralint, int left, int right, Timeslice timeslice, Editor editor)
  {
    FigTimeslice tmslice = new FigTimeslice(centralint, left, right, editor);
    tmslice.setTimeslice(timeslice);
    // The timeslice's own colour fills the figure. The timeslice must be non-null.
    tmslice.setFilled(true);
    tmslice.setFillColor(timeslice.getColor());
    return tmslice;
  }

  public static FigTableDisplay makeTable(LEditor editor)
  {
    LayoutEditor lEditor = editor.getEditor();
    // A one-by-one table at (60, 60) in the layout editor behind the given LEditor.
    FigTableDisplay fig = new FigTableDisplay(lEditor, 1, 1);
    fig.setLocation(60, 60);
    return fig;
  }

  public static FigHeatMapTable makeFigHeatMapTable(Point pt, Editor editor, HeatMapSpec heatMapSpec)
  {
    FigHeatMapTable fig = new FigHeatMapTable(editor);
    // The figure is built empty and then filled from the heat map spec at the given point.
    fig.makeFigHeatMapTable(pt, heatMapSpec);
    return fig;
  }
}
