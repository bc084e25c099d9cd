/*
 * Fits a one-dimensional DNA histogram for cell-cycle analysis and turns the fit into gates and
 * statistics. compute drives the work in a fixed order. doCompute smooths the histogram, locates
 * the G1 and G2 Gaussians and applies the optional ratio and CV constraints. defineRanges splits
 * the channel axis into five bands around those peaks, createGates makes or updates one range-gate
 * child per band, and updateStatisticsMap stores the band fractions and the peak means and CVs.
 * Every settings change runs invalidate and then recompute, and getElement and setElement save and
 * restore the settings, the Gaussians and the statistics.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.fensaza.application.engine.HistogramRequest;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.actions.CCCommand;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.view.CCPerspective;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.view.ConstraintRange;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.histogram.AbstractModel1D;
import com.zaldaza.fensaza.core.histogram.DiscreteFunction;
import com.zaldaza.fensaza.core.histogram.HistogramQueryCallback;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class CC1DModel extends AbstractModel1D {
  /**
   * Supplies the sample, graph specs, x parameter, perspective and workspace; most methods
   * dereference it without a null check.
   */
  protected CCController fController;
  public static final String MODEL_NAME = "CC1D";
  boolean verbose = true;

  public CCController getController() {
    return fController;
  }

  public void setController(CCController c) {
    fController = c;
  }

  public String getModelName() {
    return MODEL_NAME;
  }

  public CCNode getCCNode() {
    return (CCNode) fNode;
  }

  public Sample getSample() {
    return fController.getSample();
  }

  /**
   * Prefers the histogram held by the cell-cycle node and falls back to the superclass histogram
   * only when the model has no such node.
   */
  public final CCHistogram getCCHistogram() {
    if (getCCNode() != null)
      return getCCNode().getCCHistogram();
    else
      return (CCHistogram) super.getHistogram();
  }

  private boolean fConstrainCV = false;
  private boolean fConstrainRatio = false;
  private String fConstraintName = null;
  private ConstraintRange fConstraintRange = null;
  /**
   * Indexed in the same order as range0 through rangeTop in createGates, so entry 0 names the band
   * below G1 and entry 4 the band above G2.
   */
  private String[] popNames = {"1D:   sub-2N", "1D:  2N", "1D:  S", "1D: 4N", "1D: >4N"};
  /**
   * Channel bands written by defineRanges and read by both createGates and updateStatisticsMap, so
   * they must be defined before either runs.
   */
  private Range range0;
  private Range rangeG1;
  private Range rangeS;
  private Range rangeG2;
  private Range rangeTop;
  private PopNode hypo, popG1, popS, popG2, hyper;
  DiscreteFunction fSum = null;

  /**
   * A name matching neither command is ignored; a match stores the flag, then invalidate and
   * recompute refit at once, so the gates and statistics reflect the new flag immediately.
   */
  public void setConstraint(String name, boolean b) {
    if (CCCommand.CONSTRAINCV.match(name)) {
      fConstrainCV = b;
      invalidate();
      recompute();
    } else if (CCCommand.CONSTRAINRATIO.match(name)) {
      fConstrainRatio = b;
      invalidate();
      recompute();
    }
  }

  public boolean getConstrainRatio() {
    return fConstrainRatio;
  }

  public boolean getConstrainCV() {
    return fConstrainCV;
  }

  /**
   * Besides the superclass reset, this removes the node's existing 1D child populations and marks
   * the sample node dirty, so the next compute rebuilds the gates; with no sample or node only the
   * superclass reset happens.
   */
  public void invalidate() {
    super.invalidate();
    Sample sample = getSample();
    CCNode panel = getCCNode();
    if (sample != null && panel != null) {
      panel.clear1Dchildren();
      sample.getSampleNode().setDirty(true);
    }
  }

  /**
   * Returns early without requesting a histogram when the node has no parent, no sample, or no
   * parameter matching the first graph spec's x axis.
   */
  public CC1DModel(CCNode node, CCController controller) {
    super(node);
    fController = controller;
    if (node.getParent() == null)
      return;

    Sample sample = node.getSample();
    if (sample == null)
      return;

    String xParmName = fController.getGraphSpec(0).getXAxisName();
    GParameter xParm = sample.getParameter(xParmName);
    if (xParm == null)
      return;
    // The parameter is forced linear before the histogram request, so the histogram is built on a
    // linear scale.
    xParm.forceLinear();

    createHistogram(xParmName);
  }

  /**
   * Builds a smoothed histogram request for the node and runs it as a Query only if the request
   * contains a nested FcmlQuery/DataSet child; otherwise it just logs an error.
   */
  private void createHistogram(String parmName) {
    CCNode ccNode = getCCNode();
    boolean doSmooth = true;

    SElement histRequest = new HistogramRequest(ccNode, parmName, doSmooth);
    SElement query = histRequest.getChildDeep("FcmlQuery", "DataSet");

    if (histRequest != null && query != null) {
      Query qry = new Query(histRequest, new HistogramQueryCallback(ccNode, parmName));
      qry.executeQuery();
    } else {
      Log.error("CC1DModel.createHistogram failed");
    }
  }

  /**
   * Only stores the range; nothing is refit until the next invalidate and compute.
   */
  public void saveConstraintRange(String name, Range range) {
    fConstraintName = name;
    fConstraintRange = new ConstraintRange(range, fConstraintName);
  }

  public void lookForPops(ParentNode node) {
  }

  private String getConstraintName() {
      return fConstraintName;
  }

  public ConstraintRange getConstraintRange() {
    return fConstraintRange;
  }

  /**
   * Clears the name to an empty string rather than null, then refits without the constraint range.
   */
  public void clearConstraintFig() {
    fConstraintName = "";
    fConstraintRange = null;
    invalidate();
    recompute();
  }

  /**
   * Writes the two constraint flags, the optional constraint name and range, the histogram's
   * parameter name, the G1 then G2 Gaussians, and the statistics; setElement reads them back in
   * that order.
   */
  public SElement getElement() {
    SElement result = new SElement("Univariate");
    result.setString("model", "BeaverCleaver");

    result.setBool("constrainCV", getConstrainCV());
    result.setBool("constrainRatio", getConstrainRatio());

    if (fConstraintName != null)
      result.setString("constraintName", fConstraintName);

    if (fConstraintRange != null) {
      SElement rangeElem = new SElement("Range");
      rangeElem.setDouble("min", fConstraintRange.getMin());
      rangeElem.setDouble("max", fConstraintRange.getMax());
      result.addContent(rangeElem);
    }

    CCHistogram hist = (CCHistogram) ((CCNode) fNode).getHistogram();
    if (hist != null) {
      String paramName = getCCHistogram().getParameterName("");
      SElement dimElem = new SElement("data-type:fcs-dimension");
      dimElem.setString("data-type:name", paramName);
      result.addContent(dimElem);
      GaussianTriple g1Elem = hist.getG1();
      if (g1Elem != null) {
        result.addContent(g1Elem.getElement());
      }
      GaussianTriple g2Elem = hist.getG2();
      if (g2Elem != null) {
        result.addContent(g2Elem.getElement());
      }
    }

    if (statisticsList != null)
      result.addContent(statisticsList.getElement());
    return result;
  }

  /**
   * Restores the flags and constraint first, then rebinds the x axis, histogram and DNA marker
   * when the saved parameter exists in the current sample, and finally loads the Gaussians into
   * whichever histogram results.
   */
  public void setElement(SElement elem) {
    assert elem.getString("model").equals("BeaverCleaver");

    fConstrainCV = elem.getBool("constrainCV");
    fConstrainRatio = elem.getBool("constrainRatio");
    fConstraintName = elem.getString("constraintName");

    // Only the first Range child is used; with none, any previous constraint range is kept.
    List contents = elem.getChildren("Range");
    if (contents.size() > 0)
      fConstraintRange = new ConstraintRange((SElement) contents.get(0), fConstraintName);

    CCNode ccNode = fController.getCCNode();
    String paramName = null;
    GParameter param = null;

    SElement dimElem = elem.getChild("data-type:fcs-dimension");
    if (dimElem != null) {
      paramName = dimElem.getString("data-type:name");
      if (getSample() != null)
        param = getSample().getParameter(paramName);
    }
    CCHistogram hist = (CCHistogram) fController.getHistogram();
    // When the parameter is not found, the controller's current histogram keeps receiving the
    // saved Gaussians.
    if (param != null) {
      fController.getGraphSpec().setXAxisName(paramName);
      hist = (CCHistogram) ccNode.getHistogram(param);
      ccNode.setHistogram(hist);
      getSample().setDNAMarker(param.getIdentifier());
      ccNode.getGraphSpec().setXAxisName(paramName);
      AbstractGraphContainer gPane = fController.getGraphPanel();
      if (gPane != null)
          gPane.getXAxisCombo().setSelectedItem(param.getIdentifier());
    }

    List g1g2List;
    if (hist != null) {
      // Position decides the peak: the first Gaussian child becomes G1 and the second G2, matching
      // the order getElement writes them.
      g1g2List = elem.getChildren("Gaussian");
      if (g1g2List.size() > 0)
        hist.setG1((SElement) g1g2List.get(0));
      if (g1g2List.size() > 1)
        hist.setG2((SElement) g1g2List.get(1));
    }
    statisticsList.setElement(elem.getChild("Statistics"));
  }

  public double getValue(double chan) {
    assert isValid();
    return getCCHistogram().getValue(chan);
  }

  /**
   * Returns false when there is no histogram; after a successful compute it asks the univariate
   * graph panel to relayout so the new fit is drawn.
   */
  public boolean recompute() {
    if (getCCHistogram() == null)
      return false;
    if (compute()) {
      CCPerspective pers = fController.getCCPerspective();
      if (pers != null)
        // Update graph
        pers.getUnivariateView().getGraphPanel().graphResized();
      return true;
    }
    return false;
  }

  /**
   * A valid model returns true at once. Otherwise the steps must run in this order, because the
   * ranges need the fitted peaks and both the gates and the statistics need the ranges. Any
   * exception marks the fit as failed, is logged with the parent node's name, and yields false.
   */
  public boolean compute() {
    if (isValid())
      return true;

    try {
      setRMS(-1);
      if (!doCompute())
        return false;
      defineRanges();
      createGates();
      updateStatisticsMap();
      validate();
      fController.getWorkspace().inval();
      return true;
    }
    catch (Exception e) {
      setFitFailed();
      SDialogs.clearLastPrompt();
      String failed = DictKey.lookup("plat.cc.model.computeerror.dialogtext");
      String modelName = getCCNode() != null && getCCNode().getParent() != null ? getCCNode().getParent().getName() : "null";
      Debug.println(failed + " " + modelName + " " + e.getMessage());
      Debug.printStackTrace(e);
      return false;
    }
  }

  /**
   * Bands are one SD either side of each peak, capped at the bucket count. Example with 256
   * buckets, G1 mean 50 SD 5 and G2 mean 100 SD 8: x0=45, x1=55, x2=92, x3=108, giving 4..44,
   * 45..54, 55..91, 92..107 and 108..252.
   */
  private void defineRanges() {
    CCHistogram hist = getCCHistogram();
    if (hist == null)
      return;
    hist.doCount();

    int nBuckets = hist.getNBuckets();
    int minDNA = 4;

    GaussianTriple g1 = hist.getG1();
    GaussianTriple g2 = hist.getG2();

    // x0 stays a double while x1 to x3 are truncated to ints, so only the lower edge of the G1
    // band keeps a fraction.
    double x0 = Math.min(nBuckets, g1.getMean() - g1.getSD());

    int x1 = (int) Math.min(nBuckets, g1.getMean() + g1.getSD());

    int x2 = (int) Math.min(nBuckets, g2.getMean() - g2.getSD());
    int x3 = (int) Math.min(nBuckets, g2.getMean() + g2.getSD());

    range0 = new Range(minDNA, x0 - 1);
    rangeG1 = new Range(x0, x1 - 1);
    rangeS = new Range(x1, x2 - 1);
    rangeG2 = new Range(x2, x3 - 1);
    // The lowest band starts and the top band ends minDNA channels in from the histogram edges.
    rangeTop = new Range(x3, nBuckets - minDNA);
  }

  /**
   * Colors step from .1 to .9 so each of the five bands gets a distinct value; a null from
   * makeRangeGate leaves that field null.
   */
  private void createGates() {
    GParameter xparm = fController.getXParm();
    CCNode ccNode = getCCNode();
    hypo = makeRangeGate(ccNode, xparm, range0, popNames[0], .1);
    popG1 = makeRangeGate(ccNode, xparm, rangeG1, popNames[1], .3);
    popS = makeRangeGate(ccNode, xparm, rangeS, popNames[2], .5);
    popG2 = makeRangeGate(ccNode, xparm, rangeG2, popNames[3], .7);
    hyper = makeRangeGate(ccNode, xparm, rangeTop, popNames[4], .9);
  }

  /**
   * Returns null if the range, parameter or node is missing. The channel range is converted to
   * parameter scale before it is used, and an existing same-named range gate is updated in place
   * instead of adding a duplicate child.
   */
  private PopNode makeRangeGate(CCNode node, GParameter parm, Range range, String popName, double color) {
    if ((range == null) || (parm == null) || (node == null))
      return null;

    PopNode popNode = (PopNode) node.findChild(popName);
    double xmin = parm.getMin();
    // The ranges are in histogram channels, so the conversion uses the histogram's channel
    // count.
    int nBuckets = getCCHistogram().getNBuckets();
    double scaleMin = parm.channelToScale(range.getMin(), nBuckets);
    double scaleMax = parm.channelToScale(range.getMax(), nBuckets);
    Range range2 = new Range(scaleMin, scaleMax);

    // reuse an existing range gate of the same name
    if (popNode != null) {
      Gate gate = popNode.getGate();
      // A same-named child whose gate is not a range gate is left untouched, and a new child is
      // made below.
      if (gate.isRange()) {
        ((RangeGate) gate).set(range2);
        popNode.setDirty();
        return popNode;
      }
    }

    return node.makeRangeChild(parm, range2, color, popName, false);
  }

  /**
   * Returns false when no histogram, DNA parameter or pair of peaks is available, and true once
   * the S-phase function has been built from the possibly adjusted peaks.
   */
  private boolean doCompute() {
    if (isValid())
      return true;

    clearFitFailed();
    CCHistogram hist = setupHistogram();
    if (hist == null)
      return false;

    GParameter parm = getCCNode().getDNAParameter();
    if (parm == null)
      return false;

    // A non-linear DNA parameter gets a linear transform, because the peak fit and the range
    // conversion work in linear channels.
    if (!parm.getTransform().isLinear()) {
      parm.setTransform(new LinearTransform(parm));
    }

    hist.clearG1G2();
    ConstraintRange constraint = getConstraintRange();
    hist.findG1G2Mean(constraint, parm);
    GaussianTriple g1 = hist.getG1();
    GaussianTriple g2 = hist.getG2();
    if (g1 == null || g2 == null)
      return false;

    // G2 is normally pinned at 1.95 times the G1 mean, e.g. G1 at 50 moves G2 to 97.5. With a
    // constraint named "4N" the ratio becomes 1/1.95, so G1 is moved to about 0.513 times the G2
    // mean instead. The amplitude is re-read from the histogram at the new mean.
    if (getConstrainRatio()) {
      double ratio = 1.95;
      if (constraint != null && constraint.getName().equals("4N"))
        ratio = 1 / ratio;
      if (ratio > 1) {  // adjust g2
        double newMid = g1.getMean() * ratio;
        g2.setMean(newMid);
        g2.setAmp(hist.getValue(newMid));
      } else {  // adjust g1
        double newMid = g2.getMean() * ratio;
        g1.setMean(newMid);
        g1.setAmp(hist.getValue(newMid));
      }
    }
    // The peak with the smaller CV imposes it on the other. Example: G1 mean 50 SD 2 (CV .04) and
    // G2 mean 100 SD 6 (CV .06) give G2 SD 2*100/50=4. A mean below epsilon fails the fit rather
    // than dividing by it.
    if (getConstrainCV()) {
      double sigma1 = g1.getSD();
      double sigma2 = g2.getSD();
      double mean1 = g1.getMean();
      double mean2 = g2.getMean();
      double epsilon = .0001;
      if (mean1 < epsilon || mean2 < epsilon) {
        return false;
      } else if (sigma1 / mean1 < sigma2 / mean2) {
        sigma2 = sigma1 * mean2 / mean1;
        g2.setSD(sigma2);
      } else {
        sigma1 = sigma2 * mean1 / mean2;
        g1.setSD(sigma1);
      }
    }

    // Built last so the S-phase function sees the constrained means and SDs.
    hist.createSPhaseFunction();
    return true;
  }

  /**
   * Requests a histogram for the DNA parameter when the node has none, re-reads it, logs and
   * returns null if it is still missing, and smooths it only once.
   */
  private CCHistogram setupHistogram() {
    CCHistogram hist = (CCHistogram) fNode.getHistogram();
    if (hist == null) {
      GParameter parm = fController.getCCNode().getDNAParameter();
      if (parm != null) {
        String parmName = parm.getName();
        createHistogram(parmName);
        hist = (CCHistogram) fNode.getHistogram();
      }
    }
    if (hist == null) {
      Log.error("setupHistogram failed");
      return null;
    }

    if (!hist.isSmoothed())
    {
      hist.smooth();
    }

    String cname = getConstraintName();
    ConstraintRange crange = getConstraintRange();
    if (StringUtil.isEmpty(cname) || crange == null || crange.getWidth() == 0)
      return hist;

    return hist;
  }

  public double derivFunction(double xf, double[] parms, int ndx, double[] dy_dp) {
    return 0;  // too complicated to represent the histogram as a function
  }

  /**
   * Stores each band's unsmoothed area as a fraction of the total count, then the peak means in
   * scale units and the CVs. Without an x parameter only the five fractions are stored.
   */
  private void updateStatisticsMap() {
    statisticsList.clear();  // drop stats from a prior fit
    CCHistogram hist = getCCHistogram();
    if (hist == null) {
      return;
    }

    hist.doCount();
    double count = hist.getCount();
    DiscreteFunction sphase = hist.getSPhaseFunction();
    sphase.doCount();

    double y0 = hist.areaUnsmoothed(range0);
    double y1 = hist.areaUnsmoothed(rangeG1);
    double y2 = hist.areaUnsmoothed(rangeS);
    double y3 = hist.areaUnsmoothed(rangeG2);
    double y4 = hist.areaUnsmoothed(rangeTop);

    // Example: a G1-band area of 300 out of a count of 1000 stores 0.3.
    double sub = y0 / count;
    double G1 = y1 / count;
    double S = y2 / count;
    double G2 = y3 / count;
    double super2 = y4 / count;

    statisticsList.put(CCStatistic.SUB_G1_PERCENT, sub);
    statisticsList.put(CCStatistic.G1_PERCENT, G1);
    statisticsList.put(CCStatistic.S_PERCENT, S);
    statisticsList.put(CCStatistic.G2_PERCENT, G2);
    statisticsList.put(CCStatistic.SUPER_G2_PERCENT, super2);

    int nBuckets = hist.getNBuckets();
    GaussianTriple g1 = hist.getG1();
    GaussianTriple g2 = hist.getG2();
    GParameter xParm = fController.getXParm();
    if (xParm == null) {
      return;
    }

    double mean1 = g1.getMean();
    double mean2 = g2.getMean();
    double sigma1 = g1.getSD();
    double sigma2 = g2.getSD();

    double scl_sigma1 = xParm.channelToScale(sigma1, nBuckets);
    double scl_sigma2 = xParm.channelToScale(sigma2, nBuckets);
    double x1 = xParm.channelToScale(mean1, nBuckets);
    double x2 = xParm.channelToScale(mean2, nBuckets);
    // CVs are computed from channel values, while the stored means are converted to scale units.
    double cvx1 = sigma1 / mean1;
    double cvx2 = sigma2 / mean2;

    statisticsList.put(CCStatistic.G1_MEAN_X, x1);
    statisticsList.put(CCStatistic.G2_MEAN_X, x2);
    statisticsList.put(CCStatistic.G1_CV, cvx1);
    statisticsList.put(CCStatistic.G2_CV, cvx2);
    statisticsList.dump();
  }

  /**
   * Reads from the list filled by updateStatisticsMap or restored by setElement.
   */
  public Double getStatisticValue(Statistic s) {
    return statisticsList.get(s);
  }
}
