/*
 * Models one statistic request and its computed value: a StatKey naming the calculation, plus an
 * optional parameter name, percentile, ancestor population, correlate parameter, stain labels and
 * expected-range name. Shared instances for common and kinetics statistics are built from names or
 * keys, and the allStats and KINETICS_STATISTICS arrays let a name be checked against them.
 * Instances are created from names, from an SElement, from a braced identifier string or by
 * copying, and are written back as SElement by addToElement, getElement and writeQuery. Matching,
 * hashing and several text renderings all read the same fields, and the renderings can resolve
 * stain labels through a Sample.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.FJMLTokenizer;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.icons.Iconable;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import javax.swing.Icon;

/**
 * Represents an actual statistic value calculation
 */
public class Statistic implements TextPresentable, Iconable {
    /**
     * Each shared instance resolves its key through StatKey.find on the given name or dictionary
     * key; the fields are public, static and mutable, so a setter called on one of them is seen by
     * every holder of the reference.
     */
    public static Statistic FREQPARENT = new Statistic("fj.stat.freqofparent");
    public static Statistic FREQGRANDPARENT = new Statistic("fj.stat.freqofgrandparent");
    public static Statistic FREQTOTAL = new Statistic("fj.stat.freqoftotal");
    public static Statistic FREQOF = new Statistic("fj.stat.freqof");

    public static Statistic COUNT = new Statistic("Count");
    public static Statistic MEAN = new Statistic("Mean");
    public static Statistic MEDIAN = new Statistic("Median");
    public static Statistic GEOMEAN = new Statistic("Geometric Mean");
    public static Statistic CV = new Statistic("CV");
    public static Statistic CORRELATION = new Statistic("fj.stat.correlation.coefficient");
    public static Statistic STDEV = new Statistic("SD");
    public static Statistic RCV = new Statistic("Robust CV");
    public static Statistic MODE = new Statistic("Mode");
    public static Statistic PERCENTILE = new Statistic("Percentile");
    public static Statistic MEDIAN_ABS_DEV = new Statistic("Median Abs Dev");
    public static Statistic RSD = new Statistic("Robust SD");

    public static Statistic RAINDANCE1 = new Statistic("ws.raindance.poisson.1");
    public static Statistic RAINDANCE2 = new Statistic("ws.raindance.poisson.2");

    public static Statistic MedianExact = new Statistic("MedianExact");
    public static Statistic RobustSDExact = new Statistic("RobustSDExact");
    public static Statistic RobustCVExact = new Statistic("RobustCVExact");
    public static Statistic MADExact = new Statistic("MADExact");

    /**
     * The complete set of all supported statistics of a homogeneous nature.  These all just need the parameter
     * name and maybe percentile
     */
    public final static Statistic[] allStats = {
            MEDIAN, MEAN, GEOMEAN, CV,
            RCV, RSD,
            STDEV,
            PERCENTILE,
            MEDIAN_ABS_DEV, MADExact,
            FREQTOTAL, FREQPARENT, FREQGRANDPARENT,
            FREQOF, COUNT, MODE,
            MedianExact, RobustSDExact, RobustCVExact,
    };

    /**
     * Dictionary key for the kinetics platform name, kept beside the kinetics statistics but not
     * itself a Statistic.
     */
    public static DictKey KINETICS = new DictKey("plat.kin.name");

    /**
     * Built through the single-StatKey constructor, which passes a null parameter, percentile 0
     * and no ancestor, so each keeps percentile 90 unless its key needs a percentile, in which
     * case it gets 0.
     */
    public static Statistic RANGE = new Statistic(StatKey.kinRANGE);
    public static Statistic START_T = new Statistic(StatKey.kinSTART_T);
    public static Statistic END_T = new Statistic(StatKey.kinEND_T);
    public static Statistic PEAK_T = new Statistic(StatKey.kinPEAK_T);
    public static Statistic PEAK = new Statistic(StatKey.kinPEAK);
    public static Statistic MEAN_Y = new Statistic(StatKey.kinMEAN_Y);
    public static Statistic SLOPE = new Statistic(StatKey.kinSLOPE);
    public static Statistic AUC = new Statistic(StatKey.kinAUC);
    public static Statistic DT = new Statistic(StatKey.kinDT);

