/*
 * Lists the plot display types, each with a dictionary key for its name, its number of dimensions
 * and optional legacy names. fromString parses stored names by matching them case-insensitively,
 * and the predicate methods group the types by capability, such as smoothing or outlier display.
 * getPresentationString localizes the key, while toString and getName return the raw key string.
 */
package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.enumerations.ContourLevel;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;

public enum DisplayType implements TextPresentable {
  /**
   * The second argument is the dimension count; 1 marks one-parameter plots and 2 marks
   * two-parameter plots, and the is1D and is2D checks depend on it.
   */
  Contour("Contour", 2),
  Density("Density", 2),
  Zebra("Zebra", 2),
  Pseudocolor("Pseudocolor", 2),
  /**
   * "Dot Plot" is a legacy name, so stored text with a space still parses to this type.
   */
  DotPlot("DotPlot", 2, "Dot Plot"),
  Histogram("Histogram", 1),
  /**
   * The key is spelled "Timeseries", so both the stored text and toString use that spelling rather
   * than the constant's name.
   */
  TimeSeries("Timeseries", 1),
  CDF("CDF", 1),
  HeatmapStatistic("Heatmap Statistic", 2);

  private int mDimensions = 0;
  private DictKey mKey = null;
  private String[] mLegacyKeys = null;

  public final int getDimensions() {
    return mDimensions;
  }

  public final String getName() {
    return mKey.getKeyString();
  }

  public final String toString() {
    return getName();
  }

  /**
   * Matching ignores case, for example "PSEUDOCOLOR" matches Pseudocolor and "dot plot" matches
   * DotPlot through its legacy key.
   */
  public boolean match(String name) {
    return mKey.getKeyString().equalsIgnoreCase(name) || StringUtil.containsIgnoreCase(name, mLegacyKeys);
  }

  public String getPresentationString() {
    return mKey.lookup();
  }


  public final boolean isCDF() {
    return this == CDF;
  }

  public final boolean is1D() {
    return (mDimensions == 1);
  }

  public final boolean is2D() {
    return (mDimensions == 2);
  }

  public final boolean isContour() {
    return this == Contour;
  }


  public final boolean isDotPlot() {
    return (this == DotPlot);
  }


  public boolean isZebra() {
    return this == Zebra;
  }

  public boolean isPseudocolor() {
    return this == Pseudocolor;
  }

  public boolean isDensity() {
    return this == Density;
  }

  public boolean isHistogram() {
    return this == Histogram;
  }

  public boolean isTimeSeries() {
    return this == TimeSeries;
  }

  public boolean isHeatmapStatistic() {
    return this == HeatmapStatistic;
  }


  /**
   * TimeSeries is left out of this list.
   */
  public static final DisplayType[] gwTypes = {
      DisplayType.Contour,
      DisplayType.Density,
      DisplayType.Zebra,
      DisplayType.Pseudocolor,
      DisplayType.HeatmapStatistic,
      DisplayType.DotPlot,
      DisplayType.Histogram,
      DisplayType.CDF
  };

  public static final ContourLevel[] AllContourLevels = {
      ContourLevel.TenPercent,
      ContourLevel.FivePercent,
      ContourLevel.TwoPercent,
      ContourLevel.Logarithmic
  };

  /**
   * Empty text maps to Pseudocolor, unknown text maps to null, and otherwise the first type in
   * declaration order whose key or legacy name matches is returned.
   */
  public static DisplayType fromString(String str) {
    if (StringUtil.isEmpty(str))
      return Pseudocolor; // this is the default for the displayType attribute


    for (DisplayType type : DisplayType.values())
      if (type.match(str))
        return type;

    return null;
  }


  DisplayType(String key, int dimensions, String ... legacyKeys) {
    mKey = new DictKey(key);
    mDimensions = dimensions;
    mLegacyKeys = legacyKeys;
  }

  public boolean isSmoothedByDefault() {
    // For example, Histogram is one-dimensional and so is smoothed by default, while Pseudocolor
    // is not.
    return isContour() || isZebra() || isDensity() || is1D();
  }

  public boolean isForegroundBlackByDefault() {
    return is1D() || isContour() || isDotPlot();
  }

  public boolean canSmooth() {
    // Contour, DotPlot, TimeSeries and HeatmapStatistic are excluded; every other type can be
    // smoothed.
    return !isDotPlot() && !isContour() && !isTimeSeries() && !isHeatmapStatistic();
  }

  // Contour plots always qualify; zebra, density and pseudocolor only when includeOthers is set
  public boolean canShowOutliers(boolean includeOthers) {
    return isContour() || (includeOthers && (isZebra() || isDensity() || isPseudocolor()));
  }

  public boolean canShowLargeDots(boolean includeOthers) {
    // DotPlot and HeatmapStatistic qualify regardless of includeOthers, and the remaining types
    // follow the outlier rule.
    return isDotPlot() || canShowOutliers(includeOthers) || isHeatmapStatistic();
  }
}
