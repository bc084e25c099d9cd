package com.zaldaza.fensaza.core;

import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.xml.SElement;

import java.util.Locale;

/**
 * The Logicle axis transformation.
 * 
 */
public class LogicleTransform extends BiexTransform {
  public final static double MAX_LOGICLE_WIDTH_BASIS = -10.0;

  private double fLogicleM;

  /**
   * Construct a new Logicle transform from its parameters.
   * 
   * @param a
   *          number of decades from t that are contained below 0, i.e. domain shift
   * @param w
   *          worst-case rollover in the negative range
   * @param m
   *          number of decades between t and the zero point.
   */
  public LogicleTransform(double a, double w, double m) {
    super(a, w, m);
    fTransformType = TransformType.LOGICLE;
    // M is stored apart from the positive decades so it survives changes to them.
    fLogicleM = m; // the M parameter can be set separately from the standard Biex positive decades.
  }

  /**
   * Construct a new Logicle parameterization for a parameter of the given cytometer.
   * 
   * @param parameter
   *          GParameter for which to construct a parameterization
   * @param cytometer
   *          cytometer of the parameter
   */
  public LogicleTransform(GParameter parameter, Cytometer cytometer) {
    super(parameter, cytometer);
    // fLogicleM stays 0 here, so makeCustomLookup later falls back to the positive decades.
    fTransformType = TransformType.LOGICLE;
  }

  public LogicleTransform(GParameter p) {
    super(p);
    fTransformType = TransformType.LOGICLE;
    fLogicleM = getPosDecades();
  }

  public LogicleTransform(GParameter parameter, Sample sample) {
    super(parameter, sample);
    fTransformType = TransformType.LOGICLE;
  }

  public LogicleTransform(SElement el) {
    super(el);
    fTransformType = TransformType.LOGICLE;

    fLogicleM = el.getDouble("transforms:M");
    // These setters run after the super constructor has read the element, so the logicle fields
    // take precedence.
    setMax(el.getDouble("transforms:T"));
    setNegDecades(el.getDouble("transforms:A"));
    setWidthBasis(el.getDouble("transforms:W"));

  }

  @Override
  public SElement getElement(String pid) {
    SElement result = new SElement("transforms:logicle");
    result.setInt("transforms:length", 256);

    if (pid != null)
      result.addContent(makeDataTypeElement(pid));

    result.setDouble("transforms:T", getMax());
    result.setDouble("transforms:A", getNegDecades());
    double wBasis = getWidthBasis();

    // a negative width basis is written as the log of its magnitude
    if (wBasis < 0)
      wBasis = Math.log10(0 - wBasis);

    result.setDouble("transforms:W", wBasis);
    result.setDouble("transforms:M", fLogicleM); // the M parameter can be set separately from the standard Biex positive decades.

    return result;
  }

  @Override
  public LogicleTransform clone() {
    // The stored M is copied along with the positive decades.
    LogicleTransform result = new LogicleTransform(getNegDecades(), getWidthBasis(), getPosDecades());
    result.fLogicleM = fLogicleM;
    result.fIsObservation = fIsObservation;
    return result;
  }

  @Override
  protected double reverseLookup(double scaleVal) {
    return CustomLookupTransform.binaryLookup(scaleVal, getCustomLookup(), getChannelRange());
  }

  @Override
  public String toFCSDisplayString() {
    return String.format(Locale.ROOT, "LOGICLE,%f,%f,%f,%f", getMax(), getPosDecades(), getNegDecades(), getWidthBasis());
  }

  @Override
  public String toString() {
    return "Logicle Transform: " + getType().toString() + " [" + getMin() + " - " + getMax() + "]";
  }

  /**
   * Build the Logicle lookup table.
   * 
   * @param nBins
   *          number of bins to include in a lookup table
   * @return lookup table
   */
  public double[] makeCustomLookup(int nBins) {
    double[] lut = new double[nBins];

    // a negative width basis is used as the log of its magnitude
    double wBasis = getWidthBasis();
    if (wBasis < 0)
      wBasis = Math.log10(0 - wBasis);

    // M parameter can be separate from the standard Biex positive decades if it has been set
    // otherwise we will have the same value as the positive decades
    if (fLogicleM <= 0)
      fLogicleM = getPosDecades();

    edu.stanford.facs.transform.Logicle logicle = new edu.stanford.facs.transform.Logicle(getMax(), wBasis,
        fLogicleM, getNegDecades());

    // The table starts at -10^A; for example A = 1 starts at -10.
    double biexNegDecadesNorm = Math.pow(10, getNegDecades());
    // step evenly in Logicle scale from the negative end up to the max
    double start = logicle.scale(getMax());
    double end = logicle.scale(-biexNegDecadesNorm);
    // Steps fall from the top of the scale toward the negative end, one bin apart, nBins in all.
    double increment = (start - end) / nBins;

    double logicleVal = end;
    int index = 0;

    // Rounding can end the loop early, leaving the last entries of the table at 0.
    while (logicleVal < start && index < nBins) {
      double results = logicle.inverse(logicleVal);
      lut[index++] = results;
      logicleVal += increment;
    }

    return lut;
  }

  /**
   * To normalize width basis in range (-max to 0) for the slider.
   */
  @Override
  public double getWidthBasisForSlider() {
    // The slider shows the width basis with its sign flipped.
    return 0 - super.getWidthBasis();
  }

  /**
   * Normalize width basis (-max to 0) for the biex transform.
   */
  @Override
  public void setWidthBasisFromSlider(double nuWidth) {
    setWidthBasis(0 - nuWidth);
  }

  /**
   * Get the width basis range.
   */
  @Override
  public Range getWidthBasisRange() {
    // Width bases run from -1000 up to -10.
    return new Range(-1000.0, LogicleTransform.MAX_LOGICLE_WIDTH_BASIS);
  }

}
