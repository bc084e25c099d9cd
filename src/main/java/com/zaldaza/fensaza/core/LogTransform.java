/*
 * Maps channel positions onto a base-10 log scale running from a positive minimum (the offset) to
 * a maximum. The scale can be mirrored (negate) and moved by an additive shift. Every constructor,
 * whether given explicit values, a parameter, a derived observation or a saved element, ends in
 * init. init clamps the offset and widens the max, and channelToScale and scaleToChannel undo each
 * other when range equals getChannelRange(). Two inner iterators walk ticks either by unit within
 * each decade or by power of two for fold-change axes.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.Locale;

/**
 * Class for standard Log transform.
 * 
 */
public class LogTransform extends Transform {
  // cannot have 0 or negative log scales
  public static final double MIN_OFFSET = 0.000000000000000000000001; // 1.0e-24
  public static final double DEFAULT_OFFSET = 1.0;
  public static final double DEFAULT_MAX = 10000.0;
  public static final double MIN_RANGE = 0.01;
  /**
   * log10(2) is about 0.301, so 10^MIN_DECADES is 2 and the max is held at least twice the min.
   */
  public static final double MIN_DECADES = Math.log10(2); // one doubling
  /**
   * Tick values and the minimum are compared after rounding to this many places, so a value like
   * 0.9999999 against a min of 1 still counts as reaching the min.
   */
  public static final int COMPARISON_PLACES = 5;


  /**
   * When negate is set, channels are mirrored so channel 0 shows the top of the range; shift is
   * subtracted from every computed scale value and added back before the inverse.
   */
  boolean negate;
  double shift;

  public LogTransform(double offset, double max) {
    this(offset, max, false);
  }

  public LogTransform(double offset, double max, boolean negate) {
    this(offset, max, 0, negate);
  }

  public LogTransform(double offset, double max, double shift, boolean negate) {
    // Negation takes precedence over shift when choosing the type, so negate with shift 5 gives
    // LOGINVERSE.
    super(negate ? TransformType.LOGINVERSE : shift != 0 ? TransformType.LOGSHIFT : TransformType.LOG);
    init(offset, max, shift, negate);
  }


  public LogTransform(GParameter p) {
    // Keeps negation only when p already has a log transform; otherwise the new transform is
    // neither negated nor shifted.
    this(p, 0, p.getTransform().isLog() && ((LogTransform) p.getTransform()).isNegated());
  }


  /**
   * Create log transform for a parameter
   * 
   * @param p
   */
  public LogTransform(GParameter p, double shift, boolean negate) {
    super(negate ? TransformType.LOGINVERSE : shift != 0 ? TransformType.LOGSHIFT
        : TransformType.LOG);

    // set offset and range based on parameter information

    double offset = 1.0;
    double maxval = p.getPnR();
    boolean negate2 = negate;

    Transform pmtTbl = null;
    Cytometer cyt = null;
    float ver = 3.0f;

    if (p != null) {
      pmtTbl = p.getPnDisplayTransform();
      Sample s = p.getSample();
      cyt = s.getCytometer();
      ver = s.getFcsFileVersion();
      maxval = p.getPnR();
    }

    // Sources are tried in order: scaled log limits of an FCS 3.0+ cytometer not using log
    // keywords, then the display transform, then the PnE log settings, else offset 1 with PnR as
    // max.
    if (ver >= 3.0f && cyt != null && !cyt.isUseLogKW()) {
      offset = cyt.getScaledLogMin();
      maxval = cyt.getScaledLogMax();
    } else if (pmtTbl != null) {
      // A display min of zero or below is ignored and the offset stays 1.0.
      if (pmtTbl.getMin() >= MIN_OFFSET)
        offset = pmtTbl.getMin();
      maxval = pmtTbl.getMax();

      // A log display transform's own negation overrides the negate argument.
      if (pmtTbl instanceof LogTransform)
        negate2 = ((LogTransform) pmtTbl).negate;
    } else if (p.getPnEIsLog()) {
      offset = p.getPnEOffset();
      maxval = p.getPnEMaxRange();
    }

    init(offset, maxval, shift, negate2);
  }

  public LogTransform(DerivedObservation observation) {
    this(observation, 0, observation.getTransform().isLog() && ((LogTransform) observation.getTransform()).isNegated());
  }

