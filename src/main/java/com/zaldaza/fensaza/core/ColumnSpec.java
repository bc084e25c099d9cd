/*
 * Describes one table column as a persisted element of named attributes and child elements, and
 * turns that description into header text and per-cell display styling. A column's valueType
 * attribute, "statistic", "formula", "keyword", "header" or "time", decides which branch the
 * header builders and getIdentifier take. The setters setFormula and setKeyword switch that type
 * as a side effect, so the order in which callers set fields matters. Cell styling comes from
 * getFontOptions, which reads the heat-map flag, the expected-range id, the std-dev flag and
 * FormatCriteria children in a fixed order. That method also uses the runtime mean, standard
 * deviation and range fields, which callers must fill in beforehand.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.comparison.view.ComparisonStat;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.application.teditor.generation.view.CalculatedTable;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.enumerations.CriteriaTest;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeSpec;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.types.enumerations.IterationType;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.text.FontOptions;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.iteration.SIteration;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.FontMetrics;
import java.net.URI;
import java.util.List;

/**
 * Extends NodeSpec, so every getString, getBool or setAttribute call reads or writes the
 * underlying element, while the plain Java fields below hold only runtime state.
 */
public class ColumnSpec extends NodeSpec {
    static FontOptions defaultFontOptions = new FontOptions();

    /**
     * Message pattern that getHeaderStr fills with the formula text to label formula columns.
     */
    public final static FormatKey FORMULA = new FormatKey("te.column.specs.formula");
    /**
     * Legacy criteria variable text; when updateToBetterColumnSpec finds it, it is replaced by the
     * looked-up text of NUMSDS2.
     */
    public final static DictKey NUMSDS = new DictKey("te.column.specs.numsds1");
    public final static DictKey NUMSDS2 = new DictKey("te.column.specs.numsds2");
    /**
     * Separator of analysis path segments; nodeToHeader puts a space after each one so long paths
     * can wrap in a header.
     */
    public final static String ANALYSIS_PATH_DELIM = "/";

    // runtime values
    private double mean = Double.NaN;
    /**
     * Mean and standard deviation start as NaN, so until setMean and setStdDev are called, std-dev
     * formatting computes NaN and no threshold comparison is true.
     */
    private double stddev = Double.NaN;
    /**
     * Runtime data width and numeric flag, kept only in memory and never written to the element.
     */
    private int maxWidth = 0;
    boolean fNumeric = false; // does the column represent a numeric value (one we can do formatting on)?
    /**
     * Value range used for heat-map colouring and getRangeWidth; the AppNode constructor resets it
     * to NaN bounds.
     */
    private final Range fRange = new Range(0, 1);


    /**
     * Markup fragments used to build HTML column headers; PARA and BR are the same line break.
     */
    static String PARA = "<br/>";
    static String BR = "<br/>";
    public static String HTML = "<html>";
    public static String DIV_CENTER = "<div align=\"center\">";
    /**
     * Concatenation of the html and centred div opening tags, to be closed with HTML_END.
     */
    public static String HTML_CENTER = HTML + DIV_CENTER;
    public static String DIV_END = "</div>";
    public static String HTML_END = DIV_END + "</html>";
    static String BEGIN_I = "<i>";
    static String END_I = "</i>";
    static String BEGIN_B = "<b>";
    static String END_B = "</b>";
    static String BEGIN_U = "<u>";
    static String END_U = "</u>";
    static String VERY_SMALL_FONT = "<font size='-2'>";
    static String SMALL_FONT = "<font size='-1'>";
    static String END_FONT = "</font>";

    /**
     * A bare column gets only the default flags and has no node binding.
     */
    public ColumnSpec() {
        resetToDefaults();
    }

    /**
     * Builds the node-based column first and then overrides its statistic binding with the given
     * statistic, parameter and ancestor.
     */
    public ColumnSpec(AppNode popNode, Statistic stat, String parmName, String ancestor) {
        this(popNode);
        initStatistic(popNode, stat, parmName, ancestor);
    }


    /**
     * A null node leaves only an empty rename, with no name, defaults or value type. Otherwise the
     * defaults are applied before valueType is forced to "statistic", and the range is reset to
     * NaN bounds.
     */
    public ColumnSpec(AppNode node) {
        super(node);
        setRename("");
        if (node == null) return;

        setName("TColumn");
        resetToDefaults();
        if (node.getStat() != null) {
            initStatistic(node, null, null, null);
        }

        Sample sample = node.getSample();
        if (sample != null) {
            setShortPopulationName(sample.getShortFilename());
        }
        setValueType("statistic");
        setDiscriminator("");
        setOriginalSample(sample);
        setRange(Double.NaN, Double.NaN);
    }

