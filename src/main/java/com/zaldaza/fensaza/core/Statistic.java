/*
 * Describes one statistic as a StatKey plus the qualifiers that key calls for: a parameter
 * (channel), a percentile, an ancestor population and, for correlations, a second parameter,
 * together with a double value where NaN means not valid. Instances are built from names,
 * identifier strings, XML elements or other instances. The match methods compare them field by
 * field according to what the key needs, which is how StatList finds an entry to overwrite.
 * addToElement writes the stored XML form, writeQuery writes a value-free form that also drives
 * hashCode, and the getDescription and getIdentifierName family builds display text, optionally
 * taking stains from a Sample.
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
 * Statistic acts as a calculatable statistic.
 */

public class Statistic implements TextPresentable, Iconable {
    /**
     * Shared named instances; necDepth compares against FREQPARENT and FREQGRANDPARENT by
     * identity, so only these exact objects report a nonzero depth.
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

    /**
     * The fifteen statistics that isSupportedStat accepts; CORRELATION, the two raindance entries
     * and the kinetics statistics are not in this array.
     */
    public static final Statistic[] allStats = new Statistic[]{MEDIAN, MEAN, GEOMEAN, CV, RCV, RSD, STDEV, PERCENTILE, MEDIAN_ABS_DEV,
            FREQTOTAL, FREQPARENT, FREQGRANDPARENT, FREQOF, COUNT, MODE};

    public static DictKey KINETICS = new DictKey("plat.kin.name");
    public static Statistic RANGE = new Statistic(StatKey.kinRANGE);
    public static Statistic START_T = new Statistic(StatKey.kinSTART_T);
    public static Statistic END_T = new Statistic(StatKey.kinEND_T);
    public static Statistic PEAK_T = new Statistic(StatKey.kinPEAK_T);
    public static Statistic PEAK = new Statistic(StatKey.kinPEAK);
    public static Statistic MEAN_Y = new Statistic(StatKey.kinMEAN_Y);
    public static Statistic SLOPE = new Statistic(StatKey.kinSLOPE);
    public static Statistic AUC = new Statistic(StatKey.kinAUC);
    public static Statistic DT = new Statistic(StatKey.kinDT);
    public static Statistic[] KINETICS_STATISTICS = new Statistic[]{RANGE, START_T, END_T, PEAK_T, PEAK,
            MEAN_Y, SLOPE, AUC, DT};

    /**
     * Returns the shared kinetics instance itself, the first of the nine whose key matches name,
     * or null when none does.
     */
    public static Statistic findKineticsStat(String name) {
        for (Statistic stat : KINETICS_STATISTICS) {
            if (stat.match(name)) return stat;
        }
        return null;
    }

    /**
     * Each constant holds a dictionary key as its action command, and its display name is that
     * key's localized text.
     */
    public enum FJStatCommand {

        ALL("fj.stat.all.parameters"),
        FLUOR("fj.stat.fluor.parameters"),
        COMPED("fj.stat.comp.parameters"),
        CHOOSE("fj.stat.choose.parameters");


        String actionCommand;

        FJStatCommand(String actCmd) {
            actionCommand = actCmd;
        }

        public String getDisplayName() {
            return DictKey.lookup(actionCommand);
        }

        public boolean match(String actCmd) {
            // Accepts either the raw action command or its localized display name; actCmd must be
            // non-null because it is dereferenced when the first test fails.
            return actionCommand.equals(actCmd) || actCmd.equals(getDisplayName());
        }

        public String getActionCommand() {
            return actionCommand;
        }

    }

    ;

    private String fAncestor = null; // name of ancestor
    private String fParmName = null;
    private String fExpectedRangeName = null;  // name of parameter range gate used to evaluate expected range of statistic.
    private String fCorrelateName = null;
    private String fStain = null;
    private String fCorrelateStain = null;
    /**
     * The field default is 50, but the four-argument constructor sets 90 before deciding whether
     * to keep the supplied percentile.
     */
    double fPercentile = 50;

    protected StatKey fStatisticKey = StatKey.Median;
    public static final double INITIAL_STATISTIC_VALUE = Double.NaN;
    private double fStatisticValue = INITIAL_STATISTIC_VALUE;    // The value of the statistic.  If NaN it is not valid

