package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.engine.GraphRequest;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.charting.data.ChartLayer;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.FigListCache;
import com.zaldaza.fensaza.engine.EngineErrorMgr;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigBuffered;
import com.zaldaza.layout.presentation.FigGroup;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigTextBox;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.graphics.SvgAdapter;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Sets up the flow request for a Fig Graph and does the call back to the processor to turn the generate graph in to so many Figs . */
public class FJGraphGenerator
{
  private final LEChartController fController;
  private ChartLayer fChartLayer;
  private final GraphSpec fGraphSpec;
  private SElement fRequest; // request given to Processor
  private GraphRequest fRequestor;
  private int fLayerIndex = 0; // which layer this figs corresponds to

  public FJGraphGenerator(LEChartController controller, GraphSpec spec)
  {
    fController = controller;
    fGraphSpec = spec;

    // The hiding goes into the spec's environment, so every request built from this spec renders
    // without axis labels.
    if (fGraphSpec != null)
      fGraphSpec.getEnvironment().hideAllAxisLabels(); // insure we don't see the axis label
  }

  public LEChartController getController()
  {
    return fController;
  }

  public GraphSpec getGraphSpec()
  {
    return fGraphSpec;
  }

  public Sample getSample()
  {
    return fController.getSample();
  }

  public PopModel getModel()
  {
    // Reads the model for the layer of the most recent generateGraph call; before any call that is
    // layer 0.
    return fController.getModel(fLayerIndex);
  }


  /** Return the layer for the figs we are generating */
  public ChartLayer getLayer()
  {
    return fChartLayer;
  }

  /**
   * @param threadCounter   a countDownLatch counted down when this data request is complete. May be null.
   */
  public void generateGraph(PopModel popModel, ChartLayer chartLayer, int layerIndex, String sLabel, CountDownLatch threadCounter, boolean doInThread)
  {
    generateGraph(popModel, chartLayer, fGraphSpec, layerIndex, sLabel, threadCounter, doInThread);
  }

  /**
   * @param threadCounter   a countDownLatch counted down when this data request is complete. May be null.
   */
  public void generateGraph(PopModel popModel, ChartLayer chartLayer, GraphSpec graphSpec, int layerIndex, String sLabel, final CountDownLatch threadCounter, boolean doInThread)
  {
    // don't do anything if the sample doesn't exist.
    if (popModel.getController().getSample() == null) {
      if (threadCounter != null)
        threadCounter.countDown();
      return;
    }

    // don't request data while workspace is in the process of opening
    if(popModel.getController().getWorkspace() != null) {
      if (popModel.getController().getWorkspace().isOpening()) {
        if (threadCounter != null)
          threadCounter.countDown();
        return;
      }
    }

    // create an XML query for the engine; only Graph results are needed
    fChartLayer = chartLayer;
    fLayerIndex = layerIndex;
    fRequestor = new GraphRequest(this);
    // popModel is dereferenced here, so the null test on it below can never be true.
    CompensationMatrix compensationMtx = popModel.getCompensationOverride();
    if (compensationMtx == null) {
      // With no compensation override the label selects the request; with one, the override matrix
      // is used and the label is ignored.
      fRequest = popModel.makeRequest(graphSpec, sLabel);
    } else {
      fRequest = popModel == null ? null : popModel.makeRequest(graphSpec, compensationMtx);
    }

    // Only the FcmlQuery child is trimmed; the null guards let a missing request or query fall
    // through to the return below.
    SElement query = fRequest == null ? null : fRequest.getChild("FcmlQuery");
    if (query != null) {
      query.removeChildren("Statistic");    // not needed for graphs
    }

    // no request could be made
    if (fRequest == null) {
      if (threadCounter != null)
        threadCounter.countDown();
      return;
    }

    // Runs on the executor or inline; either way the latch is counted down only after the query,
    // scaling, axis rebuild and repaint finish.
    Runnable run = new Runnable() {
      public void run()
      {
        LEChartController controller = getController();
        GraphSpec graphSpec = controller.getGraphSpec();
        Editor editor = controller.getEditor();
        LEChart chart = controller.getLEChart();
        HistoScalingUtil histoScalingUtil = controller.getHistoScalingUtil();
        // The reply comes back through GraphRequest, which hands it to doCallback on this
        // generator.
        fRequestor.makeQuery(fRequest);

        // Unit scaling is applied after the query so it works on the freshly returned histogram
        // data.
        if (histoScalingUtil.isUnitScaled()) {
          // replace the ymax with the max Y value
          graphSpec.setYMax(histoScalingUtil.doHistogramUnitScaling());
        }

        // do this otherwise editor scrollbars not updated.
        if (chart != null)
          chart.remakeAxes(graphSpec);

        if (editor.getAwtComponent() != null)
          editor.getAwtComponent().repaint();

        // Without this countDown a caller waiting on the latch would block forever; early returns
        // above count it down themselves.
        if (threadCounter != null)
          threadCounter.countDown();
      }
    };

    // run on the task executor, or synchronously when no thread is wanted
    if (doInThread)
      WSTaskExecutor.getInstance().executeTask(run);
    else
      run.run();
  }