    public static Statistic[] KINETICS_STATISTICS = new Statistic[]{
            RANGE, START_T, END_T, PEAK_T, PEAK, MEAN_Y, SLOPE, AUC, DT
    };

    /**
     * Scans the nine kinetics instances in array order using each key's string match and returns
     * the first hit, or null when none matches.
     */
    public static Statistic findKineticsStat(String name) {
        for (Statistic stat : KINETICS_STATISTICS) {
            if (stat.match(name))
                return stat;
        }

        return null;
    }

    /**
     * Parameter-selection commands, each holding a dictionary key that also serves as the action
     * command; getDisplayName resolves it through DictKey.lookup.
     */
    public enum FJStatCommand {
        ALL("fj.stat.all.parameters"),
        FLUOR("fj.stat.fluor.parameters"),
        COMPED("fj.stat.comp.parameters"),
        CHOOSE("fj.stat.choose.parameters");

        String actionCommand;

        FJStatCommand(String ac) {
            actionCommand = ac;
        }

        public String getDisplayName() {
            return DictKey.lookup(actionCommand);
        }

        public boolean match(String ac) {
            // Accepts either the raw key or its localized display name; a null ac throws
            // NullPointerException, because the first comparison is then false and the second
            // dereferences ac.
            return actionCommand.equals(ac) || ac.equals(getDisplayName());
        }

        public String getActionCommand() {
            return actionCommand;
        }
    }

    /**
     * Ancestor population for frequency-of statistics; for correlation keys the four-argument
     * StatKey constructor stores the correlate here as well, and the SElement constructor keeps a
     * read ancestor only for those two kinds.
     */
    private String fAncestor = null; // for frequency of stats
    private String fParmName = null;
    // If non-null, this statistic is for an expected range of values rather than for the actual value of this parameter
    private String fExpectedRangeName = null;
    /**
     * Second parameter of a correlation statistic; a non-empty value makes the SElement
     * constructor discard any stored value.
     */
    private String fCorrelateName = null;
    /**
     * Display label for fParmName, set only through setStain; the presentation methods prefer it
     * to the raw parameter name when it is non-empty.
     */
    private String fStain = null;
    private String fCorrelateStain = null;

    /**
     * Used only when the key needs a percentile; starts at 50, while the four-argument StatKey
     * constructor starts from 90 instead.
     */
    double fPercentile = 50.0;

    protected StatKey fStatisticKey = StatKey.Median;

    /**
     * Base state for the chained constructors: Count key with empty ancestor and parameter names,
     * while stains, correlate and expected range stay null.
     */
    private Statistic() {
        fStatisticKey = StatKey.Count;
        fAncestor = "";
        fParmName = "";
    }

    /**
     * A null parmName keeps the empty name set by the private constructor rather than storing
     * null.
     */
    public Statistic(String statName, String parmName) {
        this(statName);
        if (parmName != null)
            fParmName = parmName;
    }


    public Statistic(String statName) {
        this();
        fStatisticKey = StatKey.find(statName);
    }

    /**
     * Reads the form written by addToElement, but the key is looked up from the name attribute
     * joined directly with the generation string, and the id is normalized through setParmName.
     */
    public Statistic(SElement elem) {
        this(elem.getAttributeValue("name") + elem.getString("generation"));
        setParmName(elem.getAttributeValue("id"));
        fPercentile = elem.getDouble("percent");
        // ParseUtil.getDouble is given NaN as its fallback, matching INITIAL_STATISTIC_VALUE.
        fStatisticValue = ParseUtil.getDouble(elem.getAttributeValue("value"), Double.NaN);
        // Reset after setParmName so only frequency-of and correlation statistics carry an ancestor
        // read from the element; every other key ends with an empty ancestor.
        fAncestor = "";
        if (fStatisticKey.match(StatKey.Freqof) || isCorrelation())
            fAncestor = elem.getAttributeValue("ancestor");
        fExpectedRangeName = elem.getAttributeValue("expectedRange");
        fCorrelateName = elem.getString("correlate");
        // An element with a non-empty correlate is always read back without a value, even when one
        // was stored.
        if (!StringUtil.isEmpty(fCorrelateName))
            fStatisticValue = Double.NaN;
    }

