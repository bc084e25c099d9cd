/*
 * Describes one table column as an XML element tagged with specID. Its attributes hold the
 * analysis path, name, identifier, statistic, parameter, percentile, rename, keyword and value
 * type, next to an optional AppNode and a cached Statistic. Constructors fill it from a node, from
 * a keyword, or by copying another element. setStatisticName writes the attribute and rebuilds
 * fStatistic together, keeping the two in step. Several getters fall back to older attribute names
 * when the current one is empty, and getColumnName derives the header text from these attributes.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.xml.SElement;

/**
 * A fake "Sibling node" used to specify column data.
 */
public class NodeSpec extends SElement {
    public static final FormatKey FORMULA_COL_NAME = new FormatKey("te.column.specs.formula");
    public static String specID = "TColumn";
    private static final long serialVersionUID = 1;
    private AppNode fNode;

    protected Statistic fStatistic;

    /**
     * A node with no statistic gets Count when FJPrefs.isRaindance() is true, otherwise
     * FreqofParent, plus an empty parameter name. The percentile is stored only when the statistic
     * needs one.
     */
    public NodeSpec(AppNode node) {
        super(specID);
        fNode = node;
        setAnalysisPath(node.getAnalysisPathString());
        setString("name", node.getName());
        setIdentifier(node.getName());
        Statistic stat = node.getStat();
        StatKey def = FJPrefs.isRaindance() ? StatKey.Count : StatKey.FreqofParent;
        setStatisticName(stat == null ? def : stat.getStatKey());
        setParameterName(stat == null ? "" : stat.getParmName());

        if (stat != null && stat.needsPercentile()) {
            setPercentile(stat.getPercentile());
        }

        setRename("");
    }

    /**
     * A null keyword leaves the keyword attribute unset.
     */
    public NodeSpec(String keyword) {
        super(specID);
        if (keyword != null) {
            setKeyword(keyword);
        }
        setRename("");
    }

    /**
     * Construct a node spec from an element.
     */
    public NodeSpec(SElement node) {
        // Must run after copy. fStatistic is still null here, so getStatisticName reads the copied
        // "statistic" attribute, and setStatisticName then builds fStatistic from it; a fresh
        // Statistic does not hold the percentile, so it is rebuilt with the stored one.
        super(specID);
        copy(node);
        if (hasAttribute("statistic")) {
            setStatisticName(getStatisticName());
            if (fStatistic.needsPercentile())
                fStatistic = new Statistic(fStatistic.getStatKey(), null, getPercentile());
        }
    }

    public NodeSpec() {
        super(specID);
        setRename("");
    }

    /**
     * Falls back to the older subset attribute when analysisPath is empty.
     */
    public String getAnalysisPath() {
        String path = getString("analysisPath");
        if (!"".equals(path)) return path;

        // do some backward compatibility tests
        return getString("subset");
    }

    /**
     * Empty when there is no node, the node has no parent, or the parent is a sample node;
     * otherwise the parent's analysis path.
     */
    public String getAncestryPath() {
        if ((fNode == null) || fNode.getParent() == null || fNode.getParent().isSampleNode()) {
            return "";
        }
        return fNode.getParent().getAnalysisPathString();
    }

    /**
     * Stores the localized ungated label as an empty path; getDisplayedPopulationName maps an
     * empty path back to that label. path must not be null.
     */
    public void setAnalysisPath(String path) {
        if (path.equals(StringDefs.UNGATED.lookup()))
            path = "";
        setString("analysisPath", path);
    }

    public AppNode getNode() {
        return fNode;
    }

    public void setNode(AppNode node) {
        fNode = node;
    }

    @Override
    public String getNodeName() {
        return fNode == null ? "" : fNode.getName();
    }

    public String getRawStatisticName() {
        String statStr = getString("statistic");
        if (statStr.length() == 0) {
            statStr = getString("statisticName");
        }
        return statStr;
    }

    /**
     * Prefers the keyword, then the analysis path, then the ungated label.
     */
    public String getDisplayedPopulationName() {
        String n = getKeyword();
        if (n.length() == 0) {
            n = getAnalysisPath();
        }
        if (n.length() == 0) {
            n = StringDefs.UNGATED.lookup();
        }
        return n;
    }

