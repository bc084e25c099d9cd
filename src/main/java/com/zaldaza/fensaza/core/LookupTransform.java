package com.zaldaza.fensaza.core;

import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.xml.SElement;

import edu.stanford.facs.transform.TransformParameterException;

public abstract class LookupTransform extends Transform {
  public static final int DEFAULT_LOOKUP_SIZE = 4096;
  private int lookupSize = DEFAULT_LOOKUP_SIZE;

  private double[] fCustomLookup = null;

  public LookupTransform(TransformType type, Range range) {
    super(type, range);
  }

  public LookupTransform(TransformType type) {
    super(type);
  }

  public LookupTransform(TransformType type, SElement el) {
    super(type, el);
  }

  public int getLookupSize() {
    return lookupSize;
  }

  /**
   * Lookup the value in the transform look-up table. Channels outside the table are extrapolated logarithmically from its ends.
   * 
   * @param channel
   *          the input from the PMT
   * @return output
   */
  public final double channelToScale(double channel, double maxChannel) {
    // get the table
    double[] lut = getCustomLookup();
    // get the max and min corners of the table
    double min = lut[0];
    double max = lut[lut.length - 1];

    // extrapolate below and above the table
    if (channel < 0)
      return min * Math.pow(10, (0 - channel) / (maxChannel / Math.log10(max)));

    if (channel >= maxChannel)
      return max * Math.pow(10, (channel - maxChannel) / (maxChannel / Math.log10(max)));

    // perform lookup
    try {
      return lookup(lut, channel, maxChannel);
    } catch (ArrayIndexOutOfBoundsException e) {
      return 0;
    }

  }

  /**
   * To lookup a channel in table
   */
  protected final double lookup(double[] table, double xValue, double maxChannel) {
    double idx = xValue * (getLookupSize() / maxChannel);
    double result = ArrayUtil.interpolateHistogramValueLin(idx, table);
    return result;
  }


  public final double scaleToChannel(double yValue) {
    return reverseLookup(yValue);
  }

  /**
   * Reverse lookup from a scale value to a channel.
   */
  protected double reverseLookup(double yValue) {
    double[] lut = getCustomLookup();
    double nBins = getChannelRange();
    double min = lut[0];
    double max = lut[lut.length - 1];
    // max decades between the positive and negative quadrants, in log space

    double maxDecadesDiff = Math.log10(-min) + Math.log10(max) - 4;

    double axisMin = getMin();
    double axisMax = getMax();

    double minLin = Math.log10(axisMin / min);
    double maxLin = Math.log10(axisMax / max);

    double linearMultiplier = (nBins / (maxDecadesDiff + minLin + maxLin));


    // binary search assumes increasing lut

    // extrapolate outside the table
    double rangePerDecade = nBins / Math.log10(axisMax - axisMin);
    // Values at or below the first table entry are placed below channel 0, scaled by the decades
    // of the whole axis range.
    if (yValue <= min) {
      return 0.0 - Math.log10(yValue / min) * rangePerDecade;
    } else if (yValue > max) {

      return nBins + Math.log10(yValue / max) * rangePerDecade;
    }

    // binary search for the bracketing table index
    int i1 = getLookupSize() / 2;
    for (int di = i1 / 2; di >= 1; di /= 2) {
      if (yValue >= lut[i1])

        i1 = i1 + di;

      else
        i1 = i1 - di;
    }

    double pos; // fractional index into the table
    // No interpolation is done for an exact match or when the index sits at either end of the
    // table.
    if (yValue == lut[i1] || (yValue < lut[i1] && i1 == 0) || (yValue > lut[i1] && i1 > lut.length - 2)) {
      // simple case of exact match or off scale
      pos = i1;
    } else {
      int i0; // lower bracket index
      int i2; // upper bracket index
      if (yValue < lut[i1]) {
        i0 = i1 - 1;
        i2 = i1;
      } else {
        i0 = i1;
        i2 = i1 + 1;
      }
      // linear interpolation in regions between lookup points
      pos = i0 + (yValue - lut[i0]) / (lut[i2] - lut[i0]);
    }

    // must scale to number of channels, that is the resulting range
    return minLin * linearMultiplier + pos * (nBins / getLookupSize());
  }

  /**
   * Set the lookup table to the given value. Only accepted when its length is the lookup size.
   */
  public void setCustomLookup(double[] table) {
    synchronized (this) {
      // Tables of any other length are silently ignored, so the old table is kept.
      if (table.length == getLookupSize())
        fCustomLookup = table;
    }
  }

  /**
   * Clear the lookup table.
   */
  public void clearCustomLookup() {
    synchronized (this) {
      fCustomLookup = null;
    }
  }

  public double[] getCustomLookup() {
    synchronized (this) {
      // Built on first use; if building fails the error is printed and null is returned, and the
      // next call tries again.
      if (fCustomLookup == null) {
        try {
          fCustomLookup = makeCustomLookup(getLookupSize());
        } catch (TransformParameterException e) {
          System.out.println(e.getMessage());
        }
      }
      return fCustomLookup;
    }
  }

  public abstract double[] makeCustomLookup(int nBins);


  /* writes no attributes */
  @Override
  public void setAttributes(com.zaldaza.lib.xml.SElement e) {
  }

  @Override
  public String toString() {
    return "Lookup Transform";
  }

}