    /**
     * Takes the identifier format handled by parseIdentifierName: the first field becomes the
     * parameter name and the second the percentile, so "{FL1, 95}" gives parameter FL1 and
     * percentile 95; the ancestor is derived from the key's localized text.
     */
    public Statistic(StatKey stat, String name) {
        this();
        String[] strValues = parseIdentifierName(name);
        fStatisticKey = stat;
        fParmName = strValues[0];
        fPercentile = ParseUtil.getDouble(strValues[1]);
        fAncestor = Statistic.ancestorName(fStatisticKey);
    }

    /**
     * Copies only the identifying fields; the value, stain and correlate stain are not copied, so
     * the copy starts at NaN with null stains, and a null source leaves the private-constructor
     * defaults.
     */
    public Statistic(Statistic stat1) {
        this();
        if (stat1 != null) {
            this.fStatisticKey = stat1.fStatisticKey;
            this.fParmName = stat1.fParmName;
            this.fPercentile = stat1.fPercentile;
            this.fCorrelateName = stat1.getCorrelate();
            this.fAncestor = stat1.fAncestor;
            this.fExpectedRangeName = stat1.fExpectedRangeName;
        }
    }

    public Statistic(StatKey name, String identifier, double percentile) {
        this(name, identifier, percentile, null);
    }

    public Statistic(StatKey name) {
        this(name, null, 0, null);
    }

    /**
     * Does not chain to the private constructor, so parm and ancestor may stay null here; the
     * percentile argument is kept only for percentile and raindance keys, others keep 90.
     */
    public Statistic(StatKey name, String parm, double percentile, String ancestor) {
        this.fStatisticKey = name;
        this.fParmName = parm;
        fPercentile = 90.0;
        // needsPercentile reads fStatisticKey, so the key must be assigned before this test.
        if (needsPercentile() || name.isRaindanceStat()) // also raindance stats use percentile
            fPercentile = percentile;
        fAncestor = ancestor;
        // For correlation keys the ancestor argument is also stored as the correlate name, so both
        // fields hold the same string.
        if (name.isCorrelation())
            fCorrelateName = ancestor;
    }

    /**
     * Compares through the key's stat string, so any two keys with the same stat name match.
     */
    public boolean match(StatKey statName) {
        return fStatisticKey.match(statName.getStat());
    }

    /**
     * The parameter names are compared exactly, without the colon truncation used by the full
     * match below.
     */
    public boolean match(StatKey statName, String parmName) {
        return fStatisticKey.match(statName.getStat()) && getParmName().equals(parmName);
    }

    public boolean match(String statName) {
        return fStatisticKey.match(statName);
    }

    /**
     * Only the keys in allStats are checked; CORRELATION, the raindance and the kinetics instances
     * are not in that array.
     */
    public static boolean isSupportedStat(String statName) {
        for (int ii = 0; ii < allStats.length; ++ii) {
            if (allStats[ii].fStatisticKey.match(statName))
                return true;
        }
        return false;
    }

    /**
     * Starts with the key text, adds the ancestor for keys that need one, then for channel keys
     * the stain or, when it is empty, the parameter name; correlation adds the correlate stain or
     * name, so key text K with stains CD3 and CD4 gives "K CD3 /  CD4".
     */
    public String getPresentationName() {
        String ret = "";

        if (fStatisticKey != null) {
            ret = fStatisticKey.getPresentationString();
            if (fStatisticKey.needsAncestor() && getAncestor() != null) {
                ret += " " + getAncestor();
            }
            if (fStatisticKey.needsChannel()) {
                String s = getStain();
                if (!StringUtil.isEmpty(s))
                    ret += " " + s;
                else
                    ret += " " + getParmName();
                if (fStatisticKey.isCorrelation()) {
                    ret += " / ";
                    s = getCorrelateStain();
                    if (!StringUtil.isEmpty(s))
                        ret += " " + s;
                    else
                        ret += " " + getCorrelate();
                }
            }
        }
        return ret;
    }

    /**
     * Used to compare defined statistics against real-time ones
     */
    public boolean match(Statistic s) {
        // Passes the other statistic's fields to the four-argument form, so which fields are
        // checked depends on this statistic's key, not on the other one's.
        return match(s.getStatKey(), s.getParmName(), s.getPercentile(), s.getAncestor());
    }