    /**
     * Base defaults used by the chained constructors: a Count key with empty ancestor and
     * parameter names.
     */
    private Statistic() {
        fStatisticKey = StatKey.Count;
        fAncestor = "";
        fParmName = "";
    }

    public Statistic(String fOrmt) {
        this();
        // The parameter name stays the empty string from the base constructor.
        fStatisticKey = StatKey.find(fOrmt);
    }

    public Statistic(String s, String id) {
        this(s);
        fParmName = id;
    }

    /**
     * Reads the stored form that addToElement writes; the id goes through setParmName, so an empty
     * id becomes null and any other id is normalized by GParameter.
     */
    public Statistic(SElement elem) {
        this(elem.getAttributeValue("name"));

        setParmName(elem.getAttributeValue("id"));
        fPercentile = elem.getDouble("percent");
        // NaN is passed as the fallback for a missing or unreadable value attribute.
        fStatisticValue = ParseUtil.getDouble(elem.getAttributeValue("value"), Double.NaN);

        fAncestor = "";
        // Only Freqof keys read the ancestor attribute; every other key keeps the empty string set
        // just above.
        if (fStatisticKey.match(StatKey.Freqof)) {
            fAncestor = elem.getAttributeValue("ancestor");
        }

        fExpectedRangeName = elem.getAttributeValue("expectedRange");

        fCorrelateName = elem.getString("correlate");
        if (!StringUtil.isEmpty(fCorrelateName)) {
            // The presence of a correlate name discards any value read from the element.
            fStatisticValue = Double.NaN;  // Do not store these values
        }
    }

    public Statistic(StatKey stat, String id) {
        this();
        // For "{CD4, 25}", parseIdentifierName gives CD4 as the parameter and 25 as the percentile
        // text; the ancestor is then derived from the key's localized name rather than from id.
        String[] spec = parseIdentifierName(id);

        fStatisticKey = stat;
        fParmName = spec[0];
        fPercentile = ParseUtil.getDouble(spec[1]);

        fAncestor = Statistic.ancestorName(fStatisticKey);
    }

    /**
     * Copies the identifying fields only, so the copy's value starts as NaN and its stain and
     * correlate stain stay null. A null argument leaves the Count defaults in place.
     */
    public Statistic(Statistic stat) {
        this();
        if (stat != null) {
            fStatisticKey = stat.fStatisticKey;
            fParmName = stat.fParmName;
            fPercentile = stat.fPercentile;
            fCorrelateName = stat.getCorrelate();
            fAncestor = stat.fAncestor;
            fExpectedRangeName = stat.fExpectedRangeName;
        }
    }

    public Statistic(StatKey key, String parmName, double percentile) {
        this(key, parmName, percentile, null);
    }

    public Statistic(StatKey key) {
        this(key, null, 0, null);
    }

    /**
     * Does not chain to the base constructor, so unset fields keep their field initializers. The
     * key must be assigned first, because needsPercentile reads fStatisticKey.
     */
    public Statistic(StatKey key, String paramName, double percentile, String ancestorName) {
        fStatisticKey = key;
        fParmName = paramName;
        fPercentile = 90;

        if (needsPercentile() || key.isRaindanceStat()) {
            fPercentile = percentile;
        }

        fAncestor = ancestorName;
        // For correlations, ancestorName doubles as the correlate parameter and is stored in both
        // fields.
        if (key.isCorrelation()) {
            fCorrelateName = ancestorName;
        }
    }

    public boolean match(StatKey key) {
        // Compares the stored key against the string form of key returned by getStat.
        return (fStatisticKey.match(key.getStat()));
    }

    public boolean match(StatKey key, String parmName) {
        // The parameter names must be exactly equal here, with no colon truncation as in the
        // four-argument match; this instance's parameter name must be non-null.
        if (!fStatisticKey.match(key.getStat())) return false;
        if (!getParmName().equals(parmName)) return false;
        return true;
    }

    public boolean match(String key) {
        return fStatisticKey.match(key);
    }

    public static boolean isSupportedStat(String key) {
        // Tests name against the key of each entry in allStats, so names outside that array return
        // false.
        for (int i = 0; i < allStats.length; i++) {
            if (allStats[i].fStatisticKey.match(key)) return true;
        }
        return false;
    }