    /**
     * A given stat is stored by key only; a null stat falls back to node.getStat(), so node must
     * then carry a statistic. Explicit parmName and ancestor win over the statistic's own values,
     * and each is copied only when the statistic needs it.
     */
    public void initStatistic(AppNode node, Statistic stat, String parmName, String ancestor) {
        if (stat != null) {
            setStatisticName(stat.getStatKey());
        } else {
            stat = node.getStat();
            setStatistic(stat);
        }
        if (stat.needsChannel()) {
            setParameterName(parmName != null ? parmName : stat.getParmName());
        }
        if (stat.needsAncestor()) {
            setAncestor(ancestor != null ? ancestor : stat.getAncestor());
        }
        if (stat.isCorrelation()) {
            setCorrelate(stat.getCorrelate());
        }

    }

    /**
     * popNode must be non-null, because its workspace is needed to compute the iteration
     * discriminator.
     */
    public ColumnSpec(AppNode popNode, SIteration iteration) {
        this(popNode);
        resetIteration(iteration, popNode.getWorkspace());
    }

    /**
     * Upgrades elements read from older files: "NodeSpec" elements get their numbered formatting
     * attributes converted, and "Column" elements are renamed to TColumn.
     */
    public ColumnSpec(SElement e) {
        super(e);
        // legacy NodeSpec elements get converted to TColumn
        if ("NodeSpec".equals(e.getName())) {
            updateToBetterColumnSpec();
        }
        if ("Column".equals(e.getName())) {
            setName("TColumn");
        }

    }

    /**
     * The text is parsed by NodeSpec, and the default flags are then applied on top of whatever it
     * contained.
     */
    public ColumnSpec(String txt) {
        super(txt);
        resetToDefaults();
    }

    public double getMean() {
        return mean;
    }

    public double getStdDev() {
        return stddev;
    }

    public void setMean(double new_mean) {
        mean = new_mean;
    }

    public void setStdDev(double new_stdDev) {
        stddev = new_stdDev;
    }

    /**
     * Clears formula and rename and turns control and hidden flags off while showing numbers. The
     * empty formula does not switch valueType to "formula".
     */
    public void resetToDefaults() {
        setFormula("");
        setRename("");
        setShortPopulationName("");
        setIsControlValue(false);
        setIsHiddenColumn(false);
        setShowNumbers(true);
    }

    /**
     * Converts the flat legacy attributes bold1..4, italic1..4, textcolor, backcolor, critvar,
     * crittest and the two range bounds into FormatCriteria child elements. Suffix n becomes order
     * n-1, so bold1 ends up in order 0.
     */
    private void updateToBetterColumnSpec() {
        setName("TColumn");
        // if valuetype is not already populated, set it...
        if (getValueType() == null) {
            String statName = getAttributeValue("statisticName");
            if (statName != null && statName.length() > 0) {
                setValueType("statistic");
            }
        }

        //move attr elements to child elements of TColumn
        FormatCriteria crit;
        // Each attribute is removed only when present, so a legacy element missing some suffixes
        // still converts without errors.
        for (int nCrit = 1; nCrit <= 4; ++nCrit) {
            //get attrs w/ suffix
            boolean bold, italic;
            String it1, it2, critVar, rangeStr1, rangeStr2;
            CriteriaTest test;
            bold = getBool("bold" + nCrit);
            if (getAttributeValue("bold" + nCrit) != null) {
                removeAttribute("bold" + nCrit);
            }
            italic = getBool("italic" + nCrit);
            if (getAttributeValue("italic" + nCrit) != null) {
                removeAttribute("italic" + nCrit);
            }
            it1 = getAttributeValue("textcolor" + nCrit);
            if (it1 != null) {
                removeAttribute("textcolor" + nCrit);
            }
            it2 = getAttributeValue("backcolor" + nCrit);
            if (it2 != null) {
                removeAttribute("backcolor" + nCrit);
            }
            critVar = getAttributeValue("critvar" + nCrit);
            if (NUMSDS.equals(critVar)) {
                critVar = NUMSDS2.lookup();
            }

            if (critVar != null) {
                removeAttribute("critvar" + nCrit);
            }
            test = CriteriaTest.find(getAttributeValue("crittest" + nCrit));
            if (test != null) {
                removeAttribute("crittest" + nCrit);
            }
            rangeStr1 = getAttributeValue("firstcritrange" + nCrit);
            if (rangeStr1 != null) {
                removeAttribute("firstcritrange" + nCrit);
            }
            rangeStr2 = getAttributeValue("secondcritrange" + nCrit);
            if (rangeStr2 != null) {
                removeAttribute("secondcritrange" + nCrit);
            }
            // build the criteria element from the collected attributes
            crit = new FormatCriteria(bold, italic, it1, it2, critVar, test, rangeStr1, rangeStr2, nCrit - 1);

            // Criteria with nothing defined are dropped, so absent legacy slots add no empty
            // children.
            if (crit.isDefined()) {
                addContent(crit);
            }
        }
    }