  /** This is the callback from the processor with the XML generated graph query result. */
  public FigList doCallback(SElement replyElement)
  {
    // Stays empty when the reply has no FcmlQuery, so the caller receives no figs rather than
    // null.
    FigList result = new FigList(); // our figs we create from replyElement

    SvgAdapter converter = new SvgAdapter();
    converter.setGraphSpec(getGraphSpec());

    SElement figChain = replyElement.getChild("FcmlQuery");

    // if we have any errors then we won't generate a new chart
    if (figChain == null)
      return result;

    int size;
    Editor editor = fController.getMainChart().getParentEditor();

    List stats = figChain.getChildren();
    size = stats.size();
    CoordinateTransformer coordTransformer = getController().getCoordinateTransformer();
    for (int i = 0; i < size; i++) {
      SElement qResult = (SElement)stats.get(i);

      if ("Graph".equals(qResult.getName())) {
        // try to hit the cache first for a list of figs that matches this result
        FigList resultFigs = null;
        // A cached buffered image takes precedence over converting the SVG again.
        FigBuffered buffered = FigBuffered.checkForCachedImage(qResult, editor);
        if (buffered != null) {
          resultFigs = new FigList();
          resultFigs.add(buffered);
        }
        else {
          SElement graphRets = qResult.getChild("svg");
          if (graphRets != null) {
            // The fig cache is keyed by node plus the spec XML, so any change to the spec misses
            // the cache and reconverts.
            String xmlSpec = getGraphSpec().getElement().getXMLString();

            FigListCache figListCache = FigListCache.getInstance();
            resultFigs = figListCache.getFigList(getController().getNode(), xmlSpec);
            if(resultFigs == null) {
              resultFigs = converter.svgElementToFigList(graphRets, editor, fGraphSpec.getForeColor());
              figListCache.addEntry(getController().getNode(), xmlSpec, resultFigs);
            }
          }
        }

        // sometimes this result has no appropriate results; just don't add anything to the chart in those cases.
        if (resultFigs == null)
          continue;

        // Applied to cached and freshly converted lists alike, so the contour outline is unfilled
        // either way.
        adjustBackgroundFigs(resultFigs);
        result.addAll(resultFigs);
      }
      else if ("Kinetics".equals(qResult.getName())) {
        // Kinetics results produce no figs here.
        continue;
      }
      else if ("Error".equals(qResult.getName())) {
        EngineErrorMgr mgr = new EngineErrorMgr();
        // Only the message of the last Error result survives if several are returned.
        fController.setErrMsg(mgr.getErrorMessage(qResult));
      }
    }

    result.addAll(handlePlatformFigs(editor, coordTransformer, replyElement));

    // Must run after conversion, since the axis number figs are collected by the converter during
    // svgElementToFigList.
    patchAxisText(converter);

    if (fGraphSpec.isHistogram()) {                 // handles histo and events

      LEChartController controller = fController;

      // Only panels other than panel 0 merge their y range with the other populations' graphs.
      if (controller.getPanelIndex() != 0) {
        // FLAG: replace exception handler with something better
        double yMin = converter.getMin();
        double yMax = converter.getMax();

        for (PopModel pm : controller.getModel().getPopModels()) {
          try {
            if (pm.getNode() == controller.getNode()) {
              if (controller.getNode().getGraphSpec().getYAuto())
                controller.getNode().getGraphSpec().setYMax(yMax);
            } else {
              GraphSpec histoGraph = pm.getNode().getGraphSpec();
              Range range = histoGraph.getRange();
              yMin = Math.min(yMin, range.getMin());
              yMax = Math.max(yMax, range.getMax());
            }
          }
          catch (NullPointerException e) {
            // Any missing node, spec or range collapses the combined range to 0..0 for that
            // population and the ones before it.
            yMax = 0;
            yMin = 0;
          }
        }
        Range range = new Range(yMin, yMax);
        HistoScalingUtil scalingUtil = fController.getHistoScalingUtil();
        scalingUtil.setScaleFromCallBack(fController.getGraphSpec(), coordTransformer, fLayerIndex, range);
      }
    }
    else {
      // unnormalize the graph to fit the chart size.
      // For example, scatterplots get callbacks with figs ranging from 0 - 256 in x and y

      double resolution = fGraphSpec.getGraphResolution();
      // Converts engine coordinates to a 256 grid; for example a resolution of 512 gives a scale
      // of 0.5.
      double xscale = 256 / resolution;
      double yscale = 256 / resolution;
      for (Fig fig : result) {
        fig.setScale(xscale, yscale, true);
      }
    }

    return result;
  }

