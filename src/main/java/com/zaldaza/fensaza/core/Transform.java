/*
 * Base for the scale transforms that map raw channel values to display scale values and back, with
 * a default channel span of 4096. TransformType names each kind of transform and builds the
 * matching subclass for a parameter or a derived observation, while createTransform rebuilds one
 * from a saved XML element. Each instance keeps its type, a min/max range and a flag saying
 * whether it belongs to an observation or a parameter; that flag picks the child element written
 * by makeDataTypeElement. Subclasses supply the two mapping functions, cloning, XML output and
 * axis tick iteration.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.core.histogram.SmoothedFunction;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

import java.util.Iterator;
import java.util.List;

/**
 * Base class for data transformations.
 */
public abstract class Transform implements TextPresentable
{
    /**
     * Maximum range for transformed data.
     */
    public static final double MAX_RANGE = 1.0e13;

    /**
     * Default 'Global Parameter Settings' names
     */
    public static final String GLOBAL_FCS3_SETTINGS = "FCS3.0 Settings";

    public static final String GLOBAL_FCS2_SETTINGS = "FCS2.0 Settings";

    public static final double DEFAULT_MIN_RANGE = 0.001;

    /**
     * NaN never equals itself, so a range marked with this value must be checked with Double.isNaN
     * rather than ==.
     */
    public static final double NO_RANGE = Double.NaN;

    /**
     * Type identifiers.
     */
    public static enum TransformType implements TextPresentable
    {
        NONE("transform.none"), LINEAR("transform.lin"), LOG("transform.log"),
        LOGSHIFT("transform.logshift"), LOGINVERSE("transform.loginverse"),
        BIEX("transform.biex"),  ARCSINH("transform.arcsinh"),
        HYPERLOG("transform.hyperlog"), LOGICLE("transform.logicle"),
        MILTENYI("transform.miltenyi"), ROBUSTLOG("transform.robustlog"),
        MANUAL("transform.manual");

        /**
         * Localized text is looked up from this key on each getPresentationString call, not
         * cached.
         */
        private DictKey key;

        TransformType(String s)
        {
            key = new DictKey(s);
        }

        public String getPresentationString()
        {
            return key.lookup();
        }

        /**
         * Builds the concrete transform for a parameter; NONE and MANUAL give null, so callers
         * must handle a missing transform.
         */
        public Transform create(GParameter p)
        {
            switch (this)
            {
                case NONE:
                    return null;
                case LINEAR:
                    // A linear transform on a time parameter becomes a TimeTransform instead of a
                    // plain LinearTransform.
                    if (p instanceof TimeParameter)
                        return new TimeTransform(p);
                    return new LinearTransform(p);
                case LOG:
                    // LOG, LOGSHIFT and LOGINVERSE share one class and differ only in the two
                    // extra arguments: 0.0/false, 1.0/false and 0.0/true.
                    return new LogTransform(p, 0.0, false);
                case LOGSHIFT:
                    return new LogTransform(p, 1.0, false);
                case LOGINVERSE:
                    return new LogTransform(p, 0.0, true);
                case BIEX:
                    return new BiexTransform(p);
                case LOGICLE:
                    return new LogicleTransform(p);
                case ARCSINH:
                    return new ArcsinhTransform(p);
                case HYPERLOG:
                    return new HyperlogTransform(p);
                case MILTENYI:
                    return new MiltenyiTransform(p);
                case ROBUSTLOG:
                    return new RobustLogTransform(p);
                case MANUAL:
                    return null;
            }
            return null;
        }

        /**
         * Observations get only linear or log transforms; BIEX, LOGICLE, MANUAL and every type not
         * listed fall through to null.
         */
        public Transform create(DerivedObservation obs)
        {
            switch (this)
            {
                case NONE:
                    return null;
                case LINEAR:
                    return new LinearTransform(obs);
                case LOG:
                    return new LogTransform(obs, 0.0, false);
                case LOGSHIFT:
                    return new LogTransform(obs, 1.0, false);
                case LOGINVERSE:
                    return new LogTransform(obs, 0.0, true);
                case BIEX:
                    break;
                case LOGICLE:
                    break;
                case MANUAL:
                    break;
            }
            return null;
        }