    /**
     * Returns the rename when it is non-empty; otherwise it returns the text built by
     * getHeaderStr. nameExists compares these descriptors.
     */
    public String getDescriptor() {
        String result = getRename();
        if (result == null || result.length() == 0) {
            result = this.getHeaderStrWithPath("|");
        }
        return result;
    }

    /**
     * A null result means neither attribute is set. Note that setOriginalSample(null) stores "-",
     * and that value is still passed to the sample manager for lookup.
     */
    public Sample getOriginalSample(Workspace ws) {
        String SamIDStr = getAttribute("originalSample");
        // fall back to the older attribute name for the original sample

        if (SamIDStr == null) {
            SamIDStr = getAttribute("SampleID");
        }

        if (SamIDStr != null) {
            return ws.getSampleMgr().findSampleForID(SamIDStr);
        } else {
            return null;
        }
    }

    public String getFormula() {
        return getString("formula");
    }

    public String getExpression() {
        return getString("expression");
    }

    /**
     * Only a non-empty formula changes valueType to "formula"; clearing the formula leaves the
     * previous value type in place.
     */
    public void setFormula(String formula) {
        setString("formula", formula);
        if (null != formula && formula.length() > 0) {
            setValueType("formula");
        }
    }

    public void setValueType(String type) {
        setAttribute("valueType", type);
    }

    public String getValueType() {
        return getAttributeValue("valueType");
    }

    public void setOriginalSample(Sample sample) {
        setAttribute("originalSample", sample == null ? "-" : sample.getSampleID());
    }

    public void setDiscriminator(String text) {
        setAttribute("discriminator", text);
    }

    public String getDiscriminator() {
        return getAttributeValue("discriminator");
    }

    /**
     * Clamps a numeric discriminator to the modulo, so discriminator 5 with modulo 3 becomes 3.
     * Values at or below the modulo are left alone.
     */
    public void resetSampleModulo(int modulo) {
        int discrim = getInt("discriminator");
        // If the existing discrim is larger than the modulo this is out of range
        if (discrim > modulo) {
            setInt("discriminator", modulo);
        }
    }

    @Override
    public void setKeyword(String val) {
        super.setKeyword(val);
        if (null != val) {
            setValueType("keyword");
        }
    }

    public void setMaxDataWidth(int _maxWidth) {
        maxWidth = _maxWidth;
    }

    public int getMaxDataWidth() {
        return maxWidth;
    }

    public boolean isNumeric() {
        return fNumeric;
    }

    public void setNumeric(boolean numeric) {
        fNumeric = numeric;
    }

    public void setShortPopulationName(String text) {
    }

    public void setSampleUri(URI uri) {
        setString("sampleURI", uri.toString());
    }

    public URI getSampleUri() {
        return UriUtil.fromString(getString("sampleURI"));
    }

    public boolean getIsControlValue() {
        return getBool("iscontrolvalue");
    }

    public boolean getIsHiddenColumn() {
        return getBool("ishiddencolumn");
    }

    public void setIsControlValue(boolean b) {
        setBool("iscontrolvalue", b);
    }

    public void setIsHiddenColumn(boolean b) {
        setBool("ishiddencolumn", b);
    }

    /**
     * A column without a bound statistic is treated as neither frequency nor percentile.
     */
    public boolean isFrequency() {
        return getStatistic() != null && getStatistic().isFreq();
    }

    public boolean isPercentile() {
        return getStatistic() != null && getStatistic().needsPercentile();
    }