  /**
   * Hook for extra platform figs built from the query reply; currently none are produced.
   *
   * @param parmEditor   an Editor for the figs. May be null.
   * @param coordTransformer the chart's coordinate transformer
   * @param replyElement the query callback reply
   */
  private FigList handlePlatformFigs(Editor parmEditor, CoordinateTransformer coordTransformer, SElement replyElement)
  {
    FigList result = new FigList();
    return result;
  }

  /**
   * The outer edge of contour plots is created with a polygon.
   * Set this so it doesn't fill.
   */
  public void adjustBackgroundFigs(FigList graphFigs)
  {
    // Only polygons directly inside a group are unfilled; top-level and nested deeper figs are
    // untouched.
    for (Fig fig : graphFigs) {

      if (fig.isGroup()) {

        FigList groupFigs = ((FigGroup)fig).getFigs();
        for (Fig subFig : groupFigs) {
          if (subFig.isFigPoly()) {
            subFig.setFilled(false);
          }
        }
      }
    }
  }

  private void patchAxisText(SvgAdapter converter)
  {
    if(converter == null)
      return;

    FigTextBox xLabel = converter.getXAxisLabel();
    List<FigTextBox> xNumbers = converter.getXAxisNumbers();

    FigTextBox yLabel = converter.getYAxisLabel();
    List<FigTextBox> yNumbers = converter.getYAxisNumbers();

    patchAxisText(xLabel, xNumbers, yLabel, yNumbers);
  }


  /**
   * Replace the text of the axis numbers of each linear axis with our human-friendly version.
   * K for 1000, ie.
   * The axis have already been set up. We just need to replace the text as it has
   * already been formatted in SVG land.
   */
  private void patchAxisText(FigTextBox xLabel, List<FigTextBox> xNumbers, FigTextBox yLabel, List<FigTextBox> yNumbers)
  {
    GParameter xParm = fController.getXParm();
    GParameter yParm = fController.getYParm();

    double tickval;
    String newTxt;

    // Log axes keep their SVG text; only linear axes get suffix text such as 1000 shown as 1K.
    if(xParm != null && !xParm.getAxisLog()) {
      for(FigTextBox numFig : xNumbers) {
        tickval = ParseUtil.getDouble(numFig.getText());                              // replace its text
        newTxt = ParseUtil.getSuffixSizedString(tickval);
        numFig.setText(newTxt);
      }
    }

    if(yParm != null && !yParm.getAxisLog()) {
      for(FigTextBox numFig : yNumbers) {
        tickval = ParseUtil.getDouble(numFig.getText());                              // replace its text
        newTxt = ParseUtil.getSuffixSizedString(tickval);
        numFig.setText(newTxt);
      }
    }
  }
}