    public boolean match(StatKey statName, String parmName, double percentile, String ancestor) {
        if (!fStatisticKey.equals(statName) && !fStatisticKey.equals(statName)
                && !fStatisticKey.equals(getPresentationName()))
            return false;
        // Both names pass through StringUtil.truncateToColons, the same reduction addToElement
        // applies to the written id, so a name read back from XML can match a live one.
        if (needsChannel()) {
            String name1 = StringUtil.truncateToColons(fParmName);
            String name2 = StringUtil.truncateToColons(parmName);
            if (!name1.equals(name2))
                return false;
        }
        // Percentiles are compared with exact double equality, so 95.0 matches only 95.0.
        if (needsPercentile() && (fPercentile != percentile)) {
            return false;
        }
        // A null own ancestor fails here even when the other ancestor is null too.
        if (needsAncestor()) {
            if (fAncestor == null || !fAncestor.equals(ancestor))
                return false;
        }
        // Applies only when both keys are correlations; then a null ancestor fails, the parameter
        // names must be equal in full without truncation, and the ancestors must be equal.
        if (isCorrelation() && statName.isCorrelation()) {
            if (ancestor == null)
                return false;
            boolean chMatch = parmName.equals(fParmName);
            boolean coMatch = ancestor.equals(fAncestor);
            if (!chMatch || !coMatch)
                return false;
        }
        return true;
    }

    public final SElement addToElement(SElement parent) {
        return addToElement(parent, true);
    }

    /**
     * Adds to this element stat ID info and stat value attributes
     */
    public SElement addToElement(SElement stats, boolean addValue) {
        // The stat string goes to name and the truncated parameter to id; percent is written only
        // for percentile keys, while ancestor, correlate and expected range are written whenever
        // non-null, and the SElement constructor reads these same names back.
        stats.setString("name", fStatisticKey.getStat());
        if (fParmName != null)
            stats.setAttribute("id", StringUtil.truncateToColons(fParmName));
        if (fStatisticKey.needsPercentile()) {
            stats.setDouble("percent", fPercentile);
        }
        if (fAncestor != null)
            stats.setAttribute("ancestor", fAncestor);
        if (fCorrelateName != null)
            stats.setAttribute("correlate", fCorrelateName);
        if (fExpectedRangeName != null)
            stats.setAttribute("expectedRange", fExpectedRangeName);

        // getElement() passes false here, so its default output identifies the statistic without
        // its value.
        if (addValue) {
            stats.setDouble("value", fStatisticValue);
        }

        return stats;
    }

    public final SElement getElement() {
        return getElement(false);
    }

    public SElement getElement(boolean addValue) {
        SElement statElem = new SElement("Statistic");
        addToElement(statElem, addValue);
        return statElem;
    }

    /**
     * Unlike addToElement, writes only the fields this key needs, takes the name from the key's
     * toString, removes HTML from the id, and serves as the basis of hashCode.
     */
    public final SElement writeQuery() {
        SElement e = new SElement("Statistic");
        e.setString("name", fStatisticKey.toString());
        if (needsChannel())
            e.setString("id", StringUtil.cleanHTML(StringUtil.truncateToColons(fParmName)));
        if (needsPercentile()) {
            e.setDouble("percent", fPercentile);
        }
        if (needsAncestor()) {
            e.setString("ancestor", fAncestor);
        }
        if (isCorrelation())
            e.setString("correlate", fCorrelateName);
        return e;
    }

    public StatKey getName(Sample psample) {
        return getStatKey();
    }

    public boolean needsChannel() {
        return fStatisticKey.needsChannel();
    }

    public boolean needsPercentile() {
        return needsPercentile(fStatisticKey);
    }

    public boolean needsAncestor() {
        return needsAncestor(fStatisticKey);
    }

    /**
     * returns if this stat name requires an ancestor
     */
    public static boolean needsAncestor(StatKey s) {
        return s.isFreqOfStat();
    }

    /**
     * returns the name of the ancestor required by this statistic
     */
    public static String ancestorName(StatKey s) {
        return ancestorName(s.lookup());
    }

    /**
     * Returns the text after the localized Freqof phrase, else after "Of ", else an empty string;
     * for "Freq. Of Lymphocytes", when the lookup text does not occur in it, the fallback gives
     * "Lymphocytes".
     */
    public static String ancestorName(String s) {
        int index = -1;
        String ancestorKey = StatKey.Freqof.lookup();
        index = s.indexOf(ancestorKey);
        // fall back to a plain "Of " prefix for user defined freqof statistics
        if (index < 0) {
            ancestorKey = "Of ";
            index = s.indexOf(ancestorKey);
        }

        String truncatedStr = "";
        if (index >= 0)
            truncatedStr = s.substring(index + ancestorKey.length());

        return truncatedStr;
    }

