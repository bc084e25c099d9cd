/*
 * Enumerates graph display types, each holding a dictionary key for its name, a dimension count of
 * 1 or 2, and optional earlier names. fromString resolves text by asking each constant in turn
 * whether match accepts it; match compares the key string ignoring case and then checks the
 * earlier names. Empty input gives Pseudocolor and unmatched input gives null. The predicates
 * decide default smoothing, default foreground colour, and whether outliers or large dots can be
 * drawn.
 */
package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.enumerations.ContourLevel;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;

public enum DisplayType implements TextPresentable
	{
	Contour("Contour", 2),
	Density("Density", 2),
	Zebra("Zebra", 2),
	Pseudocolor("Pseudocolor", 2),
	/**
	 * "Dot Plot" is kept as an earlier name, so match also accepts it besides the key string
	 * "DotPlot".
	 */
	DotPlot("DotPlot", 2, "Dot Plot"),
	Histogram("Histogram", 1),
	/**
	 * The key string is "Timeseries", not the constant name, so getName and toString return
	 * "Timeseries".
	 */
	TimeSeries("Timeseries", 1),
	CDF("CDF", 1),
	HeatmapStatistic("Heatmap Statistic", 2),
	Rank("Rank", 1),
	Quantile("Quantile", 1);
	/**
	 * The display types to show in the Graphwindow popup menu.
	 */
	public static final DisplayType[] gwTypes = new DisplayType[]
		{
		Contour,
		Density,
		Zebra,
		Pseudocolor,
		HeatmapStatistic,
		DotPlot,
		Histogram,
		CDF
		};
	/**
	 * Display types offered for pivot graphs.
	 */
	public static final DisplayType[] gwPivotTypes = new DisplayType[]
		{
		Density,
		Zebra,
		Pseudocolor,
		Histogram,
		CDF
		};

	public static final ContourLevel[] AllContourLevels = new ContourLevel[]
		{
		ContourLevel.TenPercent,
		ContourLevel.FivePercent,
		ContourLevel.TwoPercent,
		ContourLevel.Logarithmic
		};

	/**
	 * Set once by the constructor to 1 or 2; is1D and is2D read it, and is1D in turn drives the
	 * smoothing and foreground defaults.
	 */
	private int mDimensions = 0;


	public final int getDimensions()
		{
		return mDimensions;
		}

	/**
	 * Name of the display type.
	 */
	public final String getName()
		{
		return mKey.getKeyString();
		}

	@Override
	public final String toString()
		{
		return getName();
		}

	public boolean match(String name)
		{
		// The key string is tested first, ignoring case; the earlier names are checked only if
		// that fails.
		return mKey.getKeyString().equalsIgnoreCase(name) || StringUtil.containsIgnoreCase(name, mLegacyKeys);
		}

	@Override
	public String getPresentationString()
		{
		return mKey.lookup();
		}

	public final boolean isCDF()
		{
		return this == CDF;
		}

	public final boolean is1D()
		{
		return mDimensions == 1;
		}

	public final boolean is2D()
		{
		return mDimensions == 2;
		}

	public final boolean isContour()
		{
		return this == Contour;
		}

	public final boolean isDotPlot()
		{
		return this == DotPlot;
		}

	public boolean isZebra()
		{
		return this == Zebra;
		}

	public boolean isPseudocolor()
		{
		return this == Pseudocolor;
		}

	public boolean isDensity()
		{
		return this == Density;
		}

	public boolean isHistogram()
		{
		return this == Histogram;
		}

	public boolean isTimeSeries()
		{
		return this == TimeSeries;
		}

	public boolean isColormap()
		{
		return this == HeatmapStatistic;
		}

	public static DisplayType fromString(String name)
		{
		if (StringUtil.isEmpty(name))
			{
			// An empty name falls back to Pseudocolor rather than to null.
			return Pseudocolor;
			}
		DisplayType[] vals = values();
		// Constants are tried in declaration order, and the first one whose match accepts the name
		// wins.
		for (DisplayType displayType : vals)
			{
			if (displayType.match(name))
				{
				return displayType;
				}
			}
		// Callers must handle null for names that no constant accepts.
		return null;
		}


	private DictKey mKey = null;
	private String[] mLegacyKeys = null;

	DisplayType(String presentString, int dimensions, String... previousNames)
		{
		mKey = new DictKey(presentString);
		mDimensions = dimensions;
		// With no earlier names the varargs parameter is an empty array, so the constants declared
		// here never store null.
		mLegacyKeys = previousNames;

		}

	public boolean isSmoothedByDefault()
		{
		// Every 1D type is smoothed by default, e.g. Histogram and Rank; among 2D types only
		// Contour, Zebra and Density are, so Pseudocolor is not.
		return isContour() || isZebra() || isDensity() || is1D();
		}

	public boolean isForegroundBlackByDefault()
		{
		return is1D() || isContour() || isDotPlot();
		}

	public boolean canSmooth()
		{
		return !isDotPlot() && !isContour() && !isTimeSeries();
		}

	/**
	 * Whether outliers can be shown; density-style types only in high resolution.
	 */
	public boolean canShowOutliers(boolean forHighResolution)
		{
		// Contour allows outliers at any resolution; Zebra, Density and Pseudocolor only when
		// forHighResolution is true, so Density with false gives false.
		return isContour() || (forHighResolution && (isZebra() || isDensity() || isPseudocolor()));
		}

	public boolean canShowLargeDots(boolean forHighResolution)
		{
		// DotPlot and HeatmapStatistic always allow large dots; any other type allows them exactly
		// when canShowOutliers does for the same flag.
		return isDotPlot() || canShowOutliers(forHighResolution) || isColormap();
		}
}