    /**
     * Builds a column label from the localized key, then the ancestor when the key needs one and
     * is set, then the stain or else the parameter name for channel statistics. Correlations add "
     * / " and the correlate's stain or name.
     */
    public String getPresentationName() {
        String result = "";
        if (fStatisticKey != null) {
            result = fStatisticKey.lookup();
            if (fStatisticKey.needsAncestor() && getAncestor() != null) result += " " + getAncestor();
            if (fStatisticKey.needsChannel()) {
                String stain = getStain();
                if (!StringUtil.isEmpty(stain))
                    result += " " + stain;    // If there is a defined stain thats what gets placed in the column
                else
                    result += " " + getParmName();    // ..., otherwise we place the parameter name
                if (fStatisticKey.isCorrelation()) {
                    result += " / ";
                    stain = getCorrelateStain();
                    if (!StringUtil.isEmpty(stain))
                        result += " " + stain;    // If there is a defined stain thats what gets placed in the column
                    else
                        result += " " + getCorrelate();    // ..., otherwise we place the parameter name
                }
            }
        }
        return result;
    }

    public boolean match(Statistic stat) {
        // For correlations the correlate name goes in the ancestor slot, which is what the
        // correlation test in the four-argument match compares against fCorrelateName.
        return match(stat.getStatKey(), stat.getParmName(), stat.getPercentile(),
                stat.isCorrelation() ? stat.getCorrelate() : stat.getAncestor());
    }

    public boolean match(StatKey key, String parmName, double percentile, String ancestorName) {
        // Rejects only when the stored key equals neither key nor this instance's own presentation
        // name.
        if (!fStatisticKey.equals(key) && !fStatisticKey.equals(key) && !fStatisticKey.equals(getPresentationName()))
            return false;

        if (needsChannel()) {
            // Both parameter names are passed through StringUtil.truncateToColons before the
            // comparison.
            if (!StringUtil.truncateToColons(fParmName).equals(StringUtil.truncateToColons(parmName))) return false;
        }

        if (needsPercentile()) {
            // Percentiles are compared as exact doubles, so 50 and 50.0 match but 50 and 50.5 do
            // not.
            if (fPercentile != percentile) return false;
        }

        if (needsAncestor()) {
            // A null stored ancestor never matches, even when ancestorName is also null.
            if (fAncestor == null || !fAncestor.equals(ancestorName)) return false;
        }

        // Applies only when both keys are correlations. Here parmName is compared untruncated and
        // must be non-null, and ancestorName must equal the stored correlate name.
        if (isCorrelation() && key.isCorrelation()) {
            // Have to test other Correlations
            if (ancestorName == null)
                return false;

            boolean sameParm = parmName.equals(fParmName);
            boolean sameCorrelate = ancestorName.equals(fCorrelateName);
            if (!sameParm || !sameCorrelate) {
                return false;
            }
        }

        return true;
    }

    public final SElement addToElement(SElement stat) {
        return addToElement(stat, true);
    }

    /**
     * Writes the parameter with its name truncated at colons, and writes each of the optional
     * attributes only when it is non-null. The percentile is written only when the key needs one.
     */
    public SElement addToElement(SElement stat, boolean saveValue) {
        stat.setString("name", fStatisticKey.getStat());
        if (fParmName != null) {
            stat.setAttribute("id", StringUtil.truncateToColons(fParmName));
        }
        if (fStatisticKey.needsPercentile()) {
            stat.setDouble("percent", fPercentile);
        }
        if (fAncestor != null) {
            stat.setAttribute("ancestor", fAncestor);
        }
        if (fCorrelateName != null) {
            stat.setAttribute("correlate", fCorrelateName);
        }
        if (fExpectedRangeName != null) {
            stat.setAttribute("expectedRange", fExpectedRangeName);
        }
        if (saveValue) {
            // The value is written only on request: StatList.getElement asks for it, and the
            // no-argument getElement does not.
            stat.setDouble("value", fStatisticValue);
        }
        return stat;
    }

    // DO NOT SAVE VALUE
    public final SElement getElement() {
        return getElement(false);
    }

    public SElement getElement(boolean saveValue) {
        SElement stat = new SElement("Statistic");

        addToElement(stat, saveValue);

        return stat;
    }