    public boolean needsPercentile(StatKey sname) {
        return fStatisticKey.needsPercentile();
    }

    public boolean isFreq() {
        return fStatisticKey.isFreqStat();
    }

    public boolean isFreqTotal() {
        return fStatisticKey.match(StatKey.FreqofTotal);
    }

    public boolean isCount() {
        return fStatisticKey.match("Count");
    }

    /**
     * Compares key constants by identity, so the plain, robust, exact-robust and both group CV
     * keys count, and any other key does not.
     */
    public boolean isCV() {
        return fStatisticKey == StatKey.CV || fStatisticKey == StatKey.RobustCV
                || fStatisticKey == StatKey.G1_CV || fStatisticKey == StatKey.G2_CV
                || fStatisticKey == StatKey.RobustCVExact;
    }

    public boolean isCorrelation() {
        return fStatisticKey == StatKey.Correlation;
    }

    public boolean isPercentile() {
        return fStatisticKey == StatKey.Percentile;
    }

    /**
     * returns the necessary hierarchy depth for this statistic to be evaluated
     */
    public int necDepth() {
        // Compares object identity with the shared instances, so an equal statistic built
        // separately reports depth 0; grandparent needs two levels above the population, parent
        // one.
        if (Statistic.FREQGRANDPARENT == this)
            return 2;
        if (Statistic.FREQPARENT == this)
            return 1;
        return 0;
    }

    public String getAncestor() {
        return fAncestor;
    }

    public void setAncestor(String s) {
        fAncestor = s;
    }

    public String getStain() {
        return fStain;
    }

    public void setStain(String fStain) {
        this.fStain = fStain;
    }

    public String getCorrelateStain() {
        return fCorrelateStain;
    }

    public void setCorrelateStain(String staincorr) {
        fCorrelateStain = staincorr;
    }

    public String getParmName() {
        return fParmName;
    }

    /**
     * Names that already contain "::" are returned unchanged; otherwise " :: " and the stain are
     * appended, which gives "FL1 :: null" when no stain is set.
     */
    public String getLongParamName() {
        String paramName = fParmName;
        if (!paramName.contains("::")) {
            paramName = paramName + " :: " + getStain();
        }
        return paramName;
    }

    public void setParmName(String parmName) {
        // Null or empty input is stored as null; anything else is normalized by
        // GParameter.normalizeName before storing.
        this.fParmName = StringUtil.isEmpty(parmName) ? null : GParameter.normalizeName(parmName, false, null);
    }

    public String getExpectedRangeName() {
        return fExpectedRangeName;
    }

    public void setExpectedRangeName(String fExpectedRangeName) {
        this.fExpectedRangeName = fExpectedRangeName;
    }

    public boolean hasExpectedRange() {
        return fExpectedRangeName != null && !fExpectedRangeName.isEmpty();
    }

    public StatKey getStatKey() {
        return fStatisticKey != null ? fStatisticKey : null;
    }

    public double getPercentile() {
        return fPercentile;
    }

    public void setPercentile(double percentile) {
        this.fPercentile = percentile;
    }

    public static final double INITIAL_STATISTIC_VALUE = Double.NaN;
    private double fStatisticValue = INITIAL_STATISTIC_VALUE;

    /**
     * Sets the statistic value explicitly.
     */
    public synchronized void setValue(double value) {
        fStatisticValue = value;
    }

    public synchronized void setValue(String value) {
        // A null string resets the value to NaN; anything else is parsed by ParseUtil.getDouble.
        fStatisticValue = value == null ? Double.NaN : ParseUtil.getDouble(value);
    }

    /**
     * returns the value of this statistic
     */
    public double getValue() {
        return fStatisticValue;
    }

    public String getTextValue(FJNumberFormatter nf) {
        // Frequency statistics use -1 as a no-value marker and render empty; NaN renders the
        // preference NA string, frequencies format as percentages and all other keys as plain
        // numbers.
        if (isFreq() && getValue() == -1)
            return "";
        double v = getValue();
        if (Double.isNaN(v)) return FJPrefs.getNAString();
        return fStatisticKey.isFreqStat() ? nf.formattedPercentDouble(v) : nf.formattedDouble(v);
    }