        /**
         * Null or empty input gives MANUAL; otherwise an exact, case-insensitive enum name wins,
         * and only then are keywords searched inside the text.
         */
        public static TransformType fromString(String typeString)
        {
            String up;
            if (typeString == null || typeString.length() == 0)
                return TransformType.MANUAL;

            up = typeString.toUpperCase();

            try
            {
                // The string is upper-cased first, so "biex" or "Logicle" match their constants
                // directly.
                return valueOf(up);
            }
            catch (IllegalArgumentException ex)
            {
                // Order matters because later keywords are substrings of earlier ones: "Logicle
                // (ML)" contains "LOG" but is caught here as LOGICLE; "log10" matches none of the
                // first three and falls to LOG.
                if (up.contains("LOGICLE"))
                    return LOGICLE;
                else if (up.contains("LOGSHIFT"))
                    return LOGSHIFT;
                else if (up.contains("LOGINVERSE"))
                    return LOGINVERSE;
                else if (up.contains("LOG"))
                    return LOG;
                else if (up.contains("LIN"))
                    return LINEAR;
                else if (up.contains("BIEX"))
                    return BIEX;
                else if (up.contains("SINH"))
                    return ARCSINH;
                else if (up.contains("MILTENYI"))
                    return MILTENYI;
                else if (up.contains("ROBUSTLOG"))
                    return ROBUSTLOG;
                else
                    return TransformType.MANUAL;
            }
        }

        private static TransformType[] getCommonList()
        {
            return new TransformType[]{LINEAR, LOG, LOGSHIFT, LOGINVERSE, BIEX};
        }

        private static TransformType[] getCytofList()
        {
            return new TransformType[]{LINEAR, LOG, BIEX, ARCSINH};
        }

        /**
         * CYTOF cytometers get the set with ARCSINH and without LOGSHIFT and LOGINVERSE; every
         * other cytometer type gets the common set.
         */
        public static TransformType[] getList(Cytometer.CytometerType ct)
        {
            if (ct == Cytometer.CytometerType.CYTOF)
                return getCytofList();
            else
                return getCommonList();
        }

        public static TransformType[] getAllTransformsList()
        {
            return new TransformType[]{LINEAR, LOG, LOGINVERSE, BIEX, ARCSINH, HYPERLOG, LOGICLE};
        }
    }

    /*
     * Create a transform from its saved element; returns null for unknown types.
     */
    public static Transform createTransform(SElement tel)
    {
        // Returns null for a missing element as well as for an unrecognized name.
        if (tel == null)
            return null;

        List tchildren = tel.getChildren();
        String tname = tel.getName();
        String logLin = tel.getString("logLin");
        // A non-empty logLin attribute overrides the element name, so logLin="Log" is treated as
        // "transforms:log".
        if (logLin.length() > 0)
            tname = "transforms:" + logLin.toLowerCase();
        if ("transforms:linear".equals(tname))
        {
            // If any child element names a time parameter, the saved linear transform is restored
            // as a TimeTransform.
            for (Iterator iterator = tchildren.iterator(); iterator.hasNext();)
            {
                SElement rel = (SElement) iterator.next();
                String s = rel.getAttribute("data-type:name");
                if (ParameterUtil.isTime(s))
                    return new TimeTransform(tel);
            }
            return new LinearTransform(tel);
        }
        else if ("transforms:log".equals(tname))
            return new LogTransform(tel);
        else if ("transforms:biex".equals(tname))
            return new BiexTransform(tel);
        else if ("transforms:fasinh".equals(tname))
            return new ArcsinhTransform(tel);
        else if ("transforms:hyperlog".equals(tname))
            return new HyperlogTransform(tel);
        else if ("transforms:logicle".equals(tname))
            return new LogicleTransform(tel);
        else if ("transforms:miltenyi".equals(tname))
            return new MiltenyiTransform(tel);
        else if ("transforms:manual".equals(tname))
        {
            String name = tel.getString("name");
            // A manual element named "MiltenyiTransform" is restored as a fixed linear transform
            // over 0 to 10000 instead of a ManualTransform.
            if (name != null && "MiltenyiTransform".equals(name))
            {
                return new LinearTransform(0.0, 10000.0);
            }
            return new ManualTransform(tel);
        }
        else
            return null;
    }

    /*
     * 	The main transform types
     */
    protected Transform.TransformType fTransformType;

    /**
     * True if this transform is for an observation rather than a parameter.
     */
    protected boolean fIsObservation;

    /**
     * Lower end of the range; starts at 0.0.
     */
    private double fMin = 0.0;

    /**
     * Upper end of the range; stays NaN until a setter or constructor assigns it.
     */
    private double fMax = Double.NaN;