    public boolean getHeatMap() {
        return getBool("heatMap");
    }

    public void setHeatMap(boolean b) {
        setBool("heatMap", b);
    }

    public void toggleHeatMap() {
        setBool("heatMap", !getHeatMap());
    }

    /**
     * Defaults to true when the attribute is absent.
     */
    public boolean getShowNumbers() {
        return getBool("shownumbers", true);
    }

    public void setShowNumbers(boolean b) {
        setBool("shownumbers", b);
    }

    public boolean getStdDevFormat() {
        return getBool("stdDevFormat");
    }

    public void setStdDevFormat(boolean b) {
        setBool("stdDevFormat", b);
    }

    public void toggleStdDevFormat() {
        setBool("stdDevFormat", !getStdDevFormat());
    }

    public String getExpectedRange() {
        return getString("expectedRange");
    }

    public void setExpectedRange(String range) {
        setString("expectedRange", range);
    }

    public Range getRange() {
        return fRange;
    }

    /**
     * Feeds the heat-map colouring in getFontOptions, so it should hold the column's data minimum
     * and maximum.
     */
    public void setRange(double min, double max) {
        fRange.set(min, max);
    }

    public double getRangeWidth() {
        return fRange.width();
    }


    /**
     * Undefined criteria are ignored. The order is stored as a decimal string, which
     * getFormatCriteria compares textually.
     */
    public void setFormatCriteria(int order, FormatCriteria crit) {
        if (crit.isDefined()) {
            crit.setAttribute("order", order + "");
            addContent(crit);
        }
    }

    /**
     * Returns the first child whose order attribute equals the number as text, or null when there
     * is no match.
     */
    public FormatCriteria getFormatCriteria(int order) {
        List<SElement> critList = getChildren("FormatCriteria");
        for (SElement elem : critList) {
            String o = elem.getAttributeValue("order");
            if (null != o && ("" + order).equals(o)) {
                return new FormatCriteria(elem);
            }
        }
        return null;
    }

    public boolean hasFormatCriteria() {
        List critList = getChildren("FormatCriteria");
        return critList != null && critList.size() > 0;
    }


    /**
     * Non-numeric cell text always gets default styling.
     */
    public FontOptions getFontOptions(String valText) {

        if (ParseUtil.isNumber(valText)) {
            Double v = Double.valueOf(ParseUtil.getDouble(valText));
            return getFontOptions(v.doubleValue());
        } else {
            return new FontOptions();
        }
    }

    /**
     * Rules are checked in a fixed order, and the first rule that applies returns: heat map, then
     * expected range, then std-dev format, then FormatCriteria children, and finally default
     * options.
     */
    public FontOptions getFontOptions(double val) {

        Color back = null;
        Color fore = null;

        if (getHeatMap()) {
            back = CalculatedTable.getHeatMapColoring(val, getRange());
            fore = CalculatedTable.getContrastingHeatmapColor(back);
            return new FontOptions(false, false, fore, back);
        }

        // if we have an expected range we use that
        String expectedRangeId = getExpectedRange();
        // Once an expected-range id is set, the later rules are skipped even if the preference
        // lookup finds no range.
        if (expectedRangeId.length() > 0) {
            Range expectedRange = FJPrefs.getPrefs().getExpectedRange(expectedRangeId);
            if (expectedRange != null) {
                // frequencies are percentages, so divide by 100 before comparing
                if (isFrequency()) val = val / 100;
                // highlight if the value is outside the range
                if (val < expectedRange.getMin()) {
                    back = ColorUtil.myCyan;
                } else if (val > expectedRange.getMax()) {
                    back = ColorUtil.myYellow;
                }
                fore = Color.black;
            }
            return new FontOptions(false, false, fore, back);
        }

        if (getStdDevFormat()) {
            boolean bold = false;
            boolean ital = false;
            fore = Color.white;
            back = Color.black;

            // Example with mean 10 and stddev 2: a value of 15 gives cv 2.5, so the cell is red,
            // bold and italic. A value of 11.5 gives cv 0.75, so it is italic only.
            double vDeltaFromMean = Math.abs(val - mean);
            double cv = vDeltaFromMean / stddev;
            if (cv > 2) {
                back = Color.red;
            }
            if (cv > 1) {
                bold = true;
            }
            if (cv > .5) {
                ital = true;
            }
            return new FontOptions(bold, ital, back, fore);
        }


        // Children are tried in document order, and the first criterion that returns options wins.
        List<SElement> critList = getChildren("FormatCriteria");
        for (SElement elem : critList) {
            FormatCriteria crit = new FormatCriteria(elem);
            FontOptions opts = crit.getFontOptions(val, stddev, mean);
            if (null != opts) {
                return opts;
            }
        }


        return new FontOptions();
    }