    public String getIdentifier(Sample psample) {
        return getDescription(psample, true);
    }

    public final String getDescription(Sample psample) {
        return getDescription(psample, true);
    }

    public final String getDescription(Sample psample, boolean addStain) {
        return getDescription(psample, addStain, false);
    }

    /**
     * Channel keys give bold key text, the percentile if needed, " : " and the parameter, looked
     * up in the sample by its truncated name; non-channel keys give the lookup text and ancestor;
     * correlation then appends the correlate, preferring its stain.
     */
    public final String getDescription(Sample psample, boolean addStain, boolean isHTML) {
        String results = null;
        StringBuffer sb = new StringBuffer();
        if (needsChannel()) {
            if (fParmName != null) {
                if (isHTML)
                    sb.append("<b>");
                sb.append(fStatisticKey.getPresentationString());
                if (this.needsPercentile())
                    sb.append(" (" + fPercentile + ")");
                if (isHTML)
                    sb.append("</b>");
                sb.append(" : ");
                String parm = StringUtil.truncateToColons(fParmName);
                if (psample != null) {
                    GParameter p = psample.getParameter(parm);
                    if (p != null) {
                        if (isHTML)
                            sb.append("<i>");
                        // With addStain the stain is shown when non-empty, else the parameter
                        // name; without it, HTML output embeds an FJML Key command and plain
                        // output shows the name.
                        if (addStain) {
                            String stain = p.getStain();
                            if (stain.length() > 0)
                                sb.append(stain);
                            else
                                sb.append(p.getName());
                        } else {
                            // put the fcml command in here
                            if (isHTML) {
                                // The +1 turns the returned index into a 1-based parameter number,
                                // so index 2 gives $P3, and the suffix is S for a stained
                                // parameter and N otherwise.
                                int index = psample.indexOfParameter(p.getName());
                                String param = "$P" + (index+1);

                                String paramWithSuffix = param + (p.hasStain() ? "S" : "N");
                                FJMLTokenizer.FJMLCommand cmd = new FJMLTokenizer.FJMLCommand("Key");
                                cmd.setAttributes(new String[]{"dataset", psample.getSampleID(),
                                        "originalDataset", psample.getSampleID(),
                                        "name", paramWithSuffix
                                });
                                sb.append(cmd.toString());
                            } else {
                                sb.append(p.getName());
                            }
                        }

                        if (isHTML)
                            sb.append("</i>");
                    }
                } else {
                    // Without a sample the truncated name is shown as is, underlined and in
                    // parentheses when HTML is requested.
                    if (fParmName != null) {
                        if (isHTML)
                            sb.append("<u>(" + parm + ")</u>");
                        else
                            sb.append(parm);
                    }
                }
            }
        } else {
            // When no ancestor is needed the name still gets a trailing space after the lookup
            // text.
            String ancestor = needsAncestor() ? fAncestor : "";
            String statName = fStatisticKey.lookup() + " " + ancestor;
            if (isHTML)
                sb.append("<b>" + statName + "</b>");
            else
                sb.append(statName);
        }
        if (isCorrelation() && !StringUtil.isEmpty(fCorrelateName)) {
            sb.append(" / ");
            if (isHTML)
                sb.append("<i>");
            String name = fCorrelateName;
            // The correlate is replaced by its stain only when a sample is given, addStain is set
            // and that stain is non-empty.
            if (psample != null && addStain) {
                GParameter gpn = psample.getParameter(StringUtil.truncateToColons(fCorrelateName));
                if (gpn != null) {
                    String stain = gpn.getStain();
                    if (stain.length() > 0)
                        name = stain;
                }
            }
            sb.append(name);
            if (isHTML)
                sb.append("</i>");
        }
        results = sb.toString();
        return results;
    }

    public String getIdentifierName(boolean incStain) {
        return getIdentifierName(incStain, false);
    }