    /**
     * A keyword column gets an empty name, and a non-empty rename wins next. A formula column uses
     * its HTML-cleaned formula in FORMULA_COL_NAME. For a statistic column, frequency statistics
     * use the key's presentation string, plus the ancestor when needed. Other statistics use their
     * own presentation, and the name attribute is used when no statistic is set. Any other value
     * type gives an empty name.
     */
    public String getColumnName() {
        String colName = "";
        if (getKeyword() != null && !getKeyword().equals("")) return colName;

        String rename = getString("rename");
        if (!StringUtil.isEmpty(rename)) return rename;

        String type = getAttribute("valueType");
        if ("formula".equals(type)) {
            String formatted = StringUtil.cleanHTML(getAttribute("formula"));
            colName = FORMULA_COL_NAME.format(formatted);
        } else if ("statistic".equals(type)) {
            Statistic stat = getStatistic();
            if (stat != null) {
                StatKey statName = stat.getStatKey();
                if (statName.isFreqStat()) {
                    if (statName.needsAncestor()) {
                        colName = statName.getPresentationString() + " " + getAncestor();
                    } else {
                        colName = statName.getPresentationString();
                    }
                } else {
                    colName = stat.getPresentation();
                }
            } else {
                colName = getString("name");
            }
        }

        return colName;
    }

    public Statistic getStatistic() {
        return fStatistic;
    }

    /**
     * Stores a new Statistic built from stat; unlike setStatisticName, it leaves the statistic
     * attribute unchanged.
     */
    public void setStatistic(Statistic stat) {
        fStatistic = new Statistic(stat);
    }

    public void setStatisticName(StatKey statName) {
        setString("statistic", statName.toString());
        fStatistic = new Statistic(statName);
    }

    /**
     * Prefers the cached statistic and parses the attribute only while fStatistic is null, which
     * the element constructor depends on.
     */
    public StatKey getStatisticName() {
        if (fStatistic != null) {
            return fStatistic.getName(null);
        } else {
            return StatKey.find(getString("statistic"));
        }
    }

    public String getIdentifier() {
        return getString("identifier");
    }

    public void setIdentifier(String identifier) {
        setString("identifier", identifier);
    }

    public String getParameterName() {
        String parm = getString("parameterName");
        if ("".equals(parm)) {
            parm = getString("parameter");
        }
        return parm;
    }

    public void setParameterName(String parm) {
        setString("parameterName", parm);
    }

    /**
     * Falls back to the parameter name when no stain is stored.
     */
    public String getParameterStain() {
        String stain = getString("stain");
        if ("".equals(stain)) {
            stain = getParameterName();
        }
        return stain;
    }

    public void setParameterStain(String stain) {
        setString("stain", stain);
    }

    public double getPercentile() {
        return getDouble("percentile");
    }

    public void setPercentile(double percentile) {
        setDouble("percentile", percentile);
    }

    /**
     * When no ancestor is stored and the statistic needs one, derives it from the name attribute
     * through Statistic.ancestorName and trims it; this path reads fStatistic, so it must be set.
     */
    public String getAncestor() {
        String ancestor = getString("ancestor");
        if (StringUtil.isEmpty(ancestor) && getStatistic().needsAncestor()) {
            ancestor = Statistic.ancestorName(getString("name")).trim();
        }
        return ancestor;
    }

    public void setAncestor(String ancestor) {
        setString("ancestor", ancestor);
    }

    public void setCorrelate(String corr) {
        setString("correlate", corr);
    }


    public String getCorrelate() {
        return getString("correlate");
    }

    public String getKeyword() {
        return getString("keyword");
    }

    public void setKeyword(String value) {
        setString("keyword", value);
    }

    public String getRename() {
        return getString("rename");
    }

    public void setRename(String rename) {
        setString("rename", rename);
    }

    public String getColumnType() {
        return getString("valueType");
    }

    public boolean isFormula() {
        return "formula".equals(getColumnType());
    }

    public boolean isStat() {
        return "statistic".equals(getColumnType());
    }

    public boolean isKeyword() {
        return "keyword".equals(getColumnType());
    }

    public boolean isHeader() {
        return "header".equals(getColumnType());
    }

}