    /**
     * Writes stat to query format.
     *
     * @return SElement with stat's values.
     */
    public final SElement writeQuery() {
        // Unlike addToElement, this writes only the fields the key requires, takes the name from
        // the key's toString, strips HTML from the parameter name and never includes the value.
        SElement stat = new SElement("Statistic");

        stat.setString("name", fStatisticKey.toString());
        if (needsChannel()) {
            stat.setString("id", StringUtil.cleanHTML(StringUtil.truncateToColons(fParmName)));
        }
        if (needsPercentile()) {
            stat.setDouble("percent", fPercentile);
        }
        if (needsAncestor()) {
            stat.setString("ancestor", fAncestor);
        }
        if (isCorrelation()) {
            stat.setString("correlate", fCorrelateName);
        }
        return stat;
    }

    public StatKey getName(Sample s) {
        return getStatKey();
    }

    public boolean needsChannel() {
        return (fStatisticKey.needsChannel());
    }

    public boolean needsPercentile() {
        return needsPercentile(fStatisticKey);
    }

    public boolean needsAncestor() {
        return (needsAncestor(fStatisticKey));
    }

    public static boolean needsAncestor(StatKey key) {
        return key.isFreqOfStat();
    }

    public static String ancestorName(StatKey key) {
        // Derives the ancestor from the key's localized name, so the result depends on the current
        // dictionary text.
        return (ancestorName(key.lookup()));
    }

    public static String ancestorName(String statName) {
        // Fall back to the older "Of " form when the localized name is not found
        String freqOfStr = StatKey.Freqof.lookup();
        // If the localized Freqof text is absent, then for "Freq. Of Lymphocytes" the "Of " marker
        // is found at 6 and the substring from index 9 gives "Lymphocytes".
        String ancName = "";
        int pos = statName.indexOf(freqOfStr);
        String s = freqOfStr;
        if (pos < 0) {
            pos = statName.indexOf("Of ");
            s = "Of ";
        }

        // Everything after the marker to the end of the string becomes the ancestor; when neither
        // marker occurs the result is the empty string.
        if (pos >= 0) {
            ancName = statName.substring(pos + s.length());
        }

        return ancName;
    }