    /**
     * Builds key text, ancestor, percentile, " : ", parameter, stain and correlate in that order;
     * a percentile key at 95 on FL1 with stain CD3 and incStain true gives "text (95.0) : FL1
     * (CD3)".
     */
    public String getIdentifierName(boolean incStain, boolean usePresentationStr) {
        StringBuffer sb = new StringBuffer();
        if (usePresentationStr) {
            sb.append(fStatisticKey != null ? fStatisticKey.getPresentationString() : "??");
        } else
            sb.append(fStatisticKey != null ? fStatisticKey.lookup() : "??");
        if (needsAncestor()) {
            sb.append(" " + getAncestor());
        }
        if (needsChannel()) {
            if (this.needsPercentile()) {
                sb.append(" (" + fPercentile + ')');
            }
            sb.append(" : ");
            String stain = getStain();
            if (fParmName != null) {
                sb.append(fParmName);
                if (incStain && !StringUtil.isEmpty(stain))
                    sb.append(" (" + stain + ")");
                if (isCorrelation() && !StringUtil.isEmpty(fCorrelateName)) {
                    sb.append(" / ");
                    if ((fCorrelateStain != null) && !fCorrelateStain.isEmpty() && incStain)
                        sb.append(fCorrelateName).append(" (" + fCorrelateStain + ")");
                    else
                        sb.append(fCorrelateName);
                }
            }
        }

        return sb.toString();
    }

    /**
     * Removes braces, splits on commas and returns exactly four trimmed fields, padding with empty
     * strings and dropping any beyond four; "{FL1, 95}" gives FL1, 95 and two empty strings.
     */
    public static String[] parseIdentifierName(String identifier) {
        String retValues[] = new String[4];
        identifier = identifier.replaceAll("[\\{\\}]", "");
        String[] strValues = identifier.split(",");
        for (int i = 0; i < retValues.length; i++)
            retValues[i] = i < strValues.length ? strValues[i].trim() : "";

        return retValues;
    }

    /**
     * A percentile channel statistic on FL1 at 95 gives "-FL1:95.0"; keys needing neither channel
     * nor percentile give an empty string.
     */
    public final String getStatID() {
        String id = needsChannel() ? "-" + fParmName : "";
        if (this.needsPercentile())
            id += ":" + fPercentile;
        return id;
    }

    /**
     * Uses the key's presentation string and shows stains only when the show-stain preference is
     * set.
     */
    public String getPresentationString() {
        return getIdentifierName(FJPrefs.getPrefs().getShowStain(), true);
    }

    public String toString() {
        double val = getValue();
        // The value is appended only when it is not NaN, so a statistic that has not been computed
        // prints just its identifier.
        return getIdentifierName(false) + (Double.isNaN(val) ? "" : " = " + getValue());
    }

    public String getPresentation() {
        String presentation;
        // Falls back to the key's toString when it has no lookup text; ancestor keys append the
        // ancestor unless the lookup text already ends with it, leaving a trailing space.
        if (fStatisticKey.lookup() == null) {
            presentation = fStatisticKey.toString();
        } else if (needsAncestor()) {
            String ancestor = getAncestor();
            if (ancestor == null || fStatisticKey.lookup().endsWith(ancestor)) {
                ancestor = "";
            }
            presentation = fStatisticKey.lookup() + " " + ancestor;
        } else
            presentation = fStatisticKey.getPresentationString();

        return presentation;
    }

    /*
     *  (non-Javadoc)
     * @see com.zaldaza.lib.gui.icons.Iconable#getIcon()
     */

    public Icon getIcon() {
        return IconUtil.sum16Icon;
    }

    public String getCorrelate() {
        return fCorrelateName;
    }

    /*
     *  (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */

    public int hashCode() {
        // The hash comes from the writeQuery XML, so only the fields written for this key affect
        // it.
        return writeQuery().getXMLString().hashCode();
    }

    public boolean equals(Object other) {
        // After the identity check, key, parameter, percentile, ancestor and correlate must all be
        // equal through StringUtil.areEqual whatever the key needs; value, stains and expected
        // range are not compared.
        if (super.equals(other)) return true;
        if (other instanceof Statistic) {
            Statistic s2 = (Statistic) other;
            if (StringUtil.areEqual(this.getStatKey(), s2.getStatKey()) &&
                    StringUtil.areEqual(this.getParmName(), s2.getParmName()) &&
                    StringUtil.areEqual(this.getPercentile(), s2.getPercentile()) &&
                    StringUtil.areEqual(this.getAncestor(), s2.getAncestor()) &&
                    StringUtil.areEqual(this.getCorrelate(), s2.getCorrelate()))
                return true;
        }
        return false;
    }
}
