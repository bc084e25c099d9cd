/*
 * Base class for scale transforms that map between a fixed channel space of 4096 and a scale
 * range, plus a factory that builds subclasses from saved SElement data. Subclasses supply
 * channelToScale, scaleToChannel and tick iteration, while this class keeps the type and the
 * min/max range and derives frame positions and percentiles from them. The nested TransformType
 * enum parses type names, builds transforms for a GParameter and lists the types offered per
 * cytometer. The static upgrade check scans saved graphics data for Logicle elements when the
 * workspace came from an older version.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.core.histogram.SmoothedFunction;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.VersionInfo;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

import java.util.Iterator;
import java.util.List;

public abstract class Transform implements TextPresentable
{
	/**
	 * Upper bound of the max limit range, 1e13.
	 */
	public static final double MAX_RANGE = 10000000000000L;

	/**
	 * Constructs.
	 */
	public Transform(TransformType transformType)
	{
		// Leaves fMin at 0.0 and fMax at NaN, so getWidth and getRange give NaN until a max is
		// set.
		fTransformType = transformType;
	}

	/**
	 * Constructs.
	 */
	public Transform(TransformType transformType, Range range)
	{
		this(transformType);
		setRange(range);
	}

	/**
	 * The element name picks the subclass, except that a non-empty logLin attribute replaces it,
	 * so logLin "Log" gives "transforms:log" whatever the element is named; unknown names give
	 * null.
	 */
	public static Transform createTransform(SElement transformData)
	{
		if (transformData == null)
			return null;

		String name = transformData.getName();

		// length() is called without a null check, so getString must return a string here even
		// when the attribute is absent.
		String logLin = transformData.getString("logLin");
		if (logLin.length() > 0)
			name = "transforms:" + logLin.toLowerCase();

		if ("transforms:linear".equals(name))
		{
			// A linear element with any child whose data-type name is a time parameter becomes a
			// TimeTransform instead of a LinearTransform.
			for (SElement channelData : transformData.getChildren())
			{
				if (ParameterUtil.isTime(channelData.getAttribute("data-type:name")))
					return new TimeTransform(transformData);
			}
			return new LinearTransform(transformData);
		} else if ("transforms:log".equals(name))
			return new LogTransform(transformData);
		else if ("transforms:biex".equals(name))
			return new BiexTransform(transformData);
		else if ("transforms:fasinh".equals(name))
			return new ArcsinhTransform(transformData);
		else if ("transforms:hyperlog".equals(name))
			return new HyperlogTransform(transformData);
		else if ("transforms:logicle".equals(name))
			return new LogicleTransform(transformData);
		else if ("transforms:miltenyi".equals(name))
			return new MiltenyiTransform(transformData);
		else if ("transforms:manual".equals(name))
		{
			// A manual transform named "MiltenyiTransform" is read as a fixed linear transform
			String manualName = transformData.getString("name");
			if (manualName != null && "MiltenyiTransform".equals(manualName))
			{
				double mean = 0.0;
				double width = 10000.0;
				return new LinearTransform(mean, width);
			} else
				return new ManualTransform(transformData);
		}
		return null;
	}

	/**
	 * Constructs from an SElement.
	 */
	protected Transform(TransformType transformType, SElement channelData)
	{
		// channelData is not read here; the range starts as 0 to 10 and subclasses can override it
		// afterwards.
		this(transformType);
		setRange(0, 10);
	}

	/**
	 * Sets the min value.
	 */
	public void setMin(double min)
	{
		fMin = min;
	}

	/**
	 * Returns the range.
	 */
	public Range getRange()
	{
		return new Range(getMin(), getMax());
	}

	public double getWidth()
	{
		return getMax() - getMin();
	}

	/**
	 * Returns the channel range.
	 */
	public int getChannelRange()
	{
		// Every channel conversion in this class uses this count unless a subclass overrides it.
		return 4096;
	}

	/**
	 * Sets the range.
	 */
	public void setRange(double min, double max)
	{
		setMin(min);
		setMax(max);
	}

	/**
	 * Sets the range.
	 */
	public void setRange(Range range)
	{
		setMin(range.getMin());
		setMax(range.getMax());
	}

	public void setChannelRange(double offscale)
	{
		setMax(offscale);
	}

	/**
	 * Returns the current minimum range limits.
	 */
	public Range getMinLimits()
	{
		// Keeps a new min at least 0.001 below the current max, so with max 5.0 the allowed min
		// range runs up to 4.999.
		return new Range(Double.NEGATIVE_INFINITY, getMax() - 0.001);
	}

	/**
	 * Returns the current maximum range limits.
	 */
	public Range getMaxLimits()
	{
		// Keeps a new max at least DEFAULT_MIN_RANGE above the current min, and caps it at
		// MAX_RANGE.
		return new Range(getMin() + DEFAULT_MIN_RANGE, MAX_RANGE);
	}

	/**
	 * Returns the scale value for the given channel value.
	 */
	public final double channelToScale(double channelValue)
	{
		return channelToScale(channelValue, getChannelRange());
	}

	public abstract double channelToScale(double channelValue, double channelRange);

	/**
	 * Returns the channel value for the given scale value.
	 */
	public abstract double scaleToChannel(double scaleValue);

	/**
	 * Returns the min value, on scale.
	 */
	public double getMin()
	{
		return fMin;
	}

	/**
	 * Returns the max value, on scale.
	 */
	public double getMax()
	{
		return fMax;
	}

	/**
	 * Sets the max value.
	 */
	public void setMax(double max)
	{
		fMax = max;
	}

	/**
	 * Returns the max transformed scale value.
	 */
	public double getMaxScale()
	{
		return channelToScale(getMax());
	}

	public double getEffectiveParameterMax()
	{
		// Passes getMax() minus 3 through channelToScale with the default channel range.
		return channelToScale(getMax() - 3);
	}

	/**
	 * Returns the scale value at the given percentile.
	 */
	public double percentileToScale(double percentile, SmoothedFunction smoothedFunction)
	{
		// The value from channelPercentile is scaled by channels per bucket; with 256 buckets that
		// factor is 4096 / 256 = 16, so 128 becomes channel 2048 before conversion to scale.
		double channelValue = smoothedFunction.channelPercentile(percentile) * (getChannelRange() / smoothedFunction.getNBuckets());
		return channelToScale(channelValue, getChannelRange());
	}

	/**
	 * Returns the scaled frame extent for the given scale value.
	 */
	public double scaleToFrame(double scaleValue, double frameSize)
	{
		double channelRange = getChannelRange();
		double channelValue = scaleToChannel(scaleValue);
		// Scales the channel linearly into frame units: channel 2048 of 4096 in a 400 frame gives
		// 200.
		double framed = channelValue * frameSize / channelRange;
		return framed;
	}

	///// DATA-TYPE STUFF /////

	protected SElement makeDataTypeElement(String parameter)
	{
		SElement dataTypeData = new SElement("data-type:parameter");
		dataTypeData.setAttribute("data-type:name", parameter);
		return dataTypeData;
	}

	// Returns null if not defined
	public static String readParameter(SElement transformData)
	{
		// A null element or a missing data-type:parameter child both give null.
		if (transformData == null)
			return null;
		SElement param = transformData.getChild("data-type:parameter");
		if (param == null)
			return null;
		return param.getString("data-type:name");
	}

	public abstract Transform clone();

	public abstract SElement getElement(String name);

	public abstract String toFCSDisplayString();

	public static void checkForUpgrade(SElement graphicsData)
	{
		if (graphicsData == null)
			return;

		// Only workspaces saved under a version older than the running one are checked; otherwise
		// nothing is scanned or shown.
		VersionInfo currentVersion = new VersionInfo(ApplicationInfo.getVersion());
		VersionInfo savedVersion = new VersionInfo(graphicsData.getString("fensaZaVersion"));
		if (!currentVersion.isNewerThan(savedVersion, true))
			return;

		// The search stops at the first Logicle element found anywhere in the tree, so the notice
		// is shown once however many parameters use it.
		boolean foundLogicle = checkForLogicleWarning(graphicsData);
		if (foundLogicle)
		{
			SDialogs.notify("This workspace has one or more parameters using the Logicle transform. " +
				"Because the implementation of this transform has been updated, any gates on these populations will need to be adjusted.");
		}
	}

	private static boolean checkForLogicleWarning(SElement element)
	{
		// Depth-first: the element's own name is tested before any child is visited.
		if ("transforms:logicle".equals(element.getName()))
		{
			return true;
		}

		for (SElement child : element.getChildren())
		{
			if (checkForLogicleWarning(child))
				return true;
		}

		return false;
	}

	private static void replaceLogicleWithBiex(SElement element)
	{
		if ("transforms:logicle".equals(element.getName()))
		{
			// The new biex element copies only the attributes of the removed Logicle element and
			// is added at the end of the parent's content.
			SElement parent = element.getParentSElement();
			parent.remove(element);
			SElement bi = new SElement("transforms:biex");
			bi.copyAttributes(element);

			parent.addContent(bi);
		}

		for (SElement child : element.getChildren())
		{
			replaceLogicleWithBiex(child);
		}
	}

	public TransformType getType()
	{
		return fTransformType;
	}

	public boolean isLinear()
	{
		return fTransformType == TransformType.LINEAR;
	}

	public boolean isLog()
	{
		return fTransformType == TransformType.LOG;
	}

	public boolean isManual()
	{
		return fTransformType == TransformType.MANUAL;
	}

	public boolean isBiex()
	{
		// Both BIEX and LOGICLE count as biex for this test.
		return fTransformType == TransformType.LOGICLE || fTransformType == TransformType.BIEX;
	}

	public boolean isArcsinh()
	{
		return fTransformType == TransformType.ARCSINH;
	}

	public boolean isLogicle()
	{
		return fTransformType == TransformType.LOGICLE;
	}

	public boolean isMiltenyi()
	{
		return fTransformType == TransformType.MILTENYI;
	}

	public boolean isRobustLog()
	{
		return fTransformType == TransformType.ROBUSTLOG;
	}

	public void setManual()
	{
		fTransformType = TransformType.MANUAL;
	}

	public void setType(TransformType type)
	{
		fTransformType = type;
	}

	public void selfCheck()
	{
	}

	public String toString()
	{
		if (getType() == TransformType.LOGICLE)
			return "LOGICLE";
		else if (getType() == TransformType.LOG)
			return "LOG";
		else if (getType() == TransformType.LINEAR)
			return "LINEAR";
		else if (getType() == TransformType.LOGICLE)
			return "LOGICLE";
		else if (getType() == TransformType.MILTENYI)
			return "MILTENYI";
		else if (getType() == TransformType.ROBUSTLOG)
			return "ROBUSTLOG";
		else
			return "LOG";
	}

	public String getPresentationString()
	{
		return getType().getPresentationString() + " (" + getMin() + " - " + getMax() + ")";
	}

	public enum TransformType implements TextPresentable
	{
		NONE("transform.none"),

		LINEAR("transform.lin"),
		LOG("transform.log"),
		BIEX("transform.biex"),
		ARCSINH("transform.arcsinh"),
		HYPERLOG("transform.hyperlog"),
		LOGICLE("transform.logicle"),
		MILTENYI("transform.miltenyi"),
		ROBUSTLOG("transform.robustlog"),
		MANUAL("transform.manual"),

		;

		private DictKey key;

		TransformType(String keyName)
		{
			key = new DictKey(keyName);
		}

		public static TransformType fromString(String text)
		{
			// Null or empty text maps to MANUAL, as does any text matched by none of the checks
			// below.
			if (text == null || text.length() == 0)
				return TransformType.MANUAL;

			String s = text.toUpperCase();
			try
			{
				// An exact name, ignoring case, is tried first; a non-matching name makes valueOf
				// throw, and the substring checks below run instead.
				return valueOf(s);
			} catch (IllegalArgumentException e)
			{
			}

			// LOGICLE is tested before LOG because every Logicle name also contains LOG.
			if (s.contains("LOGICLE"))
				return TransformType.LOGICLE;
			if (s.contains("LOG"))
				return TransformType.LOG;
			if (s.contains("LIN"))
				return TransformType.LINEAR;
			if (s.contains("BIEX"))
				return TransformType.BIEX;
			if (s.contains("SINH"))
				return TransformType.ARCSINH;
			if (s.contains("MILTENYI"))
				return TransformType.MILTENYI;
			if (s.contains("ROBUSTLOG"))
				return TransformType.ROBUSTLOG;

			return TransformType.MANUAL;
		}


		public String getPresentationString()
		{
			return key.lookup();
		}

		public Transform create(GParameter param)
		{
			// NONE and MANUAL fall through to null, so callers must handle a missing transform for
			// those types.
			switch (this)
			{
				case LINEAR:
				{
					if (param instanceof TimeParameter)
						return new TimeTransform(param);
					else
						return new LinearTransform(param);
				}
				case LOG:
					return new LogTransform(param);
				case BIEX:
					return new BiexTransform(param);
				case LOGICLE:
					return new LogicleTransform(param);
				case ARCSINH:
					return new ArcsinhTransform(param);
				case HYPERLOG:
					return new HyperlogTransform(param);
				case MILTENYI:
					return new MiltenyiTransform(param);
				case ROBUSTLOG:
					return new RobustLogTransform(param);
			}
			return null;
		}

		public static TransformType[] getList(Cytometer.CytometerType cytometerType)
		{
			// CYTOF adds ARCSINH to the common list of linear, log and biex; each call returns a
			// new array.
			if (cytometerType == Cytometer.CytometerType.CYTOF)
				return getCytofList();
			else
				return getCommonList();
		}

		private static TransformType[] getCommonList()
		{
			return new TransformType[]{LINEAR, LOG, BIEX};
		}

		public static TransformType[] getAllTransformsList()
		{
			return new TransformType[]{LINEAR, LOG, BIEX, ARCSINH, HYPERLOG, LOGICLE, MILTENYI};
		}

		private static TransformType[] getCytofList()
		{
			return new TransformType[]{LINEAR, LOG, BIEX, ARCSINH};
		}


	}

	// ///// STATE /////

	protected TransformType fTransformType = TransformType.NONE;
	/**
	 * Both bounds are on scale; fMax stays NaN until a range or max is set.
	 */
	protected double fMin = 0.0;
	protected double fMax = Double.NaN;

	public static final String GLOBAL_FCS3_SETTINGS = "FCS3.0 Settings";
	public static final String GLOBAL_FCS2_SETTINGS = "FCS2.0 Settings";

	///// CONSTANTS /////

	public static final double DEFAULT_MIN_RANGE = 0.001;

	/**
	 * Prefetching iterator: next() returns the tick fetched on the previous call and fetches the
	 * one after it, so iteration ends once getNextTick returns null. It is its own Iterable, so it
	 * can be traversed only once.
	 */
	public static abstract class AxisTickIterator implements Iterator<AxisTick>, Iterable<AxisTick>
	{
		private final Transform transform;
		private AxisTick _next = null;
		private boolean first = true;

		public AxisTickIterator(Transform transform)
		{
			this.transform = transform;
		}

		public Iterator<AxisTick> iterator()
		{
			return this;
		}

		public boolean hasNext()
		{
			// On the first call next() is run once to prime _next with the first tick; its null
			// return is discarded.
			if (first)
				next();
			return _next != null;
		}

		public void remove()
		{
		}

		public AxisTick next()
		{
			if (first)
				first = false;
			final AxisTick t = _next;
			_next = getNextTick();
			return t;
		}

		abstract public AxisTick getNextTick();

		public Transform getTransform()
		{
			return transform;
		}
	}

	public abstract AxisTickIterator getAxisTickIterator();

	public boolean isCustom()
	{
		return false;
	}

	public abstract void setAttributes(SElement channelData);

	public boolean isCompTransform()
	{
		return false;
	}

	public static final double NO_RANGE = Double.NaN;

	/**
	 * Sets from the other transform
	 */
	public void set(Transform transform)
	{
	}
}