    /**
     * Builds a multi-line HTML header. The rename wins, then a "Formula" label, then the keyword,
     * then, for statistic columns, the parent path, the population name, the statistic or ancestor
     * with its channel, the discriminator and the expected range. noHTML removes only the
     * font-size tags.
     */
    public String nodeToHeader(Workspace ws, boolean noHTML) {
        StringBuffer result = new StringBuffer();
        String renameStr = StringUtil.cleanHTML(getRename());
        String subBeginFont = (noHTML ? "" : SMALL_FONT);
        String subSubBeginFont = (noHTML ? "" : VERY_SMALL_FONT);
        String subEndFont = (noHTML ? "" : END_FONT);

        AppNode node = getNode();
        if (!renameStr.isEmpty()) {
            result.append(DIV_CENTER).append(renameStr).append(DIV_END);
        } else if (isFormula()) {
            result.append(DIV_CENTER).append("Formula").append(DIV_END);
        } else if (isKeyword()) {
            result.append(DIV_CENTER).append(getAttribute("keyword")).append(DIV_END);

        } else if (isStat()) {

            String sourcePop;
            String popName;

            // Without a bound node, the name is cut off the end of the stored path, so
            // "Lymph/CD3/CD4" with name "CD4" leaves "Lymph/CD3/".
            if (node == null) {
                popName = getString("name");
                sourcePop = getString("analysisPath");
                // Get the parent path and remove the suspect last section
                if (sourcePop.endsWith(popName)) {
                    sourcePop = sourcePop.substring(0, sourcePop.length() - popName.length());
                }
            } else {
                PopNode pNode;
                if (node.isPopNode()) {
                    pNode = (PopNode) node;
                } else {
                    pNode = node.getParentPop();
                }
                // Returns an empty header when no population can be found above the node.
                if (pNode == null) {
                    return "";
                }
                PopNode parentPop = pNode.getParentPop();
                sourcePop = parentPop == null ? "" : parentPop.getAnalysisPathString();
                if (sourcePop == null) {
                    sourcePop = "";
                }

                // A sample node is shown with the ungated label instead of its own name.
                if (pNode.isSampleNode()) {
                    popName = StringDefs.UNGATED.lookup();
                } else {
                    popName = pNode.getName();
                }
                if (popName == null) {
                    popName = "";
                }
            }

            String stat = getColumnName();
            sourcePop = sourcePop.replace(ANALYSIS_PATH_DELIM, ANALYSIS_PATH_DELIM + " ");
            String channel = getParameterName();
            String ancestor = "";

            String stain = null;
            // Replaces the channel name with the parameter's non-blank stain from the original
            // sample, when that sample and parameter can be found.
            if (!StringUtil.isEmpty(channel)) {
                GParameter parameter = null;
                Sample sample = getOriginalSample(ws);
                if (sample != null) {
                    parameter = sample.getParameter(channel);
                }
                if (parameter != null) {
                    stain = parameter.getStain();
                    if (stain != null && stain.trim().length() > 0) {
                        channel = stain.trim();
                    }
                }
            }

            if (node != null && node.isStatisticNode()) {
                ancestor = ((StatisticNode) getNode()).getStat().getPresentationName();
            }

            if (!StringUtil.isEmpty(sourcePop)) {
                result.append(subSubBeginFont).append(BEGIN_I).append(StringUtil.cleanHTML(sourcePop)).append(END_I).
                        append(subEndFont).append(PARA);
            }
            result.append(BEGIN_B).append(StringUtil.cleanHTML(popName)).append(END_B).append(END_FONT).append(PARA);
            result.append(subBeginFont).append(BEGIN_I).append(BEGIN_B);

            // When the statistic name equals the population name, the statistic line is written
            // only for the match-ratio and F-measure comparison statistics, and then shows just
            // the channel.
            if (!stat.equals(popName)) {
                // Statistic nodes show the ancestor's presentation name instead of the statistic
                // name, and they omit the channel.
                if ((node != null && node.isPopNode()) ||
                        StringUtil.isEmpty(ancestor)) {
                    result.append(StringUtil.cleanHTML(stat));
                } else {
                    result.append(StringUtil.cleanHTML(ancestor));
                }
                if (node == null || !node.isStatisticNode()) {
                    result.append(" ").append(StringUtil.cleanHTML(channel));
                }
                result.append(END_B).append(END_I).append(subEndFont);
            } else if (ComparisonStat.MATCH_RATIO.match(stat) ||
                    ComparisonStat.FMEASURE.match(stat)) {
                result.append(" ").append(StringUtil.cleanHTML(channel)).append(END_B).append(END_I).append(subEndFont);
            }
            String discriminator = getDiscriminator();
            if (!StringUtil.isEmpty(discriminator)) {
                result.append(PARA).append(subSubBeginFont).append(BEGIN_I).append(BEGIN_B).
                        append(StringUtil.cleanHTML(discriminator)).append(END_B).append(END_I).append(subEndFont);
            }
            String expectedRangeId = getExpectedRange();
            if (expectedRangeId.length() > 0) {
                // Resolved from the workspace preferences, which differs from getFontOptions,
                // where the global preferences are used.
                Range expectedRange = ws.getPrefs().getExpectedRange(expectedRangeId);
                result.append(PARA).append(subSubBeginFont).append(BEGIN_I).append(BEGIN_B).
                        append(expectedRange.toString()).append(END_B).append(END_I).append(subEndFont);
            }
        }
        return result.toString();
    }