    /**
     * Create a transform.
     */
    public Transform(TransformType type)
    {
        fTransformType = type;
        fIsObservation = false;
    }

    public Transform(TransformType type, Range r)
    {
        this(type);
        setRange(r);
    }

    /**
     * Used when reading saved state; subclasses presumably replace the range afterwards from the
     * element.
     */
    protected Transform(TransformType transformType, SElement tel)
    {
        this(transformType);
        // Gives a usable 0 to 10 range before the element is read, rather than the NaN maximum.
        setRange(0.0, 10.0);

        if (tel.getChild("data-type:observation") != null)
            fIsObservation = true;
        // Checked after the observation child, so an element holding both children is treated as a
        // parameter.
        if (tel.getChild("data-type:parameter") != null)
            fIsObservation = false;
    }

    public void setMin(double min)
    {
        fMin = min;
    }

    public Range getRange()
    {
        return new Range(getMin(), getMax());
    }
        
    public double getWidth()
    {
        return getMax() - getMin();
    }

    /**
     * Fixed channel span used by the one-argument channelToScale, percentileToScale and
     * scaleToFrame.
     */
    public int getChannelRange()
    {
        return 4096;
    }

    public void setRange(double min, double max)
    {
        setMin(min);
        setMax(max);
    }

    public void setRange(Range range)
    {
        setMin(range.getMin());
        setMax(range.getMax());
    }

    public void setChannelRange(double channelRange)
    {
        // Only the maximum changes; the minimum keeps its current value.
        setMax(channelRange);
    }

    public Range getMinLimits()
    {
        // Keeps a chosen minimum at least 0.001 below the current maximum, with no lower bound.
        return new Range(Double.NEGATIVE_INFINITY, getMax() - 0.001);
    }

    public Range getMaxLimits()
    {
        // Keeps a chosen maximum at least 0.001 above the current minimum and no higher than
        // MAX_RANGE.
        return new Range(getMin() + 0.001, MAX_RANGE);
    }

    /**
     * Transforms a channel value to a scaled number.
     */
    public final double channelToScale(double channel)
    {
        // Uses the fixed channel span from getChannelRange, 4096 unless a subclass overrides it.
        return channelToScale(channel, getChannelRange());
    }
    
    /**
     * Transforms a channel value to a scaled number.
     */
    public abstract double channelToScale(double channel, double range);
    
    
    /**
     * Transforms a scale value to a channel number.
     */
    public abstract double scaleToChannel(double scale);

    public double getMin()
    {
        return fMin;
    }

    public double getMax()
    {
        return fMax;
    }

    public void setMax(double max)
    {
        fMax = max;
    }

    public boolean isObservation()
    {
        return fIsObservation;
    }

    public void setObservation(boolean b)
    {
        fIsObservation = b;
    }

    public boolean isNegated()
    {
        return false;
    }

    public void setNegated(boolean b)
    {
        // Transforms cannot be negated here: passing false is accepted and ignored, passing true
        // throws.
        if (b)
            throw new UnsupportedOperationException();
    }

    public double getMaxScale()
    {
        // The stored maximum is passed in as a channel value and mapped to scale.
        return channelToScale(getMax());
    }

    public double getEffectiveParameterMax()
    {
        // Same as getMaxScale but three channels below the maximum.
        return channelToScale(getMax() - 3.0);
    }
    
    /**
     * Get the value of a percentile for this transformation.
     * @param percentile the percentile to look up
     * @param histogram the histogram to take the percentile from
     * @return the percentile as a scale value
     */
    public double percentileToScale(double percentile, SmoothedFunction histogram)
    {
        // The percentile's bucket index is rescaled to channels: with 256 buckets, bucket 128
        // becomes 128 * (4096 / 256) = 2048 before mapping to scale.
        return channelToScale(histogram.channelPercentile(percentile) * (getChannelRange() / histogram.getNBuckets()), getChannelRange());
    }
    
    /**
     * Convert a number from scale-space to screen-space or pixel space.
     */
    public double scaleToFrame(double d, double frameSize)
    {
        double channelRange = getChannelRange();
        // Maps the value to a channel and then scales linearly into the frame: channel 2048 in a
        // 400-pixel frame gives 2048 * 400 / 4096 = 200.
        return scaleToChannel(d) * frameSize / channelRange;
    }

    protected SElement makeDataTypeElement(String name)
    {
        SElement rel;
        // The element name records whether this transform belongs to an observation or a
        // parameter; the constructor that reads an SElement checks for these same names.
        if (fIsObservation)
            rel = new SElement("data-type:observation");
        else
            rel = new SElement("data-type:parameter");
        rel.setAttribute("data-type:name", name);
        return rel;
    }