    public boolean needsPercentile(StatKey stat) {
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

    public boolean isCV() {
        return (fStatisticKey == StatKey.CV || fStatisticKey == StatKey.RobustCV || fStatisticKey == StatKey.G1_CV || fStatisticKey == StatKey.G2_CV);
    }

    public boolean isCorrelation() {
        return (fStatisticKey == StatKey.Correlation);
    }

    /**
     * A cell cycle statistic measured on the DNA (x) axis: the peak means and CVs.
     */
    public boolean isCCX() {
        return fStatisticKey == StatKey.G1_MEAN_X || fStatisticKey == StatKey.G2_MEAN_X || fStatisticKey == StatKey.S_MEAN_X
                || fStatisticKey == StatKey.G1_CV || fStatisticKey == StatKey.G2_CV;
    }

    /**
     * A cell cycle statistic measured on the S-phase marker (y) axis.
     */
    public boolean isCCY() {
        return fStatisticKey == StatKey.G1_MEAN_Y || fStatisticKey == StatKey.G2_MEAN_Y || fStatisticKey == StatKey.S_MEAN_Y;
    }

    public int necDepth() {
        // Identity tests, so a copy or an equal instance of these shared statistics gets depth 0.
        if (FREQGRANDPARENT == this) return 2;
        else if (FREQPARENT == this) return 1;
        return 0;
    }

    public String getAncestor() {
        return fAncestor;
    }

    public String getStain() {
        return fStain;
    }

    public void setStain(String s) {
        fStain = s;
    }

    public String getCorrelateStain() {
        return fCorrelateStain;
    }

    public void setCorrelateStain(String s) {
        fCorrelateStain = s;
    }

    public String getParmName() {
        return fParmName;
    }

    private void setParmName(String name) {
        // An empty name is stored as null and any other name is normalized by GParameter; only the
        // XML constructor calls this setter.
        fParmName = StringUtil.isEmpty(name) ? null : GParameter.normalizeName(name, false, null);
    }

    public String getExpectedRangeName() {
        return fExpectedRangeName;
    }

    public void setExpectedRangeName(String rangeName) {
        fExpectedRangeName = rangeName;
    }

    public boolean hasExpectedRange() {
        if (fExpectedRangeName != null && !fExpectedRangeName.isEmpty()) return true;
        return false;
    }

    public StatKey getStatKey() {
        return (fStatisticKey != null) ? fStatisticKey : null;
    }

    public double getPercentile() {
        return fPercentile;
    }

    public void setValue(double value) {
        fStatisticValue = value;
    }

    public void setValue(String value) {
        // A null string stores NaN, marking the value as not valid.
        fStatisticValue = (value == null) ? Double.NaN : ParseUtil.getDouble(value);
    }

    public double getValue() {
        return fStatisticValue;
    }

    public String getTextValue(FJNumberFormatter numberFormat) {
        // Frequency statistics use -1 to mean blank. NaN shows the preference's NA text, and
        // frequencies are formatted as percentages.
        if (isFreq() && getValue() == -1) return "";
        double value = getValue();
        if (Double.isNaN(value)) return FJPrefs.getNAString();
        return fStatisticKey.isFreqStat() ?
                numberFormat.formattedPercentDouble(value) :
                numberFormat.formattedDouble(value);
    }

    public String getIdentifier(Sample s) {
        return getDescription(s, true);
    }

    public final String getDescription(Sample s) {
        return getDescription(s, true);
    }

    public final String getDescription(Sample s, boolean wantStain) {
        return getDescription(s, wantStain, false);
    }

    /**
     * Channel statistics show the key, any percentile, " : " and then the parameter: its stain or
     * name, or an FJML Key command in HTML mode without stains. Nothing follows the colon when the
     * sample lacks the parameter. Other statistics show the localized key plus the ancestor, and
     * correlations append the correlate name.
     */
    public final String getDescription(Sample s, boolean wantStain, boolean html) {
        GParameter p = null;
        StringBuffer buf = new StringBuffer();
        if (needsChannel()) {
            if (fParmName != null) {
                if (html) buf.append("<b>");
                buf.append(fStatisticKey);
                if (needsPercentile()) buf.append(" (" + fPercentile + ")");
                if (html) buf.append("</b>");
                buf.append(" : ");

                String name = StringUtil.truncateToColons(fParmName);
                if (s != null) {
                    p = s.getParameter(name);
                    if (p != null) {
                        if (html) buf.append("<i>");
                        if (wantStain) {
                            String pStain = p.getStain();
                            if (pStain.length() > 0) buf.append(pStain);
                            else
                                buf.append(p.getName());
                        } else {
                            if (html) {
                                int index = s.indexOfParameter(p.getName());
                                // A parameter at index 2 that has a stain gives "$P3S"; the number
                                // is one-based and the letter records whether a stain exists.
                                String pName = "$P" + (index + 1) + (p.hasStain() ? "S" : "N");
                                FJMLTokenizer.FJMLCommand command = new FJMLTokenizer.FJMLCommand("Key");
                                command.setAttributes(new String[]{"dataset", s.getSampleID(),
                                        "originalDataset", s.getSampleID(), "name", pName});
                                buf.append(command.toString());
                            } else
                                buf.append(p.getName());
                        }
                        if (html) buf.append("</i>");
                    }
                } else if (fParmName != null) {
                    // Without a sample, the truncated name is shown as given, underlined and in
                    // parentheses in HTML mode.
                    if (html)
                        buf.append("<u>(" + name + ")</u>");
                    else
                        buf.append(name);
                }
            }
        } else {
            String ancName = needsAncestor() ? fAncestor : "";
            // A trailing space remains when no ancestor is needed, because an empty ancestor name
            // is still appended after " ".
            String identifierName = fStatisticKey.lookup() + " " + ancName;
            if (html) buf.append("<b>" + identifierName + "</b>");
            else
                buf.append(identifierName);
        }

        if (isCorrelation() && !StringUtil.isEmpty(fCorrelateName)) {
            buf.append(" / ");
            if (html) buf.append("<i>");
            String name = fCorrelateName;
            // The correlate's stain replaces its name only when a sample is given, stains are
            // wanted and the stain is non-empty.
            if (s != null && wantStain) {
                p = s.getParameter(StringUtil.truncateToColons(fCorrelateName));
                if (p != null) {
                    String stain = p.getStain();
                    if (stain.length() > 0) name = stain;
                }
            }
            buf.append(name);
            if (html) buf.append("</i>");
        }

        return buf.toString();
    }

    /**
     * Builds localized key, then ancestor, then for channel statistics any percentile and " :
     * parameter", adding stains in parentheses when asked and the correlate after " / ". A missing
     * key shows as "??".
     */
    public String getIdentifierName(boolean wantStain) {
        StringBuffer buf = new StringBuffer();
        buf.append((fStatisticKey != null) ? fStatisticKey.lookup() : "??");
        if (needsAncestor()) buf.append(" " + getAncestor());
        if (needsChannel()) {
            if (needsPercentile()) {
                buf.append(" (" + fPercentile + ')');
            }

            buf.append(" : ");

            String stain = getStain();

            if (fParmName != null) {
                buf.append(fParmName);

                if (wantStain && !StringUtil.isEmpty(stain)) {
                    buf.append(" (" + stain + ")");
                }
                if (isCorrelation() && !StringUtil.isEmpty(fCorrelateName)) {
                    buf.append(" / ");
                    if (fCorrelateStain != null && !fCorrelateStain.isEmpty() && wantStain)
                        buf.append(fCorrelateName).append(" (" + fCorrelateStain + ")");
                    else
                        buf.append(fCorrelateName);
                }
            }
        }

        return buf.toString();
    }

    /**
     * Parses the identifier and returns an array containing the different parts.
     *
     * @param ident identifier to parse.
     * @return String array of 4 elements, missing parts are empty
     */
    public static String[] parseIdentifierName(String ident) {
        // "{CD4, 25}" becomes "CD4, 25" once the braces are stripped, then the split and trim give
        // {"CD4", "25", "", ""}. The array is always four long, with empty strings for missing
        // parts.
        String[] result = new String[4];

        String s = ident.replaceAll("[\\{\\}]", "");

        String[] spec = s.split(",");
        for (int i = 0; i < result.length; i++) {
            result[i] = (i < spec.length) ? spec[i].trim() : "";
        }
        return result;
    }

    public final String getStatID() {
        // A channel statistic on FL1-A with a percentile of 50 gives "-FL1-A:50.0", because the
        // double is concatenated directly.
        String s = needsChannel() ? "-" + fParmName : "";
        if (needsPercentile()) s += (":" + fPercentile);
        return s;
    }

    @Override
    public String getPresentationString() {
        return getIdentifierName(FJPrefs.getPrefs().getShowStain());
    }

    @Override
    public String toString() {
        double value = getValue();
        // Uses the stain-free identifier and appends " = value" only when the value is not NaN.
        return getIdentifierName(false) + (Double.isNaN(value) ? "" : (" = " + getValue()));
    }

    public String getPresentation() {
        // Falls back to the key's own text when it has no localized name. The ancestor is dropped
        // when the localized name already ends with it, which leaves a trailing space.
        if (fStatisticKey.lookup() == null) return fStatisticKey.toString();

        if (needsAncestor()) {
            String ancestor = getAncestor();
            if (ancestor == null || fStatisticKey.lookup().endsWith(ancestor))
                ancestor = "";
            return fStatisticKey.lookup() + " " + ancestor;
        }
        return fStatisticKey.lookup();
    }

    @Override
    public Icon getIcon() {
        return IconUtil.sum16Icon;
    }

    public String getCorrelate() {
        return fCorrelateName;
    }

    @Override
    public int hashCode() {
        // Hashes the query XML, which ignores value, stains and expected range, just as equals
        // does.
        return writeQuery().getXMLString().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares key, parameter, percentile, ancestor and correlate; the value, stains and
        // expected range do not affect equality.
        if (super.equals(obj))
            return true;
        if (obj instanceof Statistic) {
            Statistic o = (Statistic) obj;

            return StringUtil.areEqual(getStatKey(), o.getStatKey())
                    && StringUtil.areEqual(getParmName(), o.getParmName())
                    && StringUtil.areEqual(getPercentile(), o.getPercentile())
                    && StringUtil.areEqual(getAncestor(), o.getAncestor())
                    && StringUtil.areEqual(getCorrelate(), o.getCorrelate());
        }

        return false;
    }

}