    /**
     * Order: header columns give "", then a non-empty rename, then a non-empty keyword, then for
     * statistics the path-prefixed stat header. Any other type, including unknown ones, is
     * labelled through the FORMULA pattern.
     */
    public String getHeaderStr() {
        String newVal;

        String valType = getValueType();
        String valHeader = "";
        if ("header".equals(valType)) {
            return "";
        }

        String rename = getRename();
        if (rename != null && rename.length() > 0) {
            return rename;
        }

        if ("keyword".equals(valType)) {
            String keyName = getString("keyword");
            if (!"".equals(keyName)) {
                return keyName;
            }
        }

        if ("statistic".equals(valType)) {
            return getHeaderStrWithPath(" | ", getStatHeaderWithStain());
        }

        String attVal = getFormula();

        valHeader = FORMULA.format(new Object[]{attVal});
        return valHeader;
    }

    /**
     * Builds the statistic label: the localized statistic, plus the ancestor when required,
     * falling back to the raw statistic name when the label is empty, then " (stain)". For
     * example, "Median" with stain "CD4" becomes "Median (CD4)".
     */
    private String getStatHeaderWithStain() {
        String header = Intl.lookup(getString("statistic"));
        Statistic stat = getStatistic();
        // stat may be null for a statistic that cannot be bound
        if (stat != null) {
            if (stat.needsAncestor()) {
                header = header + ' ' + stat.getAncestor();
            }
        }

        if ("".equals(header)) {
            header += getRawStatisticName();
        }

        String stain = getParameterStain();
        if (!stain.isEmpty()) {
            header += " (" + stain + ')';
        }

        return header;
    }

    /**
     * Prefixes the analysis path with " | " when there is one, giving for example "Lymph | Median
     * (CD4)".
     */
    public String getStatHeaderString() {
        String retVal = getStatHeaderWithStain();

        // combine analysis path and the rest
        String path = "";
        if (!StringUtil.isEmpty(getAnalysisPath())) {
            path += getAnalysisPath() + " | ";
        }

        return path + retVal;
    }

    /**
     * Header width in pixels; it stays 30 until calcHeaderWidth is called with real font metrics.
     */
    private int fHeaderWidth = 30;

    public int getHeaderWidth() {
        return fHeaderWidth;
    }

    /**
     * The header width is the widest of four measured strings: statistic name, parameter name,
     * ancestry path and analysis path.
     */
    public void calcHeaderWidth(FontMetrics calcFontMetrics) {
        int statNameWidth = calcFontMetrics.stringWidth(getRawStatisticName());
        int parmNameWidth = calcFontMetrics.stringWidth(getParameterName());
        int ancWidth = calcFontMetrics.stringWidth(getAncestryPath());
        int popNameWidth = calcFontMetrics.stringWidth(getAnalysisPath());
        int maxHorzAddWidth = Math.max(popNameWidth, ancWidth);
        int maxVertAddWidth = Math.max(statNameWidth, parmNameWidth);
        // use the widest of the header parts
        fHeaderWidth = Math.max(maxHorzAddWidth, maxVertAddWidth);
    }