    /**
     * Reads only the parameter child, so it returns null for transforms saved for an observation.
     */
    public static String readParameter(SElement tel)
    {
        if (tel == null)
            return null;
        SElement parameter = tel.getChild("data-type:parameter");
        if (parameter == null)
            return null;
        return parameter.getString("data-type:name");
    }

    /**
     * Return a clone of this transform.
     */
    public abstract Transform clone();

    public abstract SElement getElement(String pathKey);

    public abstract String toFCSDisplayString();

    public static void checkForUpgrade(SElement element)
    {
        if (element == null)
            return;

        float version = element.getFloat("version");
        // Elements at version 1.7 or later are left unchanged; older ones have their logicle
        // transforms converted.
        if (version >= 1.7f)
            return;

        replaceLogicleWithBiex(element);
    }

    private static void replaceLogicleWithBiex(SElement element)
    {
        // convert any logicle to biex
        String name = element.getName();
        // The replacement gets the old element's attributes but not its children, and it is
        // appended at the end of the parent.
        if ("transforms:logicle".equals(name))
        {
            SElement parent = element.getParentSElement();
            parent.remove(element);
            SElement biex = new SElement("transforms:biex");
            biex.copyAttributes(element);
            parent.addContent(biex);
        }
        // Recurses through the whole subtree, so nested logicle elements are converted too.
        List children = element.getChildren();
        for (Iterator iterator = children.iterator(); iterator.hasNext();)
        {
            SElement kid = (SElement) iterator.next();
            replaceLogicleWithBiex(kid);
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
        return fTransformType == TransformType.LOG ||
                fTransformType == TransformType.LOGINVERSE ||
                fTransformType == TransformType.LOGSHIFT;
    }

    public boolean isManual()
    {
        return fTransformType == TransformType.MANUAL;
    }

    public boolean isBiex()
    {
        // Counts LOGICLE as biexponential as well as BIEX itself.
        return  fTransformType == TransformType.LOGICLE ||
                fTransformType == TransformType.BIEX;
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

    public void setType(TransformType ttype)
    {
        fTransformType = ttype;
    }

    public void selfCheck()
    {

    }

    public String toString()
    {
        // Returns a fixed name for the listed types; any other type, such as BIEX, ARCSINH,
        // HYPERLOG, NONE or MANUAL, prints as "LOG".
        if (getType() == TransformType.LOGICLE)
            return "LOGICLE";
        else if (getType() == TransformType.LOG)
            return "LOG";
        else if (getType() == TransformType.LOGSHIFT)
            return "LOGSHIFT";
        else if (getType() == TransformType.LOGINVERSE)
            return "LOGINVERSE";
        else if (getType() == TransformType.LINEAR)
            return "LINEAR";
        else if (getType() == TransformType.LOGICLE)
            return "LOGICLE";
        else if (getType() == TransformType.MILTENYI)
            return "MILTENYI";
        else if (getType() == TransformType.ROBUSTLOG)
            return "ROBUSTLOG";

        return "LOG";
    }

    /*
     * TextPresentable interface
     */
    public String getPresentationString()
    {
        // Localized type name followed by the range, for example "... (0.0 - 10.0)" when min is
        // 0.0 and max is 10.0.
        return getType().getPresentationString() + " (" + getMin() + " - " + getMax() + ")";
    }

    public boolean isCustom()
    {
        return false;
    }

    /*
     * 	set writer attributes on this element
     */
    public abstract void setAttributes(SElement tel);

    public boolean isCompTransform()
    {
        return false;
    }

    /**
     * Copy settings from another transform; does nothing by default.
     */
    public void set(Transform fromTransform)
    {

    }

    public abstract AxisTickIterator getAxisTickIterator();

    /**
     * Yields axis ticks one ahead: it always holds the next tick that getNextTick produced, and a
     * null tick ends the iteration.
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
            // Returns itself, so each instance can be looped over only once.
            return this;
        }

        public boolean hasNext()
        {
            // On the first call this advances once to load the first tick, because _next starts
            // out null.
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
            // The tick returned is the one fetched earlier, and the one after it is fetched now.
            AxisTick result = _next;
            _next = getNextTick();
            return result;
        }

        abstract public AxisTick getNextTick();

        public Transform getTransform()
        {
            return transform;
        }
    }
}