  public LogTransform(DerivedObservation observation, double shift, boolean negate) {
    super(negate ? TransformType.LOGINVERSE : shift != 0 ? TransformType.LOGSHIFT : TransformType.LOG);

    // set offset and range based on parameter information

    double offset = 1.0;
    double maxval = observation.getTransform().getMax();
    boolean negate2 = negate;

    // The observation's log negation overrides the argument, while the offset always starts at
    // 1.0.
    if (observation.getTransform() instanceof LogTransform)
      negate2 = ((LogTransform) observation.getTransform()).negate;

    init(offset, maxval, shift, negate2);
  }

  protected LogTransform(SElement elg) {
    super(elg.getBool("transforms:negate", false) ? TransformType.LOGINVERSE : elg.getDouble("transforms:shift", 0) != 0 ? TransformType.LOGSHIFT : TransformType.LOG,
        elg);
    fTransformType = TransformType.LOG;
    double offset = elg.getDouble("transforms:offset", 1);
    double maxval = elg.getDouble("max", 0);
    double shift = elg.getDouble("transforms:shift", 0);


    // Without a max attribute the max comes from the saved offset and decades, e.g. offset 1 and
    // 4.5 decades give about 31623.
    if (maxval == 0) {
      double nDecades = elg.getDouble("transforms:decades");
      maxval = calculateMaxRange(offset, nDecades);
    }

    init(offset, maxval, shift, elg.getBool("transforms:negate", false));
  }

  private void init(double offset, double maxRange, double shift, boolean negate) {
    this.negate = negate;
    this.shift = shift;
    // Worked case: init(0, 0) raises the offset to 1e-24 and the max to 2e-24.
    offset = Math.max(offset, MIN_OFFSET);
    // keep the max at least one doubling above the offset
    setRange(offset, Math.max(maxRange, offset * Math.pow(10.0, MIN_DECADES)));
  }


  public double getAxisOffset() {
    // A negated axis reports the reciprocal of the max as its offset, e.g. max 10000 gives 0.0001.
    return negate ? Math.pow(10, (-1 * Math.log10(getMax()))) : getMin();
  }

  public double getAxisNDecades() {
    return Math.log10(getMax() / getMin());
  }

  public boolean isNegated() {
    return negate;
  }

  public void setNegated(boolean n) {
    negate = n;
  }

  public double getShift() {
    return shift;
  }

  public void setShift(double v) {
    shift = v;
  }

  public static double calculateMaxRange(double offset, double decades) {
    return offset * Math.pow(10, decades);
  }

  public Range getMinLimits() {
    // The min may move from MIN_OFFSET up to max/2, keeping one doubling.
    return new Range(MIN_OFFSET, getMax() / Math.pow(10.0, MIN_DECADES));
  }

  public Range getMaxLimits() {
    // The max may move from twice the min up to 1e13.
    return new Range(getMin() * Math.pow(10.0, MIN_DECADES), 10000000000000.0);
  }

  public void setMin(double val) {
    // Zero becomes 1e-24, and negative values are pushed to at most -1e-24.
    double mm = val;

    // avoid value smaller than MIN_OFFSET
    if (mm >= 0)
      mm = Math.max(mm, MIN_OFFSET);
    else
      mm = Math.min(mm, -MIN_OFFSET);

    super.setMin(mm);
  }

  @Override
  public double channelToScale(double channel, double range) {
    double rc = channel;
    double mul = 1;
    if (negate)
      rc = range - rc;
    // Example: min 1, max 10000 (4 decades), range 1024, channel 256 gives 10^1 = 10; negated, rc
    // is 768 and the result is 1000, before shift is subtracted.
    mul *= Math.pow(10, rc * getAxisNDecades() / range) * getMin();
    return mul - shift;
  }

  @Override
  public double scaleToChannel(double mm) {
    mm = mm + shift;
    // Values at or below zero after the shift land on the min, so they map to channel 0, or to the
    // full range when negated.
    if (mm <= 0)
      mm = getMin();
    double x = (Math.log10(mm / getMin()) * getChannelRange() / getAxisNDecades());
    if (negate)
      x = getChannelRange() - x;

    // An infinite channel is returned as Double.MIN_VALUE, the smallest positive double.
    return Double.isInfinite(x) ? Double.MIN_VALUE : x;
  }

  @Override
  public SElement getElement(String pid) {
    SElement elg = new SElement("transforms:log");

    if (pid != null)
      elg.addContent(makeDataTypeElement(pid));

    elg.setDouble("transforms:offset", getMin());
    elg.setDouble("transforms:decades", getAxisNDecades());
    elg.setBool("transforms:negate", negate);
    elg.setDouble("transforms:shift", shift);

    return elg;
  }