    /**
     * Delegates straight to getHeaderStr, whose statistic branch already adds the path with " | ".
     */
    public String getHeaderStrWithPath(String popSep) {
        return getHeaderStr();
    }

    /**
     * Prefixes the analysis path to the given header for unrenamed statistic columns.
     */
    protected String getHeaderStrWithPath(String popSep, String defVal) {
        // For example, path "Lymph/CD3" with separator " | " and header "Median" gives "Lymph/CD3
        // | Median". Renamed columns and non-statistic columns are returned unchanged.
        String val = defVal;
        String valType = getValueType();
        if ("statistic".equals(valType) &&
                getRename().length() == 0) {
            String desc = "";
            if (!StringUtil.isEmpty(getAnalysisPath())) {
                desc += getAnalysisPath() + popSep;
            }
            val = desc + val;
        }
        return val;
    }


    @Override
    public boolean isFormula() {
        // Also true for a column with no keyword, no raw statistic name and an empty formula, so
        // an entirely empty spec counts as a formula column.
        return ("formula".equals(getValueType()) && getFormula() != null) ||
                (getKeyword().equals("") && getRawStatisticName().equals("") && getFormula().equals(""));
    }

    @Override
    public String getIdentifier() {
        String rename = getRename();
        if (rename != null && rename.length() > 0) {
            return rename;
        } else {
            String vType = getValueType();
            if ("keyword".equals(vType)) {
                return getString("keyword");
            } else if ("statistic".equals(vType)) {
                if (fStatistic != null && fStatistic.isFreq()) {
                    return ""; // the statistic name fully identifies a frequency
                } else if (fStatistic != null && fStatistic.needsChannel()) {
                    String chan = getAttribute("parameterName");
                    if (fStatistic.isCorrelation()) {
                        return getString("identifier");
                    }
                    return chan;
                }
            }
        }
        return super.getIdentifier();
    }

    /*
     * Restores the discriminator from the original sample and the iteration.
     */
    public void resetIteration(SIteration iteration, Workspace ws) {

        String result = "";
        IterationType type = iteration.getIterationType();
        Sample sample = getOriginalSample(ws);
        if (sample == null) {
            return;
        }

        if (type.isSampleIteration() || type.isIterationOff()) {
            // result remains empty for this case
        } else {
            if (type.isPanelIteration()) {
                // The panel group name
                String name = iteration.getGroupName();
                // An unknown panel group name falls back to the all-samples group, so the modulo
                // is always computed against some group.
                Group group = ws.getGroupMgr().findGroup(name);
                if (group == null) {
                    group = ws.getGroupMgr().getAllSamplesGroup();
                }

                // The sample's position modulo the panel size becomes the discriminator text;
                // resetSampleModulo later keeps it within the modulo.
                result = group.getSampleModulo(sample, iteration.getPanelSize()) + "";
            } else {
                // Everything else is based on keywords
                result = sample.getKey(iteration.getDiscriminator());
            }
        }

        setDiscriminator(result);
    }

    /*
     * Whether any column of the template already has the given descriptor.
     */
    public boolean nameExists(TableTemplate table, String name) {
        if (table == null || name == null) {
            return false;
        }

        List<ColumnSpec> colspecs = table.getColSpecs();
        for (ColumnSpec colSpec : colspecs) {
            String columnName = colSpec.getDescriptor();
            if (name.equals(columnName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * "heatmaps" and "stdDevFormat" set their own flag and clear the expected range. Any other
     * text turns both flags off and is stored as the expected-range id, which getFontOptions then
     * checks before the std-dev rule.
     */
    public void setFormat(String format) {
        boolean hm = "heatmaps".equals(format);
        boolean sd = "stdDevFormat".equals(format);
        if (hm || sd) {
            format = null;
        }
        setHeatMap(hm);
        setStdDevFormat(sd);
        setExpectedRange(format);
    }

    /**
     * Returns only the expected-range id, so a heat-map or std-dev format is not reported here and
     * must be read from its flag.
     */
    public String getFormat() {
        // confusing because the "real" format is stored in the expectedRange,
        // take a look at how heatmaps and stddevformat is stored
        String range = getExpectedRange();
        return range;
    }

    public boolean isTime() {
        return "time".equals(getValueType());
    }
}