  public String toFCSDisplayString() {
    // Locale.ROOT keeps '.' as the decimal separator whatever the default locale.
    return String.format(Locale.ROOT, "LOG,%f,%f", getAxisNDecades(), getAxisOffset());
  }

  public void setAxisDecades(double decades) {
    setMax(calculateMaxRange(getMin(), decades));
  }

  @Override
  public void setAttributes(SElement elg) {
    elg.setDouble("transforms:offset", getMin());
    elg.setDouble("transforms:decades", getAxisNDecades());
    elg.setBool("transforms:negate", negate);
    elg.setDouble("transforms:shift", shift);
  }

  @Override
  public String toString() {
    return "(log:" + getMin() + "-" + getMax() + ")";
  }

  public Transform clone() {
    // The copy passes back through init, so offset and max clamps are applied again.
    Transform c = new LogTransform(getMin(), getMax(), shift, isNegated());
    c.fIsObservation = fIsObservation;
    return c;
  }

  @Override
  public AxisTickIterator getAxisTickIterator() {
    return new LogTickIterator();
  }

  public AxisTickIterator getPValueAxisTickIterator() {
    return new LogTickIterator();
  }

  public AxisTickIterator getFoldChangeAxisTickIterator() {
    return new FoldChangeTickIterator();
  }

  public class LogTickIterator extends AxisTickIterator {
    public static final int UNITS = 9;

    private double maxVal;
    private int currentDecade = 0;
    private int currentUnit = -1;


    public LogTickIterator() {
      super(LogTransform.this);
      // The max is captured once, so later range changes do not affect a running iterator.
      maxVal = LogTransform.this.getMax();
    }

    @Override
    public AxisTick getNextTick() {
      double value = 0;
      do {
        currentUnit++;
        if (currentUnit >= UNITS) {
          currentDecade++;
          currentUnit = 0;
        }

        // Stops after 21 decades.
        if (currentDecade > 20)
          return null; // safety valve

        // The decade power is floor(log10(min)) plus the decade count, times units 1 to 9. With
        // min 3, candidates 1 and 2 fall below the min and are skipped, so the first tick is 3.
        value = Math.pow(10, Math.floor(Math.log10(LogTransform.this.getMin()) + currentDecade)) * (currentUnit + 1);

        // The shifted candidate is tested against the max, ending the sequence.
        if (value + LogTransform.this.shift > maxVal)
          return null;
      } while (!(MathUtil.round(value, COMPARISON_PLACES) >= MathUtil.round(LogTransform.this.getMin(), COMPARISON_PLACES)));

      double len = 0.25;
      // A decade start gets a full-length tick, a 5×10^k value gets 0.6 and the others 0.25.
      if (currentUnit == 0)
        len = 1;
      else if (currentUnit == 4)
        len = 0.6;

      return new AxisTick(this, currentUnit == 0, len, value);
    }
  }

  public class FoldChangeTickIterator extends AxisTickIterator {
    public static final int UNITS = 1;
    /**
     * Dividing a log10 by log10(2) turns it into a base-2 logarithm.
     */
    public final double log2 = Math.log10(2);

    private double maxVal;
    private int currentOctave = 0;
    private int currentUnit = -1;


    public FoldChangeTickIterator() {
      super(LogTransform.this);
      maxVal = LogTransform.this.getMax();
    }

    @Override
    public AxisTick getNextTick() {
      double value = 0;
      do {
        currentUnit++;
        if (currentUnit >= UNITS) {
          currentOctave++;
          currentUnit = 0;
        }

        // With UNITS 1 the unit is always 0, so each tick is a power of two. With min 0.3,
        // floor(log2 0.3) is -2, so 0.25 is skipped and 0.5, 1, 2 follow.
        value = Math.pow(2, Math.floor((Math.log10(LogTransform.this.getMin()) / log2) + currentOctave)) * (currentUnit + 1);

        if (value > maxVal)
          return null;
      } while (!(MathUtil.round(value, COMPARISON_PLACES) >= MathUtil.round(LogTransform.this.getMin(), COMPARISON_PLACES)));

      double len = 0.25;
      if (currentUnit == 0)
        len = 1;

      // Values below 1 are labelled as negative folds, e.g. 0.25 becomes -4.
      double foldVal = value >= 1 ? value : -(1 / value);

      return new AxisTick(this, currentUnit == 0, len, value, foldVal);
    }
  }

}
